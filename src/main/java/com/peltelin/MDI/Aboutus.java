/*
 * Shows an about screen. It reads an optional ltype extra, inflates the abtus layout and gives the
 * header and five text rows a bold face built from a bundled font. A tap on the email row opens a
 * send-text chooser addressed to a fixed contact.
 */
package com.peltelin.MDI;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

public class Aboutus extends ActivityHelper{

	private Typeface tf, tf1, tf2;
	private TextView header, tv1, tv2, tv3, tv4, tv5;
	private Button back;
	Configuration config;
	TextView email;
	String ltype="";
	private String visitURL="http://www.academy.example/";

	@Override
	public void onBackPressed() {
		// Back goes to quitapp without calling super, so the default finish does not run here.
		this.quitapp();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();

		Bundle data = getIntent().getExtras();
		// Without extras, ltype keeps its empty default.
		if(data!=null)
			ltype = data.getString("ltype");

		setContentView(R.layout.abtus);

		tf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Regular.otf");
		// The bold style is derived from the one asset font loaded above, so the file is read once
		// for all six views.
		Typeface tf1=Typeface.create(tf, Typeface.BOLD);

		header =(TextView)findViewById(R.id.headertitle);
		header.setTypeface(tf1);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(tf1);

		tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setTypeface(tf1);

		tv3 = (TextView) findViewById(R.id.tv3);
		tv3.setTypeface(tf1);
		
		tv4 = (TextView) findViewById(R.id.tv4);
		tv4.setTypeface(tf1);
		
		tv5 = (TextView) findViewById(R.id.tv5);
		tv5.setTypeface(tf1);
		back = (Button) findViewById(R.id.back);
		// The button is hidden, so its finish listener only runs if the view is made visible
		// again.
		back.setVisibility(View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		email = (TextView) findViewById(R.id.tv7);
		email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_SEND with text/plain in a chooser lets the user pick any app that sends
				// text; EXTRA_EMAIL takes an array of recipients.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@company.example"});
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Example Company"); 
				startActivity(Intent.createChooser(intent, "Send mail..."));
			}
		});
		footerBlock();
		}
	 }
