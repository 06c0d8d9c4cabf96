/*
 * Collects a driving class's date, location and up to fifteen group names with date-times, posts
 * them as a form to the server's addclass endpoint, and on a success reply adds a calendar event
 * for each group and opens InstructorsClasses. The layout supplies group rows 1 to 10 and the
 * add-group popup builds rows 11 to 15; each row's name TextView and date Button share an index in
 * txt and btn, and groups lists the indexes the user touched. btnselection records which field a
 * picker dialog was opened for, so the shared date listeners know where to write. Submit fills
 * groupname and groupdate from those rows, then AddClassTask posts in the background and hands the
 * reply to parsejson on the UI thread.
 */
package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract.Events;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.util.TimeZone;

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
 * getCalendarUriBase, getAPILevel, quitapp and footerBlock are called unqualified and are not
 * declared here, so they come through ActivityHelper.
 */
public class AddClass extends ActivityHelper {
	private TableLayout tl;
	private static final int DATE_DIALOG_ID_1 = 1;
	private static final int DATE_TIME_DIALOG_ID = 2;

	/**
	 * Slots 1 to 15 of btn and txt hold group rows; slot 0 is never filled, because btnselection 0
	 * stands for the class date field.
	 */
	private Button submit, back, addgroup, btn[] = new Button[16];
	private TextView txt[] = new TextView[16];
	private EditText date, location;
	/**
	 * Only Dates[0] is written, holding the formatted class date.
	 */
	private String Dates[] = new String[2],school_txt, date_txt, time_txt = "",location_txt;
	private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
	private Calendar cal;
	private int mYear_1, mMonth_1, mDay_1;
	
	/**
	 * Minutes shown on a group button are rounded down to a multiple of this, so a pick at 37
	 * minutes shows 30.
	 */
	private static final int MINUTE_INTERVAL = 15;
	private static SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss 'EET' yyyy");
	
	private ProgressDialog progressDialog;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private HttpPost httppost;
	private InputStream is;
	private String result = "", urls;
	private SharedPreferences preferences;
	
	/**
	 * Full Calendar picked for each slot, indexed like btn; parsejson reads it to time each
	 * calendar event, using the minutes as picked rather than the rounded ones shown.
	 */
	private Calendar rawdate[] = new Calendar[16];
	/**
	 * Set by the submit check: false stops the post when a touched group still shows Group Date.
	 */
	private Boolean flag=true;
	/**
	 * Highest slot in use; it starts at 10 for the layout rows, and the add-group click raises it
	 * before the popup opens, so popup rows get 11 to 15.
	 */
	private int incrementcount=10;
	
