package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Loads and parses a "things to work" list from JSON and fills its selection lists.
public class thingstoworknewfile extends ActivityHelper
{
	String notesText2;
	String currentSelection;
	TextView textView;
	private int idvalue;
	private ProgressDialog progressDialog;
	private String result2;
	private String url;
	String progressMsgId="";
	String mode="";
	ArrayList<String> selectedNames = new ArrayList<String>();
	ArrayList<String> stringList01 = new ArrayList<String>();
	ArrayList<String> stringList02 = new ArrayList<String>();
	ArrayList<String> stringList03 = new ArrayList<String>();
	ArrayList<String> stringList04 = new ArrayList<String>();
	ArrayList<Integer> intList01 = new ArrayList<Integer>();
	ArrayList<String> stringList05 = new ArrayList<String>();
	ArrayList<Integer> intList02 = new ArrayList<Integer>();
	ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	
	private void method2()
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
							
			
				stringList01.add(jArray.getJSONObject(i).getString("thingshead"));
				stringList02.add(jArray.getJSONObject(i).getString("thingscat"));
				stringList03.add(jArray.getJSONObject(i).getString("thingsoptions"));
			
		}
			List<List<String>> allLists1 = new ArrayList<List<String>>();

			allLists1.add(stringList03);
			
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
								// placeholder in intList01 so positions stay aligned, but nothing
								// is added to stringList04.
								intList01.add(11111);
							}
							else{
								stringList04.add(part2);
								// Throws NumberFormatException, which the JSONException catch does
								// not handle, if a value between commas is not an integer or has
								// surrounding spaces other than the single " " case.
								intList01.add(Integer.parseInt(part2));
								
							}
						}
					}
				}
			 }
			
			List<List<String>> allLists2 = new ArrayList<List<String>>();

			allLists2.add(stringList02);
				
			//Parsing Categories ID
			for (List<String> list : allLists2) {
				for (String name : list) {
					String[] parts2 = name.split("\\|");
					for (String part: parts2) {
						
						
						if(part.equals(" ")){
							// This adds the placeholder to intList01, not intList02, so an empty
							// category slot leaves intList02 without an entry at that position.
							intList01.add(11111);
						}
						else{
							stringList05.add(part);				
							intList02.add(Integer.parseInt(part));	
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
	
}
