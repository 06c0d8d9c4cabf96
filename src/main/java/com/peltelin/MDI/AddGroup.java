/*
 * Collects a group name and a date and time for one chosen class, posts them to the server and,
 * when the reply's msgid is 1, writes a calendar event and opens the class group list. onCreate
 * takes the selected class and a map of parallel class lists from the intent. The class button's
 * popup can swap that selection, and the date field opens a slider whose listener fills the field
 * and selectedDateMillis. Submit checks both fields and starts AddGroupTask, which posts on a
 * worker thread into the shared result field; onPostExecute then parses it on the UI thread.
 */
package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
 * Creates a group for a class: posts the group to the server and, on success, records a
 * calendar event locally and opens the group list.
 */
public class  AddGroup extends ActivityHelper {
	private Button  classdisplay, submit, back;
	private ProgressDialog progressDialog;
	private Configuration config;
	private EditText groupname, groupdate;
	private InputStream responseStream;
	private SharedPreferences preferences;
	private String groupdate_txt, groupname_txt, userid;
	private HttpPost httppost;
	private TextView selectedclasslocation, selectedclassdatetime;
	private Dialog dialog;
	/**
	 * result is written by postAndReadResponse on the worker thread and read by showResult on the
	 * UI thread after the task ends.
	 */
	private String urls, classid, location, classdate, result = "";
	private LazyAdapter adapter;
	private ArrayList<NameValuePair> nameValuePairs = null;
	/**
	 * These lists run in parallel by position: a popup row's position picks its id, location and
	 * date from classIds, locations and classDates.
	 */
	List<String> classNames = new ArrayList<String>();
	List<String> classIds = new ArrayList<String>();
	List<String> classDates = new ArrayList<String>();
	List<String> locations = new ArrayList<String>();
	List<String> classTimes = new ArrayList<String>();
	private Boolean flag;
	private Calendar cal;
	private int mYear_1, mMonth_1, mDay_1;
	private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy",
			Locale.getDefault());

	HashMap<String, List<String>> classDetails;

	private static final int DATE_DIALOG_ID_1 = 1;
	/**
	 * Displayed minutes are rounded down to this step, so 37 becomes 37 / 15 * 15 = 30.
	 */
	private static final int MINUTE_INTERVAL = 15;

	private String[] Dates = new String[2];

	private ArrayList<Calendar> rawdate = new ArrayList<Calendar>();

	@Override
	public void onBackPressed() {
		// Back is handed to quitapp without calling super.
		this.quitapp();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();
		setContentView(R.layout.addgroup);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		cal = Calendar.getInstance();

		Bundle data = getIntent().getExtras();
		// Without extras, classid, location and classdate stay null, and the labels below then
		// read "Location: null" and "Date: null".
		if (data != null) {
			classid = data.getString("classid");
			location = data.getString("location");
			classdate = data.getString("classdate");
			userid = data.getString("userid");

			classDetails = (HashMap<String, List<String>>) getIntent()
					.getSerializableExtra("map");
			classDates = classDetails.get("classdate");
			classIds = classDetails.get("classid");
			// The key is spelled loaction and must match the key the sending screen used, or
			// locations comes back null.
			locations = classDetails.get("loaction");
			classTimes = classDetails.get("classtime");
		}
		groupname = (EditText) findViewById(R.id.groupname);

		selectedclasslocation = (TextView) findViewById(R.id.classlocation);
		selectedclassdatetime = (TextView) findViewById(R.id.classdatetime);
		groupdate = (EditText) findViewById(R.id.datepicker);

		selectedclasslocation.setText("Location: " + location);
		selectedclassdatetime.setText("Date: " + classdate);
		submit = (Button) findViewById(R.id.submit);
		classdisplay = (Button) findViewById(R.id.classdisplay);
		back = (Button) findViewById(R.id.back);
		classdisplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				classpopup();
			}
		});
		groupdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// showDialog builds the dialog through onCreateDialog on its first call for this
				// id and reuses that dialog afterwards.
				showDialog(DATE_DIALOG_ID_1);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				groupname_txt = groupname.getText().toString();
				groupdate_txt = groupdate.getText().toString();
				Log.i("the selected date is", "" + groupdate_txt);
				// Both texts must be non-empty; the date text is normally written by the slider
				// listener.
				if (groupname_txt.equals("") || groupdate_txt.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Both Fields", Toast.LENGTH_SHORT)
							.show();
					flag = false;
				} else {
					Log.e("", "else case------");
					// The endpoint is the shared Utility.urlpath base followed by addgroup.
					urls = Utility.urlpath + "addgroup";

					Calendar cal = Calendar.getInstance();
					flag = true;
				}
				// Boolean.TRUE.equals is null-safe, which matters while flag has never been set.
				if (Boolean.TRUE.equals(flag)) {

					// The progress dialog stays up until showResult dismisses it on the UI thread.
					progressDialog = ProgressDialog.show(AddGroup.this, "",
							"Loading...");
					// Each run starts with no reply, so a failed request is not read as the last one.
					result = "";

					// An AsyncTask instance can run only once, so each submit creates a new task.
					new AddGroupTask().execute(urls);

				}
			}

		});

		footerBlock();
		}

	/**
	 * doInBackground delegates to postAndReadResponse and onPostExecute to showResult. The fields
	 * it reads and writes belong to the enclosing activity.
	 */
	private class AddGroupTask extends AsyncTask<String, String, Void> {

		protected Void postAndReadResponse(String... urls) {

			try {
				// The list is rebuilt for each request, so pairs from an earlier submit do not
				// pile up.
				nameValuePairs = new ArrayList<NameValuePair>();

				HttpClient httpclient = new DefaultHttpClient();

				nameValuePairs.add(new BasicNameValuePair("groupname",
						groupname_txt));
				nameValuePairs.add(new BasicNameValuePair("groupdate",
						groupdate_txt));
				// The user id sent comes from shared preferences, not the userid extra, and is
				// empty if none is stored.
				nameValuePairs.add(new BasicNameValuePair("userid",
						preferences.getString("userid", "")));
				nameValuePairs.add(new BasicNameValuePair("classid", classid));
				Log.e("",
						"nameValuePairs for add group---"
								+ nameValuePairs);
				httppost = new HttpPost(urls[0]);
				// UrlEncodedFormEntity sends the pairs as a form-encoded POST body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				// If the request fails responseStream keeps its earlier, closed value or null; the
				// read below then fails and result stays empty.
				responseStream = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			try {
				// Each line read gets a newline appended, so a non-empty result always ends with
				// one.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						responseStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				responseStream.close();
				result = sb.toString();
				Log.e("", "" + result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			// The task returns Void, so the reply travels only through the result field.
			return null;
		}

		protected void showResult(Void unused) {
			if (progressDialog != null)
				progressDialog.dismiss();

			try {
				JSONObject json_data;

				// An empty or non JSON result throws here and takes the failure message below.
				json_data = new JSONObject(result);

				// The reply must have the shape {"Groups": {"msgid", "message", "data"}}; a
				// missing key throws JSONException and shows the failure toast.
				JSONObject json_dataD = json_data.getJSONObject("Groups");

				String msgId = json_dataD.getString("msgid");
				String message = json_dataD.getString("message");

				// getString coerces a numeric msgid, so both "1" and 1 count as success, and any
				// other value takes the else branch.
				if (msgId.equals("1")) {
					// getJSONArray throws if data is absent, so a reply with msgid 1 but no data
					// array still shows the failure toast.
					JSONArray class_data = json_dataD.getJSONArray("data");
					// The group is saved, so its date goes into the calendar now.
					String eventUriString = getCalendarUriBase(AddGroup.this)+"events";
					ContentValues eventValues = new ContentValues();

					// Every event goes into the calendar whose id is 1.
					eventValues.put(CalendarContract.Events.CALENDAR_ID, 1);
					eventValues.put(CalendarContract.Events.TITLE, "Lesson Event");
					eventValues.put(CalendarContract.Events.ALL_DAY, 0);
					// Start is the picked time and end 60 minutes after it. selectedDateMillis is
					// set by the slider, which also fills the date field the submit requires.
					eventValues.put(CalendarContract.Events.DTSTART, selectedDateMillis);
					eventValues.put(CalendarContract.Events.DTEND, selectedDateMillis + 1 * 60*1000 * 60); // 1hr

					eventValues.put(CalendarContract.Events.DESCRIPTION, location + "-" + groupname_txt);
					eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
					// The calendar provider needs a time zone for timed events, and the device
					// default is used here.
					eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

					// insert returns the new event's Uri, or null if the provider refused the row;
					// either way the flow continues.
					Uri eventUri = getContentResolver().insert(Uri.parse(eventUriString), eventValues);
					Log.e("", "event------" + eventUri);
					Toast.makeText(getApplicationContext(),
							"Successfully Group Created", Toast.LENGTH_SHORT)
							.show();
					// The next screen gets the current class, the class map and the role
					// instructor; this activity is not finished and stays on the back stack.
					Intent intent = new Intent(AddGroup.this,
							InstructorsClassGroups.class);
					intent.putExtra("classid", classid);
					intent.putExtra("location", location);
					intent.putExtra("classdate", classdate);
					intent.putExtra("map", classDetails);
					intent.putExtra("userid", userid);
					intent.putExtra("ltype", "instructor");
					startActivity(intent);
				} else
					Toast.makeText(getApplicationContext(),
							"Class Creation Failed", Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {

				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Class Creation Failed", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Void doInBackground(String... urls) {
			return (postAndReadResponse(urls));
		}

		@Override
		protected void onPostExecute(Void unused) {
			showResult(unused);
		}

		/**
		 * This runs on the UI thread for each publishProgress call and hands the first value to
		 * parsejson.
		 */
		public void onProgressUpdate(String... progress) {

			parsejson(progress[0]);
		}
	}



	// DATE //

	@Override
	protected Dialog onCreateDialog(int id) {

		// The slider opens at the current time held in c.
		final Calendar c = Calendar.getInstance();

		switch (id) {
		case DATE_DIALOG_ID_1:
			// These fields come from cal, which starts as now and is replaced whenever
			// mDateSetListener1 fires.
			mYear_1 = cal.get(Calendar.YEAR);
			mMonth_1 = cal.get(Calendar.MONTH);
			mDay_1 = cal.get(Calendar.DAY_OF_MONTH);
			return new DateTimeSlider(this, mDateTimeSetListener,c);

		}
		return null;
	}

	/**
	 * Holds the picked time in epoch milliseconds; it stays 0 until the slider listener runs.
	 */
	long selectedDateMillis;

	
	/**
	 * On a pick, it hides any declared field named mDatePicker found on its own class (the loop
	 * does nothing if none matches), then stores the picked date in cal and writes it to the date
	 * field.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			try {
				Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
				@SuppressWarnings("rawtypes")
				Class classDP = mDateSetListener1.getClass();
				Field[] fields = classDP.getDeclaredFields();
				for (Field field : fields) {
					if (field.getName().equals("mDatePicker")) {
						field.setAccessible(true);
						Object datePicker = new Object();
						datePicker = field.get(mDateSetListener1);

						((View) datePicker).setVisibility(View.GONE);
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

			// FormDate reads the fields set just above; for example, month 2 and day 7 give "Mar
			// 07, " followed by the year.
			Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
			groupdate.setText(Dates[0]);
		}
	};
	private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener()
	{
		
		@SuppressWarnings("deprecation")
		@Override
		public void onDateSet(DateSlider view,Calendar selectedDate) 
		{
			// update textView
			int minute = selectedDate.get(Calendar.MINUTE) / MINUTE_INTERVAL * MINUTE_INTERVAL;
			// AM_PM is 0 for morning.
			String add = selectedDate.get(Calendar.AM_PM) == 0 ? "AM" : "PM";
			
			// The text is the short month, a line break, the unpadded day, the year and the
			// 12-hour time. For 9:37 PM it shows "9:30 PM", while selectedDateMillis keeps the
			// unrounded 9:37.
			String formattedDate = String.format("%tb %n%te, %tY %tl:%02d", selectedDate, selectedDate, selectedDate, selectedDate, minute) + " " + add;
			groupdate.setText(formattedDate);
			
			Log.i("selected date is", selectedDate.getTimeInMillis()+"");
			selectedDateMillis = selectedDate.getTimeInMillis();
			
		
		}
		
	};
	
	/**
	 * Pads values below 10 with one zero, so 7 becomes "07" and 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Builds the text from the mYear_1, mMonth_1 and mDay_1 fields, so those must be set before
	 * the call; mMonth_1 runs 0 to 11 as an index into the name array.
	 */
	public String FormDate(int year, int month, int date) {
		String arrmonth[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
				"Aug", "Sep", "Oct", "Nov", "Dec" };

		return arrmonth[mMonth_1] + " " + pad(mDay_1) + ", " + mYear_1;
	}

	private String getCalendarUriBase() {
		return null;
	}

	/**
	 * A new dialog is built on each call. Picking a row replaces classid, location and classdate,
	 * which the submit and the next screen then use.
	 */
	private void classpopup() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.classselection);
		dialog.show();
		TextView close = (TextView) dialog.findViewById(R.id.close);
		ListView lv = (ListView) (dialog.findViewById(android.R.id.list));
		final TextView noclasses = (TextView) dialog
				.findViewById(R.id.noclasses);
		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// With no locations, only the "no classes" label shows and the list is hidden.
		if (locations.size() != 0) {
			adapter = new LazyAdapter(this, locations);
			lv.setAdapter(adapter);
			noclasses.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
		} else {
			noclasses.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog.dismiss();

				// position indexes all three lists, so they must be the same length or get throws.
				classid = classIds.get(position);
				location = locations.get(position);
				classdate = classDates.get(position);

				selectedclasslocation.setText("Location: "
						+ locations.get(position));
				selectedclassdatetime.setText("Date: "
						+ classDates.get(position));
				dialog.dismiss();

			}
		});

	}

	/**
	 * Parses the same reply shape as showResult but opens InstructorsClasses and adds no calendar
	 * event. A JSON error is only logged, with no toast.
	 */
	private void parsejson(String result) {
		try {
			JSONObject json_data;
			json_data = new JSONObject(result);
			JSONObject json_dataD = json_data.getJSONObject("Groups");
			String msgId = json_dataD.getString("msgid");
			String message = json_dataD.getString("message");
			if (msgId.equals("1")) {
				JSONArray class_data = json_dataD.getJSONArray("data");
				Toast.makeText(getApplicationContext(),
						"Successfully Group Created", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(AddGroup.this, InstructorsClasses.class);
				intent.putExtra("classid", classid);
				intent.putExtra("location", location);
				intent.putExtra("classdate", classdate);
				intent.putExtra("map", classDetails);
				startActivity(intent);
			} else
				Toast.makeText(getApplicationContext(),
						"Class Creation Failed", Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/**
	 * Takes its count from its own copy of the given list, while getView reads the activity's
	 * classDates and locations by position.
	 */
	public class LazyAdapter extends BaseAdapter {
		

		private Activity activity;
		private List<String> data;
		private LayoutInflater inflater = null;
		public ImageLoader imageLoader;

		public LazyAdapter(Activity a, List<String> list) {
			activity = a;
			data = new ArrayList<String>();
			data.addAll(list);
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			// getItem returns the position itself, not the row's data.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row view is reused; a new one is inflated only when none is passed in.
			if (convertView == null)
				vi = inflater.inflate(R.layout.class_list_item, null);

			TextView date = (TextView) vi.findViewById(R.id.classdate);
			Button options = (Button) vi.findViewById(R.id.options);
			// A focusable button inside a row would stop the ListView's item clicks, so it is made
			// non-focusable to keep row taps working.
			options.setFocusable(false);

			TextView location = (TextView) vi.findViewById(R.id.classlocation);

			date.setText(StartUpperCase(classDates.get(position)));
			location.setText(StartUpperCase(locations.get(position)));
			return vi;
		}
	}
}
