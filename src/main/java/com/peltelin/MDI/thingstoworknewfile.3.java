package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity where the instructor marks items by tapping text labels, then either moves to
 * Samplecode1 or submits through AddStudentProgress. Every label listener writes the same shared
 * fields (flag, idvalue, currentSelection), so click() only ever sees the most recently tapped
 * label.
 */
public class thingstoworknewfile extends ActivityHelper {
	private String studentcode,classname,groupname,studentid,studentname,userid,studentcode1;
	String classId="",location="",classDate="",groupId="";
	
    String ltype="";
	Button nextButton,submitButton;
	EditText additionNotesInput;
	/**
	 * idvalue holds the view id of the last tapped label. sectiontemp is forwarded unchanged to
	 * the next screen.
	 */
	private int idvalue,sectiontemp;
	private String url; 
	/**
	 * Ids of labels that start out selected. A tap on any label whose id is in this list always
	 * takes the deselect branch, whatever that label's own counter says.
	 */
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * true right after a label is switched to selectedColor, false right after one is switched
	 * back to the default blue. It describes only the last tap, not the overall state.
	 */
	private boolean flag=false;
	HashMap<String, List<String>> catSubcatMap;
	private ProgressDialog progressDialog;
	
	/**
	 * selectedColor goes to Color.parseColor, which throws IllegalArgumentException on null or
	 * unparseable text. It must therefore hold a valid colour string such as "#RRGGBB" before the
	 * first label moves to its selected state.
	 */
	String notesText2,currentSelection,selectedColor;
   TextView infoLabel62,infoLabel63,blindSpotsView,infoLabel65,awarenessView,
   infoLabel67,infoLabel68,handoverView,infoLabel70,infoLabel71, exitView,infoLabel73,
   hardView,infoLabel75,infoLabel76,infoLabel77,earlyView,infoLabel79,fastView,
   infoLabel81,infoLabel82,infoLabel83,infoLabel84,infoLabel85,infoLabel86,infoLabel87,infoLabel88,infoLabel89,
   infoLabel90,infoLabel91,infoLabel92,infoLabel93,infoLabel94,infoLabel95,infoLabel96,infoLabel97,infoLabel98,
   infoLabel99,infoLabel100,infoLabel101,infoLabel102,infoLabel103,infoLabel104,infoLabel105,infoLabel106,
   aggressiveView,cellAb,cellAc,cellAd,cellAe,cellAf,cellAg ;


	
	@SuppressLint("NewApi")
	private void mainactivity2() {
	

	
	// Copies the current session details into the Intent so that Samplecode1 can run without
	// looking them up again.
	nextButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(thingstoworknewfile.this,Samplecode1.class);
			i.putExtra("studentid", studentid);
    		i.putExtra("studentname",studentname);
    		i.putExtra("stucode",studentcode);
    		i.putExtra("stucode",studentcode1);
    		i.putExtra("classname",classname);
			i.putExtra("groupname", groupname);
			i.putExtra("userid", userid);
			i.putExtra("ltype", ltype);
			i.putExtra("ltype", "instructor");
			i.putExtra("classid", classId);		
	    	i.putExtra("location", location);
	    	i.putExtra("classdate", classDate);
	    	i.putExtra("groupid", groupId);
	    	// sectiontemp is an int, so putExtra stores it as an int extra. The receiver has to
	    	// read it back with getIntExtra.
	    	i.putExtra("sectiontemp", sectiontemp);
			Log.e("", "sectiontemp send from things to work to sample code" + sectiontemp);
	    	// HashMap is Serializable, so this resolves to putExtra(String, Serializable). The map
	    	// is serialized into the Intent, and Samplecode1 receives a copy, not this instance.
	    	i.putExtra("map",catSubcatMap);
			startActivity(i);

		}
	});
	
	// Submission runs in a background task so the network call stays off the UI thread.
	submitButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		
			// The endpoint is rebuilt on every tap from Utility.urlpath plus the fixed action
			// name.
			url = Utility.urlpath + "storethingsdata";
            // The dialog is stored in a field so the background task can dismiss it when it
            // finishes. A second tap before then creates a new dialog and overwrites the reference
            // to the first.
            progressDialog = ProgressDialog.show(thingstoworknewfile.this, "", "Loading...");
			Log.e("","storethingsdata-called for submitting the data");
			// Each tap starts a new task instance, because an AsyncTask can be executed only once.
			new AddStudentProgress().execute(url);
		}
	});


		// Only non-empty text is restored. In the other branch the field is handed null, which
		// setText shows as an empty field.
		if(notesText2 != null && !notesText2.isEmpty()) {
			Log.e("", "set edt text values----");
			additionNotesInput.setText(notesText2);
		}else {
			Log.e("", "set edt text values in else case----");
			notesText2 = null;
			additionNotesInput.setText(notesText2);
		}

		infoLabel62.setOnClickListener(new View.OnClickListener() {
            // toggle state of this option: 0 = not selected, 1 = selected
            int i = 0;
			@Override
            public void onClick(View view) {

				// Two-state toggle. A preselected id, or this label's own counter at 1, sends the
				// tap to the deselect branch. Otherwise the label turns selectedColor. The counter
				// belongs to this anonymous listener alone, so every label keeps its own separate
				// state.
				if (selectedIds.contains(infoLabel62.getId()) || i == 1) {
					// Blue means not selected. The same literal is used in every listener, so
					// changing the default colour means changing it everywhere.
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

				currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				} else if (i == 0) {
                    // Set before click() runs, so click() can tell whether this tap selected or
                    // cleared the label.
                    flag = true;
				TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
				
				currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
				
                    i = 1;

				}
				
                // Called after the shared fields are updated, so click() reads the values from
                // this tap. Moving it above the if would hand it the previous tap's values.
                click();
			}
		});
		
		
		
		infoLabel63.setOnClickListener(new View.OnClickListener() {
			
			// Starts at 0 (not selected) for each listener. It resets only by toggling, not when
			// selectedIds changes.
			int i = 0;
			@Override
			public void onClick(View v) {
				


				// Same two-state rule as the first label. Example: on the 1st tap the label turns
				// selected and i=1. On the 2nd it turns blue and i=0. On the 3rd it is selected
				// again.
				if (selectedIds.contains(infoLabel63.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) v);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) v);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}


				
				click();

			}
		});
		
		
		blindSpotsView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// A preselected label stays blue on every tap, because the contains check comes
				// first and always resets i to 0.
				if (selectedIds.contains(blindSpotsView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				
				click();

			}
		});
		
		
		cellAf.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch form. A preselected id always deselects. Otherwise i=1 deselects
				// and i=0 selects. For ids not in selectedIds the result matches the two-branch
				// listeners.
				if (selectedIds.contains(cellAf.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

                    idvalue = textView.getId();
					currentSelection = (textView).getText().toString();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		infoLabel65.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch toggle as cellAf. The order of the checks matters, because
				// selectedIds must be tested before the counter.
				if (selectedIds.contains(infoLabel65.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		awarenessView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch toggle. The id is read from the field, not from the view
				// argument, so the listener has to stay attached to awarenessView itself.
				if (selectedIds.contains(awarenessView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		cellAg.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellAg.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel67.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel67.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel68.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch form again. Here the counter check is joined to the contains test
				// with ||.
				if (selectedIds.contains(infoLabel68.getId()) || i == 1) {
					flag = false;
					TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		handoverView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle for handoverView, with the same order: selectedIds first,
				// then the counter.
				if (selectedIds.contains(handoverView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		infoLabel70.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel70.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		infoLabel71.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel71.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		exitView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(exitView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel73.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel73.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		 hardView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(hardView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		 infoLabel75.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel75.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		 infoLabel76.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel76.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		 infoLabel77.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle, where i==1 and a preselected id both lead to deselection.
				if (selectedIds.contains(infoLabel77.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
			
				click();

			}
		});
		
		
		earlyView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(earlyView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel79.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel79.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		 fastView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(fastView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}
				
				click();

			}
		});
		
		
		
		infoLabel81.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel81.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel82.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel82.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel83.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel83.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		infoLabel84.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel84.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		infoLabel85.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel85.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		infoLabel86.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;  
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel86.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		infoLabel87.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel87.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		infoLabel88.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel88.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		infoLabel89.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel89.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
					
				click();

			}
		});
		
		

		infoLabel90.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel90.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
					
				click();

			}
		});
		
		

		infoLabel91.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel91.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		infoLabel92.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel92.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		infoLabel93.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle. The i==1 branch below updates idvalue but leaves
				// currentSelection as it was, so after click() it can still hold the text of a
				// previously tapped label.
				if (selectedIds.contains(infoLabel93.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));



                    idvalue = textView.getId();
                    i = 0;
				}
				else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		cellAe.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle for cellAe, with the same rule as the first label.
				if (selectedIds.contains(cellAe.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}

				
				click();

			}
		});
		
		
		infoLabel94.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle. As in the infoLabel93 listener, the i==1 branch does not
				// refresh currentSelection.
				if (selectedIds.contains(infoLabel94.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


                    idvalue = textView.getId();
                    i = 0;
				}
				else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel95.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as infoLabel94, including the i==1 branch that skips
				// the currentSelection update.
				if (selectedIds.contains(infoLabel95.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


                    idvalue = textView.getId();
                    i = 0;
				}
				else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel96.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as infoLabel94.
				if (selectedIds.contains(infoLabel96.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


                    idvalue = textView.getId();
                    i = 0;
				}
				else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel97.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as infoLabel94.
				if (selectedIds.contains(infoLabel97.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


                    idvalue = textView.getId();
                    i = 0;
				} else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		infoLabel98.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as infoLabel94.
				if (selectedIds.contains(infoLabel98.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


                    idvalue = textView.getId();
                    i = 0;
				} else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		infoLabel99.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle. From here through cellAd, every listener follows the rule
				// described at the first label.
				if (selectedIds.contains(infoLabel99.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel100.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel100.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));


					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				// click() runs after every tap, including taps that deselect, so it must handle
				// flag being false.
				click();

			}
		});
		
		
	
		infoLabel101.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel101.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		
		infoLabel102.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel102.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel103.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel103.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		

		infoLabel104.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel104.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		infoLabel105.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel105.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		

		infoLabel106.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(infoLabel106.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		
		aggressiveView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// A preselected aggressiveView always reverts to blue, the same as the other
				// labels.
				if (selectedIds.contains(aggressiveView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		cellAb.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// The cellAb to cellAd listeners share the two-branch rule. Each keeps its own
				// counter.
				if (selectedIds.contains(cellAb.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		
		cellAc.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellAc.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		cellAd.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellAd.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = (textView).getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
	}
}
