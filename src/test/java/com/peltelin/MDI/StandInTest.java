package com.peltelin.MDI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import webservice.WebServiceStandIn;

/** Base of the jobs' tests: the web-service stand-in in this process, and Utility.urlpath pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	/**
	 * Static: a single server is started on the first test and shared by all later ones.
	 */
	protected static WebServiceStandIn server;

	/**
	 * Also readies the phone: Robolectric's default networks have no type name, which haveNetworkConnection() reads,
	 * so they are named as a phone names them; the permissions SetupAds() asks for are granted, so no permission
	 * screen is started.
	 */
	@Before
	public void pointAppAtStandIn() throws Exception {
		if (server == null) {
			// Port 0 lets the server take a free port, which port() reports.
			server = WebServiceStandIn.start(0);
		}
		// Reset before every test, because tests point urlpath at addresses that never answer.
		Utility.urlpath = "http://127.0.0.1:" + server.port() + "/webservices_new/webservices_3/index.php?action=";
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
				Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo ni : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	/** Lets AsyncTasks and the main looper run until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Deadline of 10000 ms. When it passes, the test fails with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs the main-looper work posted so far, such as AsyncTask results, before the
			// condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Gives background threads time to progress between checks.
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached in 10 s");
	}

	/** Posts a form to an action of the stand-in, as the app does, and returns its reply. */
	protected static JSONObject post(String action, String... pairs) throws Exception {
		StringBuilder body = new StringBuilder();
		// The pairs go name, value. An odd count throws on pairs[i + 1].
		for (int i = 0; i < pairs.length; i += 2) {
			// Puts "&" between pairs and none before the first.
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(Utility.urlpath + action).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// The reply must be a JSON object. An error status makes getInputStream throw.
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** Registers an instructor with a class of one group, and returns {userid, groupid, classid}. */
	protected static String[] instructor(String email, String name) throws Exception {
		String userid = post("register", "name", name, "email", email, "password", "pw", "school", "Town School",
				"usertype", "instructor").getJSONObject("Users").getJSONArray("data").getJSONObject(0).getString("userid");
		post("addclass", "school", "Town School", "classdate", "Mar 05, 2024", "time", "", "location", "Main Street",
				"userid", userid, "groupname[0]", "Morning Group", "groupdate[0]", "Mar \n5, 2024 7:30 PM");
		// The group is found by the instructor's userid, and the first match is returned.
		for (Map<String, String> g : server.records("group")) {
			if (g.get("userid").equals(userid)) {
				return new String[] { userid, g.get("groupid"), g.get("classid") };
			}
		}
		throw new AssertionError("no group");
	}

	/** Adds a student to the instructor's group, and returns the student's {studentid, code}. */
	protected static String[] newStudent(String[] instructor, String name) throws Exception {
		JSONObject data = post("addstudent", "studentname", name, "userid", instructor[0], "classid", instructor[2],
				"groupid", instructor[1]).getJSONObject("Students").getJSONArray("data").getJSONObject(0);
		// identityname is the student code used across the tests.
		return new String[] { data.getString("studentid"), data.getString("identityname") };
	}

	/** Waits for the activity to start the next screen and returns that Intent. */
	protected static Intent intentOf(Activity from) throws Exception {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the Intent, so a later call sees the following one.
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits for the next screen, checks its class and builds it. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
		Intent intent = intentOf(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
