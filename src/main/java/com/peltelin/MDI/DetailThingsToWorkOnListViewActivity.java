/*
 * Shows one student's "things to work on" report for a chosen category and subcategory as a list
 * split into sections. onCreate reads the ids and student details from the launching Intent, shows
 * a progress dialog and starts LongOperation. LongOperation posts those ids to the thingslist
 * endpoint off the UI thread and keeps the raw reply in the result field. onProgressUpdate passes
 * the reply to parsejson, which turns numeric heading, description and option codes into text
 * lines grouped in sectionsMap under keys 0–5. onPostExecute then closes the dialog and attaches a
 * SectionAdapter that reads sectionsMap and listDataHeader, so both must be filled before it runs.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applidium.headerlistview.HeaderListView;
import com.applidium.headerlistview.SectionAdapter;
import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every parsing list, map and string below is an instance field that parsejson only appends to and
 * never clears, so an instance supports a single load; a second parse would add duplicate rows to
 * the sections already built.
 */
public class DetailThingsToWorkOnListViewActivity extends ActivityHelper {

	private Button back, submit;
	TextView rowSubcategoryView;
	/**
	 * result holds the whole reply text written by doInBackground; parsejson reads this field
	 * rather than its own argument.
	 */
	private String result, url;
	private EditText edit_Note;
	private String note;

	private ArrayList<NameValuePair> nameValuePairs = null;
	private Configuration config;
	private Context context;

	private TextView name;
	private TextView norecords;
	private TextView groupname_txtview;
	private TextView classname_txtview;
	private TextView studentcode_txtview;
	private TextView maincat_txtview;
	private TextView subcat_txtview;
	private HttpPost httppost;
	private InputStream is;
	private int catids, subcatids;
	private String catname;

	private String studentid;
	private String userid;

	private String groupname = "";
	private String classname = "";
	private String studentname = "";
	private String studentcode = "";
	private String category = "";
	private String subcategory = "";
	private String subcatid = "";
	private String type;
	private String studentcode1 = "";
	private ArrayList<String> checkboxlist = new ArrayList<>();
	private ProgressDialog progressDialog;
	private String id = "";

	private Parent parent;
	private Child child;
	private String stuid;
	private String parentid;

	String classId = "";
	String location = "";
	String classDate = "";
	String groupId = "";

	String categoryId;
	String listType = "";
	String enterStudentCode;
	String studentGroupName;
	String transactionId;
	HashMap<String, List<String>> serializedSectionMap;
	/**
	 * Section keys (0–5) taken from sectionsMap; both parsejson and onPostExecute append the same
	 * keys, so each appears twice until onPostExecute removes the duplicates with a HashSet.
	 */
	private List<Integer> listDataHeader = new ArrayList<Integer>();
	private List<String> valueslistDataHeader = new ArrayList<String>();
	/**
	 * Gets one key per added row, so it can repeat a key; the adapter shown here does not read it.
	 */
	private List<Integer> listDataHeaderId = new ArrayList<Integer>();
	private List<Parent> subthingslist = new ArrayList<Parent>();
	private List<String> subsubthingslist = new ArrayList<String>();
	private ArrayList<Object> childItems = new ArrayList<Object>();
	private HashMap mMap = null;
	private SubCategoriesListViewActivity.CategoriesListAdapter listAdapter;
	private int sectiontemp;

	/**
	 * Back key calls quitapp() from ActivityHelper and does not call super, so the default finish
	 * does not happen here.
	 */
	@Override
	public void onBackPressed() {

		quitapp();

	}

	/**
	 * Accumulates one line per description code in the form "Category-Description:opt,opt,\n",
	 * later split back into section rows.
	 */
	String finalResultText = "";
	String emptyMarker = "";
	private ListView listView;
	String pendingJsonText = "";
	String notesText = "";
	/**
	 * Option texts for the current description, each followed by a comma; reset after each line is
	 * appended to finalResultText.
	 */
	String currentSubItemsText = "";
	String currentDescription = "";
	String currentOptionText = "";
	String pendingOptionText = "";
	String pendingHeaderText = "";
	String currentCategory = "";
	String tempText = "";
	String tempTextTwo = "";
	String pendingNameText = "";
	String pendingValueText = "";
	String messageId = "";
	/**
	 * Section keys in adapter order, rebuilt by numberOfRows and then read by getRowView.
	 */
	ArrayList<Integer> sectionIds = new ArrayList<Integer>();
	/**
	 * Parallel lists filled per data element from thingshead, thingscat and thingsoptions, so
	 * index i in each refers to the same element.
	 */
	ArrayList<String> headingNames = new ArrayList<String>();
	ArrayList<String> categoryNames = new ArrayList<String>();
	ArrayList<String> optionNames = new ArrayList<String>();
	ArrayList<String> sectionTitles = new ArrayList<String>();
	ArrayList<String> messageList = new ArrayList<String>();

