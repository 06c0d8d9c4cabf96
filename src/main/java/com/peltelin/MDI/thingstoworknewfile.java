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
    Button nextButton;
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
    ArrayList<String> stringList01 = new ArrayList<>();
    ArrayList<String> stringList02 = new ArrayList<>();
    ArrayList<String> stringList03 = new ArrayList<>();
    ArrayList<String> stringList04 = new ArrayList<>();
    ArrayList<Integer> intList01 = new ArrayList<>();
    ArrayList<String> stringList05 = new ArrayList<>();
    ArrayList<Integer> intList02 = new ArrayList<>();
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
    HashMap<Integer, ArrayList<Integer>> categoryToItems = new HashMap<>();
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

}
