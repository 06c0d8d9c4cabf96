/*
 * Student home screen of a driving-lesson app. Each menu label either opens its screen directly
 * or, when no student code is saved in the default preferences, first asks for a code and checks
 * it with the server. The code check (StudentcodeASync) saves the returned student, class and
 * group details to preferences. It then runs a payment lookup (Studentcodepayment), which routes
 * to whichever screen's label text was kept in selectedLabel. The report entry fetches the record
 * through StudentcodeProgress and opens Samplecode1, while the drive log works offline from the
 * local Studentdb table. In-app billing starts in onCreate, and an owned or newly bought "student"
 * item opens the code popup.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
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

public class Studenthomepage extends ActivityHelper {
	private Button back;
	private ImageView imageview;
	private TextView name_txview,nxtdrivelesson;
	private String name,school;
	private TextView school_txview,viewreport;
	private TextView taketest;
	private TextView upgradeaccount,editprofile,aboutus,logout,drivingvideos;
	/**
	 * idstat holds the msgid from the last code-check reply, where "1" means the student was
	 * found. StudentcodeASync and StudentcodeProgress both read it in onPostExecute after their
	 * parse method has set it.
	 */
	private String classdate="",idstat="";
	private String location="";
	private String classid;
	private String type="search",date_str="";
	private SharedPreferences preferences;
	String deviceToken;
	private Button picker;
	Configuration configuration;
	/**
	 * Saved student code loaded in onCreate. An empty string means no student is linked, and every
	 * gated entry then opens the code popup instead of its screen. studentcodeparsejson and the
	 * payment dispatch reassign it.
	 */
	String studentCode;
	Cursor studentCursor;
	Studentdb studentDb;
	private int mYear_1;
	private int mMonth_1;
	private int mDay_1;
	TextView messageView;
	private Calendar cal;
	TextView studentLogView;
	private Dialog dialog;
	/**
	 * selectedLabel is the text of the tapped label. It is kept across the code-check and payment
	 * tasks so that Studentcodepayment can later route to the screen the user first asked for.
	 */
	String selectedLabel, savedParentName, classEmail, enteredParentName, extraEmail, studentGroupName, deviceId, userName, enteredStudentName;
	String extraStudentName;
	private HttpPost httppost;
	private int posit;
	/**
	 * A single shared dialog reference: each task's onPostExecute dismisses whichever progress
	 * dialog was stored here most recently.
	 */
	private ProgressDialog progressDialog;
	private TextView studentconnect;
	private Intent intent;
	private LinearLayout noservice;
	private TextView nogroups;
	private Boolean flag;
	String enteredStudentCode;
	String message;
	private InputStream is;
	private String result;
	String actionUrl;
	
	private String thumb;
	private String[] Dates= new String[2];
	private static final int DATE_DIALOG_ID_1 = 1;
	private String userid;
	private String[][]	 groupdata;
	private ArrayList<String> groups=new ArrayList<String>();
	private ArrayList<String> groupdate=new ArrayList<String>();
	private Button addgroup,updatgroup;
	private ArrayList<NameValuePair> nameValuePairs=null;

	private static final int MINUTE_INTERVAL = 15; 

	private static SimpleDateFormat dfDate_m  = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
	/**
	 * The lowercase studentcode is the value StudentcodeProgress posts, kept apart from
	 * studentCode. Each caller assigns it before executing that task, and the parse methods
	 * overwrite it with the reply's identityname.
	 */
	private String studentcode="",studentname="",groupid="",studentid="",seletedgroupname="";
	/**
	 * isPremium is set true when the inventory query finds a verified "student" purchase or a
	 * purchase of that item finishes.
	 */
	boolean isPremium = false;
	boolean hasSubscription = false;
	String price="",basePrice="",userType="",transactionId="";
	/**
	 * Billing helper created in onCreate; onActivityResult forwards purchase results to it.
	 */
	IabHelper iabHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		configuration=getResources().getConfiguration();
setContentView(R.layout.newstudenthome);
// Launch counter: each creation of this activity adds one to "counter" in the "appusedcount"
// preferences and commits it before the value is read back below.
SharedPreferences prefs = getSharedPreferences("appusedcount", MODE_PRIVATE);
SharedPreferences.Editor edit=prefs.edit();
int count=prefs.getInt("counter", 0);

count=count+1;

edit.putInt("counter", count);

edit.commit();

Log.e("","entered into student home::::");

int convert = getSharedPreferences("appusedcount", MODE_PRIVATE).getInt("counter", 0);
Log.i("convert in student home",""+convert);
int dontShowAgain=getSharedPreferences("studentappcount", MODE_PRIVATE).getInt("locked", -1);

String convertTo = Integer.toString(convert);
// The rating prompt appears on every tenth creation unless "locked" was set. For example, counter
// 19 becomes 20 and 20 % 10 == 0 shows it, while 21 does not; the convert != 0 test keeps a zero
// count from matching.
if (convert != 0 && convert % 10 == 0 )
{
	if (dontShowAgain == -1)
	{
		AskForRating(convert);
	}
}


	  drivingvideos=(TextView)findViewById(R.id.drivingvideos);
	  taketest=(TextView)findViewById(R.id.taketest);
	  upgradeaccount=(TextView)findViewById(R.id.upgradeaccount);
	  editprofile=(TextView)findViewById(R.id.editprofile);
	 aboutus=(TextView)findViewById(R.id.drivingaboutus);
	  logout=(TextView)findViewById(R.id.studentloogout);
	  studentconnect=(TextView) findViewById(R.id.studentconnect);
	  nxtdrivelesson=(TextView)findViewById(R.id.nxtdrivetime);
