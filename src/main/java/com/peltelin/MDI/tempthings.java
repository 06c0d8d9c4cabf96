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
	String lastSort = "";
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
	Button nextButton;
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
	
}
