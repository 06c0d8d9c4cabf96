package com.peltelin.MDI;

import android.app.ProgressDialog;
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
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import com.mydrivinginstructors.MDIFree.R;
import android.os.AsyncTask;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Map;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;


/**
 * Per-tap state is kept in instance fields, not passed as arguments. A listener writes flag,
 * idvalue and selectedText and only then calls click(), so those fields describe only the latest
 * tap. Every writer and reader of them runs on the main thread: click handlers, and the
 * mainactivity setups started from onPostExecute.
 */
public class tempthings extends ActivityHelper{
	
	
	// Adds the current item to the selection when flag is set, removes it otherwise
	private void click() {

		// flag true means this tap turned the label on. If idvalue is already in selectedIds
		// nothing changes, so turning on a label that was preselected at startup never creates a
		// second entry. Otherwise the id and its text are appended together.
		if (flag) {

			if (selectedIds.contains(idvalue)) {

				selectedNames = selectedNames;
				selectedIds = selectedIds;

			} else {
				// idvalue is autoboxed to Integer here. The later contains and remove calls
				// compare Integer values, so 1002 added here is found later by contains(1002).
				selectedIds.add(idvalue);
				selectedNames.add(selectedText);
			}
		}
		// flag false means this tap turned the label off. Only a listed id is removed, so turning
		// off a label whose id is absent leaves both lists untouched.
		if (!flag) {
			if (selectedIds.contains(idvalue)) {
				// Integer.valueOf selects the remove(Object) overload. Passing the int 1002
				// directly would pick remove(int index) and try to drop position 1002, which
				// throws an IndexOutOfBoundsException on a list this short.
				selectedIds.remove(Integer.valueOf(idvalue));
				// Removes the first entry equal to selectedText. When label texts are distinct,
				// this is the entry added for the same id. Two labels with identical text would
				// match each other's entries.
				selectedNames.remove(selectedText);
			} else {
				selectedIds = selectedIds;
				selectedNames = selectedNames;
			}
		}

	}



	LinkedHashMap<String, HashMap<String, ArrayList<String>>> groupedCategories = 
		    new LinkedHashMap<String, HashMap<String, ArrayList<String>>>();
	HashMap<String, ArrayList<String>> sublevel1hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel2hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel3hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel4hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> selectedChildHashmap = new HashMap<String, ArrayList<String>>();

	HashMap<String, List<String>> selectedParentHashmap;

	ArrayList<String> sectionNames = new ArrayList<String>();
	private int subcatids;

	private int catidvalue;
	private int headidvalue;
	private int Subcatid;
	private int catids;

	HashMap<Integer, ArrayList<Integer>> categoryWiseChilds = new HashMap<Integer, ArrayList<Integer>>();
	HashMap<Integer, ArrayList<Integer>> subCategories = new HashMap<Integer, ArrayList<Integer>>();

	/**
	 * Visible text of the label handled last. Tap handlers copy it from the view just before
	 * calling click(), which adds or removes exactly this string in selectedNames.
	 */
	String selectedText;

	/**
	 * Id of the label handled last, one of the numbers onCreate assigns, for example 1002 for
	 * mirrorsView. The startup pass in mainactivity and every tap handler write it, and click()
	 * and addToSelection() read it.
	 */
	private int idvalue;

	TextView accelerationView;
 
	TextView balanceView;
	TextView topicView;
	TextView handoverView;
	TextView tooView;
	TextView mirrorsView;
	TextView infoView3;
	TextView headTitleView;
	TextView trafficChecksView;
	TextView sidewalkView;
	TextView data1View;
	TextView driftsRightView;

	TextView aggressiveView;

	TextView awarenessView;
	TextView fastView;
	TextView blindSpotsView;
	TextView cancelSignalView;
	
	TextView brakesCapView;
	TextView clutchPhasesView;
	TextView crashView;
	TextView lineView;
	TextView followingDistanceView;
	TextView conserveView;
	TextView siteView;
	
	TextView itemView;
	TextView pointsView;
	TextView passingView;
	TextView manualView;
	TextView maintenanceView;
	TextView changeView;
	TextView exitView;
	TextView mindsetView;
	TextView enteringLeftTurnView;
	
	TextView  awarenessToolsView;
	TextView courseNameView;
	TextView conditionsView;
	TextView checkListView;
	TextView conceptView;
	TextView commBasicView;
	TextView checkPointsView;
	TextView controlsView;
	
	TextView introView;
	TextView introToolsView;
	
	/**
	 * Text forms of catids and subcatids. onCreate fills them before popup so that LongOperation
	 * can post them, and AddStudentProgress rebuilds them from the same ints before each submit.
	 */
	String catIdText;
	String subcatIdText;
	/**
	 * Address of the next request. popup sets it to the thingslist endpoint, and LongOperation
	 * reads the field directly. The submit handler sets it to storethingsdata and also hands it to
	 * AddStudentProgress as params[0].
	 */
	private String url;
	TextView endDateView;
	TextView startDateView;
	
	TextView plannerView;
	/**
	 * Notes box. It is filled from remarks after the load reply is parsed. During submit its text
	 * is read again and becomes the notes form field.
	 */
	EditText additionEditText;
	TextView signalsView;
	TextView pooorView;
	TextView hardView;
	TextView areView;
	TextView takeView;
	
	TextView failingView;
	TextView fuelView;
	TextView leaveBrakesView;
	TextView notUsingView;
	TextView consideredView;
	TextView useOfView;
	TextView earlyView;
	TextView pointsView2;
	
	TextView scanningView;
	TextView observeView;
	TextView trailerView;
	TextView unsafeView;
	TextView responsibilityView;
	TextView towTrailerView;
	TextView trailerView2;
	TextView crossingView;
	
	/**
	 * Notes text read from additionEditText during submit. It is posted as notes and passed on to
	 * thingstoworknewfile under the notesvalue key.
	 */
	String notesValue;
	TextView notesView; 
	
	TextView headView;
	
	/**
	 * Form fields for the request being built. LongOperation and AddStudentProgress each replace
	 * it with a fresh list before adding their own fields.
	 */
	private ArrayList<NameValuePair> nameValuePairs = null;
	/**
	 * Reply stream of the last request. Each task assigns it in its first try block, then reads
	 * and closes it in the second, so the two blocks must stay in that order.
	 */
	private InputStream is;
	/**
	 * Raw storethingsdata reply, with a newline after each line read. It reaches parseprogressjson
	 * through publishProgress.
	 */
	private String result1;
	/**
	 * Raw thingslist reply. parsejson parses this field, so it must be assigned before
	 * publishProgress is called, as LongOperation does.
	 */
	private String result2;
	/**
	 * Modal dialog opened by the submit handler. AddStudentProgress.onPostExecute dismisses it
	 * whatever the reply was.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Request object of the last post. Both tasks replace it before sending.
	 */
	private HttpPost httppost;
	
	private String studentid;
	private String parentid;
	private String groupname;
	private String classname;
	private String userid;
	/**
	 * Second copy of the studentid extra. Both requests and the success intent send this copy as
	 * stuid or studentid.
	 */
	private String stuid;
	String lastQuery = "";
	/**
	 * lastFilter, classId, location, classDate and groupId are copied from the incoming extras in
	 * onCreate. They are put back as extras on the back and success intents, so they travel on to
	 * the next screen unchanged.
	 */
	String lastFilter = "";
	String classId = "";
	String location = "";
	String classDate = "";
	String groupId = "";
	private boolean flag = false;
	/**
	 * Texts of the selected labels, updated next to selectedIds by click() and addToSelection().
	 * Only selectedIds feeds the submit request.
	 */
	ArrayList<String> selectedNames = new ArrayList<String>();

	String filterText = "";
	TextView steeringControlView;
	TextView speedControlView;
	TextView timingHeaderView;
	TextView directionControlView;
	TextView brakesView;
	TextView failsToView;
	TextView nonControlledView;
	TextView overturningView;
	TextView nonSmoothView;
	TextView nonSmoothAltView;
	/**
	 * Scratch strings for the per-id pass in AddStudentProgress: childIdsText takes the option id,
	 * cacheKey its category and prefixText its head. All three are emptied after each selected id,
	 * so the next id starts clean.
	 */
	String childIdsText = "";
	String cacheKey = "";
	String prefixText = "";
	/**
	 * Parts of one request line: tokenText holds the head id, catIdsText its categories and
	 * subIdsText its options. They are emptied after each head, and labelText collects the
	 * finished lines.
	 */
	String subIdsText = "";
	String catIdsText = "";
	String tokenText ="";
	String labelText ="";
	String tagText ="";
	String keyText ="";
	/**
	 * Both buttons get listeners only inside mainactivity or mainactivity2. They do nothing until
	 * a thingslist reply with msgid 1 or 2 has been handled.
	 */
	Button submitButton;
	Button backButton;
	private String studentname;
	private String studentcode;
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> codeList = new ArrayList<String>();
	ArrayList<String> labelList = new ArrayList<String>();
	ArrayList<String> optionTokens = new ArrayList<String>();
	/**
	 * Option ids listed in the thingsoptions field of the load reply, with a blank entry recorded
	 * as 11111. mainactivity preselects every option label whose id appears here.
	 */
	ArrayList<Integer> highlightIdsA = new ArrayList<Integer>();
	ArrayList<String> categoryTokens = new ArrayList<String>();
	/**
	 * Category ids from the thingscat field of the load reply, with a blank entry recorded as
	 * 11111. mainactivity checks the two tappable category labels, 102 and 121, against this list.
	 */
	ArrayList<Integer> categoryNumbers = new ArrayList<Integer>();


