/*
 * Loads one class record from the server into editable date and location fields, then posts the
 * edited values back. onCreate reads "classid" from the intent extras, wires the buttons and
 * starts GetClassASync against the dispclass URL; its body reaches getclassparsejson through
 * onProgressUpdate, which fills the fields on the UI thread. Submit checks that both fields are
 * non-empty, shows a progress dialog and runs UpdateClassTask. That task posts classdate, location
 * and classid; parsejson stores the reply's msgid in id, and "1" opens InstructorsClasses. Both
 * tasks share the result, responseStream, httppost, nameValuePairs and progressDialog fields.
 */
package com.peltelin.MDI;

import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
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
 * Edit Class on the server
 */
public class EditClass extends ActivityHelper {
	    private EditText date;
	    private Configuration configuration;
	    private ProgressDialog progressDialog;
	    private SharedPreferences preferences;
	    private InputStream responseStream;
	    private EditText location;
	    /**
	     * The text fields are read from the inputs at submit time, and the update task posts them.
	     */
	    private String time_txt="",location_txt,date_txt;
	    private String school_txt;
	    private Button submit,back,addgroup;
	    private TextView header;
	    /**
	     * Starts as "" and is set only after a response body has been read completely;
	     * GetClassASync treats "" as a failed fetch.
	     */
	    private String result= "";
	    private String urls;
	    private TableLayout tl;
	    private HttpPost httppost;
	    private ArrayList<NameValuePair> nameValuePairs =null;
	    /**
	     * The year, 0-based month and day last used to seed the picker or chosen in it; FormDate
	     * reads these fields directly.
	     */
	    private int mYear_1,mDay_1,mMonth_1,hour;
	    private static final int DATE_DIALOG_ID_1 = 1;
	    private static final int TIME_DIALOG_ID_1 = 2;
	    private Calendar cal;
	    private int minute;
	    private String userid;
	    /**
	     * Comes from the intent, is overwritten by the classid in the fetched record, and is then
	     * posted with the update.
	     */
	    private String classid="";
	    /**
	     * Holds the msgid from the update reply, compared with "1" in showUpdateResult.
	     */
	    private String id="";
	    /**
	     * Index 0 holds the picked date as formatted by FormDate.
	     */
	    private String[]Dates=new String[2] ;
	    private static SimpleDateFormat dfDate_m  = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			configuration= getResources().getConfiguration();
			setContentView(R.layout.addclass);
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			tl=(TableLayout)findViewById(R.id.tableLayout2);
			// The addclass layout is reused here, with its table and its add-group button hidden.
			tl.setVisibility(View.GONE);
			header=(TextView)findViewById(R.id.headertitle);
			header.setText("Edit Class");
			date= (EditText)findViewById(R.id.datepicker);
			location=(EditText)findViewById(R.id.location);
			back=(Button)findViewById(R.id.back);
			addgroup=(Button)findViewById(R.id.addgroup);
			addgroup.setVisibility(View.GONE);
			Bundle extras = getIntent().getExtras(); 
			// Without extras classid stays "" and the fetch URL ends in "classid=". If the key is
			// missing, Bundle.getString returns null, which is concatenated as "null".
			if(extras !=null){
				this.classid = extras.getString("classid");
				Log.e("classid:"+classid, "classid:"+classid);
			}
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			submit=(Button)findViewById(R.id.submit);
			// Starts at the current date and seeds the date picker until a date is chosen.
			cal = Calendar.getInstance();
			date.setOnClickListener(new View.OnClickListener() {
			      public void onClick(View v) {
			              showDialog(DATE_DIALOG_ID_1);
			          }
			        });
			submit.setOnClickListener(new View.OnClickListener() {
			        public void onClick(View v) {
			            location_txt=location.getText().toString();
			            date_txt= date.getText().toString();
			            // The check is only for the empty string, so a field holding only spaces
			            // passes it.
			            if(location_txt.equals("")  ||  date_txt.equals("")){Toast.makeText(EditClass.this.getApplicationContext(), "Please enter all fields", Toast.LENGTH_SHORT).show();}
			            else{
				            	urls=Utility.urlpath+"updateclass";
				                // This dialog is dismissed in showUpdateResult once the task has
				                // finished.
				                progressDialog = ProgressDialog.show(EditClass.this, "", "Loading...");  
				                new UpdateClassTask().execute(urls);
			            }
			        }
			});
			this.footerBlock();
			// The class id travels in the query string. No progress dialog is shown for this
			// fetch, so dismissProgressDialog finds progressDialog null unless a submit has
			// already set it.
			urls=Utility.urlpath+"dispclass&classid="+classid;
	        new GetClassASync().execute(urls);
	    }

	    private class GetClassASync extends AsyncTask    <String, String, Void> {

	        /**
	         * Posts with an empty form body; the class id travels in the query string of the URL.
	         * If the request fails, responseStream keeps its earlier value or stays null, and the
	         * read below then fails and is logged; result stays "" and onPostExecute says so.
	         */
	        protected Void fetchClassInBackground(String... urls) {
	            try {
	                nameValuePairs = new ArrayList<NameValuePair>();
	                HttpClient httpclient = new DefaultHttpClient();
	                httppost = new HttpPost(urls[0]);
	                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	                HttpResponse response = httpclient.execute(httppost);
	                HttpEntity entity = response.getEntity();
	                responseStream = entity.getContent();
	            } catch (Exception e) {
	                Log.e("log_tag", "Error in http connection " + e.toString());
	            }
	            // convert response to string
	            try{
	                    // Each line is appended with "\n", so the body ends with a newline, which
	                    // the JSON parser accepts as trailing whitespace.
	                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream,"UTF-8"), 8);
	                    StringBuilder sb = new StringBuilder();
	                    String line = null;
	                    while ((line = reader.readLine()) != null) {
	                            sb.append(line + "\n");
	                    }
	                    responseStream.close();
	                    result = sb.toString();
	                    Log.e("", ""+result);
	                    // Parsing is deferred to onProgressUpdate so that the EditText updates in
	                    // getclassparsejson run on the UI thread.
	                    publishProgress(result);
	            }catch(Exception e){
	                    Log.e("log_tag", "Error converting result "+e.toString());
	            }
	            return null;
	        }

	        protected void dismissProgressDialog(Void unused) {
	            if (progressDialog != null)
	            	progressDialog.dismiss();
	        }

	        @Override
	        protected Void doInBackground(String... urls) {
	            return fetchClassInBackground(urls);
	        }

	        @Override
	        protected void onPostExecute(Void unused) {
	            dismissProgressDialog(unused);
	            // Only a missing body is reported; a reply whose msgid is not "1" leaves the
	            // fields unchanged and shows no message.
	            if (result.equals(""))
	            	Toast.makeText(EditClass.this.getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
	        }
	        public void  onProgressUpdate(String... values) {
	        	getclassparsejson(values[0]);
	        	 
            }
	    }

	    @Override
	    public void onBackPressed() {
	        quitapp();
	    }
	    /**
	     * Expects {"Classes":{"msgid":..,"data":[{userid,classid,classdate,location}]}}. Each
	     * entry overwrites the fields, so the last one wins, and an empty array leaves them as
	     * they were. A missing key throws, is logged, and leaves the values already applied.
	     */
	    private void getclassparsejson(String values) {
	          try{
	                  JSONObject jsonObject = new JSONObject(values);
	                  JSONObject chnl = jsonObject.getJSONObject("Classes");
	                  String mid =chnl.getString("msgid");
	                  if(mid.equals("1"))
	                  {
		                  JSONArray jArray = chnl.getJSONArray("data");
		                  for(int i=0; i < jArray.length(); i++){
		                          userid=jArray.getJSONObject(i).getString("userid").toString();
		                          classid=jArray.getJSONObject(i).getString("classid").toString();
		                          date.setText(jArray.getJSONObject(i).getString("classdate").toString());
		                          location.setText(jArray.getJSONObject(i).getString("location").toString());
		                  }
	                  }
	          }
	          catch(JSONException e){        	  
	                  Log.e("log_tag", "Error while json parsing data "+e.toString());
	          }
	    }
	    /**
	     * Left-pads to two digits, e.g. 7 gives "07" and 12 gives "12".
	     */
	    private static String pad(int c)
	    {
	        if (c >= 10)
	            return String.valueOf(c);
	        else
	            return "0" + String.valueOf(c);
	    }
	    private class UpdateClassTask extends AsyncTask <String, String, Void> {

	        protected Void sendClassUpdate(String... urls) {
	            try {
	                nameValuePairs = new ArrayList<NameValuePair>();
	                HttpClient httpclient = new DefaultHttpClient();
	                // The values captured when submit was clicked are sent, along with the classid
	                // taken from the fetched record.
	                nameValuePairs.add(new BasicNameValuePair("classdate",date_txt)); 
	                nameValuePairs.add(new BasicNameValuePair("location",location_txt));
	                nameValuePairs.add(new BasicNameValuePair("classid",classid));  
	                httppost = new HttpPost(urls[0]);
	                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	                HttpResponse response = httpclient.execute(httppost);
	                HttpEntity entity = response.getEntity();
	                responseStream = entity.getContent();
	            } catch (Exception e) {
	                Log.e("log_tag", "Error in http connection " + e.toString());
	            }
	            // convert response to string
	            try{
	                    BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream,"UTF-8"), 8);
	                    StringBuilder sb = new StringBuilder();
	                    String line = null;
	                    while ((line = reader.readLine()) != null) {
	                            sb.append(line + "\n");
	                    }
	                    responseStream.close();
	                    result = sb.toString();
	                    Log.e("", ""+result);
	                    // The progress update is posted to the UI thread ahead of the result, so
	                    // parsejson sets id before showUpdateResult reads it.
	                    publishProgress(result);
	            }catch(Exception e){
	                    Log.e("log_tag", "Error converting result "+e.toString());
	            }
	            return null;
	        }

	        protected void showUpdateResult(Void unused) {
	            if (progressDialog != null)
	            	progressDialog.dismiss();
	            // id is reset in onPreExecute and set only by parsejson; if the request or parsing
	            // failed it stays "", so the failure toast shows.
	            if(id.equals("1")){
	            	Toast.makeText(EditClass.this.getApplicationContext(), "Successfully Class Updated", Toast.LENGTH_SHORT).show();
			        // Starts InstructorsClasses without finishing this activity.
			        Intent n = new Intent(EditClass.this, InstructorsClasses.class);
			        startActivity(n);
	            }
	            else
	            	 Toast.makeText(EditClass.this.getApplicationContext(), "Class Updation Failed", Toast.LENGTH_SHORT).show();
	        }

	        @Override
	        protected void onPreExecute() {
	            id = "";
	        }

	        @Override
	        protected Void doInBackground(String... urls) {
	            return sendClassUpdate(urls);
	        }

	        @Override
	        protected void onPostExecute(Void unused) {
	            showUpdateResult(unused);
	        }
	        public void  onProgressUpdate(String... values) {
	        	parsejson(values[0]);
            }
	    }
	    /**
	     * Reads the key "Class", whereas the fetch reply uses "Classes". Any parse error leaves id
	     * at "", which shows the failure toast.
	     */
	    private void parsejson(String values) {
	    	 try{
				 JSONObject jsonObject = new JSONObject(values);
				 JSONObject chnl = jsonObject.getJSONObject("Class");
				 id=chnl.getString("msgid");
			 }
			 catch(JSONException e){        	  
				 Log.e("log_tag", "Error while json parsing data "+e.toString());
			 }
	    }
	    private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {try{
                // Formats the date held before this pick; the assignments below replace it with
                // the new one at the end.
                Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
                // hide a field named "mDatePicker" on the listener via reflection, if present
                Field[] datePickerDialogFields = mDateSetListener1.getClass().getDeclaredFields();
                for (Field datePickerDialogField : datePickerDialogFields) {
                    if (datePickerDialogField.getName().equals("mDatePicker")) {
                        datePickerDialogField.setAccessible(true);
                        ((View) datePickerDialogField.get(mDateSetListener1)).setVisibility(View.GONE);
                    }
                }
            } catch (SecurityException se) {
                se.printStackTrace();
            } catch (IllegalArgumentException e) {
                Log.e("ERROR", e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e("ERROR", e.getMessage());
            }
	        	mYear_1 = year;
              mMonth_1 = monthOfYear;
              mDay_1 = dayOfMonth;
              // cal keeps the picked date, so a later onCreateDialog call seeds the picker with
              // it.
              cal = Calendar.getInstance();
      	    cal.set(Calendar.YEAR, mYear_1);
      	    cal.set(Calendar.MONTH, mMonth_1);
      	    cal.set(Calendar.DAY_OF_MONTH, mDay_1);
      	    // For example, month index 2 and day 5 give "Mar 05, " followed by the year. The
      	    // server receives whatever text is in this field when submit is clicked.
      	    Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
           date.setText(Dates[0]);
	        }
	    };
	    @Override
	    protected Dialog onCreateDialog(int id) {
		    	// TIME_DIALOG_ID_1 falls through to default, so it gets no dialog (null).
		    	switch (id) {
		        case DATE_DIALOG_ID_1:
		        	 mYear_1 = cal.get(Calendar.YEAR);
       	    	  mMonth_1 = cal.get(Calendar.MONTH);
       	    	  // Calendar.DATE is the same field as DAY_OF_MONTH.
       	    	  mDay_1= cal.get(Calendar.DATE);
       	    	  return new DatePickerDialog(this, mDateSetListener1, mYear_1, mMonth_1, mDay_1);
		        case TIME_DIALOG_ID_1:	        
		        default:
		        	return null;
		    	}		
		}
    	/**
    	 * Builds the text from the fields mYear_1, mMonth_1 and mDay_1 rather than from its
    	 * arguments; both callers pass those same fields. The month is Calendar's 0-based index
    	 * into the names array, so 0 maps to "Jan" and 11 to "Dec".
    	 */
    	public String FormDate(int year,int month, int day)
    	{
        	String[] months = new String[] {"Jan", "Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec" };
            return months[mMonth_1]+" "+EditClass.pad(mDay_1)+", "+mYear_1;
    	}
}
