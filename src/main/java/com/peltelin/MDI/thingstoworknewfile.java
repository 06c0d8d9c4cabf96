package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import android.os.AsyncTask;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Screen state is held in fields; the selection is kept in two parallel lists, selectedIds and
 * selectedNames, which click() always changes together.
 */
public class thingstoworknewfile extends ActivityHelper {
    private String url;
    private ProgressDialog progressDialog;
    private InputStream is;
    private HttpPost httppost;

    private String result1;
    private String result2;
    private ArrayList<NameValuePair> nameValuePairs = null;
    String stringField01 = "";
    String optionType;
    String catIdText;
    String stringField04;
    ArrayList<String> selectedNames = new ArrayList<>();
    EditText additionNotesInput;
    String lessonType = "";
    String mode = "";
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
    String selectedColor;
    String subcatName;
    String notesText;
    String notesText2;
    TextView cellW;
    TextView cellX;
    TextView cellY;
    TextView cellZ;
    TextView cellAb;
    TextView cellAc;
    TextView cellAd;
    TextView cellAe;
    TextView cellAf;
    TextView cellAg;
    String resultLog = "";
    String itemText = "";
    String categoryText = "";
    String groupText = "";
    TextView cellQ;
    TextView cellR;
    TextView cellS;
    TextView cellT;
    TextView cellU;
    TextView cellV;
    String optionText = "";
    String itemOptionText = "";
    TextView infoLabel43;
    TextView infoLabel44;
    TextView infoLabel45;
    TextView infoLabel47;
    TextView infoLabel49;
    String orderedText = "";
    String resultText = "";
    TextView infoLabel50;
    TextView infoLabel51;
    TextView infoLabel52;
    TextView infoLabel53;
    TextView infoLabel54;
    TextView infoLabel56;
    TextView infoLabel57;
    TextView infoLabel59;
    TextView infoLabel60;
    TextView infoLabel61;
    TextView infoLabel62;
    TextView infoLabel63;
    TextView infoLabel65;
    TextView infoLabel67;
    TextView infoLabel68;
    TextView infoLabel70;
    TextView infoLabel71;
    TextView infoLabel73;
    TextView infoLabel75;
    TextView infoLabel76;
    TextView infoLabel77;
    TextView infoLabel79;
    TextView cellA;
    TextView aggressiveView;
    TextView accelerationView;
    TextView brakesUpperView;
    TextView brakesView;
    Button backButton;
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
    String currentSelection;
    String stringField24 = "";
    String stringField25 = "";
    ArrayList<String> thingsHeads = new ArrayList<>();
    ArrayList<String> thingsCats = new ArrayList<>();
    ArrayList<String> thingsOptions = new ArrayList<>();
    ArrayList<String> optionIdStrings = new ArrayList<>();
    ArrayList<String> categoryIdStrings = new ArrayList<>();
    LinkedHashMap<String, HashMap<String, ArrayList<String>>> nestedMap = new LinkedHashMap<>();
    HashMap<String, ArrayList<String>> stringListMap01 = new HashMap<>();
    HashMap<String, ArrayList<String>> stringListMap02 = new HashMap<>();
    HashMap<String, ArrayList<String>> stringListMap03 = new HashMap<>();
    HashMap<String, ArrayList<String>> stringListMap04 = new HashMap<>();
    HashMap<String, ArrayList<String>> stringListMap05 = new HashMap<>();
    ArrayList<String> stringList06 = new ArrayList<>();
    ArrayList<Integer> intList03 = new ArrayList<>();
    ArrayList<Integer> intList04 = new ArrayList<>();
    ArrayList<Integer> intList05 = new ArrayList<>();
    ArrayList<Integer> intList06 = new ArrayList<>();
    ArrayList<Integer> intList07 = new ArrayList<>();

    ArrayList<Integer> handoverSubcatIds = new ArrayList<>();
    ArrayList<Integer> intList09 = new ArrayList<>();
    ArrayList<Integer> intList10 = new ArrayList<>();

    ArrayList<Integer> hardSoftEarlySubcatIds = new ArrayList<>();
    ArrayList<Integer> fastSlowSubcatIds = new ArrayList<>();
    ArrayList<Integer> accelerationPacingSubcatIds = new ArrayList<>();
    ArrayList<Integer> intList14 = new ArrayList<>();
    ArrayList<Integer> intList15 = new ArrayList<>();
    ArrayList<Integer> intList16 = new ArrayList<>();
    ArrayList<Integer> driftsSubcatIds = new ArrayList<>();
    ArrayList<Integer> data2SubcatIds = new ArrayList<>();

    ArrayList<Integer> intList19 = new ArrayList<>();
    ArrayList<Integer> intList20 = new ArrayList<>();
    ArrayList<Integer> intList21 = new ArrayList<>();
    ArrayList<Integer> intList22 = new ArrayList<>();
    ArrayList<Integer> intList23 = new ArrayList<>();
    ArrayList<Integer> intList24 = new ArrayList<>();
    ArrayList<Integer> intList25 = new ArrayList<>();
    ArrayList<Integer> intList26 = new ArrayList<>();
    /**
     * Ids of the items currently chosen, with no duplicates; each entry is paired with the name
     * added to selectedNames in the same call to click().
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    ArrayList<Integer> intList28 = new ArrayList<>();
    ArrayList<Integer> groupIds = new ArrayList<>();
    ArrayList<Integer> categoryIds = new ArrayList<>();
    ArrayList<Integer> intList31 = new ArrayList<>();
    ArrayList<Integer> headerIds = new ArrayList<>();
    ArrayList<Integer> firstCategoryIds = new ArrayList<>();
    ArrayList<Integer> intList34 = new ArrayList<>();
    ArrayList<Integer> intList35 = new ArrayList<>();
    ArrayList<Integer> fourthCategoryIds = new ArrayList<>();
    ArrayList<Integer> fifthCategoryIds = new ArrayList<>();
    HashMap<String, List<String>> catSubcatMap;
    HashMap<Integer, ArrayList<Integer>> groupToCategories = new HashMap<>();
    TextView directionControlView;
    TextView failToCheckView;
    TextView brakesText;
    TextView failsToView;
    Button submitButton;
    TextView blindSpotsView;
    TextView awarenessView;
    TextView handoverView;
    TextView exitView;
    TextView hardView;
    TextView earlyView;
    TextView fastView;
    TextView followingDistanceView;
    TextView enteringLeftTurnView;
    TextView cellB;
    TextView cellD;
    TextView cellP;
    TextView cellAa;
    TextView cellAh;
    TextView cellAj;
    private String userid;
    private String studentcode1;
    private String studentname;
    private String classname;
    private String parentid;
    private String studentid;
    private String groupname;
    private String studentcode;
    private String stuid;
    private int Subcatid;
    private int subcatids;
    private int catids;
    private int idvalue;
    private int headidvalue;
    Configuration config;
    private int catidvalue;
    private int sectiontemp;
    /**
     * Chooses what click() does: true adds the current item to the selection, false removes it.
     * Set it before calling click().
     */
    private boolean flag = false;

