/*
 * Lets an instructor add a lesson to a class group. It reads the class, group and user ids from
 * the launching intent, lets the user pick a date and time in a slider dialog, and posts them to
 * the server's addschedule endpoint. After a confirmed reply it writes a one-hour event to the
 * device calendar and opens Displaylesson. Control runs from the submit click to postSchedule on a
 * background thread, then through publishProgress to scheduleparsejson on the UI thread, and
 * finally to onPostExecute. The fields url, outputmessage, progressDialog and cal carry state
 * between these steps, so submit sets the first three before starting the task.
 */
package com.peltelin.MDI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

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
 *
 * This class lets the instructor to create the lesson under the group
 * in each class or group
 *
 */
public class Createlesson extends ActivityHelper {

    /**
     * The title field is prefilled with the group name. The date and time fields always show the
     * same picked text, and postSchedule reads only the time field.
     */
    EditText titleEditText,dateEditText,timeEditText ;
    private String result;
    private String outputmessage = "";
    /**
     * Written by the request block of postSchedule and read by its second block on the same
     * background thread. It keeps its value between submits.
     */
    private InputStream inputStream;
    private HttpPost httppost;
    /**
     * Set on each submit click before the task starts, then read on the background thread.
     */
    String url="";
    ProgressDialog progressDialog;

    String classId;
    String groupId ;
    String groupName;
    String userId;
    private String groupdate;
    /**
     * Replaced by a new list on each post, so pairs from an earlier submit are not sent again.
     */
    private ArrayList<NameValuePair> nameValuePairs = null;
    private static final int DATE_DIALOG_ID_1 = 1;
    /**
     * Holds the moment this activity object was built until a date is picked. If the user submits
     * without picking, the calendar event starts at that moment.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Set to today whenever the slider dialog is created, and to the picked day by
     * mDateSetListener1. FormDate reads these fields.
     */
    private int mYear_1,mMonth_1,mDay_1;
    private String[] Dates = new String[2];
    private String classdate = "";
    private String location = "";
    private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
    /**
     * Minutes are floored by integer division: 44/15 = 2, and 2*15 = 30.
     */
    private static final int MINUTE_INTERVAL = 15;
    private Dialog dialog;
    /**
     * Gives day numbers two digits: 7 becomes "07", and 12 stays "12".
     */
    private static String pad(int c) {
        if (c>=10){
            return String.valueOf(c);
        }
        return "0"+String.valueOf(c);
    }

    /**
     * Received under "map" and handed back unchanged to Displaylesson. It is null when the intent
     * carries no such extra.
     */
    HashMap<String,List<String>> lessonMap;
    @Override
    public void onBackPressed() {
        quitapp();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createschedule);

        Bundle extras = getIntent().getExtras();
        // Without extras, every id stays null and is forwarded or posted as null.
        if(extras != null){
            classId = extras.getString("classid");
            groupId = extras.getString("groupid");
            groupName = extras.getString("groupname");
            groupdate = extras.getString("groupdate");
            userId= extras.getString("userid");
            location = extras.getString("location");
            classdate=extras.getString("classdate");
            lessonMap=(HashMap<String,List<String>>)getIntent().getSerializableExtra("map");
            Log.e("","classid in create lesson"+classId);
            Log.e("","groupid in create lesson"+groupId);
            Log.e("","groupname in create lesson"+groupName);
        }
        titleEditText = (EditText) findViewById(R.id.title);
        dateEditText = (EditText) findViewById(R.id.datepicker);
        timeEditText = (EditText) findViewById(R.id.timepicker);

        titleEditText.setText(groupName);
        Button submitButton = (Button) this.findViewById(R.id.submit);
        Button backButton =(Button) this.findViewById(R.id.back);

