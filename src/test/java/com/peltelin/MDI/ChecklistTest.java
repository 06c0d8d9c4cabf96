/*
 * Opens the two checklist screens, tempthings and thingstoworknewfile, for a new student whose
 * checklist was first saved through a direct post. It checks that saved options show in yellow and
 * that every other option toggles yellow then blue. Back must open Samplecode1, and submit must
 * store the new choices and reopen thingstoworknewfile showing them. One instructor is made while
 * the static teacher field is null and then reused, while each test makes its own student. At the
 * end, Utility.urlpath points at an unreachable address so that submit must fail with a toast and
 * start nothing.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: the fixed-layout checklists tempthings and thingstoworknewfile, and every other screen it brings in opening. */
public class ChecklistTest extends StandInTest {

	/**
	 * The text colour of a picked option. BLUE is the colour an option shows once a second tap
	 * clears it.
	 */
	private static final int YELLOW = Color.parseColor("#FCDC21");
	private static final int BLUE = Color.parseColor("#007AFF");

	/**
	 * View ids of every option tapped in the toggle loop: the fifty consecutive ids 1001 to 1050,
	 * then 102 and 121.
	 */
	private static final int[] OPTIONS = new int[52];
	static {
		for (int i = 0; i < 50; i++) {
			OPTIONS[i] = 1001 + i;
		}
		OPTIONS[50] = 102;
		OPTIONS[51] = 121;
	}

	private static String[] teacher;

	@Before
	public void instructorWithGroup() throws Exception {
		// The instructor is made by the first test that finds the static field empty. Later tests
		// reuse it while the field keeps its value.
		if (teacher == null) {
			teacher = instructor("cy.checklist@example.com", "Cy Checklist");
		}
	}

	@Test
	public void tempthingsShowsTogglesSubmitsAndGoesBack() throws Exception {
		checklist(tempthings.class, "Tia Temp");
	}

	@Test
	public void thingstoworknewfileShowsTogglesSubmitsAndGoesBack() throws Exception {
		checklist(thingstoworknewfile.class, "Ned Newfile");
	}

	/**
	 * Saved: Mirrors (1002) and Slow (1020), shown in the option colour. Back opens Samplecode1; taps clear Mirrors, pick Left
	 * and right (1001), pick and clear Blind spots (1003); Submit stores that and reopens thingstoworknewfile showing it.
	 */
	private void checklist(Class<? extends Activity> screen, String name) throws Exception {
		String[] student = newStudent(teacher, name);
		// Seeds five rows. Row 0 holds category 101 with option 1002, and row 2 holds category 110
		// with option 1020. The other rows carry a single space in both fields.
		post("storethingsdata", "stuid", student[0], "userid", teacher[0], "notes", "Look twice", "subcatid", "11", "catid", "1",
				"headarray[0]", "1", "catarray[0]", "101", "optarray[0]", "1002",
				"headarray[1]", "2", "catarray[1]", " ", "optarray[1]", " ",
				"headarray[2]", "3", "catarray[2]", "110", "optarray[2]", "1020",
				"headarray[3]", "4", "catarray[3]", " ", "optarray[3]", " ",
				"headarray[4]", "5", "catarray[4]", " ", "optarray[4]", " ");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), screen);
		open.putExtra("studentid", student[0]);
		open.putExtra("userid", teacher[0]);
		// subcatid and catid go in as int extras, while the post above sent them as text.
		open.putExtra("subcatid", 11);
		open.putExtra("catid", 1);
		open.putExtra("optiontype", "yellow");
		open.putExtra("parentid", "1");
		open.putExtra("studentname", name);
		open.putExtra("studentcode", student[1]);
		open.putExtra("stucode", student[1]);
		open.putExtra("classname", "Hall C");
		open.putExtra("groupname", "Evening");
		Activity list = Robolectric.buildActivity(screen, open).setup().get();
		// The saved options arrive through a server request, so the test waits for 1002 to turn
		// yellow before reading any other colour.
		waitUntil(() -> color(list, 1002) == YELLOW);
		assertEquals(YELLOW, color(list, 1020));
		assertNotEquals(YELLOW, color(list, 1001));
		assertEquals("Look twice", ((EditText) list.findViewById(R.id.additioneditetxt)).getText().toString());

		// Each option that was not saved is tapped twice. The first tap must turn it yellow and
		// the second blue, so the loop leaves the selection as seeded. The id is the assertion
		// message, so a failure names the option.
		for (int id : OPTIONS) { if (id != 1002 && id != 1020) { list.findViewById(id).performClick(); assertEquals(""+id, YELLOW, color(list, id)); list.findViewById(id).performClick(); assertEquals(""+id, BLUE, color(list, id)); } }
		list.findViewById(R.id.back).performClick();
		Intent back = intentOf(list);
		assertEquals(Samplecode1.class.getName(), back.getComponent().getClassName());
		assertEquals(student[0], back.getStringExtra("studentid"));

		// Net change: 1002 is cleared, 1001 is picked, and 1003 is picked then cleared. Row 1
		// therefore stores 101/1001 as thingscat1/thingsoptions1, and row 3 keeps 110/1020.
		list.findViewById(1002).performClick();
		assertEquals(BLUE, color(list, 1002));
		list.findViewById(1001).performClick();
		assertEquals(YELLOW, color(list, 1001));
		list.findViewById(1003).performClick();
		list.findViewById(1003).performClick();
		assertEquals(BLUE, color(list, 1003));
		list.findViewById(R.id.submit).performClick();

		Intent reopen = intentOf(list);
		assertEquals(thingstoworknewfile.class.getName(), reopen.getComponent().getClassName());
		Map<String, String> saved = things(student[0]);
		assertEquals("101", saved.get("thingscat1"));
		assertEquals("1001", saved.get("thingsoptions1"));
		assertEquals("110", saved.get("thingscat3"));
		assertEquals("1020", saved.get("thingsoptions3"));
		// Building the reopened screen from the submit's own intent checks the round trip: 1001
		// and 1020 yellow, 1002 no longer yellow.
		Activity again = Robolectric.buildActivity(thingstoworknewfile.class, reopen).setup().get();
		waitUntil(() -> color(again, 1001) == YELLOW);
		assertEquals(YELLOW, color(again, 1020));
		assertNotEquals(YELLOW, color(again, 1002));
		again.findViewById(R.id.back).performClick();
		// Back from the reopened screen must still carry the student code it was given.
		assertEquals(student[1], intentOf(again).getStringExtra("stucode"));

		// Submitting again against an unreachable address must only show the failure toast. peek
		// confirms that no screen was queued.
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		list.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Student Progress Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(list).peekNextStartedActivity());
	}

	// ---- helpers

	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	private static Map<String, String> things(String studentid) {
		// Matches on both the student id and subcatid "11". When nothing matches, it throws an
		// AssertionError that names the student, instead of returning null.
		for (Map<String, String> r : server.records("things")) {
			if (r.get("studentid").equals(studentid) && r.get("subcatid").equals("11")) {
				return r;
			}
		}
		throw new AssertionError("no things record for " + studentid);
	}

}
