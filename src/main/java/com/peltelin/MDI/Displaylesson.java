/*
 * Shows the lessons of one class group fetched from a server, and lets the user edit a lesson's
 * title, date and time in a popup and send the change back. onCreate reads the group from the
 * intent extras and starts lessonsASync, which posts classid and groupid, hands the reply to
 * lessonparsejson on the UI thread and then binds the parsed lists to CategoriesListAdapterChat. A
 * row's options button opens editpopup, whose date fields open a DateTimeSlider through
 * onCreateDialog. Submitting runs UpdateLessonTask, whose reply is parsed by
 * updatelessonparsejson, and which then starts lessonsASync again. Both tasks share the url,
 * request, stream, result and msgId fields, so url must be set just before each task is executed.
 * Creating or editing lessons is allowed only when the stored transactionid is "0" or "1".
 */
package com.peltelin.MDI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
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
import java.util.HashMap;
import java.util.List;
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

public class Displaylesson extends ActivityHelper {
	/**
	 * url is read by whichever task runs next, so each caller assigns the endpoint
	 * (Utility.urlpath plus "dispgrouplessons" or "updatelesson") immediately before calling
	 * execute.
	 */
	private String url = "",location="";
	/**
	 * is, result, httppost and nameValuePairs are shared by both AsyncTasks, and each
	 * doInBackground overwrites them.
	 */
	private InputStream is;
	private String result;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs=null;

	ProgressDialog progressDialog;

	/**
	 * msgId holds the "msgid" of whichever reply was parsed last, list fetch or update;
	 * UpdateLessonTask.onPostExecute decides success from it.
	 */
	String classId, groupId, groupName, msgId;
	String transactionId;
	
	String groupDate,userId,classDate="";
	String lessonId;
	String popupTitle, popupDate, popupTime;

	/**
	 * Five parallel lists indexed by row position. lessonparsejson replaces them with new
	 * instances on every fetch, so an adapter built before the fetch would keep showing the old
	 * lists.
	 */
	ArrayList<String> lessonIds = new ArrayList<String>();
	ArrayList<String> lessonTitles = new ArrayList<String>();
	ArrayList<String> lessonDates = new ArrayList<String>();
	ArrayList<String> lessonTimes = new ArrayList<String>();
	ArrayList<String> groupNames = new ArrayList<String>();
	Button createLessonButton,backButton;

	ListView lessonListView;
	

	EditText titleEdit;
	EditText dateText,timeText;

	private Calendar cal;

	private SharedPreferences preferences;
	/**
	 * Dates[0] holds the last text produced by FormDate in the date picker listener.
	 */
	private String[] Dates  = new String[2];
	
	// Dialog Box Static Constant
	
