/*
 * Exercises start-up routing, sign up, profile edit, log in and password reset through the real
 * screens, with requests going to Utility.urlpath. Users are made either through the screens or
 * directly by registerUser, which posts the register form itself and reads the new userid from the
 * JSON reply. Results are checked on screen (started intents, toasts, dialogs), in the server's
 * stored user records found by user(email), and in the default shared preferences. Two tests point
 * Utility.urlpath at an unreachable loopback port to check that a failed request opens nothing.
 */
package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.mydrivinginstructors.MDIFree.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, sign up, profile edit and log in (issue 4), through the real screens against the stand-in. */
public class AccountsTest extends StandInTest {

	/**
	 * Only ever incremented. Together with nanoTime in newEmail, it keeps every address distinct.
	 */
	private static int counter;

	/** A fresh address for each user, as the stand-in keeps its users between tests. */
	static String newEmail() {
		// The pre-increment makes the first call give acct1 and the third acct3, each followed by
		// the current nanoTime, for example acct3_<nanos>@school.example.
		return "acct" + (++counter) + "_" + System.nanoTime() + "@school.example";
	}

	/** Makes a user through the stand-in's own register action; returns its userid. */
	static String registerUser(String name, String email, String password, String usertype) throws Exception {
		// URLEncoder turns spaces into + and @ into %40, so "Ann Teacher" is sent as Ann+Teacher.
		// The school is written already encoded as Town+School.
		String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")
				+ "&password=" + URLEncoder.encode(password, "UTF-8") + "&school=Town+School&usertype=" + usertype;
		// Appending the action name works because urlpath ends with action=, as the unreachable
		// address used in these tests shows.
		HttpURLConnection c = (HttpURLConnection) new URL(Utility.urlpath + "register").openConnection();
		// Allowing output lets the request carry a body, which makes HttpURLConnection send it as
		// a POST.
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		// getInputStream throws on an HTTP error status, so a rejected registration fails the test
		// here instead of returning a userid.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(reply);
		}
		// The reply is read as {"Users":{"data":[{"userid":...}]}}. The userid of the first data
		// entry is returned as a string.
		return new JSONObject(reply.toString("UTF-8")).getJSONObject("Users").getJSONArray("data")
				.getJSONObject(0).getString("userid");
	}

	static SharedPreferences prefs() {
		// The same default preferences file the screens are checked against: the saved login
		// (userid, usertype) and the profile fields.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Walks the server's user records and compares emails case-insensitively. It returns null when
	 * no record matches.
	 */
	static Map<String, String> user(String email) {
		for (Map<String, String> u : server.records("user")) {
			if (email.equalsIgnoreCase(u.get("email"))) {
				return u;
			}
		}
		return null;
	}

	static void type(Object root, int id, String text) {
		// Activity and Dialog share no type that declares findViewById, so each branch casts
		// separately. A root of any other type ends in a ClassCastException.
		EditText field = root instanceof Activity ? (EditText) ((Activity) root).findViewById(id)
				: (EditText) ((Dialog) root).findViewById(id);
		field.setText(text);
	}

	/** (StartTest covers the start with nobody logged in.) */
	@Test
	public void startOpensTheHomeOfTheSavedLogin() {
		prefs().edit().putString("userid", "5").putString("usertype", "instructor").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// idleFor runs the main-looper tasks due within the next three seconds, so a delayed
		// hand-off from the splash has run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(instructorhome.class.getName(), next.getComponent().getClassName());
		assertEquals("instructor", next.getStringExtra("ltype"));
	}

	@Test
	public void signUpFromTheInstructorDialogThenTakenEmail() throws Exception {
		InstructorOrStudent chooser = Robolectric.buildActivity(InstructorOrStudent.class,
				new Intent().putExtra("ltype", "")).setup().get();
		chooser.findViewById(R.id.instructor).performClick();
		// The instructor button shows a dialog, and that dialog's register button starts Register.
		// The intent it starts is reused below, so the form is built with the same extras.
		ShadowDialog.getLatestDialog().findViewById(R.id.register).performClick();
		Intent open = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Register.class.getName(), open.getComponent().getClassName());

		String email = newEmail();
		Register register = Robolectric.buildActivity(Register.class, open).setup().get();
		type(register, R.id.name, "Ann Teacher");
		type(register, R.id.email, email);
		type(register, R.id.password, "secret1");
		type(register, R.id.school, "Town School");
		register.findViewById(R.id.submit).performClick();
		// The form finishes once the server accepts the user, so by then the success toast is the
		// latest one.
		waitUntil(register::isFinishing);
		assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("instructor", user(email).get("usertype"));

		// The same email is used again, with a new name. The form must stay open and the stored
		// record must keep "Ann Teacher", so the duplicate is not written over the first user.
		Register again = Robolectric.buildActivity(Register.class, open).setup().get();
		type(again, R.id.name, "Bob Other");
		type(again, R.id.email, email);
		type(again, R.id.password, "secret2");
		again.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Email already exists".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		assertEquals("Ann Teacher", user(email).get("name"));
	}

	@Test
	public void editProfileUpdatesServerAndPreferences() throws Exception {
		String email = newEmail();
		String userid = registerUser("Sam Student", email, "pw", "student");
		// The preferences are filled as a logged-in student's would be, because the edit form is
		// expected to prefill name and email from them, as the asserts after it check.
		prefs().edit().putString("userid", userid).putString("usertype", "student").putString("name", "Sam Student")
				.putString("email", email).putString("school", "Town School").commit();

		// the extras Studenthomepage's Edit Profile puts
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), Register.class).putExtra("edittype", "edit")
				.putExtra("type", "update").putExtra("ltype", "student");
		Register register = Robolectric.buildActivity(Register.class, edit).setup().get();
		assertEquals("Sam Student", ((EditText) register.findViewById(R.id.name)).getText().toString());
		assertEquals(email, ((EditText) register.findViewById(R.id.email)).getText().toString());
		type(register, R.id.name, "Samuel Student");
		type(register, R.id.school, "City School");
		register.findViewById(R.id.submit).performClick();
		// The new name and school must appear both in the preferences and on the server record.
		// The record keeps the same userid and usertype student, so this is an update, not a
		// second user.
		waitUntil(register::isFinishing);

		assertEquals("Samuel Student", prefs().getString("name", ""));
		assertEquals("City School", prefs().getString("school", ""));
		Map<String, String> u = user(email);
		assertEquals(userid, u.get("userid"));
		assertEquals("Samuel Student", u.get("name"));
		assertEquals("student", u.get("usertype"));
	}

	@Test
	public void instructorLogsInFromTheRoleChooserDialog() throws Exception {
		String email = newEmail();
		String userid = registerUser("Ivy Instructor", email, "pass1", "instructor");
		InstructorOrStudent chooser = Robolectric.buildActivity(InstructorOrStudent.class,
				new Intent().putExtra("ltype", "")).setup().get();
		chooser.findViewById(R.id.instructor).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		type(login, R.id.txtEmail, email);
		type(login, R.id.txtPassword, "pass1");
		login.findViewById(R.id.login).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
		// take it just below.
		waitUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);

		Intent home = shadowOf(chooser).getNextStartedActivity();
		assertEquals(instructorhome.class.getName(), home.getComponent().getClassName());
		// A successful login both passes the userid to the home screen and saves userid and
		// usertype in the preferences.
		assertEquals(userid, home.getStringExtra("userid"));
		assertEquals(userid, prefs().getString("userid", ""));
		assertEquals("instructor", prefs().getString("usertype", ""));

		// logging in again while the server can't be reached opens nothing
		Utility.urlpath = "http://127.0.0.1:1/x?action=";
		// With urlpath now on port 1 of loopback, the request cannot get through. The latest
		// dialog after the click is taken as the wait dialog, and once it hides, no screen must
		// have been started.
		login.findViewById(R.id.login).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil(() -> !wait.isShowing());
		assertNull(shadowOf(chooser).getNextStartedActivity());
	}

	@Test
	public void instructorLogsInFromTheLoginScreen() throws Exception {
		String email = newEmail();
		String userid = registerUser("Lee Instructor", email, "pass2", "instructor");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.txtEmail, email);
		type(login, R.id.txtPassword, "pass2");
		// The name from the server reply is saved too, checked below as "Lee Instructor".
		login.findViewById(R.id.login).performClick();
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(instructorhome.class.getName(), home.getComponent().getClassName());
		assertEquals(userid, home.getStringExtra("userid"));
		assertEquals("Lee Instructor", prefs().getString("name", ""));
	}

	@Test
	public void wrongPasswordShowsAuthenticationFailed() throws Exception {
		String email = newEmail();
		registerUser("Pat Instructor", email, "right", "instructor");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.txtEmail, email);
		type(login, R.id.txtPassword, "wrong");
		login.findViewById(R.id.login).performClick();
		// A rejected password shows the toast, starts no screen and leaves userid at its empty
		// default.
		waitUntil(() -> "Authentication Failed".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", prefs().getString("userid", ""));
	}

	@Test
	public void forgotPasswordKnownAndUnknownEmail() throws Exception {
		String email = newEmail();
		registerUser("Kim Instructor", email, "pw", "instructor");

		// role chooser: known address, then the login dialog still closes
		InstructorOrStudent chooser = Robolectric.buildActivity(InstructorOrStudent.class,
				new Intent().putExtra("ltype", "")).setup().get();
		chooser.findViewById(R.id.instructor).performClick();
		Dialog loginDialog = ShadowDialog.getLatestDialog();
		// The forgot dialog opens on top of the login dialog. After a known address is submitted,
		// the server record counts one reset request, and the login dialog's close button must
		// still dismiss it.
		loginDialog.findViewById(R.id.forgot).performClick();
		Dialog forgot = ShadowDialog.getLatestDialog();
		type(forgot, R.id.email, email);
		forgot.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Email successfully sent pls check".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", user(email).get("resetrequests"));
		loginDialog.findViewById(R.id.close).performClick();
		assertFalse(loginDialog.isShowing());

		// Login screen: unknown address
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.forgot).performClick();
		Dialog forgot2 = ShadowDialog.getLatestDialog();
		// Prefixing nobody_ gives an address that was never registered, so the server must report
		// that it does not exist.
		type(forgot2, R.id.email, "nobody_" + email);
		forgot2.findViewById(R.id.submit).performClick();
		waitUntil(() -> "Please check,email not exist".equals(ShadowToast.getTextOfLatestToast()));
	}
}
