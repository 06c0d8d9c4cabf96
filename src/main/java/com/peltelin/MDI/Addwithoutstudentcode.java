/*
 * Collects one drive log entry and saves it through Studentdb. Tapping the start-time field opens
 * a date-time slider, the duration field opens a 24-hour time picker, and the day/night and
 * road-type fields open single-choice lists. Each pick fills its text field, and the slider and
 * picker also set startDate and durationSeconds. The save button reads those values together with
 * the student and parent names taken from the student table in onCreate. Save and back both open
 * DriveLogwithoutstudentcode and pass along the usertype extra this screen received.
 */
package com.peltelin.MDI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.Toolbar;

import com.mydrivinginstructors.MDIFree.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;

public class Addwithoutstudentcode  extends ActivityHelper {
	private ArrayList<NameValuePair> nameValuePairs=null;
	private ProgressDialog progressDialog;
	private InputStream is;
	private String result = "";
	private HttpPost httppost;
    private Calendar cal;
	EditText startTimeInput,durationInput,timeOfDayInput,driveLogInput,weatherInput,roadTypeInput;
	private Button btnsave;
	private Toolbar toolbar;

	String startTimeText,durationText,timeOfDayText,driveLogText,roadTypeText,driveLogSummary;
	String startDate;
	/**
	 * durationSeconds is set only by timeSetListener, and it stays 0 until a duration is picked;
	 * baseHours and baseMinutes are added to the picked duration to build driveLogSummary.
	 */
	int baseMinutes,baseHours,durationSeconds;
	Studentdb studentDb;
    /**
     * Picked duration as HHmm, for example 1 hour 30 minutes gives "0130".
     */
    String timeDigits = "";
	Cursor studentCursor;
	String studentName,parentName;
	Button backButton;
	String userType;
	private SharedPreferences preferences;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddrivelogwithoutstudentcode);
		studentDb=new Studentdb(this);
		cal = Calendar.getInstance();
		footerBlock();
        preferences                  =PreferenceManager.getDefaultSharedPreferences(this);
		startTimeInput = (EditText)findViewById(R.id.input_strttime);
		durationInput = (EditText)findViewById(R.id.input_duration);
		timeOfDayInput = (EditText)findViewById(R.id.input_tmeday);
		driveLogInput = (EditText)findViewById(R.id.input_drvlog);
		weatherInput = (EditText)findViewById(R.id.input_wheather);
		roadTypeInput = (EditText)findViewById(R.id.input_roadtyp);
		
		btnsave = (Button)findViewById(R.id.btn_signup);
		backButton=(Button)findViewById(R.id.drv_back);

		Bundle extras	= getIntent().getExtras();
		// Without extras, userType stays null and null is forwarded as the usertype extra.
		if ( extras != null ) {
			userType = extras.getString("usertype");
		}

		// keeps the name of the last student row
		studentCursor = studentDb.retrieveStudenttable();
		// When the table is empty, studentName and parentName stay null and a save passes
		// nulls to datainsertdrivelog.
		if (studentCursor.getCount() > 0) {
			studentCursor.moveToFirst();
			while (studentCursor.isAfterLast() == false) {
				 studentName = studentCursor.getString(1);
				 parentName = studentCursor.getString(2);
				studentCursor.moveToNext();
			}
		}
		studentCursor.close();
		// The index i handed to each single-choice listener selects from these arrays, so their
		// order is the order shown in the dialogs.
		final CharSequence[] dayNightOptions = { "Day", "Night" };
		final CharSequence[] roadTypeOptions = { "Parking Lot", "Residential", "City Driving", "Highway" };

		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(Addwithoutstudentcode.this, DriveLogwithoutstudentcode.class);
				in.putExtra("usertype",userType);
				startActivity(in);
			}
		});


		startTimeInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// The Activity builds this dialog through onCreateDialog and reuses it on later
				// taps.
				showDialog(DATE_DIALOG_ID_1);
			}
		});

		durationInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// Starts at hour 0 in 24-hour view; the chosen time reaches timeSetListener as
				// hours and minutes of duration.
				final CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(Addwithoutstudentcode.this, Addwithoutstudentcode.this.timeSetListener, 0, CustomTimePickerDialog.getRoundedMinute(60), true);
				timePickerDialog.setTitle("Select Hours and Minutes");
				timePickerDialog.show();
			}
		});

		timeOfDayInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(Addwithoutstudentcode.this);
				alert.setTitle("Select Day/Night");

				// -1 opens the list with nothing preselected; a tap writes the label and closes
				// the dialog at once.
				alert.setSingleChoiceItems(dayNightOptions, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						timeOfDayInput.setText(dayNightOptions[i]);
						dialogInterface.dismiss();
					}
				});
				alert.create().show();
			}
		});

		roadTypeInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final AlertDialog.Builder alert = new AlertDialog.Builder(Addwithoutstudentcode.this);
				alert.setTitle("Type Of Road");

				alert.setSingleChoiceItems(roadTypeOptions, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						roadTypeInput.setText(roadTypeOptions[i]);
						dialogInterface.dismiss();
					}
				});
				alert.create().show();
			}
		});



		btnsave.setOnClickListener(new View.OnClickListener()
		{

			
			public void onClick(View v)
			{
				
				startTimeText = startTimeInput.getText().toString();
				durationText = durationInput.getText().toString();
				timeOfDayText = timeOfDayInput.getText().toString();
				driveLogText = driveLogInput.getText().toString();
				roadTypeText = roadTypeInput.getText().toString();
				// Five fields are required before inserting; the weather field is not checked.
				if((!startTimeText.equals(""))&&(!durationText.equals(""))&&(!timeOfDayText.equals(""))&&(!driveLogText.equals(""))&&(!roadTypeText.equals("")))
				{
			


					// Stores startDate from the slider and durationSeconds from the picker, not
					// the text shown in those fields.
					studentDb.datainsertdrivelog(startDate, durationText, timeOfDayText, roadTypeText, durationSeconds, studentName, parentName);
					Toast.makeText(getApplicationContext(), "Added Successfully", Toast.LENGTH_LONG).show();
					Intent in = new Intent(Addwithoutstudentcode.this, DriveLogwithoutstudentcode.class);
					in.putExtra("usertype",userType);
					startActivity(in);
				}else{
					// Each empty field gets its own toast, so several can queue up at once.
					if(startTimeText.equals(""))
					{
						Toast.makeText(getApplication(), "Enter Date & Time", Toast.LENGTH_LONG).show();
					}
					if(durationText.equals(""))
					{
						Toast.makeText(getApplication(), "Enter Duration", Toast.LENGTH_LONG).show();
					}
					if(timeOfDayText.equals(""))
					{
						Toast.makeText(getApplication(), "Enter Time Of Day", Toast.LENGTH_LONG).show();
					}
					if(driveLogText.equals(""))
					{
						Toast.makeText(getApplication(), "Enter Drive Log", Toast.LENGTH_LONG).show();
					}
					if(roadTypeText.equals(""))
					{
						Toast.makeText(getApplication(), "Enter Road Type", Toast.LENGTH_LONG).show();
					}


				}


			}
		});
	}

    private static final int DATE_DIALOG_ID_1 = 1;
	private int mYear_1;
	private int mMonth_1;
	private int mDay_1;
	private int mHour;
	private int mMinute;
	private int hour;
	private int minute;
    private String[] Dates=new String[2];
    private int mYear;
    private int mMonth;
    private int mDay;

	/**
	 * Called when the slider is confirmed; it fills both startDate for storage and a readable
	 * label in startTimeInput.
	 */
	private DateSlider.OnDateSetListener mDateTimeSetListener =
			new DateSlider.OnDateSetListener() {
				public void onDateSet(DateSlider view, Calendar selectedDate) {
					// minutes are rounded down to a quarter hour
					final int mins = selectedDate.get(Calendar.MINUTE);
					// Integer division floors the minute, e.g. 47/15 = 3, and 3*15 = 45.
					final int roundedMins = (mins/15)*15;
					String am_pm = "";

					int datetime = selectedDate.get(Calendar.AM_PM);
					if(datetime == Calendar.AM)
						am_pm = "AM";
					else if(datetime == Calendar.PM)
						am_pm = "PM";

					// The date and the 24-hour time with the rounded minute, e.g. 2024-03-09 15:30,
					// followed by a trailing space.
					startDate = String.format("%tY-%tm-%td %tH:%02d", selectedDate, selectedDate, selectedDate, selectedDate, roundedMins) + " ";
					// The label holds the month abbreviation, the day, the year, the 12-hour hour,
					// the rounded minute and AM or PM.
					startTimeInput.setText(String.format("%tb %te, %tY %tl:%02d", selectedDate, selectedDate, selectedDate, selectedDate, roundedMins) + " " + am_pm);
				}
			};

	@Override
	protected Dialog onCreateDialog(int id) {
		// The slider opens on the current time; any id other than DATE_DIALOG_ID_1 yields no
		// dialog.
		java.util.Calendar date = java.util.Calendar.getInstance();
		switch (id)
		{
			case DATE_DIALOG_ID_1:
				mYear_1 = cal.get(Calendar.YEAR);
				mMonth_1 = cal.get(Calendar.MONTH);
				mDay_1 = cal.get(Calendar.DAY_OF_MONTH);
				return new DateTimeSlider(this, mDateTimeSetListener, date);
		}
		return null;
	}

	/**
	 * Time picker that snaps the minute to TIME_PICKER_INTERVAL while the user scrolls.
	 */
	public static class CustomTimePickerDialog extends TimePickerDialog{
		public static final int TIME_PICKER_INTERVAL = 1;
		/**
		 * Set while the minute is rewritten, so the onTimeChanged call caused by setCurrentMinute
		 * does not round again.
		 */
		private boolean mIgnoreEvent = false;
		public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
			super(context, listener, hourOfDay, minute, is24HourView);
		}
		// rounds the minute to the nearest TIME_PICKER_INTERVAL
		public static int getRoundedMinute(int minute){
			// With an interval of 1 this block is skipped and the minute comes back unchanged, so
			// getRoundedMinute(60) returns 60.
			if (TIME_PICKER_INTERVAL != 1) {
				int minuteFloor = minute - (minute % TIME_PICKER_INTERVAL);
				int minuteCeil = minuteFloor + TIME_PICKER_INTERVAL;

				// With an interval of 15, minute 37 has floor 30, ceiling 45 and half 7, so 37 >
				// 37 fails, 37 == 37 holds, and it rounds up to 45.
				if (minute == minuteFloor + (TIME_PICKER_INTERVAL/2)) {
					minute = minuteCeil;
				}
				else if (minute > (minuteFloor + (TIME_PICKER_INTERVAL/2))) {
					minute = minuteCeil;
				}
				else {
					minute = minuteFloor;
				}

				// Rounding up from the last step wraps to 0 without changing the hour.
				if (minute == 60) {
					minute = 0;
				}
			}

			return minute;
		}
		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			super.onTimeChanged(view, hourOfDay, minute);
			if (!mIgnoreEvent){
				int minutes = getRoundedMinute(minute);
				mIgnoreEvent = true;
				view.setCurrentMinute(minutes);
				mIgnoreEvent = false;
			}
		}
	}

    private TimePickerDialog.OnTimeSetListener timeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                    // String.format with %02d pads single digits, so 1 becomes "01".
                    timeDigits = String.format("%02d", hourOfDay) + String.format("%02d", minute);
                    // The plural labels follow the minute alone: 0:30 shows "00Hrs 30Mins", while
                    // 1:05 shows "01Hr 05Min".
                    if (minute >= 10) {
						durationInput.setText(String.format("%02d", hourOfDay) + "Hrs " + String.format("%02d", minute) + "Mins");
					}else
					{
						durationInput.setText(String.format("%02d", hourOfDay) + "Hr " + String.format("%02d", minute) + "Min");

					}

                    // For example, 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
                    durationSeconds=(hourOfDay*3600)+(minute*60);
                    System.out.println("secondsss"+durationSeconds);

                    int driveLogHours = hourOfDay + baseHours;
                    int driveLogMins = minute + baseMinutes;
                    // Carries one hour at most, which is enough because both minute parts are
                    // below 60; e.g. 45 + 30 = 75 becomes 1 extra hour and 15 minutes.
                    if (driveLogMins >= 60)
                    {
                        driveLogHours = driveLogHours + 1;
                        driveLogMins = driveLogMins % 60;
                    }
                    driveLogSummary = String.valueOf(driveLogHours) + "Hr " + String.valueOf(driveLogMins) + "Min";
                    driveLogInput.setText(driveLogSummary);
                }
            };
}
