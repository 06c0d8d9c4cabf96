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

public class thingstoworknewfile extends ActivityHelper
{
    TextView cellA;
    TextView accelerationView;
    TextView cellC;
    TextView cancelSignalView;
    TextView cellE;
    TextView cellF;
    TextView cellG;
    TextView cellH;
    TextView cellI;
    TextView cellJ;
    TextView cellK;
    TextView cellL;
    TextView cellM;
    TextView cellN;
    TextView cellO;
    TextView cellP;
    TextView cellQ;
    TextView cellR;
    TextView cellS;
    TextView cellT;
    TextView cellU;
    TextView cellV;
    TextView cellW;
    TextView cellX;
    TextView cellY;
    TextView cellZ;
    TextView aggressiveView;
    TextView cellAb;
    TextView cellAc;
    TextView cellAd;
    TextView cellAe;
    TextView cellAf;
    TextView cellAg;
    TextView infoLabel62;
    TextView infoLabel63;
    TextView blindSpotsView;
    TextView infoLabel65;
    TextView awarenessView;
    TextView infoLabel67;
    TextView infoLabel68;
    TextView handoverView;
    TextView infoLabel70;
    TextView infoLabel71;
    TextView exitView;
    TextView infoLabel73;
    TextView hardView;
    TextView infoLabel75;
    TextView infoLabel76;
    TextView infoLabel77;
    TextView earlyView;
    TextView infoLabel79;
    TextView fastView;
    private int sectiontemp;
    Button nextButton;
    Button submitButton;
    EditText additionNotesInput;
    /**
     * Colour string for selected options, passed to Color.parseColor; it must be a valid colour
     * string such as "#RRGGBB" before it is used.
     */
    String selectedColor;
    String notesText2;
    String currentSelection;
    HashMap<String, List<String>> catSubcatMap;
    private String classname;
    private String groupname;
    /**
     * Id of the option touched last, either by a tap or by the restore pass; it is shared by every
     * listener.
     */
    private int idvalue;
    private ProgressDialog progressDialog;
    private String userid;
    private String studentcode;
    private String studentid;
    private String studentcode1;
    private String studentname;
    private String url;
    /**
     * These start as empty strings rather than null, so they are forwarded as "" when nothing has
     * set them.
     */
    String lessonType = "";
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
    /**
     * Set true by a tap that selects an option and false by one that clears it; read after the tap
     * by click().
     */
    private boolean flag = false;
    /**
     * Ids of options saved earlier; each listed view is recoloured and passed through method2()
     * when the screen opens.
     */
    ArrayList<Integer> markedIds = new ArrayList<>();
    /**
     * A separate list of saved ids, checked only for cellAf and cellAg.
     */
    ArrayList<Integer> markedExtraIds = new ArrayList<>();
    /**
     * Ids in this list force the tap branch that sets the default blue; an id here can never be
     * selected by tapping.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * NewApi is suppressed for the whole method, so lint does not check any calls here against the
     * minimum API level.
     */
    @SuppressLint("NewApi")
    private void mainactivity() {
        // The next button forwards the student, class and group details unchanged to Samplecode1,
        // together with catSubcatMap, so that screen works on the same selection state as this
        // one.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent s = new Intent(thingstoworknewfile.this, Samplecode1.class);
                s.putExtra("studentid", studentid);
                s.putExtra("studentname", studentname);
                s.putExtra("studentcode", studentcode);
                s.putExtra("stucode", studentcode1);
                s.putExtra("classname", classname);
                s.putExtra("groupname", groupname);
                s.putExtra("userid", userid);
                s.putExtra("ltype", lessonType);
                // A second put under the same "ltype" key replaces the value stored just above, so
                // the next screen always receives "instructor" here, whatever lessonType holds.
                s.putExtra("ltype", "instructor");
                s.putExtra("classid", classId);
                s.putExtra("location", location);
                s.putExtra("classdate", classDate);
                s.putExtra("groupid", groupId);
                // sectiontemp is passed as an int extra; the receiving screen has to read it with
                // an int getter under the same "sectiontemp" key, or it gets the default value
                // instead.
                s.putExtra("sectiontemp", sectiontemp);
                Log.e("", "sectiontemp send from things to work to sample code" + sectiontemp);
                // catSubcatMap is put as a Serializable HashMap; a null map is stored as null, so
                // the receiver must handle a missing category map.
                s.putExtra("map", catSubcatMap);
                startActivity(s);
            }
        });
        // Submitting builds the endpoint path from Utility.urlpath and opens a blocking
        // "Loading..." dialog before the background task starts, so the user cannot tap again
        // while the request is in flight.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The endpoint name is appended directly, so Utility.urlpath has to end with a
                // path separator for the URL to be well formed.
                url = Utility.urlpath + "storethingsdata";
                // progressDialog is stored in a field so that the task started below can dismiss
                // it when the request finishes; a second submit replaces the reference to the
                // first dialog.
                progressDialog = ProgressDialog.show(thingstoworknewfile.this, "",
                        "Loading...");

                Log.e("", "storethingsdata-called for submitting the data");
                // The task runs off the main thread, and the AsyncTask instance is created new on
                // each click because one instance can only be executed once.
                new thingstoworknewfile.AddStudentProgress().execute(url);
            }
        });


        // This block assigns idvalue to itself, so a marker id of 11111 in markedIds has no effect
        // on any state here.
        if (markedIds.contains(11111)) {
            idvalue = idvalue;
        }

        // Every marked option is restored with the same pattern: colour it with selectedColor,
        // record its id in idvalue, then call method2(). idvalue must be written before method2()
        // because the call reads the field, not a parameter.
        if (markedIds.contains(infoLabel62.getId())) {
            infoLabel62.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel62.getId();
            method2();
        }
        if (markedIds.contains(infoLabel63.getId())) {
            infoLabel63.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel63.getId();
            method2();
        }
        if (markedIds.contains(blindSpotsView.getId())) {
            blindSpotsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = blindSpotsView.getId();
            method2();
        }
        // cellAf is matched against markedExtraIds rather than markedIds, so it is only restored
        // when its id was stored in the extra list.
        if (markedExtraIds.contains(cellAf.getId())) {
            cellAf.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAf.getId();
            method2();
        }


        if (markedIds.contains(infoLabel65.getId())) {
            infoLabel65.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel65.getId();
            method2();
        }
        if (markedIds.contains(awarenessView.getId())) {
            awarenessView.setTextColor(Color.parseColor(selectedColor));
            idvalue = awarenessView.getId();
            method2();
        }
        // cellAg also comes from markedExtraIds; marking its id only in markedIds leaves it
        // uncoloured on reopening.
        if (markedExtraIds.contains(cellAg.getId())) {
            cellAg.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAg.getId();
            method2();
        }


        if (markedIds.contains(infoLabel67.getId())) {
            infoLabel67.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel67.getId();
            method2();
        }


        if (markedIds.contains(infoLabel68.getId())) {
            infoLabel68.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel68.getId();
            method2();
        }
        if (markedIds.contains(handoverView.getId())) {
            handoverView.setTextColor(Color.parseColor(selectedColor));
            idvalue = handoverView.getId();
            method2();
        }


        if (markedIds.contains(infoLabel70.getId())) {
            infoLabel70.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel70.getId();
            method2();
        }
        if (markedIds.contains(infoLabel71.getId())) {
            infoLabel71.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel71.getId();
            method2();
        }
        if (markedIds.contains(exitView.getId())) {
            exitView.setTextColor(Color.parseColor(selectedColor));
            idvalue = exitView.getId();
            method2();
        }


        if (markedIds.contains(infoLabel73.getId())) {
            infoLabel73.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel73.getId();
            method2();
        }
        if (markedIds.contains(hardView.getId())) {
            hardView.setTextColor(Color.parseColor(selectedColor));
            idvalue = hardView.getId();
            method2();
        }


        if (markedIds.contains(infoLabel75.getId())) {
            infoLabel75.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel75.getId();
            method2();
        }
        if (markedIds.contains(infoLabel76.getId())) {
            infoLabel76.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel76.getId();
            method2();
        }
        if (markedIds.contains(infoLabel77.getId())) {
            infoLabel77.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel77.getId();
            method2();
        }
        if (markedIds.contains(earlyView.getId())) {
            earlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = earlyView.getId();
            method2();
        }
        if (markedIds.contains(infoLabel79.getId())) {
            infoLabel79.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel79.getId();
            method2();
        }
        if (markedIds.contains(fastView.getId())) {
            fastView.setTextColor(Color.parseColor(selectedColor));
            idvalue = fastView.getId();
            method2();
        }
        if (markedIds.contains(cellA.getId())) {
            cellA.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellA.getId();
            method2();
        }
        if (markedIds.contains(accelerationView.getId())) {
            accelerationView.setTextColor(Color.parseColor(selectedColor));
            idvalue = accelerationView.getId();
            method2();
        }
        if (markedIds.contains(cellC.getId())) {
            cellC.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellC.getId();
            method2();
        }
        if (markedIds.contains(cancelSignalView.getId())) {
            cancelSignalView.setTextColor(Color.parseColor(selectedColor));
            idvalue = cancelSignalView.getId();
            method2();
        }
        if (markedIds.contains(cellE.getId())) {
            cellE.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellE.getId();
            method2();
        }
        if (markedIds.contains(cellF.getId())) {
            cellF.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellF.getId();
            method2();
        }
        if (markedIds.contains(cellG.getId())) {
            cellG.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellG.getId();
            method2();
        }
        if (markedIds.contains(cellH.getId())) {
            cellH.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellH.getId();
            method2();
        }
        if (markedIds.contains(cellI.getId())) {
            cellI.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellI.getId();
            method2();
        }
        if (markedIds.contains(cellJ.getId())) {
            cellJ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellJ.getId();
            method2();
        }
        if (markedIds.contains(cellK.getId())) {
            cellK.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellK.getId();
            method2();
        }
        if (markedIds.contains(cellL.getId())) {
            cellL.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellL.getId();
            method2();
        }
        if (markedIds.contains(cellM.getId())) {
            cellM.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellM.getId();
            method2();
        }
        // cellAe is checked between cellM and cellN, so its place in the order decides which id
        // idvalue holds when both cellAe and later cells are marked.
        if (markedIds.contains(cellAe.getId())) {
            cellAe.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAe.getId();
            method2();
        }
        if (markedIds.contains(cellN.getId())) {
            cellN.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellN.getId();
            method2();
        }
        if (markedIds.contains(cellO.getId())) {
            cellO.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellO.getId();
            method2();
        }
        if (markedIds.contains(cellP.getId())) {
            cellP.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellP.getId();
            method2();
        }
        if (markedIds.contains(cellQ.getId())) {
            cellQ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellQ.getId();
            method2();
        }
        if (markedIds.contains(cellR.getId())) {
            cellR.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellR.getId();
            method2();
        }
        if (markedIds.contains(cellS.getId())) {
            cellS.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellS.getId();
            method2();
        }
        if (markedIds.contains(cellT.getId())) {
            cellT.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellT.getId();
            method2();
        }
        if (markedIds.contains(cellU.getId())) {
            cellU.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellU.getId();
            method2();
        }
        if (markedIds.contains(cellV.getId())) {
            cellV.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellV.getId();
            method2();
        }
        if (markedIds.contains(cellW.getId())) {
            cellW.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellW.getId();
            method2();
        }
        if (markedIds.contains(cellX.getId())) {
            cellX.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellX.getId();
            method2();
        }
        if (markedIds.contains(cellY.getId())) {
            cellY.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellY.getId();
            method2();
        }
        if (markedIds.contains(cellZ.getId())) {
            cellZ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellZ.getId();
            method2();
        }
        if (markedIds.contains(aggressiveView.getId())) {
            aggressiveView.setTextColor(Color.parseColor(selectedColor));
            idvalue = aggressiveView.getId();
            method2();
        }
        if (markedIds.contains(cellAb.getId())) {
            cellAb.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAb.getId();
            method2();
        }
        if (markedIds.contains(cellAc.getId())) {
            cellAc.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAc.getId();
            method2();
        }
        if (markedIds.contains(cellAd.getId())) {
            cellAd.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAd.getId();
            method2();
        }
        // An empty string is turned into null before it reaches the input, so the notes field
        // shows its hint instead of an empty value; a non-empty note is shown as it was passed in.
        if (notesText2 == null || notesText2.isEmpty()) {
            notesText2 = null;
        }
        // This must run after notesText2 has been loaded, because the field is filled only once
        // here and later edits are read from the view, not from notesText2.
        additionNotesInput.setText(notesText2);

        // Each option toggles between the default blue and the selected colour, then click() handles it.
        infoLabel62.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own x, so the selected-or-not state lives per option and
            // survives only as long as this listener object; a rebuilt listener starts again at 0
            // however the view is coloured.
            int x = 0;

            public void onClick(View v) {

                // When the id is in selectedIds, this branch wins on every click, so such an
                // option can only be set back to the default blue through this listener and never
                // turned to selectedColor.
                if (selectedIds.contains(infoLabel62.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    // currentSelection and idvalue are written before click(), which is called
                    // with no arguments, so it has to read the tapped option from these fields.
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    // flag is true only right after an option is turned to selectedColor and false
                    // after it is cleared, so click() can tell a select from an un-select by this
                    // field alone.
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                // click() runs on every tap, whichever branch was taken, including a tap that only
                // resets an option to blue.
                click();

            }
        });
        infoLabel63.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Same two-state toggle as infoLabel62: selectedIds forces the blue branch,
                // otherwise x alternates between 0 and 1 on each tap.
                if (selectedIds.contains(infoLabel63.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Same toggle; blindSpotsView is restored from markedIds above, but its listener
                // still starts with x at 0, so the first tap on a restored option runs the select
                // branch again unless its id is also in selectedIds.
                if (selectedIds.contains(blindSpotsView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellAf.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // This listener has no "|| x == 1" in its first test, so the un-select step is
                // reached through the third branch instead; the effect on colour, flag and x is
                // the same two-step toggle.
                if (selectedIds.contains(cellAf.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });


        infoLabel65.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch form: in selectedIds means blue and x reset; otherwise x == 0
                // selects and x == 1 clears, both ending with idvalue and currentSelection set.
                if (selectedIds.contains(infoLabel65.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        awarenessView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Same three-branch toggle as infoLabel65; the order of the idvalue and
                // currentSelection assignments in the last branch does not matter, because click()
                // only runs afterwards.
                if (selectedIds.contains(awarenessView.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        cellAg.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // cellAg follows the three-branch toggle; its restore above comes from
                // markedExtraIds, while this listener checks selectedIds.
                if (selectedIds.contains(cellAg.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        infoLabel67.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Same three-branch toggle; each tap writes the shared fields flag, idvalue and
                // currentSelection, so only the most recent tap on any option is visible to
                // click().
                if (selectedIds.contains(infoLabel67.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        infoLabel68.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle like infoLabel62; the result is the same sequence as the
                // three-branch form, selected on odd taps and blue on even taps.
                if (selectedIds.contains(infoLabel68.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

        handoverView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for handoverView; x starts at 0, so the first tap selects
                // unless the id is in selectedIds.
                if (selectedIds.contains(handoverView.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        infoLabel70.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; the field x is private to this anonymous listener and no
                // other option changes it.
                if (selectedIds.contains(infoLabel70.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        infoLabel71.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; as with every option, the tapped view is read through the v
                // parameter, which is the same object as infoLabel71.
                if (selectedIds.contains(infoLabel71.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        exitView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for exitView.
                if (selectedIds.contains(exitView.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        infoLabel73.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for infoLabel73.
                if (selectedIds.contains(infoLabel73.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        hardView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for hardView.
                if (selectedIds.contains(hardView.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        infoLabel75.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for infoLabel75.
                if (selectedIds.contains(infoLabel75.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });

        infoLabel76.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for infoLabel76.
                if (selectedIds.contains(infoLabel76.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    currentSelection = ((TextView) v).getText().toString();
                    x = 0;
                }
                click();

            }
        });
        infoLabel77.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle; any id in selectedIds keeps the option in the blue branch on
                // every tap.
                if (selectedIds.contains(infoLabel77.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        earlyView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {
                // Two-branch toggle for earlyView.
                if (selectedIds.contains(earlyView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        infoLabel79.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {
                // Two-branch toggle for infoLabel79.
                if (selectedIds.contains(infoLabel79.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        fastView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {
                // Two-branch toggle for fastView.
                if (selectedIds.contains(fastView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });


        cellA.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // From here the cells use the two-branch toggle; cellA is the first view restored
                // from markedIds after the info labels.
                if (selectedIds.contains(cellA.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        accelerationView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for accelerationView.
                if (selectedIds.contains(accelerationView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellC.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellC.
                if (selectedIds.contains(cellC.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cancelSignalView.
                if (selectedIds.contains(cancelSignalView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellE.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellE.
                if (selectedIds.contains(cellE.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellF.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellF.
                if (selectedIds.contains(cellF.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellG.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellG.
                if (selectedIds.contains(cellG.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellH.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellH.
                if (selectedIds.contains(cellH.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellI.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellI.
                if (selectedIds.contains(cellI.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellJ.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellJ.
                if (selectedIds.contains(cellJ.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellK.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellK.
                if (selectedIds.contains(cellK.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellL.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Two-branch toggle for cellL.
                if (selectedIds.contains(cellL.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                }
                click();

            }
        });


        cellM.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; in the x == 1 branch currentSelection is not written.
                if (selectedIds.contains(cellM.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellAe.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellAe.
                if (selectedIds.contains(cellAe.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellN.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; as with cellM, the clearing branch leaves currentSelection
                // unchanged.
                if (selectedIds.contains(cellN.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellO.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; the clearing branch leaves currentSelection unchanged.
                if (selectedIds.contains(cellO.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellP.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; the clearing branch leaves currentSelection unchanged.
                if (selectedIds.contains(cellP.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellQ.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; the clearing branch leaves currentSelection unchanged.
                if (selectedIds.contains(cellQ.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellR.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; the clearing branch leaves currentSelection unchanged.
                if (selectedIds.contains(cellR.getId())) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;

                } else if (x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    idvalue = ((TextView) v).getId();
                    x = 0;
                }
                click();

            }
        });
        cellS.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellS.
                if (selectedIds.contains(cellS.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellT.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellT.
                if (selectedIds.contains(cellT.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellU.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellU.
                if (selectedIds.contains(cellU.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellV.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellV.
                if (selectedIds.contains(cellV.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellW.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellW.
                if (selectedIds.contains(cellW.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

        cellX.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellX.
                if (selectedIds.contains(cellX.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

        cellY.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellY.
                if (selectedIds.contains(cellY.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellZ.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellZ.
                if (selectedIds.contains(cellZ.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        aggressiveView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for aggressiveView.
                if (selectedIds.contains(aggressiveView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });
        cellAb.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellAb.
                if (selectedIds.contains(cellAb.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

        cellAc.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellAc.
                if (selectedIds.contains(cellAc.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

        cellAd.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for cellAd, the last option wired; it is also the last one
                // checked in the restore list, so its id wins in idvalue when marked.
                if (selectedIds.contains(cellAd.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 0;
                } else if (x == 0) {
                    flag = true;
                    ((TextView) v).setTextColor(Color.parseColor(selectedColor));
                    currentSelection = ((TextView) v).getText().toString();
                    idvalue = ((TextView) v).getId();
                    x = 1;
                }
                click();

            }
        });

    }
}
