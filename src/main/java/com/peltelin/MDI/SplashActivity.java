package com.peltelin.MDI;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.mydrivinginstructors.MDIFree.R;

/**
 * Entry screen that waits a fixed delay, then opens the home screen matching the saved login.
 */
public class SplashActivity extends Activity {

	// Splash screen timer
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	Configuration configuration;
	SharedPreferences preferences;
	private String userid, usertype = "";
	private final Handler handler = new Handler();

	public static int getAPILevel() {
		return android.os.Build.VERSION.SDK_INT;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configuration = getResources().getConfiguration();
		setContentView(R.layout.newsplash);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		userid = preferences.getString("userid", "");
		usertype = preferences.getString("usertype", "");

	}

	@Override
	protected void onResume() {
		// The delay is posted on every resume and removed on pause, so only one navigation is ever
		// queued, and none after the user has left.
		super.onResume();
		// Handler to load next activity after timer
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Open the home screen that matches the saved user type
				Intent mainIntent;
				// finish() runs first so the splash is removed from the back stack whatever
				// happens next.
				finish();
				if (!userid.equals("")) {
					if (usertype.equals("student")) {
						mainIntent = new Intent(SplashActivity.this,
								Studenthomepage.class);
						mainIntent.putExtra("ltype", "student");

					} else if (usertype.equals("instructor")) {
						mainIntent = new Intent(SplashActivity.this,
								instructorhome.class);
						mainIntent.putExtra("ltype", "instructor");

					} else if (usertype.equals("parent")) {

						mainIntent = new Intent(SplashActivity.this,
								Parenthomepage.class);
						mainIntent.putExtra("ltype", "parent");

					} else {
						// A saved user id with an unknown type opens nothing; the activity is
						// already finished, so the app just closes.
						return;
					}

				} else {
					// No saved user id means not logged in, so the user is sent to choose a role.
					mainIntent = new Intent(SplashActivity.this,
							InstructorOrStudent.class);
					mainIntent.putExtra("ltype", "");
				}
				startActivity(mainIntent);
			}
		}, SPLASH_DISPLAY_LENGTH);

	}

	@Override
	protected void onPause() {
		handler.removeCallbacksAndMessages(null);
		super.onPause();
	}
}
