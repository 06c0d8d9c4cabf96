/*
 * Runs the student home screen. onCreate counts launches and may ask for a rating, loads the
 * stored login data and student code, wires each menu entry to another screen, and starts an
 * in-app billing helper whose inventory and purchase callbacks set isPremium and can open the
 * student-code popup. Server calls run in AsyncTask subclasses that post a form to the shared url
 * field and read the reply in doInBackground. Each task hands the text to a parse method through
 * publishProgress, so parsing runs on the UI thread before onPostExecute. onPostExecute then acts
 * on the status string that parsing left in idstat or paymentStatus. Request inputs, the target
 * url and parsed results are all activity fields, so url must be assigned before execute, and
 * concurrent tasks read and write the same fields.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;
import com.mydrivinginstructors.util.IabHelper;
import com.mydrivinginstructors.util.IabResult;
import com.mydrivinginstructors.util.Inventory;
import com.mydrivinginstructors.util.Purchase;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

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
 * Calls quitapp, PrefEdit, footerBlock, SetupAds and haveNetworkConnection, which are not declared
 * here and so are inherited through ActivityHelper.
 */
public class studenthome extends ActivityHelper {
	TextView studentMessageView,studentLogView;
	private Button addgroup;
	Configuration config;
	private Button back, updatgroup;
	private TextView name_txview, school_txview, drivingvideos, taketest,aboutus,logout,editprofile,upgradeaccount,studentconnect,nxtdrivelesson,viewreport;
	String email, studentName, studentGroupName;
	private ImageView imageview;
	private Intent intent;
	private ProgressDialog progressDialog;
	private InputStream is;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private String result;
	private SharedPreferences preferences;
	private CategoriesListAdapterChat listAdapterchat;
	private static final int DATE_DIALOG_ID_1 = 1;
	private String classid,thumb,userid,school,name;
	/**
	 * url is read by whichever AsyncTask runs next, inside doInBackground, so every caller assigns
	 * it right before calling execute.
	 */
	private String url = "", location = "", classdate = "", groupid = "";
	/**
	 * idstat holds the msgid of the last parsed lesson or student reply and is compared against
	 * "1" and "2". type stays "search" and is passed on to Samplecode1 unchanged.
	 */
	private  String idstat = "",studentcode = "",studentname = "",entryStudentCode = "",type="search",userType = "",transactionId = "";
	private Dialog dialog;
	// to take group names
	private ArrayList<String> groups = new ArrayList<String>();
	private ArrayList<String> groupdate = new ArrayList<String>();
	ListView listView;
	private String[] Dates = new String[2];
	private String date_str = "";
	private Button picker;
	private TextView nogroups;
	private LinearLayout noservice;
	private Boolean flag;
	private String[][] groupdata;
	private int posit;
	private Calendar cal;
	private int mDay_1;
	private int mMonth_1;
	private int mYear_1;
	private String studentid = "", seletedgroupname = "";
	private static final int MINUTE_INTERVAL = 15;
	private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
	/**
	 * Set by the inventory query or by a finished purchase; the studentconnect listener opens the
	 * code popup when it is true and starts the purchase flow otherwise.
	 */
	boolean isPremium = false;
	boolean hasSubscription = false;
		IabHelper iabHelper;
		Purchase purchase;
		/**
		 * Filled with the formatted price of the "student" SKU once the inventory query succeeds,
		 * and later sent as the payment amount.
		 */
		String skuPrice = "";
		String priceLogValue = "";
		/**
		 * Filled by studentcodepaymentjson. paymentStatus starts as "", so onPaymentResult shows
		 * its failure toast when no reply was parsed.
		 */
		String paymentAmount,paymentStatus = "",payerStudentId = "";
	@Override
	public void onBackPressed() {
		// Back always goes through ActivityHelper's quitapp instead of the default finish.
		quitapp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = this.getResources().getConfiguration();
		setContentView(R.layout.newstudenthome);
		// The counter is incremented and committed before it is read back below, so the first
		// launch reads 1, never 0.
		SharedPreferences settings2 = getSharedPreferences("appusedcount", MODE_PRIVATE);
		SharedPreferences.Editor editor2 = settings2.edit();
		editor2.putInt("counter", settings2.getInt("counter", 0) + 1);
		editor2.commit();
		
		Log.e("", "entered into student home::::");
		int i = getSharedPreferences("appusedcount", MODE_PRIVATE).getInt("counter", 0);
		int rate = getSharedPreferences("appcount", MODE_PRIVATE).getInt("locked", -1);
		Log.i("convert in student home", i + "");
		String str_count = Integer.toString(i);
		// The rating prompt appears on launches 10, 20, 30 and so on while the "locked" flag in
		// "appcount" is still -1. Once "Rate it" stores 1, this test never passes again. The i !=
		// 0 guard keeps a zero counter from matching i % 10 == 0.
		if (i != 0 && i % 10 == 0 && rate == -1) {
			AskForRating(i);
		} 
		
		// Login data lives in the default preferences; the logout entry clears this whole file.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		userid = preferences.getString("userid", "");
		userType = preferences.getString("usertype", "");
		transactionId = preferences.getString("transactionid", "");
		entryStudentCode = preferences.getString("entrstudentcode", "");
		Log.i("Student code is", userType + "");
		Bundle bundle = getIntent().getExtras();

		// Extras are optional. Without them, email, studentName and studentGroupName stay null and
		// are forwarded as null extras to NextDriveLesson.
		if (bundle != null) {
			email = bundle.getString("email");
			studentName = bundle.getString("studentname");
			studentGroupName = bundle.getString("studentgroupname");
			Log.e("", "studentcode in drive lesson" + userType);

		}
		drivingvideos = (TextView) findViewById(R.id.drivingvideos);
		taketest = (TextView) findViewById(R.id.taketest);
		upgradeaccount = (TextView) findViewById(R.id.upgradeaccount);
		editprofile = (TextView) findViewById(R.id.editprofile);
		aboutus = (TextView) findViewById(R.id.drivingaboutus);
		logout = (TextView) findViewById(R.id.studentloogout);
		studentconnect = (TextView)findViewById(R.id.studentconnect);
		nxtdrivelesson = (TextView)findViewById(R.id.nxtdrivetime);
		viewreport = (TextView)findViewById(R.id.viewreport);
		studentLogView=(TextView)findViewById(R.id.student_log);
		studentMessageView=(TextView)findViewById(R.id.student_message);
		studentMessageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(studenthome.this,Student_msgboard.class);
				intent.putExtra("studentcode",entryStudentCode);
				intent.putExtra("ltype","student");
				startActivity(intent);
			}
		});
	studentLogView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(studenthome.this,StudentDriveLog.class);
			intent.putExtra("studentcode",entryStudentCode);
			intent.putExtra("usertype",userType);
			startActivity(intent);
		}
	});
	
	
	
	
	// The connect entry is hidden at start; its listener below still picks the popup or the
	// purchase flow from isPremium when it fires.
	studentconnect.setVisibility(View.GONE);
	 		
		studentconnect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                 PrefEdit("pref__footer","footer__login");
                 
                 if (isPremium) {
                 	studentpopup();
				}else{
					
                 	Log.d("MDI", "Launching purchase flow for first video.");
                 		
                 	// Clicks are delivered only after onCreate returns, and iabHelper is assigned
                 	// further down in onCreate, so it is normally set by the time this runs.
                 	if(iabHelper != null)
            	    {
            	    	try
            	    	{
            	    		// The result of this flow comes back through onActivityResult, which
            	    		// passes it to iabHelper so that purchaseListener is called.
            	    		iabHelper.launchPurchaseFlow(studenthome.this, "student", 10001,
                            		purchaseListener, "");
            	    	}
            	    	catch(IllegalStateException e)
            	    	{
            	    		// launchPurchaseFlow throws IllegalStateException while the helper
            	    		// considers another async operation in progress. flagEndAsync clears
            	    		// that state so a later tap can start the flow.
            	    		Toast.makeText(getApplicationContext(), "Please retry in a few seconds." , Toast.LENGTH_SHORT).show();
            	    		iabHelper.flagEndAsync();
            	    	}
            	    }
            	    else
            	    	logError("Please buy to get next level");
				}
             	  
                 Log.e("", "upgradeaccount::::::");   
			}
		});
	
		Log.e("", "key taken----------");
		  Log.d("MDI", "Creating IAB helper.");
			iabHelper = new IabHelper(studenthome.this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
			// Clears any in-progress async state on the new helper before setup begins.
			iabHelper.flagEndAsync();
			// enable debug logging (for a production application, you should set this to false).
	    	iabHelper.enableDebugLogging(true);
				    	
	    	  Log.d("MDI", "Starting setup.");
				// Setup is asynchronous. Only after it succeeds is the inventory queried, with SKU
				// details requested for "student" so that inventoryListener can read its price.
				iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				
				@Override
				public void onIabSetupFinished(IabResult result) {
					 Log.d("MDI", "Setup finished.");
					 if (!result.isSuccess()) {
	    					// Oh noes, there was a problem.
								logError("Problem setting up in-app billing: " + result);
	    					return;
	    				}
					 Log.d("MDI", "Setup successful. Querying inventory.");
					  ArrayList<String> additionalSkuList = new ArrayList<String>();
						additionalSkuList.add("student");
						// The true argument asks for SKU details, not just owned purchases; the
						// "student" entry in the extra list is what makes getSkuDetails("student")
						// available later.
						iabHelper.queryInventoryAsync(true, additionalSkuList, inventoryListener);
				}
			});
	    	
	
		drivingvideos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PrefEdit("pref__footer","footer__home");
				intent = new Intent(studenthome.this, InAppHome.class);
				startActivity(intent);

			}
		});

		taketest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefEdit("pref__footer","footer__login");
				Log.e("", "Take Test::::::");
				intent = new Intent(studenthome.this, taketest.class);
				intent.putExtra("ltype", "student");
				startActivity(intent);
			}
		});
		upgradeaccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefEdit("pref__footer","footer__aboutus");
				if(iabHelper != null)
        	    {try
        	    {
        	    	iabHelper.launchPurchaseFlow(studenthome.this, "student", 10001,
                    
                    purchaseListener, "");
        	    } catch (IllegalStateException e) {
        	    	 Toast.makeText(getApplicationContext(), "Please retry in a few seconds." , Toast.LENGTH_SHORT).show();
        	    	 iabHelper.flagEndAsync();
        	    }
        	    }
        	    else
        	    	logError("Please buy to get next level");
			}
		});
		editprofile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(studenthome.this, Register.class);
				intent.putExtra("edittype","edit");
				intent.putExtra("type","update");
				intent.putExtra("ltype", "student");
				startActivity(intent);

			}
		});

		aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefEdit("pref__footer","footer__aboutus");
				intent = new Intent(studenthome.this, Aboutus.class);
				startActivity(intent);

			}
		});
		// next drive lesson
		nxtdrivelesson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefEdit("pref__footer","footer__home");
				intent = new Intent(studenthome.this, NextDriveLesson.class);
				intent.putExtra("studentcode", entryStudentCode);
				intent.putExtra("studentname", studentName);
				intent.putExtra("studentgroupname", studentGroupName);
				intent.putExtra("usertype", userType);
				startActivity(intent);
			}
		});
		// View Report

		viewreport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The report lookup uses the code stored at login and shows no progress dialog of
				// its own. onStudentCodeResult still calls dismiss on whatever dialog the field
				// holds.
				if (!entryStudentCode.equals("")) {
					studentcode = entryStudentCode;
					url = Utility.urlpath + "checkstudentcode";
					// A new task instance is created on each tap because an AsyncTask can be
					// executed only once.
					new StudentcodeASync().execute(new String[0]);

				} else {
					Toast.makeText(getApplicationContext(), "Please enter the studentcode", Toast.LENGTH_SHORT).show();
				}
			}
		});

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				  // Clearing the default preferences removes userid, usertype, transactionid and
				  // entrstudentcode together, so the next student home starts with an empty stored
				  // code.
				  SharedPreferences.Editor editor = preferences.edit();
					editor.clear();
					editor.commit();
				intent = new Intent(studenthome.this, InstructorOrStudent.class);
				startActivity(intent);

			}
		});
		// The footer key is set to home after the listeners are wired and just before footerBlock
		// and SetupAds run.
		PrefEdit("pref__footer","footer__home");
		footerBlock();
		SetupAds();

	}
	
	 /**
	  * "Rate it" stores locked=1 in "appcount", which stops future prompts, and opens the store
	  * page. "Not now" only dismisses, so the prompt returns at the next multiple of ten launches.
	  * The times argument is not read.
	  */
	 private void AskForRating(int times) {        
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);            
		   builder.setTitle("Please Rate Us");
		   builder.setMessage("Thanks for using the application. If you like My Drive Guru please rate us! Your feedback is important to us!");
		   
		   builder.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {                    
		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		         getSharedPreferences("appcount", MODE_PRIVATE).edit().putInt("locked", 1).commit();
		         Intent intent = new Intent(Intent.ACTION_VIEW);                 
		         intent.setData(Uri.parse("market://details?id=com.mydrivinginstructors.MDIFree"));                  
		         startActivity(intent);
		      }
		   });
		   
		   builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {                     
		      @Override
		      public void onClick(DialogInterface dialog, int which) {
		         dialog.dismiss();
		      }
		   });
		   
		   builder.show();
		}

	/* Json parsing of the lesson list */
	private void lessonparsejson(String response) {
		
		try {
			// Expects {"Lessons":{"msgid":..., "data":[{"datentime":..., "groupname":...}]}}. If
			// the text is not valid JSON or lacks "Lessons", the exception is caught before idstat
			// or the lists change, and both keep their earlier values.
			JSONObject jObjMain = new JSONObject(response);
			JSONObject jObj = jObjMain.getJSONObject("Lessons");
			idstat = jObj.getString("msgid");
			// The lists are replaced, not cleared, on each parse. An adapter built from an earlier
			// reply keeps its own old lists, and onLessonsResult builds a new adapter from the new
			// ones.
			lessonSlots = new ArrayList<String>();
			lessonNames = new ArrayList<String>();
			lessonDateTimes = new ArrayList<String>();
			lessonExtras = new ArrayList<String>();
			lessonGroupNames = new ArrayList<String>();
			if (idstat.equals("1")) {

				// Only date-time and group name are collected, appended in pairs so that index i
				// in both lists describes the same lesson.
				JSONArray jArray = jObj.getJSONArray("data");
				for (int i = 0; i < jArray.length(); i++) {
					lessonDateTimes.add(jArray.getJSONObject(i).getString("datentime").toString());
					lessonGroupNames.add(jArray.getJSONObject(i).getString("groupname").toString());
					

				}

			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}

	}
	
	
	/**
	 * Field initialisers run at construction, so these lists exist even if no lesson reply is ever
	 * parsed.
	 */
	ArrayList<String> lessonSlots = new ArrayList<String>();
	ArrayList<String> lessonNames = new ArrayList<String>();
	ArrayList<String> lessonDateTimes = new ArrayList<String>();
	ArrayList<String> lessonExtras = new ArrayList<String>();
	ArrayList<String> lessonGroupNames = new ArrayList<String>();
	

	private void studentcodeparsejson(String response) {

		try {
			// Expects an "AllInformation" object holding msgid plus "Student", "Class" and "Group"
			// arrays, and reads only element 0 of each.
			JSONObject jObjMain = new JSONObject(response);
			JSONObject jObj = jObjMain.getJSONObject("AllInformation");
			// idstat is set before the arrays are read. A reply with msgid "1" whose arrays are
			// missing or empty still leaves idstat at "1", with the fields not yet reached keeping
			// their previous values.
			idstat = jObj.getString("msgid");

			if (idstat.equals("1")) {

				JSONArray jArray = jObj.getJSONArray("Student");
				studentid = jArray.getJSONObject(0).getString("studentid").toString();
				studentname = jArray.getJSONObject(0).getString("studentname").toString();
				// studentcode is overwritten with the server's identityname, and userid below with
				// the group's owner, replacing the value loaded from preferences.
				studentcode = jArray.getJSONObject(0).getString("identityname").toString();
				JSONArray jArray3 = jObj.getJSONArray("Class");
				location = jArray3.getJSONObject(0).getString("location").toString();
				JSONArray jArray2 = jObj.getJSONArray("Group");
				seletedgroupname = jArray2.getJSONObject(0).getString("groupname").toString();
				userid = jArray2.getJSONObject(0).getString("userid").toString();
				Log.i("stuiddddd0000000", studentid + "");

				// These "final" keys are separate from entrstudentcode, so the code typed at login
				// stays untouched.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("studentcodefinal", jArray.getJSONObject(0).getString("identityname").toString());
				editor.putString("studentidfinal", jArray.getJSONObject(0).getString("studentid").toString());
				editor.putString("studentnamefinal", jArray.getJSONObject(0).getString("studentname").toString());
				editor.commit();

			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}

	}
	/* Payment response parsing */
		private void studentcodepaymentjson(String result) {

				try {
					// Expects "Payment" with msgid and a "data" array whose first element has
					// stuid, transid and amount. transactionId is replaced by the server's
					// transid, and onPaymentResult later saves it.
					JSONObject jObjMain = new JSONObject(result);
					JSONObject jObj = jObjMain.getJSONObject("Payment");
					paymentStatus = jObj.getString("msgid");
					
					if (paymentStatus.equals("1")) {	
						JSONArray jArray = jObj.getJSONArray("data");
						
						payerStudentId=jArray.getJSONObject(0).getString("stuid").toString();
						
						transactionId=jArray.getJSONObject(0).getString("transid").toString();
						
						paymentAmount=jArray.getJSONObject(0).getString("amount").toString();

						}
						} catch (JSONException e) {
							Log.e("log_tag", "Error while json parsing data " + e.toString());
							}
				
			}

	/**
	 * Raw-typed AsyncTask: the typed helper methods are reached through the Object-signature
	 * overrides below.
	 */
	private class StudentcodeASync extends AsyncTask {

		@Override
		protected void onPreExecute() {
			// a failed request must not leave the msgid of an earlier success
			idstat = "";
		}

		/**
		 * Posts a single studentcode form field to url. If the post throws, is keeps whatever it
		 * held before; reading it then fails inside the second try, nothing is published, and
		 * idstat stays "" from onPreExecute.
		 */
		protected String postStudentCodeRequest(String... urls) {

			// http post

			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("studentcode", studentcode));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// convert response to string

			try {
				// The reply is decoded as ISO-8859-1, and each line gets "\n" appended again, so
				// the parsed text always ends with a newline.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
				// The text reaches the UI thread only through publishProgress. The update is
				// queued on the main thread before the post-execute callback, so the parse
				// finishes before onStudentCodeResult reads idstat. The method itself always
				// returns null.
				publishProgress(new String[]{result});

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		/**
		 * The result argument is always null here; the decision rests entirely on idstat and the
		 * fields set by studentcodeparsejson.
		 */
		protected void onStudentCodeResult(String result) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (idstat.equals("1")) {

				// On msgid "1", the parsed student, class and group values are forwarded to
				// Samplecode1, and both groupname and studentgroupname carry seletedgroupname.
				Intent intent = new Intent(studenthome.this, Samplecode1.class);
				Log.e("", "transferred to samplecode1");
				intent.putExtra("studentid", studentid);
				intent.putExtra("stucode", studentcode);
				intent.putExtra("classname", location);
				intent.putExtra("groupname", seletedgroupname);
				intent.putExtra("type", type);
				intent.putExtra("ltype", userType);
				intent.putExtra("studentname", studentname);
				intent.putExtra("userid", userid);
				intent.putExtra("studentgroupname", seletedgroupname);
				intent.putExtra("transactionid",transactionId);
				Log.e("", "studentid--" + studentid);
				Log.e("", "studentname--" + studentname);
				Log.e("", "studentcode--" + entryStudentCode);
				Log.e("", "classname--" + location);
				Log.e("", "groupname--" + seletedgroupname);
				Log.e("", "userid--" + userid);
				Log.e("", "type-----" + type);
				Log.e("", "completed-------------");
				startActivity(intent);

			} else {
				Toast.makeText(getApplicationContext(), "Student Record not Exist", Toast.LENGTH_SHORT).show();

			}

		}

		@Override
		protected Object doInBackground(Object[] params) {

			return postStudentCodeRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onStudentCodeResult( (String) result);

		}

		/**
		 * publishProgress received the String[] itself as its varargs array, so this cast
		 * succeeds. The call then resolves to the String... overload below.
		 */
		public void onProgressUpdate(Object[] values) {

			onProgressUpdate((String[]) values);

		}

		public void onProgressUpdate(String... values) {

			studentcodeparsejson(values[0]);

		}
	}
	
	/**
	 * Reports a completed purchase to the server. It reads purchase for the order id, so the
	 * purchase field must be non-null and url must point at the payment endpoint before execute.
	 */
	private class Studentcodepayment extends AsyncTask {

		
		protected String postPaymentRequest(String... urls) {

			// http post

			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				// stuid is the stored login code, trans_id is the order id, amount is the
				// formatted SKU price string, and mbtype is fixed to "Android".
				nameValuePairs.add(new BasicNameValuePair("stuid", entryStudentCode));
				nameValuePairs.add(new BasicNameValuePair("trans_id", purchase.getOrderId()));
				nameValuePairs.add(new BasicNameValuePair("amount", skuPrice));
				nameValuePairs.add(new BasicNameValuePair("mbtype", "Android"));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// convert response to string

			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
				publishProgress(new String[]{result});

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		/**
		 * On msgid "1", the code and server transaction id are committed to preferences, then a
		 * student-code lookup is chained with its own progress dialog. Any other status shows the
		 * failure toast.
		 */
		protected void onPaymentResult(String result) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if (paymentStatus.equals("1")) {
				
				SharedPreferences.Editor editor = preferences.edit();
				
				editor.putString("entrstudentcode", entryStudentCode);
				editor.putString("transactionid", transactionId);
				editor.commit();
				// Copying the stored code into studentcode is what the chained StudentcodeASync
				// posts.
				studentcode = entryStudentCode;

				if (!studentcode.equals("")) {
					url = Utility.urlpath + "checkstudentcode";
					progressDialog = ProgressDialog.show(studenthome.this, "", "Loading...");
					new StudentcodeASync().execute(new String[0]);

				}  else {
					Toast.makeText(getApplicationContext(), "Please enter the studentcode", Toast.LENGTH_SHORT).show();

				}					
				
			}	
			else {
				Toast.makeText(getApplicationContext(), "Payment Not Completed", Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		protected Object doInBackground(Object[] params) {

			return postPaymentRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			
			onPaymentResult( (String) result);

		}

		public void onProgressUpdate(Object[] values) {

			onProgressUpdate((String[]) values);

		}

		public void onProgressUpdate(String... values) {

			studentcodepaymentjson(values[0]);

		}
	}

	

	// fetching list of lessons
	private class lessonsASync extends AsyncTask {

		/**
		 * Posts stucode with the stored login code; unlike the other tasks, the reply is decoded
		 * as UTF-8.
		 */
		protected String postLessonsRequest(String... urls) {

			// http post

			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("stucode", entryStudentCode));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// convert response to string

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
				publishProgress(new String[]{result});

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		/**
		 * Nothing happens unless a progress dialog was shown. Then "1" fills listView from the
		 * parsed lists, "2" shows a toast and opens a new studenthome, and any other status only
		 * dismisses the dialog.
		 */
		protected void onLessonsResult(String result) {

			if (progressDialog != null) {

				progressDialog.dismiss();

				if (idstat.equals("1")) {

					listAdapterchat = new CategoriesListAdapterChat(studenthome.this, lessonDateTimes, lessonGroupNames);

					listView.setAdapter(listAdapterchat);

				} else if (idstat.equals("2")) {

					Toast.makeText(getApplicationContext(), "No Future Drive Timings", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(studenthome.this, studenthome.class);
					intent.putExtra("studentcode", entryStudentCode);
					startActivity(intent);
				}

			}

		}

		@Override
		protected Object doInBackground(Object[] params) {

			return postLessonsRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {

			onLessonsResult((String) result);

		}

		public void onProgressUpdate(Object[] values) {

			onProgressUpdate((String[]) values);

		}

		public void onProgressUpdate(String... values) {

			lessonparsejson(values[0]);

		}
	}

	/**
	 * Shows one row per lesson from two parallel lists. The row count comes from scheduleTimes, so
	 * groupNames must hold at least as many entries.
	 */
	class CategoriesListAdapterChat extends BaseAdapter {

		private Context mContext;
		ArrayList<String> scheduleTimes;
		ArrayList<String> groupNames;

		public CategoriesListAdapterChat(Context c, ArrayList<String> scheduleTimes, ArrayList<String> groupNames) {
			mContext = c;
			this.scheduleTimes = scheduleTimes;
			this.groupNames=groupNames;

		}

		public int getCount() {
			return scheduleTimes.size();
		}

		/**
		 * getItem returns the position itself, not a list entry.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// inflate a new lesson row for each item
		public View getView(int position, View convertView, ViewGroup parent) {

			

			// Inflates a fresh row on every call, ignoring convertView, with a null parent, so
			// layout parameters set on the row's root in the XML are not applied.
			View grid;
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			grid = inflater.inflate(R.layout.stdntlessonlist, null);
			TextView groupNameText=(TextView) grid.findViewById(R.id.group);
			TextView scheduleText=(TextView) grid.findViewById(R.id.schedule);
			groupNameText.setText(groupNames.get(position));
			scheduleText.setText(scheduleTimes.get(position));
			return grid;

		}

	}
	/**
	 * Shows the student code dialog. Submit reads the typed code and, when it is non-empty, starts
	 * a lookup with a progress dialog; otherwise it shows a toast. The dialog stays open in both
	 * cases.
	 */
	private void studentdrivetimepopup() {
		dialog = new Dialog(studenthome.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.studentpopup);
		dialog.show();
		ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
		final EditText code = (EditText) dialog.findViewById(R.id.studentcode);
		Button submit = (Button) dialog.findViewById(R.id.submit);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				studentcode = code.getText().toString();

				if (!studentcode.equals("")) {
					url = Utility.urlpath + "checkstudentcode";
					progressDialog = ProgressDialog.show(studenthome.this, "", "Loading...");
					new StudentcodeASync().execute(new String[0]);

				}  else {
					Toast.makeText(getApplicationContext(), "Please enter the studentcode", Toast.LENGTH_SHORT).show();

				}

			}
		});

	}
	/**
	 * Opened after an owned or just-bought "student" purchase. The code typed here replaces
	 * studentcode, and on success StudentcodeASync opens Samplecode1.
	 */
	private void studentpopup() {
		dialog = new Dialog(studenthome.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.studentpopup);
		dialog.show();
		ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
		final EditText code = (EditText) dialog.findViewById(R.id.studentcode);
		Button submit = (Button) dialog.findViewById(R.id.submit);
		
		

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Dismisses whichever dialog the field holds at click time, and each popup call
				// replaces that field.
				dialog.dismiss();

			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				studentcode = code.getText().toString();

				if (!studentcode.equals("")) {
					url = Utility.urlpath + "checkstudentcode";
					progressDialog = ProgressDialog.show(studenthome.this, "", "Loading...");
					new StudentcodeASync().execute(new String[0]);

				}  else {
					Toast.makeText(getApplicationContext(), "Please enter the studentcode", Toast.LENGTH_SHORT).show();

				}

			}
		});

	}
	// show error message
    void logError(String msg) {
    	// Every billing error is both logged and shown to the user in an OK alert.
    	Log.e("MDI", "**** MDI Error: " + msg);
    	showAlert(msg);
    }

    // Accepts every purchase; the developer payload is read but not checked.
    boolean verifyPurchase(Purchase p) {
    	boolean flag = true;
        String payload = p.getDeveloperPayload();
       
        return flag;
    }

    // Inventory query callback
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			
			Log.d("MDI", "Query inventory finished.");
			
			if (result.isFailure()) {
                logError("Failed to query inventory: " + result);
                return;
            }

            Log.d("MDI", "Query inventory was successful.");

			/*
			 * Check for items we own; each purchase goes through
			 * verifyPurchase().
			 */
            if (inventory==null) {
            	logError("No products");
            	return;
            }
            
            // The price and the purchase are kept in fields; Studentcodepayment later sends them
            // as amount and trans_id.
            skuPrice = inventory.getSkuDetails("student").getPrice();
            Log.e("", skuPrice+"::::"+priceLogValue);
            purchase =inventory.getPurchase("student");
            isPremium = (purchase != null && verifyPurchase(purchase));
            Log.d("MDI", "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));
			
            Log.d("MDI", "User " + (hasSubscription ? "HAS" : "DOES NOT HAVE")
						+ " infinite gas subscription.");
            
            // With a connection and an owned purchase, the code popup opens as soon as the query
            // finishes. Without a connection, any progress dialog is dismissed and a toast is
            // shown.
            if (haveNetworkConnection()) {
            	if (isPremium) {			
            		studentpopup();
    				Log.e("", "already purchased");
				
				}else{
				String state="please purchase";
            	Log.e("", state);
            }
			}else {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), "NO Internet Connection Please Check", Toast.LENGTH_SHORT).show();
			}
            Log.d("MDI", "Initial inventory query finished; enabling main UI.");
		}
	}; 
	
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        // On success it opens the student code popup; on failure it alerts.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d("MDI", "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
            	Log.e("", "if sucees eneterd into student popup------");
            	studentpopup();
                Log.d("MDI", "Consumption successful. Provisioning.");
            }
            else {
                logError("Error while consuming: " + result);
            }
            
    		Log.d("MDI", "End consumption flow.");
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed result, including a cancelled flow, returns silently. The purchase parameter
        // shadows the field, so the field keeps the value from the inventory query.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("MDI", "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                return;
            }
            
            if (!verifyPurchase(purchase)) {
                logError("Error purchasing. Authenticity verification failed.");
                return;
            }
            
            Log.d("MDI", "Purchase successful.");           
           
            // Only the "student" SKU unlocks. isPremium is set here so later taps open the popup
            // directly, without a new inventory query.
            if (purchase.getSku().equals("student")) {
            	Log.d("MDI", "Purchase is gas. Starting gas consumption.");
            	isPremium=true;
            	studentpopup();
			}
    		
        }
    };
	
	// Lets the billing helper handle purchase results first
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	        // The billing helper gets first chance at every result, so the purchase flow's reply
	        // reaches purchaseListener. Only results it does not handle go to the superclass.
	        Log.d("MDI", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	        if (!iabHelper.handleActivityResult(requestCode,
	                resultCode, data)) {
	            // not handled, so handle it ourselves
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        else {
	            Log.d("MDI", "onActivityResult handled by IABUtil.");
	        }
	    }
	// AlertDialog Void method
    void showAlert(String msg) {

	       // The neutral button has no listener, so tapping OK only closes the dialog.
	       AlertDialog.Builder bld = new AlertDialog.Builder(this);

	       bld.setMessage(msg);
	       bld.setNeutralButton("OK", null);
	       Log.d("MDI", "Showing alert dialog: " + msg);
	       bld.create().show();
	   }
}
