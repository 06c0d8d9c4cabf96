/*
 * Sets up the entry screen: it inflates the layout, wires one button to start Login and the other
 * to start testguest, and adds the shared footer. No data is loaded here.
 */
package com.peltelin.MDI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mydrivinginstructors.MDIFree.R;

/**
 * Home of someone not logged in: log in or take the road test as a guest.
 */
public class NewHome extends ActivityHelper {

	private Button login, taketest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhome);

		login = (Button) findViewById(R.id.login);
		taketest = (Button) findViewById(R.id.taketest);

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This screen is not finished, so pressing Back from Login returns here.
				Intent intent = new Intent(NewHome.this, Login.class);
				startActivity(intent);
			}
		});

		taketest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewHome.this, testguest.class);
				startActivity(intent);
			}
		});

		footerBlock();
	}

}
