/*
 * Runs a screen of tappable driving-skill labels where each tap toggles that label's text in or
 * out of a selection list and recolours the label to show its state. onCreate binds every TextView
 * and reads optional student extras, then calls mainactivity, which gives each label a listener
 * that forwards to click and builds a category map of label names that is only written to the log.
 * click and the submit button share selectedItems: click keeps it free of duplicates and in
 * selection order, and submit logs it and shows its first entry in a toast. The back button
 * finishes the activity.
 */
package com.peltelin.MDI;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Extends plain Activity, unlike taketest and testguest, which extend ActivityHelper and call its
 * footerBlock, so no footer setup happens on this screen.
 */
public class samplecode2 extends Activity {

    /**
     * One field per tappable label. Each is bound in onCreate and given the same click-forwarding
     * listener in mainactivity, so every one must be non-null before mainactivity runs.
     */
    TextView aggressiveView,timingHeaderView,leftRightView,mirrorsView,blindSpotsView,driverDistractedView,trafficChecksView,awarenessView, steeringView, shuffleSteeringView, handOverView,rightTurnsView, mergeView,
            exitView,laneChangeView,hardView,softView,ridesView,pumpsView,earlyView,lateView,fastView,slowView,accelerationView,pacingView,cancelSignalView,
            useSignalView,wideView,shortTurnView,incorrectLaneView,stopLineView,crosswalkView,sidewalkView,driftsRightView,driftsLeftView,data1View,tEarlyView,tLateView,
           tearlyView, tlateView,timingView,yieldingView,reactingView;
    Button submitButton;
    Button backButton;
    /**
     * Copied from the launching intent's extras; each stays null when the intent has no extras
     * bundle or lacks that key.
     */
    private String studentId, groupName, className, studentName, studentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. A missing id makes findViewById return
        // null, and the setOnClickListener call in mainactivity then throws NullPointerException.
        setContentView(R.layout.thingstowork);
        backButton=(Button)findViewById(R.id.back);
        submitButton=(Button)findViewById(R.id.submit);
        leftRightView=(TextView)findViewById(R.id.leftandright);
        mirrorsView=(TextView)findViewById(R.id.mirrors);
        blindSpotsView=(TextView)findViewById(R.id.blindspots);
        driverDistractedView=(TextView)findViewById(R.id.driverdistrctd);
        trafficChecksView=(TextView)findViewById(R.id.traffic_checks);
        awarenessView=(TextView)findViewById(R.id.awarness);
        steeringView=(TextView)findViewById(R.id.steering);
        shuffleSteeringView=(TextView)findViewById(R.id.shufflesteering);
        handOverView=(TextView)findViewById(R.id.handover);
        rightTurnsView=(TextView)findViewById(R.id.rightturns);
        mergeView=(TextView)findViewById(R.id.merge);
        exitView=(TextView)findViewById(R.id.exit);
        laneChangeView=(TextView)findViewById(R.id.lanechange);
        hardView=(TextView)findViewById(R.id.hard);
        softView=(TextView)findViewById(R.id.soft);
        ridesView=(TextView)findViewById(R.id.rides);
        pumpsView=(TextView)findViewById(R.id.pumps);
        earlyView=(TextView)findViewById(R.id.early);
        lateView=(TextView)findViewById(R.id.late);
        fastView=(TextView)findViewById(R.id.fast);
        slowView=(TextView)findViewById(R.id.slow);
        accelerationView=(TextView)findViewById(R.id.acceleration);
        pacingView=(TextView)findViewById(R.id.pacing);
        cancelSignalView=(TextView)findViewById(R.id.cancelsignal);
        useSignalView=(TextView)findViewById(R.id.usesignal);
        wideView=(TextView)findViewById(com.google.android.gms.R.id.wide);
        shortTurnView=(TextView)findViewById(R.id.sort);
        incorrectLaneView=(TextView)findViewById(R.id.incorrectlane);
        stopLineView=(TextView)findViewById(R.id.stopline);
        crosswalkView=(TextView)findViewById(R.id.crosswalk);
        sidewalkView=(TextView)findViewById(R.id.sidewalk);
        driftsRightView=(TextView)findViewById(R.id.driftsright);
        driftsLeftView=(TextView)findViewById(R.id.driftsleft);
        data1View=(TextView)findViewById(R.id.data1);
        tEarlyView=(TextView)findViewById(R.id.tEarly);
        tLateView=(TextView)findViewById(R.id.tLate);
        tearlyView=(TextView)findViewById(R.id.tearly);
        tlateView=(TextView)findViewById(R.id.tlate);
        timingView=(TextView)findViewById(R.id.timing);
        yieldingView=(TextView)findViewById(R.id.yielding);
        reactingView=(TextView)findViewById(R.id.reacting);
        timingHeaderView=(TextView)findViewById(R.id.Timing);
        aggressiveView=(TextView)findViewById(R.id.aggressivee);