	ArrayList<String> fieldListF = new ArrayList<String>();
	ArrayList<String> fieldListG = new ArrayList<String>();
	/**
	 * Category codes and their option strings after splitting on "|", kept index-aligned so
	 * optionPieces.get(j) belongs to headingPieces.get(j).
	 */
	ArrayList<String> headingPieces = new ArrayList<String>();
	ArrayList<String> optionPieces = new ArrayList<String>();
	/**
	 * Description code mapped to a one-element list holding its comma-separated option codes; a
	 * repeated code keeps only the last one put.
	 */
	HashMap<String, ArrayList<String>> subItemsByHeading = new HashMap<String, ArrayList<String>>();
	/**
	 * Section key to display rows: 0 Observation, 1 Steering Control, 2 Speed And Brake Control, 3
	 * Directions and Space Control, 4 Timing, 5 Notes.
	 */
	HashMap<Integer, ArrayList<String>> sectionsMap = new HashMap<Integer, ArrayList<String>>();
	/**
	 * Heading code (thingshead) mapped to a one-element list holding its thingscat string; two
	 * data elements with the same heading keep only the later one.
	 */
	HashMap<String, ArrayList<String>> headingsMap = new HashMap<String, ArrayList<String>>();
	ArrayList<String> tempValues = new ArrayList<String>();
	ArrayList<Integer> optionCodes = new ArrayList<Integer>();
	ArrayList<String> optionNamesList = new ArrayList<String>();
	ArrayList<Integer> optionIds = new ArrayList<Integer>();
	/**
	 * Lines of finalResultText, then each line's text before and after its first hyphen, kept at
	 * matching indexes.
	 */
	ArrayList<String> resultLines = new ArrayList<String>();
	ArrayList<String> resultKeys = new ArrayList<String>();
	ArrayList<String> resultValues = new ArrayList<String>();
	/**
	 * Rows for sections 0–4 in the order their lines were produced.
	 */
	ArrayList<String> observationItems = new ArrayList<String>();
	ArrayList<String> steeringItems = new ArrayList<String>();
	ArrayList<String> speedBrakeItems = new ArrayList<String>();
	ArrayList<String> directionSpaceItems = new ArrayList<String>();
	ArrayList<String> timingItems = new ArrayList<String>();
	ArrayList<String> extraItems = new ArrayList<String>();
	ArrayList<String> extraItemsTwo = new ArrayList<String>();
	ArrayList<String> extraItemsThree = new ArrayList<String>();
	/**
	 * Reused for both heading codes and description codes while parsing.
	 */
	Integer currentCode;
	Integer currentOptionCode;
	List<String> headerListA = new ArrayList<String>();
	List<String> headerListB = new ArrayList<String>();
	List<String> headerListC = new ArrayList<String>();
	List<String> headerListD = new ArrayList<String>();
	private String[] arr__CName;
	private String[] arr__CIds;
	private String[] arr__PIds;
	private String[] arr__OptionType;
	String currentItem;
	String lastText = "";
	private String[] selectedprogress;

