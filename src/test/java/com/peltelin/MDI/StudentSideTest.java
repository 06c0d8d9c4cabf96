/*
 * Robolectric tests that drive the student and parent screens against the server that post and
 * server reach. A one-time @Before setup registers an instructor and adds a class with two groups,
 * one student in each and one coming lesson, then keeps the codes and ids in static fields that
 * every test reads. Each test builds an activity, clicks its views or fills the student code
 * popup, and then checks the next started intent, the latest toast, the default shared preferences
 * or the billing log. Where the app's result arrives later, the test polls with waitUntil before
 * it asserts.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;
import com.mydrivinginstructors.util.IabResult;
import com.mydrivinginstructors.util.Purchase;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Student and parent side (issue 6): student home, parent home, report or drive time, next lesson, videos, road test. */
public class StudentSideTest extends StandInTest {

	/** Made once through the stand-in's own actions: an instructor, a class with two groups, a student in each. */
	static String instructorEmail, studentCode, studentId, lonelyCode;
	/**
	 * Name of the first group, the one Sara Student is placed in; the report and lesson assertions
	 * expect it back.
	 */
	static final String GROUP = "Morning Group";

	/**
	 * Runs before every test, but the guard below makes the server setup happen once. The static
	 * fields outlive each test instance, so later tests return at once and reuse the same
	 * students.
	 */
	@Before
	public void makeStudents() throws Exception {
		if (studentCode != null) {
			return;
		}
		// nanoTime makes the email unique, so registering again never collides with an account
		// that already exists on the server.
		instructorEmail = "side" + System.nanoTime() + "@school.example";
		// The register reply nests the new account as Users.data[0]; its userid owns the class,
		// students and schedule added below.
		String userid = post("register", "name", "Iris Instructor", "email", instructorEmail, "password", "pw",
				"school", "Town School", "usertype", "instructor").getJSONObject("Users").getJSONArray("data")
				.getJSONObject(0).getString("userid");
		// Adds one class with two groups; groupname[i] and groupdate[i] pair by index, giving
		// Morning Group index 0 and Evening Group index 1.
		post("addclass", "school", "Town School", "classdate", "Mar 05, 2024", "time", "", "location", "Main Street",
				"userid", userid, "groupname[0]", GROUP, "groupname[1]", "Evening Group",
				"groupdate[0]", "Mar \n5, 2024 7:30 PM", "groupdate[1]", "Mar \n6, 2024 7:30 PM");
		JSONArray classes = post("dispclass", "userid", userid).getJSONObject("Classes").getJSONArray("data");
		// Takes the last class the instructor has, and the setup relies on it being the one just
		// added.
		String classid = classes.getJSONObject(classes.length() - 1).getString("classid");
		// With id "0" and an empty groupid, the reply lists the groups of classid. The code treats
		// entry 0 as GROUP, and later tests assert that group name.
		JSONArray groups = post("dispgroupstudents", "id", "0", "groupid", "", "classid", classid)
				.getJSONObject("Groups").getJSONArray("data");
		String groupid = groups.getJSONObject(0).getString("groupid");
		JSONObject student = post("addstudent", "studentname", "Sara Student", "userid", userid, "classid", classid,
				"groupid", groupid).getJSONObject("Students").getJSONArray("data").getJSONObject(0);
		// The second student goes into the other group, which gets no schedule, so
		// nextDriveTimeWithoutLessonsSaysSo can check the empty case with this code.
		lonelyCode = post("addstudent", "studentname", "Leo Lonely", "userid", userid, "classid", classid,
				"groupid", groups.getJSONObject(1).getString("groupid")).getJSONObject("Students")
				.getJSONArray("data").getJSONObject(0).getString("identityname");
		// Schedules a lesson three days ahead for GROUP only. lsdate ends with a space, so the
		// list row later shows date plus time; for a date of 2024-03-08 it shows "2024-03-08
		// 09:30AM".
		post("addschedule", "instructorid", userid, "classid", classid, "groupid", groupid, "title", "Highway",
				"lsdate", LocalDate.now().plusDays(3) + " ", "lstime", "09:30AM");
		studentId = student.getString("studentid");
		studentCode = student.getString("identityname");
	}

