/*
 * Drives the instructor home, guest home, login, guest test, about-us and footer screens through
 * Robolectric. Each test clicks buttons and checks which activity each click starts and with which
 * extras. Logged-in cases first save userid and usertype in the default shared preferences, since
 * the screens read the saved login from there. The about-us test unwraps a chooser to reach the
 * mail intent inside it. The back test builds two homes in turn to tell the first press from a
 * later one.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Instructor home, guest home, about us, footer and quitting (issue 4). */
public class AccountsHomesTest extends StandInTest {

	/** Clicks a view and returns the class name of the screen it opened. */
	static String open(Activity from, int id) {
		// The click queues the started intent on the activity's shadow instead of opening a real
		// screen.
		from.findViewById(id).performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each call to open
		// reads the screen of its own click, not one left by an earlier click.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static void saveInstructorLogin() {
		// commit writes synchronously, so a screen built right after this call already reads
		// userid 7 and usertype instructor.
		AccountsTest.prefs().edit().putString("userid", "7").putString("usertype", "instructor").commit();
	}

	@Test
	public void instructorHomeButtons() {
		saveInstructorLogin();
		// as Login opens it after a login
		instructorhome home = Robolectric.buildActivity(instructorhome.class,
				new Intent().putExtra("userid", "7")).setup().get();
		// The extra and the saved preference both hold 7, so the userid check below passes
		// whichever one the home takes.
		home.findViewById(R.id.myclasses).performClick();
		Intent classes = shadowOf(home).getNextStartedActivity();
		assertEquals(InstructorsClasses.class.getName(), classes.getComponent().getClassName());
		assertEquals("7", classes.getStringExtra("userid"));
		assertEquals(Instruct_msgboard.class.getName(), open(home, R.id.messages));

		// Log out must open the role chooser and empty the saved userid, which then reads back as
		// the empty default.
		assertEquals(InstructorOrStudent.class.getName(), open(home, R.id.logout));
		assertEquals("", AccountsTest.prefs().getString("userid", ""));
	}

	@Test
	public void guestHomeButtons() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals(NewHome.class.getName(), open(login, R.id.back));

		NewHome guest = Robolectric.buildActivity(NewHome.class).setup().get();
		assertEquals(Login.class.getName(), open(guest, R.id.login));
		assertEquals(testguest.class.getName(), open(guest, R.id.taketest));
		// the footer's dashboard button of someone not logged in
		assertEquals(NewHome.class.getName(), open(guest, R.id.btn__login));

		testguest test = Robolectric.buildActivity(testguest.class).setup().get();
		assertEquals(NewHome.class.getName(), open(test, R.id.cancel));
		assertEquals(NewHome.class.getName(), open(test, R.id.back));
	}

	@Test
	public void aboutUsPageAndMailChooser() {
		Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.tv1)).getText().length() > 0);
		about.findViewById(R.id.tv7).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
	}

	@Test
	public void footerOpensTheScreensOfTheSavedLogin() {
		saveInstructorLogin();
		// No extras are passed, so the home falls back to the saved userid 7. The footer's
		// dashboard button then leads to the instructor's classes rather than the guest home.
		instructorhome home = Robolectric.buildActivity(instructorhome.class).setup().get();
		assertEquals(Aboutus.class.getName(), open(home, R.id.btn__abt));
		assertEquals(InstructorsClasses.class.getName(), open(home, R.id.btn__login));
		assertEquals(instructorhome.class.getName(), open(home, R.id.btn__home));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletDashboardHandsTheStudentTypeToTheTest() {
		// The sw600dp qualifier makes Robolectric load tablet resources. With a saved student
		// login, the dashboard button must open taketest with ltype student.
		AccountsTest.prefs().edit().putString("userid", "student").putString("usertype", "student").commit();
		Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
		about.findViewById(R.id.btn__login).performClick();
		Intent test = shadowOf(about).getNextStartedActivity();
		assertEquals(taketest.class.getName(), test.getComponent().getClassName());
		assertEquals("student", test.getStringExtra("ltype"));
	}

	@Test
	public void backFinishesThenShowsTheQuitPopup() {
		// The two homes are built in order. The first back press must finish its screen, and the
		// second home's press must show the quit dialog with its qtText view.
		instructorhome first = Robolectric.buildActivity(instructorhome.class).setup().get();
		first.onBackPressed();
		assertTrue(first.isFinishing());

		instructorhome second = Robolectric.buildActivity(instructorhome.class).setup().get();
		second.onBackPressed();
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		assertTrue(quit.findViewById(R.id.qtText) != null);
	}
}
