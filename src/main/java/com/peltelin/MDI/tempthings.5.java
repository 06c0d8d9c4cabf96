package com.peltelin.MDI;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.mydrivinginstructors.MDIFree.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that lays out a fixed tree of heads, categories and subcategories as text views. It gives
 * each view a numeric id and keeps lookup maps from a head id to its category ids and from a
 * category id to its subcategory ids.
 */
public class tempthings extends ActivityHelper {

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
	TextView categoryNameView;
	TextView categoryCodeView;
	TextView driftsLeftView;
	TextView tooCloseView;
	TextView notConsistentView;
	TextView tooEarlyView;
	TextView tooLateView;
	TextView slowingDownView;
	TextView firstEarlyView;
	private int Subcatid;
	TextView firstLateView;
	TextView secondEarlyView;
	TextView secondLateView;
	TextView timingView;
	TextView yieldingView;
	TextView reactingView;
	TextView timingAltView;
	Button nextButton;
	TextView data1View;
	TextView destinationView;
	TextView bookingView;
	TextView reminderView;
	TextView brakesCapView;
	TextView noticeView;
	TextView infoView;
	TextView summaryView;
	EditText additionEditText;
	String subcatIdText;
	String optionType;
	String catIdText;
	String colorHex;
	String remarks;
	HashMap<String, List<String>> studentMap;
	TextView aggressiveView;
	TextView knowingToMoveView;
	TextView knowingToStopView;
	TextView knowingToCompleteView;
	TextView data2View;
	TextView driverDistractedView;
	TextView needsToLookView;
	TextView headTitleView;
	TextView steeringControlView;
	TextView speedControlView;
	TextView directionControlView;
	TextView timingHeaderView;
	TextView failToCheckView;
	TextView poorView;
	TextView nonControlledView;
	TextView nonSmoothView;
	TextView workOnView;
	TextView overturningView;
	TextView nonSmoothAltView;
	TextView brakesView;
	TextView speedView;
	TextView poorSpeedView;
	TextView failsToView;
	TextView whenTurningView;
	TextView stopsBeyondView;
	TextView poorLaneView;
	Button submitButton;
	TextView commentView;
	private int catids;
	private int catidvalue;
	private String classname;
	private String groupname;
	private int headidvalue;
	TextView infoView2;
	TextView blindSpotsView;
	TextView headerView;
	TextView awarenessView;
	TextView amountView;
	TextView shuffleSteeringView;
	TextView detailView;
	TextView rightTurnsView;
	private String parentid;
	TextView discountView;
	TextView exitView;
	TextView laneChangeView;
	private String studentcode;
	private String studentid;
	private String studentname;
	private String stuid;
	private int subcatids;
	TextView dateView;
	TextView softView;
	private String userid;
	TextView durationView;
	TextView pumpsView;
	TextView addressView;
	TextView lateView;
	TextView emailView;
	String lastFilter = "";
	String classId = "";
	String location = "";
	String classDate = "";
	String groupId = "";
	ArrayList<Integer> dayIds = new ArrayList<>();
	ArrayList<Integer> noneIds = new ArrayList<>();
	ArrayList<Integer> monthIds = new ArrayList<>();
	ArrayList<Integer> steeringIds = new ArrayList<>();
	ArrayList<Integer> hourIds = new ArrayList<>();
	ArrayList<Integer> handoverIds = new ArrayList<>();
	ArrayList<Integer> lessonIds = new ArrayList<>();
	ArrayList<Integer> courseIds = new ArrayList<>();
	ArrayList<Integer> instructorIds = new ArrayList<>();
	ArrayList<Integer> fastSlowIds = new ArrayList<>();
	ArrayList<Integer> locationIds = new ArrayList<>();
	ArrayList<Integer> signalIds = new ArrayList<>();
	ArrayList<Integer> categoryIds = new ArrayList<>();
	ArrayList<Integer> groupIds = new ArrayList<>();
	ArrayList<Integer> driftIds = new ArrayList<>();
	ArrayList<Integer> data2Ids = new ArrayList<>();
	ArrayList<Integer> scoreIds = new ArrayList<>();
	ArrayList<Integer> pointIds = new ArrayList<>();
	ArrayList<Integer> amountIds = new ArrayList<>();
	ArrayList<Integer> aggressiveIds = new ArrayList<>();
	ArrayList<Integer> closeIds = new ArrayList<>();
	ArrayList<Integer> taxIds = new ArrayList<>();
	ArrayList<Integer> knowingIds = new ArrayList<>();
	ArrayList<Integer> needsLookIds = new ArrayList<>();
	ArrayList<Integer> headIds = new ArrayList<>();
	ArrayList<Integer> failIds = new ArrayList<>();
	ArrayList<Integer> columnIds = new ArrayList<>();
	ArrayList<Integer> brakeSpeedIds = new ArrayList<>();
	ArrayList<Integer> bookingIds = new ArrayList<>();
	ArrayList<Integer> sessionIds = new ArrayList<>();
	HashMap<Integer, ArrayList<Integer>> categoryChildren = new HashMap<>();
	HashMap<Integer, ArrayList<Integer>> categoryToSubcatMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.thingstowork);

		nextButton = (Button) findViewById(R.id.back);

		submitButton = (Button) findViewById(R.id.submit);

		additionEditText = (EditText) findViewById(R.id.additioneditetxt);

		// Each view gets a fixed id: 1-5 for heads, 101-124 for categories,
		// 1001-1050 for subcategories
		headTitleView = (TextView) findViewById(R.id.title1);
		// Replacing the layout id with a small fixed number lets the numeric id double as the key
		// in both maps below. After this call, findViewById no longer finds the view under
		// R.id.title1.
		headTitleView.setId(1);
		// Reading the id back from the view, rather than reusing the literal, means the stored key
		// is whatever the view now reports.
		headidvalue = headTitleView.getId();
		headIds.add(headidvalue);

		steeringControlView = (TextView) findViewById(R.id.steeringcntrl);
		steeringControlView.setId(2);
		headidvalue = steeringControlView.getId();
		headIds.add(headidvalue);

		speedControlView = (TextView) findViewById(R.id.speedcntrl);
		speedControlView.setId(3);
		headidvalue = speedControlView.getId();
		headIds.add(headidvalue);

		directionControlView = (TextView) findViewById(R.id.directnscntl);
		directionControlView.setId(4);
		headidvalue = directionControlView.getId();
		headIds.add(headidvalue);

		timingHeaderView = (TextView) findViewById(R.id.timming);
		timingHeaderView.setId(5);
		headidvalue = timingHeaderView.getId();
		headIds.add(headidvalue);

		failToCheckView = (TextView) findViewById(R.id.failtocheck);
		// Category ids are not assigned in screen order: 121 to 124 are given to views that appear
		// among lower-numbered ones. Only list position, not the numeric value, decides the
		// mapping below.
		failToCheckView.setId(101);
		catidvalue = failToCheckView.getId();
		failIds.add(catidvalue);

		driverDistractedView = (TextView) findViewById(R.id.driverdistrctd);
		driverDistractedView.setId(102);
		catidvalue = driverDistractedView.getId();
		failIds.add(catidvalue);

		needsToLookView = (TextView) findViewById(R.id.needstolook);
		// Needs-to-look is category 121 but sits third in failIds. The literal in needsLookIds
		// further down must match this value.
		needsToLookView.setId(121);
		catidvalue = needsToLookView.getId();
		failIds.add(catidvalue);

		poorView = (TextView) findViewById(R.id.poor);
		poorView.setId(103);
		catidvalue = poorView.getId();
		failIds.add(catidvalue);

		nonControlledView = (TextView) findViewById(R.id.noncontrolled);
		nonControlledView.setId(104);
		catidvalue = nonControlledView.getId();
		columnIds.add(catidvalue);

		nonSmoothView = (TextView) findViewById(R.id.nonsmooth);
		nonSmoothView.setId(105);
		catidvalue = nonSmoothView.getId();
		columnIds.add(catidvalue);

		workOnView = (TextView) findViewById(R.id.workon);
		workOnView.setId(106);
		catidvalue = workOnView.getId();
		columnIds.add(catidvalue);

		overturningView = (TextView) findViewById(R.id.overturning);
		overturningView.setId(107);
		catidvalue = overturningView.getId();
		columnIds.add(catidvalue);

		nonSmoothAltView = (TextView) findViewById(R.id.Nonsmooth);
		nonSmoothAltView.setId(108);
		catidvalue = nonSmoothAltView.getId();
		columnIds.add(catidvalue);

		brakesView = (TextView) findViewById(R.id.brakes);
		brakesView.setId(109);
		catidvalue = brakesView.getId();
		brakeSpeedIds.add(catidvalue);

		speedView = (TextView) findViewById(R.id.speed);
		speedView.setId(110);
		catidvalue = speedView.getId();
		brakeSpeedIds.add(catidvalue);

		// This looks up the same layout id as poorView, so findViewById returns the first matching
		// view in the hierarchy.
		poorSpeedView = (TextView) findViewById(R.id.poor);
		poorSpeedView.setId(111);
		catidvalue = poorSpeedView.getId();
		brakeSpeedIds.add(catidvalue);
		// Category ids 112 and up belong to the fourth head, direction control. They go into
		// bookingIds, which is paired with headIds.get(3) below.
		failsToView = (TextView) findViewById(R.id.failsto);
		failsToView.setId(112);
		catidvalue = failsToView.getId();
		bookingIds.add(catidvalue);

		whenTurningView = (TextView) findViewById(R.id.whenturning);
		whenTurningView.setId(113);
		catidvalue = whenTurningView.getId();
		bookingIds.add(catidvalue);

		stopsBeyondView = (TextView) findViewById(R.id.stopsbeyond);
		stopsBeyondView.setId(114);
		catidvalue = stopsBeyondView.getId();
		bookingIds.add(catidvalue);

		poorLaneView = (TextView) findViewById(R.id.poorlane);
		poorLaneView.setId(115);
		catidvalue = poorLaneView.getId();
		bookingIds.add(catidvalue);

		data1View = (TextView) findViewById(R.id.data1);
		data1View.setId(116);
		catidvalue = data1View.getId();
		bookingIds.add(catidvalue);

		destinationView = (TextView) findViewById(R.id.folowingdtnce);
		// 122 and 123 are appended after 116 in bookingIds. Their positions, 5 and 6, are what tie
		// them to closeIds and taxIds.
		destinationView.setId(122);
		catidvalue = destinationView.getId();
		bookingIds.add(catidvalue);

		bookingView = (TextView) findViewById(R.id.enteringleftturn);
		bookingView.setId(123);
		catidvalue = bookingView.getId();
		bookingIds.add(catidvalue);

		reminderView = (TextView) findViewById(R.id.signals);
		reminderView.setId(117);
		catidvalue = reminderView.getId();
		sessionIds.add(catidvalue);

		brakesCapView = (TextView) findViewById(R.id.Brakes);
		brakesCapView.setId(118);
		catidvalue = brakesCapView.getId();
		sessionIds.add(catidvalue);

		noticeView = (TextView) findViewById(R.id.pooor);
		noticeView.setId(119);
		catidvalue = noticeView.getId();
		sessionIds.add(catidvalue);

		infoView = (TextView) findViewById(R.id.too);
		infoView.setId(120);
		catidvalue = infoView.getId();
		sessionIds.add(catidvalue);

		summaryView = (TextView) findViewById(R.id.undercontrolled);
		summaryView.setId(124);
		catidvalue = summaryView.getId();
		sessionIds.add(catidvalue);

		commentView = (TextView) findViewById(R.id.leftandright);
		// Subcategory ids start at 1001. Each one goes into the list that is later mapped to its
		// parent category.
		commentView.setId(1001);
		Subcatid = commentView.getId();
		dayIds.add(Subcatid);

		infoView2 = (TextView) findViewById(R.id.mirrors);
		infoView2.setId(1002);
		Subcatid = infoView2.getId();
		dayIds.add(Subcatid);

		blindSpotsView = (TextView) findViewById(R.id.blindspots);
		blindSpotsView.setId(1003);
		Subcatid = blindSpotsView.getId();
		dayIds.add(Subcatid);

		headerView = (TextView) findViewById(R.id.traffic_checks);
		headerView.setId(1004);
		Subcatid = headerView.getId();
		monthIds.add(Subcatid);

		awarenessView = (TextView) findViewById(R.id.awarness);
		awarenessView.setId(1005);
		Subcatid = awarenessView.getId();
		monthIds.add(Subcatid);

		amountView = (TextView) findViewById(R.id.steering);
		amountView.setId(1006);
		Subcatid = amountView.getId();
		steeringIds.add(Subcatid);

		shuffleSteeringView = (TextView) findViewById(R.id.shufflesteering);
		shuffleSteeringView.setId(1007);
		Subcatid = shuffleSteeringView.getId();
		hourIds.add(Subcatid);

		detailView = (TextView) findViewById(R.id.handover);
		detailView.setId(1008);
		Subcatid = detailView.getId();
		handoverIds.add(Subcatid);

		rightTurnsView = (TextView) findViewById(R.id.rightturns);
		rightTurnsView.setId(1009);
		Subcatid = rightTurnsView.getId();
		lessonIds.add(Subcatid);

		discountView = (TextView) findViewById(R.id.merge);
		discountView.setId(1010);
		Subcatid = discountView.getId();
		courseIds.add(Subcatid);

		exitView = (TextView) findViewById(R.id.exit);
		exitView.setId(1011);
		Subcatid = exitView.getId();
		courseIds.add(Subcatid);

		laneChangeView = (TextView) findViewById(R.id.lanechange);
		laneChangeView.setId(1012);
		Subcatid = laneChangeView.getId();
		courseIds.add(Subcatid);

		dateView = (TextView) findViewById(R.id.hard);
		dateView.setId(1013);
		Subcatid = dateView.getId();
		instructorIds.add(Subcatid);

		softView = (TextView) findViewById(R.id.soft);
		softView.setId(1014);
		Subcatid = softView.getId();
		instructorIds.add(Subcatid);

		durationView = (TextView) findViewById(R.id.rides);
		durationView.setId(1015);
		Subcatid = durationView.getId();
		instructorIds.add(Subcatid);

		pumpsView = (TextView) findViewById(R.id.pumps);
		pumpsView.setId(1016);
		Subcatid = pumpsView.getId();
		instructorIds.add(Subcatid);

		addressView = (TextView) findViewById(R.id.early);
		addressView.setId(1017);
		Subcatid = addressView.getId();
		instructorIds.add(Subcatid);

		lateView = (TextView) findViewById(R.id.late);
		lateView.setId(1018);
		Subcatid = lateView.getId();
		instructorIds.add(Subcatid);

		emailView = (TextView) findViewById(R.id.fast);
		emailView.setId(1019);
		Subcatid = emailView.getId();
		fastSlowIds.add(Subcatid);

		slowView = (TextView) findViewById(R.id.slow);
		slowView.setId(1020);
		Subcatid = slowView.getId();
		fastSlowIds.add(Subcatid);

		accelerationView = (TextView) findViewById(R.id.acceleration);
		accelerationView.setId(1021);
		Subcatid = accelerationView.getId();
		locationIds.add(Subcatid);

		pacingView = (TextView) findViewById(R.id.pacing);
		pacingView.setId(1022);
		Subcatid = pacingView.getId();
		locationIds.add(Subcatid);

		cancelSignalView = (TextView) findViewById(R.id.cancelsignal);
		cancelSignalView.setId(1023);
		Subcatid = cancelSignalView.getId();
		signalIds.add(Subcatid);

		useSignalView = (TextView) findViewById(R.id.usesignal);
		useSignalView.setId(1024);
		Subcatid = useSignalView.getId();
		signalIds.add(Subcatid);
		// The view is looked up through the Play services resource class, not the app's own R
		// class.
		wideView = (TextView) findViewById(com.google.android.gms.R.id.wide);
		wideView.setId(1025);
		Subcatid = wideView.getId();
		categoryIds.add(Subcatid);

		sortView = (TextView) findViewById(R.id.sort);
		sortView.setId(1026);
		Subcatid = sortView.getId();
		categoryIds.add(Subcatid);

		incorrectLaneView = (TextView) findViewById(R.id.incorrectlane);
		incorrectLaneView.setId(1027);
		Subcatid = incorrectLaneView.getId();
		categoryIds.add(Subcatid);

		stopLineView = (TextView) findViewById(R.id.stopline);
		stopLineView.setId(1028);
		Subcatid = stopLineView.getId();
		groupIds.add(Subcatid);

		crosswalkView = (TextView) findViewById(R.id.crosswalk);
		crosswalkView.setId(1029);
		Subcatid = crosswalkView.getId();
		groupIds.add(Subcatid);

		categoryNameView = (TextView) findViewById(R.id.sidewalk);
		categoryNameView.setId(1030);
		Subcatid = categoryNameView.getId();
		groupIds.add(Subcatid);

		categoryCodeView = (TextView) findViewById(R.id.driftsright);
		categoryCodeView.setId(1031);
		Subcatid = categoryCodeView.getId();
		driftIds.add(Subcatid);

		driftsLeftView = (TextView) findViewById(R.id.driftsleft);
		driftsLeftView.setId(1032);
		Subcatid = driftsLeftView.getId();
		driftIds.add(Subcatid);

		data2View = (TextView) findViewById(R.id.data2);
		data2View.setId(1033);
		Subcatid = data2View.getId();
		data2Ids.add(Subcatid);

		// Ids 1043 to 1047 are assigned before 1034 to 1042. The numeric order of subcategory ids
		// does not follow the screen order.
		tooCloseView = (TextView) findViewById(R.id.toclose);
		tooCloseView.setId(1043);
		Subcatid = tooCloseView.getId();
		closeIds.add(Subcatid);

		notConsistentView = (TextView) findViewById(R.id.notconsistence);
		notConsistentView.setId(1044);
		Subcatid = notConsistentView.getId();
		closeIds.add(Subcatid);

		tooEarlyView = (TextView) findViewById(R.id.toearly);
		tooEarlyView.setId(1045);
		Subcatid = tooEarlyView.getId();
		taxIds.add(Subcatid);

		tooLateView = (TextView) findViewById(R.id.tolate);
		tooLateView.setId(1046);
		Subcatid = tooLateView.getId();
		taxIds.add(Subcatid);

		slowingDownView = (TextView) findViewById(R.id.slowingdown);
		slowingDownView.setId(1047);
		Subcatid = slowingDownView.getId();
		taxIds.add(Subcatid);

		firstEarlyView = (TextView) findViewById(R.id.tEarly);
		firstEarlyView.setId(1034);
		Subcatid = firstEarlyView.getId();
		scoreIds.add(Subcatid);

		firstLateView = (TextView) findViewById(R.id.tLate);
		firstLateView.setId(1035);
		Subcatid = firstLateView.getId();
		scoreIds.add(Subcatid);

		secondEarlyView = (TextView) findViewById(R.id.tearly);
		secondEarlyView.setId(1036);
		Subcatid = secondEarlyView.getId();
		pointIds.add(Subcatid);

		secondLateView = (TextView) findViewById(R.id.tlate);
		secondLateView.setId(1037);
		Subcatid = secondLateView.getId();
		pointIds.add(Subcatid);

		timingView = (TextView) findViewById(R.id.timing);
		timingView.setId(1038);
		Subcatid = timingView.getId();
		amountIds.add(Subcatid);

		yieldingView = (TextView) findViewById(R.id.yielding);
		yieldingView.setId(1039);
		Subcatid = yieldingView.getId();
		amountIds.add(Subcatid);

		reactingView = (TextView) findViewById(R.id.reacting);
		reactingView.setId(1040);
		Subcatid = reactingView.getId();
		amountIds.add(Subcatid);

		timingAltView = (TextView) findViewById(R.id.Timing);
		timingAltView.setId(1041);
		Subcatid = timingAltView.getId();
		aggressiveIds.add(Subcatid);

		aggressiveView = (TextView) findViewById(R.id.aggressivee);
		aggressiveView.setId(1042);
		Subcatid = aggressiveView.getId();
		aggressiveIds.add(Subcatid);

		knowingToMoveView = (TextView) findViewById(R.id.knowingtomove);
		knowingToMoveView.setId(1048);
		Subcatid = knowingToMoveView.getId();
		knowingIds.add(Subcatid);

		knowingToStopView = (TextView) findViewById(R.id.knowingtostop);
		knowingToStopView.setId(1049);
		Subcatid = knowingToStopView.getId();
		knowingIds.add(Subcatid);

		knowingToCompleteView = (TextView) findViewById(R.id.knowingtocomplete);
		knowingToCompleteView.setId(1050);
		Subcatid = knowingToCompleteView.getId();
		knowingIds.add(Subcatid);

		// Category 102 has no subcategory views. It maps to a one-element list holding 0 rather
		// than to an empty list or no entry, so a lookup for 102 always returns a non-null list
		// with one element.
		noneIds.add(0);
		// This literal 121 must stay equal to the id given to needsToLookView above. Category 121
		// then maps to a list containing its own id, not to a separate subcategory view.
		needsLookIds.add(121);

		// head id -> its category ids
		categoryChildren.put(headIds.get(0), failIds);
		// Each get(n) depends on the order of the add calls above, not on the numeric ids. headIds
		// holds 1, 2, 3, 4, 5 in that order, so get(1) is 2, the steering control head. Reordering
		// the blocks above changes which list each head receives.
		categoryChildren.put(headIds.get(1), columnIds);
		categoryChildren.put(headIds.get(2), brakeSpeedIds);
		categoryChildren.put(headIds.get(3), bookingIds);
		categoryChildren.put(headIds.get(4), sessionIds);

		// category id -> its subcategory ids
		categoryToSubcatMap.put(failIds.get(0), dayIds);
		// Positions in failIds are 101, 102, 121, 103, because needsToLookView is added third. So
		// get(2) is 121, which maps to needsLookIds, and get(3) is 103, which maps to monthIds.
		// Inserting or moving a category block shifts every later pairing.
		categoryToSubcatMap.put(failIds.get(1), noneIds);
		categoryToSubcatMap.put(failIds.get(2), needsLookIds);
		categoryToSubcatMap.put(failIds.get(3), monthIds);
		// columnIds holds 104 through 108 in order. These five puts pair them with steering, hour,
		// handover, lesson and course subcategory lists.
		categoryToSubcatMap.put(columnIds.get(0), steeringIds);
		categoryToSubcatMap.put(columnIds.get(1), hourIds);
		categoryToSubcatMap.put(columnIds.get(2), handoverIds);
		categoryToSubcatMap.put(columnIds.get(3), lessonIds);
		categoryToSubcatMap.put(columnIds.get(4), courseIds);
		categoryToSubcatMap.put(brakeSpeedIds.get(0), instructorIds);
		categoryToSubcatMap.put(brakeSpeedIds.get(1), fastSlowIds);
		categoryToSubcatMap.put(brakeSpeedIds.get(2), locationIds);
		// bookingIds holds 112, 113, 114, 115, 116, 122, 123 in that order. Positions 5 and 6 are
		// 122 and 123, which map to closeIds (1043, 1044) and taxIds (1045, 1046, 1047).
		categoryToSubcatMap.put(bookingIds.get(0), signalIds);
		categoryToSubcatMap.put(bookingIds.get(1), categoryIds);
		categoryToSubcatMap.put(bookingIds.get(2), groupIds);
		categoryToSubcatMap.put(bookingIds.get(3), driftIds);
		categoryToSubcatMap.put(bookingIds.get(4), data2Ids);
		categoryToSubcatMap.put(bookingIds.get(5), closeIds);
		categoryToSubcatMap.put(bookingIds.get(6), taxIds);
		// sessionIds holds 117, 118, 119, 120, 124. So get(4) is 124, which maps to knowingIds
		// (1048 to 1050).
		categoryToSubcatMap.put(sessionIds.get(0), scoreIds);
		categoryToSubcatMap.put(sessionIds.get(1), pointIds);
		categoryToSubcatMap.put(sessionIds.get(2), amountIds);
		categoryToSubcatMap.put(sessionIds.get(3), aggressiveIds);
		categoryToSubcatMap.put(sessionIds.get(4), knowingIds);

		// Everything read here comes from the launching intent. If there are no extras, every
		// field below keeps its default: null strings, 0 for the ints, and the empty strings set
		// at declaration.
		Bundle intenttomyacc = this.getIntent().getExtras();
		if (intenttomyacc != null) {
			studentid = intenttomyacc.getString("studentid");
			groupname = intenttomyacc.getString("groupname");
			this.classname = intenttomyacc.getString("classname");
			studentname = intenttomyacc.getString("studentname");
			studentcode = intenttomyacc.getString("studentcode");
			userid = intenttomyacc.getString("userid");
			// getInt returns 0 when the key is absent, so a missing subcatid or catid becomes 0,
			// not an error.
			this.subcatids = intenttomyacc.getInt("subcatid");
			this.catids = intenttomyacc.getInt("catid");
			stuid = intenttomyacc.getString("studentid");
			optionType = intenttomyacc.getString("optiontype");
			this.parentid = intenttomyacc.getString("parentid");
			remarks = intenttomyacc.getString("notesvalue");
			// A missing ltype key overwrites the empty-string default with null.
			lastFilter = intenttomyacc.getString("ltype");
			classId = intenttomyacc.getString("classid");
			location = intenttomyacc.getString("location");
			classDate = intenttomyacc.getString("classdate");
			groupId = intenttomyacc.getString("groupid");
			// The map arrives as a serialized extra and is cast unchecked. A mismatch in the inner
			// types would surface only when an element is used.
			studentMap = (HashMap<String, List<String>>) this.getIntent()
					.getSerializableExtra("map");
		}

		// String.valueOf on an int never yields null. With no extras these become "0".
		subcatIdText = String.valueOf(subcatids);
		catIdText = String.valueOf(catids);

		// optionType is dereferenced without a null check, so this line needs the optiontype extra
		// to be present. Any value other than green, red or yellow leaves colorHex null.
		if (optionType.equals("green")) {
			colorHex = "#9CBE5A";
		} else if (optionType.equals("red")) {
			colorHex = "#BD3839";
		} else if (optionType.equals("yellow")) {
			colorHex = "#FCDC21";
		}

		// popup and footerBlock run last, after the id maps, the intent fields and colorHex have
		// all been set.
		popup();
		footerBlock();
	}
	}
