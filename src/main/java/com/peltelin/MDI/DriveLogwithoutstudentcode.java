/*
 * Shows the locally stored driving log as a list grouped by day, with running totals of all drive
 * time and of night drive time, deletion of single entries, and export of the log to a PDF report.
 * onCreate and the delete handler both walk the Studentdb log cursor to rebuild the totals and
 * csvData, load repDetails from getLogsByDay, and then call mainactivity to bind a fresh section
 * adapter over repDetails. Export runs Exportdrivelog, and the server reply is parsed on the UI
 * thread into a PDF URL that DownloadFile saves under the public Downloads folder. A popup then
 * views, prints or shares that file, which every step locates through the shared reportFileName
 * field.
 */
package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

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
 * Relies on the inherited footerBlock, haveNetworkConnection and noInternet helpers, which are
 * called here without being declared in this class.
 */
public class DriveLogwithoutstudentcode extends ActivityHelper {
	Button backButton, addButton, addEntryButton;
	private ProgressDialog progressDialog;
	/**
	 * The first six values hold the current cursor row while totals are computed.
	 * totalDriveSecondsText and totalNightSecondsText carry the totals in seconds as text for the
	 * export request, and reportFileName links the download, view, share and print steps.
	 */
	String logDate, logCategory, timeOfDay, roadType, durationText, logId, username, parentName, serverResponse, pdfUrl,
            exportUrl, reportFileName, totalNightSecondsText, totalDriveSecondsText;
	TextView exportView, totalTimeView, nightTimeView, driveLabel, alertView;
	public static final int progress_bar_type = 0;
	private HttpPost httppost;
	private ProgressDialog pDialog;
	private String responseMessage;
	/**
	 * These accumulate across a whole cursor pass, so they must be zeroed before any recount; the
	 * delete handler does that before walking the cursor again.
	 */
	int duration, totalNightSeconds, totalDriveSeconds, totalHours, totalMinutes, nightMinutes, nightHours;

	Studentdb studentDb;
	Cursor cursor;
	ArrayList<String> pendingNames = new ArrayList<String>();
	ArrayList<String> pendingDates= new ArrayList<String>();
	ArrayList<String> pendingTimes = new ArrayList<String>();
	ArrayList<String> pendingStrings = new ArrayList<String>();

	ArrayList<HashMap<String, String>> rows;
	@SuppressWarnings("rawtypes")
	ArrayList<HashMap> logDataMaps = new ArrayList<HashMap>();
    HeaderListView logList;
	HashMap<String,ArrayList<String>> logEntry = new HashMap<String, ArrayList<String>>();
	/**
	 * columnCount is the column count handed to HeaderListView.setAdapter in mainactivity.
	 */
	int columnCount = 1, pendingCount = 0;
	JSONArray dataArray;
	Dialog popupDialog;

    /**
     * Captured as a field so anonymous listeners can build dialogs with the activity; inside those
     * listeners, this refers to the listener object instead.
     */
    final Context activityContext = this;
    SectionAdapter sectionAdapter;
	private SharedPreferences preferences;
	private ArrayList<NameValuePair> nameValuePairs = null;

	//region

	String csvData = "";
	HashMap<String, ArrayList<String>> dateToStrings = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> timeToStrings = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<Integer>> dateToIntegers = new HashMap<String, ArrayList<Integer>>();
	HashMap<String, ArrayList<Integer>> timeToIntegers = new HashMap<String, ArrayList<Integer>>();
	HashMap<String, ArrayList<String>> groupedStrings = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> roadToStrings = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> typeToStrings = new HashMap<String, ArrayList<String>>();
    //endregion

