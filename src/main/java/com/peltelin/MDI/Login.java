/*
 * Signs users in and handles forgotten-password requests, sending each user to the student or
 * instructor home according to usertype. onCreate opens a home screen at once when preferences
 * already hold a userid, then wires the buttons. A login click runs LoginTask, which posts email,
 * password and the Firebase token. parsejson handles the reply on the UI thread and saves the
 * account into preferences, and onPostExecute then acts on the id and usertype it set. The forgot
 * link opens a dialog whose send button runs SendMailTask, and parseemailxml turns that reply into
 * a toast.
 */
package com.peltelin.MDI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import org.w3c.dom.Document;

public class Login extends ActivityHelper {

	private Button login, signup, back;

	private EditText email_edittext, password_edittext;
	private Configuration config;
	private Intent intent;
	/**
	 * id holds the last msgid read from a login or mail reply and picks the branch in
	 * LoginTask.onPostExecute; result is the last reply text.
	 */
	private String email, password, result = "", id = "" ;
	private SharedPreferences preferences;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private ProgressDialog progressDialog;
	private TextView forgot;
	private Dialog dialog;
	private String urls;
	/**
	 * usertype starts from preferences and is overwritten by a successful login reply; ltype comes
	 * from the launching intent's extras.
	 */
	private String usertype, ltype = "";
	private Document doc;
	/**
	 * Reply stream shared by both tasks; each sets it when its request succeeds and closes it
	 * after reading.
	 */
	private InputStream is;
	private String usrtype;
	private String forgotemail;
	private String userid;
	private HttpPost httppost;
	private String deviceid;
	private String transactionid;
	private String uniqueId;

