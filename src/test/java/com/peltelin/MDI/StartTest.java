package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.mydrivinginstructors.MDIFree.R;

public class StartTest extends StandInTest {

	@Test
	public void splashOpensRoleChooserAfterItsTimer() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 2.9 s nothing has started, and 0.2 s later the role chooser has, so the timer fires
		// between 2.9 s and 3.1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(InstructorOrStudent.class.getName(), next.getComponent().getClassName());
		Activity chooser = Robolectric.buildActivity(InstructorOrStudent.class, next).setup().get();
		assertEquals("Instructor", ((Button) chooser.findViewById(R.id.instructor)).getText().toString());
		assertEquals("Student", ((Button) chooser.findViewById(R.id.student)).getText().toString());
		assertEquals("Parent", ((Button) chooser.findViewById(R.id.prnt)).getText().toString());
		// no interstitial ad was ever made: nothing is shown
		((ActivityHelper) chooser).displayInterstitial();
	}

	@Test
	public void splashLeftAndReturnedToOpensTheNextScreenOnceOrNotAtAll() {
		ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Pausing and resuming at 1 s must not start a second timer: the second
		// getNextStartedActivity is null, so the chooser was started once.
		back.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNotNull(shadowOf(back.get()).getNextStartedActivity());
		assertNull(shadowOf(back.get()).getNextStartedActivity());

		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		// Destroyed before the timer fires, the splash starts nothing at all.
		left.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void checklistSampleKeepsEachTappedItem() {
		samplecode2 list = Robolectric.buildActivity(samplecode2.class).setup().get();
		TextView leftRight = (TextView) list.findViewById(R.id.leftandright);
		TextView mirrors = (TextView) list.findViewById(R.id.mirrors);
		leftRight.performClick();
		mirrors.performClick();
		// Items are kept in tap order, and tapping an item again removes it.
		assertEquals(Arrays.asList(leftRight.getText().toString(), mirrors.getText().toString()), list.selectedItems);
		leftRight.performClick();
		assertEquals(Arrays.asList(mirrors.getText().toString()), list.selectedItems);
	}

	@Test
	public void dateSliderPutsPickedDateAndTimeInTheField() {
		Intent intent = new Intent().putExtra("usertype", "student");
		Activity add = Robolectric.buildActivity(Addwithoutstudentcode.class, intent).setup().get();
		EditText start = (EditText) add.findViewById(R.id.input_strttime);
		start.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog slider = ShadowDialog.getLatestDialog();
		// Tapping the start field opens the slider dialog.
		assertTrue(slider instanceof DateTimeSlider);
		List<ScrollLayout> rows = new ArrayList<>();
		List<Button> buttons = new ArrayList<>();
		collect(slider.getWindow().getDecorView(), rows, buttons);
		// The slider has three scroll rows; row 1 moves the day, so moving it by one picks
		// tomorrow's date.
		assertEquals(3, rows.size());
		Calendar picked = Calendar.getInstance();
		picked.add(Calendar.DAY_OF_MONTH, 1);
		rows.get(1).moveElements(1);
		for (Button b : buttons) {
			// Every button labelled OK is clicked.
			if (b.getText().toString().equals("OK")) {
				b.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The expected text is an abbreviated month, an unpadded day and a four-digit year,
		// followed by a space and the time.
		String expected = String.format("%tb %te, %tY", picked, picked, picked);
		assertTrue(start.getText().toString(), start.getText().toString().startsWith(expected + " "));
		// Minutes come only in quarter-hour steps, followed by AM or PM.
		assertTrue(start.getText().toString().matches(".* \\d{1,2}:(00|15|30|45) (AM|PM)"));
		assertTrue(!slider.isShowing());
	}

	/**
	 * Every screen the manifest declares opens without crashing with the extras its callers put: the ids of a real
	 * instructor, class, group and student, the names, and the class map of InstructorsClasses.
	 */
	@Test
	public void everyDeclaredScreenOpens() throws Exception {
		String[] teacher = instructor("open" + System.nanoTime() + "@school.example", "Oona Open");
		String userid = teacher[0], groupid = teacher[1], classid = teacher[2];
		String[] student = newStudent(teacher, "Opal Open");
		// Built like InstructorsClasses' class map: each key holds a one-item list, and the key
		// "loaction" is spelled as it stands.
		HashMap<String, List<String>> map = new HashMap<>();
		map.put("classdate", new ArrayList<>(Arrays.asList("Mar 05, 2024")));
		map.put("classid", new ArrayList<>(Arrays.asList(classid)));
		map.put("loaction", new ArrayList<>(Arrays.asList("Main Street")));
		map.put("classtime", new ArrayList<>(Arrays.asList("")));
		ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		// Guards against the manifest not being read, where an empty screen list would pass with
		// nothing opened.
		assertTrue(screens.length > 40);
		List<String> crashed = new ArrayList<>();
		for (ActivityInfo screen : screens) {
			Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.name);
			// The same extras go to every screen; a screen that reads none of them just ignores
			// them.
			String[] pairs = { "userid", userid, "Instructorid", userid, "classid", classid, "groupid", groupid,
					"studentid", student[0], "studentcode", student[1], "stucode", student[1], "studentname", "Opal Open",
					"groupname", "Morning Group", "studentgroupname", "Morning Group", "classname", "Main Street",
					"location", "Main Street",
					"classdate", "Mar 05, 2024", "groupdate", "Mar 5, 2024 7:30 PM", "ltype", "instructor",
					"usertype", "student", "type", "search", "optiontype", "red", "parentid", "1", "catname",
					"Vehicle Control", "note", "", "Email", "ivy@school.example", "name", "Parking",
					"description", "How to park", "imageurl", "", "videourl", "", "totaldrivetime", "01 Hr 30 Min" };
			for (int i = 0; i < pairs.length; i += 2) {
				open.putExtra(pairs[i], pairs[i + 1]);
			}
			open.putExtra("map", map);
			// the two fixed-layout checklists read the ids as ints; SubCategoriesListViewActivity puts subcatid as text
			if (screen.name.equals(tempthings.class.getName()) || screen.name.equals(thingstoworknewfile.class.getName())) {
				open.putExtra("subcatid", 11).putExtra("catid", 1);
			} else {
				open.putExtra("subcatid", "11");
			}
			@SuppressWarnings("unchecked")
			Class<Activity> type = (Class<Activity>) Class.forName(screen.name);
			try {
				Robolectric.buildActivity(type, open).setup();
				// Gives background loads started in setup time to end, then idles the looper so
				// their results are delivered inside the try.
				Thread.sleep(200);
				shadowOf(Looper.getMainLooper()).idle();
			} catch (RuntimeException e) {
				e.printStackTrace();
				crashed.add(screen.name + ": " + e);
			}
		}
		// Comparing against an empty list makes a failure print every crashed screen with its
		// exception.
		assertEquals(new ArrayList<String>(), crashed);
	}

	/**
	 * Walks the views depth first; a view that is both a ScrollLayout and a Button would be added
	 * to both lists.
	 */
	private static void collect(View view, List<ScrollLayout> rows, List<Button> buttons) {
		if (view instanceof ScrollLayout) {
			rows.add((ScrollLayout) view);
		}
		if (view instanceof Button) {
			buttons.add((Button) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), rows, buttons);
			}
		}
	}
}