	ArrayList<Integer> spotId_conditions = new ArrayList<Integer>();
	ArrayList<Integer> checklist_id_ids = new ArrayList<Integer>();
	ArrayList<Integer> concept_id_ids = new ArrayList<Integer>();
	ArrayList<Integer> communication_ids = new ArrayList<Integer>();
	ArrayList<Integer> riskCheck_Ids = new ArrayList<Integer>();
	ArrayList<Integer> controlIds = new ArrayList<Integer>();
	ArrayList<Integer> intro1 = new ArrayList<Integer>();
	ArrayList<Integer> introToolsIds = new ArrayList<Integer>();
	/**
	 * One list of option ids per category. onCreate fills each list and registers it in
	 * categoryToSubcatMap under its category id, and AddStudentProgress finds an option's category
	 * by searching those registered lists.
	 */
	ArrayList<Integer> failToCheckSubIds = new ArrayList<Integer>();
	ArrayList<Integer> driverDistractedSubIds = new ArrayList<Integer>(); 
	ArrayList<Integer> poorSubIds = new ArrayList<Integer>();
	ArrayList<Integer> nonControlledSubIds = new ArrayList<Integer>();
	ArrayList<Integer> nonSmoothSubIds = new ArrayList<Integer>();
	ArrayList<Integer> workOnSubIds = new ArrayList<Integer>();
	ArrayList<Integer> overTurningSubIds = new ArrayList<Integer>();
	ArrayList<Integer> nonSmoothSecondSubIds = new ArrayList<Integer>();
	ArrayList<Integer> brakesSubIds = new ArrayList<Integer>();
	ArrayList<Integer> speedSubIds = new ArrayList<Integer>();
	ArrayList<Integer> poorSpeedSubIds = new ArrayList<Integer>();
	ArrayList<Integer> failsToSubIds = new ArrayList<Integer>();
	ArrayList<Integer> whenTurningSubIds = new ArrayList<Integer>();
	ArrayList<Integer> stopsBeyondSubIds = new ArrayList<Integer>();
	ArrayList<Integer> poorLaneSubIds = new ArrayList<Integer>();
	ArrayList<Integer> data1SubIds = new ArrayList<Integer>();
	/**
	 * Ids currently turned on. Every tap handler tests this list before its own clickState, so an
	 * id placed here at startup makes that label's first tap turn it off. AddStudentProgress walks
	 * this list to build the request.
	 */
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	ArrayList<Integer> pendingIds = new ArrayList<Integer>();
	/**
	 * Head ids reached from the selected options during submit. After duplicates are dropped, a
	 * head gets a filled request line only if it is in this list. Every other head is sent with
	 * blank parts.
	 */
	ArrayList<Integer> removedIds = new ArrayList<Integer>();
	/**
	 * Category ids reached during submit, plus 102 and 121 when those labels are selected. It can
	 * hold repeats, which the HashSet step removes before use.
	 */
	ArrayList<Integer> midIds = new ArrayList<Integer>();
	/**
	 * Option ids matched during submit, plus 0 when 102 is selected and 121 when 121 is selected.
	 * The HashSet step removes repeats.
	 */
	ArrayList<Integer> leafIds = new ArrayList<Integer>();
	/**
	 * Head ids in the order 1, 2, 3, 4, 5. This order fixes the order of request lines and the
	 * index i used in headarray[i], catarray[i] and optarray[i].
	 */
	ArrayList<Integer> headIds = new ArrayList<Integer>();
	/**
	 * Category ids of each head, in the order onCreate adds them. categoryToSubcatMap is filled by
	 * position in these lists, and the submit encoder writes categories in this order, so
	 * reordering the adds in onCreate changes both.
	 */
	ArrayList<Integer> titleCatIds = new ArrayList<Integer>();
	ArrayList<Integer> steeringCatIds = new ArrayList<Integer>();
	ArrayList<Integer> speedCatIds = new ArrayList<Integer>();
	ArrayList<Integer> directionCatIds = new ArrayList<Integer>();
	ArrayList<Integer> timingCatIds = new ArrayList<Integer>();
	/**
	 * Colour name from the optiontype extra. onCreate turns green, red and yellow into colorHex,
	 * and the name is passed on after a successful submit.
	 */
	String optionType;
	/**
	 * Highlight colour given to a label when it turns on, parsed with Color.parseColor at each
	 * use. onCreate sets it only for the three known option types.
	 */
	String colorHex;
	
	
	/**
	 * Notes text. It starts as the notesvalue extra and is posted with the thingslist request.
	 * parsejson then replaces it with the reply's message, and that message is what the notes box
	 * shows.
	 */
	String remarks;
	



    /**
     * Map read from the map extra in onCreate and passed on unchanged as the map extra on the back
     * and success intents.
     */
    HashMap<String, List<String>> studentMap;