	private static final int DATE_DIALOG_ID_1 = 1;
	private int mYear_1, mMonth_1, mDay_1;
	private static final int MINUTE_INTERVAL = 15;
	private static SimpleDateFormat dfDate_m= new SimpleDateFormat("MM-dd-yyyy",Locale.getDefault());
	
	
	// Final Declaration of Date and Time Picker
		private DateSlider.OnDateSetListener mDateTimeSetListener =
            new DateSlider.OnDateSetListener() {
                public void onDateSet(DateSlider view, Calendar selectedDate) {
                	int unroundedMinutes = selectedDate.get(Calendar.MINUTE);
                    // Integer division rounds the minute down to a multiple of 15, e.g. 37 / 15 =
                    // 2, times 15 gives 30.
                    int minute = unroundedMinutes/MINUTE_INTERVAL*MINUTE_INTERVAL;
                    String am_pm;
                    // Calendar.AM_PM is 0 for AM and 1 for PM.
                    if(selectedDate.get(Calendar.AM_PM)==0) {
                    	am_pm = "AM";
                    }
                    else
                    {
                    	am_pm = "PM";
                    }
                    // %tF prints the date as yyyy-MM-dd and %tR the 24-hour time as HH:mm, so with
                    // the suffix the text has 18 characters in the form "yyyy-MM-dd HH:mmPM".
                    dateText.setText(String.format("%tF %tR",selectedDate ,selectedDate ,selectedDate ,selectedDate,minute) +am_pm);
                    // Both fields get the same text because UpdateLessonTask takes the date from
                    // one and the time from the other.
                    timeText.setText(String.format("%tF %tR",selectedDate ,selectedDate ,selectedDate ,selectedDate,minute) +am_pm);
                
                }
            };   
            //End of Date and Time Picker
	
	
	private Dialog dialog;
	/**
	 * Handles a plain DatePickerDialog. It stores the picked year, month and day, keeps them in
	 * cal and writes the FormDate text into both popup fields.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 =
        new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
            	
                try { 
                    // FormDate reads mYear_1, mMonth_1 and mDay_1, so this call still formats the
                    // previous date. The call after the fields are assigned gives the picked one.
                    Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
                	// Looks for a field named mDatePicker among this listener's declared fields
                	// and hides it if found. Reflection errors are logged and the picked date is
                	// still stored below.
                	Field[] f = mDateSetListener1.getClass().getDeclaredFields(); 
                	for (Field field : f) {

                	    if (field.getName().equals("mDatePicker")) {  
                	      field.setAccessible(true);  
                	      Object dpr = new Object();
                	      dpr = field.get(mDateSetListener1);  
                	      ((View) dpr).setVisibility(View.GONE);  
                	    }  
                	} 
                } catch (SecurityException e) {  
                    e.printStackTrace();  
                 } catch (IllegalArgumentException e) {  
                	 Log.e("ERROR", e.getMessage());  
                 } catch (IllegalAccessException e) {  
                	 Log.e("ERROR", e.getMessage());
                 }  
            	
            	
                // monthOfYear is zero-based like Calendar.MONTH, which FormDate uses as an index
                // into its month names.
                mYear_1 = year;
                mMonth_1 = monthOfYear;
                mDay_1 = dayOfMonth;

                // keep the picked date in a Calendar
                   cal = Calendar.getInstance();
                   cal.set(Calendar.YEAR, mYear_1);  
              		cal.set(Calendar.MONTH, mMonth_1);  
              		cal.set(Calendar.DAY_OF_MONTH, mDay_1); 
              		Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
              		
                dateText.setText(Dates[0]);
                timeText.setText(Dates[0]);
              }

        };
	
        
		@Override
		public void onBackPressed() {
			quitapp();
		   }    
		
		// Parses the server response of a lesson update; its msgid is kept for onPostExecute
		private void updatelessonparsejson(String result) {
			// A reply without "Lessons" or "msgid" throws before msgId is assigned, so msgId keeps
			// the "" set on submit and the update is reported as failed. For msgid "1" only the
			// first data element is logged.
			try {  
				JSONObject jsonObject = new JSONObject(result);
				jsonObject = jsonObject.getJSONObject("Lessons");
				msgId = jsonObject.getString("msgid");
				if (msgId.equals("1")) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						
						Log.e("","lessonid-----"+jsonArray.getJSONObject(0).getString("lessonid").toString()
								+"\n"+"title-----"+jsonArray.getJSONObject(0).getString("title").toString()+"\n"
								+"date-----"+jsonArray.getJSONObject(0).getString("date").toString()+"\n"
								+"time-----"+jsonArray.getJSONObject(0).getString("time").toString() +"\n");
					} 
				}catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}

		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.lessonlist);
			lessonListView = (ListView)(findViewById(R.id.listView1));
			createLessonButton = (Button)findViewById(R.id.button1);
			backButton = (Button)findViewById(R.id.back);
			TextView header = (TextView) findViewById(R.id.headertitle);
			header.setText("Drive Schedule");
			
			TextView name = (TextView)findViewById(R.id.name);


			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			
	 		// An absent transactionid gives "", which matches neither "0" nor "1", so the create
	 		// and edit buttons only show the upgrade message.
	 		transactionId = preferences.getString("transactionid", "");
	 		
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				classId = extras.getString("classid");
				groupId = extras.getString("groupid");
				groupName = extras.getString("groupname");
				groupDate = extras.getString("groupdate");
				userId = extras.getString("userid");
				location = extras.getString("location");
				classDate = extras.getString("classdate");
				groupMap = (HashMap<String, List<String>>) getIntent().getSerializableExtra("map");
				
				Log.e("","classid in create lesson"+ classId);
				Log.e("","groupid in create lesson"+ groupId);
				Log.e("","groupname in create lesson"+ groupName);
			}
				
			name.setText(groupName);


			 // The progress dialog is dismissed by lessonsASync.onPostExecute, which binds the
			 // list only while progressDialog is not null.
			 url = Utility.urlpath+"dispgrouplessons";
			progressDialog = ProgressDialog.show(this,"","Loading...");
			new lessonsASync().execute();	
			
			createLessonButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Same gate as the row options button: only transaction ids "0" and "1" may
					// open Createlesson.
					if(transactionId.equals("0") || transactionId.equals("1"))
					{
					Intent i = new Intent(Displaylesson.this,Createlesson.class);
					i.putExtra("classid", classId);
					i.putExtra("groupid", groupId);
					i.putExtra("groupname", groupName);
					i.putExtra("groupdate", groupDate);
					i.putExtra("userid", userId);
					i.putExtra("location", location);
					i.putExtra("classdate", classDate);
					i.putExtra("map",  groupMap);
					i.putExtra("ltype", "instructor");
					startActivity(i);
					}
					else
					{
						Toast.makeText(getApplicationContext(),"Please Upgrade Account", Toast.LENGTH_LONG).show();
					}
					
					
				}
			});
			
			backButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes back the class-level extras, not groupid or groupname, when starting
					// InstructorsClassGroups.
					Intent i = new Intent(Displaylesson.this,InstructorsClassGroups.class);
					i.putExtra("classid", classId);
					i.putExtra("location", location);
					i.putExtra("classdate", classDate);
					i.putExtra("map",  groupMap);
					i.putExtra("userid", userId);
					i.putExtra("ltype", "instructor");
					Log.e("","classid in back----"+ classId);
					Log.e("","location in back----"+ location);
					Log.e("","classdate in back----"+ classDate);
					Log.e("","map in back----"+ groupMap);
					Log.e("","userid in back----"+ userId);
					startActivity(i);	
				}
			});
			footerBlock();
		}


		/**
		 * Called through showDialog from the popup's date and time fields. For DATE_DIALOG_ID_1 it
		 * stores today's year, month and day in mYear_1, mMonth_1 and mDay_1 and opens a
		 * DateTimeSlider starting now, whose result goes to mDateTimeSetListener; any other id
		 * gives null. Activity keeps a managed dialog once created, so later showDialog calls with
		 * the same id reuse it.
		 */
		@SuppressWarnings("deprecation")
		@Override
		protected Dialog onCreateDialog(int id) {
			
			// Creating the Calendar setup for Date and Time Picker
			
			 final Calendar cal = Calendar.getInstance();
			    switch (id) {
			   // create a new DateTimeSlider
			    case DATE_DIALOG_ID_1: 
			    	
			        // get the current date
			    	mYear_1 = cal.get(Calendar.YEAR);
				    mMonth_1 = cal.get(Calendar.MONTH);
				    mDay_1 = cal.get(Calendar.DAY_OF_MONTH);

			        return  new DateTimeSlider(this, mDateTimeSetListener, cal);
			    }
				return null;
			}

		
		//Method to form the stored date as "Mon dd, yyyy"
		public String FormDate(int yr,int mt,int dt) {

			String[] months = { 
	                "Jan",
	                "Feb",
	                "Mar",
	                "Apr",
	                "May",
	                "Jun",
	                "Jul",
	                "Aug",
	                "Sep",
	                "Oct",
	                "Nov",
	                "Dec" };
			
			// Builds the text from the fields mMonth_1, mDay_1 and mYear_1, not from the
			// parameters; e.g. mMonth_1 = 0 and mDay_1 = 5 give "Jan 05, " followed by the year.
			// mMonth_1 must lie in 0 to 11 or the array index throws.
			return months[mMonth_1] + " " + pad(mDay_1) + ", " + mYear_1;
		}
		
