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
 * Holds selection state for a category/item picker: parallel lists of selected ids and names,
 * lookup maps keyed by category and sublevel, and references to the views and request state used
 * around them.
 */
public class tempthings extends ActivityHelper{
	
	
	// Adds the current item to the selection when flag is set, removes it otherwise
	private void click() {

		if (flag) {

			// Adding is skipped when the id is already present, so selectedIds never gains a
			// duplicate through this path and selectedNames stays aligned with it.
			if (selectedIds.contains(idvalue)) {

				selectedNames = selectedNames;
				selectedIds = selectedIds;

			} else {
				// The id and its name are appended together; both lists must change in step or
				// later index-based pairing between them drifts.
				selectedIds.add(idvalue);
				selectedNames.add(selectedText);
			}
		}
		// Runs after the add branch, but flag is not changed in between, so at most one of the two
		// branches acts on a call.
		if (!flag) {
			if (selectedIds.contains(idvalue)) {
				// Boxing to Integer selects remove(Object), which drops the first element equal to
				// idvalue; passing the bare int would call remove(int index) and remove whatever
				// sits at that position instead.
				selectedIds.remove(Integer.valueOf(idvalue));
				// Removal by name drops the first equal string, so two selected items sharing one
				// label can leave the lists paired differently than they were added.
				selectedNames.remove(selectedText);
			} else {
				selectedIds = selectedIds;
				selectedNames = selectedNames;
			}
		}

	}



	/**
	 * LinkedHashMap keeps section keys in insertion order, so iterating it yields groups in the
	 * order they were first put in; a plain HashMap gives no such order.
	 */
	LinkedHashMap<String, HashMap<String, ArrayList<String>>> groupedCategories = 
		    new LinkedHashMap<String, HashMap<String, ArrayList<String>>>();
	HashMap<String, ArrayList<String>> sublevel1hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel2hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel3hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> sublevel4hashmap = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> selectedChildHashmap = new HashMap<String, ArrayList<String>>();

	/**
	 * Unlike the neighbouring maps this one starts as null, so it must be assigned before any get
	 * or put.
	 */
	HashMap<String, List<String>> selectedParentHashmap;

	ArrayList<String> sectionNames = new ArrayList<String>();
	private int subcatids;

	private int catidvalue;
	private int headidvalue;
	private int Subcatid;
	private int catids;

	/**
	 * Maps an integer category id to the ids belonging to it; a key that was never put returns
	 * null from get, not an empty list.
	 */
	HashMap<Integer, ArrayList<Integer>> categoryWiseChilds = new HashMap<Integer, ArrayList<Integer>>();
	HashMap<Integer, ArrayList<Integer>> subCategories = new HashMap<Integer, ArrayList<Integer>>();

	String selectedText;

	private int idvalue;

	TextView accelerationView;
 
	TextView balanceView;
	TextView topicView;
	TextView detailView;
	TextView infoView;
	TextView infoView2;
	TextView infoView3;
	TextView headTitleView;
	TextView headerView;
	TextView categoryNameView;
	TextView data1View;
	TextView categoryCodeView;

	TextView aggressiveView;

	TextView awarenessView;
	TextView fastView;
	TextView blindSpotsView;
	TextView cancelSignalView;
	
	TextView brakesCapView;
	TextView clutchPhasesView;
	TextView crashView;
	TextView lineView;
	TextView destinationView;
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
	TextView bookingView;
	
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
	
	String catIdText;
	String subcatIdText;
	private String url;
	TextView endDateView;
	TextView startDateView;
	
	TextView plannerView;
	EditText additionEditText;
	TextView reminderView;
	TextView noticeView;
	TextView dateView;
	TextView areView;
	TextView takeView;
	
	TextView failingView;
	TextView fuelView;
	TextView leaveBrakesView;
	TextView notUsingView;
	TextView consideredView;
	TextView useOfView;
	TextView addressView;
	TextView pointsView2;
	
	TextView scanningView;
	TextView observeView;
	TextView trailerView;
	TextView unsafeView;
	TextView responsibilityView;
	TextView towTrailerView;
	TextView trailerView2;
	TextView crossingView;
	
	String notesValue;
	TextView notesView; 
	
	TextView headView;
	
	/**
	 * Starts as null and must be built before it is used as a request parameter list.
	 */
	private ArrayList<NameValuePair> nameValuePairs = null;
	private InputStream is;
	private String result1;
	private String result2;
	private ProgressDialog progressDialog;
	private HttpPost httppost;
	
	private String studentid;
	private String parentid;
	private String groupname;
	private String classname;
	private String userid;
	private String stuid;
	/**
	 * These start as empty strings rather than null, so comparisons and concatenation on them work
	 * before any value is set.
	 */
	String lastQuery = "";
	String lastFilter = "";
	String classId = "";
	String location = "";
	String classDate = "";
	String groupId = "";
	/**
	 * False by default, so click() removes the current id unless flag has been set beforehand.
	 */
	private boolean flag = false;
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
	String childIdsText = "";
	String cacheKey = "";
	String prefixText = "";
	String subIdsText = "";
	String catIdsText = "";
	String tokenText ="";
	String labelText ="";
	String tagText ="";
	String keyText ="";
	Button submitButton;
	Button backButton;
	private String studentname;
	private String studentcode;
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> codeList = new ArrayList<String>();
	ArrayList<String> labelList = new ArrayList<String>();
	ArrayList<String> optionTokens = new ArrayList<String>();
	ArrayList<Integer> highlightIdsA = new ArrayList<Integer>();
	ArrayList<String> categoryTokens = new ArrayList<String>();
	ArrayList<Integer> categoryNumbers = new ArrayList<Integer>();