	/**
	 * The default preferences of the Robolectric application, read the same way as the keys the
	 * screens save and clear.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The preferences a student code entered earlier leaves behind. */
	static void saveStudentCode() {
		// commit writes at once, so an activity built on the next line already sees the saved
		// code. The key seletedgroupname is used as it stands.
		prefs().edit().putString("studentcode", studentCode).putString("studentid", studentId)
				.putString("studentname", "Sara Student").putString("seletedgroupname", GROUP).commit();
	}

	/**
	 * Joins every message logged under tag MDI with newlines, so a single contains() check can
	 * test that two messages came one after the other.
	 */
	static String billingLog() {
		return ShadowLog.getLogsForTag("MDI").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	/**
	 * getNextStartedActivity removes the intent it returns and gives null when nothing was
	 * started, so each call checks only a new launch.
	 */
	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	/**
	 * Clicks the view and names the class it started; if nothing was started, next gives null and
	 * the call throws.
	 */
	static String opened(Activity from, int id) {
		from.findViewById(id).performClick();
		return next(from).getComponent().getClassName();
	}

	/** Types a code into the student code popup and submits it. */
	static void enterCode(String code) {
		// The popup must already be open; callers click a student item first so that the screen
		// asks for a code.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		((EditText) popup.findViewById(R.id.studentcode)).setText(code);
		popup.findViewById(R.id.submit).performClick();
	}

	/**
	 * Uses peek, which leaves the intent in place, so next() can still take it after the wait.
	 */
	static void waitForNext(Activity from) throws InterruptedException {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
	}

	@Test
	public void studentHomeKnownCodeOpensTheTappedItem() throws Exception {
		// setup() takes the activity through create, start and resume, so its views and click
		// listeners are ready.
		Studenthomepage home = Robolectric.buildActivity(Studenthomepage.class).setup().get();
		home.findViewById(R.id.student_message).performClick();
		// The code is typed in lower case. The intent still carries studentCode as the server
		// issued it, which shows the lookup ignores case and the app keeps the server's form.
		enterCode(studentCode.toLowerCase());
		waitForNext(home);
		Intent board = next(home);
		assertEquals(Student_msgboard.class.getName(), board.getComponent().getClassName());
		assertEquals(studentCode, board.getStringExtra("studentcode"));
		// After a valid code the app stores the instructor's email, taken from the student's
		// record.
		assertEquals(instructorEmail, prefs().getString("email", ""));

		// the code is kept: the next tap opens the item without asking again
		Dialog popup = ShadowDialog.getLatestDialog();
		// No new popup appears, because the code saved by the first entry is used, so the latest
		// dialog stays the same object.
		home.findViewById(R.id.nxtdrivetime).performClick();
		assertEquals(popup, ShadowDialog.getLatestDialog());
		Intent lessons = next(home);
		assertEquals(NextDriveLesson.class.getName(), lessons.getComponent().getClassName());
		assertEquals(studentCode, lessons.getStringExtra("studentcode"));
	}

	@Test
	public void studentHomeUnknownCodeSaysNoRecord() throws Exception {
		Studenthomepage home = Robolectric.buildActivity(Studenthomepage.class).setup().get();
		home.findViewById(R.id.viewreport).performClick();
		enterCode("NOSUCH1");
		// An unknown code gives this toast and starts no screen.
		waitUntil(() -> "Student Record not Exist".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(home));
		// A rejected code leaves no studentcode in the preferences.
		assertEquals("", prefs().getString("studentcode", ""));
	}

	@Test
	public void studentHomeViewReportOpensTheReport() throws Exception {
		// With a code already saved, the report opens without the popup.
		saveStudentCode();
		Studenthomepage home = Robolectric.buildActivity(Studenthomepage.class).setup().get();
		home.findViewById(R.id.viewreport).performClick();
		waitForNext(home);
		Intent report = next(home);
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(studentId, report.getStringExtra("studentid"));
		assertEquals(studentCode, report.getStringExtra("stucode"));
		assertEquals(GROUP, report.getStringExtra("groupname"));
		assertEquals(GROUP, report.getStringExtra("studentgroupname"));
		assertEquals("search", report.getStringExtra("type"));

		// the server can't be reached the second time: no report is opened
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		home.findViewById(R.id.viewreport).performClick();
		waitUntil(() -> "Student Record not Exist".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(next(home));
	}

	@Test
	public void codeTypedAfterAPurchaseOpensThatStudentsReport() throws Exception {
		studenthome home = Robolectric.buildActivity(studenthome.class).setup().get();
		// Calls the purchase listener directly; IabResult response 0 counts as success, so the
		// screen goes on to ask for the student code.
		home.purchaseListener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase("student", "order-1", ""));
		enterCode(studentCode);
		waitForNext(home);
		Intent report = next(home);
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(studentId, report.getStringExtra("studentid"));
		assertEquals(studentCode, report.getStringExtra("stucode"));
		assertEquals(GROUP, report.getStringExtra("studentgroupname"));

		Studenthomepage page = Robolectric.buildActivity(Studenthomepage.class).setup().get();
		// The same flow through the other home screen, which names its listener
		// purchaseFinishedListener.
		page.purchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase("student", "order-2", ""));
		enterCode(studentCode);
		waitForNext(page);
		report = next(page);
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(studentId, report.getStringExtra("studentid"));
		assertEquals(studentCode, report.getStringExtra("stucode"));
	}

