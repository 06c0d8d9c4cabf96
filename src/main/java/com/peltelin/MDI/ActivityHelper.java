/*
 * Base activity that other screens extend to share preference, ad, footer and quit helpers.
 * onCreate loads the default shared preferences into pref and caches five login and navigation
 * strings, and the footer, quit and preference helpers then read and write through them. The
 * banner ad loads only after three runtime permissions are granted: SetupAds either loads it at
 * once or asks for them, and onRequestPermissionsResult loads it once all three are granted.
 * footerBlock draws a three-button footer from the stored "pref__footer" choice and wires each
 * button to save a new choice and start a screen picked by user type. onCreate must run before any
 * pref helper, and the current content view must hold the footer buttons and ad view before
 * footerBlock or SetupAds is called.
 */
package com.peltelin.MDI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mydrivinginstructors.MDIFree.R;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

public abstract class ActivityHelper extends Activity {
	/**
	 * Last destination built by a footer click; each click overwrites it before starting it.
	 */
	public Intent intent;
	public Button back__btn;
	/**
	 * Default shared preferences, set in onCreate and again by clearPref; every get and put helper
	 * goes through it, so calling them before onCreate throws NullPointerException.
	 */
	SharedPreferences pref;
	/**
	 * Device configuration captured in onCreate; footerBlock reads its smallest screen width.
	 */
	Configuration configuration;
	/**
	 * Banner found by id when an ad is loaded; it stays null until then, which is why the
	 * lifecycle overrides check it first.
	 */
	AdView adView;
	public Resources resource;
	protected ImageLoader imageLoader;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	/**
	 * Ties requestPermission to the matching case in onRequestPermissionsResult, so the two uses
	 * must stay equal.
	 */
	private static final int PERMISSION_REQUEST_CODE = 200;
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 1002;

	/**
	 * Read from preferences once in onCreate with "" as default, so footer clicks see the values
	 * from creation time and not later edits.
	 */
	private String userid, usertype, entrstudentcode, studentname, seletedgroupname;