    private HashMap<String, ArrayList<HashMap>> repDetails = new HashMap<String, ArrayList<HashMap>>();
    ArrayList<String> pendingList1 = new ArrayList<String>();
    ArrayList<String> pendingList2 = new ArrayList<String>();
    /**
     * These five lists are overwritten with the current section's lists every time a row is bound,
     * so they only reflect the last row drawn or the last delete click.
     */
    ArrayList<String> durations = new ArrayList<String>();
    ArrayList<String> roadTypes = new ArrayList<String>();
    ArrayList<String> timesOfDay = new ArrayList<String>();
    ArrayList<String> totalSeconds = new ArrayList<String>();
    ArrayList<String> logIds = new ArrayList<String>();
    HashMap<String,ArrayList<String>> unusedMap = new HashMap<String, ArrayList<String>>();

    private String usertype;
    /**
     * Set by the most recent delete click and read later by the confirmation dialog's Delete
     * button, so it must be assigned before that dialog is shown.
     */
    String deleteLogId;
    private TextView header;
    LinearLayout noDataLayout, bottomLayout, nightLayout;

	@SuppressLint("NewApi")
	@Override
    public void onBackPressed() {
		// Instead of calling the default back handling, which would finish this activity, it sends
		// the user to the home screen, leaving this activity in its task.
		Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
	}

