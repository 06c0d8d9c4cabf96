/*
 * Offers two buttons that open either the report or the drive log for the student named in the
 * launch extras. The code, name and group come from the extras and the student id from the
 * preferences, and both buttons pass them on with the user type student.
 */
package com.peltelin.MDI;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.mydrivinginstructors.MDIFree.R;

/**
 * Dashboard of someone who entered a student code without logging in: the student's report or
 * the student's drive log on the server.
 */
public class ReportorDriveTime extends ActivityHelper {
	private Button viewreport, drivetime;
	String studentCode, studentName, studentGroupName, studentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reportordrivetime);

		viewreport = (Button) findViewById(R.id.viewreport);
		drivetime = (Button) findViewById(R.id.drivetime);

		// Read from the preferences, not the extras, so it is the id last saved under studentid.
		studentId = getPref("studentid");

		Bundle b = getIntent().getExtras();
		// Without extras the code, name and group stay null and are passed on as null.
		if (b != null) {
			studentCode = b.getString("studentcode");
			studentName = b.getString("studentname");
			studentGroupName = b.getString("studentgroupname");
			Log.i("student code is", "" + studentCode);
		}

		viewreport.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				Intent intentvalue = new Intent(ReportorDriveTime.this, Samplecode1.class);
				intentvalue.putExtra("studentid", studentId);
				intentvalue.putExtra("stucode", studentCode);
				intentvalue.putExtra("studentname", studentName);
				intentvalue.putExtra("groupname", studentGroupName);
				intentvalue.putExtra("type", "search");
				intentvalue.putExtra("ltype", "student");
				startActivity(intentvalue);
			}
		});

		drivetime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				Intent intentvalue = new Intent(ReportorDriveTime.this, StudentDriveLog.class);
				intentvalue.putExtra("studentcode", studentCode);
				intentvalue.putExtra("usertype", "student");
				startActivity(intentvalue);
			}
		});

		footerBlock();
	}
}