    // Adds the current selection when flag is set, removes it when flag is cleared.
    private void click() {


        if (flag) {
            // Membership is checked by id only; currentSelection is not compared against the
            // stored name.
            if (selectedIds.contains(idvalue)) {
                selectedNames = selectedNames;
                selectedIds = selectedIds;

            } else {
                selectedIds.add(idvalue);
                selectedNames.add(currentSelection);
            }
        }
        if (!flag) {
            if (selectedIds.contains(idvalue)) {
                // Boxing to Integer picks remove(Object), which drops the matching element;
                // passing the bare int would call remove(int index) and delete whatever sits at
                // position idvalue, or throw IndexOutOfBoundsException.
                selectedIds.remove(new Integer(idvalue));
                // Removes the first entry equal to currentSelection, found by equals rather than
                // by position, so the two lists only stay aligned while each name in selectedNames
                // is unique and matches the name that was added with this id.
                selectedNames.remove(currentSelection);
            } else {
                selectedIds = selectedIds;
                selectedNames = selectedNames;
            }

        }

    }


    /**
     * Colour string for selected options, passed to Color.parseColor; it must be a valid colour
     * string such as "#RRGGBB" before it is used.
     */
    /**
     * Id of the option touched last, either by a tap or by the restore pass; it is shared by every
     * listener.
     */
    /**
     * These start as empty strings rather than null, so they are forwarded as "" when nothing has
     * set them.
     */
    /**
     * Set true by a tap that selects an option and false by one that clears it; read after the tap
     * by click().
     */
    /**
     * Ids of options saved earlier; each listed view is recoloured and passed through
     * addToSelection() when the screen opens.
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

    /**
     * NewApi is suppressed for the whole method, so lint does not check any calls here against the
     * minimum API level.
     */
    @SuppressLint("NewApi")
    private void mainactivity() {
        // The back button forwards the student, class and group details unchanged to Samplecode1,
        // together with catSubcatMap, so that screen works on the same selection state as this
        // one.
        backButton.setOnClickListener(new View.OnClickListener() {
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
        // record its id in idvalue, then call addToSelection(). idvalue must be written before
        // addToSelection() because the call reads the field, not a parameter.
        if (markedIds.contains(infoLabel62.getId())) {
            infoLabel62.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel62.getId();
            addToSelection();
        }
        if (markedIds.contains(infoLabel63.getId())) {
            infoLabel63.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel63.getId();
            addToSelection();
        }
        if (markedIds.contains(blindSpotsView.getId())) {
            blindSpotsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = blindSpotsView.getId();
            addToSelection();
        }
        // cellAf is matched against markedExtraIds rather than markedIds, so it is only restored
        // when its id was stored in the extra list.
        if (markedExtraIds.contains(cellAf.getId())) {
            cellAf.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAf.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel65.getId())) {
            infoLabel65.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel65.getId();
            addToSelection();
        }
        if (markedIds.contains(awarenessView.getId())) {
            awarenessView.setTextColor(Color.parseColor(selectedColor));
            idvalue = awarenessView.getId();
            addToSelection();
        }
        // cellAg also comes from markedExtraIds; marking its id only in markedIds leaves it
        // uncoloured on reopening.
        if (markedExtraIds.contains(cellAg.getId())) {
            cellAg.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAg.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel67.getId())) {
            infoLabel67.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel67.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel68.getId())) {
            infoLabel68.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel68.getId();
            addToSelection();
        }
        if (markedIds.contains(handoverView.getId())) {
            handoverView.setTextColor(Color.parseColor(selectedColor));
            idvalue = handoverView.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel70.getId())) {
            infoLabel70.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel70.getId();
            addToSelection();
        }
        if (markedIds.contains(infoLabel71.getId())) {
            infoLabel71.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel71.getId();
            addToSelection();
        }
        if (markedIds.contains(exitView.getId())) {
            exitView.setTextColor(Color.parseColor(selectedColor));
            idvalue = exitView.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel73.getId())) {
            infoLabel73.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel73.getId();
            addToSelection();
        }
        if (markedIds.contains(hardView.getId())) {
            hardView.setTextColor(Color.parseColor(selectedColor));
            idvalue = hardView.getId();
            addToSelection();
        }


        if (markedIds.contains(infoLabel75.getId())) {
            infoLabel75.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel75.getId();
            addToSelection();
        }
        if (markedIds.contains(infoLabel76.getId())) {
            infoLabel76.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel76.getId();
            addToSelection();
        }
        if (markedIds.contains(infoLabel77.getId())) {
            infoLabel77.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel77.getId();
            addToSelection();
        }
        if (markedIds.contains(earlyView.getId())) {
            earlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = earlyView.getId();
            addToSelection();
        }
        if (markedIds.contains(infoLabel79.getId())) {
            infoLabel79.setTextColor(Color.parseColor(selectedColor));
            idvalue = infoLabel79.getId();
            addToSelection();
        }
        if (markedIds.contains(fastView.getId())) {
            fastView.setTextColor(Color.parseColor(selectedColor));
            idvalue = fastView.getId();
            addToSelection();
        }
        if (markedIds.contains(cellA.getId())) {
            cellA.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellA.getId();
            addToSelection();
        }
        if (markedIds.contains(accelerationView.getId())) {
            accelerationView.setTextColor(Color.parseColor(selectedColor));
            idvalue = accelerationView.getId();
            addToSelection();
        }
        if (markedIds.contains(cellC.getId())) {
            cellC.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellC.getId();
            addToSelection();
        }
        if (markedIds.contains(cancelSignalView.getId())) {
            cancelSignalView.setTextColor(Color.parseColor(selectedColor));
            idvalue = cancelSignalView.getId();
            addToSelection();
        }
        if (markedIds.contains(cellE.getId())) {
            cellE.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellE.getId();
            addToSelection();
        }
        if (markedIds.contains(cellF.getId())) {
            cellF.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellF.getId();
            addToSelection();
        }
        if (markedIds.contains(cellG.getId())) {
            cellG.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellG.getId();
            addToSelection();
        }
        if (markedIds.contains(cellH.getId())) {
            cellH.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellH.getId();
            addToSelection();
        }
        if (markedIds.contains(cellI.getId())) {
            cellI.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellI.getId();
            addToSelection();
        }
        if (markedIds.contains(cellJ.getId())) {
            cellJ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellJ.getId();
            addToSelection();
        }
        if (markedIds.contains(cellK.getId())) {
            cellK.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellK.getId();
            addToSelection();
        }
        if (markedIds.contains(cellL.getId())) {
            cellL.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellL.getId();
            addToSelection();
        }
        if (markedIds.contains(cellM.getId())) {
            cellM.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellM.getId();
            addToSelection();
        }
        // cellAe is checked between cellM and cellN, so its place in the order decides which id
        // idvalue holds when both cellAe and later cells are marked.
        if (markedIds.contains(cellAe.getId())) {
            cellAe.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAe.getId();
            addToSelection();
        }
        if (markedIds.contains(cellN.getId())) {
            cellN.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellN.getId();
            addToSelection();
        }
        if (markedIds.contains(cellO.getId())) {
            cellO.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellO.getId();
            addToSelection();
        }
        if (markedIds.contains(cellP.getId())) {
            cellP.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellP.getId();
            addToSelection();
        }
        if (markedIds.contains(cellQ.getId())) {
            cellQ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellQ.getId();
            addToSelection();
        }
        if (markedIds.contains(cellR.getId())) {
            cellR.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellR.getId();
            addToSelection();
        }
        if (markedIds.contains(cellS.getId())) {
            cellS.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellS.getId();
            addToSelection();
        }
        if (markedIds.contains(cellT.getId())) {
            cellT.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellT.getId();
            addToSelection();
        }
        if (markedIds.contains(cellU.getId())) {
            cellU.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellU.getId();
            addToSelection();
        }
        if (markedIds.contains(cellV.getId())) {
            cellV.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellV.getId();
            addToSelection();
        }
        if (markedIds.contains(cellW.getId())) {
            cellW.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellW.getId();
            addToSelection();
        }
        if (markedIds.contains(cellX.getId())) {
            cellX.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellX.getId();
            addToSelection();
        }
        if (markedIds.contains(cellY.getId())) {
            cellY.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellY.getId();
            addToSelection();
        }
        if (markedIds.contains(cellZ.getId())) {
            cellZ.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellZ.getId();
            addToSelection();
        }
        if (markedIds.contains(aggressiveView.getId())) {
            aggressiveView.setTextColor(Color.parseColor(selectedColor));
            idvalue = aggressiveView.getId();
            addToSelection();
        }
        if (markedIds.contains(cellAb.getId())) {
            cellAb.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAb.getId();
            addToSelection();
        }
        if (markedIds.contains(cellAc.getId())) {
            cellAc.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAc.getId();
            addToSelection();
        }
        if (markedIds.contains(cellAd.getId())) {
            cellAd.setTextColor(Color.parseColor(selectedColor));
            idvalue = cellAd.getId();
            addToSelection();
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

	
    String ltype="";
	/**
	 * idvalue holds the view id of the last tapped label. sectiontemp is forwarded unchanged to
	 * the next screen.
	 */
	/**
	 * Ids of labels that start out selected. A tap on any label whose id is in this list always
	 * takes the deselect branch, whatever that label's own counter says.
	 */
	/**
	 * true right after a label is switched to selectedColor, false right after one is switched
	 * back to the default blue. It describes only the last tap, not the overall state.
	 */
	
	/**
	 * selectedColor goes to Color.parseColor, which throws IllegalArgumentException on null or
	 * unparseable text. It must therefore hold a valid colour string such as "#RRGGBB" before the
	 * first label moves to its selected state.
	 */


	
	@SuppressLint("NewApi")
	private void mainactivity2() {
	

	
	// Copies the current session details into the Intent so that Samplecode1 can run without
	// looking them up again.
	backButton.setOnClickListener(new View.OnClickListener() {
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
		
		
		
		cellA.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellA.getId()) || i == 1) {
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
		
		
		accelerationView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(accelerationView.getId()) || i == 1) {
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
		
		
		cellC.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellC.getId()) || i == 1) {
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
		
		
		cancelSignalView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cancelSignalView.getId()) || i == 1) {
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
		
		
		cellE.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellE.getId()) || i == 1) {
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
		
		
		cellF.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;  
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellF.getId()) || i == 1) {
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
		
		

		cellG.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellG.getId()) || i == 1) {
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
		
		

		cellH.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellH.getId()) || i == 1) {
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
		
		

		cellI.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellI.getId()) || i == 1) {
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
		
		

		cellJ.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellJ.getId()) || i == 1) {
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
		
		

		cellK.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellK.getId()) || i == 1) {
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
		
		

		cellL.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellL.getId()) || i == 1) {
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
		
		

		cellM.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle. The i==1 branch below updates idvalue but leaves
				// currentSelection as it was, so after click() it can still hold the text of a
				// previously tapped label.
				if (selectedIds.contains(cellM.getId())) {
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
		
		
		cellN.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle. As in the cellM listener, the i==1 branch does not
				// refresh currentSelection.
				if (selectedIds.contains(cellN.getId())) {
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
		
		
		cellO.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as cellN, including the i==1 branch that skips
				// the currentSelection update.
				if (selectedIds.contains(cellO.getId())) {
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
		
		
		cellP.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as cellN.
				if (selectedIds.contains(cellP.getId())) {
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
		
		
		cellQ.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as cellN.
				if (selectedIds.contains(cellQ.getId())) {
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
		
		cellR.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as cellN.
				if (selectedIds.contains(cellR.getId())) {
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
		
		cellS.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle. From here through cellAd, every listener follows the rule
				// described at the first label.
				if (selectedIds.contains(cellS.getId()) || i == 1) {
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
		
		
		cellT.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellT.getId()) || i == 1) {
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
		
		
	
		cellU.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellU.getId()) || i == 1) {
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
		
		
		
		cellV.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellV.getId()) || i == 1) {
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
		
		
		cellW.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellW.getId()) || i == 1) {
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
		
		

		cellX.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellX.getId()) || i == 1) {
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
		
		
		cellY.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellY.getId()) || i == 1) {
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
		
		

		cellZ.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(cellZ.getId()) || i == 1) {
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

	TextView textView;
	String progressMsgId="";
	
	private void addToSelection()
	{
	// Adds idvalue only when it is not already selected, keeping selectedIds and selectedNames in
	// step with one entry each.
	if(selectedIds.contains(idvalue)) {
	selectedNames = selectedNames;
	selectedIds = selectedIds;
		}
		else {
		selectedIds.add(idvalue);
		selectedNames.add(currentSelection);
		}	
	}
		

//Parse json data for the things to work list
private void parsejson(String jsondata)
{
	try
	{
		// Parses the result2 field, not the jsondata argument, so result2 must be set before this
		// is called.
		JSONObject jarray = new JSONObject(result2);
		JSONObject jsonData = jarray.getJSONObject("Thingstowork");
		mode = jsonData.getString("msgid");		
		// Mode "2" reads only the message; mode "1" also reads the data array; any other msgid
		// leaves the lists unchanged.
		if(mode.equals("2"))
		{
		notesText2 = jsonData.getString("message").toString();
		
		}
		if(mode.equals("1"))
		{
			JSONArray jArray = jsonData.getJSONArray("data");	
			
			notesText2 = jsonData.getString("message").toString();	
			
			
			for(int i=0; i < jArray.length(); i++) 
			{				
							
			
				thingsHeads.add(jArray.getJSONObject(i).getString("thingshead"));
				thingsCats.add(jArray.getJSONObject(i).getString("thingscat"));
				thingsOptions.add(jArray.getJSONObject(i).getString("thingsoptions"));
			
		}
			List<List<String>> allLists1 = new ArrayList<List<String>>();

			allLists1.add(thingsOptions);
			
			for (List<String> list : allLists1) {
				for (String name : list) {
					// Each options string is split on "|" into groups, and each group on ","; for
					// example "3,4|7" yields 3, 4 and 7 in order.
					String[] parts2 = name.split("\\|");
					for (String part: parts2) {
						String[] parts3 = part.split(",");
						for (String part2: parts3) {
							if(part2.equals(" ")){
								// A lone space marks an empty option slot; 11111 keeps a
								// placeholder in markedIds so positions stay aligned, but nothing
								// is added to optionIdStrings.
								markedIds.add(11111);
							}
							else{
								optionIdStrings.add(part2);
								// Throws NumberFormatException, which the JSONException catch does
								// not handle, if a value between commas is not an integer or has
								// surrounding spaces other than the single " " case.
								markedIds.add(Integer.parseInt(part2));
								
							}
						}
					}
				}
			 }
			
			List<List<String>> allLists2 = new ArrayList<List<String>>();

			allLists2.add(thingsCats);
				
			//Parsing Categories ID
			for (List<String> list : allLists2) {
				for (String name : list) {
					String[] parts2 = name.split("\\|");
					for (String part: parts2) {
						
						
						if(part.equals(" ")){
							// An empty category slot keeps the placeholder 11111 in markedExtraIds.
							markedExtraIds.add(11111);
						}
						else{
							categoryIdStrings.add(part);				
							markedExtraIds.add(Integer.parseInt(part));	
						}
						
					}
				}
			}	
			
		}
	}
	catch (JSONException e) {
		
		Log.e("log_tag", "Error while json parsing data " + e.toString());
		
	}
	
}

//Parse json data for the progress message id
private void parseprogressjson(String jsondata)
{
	try
	{			
		JSONObject jarray = new JSONObject(jsondata);
		JSONObject jsonData = jarray.getJSONObject("Thingstowork");
		progressMsgId = jsonData.getString("msgid");
	}
	catch (JSONException e) {
	   Log.e("log_tag", "Error while json parsing data " + e.toString());
	}
	
}

	private void popup()
	{
		url=Utility.urlpath+"thingslist"; 
		Log.e("", "thingslist-called for displaying");
		progressDialog = ProgressDialog.show(thingstoworknewfile.this, "", "Loading...");
		new LongOperation().execute();
	}
	


    /**
     * Subcategory views. Each one's numeric id lands in one of the *SubIds lists below.
     */
    TextView data1View;
    TextView signalsView;
    TextView brakesSecondView;
    TextView pooorView;
    TextView tooView;
    TextView underControlledView;
    TextView nameView;
    String subcatIdText;
    String notesValue;
    TextView titleView;
    TextView steeringControlView;
    TextView speedControlView;
    TextView timingHeaderView;
    TextView poorView;
    TextView nonControlledView;
    TextView nonSmoothView;
    TextView workOnView;
    TextView overTurningView;
    TextView nonSmoothSecondView;
    TextView speedView;
    TextView porView;
    TextView whenTurningView;
    TextView stopsBeyondView;
    TextView poorLaneView;
    /**
     * One list per category, holding the runtime ids of that category's subcategory views. The
     * order inside each list is the order of the add calls in onCreate.
     */
    ArrayList<Integer> failToCheckSubIds = new ArrayList<>();
    ArrayList<Integer> driverDistractedSubIds = new ArrayList<>();
    ArrayList<Integer> poorSubIds = new ArrayList<>();
    ArrayList<Integer> nonControlledSubIds = new ArrayList<>();
    ArrayList<Integer> nonSmoothSubIds = new ArrayList<>();
    ArrayList<Integer> workOnSubIds = new ArrayList<>();
    ArrayList<Integer> overTurningSubIds = new ArrayList<>();
    ArrayList<Integer> nonSmoothSecondSubIds = new ArrayList<>();
    ArrayList<Integer> brakesSubIds = new ArrayList<>();
    ArrayList<Integer> speedSubIds = new ArrayList<>();
    ArrayList<Integer> porSubIds = new ArrayList<>();
    ArrayList<Integer> failsToSubIds = new ArrayList<>();
    ArrayList<Integer> whenTurningSubIds = new ArrayList<>();
    ArrayList<Integer> stopsBeyondSubIds = new ArrayList<>();
    ArrayList<Integer> poorLaneSubIds = new ArrayList<>();
    ArrayList<Integer> data1SubIds = new ArrayList<>();
    ArrayList<Integer> signalsSubIds = new ArrayList<>();
    ArrayList<Integer> brakesSecondSubIds = new ArrayList<>();
    ArrayList<Integer> pooorSubIds = new ArrayList<>();
    ArrayList<Integer> tooSubIds = new ArrayList<>();
    ArrayList<Integer> followingDistanceSubIds = new ArrayList<>();
    ArrayList<Integer> enteringLeftTurnSubIds = new ArrayList<>();
    ArrayList<Integer> underControlledSubIds = new ArrayList<>();
    ArrayList<Integer> needsToLookSubIds = new ArrayList<>();
    /**
     * Head ids 1..5, in the order they are added. The head-to-category mapping below reads this
     * list by position, so the add order matters.
     */
    /**
     * Category id lists, one per head. Entries are in add order, not numeric order.
     */
    ArrayList<Integer> titleCatIds = new ArrayList<>();
    ArrayList<Integer> steeringCatIds = new ArrayList<>();
    ArrayList<Integer> speedCatIds = new ArrayList<>();
    ArrayList<Integer> directionCatIds = new ArrayList<>();
    ArrayList<Integer> timingCatIds = new ArrayList<>();
    // head id -> ids of its categories
    // category id -> ids of its subcategories
    HashMap<Integer, ArrayList<Integer>> catToSubcatIds = new HashMap<>();

    /**
     * Gives every view in the tree its numeric id and builds both lookup maps. It then reads the
     * launch extras and fills the header. Steps run top to bottom; each map step reads lists that
     * must already be filled.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Configuration is read before the layout is set.
        config = getResources().getConfiguration();
        setContentView(com.mydrivinginstructors.MDIFree.R.layout.thingstowork);
        backButton = (Button) findViewById(com.mydrivinginstructors.MDIFree.R.id.back);
        submitButton = (Button) findViewById(com.mydrivinginstructors.MDIFree.R.id.submit);
        additionNotesInput = (EditText) findViewById(com.mydrivinginstructors.MDIFree.R.id.additioneditetxt);
        nameView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.name);

        // Heads get ids 1..5
        titleView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.title1);
        // setId replaces the layout id. From here on, findViewById with the layout id no longer
        // finds this view; only the number 1 does. Every later setId in this method works the same
        // way.
        titleView.setId(1);
        // headidvalue only carries the id just set into the list. It is overwritten on each step.
        headidvalue = titleView.getId();
        headerIds.add(Integer.valueOf(headidvalue));
        steeringControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steeringcntrl);
        steeringControlView.setId(2);
        headidvalue = steeringControlView.getId();
        headerIds.add(Integer.valueOf(headidvalue));
        speedControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.speedcntrl);
        speedControlView.setId(3);
        headidvalue = speedControlView.getId();
        headerIds.add(Integer.valueOf(headidvalue));
        directionControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.directnscntl);
        directionControlView.setId(4);
        headidvalue = directionControlView.getId();
        headerIds.add(Integer.valueOf(headidvalue));
        timingHeaderView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timming);
        timingHeaderView.setId(5);
        headidvalue = timingHeaderView.getId();
        headerIds.add(Integer.valueOf(headidvalue));

        // Categories get ids from 101
        failToCheckView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.failtocheck);
        // The three levels use ranges that do not overlap: 1..5, 101..124 and 1001..1050. The size
        // of an id alone tells which level it belongs to.
        failToCheckView.setId(101);
        catidvalue = failToCheckView.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        cellAf = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driverdistrctd);
        cellAf.setId(102);
        catidvalue = cellAf.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        cellAg = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.needstolook);
        // Category ids are not handed out in add order. needsToLook gets 121 but is the third
        // entry of titleCatIds, ahead of poor with 103. The mapping below goes by list position.
        // For example, titleCatIds.get(2) is 121 and maps to needsToLookSubIds.
        cellAg.setId(121);
        catidvalue = cellAg.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        poorView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.poor);
        poorView.setId(103);
        catidvalue = poorView.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        nonControlledView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.noncontrolled);
        nonControlledView.setId(104);
        catidvalue = nonControlledView.getId();
        steeringCatIds.add(Integer.valueOf(catidvalue));
        nonSmoothView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.nonsmooth);
        nonSmoothView.setId(105);
        catidvalue = nonSmoothView.getId();
        steeringCatIds.add(Integer.valueOf(catidvalue));
        workOnView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.workon);
        workOnView.setId(106);
        catidvalue = workOnView.getId();
        steeringCatIds.add(Integer.valueOf(catidvalue));
        overTurningView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.overturning);
        overTurningView.setId(107);
        catidvalue = overTurningView.getId();
        steeringCatIds.add(Integer.valueOf(catidvalue));
        nonSmoothSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Nonsmooth);
        nonSmoothSecondView.setId(108);
        catidvalue = nonSmoothSecondView.getId();
        steeringCatIds.add(Integer.valueOf(catidvalue));
        brakesView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.brakes);
        brakesView.setId(109);
        catidvalue = brakesView.getId();
        speedCatIds.add(Integer.valueOf(catidvalue));
        speedView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.speed);
        speedView.setId(110);
        catidvalue = speedView.getId();
        speedCatIds.add(Integer.valueOf(catidvalue));
        porView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.por);
        porView.setId(111);
        catidvalue = porView.getId();
        speedCatIds.add(Integer.valueOf(catidvalue));
        failsToView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.failsto);
        failsToView.setId(112);
        catidvalue = failsToView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        whenTurningView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.whenturning);
        whenTurningView.setId(113);
        catidvalue = whenTurningView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        stopsBeyondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.stopsbeyond);
        stopsBeyondView.setId(114);
        catidvalue = stopsBeyondView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        poorLaneView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.poorlane);
        poorLaneView.setId(115);
        catidvalue = poorLaneView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        data1View = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.data1);
        data1View.setId(116);
        catidvalue = data1View.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        followingDistanceView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.folowingdtnce);
        // 122 and 123 come after the 116 above. They sit at positions 5 and 6 of directionCatIds,
        // which is what the later get(5) and get(6) rely on.
        followingDistanceView.setId(122);
        catidvalue = followingDistanceView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        enteringLeftTurnView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.enteringleftturn);
        enteringLeftTurnView.setId(123);
        catidvalue = enteringLeftTurnView.getId();
        directionCatIds.add(Integer.valueOf(catidvalue));
        signalsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.signals);
        signalsView.setId(117);
        catidvalue = signalsView.getId();
        timingCatIds.add(Integer.valueOf(catidvalue));
        brakesSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Brakes);
        brakesSecondView.setId(118);
        catidvalue = brakesSecondView.getId();
        timingCatIds.add(Integer.valueOf(catidvalue));
        pooorView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pooor);
        pooorView.setId(119);
        catidvalue = pooorView.getId();
        timingCatIds.add(Integer.valueOf(catidvalue));
        tooView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.too);
        tooView.setId(120);
        catidvalue = tooView.getId();
        timingCatIds.add(Integer.valueOf(catidvalue));
        underControlledView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.undercontrolled);
        // 124 is the fifth timing category, read later as timingCatIds.get(4).
        underControlledView.setId(124);
        catidvalue = underControlledView.getId();
        timingCatIds.add(Integer.valueOf(catidvalue));

        // Subcategories get ids from 1001
        infoLabel62 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.leftandright);
        // Subcategory ids start at 1001. Each view's id goes into the list of the category it
        // belongs under.
        infoLabel62.setId(1001);
        Subcatid = infoLabel62.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        infoLabel63 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.mirrors);
        infoLabel63.setId(1002);
        Subcatid = infoLabel63.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        blindSpotsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.blindspots);
        blindSpotsView.setId(1003);
        Subcatid = blindSpotsView.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        infoLabel65 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.traffic_checks);
        infoLabel65.setId(1004);
        Subcatid = infoLabel65.getId();
        poorSubIds.add(Integer.valueOf(Subcatid));
        awarenessView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.awarness);
        awarenessView.setId(1005);
        Subcatid = awarenessView.getId();
        poorSubIds.add(Integer.valueOf(Subcatid));
        infoLabel67 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steering);
        infoLabel67.setId(1006);
        Subcatid = infoLabel67.getId();
        nonControlledSubIds.add(Integer.valueOf(Subcatid));
        infoLabel68 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.shufflesteering);
        infoLabel68.setId(1007);
        Subcatid = infoLabel68.getId();
        nonSmoothSubIds.add(Integer.valueOf(Subcatid));
        handoverView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.handover);
        handoverView.setId(1008);
        Subcatid = handoverView.getId();
        workOnSubIds.add(Integer.valueOf(Subcatid));
        infoLabel70 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rightturns);
        infoLabel70.setId(1009);
        Subcatid = infoLabel70.getId();
        overTurningSubIds.add(Integer.valueOf(Subcatid));
        infoLabel71 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.merge);
        infoLabel71.setId(1010);
        Subcatid = infoLabel71.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        exitView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.exit);
        exitView.setId(1011);
        Subcatid = exitView.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        infoLabel73 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.lanechange);
        infoLabel73.setId(1012);
        Subcatid = infoLabel73.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        hardView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.hard);
        hardView.setId(1013);
        Subcatid = hardView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        infoLabel75 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.soft);
        infoLabel75.setId(1014);
        Subcatid = infoLabel75.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        infoLabel76 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rides);
        infoLabel76.setId(1015);
        Subcatid = infoLabel76.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        infoLabel77 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pumps);
        infoLabel77.setId(1016);
        Subcatid = infoLabel77.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        earlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.early);
        earlyView.setId(1017);
        Subcatid = earlyView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        infoLabel79 = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.late);
        infoLabel79.setId(1018);
        Subcatid = infoLabel79.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        fastView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.fast);
        fastView.setId(1019);
        Subcatid = fastView.getId();
        speedSubIds.add(Integer.valueOf(Subcatid));
        cellA = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slow);
        cellA.setId(1020);
        Subcatid = cellA.getId();
        speedSubIds.add(Integer.valueOf(Subcatid));
        accelerationView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.acceleration);
        accelerationView.setId(1021);
        Subcatid = accelerationView.getId();
        porSubIds.add(Integer.valueOf(Subcatid));
        cellC = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pacing);
        cellC.setId(1022);
        Subcatid = cellC.getId();
        porSubIds.add(Integer.valueOf(Subcatid));
        cancelSignalView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.cancelsignal);
        cancelSignalView.setId(1023);
        Subcatid = cancelSignalView.getId();
        failsToSubIds.add(Integer.valueOf(Subcatid));
        cellE = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.usesignal);
        cellE.setId(1024);
        Subcatid = cellE.getId();
        failsToSubIds.add(Integer.valueOf(Subcatid));
        // This view is looked up by an id from the Google Play services R class, not the app's own
        // R class.
        cellF = (TextView) findViewById(com.google.android.gms.R.id.wide);
        cellF.setId(1025);
        Subcatid = cellF.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        cellG = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sort);
        cellG.setId(1026);
        Subcatid = cellG.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        cellH = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.incorrectlane);
        cellH.setId(1027);
        Subcatid = cellH.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        cellI = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.stopline);
        cellI.setId(1028);
        Subcatid = cellI.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        cellJ = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.crosswalk);
        cellJ.setId(1029);
        Subcatid = cellJ.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        cellK = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sidewalk);
        cellK.setId(1030);
        Subcatid = cellK.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        cellL = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsright);
        cellL.setId(1031);
        Subcatid = cellL.getId();
        poorLaneSubIds.add(Integer.valueOf(Subcatid));
        cellM = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsleft);
        cellM.setId(1032);
        Subcatid = cellM.getId();
        poorLaneSubIds.add(Integer.valueOf(Subcatid));
        cellAe = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.data2);
        cellAe.setId(1033);
        Subcatid = cellAe.getId();
        data1SubIds.add(Integer.valueOf(Subcatid));
        cellN = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toclose);
        // Ids 1043..1047 are assigned before 1034..1042 in this sequence. Each list still holds
        // only its own views' ids, in add order.
        cellN.setId(1043);
        Subcatid = cellN.getId();
        followingDistanceSubIds.add(Integer.valueOf(Subcatid));
        cellO = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.notconsistence);
        cellO.setId(1044);
        Subcatid = cellO.getId();
        followingDistanceSubIds.add(Integer.valueOf(Subcatid));
        cellP = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toearly);
        cellP.setId(1045);
        Subcatid = cellP.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        cellQ = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tolate);
        cellQ.setId(1046);
        Subcatid = cellQ.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        cellR = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slowingdown);
        cellR.setId(1047);
        Subcatid = cellR.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        cellS = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tEarly);
        // 1034..1042 continue here, after 1043..1047 above.
        cellS.setId(1034);
        Subcatid = cellS.getId();
        signalsSubIds.add(Integer.valueOf(Subcatid));
        cellT = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tLate);
        cellT.setId(1035);
        Subcatid = cellT.getId();
        signalsSubIds.add(Integer.valueOf(Subcatid));
        cellU = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tearly);
        cellU.setId(1036);
        Subcatid = cellU.getId();
        brakesSecondSubIds.add(Integer.valueOf(Subcatid));
        cellV = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tlate);
        cellV.setId(1037);
        Subcatid = cellV.getId();
        brakesSecondSubIds.add(Integer.valueOf(Subcatid));
        cellW = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timing);
        cellW.setId(1038);
        Subcatid = cellW.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        cellX = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.yielding);
        cellX.setId(1039);
        Subcatid = cellX.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        cellY = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.reacting);
        cellY.setId(1040);
        Subcatid = cellY.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        cellZ = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Timing);
        cellZ.setId(1041);
        Subcatid = cellZ.getId();
        tooSubIds.add(Integer.valueOf(Subcatid));
        aggressiveView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.aggressivee);
        aggressiveView.setId(1042);
        Subcatid = aggressiveView.getId();
        tooSubIds.add(Integer.valueOf(Subcatid));
        cellAb = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtomove);
        cellAb.setId(1048);
        Subcatid = cellAb.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        cellAc = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtostop);
        cellAc.setId(1049);
        Subcatid = cellAc.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        cellAd = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtocomplete);
        cellAd.setId(1050);
        Subcatid = cellAd.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        // driverDistracted has no subcategory view in this method. Its list gets the single value
        // 0, which no view here is given.
        driverDistractedSubIds.add(Integer.valueOf(0));
        // needsToLook's list holds 121, the same number as the category's own id, not a
        // subcategory id.
        needsToLookSubIds.add(Integer.valueOf(121));

        // headerIds positions 0..4 hold 1..5 in add order. The keys are therefore the head ids 1..5,
        // each mapped to its category list.
        groupToCategories.put(headerIds.get(0), titleCatIds);
        groupToCategories.put(headerIds.get(1), steeringCatIds);
        groupToCategories.put(headerIds.get(2), speedCatIds);
        groupToCategories.put(headerIds.get(3), directionCatIds);
        groupToCategories.put(headerIds.get(4), timingCatIds);
        // The keys come from each list's position, not a literal number. Moving an add call above
        // changes which category a list is paired with. The lists are stored by reference, so
        // later changes to them show through the map.
        catToSubcatIds.put(titleCatIds.get(0), failToCheckSubIds);
        catToSubcatIds.put(titleCatIds.get(1), driverDistractedSubIds);
        catToSubcatIds.put(titleCatIds.get(2), needsToLookSubIds);
        catToSubcatIds.put(titleCatIds.get(3), poorSubIds);
        catToSubcatIds.put(steeringCatIds.get(0), nonControlledSubIds);
        catToSubcatIds.put(steeringCatIds.get(1), nonSmoothSubIds);
        catToSubcatIds.put(steeringCatIds.get(2), workOnSubIds);
        catToSubcatIds.put(steeringCatIds.get(3), overTurningSubIds);
        catToSubcatIds.put(steeringCatIds.get(4), nonSmoothSecondSubIds);
        catToSubcatIds.put(speedCatIds.get(0), brakesSubIds);
        catToSubcatIds.put(speedCatIds.get(1), speedSubIds);
        catToSubcatIds.put(speedCatIds.get(2), porSubIds);
        catToSubcatIds.put(directionCatIds.get(0), failsToSubIds);
        catToSubcatIds.put(directionCatIds.get(1), whenTurningSubIds);
        catToSubcatIds.put(directionCatIds.get(2), stopsBeyondSubIds);
        catToSubcatIds.put(directionCatIds.get(3), poorLaneSubIds);
        catToSubcatIds.put(directionCatIds.get(4), data1SubIds);
        catToSubcatIds.put(directionCatIds.get(5), followingDistanceSubIds);
        catToSubcatIds.put(directionCatIds.get(6), enteringLeftTurnSubIds);
        catToSubcatIds.put(timingCatIds.get(0), signalsSubIds);
        catToSubcatIds.put(timingCatIds.get(1), brakesSecondSubIds);
        catToSubcatIds.put(timingCatIds.get(2), pooorSubIds);
        catToSubcatIds.put(timingCatIds.get(3), tooSubIds);
        catToSubcatIds.put(timingCatIds.get(4), underControlledSubIds);

        // Bundle.getString returns null for a missing key, and getInt returns 0. With no extras at
        // all, every field keeps its initial value: null, 0, or "" for the five fields that start
        // with "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            studentid = extras.getString("studentid");
            groupname = extras.getString("groupname");
            classname = extras.getString("classname");
            studentname = extras.getString("studentname");
            studentcode1 = extras.getString("stucode");
            userid = extras.getString("userid");
            subcatids = extras.getInt("subcatid");
            catids = extras.getInt("catid");
            // stuid and studentid are read from the same "studentid" key, so they always hold the
            // same value.
            stuid = extras.getString("studentid");
            optionType = extras.getString("optiontype");
            parentid = extras.getString("parentid");
            notesValue = extras.getString("notesvalue");
            // lessonType, classId, location, classDate and groupId start as "". A present bundle
            // that lacks one of these keys sets that field to null.
            lessonType = extras.getString("ltype");
            sectiontemp = extras.getInt("sectiontemp");
            classId = extras.getString("classid");
            location = extras.getString("location");
            classDate = extras.getString("classdate");
            groupId = extras.getString("groupid");
            subcatName = extras.getString("subcatname");
            // This is an unchecked cast to the raw HashMap type. It is null when no "map" extra
            // was sent.
            catSubcatMap = (HashMap) getIntent().getSerializableExtra("map");
            // Logged at error level under an empty tag.
            Log.e("", "sectiontemp in things to work" + sectiontemp);
        }
        // With no "subcatid" extra this gives "0". With no extras at all, subcatids keeps its
        // default 0, which also gives "0".
        subcatIdText = String.valueOf(subcatids);
        // Same rule as the line above: a missing "catid" gives "0".
        catIdText = String.valueOf(catids);
        String color;
        // Only the exact lowercase strings "green", "red" and "yellow" set selectedColor. Any other
        // value leaves it as it was, null by default.
        if (optionType.equals("green")) {
            // Hex RGB colour strings in #RRGGBB form.
            color = "#9CBE5A";
            selectedColor = color;
        } else if (optionType.equals("red")) {
            color = "#BD3839";
            selectedColor = color;
        } else if (optionType.equals("yellow")) {
            color = "#FCDC21";
            selectedColor = color;
        }
        // The title shows the subcategory name from the "subcatname" extra. It is null when that
        // key was not sent.
        nameView.setText(subcatName);
        // popup and footerBlock run last, after both lookup maps and all extra-backed fields have
        // been set.
        popup();
        footerBlock();
    }



    ArrayList<Integer> itemIds = new ArrayList<Integer>();


    TextView infoLabel, detailLabel;


    /**
     * Builds the selected header, category and option strings from selectedIds and the two lookup
     * maps, posts them with the notes, and passes the reply to parseprogressjson.
     */
    class AddStudentProgress extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            progressMsgId = "";
        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                HttpClient httpclient = new DefaultHttpClient();

                for (int j = 0; j < selectedIds.size(); j++) {

                }

                // For each selected item, this finds every category whose item list holds it, then
                // every group holding that category. Ids are collected with repeats, and the
                // repeats are removed by the sets built after the loop.
                for (Integer item : selectedIds) {


                    // This tests the whole selection, not the current item, so these ids are added
                    // once per selected item. The deduplication below makes the repeats harmless.
                    if (selectedIds.contains(102)) {
                        categoryIds.add(102);
                        itemIds.add(0);

                        groupIds.add(1);
                    }

                    if (selectedIds.contains(121)) {

                        categoryIds.add(121);

                        itemIds.add(121);
                    }

                    for (Map.Entry<Integer, ArrayList<Integer>> entry1 : catToSubcatIds.entrySet()) {

                        if (entry1.getValue().contains(item)) {

                            itemText += item;

                            itemIds.add(item);

                            categoryText += entry1.getKey(); //category
                            categoryIds.add(entry1.getKey());


                            for (Map.Entry<Integer, ArrayList<Integer>> entry : groupToCategories.entrySet()) {

                                if (entry.getValue().contains(entry1.getKey())) {

                                    groupText += entry.getKey();

                                    groupIds.add(entry.getKey());   // group

                                }
                            }

                        }
                    }


                    // resultLog keeps one "group-category-item" line per selected item. The three
                    // builders are reset right after so the next item starts empty.
                    resultLog += groupText + "-" + categoryText + "-" + itemText + "\n";
                    groupText = "";
                    categoryText = "";
                    itemText = "";

                }

                nameValuePairs = new ArrayList<NameValuePair>();

                // Converting to a HashSet removes repeats but loses order. The lists are only used
                // for contains checks, and the output order comes from headerIds and the map
                // lists.
                Set<Integer> set = new HashSet<Integer>(groupIds);
                ArrayList<Integer> groupListWithoutDuplicates = new ArrayList<Integer>(set);

                Set<Integer> set1 = new HashSet<Integer>(categoryIds);
                ArrayList<Integer> categoryListWithoutDuplicates = new ArrayList<Integer>(set1);

                Set<Integer> set2 = new HashSet<Integer>(itemIds);
                ArrayList<Integer> itemsListWithoutDuplicates = new ArrayList<Integer>(set2);


                // Headers are walked in headerIds order, so the posted lines follow that order
                // rather than the order of selection. Each header yields exactly one line, whether
                // or not anything under it was selected, so the index m used later lines up with
                // headerIds.
                for (int header = 0; header < headerIds.size(); header++) {

                    if (groupListWithoutDuplicates.contains(headerIds.get(header))) {

                        for (int header1 = header + 1; header1 < headerIds.size(); header1++) {

                            if (groupListWithoutDuplicates.contains(headerIds.get(header1))) {


                            }

                        }

                        orderedText += String.valueOf(headerIds.get(header));

                        // Every header found among the selected groups must have an entry in
                        // groupToCategories, and each of its categories must have one in
                        // catToSubcatIds. Otherwise get returns null here.
                        for (int category = 0; category < groupToCategories.get(headerIds.get(header)).size(); category++) {

                            String groupSeparator1 = "";


                            // A category is written only if it was selected. It gets a "|" after
                            // it only when a later category in the same group is also selected, so
                            // the last one has none. Example: categories [5,7,9] with 5 and 9
                            // selected give "5|9".
                            if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category))) {

                                for (int category1 = category + 1; category1 < groupToCategories.get(headerIds.get(header)).size(); category1++) {

                                    if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category1))) {


                                        groupSeparator1 = "|";
                                        break;
                                    } else {

                                        groupSeparator1 = "";

                                    }
                                }

                                itemOptionText += String.valueOf(groupToCategories.get(headerIds.get(header)).get(category)) + groupSeparator1;

                            }


                            // Selected items within a category are joined with ",", and "|"
                            // follows the last selected item of each category. Example: category 5
                            // has items [1,2,3] and 1 and 3 are selected, giving "1,3|". A second
                            // category with item 8 appends "8|".
                            for (int items = 0; items < catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items++) {

                                if (itemsListWithoutDuplicates.contains(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items))) {

                                    String optionSeparator = "|";

                                    for (int items1 = items + 1; items1 < catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items1++) {


                                        if (itemsListWithoutDuplicates.contains(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items1))) {


                                            optionSeparator = ",";

                                            break;

                                        } else {

                                            optionSeparator = "|";

                                        }

                                    }

                                    optionText += String.valueOf(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items)) + optionSeparator;

                                }

                            }

                        }

                        // This drops the trailing "|" left by the last category's items, so
                        // "1,3|8|" becomes "1,3|8".
                        optionText = optionText.substring(0, optionText.length() - 1);

                        resultText += orderedText + "-" + itemOptionText + "-" + optionText + "\n";

                        itemOptionText = "";
                        optionText = "";
                        orderedText = "";

                    } else {


                        // For an unselected header the category and option parts are a single
                        // space instead of empty. split("-") drops trailing empty strings, so
                        // "4--" would yield one element, while "4- - " yields three, which keeps
                        // item[1] and item[2] valid below.
                        orderedText += String.valueOf(headerIds.get(header));

                        itemOptionText += " ";
                        optionText += " ";

                        resultText += orderedText + "-" + itemOptionText + "-" + optionText + "\n";

                        orderedText = "";
                        itemOptionText = "";
                        optionText = "";

                    }

                }


                Log.e("", "resultvalues1 values:::::" + resultText);

                notesText = additionNotesInput.getText().toString();

                String[] lines = resultText.split("\n");

                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                nameValuePairs.add(new BasicNameValuePair("userid", userid));
                nameValuePairs.add(new BasicNameValuePair("notes", notesText));

                subcatIdText = String.valueOf(subcatids);
                catIdText = String.valueOf(catids);

                // One group of fields is sent per result line. subcatid and catid are repeated in
                // each group with the same value, and the three arrays are indexed by line number.
                for(int m=0;m<lines.length;m++){

                    String[] item = lines[m].split("-");

                    nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                    nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                    nameValuePairs.add(new BasicNameValuePair("headarray["+m+"]", item[0]));
                    nameValuePairs.add(new BasicNameValuePair("catarray["+m+"]", item[1]));
                    nameValuePairs.add(new BasicNameValuePair("optarray["+m+"]", item[2]));

                }

                Log.e("", "name value pairs::;" + nameValuePairs);


                // params[0] is the address to post to, supplied by whoever executes the task.
                httppost = new HttpPost(params[0]);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();
            }

            catch (Exception e) {

                e.printStackTrace();
                Log.e("log_tag", "Error in http connection " + e.toString());

            }

            try {

                // This reads the whole response as UTF-8 text with a line break after each line,
                // then hands it to the UI thread through publishProgress.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();

                result1 = sb.toString();
                Log.e("", "result response:" + result1);
                publishProgress(result1);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
                try { is.close(); } catch (Exception e1) { }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A failed request or read leaves progressMsgId "", so only a reply with msgid "1" counts.
            if (!progressMsgId.equals("1")) {
                Toast.makeText(getApplicationContext(), "Student Progress Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Successfully Progress Added", Toast.LENGTH_SHORT).show();
            Intent next = new Intent(thingstoworknewfile.this, thingstoworknewfile.class);
            next.putExtra("studentid", stuid);
            next.putExtra("subcatid", subcatids);
            next.putExtra("catid", catids);
            next.putExtra("userid", userid);
            next.putExtra("notesvalue", notesText);
            next.putExtra("optiontype", optionType);
            next.putExtra("ltype", lessonType);
            next.putExtra("parentid", parentid);
            next.putExtra("studentname", studentname);
            next.putExtra("studentcode", studentcode);
            next.putExtra("stucode", studentcode1);
            next.putExtra("classname", classname);
            next.putExtra("groupname", groupname);
            next.putExtra("classid", classId);
            next.putExtra("location", location);
            next.putExtra("classdate", classDate);
            next.putExtra("map", catSubcatMap);
            next.putExtra("groupid", groupId);
            next.putExtra("sectiontemp", sectiontemp);
            next.putExtra("subcatname", subcatName);
            startActivity(next);

        }

        @Override
        protected void onProgressUpdate(String... values) {

            parseprogressjson(values[0]);

        }

    }

    /**
     * Posts the student, category ids and notesText2 with id "0" to url, and passes the reply to
     * parsejson on the UI thread.
     */
    private class LongOperation extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {

            try {

                nameValuePairs = new ArrayList<NameValuePair>();

                HttpClient httpclient = new DefaultHttpClient();

                httppost = new HttpPost(url);
                nameValuePairs.add(new BasicNameValuePair("id", "0"));
                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                // subcatIdText and catIdText are set in AddStudentProgress, so until that task has
                // run they hold whatever they were before.
                nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                nameValuePairs.add(new BasicNameValuePair("notesvalue", notesText2));


                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());

            }

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();

                result2 = sb.toString();
                publishProgress(result2);


                Log.e("", "result for displaying:" + result2);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog may never have been created, hence the null check.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // mode picks what follows: "2" calls mainactivity2, "1" calls mainactivity, and any
            // other value only dismisses the dialog.
            if (mode.equals("2")) {

                Log.e("", "if only notes values----");
                mainactivity2();
            } else if (mode.equals("1")) {

                mainactivity();
            }


        }


        @Override
        protected void onProgressUpdate(String... values) {

            parsejson(values[0]);

        }


    }

}