	ArrayList<Integer> spotId_conditions = new ArrayList<Integer>();
	ArrayList<Integer> checklist_id_ids = new ArrayList<Integer>();
	ArrayList<Integer> concept_id_ids = new ArrayList<Integer>();
	ArrayList<Integer> communication_ids = new ArrayList<Integer>();
	ArrayList<Integer> riskCheck_Ids = new ArrayList<Integer>();
	ArrayList<Integer> controlIds = new ArrayList<Integer>();
	ArrayList<Integer> intro1 = new ArrayList<Integer>();
	ArrayList<Integer> introToolsIds = new ArrayList<Integer>();
	ArrayList<Integer> dayIds = new ArrayList<Integer>();
	ArrayList<Integer> noneIds = new ArrayList<Integer>(); 
	ArrayList<Integer> monthIds = new ArrayList<Integer>();
	ArrayList<Integer> steeringIds = new ArrayList<Integer>();
	ArrayList<Integer> hourIds = new ArrayList<Integer>();
	ArrayList<Integer> handoverIds = new ArrayList<Integer>();
	ArrayList<Integer> lessonIds = new ArrayList<Integer>();
	ArrayList<Integer> courseIds = new ArrayList<Integer>();
	ArrayList<Integer> instructorIds = new ArrayList<Integer>();
	ArrayList<Integer> fastSlowIds = new ArrayList<Integer>();
	ArrayList<Integer> locationIds = new ArrayList<Integer>();
	ArrayList<Integer> signalIds = new ArrayList<Integer>();
	ArrayList<Integer> categoryIds = new ArrayList<Integer>();
	ArrayList<Integer> groupIds = new ArrayList<Integer>();
	ArrayList<Integer> driftIds = new ArrayList<Integer>();
	ArrayList<Integer> data2Ids = new ArrayList<Integer>();
	/**
	 * Index-paired with selectedNames by click(); any other code changing one list must change the
	 * other at the same position.
	 */
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	ArrayList<Integer> pendingIds = new ArrayList<Integer>();
	ArrayList<Integer> removedIds = new ArrayList<Integer>();
	ArrayList<Integer> midIds = new ArrayList<Integer>();
	ArrayList<Integer> leafIds = new ArrayList<Integer>();
	ArrayList<Integer> headIds = new ArrayList<Integer>();
	ArrayList<Integer> failIds = new ArrayList<Integer>();
	ArrayList<Integer> columnIds = new ArrayList<Integer>();
	ArrayList<Integer> brakeSpeedIds = new ArrayList<Integer>();
	ArrayList<Integer> bookingIds = new ArrayList<Integer>();
	ArrayList<Integer> sessionIds = new ArrayList<Integer>();
	String optionType;
	String colorHex;
	
	
	String remarks;
	



    HashMap<String, List<String>> studentMap;