	@Test
	public void categoriesTaskFetchesTheMainCategories() throws Exception {
		// The task fills categoryNames from the server in the background, so the test polls until
		// all three names have arrived.
		sample task = new sample();
		task.execute(studentId);
		waitUntil(() -> task.categoryNames.size() == 3);
		assertEquals(Arrays.asList("Vehicle Control", "Road and Traffic Conditions", "Intersections and Lane Use"),
				task.categoryNames);
	}

	@Test
	public void studentHomeLogOutUpgradeAndEditProfile() throws Exception {
		saveStudentCode();
		// as the role chooser's Student button opens it
		Studenthomepage home = Robolectric.buildActivity(Studenthomepage.class).setup().get();
		// Runs the callbacks posted to the main looper, so the billing inventory query finishes
		// before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(billingLog().contains("Query inventory was successful.\nUser is NOT PREMIUM"));

		home.findViewById(R.id.upgradeaccount).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The billing flow reports a cancel, so isPremium stays false, no dialog opens and the
		// server records no payment for this code.
		assertTrue(billingLog().contains("Purchase finished: IabResult: User canceled."));
		assertFalse(home.isPremium);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(server.records("payment").stream().noneMatch(p -> studentCode.equals(p.get("stuid"))));

		assertEquals(Register.class.getName(), opened(home, R.id.editprofile));

		// The log-out button shows because a code is saved. Clicking it clears the code and
		// returns to the role chooser.
		assertEquals(View.VISIBLE, home.findViewById(R.id.studentloogout).getVisibility());
		home.findViewById(R.id.studentloogout).performClick();
		waitForNext(home);
		assertEquals(InstructorOrStudent.class.getName(), next(home).getComponent().getClassName());
		assertEquals("", prefs().getString("studentcode", ""));
	}

