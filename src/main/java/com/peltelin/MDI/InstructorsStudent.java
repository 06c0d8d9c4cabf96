/*
 * Shows the students of one class group as a list, with a green, yellow and red bar for each
 * student, and lets the user add, rename or delete a student through form dialogs. On start it
 * reads class, group and location from the launching intent, picks the account from the default
 * preferences, and runs LongOperation. That task posts to a list URL and hands the JSON reply to
 * parsejson on the UI thread before showStudents binds it. The parsed data lives in parallel lists
 * plus the options table, all indexed by the same row position that LazyAdapter and popup use.
 * Add, update and delete each run a task that resets the shared id field, stores the reply's msgid
 * in it, and on "1" starts a fresh copy of this screen, which loads the list again.
 */
package com.peltelin.MDI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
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

/**
 * Screen for one group's students. The adapter is only set after LongOperation has parsed the
 * reply, so the row handlers that read the lists by position run against filled lists.
 */
public class InstructorsStudent extends ActivityHelper {

	LazyAdapter lazyAdapter;
	/**
	 * Sum and per-colour shares of the current row's counts. They are recomputed in getView for
	 * each row and carry meaning only within one getView call.
	 */
	private float total;
	private float greenRatio;
	private float redRatio;
	private float yellowRatio;
	private int greentot, yellowtot, redtot;
	private TextView name_txview, nostudents, school_txview, groupname_txtvw;
	private ImageView imageview;
	private Button addstudent,back;
	/**
	 * id holds the msgid of the latest add, update or delete reply. studentid and stucode are
	 * copied from the chosen row before an update. url is rewritten before each request and is
	 * read from the field by LongOperation and DeletionASync.
	 */
	private String name,userid,school,thumb,url,result,classid,groupid,groupname,type,studentname_txt,id="",studentid="",stucode="",location;
	/**
	 * Parallel lists filled by parsejson in reply order: entry i of each list, and row i of
	 * options, describe the same student. They are appended to and never cleared, so each parse
	 * adds to what is already there.
	 */
	List<String> userIds = new ArrayList<String>();
	List<String> classIds = new ArrayList<String>();
	List<String> groupIds = new ArrayList<String>();
	List<String> groupNames = new ArrayList<String>();
	List<String> studentNames = new ArrayList<String>();
	List<String> studentIds = new ArrayList<String>();
	List<String> identityNames = new ArrayList<String>();
	/**
	 * Array copies of the lists above, taken at the end of a successful parse.
	 */
	private String[] arr__UIds, arr__CIds, arr__GIds,arr__GName,arr__SName,arr__SIds,arr__SIdentityname;
	private InputStream is = null;
	/**
	 * One row per student, holding the green, yellow and red counts as strings in that order;
	 * getView parses them with Integer.parseInt.
	 */
	private String[][] options;
	private Configuration config;
	private int textlength=0;