        // Opens Displaylesson with the same extras plus ltype "instructor". This activity is not
        // finished, so it stays on the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(Createlesson.this, Displaylesson.class);
                i.putExtra("classid", classId);
                i.putExtra("groupid", groupId);
                i.putExtra("groupname", groupName);
                i.putExtra("groupdate", groupdate);
                i.putExtra("userid", userId);
                i.putExtra("location", location);
                i.putExtra("classdate", classdate);
                i.putExtra("map", lessonMap);
                i.putExtra("ltype", "instructor");
                startActivity(i);

            }
        });
        // Both fields open the same dialog id. Activity.showDialog calls onCreateDialog only the
        // first time an id is shown and reuses that dialog afterwards, so the slider's start time
        // is fixed at the first open.
        dateEditText.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showDialog(DATE_DIALOG_ID_1);
            }
        });
        timeEditText.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                showDialog(DATE_DIALOG_ID_1);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Rebuilt from Utility.urlpath on every click.
                url = Utility.urlpath+"addschedule";
                // Only a reply parsed in this run may count as saved.
                outputmessage = "";
                // onPostExecute dismisses this dialog. The calendar insert and the navigation run
                // only while this field is non-null and the reply's msgid is "1".
                progressDialog = ProgressDialog.show(Createlesson.this, "", "Loading...");
                // The empty String array lets doInBackground's cast to String[] succeed.
                // postSchedule does not read it.
                new AddScheduleTask().execute(new String[0]);

            } });
       footerBlock();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();

        switch (id)
        {
            // Sets the day fields to today before the slider opens, so FormDate has values before
            // any pick.
            case DATE_DIALOG_ID_1:

                mYear_1 = c.get(Calendar.YEAR);
                mMonth_1 = c.get(Calendar.MONTH);
                mDay_1 = c.get(Calendar.DAY_OF_MONTH);

                return new DateTimeSlider(Createlesson.this, mDateTimeSetListener,c);
        }
        // Any other id yields no dialog.
        return null;
    }
    private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {

        public void onDateSet(DateSlider view, Calendar selectedDate) {
            int m = selectedDate.get(Calendar.MINUTE)/MINUTE_INTERVAL*MINUTE_INTERVAL;
            // Kept for the calendar event of the lesson.
            cal = selectedDate;
            String amPm;
            // Calendar.AM_PM is 0 for AM and 1 for PM.
            if(selectedDate.get(Calendar.AM_PM)==0){
                amPm="AM";
            } else  {
                amPm="PM";
            }
            // The pattern uses only the first two arguments. It gives a 10-character
            // year-month-day, a space and a 5-character 24-hour hour:minute; with the two-letter
            // marker the text is 18 characters, which postSchedule splits at 11 and 18.
            dateEditText.setText(String.format("%tF %tR",selectedDate,selectedDate,selectedDate,selectedDate, m)+amPm);
            timeEditText.setText(String.format("%tF %tR",selectedDate,selectedDate,selectedDate,selectedDate, m)+amPm);
        }
    };

    /**
     * Stores the picked year, month and day and writes the FormDate text into both fields. Before
     * that, it looks up a field named mDatePicker on the listener's own class through reflection
     * and hides it; if no such field exists, the loop does nothing. Reflection errors are logged
     * and do not stop the update.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener1 =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    try {
                        Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
                        for (Field f : mDateSetListener1.getClass().getDeclaredFields()) {
                            if (f.getName().equals("mDatePicker")) {
                                f.setAccessible(true);
                                Object datePicker = new Object();
                                datePicker = f.get(mDateSetListener1);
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

                    // A fresh instance, so only the date is picked here and the hour and minute
                    // stay those of the current moment.
                    cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, mYear_1);
                    cal.set(Calendar.MONTH, mMonth_1);
                    cal.set(Calendar.DAY_OF_MONTH, mDay_1);

                    Dates[0] = FormDate(mYear_1, mMonth_1, mDay_1);
                    dateEditText.setText(Dates[0]);
                    timeEditText.setText(Dates[0]);
                }
            };

    /**
     * Reads mMonth_1, mDay_1 and mYear_1, which callers set first. mMonth_1 is Calendar's
     * zero-based month, so 0 gives "Jan", and day 5 gives "Jan 05, " followed by the year.
     */
    public String FormDate(int yr,int month,int day) {
        String[] mon = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

        return mon[mMonth_1]+" "+Createlesson.pad(mDay_1)+", "+mYear_1;

    }


    /**
     * Expects {"Schedules":{"msgid":..,"data":[{..}]}}. The msgid is kept for onPostExecute. Only
     * msgid "1" reads the first data element, and its values are only logged. A missing key or
     * bad JSON is caught and logged here.
     */
    private void scheduleparsejson(String result) {
        try{

            JSONObject json_data = new JSONObject(result);
            JSONObject js = json_data.getJSONObject("Schedules");
            // msgid is stored before the data array is read. A reply with msgid "1" therefore
            // still counts as saved when reading its data throws.
            outputmessage=js.getString("msgid");

            if(outputmessage.equals("1")) {
                JSONArray jArray = js.getJSONArray("data");

                // Only element 0 is read. An empty array throws JSONException, which is caught
                // below.
                String lessonid = jArray.getJSONObject(0).getString("lessonid").toString();
                String title = jArray.getJSONObject(0).getString("title").toString();
                String instid = jArray.getJSONObject(0).getString("instrcutorid").toString();
                String classid = jArray.getJSONObject(0).getString("classid").toString();
                String groupid = jArray.getJSONObject(0).getString("groupid").toString();
                String date = jArray.getJSONObject(0).getString("lsdate").toString();
                String time = jArray.getJSONObject(0).getString("lstime").toString();

                Log.e("","lessonid-----"+lessonid+"\ntitle-----"+title+"\ninstid-----"+instid+"\nclassid-----"+classid+
                        "\ngroupid-----"+groupid+"\ndate-----"+date+"\ntime-----"+time+"\n");
             }
        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }

    /**
     * Raw AsyncTask: each typed override takes Object values and delegates to a String overload of
     * the same name.
     */
    private class AddScheduleTask extends AsyncTask {

        /**
         * Runs on the UI thread whether or not the post succeeded; the event and the move on
         * follow only a reply whose msgid was "1".
         */
        protected void onPostExecute(String result) {

            if (progressDialog != null) {
                progressDialog.dismiss();
                // outputmessage was reset on submit, so only a msgid parsed from this request lets
                // the event and the navigation run.
                if (!outputmessage.equals("1")) {
                    return;
                }
                // The event is placed at the picked lesson date and time.
                final Calendar cal = Createlesson.this.cal;

                // Built by appending "events" to the base that getCalendarUriBase returns.
                Uri EVENTS_URI = Uri.parse(getCalendarUriBase(Createlesson.this)+"events");
                ContentResolver cr = getContentResolver();
                ContentValues values = new ContentValues();

                // Always targets the calendar row with id 1.
                values.put(CalendarContract.Events.CALENDAR_ID, 1);

                values.put(CalendarContract.Events.TITLE,          "My Driving Instructor Event");
                values.put(CalendarContract.Events.ALL_DAY, 0);
                // event starts at the picked time
                values.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis());
                // ends 60 minutes after it
                values.put(CalendarContract.Events.DTEND, cal.getTimeInMillis()+60*60*1000);
                // Joins the group name, the title field and the time field text with hyphens.
                values.put(CalendarContract.Events.DESCRIPTION, groupName+"-"+titleEditText.getText().toString()+"-"+timeEditText.getText().toString());
                values.put(CalendarContract.Events.HAS_ALARM, 1);
                // The calendar provider requires a time zone on every event insert, so the
                // device's default zone id is given here.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

                // Returns the new event's Uri, which is only logged.
                Uri event = cr.insert(EVENTS_URI, values);
                Log.e("","event------"+event);

                // Uses the same extras as the back button, but runs only after a confirmed save.
                Intent i = new Intent(Createlesson.this, Displaylesson.class);
                i.putExtra("classid", classId);
                i.putExtra("groupid", groupId);
                i.putExtra("groupname", groupName);
                i.putExtra("groupdate", groupdate);
                i.putExtra("userid", userId);
                i.putExtra("location",location);
                i.putExtra("classdate",classdate);
                i.putExtra("map", lessonMap);
                i.putExtra("ltype", "instructor");
                startActivity(i);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute passes a String array.
            return postSchedule((String[]) params);}

        @Override
        protected void onPostExecute(Object result) {
            onPostExecute((String) result);
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            // Runs on the UI thread after publishProgress. The progress message is posted before
            // the task's result, so the msgid is parsed before onPostExecute reads it.
            onProgressUpdate((String[]) values);
        }

        public void onProgressUpdate(String... JSON) {
            scheduleparsejson(JSON[0]);

        }
        /**
         * Runs on the background thread. If the time field holds fewer than 18 characters,
         * substring throws and the catch below skips the request. The read then fails on a null or
         * stale stream and is only logged, so no msgid is parsed and onPostExecute stays here.
         */
        protected String postSchedule(String... strings){
            try {

                HttpClient httpclient = new DefaultHttpClient();
                nameValuePairs = new ArrayList<NameValuePair>();
                httppost = new HttpPost(url);
                nameValuePairs.add(new BasicNameValuePair("instructorid", userId));
                nameValuePairs.add(new BasicNameValuePair("classid",classId));
                nameValuePairs.add(new BasicNameValuePair("groupid", groupId));
                nameValuePairs.add(new BasicNameValuePair("title", titleEditText.getText().toString()));

                // For text of 18 characters, characters 0 to 10 are the 10-character date plus the
                // following space, and characters 11 to 17 are hour:minute plus AM or PM.
                Log.e("", "date in namevaluepairs---" +timeEditText.getText().toString().substring(0,11));
                Log.e("", "time in namevaluepairs---" + timeEditText.getText().toString().substring(11,18));
                nameValuePairs.add(new BasicNameValuePair("lsdate", timeEditText.getText().toString().substring(0, 11)));
                nameValuePairs.add(new BasicNameValuePair("lstime",timeEditText.getText().toString().substring(11, 18)));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Blocks until the server answers, which is why this runs off the UI thread.
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            //convert response to string
            try {
                // Uses an 8-character buffer. Each line gets a trailing "\n", which JSONObject
                // ignores as whitespace.
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, "UTF-8"), 8);

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                inputStream.close();
                result = sb.toString();
                Log.e("","Result:"+result);
                // Passes the body to the UI thread for parsing instead of returning it.
                publishProgress(new String[]{result});

            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            // Always null; onPostExecute reads the msgid parsed on the UI thread instead.
            return null;
        }

    }

}