viewreport=(TextView)findViewById(R.id.viewreport);
		  studentLogView=(TextView)findViewById(R.id.student_log);
			   messageView=(TextView)findViewById(R.id.student_message);
			   // Logout starts hidden and is made visible only when a student code was found in
			   // preferences.
			   logout.setVisibility(View.GONE);

			   // These values are read once here. A code saved later by the tasks reaches only the
			   // fields those tasks assign, not this whole block.
			   preferences = PreferenceManager.getDefaultSharedPreferences(Studenthomepage.this);
				userid=preferences.getString("userid", "");
				userType=preferences.getString("usertype", "");
				transactionId=preferences.getString("transactionid", "");
				studentCode=preferences.getString("studentcode", "");

			
				 deviceId = preferences.getString("deviceid", "");
					
					userName = preferences.getString("name", "");
					 savedParentName = preferences.getString("pname", "");
					
				 Log.d("Insert: ", "Inserting ..");
				Log.i("Student code is",""+userType);
				
				// Extras are optional. Without them extraStudentName and studentGroupName stay
				// null and are passed on as null to NextDriveLesson.
				Bundle b=getIntent().getExtras();
				if(b!=null)
				{
					extraEmail=b.getString("email");
					extraStudentName=b.getString("studentname");
					studentGroupName=b.getString("studentgroupname");
					Log.e("","studentcode in drive lesson"+userType);
				}
				
				if(studentCode.equals(""))
				{
					logout.setVisibility(View.GONE);
					
				}
				else{
					PrefEdit("pref__footer", "footer__home");
					logout.setVisibility(View.VISIBLE);
				}
			      
			   // Pattern shared by the gated entries: record the label, and if no code is saved,
			   // write "type" = "student". Studentcodepayment later requires that value before it
			   // dispatches to a screen.
			   messageView.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						selectedLabel = messageView.getText().toString();
						if(studentCode.equals(""))
						{
							Editor editor1 = preferences.edit();
							editor1.putString("type", "student");
							editor1.commit();
							studentdrivetimepopup("student");
							
						}else
						{
							Intent msgboard=new Intent(Studenthomepage.this,Student_msgboard.class);
							msgboard.putExtra("studentcode", studentCode);
							msgboard.putExtra("ltype", "student");
							startActivity(msgboard);
							
						}
						
					}
				});
			   
			   nxtdrivelesson.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						PrefEdit("pref__footer", "footer__home");
						selectedLabel = nxtdrivelesson.getText().toString();

						if(studentCode.equals("")){
							Editor editor1 = preferences.edit();
							editor1.putString("type", "student");
							editor1.commit();
							studentdrivetimepopup("student");
						}else
						{
							Intent nextdrivetime = new Intent(Studenthomepage.this,NextDriveLesson.class);
							nextdrivetime.putExtra("studentcode", studentCode);
							nextdrivetime.putExtra("studentname", extraStudentName);
							nextdrivetime.putExtra("studentgroupname", studentGroupName);
							nextdrivetime.putExtra("usertype", userType);
							startActivity(nextdrivetime);
						}
					
					}
				});
			   
			   
			   drivingvideos.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						PrefEdit("pref__footer", "footer__home");
						selectedLabel = drivingvideos.getText().toString();
					
				
						if(studentCode.equals(""))
						{
							Editor editor1 = preferences.edit();
							editor1.putString("type", "student");
							editor1.commit();
							studentdrivetimepopup("student");
							
						}
						else
						{
							intent=new Intent(Studenthomepage.this,InAppHome.class);
							startActivity(intent);
						}
						
					}
				});
			   
			   // Take test is not gated by the student code and always opens directly.
			   taketest.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						
				    	 PrefEdit("pref__footer", "footer__login");
				    	 Log.e("", "Take Test::::::");
				    	 intent=new Intent(Studenthomepage.this,taketest.class);
				    	 intent.putExtra("ltype", "student");
				    	 startActivity(intent);
					}
				});
			   
			   viewreport.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						selectedLabel = viewreport.getText().toString();
						
						if(studentCode.equals(""))
						{
							
							Editor editor1 = preferences.edit();
							editor1.putString("type", "student");
							editor1.commit();
							studentdrivetimepopup("student");
						}
						else
						{
							// Report view: with a saved code, StudentcodeProgress looks the
							// student up by that code and opens Samplecode1 on success.
							if(haveNetworkConnection()){
								url=Utility.urlpath+"checkstudentcode";
								Log.i("url is",""+url);
								progressDialog=ProgressDialog.show(Studenthomepage.this, "","Loading...");
								studentcode=studentCode;
								 new StudentcodeProgress().execute();
								
							}else
							{
								Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			   // The drive log does not need a student code. It checks the local student table and
			   // either opens the log or asks for names to create the first row.
			   studentLogView.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						selectedLabel = studentLogView.getText().toString();
						  studentDb = new Studentdb(Studenthomepage.this);
						     studentDb.read();
						     
						     studentCursor = studentDb.retrieveStudenttable();

								// getCount() > 0 together with moveToFirst() confirms at least one
								// stored row before the log screen is opened.
								if (studentCursor.getCount() > 0) { // Have records in the
												// local storage
									if (studentCursor.moveToFirst()) {
										Intent intentvalue=new Intent(Studenthomepage.this,DriveLogwithoutstudentcode.class);
										intentvalue.putExtra("usertype", "student");
										
										startActivity(intentvalue);
									}
								}else
								{
									offlinenewstudentdrive();
								}
								
							
					}
				});
			   aboutus.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						
						PrefEdit("pref__footer", "footer__aboutus");
					intent=new Intent(Studenthomepage.this,Aboutus.class);
					
					startActivity(intent);
					}
				});
			   
			   // Preferences are cleared before the request is sent. The request still carries
			   // studentCode and deviceId because those fields were loaded in onCreate and are not
			   // cleared.
			   logout.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						Editor editor1 = preferences.edit();
						editor1.clear();
						editor1.commit();
					
						if(haveNetworkConnection()){
							progressDialog=ProgressDialog.show(Studenthomepage.this, "","Logout...");
							actionUrl=Utility.urlpath+"stulogout";
							new Logoutstudent().execute(actionUrl);
						}else
						{
							Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
						}
					}
				});
			   
			   
				upgradeaccount.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
						
						PrefEdit("pref__footer", "footer__aboutus");
						if (iabHelper != null) {
							try {
								// Request code 10001 and an empty payload are passed; the result
								// returns through onActivityResult to iabHelper, then to
								// purchaseFinishedListener.
								iabHelper.launchPurchaseFlow(Studenthomepage.this, "student", 10001,
										purchaseFinishedListener, "");
								
							} catch (IllegalStateException e) {
									  // When the helper throws IllegalStateException the user is
									  // told to retry, and flagEndAsync is called so that a later
									  // attempt can start.
									  Toast.makeText(getApplicationContext(), "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
									  iabHelper.flagEndAsync();
							
							}
						}else
						{
							showError("Please buy to get next level");
						}
					}
				});

				Log.d("MDI", "Creating IAB helper.");
				iabHelper = new IabHelper(Studenthomepage.this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
				iabHelper.enableDebugLogging(true);
				Log.d("MDI", "Starting setup.");
				// Setup is asynchronous. On success the inventory is queried with SKU details for
				// "student" so that the price can be read; on failure an alert is shown and
				// nothing more runs.
				iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d("MDI", "Setup finished.");
						if (!result.isSuccess()) {
							showError("Problem setting up in-app billing: " + result);
							return;
						}
						Log.d("MDI", "Setup successful. Querying inventory.");
						ArrayList<String> additionalSkuList = new ArrayList<String>();
						additionalSkuList.add("student");
						iabHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
					}
				});

				editprofile.setOnClickListener(new View.OnClickListener() {
					public void onClick( View source ) {
				
						 Intent studentedit1=new Intent(Studenthomepage.this,Register.class);
						 studentedit1.putExtra("edittype", "edit");
						 studentedit1.putExtra("type", "update");
						 studentedit1.putExtra("ltype", "student");
						 startActivity(studentedit1);

					}
				});
				PrefEdit("pref__footer", "footer__home");
				
				footerBlock();
				
				SetupAds();
		       
	}
	
	
	
	
	   /**
	    * "Rate it" writes locked = 1, so the -1 check in onCreate never passes again. "Not now"
	    * only dismisses, so the prompt returns at the next multiple of ten.
	    */
	   private void AskForRating(int count)
	    {
		// Create an alert!
		  AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
		alert.setTitle( "Please Rate Us");
		
		alert.setMessage( "Thanks for using the application. If you like My Drive Guru please rate us! Your feedback is important to us!");
	
		alert.setPositiveButton( "Rate it", new DialogInterface.OnClickListener() {
	
		public void onClick(DialogInterface dialog, int whichButton) {
			
			
			  getSharedPreferences ("studentappcount", MODE_PRIVATE).edit().putInt ("locked", 1).commit();
			  // The lock is committed before the store page is opened through an ACTION_VIEW
			  // intent.
			  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mydrivinginstructors.MDIFree")));

		}
		});
	
		alert.setNegativeButton("Not now",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
		}
		});
	
		alert.show();
		
	}
		/**
		 * Precondition: studentDb must already be assigned, because submit opens it. Both callers
		 * create it just before calling this method. Each submit saves the student and parent
		 * names as a local row and opens the drive log.
		 */
		private void offlinenewstudentdrive() {
			dialog= new Dialog(Studenthomepage.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.studentpopup);
			dialog.show();
			ImageView close=(ImageView)dialog.findViewById(R.id.close);
			final EditText codeField=(EditText)dialog.findViewById(R.id.studentcode);
			final Button submit=(Button)dialog.findViewById(R.id.submit);
			final TextView studentName=(TextView)dialog.findViewById(R.id.tv_stname);
			final TextView parentName=(TextView)dialog.findViewById(R.id.tv_pname);
			final EditText pname=(EditText)dialog.findViewById(R.id.parentname);
			Button btnSkip=(Button)dialog.findViewById(R.id.btn_skip);
			btnSkip.setVisibility(View.GONE);
			studentName.setText("Enter Student Name");
			pname.setVisibility(View.VISIBLE);
			parentName.setVisibility(View.VISIBLE);
			codeField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View source ) {
					
					dialog.dismiss();
					
				}
			});
			submit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View source ) {
					enteredStudentName=codeField.getText().toString();
					enteredParentName=pname.getText().toString();
					// Both names are required. Each empty field gets its own toast, and the dialog
					// stays open so the user can correct the input.
					if(!enteredStudentName.equals("")&& !enteredParentName.equals(""))
					{
						
						// The database is opened for the insert and closed only after the log
						// activity has been started.
						studentDb.open();
						studentDb.datainsert(enteredStudentName, enteredParentName);
						
						Intent intentvalue=new Intent(Studenthomepage.this,DriveLogwithoutstudentcode.class);
						intentvalue.putExtra("usertype", "student");

						startActivity(intentvalue);
						studentDb.close();
					}else{
						if(enteredStudentName.equals(""))
						{
							Toast.makeText(getApplication() , "Please Enter Student Name",Toast.LENGTH_LONG).show();
						}
						if(enteredParentName.equals(""))
						{
							Toast.makeText(getApplication() , " Please Enter Parent Name",Toast.LENGTH_LONG).show();
						}
					}
					
				}
			});
		}




		/**
		 * Parses the logout reply {"studentlogout":{"msgid":...,"message":...}}. msgid is read and
		 * discarded, and only a message exactly equal to "Success" moves to InstructorOrStudent.
		 * Any other text, such as "success", shows the failure toast, and malformed JSON is only
		 * logged.
		 */
		private void parsejsonvalue(String result)
		{
			
			try {
				JSONObject jArray = new JSONObject(result);	
				JSONObject json = jArray.getJSONObject("studentlogout");
				json.getString("msgid");
				message=json.getString("message");
				
				if(message.equals("Success"))
				{
					intent=new Intent(Studenthomepage.this,InstructorOrStudent.class);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Not loggedout successfully ", Toast.LENGTH_LONG).show();
				}
				
			} catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}
		}
		/**
		 * On msgid "1", takes the first element of the Student, Class and Group arrays and copies
		 * the values to fields and default preferences. Later launches therefore find
		 * "studentcode". Setting studentCode lets later taps in this session skip the popup. Any
		 * missing key throws, and the remaining reads are skipped with the error only logged.
		 */
		private void studentcodeparsejson(String result)
		{
			
			try {
				JSONObject jArray = new JSONObject(result);	
				JSONObject json = jArray.getJSONObject("AllInformation");
				idstat = json.getString("msgid");
				if(idstat.equals("1"))
				{
					JSONArray profiledata = json.getJSONArray("Student");
					
						 studentid = profiledata.getJSONObject(0).getString("studentid").toString();
						  studentname = profiledata.getJSONObject(0).getString("studentname").toString();
						  studentcode = profiledata.getJSONObject(0).getString("identityname").toString();
						  studentCode = studentcode;
						JSONArray classdata = json.getJSONArray("Class");
						
						 location = classdata.getJSONObject(0).getString("location").toString();
						 classEmail = classdata.getJSONObject(0).getString("email").toString();
						 JSONArray groupdata = json.getJSONArray("Group");
						 seletedgroupname = groupdata.getJSONObject(0).getString("groupname").toString();
						 userid = groupdata.getJSONObject(0).getString("userid").toString();
						 Editor editor1 = preferences.edit();
						  editor1.putString("studentid", studentid);
						 editor1.putString("studentcode", studentcode);
						 editor1.putString("email", classEmail);
						  editor1.putString("seletedgroupname", seletedgroupname);
						  editor1.putString("studentname", studentname);
						  editor1.putString("usertype", "student");

						  editor1.putString("userid", userid);
						  editor1.putString("deviceid", deviceToken);
							
						  editor1.commit();
									
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}
		}
		String paymentResult;
		String paymentAmount;
		/**
		 * Only when Payment.msgid is "1" are the first data row's stuid, transid and amount
		 * stored. transactionId is then used by the post-payment routing.
		 */
		private void studentcodepaymentjson(String result)
		{
			
			try {
				JSONObject jArray = new JSONObject(result);	
				JSONObject json = jArray.getJSONObject("Payment");
				paymentMsgId = json.getString("msgid");
				if(paymentMsgId.equals("1"))
				{
					JSONArray paymentdata = json.getJSONArray("data");
					
					 paymentStuId = paymentdata.getJSONObject(0).getString("stuid").toString();
						 transactionId = paymentdata.getJSONObject(0).getString("transid").toString();
						   paymentAmount = paymentdata.getJSONObject(0).getString("amount").toString();
						   paymentdata.getJSONObject(0).getString("mbtype").toString();
						   Log.e("transactionid -----", transactionId);
						   Log.e("", "paymentstdid values---------"+paymentStuId);
						   Log.e("", "amount values---------"+paymentAmount);
									
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}
		}
		
		
		/**
		 * Same reply shape as studentcodeparsejson, but saves the values under the *final keys
		 * plus "studentcode". It leaves the studentCode field and the email, userid and deviceid
		 * preferences untouched.
		 */
		private void studentcodeprogressparsejson(String result)
		{
			
			try {
				JSONObject jArray = new JSONObject(result);	
				JSONObject json = jArray.getJSONObject("AllInformation");
				idstat = json.getString("msgid");
				if(idstat.equals("1"))
				{
					JSONArray profiledata = json.getJSONArray("Student");
					
						 studentid = profiledata.getJSONObject(0).getString("studentid").toString();
						  studentname = profiledata.getJSONObject(0).getString("studentname").toString();
						  studentcode = profiledata.getJSONObject(0).getString("identityname").toString();
						JSONArray classdata = json.getJSONArray("Class");
						
						 location = classdata.getJSONObject(0).getString("location").toString();
						 JSONArray groupdata = json.getJSONArray("Group");
						 seletedgroupname = groupdata.getJSONObject(0).getString("groupname").toString();
						 userid = groupdata.getJSONObject(0).getString("userid").toString();
						
						 Log.i("stuiddddd0000000",""+studentid);
						Editor editor1 = preferences.edit();
						editor1.putString("studentcodefinal", profiledata.getJSONObject(0).getString("identityname").toString());
						editor1.putString("studentidfinal", profiledata.getJSONObject(0).getString("studentid").toString());
						editor1.putString("studentnamefinal", profiledata.getJSONObject(0).getString("studentname").toString());
						editor1.putString("studentcode",studentcode);
						editor1.commit();
									
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}
		}
	   /**
	    * Posts stu_code and devicetype to the URL passed as params[0]. The reply is parsed by
	    * parsejsonvalue, and onPostExecute only closes the progress dialog.
	    */
	   private class Logoutstudent extends AsyncTask<String, String, Void>
		{
			protected Void doInBackground(String... params)
			  {
			   try {
				   Log.e("", "entered into tasK::::");
				   nameValuePairs=new ArrayList<NameValuePair>();
				   HttpClient httpclient = new DefaultHttpClient();  
				   nameValuePairs.add(new BasicNameValuePair("stu_code",studentCode));
				   nameValuePairs.add(new BasicNameValuePair("devicetype",deviceId));
					Log.i("The device id is",""+deviceId);
					   
				   Log.e("", "nameValuePairs::::"+nameValuePairs);
				   httppost = new HttpPost(params[0]);
				   httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				   HttpResponse response = httpclient.execute(httppost);
				   HttpEntity entity = response.getEntity();
				   is = entity.getContent();
			  }catch(Exception e){
				  Log.e("log_tag", "Error in http connection "+e.toString());

			  }

			  //convert response to string
			  try{
				  // Reads the reply line by line and adds "\n" after each line; for example, lines
				  // "a" and "b" give "a\nb\n". If the request above failed, this step throws too,
				  // the error is logged and nothing is published.
				  BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 8);
				  StringBuilder sb = new StringBuilder();
				  String line = null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				   is.close();
				   result=sb.toString();
				   Log.e(":::", "result::;"+result);
				   // publishProgress moves parsing to the UI thread. That update is queued before
				   // onPostExecute, so idstat is already set when onPostExecute checks it.
				   publishProgress(result);
			  }catch(Exception e){
				  Log.e("log_tag", "Error converting result "+e.toString());
			  }
			  return null;
			  }
			public void onProgressUpdate(String... values) {

				parsejsonvalue (values[0]);
			  }
			protected void onPostExecute( Void lResult) {
				  if(progressDialog!=null){
						progressDialog.dismiss();
					}
			  }
		}
		
	   /**
	    * First step of the code check. It ignores params and posts enteredStudentCode and
	    * deviceToken to url, all three set by the popup's submit handler.
	    */
	   private class StudentcodeASync extends AsyncTask<String, String, String>
		{
		   
		  
			protected String doInBackground(String... params)
			  {
			   try {
				   nameValuePairs=new ArrayList<NameValuePair>();
				   
				   HttpClient httpclient = new DefaultHttpClient();  
		              httppost= new HttpPost(url);
				  nameValuePairs.add(new BasicNameValuePair("studentcode",enteredStudentCode));
				  nameValuePairs.add(new BasicNameValuePair("deviceid",deviceToken));
				  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				   HttpResponse response = httpclient.execute(httppost);
				   HttpEntity entity = response.getEntity();
				   is = entity.getContent();
			  }catch(Exception e){
				  Log.e("log_tag", "Error in http connection "+e.toString());
				
			  }

			  //convert response to string
			  try{
				  BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 8);
				  StringBuilder sb = new StringBuilder();
				  String line = null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				   is.close();
				   result=sb.toString();
				   Log.e("", "Result:"+result);
				   publishProgress(result);
			  }catch(Exception e){
				  Log.e("log_tag", "Error converting result "+e.toString());
			  }
			  return null;
			  }
			public void onProgressUpdate(String... values) {

				studentcodeparsejson (values[0]);
			  }
			protected void onPostExecute( String lResult) {
				  if(progressDialog!=null){
						progressDialog.dismiss();
					}
				
					
					// A found student starts the payment lookup; any other msgid shows the
					// not-found toast.
					if(idstat.equals("1"))
					{
						popuppayment();
					}else
					{
						Toast.makeText(getApplicationContext(), "Student Record not Exist", Toast.LENGTH_SHORT).show();
					}
				
			  }
			/**
			 * Second step of the chain: shows a fresh progress dialog and posts to the addpayment
			 * endpoint.
			 */
			private void popuppayment() {
				 actionUrl=Utility.urlpath+"addpayment";
				progressDialog=ProgressDialog.show(Studenthomepage.this, "Authenticating user account", "Loading...");
				
				
				new Studentcodepayment().execute(actionUrl);
			}
		}
	   String paymentMsgId="",paymentStuId="";
	   
	   /**
	    * Posts stuid = studentCode, which studentcodeparsejson has just replaced with the code
	    * returned by the server.
	    */
	   private class Studentcodepayment extends AsyncTask<String, String, String>
		{
		   
		  
			protected String doInBackground(String... params)
			  {
			   try {
				   nameValuePairs=new ArrayList<NameValuePair>();
				   
				   HttpClient httpclient = new DefaultHttpClient();  
		              httppost= new HttpPost(actionUrl);
				  nameValuePairs.add(new BasicNameValuePair("stuid",studentCode));
				  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				  Log.e("", "nameValuePairs for student payment-------"+nameValuePairs);
				   HttpResponse response = httpclient.execute(httppost);
				   HttpEntity entity = response.getEntity();
				   is = entity.getContent();
			  }catch(Exception e){
				  Log.e("log_tag", "Error in http connection "+e.toString());
				
			  }

			  //convert response to string
			  try{
				  BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 8);
				  StringBuilder sb = new StringBuilder();
				  String line = null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				   is.close();
				   paymentResult=sb.toString();
				   Log.e("", "Result for student payment:"+paymentResult);
				   publishProgress(paymentResult);
			  }catch(Exception e){
				  Log.e("log_tag", "Error converting result "+e.toString());
			  }
			  return null;
			  }
			public void onProgressUpdate(String... values) {

				studentcodepaymentjson (values[0]);
			  }
			protected void onPostExecute( String lResult) {
				  if(progressDialog!=null){
						progressDialog.dismiss();
					}
				  Log.e("", "compltedddddd");
				// transactionId is kept when the payment reply is "1" and cleared otherwise.
				// StudentcodeProgress later passes it to Samplecode1.
				if(paymentMsgId.equals("1"))
				{
					transactionId=transactionId;
				}else{
					transactionId="";
				}	
				// This toast and the routing below run whatever the payment reply was.
				Toast.makeText(getApplicationContext(), "Student Record exist", Toast.LENGTH_SHORT).show();
				PrefEdit("pref__footer", "footer__home");
				preferences = PreferenceManager.getDefaultSharedPreferences(Studenthomepage.this);
				 // Reads the "type" preference that the gated click handlers wrote, stores it in
				 // userid, and continues only when it equals "student".
				 userid=preferences.getString("type", "");
				 if(userid.equals("student"))
					{
						PrefEdit("pref__footer", "footer__home");
						logout.setVisibility(View.VISIBLE);
						// Routing depends on the text of the tapped label, and the first
						// contains() match wins, so the order of these tests matters.
						if(selectedLabel.contains("Student Drive Log"))
						{
							
							studentDb = new Studentdb(Studenthomepage.this);
						     studentDb.read();
						     
						     studentCursor = studentDb.retrieveStudenttable();

								if (studentCursor.getCount() > 0) { // Have records in the
												// local storage
									if (studentCursor.moveToFirst()) {
										Intent intentvalue=new Intent(Studenthomepage.this,DriveLogwithoutstudentcode.class);
										intentvalue.putExtra("usertype", "student");
										
										startActivity(intentvalue);
									}
								}else
								{
									offlinenewstudentdrive();
								}
						}else if(selectedLabel.contains("Message Instructor"))
						{
							Intent msgboard=new Intent(Studenthomepage.this,Student_msgboard.class);
							// Passes the lowercase studentcode, which holds the identityname from
							// the code-check reply.
							msgboard.putExtra("studentcode", studentcode);
							msgboard.putExtra("ltype", "student");
							startActivity(msgboard);
						}else if(selectedLabel.contains("Next Drive Time"))
						{
							Intent nextdrivetime = new Intent(Studenthomepage.this,NextDriveLesson.class);
							nextdrivetime.putExtra("studentcode", studentcode);
							nextdrivetime.putExtra("studentname", extraStudentName);
							nextdrivetime.putExtra("studentgroupname", studentGroupName);
							nextdrivetime.putExtra("usertype", "student");
							startActivity(nextdrivetime);
							
						}else if(selectedLabel.contains("Driving Videos"))
						{
							intent=new Intent(Studenthomepage.this,InAppHome.class);
							intent.putExtra("studentcode", studentcode);
							startActivity(intent);
						}else
						{
							// Any other label, such as the report entry, reloads the saved code
							// from preferences and looks the student up again through
							// StudentcodeProgress.
							if(haveNetworkConnection()){
								preferences = PreferenceManager.getDefaultSharedPreferences(Studenthomepage.this);
								 studentCode=preferences.getString("studentcode", "");
								studentcode=studentCode;
								url=Utility.urlpath+"checkstudentcode";
								new StudentcodeProgress().execute();
								
							}else
							{
								Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
							}
						}
						
					}
				
			  }
		}
	   
	   
	   
		/**
		 * Endpoint shared by the tasks that post to a field-held URL; callers assign it before
		 * starting StudentcodeASync or StudentcodeProgress.
		 */
		private String url="";
	   
	   /**
	    * Looks up studentcode at url. On msgid "1" it opens Samplecode1 with the parsed ids, class
	    * location and group name, the fixed type "search", and the current transactionId.
	    */
	   private class StudentcodeProgress extends AsyncTask<String, String, String>
		{
		   
			protected void onPreExecute() {
				// a failed request must not leave the msgid of an earlier success
				idstat="";
			}
		  
			protected String doInBackground(String... params)
			  {
			   try {
				   nameValuePairs=new ArrayList<NameValuePair>();
				   
				   HttpClient httpclient = new DefaultHttpClient();  
		              httppost= new HttpPost(url);
				  nameValuePairs.add(new BasicNameValuePair("studentcode",studentcode));
				  httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				  Log.i(":nameing valuse:",""+nameValuePairs);
				   HttpResponse response = httpclient.execute(httppost);
				   HttpEntity entity = response.getEntity();
				   is = entity.getContent();
			  }catch(Exception e){
				  Log.e("log_tag", "Error in http connection "+e.toString());
				
			  }

			  //convert response to string
			  try{
				  BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"), 8);
				  StringBuilder sb = new StringBuilder();
				  String line = null;
				  while ((line = reader.readLine()) != null) {
					  sb.append(line + "\n");
				  }
				   is.close();
				   result=sb.toString();
				   Log.e("", "Result:"+result);
				   publishProgress(result);
			  }catch(Exception e){
				  Log.e("log_tag", "Error converting result "+e.toString());
			  }
			  return null;
			  }
			public void onProgressUpdate(String... values) {

				studentcodeprogressparsejson (values[0]);
			  }
			protected void onPostExecute( String lResult) {
				  if(progressDialog!=null){
						progressDialog.dismiss();
					}
				
					
					// Without a parsed "1", which includes a failed request since idstat was
					// reset, only the not-found toast is shown.
					if(idstat.equals("1"))
					{
						
						Intent intentvalue=new Intent(Studenthomepage.this,Samplecode1.class);
						Log.e("", "transferred to samplecode1");
						intentvalue.putExtra("studentid", studentid);
						intentvalue.putExtra("stucode", studentcode);
						intentvalue.putExtra("classname", location);
						intentvalue.putExtra("groupname", seletedgroupname);
					
						intentvalue.putExtra("type", type);
						intentvalue.putExtra("ltype", "student");
						intentvalue.putExtra("studentname", studentname);
						 intentvalue.putExtra("userid", userid);
						 intentvalue.putExtra("studentgroupname", seletedgroupname);
						 intentvalue.putExtra("transactionid", transactionId);
						
					Log.e("", "studentid--"+studentid);	
					Log.e("", "studentname--"+studentname);	
					 Log.e("", "studentcode--"+studentCode);	
					  Log.e("", "classname--"+location);	
					  Log.e("", "completed-------------"+userType);	
					  
						
						startActivity(intentvalue);
					}else
					{
						Toast.makeText(getApplicationContext(), "Student Record not Exist", Toast.LENGTH_SHORT).show();
					}
				
			  }
		}
	   
	 
	
	/**
	 * Code popup for the gated entries. Skip leads straight to the videos home, and submit starts
	 * StudentcodeASync with the entered code.
	 */
	private void studentdrivetimepopup(String popupType)
	{
		dialog= new Dialog(Studenthomepage.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.studentpopup);
	dialog.show();
	ImageView close=(ImageView)dialog.findViewById(R.id.close);
	final EditText codeField=(EditText)dialog.findViewById(R.id.studentcode);
	final Button submit=(Button)dialog.findViewById(R.id.submit);
	Button btnSkip=(Button)dialog.findViewById(R.id.btn_skip);
	TextView dontShowView=(TextView)dialog.findViewById(R.id.dont);
	// the skip button is only offered when the popup was opened from the videos entry
	btnSkip.setVisibility(selectedLabel.contains("Driving Videos") ? View.VISIBLE : View.GONE);
	btnSkip.setOnClickListener(new View.OnClickListener() {
		public void onClick( View source ) {
			
			dialog.dismiss();
			intent=new Intent(Studenthomepage.this,InAppHome.class);
			startActivity(intent);
			
		}
	});
	close.setOnClickListener(new View.OnClickListener() {
		public void onClick( View source ) {
			
			dialog.dismiss();
			
		}
	});
	submit.setOnClickListener(new View.OnClickListener() {
		public void onClick( View source ) {
			enteredStudentCode=codeField.getText().toString();
			if(!enteredStudentCode.equals(""))
			{
				
				url=Utility.urlpath+"checkstudentcode";
				Log.i("the url is", url);
				// The Firebase instance token is read at submit time. It is sent with the code and
				// later saved as "deviceid" by studentcodeparsejson.
				deviceToken=FirebaseInstanceId.getInstance().getToken();
				Log.i("The device id is",""+deviceToken);
				if(haveNetworkConnection()){
					progressDialog=ProgressDialog.show(Studenthomepage.this, "","Loading...");
					new StudentcodeASync().execute();
				}else
				{
					Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(getApplicationContext(), "Enter Your Student Code", Toast.LENGTH_SHORT).show();
			}
			
			// The dialog closes after every submit, including an empty code; the user then has to
			// tap the entry again.
			dialog.dismiss();
		}
	});
	}
	
	/**
	 * Same popup layout, but the entered code goes straight to StudentcodeProgress. This skips the
	 * payment step and the label-based routing. It is opened by the billing listeners.
	 */
	private void studentpopup()
	{
		dialog= new Dialog(Studenthomepage.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.studentpopup);
	dialog.show();
	ImageView close=(ImageView)dialog.findViewById(R.id.close);
	final EditText codeField=(EditText)dialog.findViewById(R.id.studentcode);
	final Button submit=(Button)dialog.findViewById(R.id.submit);
	close.setOnClickListener(new View.OnClickListener() {
		public void onClick( View source ) {
			
			dialog.dismiss();
			
		}
	});
	submit.setOnClickListener(new View.OnClickListener() {
		public void onClick( View source ) {
			studentcode=codeField.getText().toString();
			if(!studentcode.equals(""))
			{
				
				url=Utility.urlpath+"checkstudentcode";
				progressDialog=ProgressDialog.show(Studenthomepage.this, "","Loading...");
				 new StudentcodeProgress().execute();
			}else
			{
				Toast.makeText(getApplicationContext(), "Enter Your Student Code", Toast.LENGTH_SHORT).show();
			}
			
			dialog.dismiss();
		}
	});
	}

	Purchase mPurchase;
	
	/**
	 * Reads the "student" price and sets isPremium from the owned purchase. When the item is owned
	 * and a network is available, it opens the code popup at startup; a failed query or a null
	 * inventory shows an alert and stops.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("MDI", "Query inventory finished.");
			 
			 if (result.isFailure()) {
				 showError("Failed to query inventory: " + result);
				 return;
			 }
			 
			 Log.d("MDI", "Query inventory was successful.");
			 if(inventory==null)
				{
					showError("No products");
					return;
				}else
				{
					
						price=inventory.getSkuDetails("student").getPrice();
						
						
						Log.e("",price+"::::"+basePrice);
					}
			 
			 mPurchase = inventory.getPurchase("student");
			 isPremium =(mPurchase != null && isPurchaseVerified(mPurchase));
			 
			
			Log.d("MDI", "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));
			
			Log.d("MDI", "User " + (hasSubscription ? "HAS" : "DOES NOT HAVE") + " infinite gas subscription.");
			
			if(haveNetworkConnection()){
				
				 String storedValue = null;
				 if (isPremium){
					 storedValue="already purchased";
						studentpopup();
				 	}
				 else{
					 storedValue="please purchase";
				 	}
				 Log.e("", storedValue);
			}else
			{
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
			}
			 
			 Log.d("MDI", "Initial inventory query finished; enabling main UI.");
		}
	};
	
	
		/**
		 * A failed purchase returns without any alert. A verified "student" purchase sets
		 * isPremium and opens the code popup.
		 */
		IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			 public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			 {
			   Log.d("MDI", "Purchase finished: " + result + ", purchase: " + purchase);
			   
			   if (result.isFailure())
			   {
			     return;
			   }
			   
			   if (!isPurchaseVerified(purchase))
			   {
			     showError("Error purchasing. Authenticity verification failed.");
			     return;
			   }
			   
			   Log.d("MDI", "Purchase successful.");
			   
			   if (purchase.getSku().equals("student"))
			   {
			     Log.d("MDI", "Purchase is gas. Starting gas consumption.");
			     isPremium=true;
			     studentpopup();
			   }
			 }
			 
			};
			/**
			 * A successful consume opens the code popup; a failed one shows the result in an
			 * alert.
			 */
			IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Log.d("MDI", "Consumption finished. Purchase: " + purchase + ", result: " + result);
			 
			 if (result.isSuccess()) {
			 Log.e("", "if sucees eneterd into student popup------");
				
				 studentpopup();
			 Log.d("MDI", "Consumption successful. Provisioning.");
			 }
			 else {
			 showError("Error while consuming: " + result);
			 }
			 Log.d("MDI", "End consumption flow.");
			 }
			};
		

			/**
			 * Logs the message and then shows it in an alert with a single OK button.
			 */
			void showError(String message)
			{
			  Log.e("MDI", "**** MDI Error: " + message);
			  showAlert(message);
			}

			/**
			 * Every purchase passes this check. The payload is read but never compared, so both
			 * billing listeners accept any purchase the helper reports.
			 */
			boolean isPurchaseVerified(Purchase purchase)
			{
			  String payload = purchase.getDeveloperPayload();
			  // We can verify the payload here
			  return true;
			}
		
		
		void showAlert(String message)
		{
		  AlertDialog.Builder bld = new AlertDialog.Builder(this);
		  bld.setMessage(message);
		  bld.setNeutralButton("OK", null);
		  Log.d("MDI", "Showing alert dialog: " + message);
		  bld.create().show();
		}

		  /**
		   * Billing results go to iabHelper first, and only results it does not handle reach the
		   * superclass.
		   */
		  @Override
		  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    Log.d("MDI", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		    if (!iabHelper.handleActivityResult(requestCode, resultCode, data))
		    {
		      
		      super.onActivityResult(requestCode, resultCode, data);
		    }
		    else
		    {
		      Log.d("MDI", "onActivityResult handled by IABUtil.");
		    }
		  }

		
		  /**
		   * Back opens the device home screen in a new task instead of finishing this activity, so
		   * the app moves to the background.
		   */
		  @Override
		  public void onBackPressed() {
			  Intent home = new Intent(Intent.ACTION_MAIN);
	              home.addCategory(Intent.CATEGORY_HOME);
	              home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	              startActivity(home);
		  }
		
}