	/**
	 * True only when read calendar, write calendar and write external storage are all granted; one
	 * missing permission makes SetupAds ask for all three again.
	 */
	private boolean checkPermission() {

		int read_calendar = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALENDAR);
		int write_storage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int write_calendar = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR);

		if (read_calendar == PackageManager.PERMISSION_GRANTED && write_storage == PackageManager.PERMISSION_GRANTED
				&& write_calendar == PackageManager.PERMISSION_GRANTED) {

			return true;

		} else {
			return false;
		}

	}

	/**
	 * This escapes the five characters that are special in XML and copies every other character
	 * unchanged, so "a<b" becomes "a&lt;b". An empty string returns an empty string.
	 */
	public static String forXML(String aText) {
		final StringBuilder result = new StringBuilder();
		// A null text throws NullPointerException here, since StringCharacterIterator rejects
		// null.
		final StringCharacterIterator iterator = new StringCharacterIterator(
				aText);
		char character = iterator.current();
		// The iterator returns DONE past the last character, and at once for an empty string,
		// which ends the loop.
		while (character != CharacterIterator.DONE) {
			if (character == '<') {
				result.append("&lt;");
			} else if (character == '>') {
				result.append("&gt;");
			} else if (character == '\"') {
				result.append("&quot;");
			} else if (character == '\'') {
				// The single quote uses the numeric reference rather than a named entity.
				result.append("&#039;");
			} else if (character == '&') {
				result.append("&amp;");
			} else {
				// the char is not a special one
				// add it to the result as is
				result.append(character);
			}
			character = iterator.next();
		}
		return result.toString();
	}

	/**
	 * Platform API level of the running device, for example 23 on Android 6.0.
	 */
	public static int getAPILevel() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isEmail(String email) {
		if (email == null) {
			return false;
		} else {
			return email.matches("^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4})");
		}
	}

	/**
	 * Asks for storage, write calendar and read calendar in this order; onRequestPermissionsResult
	 * reads grantResults by the same positions, so the array and those indexes must change
	 * together.
	 */
	private void requestPermission() {

		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMISSION_REQUEST_CODE);
	}

	/**
	 * Builds and shows an OK/Cancel dialog; Cancel has a null listener, so it only closes the
	 * dialog.
	 */
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(ActivityHelper.this)
				.setMessage(message)
				.setPositiveButton("OK", okListener)
				.setNegativeButton("Cancel", null)
				.create()
				.show();
	}

	/**
	 * Short toast on the application context, so it does not depend on this activity's window.
	 */
	public void DisplayToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stores one string and commits synchronously, so a getPref right after sees the new value;
	 * the footer clicks rely on this when they read "pref__footer" back.
	 */
	public void PrefEdit(String key, String val) {
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putString(key, val);
		prefsPrivateEditor.commit();
	}

	/**
	 * Integer form of PrefEdit; quitapp reads the count back straight after this commit.
	 */
	public void PrefIntEdit(String key, int val) {
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putInt(key, val);
		prefsPrivateEditor.commit();
	}

	/**
	 * Loads the banner only when checkPermission passes; otherwise it starts the permission
	 * request, and the load happens later in onRequestPermissionsResult if all three are granted.
	 */
	public void SetupAds() {
		if(!checkPermission()){

			requestPermission();

		}else {

			// The current layout must contain R.id.adView, or loadAd is called on null.
			adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Shows an untitled dialog from quit_popup at full screen width; a tap outside closes it the
	 * same way the cancel button does.
	 */
	public void ShowQuitPopup() {

		final Dialog dialog = new Dialog(ActivityHelper.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quit_popup);
		dialog.setCanceledOnTouchOutside(true);
		// ColorDrawable(0) is fully transparent, which removes the default dialog window
		// background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();

		// Stretch the popup to the full screen width
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The width is set after show(), and the current attributes are copied first so only the
		// width changes.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		TextView qtText = (TextView) dialog.findViewById(R.id.qtText);
		Button okBtn = (Button) dialog.findViewById(R.id.yesBtn);
		Button cancelBtn = (Button) dialog.findViewById(R.id.mainBtn);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Brings up the home screen before killing the process, so the user lands on the
				// launcher and not on an earlier screen of this app.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Uppercases only the first character in the default locale and keeps the rest, so "driving"
	 * becomes "Driving"; an empty string is returned as is and null throws.
	 */
	public String StartUpperCase(String src) {
		if (src.equals(""))
			return src;
		String result = src.substring(0, 1).toUpperCase(Locale.getDefault());
		result += src.substring(1);
		return result;
	}

	/**
	 * Reassigns pref, then wipes every key in it, including userid and "pref__footer"; the strings
	 * cached in onCreate keep their old values.
	 */
	public void clearPref() {
		pref = PreferenceManager.getDefaultSharedPreferences((getApplicationContext()));
		SharedPreferences.Editor editor = pref.edit();
		editor.clear().commit();
	}

	/**
	 * Resets the stored quit count to 0, so the next quitapp counts from 1.
	 */
	public void clearQuitCount() {
		SharedPreferences.Editor prefsPrivateEditor = pref.edit();
		prefsPrivateEditor.putInt("quitcnt", 0);
		prefsPrivateEditor.commit();
	}

	/**
	 * Nothing is shown while no ad has been made or it has not finished loading.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Set by footerBlock from the smallest screen width; the click listeners read it when a button
	 * is tapped.
	 */
	boolean isTablet;

	@SuppressLint("NewApi")
	public void footerBlock() {

		// A smallest width of 600dp or more selects the "_tab" drawables: a phone at 360dp gets
		// the plain icons and a device at 600dp gets the tablet ones.
		if (configuration.smallestScreenWidthDp >= 600) {
			isTablet = true;
		} else {
			isTablet = false;
		}

		// These three ids must exist in the current layout, or the calls below act on null.
		final Button homebtn = (Button) findViewById(R.id.btn__home);
		final Button aboutbtn = (Button) findViewById(R.id.btn__abt);
		final Button loginbtn = (Button) findViewById(R.id.btn__login);

		// The stored choice decides which button gets the "select" icon and red text; an empty or
		// unknown value falls through to the last branch.
		if (getPref("pref__footer").equals("footer__home")) {
			if (!isTablet) {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard, 0, 0);
				// setHeight and setWidth take pixels, so 60 is a raw pixel size whatever the
				// screen density.
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect, 0, 0);
			} else {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard_tab, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus_tab, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect_tab, 0, 0);
			}

			homebtn.setHeight(60);
			homebtn.setWidth(60);
			// The highlight colour used by every branch in this method for the selected button.
			homebtn.setTextColor(Color.parseColor("#ED2C2F"));

		} else if (getPref("pref__footer").equals("footer__aboutus")) {
			if (!isTablet) {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutusselect, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				aboutbtn.setTextColor(Color.parseColor("#ED2C2F"));
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome, 0, 0);
				homebtn.setHeight(60);
				homebtn.setWidth(60);
			} else {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard_tab, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutusselect_tab, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				aboutbtn.setTextColor(Color.parseColor("#ED2C2F"));
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome_tab, 0, 0);
				homebtn.setHeight(60);
				homebtn.setWidth(60);
			}

		} else if (getPref("pref__footer").equals("footer__login")) {
			if (!isTablet) {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboardselect, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				loginbtn.setTextColor(Color.parseColor("#ED2C2F"));
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome, 0, 0);
			} else {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboardselect_tab, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				loginbtn.setTextColor(Color.parseColor("#ED2C2F"));
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus_tab, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome_tab, 0, 0);
			}

			homebtn.setHeight(60);
			homebtn.setWidth(60);
		} else {
			// No footer selected yet: highlight home
			if (!isTablet) {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect, 0, 0);
			} else {
				loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard_tab, 0, 0);
				loginbtn.setHeight(60);
				loginbtn.setWidth(60);
				aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus_tab, 0, 0);
				aboutbtn.setHeight(60);
				aboutbtn.setWidth(60);
				homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect_tab, 0, 0);
			}

			homebtn.setHeight(60);
			homebtn.setWidth(60);
			homebtn.setTextColor(Color.parseColor("#ED2C2F"));
		}
		// Each footer click first checks connectivity; when offline it shows the no-internet
		// dialog and leaves the footer and stored choice unchanged.
		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!haveNetworkConnection()) {
					noInternet().show();
					return;
				}
				if (isTablet) {
					PrefEdit("pref__footer", "footer__home");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard_tab, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus_tab, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);
					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect_tab, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);
					homebtn.setTextColor(Color.parseColor("#ED2C2F"));

					// A logged-in user goes to the home page for their usertype; a usertype other
					// than the three leaves intent as it was. Without a userid the chooser screen
					// opens.
					if (!userid.equals("")) {
						if (usertype.equals("student"))
							intent = new Intent(getApplicationContext(), Studenthomepage.class);
						else if (usertype.equals("instructor"))
							intent = new Intent(getApplicationContext(), instructorhome.class);
						else if (usertype.equals("parent"))
							intent = new Intent(getApplicationContext(), Parenthomepage.class);
					} else {
						intent = new Intent(getApplicationContext(), InstructorOrStudent.class);
					}
					// Reads back the value PrefEdit has just committed, so the screen starts only
					// when that write went through.
					if (getPref("pref__footer").equals("footer__home")) {
						startActivity(intent);
					}
				} else if (isTablet) {

				} else {
					// Same steps as the tablet branch, with the phone drawables.
					PrefEdit("pref__footer", "footer__home");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);
					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhomeselect, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);
					homebtn.setTextColor(Color.parseColor("#ED2C2F"));
					if (!userid.equals("")) {
						if (usertype.equals("student"))
							intent = new Intent(getApplicationContext(),
									Studenthomepage.class);
						else if (usertype.equals("instructor"))
							intent = new Intent(getApplicationContext(),
									instructorhome.class);
						else if (usertype.equals("parent"))
							intent = new Intent(getApplicationContext(),
									Parenthomepage.class);
					} else
						intent = new Intent(getApplicationContext(),
								InstructorOrStudent.class);

					if (getPref("pref__footer").equals("footer__home")) {
						startActivity(intent);
					}
				}
			}
		});

		aboutbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!haveNetworkConnection()) {
					noInternet().show();
					return;
				}
				if (isTablet) {
					PrefEdit("pref__footer", "footer__aboutus");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard_tab, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutusselect_tab, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);
					aboutbtn.setTextColor(Color.parseColor("#ED2C2F"));
					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome_tab, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);

					// About opens the same screen for every user type.
					intent = new Intent(getApplicationContext(), Aboutus.class);
					if (getPref("pref__footer").equals("footer__aboutus")) {
						startActivity(intent);
					}
				} else if (isTablet) {

				} else {
					PrefEdit("pref__footer", "footer__aboutus");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboard, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutusselect, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);
					aboutbtn.setTextColor(Color.parseColor("#ED2C2F"));
					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);

					intent = new Intent(getApplicationContext(), Aboutus.class);
					if (getPref("pref__footer").equals("footer__aboutus")) {
						startActivity(intent);
					}
				}
			}
		});

		loginbtn.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				if (!haveNetworkConnection()) {
					noInternet().show();
					return;
				}
				if (isTablet) {
					PrefEdit("pref__footer", "footer__login");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboardselect_tab, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					loginbtn.setTextColor(Color.parseColor("#ED2C2F"));
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus_tab, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);
					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome_tab, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);

					// For a logged-in user, students open taketest with ltype "student",
					// instructors their class list, and parents the parent home page.
					if (!userid.equals("")) {
						if (usertype.equals("student"))
							intent = new Intent(getApplicationContext(), taketest.class).putExtra("ltype", "student");
						else if (usertype.equals("instructor"))
							intent = new Intent(getApplicationContext(),InstructorsClasses.class);
						else if (usertype.equals("parent"))
							intent = new Intent(getApplicationContext(), Parenthomepage.class);
					} else {
						// Without a login, a stored student code, name and group that are all
						// non-empty open the report screen with those three as extras; otherwise
						// taketest opens with the cached usertype as ltype.
						if (!entrstudentcode.equals("") && !studentname.equals("") && !seletedgroupname.equals("")) {
							intent = new Intent(getApplicationContext(), ReportorDriveTime.class);

							intent.putExtra("studentcode", entrstudentcode);
							intent.putExtra("studentname", studentname);
							intent.putExtra("studentgroupname", seletedgroupname);
						} else {
							intent = new Intent(getApplicationContext(),taketest.class).putExtra("ltype", usertype);
						}
					}
					if (getPref("pref__footer").equals("footer__login")) {
						startActivity(intent);
					}
				} else if (isTablet) {

				} else {
					PrefEdit("pref__footer", "footer__login");
					loginbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newdashboardselect, 0, 0);
					loginbtn.setHeight(60);
					loginbtn.setWidth(60);
					loginbtn.setTextColor(Color.parseColor("#ED2C2F"));
					aboutbtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newaboutus, 0, 0);
					aboutbtn.setHeight(60);
					aboutbtn.setWidth(60);

					homebtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.newhome, 0, 0);
					homebtn.setHeight(60);
					homebtn.setWidth(60);

					// The phone branch differs from the tablet one: parents open taketest with
					// ltype "parent", and the fallback without a login and student data is
					// NewHome.
					if (!userid.equals("")) {

						if (usertype.equals("student")){
							intent = new Intent(getApplicationContext(),taketest.class);
							intent.putExtra("ltype","student");
						}
						else if (usertype.equals("instructor")){
							intent = new Intent(getApplicationContext(),InstructorsClasses.class);
						}
						else if (usertype.equals("parent")){
							intent = new Intent(getApplicationContext(),taketest.class);
							intent.putExtra("ltype","parent");
						}
					} else {
						if (!entrstudentcode.equals("") && !studentname.equals("") && !seletedgroupname.equals("")) {
							intent = new Intent(getApplicationContext(), ReportorDriveTime.class);

							intent.putExtra("studentcode", entrstudentcode);
							intent.putExtra("studentname", studentname);
							intent.putExtra("studentgroupname", seletedgroupname);
						} else {
							intent = new Intent(getApplicationContext(), NewHome.class);
						}
					}
					if (getPref("pref__footer").equals("footer__login")) {
						startActivity(intent);
					}
				}
			}
		});
	}

	public String getCalendarUriBase(Activity act) {

		String calendarUriBase = null;
		Uri calendars = Uri.parse("content://calendar/calendars");
		Cursor managedCursor = null;
		try {
			managedCursor = act.managedQuery(calendars, null, null, null, null);
		} catch (Exception e) {
		}
		if (managedCursor != null) {
			calendarUriBase = "content://calendar/";
		} else {
			calendars = Uri.parse("content://com.android.calendar/calendars");
			try {
				managedCursor = act.managedQuery(calendars, null, null, null, null);
			} catch (Exception e) {
			}
			if (managedCursor != null) {
				calendarUriBase = "content://com.android.calendar/";
			}

		}
		return calendarUriBase;
	}

	/**
	 * Returns 0 for a missing key, so the first quitapp reads 0 and stores 1.
	 */
	public int getIntPref(String key) {
		int value = pref.getInt(key, 0);
		return value;
	}

	/**
	 * Returns "" for a missing key, which footerBlock treats as no selection.
	 */
	public String getPref(String key) {
		String value = pref.getString(key, "");
		return value;
	}

	/**
	 * True if any Wi-Fi or mobile network reports connected; other network types are not counted,
	 * so a device using only them is treated as offline.
	 */
	public boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	/**
	 * Returns the dialog without showing it, so callers call show(); its Ok button only closes it.
	 */
	public android.app.AlertDialog noInternet() {
		return new android.app.AlertDialog.Builder(ActivityHelper.this).setTitle("Internet connection").setMessage("No Internet Connection").setIcon(R.drawable.alert)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is only printed, which can leave pref and the cached strings
		// unset for the helpers that follow.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.helper);

			// Read once here, so footerBlock sees the configuration from creation time.
			configuration = getResources().getConfiguration();
			pref = PreferenceManager.getDefaultSharedPreferences(this);
			userid = pref.getString("userid", "");
			usertype = pref.getString("usertype", "");
			entrstudentcode = pref.getString("entrstudentcode", "");
			studentname = pref.getString("studentname", "");
			seletedgroupname = pref.getString("seletedgroupname", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		System.gc(); // Ask the system to clean up memory
		Runtime.getRuntime().gc();

		if (adView != null) {
			// adView is null when no ad was loaded in this activity.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Forwards the lifecycle to the banner so it pauses while the activity is in the
		// background; onResume undoes this.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// grantResults is empty when the request was interrupted, and in that case nothing
				// happens.
				if (grantResults.length > 0) {

					// Indexes follow the order used in requestPermission: storage, write calendar,
					// read calendar.
					boolean write_storage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean write_calendar = grantResults[1] == PackageManager.PERMISSION_GRANTED;
					boolean read_calendar = grantResults[2] == PackageManager.PERMISSION_GRANTED;

					if (write_storage && write_calendar && read_calendar) {

						Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();

						// The same load as in SetupAds, done here once all three permissions are
						// granted.
						adView = (AdView) findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						adView.loadAd(adRequest);
					} else {

						Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access", Toast.LENGTH_LONG).show();

					}
				}

				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Counts calls in preferences, so the count carries across activities: it raises the count and
	 * reads it back, finishes on 1, and on 2 resets it to 0 and shows the quit popup. Example: the
	 * first call stores 1 and finishes; the next call stores 2, clears it to 0 and opens the
	 * popup.
	 */
	public void quitapp() {
		PrefIntEdit("quitcnt", getIntPref("quitcnt") + 1);
		int quitcount = getIntPref("quitcnt");
		if (quitcount == 1) {
			finish();
		} else if (quitcount == 2) {
			clearQuitCount();
			ShowQuitPopup();
		}
	}
}