		/**
		 * Left-pads one-digit values with a zero: 5 gives "05", 12 stays "12".
		 */
		private static String pad(int c) {
			if (c >= 10)
			   return String.valueOf(c);
			else
			   return "0" + String.valueOf(c);
		}
		
		//Fetches the lesson list of the group
		private class lessonsASync extends AsyncTask<String, String, String>{

			@Override
			protected String doInBackground(String... arg0) {
				// Posts classid and groupid as a URL-encoded form to the current url; a connection
				// error is only logged.
				try{
					HttpClient httpclient = new DefaultHttpClient();
					nameValuePairs = new ArrayList<NameValuePair>();
					httppost = new HttpPost(url);
					nameValuePairs.add(new BasicNameValuePair("classid", classId));
					nameValuePairs.add(new BasicNameValuePair("groupid", groupId));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
				}
				catch(Exception e){
					Log.e("log_tag", "Error in http connection "+e.toString());
					
				}
			
				try{
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null){   
						sb.append(line + "\n");
					}
					is.close();
		
					result = sb.toString();
					Log.e("","Result:"+result);
					// publishProgress hands the text to onProgressUpdate on the UI thread. That
					// message is queued before onPostExecute, so the lists are parsed before the
					// adapter is built.
					publishProgress(result);
					
				}catch(Exception e){
					Log.e("log_tag", "Error converting result "+e.toString());
		
				}
	
