package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class tempthings extends ActivityHelper {

	private String userid;

	private String studentname;

	private String studentcode;

	private String classname;

	private String parentid;

	private String groupname;

	private int catids;

	private int subcatids;

	private String stuid;

	private  String result2;

	private String url;

	private String result1;

	private HttpPost httppost;

	private InputStream is;

	private ProgressDialog progressDialog;

	HashMap<String, List<String>> studentMap;

	private ArrayList<NameValuePair> nameValuePairs = null;

	TextView detailView;

	TextView itemS;

	TextView infoView2;

	Button nextButton;

	String catIdText;

	String subcatIdText;

	EditText additionEditText;

	String notesValue;

	String remarks;

	String optionType;

	String lastFilter = "";

	String lastSort = "";

	String classId = "";

	String location = "";

	String classDate = "";

	String groupId = "";


	String filterText = "";

	String childIdsText = "";

	String cacheKey="";
	String prefixText="";

	String subIdsText = "";

	String catIdsText = "";

	String tokenText="";



	String labelText="";

	ArrayList<Integer> selectedIds = new ArrayList<Integer>();

	HashMap<Integer, ArrayList<Integer>> categoryChildren = new HashMap<Integer, ArrayList<Integer>>();

	HashMap<Integer, ArrayList<Integer>> categoryToSubcatMap = new HashMap<Integer, ArrayList<Integer>>();


	ArrayList<Integer> removedIds = new ArrayList<Integer>();

	ArrayList<Integer> midIds = new ArrayList<Integer>();

	ArrayList<Integer> leafIds = new ArrayList<Integer>();

	ArrayList<Integer> headIds = new ArrayList<Integer>();

	class AddStudentProgress extends AsyncTask<String, String, Void> {
		protected Void doInBackground(String... params) {
			try {

				HttpClient client = new DefaultHttpClient();

				for (int i = 0; i <selectedIds.size(); i++) {

				}
				for (int i :selectedIds){
					// These checks test the whole selection, not the current id i. So when 102 or
					// 121 is selected, their entries are added once for every selected id; the
					// HashSet copies below collapse the repeats.
					if (selectedIds.contains(102)) {
						midIds.add(102);
						leafIds.add(0);
					}
					if (selectedIds.contains(121)) {
						midIds.add(121);
						leafIds.add(121);}
					// An id counts as an option when some category's list contains it. If it sits
					// in several categories, every matching category and its headings are
					// recorded.
					for (Map.Entry m:categoryToSubcatMap.entrySet()){
						if (((ArrayList) m.getValue()).contains(i)) {
							childIdsText+=i;

							leafIds.add(i);

							cacheKey += m.getKey();
							midIds.add(((Integer) m.getKey()));

							for (Map.Entry m1 : categoryChildren.entrySet()) {
								if (((ArrayList) m1.getValue()).contains(m.getKey())) {
									prefixText += m1.getKey();
									removedIds.add((Integer) m1.getKey());
								}
							}
						}
					}

					// One line per selected id, built as "headings-category-option". The three
					// builders are reset just below so the next id starts from empty.
					filterText += prefixText + "-" + cacheKey + "-"+childIdsText+"\n";
					prefixText = "";
					cacheKey = "";
					childIdsText="";
				}
				nameValuePairs = new ArrayList<NameValuePair>();


				// The HashSet copies drop repeated ids, so the contains checks below see each id
				// once. The order of these copies is not used, because output order follows
				// headIds and the map lists.
				HashSet<Integer> headingSet = new HashSet<Integer>(removedIds);
				ArrayList<Integer> headIdstoString = new ArrayList<Integer>(headingSet);
				HashSet<Integer> midSet = new HashSet<Integer>(midIds);  //Removing duplicates using Hashset
				ArrayList<Integer> midIdsToString = new ArrayList<Integer>(midSet);
				HashSet<Integer> leafSet = new HashSet<Integer>(leafIds);
				ArrayList<Integer> leafIdsToString = new ArrayList<Integer>(leafSet);


				// One "head-categories-options" line per heading
				for(int i = 0; i <headIds.size(); i++) {
					if (headIdstoString.contains(headIds.get(i))) {
						for (int j=i+1; j <headIds.size(); j++){
							if(headIdstoString.contains(headIds.get(j))){

							}
						}
						tokenText+=String.valueOf(headIds.get(i));
						// Assumes every heading in headIds has an entry in categoryChildren.
						// Likewise, every child category needs an entry in categoryToSubcatMap, or
						// get() returns null and the loop throws.
						for (int j =0; j<categoryChildren.get(headIds.get(i)).size(); j++) {
							if (midIdsToString.contains(categoryChildren.get(headIds.get(i)).get(j))) {
								String checkLabel = "";
								// A category is followed by "|" only if a later category of the
								// same heading is also selected. The last selected category gets
								// no separator.
								for (int m = j + 1; m < categoryChildren.get(headIds.get(i)).size(); m++) {
									if (midIdsToString.contains(categoryChildren.get(headIds.get(i)).get(m))) {
										checkLabel = "|";
										break;
									} else {
										checkLabel = "";
									}

								}
								catIdsText += String.valueOf(categoryChildren.get(headIds.get(i)).get(j))+checkLabel;
							}
							for (int k = 0; k < categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).size(); k++) {
								if (leafIdsToString.contains(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(k))) {
									// Options within one category are joined by ",", and the last
									// one ends with "|". For example, selected options 5 and 7 of
									// one category, then 9 of the next, give "5,7|9|", which is
									// trimmed to "5,7|9".
									String optionLabel = "|";
									for (int p = k + 1; p < categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).size(); p++) {
										if (leafIdsToString.contains(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(p))) {
											optionLabel = ",";
											break;
										} else
											optionLabel = "|";
									}
									subIdsText +=
											String.valueOf(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(k)) + optionLabel;
								}
							}

						}
						// Drops the trailing "|" or "," left after the last option. If no option
						// of this heading was selected, subIdsText is empty and substring(0, -1)
						// throws, which aborts the whole post.
						subIdsText = subIdsText.substring(0, subIdsText.length()-1);
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						catIdsText = "";
						subIdsText = "";
						tokenText = "";

					}
					else {
						tokenText+=String.valueOf(headIds.get(i));
						catIdsText+= " ";
						subIdsText+=" ";
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						tokenText = "";
						catIdsText = "";
						subIdsText = "";
					}

				}


				Log.e("","resultvalues1 values:::::"+labelText);


				notesValue = additionEditText.getText().toString();
				// labelText ends with "\n", and split drops the trailing empty entry, so there is
				// one element per heading. For example, "3-12-5,7\n4- - \n" splits into two lines.
				String[] splitString = labelText.split("\n");
			nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
				nameValuePairs.add(new BasicNameValuePair("userid", userid));
				nameValuePairs.add(new BasicNameValuePair("notes", notesValue));
				subcatIdText = String.valueOf(subcatids);
				catIdText= String.valueOf(catids);
				int k =0;
				// Index i here matches the heading order in headIds. subcatid and catid are
				// repeated on every pass, so they are posted once per heading.
				for (int i = 0 ;i<splitString.length;i++){
					// Relies on no id text containing "-". An element that split into fewer than
					// three parts would throw an index error here.
					String arrResult[] = splitString[i].split("-");
					nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
					nameValuePairs.add(new BasicNameValuePair("catid",catIdText));
					nameValuePairs.add(new BasicNameValuePair("headarray["+ i +"]",arrResult[k]));
					nameValuePairs.add(new BasicNameValuePair("catarray["+ i +"]",arrResult[k+1]));
					nameValuePairs.add(new BasicNameValuePair("optarray["+ i +"]",arrResult[k+2]));


				}
				Log.e("","name value pairs::;"+nameValuePairs);
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


				HttpResponse response = client.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// convert response to string
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				is.close();

				result1 = sb.toString();

				Log.e("", "result response:" + result1);

				// Hands the body to the UI thread through onProgressUpdate, where it is parsed
				// before onPostExecute runs.
				publishProgress(result1);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}


		/**
		 * This runs even when the request or the read failed, so the success toast and the screen
		 * change do not depend on the server reply.
		 */
		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast toast = Toast.makeText(getApplicationContext(),
					"Successfully Progress Added", Toast.LENGTH_SHORT);
			toast.show();


			Intent studentscreen = new Intent(tempthings.this,
					thingstoworknewfile.class);
			studentscreen.putExtra("studentid", stuid);
			studentscreen.putExtra("subcatid", subcatids);
			studentscreen.putExtra("catid", catids);
			studentscreen.putExtra("userid", userid);
			studentscreen.putExtra("notesvalue", notesValue);
			studentscreen.putExtra("optiontype", optionType);
			studentscreen.putExtra("ltype", lastFilter);
			studentscreen.putExtra("parentid", parentid);
			studentscreen.putExtra("studentname", studentname);
			studentscreen.putExtra("studentcode", studentcode);
			studentscreen.putExtra("classname", classname);
			studentscreen.putExtra("groupname", groupname);
			studentscreen.putExtra("classid", classId);
			studentscreen.putExtra("location", location);
			studentscreen.putExtra("classdate", classDate);
			// A HashMap is Serializable, so studentMap can travel as an Intent extra.
			studentscreen.putExtra("map", studentMap);
			studentscreen.putExtra("groupid", groupId);
			startActivity(studentscreen);
		}

		public void onProgressUpdate(String... result) {
			parseprogressjson(result[0]);
		}
	}
	private class LongOperation extends
			AsyncTask<String, String, String> {
		protected String doInBackground(String... params) {

			try {
				// Starts a new list, replacing the pairs built by AddStudentProgress, because both
				// tasks share this field.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("id", "0"));
				nameValuePairs.add(new BasicNameValuePair("stuid", stuid));

				// Uses the text ids set during AddStudentProgress. Before that runs they are null.
				nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
				nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
				nameValuePairs.add(new BasicNameValuePair("notesvalue",
						remarks));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// convert response to string
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result2 = sb.toString();
				publishProgress(result2);
				Log.e("", "result for displaying:" + result2);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		/**
		 * The screen refresh follows lastSort. Any value other than "1" or "2" leaves the screen
		 * as it is.
		 */
		protected void onPostExecute(String result3) {
			if (lastSort.equals("2")) {
				mainactivity2();
			} else if (lastSort.equals("1")) {
				mainactivity();
			}
		}

		public void onProgressUpdate(String... result) {
			parsejson(result[0]);
		}
	}
}
