/*
 * Shows a student's progress categories loaded from the server and posts the chosen items back.
 * onCreate reads the caller's extras, then LongOperation posts the student and category ids to the
 * thingstowork endpoint. parsejson fills the header lists and mMap, and showMainCategories lists
 * the headers. Tapping a header swaps that list for an expandable view of the header's groups.
 * Submit builds childid and sub_childid from the checked items and runs AddThingsToWork, which
 * posts them to addthingstowork and opens SubCategoriesListViewActivity when msgid is "1". Both
 * tasks share the url, is, result, nameValuePairs and id fields.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

public class ThingToWorkONListViewActivityNew extends ActivityHelper {
	private ListView mainCategoryList;
	private TextView categorytitle;
	private ExpandableListView expandableListView;
	private String classname="",type;
	private CategoriesListAdapter listAdapter;
	MyExpandableAdapter expandableAdapter ;
	private String studentid,parentid,catname,note,studentcode1="";
	private TextView name,studentcode_txtview,groupname_txtview,classname_txtview,maincat_txtview;
	private Button submit,back;
	private ProgressDialog progressDialog;
	/**
	 * Filled by the Submit handler with one entry per distinct group that has a selected child.
	 * childid[i] is the group's id, and sub_childid[i] is its checked children's ids joined with
	 * "|".
	 */
	private String[] sub_childid,childid;
	private String  url,subcatid,userid;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs=null;
	private InputStream is;
	private String result;
	private String[] arr__CName,arr__CIds,arr__PIds,arr__OptionType;
	private List<String> list__CIds= new ArrayList<String>();
	private List<String> list__CName = new ArrayList<String>();
	private List<String> list__PIds= new ArrayList<String>();
	private List<String> list__OptionType= new ArrayList<String>();
	private ArrayAdapter<CharSequence> adapterMain;
	private String status="",groupname="",studentname="",studentcode="",category="";
	private ArrayList<String> checkboxlist=new ArrayList<String>();
	private Context context;
	private String id="";
	private Configuration config;
	private String[] selectedprogress;

	private Parent parent;
	private Child child;
	/**
	 * Rebuilt for each header in parsejson; mMap keeps each finished list.
	 */
	private List<Parent> subthingslist=new ArrayList<Parent>();
	private List<String> subsubthingslist=new ArrayList<String>();
	/**
	 * These two lists run in parallel: index i holds a header's name here and its id in
	 * listDataHeaderId, and the same i as a string is its mMap key.
	 */
	private List<String> listDataHeader=new ArrayList<String>();
	private List<String> listDataHeaderId=new ArrayList<String>();
	private ArrayList<Object> childItems = new ArrayList<Object>();
	/**
	 * Maps the header index as text ("0", "1", ...) to that header's ArrayList of Parent. It stays
	 * null until a reply with msgid "1" is parsed.
	 */
	private HashMap mMap=null;
	private String mainparentid="";
	private AlertDialog alert=null;
	/**
	 * Runs on the UI thread from onProgressUpdate. Data is read only when msgid is "1": each data
	 * entry becomes a header, each of its children a Parent, and each subchild a Child under that
	 * Parent. The lists are appended to and never cleared here. A JSON error is logged and keeps
	 * whatever was added before it.
	 */
	private void parsejson(String result){
		try {
			JSONObject mainobj=new JSONObject(result);
			JSONObject json_data = mainobj.getJSONObject("thingstowork");
			id=json_data.getString("msgid");
			String status=json_data.getString("message");

			if(id.equals("1")){
				JSONArray jArray_data=json_data.getJSONArray("data");
				mMap=new HashMap<String,ArrayList<Parent>>();


				for(int i=0;i<jArray_data.length();i++){
					listDataHeader.add(jArray_data.getJSONObject(i).getString("name").toString());
					listDataHeaderId.add(jArray_data.getJSONObject(i).getString("id").toString());
					JSONArray jArray_child=jArray_data.getJSONObject(i).getJSONArray("children");

					subthingslist=new ArrayList<Parent>();

					for(int j=0;j<jArray_child.length();j++){
						parent=new Parent();
						// The Parent's name holds the header index i, which matches its mMap key.
						parent.setName(""+i);
						parent.setidval(jArray_child.getJSONObject(j).getString("id").toString());
						parent.setText1(jArray_child.getJSONObject(j).getString("name").toString());
						parent.setText2("Disable App On \nBattery Low");
						ArrayList<Child> childList = new ArrayList<Child>();
						parent.setChildren(childList);
						subthingslist.add(parent);
						JSONArray jArray_subchild=jArray_child.getJSONObject(j).getJSONArray("subchildren");
						subsubthingslist=new ArrayList<String>();
						for(int k=0;k<jArray_subchild.length();k++){
							child=new Child();
							child.setidval(jArray_subchild.getJSONObject(k).getString("id").toString());
							// The Child's name holds its index within its Parent.
							child.setName(""+k);
							child.setParent(parent);
							// stucount is compared as text, so any value other than exactly "0",
							// such as "3", pre-checks the item.
							if(!jArray_subchild.getJSONObject(k).getString("stucount").toString().equals("0")){
								child.setChecked(true);
							}
							child.setText1(jArray_subchild.getJSONObject(k).getString("name").toString());
							parent.getChildren().add(child);
							subsubthingslist.add(jArray_subchild.getJSONObject(k).getString("name").toString() );
						}
						// Gets one list of subchild names per Parent, appended across all headers.
						childItems.add(subsubthingslist);
					}
					// For example, the third data entry is stored under key "2", which is the
					// position it gets in the header list.
					mMap.put(""+i, subthingslist);

				}		
			}

		}
		catch(JSONException e)
		{
			Log.e("log_tag", "Error while json parsing data "+e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Loads the category tree. doInBackground posts the request, onProgressUpdate parses on the UI
	 * thread, and onPostExecute shows the headers. AsyncTask delivers the progress message before
	 * the result, so the lists are filled by the time showMainCategories runs.
	 */
	private class LongOperation extends AsyncTask< String,String, String> {
		/**
		 * Ignores its arguments and posts to the url field. A failure in either try is only
		 * logged, and null is returned either way. When nothing is published, parsejson never runs
		 * and the lists stay empty.
		 */
		protected String fetchMainCategories(String ...urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("stuid",studentid));
				nameValuePairs.add(new BasicNameValuePair("catid",parentid));
				nameValuePairs.add(new BasicNameValuePair("subcatid",subcatid));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


				HttpResponse httpResponse = httpclient.execute(httppost);
				HttpEntity entity = httpResponse.getEntity();
				is = entity.getContent();

			}catch(Exception e){
				Log.e("log_tag", "Error in http connection "+e.toString());
			}
			//convert response to string
			try{
				// A "\n" is appended to each line, which JSONObject skips as whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) !=null)
				{
					sb.append(line + "\n");
				}
				is.close();
				result=sb.toString();
				// Passes the text to the UI thread, so parsejson changes the lists that the views
				// read only on that thread.
				publishProgress(result);
			}
			catch(Exception e){
				Log.e("log_tag", "Error converting result "+e.toString());
			}
			return null;
		}
		public void onProgressUpdate(String ...progress) {

			parsejson(progress[0]);
		}

		protected void showMainCategories(String result){
			if(progressDialog!=null)
				progressDialog.dismiss();
			MainCategoriesListAdapter listAdapter_main = new MainCategoriesListAdapter(ThingToWorkONListViewActivityNew.this,listDataHeader);
			mainCategoryList.setAdapter(listAdapter_main);
			// A failed load leaves the list empty and mainparentid "". Until a row is tapped, the
			// first category's id is what gets submitted.
			if(!listDataHeaderId.isEmpty())
				mainparentid=listDataHeaderId.get(0);

			// position indexes listDataHeader, listDataHeaderId and the mMap keys alike, because
			// all three were filled in the same loop.
			mainCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					categorytitle.setText(listDataHeader.get(position));
					submit.setVisibility(View.VISIBLE);
					mainCategoryList.setVisibility(View.GONE);
					categorytitle.setVisibility(View.VISIBLE);
					expandableListView.setVisibility(View.VISIBLE);
					mainparentid=listDataHeaderId.get(position);
					ArrayList< Parent > arrayList = new ArrayList< Parent >();
					// mMap is non-null here, because rows exist only after a parse that reached
					// the msgid "1" branch.
					arrayList = (ArrayList<Parent>)mMap.get(""+position);
					// A new adapter is created on every tap, over the same Parent objects held in
					// mMap.
					expandableAdapter = new MyExpandableAdapter(arrayList);
					expandableAdapter.setInflater(
							(LayoutInflater) getSystemService( 
									Context.LAYOUT_INFLATER_SERVICE ), ThingToWorkONListViewActivityNew.this, config);
					expandableListView.setAdapter( expandableAdapter );
				}
			});

		}

		@Override
		protected String doInBackground(String... lists) {
			return fetchMainCategories(lists);
		}

		@Override
		protected void onPostExecute(String result) {
			showMainCategories(result);

		}
	}

	/**
	 * Shows one row per category name. getItem and getItemId both return the position. getView
	 * inflates a new row on every call and does not use convertView.
	 */
	public class MainCategoriesListAdapter extends BaseAdapter {
		private Context mContext;
		List<String> categoryNames;

		public MainCategoriesListAdapter(Context c,List<String> categoryNames) {
			mContext = c;
			this.categoryNames = categoryNames;
		}

		public int getCount() {
			return categoryNames.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.list_thingstoworkon, null);
			TextView itemname = (TextView) view.findViewById(R.id.title);
			itemname.setText(categoryNames.get(position));
			return view;
		}
	}

	/**
	 * Posts the checked sub-children, then opens SubCategoriesListViewActivity when the reply's
	 * msgid is "1".
	 */
	private class AddThingsToWork extends AsyncTask< String,String, String> {
		/**
		 * Runs on the UI thread before doInBackground.
		 */
		@Override
		protected void onPreExecute() {
			// A failed or unparsable reply leaves id empty, not "1" from the category load.
			id="";
		}

		/**
		 * Also ignores its arguments and posts to url. The Submit handler must first fill childid
		 * and sub_childid to equal length. For example, it sends childid[0]=12 and
		 * sub_childid[0]=7|9 for one group with two checked items.
		 */
		protected String sendThingsToWork(String ...urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				// Holds the first header's id unless a header row was tapped.
				nameValuePairs.add(new BasicNameValuePair("parentid",mainparentid));
				nameValuePairs.add(new BasicNameValuePair("studentid",studentid));
				nameValuePairs.add(new BasicNameValuePair("catid",parentid));
				nameValuePairs.add(new BasicNameValuePair("subcatid",subcatid));


				for(int i=0;i<childid.length;i++){
					nameValuePairs.add(new BasicNameValuePair("childid["+i+"]",childid[i]));
					nameValuePairs.add(new BasicNameValuePair("sub_childid["+i+"]",sub_childid[i]));
				}


				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				//http post

				HttpResponse httpResponse = httpclient.execute(httppost);
				HttpEntity entity = httpResponse.getEntity();
				is = entity.getContent();

			}catch(Exception e){
				Log.e("log_tag", "Error in http connection "+e.toString());
			}

			//convert response to string
			try{
				BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) !=null)
				{
					sb.append(line + "\n");
				}
				is.close();
				result=sb.toString();
				Log.e("result:", "Result:"+result);
				publishProgress(result);
			}
			catch(Exception e){
				Log.e("log_tag", "Error converting result "+e.toString());
			}
			return null;
		}
		/**
		 * Parsing happens here, before onPostExecute checks id.
		 */
		public void onProgressUpdate(String ...progress) {

			parsejson1(progress[0]);
		}

		protected void openSubCategories(String result){
			if(progressDialog!=null)
				progressDialog.dismiss();
			// Because id was reset in onPreExecute, only a reply parsed with msgid "1" gets past
			// this check.
			if(!id.equals("1")){
				Toast.makeText(getApplicationContext(),"Student Progress Failed", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent i=new Intent(ThingToWorkONListViewActivityNew.this,SubCategoriesListViewActivity.class);
			i.putExtra("parentid", parentid);
			i.putExtra("catname", catname);
			i.putExtra("studentid", studentid);
			i.putExtra("note", note);
			i.putExtra("classname", classname);
			i.putExtra("studentname", studentname);
			i.putExtra("studentcode", studentcode);
			i.putExtra("studentcode1", studentcode1);
			i.putExtra("groupname", groupname);
			// Callers of the search type also get the userid read from the "userid1" preference.
			if(type!=null && type.equals("search")){
				i.putExtra("type", type);
				i.putExtra("userid", userid);
			}

			startActivity(i);
		}

		@Override
		protected String doInBackground(String... lists) {
			return sendThingsToWork(lists);
		}

		@Override
		protected void onPostExecute(String result) {
			openSubCategories(result);

		}
	}

	/**
	 * Keeps only msgid; the next screen opens only when it is "1".
	 */
	private void parsejson1(String result){
		// A parse error leaves id at the "" set in onPreExecute, so the failure toast is shown.
		try {
			JSONObject mainobj=new JSONObject(result);
			JSONObject json_data = mainobj.getJSONObject("thingstowork");
			id=json_data.getString("msgid");
			String status=json_data.getString("message");


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passed to each MyExpandableAdapter through setInflater.
		config = this.getResources().getConfiguration();
		setContentView(R.layout.studentprogressthingstoworkonlist);
		context=this;
		Bundle b=getIntent().getExtras();
		submit=(Button)findViewById(R.id.submit);
		back=(Button)findViewById(R.id.back);
		name=(TextView)findViewById(R.id.name);
		groupname_txtview=(TextView)findViewById(R.id.group);
		classname_txtview=(TextView)findViewById(R.id.classname);
		studentcode_txtview=(TextView)findViewById(R.id.stucode);
		maincat_txtview=(TextView)findViewById(R.id.maincat);

		mainCategoryList=(ListView) findViewById(R.id.listView1);
		categorytitle=(TextView)findViewById(R.id.textView1);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		submit.setVisibility(View.GONE);
		categorytitle.setVisibility(View.GONE);
		// The category-load endpoint. The Submit handler later points url at addthingstowork, so
		// the field must be set before each task runs.
		url=Utility.urlpath+"thingstowork";
		if(b!=null){

			parentid=b.getString("parentid");
			catname=b.getString("catname");
			studentid=b.getString("studentid");
			note=b.getString("note");

			groupname=b.getString("groupname");
			classname=b.getString("classname");
			type=b.getString("type");
			studentname=b.getString("studentname");
			studentcode=b.getString("studentcode");
			studentcode1=b.getString("studentcode1");
			subcatid=b.getString("subcatid");
			Log.e("", studentid+"::"+parentid+"::"+subcatid);
			// The header texts are set only when classname came in the extras.
			if(classname!=null){
				classname_txtview.setText(classname);
				groupname_txtview.setText(groupname);
				studentcode_txtview.setText(studentcode);
				name.setText(studentname);
				maincat_txtview.setText(catname);
			}
		}

		// Search callers read the "userid1" preference and all others read "userid"; both default
		// to "" when the key is absent.
		if(type!=null && type.equals("search")){
			userid=pref.getString("userid1", "");	
		}else{
			userid=pref.getString("userid", "");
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
				// expandableAdapter exists only after a header has been tapped, and Submit is
				// visible only from then on.
				ArrayList<Child> child =expandableAdapter.getSelectedChilds();

				ArrayList<Parent> expandableadapter_data = new ArrayList<Parent> ();
				ArrayList<String> sub_child =new ArrayList<String>();
				// Collects each distinct Parent of the selected children, in the order first seen.
				for(int i=0;i<child.size();i++){
					if(!expandableadapter_data.contains(child.get(i).getParent()))
						expandableadapter_data.add(child.get(i).getParent());

				}

				childid=new String[expandableadapter_data.size()];
				sub_childid=new String[expandableadapter_data.size()];
				// For example, a group with id 12 whose children 7 and 9 are checked builds
				// "|7|9", which the substring turns into "7|9".
				for(int i=0;i<expandableadapter_data.size();i++){
					childid[i]=expandableadapter_data.get(i).getival();
					ArrayList<Child> children = expandableadapter_data.get(i).getChildren();
					String sub_childid_arr="";
					for(int k=0;k<children.size();k++){
						if(children.get(k).isChecked()){
							sub_childid_arr=sub_childid_arr+"|"+children.get(k).getival();
						}
					}
					// substring(1) drops the leading "|".
					sub_childid[i]=sub_childid_arr.substring(1, sub_childid_arr.length());
					Log.e("", expandableadapter_data.get(i).getival()+":::"+sub_childid_arr.substring(1, sub_childid_arr.length()));
				}
				url=Utility.urlpath+"addthingstowork";
				// show is static, so this call works even while the field is still null.
				progressDialog=progressDialog.show(ThingToWorkONListViewActivityNew.this, "",
						"Loading...");
				AddThingsToWork uc=new AddThingsToWork();
				uc.execute();
			}
		});

		// Tapping the title goes back to the header list and hides Submit again.
		categorytitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				categorytitle.setVisibility(View.GONE);
				expandableListView.setVisibility(View.GONE);
				mainCategoryList.setVisibility(View.VISIBLE);
				submit.setVisibility(View.GONE);
			}
		});
		// The dialog is dismissed in showMainCategories once the load finishes.
		progressDialog=progressDialog.show(this, "", "Loading...");
		LongOperation loperation=new LongOperation();
		loperation.execute();
		footerBlock();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed with the window, so the task finishing later finds
		// it closed.
		if(progressDialog!=null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}



}
