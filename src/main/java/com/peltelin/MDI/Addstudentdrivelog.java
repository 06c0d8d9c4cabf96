/*
 * Collects one drive log entry for a student and posts it to the studentdrivelog service. The
 * start time comes from a date-time slider dialog, the duration from a 24-hour time picker, and
 * day/night and road type from single-choice dialogs. onCreate parses the incoming total drive
 * time into the hours and minutes fields, and timeSetListener adds each picked duration to them to
 * fill the running total. Save checks the network and all five fields, copies them into fields
 * that the Addstudrvlog task posts, and on any reply reopens StudentDriveLog with the student code
 * and user type.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Addstudentdrivelog extends ActivityHelper {

	/**
	 * Passed to showDialog by the start-time field and matched in onCreateDialog.
	 */
	private static final int DATE_DIALOG_ID_1 = 1;

	/* declaring variables */
	EditText startTimeField, driveLogField, durationField, timeOfDayField,
			weatherField, roadTypeField;
	private Calendar cal;
	private int mDay, mDay_1, mHour, mMinute, mYear, mYear_1, mMonth_1, mMonth;
	private Button btnsave;
	Button backButton;
	String url, roadType, startTime, duration, driveLog, studentCode,
			totalDuration, userType, timeOfDay, totalDriveTime;
	/**
	 * The incoming total, parsed once in onCreate; each picked duration is added to these without
	 * changing them.
	 */
	int hours, minutes;

	private ArrayList<NameValuePair> nameValuePairs = null;
	private HttpPost httppost;
	private InputStream inputStream;
	private String result = "";
	private ProgressDialog progressDialog;
	private Toolbar toolbar;
	String selectedTime = "";
	private String[] Dates = new String[2];

	private int hour;
	private int minute;
	

	// the callback received when the user "sets" the date in the dialog

	private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {

		@Override
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// The minute is rounded down to a quarter hour, e.g. 37 gives 30 and 59 gives 45,
			// while the hour printed by %tl is the calendar's own 12-hour value.
			int minute = selectedDate.get(Calendar.MINUTE);
			String timeSet = "";
			int roundMinute = (minute / 15) * 15;
			// Calendar.AM is 0, so any other value is shown as PM.
			int amPm = selectedDate.get(Calendar.AM_PM);
			if (amPm == 0) {
				timeSet = "AM";
			} else {
				timeSet = "PM";
			}

			String dateText = String.format("%tb %te, %tY %tl:%02d", selectedDate,
					selectedDate, selectedDate, selectedDate, roundMinute);

			startTimeField.setText(dateText + " " + timeSet);

			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_drvelog);

		pref = PreferenceManager.getDefaultSharedPreferences(this);



		cal = Calendar.getInstance();

		// This preference value is a fallback only; when extras exist it is replaced by the
		// usertype extra, even by null if that extra is absent.
		userType = pref.getString("usertype", "");

		// Retrieving value from the previous activity
		Bundle b = getIntent().getExtras();
		// totalDriveTime is read below; without extras or a total it stays null and counts as zero.
		if (b != null) {

			studentCode = b.getString("studentcode");
			totalDriveTime = b.getString("totaldrivetime");
			Log.i("total time is", totalDriveTime + "");
			userType = b.getString("usertype");

		}

		// initalizing variables
		startTimeField = (EditText) findViewById(R.id.input_strttime);
		durationField = (EditText) findViewById(R.id.input_duration);
		timeOfDayField = (EditText) findViewById(R.id.input_tmeday);
		driveLogField = (EditText) findViewById(R.id.input_drvlog);
		weatherField = (EditText) findViewById(R.id.input_wheather);
		roadTypeField = (EditText) findViewById(R.id.input_roadtyp);
		btnsave = (Button) findViewById(R.id.btn_signup);
		backButton = (Button) findViewById(R.id.drv_back);

		// Values for Day & Night

		final CharSequence[] dayNightOptions = { "Day", "Night" };

		final CharSequence[] roadTypeOptions = { "Parking Lot", "Residential",
				"City Driving", "Highway" };

		// back button implementation
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// moving to the previous page,if the back option i selected.
				Intent back = new Intent(Addstudentdrivelog.this,
						StudentDriveLog.class);
				back.putExtra("studentcode", studentCode);
				back.putExtra("usertype", userType);
				startActivity(back);

			}
		});

		// The total field starts with the total that was passed in and is overwritten with the new
		// running total each time a duration is picked.
		driveLogField.setText(totalDriveTime);
		startTimeField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// showDialog builds the dialog through onCreateDialog only on first use and reuses
				// it afterwards, so later opens keep the slider's earlier state.
				showDialog(DATE_DIALOG_ID_1);

			}
		});

		// retrieving hours and minutes from the split total drive time
		String str = totalDriveTime;
		// Expects at least three space-separated parts, hours first and minutes third, e.g. "12 Hr
		// 45 Min" gives 12 and 45; fewer parts or non-numeric values throw and stop onCreate. When
		// the log screen got no total (its request failed), the running total starts from zero.
		if (str == null) {
			str = "0 Hrs 0 Mins";
		}
		String[] haystack = str.split(" ");
		String firstHalf = haystack[0];
		String secondHalf = haystack[2];
		Log.i("first is", firstHalf + "&" + secondHalf);

		hours = Integer.parseInt(firstHalf);
		minutes = Integer.parseInt(secondHalf);

		// Duration
		durationField.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				TimePickerDialog mTimePicker;
				// The picker opens at hour 0 in 24-hour mode, so the hour reads as hours of
				// driving, not a clock time; getRoundedMinute(60) returns 60 unchanged because
				// every value is a multiple of an interval of 1.
				mTimePicker = new CustomTimePickerDialog(Addstudentdrivelog.this
						, timeSetListener, 0,CustomTimePickerDialog
								.getRoundedMinute(60), true);
				mTimePicker.setTitle("Select Hours and Minutes");
				mTimePicker.show();
			}
		});

		// TimeOfDay Spinner.
		timeOfDayField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// showing a spinner for selecting DAY/NIGHT
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Addstudentdrivelog.this);
				builder.setTitle("Select Day/Night");
				// The -1 leaves no option pre-checked; tapping one writes its text into the field
				// and closes the dialog.
				builder.setSingleChoiceItems(dayNightOptions, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								timeOfDayField.setText(dayNightOptions[item]);
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// RoadType Spinner
		roadTypeField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// showing a spinner for selecting road typr
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Addstudentdrivelog.this);
				builder.setTitle("Type Of Road");
				builder.setSingleChoiceItems(roadTypeOptions, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
								roadTypeField.setText(roadTypeOptions[item]);
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		// save button: validate the fields and send the drive log
		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a connection no field is read and only the dialog returned by
				// noInternet() is shown.
				if (haveNetworkConnection()) {

					// Implementing on click for save button
					startTime = startTimeField.getText().toString();
					duration = durationField.getText().toString();
					timeOfDay = timeOfDayField.getText().toString();
					driveLog = driveLogField.getText().toString();
					roadType = roadTypeField.getText().toString();

					// Every empty field gets its own toast and focus request, so with several
					// empty the last one checked, road type, ends up holding focus.
					if (startTime.equals("") || duration.equals("")
							|| timeOfDay.equals("") || driveLog.equals("")
							|| roadType.equals("")) {

						if (startTime.equals("")) {
							Toast.makeText(getApplication(),
									"Enter Date & Time", Toast.LENGTH_LONG)
									.show();
							requestFocus(startTimeField);
						}

						if (duration.equals("")) {
							Toast.makeText(getApplication(),
									"Enter Duration", Toast.LENGTH_LONG)
									.show();
							requestFocus(durationField);
						}

						if (timeOfDay.equals("")) {
							Toast.makeText(getApplication(),
									"Enter Time Of Day", Toast.LENGTH_LONG)
									.show();
							requestFocus(timeOfDayField);
						}

						if (driveLog.equals("")) {
							Toast.makeText(getApplication(),
									"Enter Drive Log", Toast.LENGTH_LONG)
									.show();
							requestFocus(driveLogField);

						}

						if (roadType.equals("")) {
							Toast.makeText(getApplication(),
									"Enter Road Type", Toast.LENGTH_LONG)
									.show();
							requestFocus(roadTypeField);
						}

					} else {

						// URL for saving values
						url = Utility.urlpath + "studentdrivelog";

						// showing a proress bar on screen until the call get
						// response.
						progressDialog = ProgressDialog.show(
								Addstudentdrivelog.this, "Loading..",
								"Loading...");
						Log.i("url isssss", url + "");
						// method calling for saving the entered values
						new Addstudrvlog().execute(url);

					}
				} else {
					noInternet().show();
				}
			}
		});
		
		
		footerBlock();

	}

	// TimePicker onTimeSetListener
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hrs, int min) {
			// Both parts are zero-padded, e.g. 1 hour 5 minutes gives "0105"; the combined total
			// string is only logged.
			selectedTime = String.format("%02d", hrs) + String.format("%02d", min);
			String total = totalDriveTime + selectedTime;

			Log.i("totalllll", total + "");
			// Ten or more minutes get plural units, e.g. 2:30 shows "02Hrs 30Mins", while 1:05
			// shows "01Hr 05Min".
			if (min >= 10) {

				durationField.setText(String.format("%02d", hrs) + "Hrs "
						+ String.format("%02d", min) + "Mins");
			} else {
				durationField.setText(String.format("%02d", hrs) + "Hr "
						+ String.format("%02d", min) + "Min");
			}

			Log.i("duration", hrs + "&" + min);

			// Worked example: a previous total of 12 hours 45 minutes plus a picked 1:30 gives 13
			// and 75, which carries to 14 and 15.
			int totalHours = hrs + hours;
			int totalMinutes = min + minutes;

			if (totalMinutes >= 60) {
				totalHours = totalHours + 1;
				totalMinutes = totalMinutes % 60;
			}
			// Numbers are unpadded and joined directly to their units, e.g. "14Hr 15Min".
			totalDuration = String.valueOf(totalHours) + "Hr " + String.valueOf(totalMinutes) + "Min";

			// Because hours and minutes keep the original total, picking a new duration replaces
			// the running total instead of adding to it twice.
			driveLogField.setText(totalDuration);

		}
	};

	// AsyncTask posting the drive log to the web service.
	private class Addstudrvlog extends AsyncTask<String, String, Void>

	{

		@Override
		protected Void doInBackground(String... urls) {
			try {

				// calling web serivce for saving a values.
				Log.e("", "entered into tasK::::");
				// http post
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();

				// A null studentCode makes replaceAll throw here; the exception is caught and
				// logged and no request is sent. Spaces in each value become the text %20 before
				// the form entity encodes it.
				nameValuePairs.add(new BasicNameValuePair("studentcode",
						studentCode.replaceAll(" ", "%20")));
				nameValuePairs.add(new BasicNameValuePair("starttime", startTime
						.replaceAll(" ", "%20")));
				nameValuePairs.add(new BasicNameValuePair("duration", duration
						.replaceAll(" ", "%20")));

				nameValuePairs.add(new BasicNameValuePair("drivelog", driveLog
						.replaceAll(" ", "%20")));

				nameValuePairs.add(new BasicNameValuePair("timeofday", timeOfDay
						.replaceAll(" ", "%20")));

				nameValuePairs.add(new BasicNameValuePair("typeofroad", roadType
						.replaceAll(" ", "%20")));
				Log.e("", "" + "nameValuePairs::::" + nameValuePairs);

				// urls[0] is the studentdrivelog URL built in the save listener.
				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// If the request failed, inputStream is null or left from an earlier run; the read
			// then fails and result stays "" as onPreExecute set it.
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				inputStream.close();

				result = sb.toString();
				Log.e(":::", "" + "result::;" + result);
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Cleared so a reply from an earlier save cannot make onPostExecute leave the form for
			// a save that failed.
			result = "";
		}

		/**
		 * Returns to the drive log list once the server replied; without a reply (request failed)
		 * the form stays open with the entry. The reply itself is not checked.
		 */
		@Override
		protected void onPostExecute(Void aVoid) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (result.equals("")) {
				return;
			}

			Intent intent = new Intent(Addstudentdrivelog.this,
					StudentDriveLog.class);
			intent.putExtra("studentcode", studentCode);
			intent.putExtra("usertype", userType);
			startActivity(intent);

		}

		/**
		 * Nothing is parsed from the reply; onPostExecute only checks whether result is empty.
		 */
		@Override
		public void onProgressUpdate(String... progress) {

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The slider opens at the time the dialog is first built, while mYear_1, mMonth_1 and
		// mDay_1 are taken from cal, the time onCreate ran.
		final Calendar c = Calendar.getInstance();

		switch (id) {

		case DATE_DIALOG_ID_1:

			mYear_1 = cal.get(Calendar.YEAR);
			mMonth_1 = cal.get(Calendar.MONTH);
			mDay_1 = cal.get(Calendar.DAY_OF_MONTH);

			return new DateTimeSlider(this, mDateTimeSetListener, c);

		}
		return null;

	}

	// Time picker dialog

	public static class CustomTimePickerDialog extends TimePickerDialog {
		/**
		 * With an interval of 1, minute % 1 is always 0, so getRoundedMinute returns every minute
		 * unchanged.
		 */
		public static final int TIME_PICKER_INTERVAL = 1;

		private boolean mIgnoreEvent = false;

		public CustomTimePickerDialog(Context context,
				TimePickerDialog.OnTimeSetListener callBack, int hourOfDay,
				int minute, boolean is24HourView) {
			super(context, callBack, hourOfDay,
					minute, is24HourView);
		}

		/**
		 * For a larger interval N, a minute one past a multiple of N rounds up to the next
		 * multiple and any other minute rounds down, e.g. with N=5, 11 gives 15 and 13 gives 10; a
		 * result of 60 wraps to 0.
		 */
		public static int getRoundedMinute(int minute) {
			int minutes = minute % TIME_PICKER_INTERVAL;
			
			if (minutes != 0)
			{
				int minuteFloor = minute - minutes;
				minute = minuteFloor + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
				if (minute == 60)
					minute = 0;
			}
			return minute;
		}

		@Override
		public void onTimeChanged(TimePicker timePicker, int hourOfDay,
				int minute) {
			super.onTimeChanged(timePicker, hourOfDay, minute);

			// setCurrentMinute raises onTimeChanged again, so the flag makes that nested call skip
			// rounding instead of recursing.
			if (!mIgnoreEvent) {
				minute = getRoundedMinute(minute);
				mIgnoreEvent = true;
				timePicker.setCurrentMinute(minute);
				mIgnoreEvent = false;
			}
		}

	}

	private void requestFocus(View view) {

		// The keyboard is forced visible only when the view actually took focus.
		if (view.requestFocus()) {
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

	}

}
