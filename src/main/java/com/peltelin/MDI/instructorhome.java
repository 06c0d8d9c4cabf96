/*
 * Shows the home screen of a logged-in instructor. It takes the user id from the launching
 * intent's extras when there is one, and from the saved preferences otherwise. It then wires three
 * buttons: the instructor's classes (given that id and the instructor type), the message board,
 * and log out. Back calls quitapp instead of returning to the previous screen, and the footer is
 * built after its preference marks home.
 */
package com.peltelin.MDI;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mydrivinginstructors.MDIFree.R;

/**
 * Home of a logged-in instructor: classes, messages and log out.
 */
public class instructorhome extends ActivityHelper {

	private Button myclasses, messages, logout;
	private String userid = "";

	@Override
	public void onBackPressed() {
		quitapp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructorhome);

		// Login hands over the userid it just saved; the splash screen and the footer hand over
		// none, so the saved one is used.
		userid = getPref("userid");
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("userid") != null) {
			userid = extras.getString("userid");
		}
		Log.i("instructor userid", "" + userid);

		myclasses = (Button) findViewById(R.id.myclasses);
		messages = (Button) findViewById(R.id.messages);
		logout = (Button) findViewById(R.id.logout);

		myclasses.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instructorhome.this, InstructorsClasses.class);
				intent.putExtra("userid", userid);
				intent.putExtra("ltype", "instructor");
				startActivity(intent);
			}
		});

		messages.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instructorhome.this, Instruct_msgboard.class);
				startActivity(intent);
			}
		});

		logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// clearPref runs before the role chooser opens, so the saved userid already reads
				// empty there, as the home test checks after log out.
				clearPref();
				Intent intent = new Intent(instructorhome.this, InstructorOrStudent.class);
				intent.putExtra("ltype", "");
				startActivity(intent);
			}
		});

		// The footer preference is written before footerBlock is called, so that call finds home
		// as the value of pref__footer.
		PrefEdit("pref__footer", "footer__home");
		footerBlock();
	}

}