	@Test
	public void parentHomeButtons() {
		// as the role chooser's student code flow opens it
		Parenthomepage home = Robolectric.buildActivity(Parenthomepage.class, new Intent()
				.putExtra("studentcode", studentCode).putExtra("studentname", "Sara Student")
				.putExtra("studentgroupname", GROUP).putExtra("transactionid", "")).setup().get();
		// Written after setup: the student id is read when an item is clicked, not when the screen
		// is created.
		prefs().edit().putString("studentid", studentId).commit();

		home.findViewById(R.id.student_message).performClick();
		Intent board = next(home);
		assertEquals(Student_msgboard.class.getName(), board.getComponent().getClassName());
		assertEquals(studentCode, board.getStringExtra("studentcode"));
		assertEquals("parent", board.getStringExtra("ltype"));

		home.findViewById(R.id.student_log).performClick();
		Intent log = next(home);
		assertEquals(DriveLogwithoutstudentcode.class.getName(), log.getComponent().getClassName());
		assertEquals("parent", log.getStringExtra("usertype"));

		home.findViewById(R.id.taketest).performClick();
		Intent test = next(home);
		assertEquals(taketest.class.getName(), test.getComponent().getClassName());
		assertEquals("parent", test.getStringExtra("ltype"));

		// Logging out from the parent screen also clears the saved student id.
		assertEquals(InstructorOrStudent.class.getName(), opened(home, R.id.parentlogout));
		assertEquals("", prefs().getString("studentid", ""));
	}

	@Test
	public void parentHomeAsksForTheCodeThenOpensTheReport() throws Exception {
		// as the role chooser's Parent button opens it: no code yet
		Parenthomepage home = Robolectric.buildActivity(Parenthomepage.class).setup().get();
		home.findViewById(R.id.viewreport).performClick();
		enterCode(studentCode);
		waitForNext(home);
		Intent report = next(home);
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(studentId, report.getStringExtra("studentid"));
		assertEquals(studentCode, report.getStringExtra("stucode"));
		assertEquals("Sara Student", report.getStringExtra("studentname"));
		// classname in the report intent carries the class location given to addclass, "Main
		// Street".
		assertEquals("Main Street", report.getStringExtra("classname"));
		assertEquals(GROUP, report.getStringExtra("groupname"));
		assertEquals("search", report.getStringExtra("type"));
		assertEquals("parent", report.getStringExtra("ltype"));
		// The parent flow records usertype "parent" in the preferences.
		assertEquals("parent", prefs().getString("usertype", ""));
	}

	@Test
	public void reportOrDriveTimeButtons() {
		// Saved before setup, because this dashboard passes the saved studentid on to the report.
		prefs().edit().putString("studentid", studentId).commit();
		// as the footer's dashboard button opens it
		ReportorDriveTime dash = Robolectric.buildActivity(ReportorDriveTime.class, new Intent()
				.putExtra("studentcode", studentCode).putExtra("studentname", "Sara Student")
				.putExtra("studentgroupname", GROUP)).setup().get();
		dash.findViewById(R.id.viewreport).performClick();
		Intent report = next(dash);
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(studentId, report.getStringExtra("studentid"));
		assertEquals(studentCode, report.getStringExtra("stucode"));
		assertEquals(GROUP, report.getStringExtra("groupname"));
		assertEquals("student", report.getStringExtra("ltype"));

		dash.findViewById(R.id.drivetime).performClick();
		Intent log = next(dash);
		assertEquals(StudentDriveLog.class.getName(), log.getComponent().getClassName());
		assertEquals(studentCode, log.getStringExtra("studentcode"));
		assertEquals("student", log.getStringExtra("usertype"));
	}

