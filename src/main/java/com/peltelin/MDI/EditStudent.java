/*
 * Edits one student record. onCreate takes the class, group and student ids from the intent, posts
 * to dispstudent for that studentid, and fills the name and identity fields from the reply. On
 * submit it posts both texts with the studentid to updatestudent. The two tasks share the is,
 * result, httppost and nameValuePairs fields and pass each reply to a parser through
 * publishProgress, so parsing happens on the UI thread before onPostExecute. A msgid of "1" in the
 * update reply opens InstructorsStudent with the class id, group id and group name.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditStudent extends ActivityHelper {
	private TextView header;
	private Button submit, back;
	private EditText studentname, identityname;
	private String urls;
	private ProgressDialog progressDialog;
	private InputStream is;
	private String result = "";
	private HttpPost httppost;
	private String classid, groupid, groupname;
	private String studentname_txt, identityname_txt;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private SharedPreferences preferences;
	private Configuration config;
	/**
	 * studentid defaults to "" when no extras arrive, so the load URL then ends with an empty
	 * studentid.
	 */
	private String studentid = "", userid = "", id = "";

	public static int getAPILevel() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public void onBackPressed() {
		quitapp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();
		setContentView(R.layout.addstudentold);
		
		header = (TextView) findViewById(R.id.headertitle);
		header.setText("Edit Student");
		Bundle bundle = getIntent().getExtras();
		// Without extras, classid, groupid and groupname stay null and are passed on as null
		// extras after a successful update.
		if (bundle != null) {
			classid = bundle.getString("classid");
			groupid = bundle.getString("groupid");
			groupname = bundle.getString("groupname");
			studentid = bundle.getString("studentid");
		}
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		studentname = (EditText) findViewById(R.id.studentname);
		identityname = (EditText) findViewById(R.id.identityname);
		submit = (Button) findViewById(R.id.submit);
		back = (Button) findViewById(R.id.back);

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				studentname_txt = studentname.getText().toString();
				identityname_txt = identityname.getText().toString();
				// Both fields must be non-empty before a request is sent; otherwise only a toast
				// is shown.
				if (studentname_txt.equals("") || identityname_txt.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please enter all fields", Toast.LENGTH_SHORT)
							.show();
				} else {
					urls = Utility.urlpath + "updatestudent";
					progressDialog = ProgressDialog.show(EditStudent.this, "",
							"Loading...");
					new UpdateStudentTask().execute(urls);
				}
			}
		});
		footerBlock();
		// progressDialog is still null during this first load, which is why GetStudentASync checks
		// it before dismissing.
		urls = Utility.urlpath + "dispstudent&studentid=" + studentid;
		new GetStudentASync().execute(urls);
	}

	/**
	 * Posts studentname, identityname and studentid as a form body and reads the whole reply
	 * before handing it to parsejson.
	 */
	private class UpdateStudentTask extends AsyncTask<String, String, Void> {
		protected void onPreExecute() {
			id = "";
		}

		protected Void doInBackground(String... urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("studentname",
						studentname_txt));
				nameValuePairs.add(new BasicNameValuePair("identityname",
						identityname_txt));
				nameValuePairs.add(new BasicNameValuePair("studentid",
						studentid));
				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				// On failure, is keeps its earlier value; with no stream, the read below throws
				// and is caught, leaving id as "".
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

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
				Log.e("", "::" + result);
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				// The stream is also closed after a read error; a second failure, including a null
				// stream, is ignored.
				try {
					is.close();
				} catch (Exception e1) {
				}
			}
			return null;
		}

		protected void onPostExecute(Void unused) {
			if (progressDialog != null)
				progressDialog.dismiss();
			// id is reset to "" in onPreExecute and stays so until a response with "msgid" is
			// parsed, so network or parse errors show the failure toast.
			if (id.equals("1")) {
				Toast.makeText(getApplicationContext(),
						"Successfully Student Updated", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(EditStudent.this,
						InstructorsStudent.class);
				// classid may have been replaced by the value from the load reply, so this sends
				// the server's classid when one was returned.
				intent.putExtra("classid", classid);
				intent.putExtra("groupid", groupid);
				intent.putExtra("groupname", groupname);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),
						"Student Updation Failed", Toast.LENGTH_SHORT).show();
			}
		}

		public void onProgressUpdate(String... progress) {
			parsejson(progress[0]);
		}
	}

	/**
	 * Sends an empty form body; the studentid travels in the URL query.
	 */
	private class GetStudentASync extends AsyncTask<String, String, Void> {
		protected Void doInBackground(String... urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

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

		protected void onPostExecute(Void unused) {
			// progressDialog is null here unless submit was pressed earlier, so the check avoids a
			// null dismiss on the first load.
			if (progressDialog != null)
				progressDialog.dismiss();
		}

		public void onProgressUpdate(String... progress) {
			getstudentparsejson(progress[0]);
		}
	}

	private void getstudentparsejson(String data) {
		try {
			// Reads Students.msgid and, when it is "1", the data array; each entry overwrites
			// userid, classid and both texts, so the last entry wins and an empty array changes
			// nothing.
			JSONObject jsonRootObject = new JSONObject(data);
			JSONObject jsonObject = jsonRootObject.getJSONObject("Students");
			String msgid = jsonObject.getString("msgid");
			if (msgid.equals("1")) {
				JSONArray jsonarray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++) {
					userid = jsonarray.getJSONObject(i).getString("userid")
							.toString();
					classid = jsonarray.getJSONObject(i).getString("classid")
							.toString();
					studentname.setText(jsonarray.getJSONObject(i)
							.getString("studentname").toString());
					identityname.setText(jsonarray.getJSONObject(i)
							.getString("identityname").toString());
				}
			}
		} catch (JSONException e) {
			// A missing key stops parsing here, and fields already set keep their values.
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/* parsing json of student update result */
	private void parsejson(String data) {
		try {
			JSONObject jsonRootObject = new JSONObject(data);
			JSONObject jsonObject = jsonRootObject.getJSONObject("Students");
			// Stores Students.msgid exactly as sent; only the string "1" counts as success in
			// onPostExecute.
			id = jsonObject.getString("msgid");
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}
}