	private Dialog dialog;
	private SharedPreferences preferences;
	private HttpPost httppost;
	private ImageLoader im;
	private ViewHolder holder=null;
	private ListView lv;
	private TextView headertitle;
	/**
	 * Form fields for the add and update requests; each task builds a new list before posting.
	 */
	private ArrayList<NameValuePair> nameValuePairs = null;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			config = getResources().getConfiguration();
			setContentView(R.layout.instructorstudent);
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				classid = extras.getString("classid");
				groupid = extras.getString("groupid");
				groupname = extras.getString("groupname");
				location=extras.getString("location");
				type = extras.getString("type");
				userid = extras.getString("userid");
			}

			// A "search" launch reads the account from the keys ending in 1, and other launches
			// read the plain keys. In both branches the userid taken from the extras is replaced
			// by the stored one.
			if(type != null && type.equals("search")) {
				userid = preferences.getString("userid1", "");
				name = preferences.getString("name1", "");
				thumb = preferences.getString("thumb1", "");
				school = preferences.getString("school1", "");
			}
			else {
				userid = preferences.getString("userid", "");
				name = preferences.getString("name", "");
				thumb = preferences.getString("thumb", "");
				school = preferences.getString("school", "");
			}

			Initialization();
			footerBlock();
			// This progress dialog is dismissed in showStudents once the task finishes, or
			// cancelled in onDestroy if the screen closes first.
			progressDialog = ProgressDialog.show(InstructorsStudent.this,"", "Loading...");
			new LongOperation().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds the header views, hides the photo and school line, builds the student list URL and
	 * wires the back and add buttons. It must run after userid, classid and groupid are set,
	 * because the URL is built from them here.
	 */
	private void Initialization() {

		imageLoader = new ImageLoader(this);
		resource = this.getResources();
		im = new ImageLoader(this);
		name_txview = (TextView) findViewById(R.id.name);
		school_txview = (TextView) findViewById(R.id.schoolname);
		nostudents = (TextView) findViewById(R.id.nostudents);
		groupname_txtvw = (TextView) findViewById(R.id.groupname);
		imageview = (ImageView) findViewById(R.id.userimg);
		addstudent = (Button) findViewById(R.id.addstudent);
		back = (Button) findViewById(R.id.back);
		headertitle = (TextView) findViewById(R.id.headertitle);

		name_txview.setText(groupname);
		school_txview.setText(school);
		imageview.setVisibility(View.GONE);
		school_txview.setVisibility(View.GONE);
		groupname_txtvw.setText(groupname);
		lv = (ListView) findViewById(android.R.id.list);
		lv.setVisibility(View.VISIBLE);

		// Search launches show the students read-only: the add button is hidden here and getView
		// hides each row's options button.
		if(type != null && type.equals("search"))
			addstudent.setVisibility(View.GONE);

		// Query-style URL: Utility.urlpath is followed directly by the action name and its
		// parameters. For example, userid 5, classid 2 and groupid 7 give
		// dispallstudents&userid=5&classid=2&groupid=7 after the base path.
		url = Utility.urlpath + "dispallstudents&userid=" + userid + "&classid="+ classid + "&groupid=" + groupid;
		// show the user's thumbnail, or a placeholder when none is set
		if (thumb.equals("")) {
			imageview.setImageResource(R.drawable.no_img);
		}
		else {
			imageLoader.DisplayImage(thumb, imageview);
		}
		back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		addstudent.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// At most three students per class: once three names are loaded the dialog is not
				// opened. The count comes from the last parse, so before the list arrives it is
				// zero.
				if(studentNames.size()>=3)
				{
					Toast.makeText(getApplicationContext(), "Only three students to a class", Toast.LENGTH_SHORT).show();
				}
				else
				{
					addstudentpopup("insert");
				}
			}
		});
		
	}

	@Override
	public void onBackPressed() {
		quitapp();
	}

	/**
	 * Fetches and parses the student list. The network read runs in the background, while parsing
	 * runs in onProgressUpdate on the UI thread. The progress update is posted before the task
	 * returns, so the lists are filled before onPostExecute calls showStudents.
	 */
	private class LongOperation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				// The list request is a POST with no body; all parameters are already in url.
				httppost = new HttpPost(url);

				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				// If the request fails, the read below fails too and is logged, and nothing is
				// published, so showStudents finds no names and shows the empty message.
				Log.e("log_tag", "Error in http connection "+ e.toString());
			}

			try {
				// Reads the whole reply line by line, adding a newline after each line, then
				// closes the stream; the full text is published once.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				result = sb.toString();

				Log.e("result:" + result, "Result:" + result);
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				try {
					is.close();
				} catch (Exception e1) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			showStudents(result);
		}

		protected void showStudents(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// The empty state is chosen from studentNames alone: no students, a msgid other than
			// "1" or a failed fetch all show the nostudents text and hide the list.
			if (studentNames.size() != 0) {
				lazyAdapter = new LazyAdapter(InstructorsStudent.this, studentNames);
				lv.setAdapter(lazyAdapter);
				nostudents.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
			}
			else {
				nostudents.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}

		}

		@Override
		public void onProgressUpdate(String... values) {
			for (String result : values) {
				parsejson(result);
			}

		}
	}
	
	/**
	 * Expects an object with a Students member holding msgid and message. When msgid is "1", it
	 * also holds a data array whose items each have userid, classid, groupid, groupname,
	 * studentname, studentid, identityname and an options object with green, yellow and red. A
	 * missing key throws JSONException, which is logged; entries already added stay in the lists.
	 */
	private void parsejson(String result) {
		try {
			JSONObject objs = new JSONObject(result);
			JSONObject allcontent = objs.getJSONObject("Students");
			String msgId = allcontent.getString("msgid");
			String msg =allcontent.getString("message");
			
			if (msgId.equals("1")) {
				JSONArray jsonarray = allcontent.getJSONArray("data");
				// Sized to the array length, so options row ptr matches list index ptr.
				options= new String[jsonarray.length()][3];

				for (int ptr = 0; ptr < jsonarray.length(); ptr++) {
					JSONObject jsonobj = jsonarray.getJSONObject(ptr);

					userIds.add(jsonarray.getJSONObject(ptr).getString("userid").toString());
					classIds.add(jsonarray.getJSONObject(ptr).getString("classid").toString());
					groupIds.add(jsonarray.getJSONObject(ptr).getString("groupid").toString());
					groupNames.add(jsonarray.getJSONObject(ptr).getString("groupname").toString());
					studentNames.add(jsonarray.getJSONObject(ptr).getString("studentname").toString());
					studentIds.add(jsonarray.getJSONObject(ptr).getString("studentid").toString());
					identityNames.add(jsonarray.getJSONObject(ptr).getString("identityname").toString());

					JSONObject jsonobj_options = jsonobj.getJSONObject("options");
					options[ptr][0]=jsonobj_options.getString("green");
					options[ptr][1]=jsonobj_options.getString("yellow");
					options[ptr][2]=jsonobj_options.getString("red");
				}

				arr__UIds=userIds.toArray(new String[0]);
				arr__CIds=classIds.toArray(new String[0]);
				arr__GIds=groupIds.toArray(new String[0]);
				arr__GName=groupNames.toArray(new String[0]);
				arr__SName=studentNames.toArray(new String[0]);
				arr__SIds=studentIds.toArray(new String[0]);
				arr__SIdentityname=identityNames.toArray(new String[0]);


			}

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		} 
	}

	/**
	 * Shows the add-student layout filled with the chosen name. popup sets studentid and stucode
	 * first, since UpdateStudentTask sends those fields and not the position.
	 */
	private void editstudentpopup(final int position) {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.addstudent);
		dialog.show();
		final EditText nameEdit = (EditText) dialog.findViewById(R.id.studentname);
		final Button submit = (Button) dialog.findViewById(R.id.submit);
		final Button back = (Button) dialog.findViewById(R.id.back);
		nameEdit.setText(studentNames.get(position));
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The dialog closes before the name is checked, so an empty name gives a toast and
				// the editor has to be opened again.
				dialog.dismiss();
				studentname_txt = nameEdit.getText().toString();
				if (studentname_txt.equals(""))
				{
					Toast.makeText(getApplicationContext(),"Please enter student name",Toast.LENGTH_SHORT).show();
				}
				else
				{
					url = Utility.urlpath + "updatestudent";
					progressDialog = ProgressDialog.show(InstructorsStudent.this,"", "Loading...");
					new UpdateStudentTask().execute(url);
				}
			}
		});

	}
	/**
	 * Posts the new name with identityname and studentid as a form body to the URL passed in
	 * params, then stores the reply's msgid in id through editparsejson.
	 */
	private class UpdateStudentTask extends AsyncTask<String, String, Void> {

		@Override
		protected void onPreExecute() {
			id = "";
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("studentname", studentname_txt));
				nameValuePairs.add(new BasicNameValuePair("identityname", stucode));
				nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
				httppost = new HttpPost(params[0]);
				Log.e("", "nameValuePairs------"+String.valueOf(nameValuePairs));
				// UrlEncodedFormEntity sends the pairs as application/x-www-form-urlencoded text.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection "+ e.toString());
			}

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				Log.e("","::"+result);
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				try {
					is.close();
				} catch (Exception e1) {
				}
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			showUpdateStudentResult(result);
		}

		protected void showUpdateStudentResult(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// id stays "" from onPreExecute unless the response parsed with a msgid, so only a
			// parsed "1" counts as success.
			if (id.equals("1")) {
				Toast.makeText(getApplicationContext(),"Successfully Student Updated", Toast.LENGTH_SHORT).show();
				// A new instance of this screen is started with classid, groupid, groupname and
				// location only; type and userid are not passed, so it uses the plain preference
				// keys.
				Intent intent = new Intent(InstructorsStudent.this,InstructorsStudent.class);
				intent.putExtra("classid", classid);
				intent.putExtra("groupid", groupid);
				intent.putExtra("groupname", groupname);
				intent.putExtra("location", location);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),"Student Updation Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			for (String result : values) {
				editparsejson(result);
			}
		}
	}

	/**
	 * Reads only Students.msgid into id for showUpdateStudentResult; the rest of the reply is
	 * ignored.
	 */
	private void editparsejson(String result) {
		try {
			JSONObject objs = new JSONObject(result);
			JSONObject allcontent = objs.getJSONObject("Students");
			id = allcontent.getString("msgid");

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}
	/**
	 * Opens the same layout as the editor, but empty. Only the action "insert" starts a request;
	 * any other action just closes the dialog on submit.
	 */
	private void addstudentpopup(final String action) {

		dialog =  new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.addstudent);
		dialog.show();
		final EditText nameEdit = (EditText)dialog.findViewById(R.id.studentname);
		final Button submit = (Button) dialog.findViewById(R.id.submit);
		final Button back = (Button) dialog.findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(final View v) 
			{
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				studentname_txt = nameEdit.getText().toString();
				if(studentname_txt.equals(""))
				{
					Toast.makeText(getApplicationContext(),"Please enter student name",Toast.LENGTH_SHORT).show();
				}
				else
				{
					if(action.equals("insert"))
					{
						url = Utility.urlpath + "addstudent";
						progressDialog = ProgressDialog.show(InstructorsStudent.this,"", "Loading...");
						new AddStudentTask().execute(url);
					}
				}
			}
		});

	}

	/**
	 * Creates a student in this screen's class and group. The name, userid, classid and groupid
	 * are posted as a form to the addstudent URL, and the reply's msgid goes into id through
	 * addstudentparsejson.
	 */
	private class AddStudentTask extends AsyncTask<String, String, Void> {

		@Override
		protected void onPreExecute() {
			id = "";
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("studentname", studentname_txt));
				nameValuePairs.add(new BasicNameValuePair("userid", userid));
				nameValuePairs.add(new BasicNameValuePair("classid", classid));
				nameValuePairs.add(new BasicNameValuePair("groupid", groupid));
				
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection "+ e.toString());
			}

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e(":::"+result,"");
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				try {
					is.close();
				} catch (Exception e1) {
				}
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			showAddStudentResult(result);
		}

		protected void showAddStudentResult(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Add, update and delete all share the id field; each resets it in onPreExecute, so it
			// holds only this task's msgid.
			if (id.equals("1")) {
				Toast.makeText(getApplicationContext(),"Successfully Student Created", Toast.LENGTH_SHORT).show();
				// The new copy loads the list from the server again; finish is not called, so this
				// instance stays below it on the back stack.
				Intent intent = new Intent(InstructorsStudent.this,InstructorsStudent.class);
				intent.putExtra("classid", classid);
				intent.putExtra("groupid", groupid);
				intent.putExtra("groupname", groupname);
				intent.putExtra("location", location);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),"Student Creation Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			for (String result : values) {
				addstudentparsejson(result);
			}
		}
	}

	/**
	 * Same reply shape as the other parsers; only Students.msgid is kept, in id.
	 */
	private void addstudentparsejson(String result) {
		try {
			JSONObject objs = new JSONObject(result);
			JSONObject allcontent = objs.getJSONObject("Students");
			id = allcontent.getString("msgid");

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		} 
	}

	/**
	 * Row options dialog for the student at position, an index into the parallel lists. Edit
	 * copies that row's studentid and identityname into the fields UpdateStudentTask sends; delete
	 * asks for confirmation first.
	 */
	private void popup(final int position)  {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup);
		dialog.show();	
		
		final Button close = (Button)dialog.findViewById(R.id.close);
		final Button update = (Button) dialog.findViewById(R.id.edit_btn);
		final Button delete = (Button) dialog.findViewById(R.id.del_btn);
		
		close.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		update.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				studentid=studentIds.get(position);
				stucode=identityNames.get(position);
				editstudentpopup(position);
			}
		});
		delete.setOnClickListener(new OnClickListener() 
		{			
				
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
				AlertDialog.Builder builder= new AlertDialog.Builder(InstructorsStudent.this);
				builder.setTitle("Deletion");
				builder.setMessage("Are you sure to delete this class").setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener()
						{
							// The id parameter here is the pressed button and shadows the id
							// field, which this handler does not touch.
							public void onClick(final DialogInterface dialog, final int id) 
							{
								dialog.cancel();
								
								// The student id goes into the query string. DeletionASync reads
								// url from the field, not from execute arguments.
								url = Utility.urlpath + "delstudent&studentid=" + studentIds.get(position);
								Log.e("","del student value-----"+studentIds.get(position));
								progressDialog = ProgressDialog.show(InstructorsStudent.this,"", "Loading...");
								new DeletionASync().execute();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() 
						{
								public void onClick(final DialogInterface dialog, final int id)
								{
									dialog.cancel();
								};
						});;
				AlertDialog alert= builder.create();
				alert.show();
			}
		});
	}
	
	/**
	 * Same request and read steps as LongOperation, but the reply goes to deleteparsejson, and
	 * success reopens the screen without a toast.
	 */
	private class DeletionASync extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			id = "";
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);

				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection "+ e.toString());
			}

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				result = sb.toString();

				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				try {
					is.close();
				} catch (Exception e1) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			showDeletionResult(result);
		}

		protected void showDeletionResult(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (id.equals("1")) {
				intent = new Intent(InstructorsStudent.this,InstructorsStudent.class);
				intent.putExtra("classid", classid);
				intent.putExtra("groupid", groupid);
				intent.putExtra("groupname", groupname);
				intent.putExtra("location", location);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),"Deletion Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			for (String result : values) {
				deleteparsejson(result);
			}
		}

	}
	/**
	 * Stores Students.msgid in id for showDeletionResult to compare with "1".
	 */
	private void deleteparsejson(String result) {
		try {
			JSONObject objs = new JSONObject(result);
			JSONObject allcontent = objs.getJSONObject("Students");
			id = allcontent.getString("msgid");
			String msg = allcontent.getString("message");

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		try {
			im.clearCache();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adapter over a copy of the names. getCount uses that copy, while getView reads names, ids
	 * and options from the outer fields by position, so both must hold the same rows in the same
	 * order.
	 */
	public class LazyAdapter extends BaseAdapter {

	    private Activity activity;
	    private List<String> data;
	    private LayoutInflater inflater=null;
	    public ImageLoader imageLoader;
	    
	    public LazyAdapter(Activity a, List<String> d) {
	    	
	    	activity = a;
		    // A copy is taken, so later changes to studentNames do not change the row count.
		    data = new ArrayList<String>(); 
		    data.addAll(d);
		    inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    imageLoader = new ImageLoader(activity.getApplicationContext());
	    }
	    @Override
	    public int getCount() {
	        return data.size();
	    }
	    @Override
	    public Object getItem(int position) {
	        // getItem returns the position itself rather than a row object.
	        return position;
	    }
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {

	        // A new holder is made on every call and the views are looked up again, so recycled
	        // rows are bound again in full. The holder field is shared across rows.
	        holder = new ViewHolder();
	        if(convertView == null) {
	            convertView = inflater.inflate(R.layout.list_student, null);
	        }

	        holder.titleView = (TextView) convertView.findViewById(R.id.title);
	        holder.optionsButton = (Button) convertView.findViewById(R.id.options);
	        if (type != null && type.equals("search")) {
	        	holder.optionsButton.setVisibility(View.GONE);
			}
			else {
				holder.optionsButton.setVisibility(View.VISIBLE);
			}
			
	        TextView txtgreen = (TextView) convertView.findViewById(R.id.green);
			TextView txtyellow = (TextView) convertView.findViewById(R.id.yellow);
			TextView txtred = (TextView) convertView.findViewById(R.id.red);
			
			holder.titleView.setText(StartUpperCase(studentNames.get(position)));
			// The counts must be integer strings; Integer.parseInt throws NumberFormatException
			// otherwise.
			greentot = Integer.parseInt(options[position][0]);
			yellowtot = Integer.parseInt(options[position][1]);
			redtot = Integer.parseInt(options[position][2]);

			total=(greentot+yellowtot+redtot);

			// without any ratings the bar is shown all green
			if(greentot==0 && yellowtot==0 && redtot==0) {
				// A weight of 3 against two zeros still gives green the full width, since weights
				// count only relative to each other.
				greenRatio = 3;
				redRatio = 0;
				yellowRatio = 0;
			} else {	
				// Shares of the total are used as layout weights. For example, green 2, yellow 1
				// and red 1 give a total of 4 and weights 0.5, 0.25 and 0.25, so green takes half
				// the bar.
				greenRatio = ((float)greentot/total);
				redRatio = ((float)redtot/total);
				yellowRatio = ((float)yellowtot/total);
			}

			TableRow.LayoutParams param = null;

			// Width 0 with a weight lets TableRow share the width by weight. Devices at API 13 or
			// later with a smallest width of at least 600dp get a fixed height of 40, given in
			// pixels by this constructor; all others wrap the text height.
			if (ActivityHelper.getAPILevel() >= 13) {
				if (config.smallestScreenWidthDp >= 600) {
					txtyellow.setLayoutParams(new TableRow.LayoutParams(0, 40, yellowRatio));
					txtred.setLayoutParams(new TableRow.LayoutParams(0, 40, redRatio));
					param = new TableRow.LayoutParams(0, 40, greenRatio);
				} else {
					txtyellow.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, yellowRatio));
					txtred.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, redRatio));
					param = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, greenRatio);
				}
			} else {
				txtyellow.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, yellowRatio));
				txtred.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, redRatio));
				param = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, greenRatio);
			}

			txtgreen.setLayoutParams(param);
	        
	        holder.titleView.setOnClickListener(new View.OnClickListener() {
	                  @Override
	                 public void onClick(View v) {
	 					// Opens Samplecode1 for this student; location is passed under the key
	 					// classname.
	 					Intent intent = new Intent(InstructorsStudent.this, Samplecode1.class);
						intent.putExtra("studentid", studentIds.get(position));
						intent.putExtra("studentname", studentNames.get(position));
						intent.putExtra("studentcode", identityNames.get(position));
						intent.putExtra("classname", location);
						intent.putExtra("groupname", groupname);
						intent.putExtra("userid", userid);
						Log.e("","studentid--"+studentIds.get(position));
						Log.e("","studentname--"+studentNames.get(position));
						Log.e("","studentcode--"+identityNames.get(position));
						Log.e("","classname--"+location);
						Log.e("","groupname--"+groupname);
						Log.e("","userid--"+userid);
						startActivity(intent);
	                 }
	            });
	        
            // The options button opens popup for this row; it is hidden on search launches.
            holder.optionsButton.setOnClickListener(new View.OnClickListener() {
	                  @Override
	                 public void onClick(View v) {
	                	  popup(position);
	                 }
	            });

		return convertView;
		}
		}
	
	/**
	 * Holds the title and options button of the row being bound in getView.
	 */
	class ViewHolder {
		TextView titleView;
		Button optionsButton;
	}

}
