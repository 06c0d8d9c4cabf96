package com.peltelin.MDI;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen where the instructor marks driving faults. Its views form a three-level tree: heads, then
 * categories, then subcategories. Each view's id is replaced at runtime so the tree can be looked
 * up by number.
 */
public class thingstoworknewfile extends ActivityHelper {

    /**
     * Subcategory views. Each one's numeric id lands in one of the *SubIds lists below.
     */
    TextView slowView;
    TextView accelerationView;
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
    TextView tooEarlyView;
    TextView tooLateView;
    TextView slowingDownView;
    TextView tEarlyView;
    private int Subcatid;
    TextView tLateView;
    TextView tEarlySecondView;
    TextView tLateSecondView;
    TextView timingView;
    TextView yieldingView;
    TextView reactingView;
    TextView timingSecondView;
    Button backButton;
    TextView data1View;
    TextView followingDistanceView;
    TextView enteringLeftTurnView;
    TextView signalsView;
    TextView brakesSecondView;
    TextView pooorView;
    TextView tooView;
    TextView underControlledView;
    EditText additionNotesInput;
    TextView nameView;
    String subcatIdText;
    String optionType;
    String catIdText;
    String colorCode;
    String subcatName;
    String notesValue;
    HashMap<String, List<String>> catSubcatMap;
    TextView aggressiveView;
    TextView knowingToMoveView;
    TextView knowingToStopView;
    TextView knowingToCompleteView;
    TextView data2View;
    TextView driverDistractedView;
    TextView needsToLookView;
    TextView titleView;
    TextView steeringControlView;
    TextView speedControlView;
    TextView directionControlView;
    TextView timingHeaderView;
    TextView failToCheckView;
    TextView poorView;
    TextView nonControlledView;
    TextView nonSmoothView;
    TextView workOnView;
    TextView overTurningView;
    TextView nonSmoothSecondView;
    TextView brakesView;
    TextView speedView;
    TextView porView;
    TextView failsToView;
    TextView whenTurningView;
    TextView stopsBeyondView;
    TextView poorLaneView;
    Button submitButton;
    TextView leftAndRightView;
    private int catids;
    private int catidvalue;
    Configuration config;
    private String classname;
    private String groupname;
    private int headidvalue;
    TextView mirrorsView;
    TextView blindSpotsView;
    TextView trafficChecksView;
    TextView awarenessView;
    TextView steeringView;
    TextView shuffleSteeringView;
    TextView handoverView;
    TextView rightTurnsView;
    private String parentid;
    TextView mergeView;
    TextView exitView;
    TextView laneChangeView;
    private int sectiontemp;
    private String studentcode1;
    private String studentid;
    private String studentname;
    private String stuid;
    private int subcatids;
    TextView hardView;
    TextView softView;
    private String userid;
    TextView ridesView;
    TextView pumpsView;
    TextView earlyView;
    TextView lateView;
    TextView fastView;
    String lessonType = "";
    String classId = "";
    String location = "";
    String classDate = "";
    String groupId = "";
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
    ArrayList<Integer> headIds = new ArrayList<>();
    /**
     * Category id lists, one per head. Entries are in add order, not numeric order.
     */
    ArrayList<Integer> titleCatIds = new ArrayList<>();
    ArrayList<Integer> steeringCatIds = new ArrayList<>();
    ArrayList<Integer> speedCatIds = new ArrayList<>();
    ArrayList<Integer> directionCatIds = new ArrayList<>();
    ArrayList<Integer> timingCatIds = new ArrayList<>();
    // head id -> ids of its categories
    HashMap<Integer, ArrayList<Integer>> headToCatIds = new HashMap<>();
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
        headIds.add(Integer.valueOf(headidvalue));
        steeringControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steeringcntrl);
        steeringControlView.setId(2);
        headidvalue = steeringControlView.getId();
        headIds.add(Integer.valueOf(headidvalue));
        speedControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.speedcntrl);
        speedControlView.setId(3);
        headidvalue = speedControlView.getId();
        headIds.add(Integer.valueOf(headidvalue));
        directionControlView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.directnscntl);
        directionControlView.setId(4);
        headidvalue = directionControlView.getId();
        headIds.add(Integer.valueOf(headidvalue));
        timingHeaderView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timming);
        timingHeaderView.setId(5);
        headidvalue = timingHeaderView.getId();
        headIds.add(Integer.valueOf(headidvalue));

        // Categories get ids from 101
        failToCheckView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.failtocheck);
        // The three levels use ranges that do not overlap: 1..5, 101..124 and 1001..1050. The size
        // of an id alone tells which level it belongs to.
        failToCheckView.setId(101);
        catidvalue = failToCheckView.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        driverDistractedView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driverdistrctd);
        driverDistractedView.setId(102);
        catidvalue = driverDistractedView.getId();
        titleCatIds.add(Integer.valueOf(catidvalue));
        needsToLookView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.needstolook);
        // Category ids are not handed out in add order. needsToLook gets 121 but is the third
        // entry of titleCatIds, ahead of poor with 103. The mapping below goes by list position.
        // For example, titleCatIds.get(2) is 121 and maps to needsToLookSubIds.
        needsToLookView.setId(121);
        catidvalue = needsToLookView.getId();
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
        leftAndRightView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.leftandright);
        // Subcategory ids start at 1001. Each view's id goes into the list of the category it
        // belongs under.
        leftAndRightView.setId(1001);
        Subcatid = leftAndRightView.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        mirrorsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.mirrors);
        mirrorsView.setId(1002);
        Subcatid = mirrorsView.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        blindSpotsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.blindspots);
        blindSpotsView.setId(1003);
        Subcatid = blindSpotsView.getId();
        failToCheckSubIds.add(Integer.valueOf(Subcatid));
        trafficChecksView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.traffic_checks);
        trafficChecksView.setId(1004);
        Subcatid = trafficChecksView.getId();
        poorSubIds.add(Integer.valueOf(Subcatid));
        awarenessView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.awarness);
        awarenessView.setId(1005);
        Subcatid = awarenessView.getId();
        poorSubIds.add(Integer.valueOf(Subcatid));
        steeringView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.steering);
        steeringView.setId(1006);
        Subcatid = steeringView.getId();
        nonControlledSubIds.add(Integer.valueOf(Subcatid));
        shuffleSteeringView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.shufflesteering);
        shuffleSteeringView.setId(1007);
        Subcatid = shuffleSteeringView.getId();
        nonSmoothSubIds.add(Integer.valueOf(Subcatid));
        handoverView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.handover);
        handoverView.setId(1008);
        Subcatid = handoverView.getId();
        workOnSubIds.add(Integer.valueOf(Subcatid));
        rightTurnsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rightturns);
        rightTurnsView.setId(1009);
        Subcatid = rightTurnsView.getId();
        overTurningSubIds.add(Integer.valueOf(Subcatid));
        mergeView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.merge);
        mergeView.setId(1010);
        Subcatid = mergeView.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        exitView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.exit);
        exitView.setId(1011);
        Subcatid = exitView.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        laneChangeView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.lanechange);
        laneChangeView.setId(1012);
        Subcatid = laneChangeView.getId();
        nonSmoothSecondSubIds.add(Integer.valueOf(Subcatid));
        hardView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.hard);
        hardView.setId(1013);
        Subcatid = hardView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        softView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.soft);
        softView.setId(1014);
        Subcatid = softView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        ridesView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.rides);
        ridesView.setId(1015);
        Subcatid = ridesView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        pumpsView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pumps);
        pumpsView.setId(1016);
        Subcatid = pumpsView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        earlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.early);
        earlyView.setId(1017);
        Subcatid = earlyView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        lateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.late);
        lateView.setId(1018);
        Subcatid = lateView.getId();
        brakesSubIds.add(Integer.valueOf(Subcatid));
        fastView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.fast);
        fastView.setId(1019);
        Subcatid = fastView.getId();
        speedSubIds.add(Integer.valueOf(Subcatid));
        slowView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slow);
        slowView.setId(1020);
        Subcatid = slowView.getId();
        speedSubIds.add(Integer.valueOf(Subcatid));
        accelerationView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.acceleration);
        accelerationView.setId(1021);
        Subcatid = accelerationView.getId();
        porSubIds.add(Integer.valueOf(Subcatid));
        pacingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.pacing);
        pacingView.setId(1022);
        Subcatid = pacingView.getId();
        porSubIds.add(Integer.valueOf(Subcatid));
        cancelSignalView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.cancelsignal);
        cancelSignalView.setId(1023);
        Subcatid = cancelSignalView.getId();
        failsToSubIds.add(Integer.valueOf(Subcatid));
        useSignalView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.usesignal);
        useSignalView.setId(1024);
        Subcatid = useSignalView.getId();
        failsToSubIds.add(Integer.valueOf(Subcatid));
        // This view is looked up by an id from the Google Play services R class, not the app's own
        // R class.
        wideView = (TextView) findViewById(com.google.android.gms.R.id.wide);
        wideView.setId(1025);
        Subcatid = wideView.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        sortView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sort);
        sortView.setId(1026);
        Subcatid = sortView.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        incorrectLaneView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.incorrectlane);
        incorrectLaneView.setId(1027);
        Subcatid = incorrectLaneView.getId();
        whenTurningSubIds.add(Integer.valueOf(Subcatid));
        stopLineView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.stopline);
        stopLineView.setId(1028);
        Subcatid = stopLineView.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        crosswalkView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.crosswalk);
        crosswalkView.setId(1029);
        Subcatid = crosswalkView.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        sidewalkView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.sidewalk);
        sidewalkView.setId(1030);
        Subcatid = sidewalkView.getId();
        stopsBeyondSubIds.add(Integer.valueOf(Subcatid));
        driftsRightView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsright);
        driftsRightView.setId(1031);
        Subcatid = driftsRightView.getId();
        poorLaneSubIds.add(Integer.valueOf(Subcatid));
        driftsLeftView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.driftsleft);
        driftsLeftView.setId(1032);
        Subcatid = driftsLeftView.getId();
        poorLaneSubIds.add(Integer.valueOf(Subcatid));
        data2View = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.data2);
        data2View.setId(1033);
        Subcatid = data2View.getId();
        data1SubIds.add(Integer.valueOf(Subcatid));
        tooCloseView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toclose);
        // Ids 1043..1047 are assigned before 1034..1042 in this sequence. Each list still holds
        // only its own views' ids, in add order.
        tooCloseView.setId(1043);
        Subcatid = tooCloseView.getId();
        followingDistanceSubIds.add(Integer.valueOf(Subcatid));
        notConsistentView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.notconsistence);
        notConsistentView.setId(1044);
        Subcatid = notConsistentView.getId();
        followingDistanceSubIds.add(Integer.valueOf(Subcatid));
        tooEarlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.toearly);
        tooEarlyView.setId(1045);
        Subcatid = tooEarlyView.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        tooLateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tolate);
        tooLateView.setId(1046);
        Subcatid = tooLateView.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        slowingDownView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.slowingdown);
        slowingDownView.setId(1047);
        Subcatid = slowingDownView.getId();
        enteringLeftTurnSubIds.add(Integer.valueOf(Subcatid));
        tEarlyView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tEarly);
        // 1034..1042 continue here, after 1043..1047 above.
        tEarlyView.setId(1034);
        Subcatid = tEarlyView.getId();
        signalsSubIds.add(Integer.valueOf(Subcatid));
        tLateView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tLate);
        tLateView.setId(1035);
        Subcatid = tLateView.getId();
        signalsSubIds.add(Integer.valueOf(Subcatid));
        tEarlySecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tearly);
        tEarlySecondView.setId(1036);
        Subcatid = tEarlySecondView.getId();
        brakesSecondSubIds.add(Integer.valueOf(Subcatid));
        tLateSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.tlate);
        tLateSecondView.setId(1037);
        Subcatid = tLateSecondView.getId();
        brakesSecondSubIds.add(Integer.valueOf(Subcatid));
        timingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.timing);
        timingView.setId(1038);
        Subcatid = timingView.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        yieldingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.yielding);
        yieldingView.setId(1039);
        Subcatid = yieldingView.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        reactingView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.reacting);
        reactingView.setId(1040);
        Subcatid = reactingView.getId();
        pooorSubIds.add(Integer.valueOf(Subcatid));
        timingSecondView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.Timing);
        timingSecondView.setId(1041);
        Subcatid = timingSecondView.getId();
        tooSubIds.add(Integer.valueOf(Subcatid));
        aggressiveView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.aggressivee);
        aggressiveView.setId(1042);
        Subcatid = aggressiveView.getId();
        tooSubIds.add(Integer.valueOf(Subcatid));
        knowingToMoveView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtomove);
        knowingToMoveView.setId(1048);
        Subcatid = knowingToMoveView.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        knowingToStopView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtostop);
        knowingToStopView.setId(1049);
        Subcatid = knowingToStopView.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        knowingToCompleteView = (TextView) findViewById(com.mydrivinginstructors.MDIFree.R.id.knowingtocomplete);
        knowingToCompleteView.setId(1050);
        Subcatid = knowingToCompleteView.getId();
        underControlledSubIds.add(Integer.valueOf(Subcatid));
        // driverDistracted has no subcategory view in this method. Its list gets the single value
        // 0, which no view here is given.
        driverDistractedSubIds.add(Integer.valueOf(0));
        // needsToLook's list holds 121, the same number as the category's own id, not a
        // subcategory id.
        needsToLookSubIds.add(Integer.valueOf(121));

        // headIds positions 0..4 hold 1..5 in add order. The keys are therefore the head ids 1..5,
        // each mapped to its category list.
        headToCatIds.put(headIds.get(0), titleCatIds);
        headToCatIds.put(headIds.get(1), steeringCatIds);
        headToCatIds.put(headIds.get(2), speedCatIds);
        headToCatIds.put(headIds.get(3), directionCatIds);
        headToCatIds.put(headIds.get(4), timingCatIds);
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
        // Only the exact lowercase strings "green", "red" and "yellow" set colorCode. Any other
        // value leaves it as it was, null by default.
        if (optionType.equals("green")) {
            // Hex RGB colour strings in #RRGGBB form.
            color = "#9CBE5A";
            colorCode = color;
        } else if (optionType.equals("red")) {
            color = "#BD3839";
            colorCode = color;
        } else if (optionType.equals("yellow")) {
            color = "#FCDC21";
            colorCode = color;
        }
        // The title shows the subcategory name from the "subcatname" extra. It is null when that
        // key was not sent.
        nameView.setText(subcatName);
        // popup and footerBlock run last, after both lookup maps and all extra-backed fields have
        // been set.
        popup();
        footerBlock();
    }
}
