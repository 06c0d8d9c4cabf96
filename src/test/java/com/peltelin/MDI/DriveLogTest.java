/*
 * Covers the two drive logs: the one kept in the phone's Studentdb, used through
 * Addwithoutstudentcode and DriveLogwithoutstudentcode, and the one kept on the server under a
 * student code, used through Addstudentdrivelog and StudentDriveLog. Helpers work the add screens'
 * pickers, read a log's ListView back as text lines and check adapter view types. Tests check
 * totals, night time, grouping by date, deletion after confirming, PDF export with view, print and
 * share, and behaviour with an unreachable server.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Drive logs (issue 8): the log kept on the phone, and the log kept on the server for a student code. */
public class DriveLogTest extends StandInTest {

	/** Two students of one instructor, made once through the stand-in's actions; the first has three entries. */
	static String loggedCode, emptyCode;

	/**
	 * Runs before every test, so the storage setting comes ahead of the once-only seeding return.
	 * That way every test's export finds the Download folder inside external storage.
	 */
	@Before
	public void setUp() throws Exception {
		// as on a phone, the public Download folder lies in external storage
		ShadowEnvironment.setExternalStorageDirectory(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
		// A set loggedCode means the instructor, both students and the three entries already exist
		// from an earlier test.
		if (loggedCode != null) {
			return;
		}
		String[] teacher = instructor("log" + System.nanoTime() + "@school.example", "Lou Instructor");
		loggedCode = newStudent(teacher, "Dana Driver")[1];
		emptyCode = newStudent(teacher, "Eli Empty")[1];
		// Seeds three entries: on Mar 5, 1h30 at night then 45 min by day, and on Mar 7, 2h.
		// drivelog holds the running total after each entry (1Hr 30Min, 2Hr 15Min, 4Hr 15Min), so
		// 90 + 45 + 120 = 255 minutes is the 4 Hrs 15 Mins the server-log test expects.
		post("studentdrivelog", "studentcode", loggedCode, "starttime", "Mar 5, 2024 3:30 PM", "duration", "01Hrs 30Mins",
				"drivelog", "1Hr 30Min", "timeofday", "Night", "typeofroad", "Highway");
		post("studentdrivelog", "studentcode", loggedCode, "starttime", "Mar 5, 2024 6:00 PM", "duration", "00Hrs 45Mins",
				"drivelog", "2Hr 15Min", "timeofday", "Day", "typeofroad", "Residential");
		post("studentdrivelog", "studentcode", loggedCode, "starttime", "Mar 7, 2024 9:15 AM", "duration", "02Hrs 00Mins",
				"drivelog", "4Hr 15Min", "timeofday", "Day", "typeofroad", "Parking Lot");
	}

	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	static <T extends Activity> T build(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Moves the day slider of the open date slider by some days and presses its OK. */
	static void slide(int days) {
		// Index 1 of sliderList is used as the day slider. fill passes minus the days back, so
		// slide(-2) moves the start two days earlier.
		DateSlider slider = (DateSlider) ShadowDialog.getLatestDialog();
		slider.sliderList.get(1).moveElements(days);
		List<View> all = new ArrayList<View>();
		all.add(slider.getWindow().getDecorView());
		// Breadth-first walk of the dialog's view tree. Children are appended while the list is
		// scanned, and the loop ends at the first Button labelled OK. A tree without one ends in
		// an AssertionError.
		for (int i = 0; i < all.size(); i++) {
			View v = all.get(i);
			if (v instanceof ViewGroup) {
				for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
					all.add(((ViewGroup) v).getChildAt(j));
				}
			} else if (v instanceof Button && ((Button) v).getText().toString().equals("OK")) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no OK button");
	}

	/** Fills an add screen: start time days back, duration through the time picker, day or night, road type. */
	static String fill(Activity add, int daysBack, int hours, int minutes, int dayOrNight, int road) {
		add.findViewById(R.id.input_strttime).performClick();
		slide(-daysBack);
		add.findViewById(R.id.input_duration).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime sets the picker, and the positive button hands that time to the duration
		// field, for example 1, 30 for the 1Hrs 30Mins entries.
		picker.updateTime(hours, minutes);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		add.findViewById(R.id.input_tmeday).performClick();
		// clickOnItem picks by index. Across the tests below, dayOrNight 0 gives Day and 1 gives
		// Night, and road 1 gives Residential, 2 City Driving and 3 Highway.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(dayOrNight);
		add.findViewById(R.id.input_roadtyp).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(road);
		// The start time is returned as the add screen shows it, in the "MMM d, yyyy h:mm a" form
		// that day() parses.
		return text(add, R.id.input_strttime);
	}

	/** Adds an entry to the phone's log through its add screen, as the log's Add button opens it. */
	static String addPhoneEntry(int daysBack, int hours, int minutes, int dayOrNight, int road) {
		Addwithoutstudentcode add = build(Addwithoutstudentcode.class, new Intent().putExtra("usertype", "student"));
		String start = fill(add, daysBack, hours, minutes, dayOrNight, road);
		// Saving must return to the phone log and hand back the usertype extra the add screen was
		// opened with.
		add.findViewById(R.id.btn_signup).performClick();
		Intent back = next(add);
		assertEquals(DriveLogwithoutstudentcode.class.getName(), back.getComponent().getClassName());
		assertEquals("student", back.getStringExtra("usertype"));
		return start;
	}

	/** The list of a drive log screen, read as "header: duration day road" lines. */
	static List<String> listed(Activity log) {
		// The ListView is the first child of the logdelist container, not the container itself.
		ListView list = (ListView) ((ViewGroup) log.findViewById(R.id.logdelist)).getChildAt(0);
		ListAdapter adapter = list.getAdapter();
		List<String> lines = new ArrayList<String>();
		String header = "";
		// Each position gets a fresh view. A view with a title is a date header: it sets the
		// prefix for the rows after it and is not itself listed. A row under Mar 5 reads "Mar 5,
		// 2024: 01Hrs 30Mins Night Highway".
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, list);
			if (v.findViewById(R.id.title) != null) {
				header = text(v, R.id.title);
			} else {
				lines.add(header + ": " + text(v, R.id.tv_drvelog) + " " + text(v, R.id.tv_drvday) + " "
						+ text(v, R.id.tv_drvetype));
			}
		}
		return lines;
	}

