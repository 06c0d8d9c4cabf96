/*
 * Fetches a student's category tree from a server in the background and parses it into
 * per-category lists on the UI thread. doInBackground turns the raw Object arguments into Strings
 * and calls fetchResult. fetchResult posts the student id, reads the whole reply into the result
 * field and hands it to publishProgress. The progress callback routes it to parsejson, which fills
 * the category names and ids, the colour option texts and notes, and maps from each category's
 * position to its matching subcategories. The finishing callback only forwards null to an empty
 * hook.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sample  extends AsyncTask
{

	/**
	 * result holds the full response body once fetchResult has read it, and parsejson reads it
	 * from here.
	 */
	private  String result,parentid,catname;

	/**
	 * One row per category, with its green, yellow and red option texts in columns 0, 1 and 2.
	 */
	private String[][] options;

	private InputStream is;
	private String[] note;
	private String note1;

	private ProgressDialog progressDialog;

	private Context context;
	private Context context1;

	private TextView name, classname_txtview, studentcode_txtview, groupname_txtview;

	private String classname , studentcode, groupname, studentname;

	private Button back;
	private HttpPost httppost;
	private String url;
	private int selectedposition,subcat,subcatid;
	private Intent intent;

	private int arr__PIds, arr__subCIds;

	private String arr__CIds, arr__CName,arr__subCName, arr__OptionType[] ;
	ArrayList<String> categoryNames = new ArrayList<String>();
	ArrayList<Integer> categoryIds = new ArrayList<Integer>();
	ArrayList<String> tempNames = new ArrayList<String>();
	HashMap<String , ArrayList<String>> tempStringListMap = new HashMap<String,ArrayList<String>>();
	HashMap<String , ArrayList<String>> optionTypesByCategory = new HashMap<String,ArrayList<String>>();
	ArrayList<String> subCategoryOptionTypes = new ArrayList<String>();
	private String optionvalues;
	private android.content.SharedPreferences preferences;
	private ArrayList<NameValuePair> nameValuePairs = null;
	HashMap<String , ArrayList<NameValuePair>> tempPairListMap = new HashMap<String,ArrayList<NameValuePair>>();
	String tempText = "";
	ArrayList<String> tempStringList1 = new ArrayList<String>();
	List<String> tempStringList2 = new ArrayList<String>();
	List<String> tempStringList3 = new ArrayList<String>();

	ArrayList<String> subCategoryNames = new ArrayList<String>();
	ArrayList<Integer> subCategoryIds = new ArrayList<Integer>();
	ArrayList<String> tempList = new ArrayList<String>();
	List<String> tempStringList4 = new ArrayList<String>();
	private ListView listView,sublistView;
	/**
	 * Keyed by the category's position in the response as a string ("0", "1", ...), not by its
	 * catid. subCategoryIdsByCategory and optionTypesByCategory use the same keys.
	 */
	HashMap<String , ArrayList<String>> subCategoryNamesByCategory = new HashMap<String , ArrayList<String>>();
	HashMap<String , ArrayList<Integer>> subCategoryIdsByCategory = new HashMap<String,ArrayList<Integer>>();
	ArrayList<String> tempStringList5 = new ArrayList<String>();

	private String type = "", userid, studentid;

	protected String fetchResult(String... args)

	{
		// The main categories come from dispcategories; the student id is the task's first argument.
		url = Utility.urlpath + "dispcategories";
		// Without an argument, studentid keeps its earlier value, which is null on a new task.
		if (args.length > 0) {
			studentid = args[0];
		}
		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			HttpClient httpClient = new DefaultHttpClient();
			httppost = new HttpPost(url);
			// id is always sent as 0 in this request.
			nameValuePairs.add(new BasicNameValuePair("id", ""+0));
			nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("log_tag", "Error in http connection " + e.toString());
		}
		// convert response to string
		try {
			// If the request threw before is was assigned, is is still null and building the
			// reader fails. The catch below logs it and publishProgress is never reached, so
			// nothing is parsed.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine strips line breaks, so each one is put back as a newline, which the
				// JSON parser ignores.
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			// Passing the text to publishProgress makes parsejson run on the UI thread rather than
			// in this background method.
			publishProgress(new String[]{result});

			Log.e("", "result:" + result);

		} catch (Exception e) {
			Log.e("log_tag", "Error converting result " + e.toString());
		}

		// The return value is always null, so onPostExecute receives null.
		return null;
	}



	// Nothing is done once the request has finished.

	protected void onPostResult(String data) {

	}



	@Override
	protected Object doInBackground(Object[] params) {
		// A raw execute() hands over a plain Object[], so its items are copied into a String[].
		return fetchResult(Arrays.copyOf(params, params.length, String[].class));
	}



	@Override
	protected void onPostExecute(Object result) {
		onPostResult((String) result);
	}



	@Override
	public void onProgressUpdate(Object[] values) {
		// publishProgress was given a String[], and that same array arrives here. The cast
		// therefore holds, and the call goes to the String overload.
		onProgressUpdate((String[]) values);
	}



	public void onProgressUpdate(String... values) {
		// Only the first value is passed on. parsejson parses the result field rather than this
		// argument, and both hold the same text here.
		parsejson(values[0]);
	}



	private void parsejson(String string) {
		try {
			//Getting the Categories object
			JSONObject Categoriesobj = new JSONObject(result);
			JSONObject Categories = Categoriesobj.getJSONObject("Categories");
			String msgid = Categories.getString("msgid");
			String message = Categories.getString("message");
			// Any other msgid leaves every list, map and array untouched.
			if(msgid.equals("1"))//1- success
			{
				JSONArray data = Categories.getJSONArray("data");
				options = new String[data.length()] [3];
				note = new String[data.length()];
				tempList = new ArrayList<String>();
				tempList = new ArrayList<String>();
				for(int i=0; i<data.length(); i++)
				{
					JSONObject jsondata = data.getJSONObject(i);
					int id=data.getJSONObject(i).getInt("catid");
					JSONArray subCategories = jsondata.getJSONArray("subCategories");

					JSONObject jsonoptiondata = jsondata.getJSONObject("options");
					options[i][0] = jsonoptiondata.getString("green");
					options[i][1] = jsonoptiondata.getString("yellow");
					options[i][2] = jsonoptiondata.getString("red");
					note[i] = jsonoptiondata.getString("note");
					arr__CName = data.getJSONObject(i).getString("catname").toString();
					arr__PIds = data.getJSONObject(i).getInt("catid");
					categoryNames.add(arr__CName);
					categoryIds.add(arr__PIds);
					// Each category gets fresh lists, so each map entry owns its own list instead
					// of sharing one.
					subCategoryNames = new ArrayList<String>();
					subCategoryOptionTypes = new ArrayList<String>();
					subCategoryIds = new ArrayList<Integer>();
					for(int j=0; j<subCategories.length(); j++)
					{
						// A missing catid, parentid, catname or optiontype throws JSONException,
						// which stops the whole parse. Categories already handled stay in the
						// lists.
						subcat = subCategories.getJSONObject(j).getInt("catid");
						arr__subCIds = subCategories.getJSONObject(j).getInt("parentid");
						arr__subCName = subCategories.getJSONObject(j).getString("catname").toString();
						optionvalues = subCategories.getJSONObject(j).getString("optiontype").toString();
						// Only subcategories whose parentid equals this category's catid are kept.
						// For example, with catid 5, an entry with parentid 5 is added and one
						// with parentid 7 is skipped.
						if(arr__PIds==arr__subCIds)
						{
							subCategoryIds.add(subcat);
							subCategoryNames.add(arr__subCName);
							subCategoryOptionTypes.add(optionvalues);
						}
					}
					// The loop index, not the catid, becomes the key, so category 0's matching
					// subcategories sit under "0".
					subCategoryNamesByCategory.put(i+"",subCategoryNames);
					subCategoryIdsByCategory.put(i+"", subCategoryIds);
					optionTypesByCategory.put(i+"", subCategoryOptionTypes);
				}
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

}