    /**
     * Wires the next and submit buttons, colours every view already recorded in the id lists and
     * gives each view a click listener that toggles it between selected and unselected. colorHex
     * must hold a string Color.parseColor accepts before this runs, or the first highlight or
     * selecting click throws IllegalArgumentException.
     */
    private void mainactivity() {
                backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Carries the student, class and group context forward so the next screen starts
                // from the same session values.
                Intent frontpage = new Intent(tempthings.this, Samplecode1.class);
                frontpage.putExtra("studentid",studentid);
                frontpage.putExtra("studentname",studentname);
                frontpage.putExtra("studentcode",studentcode);
                frontpage.putExtra("classname", classname);
                frontpage.putExtra("groupname", groupname);
                frontpage.putExtra("userid",userid);
                // Both puts use the key "ltype", so the later one replaces this value and the next
                // screen always receives "instructor", whatever lastFilter holds.
                frontpage.putExtra("ltype",lastFilter);
                frontpage.putExtra("ltype","instructor");
                frontpage.putExtra("classid",classId);
                frontpage.putExtra("location",location);
                frontpage.putExtra("classdate",classDate);
                frontpage.putExtra("groupid",groupId);
                // HashMap is Serializable, so this uses the Serializable overload of putExtra.
                // Every List stored as a value must also be serializable at runtime, or the intent
                // cannot be delivered.
                frontpage.putExtra("map",studentMap);
                startActivity(frontpage);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is kept in a field rather than a local, so it still holds the last
                // submitted address after the click returns.
                url = Utility.urlpath + "storethingsdata";
                // The loading dialog is shown before the request starts, so it is already visible
                // while the request runs in the background.
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("","storethingsdata-called for submitting the data");
                new AddStudentProgress().execute(url);
            }
        });
        if(highlightIdsA.contains(11111)){
            idvalue=idvalue;
        }
        // Items already in the lists get the highlight colour
        if(highlightIdsA.contains(commentView.getId())){
            commentView.setTextColor(Color.parseColor(colorHex));
            idvalue=commentView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(infoView2.getId())){
            infoView2.setTextColor(Color.parseColor(colorHex));
            idvalue=infoView2.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(blindSpotsView.getId())){
            blindSpotsView.setTextColor(Color.parseColor(colorHex));
            idvalue=blindSpotsView.getId();
            addToSelection();
        }
        // This view is looked up in categoryNumbers, not highlightIdsA, so an id stored only in
        // highlightIdsA leaves it uncoloured here.
        if(categoryNumbers.contains(choiceAf.getId())){
            choiceAf.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAf.getId();
            addToSelection();
        }

        if(highlightIdsA.contains(headerView.getId())){
            headerView.setTextColor(Color.parseColor(colorHex));
            idvalue=headerView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(awarenessView.getId())){
            awarenessView.setTextColor(Color.parseColor(colorHex));
            idvalue=awarenessView.getId();
            addToSelection();
        }
        // Like choiceAf above, this view's startup colour depends on categoryNumbers rather than
        // highlightIdsA.
        if(categoryNumbers.contains(choiceAg.getId())){
            choiceAg.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAg.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(amountView.getId())){
            amountView.setTextColor(Color.parseColor(colorHex));
            idvalue=amountView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(itemN.getId())){
            itemN.setTextColor(Color.parseColor(colorHex));
            idvalue=itemN.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(detailView.getId())){
            detailView.setTextColor(Color.parseColor(colorHex));
            idvalue=detailView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(itemP.getId())){
            itemP.setTextColor(Color.parseColor(colorHex));
            idvalue=itemP.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(discountView.getId())){
            discountView.setTextColor(Color.parseColor(colorHex));
            idvalue=discountView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(exitView.getId())){
            exitView.setTextColor(Color.parseColor(colorHex));
            idvalue=exitView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(itemS.getId())){
            itemS.setTextColor(Color.parseColor(colorHex));
            idvalue=itemS.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(dateView.getId())){
            dateView.setTextColor(Color.parseColor(colorHex));
            idvalue=dateView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(itemU.getId())){
            itemU.setTextColor(Color.parseColor(colorHex));
            idvalue=itemU.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(durationView.getId())){
            durationView.setTextColor(Color.parseColor(colorHex));
            idvalue=durationView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(itemW.getId())){
            itemW.setTextColor(Color.parseColor(colorHex));
            idvalue=itemW.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(addressView.getId())){
            addressView.setTextColor(Color.parseColor(colorHex));
            idvalue=addressView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(itemY.getId())){
            itemY.setTextColor(Color.parseColor(colorHex));
            idvalue=itemY.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(emailView.getId())){
            emailView.setTextColor(Color.parseColor(colorHex));
            idvalue=emailView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceA.getId())){
            choiceA.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceA.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(accelerationView.getId())){
            accelerationView.setTextColor(Color.parseColor(colorHex));
            idvalue=accelerationView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceC.getId())){
            choiceC.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceC.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(cancelSignalView.getId())){
            cancelSignalView.setTextColor(Color.parseColor(colorHex));
            idvalue=cancelSignalView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceE.getId())){
            choiceE.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceE.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceF.getId())){
            choiceF.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceF.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceG.getId())){
            choiceG.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceG.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceH.getId())){
            choiceH.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceH.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceI.getId())){
            choiceI.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceI.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceJ.getId())){
            choiceJ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceJ.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(categoryNameView.getId())){
            categoryNameView.setTextColor(Color.parseColor(colorHex));
            idvalue=categoryNameView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(categoryCodeView.getId())){
            categoryCodeView.setTextColor(Color.parseColor(colorHex));
            idvalue=categoryCodeView.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceM.getId())){
            choiceM.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceM.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceAe.getId())){
            choiceAe.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAe.getId();

            addToSelection();
        }
        if(highlightIdsA.contains(choiceN.getId())){
            choiceN.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceN.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceO.getId())){
            choiceO.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceO.getId();
            addToSelection();
        }

        if(highlightIdsA.contains(choiceP.getId())){
            choiceP.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceP.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceQ.getId())){
            choiceQ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceQ.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceR.getId())){
            choiceR.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceR.getId();
            addToSelection();
        }

        if(highlightIdsA.contains(choiceS.getId())){
            choiceS.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceS.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceT.getId())){
            choiceT.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceT.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceU.getId())){
            choiceU.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceU.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceV.getId())){
            choiceV.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceV.getId();
            addToSelection();
        }

        if(highlightIdsA.contains(choiceW.getId())){
            choiceW.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceW.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceX.getId())){
            choiceX.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceX.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceY.getId())){
            choiceY.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceY.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceZ.getId())){
            choiceZ.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceZ.getId();
            addToSelection();
        }

        if(highlightIdsA.contains(aggressiveView.getId())){
            aggressiveView.setTextColor(Color.parseColor(colorHex));
            idvalue=aggressiveView.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceAb.getId())){
            choiceAb.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAb.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceAc.getId())){
            choiceAc.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAc.getId();
            addToSelection();
        }
        if(highlightIdsA.contains(choiceAd.getId())){
            choiceAd.setTextColor(Color.parseColor(colorHex));
            idvalue=choiceAd.getId();
            addToSelection();
        }

        // An empty remark is turned into null. TextView.setText(null) shows empty text, so the
        // field looks the same in both cases.
        if(remarks==null || remarks.isEmpty()){
            remarks=null;
        }
        additionEditText.setText(remarks);
       // Each listener keeps its own clickState, starting at 0, and no other listener shares it.
       // The startup highlight does not set clickState, so a view coloured above still takes the
       // selecting branch on its first click unless its id is in selectedIds.
       commentView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     // If the id is in selectedIds, this branch wins on
                                                     // every click. The view is then set back to the blue
                                                     // colour with flag false each time and can never
                                                     // switch to the colorHex state.
                                                     if(selectedIds.contains(commentView.getId()) || clickState==1){
                                                         // flag, selectedText and idvalue are shared fields.
                                                         // click() sees only the values set by the most
                                                         // recent tap, whichever view it came from.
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
                                                     // click() runs after either branch, so it must read
                                                     // flag to tell a selection from a deselection.
                                                     click();
                                                 }
                                             }
        );
        infoView2.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(infoView2.getId()) || clickState==1){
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
        // is the same as the two-branch form used for commentView: a listed id always deselects,
        // and otherwise clicks alternate between selecting and deselecting.
        choiceAf.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(choiceAf.getId())){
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
        headerView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(headerView.getId())){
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
        choiceAg.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(choiceAg.getId())){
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
        amountView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {

                                                     if(selectedIds.contains(amountView.getId())){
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
        itemN.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     // Two-branch form: a listed id or a current
                                                     // selection deselects, and anything else selects.
                                                     if(selectedIds.contains(itemN.getId()) || clickState==1){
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
        detailView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(detailView.getId())){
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
        itemP.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemP.getId())){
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
        discountView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(discountView.getId())){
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
        itemS.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemS.getId())){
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
        dateView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(dateView.getId())){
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
        itemU.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemU.getId())){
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
        durationView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(durationView.getId())){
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
        itemW.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemW.getId()) || clickState==1){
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
        addressView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(addressView.getId()) || clickState==1){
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
        itemY.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(itemY.getId()) || clickState==1){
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
        emailView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(emailView.getId()) || clickState==1){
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
        choiceA.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceA.getId()) || clickState==1){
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
        choiceC.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceC.getId()) || clickState==1){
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
        choiceE.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceE.getId()) || clickState==1){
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
        choiceF.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceF.getId()) || clickState==1){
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
        choiceG.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceG.getId()) || clickState==1){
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
        choiceH.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceH.getId()) || clickState==1){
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
        choiceI.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceI.getId()) || clickState==1){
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
        choiceJ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceJ.getId()) || clickState==1){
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
        categoryNameView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(categoryNameView.getId())){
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
        categoryCodeView.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(categoryCodeView.getId())){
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
        // In the deselecting clickState 1 branch of this listener, selectedText is not updated.
        // click() then sees the text of whichever view was tapped before, while idvalue already
        // points at this view.
        choiceM.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceM.getId())){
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
        choiceAe.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAe.getId()) || clickState==1){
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
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceN.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceN.getId())){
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
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceO.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceO.getId())){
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
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceP.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceP.getId())){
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
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceQ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceQ.getId())){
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
        // Same rule as choiceM: deselecting through clickState 1 leaves selectedText from the
        // earlier tap.
        choiceR.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceR.getId())){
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
        // Two-branch form. selectedText is updated on both selecting and deselecting.
        choiceS.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceS.getId()) || clickState==1){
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
        choiceT.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceT.getId()) || clickState==1){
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
        choiceU.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceU.getId()) || clickState==1){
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
        choiceV.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceV.getId()) || clickState==1){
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
        choiceW.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceW.getId()) || clickState==1){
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
        choiceX.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceX.getId()) || clickState==1){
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
        choiceY.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceY.getId()) || clickState==1){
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
        choiceZ.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceZ.getId()) || clickState==1){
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
        // The same toggle rule applies to the remaining views. Their ids are checked only against
        // selectedIds, with categoryNumbers playing no part in clicks.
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
        choiceAb.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAb.getId()) || clickState==1){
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
        choiceAc.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAc.getId()) || clickState==1){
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
        choiceAd.setOnClickListener(new View.OnClickListener() {
                                                 int clickState;
                                                 @Override
                                                 public void onClick(View view) {
                                                     if(selectedIds.contains(choiceAd.getId()) || clickState==1){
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



    TextView choiceA;
    TextView choiceC;
    TextView choiceE;
    TextView choiceF;
    TextView choiceG;
    TextView choiceH;
    TextView choiceI;
    TextView choiceJ;
    TextView choiceM;
    TextView choiceN;
    TextView choiceO;
    TextView choiceP;
    TextView choiceQ;
    TextView choiceR;
    TextView choiceS;
    TextView choiceT;
    TextView choiceU;
    TextView choiceV;
    TextView choiceW;
    TextView choiceX;
    TextView choiceY;
    TextView choiceZ;
    TextView choiceAb;
    TextView choiceAc;
    TextView choiceAd;
    TextView choiceAe;
    TextView choiceAf;
    TextView commentView;
    TextView choiceAg;
    TextView amountView;
    TextView itemN;
    TextView itemP;
    TextView discountView;
    TextView itemS;
    TextView itemU;
    TextView durationView;
    TextView itemW;
    TextView itemY;
    TextView emailView;
    /**
     * Sent whole to the next screen as an Intent extra. Its lists must be serializable at that
     * point, or starting the activity fails.
     */

    /**
     * Colour string for a highlighted view. It is passed straight to Color.parseColor, so it must
     * be a form that method accepts, such as "#RRGGBB". Otherwise the first tap that highlights a
     * view throws.
     */
    /**
     * The id of the view clicked most recently. It is set just before each click() call and then
     * overwritten by the next tap on any view.
     */


    /**
     * Text of the view tapped last. It is set before click() in most branches, but not on every
     * path.
     */

    /**
     * True right after a view switches to the highlight colour, false after it switches back to
     * blue. Every handler sets it before calling click(), so click() always sees the direction of
     * the latest tap.
     */
    // ids of the views that count as already selected

    /**
     * Wires every handler on this screen and loads the stored remarks into the text box. All views
     * and colorHex must be set before this runs, because each listener reads them when it fires.
     */
    private void mainactivity2() {
        // Forwards the screen's identifiers and the student map to Samplecode1. The receiving side
        // reads the extras by these exact key names, so the keys and the value types must stay as
        // written.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(tempthings.this, Samplecode1.class);
                intent.putExtra("studentid", studentid);
                intent.putExtra("studentname", studentname);
                intent.putExtra("studentcode", studentcode);
                intent.putExtra("classname", classname);
                intent.putExtra("groupname", groupname);
                intent.putExtra("userid", userid);
                intent.putExtra("ltype", lastFilter);
                // When the same key is put twice, the later value replaces the earlier one, so the
                // receiver gets "instructor" under this key.
                intent.putExtra("ltype", "instructor");
                intent.putExtra("classid", classId);
                intent.putExtra("location", location);
                intent.putExtra("classdate", classDate);
                intent.putExtra("groupid", groupId);
                // HashMap is Serializable, so this goes through putExtra(String, Serializable) and
                // the receiver gets a copy, not the same map.
                intent.putExtra("map", studentMap);
                startActivity(intent);
            }
        });
        // Each tap shows a new progress dialog and starts a new task. Nothing here blocks a second
        // tap while the first request is still running.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap from the shared base path, so changes to Utility.urlpath
                // take effect on the next submit.
                url = Utility.urlpath+"storethingsdata";
                // The dialog is stored in a field so it can be reached after the background work
                // ends. A second tap overwrites the reference to the first dialog.
                progressDialog = ProgressDialog.show(tempthings.this, "", "Loading...");
                Log.e("", "storethingsdata-called for submitting the data");
                // The task reads url on its own thread. The field is set before execute so the
                // task gets this submit's address.
                new AddStudentProgress().execute(url);
            }
        });

        // An empty remark becomes null. setText(null) on a TextView shows empty text, so the box
        // is blank in both cases.
        if (remarks==null||remarks.isEmpty()) {
            remarks=null;
        }
        additionEditText.setText(remarks);

        // Each selectable label has its own listener with a private clickState. 0 means the label
        // is shown plain and 1 means it is highlighted. State is never shared between labels.
        commentView.setOnClickListener(new View.OnClickListener() {
            // Starts at 0 because Java zero-initialises fields, so the first tap on a label not in
            // selectedIds highlights it.
            int clickState;

            @Override
            public void onClick(View view) {

                // A label whose id is in selectedIds always takes this branch. It stays blue and
                // is reported with flag false on every tap, and it can never be highlighted from
                // here.
                if (selectedIds.contains(commentView.getId())||clickState==1) {
                    // flag, selectedText and idvalue must be assigned before click(), because
                    // click() runs synchronously and reads them from the fields.
                    flag=false;
                    TextView tv =(TextView)view;
                    // Blue marks the unselected state. Every handler uses this same literal, so it
                    // must stay in step across all labels.
                    tv.setTextColor(Color.parseColor("#007AFF"));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    // Reset last, so a tap that throws inside click() leaves the label's state
                    // unchanged.
                    clickState=0;
                }
                else if (clickState==0) {
                    flag=true;
                    TextView tv =(TextView)view;
                    // Throws here if colorHex is null or malformed, before any of the fields below
                    // are updated.
                    tv.setTextColor(Color.parseColor(colorHex));
                    selectedText = tv.getText().toString();
                    idvalue=tv.getId();
                    click();
                    // The next tap on this label takes the first branch and turns it back to blue.
                    clickState = 1;
                }
            }
        });
        // Same two-state toggle as commentView, keyed by this label's own id.
        infoView2.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(infoView2.getId())||clickState==1) {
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
        // Same two-state toggle, keyed by this label's own id.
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
        // Three-branch form of the toggle. An id listed in selectedIds is checked first, then
        // clickState. The result for every tap is the same as the two-branch form used by other
        // labels.
        choiceAf.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                // Checked before clickState, so a listed id always ends in the blue state whatever
                // this listener last recorded.
                if (selectedIds.contains(choiceAf.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        headerView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(headerView.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        awarenessView.setOnClickListener(new View.OnClickListener() {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        choiceAg.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAg.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        amountView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(amountView.getId())) {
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
        // Two-state toggle. A listed id, or a label that is currently highlighted, goes back to
        // blue.
        itemN.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemN.getId())||clickState==1) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        detailView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(detailView.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemP.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemP.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        discountView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(discountView.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        exitView.setOnClickListener(new View.OnClickListener() {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemS.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemS.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        dateView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(dateView.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        itemU.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemU.getId())) {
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
        // Three-branch toggle, with the same outcomes as choiceAf.
        durationView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(durationView.getId())) {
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
        // Two-state toggle, with the same outcomes as itemN.
        itemW.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemW.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as itemN.
        addressView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(addressView.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as itemN.
        itemY.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(itemY.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as itemN.
        emailView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(emailView.getId())||clickState==1) {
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
        // Two-state toggle. Example: unlisted, first tap goes to colorHex with flag true; second
        // tap goes to blue with flag false; third tap goes to colorHex again.
        choiceA.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceA.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        accelerationView.setOnClickListener(new View.OnClickListener() {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceC.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceC.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        cancelSignalView.setOnClickListener(new View.OnClickListener() {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceE.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceE.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceF.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceF.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceG.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceG.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceH.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceH.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceI.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceI.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceJ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceJ.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        categoryNameView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(categoryNameView.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        categoryCodeView.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(categoryCodeView.getId())||clickState==1) {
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
        // Three-branch toggle. When a highlighted label is turned back to blue, selectedText is
        // not updated, so click() sees the text of whichever label set it last.
        choiceM.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceM.getId())) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAe.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAe.getId())||clickState==1) {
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
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceN.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceN.getId())) {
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
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceO.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceO.getId())) {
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
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceP.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceP.getId())) {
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
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceQ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceQ.getId())) {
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
        // Three-branch toggle that leaves selectedText unchanged on turn-off, like choiceM.
        choiceR.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceR.getId())) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceS.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceS.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceT.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceT.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceU.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceU.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceV.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceV.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceW.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceW.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceX.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceX.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceY.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceY.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceZ.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceZ.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        aggressiveView.setOnClickListener(new View.OnClickListener() {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAb.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAb.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA.
        choiceAc.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAc.getId())||clickState==1) {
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
        // Two-state toggle, with the same outcomes as choiceA. It is the last label wired here,
        // and the setup ends once its listener is attached.
        choiceAd.setOnClickListener(new View.OnClickListener() {
            int clickState;

            @Override
            public void onClick(View view) {

                if (selectedIds.contains(choiceAd.getId())||clickState==1) {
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

    String progressMsgId = "";
    String thingsMsgId = "";
    ArrayList<String> thingsHeads = new ArrayList<String>();
    ArrayList<String> thingsCats = new ArrayList<String>();
    ArrayList<String> thingsOptions = new ArrayList<String>();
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
            // This parses the result2 field, not the str parameter, so result2 must already hold
            // the response before this is called.
            JSONObject json = new JSONObject(result2);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            thingsMsgId = testValues.getString("msgid");
            // A msgid of "2" keeps only the message. A msgid of "1" also fills the lists. Any
            // other msgid leaves everything except thingsMsgId unchanged.
            if (thingsMsgId.equals("2")) {
                remarks = testValues.getString("message").toString();
            } else if (thingsMsgId.equals("1")) {
                JSONArray testValues1 = testValues.getJSONArray("data");
                remarks = testValues.getString("message").toString();

                // The lists are appended to and never cleared here, so calling this twice
                // duplicates every entry.
                for (int i = 0; i < testValues1.length(); i++) {
                    thingsHeads.add(testValues1.getJSONObject(i).getString("thingshead"));
                    thingsCats.add(testValues1.getJSONObject(i).getString("thingscat"));
                    thingsOptions.add(testValues1.getJSONObject(i).getString("thingsoptions"));
                }
                List<List<String>> allList = new ArrayList<List<String>>();
                allList.add(thingsOptions);

                for (List<String> list : allList) {
                    // Each option id string is split on "|" first and then on ",", so "3,4|5"
                    // yields the ids 3, 4 and 5 in that order.
                    for (String val : list) {
                        String[] splitval1 = val.split("\\|");
                        for (String sp1 : splitval1) {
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
                                    highlightIdsA.add(Integer.parseInt(sp2));
                                }
                            }
                        }
                    }
                }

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
                                categoryNumbers.add(Integer.parseInt(sp1));
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }

    }

    private void parseprogressjson(String str) {
        try {
            JSONObject json = new JSONObject(str);
            JSONObject testValues = json.getJSONObject("Thingstowork");
            // Only msgid is read here. progressMsgId stays "" if parsing fails.
            progressMsgId = testValues.getString("msgid");
        } catch (JSONException e) {
            Log.e("log_tag", "Error while json parsing data " + e.toString());
        }
    }

    private void popup() {
        url = Utility.urlpath + "thingslist";
        Log.e("", "thingslist-called for displaying");
        new LongOperation().execute(new String[0]);
    }


	TextView summaryView;
	TextView failToCheckView;
	TextView poorView;
	TextView workOnView;
	TextView speedView;
	TextView poorSpeedView;
	TextView whenTurningView;
	TextView stopsBeyondView;
	TextView poorLaneView;
	ArrayList<Integer> scoreIds = new ArrayList<>();
	ArrayList<Integer> pointIds = new ArrayList<>();
	ArrayList<Integer> amountIds = new ArrayList<>();
	ArrayList<Integer> aggressiveIds = new ArrayList<>();
	ArrayList<Integer> closeIds = new ArrayList<>();
	ArrayList<Integer> taxIds = new ArrayList<>();
	ArrayList<Integer> knowingIds = new ArrayList<>();
	ArrayList<Integer> needsLookIds = new ArrayList<>();
	HashMap<Integer, ArrayList<Integer>> categoryChildren = new HashMap<>();
	HashMap<Integer, ArrayList<Integer>> categoryToSubcatMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.thingstowork);

		backButton = (Button) findViewById(R.id.back);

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

		choiceAf = (TextView) findViewById(R.id.driverdistrctd);
		choiceAf.setId(102);
		catidvalue = choiceAf.getId();
		failIds.add(catidvalue);

		choiceAg = (TextView) findViewById(R.id.needstolook);
		// Needs-to-look is category 121 but sits third in failIds. The literal in needsLookIds
		// further down must match this value.
		choiceAg.setId(121);
		catidvalue = choiceAg.getId();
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

		itemN = (TextView) findViewById(R.id.shufflesteering);
		itemN.setId(1007);
		Subcatid = itemN.getId();
		hourIds.add(Subcatid);

		detailView = (TextView) findViewById(R.id.handover);
		detailView.setId(1008);
		Subcatid = detailView.getId();
		handoverIds.add(Subcatid);

		itemP = (TextView) findViewById(R.id.rightturns);
		itemP.setId(1009);
		Subcatid = itemP.getId();
		lessonIds.add(Subcatid);

		discountView = (TextView) findViewById(R.id.merge);
		discountView.setId(1010);
		Subcatid = discountView.getId();
		courseIds.add(Subcatid);

		exitView = (TextView) findViewById(R.id.exit);
		exitView.setId(1011);
		Subcatid = exitView.getId();
		courseIds.add(Subcatid);

		itemS = (TextView) findViewById(R.id.lanechange);
		itemS.setId(1012);
		Subcatid = itemS.getId();
		courseIds.add(Subcatid);

		dateView = (TextView) findViewById(R.id.hard);
		dateView.setId(1013);
		Subcatid = dateView.getId();
		instructorIds.add(Subcatid);

		itemU = (TextView) findViewById(R.id.soft);
		itemU.setId(1014);
		Subcatid = itemU.getId();
		instructorIds.add(Subcatid);

		durationView = (TextView) findViewById(R.id.rides);
		durationView.setId(1015);
		Subcatid = durationView.getId();
		instructorIds.add(Subcatid);

		itemW = (TextView) findViewById(R.id.pumps);
		itemW.setId(1016);
		Subcatid = itemW.getId();
		instructorIds.add(Subcatid);

		addressView = (TextView) findViewById(R.id.early);
		addressView.setId(1017);
		Subcatid = addressView.getId();
		instructorIds.add(Subcatid);

		itemY = (TextView) findViewById(R.id.late);
		itemY.setId(1018);
		Subcatid = itemY.getId();
		instructorIds.add(Subcatid);

		emailView = (TextView) findViewById(R.id.fast);
		emailView.setId(1019);
		Subcatid = emailView.getId();
		fastSlowIds.add(Subcatid);

		choiceA = (TextView) findViewById(R.id.slow);
		choiceA.setId(1020);
		Subcatid = choiceA.getId();
		fastSlowIds.add(Subcatid);

		accelerationView = (TextView) findViewById(R.id.acceleration);
		accelerationView.setId(1021);
		Subcatid = accelerationView.getId();
		locationIds.add(Subcatid);

		choiceC = (TextView) findViewById(R.id.pacing);
		choiceC.setId(1022);
		Subcatid = choiceC.getId();
		locationIds.add(Subcatid);

		cancelSignalView = (TextView) findViewById(R.id.cancelsignal);
		cancelSignalView.setId(1023);
		Subcatid = cancelSignalView.getId();
		signalIds.add(Subcatid);

		choiceE = (TextView) findViewById(R.id.usesignal);
		choiceE.setId(1024);
		Subcatid = choiceE.getId();
		signalIds.add(Subcatid);
		// The view is looked up through the Play services resource class, not the app's own R
		// class.
		choiceF = (TextView) findViewById(com.google.android.gms.R.id.wide);
		choiceF.setId(1025);
		Subcatid = choiceF.getId();
		categoryIds.add(Subcatid);

		choiceG = (TextView) findViewById(R.id.sort);
		choiceG.setId(1026);
		Subcatid = choiceG.getId();
		categoryIds.add(Subcatid);

		choiceH = (TextView) findViewById(R.id.incorrectlane);
		choiceH.setId(1027);
		Subcatid = choiceH.getId();
		categoryIds.add(Subcatid);

		choiceI = (TextView) findViewById(R.id.stopline);
		choiceI.setId(1028);
		Subcatid = choiceI.getId();
		groupIds.add(Subcatid);

		choiceJ = (TextView) findViewById(R.id.crosswalk);
		choiceJ.setId(1029);
		Subcatid = choiceJ.getId();
		groupIds.add(Subcatid);

		categoryNameView = (TextView) findViewById(R.id.sidewalk);
		categoryNameView.setId(1030);
		Subcatid = categoryNameView.getId();
		groupIds.add(Subcatid);

		categoryCodeView = (TextView) findViewById(R.id.driftsright);
		categoryCodeView.setId(1031);
		Subcatid = categoryCodeView.getId();
		driftIds.add(Subcatid);

		choiceM = (TextView) findViewById(R.id.driftsleft);
		choiceM.setId(1032);
		Subcatid = choiceM.getId();
		driftIds.add(Subcatid);

		choiceAe = (TextView) findViewById(R.id.data2);
		choiceAe.setId(1033);
		Subcatid = choiceAe.getId();
		data2Ids.add(Subcatid);

		// Ids 1043 to 1047 are assigned before 1034 to 1042. The numeric order of subcategory ids
		// does not follow the screen order.
		choiceN = (TextView) findViewById(R.id.toclose);
		choiceN.setId(1043);
		Subcatid = choiceN.getId();
		closeIds.add(Subcatid);

		choiceO = (TextView) findViewById(R.id.notconsistence);
		choiceO.setId(1044);
		Subcatid = choiceO.getId();
		closeIds.add(Subcatid);

		choiceP = (TextView) findViewById(R.id.toearly);
		choiceP.setId(1045);
		Subcatid = choiceP.getId();
		taxIds.add(Subcatid);

		choiceQ = (TextView) findViewById(R.id.tolate);
		choiceQ.setId(1046);
		Subcatid = choiceQ.getId();
		taxIds.add(Subcatid);

		choiceR = (TextView) findViewById(R.id.slowingdown);
		choiceR.setId(1047);
		Subcatid = choiceR.getId();
		taxIds.add(Subcatid);

		choiceS = (TextView) findViewById(R.id.tEarly);
		choiceS.setId(1034);
		Subcatid = choiceS.getId();
		scoreIds.add(Subcatid);

		choiceT = (TextView) findViewById(R.id.tLate);
		choiceT.setId(1035);
		Subcatid = choiceT.getId();
		scoreIds.add(Subcatid);

		choiceU = (TextView) findViewById(R.id.tearly);
		choiceU.setId(1036);
		Subcatid = choiceU.getId();
		pointIds.add(Subcatid);

		choiceV = (TextView) findViewById(R.id.tlate);
		choiceV.setId(1037);
		Subcatid = choiceV.getId();
		pointIds.add(Subcatid);

		choiceW = (TextView) findViewById(R.id.timing);
		choiceW.setId(1038);
		Subcatid = choiceW.getId();
		amountIds.add(Subcatid);

		choiceX = (TextView) findViewById(R.id.yielding);
		choiceX.setId(1039);
		Subcatid = choiceX.getId();
		amountIds.add(Subcatid);

		choiceY = (TextView) findViewById(R.id.reacting);
		choiceY.setId(1040);
		Subcatid = choiceY.getId();
		amountIds.add(Subcatid);

		choiceZ = (TextView) findViewById(R.id.Timing);
		choiceZ.setId(1041);
		Subcatid = choiceZ.getId();
		aggressiveIds.add(Subcatid);

		aggressiveView = (TextView) findViewById(R.id.aggressivee);
		aggressiveView.setId(1042);
		Subcatid = aggressiveView.getId();
		aggressiveIds.add(Subcatid);

		choiceAb = (TextView) findViewById(R.id.knowingtomove);
		choiceAb.setId(1048);
		Subcatid = choiceAb.getId();
		knowingIds.add(Subcatid);

		choiceAc = (TextView) findViewById(R.id.knowingtostop);
		choiceAc.setId(1049);
		Subcatid = choiceAc.getId();
		knowingIds.add(Subcatid);

		choiceAd = (TextView) findViewById(R.id.knowingtocomplete);
		choiceAd.setId(1050);
		Subcatid = choiceAd.getId();
		knowingIds.add(Subcatid);

		// Category 102 has no subcategory views. It maps to a one-element list holding 0 rather
		// than to an empty list or no entry, so a lookup for 102 always returns a non-null list
		// with one element.
		noneIds.add(0);
		// This literal 121 must stay equal to the id given to choiceAg above. Category 121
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
		// Positions in failIds are 101, 102, 121, 103, because choiceAg is added third. So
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





















































	class AddStudentProgress extends AsyncTask<String, String, Void> {
		protected void onPreExecute() {
			progressMsgId = "";
		}

		protected Void doInBackground(String... params) {
			try {

				HttpClient client = new DefaultHttpClient();

				for (int i = 0; i <selectedIds.size(); i++) {

				}
				for (int i :selectedIds){
					// These checks test the whole selection, not the current id i. So when 102 or
					// 121 is selected, their entries are added once for every selected id; the
					// HashSet copies below collapse the repeats.
					if (selectedIds.contains(102)) {
						midIds.add(102);
						leafIds.add(0);
					}
					if (selectedIds.contains(121)) {
						midIds.add(121);
						leafIds.add(121);}
					// An id counts as an option when some category's list contains it. If it sits
					// in several categories, every matching category and its headings are
					// recorded.
					for (Map.Entry m:categoryToSubcatMap.entrySet()){
						if (((ArrayList) m.getValue()).contains(i)) {
							childIdsText+=i;

							leafIds.add(i);

							cacheKey += m.getKey();
							midIds.add(((Integer) m.getKey()));

							for (Map.Entry m1 : categoryChildren.entrySet()) {
								if (((ArrayList) m1.getValue()).contains(m.getKey())) {
									prefixText += m1.getKey();
									removedIds.add((Integer) m1.getKey());
								}
							}
						}
					}

					// One line per selected id, built as "headings-category-option". The three
					// builders are reset just below so the next id starts from empty.
					filterText += prefixText + "-" + cacheKey + "-"+childIdsText+"\n";
					prefixText = "";
					cacheKey = "";
					childIdsText="";
				}
				nameValuePairs = new ArrayList<NameValuePair>();


				// The HashSet copies drop repeated ids, so the contains checks below see each id
				// once. The order of these copies is not used, because output order follows
				// headIds and the map lists.
				HashSet<Integer> headingSet = new HashSet<Integer>(removedIds);
				ArrayList<Integer> headIdstoString = new ArrayList<Integer>(headingSet);
				HashSet<Integer> midSet = new HashSet<Integer>(midIds);  //Removing duplicates using Hashset
				ArrayList<Integer> midIdsToString = new ArrayList<Integer>(midSet);
				HashSet<Integer> leafSet = new HashSet<Integer>(leafIds);
				ArrayList<Integer> leafIdsToString = new ArrayList<Integer>(leafSet);


				// One "head-categories-options" line per heading
				for(int i = 0; i <headIds.size(); i++) {
					if (headIdstoString.contains(headIds.get(i))) {
						for (int j=i+1; j <headIds.size(); j++){
							if(headIdstoString.contains(headIds.get(j))){

							}
						}
						tokenText+=String.valueOf(headIds.get(i));
						// Assumes every heading in headIds has an entry in categoryChildren.
						// Likewise, every child category needs an entry in categoryToSubcatMap, or
						// get() returns null and the loop throws.
						for (int j =0; j<categoryChildren.get(headIds.get(i)).size(); j++) {
							if (midIdsToString.contains(categoryChildren.get(headIds.get(i)).get(j))) {
								String checkLabel = "";
								// A category is followed by "|" only if a later category of the
								// same heading is also selected. The last selected category gets
								// no separator.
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
							for (int k = 0; k < categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).size(); k++) {
								if (leafIdsToString.contains(categoryToSubcatMap.get(categoryChildren.get(headIds.get(i)).get(j)).get(k))) {
									// Options within one category are joined by ",", and the last
									// one ends with "|". For example, selected options 5 and 7 of
									// one category, then 9 of the next, give "5,7|9|", which is
									// trimmed to "5,7|9".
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
						// Drops the trailing "|" or "," left after the last option. If no option
						// of this heading was selected, subIdsText is empty and substring(0, -1)
						// throws, which aborts the whole post.
						subIdsText = subIdsText.substring(0, subIdsText.length()-1);
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						catIdsText = "";
						subIdsText = "";
						tokenText = "";

					}
					else {
						tokenText+=String.valueOf(headIds.get(i));
						catIdsText+= " ";
						subIdsText+=" ";
						labelText += tokenText+"-"+catIdsText+"-"+subIdsText+"\n";
						tokenText = "";
						catIdsText = "";
						subIdsText = "";
					}

				}


				Log.e("","resultvalues1 values:::::"+labelText);


				notesValue = additionEditText.getText().toString();
				// labelText ends with "\n", and split drops the trailing empty entry, so there is
				// one element per heading. For example, "3-12-5,7\n4- - \n" splits into two lines.
				String[] splitString = labelText.split("\n");
			nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
				nameValuePairs.add(new BasicNameValuePair("userid", userid));
				nameValuePairs.add(new BasicNameValuePair("notes", notesValue));
				subcatIdText = String.valueOf(subcatids);
				catIdText= String.valueOf(catids);
				int k =0;
				// Index i here matches the heading order in headIds. subcatid and catid are
				// repeated on every pass, so they are posted once per heading.
				for (int i = 0 ;i<splitString.length;i++){
					// Relies on no id text containing "-". An element that split into fewer than
					// three parts would throw an index error here.
					String arrResult[] = splitString[i].split("-");
					nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
					nameValuePairs.add(new BasicNameValuePair("catid",catIdText));
					nameValuePairs.add(new BasicNameValuePair("headarray["+ i +"]",arrResult[k]));
					nameValuePairs.add(new BasicNameValuePair("catarray["+ i +"]",arrResult[k+1]));
					nameValuePairs.add(new BasicNameValuePair("optarray["+ i +"]",arrResult[k+2]));


				}
				Log.e("","name value pairs::;"+nameValuePairs);
				httppost = new HttpPost(params[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


				HttpResponse response = client.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				e.printStackTrace();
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

				result1 = sb.toString();

				Log.e("", "result response:" + result1);

				// Hands the body to the UI thread through onProgressUpdate, where it is parsed
				// before onPostExecute runs.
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
			// A HashMap is Serializable, so studentMap can travel as an Intent extra.
			studentscreen.putExtra("map", studentMap);
			studentscreen.putExtra("groupid", groupId);
			startActivity(studentscreen);
		}

		public void onProgressUpdate(String... result) {
			parseprogressjson(result[0]);
		}
	}
	private class LongOperation extends
			AsyncTask<String, String, String> {
		protected String doInBackground(String... params) {

			try {
				// Starts a new list, replacing the pairs built by AddStudentProgress, because both
				// tasks share this field.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("id", "0"));
				nameValuePairs.add(new BasicNameValuePair("stuid", stuid));

				// Uses the text ids set during AddStudentProgress. Before that runs they are null.
				nameValuePairs.add(new BasicNameValuePair("subcatid", subcatIdText));
				nameValuePairs.add(new BasicNameValuePair("catid", catIdText));
				nameValuePairs.add(new BasicNameValuePair("notesvalue",
						remarks));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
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
				mainactivity2();
			} else if (thingsMsgId.equals("1")) {
				mainactivity();
			}
		}

		public void onProgressUpdate(String... result) {
			parsejson(result[0]);
		}
	}
}
