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

public class thingstoworknewfile extends ActivityHelper {
    /**
     * Address for the next request. popup() sets it to the list address and the submit listeners
     * set it to the store address; LongOperation reads this field directly instead of taking an
     * argument, so a load must start only after popup() has written it.
     */
    private String url;
    /**
     * Loading dialog shared by both requests: it is shown just before a task is started and
     * dismissed in that task's onPostExecute. The null test there covers a task that finishes when
     * no dialog reference was stored.
     */
    private ProgressDialog progressDialog;
    /**
     * Response stream of the latest request. Each task writes it in its first try block and reads
     * it in its second, so the value is shared between LongOperation and AddStudentProgress rather
     * than local to one of them.
     */
    private InputStream is;
    private HttpPost httppost;

    /**
     * Raw text of the store reply, built line by line with a newline appended after each line; it
     * reaches parseprogressjson through publishProgress.
     */
    private String result1;
    /**
     * Raw text of the list reply. parsejson parses this field itself, and the same text is also
     * passed to it as the argument through publishProgress, so the two hold the same value when
     * parsing runs.
     */
    private String result2;
    /**
     * Form fields of the request being built; each task replaces it with a fresh list before
     * adding its pairs, so fields from one request do not leak into the next.
     */
    private ArrayList<NameValuePair> nameValuePairs = null;
    String stringField01 = "";
    /**
     * Colour key read from the optiontype extra. onCreate maps it to selectedColor, and the key is
     * forwarded again when the screen restarts after a successful save so the restarted screen
     * uses the same colour.
     */
    String optionType;
    /**
     * Text form of catids, sent as the catid field in both requests. Bundle.getInt gives 0 for a
     * missing catid extra, so in that case this reads "0".
     */
    String catIdText;
    String stringField04;
    /**
     * Strings paired with selectedIds: click() and addToSelection() append idvalue and
     * currentSelection together and click() removes them together, so the two lists grow and
     * shrink in step.
     */
    ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Notes input. mainactivity and mainactivity2 fill it from the notes in the list reply, and
     * the submit task reads its text into notesText and sends it as the notes field.
     */
    EditText additionNotesInput;
    /**
     * Value of the ltype extra; it is forwarded as ltype when the screen restarts after a save.
     */
    String lessonType = "";
    /**
     * msgid from the list reply. It starts as an empty string so onPostExecute can compare it even
     * when parsing failed; "1" comes with a data array and notes, "2" with notes alone, and the
     * value chooses between mainactivity and mainactivity2.
     */
    String mode = "";
    /**
     * classId, location, classDate and groupId are copied from the extras and forwarded unchanged
     * in the intents this screen starts; the class does not use them in either request.
     */
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
    /**
     * Colour string for a selected option, set in onCreate from optionType. Both the restore steps
     * and every select tap pass it to Color.parseColor, so it has to be set before mainactivity
     * runs or any option is tapped.
     */
    String selectedColor;
    /**
     * Title from the subcatname extra, shown in nameView and passed back when the screen restarts.
     */
    String subcatName;
    /**
     * Notes read from the input while submitting; also passed as notesvalue to the restarted
     * screen.
     */
    String notesText;
    /**
     * Notes from the message field of the list reply. It is still null when the first list request
     * is built, because nothing has filled it yet, and mainactivity and mainactivity2 copy it into
     * the notes input.
     */
    String notesText2;
    TextView timingView;
    TextView yieldingView;
    TextView reactingView;
    TextView timingSecondView;
    TextView knowingToMoveView;
    TextView knowingToStopView;
    TextView knowingToCompleteView;
    TextView data2View;
    TextView driverDistractedView;
    TextView needsToLookView;
    /**
     * Accumulates one group-category-item text line per selected id during submit, for the log.
     */
    String resultLog = "";
    /**
     * Per-id scratch text for resultLog; the submit loop clears itemText, categoryText and
     * groupText after each selected id.
     */
    String itemText = "";
    String categoryText = "";
    String groupText = "";
    TextView tooLateView;
    TextView slowingDownView;
    TextView signalEarlyView;
    TextView signalLateView;
    TextView brakesEarlyView;
    TextView brakesLateView;
    /**
     * Option part of the head line being built: selected option ids joined by "," inside one
     * category and closed by "|" at the end of each category; it is reset after every head.
     */
    String optionText = "";
    /**
     * Category part of the head line being built: selected category ids joined by "|", or a single
     * space when the head has nothing selected.
     */
    String itemOptionText = "";
    TextView infoLabel43;
    TextView infoLabel44;
    TextView infoLabel45;
    TextView infoLabel47;
    TextView infoLabel49;
    /**
     * Head id of the line being built, cleared after the line is appended to resultText.
     */
    String orderedText = "";
    /**
     * All head lines produced by a submit, one per head in headerIds order, each written as
     * head-categories-options and ended with a newline.
     */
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
    TextView leftAndRightView;
    TextView mirrorsView;
    TextView trafficChecksView;
    TextView steeringView;
    TextView shuffleSteeringView;
    TextView rightTurnsView;
    TextView mergeView;
    TextView laneChangeView;
    TextView softView;
    TextView ridesView;
    TextView pumpsView;
    TextView lateView;
    TextView slowView;
    TextView aggressiveView;
    TextView accelerationView;
    TextView brakesUpperView;
    TextView brakesView;
    Button backButton;
    TextView pacingView;
    TextView cancelSignalView;
    TextView useSignalView;
    TextView wideView;
    TextView sortView;
    TextView incorrectLaneView;
    TextView stopLineView;
    TextView crosswalkView;
    TextView sidewalkView;
    TextView driftsRightView;
    TextView driftsLeftView;
    TextView tooCloseView;
    TextView notConsistentView;
    /**
     * Text of the option last tapped; click() and addToSelection() add or remove this exact string
     * in selectedNames, so a listener writes it before calling click().
     */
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
     * Ids of the options currently selected. The toggle listeners test it before their own
     * counters, and the submit task turns it into the posted head lines; both adders skip an id
     * already present, so it holds no repeats.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();
    ArrayList<Integer> intList28 = new ArrayList<>();
    /**
     * Head ids traced from the selected ids during submit; repeats are expected and are dropped by
     * the HashSet copy taken afterwards.
     */
    ArrayList<Integer> groupIds = new ArrayList<>();
    /**
     * Category ids traced from the selected ids during submit, including 102 and 121 when those
     * views are selected; repeats are dropped by the HashSet copy.
     */
    ArrayList<Integer> categoryIds = new ArrayList<>();
    ArrayList<Integer> intList31 = new ArrayList<>();
    /**
     * Head ids 1 to 5 in the order they were added in onCreate; submit walks this list to write
     * one line per head in that order.
     */
    ArrayList<Integer> headerIds = new ArrayList<>();
    ArrayList<Integer> firstCategoryIds = new ArrayList<>();
    ArrayList<Integer> intList34 = new ArrayList<>();
    ArrayList<Integer> intList35 = new ArrayList<>();
    ArrayList<Integer> fourthCategoryIds = new ArrayList<>();
    ArrayList<Integer> fifthCategoryIds = new ArrayList<>();
    /**
     * Map received as the map extra and passed on unchanged to Samplecode1 and to the restarted
     * screen; this class does not read its entries.
     */
    HashMap<String, List<String>> catSubcatMap;
    /**
     * Head id to its category id list, filled once in onCreate. Submit uses it both to find which
     * head a category belongs to and to decide the order in which a head's categories are written.
     */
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
    TextView tooEarlyView;
    TextView cellAa;
    TextView cellAh;
    TextView cellAj;
    /**
     * Student and user details from the extras. Of these, stuid goes into both request bodies and
     * userid into the store body; the rest are forwarded in the intents this screen starts.
     */
    private String userid;
    private String studentcode1;
    private String studentname;
    private String classname;
    private String parentid;
    private String studentid;
    private String groupname;
    private String studentcode;
    private String stuid;
    /**
     * Scratch value in onCreate: holds each option id just assigned before it is appended to its
     * category's list.
     */
    private int Subcatid;
    /**
     * subcatid extra, 0 when absent; it is sent as subcatid in both requests and passed to the
     * restarted screen.
     */
    private int subcatids;
    private int catids;
    /**
     * Id of the option being added or removed. Listeners and restore steps write it right before
     * click() or addToSelection(), which read this field instead of taking a parameter.
     */
    private int idvalue;
    /**
     * Scratch values in onCreate that hold each head or category id just assigned before it is
     * added to a list.
     */
    private int headidvalue;
    Configuration config;
    private int catidvalue;
    /**
     * sectiontemp extra, forwarded as an int in every intent this screen starts.
     */
    private int sectiontemp;
    /**
     * Direction for click(): true adds the current option, false removes it. Each listener sets it
     * immediately before calling click(), so its value only matters for that one call.
     */
    private boolean flag = false;

    // Adds the current selection when flag is set, removes it when flag is cleared.
    private void click() {


        // With flag set, an id already present is left alone, so selecting an option that is
        // already selected does not put a second copy into either list.
        if (flag) {
            if (selectedIds.contains(idvalue)) {
                selectedNames = selectedNames;
                selectedIds = selectedIds;

            } else {
                // A new id goes to the end of selectedIds and its text to the end of selectedNames
                // in the same step, keeping both lists one entry longer than before.
                selectedIds.add(idvalue);
                selectedNames.add(currentSelection);
            }
        }
        // Two separate ifs rather than else; flag does not change between them, so at most one of
        // the two blocks acts on a call.
        if (!flag) {
            if (selectedIds.contains(idvalue)) {
                // Boxing idvalue makes remove match by value. The int overload would treat the id,
                // such as 1002, as a list position instead of an element.
                selectedIds.remove(new Integer(idvalue));
                // Removes the first entry equal to currentSelection, the text the listener read
                // from the tapped view just before this call.
                selectedNames.remove(currentSelection);
            } else {
                selectedIds = selectedIds;
                selectedNames = selectedNames;
            }

        }

    }


