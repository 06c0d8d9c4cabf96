/*
 * Runs the app's start once: builds SplashActivity against the WebServiceStandIn, moves the main
 * looper's clock past the splash timer, builds whatever screen the splash started with that
 * Intent, and prints that screen's visible texts depth first.
 */
package com.peltelin.MDI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (the README's start command, left out of the default test run): the web-service stand-in,
 * then SplashActivity under Robolectric, its 3 s timer, and the screen it reaches with its visible texts.
 */
public class StartApp extends StandInTest {

	@Test
	public void start() {
		System.out.println("Web service stand-in: " + Utility.urlpath);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances Robolectric's looper clock by 3 s, so the splash timer fires without any real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("SplashActivity opened " + next.getComponent().getClassName());
		// The next screen is built with the Intent the splash gave it, so it sees the same extras.
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		printTexts(screen.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			// The component's class name is loaded by name; a class missing from the test
			// classpath stops the run.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void printTexts(View view) {
		// A hidden view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
