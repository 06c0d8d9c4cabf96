/*
 * Runs the parent's home screen with five buttons, two of which (Message Instructor and View
 * Report) need a student code. The code is read from the preferences and replaced by the launch
 * extras when they carry one. If it is still empty, the tap records the chosen item in
 * selectedLabel and opens a popup. The popup posts the entered code and the device token to
 * checkstudentcode on a background task. The reply is parsed on the UI thread into fields and
 * preferences, and onPostExecute then opens the chosen item through openSelected.
 */
package com.peltelin.MDI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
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

/**
 * Home of a parent: messages to the instructor, the drive log, the road test and the student's
 * report. The student code comes from the launch extras, else the preferences, else the student
 * code popup.
 */
public class Parenthomepage extends ActivityHelper {
	private Button messageButton, driveLogButton, taketestButton, viewreportButton, logoutButton;
	private Dialog dialog;
	private ProgressDialog progressDialog;
	private InputStream is;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs = null;
	/**
	 * idstat holds the msgid of the last lookup reply; it starts empty and is not reset before a
	 * new lookup.
	 */
	private String url = "", result, idstat = "";
	/**
	 * Shared between the click handlers, the background task and openSelected; selectedLabel
	 * carries the tapped item across the code lookup, and studentClassName is only filled by a
	 * lookup made on this screen.
	 */
	String studentCode, studentId, studentName, studentGroupName, studentClassName, enteredStudentCode, selectedLabel, deviceToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parenthome);

		messageButton = (Button) findViewById(R.id.student_message);
		driveLogButton = (Button) findViewById(R.id.student_log);
		taketestButton = (Button) findViewById(R.id.taketest);
		viewreportButton = (Button) findViewById(R.id.viewreport);
		logoutButton = (Button) findViewById(R.id.parentlogout);

		// These keys match the ones studentcodeparsejson writes, including the spelling
		// seletedgroupname, so a change to one side must be made on both.
		studentCode = getPref("studentcode");
		studentId = getPref("studentid");
		studentName = getPref("studentname");
		studentGroupName = getPref("seletedgroupname");

		// Only the role chooser's student code flow puts the code; the other callers put ltype alone.
		Bundle b = getIntent().getExtras();
		// Extras win only when they carry a code; the student id always comes from the
		// preferences.
		if (b != null && b.getString("studentcode") != null) {
			studentCode = b.getString("studentcode");
			studentName = b.getString("studentname");
			studentGroupName = b.getString("studentgroupname");
		}
		Log.i("student code is", "" + studentCode);

		messageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				selectedLabel = "Message Instructor";
				// An empty code sends the tap through the popup and the lookup first; otherwise
				// the item opens at once.
				if (studentCode.equals("")) {
					studentpopup();
				} else {
					openSelected();
				}
			}
		});

		driveLogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				// The drive log needs no student code, so it opens directly.
				Intent intentvalue = new Intent(Parenthomepage.this, DriveLogwithoutstudentcode.class);
				intentvalue.putExtra("usertype", "parent");
				startActivity(intentvalue);
			}
		});

		taketestButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				// The footer state is switched to footer__login before the test screen opens.
				PrefEdit("pref__footer", "footer__login");
				intent = new Intent(Parenthomepage.this, taketest.class);
				intent.putExtra("ltype", "parent");
				startActivity(intent);
			}
		});

		viewreportButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				selectedLabel = "View Report";
				if (studentCode.equals("")) {
					studentpopup();
				} else {
					openSelected();
				}
			}
		});

		logoutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				// Clears the preferences through clearPref, then returns to the role chooser.
				clearPref();
				intent = new Intent(Parenthomepage.this, InstructorOrStudent.class);
				startActivity(intent);
			}
		});

		// Marks the footer as home before footerBlock builds it.
		PrefEdit("pref__footer", "footer__home");
		footerBlock();
	}

	/**
	 * Opens the item the parent tapped, once the student code is known.
	 */
	private void openSelected() {
		// Only two labels are ever set, so any label other than Message Instructor means View
		// Report and opens the report screen.
		if (selectedLabel.equals("Message Instructor")) {
			Intent msgboard = new Intent(Parenthomepage.this, Student_msgboard.class);
			msgboard.putExtra("studentcode", studentCode);
			msgboard.putExtra("ltype", "parent");
			startActivity(msgboard);
		} else {
			Intent intentvalue = new Intent(Parenthomepage.this, Samplecode1.class);
			intentvalue.putExtra("studentid", studentId);
			intentvalue.putExtra("stucode", studentCode);
			intentvalue.putExtra("studentname", studentName);
			// Null unless a lookup on this screen filled it, since neither the preferences nor the
			// extras read in onCreate hold a class name.
			intentvalue.putExtra("classname", studentClassName);
			intentvalue.putExtra("groupname", studentGroupName);
			intentvalue.putExtra("type", "search");
			intentvalue.putExtra("ltype", "parent");
			startActivity(intentvalue);
		}
	}

	private void studentpopup() {
		dialog = new Dialog(Parenthomepage.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.studentpopup);
		dialog.show();
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		final EditText codeField = (EditText) dialog.findViewById(R.id.studentcode);
		Button submit = (Button) dialog.findViewById(R.id.submit);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				enteredStudentCode = codeField.getText().toString();
				if (!enteredStudentCode.equals("")) {
					url = Utility.urlpath + "checkstudentcode";
					Log.i("the url is", url);
					// The token is read on the UI thread before the task starts, because both the
					// post and the later preference save use this field.
					deviceToken = FirebaseInstanceId.getInstance().getToken();
					if (haveNetworkConnection()) {
						// Dismissed in onPostExecute once the reply has been handled.
						progressDialog = ProgressDialog.show(Parenthomepage.this, "", "Loading...");
						new StudentcodeASync().execute();
					} else {
						Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "Enter Your Student Code", Toast.LENGTH_SHORT).show();
				}
				// The popup closes on every submit, also for an empty code or no network, so a
				// retry needs another tap on the button.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Expects an AllInformation object with msgid. When msgid is "1", only the first entry of the
	 * Student, Class and Group arrays is read, the code becomes the server's identityname, and the
	 * student is saved to the preferences with usertype parent. A parse error only logs, leaving
	 * idstat at whatever it held before.
	 */
	private void studentcodeparsejson(String result) {
		try {
			JSONObject jArray = new JSONObject(result);
			JSONObject json = jArray.getJSONObject("AllInformation");
			idstat = json.getString("msgid");
			if (idstat.equals("1")) {
				JSONArray profiledata = json.getJSONArray("Student");
				studentId = profiledata.getJSONObject(0).getString("studentid").toString();
				studentName = profiledata.getJSONObject(0).getString("studentname").toString();
				studentCode = profiledata.getJSONObject(0).getString("identityname").toString();
				JSONArray classdata = json.getJSONArray("Class");
				String classEmail = classdata.getJSONObject(0).getString("email").toString();
				studentClassName = classdata.getJSONObject(0).getString("location").toString();
				JSONArray groupdata = json.getJSONArray("Group");
				studentGroupName = groupdata.getJSONObject(0).getString("groupname").toString();
				String userid = groupdata.getJSONObject(0).getString("userid").toString();
				// commit writes synchronously, so the saved student is in place before
				// onPostExecute opens the next screen.
				Editor editor1 = pref.edit();
				editor1.putString("studentid", studentId);
				editor1.putString("studentcode", studentCode);
				editor1.putString("email", classEmail);
				editor1.putString("seletedgroupname", studentGroupName);
				editor1.putString("studentname", studentName);
				editor1.putString("usertype", "parent");
				editor1.putString("userid", userid);
				editor1.putString("deviceid", deviceToken);
				editor1.commit();
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	private class StudentcodeASync extends AsyncTask<String, String, String> {

		/**
		 * Posts the entered code and device token as form fields and reads the whole body,
		 * appending each line plus a newline. If the connection fails, is is not replaced, reading
		 * it throws and nothing is published, so idstat keeps its earlier value.
		 */
		protected String doInBackground(String... params) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("studentcode", enteredStudentCode));
				nameValuePairs.add(new BasicNameValuePair("deviceid", deviceToken));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			//convert response to string
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
				// Hands the body to onProgressUpdate on the UI thread, which is queued ahead of
				// onPostExecute, so idstat is set before it is read there.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		public void onProgressUpdate(String... values) {
			studentcodeparsejson(values[0]);
		}

		protected void onPostExecute(String lResult) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Only msgid "1" opens the item; any other value, including the initial empty string,
			// shows the not-found message.
			if (idstat.equals("1")) {
				openSelected();
			} else {
				Toast.makeText(getApplicationContext(), "Student Record not Exist", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
