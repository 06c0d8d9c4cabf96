/*
 * Drives the progress report screens against the WebServiceStandIn: the report of main categories,
 * their sub-category grades, the things-to-work-on pickers and the detail list. Each test adds a
 * new student under one shared instructor, builds a screen with the extras its caller would put,
 * acts on rows, and follows the Intent the screen starts to build the next one. Grades and notes
 * are stored through the screens or seeded with post(), then read back as counts, ticks or detail
 * lines. Failure cases point Utility.urlpath at an address that can't be reached or that never
 * answers, and check that each screen still shows something and starts nothing.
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
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: the progress report, from main categories to sub-category grades, things to work on and their detail. */
public class ProgressReportTest extends StandInTest {

	/**
	 * Holds {userid, groupid, classid} from instructor(); it is static so the instructor is
	 * registered once for the whole class.
	 */
	private static String[] teacher;

	/**
	 * The preference is written before every test because Robolectric gives each test fresh
	 * preferences, while the static instructor lives on.
	 */
	@Before
	public void instructorWithGroup() throws Exception {
		if (teacher == null) {
			teacher = instructor("pat.progress@example.com", "Pat Progress");
		}
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("userid", teacher[0]).commit();
	}

	@Test
	public void gradesAndNoteShowAsNewCountsOnTheReport() throws Exception {
		// A new student starts with zero grades, so every count on the report begins at "0".
		String[] student = newStudent(teacher, "Alex Green");
		// as InstructorsStudent opens the report
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Samplecode1.class);
		open.putExtra("studentid", student[0]);
		open.putExtra("studentname", "Alex Green");
		open.putExtra("studentcode", student[1]);
		open.putExtra("classname", "Hall B");
		open.putExtra("groupname", "Morning");
		open.putExtra("userid", teacher[0]);
		Samplecode1 report = Robolectric.buildActivity(Samplecode1.class, open).setup().get();
		// Row 0 is the first main category; its yellow count is "0" before any grade is given.
		assertEquals("Vehicle Control", text(row(report, 0), R.id.title));
		assertEquals("0", text(row(report, 0), R.id.yellow));

		clickRow(report, 0);
		SubCategoriesListViewActivity sub = next(report, SubCategoriesListViewActivity.class);
		((RadioButton) row(sub, 1).findViewById(R.id.yellowbtn)).performClick();
		assertEquals(ThingToWorkONListViewActivityNew.class.getName(), intentOf(sub).getComponent().getClassName());
		((RadioButton) row(sub, 2).findViewById(R.id.redbtn)).performClick();
		assertEquals(ThingToWorkONListViewActivityNew.class.getName(), intentOf(sub).getComponent().getClassName());
		((EditText) sub.findViewById(R.id.note)).setText("Brake earlier at stop signs");
		// The submit posts the grades and the note, then reopens the report.
		sub.findViewById(R.id.submit).performClick();