        // getExtras returns null when the intent carried no extras, hence the guard; inside it,
        // getString yields null for any absent key rather than failing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            studentId = extras.getString("studentid");
            groupName = extras.getString("groupname");
            className = extras.getString("classname");
            studentName = extras.getString("studentname");
            studentCode = extras.getString("studentcode");
        }
        // Must run after all the findViewById calls above, because it dereferences every view
        // field to attach listeners, and before any tap can reach click.
        mainactivity();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes this screen without calling setResult, so the caller receives no
                // selection from it.
                samplecode2.this.finish();
            }

        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // selectedItems holds the labels currently selected, in the order they were first
                // selected, so this log shows them in tap order.
                Log.e("","final result values:"+selectedItems);
                // The guard keeps get(0) from throwing IndexOutOfBoundsException when nothing is
                // selected. Example: after tapping labels A then B, the toast shows A; if A is
                // then tapped again, the list becomes [B] and the toast shows B.
                if (!selectedItems.isEmpty()) {
                    Toast.makeText(samplecode2.this,selectedItems.get(0),Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * clickCount counts every tap on any item. Whether a tap selects or deselects depends on the
     * tapped item alone: a held item is deselected, any other is selected.
     */
    int clickCount=0;
    /**
     * Set on every tap: true when the tap selected its label, false when it deselected it. The two
     * blocks at the end of click branch on it.
     */
    private boolean flag = false;
    /**
     * Text of the label from the most recent selecting tap. A deselecting tap does not change it,
     * so it can still hold an earlier label's text.
     */
    String selectedText;
    /**
     * Acts as an ordered set of selected label texts: an entry is added only when absent, so each
     * text appears at most once, and removal shifts later entries forward. Because entries are
     * texts rather than views, two views showing the same text share one entry.
     */
    ArrayList<String> selectedItems = new ArrayList<String>();

    // A tap on a held item deselects it; a tap on any other item selects it.
    private void click(View v){
        clickCount++;
        // The decision uses the view's current displayed text, so the layout's label strings act
        // as the selection keys. Every view wired up in mainactivity is a TextView, so the cast
        // holds.
        if(selectedItems.contains(((TextView)v).getText().toString())){
            flag = false;
            TextView view =((TextView)v);
            // Restores the unselected colour so the label's look matches its removal from the
            // list.
            view.setTextColor(Color.parseColor("#007AFF"));
            String str=view.getText().toString();
            Log.e("","view Selected:"+str);
            if(selectedItems.contains(str)) {
            // ArrayList.remove(Object) drops the first equal entry and shifts the rest left.
            // Example: with [A, B, C], deselecting A leaves [B, C], and the submit toast then
            // shows B instead of A.
            selectedItems.remove(str);
            }
        }
        else{
            flag = true;
            TextView view =((TextView)v);
            // Marks the label with the selected colour; the list itself is updated in the
            // flag-driven block below.
            view.setTextColor(Color.parseColor("#FCDC21"));
            // Kept in a field rather than a local so the flag-driven block after this if/else can
            // add it.
            selectedText=view.getText().toString();
            Log.e("","view Selected:"+selectedText);

        }
        // Reached only after a selecting tap, when selectedText is the label just tapped and is
        // not yet in the list, so it is appended at the end. Example: starting from an empty list,
        // tapping A then B gives [A, B], and tapping A a second time goes through the first branch
        // instead and leaves [B].
        if(flag){
            if(selectedItems.contains(selectedText)){
            }
            else{
                selectedItems.add(selectedText);
            }
            Log.e("","result:"+selectedItems);
        }
        if(!flag){
            if(selectedItems.contains(selectedText)){
            }
            else{
                selectedItems.remove(selectedText);
            }
            Log.e("","result:"+selectedItems);
        }
    }
    /**
     * Category name to subgroup map. LinkedHashMap keeps insertion order, so the log lists the
     * five categories in the order they are put below, while the inner HashMaps make no ordering
     * promise for their keys.
     */
    LinkedHashMap<String, HashMap<String, ArrayList<String>>> parentMap = new LinkedHashMap<String, HashMap<String, ArrayList<String>>>();

    /**
     * Each subgroup map links a subgroup name to the list of label names under it. Two keys,
     * DriverDistratced in this map and Data in directionMap, are given null values, and those
     * print as null in the logs.
     */
    HashMap<String, ArrayList<String>> observationMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> steeringMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> speedBrakeMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> directionMap = new HashMap<String, ArrayList<String>>();
    HashMap<String, ArrayList<String>> timingMap = new HashMap<String, ArrayList<String>>();

    /**
     * Flat concatenation of every subgroup list plus emptyList, filled at the end of mainactivity
     * in category order.
     */
    ArrayList<String> allChildValues = new ArrayList<String>();

    ArrayList<String> failsToCheckList = new ArrayList<String>();
    /**
     * Added to allChildValues below but not placed in any subgroup map, so it shows up only in the
     * flat list.
     */
    ArrayList<String> emptyList = new ArrayList<String>();
    ArrayList<String> poorList = new ArrayList<String>();
    ArrayList<String> nonControlledList = new ArrayList<String>();
    ArrayList<String> nonSmoothList = new ArrayList<String>();
    ArrayList<String> workOnList = new ArrayList<String>();
    ArrayList<String> overTurningList = new ArrayList<String>();
    ArrayList<String> brakesList = new ArrayList<String>();
    ArrayList<String> speedList = new ArrayList<String>();
    ArrayList<String> poorSpeedList = new ArrayList<String>();
    ArrayList<String> failsToList = new ArrayList<String>();
    ArrayList<String> turningList = new ArrayList<String>();
    ArrayList<String> stopsBeyondList = new ArrayList<String>();
    ArrayList<String> laneTrackingList = new ArrayList<String>();
    ArrayList<String> signalsList = new ArrayList<String>();
    ArrayList<String> brakesTimingList = new ArrayList<String>();
    ArrayList<String> poorTimingList = new ArrayList<String>();
    ArrayList<String> tooTimingList = new ArrayList<String>();


    /**
     * Wires each label to click, then builds the category maps and the flat list and logs them. It
     * is called once from onCreate; since the lists are instance fields filled here, a second call
     * would add every name a second time.
     */
    private void mainactivity() {

        // Observation lists and sublists
        leftRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener in this method only forwards its view to click, so all labels
                // follow the same toggle rules; adding a label means binding its view in onCreate
                // and registering it here the same way.
                click(v);
            }
        });
        mirrorsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        driverDistractedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        trafficChecksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        awarenessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });


        // Steering control list and sublists
        steeringView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        shuffleSteeringView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        handOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        rightTurnsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        mergeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        laneChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        //SpeedandBrakeControl sublists
        hardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        softView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        ridesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        pumpsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        earlyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        lateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        fastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        slowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        accelerationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        pacingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        //Directions and space control list and sublists
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        useSignalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        wideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        shortTurnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        incorrectLaneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        stopLineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        crosswalkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        sidewalkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        driftsRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        driftsLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        data1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });

        //Timming list and sublists
        tEarlyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        tLateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        tearlyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        tlateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        timingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        yieldingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        reactingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        // timingHeaderView is wired exactly like the other labels, so tapping it also toggles its
        // text in selectedItems and changes its colour.
        timingHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });
        aggressiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        });


        // The subgroup maps are put into parentMap while still empty. parentMap keeps references
        // to them, so the entries added below show up when parentMap is logged.
        parentMap.put("Observation", observationMap);
        parentMap.put("Steering control", steeringMap);
        parentMap.put("Speed and Brake Control", speedBrakeMap);
        parentMap.put("Directions and space control", directionMap);
        parentMap.put("Timing", timingMap);



        // The subgroup lists are likewise registered before they are filled; the add calls further
        // down fill them through the same references.
        observationMap.put("Fails to check", failsToCheckList);
        observationMap.put("Poor", poorList);
        observationMap.put("DriverDistratced", null);

        steeringMap.put("Non Controlled", nonControlledList);
        steeringMap.put("Non-Smooth", nonSmoothList);
        steeringMap.put("Work on", workOnList);
        steeringMap.put("Over Turning on", overTurningList);

        speedBrakeMap.put("Brakes", brakesList);
        speedBrakeMap.put("Speed", speedList);
        speedBrakeMap.put("Poor", poorSpeedList);

        directionMap.put("Fails To", failsToList);
        directionMap.put("When Turning, Turns", turningList);
        directionMap.put("Stops,Beyond", stopsBeyondList);
        directionMap.put("Poor lane Tracking", laneTrackingList);
        directionMap.put("Data", null);

        // Keys can repeat across categories, such as Brakes here and in speedBrakeMap, because
        // each category has its own map; within one map a repeated put would replace the earlier
        // list.
        timingMap.put("Signals", signalsList);
        timingMap.put("Brakes", brakesTimingList);
        timingMap.put("poor", poorTimingList);
        timingMap.put("Too", tooTimingList);

        // Observation
        failsToCheckList.add("LeftandRight");
        failsToCheckList.add("Mirrors");
        failsToCheckList.add("Blind_spots");

        emptyList.add("");
        poorList.add("Traffic_Checks");
        poorList.add("Awareness");

        //Steering Control
        nonControlledList.add("Steering");


        nonSmoothList.add("ShuffleSteering");
        nonSmoothList.add("Merge");
        nonSmoothList.add("Exit");
        nonSmoothList.add("lane_change");

        workOnList.add("HandOverHandSteering");


        overTurningList.add("RightTurns");

        // Speed And Brake

        brakesList.add("Hard");
        brakesList.add("Soft");
        brakesList.add("Rides");
        brakesList.add("Pumps");
        brakesList.add("Early");
        brakesList.add("late");

        speedList.add("Fast");
        speedList.add("Slow");

        poorSpeedList.add("Acceleration");
        poorSpeedList.add("Pacing");

        // Directions and space control
        failsToList.add("CancelSignal");
        failsToList.add("UseSignalProperly");

        turningList.add("Wide");
        turningList.add("Short");
        turningList.add("IncorrectLane");

        stopsBeyondList.add("StopLines");
        stopsBeyondList.add("CrossWalks");
        stopsBeyondList.add("SideWalks");

        laneTrackingList.add("Drifts_to_the_Right");
        laneTrackingList.add("Drifts_to_the_Left");

        //  Timming control
        signalsList.add("tEarly");
        signalsList.add("tLate");

        brakesTimingList.add("early");
        brakesTimingList.add("late");

        poorTimingList.add("timing");
        poorTimingList.add("yielding");
        poorTimingList.add("reacting");

        tooTimingList.add("Timing");
        tooTimingList.add("aggressive");


        // Appends the lists in category order, giving 42 entries in all, including the one from
        // emptyList. Names repeated across lists, such as late in brakesList and brakesTimingList,
        // stay as separate entries because addAll does not remove duplicates.
        allChildValues.addAll(failsToCheckList);
        allChildValues.addAll(emptyList);
        allChildValues.addAll(poorList);
        allChildValues.addAll(nonControlledList);
        allChildValues.addAll(nonSmoothList);
        allChildValues.addAll(workOnList);
        allChildValues.addAll(overTurningList);
        allChildValues.addAll(brakesList);
        allChildValues.addAll(speedList);
        allChildValues.addAll(poorSpeedList);
        allChildValues.addAll(failsToList);
        allChildValues.addAll(turningList);
        allChildValues.addAll(stopsBeyondList);
        allChildValues.addAll(laneTrackingList);
        allChildValues.addAll(signalsList);
        allChildValues.addAll(brakesTimingList);
        allChildValues.addAll(poorTimingList);
        allChildValues.addAll(tooTimingList);
        // These names are fixed strings, separate from the TextView texts that click stores, and
        // nothing in this class compares the two; all logging here uses Log.e with an empty tag,
        // so it appears at error level.
        Log.e("", "total subchild values;" + allChildValues);

        Log.e("", "parent valuesssssss:" + parentMap);
        // The chained get cannot meet a null map because both keys were inserted above; this logs
        // [tEarly, tLate].
        Log.e("", "parent values" + parentMap.get("Timing").get("Signals"));
        // Logs [Traffic_Checks, Awareness], the list stored under Poor in the observation map, not
        // the one under Poor in speedBrakeMap.
        Log.e("", "values of child0" + observationMap.get("Poor"));
        Log.e("", "values of child0" + observationMap);
        Log.e("", "values of child1" + steeringMap);
        Log.e("", "values of child2" + speedBrakeMap);
        Log.e("", "values of child3" + directionMap);


    }


}
