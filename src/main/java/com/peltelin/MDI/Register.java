/*
 * Posts name, email, password and school to the register endpoint on a background task and reports
 * the server's answer. The launch extras pick the mode: edittype "edit" fills the fields from the
 * preferences, and type "update" turns the post into a profile update that also sends ltype and
 * the saved userid. The reply is parsed on the UI thread through onProgressUpdate, which sets id.
 * onPostExecute then reads id and closes the screen on success.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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

/**
 * Sign-up screen for instructors. Opened with edittype "edit" and type "update" it edits the
 * logged-in user's profile instead, filled from and saved back to the preferences.
 */
public class Register extends ActivityHelper {

	private Button submit, back;
	private EditText name_edittext, email_edittext, password_edittext, school_edittext;
	/**
	 * id holds the msgid of the last reply; onPostExecute reads it after parsejson has set it.
	 */
	private String name, email, password, school, urls, result = "", id = "";
	/**
	 * Each starts empty, so the equals checks below never see null when the extras are missing.
	 */
	private String edittype = "", type = "", ltype = "", userid = "";
	private ArrayList<NameValuePair> nameValuePairs = null;
	private ProgressDialog progressDialog;
	private HttpPost httppost;
	private InputStream is;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Missing extras fall back to empty strings. edittype only controls the prefill and
			// type only controls validation and the post, so an edit needs both set by the caller.
			edittype = extras.getString("edittype", "");
			type = extras.getString("type", "");
			ltype = extras.getString("ltype", "");
		}

		name_edittext = (EditText) findViewById(R.id.name);
		email_edittext = (EditText) findViewById(R.id.email);
		password_edittext = (EditText) findViewById(R.id.password);
		school_edittext = (EditText) findViewById(R.id.school);
		submit = (Button) findViewById(R.id.submit);
		back = (Button) findViewById(R.id.back);

		// An edit starts from the profile saved at login.
		if (edittype.equals("edit")) {
			// The password field is left empty; with type update an empty password still passes
			// validation.
			userid = getPref("userid");
			name_edittext.setText(getPref("name"));
			email_edittext.setText(getPref("email"));
			school_edittext.setText(getPref("school"));
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The network is checked before the fields are read, so without a connection
				// nothing is validated or sent.
				if (Register.this.haveNetworkConnection()) {
					name = name_edittext.getText().toString();
					email = email_edittext.getText().toString();
					password = password_edittext.getText().toString();
					school = school_edittext.getText().toString();
					// An empty password on an update keeps the old one.
					if (!name.equals("") && !email.equals("")
							&& (!password.equals("") || type.equals("update"))) {
						// Example: name and email filled and password empty is accepted only when
						// type is update; otherwise the toast below appears.
						urls = Utility.urlpath + "register";
						progressDialog = ProgressDialog.show(Register.this, "",
								"Loading...");
						Log.i("url isssss", "" + urls);
						// The URL travels as the task parameter and is read back as params[0].
						new RegisterTask().execute(urls);
					} else {
						Toast.makeText(getApplicationContext(),
								"Please enter all the fields", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					noInternet().show();
				}
			}
		});

		footerBlock();
	}

	/**
	 * Reads the register reply: msgid "1" saved, "2" the email belongs to another user, anything
	 * else failed. A saved update is written to the preferences.
	 */
	private void parsejson(String result) {

		String msg = "";
		JSONObject object, jasonobjext;
		try {
			object = new JSONObject(result);
			jasonobjext = object.getJSONObject("Users");
			// Sets the id field that onPostExecute checks; a parse error leaves it at its earlier
			// value.
			id = jasonobjext.getString("msgid");
			msg = jasonobjext.getString("message");
			if (id.equals("1")) {
				// Only an update is mirrored into the preferences, using the values read from the
				// form at submit time.
				if (type.equals("update")) {
					SharedPreferences.Editor prefEditor = pref.edit();
					prefEditor.putString("name", name);
					prefEditor.putString("email", email);
					prefEditor.putString("school", school);
					prefEditor.commit();
					Toast.makeText(getApplicationContext(), "Profile Updated",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Registered Successfully", Toast.LENGTH_SHORT).show();
				}
			} else if (id.equals("2")) {
				Toast.makeText(getApplicationContext(), "Email already exists",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "Registration Failed",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}

	}

	/**
	 * Posts the form to register; a new account is an instructor, an update keeps the ltype user
	 * type and sends the saved userid.
	 */
	private class RegisterTask extends AsyncTask<String, String, Void> {

		@Override
		protected Void doInBackground(String... params) {

			try {
				// A fresh list is built on each run, so pairs from an earlier submit are not
				// carried over.
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("name", name));
				nameValuePairs.add(new BasicNameValuePair("email", email));
				nameValuePairs.add(new BasicNameValuePair("password", password));
				nameValuePairs.add(new BasicNameValuePair("school", school));
				// An update sends the caller's ltype as usertype plus type and userid; a new
				// account is always posted as an instructor.
				if (type.equals("update")) {
					nameValuePairs.add(new BasicNameValuePair("usertype", ltype));
					nameValuePairs.add(new BasicNameValuePair("type", type));
					nameValuePairs.add(new BasicNameValuePair("userid", userid));
				} else {
					nameValuePairs.add(new BasicNameValuePair("usertype", "instructor"));
				}
				// Logs only the first pair, the name.
				Log.e("", "nameValuePairs::::" + nameValuePairs.get(0));

				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// If the request failed, is is not replaced and reading it throws; nothing is
			// published, so parsejson is not called and id keeps its earlier value.
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				result = sb.toString();
				Log.e(":::", "result::;" + result);
				// Delivers the body to onProgressUpdate on the UI thread, which runs before
				// onPostExecute.
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		@Override
		public void onProgressUpdate(String... values) {
			parsejson(values[0]);
		}

		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// On success the screen returns to the one that opened it.
			if (id.equals("1")) {
				finish();
			}
		}

	}

}
