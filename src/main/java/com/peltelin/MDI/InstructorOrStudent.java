/*
 * Shows the entry screen where the user picks instructor, student or parent, and runs three server
 * flows from it: instructor login, password-reset mail, and a student-code lookup followed by a
 * payment lookup. Each request runs in an AsyncTask that posts form fields and reads the whole
 * reply into a string. It passes that string through publishProgress to a parse method on the UI
 * thread, which writes status codes and values into activity fields. onPostExecute then reads
 * those fields to pick a toast or the next screen. All tasks share the stream, post, pair-list and
 * result fields, and login and student-code results are saved to the default SharedPreferences.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import com.google.android.gms.ads.AdView;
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

public class InstructorOrStudent extends ActivityHelper{

    /**
     * Reply stream shared by every task; each request overwrites it, and the read step right after
     * the request reads whatever it holds.
     */
    private InputStream is;
    private HttpPost httppost;
    /**
     * result holds the last login, mail or student-code reply text; paymentstat holds the msgid of
     * the addpayment reply, and only "1" lets the parsed transaction id survive
     * Studentcodepayment.onPostExecute.
     */
    private String result, paymentstat = "";
    /**
     * id holds the msgid of the last login or mail reply, since parsejson and parseemailxml both
     * write it; LoginTask opens a home screen only when it is "1".
     */
    private String id = "",studentid = "";
    /**
     * idstat holds the msgid of the checkstudentcode reply and is written only by
     * studentcodeparsejson; "1" makes StudentcodeASync start the payment request.
     */
    private String usertype = "",type = "search",idstat="",
            studentcode = "",studentname="",groupid="";
    private String email, password, amount;
    /**
     * urls is the endpoint for the login, mail and payment requests, and url the one for
     * checkstudentcode; entrstudentcode is the code typed in the student popup and is sent by both
     * student-code requests.
     */
    private String forgotemail, result1, urls, url = "", location = "", entrstudentcode,
            seletedgroupname = "",userid;
    private  String paymentstdid,transactionid;
    private Button instructor, students, parents, login, signup;
    private EditText email_edittext, password_edittext;
    /**
     * Shared by the login popup and the student-code popup; their close listeners read this field
     * when clicked, so they dismiss whichever of the two was opened last.
     */
    private Dialog dialog;
    private TextView forgot,samplecode;
    private ArrayList<NameValuePair> nameValuePairs = null;
    /**
     * Fetched when a login or code request starts, sent as "deviceid", and saved by a successful
     * login.
     */
    String deviceToken;
    String subscriptionDate, signUpDate,classEmail;
    /**
     * Shown before each request and dismissed in that task's onPostExecute; the null check there
     * covers a task finishing before any dialog was assigned.
     */
    ProgressDialog progressDialog;
    private Intent intent;
    private SharedPreferences preferences;
    private AdView mAdView;
    Configuration config;
    @Override
    public void onBackPressed() {

        // Back sends the user to the launcher instead of finishing this activity, so it stays in
        // its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = this.getResources().getConfiguration();
        preferences = PreferenceManager.getDefaultSharedPreferences(InstructorOrStudent.this);
        // Both default to "" when nothing is saved yet.
        userid = preferences.getString("userid","");
        usertype =preferences.getString("usertype","");

        setContentView(R.layout.instructororstudent);
        instructor = (Button) findViewById(R.id.instructor);
        students = (Button) findViewById(R.id.student);
        parents = (Button) findViewById(R.id.prnt);
        instructor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instructorpopup();
            }
        });
        students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The student button opens the student home directly, without going through the
                // code popup.
                Intent intent = new Intent(InstructorOrStudent.this, Studenthomepage.class);
                startActivity(intent);

            }
        });
        parents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                final Intent intent = new Intent(InstructorOrStudent.this, Parenthomepage.class);
                startActivity(intent);
            }

        });
        // The same "pref__footer" value is written again in Studentcodepayment before it leaves
        // this screen.
        PrefEdit("pref__footer","footer__home");
        footerBlock();
        SetupAds();
    }
    private void instructorpopup() {
        // A new login dialog is built on each open, and the EditText and Button fields are
        // re-pointed at its views, so the listeners below always read the current dialog.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.newlogin);
        dialog.show();
        TextView headertitle = (TextView)dialog.findViewById(R.id.headertitle);
        final Button back = (Button)dialog.findViewById(R.id.back);
        Button close = (Button)dialog.findViewById(R.id.close);
        email_edittext = (EditText) dialog.findViewById(R.id.txtEmail);
        password_edittext = (EditText) dialog.findViewById(R.id.txtPassword);
        forgot = (TextView) dialog.findViewById(R.id.forgot);
        login = (Button) dialog.findViewById(R.id.login);
        signup = (Button) dialog.findViewById(R.id.register);
        // Opened from this screen, so only close is offered and back stays hidden.
        back.setVisibility(View.GONE);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (haveNetworkConnection()) {
                    popup();
                } else {
                    noInternet().show();
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (haveNetworkConnection()) {
                    // Copied into fields because LoginTask.doInBackground reads email and password
                    // from there, not from the views.
                    email = email_edittext.getText().toString();
                    password = password_edittext.getText().toString();
                    // Both must be non-empty; text made only of spaces still passes.
                    if (!email.equals("") && !password.equals("")) {
                        urls = Utility.urlpath+"login";
                        progressDialog = ProgressDialog.show(InstructorOrStudent.this,"Authenticating user account", "Loading...");
                        // The token is fetched on the UI thread before the task starts; LoginTask
                        // sends it and parsejson saves it.
                        deviceToken = FirebaseInstanceId.getInstance().getToken();
                        Log.i("The device id is",""+deviceToken);
                        // urls is handed in as arg0[0], which is the address LoginTask posts to.
                        new LoginTask().execute(urls);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter both the fields", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    noInternet().show();
                }
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstructorOrStudent.this, Register.class);
                startActivity(intent);
            }
        });
    }
    private void popup() {

        // A local dialog, so opening it does not replace the shared login dialog field.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgotpassword);
        dialog.show();

        ImageView close = (ImageView)dialog.findViewById(R.id.close);
        final EditText email_edittext = (EditText) dialog.findViewById(com.google.android.gms.R.id.email);
        Button submit = (Button)dialog.findViewById(R.id.submit);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Dismissed first, so the form closes even when the input is empty or the device
                // is offline.
                dialog.dismiss();

                if (haveNetworkConnection()) {

                    // Kept in a field because SendMailTask reads forgotemail when it builds the
                    // post.
                    forgotemail = email_edittext.getText().toString();

                    if (!forgotemail.equals("")) {
                        urls =Utility.urlpath+"forgotpwd";

                        progressDialog = ProgressDialog.show(InstructorOrStudent.this,"", "Sending mail");


                        new SendMailTask().execute(urls);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter both the fields", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    noInternet().show();
                }


            }

        });


    }
    /**
     * Called from StudentcodeASync.onPostExecute once idstat is "1"; Studentcodepayment reads the
     * urls field itself rather than its argument.
     */
    private void popuppayment() {

        urls = Utility.urlpath+"addpayment";
        progressDialog = ProgressDialog.show(InstructorOrStudent.this,
                "Authenticating user account", "Loading...");


        new Studentcodepayment().execute(urls);

    }
    /**
     * Expects {"email":{"msgid":..,"message":..}}: msgid "0" reports failure, "1" a sent mail and
     * "2" an unknown address, while any other value shows nothing. A missing key or non-JSON reply
     * is only logged. It also writes the id field that login reads.
     */
    private void parseemailxml(String data) {
        try {
            JSONObject jsonRootObject = new JSONObject(data);
            JSONObject jsonObject = jsonRootObject.getJSONObject("email");
            id = jsonObject.getString("msgid");
            String msg = jsonObject.getString("message");
            Toast t;
            if (id.equals("0")) {
                t = Toast.makeText(this, "Email sending failed",
                        Toast.LENGTH_LONG);
                t.show();
            } else if (id.equals("1")) {
                t = Toast.makeText(this, "Email successfully sent pls check",
                        Toast.LENGTH_LONG);
                t.show();


            } else if (id.equals("2")) {
                t = Toast.makeText(this, "Please check,email not exist",
                        Toast.LENGTH_LONG);
                t.show();
            }
        } catch (JSONException e) {
            Log.e("log_tag",
                    "Error while json parsing data " + e.toString());
        }
    }
    /**
     * Expects a "Users" object. msgid "0" shows an alert saying an activation link was sent, and
     * "1" saves the first "data" entry. Any other value shows "Authentication Failed". id is set
     * before the data keys are read, so a missing key there leaves id at "1" while no preference
     * gets written.
     */
    private void parsejson(String data) {
        try {
            JSONObject jsonRootObject = new JSONObject(data);

            JSONObject jsonObject = jsonRootObject.getJSONObject("Users");
            id = jsonObject.getString("msgid");
            String msg = jsonObject.getString("message");
            if (id.equals("0")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InstructorOrStudent.this);
                builder.setMessage("Link Sent To Your Registered Email.Please Activate");
                builder.setTitle(" ");
                // Not cancelable, so back cannot close the alert; only OK dismisses it.
                builder.setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                            dialog.dismiss();


                                    }
                                });
                builder.create();
                builder.show();
            } else if (id.equals("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT)
                        .show();
                // All eight keys are read before the editor opens, so a missing key throws
                // JSONException before any preference changes.
                String getname = jsonArray.getJSONObject(0).getString("name").toString();
                String getemail = jsonArray.getJSONObject(0).getString("email").toString();
                userid = jsonArray.getJSONObject(0).getString("userid").toString();
                String getschool = jsonArray.getJSONObject(0).getString("school").toString();
                usertype = jsonArray.getJSONObject(0).getString("usertype").toString();
                transactionid = jsonArray.getJSONObject(0).getString("upgrade").toString();
                subscriptionDate=jsonArray.getJSONObject(0).getString("threemonsub").toString();
                signUpDate=jsonArray.getJSONObject(0).getString("signupdate").toString();

                // commit writes synchronously, so these values are stored before onPostExecute
                // starts the next screen.
                SharedPreferences.Editor editor = preferences.edit();

                editor.putString("email", getemail);
                editor.putString("userid",userid);
                editor.putString("name", getname);
                editor.putString("school",getschool);
                editor.putString("usertype",usertype);
                editor.putString("transactionid",transactionid);
                editor.putString("subscriptdt",subscriptionDate);
                editor.putString("signupdate",signUpDate);
                // The token captured at the login click, not one fetched here.
                editor.putString("deviceid",deviceToken);
                editor.commit();
                // A fresh ImageLoader is created only to call clearCache once the new account's
                // values are saved.
                ImageLoader imageLoader = new ImageLoader(this);
                imageLoader.clearCache();
                Log.e("","overrrr:::"+getemail);
            } else {
                Toast.makeText(getApplicationContext(), "Authentication Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }
    /**
     * Reads the "Payment" object into paymentstat. Only on "1" does it take stuid, transid, amount
     * and mbtype from the first "data" entry, overwriting transactionid. Otherwise those fields
     * keep earlier values, and onPostExecute clears transactionid in that case.
     */
    private void studentcodepaymentjson(String data) {

        try {
            JSONObject jsonRootObject = new JSONObject(data);

            JSONObject jsonObject = jsonRootObject.getJSONObject("Payment");
            paymentstat = jsonObject.getString("msgid");
            if (paymentstat.equals("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                paymentstdid = jsonArray.getJSONObject(0).getString("stuid").toString();
                transactionid = jsonArray.getJSONObject(0).getString("transid").toString();
                amount = jsonArray.getJSONObject(0).getString("amount").toString();
                 String paymentmbtype= jsonArray.getJSONObject(0).getString("mbtype").toString();
                Log.e("", "transactionid values---------" + transactionid);
                Log.e("","paymentstdid values---------"+paymentstdid);
                Log.e("","amount values---------"+amount);

            }

        }
        catch (JSONException e) {

            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }
    /**
     * Expects "AllInformation" with "Student", "Class" and "Group" arrays and reads only the first
     * entry of each. Any missing array or key stops the parse after idstat is set, and no
     * preference is written then.
     */
    private void studentcodeparsejson(String data) {
        try {
            JSONObject jsonRootObject = new JSONObject(data);

            JSONObject jsonObject = jsonRootObject.getJSONObject("AllInformation");
            idstat = jsonObject.getString("msgid");
            if (idstat.equals("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("Student");
                studentid = jsonArray.getJSONObject(0).getString("studentid").toString();
                studentname = jsonArray.getJSONObject(0).getString("studentname").toString();
                // The saved "studentcode" comes from "identityname", not from the code the user
                // typed.
                studentcode = jsonArray.getJSONObject(0).getString("identityname").toString();
                JSONArray jsonArray1 = jsonObject.getJSONArray("Class");
                location = jsonArray1.getJSONObject(0).getString("location").toString();
                classEmail = jsonArray1.getJSONObject(0).getString("email").toString();
                JSONArray jsonArray2 = jsonObject.getJSONArray("Group");
                seletedgroupname = jsonArray2.getJSONObject(0).getString("groupname").toString();
                // Replaced again in Studentcodepayment.onPostExecute before it is saved.
                userid= jsonArray2.getJSONObject(0).getString("userid").toString();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("studentid", studentid);
                editor.putString("studentcode",studentcode);
                // Uses the same "email" key that a successful login writes, so it replaces the
                // saved login email.
                editor.putString("email", classEmail);
                editor.commit();
            }

        }
        catch (JSONException e) {

            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }
    private void studentdrivetimepopup(final String code){

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.studentpopup);
        dialog.show();

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        final EditText passcode =(EditText) dialog.findViewById(R.id.studentcode);
        Button next = (Button)dialog.findViewById(R.id.submit);


        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                dialog.dismiss();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {



                // Stored in a field because StudentcodeASync and Studentcodepayment both read
                // entrstudentcode there.
                entrstudentcode=passcode.getText().toString();
                if (!entrstudentcode.equals(""))
                {
                    url = Utility.urlpath + "checkstudentcode";
                    Log.i("the url is", url);
                    progressDialog = ProgressDialog.show(InstructorOrStudent.this, "", "Loading...");
                    deviceToken = FirebaseInstanceId.getInstance().getToken();
                    Log.i("The device id is",""+deviceToken);
                    // Started with no arguments; doInBackground posts to the url field set just
                    // above.
                    new StudentcodeASync().execute();

                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please enter the studentcode", Toast.LENGTH_SHORT).show();

                }



            }
        });


    }
    /**
     * Posts forgotemail to arg0[0]. The reply reaches parseemailxml through onProgressUpdate, and
     * onPostExecute only closes the progress dialog.
     */
    private class SendMailTask extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... arg0) {

            try {

                nameValuePairs = new ArrayList<NameValuePair>();
                HttpClient HttpCaller = new DefaultHttpClient();
                nameValuePairs.add(new BasicNameValuePair("email",
                        forgotemail));

                httppost = new HttpPost(arg0[0]);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // If this or any step above throws, is keeps its earlier value; the read block
                // below then catches and logs whatever fails, and nothing is published.
                HttpResponse response = HttpCaller.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("log_tag", "Error in http connection " + e.toString());
            }

            try {
                // The 8-char buffer still reads whole lines; each gets "\n" appended, so the text
                // ends with a newline, which JSONObject skips as whitespace.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();

                // Hands the reply to the UI thread, where parseemailxml can show toasts.
                publishProgress(result);

            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }
            return null;
        }

        protected void onPostExecute(Void result1) {

            if (progressDialog != null)
                progressDialog.dismiss();

        }

        public void onProgressUpdate(String... val) {

            parseemailxml(val[0]);

        }
    }

    private class LoginTask extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            // A failed request or reply must not find "1" left by an earlier login or mail request.
            id = "";
        }

        @Override
        protected Void doInBackground(String... arg0) {

            try
            {
                Log.e("","entered into tasK::::");
                nameValuePairs = new ArrayList<NameValuePair>();
                HttpClient HttpCaller = new DefaultHttpClient();
                // The request sends email, password and deviceid; the deviceid value can be null
                // if the token was not yet available at the click.
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("password", password));
                nameValuePairs.add(new BasicNameValuePair("deviceid", deviceToken));
                Log.i("The device id is",""+deviceToken);
                httppost = new HttpPost(arg0[0]);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = HttpCaller.execute(httppost);
                HttpEntity entity = response.getEntity();
                is = entity.getContent();
            }
            catch (Exception e)
            {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            try
            {
                // Reads the whole reply; any failure here, including no usable stream, is logged
                // and skips publishProgress, so parsejson never runs.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();
                Log.e(":::", "result::;" + result);
                publishProgress(result);

            }
            catch (Exception e)
            {
                Log.e("log_tag", "Error converting result " + e.toString());
            }
            return null;
        }

        protected void onPostExecute(Void result1) {

            if (progressDialog != null)
                progressDialog.dismiss();

            // id is set by parsejson during onProgressUpdate, which runs before onPostExecute; if
            // parsing never ran, id stays "" from onPreExecute and nothing opens.
            if (id.equals("1"))
            {
                Log.e("","checking for student/instructor:::");
                // usertype was just set by parsejson for this login; any value other than
                // "student" or "instructor" opens nothing.
                if (usertype.equals("student"))
                {
                    Intent intent = new Intent(InstructorOrStudent.this, Studenthomepage.class);
                    startActivity(intent);
                }
                else if (usertype.equals("instructor"))
                {
                    Intent intent = new Intent(InstructorOrStudent.this, instructorhome.class);
                    // Only the instructor home gets the user id as an extra; the student home
                    // receives no extras here.
                    intent.putExtra("userid",userid);
                    startActivity(intent);
                }
            }
        }

        public void onProgressUpdate(String... val) {
            parsejson(val[0]);
        }

    }



    /**
     * Posts the typed code and device token to the url field. Its reply is parsed by
     * studentcodeparsejson, and onPostExecute branches on the idstat that method set.
     */
    private class StudentcodeASync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {

                HttpClient HttpCaller = new DefaultHttpClient();
                nameValuePairs = new ArrayList<NameValuePair>();
                httppost = new HttpPost(url);
                nameValuePairs.add(new BasicNameValuePair("studentcode", entrstudentcode));
                nameValuePairs.add(new BasicNameValuePair("deviceid", deviceToken));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = HttpCaller.execute(httppost);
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
                Log.e("","Result:"+result);
                // Publishing before returning means studentcodeparsejson has set idstat by the
                // time onPostExecute runs.
                publishProgress(result);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }



        protected void onPostExecute(String result1) {

            if (progressDialog != null)
                progressDialog.dismiss();
            // Dismissed before the branch because popuppayment shows its own progress dialog.
            if(idstat.equals("1"))
            {
                // A found student chains straight into the addpayment request for the same code.
                popuppayment();


            }
            else
            {

                // Any idstat other than "1" ends here, with no payment request.
                Toast.makeText(InstructorOrStudent.this, "Student Record not Exist", Toast.LENGTH_SHORT).show();
            }

        }

        public void onProgressUpdate(String... val) {

            studentcodeparsejson(val[0]);


        }
    }
    /**
     * Sends the typed code as "stuid" and keeps its reply in result1 rather than result, so the
     * student-code reply text is left alone.
     */
    private class Studentcodepayment extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {

                HttpClient HttpCaller = new DefaultHttpClient();
                nameValuePairs = new ArrayList<NameValuePair>();
                httppost = new HttpPost(urls);
                nameValuePairs.add(new BasicNameValuePair("stuid", entrstudentcode));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                Log.e("","nameValuePairs for student payment-------"+String.valueOf(nameValuePairs));
                HttpResponse response = HttpCaller.execute(httppost);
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

                result1 = sb.toString();
                Log.e("","Result for student payment:"+result1);
                publishProgress(result1);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }



        protected void onPostExecute(String result1) {

            if (progressDialog != null)
                progressDialog.dismiss();
            Log.e("","compltedddddd");
            // A reply with msgid "1" keeps its transid as the transaction id; msgid "0" or a reply
            // that was never parsed sends "" in the extras and preferences below.
            if(paymentstat.equals("1"))
            {
                 transactionid = transactionid;
            }
            else
            {
                transactionid="";
            }

            // Shown whatever the payment status was, since reaching this task already required a
            // found student.
            Toast.makeText(getApplicationContext(), "Student Record exist", Toast.LENGTH_SHORT ).show();
            PrefEdit("pref__footer","footer__home");
            // Preferences are read again, and userid now takes the saved "type" value instead of
            // an id.
            preferences = PreferenceManager.getDefaultSharedPreferences(InstructorOrStudent.this);
            userid = preferences.getString("type","");
            // Only "type" = "student" opens the student home and saves role "student"; any other
            // value, including "" when unset, opens the parent home and saves role "parent".
            if (userid.equals("student"))
            {

                intent = new Intent(InstructorOrStudent.this, Studenthomepage.class);
                intent.putExtra("studentcode",entrstudentcode);
                intent.putExtra("studentname",studentname);
                intent.putExtra("studentgroupname",seletedgroupname);
                intent.putExtra("transactionid",transactionid);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putString("entrstudentcode", entrstudentcode);
                editor.putString("studentname",studentname);
                editor.putString("seletedgroupname", seletedgroupname);
                editor.putString("transactionid", transactionid);
                editor.putString("usertype","student");
                // Saves under "userid" the "type" value read above.
                editor.putString("userid",userid);
                editor.commit();

            }
            else
            {
                intent = new Intent(InstructorOrStudent.this, Parenthomepage.class);
                intent.putExtra("studentcode",entrstudentcode);
                intent.putExtra("studentname",studentname);
                intent.putExtra("studentgroupname",seletedgroupname);
                intent.putExtra("transactionid",transactionid);
                SharedPreferences.Editor editor = preferences.edit();

                editor.putString("entrstudentcode", entrstudentcode);
                editor.putString("studentname",studentname);
                editor.putString("seletedgroupname", seletedgroupname);
                editor.putString("transactionid", transactionid);
                editor.putString("usertype","parent");
                editor.putString("userid",userid);
                editor.commit();

            }
            // A single start for whichever intent the branch built; this activity stays open
            // behind it.
            startActivity(intent);

        }

        public void onProgressUpdate(String... val) {

            studentcodepaymentjson(val[0]);


        }
    }


}
