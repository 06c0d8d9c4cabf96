/*
 * Sends a new student name for a class and group to the server, then opens InstructorsStudent for
 * that group when the reply reports success. The submit listener rejects an empty name, shows a
 * progress dialog and runs AddStudentTask with the addstudent URL. The task posts the name, the
 * stored user id and the class and group ids, then reads the reply body into result and publishes
 * it. onProgressUpdate hands the body to parsejson, which sets the shared messageId field.
 * onPostExecute checks that field after dismissing the dialog.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddStudent extends ActivityHelper
{
	private EditText studentname;
	private Button submit, back ;
	private String studentname_txt,url ;
	/**
	 * Rebuilt from scratch on every run of the task, so pairs from an earlier submit are never
	 * resent.
	 */
	private ArrayList<NameValuePair> nameValuePairs = null ;
	private HttpPost httppost ;
	private InputStream inputStream;
	private String result = "";
	/**
	 * Cleared in onPreExecute, set by parsejson and read in onPostExecute; only the value "1"
	 * opens the student list.
	 */
	String messageId = "";
	private SharedPreferences preferences ;
	private ProgressDialog progressDialog;
	/**
	 * Read from the launching intent's extras; without extras they stay null, are posted that way
	 * and are forwarded unchanged to InstructorsStudent.
	 */
	private String classid,groupid,groupname ;
	private Configuration config;

	public static int getAPILevel() {
		return android.os.Build.VERSION.SDK_INT;
	}

	private class AddStudentTask extends AsyncTask<String, String, Void>
	{
		@Override
		protected void onPreExecute()
		{
			// Clearing here stops a success code from an earlier submit from counting for this
			// one.
			messageId = "";
		}

		@Override
		protected Void doInBackground(String... urls)
		{
			try
			{
				//http post
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("studentname", studentname_txt));
				// The user id comes from default shared preferences and is sent as an empty string
				// if none was ever stored.
				nameValuePairs.add(new BasicNameValuePair("userid",preferences.getString("userid", "")));
				nameValuePairs.add(new BasicNameValuePair("classid",classid));
				nameValuePairs.add(new BasicNameValuePair("groupid",groupid));

				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
			}
			catch(Exception e)
			{
				Log.e("log_tag", "Error in http connection "+e.toString());
			}

			// If the request failed, inputStream is still null (or a stream left from an earlier
			// run), so this block throws and is logged; no progress is published and messageId
			// stays "" as onPreExecute set it.
			try	
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"),8); 
				StringBuilder sb = new StringBuilder(); 

				String line = null; 

				while ((line = reader.readLine()) != null) 
				{ 
					sb.append(line + "\n"); 
				} 

				inputStream.close();

				result = sb.toString(); 
				Log.e(":::"+result, "");

				// publishProgress queues the body to the main thread before doInBackground
				// returns, so parsejson has set messageId by the time onPostExecute reads it.
				publishProgress(result); 

			}
			catch(Exception e){ Log.e("log_tag", "Error converting result "+e.toString());}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused)
		{
			if(progressDialog != null)
			{
				progressDialog.dismiss();
			}

			// Only the string "1" counts as success; an empty, unparsable or missing response
			// leaves messageId at "" and shows the failure toast.
			if(messageId.equals("1"))
			{
				Toast.makeText(getApplicationContext(), "Successfully Student Created", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(AddStudent.this,InstructorsStudent.class);
				i.putExtra("classid", classid);
				i.putExtra("groupid", groupid);
				i.putExtra("groupname", groupname);
				startActivity(i);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Student Creation Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgressUpdate(String... progress)
		{
			parsejson(progress[0]);
		}
	}

	/**
	 * Expects a reply shaped like {"Students":{"msgid":...}}; invalid JSON or a missing key throws
	 * JSONException, which is logged and leaves messageId unchanged.
	 */
	private void parsejson(String jsonResponse)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(jsonResponse);
			JSONObject parsejsonObject = jsonObject.getJSONObject("Students");
			messageId = parsejsonObject.getString("msgid");				
		}
		catch(JSONException e)
		{
			Log.e("log_tag", "Error while json parsing data "+e.toString());
		}		
	}


	@Override
	public void onBackPressed()

	{

		// The back key goes through quitapp() instead of the default that closes just this screen,
		// unlike the on-screen back button, which only calls finish().
		quitapp();


	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();
			setContentView(R.layout.addstudent);

		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null)
		{
			classid = bundle.getString("classid");
			groupid = bundle.getString("groupid");
			groupname = bundle.getString("groupname");
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		studentname =(EditText) findViewById(R.id.studentname);
		submit = (Button) findViewById(R.id.submit);
		back = (Button) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				studentname_txt = studentname.getText().toString();
				
				// Only an empty field is rejected; a name of spaces alone passes and is posted.
				if(studentname_txt.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Please enter student name", Toast.LENGTH_SHORT).show();
				}
				else
				{
					url = Utility.urlpath+"addstudent";
					// This dialog is dismissed in onPostExecute whether the request succeeded or
					// not.
					progressDialog = ProgressDialog.show(AddStudent.this, "", "Loading...");
					new AddStudentTask().execute(url);
				}
			}
		});
		
		footerBlock();

	}

}