	@Override
	public void onBackPressed() {
		// Back calls quitapp() in place of the default back navigation.
		quitapp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();
		setContentView(R.layout.login);
		
		Bundle extras = getIntent().getExtras();
        if(extras != null){
            ltype = extras.getString("ltype");
        }

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		userid = preferences.getString("userid", "");
		usertype = preferences.getString("usertype", "");
		// A stored userid counts as signed in. onCreate does not return after starting the home
		// screen, so the rest of the setup still runs. A usertype other than student or instructor
		// opens nothing.
		if (!userid.equals("")) {
			if (usertype.equals("student")) {
				intent = new Intent(Login.this,
						Studenthomepage.class);
				startActivity(intent);
			} else if (usertype.equals("instructor")) {
				intent = new Intent(Login.this,
						instructorhome.class);
				startActivity(intent);
			}
			
		}

		email_edittext = (EditText) findViewById(R.id.txtEmail);
		password_edittext = (EditText) findViewById(R.id.txtPassword);
		forgot = (TextView) findViewById(R.id.forgot);
		login = (Button) findViewById(R.id.login);
		signup = (Button) findViewById(R.id.register);
		back = (Button) findViewById(R.id.back);
		
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(Login.this.getApplicationContext(), NewHome.class);
				startActivity(intent);
			}
		});

		forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Login.this.haveNetworkConnection()) {
					popup();
				} else {
					noInternet().show();
				}

			}
		});

		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (Login.this.haveNetworkConnection()) {
					// GEt user entered values in username & password
					email = email_edittext.getText().toString();
					password = password_edittext.getText().toString();
					// Check if values are empty

					if (!email.equals("") && !password.equals("")) {
						urls = Utility.urlpath + "login";
						progressDialog = ProgressDialog.show(Login.this,
								"Authenticating user account", "Loading...");
						Log.i("url isssss", "" + urls);
						// The Firebase registration token is sent as deviceid with the login
						// request.
						uniqueId = FirebaseInstanceId.getInstance().getToken();
						Log.i("The device id is", "" + uniqueId);

						// urls is passed as params[0]; the task reads email, password and uniqueId
						// from the fields set just above.
						new LoginTask().execute(Login.this.urls);

					} else {
						Toast.makeText(getApplicationContext(),
								"Please enter both the fields", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					noInternet().show();
				}
			}
		});
		signup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent intent1 = new Intent(
						com.peltelin.MDI.Login.this, Register.class);
				startActivity(intent1);

			}
		});
		
		PrefEdit("pref__footer", "footer__home");
		footerBlock();	

	}
	
	/**
	 * Reads a reply shaped as an email object holding msgid and message. msgid 0, 1 and 2 each
	 * show their own toast, and any other value shows nothing. A JSON error is only logged. It
	 * also sets id, which LoginTask.onPreExecute clears before the next login.
	 */
	private void parseemailxml(String result2) {
		
		String msg = "";
		JSONObject object, jasonobjext;

		try {
			object = new JSONObject(result2);
			jasonobjext = object.getJSONObject("email");
			id = jasonobjext.getString("msgid");
			msg = jasonobjext.getString("message");

			if (id.equals("0")) {

				Toast.makeText(this, "Email sending failed",Toast.LENGTH_LONG).show();
			}else if(id.equals("1")){
				
				Toast.makeText(this, "Email successfully sent pls check",Toast.LENGTH_LONG).show();
			}else if(id.equals("2")){
				
				Toast.makeText(this, "Please check,email not exist",Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}

	}

	/**
	 * Posts forgotemail to the URL in params[0]; the reply reaches parseemailxml through
	 * onProgressUpdate, and the spinner closes in onPostExecute.
	 */
	private class SendMailTask extends AsyncTask<String, String, Void> {

		@Override
		protected Void doInBackground(String... params) {

			try {
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("email", forgotemail));

				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// If the request failed, is keeps its earlier value or stays null. With null the
			// reader construction throws, publishProgress is never reached, and no toast appears;
			// only the spinner closes.
			try {
				// The mail reply is decoded as ISO-8859-1, while the login reply is read as UTF-8.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				result = sb.toString();
				// publishProgress runs parseemailxml on the UI thread, where toasts can be shown.
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		@Override
		public void onProgressUpdate(String... values) {
			parseemailxml(values[0]);
		}

		protected void onPostExecute(Void result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}

		
	}

	/**
	 * Builds a new forgot-password dialog on each call and shows it before looking up its views.
	 */
	private void popup() {
		// custom dialog
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.forgotpassword);

		dialog.show();

		final ImageView clsbtn = (ImageView) dialog.findViewById(R.id.close);
		final EditText emailField = (EditText) dialog
				.findViewById(com.google.android.gms.R.id.email);				
		
		final Button send = (Button) dialog.findViewById(R.id.submit);

		clsbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the input is checked, so an empty email shows a toast
				// and the user has to open the dialog again.
				dialog.dismiss();
				if (Login.this.haveNetworkConnection()) {
					forgotemail = emailField.getText().toString();
					if (forgotemail.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Please enter both the fields",
								Toast.LENGTH_SHORT).show();
					} else {

						urls = Utility.urlpath + "forgotpwd";
						progressDialog = ProgressDialog.show(Login.this, "",
								"Sending mail");
						new SendMailTask().execute(urls);

					}

				} else {
					noInternet().show();
				}

			}
		});

	}
	/**
	 * Parses a reply shaped as a Users object with msgid, message and, on success, a data array;
	 * only its first element is read. On msgid 1 seven account values are committed to
	 * preferences, including the userid, usertype and email keys that onCreate and the message
	 * board read back. Any other msgid shows Authentication Failed here. A JSON error is only
	 * logged and leaves id as already set.
	 */
	private void parsejson(String result) {
		
		String msg = "";
		JSONObject object, jasonobjext;
		JSONArray jarray;
		try {
			object = new JSONObject(result);
			jasonobjext = object.getJSONObject("Users");
			id = jasonobjext.getString("msgid");
			msg = jasonobjext.getString("message");
			if (id.equals("1")) {
				
				jarray = jasonobjext.getJSONArray("data");
				
				Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT)
						.show();
				String name = jarray.getJSONObject(0).getString("name").toString();
				String email = jarray.getJSONObject(0).getString("email").toString();
				userid = jarray.getJSONObject(0).getString("userid").toString();				
				String school = jarray.getJSONObject(0).getString("school").toString();
				usertype = jarray.getJSONObject(0).getString("usertype").toString();
				deviceid = jarray.getJSONObject(0).getString("deviceid").toString();
				transactionid = jarray.getJSONObject(0).getString("transaction_id").toString();
				// Shared Preference to maintain login state
				SharedPreferences.Editor prefEditor = preferences.edit();
				prefEditor.putString("email", email);
				prefEditor.putString("userid",userid);
				prefEditor.putString("name", name);				
				prefEditor.putString("school",school);
				prefEditor.putString("deviceid",deviceid);
				prefEditor.putString("usertype",usertype);
				prefEditor.putString("transactionid",transactionid);
				// commit writes synchronously, so the values are stored before onPostExecute
				// starts the home screen.
				prefEditor.commit();
				
				ImageLoader imageloader = new ImageLoader(this);
				imageloader.clearCache();
				
				
			} else {
				Toast.makeText(getApplicationContext(), "Authentication Failed", Toast.LENGTH_SHORT).show();
				
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}

	}

	/**
	 * Posts the login form to params[0]; parsejson handles the reply on the UI thread through
	 * onProgressUpdate, and onPostExecute then opens a home screen or reports failure.
	 */
	private class LoginTask extends AsyncTask<String, String, Void> {

		@Override
		protected void onPreExecute() {
			// A failed request or reply must not find "1" left by an earlier login or mail request.
			id = "";
		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				Log.e("", "entered into tasK::::");
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("email", email));
				nameValuePairs.add(new BasicNameValuePair("password", password));
				// only the email pair is logged, never the password
				Log.e("", "nameValuePairs::::" + nameValuePairs.get(0));
				nameValuePairs.add(new BasicNameValuePair("deviceid", uniqueId));
				Log.i("The device id is",""+uniqueId);
				
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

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
				// publishProgress is called before doInBackground returns, so parsejson has set id
				// and usertype by the time onPostExecute reads them.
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

			// id is reset to "" in onPreExecute, so a failed request or a failed parse opens
			// nothing and is reported as a failed login.
			if (id.equals("1")) {
				
				Log.e("", "checking for student/instructor:::");				

				// usertype is the value parsejson just read; only instructors get userid passed as
				// an extra.
				if (usertype.equals("student")) {
					intent = new Intent(Login.this,
							Studenthomepage.class);
					startActivity(intent);
				} else if (usertype.equals("instructor")) {
					intent = new Intent(Login.this,
							instructorhome.class);
					intent.putExtra("userid", userid);
					startActivity(intent);
				}

			} else if (id.equals("")) {
				// Reached only for an empty id; an id such as 0 was already reported by parsejson,
				// so no second toast is shown for it.
				Toast.makeText(getApplicationContext(), "Authentication Failed", Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