		Samplecode1 after = next(sub, Samplecode1.class);
		View vehicleControl = row(after, 0);
		// Only rows 1 and 2 were picked, so the green count of 1 comes from row 0, which was left
		// as it was.
		assertEquals("1", text(vehicleControl, R.id.green));
		assertEquals("1", text(vehicleControl, R.id.yellow));
		assertEquals("1", text(vehicleControl, R.id.red));
		clickRow(after, 0);
		// Clicking the category again starts a screen that carries the saved note.
		assertEquals("Brake earlier at stop signs", intentOf(after).getStringExtra("note"));
	}

	@Test
	public void yellowGradeOpensThingsToWorkAndKeepsTheTicks() throws Exception {
		String[] student = newStudent(teacher, "Bea Yellow");
		SubCategoriesListViewActivity sub = Robolectric.buildActivity(SubCategoriesListViewActivity.class,
				subCategoriesIntent(student)).setup().get();
		((EditText) sub.findViewById(R.id.note)).setText("Slow down before curves");
		((RadioButton) row(sub, 0).findViewById(R.id.yellowbtn)).performClick();
		// Kept so the picker can be built twice from the same Intent, the second time to read back
		// what the first one saved.
		Intent things = intentOf(sub);

		ThingToWorkONListViewActivityNew picker = Robolectric.buildActivity(ThingToWorkONListViewActivityNew.class, things).setup().get();
		assertEquals(student[1], ((TextView) picker.findViewById(R.id.stucode)).getText().toString());
		// In an expanded ExpandableListView, flat position 0 is the group and 1 and up are its
		// children, so 2 is the group's second child.
		View mirrors = observationFailsToCheck(picker, 2);
		assertEquals("Mirrors", text(mirrors, R.id.textView1));
		((CheckBox) mirrors.findViewById(R.id.checkBox1)).performClick();
		picker.findViewById(R.id.submit).performClick();
		Intent back = intentOf(picker);
		assertEquals(SubCategoriesListViewActivity.class.getName(), back.getComponent().getClassName());
		// The note typed on the sub-category screen before grading comes back with the picker's
		// Intent.
		assertEquals("Slow down before curves", back.getStringExtra("note"));

		ThingToWorkONListViewActivityNew again = Robolectric.buildActivity(ThingToWorkONListViewActivityNew.class, things).setup().get();
		// Mirrors is ticked in the fresh picker while the first child is not, so the saved ticks
		// are loaded per item.
		assertTrue(((CheckBox) observationFailsToCheck(again, 2).findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) observationFailsToCheck(again, 1).findViewById(R.id.checkBox1)).isChecked());

		// later posts that fail are not taken for the earlier successes
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		((RadioButton) row(sub, 2).findViewById(R.id.redbtn)).performClick();
		// The earlier Intents were already taken, so any screen started now would come from the
		// failed post.
		assertFailedAndStays(sub);
		again.findViewById(R.id.submit).performClick();
		assertFailedAndStays(again);
	}

	@Test
	public void failedLoadsShowNoRecordsInsteadOfCrashing() throws Exception {
		String[] student = newStudent(teacher, "Eve Offline");
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		Intent open = subCategoriesIntent(student);
		// Given as text, as SubCategoriesListViewActivity puts it.
		open.putExtra("subcatid", "11");
		ThingToWorkONListViewActivityNew picker = Robolectric.buildActivity(ThingToWorkONListViewActivityNew.class, open).setup().get();
		AbsListView heads = (AbsListView) picker.findViewById(R.id.listView1);
		waitUntil(() -> heads.getAdapter() != null);
		// The failed load still sets an adapter, with no rows, instead of leaving the list without
		// one.
		assertEquals(0, heads.getCount());

		DetailThingsToWorkOnListViewActivity detail = Robolectric.buildActivity(DetailThingsToWorkOnListViewActivity.class, open).setup().get();
		// roadsidelist is a container whose first child is the list itself.
		AbsListView list = (AbsListView) ((ViewGroup) detail.findViewById(R.id.roadsidelist)).getChildAt(0);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.norecords).getVisibility());
		// The failed load shows the no-records view and a toast together.
		assertEquals("No categories", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oldPickerKeepsHeadsAndGradesAndClosesItsDialogWithTheScreen() throws Exception {
		String standIn = Utility.urlpath;
		// A student id of "0" with an empty code is enough here, as no load is ever answered.
		Intent open = subCategoriesIntent(new String[] { "0", "" });
		open.putExtra("subcatid", "11");
		// Port 0 binds a free port; the socket is never accepted, so a request connects but gets
		// no reply and each screen's loading dialog stays open.
		try (ServerSocket silent = new ServerSocket(0)) {
			// a server that never answers keeps each screen loading while it is closed
			Utility.urlpath = "http://127.0.0.1:" + silent.getLocalPort() + "/x?action=";
			for (Class<? extends Activity> screen : List.of(ThingToWorkONListViewActivity.class, SubCategoriesListViewActivity.class,
					ThingToWorkONListViewActivityNew.class, DetailThingsToWorkOnListViewActivity.class)) {
				// Each of the four screens must close its own loading dialog when it is destroyed
				// mid-load.
				ActivityController<? extends Activity> closed = Robolectric.buildActivity(screen, open).setup();
				Dialog loading = ShadowDialog.getLatestDialog();
				assertTrue(loading.isShowing());
				closed.pause().stop().destroy();
				// The screen's simple name is the failure message, naming the screen that left its
				// dialog open.
				assertFalse(screen.getSimpleName(), loading.isShowing());
			}
		}
		Utility.urlpath = standIn;

		// The old picker is built with no extras at all.
		ThingToWorkONListViewActivity old = Robolectric.buildActivity(ThingToWorkONListViewActivity.class).setup().get();
		Spinner heads = (Spinner) old.findViewById(R.id.maincategoryname);
		waitUntil(() -> heads.getAdapter() != null);
		assertEquals(5, heads.getCount());
		// The private parents list is read by reflection to check it holds the same 5 heads the
		// spinner shows.
		assertEquals(5, ((List<?>) ReflectionHelpers.getField(old, "parents")).size());

		// a grade picked on a row survives the row being drawn again
		CategoriesListAdapter grades = new CategoriesListAdapter(old, new ArrayList<String>(List.of("Mirrors")));
		FrameLayout parent = new FrameLayout(old);
		// getView gets no view to reuse, so the second call draws the row anew; the pick must live
		// in the adapter's selectedColors array, not in the old row's buttons.
		grades.getView(0, null, parent).findViewById(R.id.yellowbtn).performClick();
		grades.getView(0, null, parent);
		assertEquals("yellow", grades.selectedColors[0]);
	}

	@Test
	public void subCategoryShowsSavedThingsByHeadAndNotesAndBackOpensTheReport() throws Exception {
		String[] student = newStudent(teacher, "Cal Detail");
		// Stores five heads, each pairing a catarray entry with an optarray entry at the same
		// index: head 3 gets two entries joined by "|", and heads 2, 4 and 5 get a single space.
		post("storethingsdata", "stuid", student[0], "userid", teacher[0], "notes", "Check both mirrors before braking",
				"subcatid", "11", "catid", "1",
				"headarray[0]", "1", "catarray[0]", "101", "optarray[0]", "1002",
				"headarray[1]", "2", "catarray[1]", " ", "optarray[1]", " ",
				"headarray[2]", "3", "catarray[2]", "109|110", "optarray[2]", "1013|1020",
				"headarray[3]", "4", "catarray[3]", " ", "optarray[3]", " ",
				"headarray[4]", "5", "catarray[4]", " ", "optarray[4]", " ");
		SubCategoriesListViewActivity sub = Robolectric.buildActivity(SubCategoriesListViewActivity.class,
				subCategoriesIntent(student)).setup().get();
		row(sub, 0).findViewById(R.id.subcategories).performClick();

		DetailThingsToWorkOnListViewActivity detail = next(sub, DetailThingsToWorkOnListViewActivity.class);
		AbsListView list = (AbsListView) ((ViewGroup) detail.findViewById(R.id.roadsidelist)).getChildAt(0);
		List<String> shown = new ArrayList<String>();
		// rowOf scrolls each row into view first, so rows below the screen are laid out before
		// their texts are read.
		for (int i = 0; i < 7; i++) {
			shown.addAll(texts(rowOf(list, i)));
		}
		// Each item line must come right after its head's label; if the label were missing,
		// indexOf gives -1 and +1 gives 0, which fails unless the item were first.
		assertEquals(shown.toString(), shown.indexOf("Observation:") + 1, shown.indexOf("Fails  to  check:Mirrors"));
		// The double spaces in "Fails  to  check" above are part of the text the screen shows.
		assertTrue(shown.toString(), shown.indexOf("Speed And Brake Control:") < shown.indexOf("Brakes:Hard"));
		assertTrue(shown.toString(), shown.contains("Speed:Slow"));
		assertEquals(shown.toString(), shown.indexOf("Notes") + 1, shown.indexOf("Check both mirrors before braking"));

		detail.findViewById(R.id.back).performClick();
		Intent back = intentOf(detail);
		assertEquals(Samplecode1.class.getName(), back.getComponent().getClassName());
		assertEquals(student[0], back.getStringExtra("studentid"));
		// The report is reopened with the student's code under the stucode key.
		assertEquals(student[1], back.getStringExtra("stucode"));
	}

	@Test
	public void studentOpensTheSamePagesReadOnly() throws Exception {
		String[] student = newStudent(teacher, "Dee Search");
		// Grades three sub-categories green, yellow and green, so the first category shows 2 green
		// and 1 yellow.
		post("addsubcategory", "studentid", student[0], "userid", teacher[0], "catid", "1", "note", "Smoother starts",
				"subcatid[0]", "11", "option[0]", "green", "subcatid[1]", "12", "option[1]", "yellow",
				"subcatid[2]", "13", "option[2]", "green");
		// as Studenthomepage opens the report after the student code is checked
		Intent open = new Intent(RuntimeEnvironment.getApplication(), Samplecode1.class);
		open.putExtra("studentid", student[0]);
		open.putExtra("stucode", student[1]);
		open.putExtra("classname", "Hall B");
		open.putExtra("groupname", "Morning");
		// "search" with ltype "student" opens the report as Studenthomepage does; with an empty
		// userid the screens read the saved grades without offering changes.
		open.putExtra("type", "search");
		open.putExtra("ltype", "student");
		open.putExtra("studentname", "Dee Search");
		open.putExtra("userid", "");
		Samplecode1 report = Robolectric.buildActivity(Samplecode1.class, open).setup().get();
		assertEquals("2", text(row(report, 0), R.id.green));
		assertEquals("1", text(row(report, 0), R.id.yellow));

		clickRow(report, 0);
		SubCategoriesListViewActivity sub = next(report, SubCategoriesListViewActivity.class);
		RadioButton yellow = (RadioButton) row(sub, 1).findViewById(R.id.yellowbtn);
		assertTrue(yellow.isChecked());
		// The saved grade is shown checked but disabled, with no submit and a note that can't be
		// focused.
		assertFalse(yellow.isEnabled());
		assertEquals(View.GONE, sub.findViewById(R.id.submit).getVisibility());
		assertEquals("Smoother starts", ((EditText) sub.findViewById(R.id.note)).getText().toString());
		assertFalse(sub.findViewById(R.id.note).isFocusable());

		row(sub, 1).findViewById(R.id.subcategories).performClick();
		Intent toDetail = intentOf(sub);
		// The type extra is passed on, so the detail screen hides its submit as well.
		assertEquals("search", toDetail.getStringExtra("type"));
		DetailThingsToWorkOnListViewActivity detail = Robolectric.buildActivity(DetailThingsToWorkOnListViewActivity.class, toDetail).setup().get();
		assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
	}

	// ---- helpers

	/** Waits for the post started on the screen to end, which must show the failure and open nothing. */
	private static void assertFailedAndStays(Activity screen) throws Exception {
		// Clears earlier toasts so a toast from before this post is not taken for its result.
		ShadowToast.reset();
		// Ends on whichever comes first, a toast or a started screen, so a wrong success is caught
		// instead of timing out.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals("Student Progress Failed", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity takes the Intent, leaving nothing queued for a later check.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Samplecode1's extras for a row of the first main category. */
	private Intent subCategoriesIntent(String[] student) {
		// Carries the same extras Samplecode1 puts when a row of the first main category is
		// opened.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SubCategoriesListViewActivity.class);
		i.putExtra("parentid", "1");
		i.putExtra("catname", "Vehicle Control");
		i.putExtra("studentid", student[0]);
		i.putExtra("note", "");
		i.putExtra("groupname", "Morning");
		i.putExtra("classname", "Hall B");
		i.putExtra("studentname", "Student");
		i.putExtra("studentcode", student[1]);
		i.putExtra("userid", teacher[0]);
		return i;
	}

	/** In the things-to-work-on picker: picks the head Observation, opens "Fails to check" and returns its row at flat position. */
	private View observationFailsToCheck(ThingToWorkONListViewActivityNew picker, int flatPosition) throws Exception {
		AbsListView heads = (AbsListView) picker.findViewById(R.id.listView1);
		assertEquals("Observation", text(rowOf(heads, 0), R.id.title));
		// Clicking head 0 loads its groups into the expandable list.
		heads.performItemClick(rowOf(heads, 0), 0, 0);
		ExpandableListView groups = (ExpandableListView) picker.findViewById(R.id.expandableListView1);
		// Group 0 is expanded so its children get flat positions.
		groups.expandGroup(0);
		return rowOf(groups, flatPosition);
	}

	private static View row(Activity activity, int position) throws Exception {
		// Every list screen here uses listView1 for its main list.
		return rowOf((AbsListView) activity.findViewById(R.id.listView1), position);
	}

	/** Scrolls the list to the row and returns its view once it is laid out. */
	private static View rowOf(AbsListView list, int position) throws Exception {
		// Waits until the list has more rows than the position, so scrolling to it can work.
		waitUntil(() -> list.getAdapter() != null && list.getCount() > position);
		list.setSelection(position);
		// The row exists as a child only once laid out; a child index is the position minus the
		// first visible one, so position 5 with row 3 first visible is child 2.
		waitUntil(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition()
				&& list.getChildAt(position - list.getFirstVisiblePosition()) != null);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void clickRow(Activity activity, int position) throws Exception {
		AbsListView list = (AbsListView) activity.findViewById(R.id.listView1);
		// The id passed equals the position.
		list.performItemClick(rowOf(list, position), position, position);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static List<String> texts(View root) {
		List<String> found = new ArrayList<String>();
		// Buttons and EditTexts are TextViews too, so their texts are collected as well.
		if (root instanceof TextView) {
			found.add(((TextView) root).getText().toString());
		} else if (root instanceof ViewGroup) {
			// Children are visited in order, depth first, so a row's label comes before its item
			// text in the result.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return found;
	}
}