	// Builds the section map from the "Thingstowork" response held in result
	private void parsejson(String result1) {
		// Only JSONException is caught; a non-numeric code or a short split array throws an
		// unchecked exception that leaves this method.
		try {

			// An empty result, as published after a failed request, throws here and takes the
			// no-records path below.
			JSONObject json_data = new JSONObject(result);

			JSONObject json_data1 = json_data.getJSONObject("Thingstowork");

			// msgid "2" carries only a message, shown alone in the Notes section; "1" carries data
			// plus notes; any other value adds no sections.
			messageId = json_data1.getString("msgid");
			if (messageId.equals("2")) {
				notesText = json_data1.getString("message").toString();
				finalResultText = "";
				messageList.add(notesText);
				sectionsMap.put(5, messageList);
				listDataHeaderId.add(5);

			} else if (messageId.equals("1")) {
				// Each element of data is read for three strings: thingshead (a category code
				// 1–5), thingscat (description codes joined by "|") and thingsoptions (option
				// groups joined by "|").
				JSONArray jObject = json_data1.getJSONArray("data");
				notesText = json_data1.getString("notes").toString();

				for (int i = 0; i < jObject.length(); i++) {

					headingNames.add(jObject.getJSONObject(i).getString(
							"thingshead"));
					categoryNames.add(jObject.getJSONObject(i).getString(
							"thingscat"));
					optionNames.add(jObject.getJSONObject(i).getString(
							"thingsoptions"));

				}
				// Collects the numeric description codes from every thingscat; a single space
				// stands for "no code" and is recorded as 11111.
				List<List<String>> list = new ArrayList<List<String>>();
				list.add(categoryNames);

				for (List sublist : list) {
					for (Iterator iterator = sublist.iterator(); iterator
							.hasNext();) {
						String items = (String) iterator.next();
						// Every piece must be an integer or exactly one space, otherwise
						// Integer.parseInt throws NumberFormatException.
						String[] itemsArray = items.split("\\|");
						for (String item : itemsArray) {
							if (item.equals(" ")) {
								optionCodes.add(11111);

							} else {
								optionNamesList.add(item);
								optionIds.add(Integer.parseInt(item));
							}

						}
					}

				}

				// Flattens description codes and their option strings into headingPieces and
				// optionPieces, e.g. thingscat "101|102" with thingsoptions "1002,1003|1004" gives
				// pieces [101, 102] and ["1002,1003", "1004"].
				for (int i1 = 0; i1 < categoryNames.size(); i1++) {

					// The thingsoptions string must split into at least as many pieces as
					// thingscat, or the lists lose alignment and optionPieces.get(j) below can go
					// out of range.
					if (categoryNames.get(i1).contains("|")) {
						String type = categoryNames.get(i1);
						String[] separated1 = type.split("\\|");
						String type2 = optionNames.get(i1);
						String[] separated2 = type2.split("\\|");

						for (String category : separated1) {
							headingPieces.add(category);

						}

						for (String category : separated2) {
							optionPieces.add(category);

						}
					} else {

						headingPieces.add(categoryNames.get(i1));
						optionPieces.add(optionNames.get(i1));
					}

				}

				// A single-space option piece adds no entry, so that description code never
				// produces a line.
				for (int j = 0; j < headingPieces.size(); j++) {
					String x = optionPieces.get(j);

					// A fresh list each time so every map entry owns its own one-element list
					// instead of sharing one.
					tempValues = new ArrayList<String>();
					if (x.equals(" ")) {

					} else {
						tempValues.add(x);
						subItemsByHeading.put(headingPieces.get(j), tempValues);
					}

				}
				// Maps each heading to its raw thingscat string; a blank thingscat leaves that
				// heading out of the report.
				for (int j = 0; j < headingNames.size(); j++) {
					String x = categoryNames.get(j);

					optionNamesList = new ArrayList<String>();
					if (x.equals(" ")) {

					} else {
						optionNamesList.add(x);
						headingsMap.put(headingNames.get(j), optionNamesList);
					}

				}
				Log.e("", "hash111-----" + headingsMap);

				// HashMap order decides the order of lines in finalResultText, so rows within a
				// section follow that order rather than the order in data.
				for (Map.Entry<String, ArrayList<String>> item : headingsMap
						.entrySet()) {
					currentCode = Integer.parseInt(item.getKey());
					Log.e("", "ite value----" + currentCode);
					// Codes 1–5 name the five driving categories; any other code leaves
					// currentCategory as it was for the previous heading, or "" for the first.
					switch (currentCode) {
					case 1:
						currentCategory = "Observation";
						Log.e("", "itevalues2 value----" + currentCategory);
						break;
					case 2:
						currentCategory = "Steering  Control";
						Log.e("", "itevalues2 value----" + currentCategory);
						break;
					case 3:
						currentCategory = "Speed  And  Brake  Control";
						Log.e("", "itevalues2 value----" + currentCategory);
						break;
					case 4:
						currentCategory = "Directions  and  Space  Control";
						Log.e("", "itevalues2 value----" + currentCategory);
						break;
					case 5:
						currentCategory = "Timing";
						Log.e("", "itevalues2 value----" + currentCategory);
						break;

					}

					for (int k = 0; k < item.getValue().size(); k++) {
						currentItem = item.getValue().get(k);

						// A heading with several description codes joined by "|" is matched one
						// code at a time; a single code is handled in the else branch.
						if (currentItem.contains("|")) {
							String[] parts = currentItem.split("\\|");

							for (String part : parts) {
								for (Map.Entry<String, ArrayList<String>> itemTwo : subItemsByHeading
										.entrySet()) {
									// contains is a substring test, so a part matches every key
									// that includes it; with codes of equal length, such as
									// three-digit ones, this amounts to equality.
									if (itemTwo.getKey().contains(part)) {

										for (int y = 0; y < itemTwo.getValue()
												.size(); y++) {

											currentCode = Integer.parseInt(itemTwo
													.getKey());

											// Description lookup for codes 101–124, with 11111
											// meaning blank; a code not listed keeps the text from
											// the previous match. This table is a separate copy
											// from the one in the single-code branch, so editing
											// one leaves the other unchanged.
											switch (currentCode) {

											case 11111:

												currentDescription = "";
												break;

											case 101:

												currentDescription = "Fails  to  check";
												break;
											case 102:

												currentDescription = "Driver  Distracted";
												break;
											case 103:

												currentDescription = "Poor";
												break;
											case 104:

												currentDescription = "Non\u2013Controlled";
												break;
											case 105:

												currentDescription = "Non\u2013Smooth";
												break;
											case 106:

												currentDescription = "Work  On";
												break;
											case 107:

												currentDescription = "Over  turning  on";
												break;
											case 108:

												currentDescription = "Non\u2013smooth";
												break;
											case 109:

												currentDescription = "Brakes";
												break;
											case 110:

												currentDescription = "Speed";
												break;
											case 111:

												currentDescription = "Poor";
												break;
											case 112:

												currentDescription = "Fails  To";
												break;
											case 113:

												currentDescription = "When Turning,Turns";
												break;
											case 114:

												currentDescription = "Stops,Beyond";
												break;
											case 115:

												currentDescription = "Poor  Lane  Tracking";
												break;
											case 116:

												currentDescription = "Drives  on  right  side  of  lane";
												break;
											case 117:

												currentDescription = "Signals";
												break;
											case 118:

												currentDescription = "Brakes";
												break;
											case 119:

												currentDescription = "Poor";
												break;
											case 120:

												currentDescription = "Too";
												break;
											case 121:

												currentDescription = "Needs  to  look  both  ways more  when  going  through  Intersections";
												break;
											case 122:

												currentDescription = "Following  Distance";
												break;
											case 123:

												currentDescription = "Entering   Left  Turn  Lane";
												break;
											case 124:

												currentDescription = "Understanding  controlled  Intersections";
												break;

											}

											// Splits the option group on commas, e.g. "1002,1003"
											// gives codes 1002 and 1003, each turned into text
											// below.
											String[] parts1 = itemTwo
													.getValue().get(y)
													.split("\\,");
											for (String part1 : parts1) {
												currentOptionCode = Integer.parseInt(part1);

												// Codes 0, 121 and 11111 give empty text; a code not
												// listed keeps the previous option text. A separate
												// copy from the single-code branch, so labels can
												// differ between the two.
												switch (currentOptionCode) {

												case 11111:

													currentOptionText = "";
													break;

												case 0:

													currentOptionText = "";
													break;

												case 121:

													currentOptionText = "";
													break;

												case 1001:

													currentOptionText = "Left&Right";
													break;
												case 1002:

													currentOptionText = "Mirrors";
													break;
												case 1003:

													currentOptionText = "Blind  Spots";
													break;
												case 1004:

													currentOptionText = "Traffic  Checks";
													break;

												case 1005:

													currentOptionText = "Awareness";
													break;
												case 1006:

													currentOptionText = "Steering";
													break;

												case 1007:

													currentOptionText = "Shuffle  Steering";
													break;
												case 1008:

													currentOptionText = "Hand  Over  Hand  Steering";
													break;
												case 1009:

													currentOptionText = "Right  Turns";
													break;

												case 1010:

													currentOptionText = "Merge";
													break;
												case 1011:

													currentOptionText = "Exit";
													break;
												case 1012:

													currentOptionText = "or  Lane  Change";
													break;

												case 1013:

													currentOptionText = "Hard";
													break;
												case 1014:

													currentOptionText = "Soft";
													break;

												case 1015:

													currentOptionText = "Rides";
													break;

												case 1016:

													currentOptionText = "Pumps";
													break;

												case 1017:

													currentOptionText = "Early";
													break;
												case 1018:

													currentOptionText = "Late";
													break;
												case 1019:

													currentOptionText = "Fast";
													break;

												case 1020:

													currentOptionText = "Slow";
													break;

												case 1021:

													currentOptionText = "Acceleration";

													break;
												case 1022:

													currentOptionText = "Pacing";
													break;

												case 1023:

													currentOptionText = "Cancel  Signal";
													break;

												case 1024:

													currentOptionText = "use  Signal  Properly";
													break;
												case 1025:

													currentOptionText = "Wide";
													break;
												case 1026:

													currentOptionText = "Short";
													break;

												case 1027:

													currentOptionText = "Incorrect  Lane";
													break;
												case 1028:

													currentOptionText = "Stop  Lines";
													break;

												case 1029:

													currentOptionText = "Crosswalks";
													break;
												case 1030:

													currentOptionText = "Sidewalks";
													break;
												case 1031:

													currentOptionText = "Drifts  to  the  right";
													break;

												case 1032:

													currentOptionText = "Drifts  to  the  left";
													break;
												case 1033:

													currentOptionText = "needs  to  work  on  staying  over  on  left  side  of  lane";
													break;

												case 1034:

													currentOptionText = "early";
													break;

												case 1035:

													currentOptionText = "late";
													break;

												case 1036:

													currentOptionText = "early";
													break;
												case 1037:

													currentOptionText = "late";
													break;
												case 1038:

													currentOptionText = "timing";
													break;

												case 1039:

													currentOptionText = "yielding";
													break;
												case 1040:

													currentOptionText = "reacting";
													break;

												case 1041:

													currentOptionText = "timing";
													break;
												case 1042:

													currentOptionText = "agressive";
													break;
												case 1043:

													currentOptionText = "to  close";
													break;

												case 1044:

													currentOptionText = "not  consistent";
													break;
												case 1045:

													currentOptionText = "to  early";
													break;

												case 1046:

													currentOptionText = "to  late";
													break;

												case 1047:

													currentOptionText = "slowing  down  to  much  before  entering";
													break;
												case 1048:

													currentOptionText = "knowing  when  to  move  up  over  stop  lines";
													break;

												case 1049:

													currentOptionText = "knowing  when  to  stop  before  stop   lines";
													break;

												case 1050:

													currentOptionText = "knowing  when  to  complete  left  turn  when  traffic  clears";
													break;

												}
												// Empty texts still add a comma, e.g. code 0 yields
												// ",".
												currentSubItemsText += currentOptionText
														+ ",";
											}
											// Example: heading 1, code 101, options 1002,1003
											// gives "Observation-Fails  to  check:Mirrors,Blind
											// Spots,".
											finalResultText += currentCategory
													+ "-" + currentDescription
													+ ":" + currentSubItemsText
													+ "\n";
											currentSubItemsText = "";
										}

									}
								}
							}
						} else {
							// Same lookup as above for a heading that has a single description
							// code.
							for (Map.Entry<String, ArrayList<String>> itemTwo : subItemsByHeading
									.entrySet()) {

								if (itemTwo.getKey().contains(currentItem)) {

									for (int y = 0; y < itemTwo.getValue()
											.size(); y++) {

										currentCode = Integer.parseInt(itemTwo.getKey());

										switch (currentCode) {

										case 11111:

											currentDescription = "";
											break;

										case 101:

											currentDescription = "Fails  to  check";
											break;
										case 102:

											currentDescription = "Driver  Distracted";
											break;
										case 103:

											currentDescription = "Poor";
											break;
										case 104:

											currentDescription = "Non\u2013Controlled";
											break;
										case 105:

											currentDescription = "Non\u2013Smooth";
											break;
										case 106:

											currentDescription = "Work  On";
											break;
										case 107:

											currentDescription = "Over  turning  on";
											break;
										case 108:

											currentDescription = "Non\u2013smooth";
											break;
										case 109:

											currentDescription = "Brakes";
											break;
										case 110:

											currentDescription = "Speed";
											break;
										case 111:

											currentDescription = "Poor";
											break;
										case 112:

											currentDescription = "Fails  To";
											break;
										case 113:

											currentDescription = "When Turning,Turns";
											break;
										case 114:

											currentDescription = "Stops,Beyond";
											break;
										case 115:

											currentDescription = "Poor  Lane  Tracking";
											break;
										case 116:

											currentDescription = "Drivers  on  right  side  of  lane";
											break;
										case 117:

											currentDescription = "Signals";
											break;
										case 118:

											currentDescription = "Brakes";
											break;
										case 119:

											currentDescription = "Poor";
											break;
										case 120:

											currentDescription = "Too";
											break;
										case 121:

											currentDescription = "Needs  to  look  both  ways more  when  going  through  Intersections";
											break;
										case 122:

											currentDescription = "Following  Distance";
											break;
										case 123:

											currentDescription = "Entering   Left  Turn  Lane";
											break;
										case 124:

											currentDescription = "Understanding  controlled  Intersections";
											break;

										}

										// Every comma-separated piece must be an integer or
										// Integer.parseInt throws.
										String[] parts = itemTwo.getValue()
												.get(y).split("\\,");

										for (String part : parts) {
											currentOptionCode = Integer.parseInt(part);

											switch (currentOptionCode) {
											case 11111:

												currentOptionText = "";
												break;

											case 0:
												currentOptionText = "";
												break;
											case 121:
												currentOptionText = "";
												break;
											case 1001:

												currentOptionText = "Left&Right";
												break;
											case 1002:

												currentOptionText = "Mirrors";
												break;
											case 1003:

												currentOptionText = "Blind  Spots";
												break;
											case 1004:

												currentOptionText = "Traffic  Checks";
												break;

											case 1005:

												currentOptionText = "Awareness";
												break;
											case 1006:

												currentOptionText = "Steering";
												break;

											case 1007:

												currentOptionText = "Shuffle  Steering";
												break;
											case 1008:

												currentOptionText = "Hand  Over  Hand  Steering";
												break;
											case 1009:

												currentOptionText = "Right  Turns";
												break;

											case 1010:

												currentOptionText = "Merge";
												break;
											case 1011:

												currentOptionText = "Exit";
												break;
											case 1012:

												currentOptionText = "Lane  Change";
												break;

											case 1013:

												currentOptionText = "Hard";
												break;
											case 1014:

												currentOptionText = "Soft";
												break;

											case 1015:

												currentOptionText = "Rides";
												break;

											case 1016:

												currentOptionText = "Pumps";
												break;

											case 1017:

												currentOptionText = "Early";
												break;
											case 1018:

												currentOptionText = "Late";
												break;
											case 1019:

												currentOptionText = "Fast";
												break;

											case 1020:

												currentOptionText = "Slow";
												break;

											case 1021:

												currentOptionText = "Acceleration";

												break;
											case 1022:

												currentOptionText = "Pacing";
												break;

											case 1023:

												currentOptionText = "Cancel  Signal";
												break;

											case 1024:

												currentOptionText = "use  Signal  Properly";
												break;
											case 1025:

												currentOptionText = "Wide";
												break;
											case 1026:

												currentOptionText = "Short";
												break;

											case 1027:

												currentOptionText = "Incorrect  Lane";
												break;
											case 1028:

												currentOptionText = "Stop  Lines";
												break;

											case 1029:

												currentOptionText = "Crosswalks";
												break;
											case 1030:

												currentOptionText = "Sidewalks";
												break;
											case 1031:

												currentOptionText = "Drifts  to  the  right";
												break;

											case 1032:

												currentOptionText = "Drifts  to  the  left";
												break;
											case 1033:

												currentOptionText = "needs  to  work  on  staying  over  on  left  side  of  lane";
												break;

											case 1034:

												currentOptionText = "early";
												break;

											case 1035:

												currentOptionText = "late";
												break;

											case 1036:

												currentOptionText = "early";
												break;
											case 1037:

												currentOptionText = "late";
												break;
											case 1038:

												currentOptionText = "timing";
												break;

											case 1039:

												currentOptionText = "yielding";
												break;
											case 1040:

												currentOptionText = "reacting";
												break;

											case 1041:

												currentOptionText = "timing";
												break;
											case 1042:

												currentOptionText = "agressive";
												break;
											case 1043:

												currentOptionText = "to  close";
												break;

											case 1044:

												currentOptionText = "not  consistent";
												break;
											case 1045:

												currentOptionText = "to  early";
												break;

											case 1046:

												currentOptionText = "to  late";
												break;

											case 1047:

												currentOptionText = "slowing  down  to  much  before  entering";
												break;
											case 1048:

												currentOptionText = "knowing  when  to  move  up  over  stop  lines";
												break;

											case 1049:

												currentOptionText = "knowing  when  to  stop  before  stop   lines";
												break;

											case 1050:

												currentOptionText = "knowing  when  to  complete  left  turn  when  traffic  clears";
												break;

											}

											currentSubItemsText += currentOptionText
													+ ",";
										}
										// Same line format as the piped branch, one line per
										// option group.
										finalResultText += currentCategory
												+ "-" + currentDescription + ":"
												+ currentSubItemsText + "\n";
										currentSubItemsText = "";

									}

								}

							}

						}

					}

				}
				Log.e("", "finalresult::::::" + finalResultText);
				// With no lines at all, no section is added, and notes from a msgid "1" reply are
				// not shown either because they are only added in the branch below.
				if (finalResultText.equals("")) {

					Log.e("", "final result null so");
				}

				else {

					if (notesText.equals("")) {
						// Both branches turn each line into a key and a value; this one has no
						// notes to add.
						String[] parts = finalResultText.split("\\n");

						for (String part : parts) {
							resultLines.add(part);

						}
						for (int a = 0; a < resultLines.size(); a++) {
							String part1 = resultLines.get(a);

							String[] parts1 = part1.split("\\-");
							resultKeys.add(parts1[0]);
							resultValues.add(parts1[1]);

						}
						for (int z = 0; z < resultKeys.size(); z++) {
							if (resultKeys.get(z).equals("Observation")) {
								tempText = resultValues.get(z);
								// Drops the trailing comma, e.g. "Fails  to  check:Mirrors,Blind
								// Spots," becomes "Fails  to  check:Mirrors,Blind  Spots";
								// "Poor:," becomes "Poor:".
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								observationItems.add(tempTextTwo);

								// Any category name outside the five tested is skipped and
								// produces no row.
								listDataHeaderId.add(0);
								sectionsMap.put(0, observationItems);
							} else if (resultKeys.get(z).equals(
									"Steering  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								steeringItems.add(tempTextTwo);
								sectionsMap.put(1, steeringItems);
								listDataHeaderId.add(1);
							} else if (resultKeys.get(z).equals(
									"Speed  And  Brake  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								speedBrakeItems.add(tempTextTwo);
								sectionsMap.put(2, speedBrakeItems);
								listDataHeaderId.add(2);
							} else if (resultKeys.get(z).equals(
									"Directions  and  Space  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								directionSpaceItems.add(tempTextTwo);
								sectionsMap.put(3, directionSpaceItems);
								listDataHeaderId.add(3);
							} else if (resultKeys.get(z).equals("Timing")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								timingItems.add(tempTextTwo);
								sectionsMap.put(4, timingItems);
								listDataHeaderId.add(4);
							}

						}
						Log.e("", "final hash map::::;" + sectionsMap);

					} else {

						// Same as the branch above, plus a final "Notes" entry that becomes
						// section 5.
						String[] parts = finalResultText.split("\\n");

						for (String part : parts) {
							resultLines.add(part);

						}
						for (int a = 0; a < resultLines.size(); a++) {
							String part1 = resultLines.get(a);

							String[] parts1 = part1.split("\\-");
							resultKeys.add(parts1[0]);
							resultValues.add(parts1[1]);

							Log.e("", "finalarraylist1::::" + resultKeys);
							Log.e("", "finalarraylist2::::" + resultValues);

						}
						// Appended after the loop so Notes is always the last key processed.
						resultKeys.add("Notes");
						resultValues.add(notesText);

						for (int z = 0; z < resultKeys.size(); z++) {
							if (resultKeys.get(z).equals("Observation")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								observationItems.add(tempTextTwo);

								listDataHeaderId.add(0);
								sectionsMap.put(0, observationItems);
							} else if (resultKeys.get(z).equals(
									"Steering  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								steeringItems.add(tempTextTwo);
								listDataHeaderId.add(1);
								sectionsMap.put(1, steeringItems);
							} else if (resultKeys.get(z).equals(
									"Speed  And  Brake  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								speedBrakeItems.add(tempTextTwo);
								listDataHeaderId.add(2);
								sectionsMap.put(2, speedBrakeItems);

							} else if (resultKeys.get(z).equals(
									"Directions  and  Space  Control")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								directionSpaceItems.add(tempTextTwo);
								listDataHeaderId.add(3);
								sectionsMap.put(3, directionSpaceItems);
							} else if (resultKeys.get(z).equals("Timing")) {
								tempText = resultValues.get(z);
								tempTextTwo = tempText.substring(0,
										tempText.length() - 1);

								timingItems.add(tempTextTwo);
								listDataHeaderId.add(4);
								sectionsMap.put(4, timingItems);
							} else if (resultKeys.get(z).equals("Notes")) {
								// Notes text keeps its last character, unlike the category rows,
								// which lose a trailing comma.
								tempText = resultValues.get(z);

								messageList.add(tempText);
								listDataHeaderId.add(5);
								sectionsMap.put(5, messageList);
							}

						}
						Log.e("", "final hash map::::;" + sectionsMap);

					}

				}

			}

			// Records every section key once per call; onPostExecute appends the same keys again.
			for (Map.Entry<Integer, ArrayList<String>> entry : sectionsMap
					.entrySet()) {

				Integer tmp = entry.getKey();
				listDataHeader.add(tmp);
			}

		} catch (JSONException e) {
			// Shows the no-records text and a short toast; sections built before the exception
			// stay in sectionsMap.
			Log.e("log_tag", "Error while json parsing data " + e.toString());
			norecords.setVisibility(View.VISIBLE);
			Toast.makeText(getApplicationContext(), "No categories",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onCreate(Bundle saved) {
		super.onCreate(saved);
		// Reads config, context and the layout views before the extras, since subcat_txtview is
		// set from them.
		config = getResources().getConfiguration();
		setContentView(R.layout.thingstoworkonlist);

		context = this;
		Bundle extras = getIntent().getExtras();
		headerListView = (HeaderListView) findViewById(R.id.roadsidelist);

		edit_Note = (EditText) findViewById(R.id.note);
		submit = (Button) findViewById(R.id.submit);
		back = (Button) findViewById(R.id.back);
		name = (TextView) findViewById(R.id.name);
		norecords = (TextView) findViewById(R.id.norecords);
		groupname_txtview = (TextView) findViewById(R.id.group);
		classname_txtview = (TextView) findViewById(R.id.classname);
		studentcode_txtview = (TextView) findViewById(R.id.stucode);
		maincat_txtview = (TextView) findViewById(R.id.maincat);
		subcat_txtview = (TextView) findViewById(R.id.subcat);

		// Without extras every id stays at its default, so categoryId and subcatid become "0"
		// below.
		if (extras != null) {
			parentid = extras.getString("parentid");
			catname = extras.getString("catname");
			stuid = extras.getString("studentid");
			groupname = extras.getString("groupname");

			classname = extras.getString("classname");
			type = extras.getString("type");
			studentname = extras.getString("studentname");
			studentcode = extras.getString("studentcode");
			studentcode1 = extras.getString("studentcode1");
			subcategory = extras.getString("subcategory");
			// parentid and subcatid must be numeric strings; a missing or non-numeric value throws
			// NumberFormatException here.
			catids = Integer.parseInt(parentid);
			subcatids = Integer.parseInt(extras.getString("subcatid"));
			listType = extras.getString("ltype");
			userid = extras.getString("userid");

			classId = extras.getString("classid");
			location = extras.getString("location");
			classDate = extras.getString("classdate");
			groupId = extras.getString("groupid");
			sectiontemp = extras.getInt("sectiontemp");
			enterStudentCode=extras.getString("enterstudentcode");
			studentGroupName=extras.getString("studentgroupname");
			transactionId=extras.getString("transactionid");
			Log.e("", "entrstudentcode in detail this to bundle---"+enterStudentCode);
			Log.e("", "seletedgroupname in detail this to bundle---"+studentGroupName);
			Log.e("", "transactionid in detail this to bundle---"+transactionId);

			// Reads the "map" extra as a HashMap of lists, cast without checking its type.
			serializedSectionMap = (HashMap) getIntent().getSerializableExtra(
					"map");

			// subcategory is shown only when classname was supplied.
			if (classname != null) {
				subcat_txtview.setText(subcategory);
			}
		}
		// The ids are turned back into strings for the request form in doInBackground.
		categoryId = String.valueOf(catids);
		subcatid = String.valueOf(subcatids);

		// In search mode the submit button is hidden.
		if (type != null) {
			if (type.equals("search")) {
				submit.setVisibility(View.GONE);
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
		}

		// Returns to Samplecode1, passing the student, group, class and transaction values back as
		// extras with their same keys.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(DetailThingsToWorkOnListViewActivity.this,
						Samplecode1.class);
				i.putExtra("studentid", stuid);
				i.putExtra("studentname", studentname);
				i.putExtra("stucode", studentcode);
				i.putExtra("studentcode1", studentcode1);
				i.putExtra("type", type);
				i.putExtra("groupname", groupname);
				i.putExtra("classname", classname);
				i.putExtra("userid", userid);
				i.putExtra("ltype", listType);

				i.putExtra("sectiontemp", sectiontemp);
				i.putExtra("enterstudentcode",enterStudentCode);
				i.putExtra("studentgroupname",studentGroupName);
				i.putExtra("transactionid",transactionId);
				Log.e("", "entrstudentcode in detail thingss back---"+enterStudentCode);
				Log.e("", "seletedgroupname in detail thingss back---"+studentGroupName);
				Log.e("", "transactionid in detail thingss back---"+transactionId);

				startActivity(i);
			}
		});
		// Section titles in key order 0–5, the same order as the sectionsMap keys.
		sectionTitles.add("Observation");
		sectionTitles.add("Steering  Control");
		sectionTitles.add("Speed  And  Brake  Control");
		sectionTitles.add("Directions  and  Space  Control");
		sectionTitles.add("Timing");
		sectionTitles.add("Notes");

		// Utility.urlpath is the server base; the request goes to its thingslist endpoint.
		url = Utility.urlpath + "thingslist";

		// Shown before the task starts and dismissed by onPostExecute or onDestroy, whichever
		// comes first.
		progressDialog = ProgressDialog.show(
				DetailThingsToWorkOnListViewActivity.this, "", "Loading...");

		// The task runs once per onCreate; its progress update parses the reply and its completion
		// builds the list.
		LongOperation task = new LongOperation();
		task.execute();

		footerBlock();
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed with the window, so the task finishing later finds
		// it closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Filled in onCreate and given the adapter in onPostExecute.
	 */
	HeaderListView headerListView;
	SectionAdapter sectionAdapter;
	/**
	 * Runs the request on a background thread, then parses and shows the reply on the UI thread
	 * through onProgressUpdate and onPostExecute.
	 */
	private class LongOperation extends AsyncTask<String, String, String> {

		/**
		 * Returns null; the reply reaches the UI only through the result field and
		 * publishProgress.
		 */
		protected String doInBackground(String... urls) {
			try {

				// Form fields sent in the POST: id is fixed at "0", plus student id, subcategory
				// id and category id.
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("id", "0"));
				nameValuePairs.add(new BasicNameValuePair("stuid", stuid));
				nameValuePairs.add(new BasicNameValuePair("subcatid", subcatid));
				nameValuePairs.add(new BasicNameValuePair("catid", categoryId));

				// UrlEncodedFormEntity sends the pairs as a URL-encoded form body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// Read response to string
			try {
				// If the request failed, is is still null and the reader constructor throws, which
				// lands in the catch below.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				// readLine removes line ends, so "\n" is appended to keep the reply's lines apart.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");

				}

				is.close();
				// Stored in the field that parsejson reads, and also passed to onProgressUpdate.
				result = sb.toString();
				publishProgress(result);
				Log.e("", "result:" + result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
				try {
					is.close();
				} catch (Exception e1) {
				}
				// An empty reply fails to parse, which shows the no-records text and message.
				result = "";
				publishProgress(result);
			}
			return null;

		}

		/**
		 * The result parameter is always null because doInBackground returns null; it shadows the
		 * result field.
		 */
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Log.e("", "finalhash in post execute-------" + sectionsMap);

			// Adds the sectionsMap keys to listDataHeader a second time; the HashSet below removes
			// the repeats.
			for (Map.Entry<Integer, ArrayList<String>> entry : sectionsMap
					.entrySet()) {

				Integer tmp = entry.getKey();

				Log.e("", "tmp in post execute------" + tmp);
			    listDataHeader.add(tmp);
			}
			Log.e("",
					"listDataHeader in post execute------"
							+ String.valueOf(listDataHeader));
			// headerList and the sectionIds built in numberOfRows come from the same keys in the
			// same way, so a section index points to the same key in both.
			Set<Integer> hs = new HashSet<>();
			hs.addAll(listDataHeader);
			final ArrayList<Integer> headerList = new ArrayList<>(hs);
			Log.e("", "hdliste------" + headerList);

			// The adapter reads sectionsMap and the key lists directly, so it shows whatever
			// parsejson left there.
			sectionAdapter = new SectionAdapter() {
				private String test;

				// Rows carry no item object; only their text is shown.
				@Override
				public Object getRowItem(int section, int position) {
					return null;
				}

				@Override
				public boolean hasSectionHeaderView(int section) {
					return true;
				}

				// Rebuilds sectionIds from listDataHeader on each call and returns the row count
				// for that section's key, e.g. section 0 with key 0 and two Observation lines
				// returns 2.
				@Override
				public int numberOfRows(int section) {
					Set<Integer> hs = new HashSet<>();
					hs.addAll(listDataHeader);
					sectionIds = new ArrayList<>(hs);
					Integer k = sectionIds.get(section);

					return sectionsMap.get(k).size();
				}

				// A new row view is inflated on every call and convertView is not reused.
				@Override
				public View getRowView(int section, int row,
						View convertView, ViewGroup parent) {

					convertView = getLayoutInflater().inflate(getResources().getLayout(R.layout.deatailedcatgeories), null);
					rowSubcategoryView = (TextView) convertView
							.findViewById(R.id.subcategories);

					// Relies on sectionIds as last rebuilt by numberOfRows, so row views depend on
					// row counts having been asked for first.
					Integer k = sectionIds.get(section);

					String listItems = sectionsMap.get(k).get(row);

					rowSubcategoryView.setText(listItems);

					return convertView;
				}

				// One section per key in sectionsMap; an empty map gives zero sections.
				@Override
				public int numberOfSections() {
					return sectionsMap.size();
				}

				// Each header position has its own view type, so the type count equals the number
				// of sections.
				@Override
				public int getSectionHeaderItemViewType(int section) {
					return section;
				}

				@Override
				public int getSectionHeaderViewTypeCount() {
					return (sectionsMap.size());
				}

				// Header text comes from the key at this position in headerList, not from the
				// position itself.
				@Override
				public View getSectionHeaderView(int section,
						View convertView, ViewGroup parent) {

					convertView = getLayoutInflater().inflate(getResources().getLayout(R.layout.detailsthngs), null);
					TextView rowcategoriestxtview = (TextView) convertView
							.findViewById(android.support.design.R.id.title);

					String test = sectionsMap.get(section) + "";
					// Converts position to key, e.g. with only keys 2 and 5, position 0 shows
					// "Speed And Brake Control:" and position 1 shows "Notes".
					Integer tmp = headerList.get(section);

					if (tmp.intValue() == 0) {
						rowcategoriestxtview.setText("Observation:");
					}

					if (tmp.intValue() == 1) {
						rowcategoriestxtview.setText("Steering Control:");
					}
					if (tmp.intValue() == 2) {
						rowcategoriestxtview.setText("Speed And Brake Control:");
					}
					if (tmp.intValue() == 3) {
						rowcategoriestxtview
								.setText("Directions and Space Control:");
					}
					if (tmp.intValue() == 4) {
						rowcategoriestxtview.setText("Timing");
					}
					if (tmp.intValue() == 5) {
						rowcategoriestxtview.setText("Notes");
					}

					return convertView;
				}
			};

			// Attaches the adapter once, after parsing has filled sectionsMap.
			headerListView.setAdapter(sectionAdapter, 0);
		}

		/**
		 * Runs once per load, because doInBackground publishes exactly one value on either of its
		 * paths.
		 */
		@Override
		public void onProgressUpdate(String... values) {

			// onProgressUpdate runs on the UI thread before onPostExecute, so sectionsMap is
			// filled here before the adapter reads it. A failed request publishes an empty reply,
			// so onPostExecute finds an empty map and builds zero sections.
			parsejson(values[0]);
		}
	}

}
