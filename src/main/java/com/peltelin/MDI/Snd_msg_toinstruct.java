/*
 * Lets a student or parent write a message and post it to the server's "sendmessage" endpoint,
 * then return to the matching home page when the server accepts it. onCreate gathers the inputs:
 * student code and login type from the intent extras, today's date, and the stored email. The
 * submit handler checks connectivity and a non-empty message, shows a progress dialog and starts
 * SndMsg. SndMsg posts the fields on a background thread and stores the reply's "msgid" in the
 * activity field messageId. Its onPostExecute reads messageId back on the UI thread and dismisses
 * the dialog.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

public class Snd_msg_toinstruct extends ActivityHelper {
	Button submitButton;
	EditText messageField;
	/**
	 * Set by the submit handler just before SndMsg starts, then read by the background thread.
	 */
	String messageText;
	String studentCode;
	String sendUrl;
	private InputStream inputStream;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private String response = "";
	private SharedPreferences preferences;
	private ProgressDialog progressDialog;
	/**
	 * messageId is written in doInBackground and read in showSendResult; only the string "1"
	 * counts as success.
	 */
	String email, messageId, loginType;
	/**
	 * Formatted once in onCreate, so every send from this screen carries the date the screen was
	 * created.
	 */
	String date;
	LinearLayout keyboardHideLayout;
	Button backButton;

	/**
	 * HIDE_NOT_ALWAYS hides the soft keyboard unless the user forced it open explicitly; the token
	 * comes from whichever view was touched.
	 */
	protected void hideKeyboard(View mEditText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.msg_instructor);
		messageField = (EditText) findViewById(R.id.instruct_msg);
		submitButton = (Button) findViewById(R.id.instruct_submit);
		keyboardHideLayout = (LinearLayout) findViewById(R.id.hde);
		backButton = (Button) findViewById(R.id.bck_btn);

		Bundle extras = getIntent().getExtras();
		// Without extras, studentCode and loginType stay null.
		if (extras != null) {
			studentCode = extras.getString("std_cde");
			loginType = extras.getString("ltype");
			Log.i("type is", "" + loginType);
		}
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The code is passed on under the key "studentcode", while this screen reads it
				// from "std_cde".
				Intent intent = new Intent(Snd_msg_toinstruct.this,
						Student_msgboard.class);
				intent.putExtra("ltype", loginType);
				intent.putExtra("studentcode", studentCode);
				startActivity(intent);

			}
		});
		keyboardHideLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(v); // Hide the keyboard

				// Returning false leaves the touch unconsumed, so the layout's other touch
				// handling still runs.
				return false;
			}
		});

		Calendar cal = Calendar.getInstance();
		// Day and month are two digits and the year four, so day 5 of month 3 gives "05-03-"
		// followed by the year.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		date = sdf.format(cal.getTime());
		System.out.println("Currrent Date Time : " + date);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// When no email is stored, the literal "email" is sent instead.
		email = preferences.getString("email", "email");
		Log.i("mail id", "" + email);

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (haveNetworkConnection()) {
					messageText = messageField.getText().toString();

					// Only an exactly empty string is rejected; a message of spaces is sent.
					if (messageText.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Enter a message", Toast.LENGTH_SHORT).show();
					} else {

						sendUrl = Utility.urlpath + "sendmessage";
						// Kept in a field so that SndMsg can dismiss it when the send finishes.
						progressDialog = ProgressDialog.show(
								Snd_msg_toinstruct.this, "Please wait",
								"Loading...");
						Log.i("url isssss", "" + sendUrl);

						new SndMsg().execute(sendUrl);

					}

				} else {
					noInternet().show();
				}

			}
		});

		footerBlock();

	}

	private class SndMsg extends AsyncTask<String, String, Void> {

		private JSONObject jsonObj;

		@Override
		protected void onPreExecute() {
			// A failed send must not find "1" left by an earlier success on this screen.
			messageId = "";
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				Log.e("", "entered into tasK::::");

				// The list is rebuilt on each send, so fields from an earlier send are never
				// resent.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("email", email));
				// Spaces are turned into "%20" before form encoding; for example "see you" reaches
				// the encoder as "see%20you".
				nameValuePairs.add(new BasicNameValuePair("message", messageText
						.replaceAll(" ", "%20")));
				nameValuePairs
						.add(new BasicNameValuePair("stud_code", studentCode));
				Log.i("The device id is", "" + studentCode);
				nameValuePairs.add(new BasicNameValuePair("usertype", loginType));
				nameValuePairs.add(new BasicNameValuePair("date", date));

				Log.e("", "nameValuePairs::::" + nameValuePairs);

				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// This local shadows the String field response, which is set below from the body
				// text.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();

			} catch (Exception e) {

				// On failure inputStream is not reassigned. On a first send it is still null, so
				// the read below throws, its catch logs the error, and messageId stays "".
				Log.e("log_tag", "Error in http connection " + e.toString());
				

			}
			try {

				// Every line gets "\n" appended, so the reply string ends with a newline, which
				// JSONObject accepts.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();
				response = sb.toString();
				Log.e(":::", "result::;" + response);

				try {
					// The reply must be a JSON object with a "msgid" key; getString also turns a
					// numeric 1 into "1".
					jsonObj = new JSONObject(response);
					// messageId is overwritten only on a parsed reply; otherwise it stays "" from
					// onPreExecute.
					messageId = jsonObj.getString("msgid");
					Log.i("status is", "" + messageId);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The reply goes to onProgressUpdate, which does nothing with it.
				publishProgress(response);
			} catch (Exception e) {

				Log.e("log_tag", "Error converting result " + e.toString());
				
			}
			return null;
		}

		public void onProgressUpdate(String... values) {

		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground returns, so showing toasts and starting
			// activities is allowed here.
			showSendResult(result);
		}

		protected void showSendResult(Void result) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Any value other than "1", including "" after a network or parse failure, is shown
			// as "Invalid mail".
			if ("1".equals(messageId)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Message sent", Toast.LENGTH_LONG);
				toast.show();
				Intent intent = null;
				// Any login type other than "student" leads to the parent home page.
				if (loginType.equals("student")) {
					intent = new Intent(Snd_msg_toinstruct.this,
							Studenthomepage.class);
				} else {
					intent = new Intent(Snd_msg_toinstruct.this,
							Parenthomepage.class);
				}

				startActivity(intent);
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Invalid mail", Toast.LENGTH_LONG);
				toast.show();
			}

		}
	}

}