				return null;
			}

			@Override
			protected void onPostExecute(String str) {
				// The adapter is created here rather than once in onCreate because lessonparsejson
				// replaces the list objects.
				if (progressDialog != null) {
					progressDialog.dismiss();	
					listAdapterchat = new CategoriesListAdapterChat(Displaylesson.this, lessonTitles, groupNames, lessonDates, lessonTimes, lessonIds);
					lessonListView.setAdapter(listAdapterchat);
				}
			}
			
			 protected void onProgressUpdate(String...progress){
		            lessonparsejson(progress[0]);
			 }
			
		}

		//List Adapter to bind the lesson title, group and date
		private CategoriesListAdapterChat  listAdapterchat;
		/**
		 * Keeps references to the lists it is given, so a later replacement of the activity's
		 * lists needs a new adapter.
		 */
		class CategoriesListAdapterChat extends BaseAdapter {

			 ArrayList<String> titles,groups,dates,times,ids; 
		     private Context mContext;

		     public CategoriesListAdapterChat(Context c, ArrayList<String> titles, ArrayList<String> groups,ArrayList<String> dates, ArrayList<String> times, ArrayList<String> ids) {
		    	this.mContext = c;
		        this.titles = titles;
		        this.groups = groups;
		        this.dates = dates;
		        this.times = times;
		        this.ids = ids;
		                			        
		    }
		     
		    public int getCount() {
		        // titles sets the row count; the other lists are read at the same position and
		        // need at least as many entries.
		        return titles.size();
		    }
		    
		    public Object getItem(int position) {
		        // Both getItem and getItemId return the position; row data comes from the lists by
		        // index.
		        return position;
		    }
		
		    public long getItemId(int position) {
		        return position;
		    }
		
		    // builds the row for one lesson
		    public View getView(final int position, View convertView, ViewGroup parent) {
		
		    		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            // A new row is inflated on every call, and convertView is not reused.
		            View rowView = inflater.inflate(R.layout.lessonlistitem,null);
		            
		            TextView title = (TextView)rowView.findViewById(R.id.title);
		            TextView group = (TextView)rowView.findViewById(R.id.group);
		            TextView schedule = (TextView)rowView.findViewById(R.id.schedule);
		            Button optionButton = (Button)rowView.findViewById(R.id.options);
		            
		            title.setText(titles.get(position));
		            group.setText(groups.get(position));
		            // Only the date is shown in the row; the time is kept for the edit popup.
		            schedule.setText(dates.get(position));
		            
					optionButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// position is captured, so the click edits the lesson at this row's
							// index in the lists this adapter holds.
							if(transactionId.equals("0") || transactionId.equals("1"))
							{
							Log.e("", "id value of the selected item is-----"+ids.get(position));
							editpopup(titles.get(position), dates.get(position), times.get(position), ids.get(position));
							}
							else
							{
								Toast.makeText(getApplicationContext(),"Please Upgrade Account", Toast.LENGTH_LONG).show();
							}
						}
					});
					
		            	            
		        return rowView;
		    }
		}
		
		/**
		 * groupMap comes from the "map" extra and is forwarded unchanged to Createlesson and
		 * InstructorsClassGroups.
		 */
		HashMap< String, List<String> > groupMap;
		//Initiating popup for lesson list clicked item
		private void editpopup(String title,String date,String time,String lid) {
			
			// A new Dialog is made on each call and replaces the field, so dialog refers to the
			// latest popup, which UpdateLessonTask.onPostExecute dismisses again.
			dialog = new Dialog(Displaylesson.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.editpopup);
			dialog.show();
			
			titleEdit = (EditText)dialog.findViewById(R.id.title);
			dateText = (EditText)dialog.findViewById(R.id.datepicker);
			timeText = (EditText)dialog.findViewById(R.id.timepicker);
			TextView header = (TextView)dialog.findViewById(R.id.headertitle);
			Button submit = (Button)dialog.findViewById(R.id.submit);
			Button cancel = (Button)dialog.findViewById(R.id.back);
			header.setText("Edit Drive Schedule");
			// lessonId and the EditText fields are read later by UpdateLessonTask on a worker
			// thread. They belong to the most recently opened popup.
			lessonId = lid;
			
			popupTitle = title;
			popupDate = date;
			popupTime = time;
			
			titleEdit.setText(title);
			// Date and time are joined with one space, giving the layout that the substring calls
			// in UpdateLessonTask expect.
			dateText.setText(date+" "+time);
			timeText.setText(date+" "+time);
			
			cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			// Both fields open the same date-and-time slider, whose listener writes the same text
			// into both.
			dateText.setOnClickListener(new OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					Displaylesson.this.showDialog(DATE_DIALOG_ID_1);
				}
			});
			
			timeText.setOnClickListener(new OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					Displaylesson.this.showDialog(DATE_DIALOG_ID_1);
				}
			});
			
			 submit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						 // doInBackground reads the shared url, so the endpoint is set here.
						 // lessonparsejson also writes msgId, so without clearing it a "1" from
						 // the last list fetch would remain and count as a saved update.
						 url = Utility.urlpath +"updatelesson";
						 // Only a reply parsed in this run may count as saved.
						 msgId = "";
						 progressDialog = ProgressDialog.show(Displaylesson.this,"","Loading...");
						 new UpdateLessonTask().execute();
					}
				});
			
			
		}

		//private class sending the edited lesson to the server, then reloading the list
		private class UpdateLessonTask extends AsyncTask<String, String, String>{

			@Override
			protected void onPostExecute(String str) {
				if (progressDialog != null) {
				// After the update, the lesson list is fetched again, so the screen shows the
				// server's state. The fetch runs even if the update failed, which is told first.
				dialog.dismiss();
				progressDialog.dismiss();
				// msgId is "1" only when updatelessonparsejson read that value from this reply;
				// otherwise it is still "" or another server code.
				if (!msgId.equals("1")) {
					Toast.makeText(getApplicationContext(),"Lesson Updation Failed", Toast.LENGTH_LONG).show();
				}
				// Points url back at the list endpoint before the refetch, since lessonsASync
				// reads the shared field.
				url = Utility.urlpath+"dispgrouplessons";
				progressDialog = ProgressDialog.show(Displaylesson.this,"","Loading...");
				new lessonsASync().execute();
				}
			}
			
			 /**
			  * Runs on the UI thread with the reply text published from doInBackground, before
			  * onPostExecute.
			  */
			 protected void onProgressUpdate(String...progress){
		            updatelessonparsejson(progress[0]);
			 }
			
			@Override
			protected String doInBackground(String... arg0) {
				try{
					HttpClient httpclient = new DefaultHttpClient();
					nameValuePairs = new ArrayList<NameValuePair>();
					httppost = new HttpPost(url);
					// lsid is the lesson id saved by the latest editpopup call.
					nameValuePairs.add(new BasicNameValuePair("lsid", lessonId));
					nameValuePairs.add(new BasicNameValuePair("title", titleEdit.getText().toString()));
					// The update request assumes the date field text is at least 18 characters,
					// with the date in its first 11 and the time in characters 11 to 17. A shorter
					// text throws, the catch logs it, the request is never sent and onPostExecute
					// tells the user.
					nameValuePairs.add(new BasicNameValuePair("lsdate", dateText.getText().toString().substring(0, 11)));
					// For the slider text "yyyy-MM-dd HH:mmPM", lsdate is "yyyy-MM-dd " with its
					// trailing space and lstime is "HH:mmPM".
					nameValuePairs.add(new BasicNameValuePair("lstime", timeText.getText().toString().substring(11, 18)));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					Log.e("","nameValuePairs in udpate-----"+nameValuePairs);
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
				}
				catch(Exception e){
					Log.e("log_tag", "Error in http connection "+e.toString());
					
				}
			
				try{
					// Lines are joined with "\n", and the whole text is published for parsing on
					// the UI thread.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null){   
						sb.append(line + "\n");
					}
					is.close();
		
					result = sb.toString();
					Log.e("","Result:"+result);
					publishProgress(result);
					
				}catch(Exception e){
					Log.e("log_tag", "Error converting result "+e.toString());
		
				}
	
				return null;
			}
			
		}
		
		//Parsing lesson fetching results
		private void lessonparsejson(String result) {
			// If the text is not JSON or lacks "Lessons" or "msgid", the exception is logged and
			// the previous lists and msgId stay as they were.
			try {  
				JSONObject jsonObject = new JSONObject(result);
				jsonObject = jsonObject.getJSONObject("Lessons");
				msgId = jsonObject.getString("msgid");
				// New lists are made only after msgid was read, so any reply with a msgid clears
				// the rows, even one that is neither "1" nor "2".
				lessonIds = new ArrayList<String>();
				lessonTitles = new ArrayList<String>();
				lessonDates = new ArrayList<String>();
				lessonTimes = new ArrayList<String>();
				groupNames = new ArrayList<String>();
				if (msgId.equals("1")) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// Each array element adds one entry to all five lists, keeping them
						// aligned by index; groupNames just repeats this screen's groupName.
						for(int i=0;i<jsonArray.length();i++)
						{
							lessonIds.add(jsonArray.getJSONObject(i).getString("lessonid").toString());
							lessonTitles.add(jsonArray.getJSONObject(i).getString("lessontitle").toString());
							lessonDates.add(jsonArray.getJSONObject(i).getString("lessondate").toString());
							lessonTimes.add(jsonArray.getJSONObject(i).getString("lesson_time").toString());
							groupNames.add(groupName);
							
							Log.e("","lessonid-----"+lessonIds.get(i)+"\n"+"title-----"+lessonTitles.get(i)+"\n"
									+"date-----"+lessonDates.get(i)+"\n"+"time-----"+lessonTimes.get(i) +"\n");
						}
					} else if (msgId.equals("2")) {
						// With msgid "2" the lists stay empty, so the adapter built in
						// onPostExecute shows no rows.
						Toast.makeText(getApplicationContext(), "No Drive Schedules", Toast.LENGTH_LONG).show();
					}
				}catch (JSONException e) {
				Log.e("log_tag", "Error while json parsing data " + e.toString());
			}
		}
}