    /**
     * Ids of options saved earlier; each listed view is recoloured and passed through
     * addToSelection() when the screen opens.
     */
    ArrayList<Integer> markedIds = new ArrayList<>();
    /**
     * A separate list of saved ids, checked only for driverDistractedView and needsToLookView.
     */
    ArrayList<Integer> markedExtraIds = new ArrayList<>();

    /**
     * Runs from LongOperation.onPostExecute when the list reply had msgid 1, after parsejson has
     * filled markedIds and markedExtraIds. It wires the back and submit buttons, recolours and
     * selects each option whose id the reply listed, shows the saved notes, then attaches a toggle
     * listener to every option view. Restored options are already in selectedIds, so the first tap
     * on one of them clears it rather than selecting it again.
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
                // Both puts use the ltype key, so the second replaces the first and Samplecode1
                // receives "instructor" whatever lessonType holds.
                s.putExtra("ltype", lessonType);
                s.putExtra("ltype", "instructor");
                s.putExtra("classid", classId);
                s.putExtra("location", location);
                s.putExtra("classdate", classDate);
                s.putExtra("groupid", groupId);
                s.putExtra("sectiontemp", sectiontemp);
                Log.e("", "sectiontemp send from things to work to sample code" + sectiontemp);
                // The map travels as a serializable extra, which HashMap supports.
                s.putExtra("map", catSubcatMap);
                startActivity(s);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The store address is built from Utility.urlpath at tap time and handed to the
                // task as params[0].
                url = Utility.urlpath + "storethingsdata";
                // The dialog stays up until AddStudentProgress.onPostExecute dismisses it, whether
                // the save worked or not.
                progressDialog = ProgressDialog.show(thingstoworknewfile.this, "",
                        "Loading...");

                Log.e("", "storethingsdata-called for submitting the data");
                // A new task object is created per tap because an AsyncTask instance can be
                // executed only once.
                new thingstoworknewfile.AddStudentProgress().execute(url);
            }
        });


        if (markedIds.contains(11111)) {
            idvalue = idvalue;
        }

        // Every marked option is restored with the same pattern: colour it with selectedColor,
        // record its id in idvalue, then call addToSelection(). idvalue must be written before
        // addToSelection() because the call reads the field, not a parameter.
        if (markedIds.contains(leftAndRightView.getId())) {
            // Example: a saved option string "1001,1003|1004" puts 1001, 1003 and 1004 into
            // markedIds, so this block, the blindSpotsView block and the trafficChecksView block
            // run in that order and selectedIds ends as [1001, 1003, 1004].
            leftAndRightView.setTextColor(Color.parseColor(selectedColor));
            idvalue = leftAndRightView.getId();
            addToSelection();
        }
        if (markedIds.contains(mirrorsView.getId())) {
            // After onCreate, getId() returns the fixed id set there, 1002 for this view, which is
            // the number the reply's option ids are compared against.
            mirrorsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = mirrorsView.getId();
            addToSelection();
        }
        if (markedIds.contains(blindSpotsView.getId())) {
            // Id 1003 is the last of category 101's three options, all under head 1.
            blindSpotsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = blindSpotsView.getId();
            addToSelection();
        }
        // driverDistractedView is matched against markedExtraIds rather than markedIds, so it is only restored
        // when its id was stored in the extra list.
        if (markedExtraIds.contains(driverDistractedView.getId())) {
            // Its id 102 is a category id. Submit writes 102 into the category text and 0 into the
            // option text, so on reload 102 reaches markedExtraIds, which is why this block tests
            // that list.
            driverDistractedView.setTextColor(Color.parseColor(selectedColor));
            idvalue = driverDistractedView.getId();
            addToSelection();
        }


        if (markedIds.contains(trafficChecksView.getId())) {
            // Id 1004 belongs to category 103 under head 1, so a saved selection here comes back
            // inside the head 1 option string.
            trafficChecksView.setTextColor(Color.parseColor(selectedColor));
            idvalue = trafficChecksView.getId();
            addToSelection();
        }
        if (markedIds.contains(awarenessView.getId())) {
            // Id 1005, second option of category 103.
            awarenessView.setTextColor(Color.parseColor(selectedColor));
            idvalue = awarenessView.getId();
            addToSelection();
        }
        // needsToLookView also comes from markedExtraIds; marking its id only in markedIds leaves it
        // uncoloured on reopening.
        if (markedExtraIds.contains(needsToLookView.getId())) {
            // Submit writes 121 into both the category text and the option text of head 1, so
            // after a reload 121 is in markedIds and markedExtraIds alike; this block reads the
            // category side.
            needsToLookView.setTextColor(Color.parseColor(selectedColor));
            idvalue = needsToLookView.getId();
            addToSelection();
        }


        if (markedIds.contains(steeringView.getId())) {
            // Id 1006 is the single option of category 104, the first category of head 2.
            steeringView.setTextColor(Color.parseColor(selectedColor));
            idvalue = steeringView.getId();
            addToSelection();
        }


        if (markedIds.contains(shuffleSteeringView.getId())) {
            // Id 1007, the single option of category 105 under head 2.
            shuffleSteeringView.setTextColor(Color.parseColor(selectedColor));
            idvalue = shuffleSteeringView.getId();
            addToSelection();
        }
        if (markedIds.contains(handoverView.getId())) {
            // Id 1008, the single option of category 106 under head 2.
            handoverView.setTextColor(Color.parseColor(selectedColor));
            idvalue = handoverView.getId();
            addToSelection();
        }


        if (markedIds.contains(rightTurnsView.getId())) {
            // Id 1009, the single option of category 107 under head 2.
            rightTurnsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = rightTurnsView.getId();
            addToSelection();
        }
        if (markedIds.contains(mergeView.getId())) {
            // Id 1010 opens category 108, the last category of head 2, together with 1011 and
            // 1012.
            mergeView.setTextColor(Color.parseColor(selectedColor));
            idvalue = mergeView.getId();
            addToSelection();
        }
        if (markedIds.contains(exitView.getId())) {
            // Id 1011, middle option of category 108.
            exitView.setTextColor(Color.parseColor(selectedColor));
            idvalue = exitView.getId();
            addToSelection();
        }


        if (markedIds.contains(laneChangeView.getId())) {
            // Id 1012, last option of category 108 and so the last option id that can appear in a
            // head 2 line.
            laneChangeView.setTextColor(Color.parseColor(selectedColor));
            idvalue = laneChangeView.getId();
            addToSelection();
        }
        if (markedIds.contains(hardView.getId())) {
            // Id 1013 opens category 109, the first category of head 3, which has six options from
            // 1013 to 1018.
            hardView.setTextColor(Color.parseColor(selectedColor));
            idvalue = hardView.getId();
            addToSelection();
        }


        if (markedIds.contains(softView.getId())) {
            // Id 1014 in category 109.
            softView.setTextColor(Color.parseColor(selectedColor));
            idvalue = softView.getId();
            addToSelection();
        }
        if (markedIds.contains(ridesView.getId())) {
            // Id 1015 in category 109.
            ridesView.setTextColor(Color.parseColor(selectedColor));
            idvalue = ridesView.getId();
            addToSelection();
        }
        if (markedIds.contains(pumpsView.getId())) {
            // Id 1016 in category 109.
            pumpsView.setTextColor(Color.parseColor(selectedColor));
            idvalue = pumpsView.getId();
            addToSelection();
        }
        if (markedIds.contains(earlyView.getId())) {
            // Id 1017 in category 109; it is a different option from the ids 1036 and 1045 that
            // sit in other categories.
            earlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = earlyView.getId();
            addToSelection();
        }
        if (markedIds.contains(lateView.getId())) {
            // Id 1018, last option of category 109.
            lateView.setTextColor(Color.parseColor(selectedColor));
            idvalue = lateView.getId();
            addToSelection();
        }
        if (markedIds.contains(fastView.getId())) {
            // Id 1019 opens category 110 under head 3.
            fastView.setTextColor(Color.parseColor(selectedColor));
            idvalue = fastView.getId();
            addToSelection();
        }
        if (markedIds.contains(slowView.getId())) {
            // Id 1020, second and last option of category 110.
            slowView.setTextColor(Color.parseColor(selectedColor));
            idvalue = slowView.getId();
            addToSelection();
        }
        if (markedIds.contains(accelerationView.getId())) {
            // Id 1021 opens category 111, the last category of head 3.
            accelerationView.setTextColor(Color.parseColor(selectedColor));
            idvalue = accelerationView.getId();
            addToSelection();
        }
        if (markedIds.contains(pacingView.getId())) {
            // Id 1022, last option of category 111.
            pacingView.setTextColor(Color.parseColor(selectedColor));
            idvalue = pacingView.getId();
            addToSelection();
        }
        if (markedIds.contains(cancelSignalView.getId())) {
            // Id 1023 opens category 112, the first category of head 4.
            cancelSignalView.setTextColor(Color.parseColor(selectedColor));
            idvalue = cancelSignalView.getId();
            addToSelection();
        }
        if (markedIds.contains(useSignalView.getId())) {
            // Id 1024, second option of category 112.
            useSignalView.setTextColor(Color.parseColor(selectedColor));
            idvalue = useSignalView.getId();
            addToSelection();
        }
        if (markedIds.contains(wideView.getId())) {
            // Id 1025 opens category 113 under head 4.
            wideView.setTextColor(Color.parseColor(selectedColor));
            idvalue = wideView.getId();
            addToSelection();
        }
        if (markedIds.contains(sortView.getId())) {
            // Id 1026 in category 113.
            sortView.setTextColor(Color.parseColor(selectedColor));
            idvalue = sortView.getId();
            addToSelection();
        }
        if (markedIds.contains(incorrectLaneView.getId())) {
            // Id 1027, last option of category 113.
            incorrectLaneView.setTextColor(Color.parseColor(selectedColor));
            idvalue = incorrectLaneView.getId();
            addToSelection();
        }
        if (markedIds.contains(stopLineView.getId())) {
            // Id 1028 opens category 114 under head 4.
            stopLineView.setTextColor(Color.parseColor(selectedColor));
            idvalue = stopLineView.getId();
            addToSelection();
        }
        if (markedIds.contains(crosswalkView.getId())) {
            // Id 1029 in category 114.
            crosswalkView.setTextColor(Color.parseColor(selectedColor));
            idvalue = crosswalkView.getId();
            addToSelection();
        }
        if (markedIds.contains(sidewalkView.getId())) {
            // Id 1030, last option of category 114.
            sidewalkView.setTextColor(Color.parseColor(selectedColor));
            idvalue = sidewalkView.getId();
            addToSelection();
        }
        if (markedIds.contains(driftsRightView.getId())) {
            // Id 1031 opens category 115 under head 4.
            driftsRightView.setTextColor(Color.parseColor(selectedColor));
            idvalue = driftsRightView.getId();
            addToSelection();
        }
        if (markedIds.contains(driftsLeftView.getId())) {
            // Id 1032, second option of category 115.
            driftsLeftView.setTextColor(Color.parseColor(selectedColor));
            idvalue = driftsLeftView.getId();
            addToSelection();
        }
        // data2View is checked between driftsLeftView and tooCloseView, so its place in the order decides which id
        // idvalue holds when both data2View and later cells are marked.
        if (markedIds.contains(data2View.getId())) {
            // Id 1033 is the single option of category 116 under head 4.
            data2View.setTextColor(Color.parseColor(selectedColor));
            idvalue = data2View.getId();
            addToSelection();
        }
        if (markedIds.contains(tooCloseView.getId())) {
            // Id 1043 opens category 122, which comes after 116 in head 4's category list despite
            // its higher number.
            tooCloseView.setTextColor(Color.parseColor(selectedColor));
            idvalue = tooCloseView.getId();
            addToSelection();
        }
        if (markedIds.contains(notConsistentView.getId())) {
            // Id 1044, second option of category 122.
            notConsistentView.setTextColor(Color.parseColor(selectedColor));
            idvalue = notConsistentView.getId();
            addToSelection();
        }
        if (markedIds.contains(tooEarlyView.getId())) {
            // Id 1045 opens category 123, the last category of head 4.
            tooEarlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = tooEarlyView.getId();
            addToSelection();
        }
        if (markedIds.contains(tooLateView.getId())) {
            // Id 1046 in category 123.
            tooLateView.setTextColor(Color.parseColor(selectedColor));
            idvalue = tooLateView.getId();
            addToSelection();
        }
        if (markedIds.contains(slowingDownView.getId())) {
            // Id 1047, last option of category 123.
            slowingDownView.setTextColor(Color.parseColor(selectedColor));
            idvalue = slowingDownView.getId();
            addToSelection();
        }
        if (markedIds.contains(signalEarlyView.getId())) {
            // Id 1034 opens category 117, the first category of head 5.
            signalEarlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = signalEarlyView.getId();
            addToSelection();
        }
        if (markedIds.contains(signalLateView.getId())) {
            // Id 1035, second option of category 117.
            signalLateView.setTextColor(Color.parseColor(selectedColor));
            idvalue = signalLateView.getId();
            addToSelection();
        }
        if (markedIds.contains(brakesEarlyView.getId())) {
            // Id 1036 opens category 118 under head 5.
            brakesEarlyView.setTextColor(Color.parseColor(selectedColor));
            idvalue = brakesEarlyView.getId();
            addToSelection();
        }
        if (markedIds.contains(brakesLateView.getId())) {
            // Id 1037, second option of category 118.
            brakesLateView.setTextColor(Color.parseColor(selectedColor));
            idvalue = brakesLateView.getId();
            addToSelection();
        }
        if (markedIds.contains(timingView.getId())) {
            // Id 1038 opens category 119 under head 5.
            timingView.setTextColor(Color.parseColor(selectedColor));
            idvalue = timingView.getId();
            addToSelection();
        }
        if (markedIds.contains(yieldingView.getId())) {
            // Id 1039 in category 119.
            yieldingView.setTextColor(Color.parseColor(selectedColor));
            idvalue = yieldingView.getId();
            addToSelection();
        }
        if (markedIds.contains(reactingView.getId())) {
            // Id 1040, last option of category 119.
            reactingView.setTextColor(Color.parseColor(selectedColor));
            idvalue = reactingView.getId();
            addToSelection();
        }
        if (markedIds.contains(timingSecondView.getId())) {
            // Id 1041 opens category 120 under head 5.
            timingSecondView.setTextColor(Color.parseColor(selectedColor));
            idvalue = timingSecondView.getId();
            addToSelection();
        }
        if (markedIds.contains(aggressiveView.getId())) {
            // Id 1042, second option of category 120.
            aggressiveView.setTextColor(Color.parseColor(selectedColor));
            idvalue = aggressiveView.getId();
            addToSelection();
        }
        if (markedIds.contains(knowingToMoveView.getId())) {
            // Id 1048 opens category 124, the last category of head 5.
            knowingToMoveView.setTextColor(Color.parseColor(selectedColor));
            idvalue = knowingToMoveView.getId();
            addToSelection();
        }
        if (markedIds.contains(knowingToStopView.getId())) {
            // Id 1049 in category 124.
            knowingToStopView.setTextColor(Color.parseColor(selectedColor));
            idvalue = knowingToStopView.getId();
            addToSelection();
        }
        if (markedIds.contains(knowingToCompleteView.getId())) {
            // Id 1050, last option of category 124; restored last, so idvalue holds 1050 after the
            // restore when it is marked.
            knowingToCompleteView.setTextColor(Color.parseColor(selectedColor));
            idvalue = knowingToCompleteView.getId();
            addToSelection();
        }
        // An empty message and a missing one are treated alike, both ending as null before the
        // text is set.
        if (notesText2 == null || notesText2.isEmpty()) {
            notesText2 = null;
        }
        additionNotesInput.setText(notesText2);

        // Each option toggles between the default blue and the selected colour, then click() handles it.
        leftAndRightView.setOnClickListener(new View.OnClickListener() {
            // Tap counter held by this listener object: 0 after a clear, 1 after a select. Every
            // option has its own anonymous listener, so counters are not shared between options.
            int x = 0;

            public void onClick(View v) {

                // Trace for a restored 1001: selectedIds holds it and x is 0, so the first tap
                // clears it (blue, flag false, click() removes it); the second tap finds it absent
                // with x 0 and selects it again.
                if (selectedIds.contains(leftAndRightView.getId()) || x == 1) {
                    flag = false;
                    ((TextView) v).setTextColor(Color.parseColor("#007AFF"));
                    // currentSelection and idvalue are written here because click() reads both
                    // fields after the branch.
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
                // click() runs after whichever branch was taken; with flag false and the id absent
                // it changes nothing.
                click();

            }
        });
        // Id 1002, middle option of category 101 under head 1.
        mirrorsView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Same two-state toggle as leftAndRightView: selectedIds forces the blue branch,
                // otherwise x alternates between 0 and 1 on each tap.
                if (selectedIds.contains(mirrorsView.getId()) || x == 1) {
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

                // Trace from nothing selected: tap 1 takes the select branch, x becomes 1 and
                // click() adds 1003; tap 2 finds 1003 in selectedIds, so it is cleared, x returns
                // to 0 and click() removes it.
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
        // Three-branch toggle for the category view 102. Selecting it adds 102 to selectedIds,
        // which submit turns into category 102 with option 0 under head 1.
        driverDistractedView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                if (selectedIds.contains(driverDistractedView.getId())) {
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


        trafficChecksView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // The x == 1 branch also paints blue and clears. Because click() adds the id on a
                // select, the next tap normally matches the selectedIds test first.
                if (selectedIds.contains(trafficChecksView.getId())) {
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

        // Id 1005, the second option of category 103; the toggle rule is the same as for
        // trafficChecksView.
        awarenessView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Same three-branch toggle as trafficChecksView; the order of the idvalue and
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
        needsToLookView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // needsToLookView follows the three-branch toggle; its restore above comes from
                // markedExtraIds, while this listener checks selectedIds.
                if (selectedIds.contains(needsToLookView.getId())) {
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

        steeringView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1006 is the single option of category 104, so selecting it with nothing else
                // under head 2 yields the line "2-104-1006" at submit.
                if (selectedIds.contains(steeringView.getId())) {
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
        shuffleSteeringView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle like leftAndRightView; the result is the same sequence as the
                // three-branch form, selected on odd taps and blue on even taps.
                if (selectedIds.contains(shuffleSteeringView.getId()) || x == 1) {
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

                // Id 1008, alone in category 106 under head 2; selecting it alone gives head 2 the
                // categories "106" and the options "1008".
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
        rightTurnsView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1009, alone in category 107 under head 2.
                if (selectedIds.contains(rightTurnsView.getId())) {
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
        mergeView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; as with every option, the tapped view is read through the v
                // parameter, which is the same object as mergeView.
                if (selectedIds.contains(mergeView.getId())) {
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

                // Example with merge (1010) and exit (1011) both selected: category 108 gives the
                // option text "1010,1011", the comma coming from a later selected id in the same
                // category.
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

        laneChangeView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for laneChangeView.
                if (selectedIds.contains(laneChangeView.getId())) {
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

                // Id 1013 is the first of six options of category 109 under head 3; selecting it
                // together with pumps (1016) gives the option text "1013,1016" for that category.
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

        softView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for softView.
                if (selectedIds.contains(softView.getId())) {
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

        ridesView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle for ridesView.
                if (selectedIds.contains(ridesView.getId())) {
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
        pumpsView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch form: the selectedIds test and x == 1 share one clearing branch, so
                // either one clears; otherwise x is 0 and the option is selected.
                if (selectedIds.contains(pumpsView.getId()) || x == 1) {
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
                // Id 1017 in category 109; brakesEarlyView (1036) and tooEarlyView (1045) are
                // separate options in categories 118 and 123.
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
        lateView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {
                // Two-branch toggle for lateView.
                if (selectedIds.contains(lateView.getId()) || x == 1) {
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
                // Id 1019 opens category 110; with fast and slow (1020) both selected and no
                // braking option, the head 3 categories read "110" and the options "1019,1020".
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


        slowView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // From here the cells use the two-branch toggle; slowView is the first view restored
                // from markedIds after the info labels.
                if (selectedIds.contains(slowView.getId()) || x == 1) {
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

                // Id 1021, category 111. If hard braking (1013) is also selected, the head 3 line
                // becomes "3-109|111-1013|1021".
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
        pacingView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for pacingView.
                if (selectedIds.contains(pacingView.getId()) || x == 1) {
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

                // Id 1023, category 112, the first category of head 4.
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
        useSignalView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for useSignalView.
                if (selectedIds.contains(useSignalView.getId()) || x == 1) {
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
        wideView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for wideView.
                if (selectedIds.contains(wideView.getId()) || x == 1) {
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
        sortView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for sortView.
                if (selectedIds.contains(sortView.getId()) || x == 1) {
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
        incorrectLaneView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for incorrectLaneView.
                if (selectedIds.contains(incorrectLaneView.getId()) || x == 1) {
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
        stopLineView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for stopLineView.
                if (selectedIds.contains(stopLineView.getId()) || x == 1) {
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
        crosswalkView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for crosswalkView.
                if (selectedIds.contains(crosswalkView.getId()) || x == 1) {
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
        sidewalkView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for sidewalkView.
                if (selectedIds.contains(sidewalkView.getId()) || x == 1) {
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
        driftsRightView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Two-branch toggle for driftsRightView.
                if (selectedIds.contains(driftsRightView.getId()) || x == 1) {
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


        driftsLeftView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1032, category 115 under head 4, next to driftsRightView (1031).
                if (selectedIds.contains(driftsLeftView.getId())) {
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
        data2View.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for data2View.
                if (selectedIds.contains(data2View.getId()) || x == 1) {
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
        tooCloseView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Three-branch toggle; as with driftsLeftView, the clearing branch leaves currentSelection
                // unchanged.
                if (selectedIds.contains(tooCloseView.getId())) {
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
        notConsistentView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1044, category 122. Head 4's categories run 112 to 116, then 122 and 123, and
                // submit follows this list order, not numeric order.
                if (selectedIds.contains(notConsistentView.getId())) {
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
        tooEarlyView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1045, first of category 123's three options; category 123 is the last
                // category of head 4.
                if (selectedIds.contains(tooEarlyView.getId())) {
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
        tooLateView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1046 in category 123.
                if (selectedIds.contains(tooLateView.getId())) {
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
        slowingDownView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            @Override
            public void onClick(View v) {

                // Id 1047, last entry of category 123, so in the option text it is followed by "|"
                // and never by ",".
                if (selectedIds.contains(slowingDownView.getId())) {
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
        signalEarlyView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for signalEarlyView.
                if (selectedIds.contains(signalEarlyView.getId()) || x == 1) {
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
        signalLateView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for signalLateView.
                if (selectedIds.contains(signalLateView.getId()) || x == 1) {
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
        brakesEarlyView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for brakesEarlyView.
                if (selectedIds.contains(brakesEarlyView.getId()) || x == 1) {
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
        brakesLateView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for brakesLateView.
                if (selectedIds.contains(brakesLateView.getId()) || x == 1) {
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
        timingView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for timingView.
                if (selectedIds.contains(timingView.getId()) || x == 1) {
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

        yieldingView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for yieldingView.
                if (selectedIds.contains(yieldingView.getId()) || x == 1) {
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

        reactingView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for reactingView.
                if (selectedIds.contains(reactingView.getId()) || x == 1) {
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
        timingSecondView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for timingSecondView.
                if (selectedIds.contains(timingSecondView.getId()) || x == 1) {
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

                // Id 1042, second option of category 120 under head 5.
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
        knowingToMoveView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for knowingToMoveView.
                if (selectedIds.contains(knowingToMoveView.getId()) || x == 1) {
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

        knowingToStopView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for knowingToStopView.
                if (selectedIds.contains(knowingToStopView.getId()) || x == 1) {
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

        knowingToCompleteView.setOnClickListener(new View.OnClickListener() {
            int x = 0;

            public void onClick(View v) {

                // Two-branch toggle for knowingToCompleteView, the last option wired; it is also the last one
                // checked in the restore list, so its id wins in idvalue when marked.
                if (selectedIds.contains(knowingToCompleteView.getId()) || x == 1) {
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

	
    /**
     * Empty string put under the ltype key by mainactivity2's back button; the next put with the
     * same key replaces it.
     */
    String ltype="";
	


	
	/**
	 * Runs instead of mainactivity when the list reply had msgid 2, which brings notes but no
	 * saved options. It wires the two buttons, shows the notes and attaches the same toggle
	 * listeners without recolouring any option; selectedIds starts empty here, so the first tap on
	 * any option selects it.
	 */
	@SuppressLint("NewApi")
	private void mainactivity2() {
	

	
	backButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(thingstoworknewfile.this,Samplecode1.class);
			i.putExtra("studentid", studentid);
    		i.putExtra("studentname",studentname);
    		i.putExtra("stucode",studentcode);
    		// Both puts use the stucode key, so the value from studentcode1 is the one sent.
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
	    	i.putExtra("sectiontemp", sectiontemp);
			Log.e("", "sectiontemp send from things to work to sample code" + sectiontemp);
	    	i.putExtra("map",catSubcatMap);
			startActivity(i);

		}
	});
	
	submitButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		
			// Same save path as in mainactivity: the store address reaches the task as its only
			// argument.
			url = Utility.urlpath + "storethingsdata";
            progressDialog = ProgressDialog.show(thingstoworknewfile.this, "", "Loading...");
			Log.e("","storethingsdata-called for submitting the data");
			new AddStudentProgress().execute(url);
		}
	});


		// Notes present in the reply are shown as received; otherwise the field is set from null.
		if(notesText2 != null && !notesText2.isEmpty()) {
			Log.e("", "set edt text values----");
			additionNotesInput.setText(notesText2);
		}else {
			Log.e("", "set edt text values in else case----");
			notesText2 = null;
			additionNotesInput.setText(notesText2);
		}

		leftAndRightView.setOnClickListener(new View.OnClickListener() {
            // toggle state of this option: 0 = not selected, 1 = selected
            int i = 0;
			@Override
            public void onClick(View view) {

				// The selectedIds test and i == 1 lead to the same clearing branch; on this path
				// selectedIds starts empty, so the first tap takes the select branch.
				if (selectedIds.contains(leftAndRightView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

				currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				} else if (i == 0) {
                    flag = true;
				TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
				
				currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
				
                    i = 1;

				}
				
                click();
			}
		});
		
		
		
		mirrorsView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View v) {
				


				// Id 1002; mirrors and left-and-right selected together give category 101 the
				// option text "1001,1002".
				if (selectedIds.contains(mirrorsView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) v);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) v);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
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

				// The clicked view is cast to TextView; this holds because the listener is
				// attached only to this TextView.
				if (selectedIds.contains(blindSpotsView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				
				click();

			}
		});
		
		
		driverDistractedView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Order here is the selectedIds test, then i == 1, then i == 0: both clearing
				// branches come before the selecting one, and any call reaching the last test has
				// i equal to 0.
				if (selectedIds.contains(driverDistractedView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

                    idvalue = textView.getId();
					currentSelection = textView.getText().toString();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		trafficChecksView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch toggle as driverDistractedView. The order of the checks matters, because
				// selectedIds must be tested before the counter.
				if (selectedIds.contains(trafficChecksView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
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

				// Id 1005; a select followed by a clear leaves selectedIds and selectedNames as
				// they were before the first tap.
				if (selectedIds.contains(awarenessView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		needsToLookView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Selecting adds 121; submit then finds 121 in its own option list and places both
				// the category and the option under head 1.
				if (selectedIds.contains(needsToLookView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		steeringView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch rule as in mainactivity, with i as the counter in place of x;
				// id 1006.
				if (selectedIds.contains(steeringView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		shuffleSteeringView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1007, the single option of category 105.
				if (selectedIds.contains(shuffleSteeringView.getId()) || i == 1) {
					flag = false;
					TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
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

				if (selectedIds.contains(handoverView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		rightTurnsView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(rightTurnsView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		mergeView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1010, first option of category 108, the last category of head 2.
				if (selectedIds.contains(mergeView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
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

				// Id 1011; selecting it alone yields head 2 categories "108" and options "1011".
				if (selectedIds.contains(exitView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		laneChangeView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1012 closes category 108's list.
				if (selectedIds.contains(laneChangeView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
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
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		 softView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1014 in category 109 under head 3.
				if (selectedIds.contains(softView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		 ridesView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(ridesView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i ==1) {
                    flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
				}
				else  if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		 pumpsView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(pumpsView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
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
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		lateView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(lateView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}
				
				click();

			}
		});
		
		
		
		slowView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1020, second option of category 110.
				if (selectedIds.contains(slowView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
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
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		pacingView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1022 in category 111, the last category of head 3.
				if (selectedIds.contains(pacingView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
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
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		
		useSignalView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1024; with cancel signal (1023) also selected, category 112 gives the option
				// text "1023,1024".
				if (selectedIds.contains(useSignalView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}

				click();

			}
		});
		
		
		wideView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;  
			@Override
			public void onClick(View view) {

				// Id 1025, first option of category 113 under head 4.
				if (selectedIds.contains(wideView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		sortView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(sortView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		incorrectLaneView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(incorrectLaneView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		stopLineView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1028, first option of category 114.
				if (selectedIds.contains(stopLineView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
					
				click();

			}
		});
		
		

		crosswalkView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(crosswalkView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
					
				click();

			}
		});
		
		

		sidewalkView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(sidewalkView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		driftsRightView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1031, first option of category 115.
				if (selectedIds.contains(driftsRightView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;
					
				} else if (i == 0) {
					flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));
					
					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
					
				}
				
				click();

			}
		});
		
		

		driftsLeftView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1032, second option of category 115.
				if (selectedIds.contains(driftsLeftView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;

				}

				click();

			}
		});
		
		
		data2View.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle for data2View, with the same rule as the first label.
				if (selectedIds.contains(data2View.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i==0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}

				
				click();

			}
		});
		
		
		tooCloseView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Three-branch toggle. As in the driftsLeftView listener, the i==1 branch does not
				// refresh currentSelection.
				if (selectedIds.contains(tooCloseView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		notConsistentView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as tooCloseView, including the i==1 branch that skips
				// the currentSelection update.
				if (selectedIds.contains(notConsistentView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		tooEarlyView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as tooCloseView.
				if (selectedIds.contains(tooEarlyView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		tooLateView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as tooCloseView.
				if (selectedIds.contains(tooLateView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		slowingDownView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Same three-branch pattern as tooCloseView.
				if (selectedIds.contains(slowingDownView.getId())) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));


					currentSelection = textView.getText().toString();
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

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		signalEarlyView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Two-branch toggle. From here through knowingToCompleteView, every listener follows the rule
				// described at the first label.
				if (selectedIds.contains(signalEarlyView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		signalLateView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1035 in category 117, the first category of head 5.
				if (selectedIds.contains(signalLateView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));


					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				click();

			}
		});
		
		
	
		brakesEarlyView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1036 in category 118 under head 5.
				if (selectedIds.contains(brakesEarlyView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		
		brakesLateView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(brakesLateView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		timingView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1038, first option of category 119.
				if (selectedIds.contains(timingView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		

		yieldingView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(yieldingView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		reactingView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				if (selectedIds.contains(reactingView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		

		timingSecondView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1041, first option of category 120.
				if (selectedIds.contains(timingSecondView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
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

				if (selectedIds.contains(aggressiveView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		knowingToMoveView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// The knowingToMoveView to knowingToCompleteView listeners share the two-branch rule. Each keeps its own
				// counter.
				if (selectedIds.contains(knowingToMoveView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		
		knowingToStopView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1049 in category 124, the last category of head 5.
				if (selectedIds.contains(knowingToStopView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
		knowingToCompleteView.setOnClickListener(new View.OnClickListener() {
			
			int i = 0;
			@Override
			public void onClick(View view) {

				// Id 1050, the highest option id. With all three options of category 124 selected,
				// that category's option text is "1048,1049,1050".
				if (selectedIds.contains(knowingToCompleteView.getId()) || i == 1) {
					flag = false;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor("#007AFF"));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 0;

				} else if (i == 0) {
                    flag = true;
					TextView textView = ((TextView) view);
                    textView.setTextColor(Color.parseColor(selectedColor));

					currentSelection = textView.getText().toString();
                    idvalue = textView.getId();
                    i = 1;
				}
				
				click();

			}
		});
		
		
	}

	TextView textView;
	/**
	 * msgid of the store reply. onPreExecute resets it to empty and parseprogressjson sets it, so
	 * onPostExecute sees "1" only when the reply of this run said so.
	 */
	String progressMsgId="";
	
	/**
	 * Used by the restore steps in mainactivity. It appends idvalue and currentSelection when the
	 * id is not already present, so a view listed twice in the reply is still selected once;
	 * unlike click(), it never removes.
	 */
	private void addToSelection()
	{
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
		// Reads result2, which publishProgress also passed in as jsondata, so the text is the
		// same. The reply must hold a Thingstowork object; a JSONException stops parsing where it
		// happened and keeps whatever was added before.
		JSONObject jarray = new JSONObject(result2);
		JSONObject jsonData = jarray.getJSONObject("Thingstowork");
		// mode is read before the branches, so it stays set even if a later field fails, and that
		// value decides which setup method onPostExecute runs.
		mode = jsonData.getString("msgid");		
		if(mode.equals("2"))
		{
		// With msgid 2 only the notes are taken; markedIds stays empty, which suits mainactivity2,
		// where nothing is restored.
		notesText2 = jsonData.getString("message").toString();
		
		}
		if(mode.equals("1"))
		{
			// Each data entry needs thingshead, thingscat and thingsoptions; the three lists gain
			// one value per entry in the same order.
			JSONArray jArray = jsonData.getJSONArray("data");	
			
			notesText2 = jsonData.getString("message").toString();	
			
			
			for(int i=0; i < jArray.length(); i++) 
			{				
							
			
				thingsHeads.add(jArray.getJSONObject(i).getString("thingshead"));
				thingsCats.add(jArray.getJSONObject(i).getString("thingscat"));
				thingsOptions.add(jArray.getJSONObject(i).getString("thingsoptions"));
			
		}
			List<List<String>> allLists1 = new ArrayList<List<String>>();

			// The wrapper list holds only thingsOptions, so the outer loop runs once over that
			// list.
			allLists1.add(thingsOptions);
			
			for (List<String> list : allLists1) {
				for (String name : list) {
					// split takes a regular expression, where a bare bar is the alternation of two
					// empty patterns and would cut between characters; the escape makes it split
					// on the literal bar.
					String[] parts2 = name.split("\\|");
					for (String part: parts2) {
						// Trace for "1001,1003|1004": the bar gives "1001,1003" and "1004", the
						// commas then give 1001, 1003 and 1004, and each goes into optionIdStrings
						// and markedIds.
						String[] parts3 = part.split(",");
						for (String part2: parts3) {
							// A head saved with nothing selected arrives as " " (written that way
							// by submit), and both splits leave that single space as one token.
							if(part2.equals(" ")){
								// A lone space marks an empty option slot; 11111 keeps a
								// placeholder in markedIds so positions stay aligned, but nothing
								// is added to optionIdStrings.
								markedIds.add(11111);
							}
							else{
								optionIdStrings.add(part2);
								// Any token other than a single space must be a plain decimal
								// integer; parseInt throws NumberFormatException for anything
								// else, and that exception is not the JSONException caught below.
								markedIds.add(Integer.parseInt(part2));
								
							}
						}
					}
				}
			 }
			
			List<List<String>> allLists2 = new ArrayList<List<String>>();

			// Category strings use only "|" between ids, for example "101|103", so one split per
			// string is enough.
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
							// Category ids land in markedExtraIds, which mainactivity checks for
							// the two options whose ids are category ids, 102 and 121.
							categoryIdStrings.add(part);				
							markedExtraIds.add(Integer.parseInt(part));	
						}
						
					}
				}
			}	
			
		}
	}
	catch (JSONException e) {
		
		// The error is logged and mode keeps whatever value it had reached, the empty string if
		// msgid itself could not be read.
		Log.e("log_tag", "Error while json parsing data " + e.toString());
		
	}
	
}

//Parse json data for the progress message id
private void parseprogressjson(String jsondata)
{
	try
	{			
		// Only msgid of the Thingstowork object is read; on a parse error progressMsgId stays
		// empty and onPostExecute reports failure.
		JSONObject jarray = new JSONObject(jsondata);
		JSONObject jsonData = jarray.getJSONObject("Thingstowork");
		progressMsgId = jsonData.getString("msgid");
	}
	catch (JSONException e) {
	   Log.e("log_tag", "Error while json parsing data " + e.toString());
	}
	
}

	/**
	 * Starts the load: sets url to the list address, shows the dialog and runs LongOperation,
	 * which reads url itself. onCreate calls it after the ids, maps and selectedColor are in
	 * place, because the setup method chosen by the reply reads them.
	 */
	private void popup()
	{
		url=Utility.urlpath+"thingslist"; 
		Log.e("", "thingslist-called for displaying");
		progressDialog = ProgressDialog.show(thingstoworknewfile.this, "", "Loading...");
		new LongOperation().execute();
	}
	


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
     * Option id lists, one per category, filled in onCreate; catToSubcatIds keys each list by its
     * category id.
     */
    ArrayList<Integer> failToCheckSubIds = new ArrayList<>();
    /**
     * Holds only 0 after onCreate; when 102 is selected, submit puts 0 into itemIds so this
     * category has an option value to write.
     */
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
    /**
     * Holds only 121, the category's own id, so selecting that category also matches it as an
     * option.
     */
    ArrayList<Integer> needsToLookSubIds = new ArrayList<>();
    /**
     * Category id lists per head, in the order categories are written in a head line; titleCatIds
     * holds 101, 102, 121 and 103.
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
     * Builds the screen: gives fixed ids to the head, category and option views, links them in
     * groupToCategories and catToSubcatIds, reads the extras, picks selectedColor and starts the
     * list request. The values a later step reads, namely the ids, the maps and selectedColor, are
     * set before popup() is called.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        config = getResources().getConfiguration();
        // The layout has to be set before the findViewById calls below can find any view.
        setContentView(com.mydrivinginstructors.MDIFree.R.layout.thingstowork);
        backButton = (Button) findViewById(com.mydrivinginstructors.MDIFree.R.id.back);
        submitButton = (Button) findViewById(com.mydrivinginstructors.MDIFree.R.id.submit);
        additionNotesInput = (EditText) findViewById(com.mydrivinginstructors.MDIFree.R.id.additioneditetxt);
        nameView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.name);

        // Heads get ids 1..5
        titleView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.title1);
        // setId replaces the layout's resource id with a small fixed number; the saved data, the
        // restore checks and the maps all use these numbers. Heads take 1 to 5.
        titleView.setId(1);
        headidvalue = titleView.getId();
        headerIds.add(headidvalue);
        steeringControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steeringcntrl);
        steeringControlView.setId(2);
        headidvalue = steeringControlView.getId();
        headerIds.add(headidvalue);
        speedControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.speedcntrl);
        speedControlView.setId(3);
        headidvalue = speedControlView.getId();
        headerIds.add(headidvalue);
        directionControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.directnscntl);
        directionControlView.setId(4);
        headidvalue = directionControlView.getId();
        headerIds.add(headidvalue);
        timingHeaderView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timming);
        timingHeaderView.setId(5);
        headidvalue = timingHeaderView.getId();
        headerIds.add(headidvalue);

        // Categories get ids from 101
        failToCheckView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.failtocheck);
        // Categories take ids from 101. Ids 121 to 124 sit inside their head lists rather than
        // after 120, so list position, not the number, sets the order in which categories are
        // written.
        failToCheckView.setId(101);
        catidvalue = failToCheckView.getId();
        titleCatIds.add(catidvalue);
        driverDistractedView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driverdistrctd);
        driverDistractedView.setId(102);
        catidvalue = driverDistractedView.getId();
        titleCatIds.add(catidvalue);
        needsToLookView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.needstolook);
        // 121 is placed third in titleCatIds, after 102, which fixes its position in the head 1
        // category text.
        needsToLookView.setId(121);
        catidvalue = needsToLookView.getId();
        titleCatIds.add(catidvalue);
        poorView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.poor);
        poorView.setId(103);
        catidvalue = poorView.getId();
        titleCatIds.add(catidvalue);
        nonControlledView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.noncontrolled);
        nonControlledView.setId(104);
        catidvalue = nonControlledView.getId();
        steeringCatIds.add(catidvalue);
        nonSmoothView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.nonsmooth);
        nonSmoothView.setId(105);
        catidvalue = nonSmoothView.getId();
        steeringCatIds.add(catidvalue);
        workOnView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.workon);
        workOnView.setId(106);
        catidvalue = workOnView.getId();
        steeringCatIds.add(catidvalue);
        overTurningView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.overturning);
        overTurningView.setId(107);
        catidvalue = overTurningView.getId();
        steeringCatIds.add(catidvalue);
        nonSmoothSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Nonsmooth);
        nonSmoothSecondView.setId(108);
        catidvalue = nonSmoothSecondView.getId();
        steeringCatIds.add(catidvalue);
        brakesView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.brakes);
        brakesView.setId(109);
        catidvalue = brakesView.getId();
        speedCatIds.add(catidvalue);
        speedView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.speed);
        speedView.setId(110);
        catidvalue = speedView.getId();
        speedCatIds.add(catidvalue);
        porView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.por);
        porView.setId(111);
        catidvalue = porView.getId();
        speedCatIds.add(catidvalue);
        failsToView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.failsto);
        failsToView.setId(112);
        catidvalue = failsToView.getId();
        directionCatIds.add(catidvalue);
        whenTurningView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.whenturning);
        whenTurningView.setId(113);
        catidvalue = whenTurningView.getId();
        directionCatIds.add(catidvalue);
        stopsBeyondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.stopsbeyond);
        stopsBeyondView.setId(114);
        catidvalue = stopsBeyondView.getId();
        directionCatIds.add(catidvalue);
        poorLaneView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.poorlane);
        poorLaneView.setId(115);
        catidvalue = poorLaneView.getId();
        directionCatIds.add(catidvalue);
        data1View = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.data1);
        data1View.setId(116);
        catidvalue = data1View.getId();
        directionCatIds.add(catidvalue);
        followingDistanceView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.folowingdtnce);
        followingDistanceView.setId(122);
        catidvalue = followingDistanceView.getId();
        directionCatIds.add(catidvalue);
        enteringLeftTurnView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.enteringleftturn);
        enteringLeftTurnView.setId(123);
        catidvalue = enteringLeftTurnView.getId();
        directionCatIds.add(catidvalue);
        signalsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.signals);
        signalsView.setId(117);
        catidvalue = signalsView.getId();
        timingCatIds.add(catidvalue);
        brakesSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Brakes);
        brakesSecondView.setId(118);
        catidvalue = brakesSecondView.getId();
        timingCatIds.add(catidvalue);
        pooorView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pooor);
        pooorView.setId(119);
        catidvalue = pooorView.getId();
        timingCatIds.add(catidvalue);
        tooView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.too);
        tooView.setId(120);
        catidvalue = tooView.getId();
        timingCatIds.add(catidvalue);
        underControlledView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.undercontrolled);
        underControlledView.setId(124);
        catidvalue = underControlledView.getId();
        timingCatIds.add(catidvalue);

        // Subcategories get ids from 1001
        leftAndRightView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.leftandright);
        // Options take ids from 1001. Each id is appended to its category's list, and that list
        // order is the order in which options are written in the option text.
        leftAndRightView.setId(1001);
        Subcatid = leftAndRightView.getId();
        failToCheckSubIds.add(Subcatid);
        mirrorsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.mirrors);
        mirrorsView.setId(1002);
        Subcatid = mirrorsView.getId();
        failToCheckSubIds.add(Subcatid);
        blindSpotsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.blindspots);
        blindSpotsView.setId(1003);
        Subcatid = blindSpotsView.getId();
        failToCheckSubIds.add(Subcatid);
        trafficChecksView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.traffic_checks);
        trafficChecksView.setId(1004);
        Subcatid = trafficChecksView.getId();
        poorSubIds.add(Subcatid);
        awarenessView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.awarness);
        awarenessView.setId(1005);
        Subcatid = awarenessView.getId();
        poorSubIds.add(Subcatid);
        steeringView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steering);
        steeringView.setId(1006);
        Subcatid = steeringView.getId();
        nonControlledSubIds.add(Subcatid);
        shuffleSteeringView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.shufflesteering);
        shuffleSteeringView.setId(1007);
        Subcatid = shuffleSteeringView.getId();
        nonSmoothSubIds.add(Subcatid);
        handoverView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.handover);
        handoverView.setId(1008);
        Subcatid = handoverView.getId();
        workOnSubIds.add(Subcatid);
        rightTurnsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rightturns);
        rightTurnsView.setId(1009);
        Subcatid = rightTurnsView.getId();
        overTurningSubIds.add(Subcatid);
        mergeView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.merge);
        mergeView.setId(1010);
        Subcatid = mergeView.getId();
        nonSmoothSecondSubIds.add(Subcatid);
        exitView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.exit);
        exitView.setId(1011);
        Subcatid = exitView.getId();
        nonSmoothSecondSubIds.add(Subcatid);
        laneChangeView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.lanechange);
        laneChangeView.setId(1012);
        Subcatid = laneChangeView.getId();
        nonSmoothSecondSubIds.add(Subcatid);
        hardView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.hard);
        hardView.setId(1013);
        Subcatid = hardView.getId();
        brakesSubIds.add(Subcatid);
        softView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.soft);
        softView.setId(1014);
        Subcatid = softView.getId();
        brakesSubIds.add(Subcatid);
        ridesView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rides);
        ridesView.setId(1015);
        Subcatid = ridesView.getId();
        brakesSubIds.add(Subcatid);
        pumpsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pumps);
        pumpsView.setId(1016);
        Subcatid = pumpsView.getId();
        brakesSubIds.add(Subcatid);
        earlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.early);
        earlyView.setId(1017);
        Subcatid = earlyView.getId();
        brakesSubIds.add(Subcatid);
        lateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.late);
        lateView.setId(1018);
        Subcatid = lateView.getId();
        brakesSubIds.add(Subcatid);
        fastView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.fast);
        fastView.setId(1019);
        Subcatid = fastView.getId();
        speedSubIds.add(Subcatid);
        slowView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slow);
        slowView.setId(1020);
        Subcatid = slowView.getId();
        speedSubIds.add(Subcatid);
        accelerationView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.acceleration);
        accelerationView.setId(1021);
        Subcatid = accelerationView.getId();
        porSubIds.add(Subcatid);
        pacingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pacing);
        pacingView.setId(1022);
        Subcatid = pacingView.getId();
        porSubIds.add(Subcatid);
        cancelSignalView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.cancelsignal);
        cancelSignalView.setId(1023);
        Subcatid = cancelSignalView.getId();
        failsToSubIds.add(Subcatid);
        useSignalView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.usesignal);
        useSignalView.setId(1024);
        Subcatid = useSignalView.getId();
        failsToSubIds.add(Subcatid);
        wideView = (TextView) findViewById(com.google.android.gms.R.id.wide);
        wideView.setId(1025);
        Subcatid = wideView.getId();
        whenTurningSubIds.add(Subcatid);
        sortView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sort);
        sortView.setId(1026);
        Subcatid = sortView.getId();
        whenTurningSubIds.add(Subcatid);
        incorrectLaneView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.incorrectlane);
        incorrectLaneView.setId(1027);
        Subcatid = incorrectLaneView.getId();
        whenTurningSubIds.add(Subcatid);
        stopLineView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.stopline);
        stopLineView.setId(1028);
        Subcatid = stopLineView.getId();
        stopsBeyondSubIds.add(Subcatid);
        crosswalkView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.crosswalk);
        crosswalkView.setId(1029);
        Subcatid = crosswalkView.getId();
        stopsBeyondSubIds.add(Subcatid);
        sidewalkView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sidewalk);
        sidewalkView.setId(1030);
        Subcatid = sidewalkView.getId();
        stopsBeyondSubIds.add(Subcatid);
        driftsRightView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsright);
        driftsRightView.setId(1031);
        Subcatid = driftsRightView.getId();
        poorLaneSubIds.add(Subcatid);
        driftsLeftView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsleft);
        driftsLeftView.setId(1032);
        Subcatid = driftsLeftView.getId();
        poorLaneSubIds.add(Subcatid);
        data2View = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.data2);
        data2View.setId(1033);
        Subcatid = data2View.getId();
        data1SubIds.add(Subcatid);
        tooCloseView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toclose);
        // Ids 1043 to 1047 go to categories 122 and 123 and are set before 1034 to 1042, so the
        // numbers do not follow layout order; only list position is used when writing.
        tooCloseView.setId(1043);
        Subcatid = tooCloseView.getId();
        followingDistanceSubIds.add(Subcatid);
        notConsistentView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.notconsistence);
        notConsistentView.setId(1044);
        Subcatid = notConsistentView.getId();
        followingDistanceSubIds.add(Subcatid);
        tooEarlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toearly);
        tooEarlyView.setId(1045);
        Subcatid = tooEarlyView.getId();
        enteringLeftTurnSubIds.add(Subcatid);
        tooLateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tolate);
        tooLateView.setId(1046);
        Subcatid = tooLateView.getId();
        enteringLeftTurnSubIds.add(Subcatid);
        slowingDownView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slowingdown);
        slowingDownView.setId(1047);
        Subcatid = slowingDownView.getId();
        enteringLeftTurnSubIds.add(Subcatid);
        signalEarlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tEarly);
        signalEarlyView.setId(1034);
        Subcatid = signalEarlyView.getId();
        signalsSubIds.add(Subcatid);
        signalLateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tLate);
        signalLateView.setId(1035);
        Subcatid = signalLateView.getId();
        signalsSubIds.add(Subcatid);
        brakesEarlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tearly);
        brakesEarlyView.setId(1036);
        Subcatid = brakesEarlyView.getId();
        brakesSecondSubIds.add(Subcatid);
        brakesLateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tlate);
        brakesLateView.setId(1037);
        Subcatid = brakesLateView.getId();
        brakesSecondSubIds.add(Subcatid);
        timingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timing);
        timingView.setId(1038);
        Subcatid = timingView.getId();
        pooorSubIds.add(Subcatid);
        yieldingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.yielding);
        yieldingView.setId(1039);
        Subcatid = yieldingView.getId();
        pooorSubIds.add(Subcatid);
        reactingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.reacting);
        reactingView.setId(1040);
        Subcatid = reactingView.getId();
        pooorSubIds.add(Subcatid);
        timingSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Timing);
        timingSecondView.setId(1041);
        Subcatid = timingSecondView.getId();
        tooSubIds.add(Subcatid);
        aggressiveView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.aggressivee);
        aggressiveView.setId(1042);
        Subcatid = aggressiveView.getId();
        tooSubIds.add(Subcatid);
        knowingToMoveView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtomove);
        knowingToMoveView.setId(1048);
        Subcatid = knowingToMoveView.getId();
        underControlledSubIds.add(Subcatid);
        knowingToStopView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtostop);
        knowingToStopView.setId(1049);
        Subcatid = knowingToStopView.getId();
        underControlledSubIds.add(Subcatid);
        knowingToCompleteView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtocomplete);
        knowingToCompleteView.setId(1050);
        Subcatid = knowingToCompleteView.getId();
        underControlledSubIds.add(Subcatid);
        // 0 is the single entry of category 102's option list; when 102 is selected, submit puts 0
        // into itemIds, so the head 1 options then include 0.
        driverDistractedSubIds.add(0);
        // Category 121 lists its own id as its only option.
        needsToLookSubIds.add(121);

        // headerIds positions 0..4 hold 1..5 in add order. The keys are therefore the head ids 1..5,
        // each mapped to its category list.
        groupToCategories.put(headerIds.get(0), titleCatIds);
        groupToCategories.put(headerIds.get(1), steeringCatIds);
        groupToCategories.put(headerIds.get(2), speedCatIds);
        groupToCategories.put(headerIds.get(3), directionCatIds);
        groupToCategories.put(headerIds.get(4), timingCatIds);
        // Each category id maps to its option list. The positional lookups assume the category
        // lists built above keep their sizes of 4, 5, 3, 7 and 5.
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

        // Extras are optional here, but the optiontype value is dereferenced below whether or not
        // extras existed, so it has to be supplied.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            studentid = extras.getString("studentid");
            groupname = extras.getString("groupname");
            classname = extras.getString("classname");
            studentname = extras.getString("studentname");
            studentcode1 = extras.getString("stucode");
            userid = extras.getString("userid");
            // Bundle.getInt returns 0 for a missing key, so an absent subcatid or catid is sent as
            // 0.
            subcatids = extras.getInt("subcatid");
            catids = extras.getInt("catid");
            stuid = extras.getString("studentid");
            optionType = extras.getString("optiontype");
            parentid = extras.getString("parentid");
            notesValue = extras.getString("notesvalue");
            lessonType = extras.getString("ltype");
            sectiontemp = extras.getInt("sectiontemp");
            classId = extras.getString("classid");
            location = extras.getString("location");
            classDate = extras.getString("classdate");
            groupId = extras.getString("groupid");
            subcatName = extras.getString("subcatname");
            // The map extra is cast to HashMap; when the extra is absent catSubcatMap is null.
            catSubcatMap = (HashMap) getIntent().getSerializableExtra("map");
            Log.e("", "sectiontemp in things to work" + sectiontemp);
        }
        // Converted here because the list request sends them as text; the submit task converts
        // them again from the same ints.
        subcatIdText = String.valueOf(subcatids);
        catIdText = String.valueOf(catids);
        String color;
        // Only the exact lowercase strings "green", "red" and "yellow" set selectedColor. Any other
        // value leaves it as it was, null by default.
        if (optionType.equals("green")) {
            color = "#9CBE5A";
            selectedColor = color;
        } else if (optionType.equals("red")) {
            color = "#BD3839";
            selectedColor = color;
        } else if (optionType.equals("yellow")) {
            color = "#FCDC21";
            selectedColor = color;
        }
        nameView.setText(subcatName);
        // popup() comes after the views, maps and colour are set, since the reply is handled on
        // the main thread by mainactivity or mainactivity2, which read them.
        popup();
        footerBlock();
    }



    /**
     * Option ids traced from the selected ids during submit, including 0 for category 102;
     * duplicates are removed before use.
     */
    ArrayList<Integer> itemIds = new ArrayList<Integer>();


    TextView infoLabel, detailLabel;


    /**
     * Saves the selection. doInBackground maps each selected id to its category and head, writes
     * one text line per head, posts the lines with the notes and reads the reply; onProgressUpdate
     * parses the reply's msgid on the main thread; onPostExecute reports the outcome and, on
     * success, restarts this screen so the saved state is loaded again.
     */
    class AddStudentProgress extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            // Cleared so a msgid left by an earlier run cannot count as success for this one.
            progressMsgId = "";
        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                HttpClient httpclient = new DefaultHttpClient();

                for (int j = 0; j < selectedIds.size(); j++) {

                }

                // For each selected id, the direct tests below add the entries for 102 and 121,
                // then every category whose option list holds the id contributes the id, the
                // category and that category's head.
                for (Integer item : selectedIds) {


                    // The 102 and 121 tests look at the whole list, not at item, so they repeat
                    // for every selected id; the HashSet copies below drop the repeats.
                    if (selectedIds.contains(102)) {
                        categoryIds.add(102);
                        // 0 is the option entry listed for category 102, so the head 1 option text
                        // contains 0 when this category is selected.
                        itemIds.add(0);

                        // 102 is in no option list, so the loop below never reaches it and its
                        // head has to be added here; 1 is the head whose category list holds 102.
                        groupIds.add(1);
                    }

                    // 121 needs no head here: its own option list holds 121, so the loop below
                    // finds it and adds head 1 from groupToCategories.
                    if (selectedIds.contains(121)) {

                        categoryIds.add(121);

                        itemIds.add(121);
                    }

                    // Trace for item 1004: it is in category 103's list, so itemIds gets 1004 and
                    // categoryIds 103; head 1's category list holds 103, so groupIds gets 1.
                    for (Map.Entry<Integer, ArrayList<Integer>> entry1 : catToSubcatIds.entrySet()) {

                        if (entry1.getValue().contains(item)) {

                            itemText += item;

                            itemIds.add(item);

                            categoryText += entry1.getKey(); //category
                            categoryIds.add(entry1.getKey());


                            // Each category id appears in exactly one head list in onCreate, so
                            // this adds one head per matching category.
                            for (Map.Entry<Integer, ArrayList<Integer>> entry : groupToCategories.entrySet()) {

                                if (entry.getValue().contains(entry1.getKey())) {

                                    groupText += entry.getKey();

                                    groupIds.add(entry.getKey());   // group

                                }
                            }

                        }
                    }


                    resultLog += groupText + "-" + categoryText + "-" + itemText + "\n";
                    groupText = "";
                    categoryText = "";
                    itemText = "";

                }

                nameValuePairs = new ArrayList<NameValuePair>();

                // HashSet drops duplicates and order; the copies are only used with contains, so
                // the lost order has no effect.
                Set<Integer> set = new HashSet<Integer>(groupIds);
                ArrayList<Integer> groupListWithoutDuplicates = new ArrayList<Integer>(set);

                Set<Integer> set1 = new HashSet<Integer>(categoryIds);
                ArrayList<Integer> categoryListWithoutDuplicates = new ArrayList<Integer>(set1);

                Set<Integer> set2 = new HashSet<Integer>(itemIds);
                ArrayList<Integer> itemsListWithoutDuplicates = new ArrayList<Integer>(set2);


                // Walks heads in headerIds order, 1 to 5, writing one line for every head whether
                // or not it has a selection, so the request carries five lines.
                for (int header = 0; header < headerIds.size(); header++) {

                    // A head counts as present when any selected id traced back to it.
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

                            // Separator after this category id: "|" if a later category of the
                            // same head is also selected, otherwise empty, so the category text
                            // never ends with a bar.
                            String groupSeparator1 = "";


                            if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category))) {

                                for (int category1 = category + 1; category1 < groupToCategories.get(headerIds.get(header)).size(); category1++) {

                                    if (categoryListWithoutDuplicates.contains(groupToCategories.get(headerIds.get(header)).get(category1))) {


                                        // One later selected category is enough to decide, hence
                                        // the break.
                                        groupSeparator1 = "|";
                                        break;
                                    } else {

                                        groupSeparator1 = "";

                                    }
                                }

                                // Example for head 1 with 101 and 103 selected: 101 gets "|"
                                // because 103 follows, and 103 gets nothing, giving "101|103".
                                itemOptionText += String.valueOf(groupToCategories.get(headerIds.get(header)).get(category)) + groupSeparator1;

                            }


                            // Options are checked for every category of the head, selected or not;
                            // an id only enters itemIds together with its category, so the option
                            // text lines up with the category text.
                            for (int items = 0; items < catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items++) {

                                if (itemsListWithoutDuplicates.contains(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items))) {

                                    // Option separator: "," when a later option of the same
                                    // category is also selected, otherwise "|", which closes that
                                    // category's group.
                                    String optionSeparator = "|";

                                    for (int items1 = items + 1; items1 < catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).size(); items1++) {


                                        if (itemsListWithoutDuplicates.contains(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items1))) {


                                            optionSeparator = ",";

                                            break;

                                        } else {

                                            optionSeparator = "|";

                                        }

                                    }

                                    // Example for category 101 with 1001 and 1003 selected and
                                    // 1002 not: 1001 gets ",", 1003 gets "|", appending
                                    // "1001,1003|".
                                    optionText += String.valueOf(catToSubcatIds.get(groupToCategories.get(headerIds.get(header)).get(category)).get(items)) + optionSeparator;

                                }

                            }

                        }

                        // Drops the final "|". It needs at least one option written for the head,
                        // since substring with an end of -1 on an empty string throws.
                        optionText = optionText.substring(0, optionText.length() - 1);

                        // A present head gives a line such as "1-101|103-1001,1003|1004", the
                        // format parsejson splits apart on reload.
                        resultText += orderedText + "-" + itemOptionText + "-" + optionText + "\n";

                        itemOptionText = "";
                        optionText = "";
                        orderedText = "";

                    } else {


                        // A head with nothing selected is written as its id with single spaces,
                        // for example "2- - ", which parsejson reads back as the placeholder
                        // 11111.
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

                // The notes are taken from the input as they stand when the task runs.
                notesText = additionNotesInput.getText().toString();

                // Splitting on newlines gives the five head lines; split drops the trailing empty
                // string after the last newline.
                String[] lines = resultText.split("\n");

                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                nameValuePairs.add(new BasicNameValuePair("userid", userid));
                nameValuePairs.add(new BasicNameValuePair("notes", notesText));

                subcatIdText = String.valueOf(subcatids);
                catIdText = String.valueOf(catids);

                for(int m=0;m<lines.length;m++){

                    // Splitting "2- - " on "-" gives "2", " " and " ", so for the line formats
                    // written above item has three parts.
                    String[] item = lines[m].split("-");

                    // subcatid and catid are added again for every line, so the form carries five
                    // copies of each.
                    nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                    nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                    // The [m] suffix numbers the fields by line: headarray[0] holds head 1 and
                    // headarray[4] head 5.
                    nameValuePairs.add(new BasicNameValuePair("headarray["+m+"]", item[0]));
                    nameValuePairs.add(new BasicNameValuePair("catarray["+m+"]", item[1]));
                    nameValuePairs.add(new BasicNameValuePair("optarray["+m+"]", item[2]));

                }

                Log.e("", "name value pairs::;" + nameValuePairs);


                httppost = new HttpPost(params[0]);
                // UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded,
                // bars and commas included.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                HttpEntity entity = response.getEntity();

                is = entity.getContent();
            }

            catch (Exception e) {

                // A request failure is logged here; the read below then runs on whatever is holds
                // at that point.
                e.printStackTrace();
                Log.e("log_tag", "Error in http connection " + e.toString());

            }

            try {

                // Reads the reply line by line through a reader with a buffer of 8 characters,
                // appending a newline after each line.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();

                result1 = sb.toString();
                Log.e("", "result response:" + result1);
                // publishProgress hands the text to onProgressUpdate on the main thread, which
                // sets progressMsgId before onPostExecute checks it.
                publishProgress(result1);
            } catch (Exception e) {
                Log.e("log_tag", "Error converting result " + e.toString());
                try { is.close(); } catch (Exception e1) { }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground; the dialog is dismissed first so it closes
         * on both outcomes.
         */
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
            // On success the screen starts a fresh copy of itself with the same details and the
            // notes just sent; that copy's list request loads the saved options.
            Intent next = new Intent(thingstoworknewfile.this, thingstoworknewfile.class);
            next.putExtra("studentid", stuid);
            // subcatid, catid and sectiontemp are put as ints, matching the getInt reads in
            // onCreate.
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

            // Parses the store reply text passed through publishProgress.
            parseprogressjson(values[0]);

        }

    }

    /**
     * Loads the saved data: posts the student and category ids with id 0 to url, publishes the
     * reply text so parsejson runs on the main thread, then onPostExecute picks the setup method
     * from mode.
     */
    private class LongOperation extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {

            try {

                nameValuePairs = new ArrayList<NameValuePair>();

                HttpClient httpclient = new DefaultHttpClient();

                httppost = new HttpPost(url);
                // The id field is fixed at "0" for this load.
                nameValuePairs.add(new BasicNameValuePair("id", "0"));
                nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
                nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
                nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
                // notesText2 is still null on the first load, since nothing has filled it yet.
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
                // publishProgress queues parsejson on the main thread ahead of onPostExecute, so
                // mode is set by the time it is read.
                publishProgress(result2);


                Log.e("", "result for displaying:" + result2);
            } catch (Exception e) {
                // On the first load a failed request leaves is null, so reading throws and lands
                // here; nothing is published and mode stays empty.
                Log.e("log_tag", "Error converting result " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // "2" runs the notes-only setup and "1" the restoring one; with any other mode neither
            // method runs, so this class attaches no listener to the buttons or options.
            if (mode.equals("2")) {

                Log.e("", "if only notes values----");
                mainactivity2();
            } else if (mode.equals("1")) {

                mainactivity();
            }


        }


        @Override
        protected void onProgressUpdate(String... values) {

            // parsejson runs here on the main thread with the text read in doInBackground.
            parsejson(values[0]);

        }


    }

}
