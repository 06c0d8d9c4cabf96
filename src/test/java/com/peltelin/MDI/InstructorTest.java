/*
 * Drives the instructor screens end to end under Robolectric against the server behind post and
 * server.records, whose stored records the tests read back. Each test logs in the one shared
 * instructor, seeds classes, groups and students with post calls, then clicks through the real
 * activities and follows each started intent with next, build or intentOf. Several tests point
 * Utility.urlpath at an unreachable loopback port to check that a screen reports a failed request
 * and starts nothing; some put the saved path back afterwards. The private helpers at the end find
 * rows in scrolling lists, work the date slider dialog and collect calendar inserts.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the instructor's classes, groups, students, drive schedule and final report. */
public class InstructorTest extends StandInTest {

	/**
	 * Static, so the account is registered once and reused by every later test in the run.
	 */
	private static String userid;

	/**
	 * Fills the default shared preferences with the keys the screens read after a login, including
	 * transactionid, which the drive schedule test empties to close the create button.
	 */
	@Before
	public void instructorLoggedIn() throws Exception {
		// Only the first test registers; later ones reuse the stored id.
		if (userid == null) {
			userid = post("register", "name", "Ivy Instructor", "email", "ivy.instructor@example.com", "password", "secret",
					"school", "Hill School", "usertype", "instructor")
					.getJSONObject("Users").getJSONArray("data").getJSONObject(0).getString("userid");
		}
		// Login runs before each test so the preference values come from the server's current
		// record; deviceid is sent empty.
		JSONObject user = post("login", "email", "ivy.instructor@example.com", "password", "secret", "deviceid", "")
				.getJSONObject("Users").getJSONArray("data").getJSONObject(0);
		// what a login keeps
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("userid", user.getString("userid")).putString("usertype", "instructor")
				.putString("name", user.getString("name")).putString("email", user.getString("email"))
				.putString("school", user.getString("school")).putString("transactionid", user.getString("transaction_id"))
				.commit();
	}

