/*
 * Loads the sub categories of one main category for a student from the server, shows each with a
 * green, yellow and red choice, and posts the chosen ratings and a note back. onCreate reads the
 * intent extras, shows a progress dialog and starts LongOperation, which posts id and studentid;
 * its raw reply goes to parsejson on the main thread, which fills the parallel id, name, parent
 * and option lists plus selectedprogress, and onPostExecute then builds the adapter over
 * catNameList. Tapping yellow or red, or pressing Submit, starts AddStudentProgress, whose reply
 * sets msgId; flag and selectedposition then decide which screen opens. In "search" mode the
 * screen is read-only.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

public class SubCategoriesListViewActivity extends ActivityHelper{
	
	private ListView listView;
	private EditText edit_Note;
	private Button submit, back;
	private TextView name, groupname_txtview, classname_txtview, studentcode_txtview, maincat_txtview;
	/**
	 * url holds the endpoint of the next request: LongOperation reads this field directly, while
	 * AddStudentProgress receives it as its parameter.
	 */
	private String url, parentid, studentid, userid, catname, note, classname = "", studentname = "", studentcode = "", groupname = "";
	private String result, type;
	private HttpPost httppost;
	/**
	 * Shared by both tasks; LongOperation's onPostExecute checks it for null to tell a failed
	 * connection from an empty reply.
	 */
	private InputStream is;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private String[] arr__CIds, arr__CName, arr__OptionType, arr__PIds;
	/**
	 * The four lists are parallel: index i of each comes from the same entry of the reply's data
	 * array and matches row i of the list view.
	 */
	List<String> catIdList = new ArrayList<String>();
	List<String> catNameList = new ArrayList<String>();
	List<String>parentIdList = new ArrayList<String>();
	List<String>optionTypeList = new ArrayList<String>();
	private CategoriesListAdapter listAdapter;
	/**
	 * One rating per row, seeded from each entry's optiontype, changed by radio taps and sent as
	 * option[i]; its length equals the data array's length.
	 */
	private String[] selectedprogress;
	String msgId = "";
	private Context context;
	private ProgressDialog progressDialog;
	private Configuration config;
	/**
	 * Row whose yellow or red tap started the current post; onPostExecute uses it to pick the
	 * category name and id passed on.
	 */
	private int selectedposition;
	// true when a yellow or red rating was chosen for a single sub category
	private boolean flag = false;
	
    @Override
    public void onBackPressed() {
        
        // Overridden without calling super, so Back runs quitapp instead of the default finish.
        quitapp();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		config = getResources().getConfiguration();
		
		setContentView(R.layout.studentprogresssubcategorireslist);
		
		context = this;		
		
		// Without extras, parentid, studentid and the other values stay null and the header texts
		// keep their layout defaults.
		Bundle bundle = getIntent().getExtras();
		
		listView = (ListView) findViewById(R.id.listView1);
		
		edit_Note = (EditText) findViewById(R.id.note);
		
		submit = (Button) findViewById(R.id.submit);
		
		back= (Button) findViewById(R.id.back);
		
		name = (TextView)findViewById(R.id.name);
        
        groupname_txtview = (TextView)findViewById(R.id.group);
        
        classname_txtview = (TextView)findViewById(R.id.classname);
        
        studentcode_txtview = (TextView)findViewById(R.id.stucode);
        
        maincat_txtview = (TextView)findViewById(R.id.maincat);
		
		if(bundle != null){
			
			parentid = bundle.getString("parentid");
			catname = bundle.getString("catname");
			studentid = bundle.getString("studentid");
			note = bundle.getString("note");
			groupname = bundle.getString("groupname");
			classname = bundle.getString("classname");
			type  =  bundle.getString("type");
			studentname = bundle.getString("studentname");
			studentcode = bundle.getString("studentcode");

			// The header fields are filled only when a classname extra was passed.
			if(classname != null){

				classname_txtview.setText(classname);

				groupname_txtview.setText(groupname);

				studentcode_txtview.setText(studentcode);

				name.setText(studentname);

				maincat_txtview.setText(catname);

			}
		}
		
		// Search mode reads the user id from a separate preference key.
		if(type != null && type.equals("search")){
			
			userid = pref.getString("userid1", "");
			
		}else{
			
			userid = pref.getString("userid", "");

		}		
		
		edit_Note.setText(note);
		
		// Search mode: Submit is hidden, the note cannot be focused and the note box is pinned to
		// the bottom of its RelativeLayout.
		if(type != null && type.equals("search")){
			
			submit.setVisibility(View.GONE);
			
			edit_Note.setFocusable(false);
			
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        
			edit_Note.setLayoutParams(rl);
		}
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
		

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Submit clears flag, so a successful post returns to the student screen instead
				// of opening one sub category.
				flag = false;
				
				note = edit_Note.getText().toString();
				
				url = Utility.urlpath + "addsubcategory";
				
				progressDialog = ProgressDialog.show(SubCategoriesListViewActivity.this, "", "Loading...");
				
				new AddStudentProgress().execute(url);
			}
		});
		
		// The first request loads the sub categories as soon as the screen is created.
		url = Utility.urlpath + "dispcategories";
		
		progressDialog = ProgressDialog.show(SubCategoriesListViewActivity.this, "", "Loading...");
				
		new LongOperation().execute();
		
		footerBlock();

	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed with the window, so the task finishing later finds
		// it closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	private class LongOperation extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			try {
				// If the request throws, is keeps its earlier value (null on a first load); the
				// read below then fails, is only logged, and nothing is parsed.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();

				httppost = new HttpPost(url);
				
				nameValuePairs.add(new BasicNameValuePair("id", parentid));
				nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// read the response into a string
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				Log.e("result:" + result, "Result:" + result);

				// Parsing runs on the main thread through onProgressUpdate, queued ahead of
				// onPostExecute, so the lists are filled by the time the adapter is built.
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			
			return null;
		}

		// display the data
		@Override
		protected void onPostExecute(String result) {
			if(progressDialog != null){
				
				progressDialog.dismiss();
			}
			
			// An empty list covers a network failure, a parse error and a msgid other than "1";
			// only the network failure, which leaves is null, is told apart.
			if(catNameList.size() != 0){
			
				// The adapter keeps the same catNameList object, so row positions line up with
				// catIdList and selectedprogress.
				listAdapter = new CategoriesListAdapter(SubCategoriesListViewActivity.this, catNameList);
			
				listView.setAdapter(listAdapter);
				
				// In search mode the list's margins are reset to zero, as the hidden Submit no
				// longer needs room.
				if(type != null && type.equals("search")){
					
					RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				        
					rl.setMargins(0, 0, 0, 0);
					
					listView.setLayoutParams(rl);
				}
				
			}else{
				
				Toast.makeText(getApplicationContext(), is == null ? "No Internet Connection Please Check" : "No categories", Toast.LENGTH_SHORT).show();
				
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			// json parsing
			parsejson(values[0]);
		}
	}

	/**
	 * Expects {"Categories":{"msgid","message","data":[{catid,catname,parentid,optiontype}, ...]}}
	 * and fills the lists only when msgid is "1". A missing key throws JSONException, which is
	 * only logged, leaving whatever entries were already added. Entries are appended, so the lists
	 * grow with each parse; e.g. a data array of 3 entries adds 3 to each list and gives
	 * selectedprogress length 3.
	 */
	private void parsejson(String s) {

		JSONObject jObject;
		try {
			jObject = new JSONObject(s);
			JSONObject jObject1 = jObject.getJSONObject("Categories");
			String msgid = jObject1.getString("msgid");
			String message = jObject1.getString("message");
			if (msgid.equals("1")) {
				JSONArray data = jObject1.getJSONArray("data");
				selectedprogress = new String[data.length()];
				for (int i = 0; i < data.length(); i++) {

					catIdList.add(data.getJSONObject(i).getString("catid").toString());

					catNameList.add(data.getJSONObject(i).getString("catname").toString());

					parentIdList.add(data.getJSONObject(i).getString("parentid").toString());

					optionTypeList.add(data.getJSONObject(i).getString("optiontype").toString());

					// The server's optiontype becomes the row's starting rating.
					selectedprogress[i] = data.getJSONObject(i).getString("optiontype").toString();

				}
				arr__CIds = catIdList.toArray(new String[catIdList.size()]);
				arr__CName = catNameList.toArray(new String[catNameList.size()]);
				arr__PIds = parentIdList.toArray(new String[parentIdList.size()]);
				arr__OptionType = optionTypeList.toArray(new String[optionTypeList.size()]);
			}

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/**
	 * Builds one row per name, with a rating group and a tappable name; getItem returns the
	 * position, not the name.
	 */
	public class CategoriesListAdapter extends BaseAdapter {

		private Context mContext;
		List<String> items;
		ViewHolder holder = null;

		public CategoriesListAdapter(Context c, List<String> items) {

			mContext = c;
			this.items = items;
		}

		public int getCount() {

			return items.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// Each call inflates a fresh row and ignores convertView, so listeners and the checked
			// button are set on a new view every time; holder is overwritten on each call.
			holder = new ViewHolder();
			View grid;
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			grid = inflater.inflate(R.layout.list_studentsubcategorires, null);

			TextView subcategory = (TextView) grid.findViewById(R.id.subcategories);

			RadioGroup radiobuttongroup = (RadioGroup) grid.findViewById(R.id.radiogroup);

			holder.greenButton = (RadioButton) radiobuttongroup.findViewById(R.id.greenbtn);

			holder.yellowButton = (RadioButton) radiobuttongroup.findViewById(R.id.yellowbtn);

			holder.redButton = (RadioButton) radiobuttongroup.findViewById(R.id.redbtn);
			
			// Search mode: the three buttons are disabled, so ratings can only be viewed.
			if(type != null && type.equals("search")){
				
				holder.greenButton.setFocusableInTouchMode(false);
				
				holder.redButton.setFocusableInTouchMode(false);
				
				holder.yellowButton.setFocusableInTouchMode(false);
				
				holder.greenButton.setFocusable(false);
				
				holder.redButton.setFocusable(false);
				
				holder.yellowButton.setFocusable(false);
				
				holder.greenButton.setEnabled(false);
				
				holder.redButton.setEnabled(false);
				
				holder.yellowButton.setEnabled(false);
				
			}else{
				
				// Green only records the choice; nothing is sent until Submit or a yellow or red
				// tap.
				holder.greenButton.setOnClickListener(new View.OnClickListener() {

					@Override
						public void onClick(View view) {
							selectedprogress[position] = "green";
						}
				});
			
				// Yellow records the choice and posts all ratings at once, with flag set so
				// success opens this row's follow-up screen.
				holder.yellowButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						flag = true;
						
						selectedprogress[position] = "yellow";
						
						selectedposition = position;
	
						note = edit_Note.getText().toString();
						
						url = Utility.urlpath + "addsubcategory";
						
						progressDialog = ProgressDialog.show(SubCategoriesListViewActivity.this, "", "Loading...");
						
						new AddStudentProgress().execute(url);					
					}
				});
			
			// Red works like yellow: it records, remembers the row and posts immediately.
			holder.redButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					flag = true;
					
					selectedprogress[position] = "red";
					
					selectedposition = position;

					note = edit_Note.getText().toString();
					
					url = Utility.urlpath + "addsubcategory";
					
					progressDialog = ProgressDialog.show(SubCategoriesListViewActivity.this, "", "Loading...");
					
					new AddStudentProgress().execute(url);					
				}
			});
			
			}

			// Any value other than "green" or "yellow" is shown as red and written back as "red";
			// e.g. a seed of "blue" becomes "red" in the array and is sent that way.
			if (selectedprogress[position].equals("green")) {

				selectedprogress[position] = "green";

				holder.greenButton.setChecked(true);
			}
			else if(selectedprogress[position].equals("yellow")){
				
				selectedprogress[position] = "yellow";

				holder.yellowButton.setChecked(true);
				
			}else{

				selectedprogress[position] = "red";

				holder.redButton.setChecked(true);
			}

			subcategory.setText(items.get(position));
			
			// Tapping the name opens the detail screen with the header extras plus this row's name
			// and catid; type and userid are added only in search mode.
			subcategory.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
						Intent i = new Intent(SubCategoriesListViewActivity.this, DetailThingsToWorkOnListViewActivity.class);
						
						i.putExtra("parentid", parentid);
						
						i.putExtra("catname", catname);
						
						i.putExtra("studentid", studentid);
						
						i.putExtra("note", note);
						
						i.putExtra("classname", classname);
						
						i.putExtra("studentname", studentname);
						
						i.putExtra("studentcode", studentcode);
						
						i.putExtra("groupname", groupname);
						
						i.putExtra("subcategory", items.get(position));
						
						i.putExtra("subcatid", catIdList.get(position));
						
						if(type != null && type.equals("search")){
							
							i.putExtra("type", type);
							
							i.putExtra("userid", userid);
						}

						startActivity(i);

					}
					
			});

			return grid;
		}

		class ViewHolder {

			RadioButton greenButton;

			RadioButton yellowButton;

			RadioButton redButton;

		}
	}
	
	/**
	 * Posts every row's rating with the note and records the reply's msgid, then opens the next
	 * screen on success.
	 */
	private class AddStudentProgress extends AsyncTask<String, String, Void>{
		
		@Override
		protected void onPreExecute() {
			// A failed or unparsable reply leaves msgId empty, not "1" from an earlier post.
			msgId = "";
		}

		@Override
		protected Void doInBackground(String... params) {
			
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();

				// userid here always comes from the "userid" key, whatever the mode; catid carries
				// the main category. Each row adds a pair, e.g. two rows give subcatid[0],
				// option[0], subcatid[1], option[1], so selectedprogress must be at least as long
				// as catIdList.
				nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
				nameValuePairs.add(new BasicNameValuePair("userid", pref.getString("userid", "")));
				nameValuePairs.add(new BasicNameValuePair("catid", parentid));//main category
				nameValuePairs.add(new BasicNameValuePair("note", note));
				for (int i = 0; i < catIdList.size(); i++) {
					nameValuePairs.add(new BasicNameValuePair("subcatid[" + i + "]",catIdList.get(i)));
					nameValuePairs.add(new BasicNameValuePair("option[" + i + "]",selectedprogress[i]));
				}
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// read the response into a string
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				Log.e("", "result:" + result);

				// As in LongOperation, the parse runs on the main thread before onPostExecute
				// reads msgId.
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			Log.e("", "nameValuePairs:::" + nameValuePairs);
			return null;

		}
		
		@Override
		public void onProgressUpdate(String... values) {
			
			parseprogressjson(values[0]);
		}

		// display data
		@Override
		protected void onPostExecute(Void result) {
			
			if(progressDialog != null){
				
				progressDialog.dismiss();
			}
			
			// msgId is "1" only when this post's reply said so.
			if (msgId.equals("1")) {
				
				Toast.makeText(getApplicationContext(),"Successfully Progress Added", Toast.LENGTH_SHORT).show();
				
				Intent intent;
				
				// A yellow or red tap leads to the follow-up screen for selectedposition's sub
				// category; Submit leads to Samplecode1 with the student details.
				if(flag){
					
					intent = new Intent(SubCategoriesListViewActivity.this, ThingToWorkONListViewActivityNew.class);

					intent.putExtra("parentid", parentid);

					intent.putExtra("catname", catNameList.get(selectedposition));

					intent.putExtra("studentid", studentid);

					intent.putExtra("note", note);

					intent.putExtra("classname", classname);

					intent.putExtra("studentname", studentname);

					intent.putExtra("studentcode", studentcode);

					intent.putExtra("groupname", groupname);
					
					intent.putExtra("subcatid", catIdList.get(selectedposition));
					
					if(type != null && type.equals("search")){
						
						intent.putExtra("type", type);
						
						intent.putExtra("userid", userid);
					}

					startActivity(intent);
					
					
				}else{
				
					intent = new Intent(SubCategoriesListViewActivity.this, Samplecode1.class);
								
					intent.putExtra("studentid", studentid);

					intent.putExtra("studentname", studentname);

					intent.putExtra("studentcode", studentcode);

					intent.putExtra("classname", classname);
					
					intent.putExtra("groupname", groupname);

					startActivity(intent);
				
				}

			} else {

				Toast.makeText(getApplicationContext(),"Student Progress Failed", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	/**
	 * Reads only Subcategories.msgid; a missing key or bad JSON is logged and leaves msgId at the
	 * empty value set in onPreExecute.
	 */
	private void parseprogressjson(String s) {

		JSONObject jObject;
		try {
			jObject = new JSONObject(s);
			JSONObject jObject1 = jObject.getJSONObject("Subcategories");
			msgId = jObject1.getString("msgid");

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}
	
}