	/** The header the phone's log shows for a start time the add screen showed. */
	static String day(String start) throws Exception {
		// "Mar 5, 2024 3:30 PM" is parsed, then formatted as "03-05-2024". Both formats use
		// Locale.ENGLISH, so month names parse whatever the default locale is.
		return new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
				.format(new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.ENGLISH).parse(start));
	}

	/** Every list position's view type lies within the adapter's type count, as list recycling needs. */
	static void assertViewTypesInRange(Activity log) {
		ListAdapter adapter = ((ListView) ((ViewGroup) log.findViewById(R.id.logdelist)).getChildAt(0)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			int type = adapter.getItemViewType(i);
			// The position and the type go into the message, so a failure shows which row left the
			// range.
			assertTrue("position " + i + " type " + type, type >= 0 && type < adapter.getViewTypeCount());
		}
	}

	static DriveLogwithoutstudentcode openPhoneLog() {
		return build(DriveLogwithoutstudentcode.class, new Intent().putExtra("usertype", "student"));
	}

	@Test
	public void phoneLogAsksNamesOnceAndListsEntriesByDateWithTotals() throws Exception {
		Studenthomepage home = build(Studenthomepage.class, new Intent());
		// The first tap shows the names dialog. After submit, the log must open with usertype
		// student.
		home.findViewById(R.id.student_log).performClick();
		Dialog names = ShadowDialog.getLatestDialog();
		((EditText) names.findViewById(R.id.studentcode)).setText("Sam Driver");
		((EditText) names.findViewById(R.id.parentname)).setText("Pat Driver");
		names.findViewById(R.id.submit).performClick();
		Intent open = next(home);
		assertEquals(DriveLogwithoutstudentcode.class.getName(), open.getComponent().getClassName());
		assertEquals("student", open.getStringExtra("usertype"));
		// asked once: the next tap opens the log at once
		home.findViewById(R.id.student_log).performClick();
		// A second tap must open the log at once. The latest dialog is still the first one, so no
		// new names dialog was shown.
		assertSame(names, ShadowDialog.getLatestDialog());
		assertEquals(DriveLogwithoutstudentcode.class.getName(), next(home).getComponent().getClassName());

		DriveLogwithoutstudentcode log = build(DriveLogwithoutstudentcode.class, open);
		// tv_alert must show on the log opened before this test adds its entries.
		assertEquals(View.VISIBLE, log.findViewById(R.id.tv_alert).getVisibility());
		log.findViewById(R.id.button_add).performClick();
		assertEquals(Addwithoutstudentcode.class.getName(), next(log).getComponent().getClassName());
		// Adds 1h30, Night, Highway one day back, and 0h05, Day, Residential three days back.
		String night = addPhoneEntry(1, 1, 30, 1, 3);
		String dayTime = addPhoneEntry(3, 0, 5, 0, 1);

		log = openPhoneLog();
		// The total is 90 + 5 = 95 minutes, shown as 01Hr 35Min. Only the night entry counts
		// toward tv_night.
		assertEquals("01Hr 35Min", text(log, R.id.tv_total));
		assertEquals("01Hr 30Min", text(log, R.id.tv_night));
		List<String> lines = listed(log);
		assertEquals(2, lines.size());
		assertTrue(lines.contains(day(night) + ": 01Hrs 30Mins Night Highway"));
		assertTrue(lines.contains(day(dayTime) + ": 00Hr 05Min Day Residential"));
	}

	@Test
	public void phoneLogDeleteAfterConfirmingRecomputesTotalsAndNightTime() throws Exception {
		Studentdb db = new Studentdb(RuntimeEnvironment.getApplication());
		// Saves the student and parent names directly, as the names dialog would.
		db.datainsert("Sam Driver", "Pat Driver");
		addPhoneEntry(1, 0, 45, 0, 2);
		addPhoneEntry(1, 1, 30, 1, 3);
		DriveLogwithoutstudentcode log = openPhoneLog();
		assertEquals("01Hr 30Min", text(log, R.id.tv_night));
		// both entries are on one day: getdata gives that day's rows once, also when called again
		db.getdata();
		db.getdata();
		Cursor all = db.drivetabledata();
		all.moveToFirst();
		// The day's value must appear once with a trailing comma, so the second getdata call must
		// not append it again.
		assertEquals(all.getString(0) + ",", db.accumulatedValues);

		ListView list = (ListView) ((ViewGroup) log.findViewById(R.id.logdelist)).getChildAt(0);
		View nightRow = null;
		// Keeps the last row that shows Night. Its delete control is then clicked on this freshly
		// built view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (v.findViewById(R.id.tv_drvday) != null && text(v, R.id.tv_drvday).equals("Night")) {
				nightRow = v;
			}
		}
		nightRow.findViewById(R.id.tv_logdelete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Delete this Log Entry?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle drains pending main-looper tasks, so the screen's refresh after the delete has run
		// before the totals are read.
		shadowOf(Looper.getMainLooper()).idle();

		// Only the 45-minute Day City Driving entry is left: 00Hr 45Min on screen, and 45 × 60 =
		// 2700 from getTotalOfAmount.
		assertEquals("00Hr 45Min", text(log, R.id.tv_total));
		// no night driving is left, so no night time is shown
		assertEquals("", text(log, R.id.tv_night));
		assertEquals(1, listed(log).size());
		assertTrue(listed(log).get(0).endsWith("00Hrs 45Mins Day City Driving"));
		assertEquals(1, db.retrive().getCount());
		assertEquals(45 * 60, db.getTotalOfAmount());
		// deleteDatabase must empty both the drive entries and the student names table.
		db.deleteDatabase();
		assertEquals(0, db.retrive().getCount());
		assertEquals(0, db.retrieveStudenttable().getCount());
	}

	@Test
	public void logsOnElevenDatesKeepHeaderViewTypesInRange() throws Exception {
		Studentdb db = new Studentdb(RuntimeEnvironment.getApplication());
		String code = "MANY" + System.nanoTime();
		for (int i = 0; i < 11; i++) {
			// %02d pads the day, giving 2024-03-10 through 2024-03-20 on the phone. The same dates
			// are posted to the server under a code made unique by nanoTime.
			db.datainsertdrivelog(String.format("2024-03-%02d 09:00 ", 10 + i), "00Hr 05Min", "Day", "Highway", 300, "Sam", "Pat");
			post("studentdrivelog", "studentcode", code, "starttime", "Mar " + (10 + i) + ", 2024 9:00 AM", "duration",
					"00Hr 05Min", "drivelog", "0Hr 5Min", "timeofday", "Day", "typeofroad", "Highway");
		}
		DriveLogwithoutstudentcode phone = openPhoneLog();
		// Each of the 11 dates holds one entry, so 11 rows are listed, each under its own header,
		// and every position's type must stay within the count.
		assertEquals(11, listed(phone).size());
		assertViewTypesInRange(phone);

		StudentDriveLog server = build(StudentDriveLog.class,
				new Intent().putExtra("studentcode", code).putExtra("usertype", "student"));
		// totalCount turns positive only once the server's log has been parsed, so the list is
		// ready to read.
		waitUntil(() -> server.totalCount > 0);
		assertEquals(11, listed(server).size());
		assertViewTypesInRange(server);
	}

	@Test
	public void phoneLogExportDownloadsThePdfAndOffersViewPrintShare() throws Exception {
		new Studentdb(RuntimeEnvironment.getApplication()).datainsert("Sam Driver", "Pat Driver");
		// The entries are 1h30 at night (Highway) and 2h00 by day. The PDF must therefore show 3
		// Hrs 30 Mins in total and 1 Hrs 30 Mins at night.
		addPhoneEntry(2, 1, 30, 1, 3);
		addPhoneEntry(1, 2, 0, 0, 0);
		DriveLogwithoutstudentcode log = openPhoneLog();
		log.findViewById(R.id.input_exportdrv).performClick();
		// The export completes without the test's help, so the wait lasts until the latest dialog
		// is the popup holding the view button.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.vew) != null);
		Dialog popup = ShadowDialog.getLatestDialog();

		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"My Drive Report");
		File[] files = folder.listFiles();
		assertEquals(1, files.length);
		// ISO-8859-1 maps each byte to one char, so the PDF header and its plain text lines can be
		// matched as strings.
		String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-1.4"));
		assertTrue(pdf.contains("Name: Sam Driver"));
		assertTrue(pdf.contains("Parent: Pat Driver"));
		assertTrue(pdf.contains("Total Driving Time: 3 Hrs 30 Mins"));
		assertTrue(pdf.contains("Total Night Driving Time: 1 Hrs 30 Mins"));

		// Print hands the file to the phone's print service (none here) and closes the popup
		popup.findViewById(R.id.prnt).performClick();
		assertFalse(popup.isShowing());

		popup.findViewById(R.id.vew).performClick();
		// View is wrapped in a chooser. EXTRA_INTENT holds the ACTION_VIEW intent itself.
		Intent view = next(log).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		Uri uri = view.getData();
		// The file is served through the fileprovider authority under the my_drive_report path.
		// Querying that URI must give back the file's display name and byte size.
		assertEquals("content://com.peltelin.MDI.fileprovider/my_drive_report/" + files[0].getName(), uri.toString());
		try (Cursor served = log.getContentResolver().query(uri, null, null, null, null)) {
			assertTrue(served.moveToFirst());
			assertEquals(files[0].getName(), served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(files[0].length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
		}

		popup.findViewById(R.id.shre).performClick();
		Intent share = next(log).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Share must attach the same content URI that view used.
		assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void serverLogListsEntriesByDateWithBothTotals() throws Exception {
		// as ReportorDriveTime's Drive Time opens it
		StudentDriveLog log = build(StudentDriveLog.class,
				new Intent().putExtra("studentcode", loggedCode).putExtra("usertype", "student"));
		waitUntil(() -> text(log, R.id.tv_total).length() > 0);
		// 255 seeded minutes give 4 Hrs 15 Mins, and the Night entry alone gives 1 Hrs 30 Mins.
		// The newest date, Mar 7, comes first in the list.
		assertEquals("4 Hrs 15 Mins", text(log, R.id.tv_total));
		assertEquals("1 Hrs 30 Mins", text(log, R.id.tv_night));
		List<String> lines = listed(log);
		assertEquals(3, lines.size());
		assertEquals("Mar 7, 2024: 02Hrs 00Mins Day Parking Lot", lines.get(0));
		assertTrue(lines.contains("Mar 5, 2024: 01Hrs 30Mins Night Highway"));
		assertTrue(lines.contains("Mar 5, 2024: 00Hrs 45Mins Day Residential"));
		// the list is sized from the parsed log: 2 date headers and 3 rows
		assertEquals(5, log.totalCount);
	}

	@Test
	public void serverLogAddsAnEntry() throws Exception {
		StudentDriveLog log = build(StudentDriveLog.class,
				new Intent().putExtra("studentcode", emptyCode).putExtra("usertype", "student"));
		waitUntil(() -> text(log, R.id.tv_total).length() > 0);
		assertEquals(View.VISIBLE, log.findViewById(R.id.tv_drv).getVisibility());
		log.findViewById(R.id.add).performClick();
		Intent open = next(log);
		assertEquals(Addstudentdrivelog.class.getName(), open.getComponent().getClassName());

		Addstudentdrivelog add = build(Addstudentdrivelog.class, open);
		// Two days back, 1h30, Night, City Driving. The running total starts from zero for this
		// code, so it reads 1Hr 30Min.
		String start = fill(add, 2, 1, 30, 1, 2);
		assertEquals("1Hr 30Min", text(add, R.id.input_drvlog));
		add.findViewById(R.id.btn_signup).performClick();
		waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
		Intent back = next(add);
		assertEquals(StudentDriveLog.class.getName(), back.getComponent().getClassName());
		assertEquals(emptyCode, back.getStringExtra("studentcode"));

		Map<String, String> saved = null;
		// Keeps the last record stored for the code, which is the entry just added.
		for (Map<String, String> d : server.records("drivelog")) {
			if (d.get("code").equals(emptyCode)) {
				saved = d;
			}
		}
		assertEquals(start, saved.get("starttime"));
		// The duration is stored padded as 01Hrs 30Mins, while drivelog holds the running total
		// 1Hr 30Min.
		assertEquals("01Hrs 30Mins", saved.get("duration"));
		assertEquals("1Hr 30Min", saved.get("drivelog"));
		assertEquals("Night", saved.get("timeofday"));
		assertEquals("City Driving", saved.get("typeofroad"));
	}

	@Test
	public void serverLogUnreachableStillOpensAddAndKeepsAnUnsavedEntry() throws Exception {
		// The address is set before the screen is built, so the log's first load already fails.
		// The wait ends when that request's dialog hides.
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		StudentDriveLog log = build(StudentDriveLog.class,
				new Intent().putExtra("studentcode", emptyCode).putExtra("usertype", "student"));
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		log.findViewById(R.id.add).performClick();
		// no total came: the running total counts from zero
		Addstudentdrivelog add = build(Addstudentdrivelog.class, next(log));
		fill(add, 2, 1, 30, 1, 2);
		assertEquals("1Hr 30Min", text(add, R.id.input_drvlog));
		add.findViewById(R.id.btn_signup).performClick();
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		// not saved: the form stays open instead of returning to the log
		assertNull(next(add));
	}

	@Test
	public void serverLogExportDownloadsThePdf() throws Exception {
		StudentDriveLog log = build(StudentDriveLog.class,
				new Intent().putExtra("studentcode", loggedCode).putExtra("usertype", "student"));
		waitUntil(() -> text(log, R.id.tv_total).length() > 0);
		log.findViewById(R.id.input_exportdrv).performClick();
		// The null check comes first, because no dialog may exist yet while the export runs.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.vew) != null);

		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"My Drive Report").listFiles();
		assertEquals(1, files.length);
		// The file name starts with drivelog_ followed by the student code, and the PDF names the
		// student the code belongs to.
		assertTrue(files[0].getName().startsWith("drivelog_" + loggedCode));
		String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF-1.4"));
		assertTrue(pdf.contains("Student: Dana Driver"));
		assertTrue(pdf.contains("Total Driving Time: 4 Hrs 15 Mins"));
		// The export itself starts no screen. Only the popup's buttons do.
		assertNull(next(log));
	}
}