    /**
     * Screen setup for a load reply with msgid 1. It wires the two buttons, marks every option the
     * reply lists as selected and highlighted, shows the reply message, and gives each option
     * label its own toggle listener.
     */
    private void mainactivity() {
                // Back opens Samplecode1, carrying the student, class and group values this screen
                // received plus studentMap.
                backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent frontpage = new Intent(tempthings.this, Samplecode1.class);
                frontpage.putExtra("studentid",studentid);
                frontpage.putExtra("studentname",studentname);
                frontpage.putExtra("studentcode",studentcode);
                frontpage.putExtra("classname", classname);
                frontpage.putExtra("groupname", groupname);
                frontpage.putExtra("userid",userid);
                frontpage.putExtra("ltype",lastFilter);
                frontpage.putExtra("ltype","instructor");
                frontpage.putExtra("classid",classId);
                frontpage.putExtra("location",location);
                frontpage.putExtra("classdate",classDate);
                frontpage.putExtra("groupid",groupId);
                frontpage.putExtra("map",studentMap);
                startActivity(frontpage);
            }
        });
        // Submit sets url to the storethingsdata endpoint, shows a modal dialog and starts
        // AddStudentProgress. That task's onPostExecute dismisses the dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The endpoint is built by appending its name to Utility.urlpath, the same way
                // popup builds the thingslist address.
                url = Utility.urlpath + "storethingsdata";
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("","storethingsdata-called for submitting the data");
                new AddStudentProgress().execute(url);
            }
        });
        // 11111 marks a blank entry in the reply. No label is given that id in onCreate, so blank
        // entries preselect nothing.
        if(highlightIdsA.contains(11111)){
            idvalue=idvalue;
        }
        // Items already in the lists get the highlight colour
        if(highlightIdsA.contains(leftAndRightView.getId())){
            // Each block colours the label, sets idvalue, and then calls addToSelection, which
            // reads idvalue. Setting idvalue first is what ties the added id to this label. For
            // example, a reply listing 1001 leaves leftAndRightView highlighted with 1001 in
            // selectedIds.
            leftAndRightView.setTextColor(Color.parseColor(colorHex));
            idvalue=leftAndRightView.getId();
            addToSelection();
        }
        // mirrorsView has id 1002. If the reply lists 1002, the label starts highlighted and
        // listed, so its first tap takes the off branch of its listener.
        if(highlightIdsA.contains(mirrorsView.getId())){
            mirrorsView.setTextColor(Color.parseColor(colorHex));
            idvalue=mirrorsView.getId();
            addToSelection();
        }
        // blindSpotsView is 1003. A thingsoptions value of "1001,1003" preselects this label and
        // leftAndRightView, but not mirrorsView.
        if(highlightIdsA.contains(blindSpotsView.getId())){
            blindSpotsView.setTextColor(Color.parseColor(colorHex));
            idvalue=blindSpotsView.getId();
            addToSelection();
        }
        // driverDistractedView carries category id 102, so it is looked up in categoryNumbers,
        // which is built from thingscat. A thingscat of "101|102" preselects it.
        if(categoryNumbers.contains(driverDistractedView.getId())){
            driverDistractedView.setTextColor(Color.parseColor(colorHex));
            idvalue=driverDistractedView.getId();
            addToSelection();
        }

        // trafficChecksView is 1004, in category 103 under head 1.
        if(highlightIdsA.contains(trafficChecksView.getId())){
            trafficChecksView.setTextColor(Color.parseColor(colorHex));
            idvalue=trafficChecksView.getId();
            addToSelection();
        }
        // awarenessView is 1005. A reply listing 1005 twice still adds it once, because
        // addToSelection skips ids already listed.
        if(highlightIdsA.contains(awarenessView.getId())){
            awarenessView.setTextColor(Color.parseColor(colorHex));
            idvalue=awarenessView.getId();
            addToSelection();
        }
        // Like driverDistractedView above, this view's startup colour depends on categoryNumbers rather than
        // highlightIdsA.
        if(categoryNumbers.contains(needsToLookView.getId())){
            needsToLookView.setTextColor(Color.parseColor(colorHex));
            idvalue=needsToLookView.getId();
            addToSelection();
        }
        // steeringView is 1006, the only option of category 104 under head 2. The remaining blocks
        // all test highlightIdsA.
        if(highlightIdsA.contains(steeringView.getId())){
            steeringView.setTextColor(Color.parseColor(colorHex));
            idvalue=steeringView.getId();
            addToSelection();
        }
        // shuffleSteeringView is 1007, in category 105.
        if(highlightIdsA.contains(shuffleSteeringView.getId())){
            shuffleSteeringView.setTextColor(Color.parseColor(colorHex));
            idvalue=shuffleSteeringView.getId();
            addToSelection();
        }
        // handoverView is 1008, in category 106.
        if(highlightIdsA.contains(handoverView.getId())){
            handoverView.setTextColor(Color.parseColor(colorHex));
            idvalue=handoverView.getId();
            addToSelection();
        }
        // rightTurnsView is 1009, in category 107.
        if(highlightIdsA.contains(rightTurnsView.getId())){
            rightTurnsView.setTextColor(Color.parseColor(colorHex));
            idvalue=rightTurnsView.getId();
            addToSelection();
        }
        // mergeView is 1010, the first of the three options of category 108.
        if(highlightIdsA.contains(mergeView.getId())){
            mergeView.setTextColor(Color.parseColor(colorHex));
            idvalue=mergeView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(exitView.getId())){
            exitView.setTextColor(Color.parseColor(colorHex));
            idvalue=exitView.getId();
            addToSelection();
        }
        // laneChangeView is 1012, the last option of category 108.
        if(highlightIdsA.contains(laneChangeView.getId())){
            laneChangeView.setTextColor(Color.parseColor(colorHex));
            idvalue=laneChangeView.getId();
            addToSelection();
        }
        // hardView is 1013. A thingsoptions value of "1013,1015" preselects this label and
        // ridesView.
        if(highlightIdsA.contains(hardView.getId())){
            hardView.setTextColor(Color.parseColor(colorHex));
            idvalue=hardView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(softView.getId())){
            softView.setTextColor(Color.parseColor(colorHex));
            idvalue=softView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(ridesView.getId())){
            ridesView.setTextColor(Color.parseColor(colorHex));
            idvalue=ridesView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(pumpsView.getId())){
            pumpsView.setTextColor(Color.parseColor(colorHex));
            idvalue=pumpsView.getId();
            addToSelection();
        }
        // earlyView is 1017 in category 109, the brakes group of head 3.
        if(highlightIdsA.contains(earlyView.getId())){
            earlyView.setTextColor(Color.parseColor(colorHex));
            idvalue=earlyView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(lateView.getId())){
            lateView.setTextColor(Color.parseColor(colorHex));
            idvalue=lateView.getId();

            addToSelection();
        }
        // fastView is 1019, the first option of category 110.
        if(highlightIdsA.contains(fastView.getId())){
            fastView.setTextColor(Color.parseColor(colorHex));
            idvalue=fastView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(slowView.getId())){
            slowView.setTextColor(Color.parseColor(colorHex));
            idvalue=slowView.getId();

            addToSelection();
        }
        // accelerationView is 1021, the first option of category 111.
        if(highlightIdsA.contains(accelerationView.getId())){
            accelerationView.setTextColor(Color.parseColor(colorHex));
            idvalue=accelerationView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(pacingView.getId())){
            pacingView.setTextColor(Color.parseColor(colorHex));
            idvalue=pacingView.getId();

            addToSelection();
        }
        // cancelSignalView is 1023, the first option of head 4, in category 112.
        if(highlightIdsA.contains(cancelSignalView.getId())){
            cancelSignalView.setTextColor(Color.parseColor(colorHex));
            idvalue=cancelSignalView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(useSignalView.getId())){
            useSignalView.setTextColor(Color.parseColor(colorHex));
            idvalue=useSignalView.getId();

            addToSelection();
        }
        // wideView is 1025, in category 113.
        if(highlightIdsA.contains(wideView.getId())){
            wideView.setTextColor(Color.parseColor(colorHex));
            idvalue=wideView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(sortView.getId())){
            sortView.setTextColor(Color.parseColor(colorHex));
            idvalue=sortView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(incorrectLaneView.getId())){
            incorrectLaneView.setTextColor(Color.parseColor(colorHex));
            idvalue=incorrectLaneView.getId();

            addToSelection();
        }
        // stopLineView is 1028, the first option of category 114.
        if(highlightIdsA.contains(stopLineView.getId())){
            stopLineView.setTextColor(Color.parseColor(colorHex));
            idvalue=stopLineView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(crosswalkView.getId())){
            crosswalkView.setTextColor(Color.parseColor(colorHex));
            idvalue=crosswalkView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(sidewalkView.getId())){
            sidewalkView.setTextColor(Color.parseColor(colorHex));
            idvalue=sidewalkView.getId();

            addToSelection();
        }
        // driftsRightView is 1031, in category 115.
        if(highlightIdsA.contains(driftsRightView.getId())){
            driftsRightView.setTextColor(Color.parseColor(colorHex));
            idvalue=driftsRightView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(driftsLeftView.getId())){
            driftsLeftView.setTextColor(Color.parseColor(colorHex));
            idvalue=driftsLeftView.getId();

            addToSelection();
        }
        // data2View is 1033, the only option of category 116.
        if(highlightIdsA.contains(data2View.getId())){
            data2View.setTextColor(Color.parseColor(colorHex));
            idvalue=data2View.getId();

            addToSelection();
        }
        // tooCloseView is 1043, in category 122, which belongs to head 4.
        if(highlightIdsA.contains(tooCloseView.getId())){
            tooCloseView.setTextColor(Color.parseColor(colorHex));
            idvalue=tooCloseView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(notConsistentView.getId())){
            notConsistentView.setTextColor(Color.parseColor(colorHex));
            idvalue=notConsistentView.getId();
            addToSelection();
        }

        // tooEarlyView is 1045, in category 123.
        if(highlightIdsA.contains(tooEarlyView.getId())){
            tooEarlyView.setTextColor(Color.parseColor(colorHex));
            idvalue=tooEarlyView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(tooLateView.getId())){
            tooLateView.setTextColor(Color.parseColor(colorHex));
            idvalue=tooLateView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(slowingDownView.getId())){
            slowingDownView.setTextColor(Color.parseColor(colorHex));
            idvalue=slowingDownView.getId();
            addToSelection();
        }

        // signalEarlyView is 1034, the first option of head 5, in category 117.
        if(highlightIdsA.contains(signalEarlyView.getId())){
            signalEarlyView.setTextColor(Color.parseColor(colorHex));
            idvalue=signalEarlyView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(signalLateView.getId())){
            signalLateView.setTextColor(Color.parseColor(colorHex));
            idvalue=signalLateView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(brakesEarlyView.getId())){
            brakesEarlyView.setTextColor(Color.parseColor(colorHex));
            idvalue=brakesEarlyView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(brakesLateView.getId())){
            brakesLateView.setTextColor(Color.parseColor(colorHex));
            idvalue=brakesLateView.getId();
            addToSelection();
        }

        // timingView is 1038, in category 119.
        if(highlightIdsA.contains(timingView.getId())){
            timingView.setTextColor(Color.parseColor(colorHex));
            idvalue=timingView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(yieldingView.getId())){
            yieldingView.setTextColor(Color.parseColor(colorHex));
            idvalue=yieldingView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(reactingView.getId())){
            reactingView.setTextColor(Color.parseColor(colorHex));
            idvalue=reactingView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(timingSecondView.getId())){
            timingSecondView.setTextColor(Color.parseColor(colorHex));
            idvalue=timingSecondView.getId();
            addToSelection();
        }

        // aggressiveView is 1042, in category 120.
        if(highlightIdsA.contains(aggressiveView.getId())){
            aggressiveView.setTextColor(Color.parseColor(colorHex));
            idvalue=aggressiveView.getId();
            addToSelection();
        }
        // knowingToMoveView is 1048, the first option of category 124.
        if(highlightIdsA.contains(knowingToMoveView.getId())){
            knowingToMoveView.setTextColor(Color.parseColor(colorHex));
            idvalue=knowingToMoveView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(knowingToStopView.getId())){
            knowingToStopView.setTextColor(Color.parseColor(colorHex));
            idvalue=knowingToStopView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(knowingToCompleteView.getId())){
            knowingToCompleteView.setTextColor(Color.parseColor(colorHex));
            idvalue=knowingToCompleteView.getId();
            addToSelection();
        }

        // remarks now holds the message parsejson read from the reply, not the notesvalue extra
        // that was posted, so the box shows the server's text.
        if(remarks==null || remarks.isEmpty()){
            remarks=null;
        }
        additionEditText.setText(remarks);
       // Each listener object keeps its own clickState next to the shared selectedIds. Trace for
       // 1001 when not preselected: tap 1 sees clickState 0 and no listing, so flag becomes true,
       // the label is highlighted, clickState becomes 1 and click() adds 1001. Tap 2 finds 1001
       // listed, so flag becomes false, the label goes back to the unselected colour, clickState
       // becomes 0 and click() removes it.
       leftAndRightView.setOnClickListener(new View.OnClickListener() {
                                                 // Java starts this field at 0, so a label that is
                                                 // not preselected turns on at its first tap.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     // The selectedIds test is what turns a preselected
                                                     // label off on its first tap, while its clickState
                                                     // is still 0.
                                                     if(selectedIds.contains(leftAndRightView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         // Text and id are copied into the shared fields
                                                         // because click() reads only those fields, never the
                                                         // view.
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     // click() runs after the branch has set flag, so it
                                                     // adds on an on-tap and removes on an off-tap.
                                                     click();
                                                 }
                                             }
        );
        mirrorsView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(mirrorsView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // blindSpotsView is 1003, the last option of category 101. Chosen together with 1001, it
        // produces 1-101-1001,1003, because options of one category are joined by commas.
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(blindSpotsView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // In this three-branch form the selectedIds test comes first, then clickState. The outcome
        // is the same as the two-branch form used for leftAndRightView: a listed id always deselects,
        // and otherwise clicks alternate between selecting and deselecting.
        driverDistractedView.setOnClickListener(new View.OnClickListener() {
                                                 // This listener toggles category id 102 itself. At
                                                 // submit, 102 adds category 102 with option 0, which
                                                 // appears only when another head-1 option is also
                                                 // chosen. For example, 1001 and 102 give
                                                 // 1-101|102-1001|0.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     // A listed id always turns off here, whatever this
                                                     // listener's clickState says.
                                                     if(selectedIds.contains(driverDistractedView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         // Reached when this listener turned the label on but
                                                         // its id is not listed. The label turns off the same
                                                         // way as in the first branch.
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         // Only a label that is unlisted and has clickState 0
                                                         // turns on.
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // trafficChecksView is 1004, in category 103 under head 1. With 1002 also chosen, the
        // head-1 line is 1-101|103-1002|1004, because categories are separated by a pipe and the
        // option groups are too.
        trafficChecksView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(trafficChecksView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // awarenessView is 1005, the second option of category 103. Chosen with 1004, it gives
        // 1-103-1004,1005.
        awarenessView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(awarenessView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // needsToLookView carries category id 121, whose option list holds only 121. Selecting it
        // alone therefore yields 1-121-121.
        needsToLookView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(needsToLookView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // steeringView is 1006, the only option of category 104 under head 2. Chosen alone, it
        // produces 2-104-1006.
        steeringView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(steeringView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // shuffleSteeringView is 1007, in category 105. This listener uses the two-branch form:
        // listed or clickState 1 turns the label off, otherwise it turns on.
        shuffleSteeringView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(shuffleSteeringView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // handoverView is 1008, in category 106. Chosen with 1006, it gives 2-104|106-1006|1008.
        handoverView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(handoverView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // rightTurnsView is 1009, the only option of category 107 under head 2. Chosen alone, it
        // gives 2-107-1009.
        rightTurnsView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(rightTurnsView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // mergeView is 1010, the first of the three options of category 108 (1010, 1011, 1012).
        mergeView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(mergeView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // exitView is 1011, in category 108. Chosen with mergeView, it gives 2-108-1010,1011.
        exitView.setOnClickListener(new View.OnClickListener() {
                                             int clickState;
                                             @Override
                                             public void onClick(View view) {
                                                 if(selectedIds.contains(exitView.getId())){
                                                     flag=false;
                                                     ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                     selectedText=((TextView) view).getText().toString();
                                                     idvalue=((TextView) view).getId();
                                                     clickState=0;
                                                 }
                                                 else if (clickState==1){
                                                     flag=false;
                                                     ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                     idvalue=((TextView) view).getId();
                                                     selectedText=((TextView) view).getText().toString();
                                                     clickState=0;
                                                 }
                                                 else if (clickState==0){
                                                     flag=true;
                                                     ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                     selectedText=((TextView) view).getText().toString();
                                                     idvalue=((TextView) view).getId();
                                                     clickState=1;
                                                 }
                                                 click();
                                             }
                                         }
        );
        // laneChangeView is 1012, the last option of category 108. With all three chosen, the
        // options part reads 1010,1011,1012.
        laneChangeView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(laneChangeView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // hardView is 1013, the first option of category 109 under head 3. Chosen alone, it gives
        // 3-109-1013.
        hardView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(hardView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // softView is 1014, in category 109.
        softView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(softView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // ridesView is 1015, in category 109. Chosen with hardView, it gives 3-109-1013,1015,
        // because the comma test looks ahead to any later chosen option of the same category, not
        // only the next one.
        ridesView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(ridesView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // pumpsView is 1016, in category 109. The two-branch form is used from here to data2View,
        // except for the listeners from sidewalkView to driftsLeftView.
        pumpsView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(pumpsView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // earlyView is 1017, in category 109.
        earlyView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(earlyView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // lateView is 1018, the last of the six options of category 109.
        lateView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(lateView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // fastView is 1019, in category 110. Chosen with 1013, the head-3 line is
        // 3-109|110-1013|1019.
        fastView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(fastView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // slowView is 1020, the second option of category 110.
        slowView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(slowView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // accelerationView is 1021, in category 111, the last category of head 3. Chosen with
        // 1013, it gives 3-109|111-1013|1021.
        accelerationView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(accelerationView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // pacingView is 1022, the second option of category 111.
        pacingView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(pacingView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // cancelSignalView is 1023, in category 112, the first category of head 4. Chosen alone,
        // it gives 4-112-1023.
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(cancelSignalView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // useSignalView is 1024, in category 112. Chosen with 1023, it gives 4-112-1023,1024.
        useSignalView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(useSignalView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // wideView is 1025, the first option of category 113.
        wideView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(wideView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // sortView is 1026, in category 113.
        sortView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(sortView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // incorrectLaneView is 1027, the last option of category 113.
        incorrectLaneView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(incorrectLaneView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // stopLineView is 1028, the first option of category 114.
        stopLineView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(stopLineView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // crosswalkView is 1029, in category 114.
        crosswalkView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(crosswalkView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // sidewalkView is 1030, the last option of category 114. Here it uses the three-branch
        // form, whose outcomes match the two-branch one.
        sidewalkView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(sidewalkView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // driftsRightView is 1031, in category 115.
        driftsRightView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(driftsRightView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         selectedText=((TextView) view).getText().toString();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // driftsLeftView is 1032, in category 115. In its middle branch only the colour, flag,
        // idvalue and clickState change. selectedText keeps the text stored by an earlier tap.
        driftsLeftView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(driftsLeftView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // data2View is 1033, the only option of category 116. Chosen alone, it gives 4-116-1033.
        data2View.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(data2View.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as driftsLeftView: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        tooCloseView.setOnClickListener(new View.OnClickListener() {
                                                 // tooCloseView is 1043, in category 122, which sits
                                                 // sixth in directionCatIds. Chosen alone under head
                                                 // 4, it gives 4-122-1043.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(tooCloseView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as driftsLeftView: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        notConsistentView.setOnClickListener(new View.OnClickListener() {
                                                 // notConsistentView is 1044, the second option of
                                                 // category 122.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(notConsistentView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as driftsLeftView: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        tooEarlyView.setOnClickListener(new View.OnClickListener() {
                                                 // tooEarlyView is 1045, the first option of category
                                                 // 123.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(tooEarlyView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as driftsLeftView: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        tooLateView.setOnClickListener(new View.OnClickListener() {
                                                 // tooLateView is 1046, in category 123.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(tooLateView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // Same rule as driftsLeftView: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        slowingDownView.setOnClickListener(new View.OnClickListener() {
                                                 // slowingDownView is 1047, the last option of
                                                 // category 123. Chosen with 1043, the head-4 line is
                                                 // 4-122|123-1043|1047.
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(slowingDownView.getId())){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // signalEarlyView is 1034, in category 117, the first category of head 5. Chosen alone, it
        // gives 5-117-1034.
        signalEarlyView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(signalEarlyView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // signalLateView is 1035, in category 117.
        signalLateView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(signalLateView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // brakesEarlyView is 1036, in category 118.
        brakesEarlyView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(brakesEarlyView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // brakesLateView is 1037, in category 118.
        brakesLateView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(brakesLateView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // timingView is 1038, the first option of category 119.
        timingView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(timingView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // yieldingView is 1039, in category 119.
        yieldingView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(yieldingView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // reactingView is 1040, the last option of category 119. Chosen with 1038, it gives
        // 5-119-1038,1040.
        reactingView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(reactingView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // timingSecondView is 1041, in category 120.
        timingSecondView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(timingSecondView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // aggressiveView is 1042, the second option of category 120.
        aggressiveView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(aggressiveView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // knowingToMoveView is 1048, in category 124, the fifth category of head 5.
        knowingToMoveView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(knowingToMoveView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // knowingToStopView is 1049, in category 124.
        knowingToStopView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(knowingToStopView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );
        // knowingToCompleteView is 1050, the highest option id. With 1048 and 1049 also chosen, it
        // gives 5-124-1048,1049,1050.
        knowingToCompleteView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(knowingToCompleteView.getId()) || clickState==1){
                                                         flag=false;
                                                         ((TextView)view).setTextColor(Color.parseColor("#" + "007AFF"));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=0;
                                                     }
                                                     else if (clickState==0){
                                                         flag=true;
                                                         ((TextView)view).setTextColor(Color.parseColor(colorHex));
                                                         selectedText=((TextView) view).getText().toString();
                                                         idvalue=((TextView) view).getId();
                                                         clickState=1;
                                                     }
                                                     click();
                                                 }
                                             }
        );

    }



    /**
     * Option label fields declared below mainactivity. Where a field is declared does not matter
     * to the methods, and onCreate assigns every one of these before any listener is attached.
     */
    TextView slowView;
    TextView pacingView;
    TextView useSignalView;
    TextView wideView;
    TextView sortView;
    TextView incorrectLaneView;
    TextView stopLineView;
    TextView crosswalkView;
    TextView driftsLeftView;
    TextView tooCloseView;
    TextView notConsistentView;
    TextView tooEarlyView;
    TextView tooLateView;
    TextView slowingDownView;
    TextView signalEarlyView;
    TextView signalLateView;
    TextView brakesEarlyView;
    TextView brakesLateView;
    TextView timingView;
    TextView yieldingView;
    TextView reactingView;
    TextView timingSecondView;
    TextView knowingToMoveView;
    TextView knowingToStopView;
    TextView knowingToCompleteView;
    TextView data2View;
    TextView driverDistractedView;
    TextView leftAndRightView;
    TextView needsToLookView;
    TextView steeringView;
    TextView shuffleSteeringView;
    TextView rightTurnsView;
    TextView mergeView;
    TextView laneChangeView;
    TextView softView;
    TextView ridesView;
    TextView pumpsView;
    TextView lateView;




    /**
     * True right after a view switches to the highlight colour, false after it switches back to
     * blue. Every handler sets it before calling click(), so click() always sees the direction of
     * the latest tap.
     */
    // ids of the views that count as already selected

    private void mainactivity2() {
        // Screen setup for a load reply with msgid 2. Unlike mainactivity it marks nothing at
        // startup, so selectedIds starts empty and each label's first tap turns it on. Its
        // handlers call click() before updating clickState, which makes no difference because
        // click() never reads clickState.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the same extras as the back button in mainactivity, so both setups
                // return to Samplecode1 the same way.
                Intent intent =new Intent(tempthings.this, Samplecode1.class);
                intent.putExtra("studentid", studentid);
                intent.putExtra("studentname", studentname);
                intent.putExtra("studentcode", studentcode);
                intent.putExtra("classname", classname);
                intent.putExtra("groupname", groupname);
                intent.putExtra("userid", userid);
                intent.putExtra("ltype", lastFilter);
                intent.putExtra("ltype", "instructor");
                intent.putExtra("classid", classId);
                intent.putExtra("location", location);
                intent.putExtra("classdate", classDate);
                intent.putExtra("groupid", groupId);
                intent.putExtra("map", studentMap);
                startActivity(intent);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same submit path as in mainactivity. The url field is replaced here, so a later
                // thingslist load would need popup to set it again.
                url = Utility.urlpath+"storethingsdata";
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("", "storethingsdata-called for submitting the data");
                new AddStudentProgress().execute(url);
            }
        });

        // In this setup remarks holds the message of the msgid 2 reply.
        if (remarks==null||remarks.isEmpty()) {
            remarks=null;
        }
        additionEditText.setText(remarks);

        // With nothing preselected, the first tap on 1001 finds it unlisted with clickState 0 and
        // turns it on. The second tap finds it listed and turns it off.
        leftAndRightView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(leftAndRightView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    // click() sees flag false here and removes 1001 together with its text.
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    // click() sees flag true and appends 1001 with the label's text.
                    click();
                    clickState = 1;
                }
            }
        });
        // Same two-state toggle as leftAndRightView, keyed by this label's own id.
        mirrorsView.setOnClickListener(new View.OnClickListener() {
            // mirrorsView, id 1002, in category 101 under head 1.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(mirrorsView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // blindSpotsView, id 1003. Chosen with 1002, it gives 1-101-1002,1003.
        blindSpotsView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(blindSpotsView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // driverDistractedView toggles category id 102. Selected on its own, it adds nothing to
        // removedIds, so the head-1 line stays blank unless another head-1 option is also chosen.
        driverDistractedView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                // A listed 102 always turns off first, whatever clickState holds.
                if (selectedIds.contains(driverDistractedView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    // The middle branch runs only when clickState is 1 and 102 is not listed. It
                    // turns the label off like the first branch.
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        trafficChecksView.setOnClickListener(new View.OnClickListener() {
            // trafficChecksView, id 1004, the first option of category 103.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(trafficChecksView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        awarenessView.setOnClickListener(new View.OnClickListener() {
            // awarenessView, id 1005, in category 103.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(awarenessView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        needsToLookView.setOnClickListener(new View.OnClickListener() {
            // needsToLookView toggles category id 121. At submit, 121 also matches its own
            // one-element option list, so head 1 gets a filled line even if nothing else is chosen
            // there.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(needsToLookView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        steeringView.setOnClickListener(new View.OnClickListener() {
            // steeringView, id 1006, category 104, head 2.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(steeringView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // shuffleSteeringView, id 1007, category 105. This listener uses the two-branch form.
        shuffleSteeringView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(shuffleSteeringView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        handoverView.setOnClickListener(new View.OnClickListener() {
            // handoverView, id 1008, category 106.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(handoverView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        rightTurnsView.setOnClickListener(new View.OnClickListener() {
            // rightTurnsView, id 1009, category 107.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(rightTurnsView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        mergeView.setOnClickListener(new View.OnClickListener() {
            // mergeView, id 1010, category 108.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(mergeView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        exitView.setOnClickListener(new View.OnClickListener() {
            // exitView, id 1011, category 108.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(exitView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        laneChangeView.setOnClickListener(new View.OnClickListener() {
            // laneChangeView, id 1012, category 108.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(laneChangeView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        hardView.setOnClickListener(new View.OnClickListener() {
            // hardView, id 1013, category 109 under head 3.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(hardView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        softView.setOnClickListener(new View.OnClickListener() {
            // softView, id 1014, category 109. Chosen with 1013, it gives 3-109-1013,1014.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(softView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle, with the same outcomes as driverDistractedView.
        ridesView.setOnClickListener(new View.OnClickListener() {
            // ridesView, id 1015, category 109.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(ridesView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    selectedText = tv.getText().toString();
                    click();
                    clickState=0;

                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));

                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as shuffleSteeringView.
        pumpsView.setOnClickListener(new View.OnClickListener() {
            // pumpsView, id 1016, category 109.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(pumpsView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as shuffleSteeringView.
        earlyView.setOnClickListener(new View.OnClickListener() {
            // earlyView, id 1017, category 109.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(earlyView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as shuffleSteeringView.
        lateView.setOnClickListener(new View.OnClickListener() {
            // lateView, id 1018, category 109.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(lateView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as shuffleSteeringView.
        fastView.setOnClickListener(new View.OnClickListener() {
            // fastView, id 1019, category 110.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(fastView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // slowView, id 1020, category 110. The next listeners repeat this two-branch toggle.
        slowView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(slowView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        accelerationView.setOnClickListener(new View.OnClickListener() {
            // accelerationView, id 1021, category 111.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(accelerationView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        pacingView.setOnClickListener(new View.OnClickListener() {
            // pacingView, id 1022, category 111.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(pacingView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
            // cancelSignalView, id 1023, category 112 under head 4.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(cancelSignalView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        useSignalView.setOnClickListener(new View.OnClickListener() {
            // useSignalView, id 1024, category 112.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(useSignalView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        wideView.setOnClickListener(new View.OnClickListener() {
            // wideView, id 1025, category 113.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(wideView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        sortView.setOnClickListener(new View.OnClickListener() {
            // sortView, id 1026, category 113.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(sortView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        incorrectLaneView.setOnClickListener(new View.OnClickListener() {
            // incorrectLaneView, id 1027, category 113.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(incorrectLaneView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        stopLineView.setOnClickListener(new View.OnClickListener() {
            // stopLineView, id 1028, category 114.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(stopLineView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        crosswalkView.setOnClickListener(new View.OnClickListener() {
            // crosswalkView, id 1029, category 114.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(crosswalkView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        sidewalkView.setOnClickListener(new View.OnClickListener() {
            // sidewalkView, id 1030, category 114. Unlike its listener in mainactivity, this one
            // uses the two-branch form, with the same outcomes.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(sidewalkView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        driftsRightView.setOnClickListener(new View.OnClickListener() {
            // driftsRightView, id 1031, category 115. It is two-branch here.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(driftsRightView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // driftsLeftView, id 1032, category 115. As in mainactivity, its middle branch calls
        // click() without refreshing selectedText.
        driftsLeftView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(driftsLeftView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        data2View.setOnClickListener(new View.OnClickListener() {
            // data2View, id 1033, the only option of category 116.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(data2View.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like driftsLeftView.
        tooCloseView.setOnClickListener(new View.OnClickListener() {
            // tooCloseView, id 1043, category 122.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(tooCloseView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like driftsLeftView.
        notConsistentView.setOnClickListener(new View.OnClickListener() {
            // notConsistentView, id 1044, category 122.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(notConsistentView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like driftsLeftView.
        tooEarlyView.setOnClickListener(new View.OnClickListener() {
            // tooEarlyView, id 1045, category 123.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(tooEarlyView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like driftsLeftView.
        tooLateView.setOnClickListener(new View.OnClickListener() {
            // tooLateView, id 1046, category 123.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(tooLateView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like driftsLeftView.
        slowingDownView.setOnClickListener(new View.OnClickListener() {
            // slowingDownView, id 1047, category 123.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(slowingDownView.getId())) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        signalEarlyView.setOnClickListener(new View.OnClickListener() {
            // signalEarlyView, id 1034, category 117 under head 5.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(signalEarlyView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        signalLateView.setOnClickListener(new View.OnClickListener() {
            // signalLateView, id 1035, category 117.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(signalLateView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        brakesEarlyView.setOnClickListener(new View.OnClickListener() {
            // brakesEarlyView, id 1036, category 118.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(brakesEarlyView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        brakesLateView.setOnClickListener(new View.OnClickListener() {
            // brakesLateView, id 1037, category 118.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(brakesLateView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        timingView.setOnClickListener(new View.OnClickListener() {
            // timingView, id 1038, category 119.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(timingView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        yieldingView.setOnClickListener(new View.OnClickListener() {
            // yieldingView, id 1039, category 119.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(yieldingView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        reactingView.setOnClickListener(new View.OnClickListener() {
            // reactingView, id 1040, category 119.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(reactingView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        timingSecondView.setOnClickListener(new View.OnClickListener() {
            // timingSecondView, id 1041, category 120.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(timingSecondView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        aggressiveView.setOnClickListener(new View.OnClickListener() {
            // aggressiveView, id 1042, category 120.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(aggressiveView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        knowingToMoveView.setOnClickListener(new View.OnClickListener() {
            // knowingToMoveView, id 1048, category 124.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(knowingToMoveView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView.
        knowingToStopView.setOnClickListener(new View.OnClickListener() {
            // knowingToStopView, id 1049, category 124.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(knowingToStopView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
        // Two-state toggle, with the same outcomes as slowView. It is the last label wired here,
        // and the setup ends once its listener is attached.
        knowingToCompleteView.setOnClickListener(new View.OnClickListener() {
            // knowingToCompleteView, id 1050, category 124.
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(knowingToCompleteView.getId())||clickState==1) {
                    flag=false;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    clickState = 1;
                }
            }
        });
    }

    /**
     * msgid of the storethingsdata reply. onPreExecute empties it so that only a reply parsed in
     * the current run can make it "1".
     */
    String progressMsgId = "";
    /**
     * msgid of the thingslist reply. LongOperation.onPostExecute chooses the screen setup from it,
     * and it stays "" if no reply is parsed.
     */
    String thingsMsgId = "";
    /**
     * Raw head, category and option strings, one entry per element of the reply's data array, so
     * index i of each list comes from the same element.
     */
    ArrayList<String> thingsHeads = new ArrayList<String>();
    ArrayList<String> thingsCats = new ArrayList<String>();
    ArrayList<String> thingsOptions = new ArrayList<String>();
    /**
     * Text forms of the parsed option and category ids. Blank entries are left out here, though
     * they are recorded as 11111 in the int lists.
     */
    ArrayList<String> optionIdStrings = new ArrayList<String>();
    ArrayList<String> categoryIdStrings = new ArrayList<String>();

    // Add thing to list if not duplicate
    private void addToSelection() {
        // selectedIds tracks which idvalue entries are already present, so each id adds
        // selectedText to selectedNames at most once.
        if (selectedIds.contains(idvalue)) {
            selectedNames = selectedNames;
            selectedIds = selectedIds;
        } else {
            selectedIds.add(idvalue);
            selectedNames.add(selectedText);
        }
    }

    // Parses the things-to-work list held in result2 into heads, categories and option ids
    private void parsejson(String str) {
        try {
            // Expected shape: an object Thingstowork holding msgid, message and, for msgid 1, a
            // data array of objects with thingshead, thingscat and thingsoptions. A missing key
            // throws JSONException, which the catch below logs.
            JSONObject json = new JSONObject(result2);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            // getString also turns a numeric msgid into text, so 1 and "1" both compare equal to
            // "1" below.
            thingsMsgId = testValues.getString("msgid");
            // A msgid of "2" keeps only the message. A msgid of "1" also fills the lists. Any
            // other msgid leaves everything except thingsMsgId unchanged.
            if (thingsMsgId.equals("2")) {
                remarks = testValues.getString("message").toString();
            } else if (thingsMsgId.equals("1")) {
                // data is read before message, so a msgid 1 reply without a data array fails here
                // and remarks keeps its earlier value.
                JSONArray testValues1 = testValues.getJSONArray("data");
                remarks = testValues.getString("message").toString();

                // Each element adds one entry to each of the three lists, which keeps their
                // indexes in step.
                for (int i = 0; i < testValues1.length(); i++) {
                    thingsHeads.add(testValues1.getJSONObject(i).getString("thingshead"));
                    thingsCats.add(testValues1.getJSONObject(i).getString("thingscat"));
                    thingsOptions.add(testValues1.getJSONObject(i).getString("thingsoptions"));
                }
                // allList wraps the single options list, so the nested loops below visit every
                // option string of every element.
                List<List<String>> allList = new ArrayList<List<String>>();
                allList.add(thingsOptions);

                for (List<String> list : allList) {
                    for (String val : list) {
                        // split takes a regex and a bare | would mean alternation, hence the
                        // escape. Example: "1001,1002|1013" splits into "1001,1002" and "1013",
                        // and the comma split below then yields 1001, 1002 and 1013 for
                        // highlightIdsA.
                        String[] splitval1 = val.split("\\|");
                        for (String sp1 : splitval1) {
                            // Within one pipe-separated group, option ids are separated by commas,
                            // the same layout AddStudentProgress writes.
                            String[] splitval2 = sp1.split(",");
                            for (String sp2 : splitval2) {
                                // A lone space becomes the placeholder 11111 in highlightIdsA and adds
                                // nothing to optionIdStrings. Any other text must parse as an int, or the
                                // NumberFormatException escapes this method, because only
                                // JSONException is caught.
                                if (sp2.equals(" ")) {
                                    highlightIdsA.add(11111);
                                } else {
                                    optionIdStrings.add(sp2);
                                    // Example: "1013" adds the string to optionIdStrings and the
                                    // int 1013 to highlightIdsA, so mainactivity preselects
                                    // hardView.
                                    highlightIdsA.add(Integer.parseInt(sp2));
                                }
                            }
                        }
                    }
                }

                // Categories use only the pipe separator, so "101|109" gives 101 and 109.
                List<List<String>> allList1 = new ArrayList<List<String>>();
                allList1.add(thingsCats);
                for (List<String> list : allList1) {
                    for (String val : list) {
                        String[] splitval1 = val.split("\\|");
                        for (String sp1 : splitval1) {
                            // A blank category becomes the placeholder 11111 in categoryNumbers and adds
                            // nothing to categoryIdStrings.
                            if (sp1.equals(" ")) {
                                categoryNumbers.add(11111);
                            } else {
                                categoryIdStrings.add(sp1);
                                // A non-numeric category makes Integer.parseInt throw
                                // NumberFormatException. It is not caught here, so the lists keep
                                // whatever was added before the failure.
                                categoryNumbers.add(Integer.parseInt(sp1));
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            // Only JSON errors are caught and logged. Fields assigned before the failing key keep
            // their new values.
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }

    }

    /**
     * Parses the storethingsdata reply passed as str. Only msgid is read.
     */
    private void parseprogressjson(String str) {
        try {
            // Unlike parsejson, this parses its argument, which is result1 published by
            // AddStudentProgress.
            JSONObject json = new JSONObject(str);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            // Only msgid is read here. progressMsgId stays "" if parsing fails.
            progressMsgId = testValues.getString("msgid");
        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }

    /**
     * Starts the first load. LongOperation gets an empty argument array and reads url itself,
     * which is why url is set here first.
     */
    private void popup() {
        url = Utility.urlpath + "thingslist";
        Log.e("", "thingslist-called for displaying");
        new LongOperation().execute(new String[0]);
    }


	TextView underControlledView;
	TextView failToCheckView;
	TextView poorView;
	TextView workOnView;
	TextView speedView;
	TextView poorSpeedView;
	TextView whenTurningView;
	TextView stopsBeyondView;
	TextView poorLaneView;
	/**
	 * Option lists for categories 117, 118, 119, 120, 122, 123, 124 and 121 (needsToLookSubIds),
	 * filled in onCreate.
	 */
	ArrayList<Integer> signalsSubIds = new ArrayList<>();
	ArrayList<Integer> brakesSecondSubIds = new ArrayList<>();
	ArrayList<Integer> pooorSubIds = new ArrayList<>();
	ArrayList<Integer> tooSubIds = new ArrayList<>();
	ArrayList<Integer> followingDistanceSubIds = new ArrayList<>();
	ArrayList<Integer> enteringLeftTurnSubIds = new ArrayList<>();
	ArrayList<Integer> underControlledSubIds = new ArrayList<>();
	ArrayList<Integer> needsToLookSubIds = new ArrayList<>();
	/**
	 * Head id to its list of category ids. Each value is the list object itself, not a copy.
	 */
	HashMap<Integer, ArrayList<Integer>> categoryChildren = new HashMap<>();
	/**
	 * Category id to its list of option ids. AddStudentProgress searches these values to find each
	 * selected option's category.
	 */
	HashMap<Integer, ArrayList<Integer>> categoryToSubcatMap = new HashMap<>();

	/**
	 * Builds the id hierarchy, reads the intent, picks the highlight colour and starts the first
	 * request. Label listeners are attached later, once the reply arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.thingstowork);

		backButton = (Button) findViewById(R.id.back);

		submitButton = (Button) findViewById(R.id.submit);

		additionEditText = (EditText) findViewById(R.id.additioneditetxt);

		// Each view gets a fixed id: 1-5 for heads, 101-124 for categories,
		// 1001-1050 for subcategories
		headTitleView = (TextView) findViewById(R.id.title1);
		// setId replaces the layout id with the number used in requests and replies. getId right
		// after returns that number, so headidvalue is 1 here.
		headTitleView.setId(1);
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
		// Category ids start at 101. The order of these blocks fixes the order of each head's
		// category list.
		failToCheckView.setId(101);
		catidvalue = failToCheckView.getId();
		titleCatIds.add(catidvalue);

		driverDistractedView = (TextView) findViewById(R.id.driverdistrctd);
		driverDistractedView.setId(102);
		catidvalue = driverDistractedView.getId();
		titleCatIds.add(catidvalue);

		needsToLookView = (TextView) findViewById(R.id.needstolook);
		// Needs-to-look is category 121 but sits third in titleCatIds. The literal in needsToLookSubIds
		// further down must match this value.
		needsToLookView.setId(121);
		catidvalue = needsToLookView.getId();
		titleCatIds.add(catidvalue);

		poorView = (TextView) findViewById(R.id.poor);
		poorView.setId(103);
		catidvalue = poorView.getId();
		titleCatIds.add(catidvalue);

		nonControlledView = (TextView) findViewById(R.id.noncontrolled);
		// Steering categories 104 to 108 go into steeringCatIds in this order.
		nonControlledView.setId(104);
		catidvalue = nonControlledView.getId();
		steeringCatIds.add(catidvalue);

		nonSmoothView = (TextView) findViewById(R.id.nonsmooth);
		nonSmoothView.setId(105);
		catidvalue = nonSmoothView.getId();
		steeringCatIds.add(catidvalue);

		workOnView = (TextView) findViewById(R.id.workon);
		workOnView.setId(106);
		catidvalue = workOnView.getId();
		steeringCatIds.add(catidvalue);

		overturningView = (TextView) findViewById(R.id.overturning);
		overturningView.setId(107);
		catidvalue = overturningView.getId();
		steeringCatIds.add(catidvalue);

		nonSmoothAltView = (TextView) findViewById(R.id.Nonsmooth);
		nonSmoothAltView.setId(108);
		catidvalue = nonSmoothAltView.getId();
		steeringCatIds.add(catidvalue);

		brakesView = (TextView) findViewById(R.id.brakes);
		// Speed categories 109, 110 and 111 go into speedCatIds in this order.
		brakesView.setId(109);
		catidvalue = brakesView.getId();
		speedCatIds.add(catidvalue);

		speedView = (TextView) findViewById(R.id.speed);
		speedView.setId(110);
		catidvalue = speedView.getId();
		speedCatIds.add(catidvalue);

		poorSpeedView = (TextView) findViewById(R.id.poor);
		poorSpeedView.setId(111);
		catidvalue = poorSpeedView.getId();
		speedCatIds.add(catidvalue);
		// Category ids 112 and up belong to the fourth head, direction control. They go into
		// directionCatIds, which is paired with headIds.get(3) below.
		failsToView = (TextView) findViewById(R.id.failsto);
		failsToView.setId(112);
		catidvalue = failsToView.getId();
		directionCatIds.add(catidvalue);

		whenTurningView = (TextView) findViewById(R.id.whenturning);
		whenTurningView.setId(113);
		catidvalue = whenTurningView.getId();
		directionCatIds.add(catidvalue);

		stopsBeyondView = (TextView) findViewById(R.id.stopsbeyond);
		stopsBeyondView.setId(114);
		catidvalue = stopsBeyondView.getId();
		directionCatIds.add(catidvalue);

		poorLaneView = (TextView) findViewById(R.id.poorlane);
		poorLaneView.setId(115);
		catidvalue = poorLaneView.getId();
		directionCatIds.add(catidvalue);

		data1View = (TextView) findViewById(R.id.data1);
		data1View.setId(116);
		catidvalue = data1View.getId();
		directionCatIds.add(catidvalue);

		followingDistanceView = (TextView) findViewById(R.id.folowingdtnce);
		// 122 and 123 are appended after 116 in directionCatIds. Their positions, 5 and 6, are what tie
		// them to followingDistanceSubIds and enteringLeftTurnSubIds.
		followingDistanceView.setId(122);
		catidvalue = followingDistanceView.getId();
		directionCatIds.add(catidvalue);

		enteringLeftTurnView = (TextView) findViewById(R.id.enteringleftturn);
		enteringLeftTurnView.setId(123);
		catidvalue = enteringLeftTurnView.getId();
		directionCatIds.add(catidvalue);

		signalsView = (TextView) findViewById(R.id.signals);
		// Timing categories 117 to 120 go in first, then 124 is appended last.
		signalsView.setId(117);
		catidvalue = signalsView.getId();
		timingCatIds.add(catidvalue);

		brakesCapView = (TextView) findViewById(R.id.Brakes);
		brakesCapView.setId(118);
		catidvalue = brakesCapView.getId();
		timingCatIds.add(catidvalue);

		pooorView = (TextView) findViewById(R.id.pooor);
		pooorView.setId(119);
		catidvalue = pooorView.getId();
		timingCatIds.add(catidvalue);

		tooView = (TextView) findViewById(R.id.too);
		tooView.setId(120);
		catidvalue = tooView.getId();
		timingCatIds.add(catidvalue);

		underControlledView = (TextView) findViewById(R.id.undercontrolled);
		underControlledView.setId(124);
		catidvalue = underControlledView.getId();
		timingCatIds.add(catidvalue);

		leftAndRightView = (TextView) findViewById(R.id.leftandright);
		// Option ids start at 1001. Each option view is added to the list of its category, for
		// example 1001 to 1003 into failToCheckSubIds.
		leftAndRightView.setId(1001);
		Subcatid = leftAndRightView.getId();
		failToCheckSubIds.add(Subcatid);

		mirrorsView = (TextView) findViewById(R.id.mirrors);
		mirrorsView.setId(1002);
		Subcatid = mirrorsView.getId();
		failToCheckSubIds.add(Subcatid);

		blindSpotsView = (TextView) findViewById(R.id.blindspots);
		blindSpotsView.setId(1003);
		Subcatid = blindSpotsView.getId();
		failToCheckSubIds.add(Subcatid);

		trafficChecksView = (TextView) findViewById(R.id.traffic_checks);
		trafficChecksView.setId(1004);
		Subcatid = trafficChecksView.getId();
		// 1004 and 1005 go into poorSubIds, which is registered below under category 103.
		poorSubIds.add(Subcatid);

		awarenessView = (TextView) findViewById(R.id.awarness);
		awarenessView.setId(1005);
		Subcatid = awarenessView.getId();
		poorSubIds.add(Subcatid);

		steeringView = (TextView) findViewById(R.id.steering);
		steeringView.setId(1006);
		Subcatid = steeringView.getId();
		nonControlledSubIds.add(Subcatid);

		shuffleSteeringView = (TextView) findViewById(R.id.shufflesteering);
		shuffleSteeringView.setId(1007);
		Subcatid = shuffleSteeringView.getId();
		nonSmoothSubIds.add(Subcatid);

		handoverView = (TextView) findViewById(R.id.handover);
		handoverView.setId(1008);
		Subcatid = handoverView.getId();
		workOnSubIds.add(Subcatid);

		rightTurnsView = (TextView) findViewById(R.id.rightturns);
		rightTurnsView.setId(1009);
		Subcatid = rightTurnsView.getId();
		overTurningSubIds.add(Subcatid);

		mergeView = (TextView) findViewById(R.id.merge);
		mergeView.setId(1010);
		Subcatid = mergeView.getId();
		nonSmoothSecondSubIds.add(Subcatid);

		exitView = (TextView) findViewById(R.id.exit);
		exitView.setId(1011);
		Subcatid = exitView.getId();
		nonSmoothSecondSubIds.add(Subcatid);

		laneChangeView = (TextView) findViewById(R.id.lanechange);
		laneChangeView.setId(1012);
		Subcatid = laneChangeView.getId();
		nonSmoothSecondSubIds.add(Subcatid);

		hardView = (TextView) findViewById(R.id.hard);
		hardView.setId(1013);
		Subcatid = hardView.getId();
		// 1013 to 1018 fill brakesSubIds, which is registered under category 109.
		brakesSubIds.add(Subcatid);

		softView = (TextView) findViewById(R.id.soft);
		softView.setId(1014);
		Subcatid = softView.getId();
		brakesSubIds.add(Subcatid);

		ridesView = (TextView) findViewById(R.id.rides);
		ridesView.setId(1015);
		Subcatid = ridesView.getId();
		brakesSubIds.add(Subcatid);

		pumpsView = (TextView) findViewById(R.id.pumps);
		pumpsView.setId(1016);
		Subcatid = pumpsView.getId();
		brakesSubIds.add(Subcatid);

		earlyView = (TextView) findViewById(R.id.early);
		earlyView.setId(1017);
		Subcatid = earlyView.getId();
		brakesSubIds.add(Subcatid);

		lateView = (TextView) findViewById(R.id.late);
		lateView.setId(1018);
		Subcatid = lateView.getId();
		brakesSubIds.add(Subcatid);

		fastView = (TextView) findViewById(R.id.fast);
		fastView.setId(1019);
		Subcatid = fastView.getId();
		speedSubIds.add(Subcatid);

		slowView = (TextView) findViewById(R.id.slow);
		slowView.setId(1020);
		Subcatid = slowView.getId();
		speedSubIds.add(Subcatid);

		accelerationView = (TextView) findViewById(R.id.acceleration);
		accelerationView.setId(1021);
		Subcatid = accelerationView.getId();
		poorSpeedSubIds.add(Subcatid);

		pacingView = (TextView) findViewById(R.id.pacing);
		pacingView.setId(1022);
		Subcatid = pacingView.getId();
		poorSpeedSubIds.add(Subcatid);

		cancelSignalView = (TextView) findViewById(R.id.cancelsignal);
		cancelSignalView.setId(1023);
		Subcatid = cancelSignalView.getId();
		failsToSubIds.add(Subcatid);

		useSignalView = (TextView) findViewById(R.id.usesignal);
		useSignalView.setId(1024);
		Subcatid = useSignalView.getId();
		failsToSubIds.add(Subcatid);
		wideView = (TextView) findViewById(com.google.android.gms.R.id.wide);
		wideView.setId(1025);
		Subcatid = wideView.getId();
		whenTurningSubIds.add(Subcatid);

		sortView = (TextView) findViewById(R.id.sort);
		sortView.setId(1026);
		Subcatid = sortView.getId();
		whenTurningSubIds.add(Subcatid);

		incorrectLaneView = (TextView) findViewById(R.id.incorrectlane);
		incorrectLaneView.setId(1027);
		Subcatid = incorrectLaneView.getId();
		whenTurningSubIds.add(Subcatid);

		stopLineView = (TextView) findViewById(R.id.stopline);
		stopLineView.setId(1028);
		Subcatid = stopLineView.getId();
		stopsBeyondSubIds.add(Subcatid);

		crosswalkView = (TextView) findViewById(R.id.crosswalk);
		crosswalkView.setId(1029);
		Subcatid = crosswalkView.getId();
		stopsBeyondSubIds.add(Subcatid);

		sidewalkView = (TextView) findViewById(R.id.sidewalk);
		sidewalkView.setId(1030);
		Subcatid = sidewalkView.getId();
		stopsBeyondSubIds.add(Subcatid);

		driftsRightView = (TextView) findViewById(R.id.driftsright);
		driftsRightView.setId(1031);
		Subcatid = driftsRightView.getId();
		poorLaneSubIds.add(Subcatid);

		driftsLeftView = (TextView) findViewById(R.id.driftsleft);
		driftsLeftView.setId(1032);
		Subcatid = driftsLeftView.getId();
		poorLaneSubIds.add(Subcatid);

		data2View = (TextView) findViewById(R.id.data2);
		data2View.setId(1033);
		Subcatid = data2View.getId();
		data1SubIds.add(Subcatid);

		tooCloseView = (TextView) findViewById(R.id.toclose);
		// Ids jump from 1033 to 1043 here. 1034 to 1042 go to the head-5 options further down, and
		// 1048 to 1050 to the last three, so each id from 1001 to 1050 is used exactly once.
		tooCloseView.setId(1043);
		Subcatid = tooCloseView.getId();
		followingDistanceSubIds.add(Subcatid);

		notConsistentView = (TextView) findViewById(R.id.notconsistence);
		notConsistentView.setId(1044);
		Subcatid = notConsistentView.getId();
		followingDistanceSubIds.add(Subcatid);

		tooEarlyView = (TextView) findViewById(R.id.toearly);
		tooEarlyView.setId(1045);
		Subcatid = tooEarlyView.getId();
		enteringLeftTurnSubIds.add(Subcatid);

		tooLateView = (TextView) findViewById(R.id.tolate);
		tooLateView.setId(1046);
		Subcatid = tooLateView.getId();
		enteringLeftTurnSubIds.add(Subcatid);

		slowingDownView = (TextView) findViewById(R.id.slowingdown);
		slowingDownView.setId(1047);
		Subcatid = slowingDownView.getId();
		enteringLeftTurnSubIds.add(Subcatid);

		signalEarlyView = (TextView) findViewById(R.id.tEarly);
		signalEarlyView.setId(1034);
		Subcatid = signalEarlyView.getId();
		signalsSubIds.add(Subcatid);

		signalLateView = (TextView) findViewById(R.id.tLate);
		signalLateView.setId(1035);
		Subcatid = signalLateView.getId();
		signalsSubIds.add(Subcatid);

		brakesEarlyView = (TextView) findViewById(R.id.tearly);
		brakesEarlyView.setId(1036);
		Subcatid = brakesEarlyView.getId();
		brakesSecondSubIds.add(Subcatid);

		brakesLateView = (TextView) findViewById(R.id.tlate);
		brakesLateView.setId(1037);
		Subcatid = brakesLateView.getId();
		brakesSecondSubIds.add(Subcatid);

		timingView = (TextView) findViewById(R.id.timing);
		timingView.setId(1038);
		Subcatid = timingView.getId();
		pooorSubIds.add(Subcatid);

		yieldingView = (TextView) findViewById(R.id.yielding);
		yieldingView.setId(1039);
		Subcatid = yieldingView.getId();
		pooorSubIds.add(Subcatid);

		reactingView = (TextView) findViewById(R.id.reacting);
		reactingView.setId(1040);
		Subcatid = reactingView.getId();
		pooorSubIds.add(Subcatid);

		timingSecondView = (TextView) findViewById(R.id.Timing);
		timingSecondView.setId(1041);
		Subcatid = timingSecondView.getId();
		tooSubIds.add(Subcatid);

		aggressiveView = (TextView) findViewById(R.id.aggressivee);
		aggressiveView.setId(1042);
		Subcatid = aggressiveView.getId();
		tooSubIds.add(Subcatid);

		knowingToMoveView = (TextView) findViewById(R.id.knowingtomove);
		knowingToMoveView.setId(1048);
		Subcatid = knowingToMoveView.getId();
		underControlledSubIds.add(Subcatid);

		knowingToStopView = (TextView) findViewById(R.id.knowingtostop);
		knowingToStopView.setId(1049);
		Subcatid = knowingToStopView.getId();
		underControlledSubIds.add(Subcatid);

		knowingToCompleteView = (TextView) findViewById(R.id.knowingtocomplete);
		knowingToCompleteView.setId(1050);
		Subcatid = knowingToCompleteView.getId();
		underControlledSubIds.add(Subcatid);

		// Category 102 gets the one-element option list [0]. No label has id 0, so this entry
		// matters only when AddStudentProgress adds 0 to leafIds for a selected 102.
		driverDistractedSubIds.add(0);
		// Category 121 lists its own id as its option, so a selected 121 matches this list at
		// submit and pulls in head 1.
		needsToLookSubIds.add(121);

		// head id -> its category ids
		categoryChildren.put(headIds.get(0), titleCatIds);
		// headIds.get(1) is 2, so the steering categories hang under head 2. Later adds to
		// steeringCatIds would show through this map.
		categoryChildren.put(headIds.get(1), steeringCatIds);
		categoryChildren.put(headIds.get(2), speedCatIds);
		categoryChildren.put(headIds.get(3), directionCatIds);
		categoryChildren.put(headIds.get(4), timingCatIds);

		// category id -> its subcategory ids
		categoryToSubcatMap.put(titleCatIds.get(0), failToCheckSubIds);
		// Positions in titleCatIds are 101, 102, 121, 103, because needsToLookView is added third. So
		// get(2) is 121, which maps to needsToLookSubIds, and get(3) is 103, which maps to poorSubIds.
		// Inserting or moving a category block shifts every later pairing.
		categoryToSubcatMap.put(titleCatIds.get(1), driverDistractedSubIds);
		categoryToSubcatMap.put(titleCatIds.get(2), needsToLookSubIds);
		categoryToSubcatMap.put(titleCatIds.get(3), poorSubIds);
		// steeringCatIds holds 104 through 108 in order. These five puts pair them with their
		// subcategory lists in the same order.
		categoryToSubcatMap.put(steeringCatIds.get(0), nonControlledSubIds);
		categoryToSubcatMap.put(steeringCatIds.get(1), nonSmoothSubIds);
		categoryToSubcatMap.put(steeringCatIds.get(2), workOnSubIds);
		categoryToSubcatMap.put(steeringCatIds.get(3), overTurningSubIds);
		categoryToSubcatMap.put(steeringCatIds.get(4), nonSmoothSecondSubIds);
		// speedCatIds holds 109, 110 and 111. They map to brakesSubIds (1013-1018), speedSubIds
		// (1019-1020) and poorSpeedSubIds (1021-1022).
		categoryToSubcatMap.put(speedCatIds.get(0), brakesSubIds);
		categoryToSubcatMap.put(speedCatIds.get(1), speedSubIds);
		categoryToSubcatMap.put(speedCatIds.get(2), poorSpeedSubIds);
		// directionCatIds holds 112, 113, 114, 115, 116, 122, 123 in that order. Positions 5 and 6 are
		// 122 and 123, which map to followingDistanceSubIds (1043, 1044) and enteringLeftTurnSubIds (1045, 1046, 1047).
		categoryToSubcatMap.put(directionCatIds.get(0), failsToSubIds);
		categoryToSubcatMap.put(directionCatIds.get(1), whenTurningSubIds);
		categoryToSubcatMap.put(directionCatIds.get(2), stopsBeyondSubIds);
		categoryToSubcatMap.put(directionCatIds.get(3), poorLaneSubIds);
		categoryToSubcatMap.put(directionCatIds.get(4), data1SubIds);
		categoryToSubcatMap.put(directionCatIds.get(5), followingDistanceSubIds);
		categoryToSubcatMap.put(directionCatIds.get(6), enteringLeftTurnSubIds);
		// timingCatIds holds 117, 118, 119, 120, 124. So get(4) is 124, which maps to underControlledSubIds
		// (1048 to 1050).
		categoryToSubcatMap.put(timingCatIds.get(0), signalsSubIds);
		categoryToSubcatMap.put(timingCatIds.get(1), brakesSecondSubIds);
		categoryToSubcatMap.put(timingCatIds.get(2), pooorSubIds);
		categoryToSubcatMap.put(timingCatIds.get(3), tooSubIds);
		categoryToSubcatMap.put(timingCatIds.get(4), underControlledSubIds);

		// With no extras bundle, every field below keeps its default.
		Bundle intenttomyacc = this.getIntent().getExtras();
		if (intenttomyacc != null) {
			studentid = intenttomyacc.getString("studentid");
			groupname = intenttomyacc.getString("groupname");
			this.classname = intenttomyacc.getString("classname");
			studentname = intenttomyacc.getString("studentname");
			studentcode = intenttomyacc.getString("studentcode");
			userid = intenttomyacc.getString("userid");
			// Bundle.getInt returns 0 for a missing key, so an absent subcatid or catid is sent as
			// "0".
			this.subcatids = intenttomyacc.getInt("subcatid");
			this.catids = intenttomyacc.getInt("catid");
			// stuid is read from the same studentid key as studentid. Both requests send this
			// copy.
			stuid = intenttomyacc.getString("studentid");
			optionType = intenttomyacc.getString("optiontype");
			this.parentid = intenttomyacc.getString("parentid");
			remarks = intenttomyacc.getString("notesvalue");
			lastFilter = intenttomyacc.getString("ltype");
			classId = intenttomyacc.getString("classid");
			location = intenttomyacc.getString("location");
			classDate = intenttomyacc.getString("classdate");
			groupId = intenttomyacc.getString("groupid");
			// Unchecked cast of the serializable map extra. It is passed along unchanged on back
			// and on success.
			studentMap = (HashMap<String, List<String>>) this.getIntent()
					.getSerializableExtra("map");
		}

		// Computed before popup, because LongOperation posts these two texts.
		subcatIdText = String.valueOf(subcatids);
		catIdText = String.valueOf(catids);

		// colorHex is set only for green, red and yellow. Every highlighted label in both setups
		// is parsed from it.
		if (optionType.equals("green")) {
			colorHex = "#9CBE5A";
		} else if (optionType.equals("red")) {
			colorHex = "#BD3839";
		} else if (optionType.equals("yellow")) {
			colorHex = "#FCDC21";
		}

		// popup runs only after the ids, extras and colour are ready. LongOperation posts stuid,
		// catIdText, subcatIdText and remarks, and the setup that follows uses colorHex.
		popup();
		footerBlock();
	}





















































	/**
	 * Submits the selection. doInBackground turns selectedIds into form fields and posts them. The
	 * reply goes to parseprogressjson through publishProgress, and onPostExecute reports the
	 * outcome and, on msgid 1, opens thingstoworknewfile.
	 */
	class AddStudentProgress extends AsyncTask<String, String, Void> {
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground.
			progressMsgId = "";
		}

		protected Void doInBackground(String... params) {
			try {

				// A new client per submit. Its execute call blocks, which is why this runs in the
				// background.
				HttpClient client = new DefaultHttpClient();

				for (int i = 0; i <selectedIds.size(); i++) {

				}
				// For each selected id, the values of categoryToSubcatMap are searched for a list
				// that contains it, and then categoryChildren is searched for that category. Each
				// option id sits in exactly one category list and each category in exactly one
				// head list, so at most one match is found. Example: 1002 matches category 101,
				// which sits under head 1, so leafIds gains 1002, midIds 101 and removedIds 1.
				for (int i :selectedIds){
					// These two checks sit inside the loop, so they add 102 with 0, and 121 with
					// 121, once per selected id. The HashSet step below keeps one copy.
					if (selectedIds.contains(102)) {
						midIds.add(102);
						leafIds.add(0);
					}
					if (selectedIds.contains(121)) {
						midIds.add(121);
						leafIds.add(121);}
					// HashMap iteration order is unspecified. This does not matter here because an
					// id can match only one list.
					for (Map.Entry m:categoryToSubcatMap.entrySet()){
						// The raw cast is needed because the entry is untyped. contains(i) boxes i
						// and compares Integer values.
						if (((ArrayList) m.getValue()).contains(i)) {
							childIdsText+=i;

							leafIds.add(i);

							cacheKey += m.getKey();
							midIds.add(((Integer) m.getKey()));

							// The head search runs only after a match. Adding the head to
							// removedIds is what later gives that head a filled line.
							for (Map.Entry m1 : categoryChildren.entrySet()) {
								if (((ArrayList) m1.getValue()).contains(m.getKey())) {
									prefixText += m1.getKey();
									removedIds.add((Integer) m1.getKey());
								}
							}
						}
					}

					// One line per selected id, for example 1-101-1002. An id that matched nothing
					// adds a line of just two dashes.
					filterText += prefixText + "-" + cacheKey + "-"+childIdsText+"\n";
					prefixText = "";
					cacheKey = "";
					childIdsText="";
				}
				// The form list is created after the selection pass, and the fields below are
				// added to it in order.
				nameValuePairs = new ArrayList<NameValuePair>();


				// The HashSet copies drop the repeats gathered above. Their order is lost, but the
				// encoder below only calls contains on them.
				HashSet<Integer> headingSet = new HashSet<Integer>(removedIds);
				ArrayList<Integer> headIdstoString = new ArrayList<Integer>(headingSet);
				HashSet<Integer> midSet = new HashSet<Integer>(midIds);  //Removing duplicates using Hashset
				ArrayList<Integer> midIdsToString = new ArrayList<Integer>(midSet);
				HashSet<Integer> leafSet = new HashSet<Integer>(leafIds);
				ArrayList<Integer> leafIdsToString = new ArrayList<Integer>(leafSet);


				// One "head-categories-options" line per heading
				for(int i = 0; i <headIds.size(); i++) {
					// Heads are visited in headIds order, 1 to 5, so on each pass the lines come
					// out in that order, one per head.
					if (headIdstoString.contains(headIds.get(i))) {
						for (int j=i+1; j <headIds.size(); j++){
							if(headIdstoString.contains(headIds.get(j))){

							}
						}
						// The head id opens the line. For example, head 3 gives tokenText "3".
						tokenText+=String.valueOf(headIds.get(i));
						// Each category of the head is tested in list order. A category with no
						// chosen option adds nothing to catIdsText.
						for (int j =0; j<categoryChildren.get(headIds.get(i)).size(); j++) {
							if (midIdsToString.contains(categoryChildren.get(headIds.get(i)).get(j))) {
								// checkLabel becomes "|" when any later category of the same head
								// is also chosen, so category ids are pipe-separated with nothing
								// after the last one. For head 3 with 109 and 111 chosen: 109
								// finds 111 ahead and gets "|", 111 finds nothing and gets "",
								// giving 109|111.
								String checkLabel = "";
								for (int m = j + 1; m < categoryChildren.get(headIds.get(i)).size(); m++) {
									if (midIdsToString.contains(categoryChildren.get(headIds.get(i)).get(m))) {
										checkLabel = "|";
										break;
									} else {
										checkLabel = "";
									}

								}
								catIdsText += String.valueOf(categoryChildren.get(headIds.get(i)).get(j))+checkLabel;
							}
							// Options are scanned for every category of the head, chosen or not.
							// The category's list is looked up again at every step of these loops.
							for (int k = 0; k < categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).size(); k++) {
								if (leafIdsToString.contains(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(k))) {
									// optionLabel starts as "|" and becomes "," when a later
									// option of the same category is also chosen. Options within a
									// category are thus joined by commas, and each category's
									// group ends with "|". For 1013 and 1015 in category 109 this
									// gives 1013,1015|.
									String optionLabel = "|";
									for (int p = k + 1; p < categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).size(); p++) {
										if (leafIdsToString.contains(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(p))) {
											optionLabel = ",";
											break;
										} else
											optionLabel = "|";
									}
									subIdsText +=
											String.valueOf(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(k)) + optionLabel;
								}
							}

						}
						// Drops the final "|" left by the last chosen option. A head reaches this
						// branch only when one of its options matched, so subIdsText is never
						// empty here.
						subIdsText = subIdsText.substring(0, subIdsText.length()-1);
						// Writes head, categories and options joined by dashes. For example,
						// options 1013 and 1021 give 3-109|111-1013|1021.
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						catIdsText = "";
						subIdsText = "";
						tokenText = "";

					}
					else {
						// A head with no chosen option is still written, with a single space for
						// its categories and its options, as 2- - , so the request carries a line
						// for every head.
						tokenText+=String.valueOf(headIds.get(i));
						catIdsText+= " ";
						subIdsText+=" ";
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						tokenText = "";
						catIdsText = "";
						subIdsText = "";
					}

				}


				// Logs the full encoded text before it is split into form fields.
				Log.e("","resultvalues1 values:::::"+labelText);


				// The notes text is read from the edit box at submit time, so edits made after the
				// load reply are what is sent.
				notesValue = additionEditText.getText().toString();
				// split drops the empty string after the last newline, so each element is one head
				// line.
				String[] splitString = labelText.split("\n");
			// stuid, userid and notes go first, once each.
			nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
				nameValuePairs.add(new BasicNameValuePair("userid", userid));
				nameValuePairs.add(new BasicNameValuePair("notes", notesValue));
				// Rebuilt from the int fields, so the posted text matches the catids and subcatids
				// read in onCreate.
				subcatIdText = String.valueOf(subcatids);
				catIdText= String.valueOf(catids);
				int k =0;
				for (int i = 0 ;i<splitString.length;i++){
					String arrResult[] = splitString[i].split("-");
					// subcatid and catid are added again on every line, so the form repeats these
					// two fields once per head line.
					nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
					nameValuePairs.add(new BasicNameValuePair("catid",catIdText));
					nameValuePairs.add(new BasicNameValuePair("headarray["+ i +"]",arrResult[k]));
					nameValuePairs.add(new BasicNameValuePair("catarray["+ i +"]",arrResult[k+1]));
					nameValuePairs.add(new BasicNameValuePair("optarray["+ i +"]",arrResult[k+2]));


				}
				Log.e("","name value pairs::;"+nameValuePairs);
				// The endpoint comes from params[0], the url the submit handler passed to execute.
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


				// Blocks until the server answers. The body stream is kept in the shared field is.
				HttpResponse response = client.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				// A failure while building or sending is only logged. Unless a reply is then read
				// and parsed, progressMsgId stays "" and the failure toast follows.
				e.printStackTrace();
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// convert response to string
			try {
				// The body is read line by line as UTF-8 and rejoined with a newline after each
				// line.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}

				// The stream is closed only after a full read. If reading throws, the catch below
				// logs the error and nothing is published.
				is.close();

				result1 = sb.toString();

				Log.e("", "result response:" + result1);

				// publishProgress hands the text to onProgressUpdate on the main thread. AsyncTask
				// delivers it before onPostExecute, so progressMsgId is set by the time
				// onPostExecute checks it.
				publishProgress(result1);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}


		/**
		 * The success toast and the screen change follow only a reply with msgid "1"; a failed
		 * request or read leaves progressMsgId "" and the screen stays.
		 */
		protected void onPostExecute(Void result) {
			// The dialog is dismissed on both outcomes.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (!progressMsgId.equals("1")) {
				Toast.makeText(getApplicationContext(), "Student Progress Failed", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast toast = Toast.makeText(getApplicationContext(),
					"Successfully Progress Added", Toast.LENGTH_SHORT);
			toast.show();


			// Success opens thingstoworknewfile with the student, class and selection context.
			// catids and subcatids go as int extras under the keys this screen reads with getInt.
			Intent studentscreen = new Intent(tempthings.this,
					thingstoworknewfile.class);
			studentscreen.putExtra("studentid", stuid);
			studentscreen.putExtra("subcatid", subcatids);
			studentscreen.putExtra("catid", catids);
			studentscreen.putExtra("userid", userid);
			studentscreen.putExtra("notesvalue", notesValue);
			studentscreen.putExtra("optiontype", optionType);
			studentscreen.putExtra("ltype", lastFilter);
			studentscreen.putExtra("parentid", parentid);
			studentscreen.putExtra("studentname", studentname);
			studentscreen.putExtra("stucode", studentcode);
			studentscreen.putExtra("classname", classname);
			studentscreen.putExtra("groupname", groupname);
			studentscreen.putExtra("classid", classId);
			studentscreen.putExtra("location", location);
			studentscreen.putExtra("classdate", classDate);
			studentscreen.putExtra("map", studentMap);
			studentscreen.putExtra("groupid", groupId);
			startActivity(studentscreen);
		}

		public void onProgressUpdate(String... result) {
			// Runs on the main thread with the text published from doInBackground.
			parseprogressjson(result[0]);
		}
	}
	/**
	 * Loads the stored list. It posts id 0, stuid, subcatid, catid and the incoming notes to url,
	 * hands the reply text to parsejson through publishProgress, and then runs the screen setup
	 * that thingsMsgId selects.
	 */
	private class LongOperation extends
			AsyncTask<String, String, String> {
		protected String doInBackground(String... params) {

			try {
				// A fresh form list and client for the load. They replace whatever the previous
				// request left in the shared fields.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				// The load sends id 0 together with the student and category context. remarks here
				// is still the notesvalue extra, because parsejson has not run yet.
				nameValuePairs.add(new BasicNameValuePair("id", "0"));
				nameValuePairs.add(new BasicNameValuePair("stuid", stuid));

				nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
				nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
				nameValuePairs.add(new BasicNameValuePair("notesvalue",
						remarks));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Blocks until the server answers. The body stream is kept in the shared field is.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				// A failed request is only logged. The read below then fails too, nothing is
				// parsed, thingsMsgId keeps its value and onPostExecute may set up nothing.
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// convert response to string
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				// result2 is assigned before publishProgress because parsejson reads this field
				// rather than its argument.
				result2 = sb.toString();
				publishProgress(result2);
				Log.e("", "result for displaying:" + result2);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		/**
		 * The screen refresh follows thingsMsgId. Any value other than "1" or "2" leaves the screen
		 * as it is.
		 */
		protected void onPostExecute(String result3) {
			if (thingsMsgId.equals("2")) {
				// For msgid 2, parsejson read only the message, so this setup marks nothing as
				// selected.
				mainactivity2();
			} else if (thingsMsgId.equals("1")) {
				// For msgid 1, highlightIdsA and categoryNumbers have been filled, and
				// mainactivity marks the ids they list.
				mainactivity();
			}
		}

		public void onProgressUpdate(String... result) {
			// Runs on the main thread before onPostExecute, so thingsMsgId is ready when the setup
			// is chosen.
			parsejson(result[0]);
		}
	}
}
