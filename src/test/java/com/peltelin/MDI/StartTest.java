package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.mydrivinginstructors.MDIFree.R;

public class StartTest extends StandInTest {

	@Test
	public void splashOpensRoleChooserAfterItsTimer() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(InstructorOrStudent.class.getName(), next.getComponent().getClassName());
		Activity chooser = Robolectric.buildActivity(InstructorOrStudent.class, next).setup().get();
		assertEquals("Instructor", ((Button) chooser.findViewById(R.id.instructor)).getText().toString());
		assertEquals("Student", ((Button) chooser.findViewById(R.id.student)).getText().toString());
		assertEquals("Parent", ((Button) chooser.findViewById(R.id.prnt)).getText().toString());
	}

	@Test
	public void dateSliderPutsPickedDateAndTimeInTheField() {
		Intent intent = new Intent().putExtra("usertype", "student");
		Activity add = Robolectric.buildActivity(Addwithoutstudentcode.class, intent).setup().get();
		EditText start = (EditText) add.findViewById(R.id.input_strttime);
		start.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog slider = ShadowDialog.getLatestDialog();
		assertTrue(slider instanceof DateTimeSlider);
		List<ScrollLayout> rows = new ArrayList<>();
		List<Button> buttons = new ArrayList<>();
		collect(slider.getWindow().getDecorView(), rows, buttons);
		assertEquals(3, rows.size());
		Calendar picked = Calendar.getInstance();
		picked.add(Calendar.DAY_OF_MONTH, 1);
		rows.get(1).moveElements(1);
		for (Button b : buttons) {
			if (b.getText().toString().equals("OK")) {
				b.performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		String expected = String.format("%tb %te, %tY", picked, picked, picked);
		assertTrue(start.getText().toString(), start.getText().toString().startsWith(expected + " "));
		assertTrue(start.getText().toString().matches(".* \\d{1,2}:(00|15|30|45) (AM|PM)"));
		assertTrue(!slider.isShowing());
	}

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