	/**
	 * Two-digit day for FormDate: 7 gives "07", while 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
	
	/**
	 * Receives DateTimeSlider results for group rows and for the popup's date field.
	 */
	private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {
		
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// Integer division rounds down: 37 / 15 = 2, and 2 * 15 gives 30.
			int minutes = selectedDate.get(Calendar.MINUTE) / MINUTE_INTERVAL * MINUTE_INTERVAL;
			String ampm = null;
			// AM_PM 0 is Calendar.AM.
			if (selectedDate.get(Calendar.AM_PM) == 0) {
				ampm = "AM";
			} else {
				ampm = "PM";
			}
			
			// The value 16, one past the last slot, marks the add-group popup's date field rather
			// than a row button, so the text goes to the popup and the pick is kept for the row the
			// popup adds at slot incrementcount; a row's pick is kept at its own slot.
			if (btnselection == 16) {
				rawdate[incrementcount] = selectedDate;
				// %n puts the month on its own line, then day, year and 12-hour time follow, so a
				// pick at 14:37 ends in "2:30 PM".
				groupdate_txtvw.setText(String.format("%tb %n%te, %tY %tl:%02d", selectedDate, selectedDate, selectedDate, selectedDate, minutes)+" "+ampm);
			}
			else{
				rawdate[btnselection] = selectedDate;
				btn[btnselection].setText(String.format("%tb %n%te, %tY %tl:%02d", selectedDate, selectedDate, selectedDate, selectedDate, minutes)+" "+ampm);
			}
		}  
	};
	
	/**
	 * Handles the class-date picker and writes the formatted day into Dates[0] and into the field
	 * chosen by btnselection.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			try {
				// This first FormDate call still sees the previous picker fields; its result is
				// replaced once the fields are updated below.
				Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
				Class<?> listenerClass = mDateSetListener1.getClass();
				// Hides the view held in a field named mDatePicker, if the listener's class
				// declares one.
				for (Field f : listenerClass.getDeclaredFields()) {
					if (f.getName().equals("mDatePicker")) {
						f.setAccessible(true);
						Object dpg = new Object();
						dpg = f.get(mDateSetListener1);
						View v = (View) dpg;
						v.setVisibility(View.GONE);
					}
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("ERROR", e.getMessage());
			}

			mYear_1 = year;
			mMonth_1 = monthOfYear;
			mDay_1 = dayOfMonth;

			cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, mYear_1);
			cal.set(Calendar.MONTH, mMonth_1);
			cal.set(Calendar.DAY_OF_MONTH, mDay_1);

			Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);

			// btnselection 0 is the class date field, 16 the add-group popup, and any other value
			// indexes btn.
			if (btnselection == 0) {
				date.setText(Dates[0]);
			}
			else if(btnselection == 16){
				groupdate_txtvw.setText(Dates[0]);
			}
			else {
				btn[btnselection].setText(Dates[0]);
			}
		}
	};  
	/**
	 * Expects a JSON object holding a Classes object with msgid, message and data; msgid "1" means
	 * the class was saved. A parse failure, including a missing key, is only logged, so neither
	 * toast appears.
	 */
	private void parsejson(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response)
					.getJSONObject("Classes");
			String msgId = jsonObject.getString("msgid");
			String message = jsonObject.getString("message");
			if (msgId.equals("1")) {
				JSONArray jsonArray = jsonObject
						.getJSONArray("data");
				// The class is saved, so each group's date goes into the calendar now, once;
				// rawdate keeps each row's last pick at the row's slot.
				for (int i=0;i<groups.size();i++) {
					// Each groups entry is a slot number as a string, parsed back to index
					// rawdate; walking groups in order keeps groupname[i] matched to the same
					// slot.
					Calendar cal_sd=rawdate[Integer.parseInt(groups.get(i))];
					Uri evenUri = Uri.parse(getCalendarUriBase(AddClass.this)+ "events");
					ContentResolver cr = getContentResolver();
					ContentValues values = new ContentValues();
					values.put(Events.CALENDAR_ID, 1);
					values.put(Events.TITLE, "My Driving Instructor Event");
					values.put(Events.ALL_DAY, 0);
					// The event starts at the picked time and ends 3600000 ms, which is one hour,
					// after it.
					values.put(Events.DTSTART, cal_sd.getTimeInMillis());
					values.put(Events.DTEND, cal_sd.getTimeInMillis()+3600000);
					// The description joins location and group name with a dash, so location
					// "Park" and group "A" give "Park-A".
					values.put(Events.DESCRIPTION, location_txt +"-"+groupname[i]);
					values.put(Events.HAS_ALARM, 1);
					// The device's default time zone is stored with the event, the same zone the
					// picked Calendar was built in.
					values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
					Uri event = cr.insert(evenUri, values);
					Log.e("","event------"+event);
				}
				Toast.makeText(getApplicationContext(),
						"Successfully Class Created", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this,InstructorsClasses.class);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),
						"Class Creation Failed", Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {
			Log.e("log_tag",
					"Error while json parsing data "
							+ e.toString());
		}
	}
	
	 /**
	  * Slot numbers, as strings, of the rows the user touched, in first-touch order; every add is
	  * guarded by contains, so each slot appears once. Submit and parsejson walk it with index i,
	  * which is also the index into groupname and groupdate.
	  */
	 private ArrayList<String> groups = new ArrayList<String>();
	 
	
	 /**
	  * Runs the form post off the UI thread; the reply goes through publishProgress so parsejson,
	  * which shows toasts and starts an activity, runs on the UI thread, and onPostExecute then
	  * closes the progress dialog.
	  */
	 private class AddClassTask extends
	 AsyncTask<String, String, Void> {
		 protected Void postAndReadResponse(String[] arg) {
			 try {
				 // The form carries school and userid from default shared preferences, empty when
				 // absent, then the class fields, then one groupname and one groupdate entry for
				 // each position in groups.
				 nameValuePairs = new ArrayList<NameValuePair>();
				 HttpClient httpClient = new DefaultHttpClient();

				 nameValuePairs.add(new BasicNameValuePair("school", preferences.getString("school", "")));
				 nameValuePairs.add(new BasicNameValuePair("classdate", date_txt));
				 nameValuePairs.add(new BasicNameValuePair("time", time_txt));
				 nameValuePairs.add(new BasicNameValuePair("location", location_txt));
				 nameValuePairs.add(new BasicNameValuePair("userid", preferences.getString("userid", "")));
				  
				 // Keys carry the index, as groupname[0], groupname[1] and so on, and i runs over
				 // the arrays that submit filled in groups order.
				 for (int i=0;i<groups.size();i++) {
				  nameValuePairs.add(new BasicNameValuePair("groupname["+i+"]", groupname[i]));
				 }
				 for (int i=0;i<groups.size();i++) {
					 
					  nameValuePairs.add(new BasicNameValuePair("groupdate["+i+"]", groupdate[i]));
					 }
				 
				 
				 httppost = new HttpPost(arg[0]);
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				 HttpResponse response = httpClient.execute(httppost);
				 HttpEntity entity = response.getEntity();
				 is = entity.getContent();

			 }

			 catch (Exception e) {
				 Log.e("log_tag", "Error in http connection " + e.toString());
			 }
			 // Errors in the post and in the read are caught separately; when no reply is read,
			 // publishProgress is skipped, parsejson never runs and onPostExecute still dismisses
			 // the dialog.
			 try {
				 BufferedReader reader = new BufferedReader(
						 new InputStreamReader(is, "UTF-8"), 8);
				 StringBuilder sb_m = new StringBuilder();
				 String line = null;
				 while ((line = reader.readLine()) != null) {
					 // Lines are joined back with "\n" so the reply text keeps its line breaks.
					 sb_m.append((line + "\n"));
				 }
				 is.close();

				 result = sb_m.toString();
				 this.publishProgress(result);

			 } catch (Exception e) {
				 Log.e("log_tag", "Error converting result " + e.toString());
			 }
			 return null;
		 }

		 protected void dismissProgressDialog(Void unused) {
			 if (progressDialog != null)
				 progressDialog.dismiss();
		 }

		 /**
		  * urls[0] is the endpoint passed to execute by submit.
		  */
		 protected Void doInBackground(String[] urls) {
			 return postAndReadResponse(urls);
		 }

		 protected void onPostExecute(Void unused) {
			 dismissProgressDialog(unused);
		 }

		 public void onProgressUpdate(String... progress) {
			 parsejson(progress[0]);
		 }
	 }
	 
	 
	 private  TextView groupname_txtvw,groupdate_txtvw;
	 String groupname_txt="",groupdate_txt="";
	
	 private String[] groupname,groupdate;

	 /**
	  * Opens the popup where a new group's name and date are entered; its submit appends a row at
	  * slot incrementcount, which the addgroup click has already raised.
	  */
	 public void ShowGroupPopup() {
		 try {
			 final Dialog dialog = new Dialog(AddClass.this);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.addgrouppopup);
			 dialog.setCanceledOnTouchOutside(true);
			 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 

			 dialog.show();

			 // The shown window's attributes are copied, widened to fill the parent and set back
			 // after show, so the live window takes the width.
			 LayoutParams wmlp = new LayoutParams();
			 wmlp.copyFrom(dialog.getWindow().getAttributes());
			 wmlp.width = LayoutParams.FILL_PARENT;

			 dialog.show();
			 dialog.getWindow().setAttributes(wmlp);

			 groupname_txtvw = (TextView) dialog.findViewById(R.id.groupname);
			 groupdate_txtvw = (TextView) dialog.findViewById(R.id.groupdatepicker);
			 final Button back_m = (Button) dialog.findViewById(R.id.back);
			 final Button submit = (Button) dialog.findViewById(R.id.submit);

			 back_m.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					  
					 dialog.dismiss();
				 }
			 });
			 
			 // 16 tells the date listeners to write into this popup's field rather than into a row
			 // button.
			 groupdate_txtvw.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 16;
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
 

			 submit.setOnClickListener(new View.OnClickListener() {

				 @SuppressLint("NewApi")
				 public void onClick(View v) {
					 
					 groupdate_txt=groupdate_txtvw.getText().toString();
					 groupname_txt=groupname_txtvw.getText().toString();
					 
					 // If either field is empty, the popup stays open and only a toast is shown.
					 if ((groupname_txt.equals("")) || (groupdate_txt.equals(""))) {
						 Toast.makeText(getApplicationContext(),
								 "Please Enter Both Fields", Toast.LENGTH_SHORT)
								 .show();
					 } else {
						 dialog.dismiss();
						 final TableRow tr = new TableRow(AddClass.this);
						 final TableRow.LayoutParams lp2 = new TableRow.LayoutParams(
								 LayoutParams.MATCH_PARENT,
								 LayoutParams.WRAP_CONTENT);
						 tr.setLayoutParams(lp2);
						 txt[incrementcount] = new TextView(AddClass.this);
						 txt[incrementcount].setText(groupname_txtvw.getText().toString());
						 // On API 13 and later, screens whose smallest width is 600dp or more get
						 // size-30 text; config is read in onCreate.
						 if (getAPILevel() >= 13) {
							if (config.smallestScreenWidthDp>=600) {
								txt[incrementcount].setTextSize(30);
							}
						}
			                
						 txt[incrementcount]
								 .setLayoutParams(new TableRow.LayoutParams(
										 0, LayoutParams.WRAP_CONTENT, 2f));
						 txt[incrementcount].setTextColor(Color.BLACK);

						 btn[incrementcount] = new Button(AddClass.this);
						 btn[incrementcount].setText(groupdate_txtvw
								 .getText().toString());
						 if (getAPILevel() >= 13) {
							if (config.smallestScreenWidthDp>=600) {
								btn[incrementcount].setTextSize(30);
								// Large screens also get a fixed row height of 100 pixels with
								// weight 3, against weight 2 for the name.
								btn[incrementcount]
										.setLayoutParams(new TableRow.LayoutParams(
												0, 100, 3f));
							}
							else{
								btn[incrementcount]
										.setLayoutParams(new TableRow.LayoutParams(
												0, LayoutParams.WRAP_CONTENT, 3f));
							}
			              }
						 else{
							 btn[incrementcount]
									 .setLayoutParams(new TableRow.LayoutParams(
											 0, LayoutParams.WRAP_CONTENT, 3f));
						 }
						
						 btn[incrementcount].setTextColor(Color.BLACK);
						 btn[incrementcount]
								 .setBackgroundResource(R.drawable.default_custombtn);
						 // The button's id is its slot, so the shared onClickListener reads the
						 // slot back through getId.
						 btn[incrementcount].setId(incrementcount);
						 // The slot joins groups at once, since the popup has already required a
						 // date for it.
						 if (!groups.contains(""+incrementcount)) {
								groups.add(""+incrementcount);
						 }
						  
						 
						 tr.addView(txt[incrementcount]);
						 tr.addView(btn[incrementcount]);
						 btn[incrementcount].setOnClickListener(onClickListener);
						 
						 tl.addView(tr, new TableLayout.LayoutParams(
								 LayoutParams.MATCH_PARENT,
								 LayoutParams.WRAP_CONTENT));

					 }
				 }
			 });

		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	 
	 /**
	  * Back goes through quitapp without calling super, so the default back handling is skipped
	  * here.
	  */
	 @Override
		public void onBackPressed() {
			quitapp();
			return;
		}

		/**
		 * Read in onCreate and used by the popup for its screen-width checks.
		 */
		private Configuration config;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			  config = getResources().getConfiguration();
			setContentView(R.layout.addclass);
			
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			
			date = (EditText) findViewById(R.id.datepicker);
			location = (EditText) findViewById(R.id.location);
			back = (Button) findViewById(R.id.back);
			tl = (TableLayout) findViewById(R.id.tableLayout2);
			
			
			// Layout rows fill slots 1 to 10 of txt and btn; slots 11 to 15 are created by the
			// popup.
			txt[1] = (TextView) findViewById(R.id.groupnameid1);
			txt[2] = (TextView) findViewById(R.id.groupnameid2);
			txt[3] = (TextView) findViewById(R.id.groupnameid3);
			txt[4] = (TextView) findViewById(R.id.groupnameid4);
			txt[5] = (TextView) findViewById(R.id.groupnameid5);
			txt[6] = (TextView) findViewById(R.id.groupnameid6);
			txt[7] = (TextView) findViewById(R.id.groupnameid7);
			txt[8] = (TextView) findViewById(R.id.groupnameid8);
			txt[9] = (TextView) findViewById(R.id.groupnameid9);
			txt[10] = (TextView) findViewById(R.id.groupnameid10);
			
			btn[1] = (Button) findViewById(R.id.timepicker1);
			btn[2] = (Button) findViewById(R.id.timepicker2);
			btn[3] = (Button) findViewById(R.id.timepicker3);
			btn[4] = (Button) findViewById(R.id.timepicker4);
			btn[5] = (Button) findViewById(R.id.timepicker5);
			btn[6] = (Button) findViewById(R.id.timepicker6);
			btn[7] = (Button) findViewById(R.id.timepicker7);
			btn[8] = (Button) findViewById(R.id.timepicker8);
			btn[9] = (Button) findViewById(R.id.timepicker9);
			btn[10] = (Button) findViewById(R.id.timepicker10);
			addgroup = (Button) findViewById(R.id.addgroup);
			 addgroup.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					// incrementcount runs from 10 to 15; the slot is taken on this click, before
					// the popup opens and whether or not the popup is submitted.
					if (incrementcount<15) {
						incrementcount++;
						ShowGroupPopup(); 
					} else {
						Toast.makeText(getApplicationContext(),
								"Only 15 groups allowed", Toast.LENGTH_SHORT)
								.show();
					} 
				 }
			 });
			 // Each fixed row button selects its slot and records it in groups, so a group whose
			 // picker is then cancelled still needs its date before the submit goes on.
			 btn[1].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 1;
					 if (!groups.contains("1")) {
						 groups.add("1");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[2].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 2;
					 if (!groups.contains("2")) {
						 groups.add("2");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[3].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 3;
					 if (!groups.contains("3")) {
						 groups.add("3");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[4].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 4;
					 if (!groups.contains("4")) {
						 groups.add("4");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[5].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 5;
					 if (!groups.contains("5")) {
						 groups.add("5");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[6].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 6;
					 if (!groups.contains("6")) {
						 groups.add("6");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[7].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 7;
					 if (!groups.contains("7")) {
						 groups.add("7");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[8].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 8;
					 if (!groups.contains("8")) {
						 groups.add("8");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[9].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 9;
					 if (!groups.contains("9")) {
						 groups.add("9");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
			 btn[10].setOnClickListener(new View.OnClickListener() {
				 public void onClick(View view) {
					 btnselection = 10;
					 if (!groups.contains("10")) {
						 groups.add("10");
					 }
					 cal = Calendar.getInstance();
					 showDialog(DATE_TIME_DIALOG_ID);
				 }
			 });
				 
			
			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();

				}
			});
			submit = (Button) findViewById(R.id.submit);

			cal = Calendar.getInstance();
			// btnselection 0 routes the picked day into the class date field.
			date.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					btnselection = 0;
					showDialog(DATE_DIALOG_ID_1);
				}

		
			});
			
			// Only location and class date are required; group rows are checked only for slots
			// listed in groups.
			submit.setOnClickListener(new OnClickListener() {
				@SuppressLint("InlinedApi")
				public void onClick(View v) {
					location_txt = location.getText().toString();
					date_txt = date.getText().toString();
					if (location_txt.equals("")|| date_txt.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Please enter all fields", Toast.LENGTH_SHORT)
								.show();
					} else {Log.e("","else case------");

						urls = Utility.urlpath + "addclass";
						
						// groupname and groupdate are sized to groups and filled in its order, so
						// index i here matches index i in the post and in parsejson.
						if (groups.size()!=0) {
							Log.e("","if groups size case------");
							groupname = new String[groups.size()];
							groupdate = new String[groups.size()];
							for (int i=0;i<groups.size();i++) {
								// A slot string such as "12" is parsed back to an int to index txt
								// and btn.
								groupname[i] = txt[Integer.parseInt(groups.get(i))].getText().toString();
								  
			                    // "Group Date" is treated as an unpicked date; this aborts the
			                    // submit through flag and asks for the missing date.
			                    if((btn[Integer.parseInt(groups.get(i))].getText().toString().equals("Group Date"))){
			                    	Log.e("","if groupname case------");
			                    	Toast.makeText(getApplicationContext(),
			                    			"Please enter all fields", Toast.LENGTH_SHORT)
			                    			.show();
	                            	flag = false;
									break;

								}
								 else{
									 Log.e("","else groupname case------");
									 groupdate[i] = btn[Integer.parseInt(groups.get(i))].getText().toString();
									 // flag is set back to true for each group that has a date;
									 // the break above leaves it false.
									 flag=true;
									 
								 }
							}
						}
						else{
							groupname = new String[0];
							groupdate = new String[0];
						}
						if (flag) {
							// The progress dialog stays up until onPostExecute in AddClassTask
							// dismisses it.
							progressDialog = ProgressDialog.show(AddClass.this,"", "Loading...");
							new AddClassTask().execute(urls);
						}

					}

				}
			});
			footerBlock();
		}
	
		/**
		 * Activity's managed dialogs call this once per id and reuse the dialog after that, so the
		 * date picker starts from cal as it was on first opening, and the slider from the time it
		 * was first built.
		 */
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_DIALOG_ID_1:

				// initialize date picker from cal
				mYear_1 = cal.get(Calendar.YEAR);
				mMonth_1 = cal.get(Calendar.MONTH);
				mDay_1 = cal.get(Calendar.DAY_OF_MONTH);

				return new DatePickerDialog(this, mDateSetListener1, mYear_1,
						mMonth_1, mDay_1);
				
			case DATE_TIME_DIALOG_ID:
				
				return new DateTimeSlider(this, mDateTimeSetListener, Calendar.getInstance());
				
			}
			return null;
		}

		/**
		 * Builds text such as "Mar 05, " followed by the year from the mYear_1, mMonth_1 and
		 * mDay_1 fields rather than from its arguments; mMonth_1 is 0-based, so 2 selects "Mar".
		 */
		public String FormDate(int year, int month, int day) {
			String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
					"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

			return months[this.mMonth_1] + " " + pad(this.mDay_1) + ", "
					+ this.mYear_1;
		}
		
		/**
		 * Field a picker is open for: 0 the class date, 1 to 15 a group row, 16 the popup date.
		 */
		private int btnselection;
		/**
		 * Shared by the buttons the popup creates; the clicked button's id, set to its slot,
		 * becomes btnselection.
		 */
		private View.OnClickListener onClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnselection = v.getId();
				Log.e("","btnselection"+v.getId());
				cal = Calendar.getInstance();
				showDialog(DATE_TIME_DIALOG_ID);
			}
		};
		
		
		/**
		 * Treats a compound button's id as a slot: checking enables that row's date button and
		 * adds the slot to groups, while unchecking disables it, drops the slot and restores the
		 * Group Date text that submit treats as unpicked.
		 */
		private OnCheckedChangeListener onChangerListener =new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					btn[buttonView.getId()].setEnabled(true);
					if (!groups.contains(""+buttonView.getId()+"")) {
						groups.add(""+buttonView.getId()+"");
					}
					 
				}
				else{
					btn[buttonView.getId()].setEnabled(false);
					if (groups.contains(""+buttonView.getId()+"")) {
						// remove is given a String, so it removes the matching element rather than
						// treating the value as an index.
						groups.remove(""+buttonView.getId()+"");
						btn[buttonView.getId()].setText("Group Date");
					}
				}
			}
		};
}