	@Test
	public void nextDriveTimeListsComingLessons() throws Exception {
		NextDriveLesson lessons = Robolectric.buildActivity(NextDriveLesson.class,
				new Intent().putExtra("studentcode", studentCode)).setup().get();
		ListView list = (ListView) lessons.findViewById(R.id.listView1);
		// Only the GROUP lesson belongs to this student, so the list settles at exactly one row.
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() == 1);
		View row = list.getChildAt(0);
		assertEquals(GROUP, ((TextView) row.findViewById(R.id.group)).getText().toString());
		assertEquals(LocalDate.now().plusDays(3) + " 09:30AM",
				((TextView) row.findViewById(R.id.schedule)).getText().toString());
	}

	@Test
	public void nextDriveTimeWithoutLessonsSaysSo() throws Exception {
		NextDriveLesson lessons = Robolectric.buildActivity(NextDriveLesson.class,
				new Intent().putExtra("studentcode", lonelyCode)).setup().get();
		waitUntil(() -> "No Future Drive Timings".equals(ShadowToast.getTextOfLatestToast()));
		// Without lessons the list gets no adapter at all, not an empty one.
		assertNull(((ListView) lessons.findViewById(R.id.listView1)).getAdapter());
	}

	@Test
	public void videoRowOpensDetailsAndThumbnailPlaysTheVideo() {
		InAppHome videos = Robolectric.buildActivity(InAppHome.class).setup().get();
		ListView list = (ListView) videos.findViewById(R.id.listView1);
		// Idling lets the list lay out its rows, so the child count matches every entry of
		// video_names.
		shadowOf(Looper.getMainLooper()).idle();
		String[] names = videos.getResources().getStringArray(R.array.video_names);
		assertEquals(names.length, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals(names[1], ((TextView) row.findViewById(R.id.videoname)).getText().toString());
		// Position 1 selects the second video. Its URL, taken from video_urls at the same index,
		// goes in the videourl extra.
		list.performItemClick(row, 1, 1);
		Intent open = next(videos);
		assertEquals(VideoDetails.class.getName(), open.getComponent().getClassName());
		String videoUrl = videos.getResources().getStringArray(R.array.video_urls)[1];
		assertEquals(videoUrl, open.getStringExtra("videourl"));

		VideoDetails details = Robolectric.buildActivity(VideoDetails.class, open).setup().get();
		details.findViewById(R.id.video_thumb).performClick();
		Intent play = next(details);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(videoUrl, play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void roadTestStudyPageQuizAndResults() {
		taketest study = Robolectric.buildActivity(taketest.class, new Intent().putExtra("ltype", "student"))
				.setup().get();
		WebView page = (WebView) study.findViewById(R.id.activity_main_webview);
		// The student study screen and the guest screen load the same bundled HTML page.
		assertEquals("file:///android_asset/road-test-study.html", shadowOf(page).getLastLoadedUrl());
		testguest guest = Robolectric.buildActivity(testguest.class).setup().get();
		WebView guestPage = (WebView) guest.findViewById(R.id.activity_main_webview);
		assertEquals("file:///android_asset/road-test-study.html", shadowOf(guestPage).getLastLoadedUrl());
		// opened without the type extra: Back and Cancel open nothing
		taketest bare = Robolectric.buildActivity(taketest.class).setup().get();
		bare.findViewById(R.id.back).performClick();
		bare.findViewById(R.id.cancel).performClick();
		assertNull(next(bare));
		study.findViewById(R.id.taketest).performClick();
		Intent open = next(study);
		assertEquals(testquestions.class.getName(), open.getComponent().getClassName());

		testquestions quiz = Robolectric.buildActivity(testquestions.class, open).setup().get();
		ListView list = (ListView) quiz.findViewById(R.id.listView1);
		// always the first answer: right for questions 1, 2, 6, 7 and 8 only
		for (int i = 0; i < 9; i++) {
			// the row the list shows for the current question
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(1, list.getAdapter().getCount());
			row.findViewById(R.id.answeroneid).performClick();
		}
		assertEquals(9, list.getAdapter().getCount());
		// Index i is question i+1; true marks questions 1, 2, 6, 7 and 8, where the first answer
		// is right.
		boolean[] right = {true, true, false, false, false, true, true, true, false};
		for (int i = 0; i < 9; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView picked = (TextView) row.findViewById(R.id.answeroneid);
			int mark = right[i] ? R.drawable.correct : R.drawable.wrong;
			// The picked answer's left compound drawable marks it, and its resource id tells
			// correct from wrong.
			assertEquals(mark, shadowOf(picked.getCompoundDrawables()[0]).getCreatedFromResId());
		}
		assertEquals("Final Results", ((TextView) quiz.findViewById(R.id.finalresult)).getText().toString());
	}
}