	/**
	 * Builds a new SectionAdapter over repDetails and attaches it to logList. repDetails must
	 * already hold the result of getLogsByDay: an ExpenseList entry, one map per day with a
	 * LogDate, and a LogData entry, one map of parallel lists per day. Both lists are read by the
	 * same section index, so they must have equal length and the same day order.
	 */
	private void mainactivity() {
        sectionAdapter = new SectionAdapter() {
            ViewHolder holder = null;

            @Override
            public Object getRowItem(int sectionIndex, int rowIndex) {
                return null;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                return 10;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                // every header has the same layout, so one view type serves all sections
                return 0;
            }

            @Override
            public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {

                // A new header view is inflated on every call; convertView is not reused for
                // headers.
                View v = getLayoutInflater().inflate(getResources().getLayout(R.layout.list_mainstudent), null);
                TextView t = (TextView) v.findViewById(android.support.design.R.id.title);
                ArrayList<HashMap> list_item = new ArrayList<HashMap>();
                list_item = repDetails.get("ExpenseList");
                HashMap<String, String> map = new HashMap<String, String>();
                // The section index selects the day's map in ExpenseList, the same index that
                // getRowView and numberOfRows use in LogData.
                map = list_item.get(section);
                // The stored LogDate is read in year-month-day order by oldformat and written back
                // by sdf in month-day-year order, with English month handling, as the header
                // title.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
                SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd");
                String actualdate = map.get("LogDate").toString();
                Log.i("actual date is", "" + actualdate);
                Date sd = null;
				try {
					sd = oldformat.parse(actualdate);
				} catch (ParseException e) {
				}
				String s = sdf.format(sd);
                System.out.println("Month :" + s);
                t.setText(s);
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Turns a flat list position into a section index, then returns either that
                // section's header or the row at getRowInSection(position) within it.
                int indexPath = getSection(position);
                if (isSectionHeader(position)) {
                    if (hasSectionHeaderView(indexPath))
                        return getSectionHeaderView(indexPath, convertView, parent);
                    else
                        return null;
                }
                return getRowView(indexPath, getRowInSection(position), convertView, parent);

            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            @Override
            public int numberOfRows(int section) {
                HashMap<String, ArrayList<HashMap>> list = new HashMap<String, ArrayList<HashMap>>();
                ArrayList<String> list_item = new ArrayList<String>();
                logDataMaps = repDetails.get("LogData");
                // The row count is the length of the day's LogID list, so the LogTimeofDay,
                // LogDDuration and LogRodaType lists for that day must be at least as long for
                // getRowView to find a value for every row.
                list_item = (ArrayList<String>) logDataMaps.get(section).get("LogID");
                return list_item.size();
            }

            @Override
            public int numberOfSections() {
                ArrayList<HashMap> list_item = new ArrayList<HashMap>();
                list_item = repDetails.get("ExpenseList");
                // One section per entry in ExpenseList.
                return list_item.size();
            }

            @Override
            public View getRowView(final int section, final int row, View convertView, ViewGroup parent) {
                holder = new ViewHolder();
                // A recycled convertView is reused as is; only a null one is inflated, and the
                // text fields below are overwritten either way.
                View v = convertView;
                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.list_studentlog, null);
                } else {
                    v = convertView;
                }
                header = (TextView) v.findViewById(R.id.subcategories);
                // The subcategories label in the row layout is hidden for every row.
                header.setVisibility(View.GONE);
                ArrayList<String> list_item = new ArrayList<String>();
                HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
                // All row data for this section comes from one map of parallel lists, which
                // getLogsByDay builds once per refresh.
                map = repDetails.get("LogData").get(section);
                TextView durationView = (TextView)v.findViewById(R.id.tv_drvelog);
                TextView timeOfDayView = (TextView)v.findViewById(R.id.tv_drvday);
                TextView roadTypeView = (TextView)v.findViewById(R.id.tv_drvetype);
                Button del = (Button)v.findViewById(R.id.tv_logdelete);
                // The three lists are taken from the same day map and indexed by the same row,
                // which keeps each row's time of day, duration and road type aligned.
                timesOfDay = map.get("LogTimeofDay");
                durations = map.get("LogDDuration");
                roadTypes = map.get("LogRodaType");

                timeOfDayView.setText(""+timesOfDay.get(row));
                durationView.setText(""+durations.get(row));
                roadTypeView.setText(""+roadTypes.get(row));

                totalSeconds = map.get("LogTotalSeconds");
                del.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // section and row are the final parameters captured when the row was
                        // bound, and repDetails is read again at click time, so the id comes from
                        // whatever data is current when the button is pressed.
                        ArrayList<HashMap> listMap = new ArrayList<HashMap>();
                        listMap = repDetails.get("LogData");
                        logEntry = listMap.get(section);
                        logIds = logEntry.get("LogID");
                        deleteLogId = ""+logIds.get(row);
                        // Deletion is confirmed first; only the Delete button touches the
                        // database.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                        builder.setMessage("Do you want to Delete this Log Entry?");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Delete",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The entry is removed first, and then the whole screen
                                        // state is rebuilt from a fresh cursor, the same way
                                        // onCreate builds it.
                                        studentDb.deleteLogEntry(deleteLogId);
                                        dialog.cancel();
                            // The totals and csvData are fields that the loop below adds to, so
                            // they are cleared first; without this every delete would add the
                            // remaining entries on top of the old sums. Clearing nightTimeView
                            // means it stays blank if no night entry remains.
                            cursor = studentDb.retrive();
                            totalDriveSeconds = 0;
                            totalNightSeconds = 0;
                            nightHours = 0;
                            nightMinutes = 0;
                            totalNightSecondsText = null;
                            nightTimeView.setText("");
                            csvData = "";

                            // Deleting the last entry switches to the empty state, hiding the list
                            // and totals and offering the add button, which opens
                            // Addwithoutstudentcode with the same usertype.
                            if (cursor.getCount() == 0) {
                                alertView.setVisibility(View.VISIBLE);
                                addEntryButton.setVisibility(View.VISIBLE);
                                logList.setVisibility(View.INVISIBLE);
                                totalTimeView.setVisibility(View.INVISIBLE);
                                nightTimeView.setVisibility(View.INVISIBLE);
                                alertView.setText("Most states require many hours of supervised driving before the new driver can take the road test. Click the Add Button and start logging your drive time now.");
                                addEntryButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        Intent gogoAdd = new Intent(DriveLogwithoutstudentcode.this, Addwithoutstudentcode.class);
                                        gogoAdd.putExtra("usertype", usertype);
                                        startActivity(gogoAdd);
                                    }
                                });
                            } else if (cursor.getCount() > 0) {
                                logList.setVisibility(View.VISIBLE);
                                totalTimeView.setVisibility(View.VISIBLE);
                                nightTimeView.setVisibility(View.VISIBLE);
                                // repDetails is reloaded before mainactivity runs so the rebuilt
                                // adapter no longer contains the deleted entry.
                                repDetails = studentDb.getLogsByDay();
                                Log.i("repDetailsrepDetail", repDetails + "");
                                bottomLayout.setVisibility(View.VISIBLE);
                                nightLayout.setVisibility(View.VISIBLE);
                                exportView.setVisibility(View.VISIBLE);
                                cursor.moveToFirst();
                                while (cursor.isAfterLast() == false) {
                                    // Columns are read by position: 1 date, 2 category, 3 time of
                                    // day, 4 road type, 5 duration in seconds.
                                    logDate = cursor.getString(1);
                                    logCategory = cursor.getString(2);
                                    timeOfDay = cursor.getString(3);
                                    roadType = cursor.getString(4);
                                    durationText = cursor.getString(5);
                                    try {
                                        // A duration that does not parse as an integer is skipped
                                        // for the totals but the loop continues. Example:
                                        // durations 5400 and 1800 give totalDriveSeconds 7200,
                                        // totalHours 7200 / 3600 = 2 and totalMinutes (7200 %
                                        // 3600) / 60 = 0.
                                        duration = Integer.parseInt(durationText);
                                        totalDriveSeconds = totalDriveSeconds + duration;
                                        totalDriveSecondsText = Integer
                                                .toString(totalDriveSeconds);
                                        totalHours = totalDriveSeconds / 3600;
                                        totalMinutes = (totalDriveSeconds % 3600) / 60;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    // The label is rewritten after every row, so the last pass
                                    // shows the final sum. Only more than one hour uses the
                                    // plural: 2 hours gives 02Hrs 00Min, while 1 hour or 0 hours
                                    // uses Hr, such as 01Hr 30Min.
                                    if (totalHours > 1) {
                                        totalTimeView.setText(String.format("%02d", totalHours)
                                                + "Hrs "
                                                + String.format("%02d", totalMinutes) + "Min");
                                    } else {
                                        totalTimeView.setText(String.format("%02d", totalHours)
                                                + "Hr "
                                                + String.format("%02d", totalMinutes) + "Min");
                                    }
                                    // Only entries whose time of day contains "Night" add to the
                                    // night total. The night view, cleared above, stays empty if no
                                    // such entry exists.
                                    if (timeOfDay.contains("Night")) {
                                        try {
                                            duration = Integer.parseInt(durationText);
                                            totalNightSeconds = totalNightSeconds + duration;
                                            totalNightSecondsText = Integer
                                                    .toString(totalNightSeconds);
                                            // Same split as the overall total; for example 3700
                                            // night seconds give nightHours 1 and nightMinutes
                                            // (3700 % 3600) / 60 = 1, shown as 01Hr 01Min.
                                            nightHours = totalNightSeconds / 3600;
                                            nightMinutes = (totalNightSeconds % 3600) / 60;
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        if (nightHours > 1) {
                                            nightTimeView.setText(String.format("%02d", nightHours)
                                                    + "Hrs "
                                                    + String.format("%02d", nightMinutes) + "Min");
                                        } else {
                                            nightTimeView.setText(String.format("%02d", nightHours)
                                                    + "Hr "
                                                    + String.format("%02d", nightMinutes) + "Min");
                                        }

                                    }
                                    cursor.moveToNext();
                                }
                                // Retriving Drive Date Info
                                cursor = studentDb.drivetab();
                                cursor.moveToFirst();
                                while (cursor.isAfterLast() == false) {
                                    // Column 0 of every drivetab row is appended to csvData with
                                    // no separator added between rows, so any separators must
                                    // already be inside the stored values.
                                    csvData = csvData + cursor.getString(0);
                                    System.out.println("strstr: " + csvData);
                                    cursor.moveToNext();
                                }
                                // Recreates and reattaches the adapter so the list reflects the
                                // reloaded repDetails.
                                mainactivity();
                            }
                        }
                    });
                        builder.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
					}
				});
                return v;
			}

			class ViewHolder {
			}
        };
        // The adapter is attached with columnCount and then told its data changed, so the list
        // redraws from repDetails right away.
        logList.setAdapter(sectionAdapter, columnCount);
        sectionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up once here and kept in fields, since the delete handler and the
		// adapter use them after onCreate returns.
		setContentView(R.layout.withoutstudenctcode_drvlog);
		backButton = (Button) findViewById(R.id.log_back);
		addButton = (Button) findViewById(R.id.studnt_add);
		addEntryButton = (Button) findViewById(R.id.button_add);
		totalTimeView = (TextView) findViewById(R.id.tv_total);
		nightTimeView = (TextView) findViewById(R.id.tv_night);
		logList = (HeaderListView) findViewById(R.id.logdelist);

		exportView = (TextView) findViewById(R.id.input_exportdrv);
		driveLabel = (TextView) findViewById(R.id.tv_drv);
		alertView = (TextView) findViewById(R.id.tv_alert);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		noDataLayout = (LinearLayout) findViewById(R.id.nodt);
		bottomLayout = (LinearLayout)findViewById(R.id.btm);
		nightLayout = (LinearLayout)findViewById(R.id.ni8);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// usertype is passed on to Addwithoutstudentcode and decides where the back button
			// leads; it stays unset when the intent has no extras.
			usertype = extras.getString("usertype");
		}
		// footerBlock is called after setContentView, since it works on the inflated layout.
		footerBlock();

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent gogo;
				// The homepage is chosen by substring: a usertype containing student goes to
				// Studenthomepage, one containing parent goes to Parenthomepage, and any other
				// value leaves the button without effect.
				if (usertype.contains("student")) {
					gogo = new Intent(DriveLogwithoutstudentcode.this, Studenthomepage.class);
				} else if (usertype.contains("parent")) {
					gogo = new Intent(DriveLogwithoutstudentcode.this, Parenthomepage.class);
				} else {
					return;
				}
				startActivity(gogo);
			}
		});

		rows = new ArrayList<HashMap<String, String>>();
		pendingList1 = new ArrayList<String>();
		pendingStrings = new ArrayList<String>();
		pendingDates = new ArrayList<String>();
		pendingTimes = new ArrayList<String>();
		rows = new ArrayList<HashMap<String, String>>();
		studentDb = new Studentdb(this);
		// retrive returns every log entry; its row count decides between the empty-state message
		// and the populated list.
		cursor = studentDb.retrive();
		if (cursor.getCount() == 0) {
			alertView.setVisibility(View.VISIBLE);
			addEntryButton.setVisibility(View.VISIBLE);
			alertView
					.setText("Most states require many hours of supervised driving before the new driver can take the road test. Click the Add Button and start logging your drive time now.");
			addEntryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent gogoAdd = new Intent(DriveLogwithoutstudentcode.this, Addwithoutstudentcode.class);
					gogoAdd.putExtra("usertype", usertype);
					startActivity(gogoAdd);
				}
			});
		} else if (cursor.getCount() > 0) {
            // Populated case: the grouped data is loaded before the totals loop and mainactivity
            // is called only after csvData is complete, matching the order the delete handler
            // uses.
            repDetails = studentDb.getLogsByDay();
            Log.i("repDetailsrepDetail", repDetails + "");
            bottomLayout.setVisibility(View.VISIBLE);
            nightLayout.setVisibility(View.VISIBLE);
            exportView.setVisibility(View.VISIBLE);
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                // Columns are read by position: 0 id, 1 date, 2 category, 3 time of day, 4 road
                // type, 5 duration in seconds.
                logId = cursor.getString(0);
                logDate = cursor.getString(1);
                logCategory = cursor.getString(2);
                timeOfDay = cursor.getString(3);
                roadType = cursor.getString(4);
                durationText = cursor.getString(5);

                try {
                    // The totals start from the field defaults of zero because onCreate runs once
                    // per activity instance. Example: 1800 and 2700 seconds give 4500, so
                    // totalHours 1 and totalMinutes (4500 % 3600) / 60 = 15.
                    duration = Integer.parseInt(durationText);
                    totalDriveSeconds = totalDriveSeconds + duration;
                    totalDriveSecondsText = Integer.toString(totalDriveSeconds);
                    totalHours = totalDriveSeconds / 3600;
                    totalMinutes = (totalDriveSeconds % 3600) / 60;
                    System.out.println("Hours: " + totalHours);
                    System.out.println("Minutes: " + totalMinutes);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Plural only above one hour: 1 hour 15 minutes shows as 01Hr 15Min and 3 hours as
                // 03Hrs 00Min.
                if (totalHours > 1) {
                    totalTimeView.setText(String.format("%02d", totalHours) + "Hrs "
                            + String.format("%02d", totalMinutes) + "Min");
                } else {
                    totalTimeView.setText(String.format("%02d", totalHours) + "Hr "
                            + String.format("%02d", totalMinutes) + "Min");
                }

                // Only rows whose time of day contains Night add to the night total; if none do,
                // nightTimeView keeps its layout text and totalNightSecondsText stays null.
                if (timeOfDay.contains("Night")) {
                    try {
                        duration = Integer.parseInt(durationText);
                        totalNightSeconds = totalNightSeconds + duration;
                        totalNightSecondsText = Integer.toString(totalNightSeconds);
                        nightHours = totalNightSeconds / 3600;
                        nightMinutes = (totalNightSeconds % 3600) / 60;
                        System.out.println("Hours: " + nightHours);
                        System.out.println("Minutes: " + nightMinutes);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (nightHours > 1) {
                        nightTimeView.setText(String.format("%02d", nightHours) + "Hrs "
                                + String.format("%02d", nightMinutes) + "Min");
                    } else {
                        nightTimeView.setText(String.format("%02d", nightHours) + "Hr "
                                + String.format("%02d", nightMinutes) + "Min");
                    }
			}
                cursor.moveToNext();
            }
			// Retriving Drive Date Info
			cursor = studentDb.drivetab();
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				csvData = csvData + cursor.getString(0);
				System.out.println("strstr: " + csvData);
				cursor.moveToNext();
			}
            // The list is bound only in the populated case; with no entries the adapter is never
            // created here.
            mainactivity();
		}

		// The header add button opens the same add screen as the empty-state button, passing
		// usertype along.
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent gogoAdd = new Intent(DriveLogwithoutstudentcode.this, Addwithoutstudentcode.class);
				gogoAdd.putExtra("usertype", usertype);
				startActivity(gogoAdd);
			}
		});

		exportView.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Export only starts when haveNetworkConnection reports a connection; otherwise
				// the noInternet dialog is shown and nothing is sent.
				if (haveNetworkConnection()) {
					exportUrl = Utility.urlpath + "exportlogpdf";
					// The progress dialog is stored in a field so Exportdrivelog.onPostExecute can
					// dismiss it when the request ends.
					progressDialog = ProgressDialog.show(
							DriveLogwithoutstudentcode.this, "Please wait",
							"Loading...");
					new Exportdrivelog().execute();
				} else {
					noInternet().show();
				}
			}
		});
	}

	/**
	 * Sends the log totals and csvData to the export endpoint on a background thread and hands the
	 * server's reply to the UI thread through publishProgress. It uses the exportUrl, csvData and
	 * total fields that onCreate prepares.
	 */
	private class Exportdrivelog extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... strings) {
			// When the student table has several rows the loop overwrites username and parentName
			// each time, so the last row's columns 1 and 2 are the ones sent.
			cursor = studentDb.retrieveStudenttable();
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {

					username = cursor.getString(1);
					parentName = cursor.getString(2);
					cursor.moveToNext();
				}
			}
			try {

				// The request is a form-encoded POST with five fields: username, parentname,
				// csvdata, totalnighttime and totaldrivetime, the last two being totals in seconds
				// as text.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(exportUrl);
				nameValuePairs.add(new BasicNameValuePair("username", username));
				nameValuePairs.add(new BasicNameValuePair("parentname",
						parentName));
				nameValuePairs.add(new BasicNameValuePair("csvdata", csvData));
				nameValuePairs.add(new BasicNameValuePair("totalnighttime",
						totalNightSecondsText));
				nameValuePairs.add(new BasicNameValuePair("totaldrivetime",
						totalDriveSecondsText));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				is = response.getEntity().getContent();
				Log.e("", "nameValuePairs id:::" + nameValuePairs);
			} catch (Exception e) {
				// Any failure while sending is only logged; the reading step below then runs with
				// whatever is holds.
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Each line read is followed by a newline, so the collected reply keeps its line
				// structure for the JSON parser.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				is.close();
				serverResponse = sb.toString();
				// The reply is published instead of parsed here because studentcodeparsejson shows
				// toasts and starts another AsyncTask, which belong on the UI thread.
				publishProgress(serverResponse);
				Log.e("", "result:" + serverResponse);
			} catch (Exception e) {
				System.out.println(e);
				e.printStackTrace();
			}

			return null;
		}

		private InputStream is;

		@Override
		protected void onPostExecute(String result) {

			// The null check covers the case where no progress dialog was created before this task
			// ran.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			// Runs on the UI thread with the reply text that doInBackground published.
			studentcodeparsejson(values[0]);
		}
	}

	private void studentcodeparsejson(String s) {
		try {
			// Parses the serverResponse field, which holds the same text that was published. The
			// expected shape is an object logpdfdata whose msgid is the string 1 on success and
			// whose data array holds an object with a url.
			JSONObject jObj = new JSONObject(serverResponse);
			JSONObject jsonlogpdfdata = jObj.getJSONObject("logpdfdata");
			String sStatus = jsonlogpdfdata.getString("msgid");
			if (sStatus.equals("1")) {
				JSONObject status_object = jsonlogpdfdata.getJSONArray("data").getJSONObject(0);
				pdfUrl = status_object.getString("url");
				String[] s1 = pdfUrl.split("/");
				reportFileName = s1[6];
				// The URL and file name are passed as params[0] and params[1], the order
				// downloadReport reads them in.
				new DownloadFile().execute(pdfUrl, reportFileName);
			} else {
				// Any msgid other than 1 shows the No Student Drivelog toast as long as dataArray
				// is null.
				if (dataArray == null) {
					Toast.makeText(getApplicationContext(), "No Student Drivelog",
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/**
	 * Downloads the report to the device on a background thread and then opens the view, print and
	 * share popup on the UI thread.
	 */
	class DownloadFile extends AsyncTask<String, String, String> {
		String message = "";

		@Override
		protected String doInBackground(String... params) {
			return downloadReport(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			setDownloadProgress(progress);
		}

		@Override
		protected void onPostExecute(String message) {
			showPdfPopup(message);
		}

		protected String downloadReport(String... params) {
			String fileUrl = params[0];
			String fileName = params[1];
			// The report goes into a My Drive Report folder inside the public Downloads directory;
			// mkdir does nothing if the folder already exists.
			String contentDestination = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).toString();
			File directory = new File(contentDestination, "My Drive Report");
			directory.mkdir();
			Log.e("Storage Directory", contentDestination);
			File file = new File(directory, fileName);
			try {
				// Both paths are resolved to canonical form, so a server-supplied name such as
				// ../x.pdf that resolves outside the report folder makes the method return null
				// without creating or downloading anything.
				String basePath = directory.getCanonicalPath() + File.separator;
				if (!file.getCanonicalPath().startsWith(basePath)) {
					return null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			try {
				// A failure to create the empty file is only logged, and the download is still
				// attempted.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The URL and the target file are handed to FileDownloader.downloadFile; the task's
			// result is null whatever happens, so onPostExecute always receives null.
			FileDownloader.downloadFile(fileUrl, file);
			return null;
		}

		protected void setDownloadProgress(String... progress) {
			// Parses the first progress value as an integer and sets it on pDialog.
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		protected void showPdfPopup(String message) {
			// The message argument is not read; the popup opens once the download step has
			// finished.
			popup();
		}
	}

	/**
	 * Opens a title-less dialog with three actions that all work on the downloaded report named by
	 * reportFileName, and each action closes the dialog once it has run.
	 */
	private void popup() {
		popupDialog = new Dialog(this);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.pdf_popup);
		popupDialog.show();
		Button view = (Button) popupDialog.findViewById(R.id.vew);
		Button print = (Button) popupDialog.findViewById(R.id.prnt);
		Button share = (Button) popupDialog.findViewById(R.id.shre);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The path is rebuilt from the external storage root plus Download/My Drive
				// Report, the same folder downloadReport wrote into, and nothing is opened if the
				// file is not there.
				File file = new File(Environment.getExternalStorageDirectory(),
						"/Download/My Drive Report/" + reportFileName);
				if (file.exists()) {
					// The file is exposed through the app's FileProvider authority as a content
					// URI, so the chosen viewer app can read it without direct file access.
					Uri path = FileProvider.getUriForFile(getApplicationContext(),
							"com.peltelin.MDI.fileprovider", file);
					// Open chooser menu to get PDF viewer.
					PackageManager packageManager = getPackageManager();
					Intent testIntent = new Intent(Intent.ACTION_VIEW);
					testIntent.setType("application/pdf");
					packageManager.queryIntentActivities(testIntent,
							PackageManager.MATCH_DEFAULT_ONLY);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(path, "application/pdf");
					Intent chooserIntent = Intent.createChooser(intent,
							"Open File");
					try {
						// When no app can open a PDF, the exception is caught and the popup is
						// simply dismissed.
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
					}
				}
				popupDialog.dismiss();
			}
		});

		print.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
				String jobName = getString(R.string.app_name) + " Document";
				// The report file name is used as the print job name, and printAdapter supplies
				// the file's bytes.
				printManager.print(reportFileName, printAdapter, null);
				popupDialog.dismiss();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"/Download/My Drive Report/" + reportFileName);
				// The share intent attaches the same file through the FileProvider URI as a
				// stream, along with a fixed subject and body text.
				Uri uri = FileProvider.getUriForFile(getApplicationContext(),
						"com.peltelin.MDI.fileprovider", file);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("application/pdf");
				shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Supervised Driving Log");
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"Message From My Drive Guru App");
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				// A chooser lets the user pick any app that accepts application/pdf sends.
				startActivity(Intent.createChooser(shareIntent, "Send mail..."));
				popupDialog.dismiss();
			}
		});
	}

	// region

	@SuppressLint("NewApi")
	PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
		@Override
		public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {

			// A cancelled layout is reported and ends here without building document info.
			if (cancellationSignal.isCanceled()) {
				callback.onLayoutCancelled();
				return;
			}
            // The document is described by name and type only; no page count is set, and passing
            // true tells the print framework the layout changed so it calls onWrite.
            PrintDocumentInfo pdi = new PrintDocumentInfo
                    .Builder(reportFileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            callback.onLayoutFinished(pdi, true);
		}

		@Override
		public void onWrite(PageRange[] pageRanges,
                            ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {

            InputStream input = null;
            OutputStream output = null;

            try {
                // Reads the report from the public Downloads folder, the same location
                // downloadReport saved it to.
                input = new FileInputStream( new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/My Drive Report/"+reportFileName));
                output = new FileOutputStream(destination.getFileDescriptor());

                byte[] buf = new byte[1024];
                int bytesRead;

                // Copies the file in chunks of up to 1024 bytes; read returns -1 at end of file,
                // which ends the loop.
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }

                // The whole document is reported as written, whatever page ranges were requested.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            } catch (FileNotFoundException ee) {

            } catch (Exception e) {

            } finally {
                // Both streams are closed in the finally block so the print framework's descriptor
                // is released whether or not the copy finished.
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

		}

	};

	// endregion
}