	@Test
	public void addClassWithTwoGroupsSeeItListedAndEditIt() throws Exception {
		AddClass add = Robolectric.buildActivity(AddClass.class).setup().get();
		add.findViewById(R.id.datepicker).performClick();
		DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 2 is the third month and the class row later
		// shows Mar.
		day.updateDate(2030, 2, 5);
		day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the date-set callback before the fields are filled.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) add.findViewById(R.id.location)).setText("Hill Park");
		((EditText) add.findViewById(R.id.groupnameid1)).setText("Alpha");
		add.findViewById(R.id.timepicker1).performClick();
		// One day forward on the slider, then OK, sets the first group's time.
		slide(1);
		((EditText) add.findViewById(R.id.groupnameid2)).setText("Beta");
		add.findViewById(R.id.timepicker2).performClick();
		// Cancelling leaves the second group without a time, so the next submit is refused with
		// the toast below.
		ShadowDialog.getLatestDialog().cancel();
		add.findViewById(R.id.submit).performClick();
		assertEquals("Please enter all fields", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.timepicker1).performClick();
		slide(1);
		// Reads the snapped time of the slider just closed, the value later expected as the event
		// start.
		long alphaTime = picked();
		add.findViewById(R.id.timepicker2).performClick();
		slide(2);
		long betaTime = picked();
		String alphaDate = text(add.findViewById(R.id.timepicker1));
		// The button shows month abbreviation, day, year and a 12-hour time; the \\s* allows
		// padding before a one-digit day.
		assertTrue(alphaDate, alphaDate.matches("[A-Z][a-z]{2} \\s*\\d{1,2}, \\d{4} \\d{1,2}:\\d{2} [AP]M"));
		add.findViewById(R.id.submit).performClick();

		InstructorsClasses classes = next(add, InstructorsClasses.class);
		View row = rowWith(list(classes), "Hill Park");
		assertTrue(texts(row).contains("Mar 05, 2030"));
		// only fails on a second class at the same location, so exactly one record is matched
		// here.
		Map<String, String> created = only(server.records("class"), "location", "Hill Park");
		List<String> groups = new ArrayList<>();
		// Groups are tied to the class by classid and read in stored order, which puts Alpha
		// first.
		for (Map<String, String> g : server.records("group")) {
			if (g.get("classid").equals(created.get("classid"))) {
				groups.add(g.get("groupname") + " / " + g.get("groupdate"));
			}
		}
		assertEquals(2, groups.size());
		// The stored group date is the very text shown on the first time button.
		assertEquals("Alpha / " + alphaDate, groups.get(0));
		assertTrue(groups.get(1), groups.get(1).startsWith("Beta / "));
		// one calendar event per group, at its last pick, and none from the stopped submit
		assertEquals(Arrays.asList("Hill Park-Alpha " + alphaTime, "Hill Park-Beta " + betaTime), events(add));

		// The edit button sits inside the class row, so the click opens EditClass from the list
		// screen.
		row.findViewById(R.id.edit).performClick();
		EditClass edit = next(classes, EditClass.class);
		// The edit screen fills its fields after its own load, so the test waits for the old
		// location before typing.
		waitUntil(() -> text(edit.findViewById(R.id.location)).equals("Hill Park"));
		((EditText) edit.findViewById(R.id.location)).setText("Lake Park");
		edit.findViewById(R.id.datepicker).performClick();
		DatePickerDialog newDay = (DatePickerDialog) ShadowDialog.getLatestDialog();
		newDay.updateDate(2030, 3, 9);
		newDay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		edit.findViewById(R.id.submit).performClick();

		InstructorsClasses again = next(edit, InstructorsClasses.class);
		assertEquals("Successfully Class Updated", ShadowToast.getTextOfLatestToast());
		assertTrue(texts(rowWith(list(again), "Lake Park")).contains("Apr 09, 2030"));

		// back on the edit screen, an update the server can't get is told as failed
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// A loopback address on port 1 refuses the connection, so this update request fails while
		// the edit screen stays open.
		edit.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Class Updation Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(edit).getNextStartedActivity());
	}

	@Test
	public void addGroupRenameItAndSeeTheGroupsWithTheirStudents() throws Exception {
		// newClass makes a class with one group through the addclass action; groupOf then finds
		// that group's id in the stored records.
		String classid = newClass("River Hall", "Morning");
		String groupid = groupOf(classid, "Morning");
		post("addstudent", "studentname", "sam student", "userid", userid, "classid", classid, "groupid", groupid);

		InstructorsClassGroups groups = openGroups("River Hall");
		// The student was added lower-case; the row shows the name with a capital first letter.
		assertTrue(texts(rowWith(list(groups), "Morning")).contains("Sam student"));
		groups.findViewById(R.id.addgroup).performClick();
		AddGroup add = next(groups, AddGroup.class);
		((EditText) add.findViewById(R.id.groupname)).setText("Evening");
		add.findViewById(R.id.datepicker).performClick();
		slide(1);
		long evening = picked();
		add.findViewById(R.id.submit).performClick();

		InstructorsClassGroups withTwo = next(add, InstructorsClassGroups.class);
		rowWith(list(withTwo), "Morning");
		// Kept so the reachable path can be put back after the offline checks.
		String service = Utility.urlpath;
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		add.findViewById(R.id.submit).performClick();
		// The latest dialog right after the click is the save dialog; once it closes the failed
		// request is over.
		Dialog saving = ShadowDialog.getLatestDialog();
		waitUntil(() -> !saving.isShowing());
		assertNull(shadowOf(add).getNextStartedActivity());
		// Only the first, successful submit inserted a calendar event; the failed one added none.
		assertEquals(Arrays.asList("River Hall-Evening " + evening), events(add));
		rowWith(list(withTwo), "Evening").findViewById(R.id.editgroup).performClick();
		// The intent the groups screen started is built below as EditGroup twice, once offline and
		// once online.
		Intent open = intentOf(withTwo);
		assertEquals(EditGroup.class.getName(), open.getComponent().getClassName());
		// Built while offline, the edit screen's load fails and says so in a toast.
		build(EditGroup.class, open);
		waitUntil(() -> "No Internet Connection Please Check".equals(ShadowToast.getTextOfLatestToast()));
		Utility.urlpath = service;
		// Rebuilt with the path restored, it loads the group and fills in its name.
		EditGroup edit = build(EditGroup.class, open);
		waitUntil(() -> text(edit.findViewById(R.id.groupname)).equals("Evening"));
		((EditText) edit.findViewById(R.id.groupname)).setText("Late Evening");
		edit.findViewById(R.id.submit).performClick();

		// The saved rename returns toward the groups screen with the instructor's id in the
		// intent.
		Intent back = intentOf(edit);
		assertEquals(userid, back.getStringExtra("userid"));
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		edit.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Group Updation Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(edit).getNextStartedActivity());
		Utility.urlpath = service;
		// Building from that returned intent shows the group list after the rename.
		InstructorsClassGroups renamed = build(InstructorsClassGroups.class, back);
		rowWith(list(renamed), "Late Evening");
		assertTrue(texts(rowWith(list(renamed), "Morning")).contains("Sam student"));
		// No group named Evening remains under the class, so the rename changed the record rather
		// than adding one.
		assertEquals(null, groupOf(classid, "Evening"));
	}

	@Test
	public void groupStudentsWithCountsAddedRenamedDeletedAndOpened() throws Exception {
		String classid = newClass("Oak Hall", "Noon");
		String groupid = groupOf(classid, "Noon");
		// The new student's id comes from the addstudent reply.
		String gina = post("addstudent", "studentname", "Gina", "userid", userid, "classid", classid, "groupid", groupid)
				.getJSONObject("Students").getJSONArray("data").getJSONObject(0).getString("studentid");
		// Four ratings in all: green, green and yellow in one category, red in the other.
		post("addsubcategory", "studentid", gina, "userid", userid, "catid", "1", "note", "",
				"subcatid[0]", "11", "option[0]", "green", "subcatid[1]", "12", "option[1]", "green", "subcatid[2]", "13", "option[2]", "yellow");
		post("addsubcategory", "studentid", gina, "userid", userid, "catid", "2", "note", "", "subcatid[0]", "21", "option[0]", "red");

		InstructorsClassGroups groups = openGroups("Oak Hall");
		rowWith(list(groups), "Noon").findViewById(R.id.groupstudents).performClick();
		InstructorsStudent students = next(groups, InstructorsStudent.class);
		View ginaRow = rowWith(list(students), "Gina");
		// The bar weights are shares of the four ratings: 2 green give 0.5, 1 yellow and 1 red
		// give 0.25 each.
		assertEquals(0.5f, weight(ginaRow, R.id.green), 0.001f);
		assertEquals(0.25f, weight(ginaRow, R.id.yellow), 0.001f);
		assertEquals(0.25f, weight(ginaRow, R.id.red), 0.001f);

		students = addStudent(students, "Hal");
		// With Gina, Hal and Ivo the group now holds three students.
		students = addStudent(students, "Ivo");
		rowWith(list(students), "Ivo");
		students.findViewById(R.id.addstudent).performClick();
		assertEquals("Only three students to a class", ShadowToast.getTextOfLatestToast());

		// The row's options button opens a dialog whose edit button opens the rename dialog.
		rowWith(list(students), "Hal").findViewById(R.id.options).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.edit_btn).performClick();
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.studentname)).setText("Hank");
		rename.findViewById(R.id.submit).performClick();
		// A saved rename starts the student list again.
		students = next(students, InstructorsStudent.class);
		rowWith(list(students), "Hank");

		rowWith(list(students), "Ivo").findViewById(R.id.options).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.del_btn).performClick();
		// Deleting asks for confirmation in an alert; its positive button goes ahead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen the deletion ran on is kept for the offline rename at the end.
		InstructorsStudent deletedOn = students;
		students = next(students, InstructorsStudent.class);
		rowWith(list(students), "Hank");
		assertFalse(texts(list(students)).contains("Ivo"));
		// The server's record is gone too, so only returns null.
		assertNull(only(server.records("student"), "studentname", "Ivo"));

		// A tap on the student's title opens the report screen with the student's id and the class
		// location as classname.
		rowWith(list(students), "Gina").findViewById(R.id.title).performClick();
		Intent report = shadowOf(students).getNextStartedActivity();
		assertEquals(Samplecode1.class.getName(), report.getComponent().getClassName());
		assertEquals(gina, report.getStringExtra("studentid"));
		assertEquals("Oak Hall", report.getStringExtra("classname"));

		// back on the screen of the deletion, a rename the server can't get is told as failed
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// The old screen's list still holds Gina's row, so its options work there.
		rowWith(list(deletedOn), "Gina").findViewById(R.id.options).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.edit_btn).performClick();
		// The rename dialog is submitted unchanged; only the failed request matters here.
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		waitUntil(() -> "Student Updation Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(deletedOn).getNextStartedActivity());
	}

	@Test
	public void addStudentAndEditStudentTellAFailedSecondSubmitAsFailed() throws Exception {
		String classid = newClass("Birch Hall", "Eve");
		// The intent carries the class id, group id and group name that both the add and edit
		// screens read.
		Intent in = new Intent().putExtra("classid", classid).putExtra("groupid", groupOf(classid, "Eve")).putExtra("groupname", "Eve");
		AddStudent add = build(AddStudent.class, in);
		((EditText) add.findViewById(R.id.studentname)).setText("Kim");
		add.findViewById(R.id.submit).performClick();
		// A saved student leads on to the group's student list.
		assertEquals(InstructorsStudent.class.getName(), intentOf(add).getComponent().getClassName());
		String kim = only(server.records("student"), "studentname", "Kim").get("studentid");
		// The same intent plus the new studentid opens the edit screen for that student.
		EditStudent edit = build(EditStudent.class, new Intent(in).putExtra("studentid", kim));
		waitUntil(() -> text(edit.findViewById(R.id.studentname)).equals("Kim"));
		((EditText) edit.findViewById(R.id.studentname)).setText("Kira");
		edit.findViewById(R.id.submit).performClick();
		assertEquals(InstructorsStudent.class.getName(), intentOf(edit).getComponent().getClassName());

		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// Both screens are still alive after their first success, so their buttons can be pressed
		// again once the server is unreachable.
		add.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Student Creation Failed".equals(ShadowToast.getTextOfLatestToast()));
		edit.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Student Updation Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(add).getNextStartedActivity());
		assertNull(shadowOf(edit).getNextStartedActivity());
	}

	@Test
	public void driveScheduleCreateALessonAndEditIt() throws Exception {
		newClass("Elm Hall", "Dusk");
		InstructorsClassGroups groups = openGroups("Elm Hall");
		// The group row's drive schedule button opens the lesson list.
		rowWith(list(groups), "Dusk").findViewById(R.id.driveschedule).performClick();
		Displaylesson schedule = next(groups, Displaylesson.class);
		schedule.findViewById(R.id.button1).performClick();
		Createlesson create = next(schedule, Createlesson.class);
		((EditText) create.findViewById(R.id.title)).setText("Parking practice");
		// A submit with no date picked closes its save dialog and starts nothing.
		create.findViewById(R.id.submit).performClick();
		Dialog saving = ShadowDialog.getLatestDialog();
		waitUntil(() -> !saving.isShowing());
		assertNull(shadowOf(create).getNextStartedActivity());
		create.findViewById(R.id.datepicker).performClick();
		slide(1);
		long lessonTime = picked();
		// The time button now shows the picked date and time, used to check the row, the stored
		// lesson and the event.
		String picked = text(create.findViewById(R.id.timepicker));
		create.findViewById(R.id.submit).performClick();

		Displaylesson listed = next(create, Displaylesson.class);
		// The event description joins group name, lesson title and shown time with dashes; its
		// start is the snapped slider time.
		assertEquals(Arrays.asList("Dusk-Parking practice-" + picked + " " + lessonTime), events(create));
		View row = rowWith((AbsListView) listed.findViewById(R.id.listView1), "Parking practice");
		// The first ten characters of the shown text are the date part the row shows.
		assertTrue(texts(row).contains(picked.substring(0, 10)));
		Map<String, String> lesson = only(server.records("lesson"), "title", "Parking practice");
		// Characters 11 to 17 of the same text are what the server stores as the lesson time.
		assertEquals(picked.substring(11, 18), lesson.get("lstime"));

		// Editing happens in a popup dialog over the list, not on a new screen.
		row.findViewById(R.id.options).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.title)).setText("Highway practice");
		popup.findViewById(R.id.datepicker).performClick();
		slide(3);
		String moved = text(popup.findViewById(R.id.datepicker));
		popup.findViewById(R.id.submit).performClick();
		// The same list screen shows the edited row after the popup's save.
		View edited = rowWith((AbsListView) listed.findViewById(R.id.listView1), "Highway practice");
		assertTrue(texts(edited).contains(moved.substring(0, 10)));
		// The stored lesson is found by lessonid, since its title changed, and its date must equal
		// the first ten characters.
		assertEquals(moved.substring(0, 10), server.records("lesson").stream()
				.filter(l -> l.get("lessonid").equals(lesson.get("lessonid"))).findFirst().get().get("lsdate"));

		// The popup is reopened before going offline, so its save is the request that fails.
		edited.findViewById(R.id.options).performClick();
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		waitUntil(() -> "Lesson Updation Failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void driveScheduleIsClosedWithoutTheUpgradeState() throws Exception {
		// With an empty transactionid the create button refuses with the toast below.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("transactionid", "").commit();
		newClass("Ash Hall", "Dawn");
		InstructorsClassGroups groups = openGroups("Ash Hall");
		rowWith(list(groups), "Dawn").findViewById(R.id.driveschedule).performClick();
		Displaylesson schedule = next(groups, Displaylesson.class);
		schedule.findViewById(R.id.button1).performClick();
		assertEquals("Please Upgrade Account", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(schedule).getNextStartedActivity());
	}

	@Test
	public void finalReportIsRatedSubmittedAndShownAgain() throws Exception {
		String classid = newClass("Pine Hall", "Late");
		String finn = post("addstudent", "studentname", "Finn", "userid", userid, "classid", classid,
				"groupid", groupOf(classid, "Late")).getJSONObject("Students").getJSONArray("data").getJSONObject(0).getString("studentid");
		InstructorsClassGroups groups = openGroups("Pine Hall");
		// The group row's final report button opens the report for the group's student.
		rowWith(list(groups), "Late").findViewById(R.id.finalreport).performClick();
		Intent open = intentOf(groups);
		// The group has one student, so the intent carries that student's id.
		assertEquals(finn, open.getStringExtra("studentid"));
		FinalReport report = build(FinalReport.class, open);
		ListView skills = (ListView) report.findViewById(R.id.listView1);
		((RadioButton) rowAt(skills, 0).findViewById(R.id.yellow_btn)).performClick();
		((RadioButton) rowAt(skills, 2).findViewById(R.id.yellow_btn)).performClick();
		((RadioButton) rowAt(skills, 14).findViewById(R.id.yellow_btn)).performClick();
		// Row 13's button opens a dialog of parking types; rows 0 and 2 are chosen before OK.
		rowAt(skills, 13).findViewById(R.id.popbutton1).performClick();
		Dialog parking = ShadowDialog.getLatestDialog();
		ListView types = (ListView) parking.findViewById(R.id.listView1);
		rowAt(types, 0).performClick();
		rowAt(types, 2).performClick();
		parking.findViewById(R.id.okbutton).performClick();
		((EditText) report.findViewById(R.id.editText1)).setText("Good progress");
		((EditText) report.findViewById(R.id.editText2)).setText("finn.parent@example.com");
		report.findViewById(R.id.submit).performClick();
		// The submit finishes in the background, so the test waits for the success toast.
		waitUntil(() -> "The Final Report was updated successfully".equals(ShadowToast.getTextOfLatestToast()));

		Map<String, String> saved = only(server.records("finalreport"), "student_id", finn);
		// Yellow is stored as 1 and the untouched rows 1 and 13 as 2, giving "1 2 1 2 1" for rows
		// 0, 1, 2, 13 and 14.
		assertEquals("1 2 1 2 1", saved.get("value0") + " " + saved.get("value1") + " " + saved.get("value2") + " "
				+ saved.get("value13") + " " + saved.get("value14"));
		// The two chosen parking types are stored comma-joined in list order.
		assertEquals("Parallel,Angle", saved.get("parkingtype"));
		assertEquals("Good progress", saved.get("comments"));
		assertEquals(userid, saved.get("instructor_id"));

		// Rebuilding from the same intent loads the saved report back into the screen.
		FinalReport reopened = build(FinalReport.class, open);
		ListView shown = (ListView) reopened.findViewById(R.id.listView1);
		assertTrue(((RadioButton) rowAt(shown, 0).findViewById(R.id.yellow_btn)).isChecked());
		// Row 1, untouched, shows green, matching its stored 2.
		assertTrue(((RadioButton) rowAt(shown, 1).findViewById(R.id.green_btn)).isChecked());
		assertTrue(((RadioButton) rowAt(shown, 14).findViewById(R.id.yellow_btn)).isChecked());
		assertEquals("Good progress", text(reopened.findViewById(R.id.editText1)));
		assertEquals("finn.parent@example.com", text(reopened.findViewById(R.id.editText2)));

		// unreachable server: a later submit fails, and the report neither opens nor submits without its download
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// The first report screen submits again with the server unreachable.
		report.findViewById(R.id.submit).performClick();
		waitUntil(() -> "The Final Report not updated".equals(ShadowToast.getTextOfLatestToast()));
		// Built offline, the report can't load; the test waits for the loading dialog to close
		// before typing.
		FinalReport offline = build(FinalReport.class, open);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil(() -> !loading.isShowing());
		((EditText) offline.findViewById(R.id.editText2)).setText("finn.parent@example.com");
		offline.findViewById(R.id.submit).performClick();
		assertEquals("The Final Report not updated", ShadowToast.getTextOfLatestToast());
	}

	// ---- the screens' ways in ----

	/** Opens My Classes as the instructor home does, and the groups of the class at that location. */
	private static InstructorsClassGroups openGroups(String location) throws Exception {
		// Opens the class list with the instructor id in the intent.
		InstructorsClasses classes = build(InstructorsClasses.class, new Intent().putExtra("userid", userid));
		AbsListView list = list(classes);
		View row = rowWith(list, location);
		// performItemClick needs the row's adapter position and item id, both taken from the list.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Intent open = intentOf(classes);
		// The groups intent must be for an instructor and carry the class as a map, whose location
		// key is spelled loaction.
		assertEquals("instructor", open.getStringExtra("ltype"));
		assertTrue(((HashMap<?, ?>) open.getSerializableExtra("map")).containsKey("loaction"));
		return build(InstructorsClassGroups.class, open);
	}

	/**
	 * Adds a student through the list's dialog and returns the list screen started after the save.
	 */
	private static InstructorsStudent addStudent(InstructorsStudent students, String name) throws Exception {
		students.findViewById(R.id.addstudent).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.studentname)).setText(name);
		dialog.findViewById(R.id.submit).performClick();
		return next(students, InstructorsStudent.class);
	}

	/** Moves the day slider of the open date slider by some days and presses its OK. */
	private static void slide(int days) {
		// sliderList index 1 is moved by the given count before OK is pressed.
		DateSlider slider = (DateSlider) ShadowDialog.getLatestDialog();
		slider.sliderList.get(1).moveElements(days);
		// The OK button is found by its text among every view of the dialog window; with none the
		// test fails.
		for (View v : views(slider.getWindow().getDecorView())) {
			if (v instanceof Button && ((Button) v).getText().toString().equals("OK")) {
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no OK button");
	}

	/** The time the last date slider handed over. */
	private static long picked() {
		return ((DateSlider) ShadowDialog.getLatestDialog()).getSnappedTime();
	}

	/** The calendar events a screen inserted, as "description start". */
	private static List<String> events(Activity screen) {
		List<String> out = new ArrayList<>();
		// Each insert on the screen's content resolver is read back as description and start time,
		// in insert order.
		for (ShadowContentResolver.InsertStatement s : shadowOf(screen.getContentResolver()).getInsertStatements()) {
			out.add(s.getContentValues().getAsString(Events.DESCRIPTION) + " " + s.getContentValues().getAsLong(Events.DTSTART));
		}
		return out;
	}

	// ---- test data, made through the stand-in's actions ----

	private static String newClass(String location, String group) throws Exception {
		// Class date, time and group date are fixed; only location and the one group name change
		// between tests, and the reply's first class gives the id.
		return post("addclass", "school", "Hill School", "classdate", "May 01, 2030", "time", "", "location", location,
				"userid", userid, "groupname[0]", group, "groupdate[0]", "May \n1, 2030 9:00 AM")
				.getJSONObject("Classes").getJSONArray("data").getJSONObject(0).getString("classid");
	}

	/**
	 * Returns the first stored group of that class with that name, or null when there is none.
	 */
	private static String groupOf(String classid, String name) {
		for (Map<String, String> g : server.records("group")) {
			if (g.get("classid").equals(classid) && g.get("groupname").equals(name)) {
				return g.get("groupid");
			}
		}
		return null;
	}

	/**
	 * Returns the one record whose key equals value, or null; a second match fails the test, and
	 * value must be non-null since equals is called on it.
	 */
	private static Map<String, String> only(List<Map<String, String>> records, String key, String value) {
		Map<String, String> found = null;
		for (Map<String, String> r : records) {
			if (value.equals(r.get(key))) {
				assertNull("more than one " + key + " " + value, found);
				found = r;
			}
		}
		return found;
	}

	// ---- screens and views ----

	private static <T extends Activity> T build(Class<T> screen, Intent intent) {
		// setup runs create, start and resume, so the screen has built its views before it is
		// returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static AbsListView list(Activity activity) {
		// Screens with lists use the platform list id.
		return (AbsListView) activity.findViewById(android.R.id.list);
	}

	/** The row at a list position, scrolling the list to it first. */
	private static View rowAt(ListView list, int position) throws Exception {
		// Waits for the adapter and first rows, then scrolls; only visible rows exist as children,
		// so position 14 with first visible 10 gives child 4.
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
		list.setSelection(position);
		waitUntil(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The row holding the text, scrolling the list through its rows until it shows. */
	private static View rowWith(AbsListView list, String text) throws Exception {
		// One-element arrays let the lambda hand back the row and keep its scroll counter between
		// polls.
		View[] found = new View[1];
		int[] next = {0};
		waitUntil(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (texts(list.getChildAt(i)).contains(text)) {
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			// Each failed poll selects the next position in a cycle, e.g. with 3 rows 0, 1, 2, 0,
			// so rows off screen come into view.
			if (list.getCount() > 0) {
				list.setSelection(next[0]++ % list.getCount());
			}
			return false;
		});
		return found[0];
	}

	private static float weight(View row, int id) {
		// The weight is read from TableRow layout params, so the bar view must sit in a TableRow.
		return ((TableRow.LayoutParams) row.findViewById(id).getLayoutParams()).weight;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		for (View v : views(root)) {
			// Buttons and EditTexts are TextViews too; hidden views are skipped so their text
			// isn't matched.
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	private static List<View> views(View root) {
		// Depth-first, root before its children, and the root itself included.
		List<View> out = new ArrayList<>();
		out.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(views(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}
}
