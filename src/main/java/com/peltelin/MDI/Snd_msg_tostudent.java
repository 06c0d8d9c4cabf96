/*
 * Lets an instructor choose a student code and send that student a message through the server's
 * "sendstudentmessage" endpoint. onCreate reads the user id and email from preferences and starts
 * Getingstudentcodes. That task downloads the instructor's student list on a background thread,
 * appends each code to studentCodes, and then binds the codes to the autocomplete field on the UI
 * thread. The submit handler needs a student code and a message, then shows a progress dialog and
 * starts SndMsg. SndMsg posts both with the email and date and records the reply's "msgid" in
 * messageId. A "1" opens the instructor home page; any other value shows "Wrong Student code".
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import java.util.HashMap;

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

public class Snd_msg_tostudent extends ActivityHelper {
	Button submitButton;
	EditText messageField;
	AutoCompleteTextView studentCodeField;
	/**
	 * Set by the submit handler before SndMsg starts, then read on its background thread.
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
	 * userId becomes the instructorid value of the student list URL; messageId carries the send
	 * result from the background thread to showSendResult.
	 */
	String email, messageId, loginType, userId;
	/**
	 * Formatted once in onCreate as day-month-year, so each send carries the screen's creation
	 * date.
	 */
	String date;
	LinearLayout keyboardHideLayout;
	Button backButton;
	String studentInfoUrl;
	private JSONObject studentsJson;
	String extraStudentCode;
	private String id = "";
	ArrayList<HashMap<String, String>> studentRecords = new ArrayList<HashMap<String, String>>();
	ArrayList<String> studentNameList = new ArrayList<String>();
	/**
	 * Filled by Getingstudentcodes on its background thread and appended to, never cleared; the
	 * adapter reads it only after that task finishes.
	 */
	ArrayList<String> studentCodes = new ArrayList<String>();
	HashMap<String, ArrayList<String>> groupedStudents = new HashMap<String, ArrayList<String>>();

	/**
	 * The adapter wraps studentCodes, so the field suggests whatever codes the load collected,
	 * none if it failed.
	 */
	private void addAdapterToViews() {
		ArrayAdapter<String> stringAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, studentCodes);
		stringAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		studentCodeField.setAdapter(stringAdapter);
	}

	/**
	 * HIDE_NOT_ALWAYS hides the keyboard unless it was forced open; the token comes from the
	 * touched view.
	 */
	protected void hideKeyboard(View mEditText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_tostudent);
		studentCodeField = (AutoCompleteTextView) findViewById(R.id.stu_ntcode);
		messageField = (EditText) findViewById(R.id.stu_ntmsg);
		submitButton = (Button) findViewById(R.id.stu_ntsubmit);
		keyboardHideLayout = (LinearLayout) findViewById(R.id.hde);
		backButton = (Button) findViewById(R.id.bck_btn);

		keyboardHideLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard(v); // Hide the keyboard

				// Returning false leaves the touch unconsumed, so other handling still runs.
				return false;
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Returns to the instructor message board without passing any extras.
				Intent intent = new Intent(Snd_msg_tostudent.this,
						Instruct_msgboard.class);
				startActivity(intent);

			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			extraStudentCode = extras.getString("studentcode");
			loginType = extras.getString("ltype");
			Log.i("type is", "" + loginType);
		}
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		date = sdf.format(cal.getTime());
		System.out.println("Currrent Date Time : " + date);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults are "email" for a missing email and "" for a missing user id. An empty id
		// leaves the list URL ending in "instructorid=".
		email = preferences.getString("email", "email");
		userId = preferences.getString("userid", "");
		Log.i("mail id", "" + userId);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (haveNetworkConnection()) {
					studentCode = studentCodeField.getText().toString();
					messageText = messageField.getText().toString();

					// Both fields must be non-empty. The code is not checked against the loaded
					// list, so the server decides whether it is valid.
					if (messageText.equals("") || studentCode.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Please Enter Both Fields",
								Toast.LENGTH_SHORT).show();
					} else {

						sendUrl = Utility.urlpath + "sendstudentmessage";
						// Stored in a field so SndMsg can dismiss it from onPostExecute.
						progressDialog = ProgressDialog.show(
								Snd_msg_tostudent.this, "Please wait",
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
		// The student list is requested once, on creation; if there is no connection then, the
		// field offers no suggestions on this screen.
		if (haveNetworkConnection()) {
			// userId is joined to the URL as-is, without encoding.
			studentInfoUrl = Utility.urlpath + "getstudentinfo&instructorid="
					+ userId;
			Log.i("the url is", studentInfoUrl);
			new Getingstudentcodes().execute();
		} else {
			noInternet().show();
		}

	}

	/**
	 * Posts four form fields to the URL in params[0]. On the UI thread it turns the reply's
	 * "msgid" into either navigation or an error toast.
	 */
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

				// Rebuilt on each send so fields from earlier sends never carry over.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();

				// Spaces in the code and the message become "%20" before form encoding; for
				// example "A 12" becomes "A%2012".
				nameValuePairs.add(new BasicNameValuePair("stud_code",
						studentCode.replaceAll(" ", "%20")));
				nameValuePairs.add(new BasicNameValuePair("message", messageText
						.replaceAll(" ", "%20")));
				nameValuePairs.add(new BasicNameValuePair("email", email));
				nameValuePairs.add(new BasicNameValuePair("date", date));

				Log.e("", "nameValuePairs::::" + nameValuePairs);

				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// This local shadows the String field response, which is filled from the body
				// below.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();

			} catch (Exception e) {

				// When the request fails, inputStream is not reassigned. On a first send it is
				// null, so the read below throws and is caught, and messageId stays "" from
				// onPreExecute.
				Log.e("log_tag", "Error in http connection " + e.toString());
				

			}
			try {

				// Each line gets "\n" appended, so the text ends with a newline, which JSONObject
				// accepts.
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
					jsonObj = new JSONObject(response);
					// Requires a "msgid" key; getString also turns a numeric 1 into "1". If
					// parsing fails, messageId keeps its "" from onPreExecute.
					messageId = jsonObj.getString("msgid");
					Log.i("status is", "" + messageId);
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sends the reply to onProgressUpdate, which ignores it.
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
			showSendResult(result);
		}

		protected void showSendResult(Void result) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Any value other than "1", including "" after a failed request or parse, leads to the
			// error toast.
			if ("1".equals(messageId)) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Message sent", Toast.LENGTH_LONG);
				toast.show();
				Intent intent = new Intent(Snd_msg_tostudent.this,
						instructorhome.class);
				startActivity(intent);
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Wrong Student code", Toast.LENGTH_LONG);
				toast.show();
			}

		}
	}

	/**
	 * Loads the instructor's student codes. The progress dialog opens before the fetch, and the
	 * adapter is attached once the fetch ends.
	 */
	class Getingstudentcodes extends AsyncTask<Void, Void, Void> {
		ProgressDialog loadingDialog;

		@Override
		protected Void doInBackground(Void... arg0) {
			return fetchStudentCodes(arg0);
		}

		protected Void fetchStudentCodes(Void... arg0) {
			HttpHandler sh = new HttpHandler();
			// A null result is treated below as a failed request.
			String jsonStr = sh.makeServiceCall(studentInfoUrl);

			Log.e("url", "Response from url: " + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Expects an array under "get_studentinfo" holding objects with a
					// "studentcode"; for example [{"studentcode":"A1"},{"studentcode":"B2"}] adds
					// "A1" then "B2".
					JSONArray contacts = jsonObj
							.getJSONArray("get_studentinfo");
					for (int i = 0; i < contacts.length(); i++) {
						JSONObject c = contacts.getJSONObject(i);
						String std_code = c.getString("studentcode");
						// Codes added before a later parse error stay in the list and still appear
						// as suggestions.
						studentCodes.add(std_code);

					}
				} catch (final JSONException e) {
					Log.e("url", "Json parsing error: " + e.getMessage());
					// This runs on the background thread, so the toast is posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
									"No Students", Toast.LENGTH_LONG).show();
						}
					});

				}
			} else {
				Log.e("url", "Couldn't get json from server.");
				// Also posted to the UI thread, since the toast cannot be shown from the
				// background thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"We are sorry that you are experiencing an issue using Roadwise."
										+ "Please try later or contact our Technical Support Team at support@roadwise.example "
										+ "to report the troubles you are having.",
								Toast.LENGTH_LONG).show();
					}
				});

			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			loadingDialog = new ProgressDialog(Snd_msg_tostudent.this);
			loadingDialog.setMessage("Loading...");
			loadingDialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			onLoadFinished(result);
		}

		/**
		 * The adapter is attached even when the load failed, so the field then offers no
		 * suggestions or only the codes read before the error.
		 */
		protected void onLoadFinished(Void result) {
			loadingDialog.dismiss();
			addAdapterToViews();
		}
	}

}
