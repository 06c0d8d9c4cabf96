/*
 * Shows one student's final driving report as a list of fifteen fixed skills, each marked yellow
 * ("1") or green ("2"), with a parking-type picker, a comments box and an email field. onCreate
 * reads the intent extras and finds the views, then displayListView builds the skill list and
 * starts DownloadJSON. DownloadJSON fills colorValues from the saved report, or with "2" for each
 * skill, and only then does showReport attach MyCustomAdapter. The rows' radio buttons write back
 * into colorValues by position, and the parking row's popup toggles names in parkingTypes through
 * CustomAdapter. Submit turns colorValues, parkingTypes, the email and the comments into query
 * parameters and sends them with postData; index i of colorValues must always match index i of
 * countries.
 */
package com.peltelin.MDI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinalReport extends ActivityHelper {
	
	String instructorId,studentId,transactionId, email, listType, classId, classDate, location, studentName, studentCode;
	ListView listView;
	String  groupId, groupName;
	Button backButton;
	MyCustomAdapter adapter;
	/**
	 * Parking types offered in the popup; a tap adds a name to parkingTypes or removes it.
	 */
	public static String[] prgmNameList={"Parallel","Perpendicular","Angle","CurbSideParking"};
	int clickedPosition;

	int selectedPosition;
	ListView popupList;
	String value;
	RadioButton greenButton, yellowButton;
	RadioButton checkedButton;
	/**
	 * Scratch value shared by every row of MyCustomAdapter: "1" for yellow, "2" for green. It
	 * holds whichever row last set it.
	 */
	String selectedColor = "1";
	EditText comments;
	EditText emailField;
	Button submitButton;
	InputStream inputStream = null;
	String result = null;
	HttpPost httppost;
	/**
	 * selectedSummary is parkingTypes as text, e.g. "[Parallel, Angle]", and shown under the
	 * parking row. It stays "" until the first tap in the popup.
	 */
	String commentText,emailText,selectedSummary="";
	private String url;
	Bundle extras;
	ArrayList<HashMap<String, String>> rows;
    ProgressDialog progressDialog;
    private SharedPreferences preferences;
	Country country;
	ArrayList<Country> countries;
	String reportComment,reportEmail,reportValueText,parkingQuery,strdata;
	int reportValue;
	int colorCode;
	/**
	 * One colour code per entry of countries, in the same order. DownloadJSON fills it, the row
	 * radio buttons overwrite entries, and submit reads every entry.
	 */
	ArrayList<String> colorValues=new ArrayList<String>();
	/**
	 * Parking names chosen in the popup. The toggle in CustomAdapter never adds a name twice.
	 */
	ArrayList<String> parkingTypes;
	String studentIdRef;
	HashMap<String, String> extraMap = new HashMap<String, String>();
	String szFinalReportValue = "";


	/**
	 * Builds the fifteen skill rows, starts the report download and wires the submit and back
	 * buttons. It uses views and extras that onCreate must have set first.
	 */
	private void displayListView() {
		   countries = new ArrayList<Country>();
		 country = new Country(
			"Driver Preparation and procedure"); countries
					.add(country);
			 country = new Country(
			"Driving in adverse conditions (rain, snow, fog, etc.)");
			countries.add(country);
			 country = new Country(
			"Residential driving"); countries.add(country);
			 country = new Country(
			"Driving on the highway (2 or 4 lane with speeds up to 55 mph)");
			countries.add(country);
			 country = new Country(
			"Responding Correctly to traffic control devices (signs, signals, lane markings)");
			countries.add(country);
			 country = new Country(
			"Driving in moderate, in-town (suburban) traffic");
			countries.add(country);
			 country = new Country(
			"Driving in business distric with heavy traffic");
			countries.add(country);
			 country = new Country(
			"Driving on the expressway with speeds up to 70 mph (entering,driving on and exiting)");
			countries.add(country);
			 country = new Country(
			"Changing lanes in traffic"); countries.add(country);
			 country = new Country(
			"Passing other vehicles"); countries.add(country);
			 country = new Country(
			"Stopping and accelerating smoothly"); countries
					.add(country);
			 country = new Country(
			"Negotiating intersections (yielding, turning and visual checks)");
			countries.add(country);
			 country = new Country(
			"Space Management - S.E.E (Search, Evaluate, Execute)");
			countries.add(country);
			 country = new Country("Parking: Indicate type:");
			countries.add(country);
			 country = new Country(
			"Backing (in a straight line and while turning)");
			countries.add(country);
			
           
            // The report download fills colorValues, and showReport builds the list only after it
            // has filled them. Without a connection or a readable report the list is never attached.
            if (haveNetworkConnection()) {new DownloadJSON().execute();
        }
        else{
        	Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
        }
			
			submitButton.setOnClickListener(new OnClickListener() {

				private boolean isValidEmail(String emailAddress) {
					return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
							.matcher(emailAddress).matches();
				}

				private String encodeParam(String value) {
					try {
						// UTF-8 is a charset every Java platform must support, so the catch below
						// is not reached in practice.
						return URLEncoder.encode(value, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						throw new IllegalStateException(e);
					}
				}

				@Override
				public void onClick(View v) {
					// getCurrentFocus() returns null when nothing has focus, and the resulting
					// exception is swallowed.
					try {
						((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					} catch (Exception e) {
						// nothing focused, so no keyboard to hide
					}

					// Both strings are cleared so that a second press doesn't append to the
					// previous request's parameters.
					strdata = "";
					parkingQuery = "";
					commentText = comments.getText().toString();
					emailText = emailField.getText().toString();
				
					// An invalid email stops the send and shows the error on the field; nothing
					// else is checked.
					if (!isValidEmail(emailText)) {
						emailField.setError("Invalid Email");
					   return;
					}
					
					Log.i("comment is","" +reportComment);
					
					// Without a downloaded report there are no colour values to send.
					if (colorValues.isEmpty()) {
						Toast.makeText(getApplicationContext(), "The Final Report not updated", Toast.LENGTH_LONG).show();
						return;
					}
					// colorValues holds all fifteen entries once it is non-empty, so get(i) is in
					// range. The first row with value "2" yields "&title[]=Driver Preparation and
					// procedure&title_value[]=2", before spaces are removed.
					for(int i=0; i<countries.size();i++){
						Country c2 = countries.get(i);
						strdata=strdata +  "&title[]=" + c2.getName() + "&title_value[]="+colorValues.get(i) ;
						Log.i("strdata is","" +strdata);
					}
					// With "Parallel" and "Angle" chosen this adds
					// "&parkingtype[]=Parallel&parkingtype[]=Angle"; with none chosen it adds
					// nothing.
					for(int i = 0;i<parkingTypes.size();i++)
					{
						parkingQuery += "&parkingtype[]=" + parkingTypes.get(i);
					}

				 if (haveNetworkConnection()) {
					// Spaces are stripped from the titles and the email before the email is
					// URL-encoded; the comments are URL-encoded as typed. The parking type names
					// contain no spaces and are sent as they are.
					url = Utility.urlpath +"freportsave" + strdata.replaceAll(" ", "") + parkingQuery + "&student_id=" + studentId + "&email=" + encodeParam(emailText.replaceAll(" ", "")) +  "&instructor_id=" + instructorId + "&comments=" + encodeParam(commentText);
			        
			        Log.i("the url is","" +url);
			 
			       // The request runs off the main thread; postData reads the url field, which is
			       // set just above.
			       new postData().execute();
                 } else {
                      Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
                  }
				}
				
			});
			backButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The back button only navigates for the instructor list type; for any other
					// value the press does nothing.
					if (listType.equals("instructor")) {
						Intent i = new Intent(FinalReport.this, InstructorsClassGroups.class);
						i.putExtra("classid", classId);
				        i.putExtra("location", location);
				        i.putExtra("classdate", classDate);
				        i.putExtra("map", extraMap);
				        i.putExtra("userid", instructorId);
				        i.putExtra("ltype", "instructor");
				        
				        startActivity(i);
			         } 
				}
			});
		
		}
	/**
	 * Returns early when no view has focus. Any exception, from the service lookup or the cast, is
	 * printed and ignored.
	 */
	protected void hideKeyboard(Context context) {
        try
        {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
 
            // check if no view has focus:
            View v = ((Activity) context).getCurrentFocus();
            if (v == null)
                return;
 
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
/**
 * HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
 */
protected void hideKeyboard(View view) {
        
        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
	/**
	 * Backs the parking popup's list, one row per name in the given array. A tap on a row toggles
	 * that name in the activity's parkingTypes.
	 */
	public class CustomAdapter extends BaseAdapter {
		
		String[] result;
		Context context;
		private LayoutInflater inflater = null;
		public CustomAdapter(FinalReport FinalReport, String[] prgmNameList) {
			result=prgmNameList;
			context=FinalReport;
			inflater = ( LayoutInflater )context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return result.length;
		}

		@Override
		public Object getItem(int position) {
			// Position stands in for both the item and its id; callers use neither.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public class Holder
		{
			TextView label;
		}
		
		
		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and a new Holder, so no view is reused and the
			// highlight is rebuilt from parkingTypes each time.
			final Holder holder = new Holder();
			View rowView;
			rowView = inflater.inflate(R.layout.listpopitem, null);
			holder.label = (TextView) rowView.findViewById(R.id.textViewpop);
			holder.label.setText(result[position]);
			
			Log.i("result[position] is","" +result[position]);
			
			
			// Before the first tap no highlight is needed; afterwards each row already in
			// parkingTypes is painted gray.
			if(selectedSummary.equals("")){
				Log.i("array list is empty","empty");
			}
			else{
				
				for (int n=0;n<parkingTypes.size();n++){
					System.out.println(parkingTypes.get(n));
				
				}

					// highlight parking types that are already chosen
					if (parkingTypes.contains(result[position])) {
						holder.label.setBackgroundColor(Color.GRAY);
					}
				
			}
			 rowView.setOnClickListener(new OnClickListener() {
				 @Override
					public void onClick(View v) {
					 // Gray is applied first and replaced with black only when the tap removes the
					 // name. Tapping "Angle" twice gives ["Angle"] gray, then [] black.
					 holder.label.setBackgroundColor(Color.GRAY);

   					if (!parkingTypes.contains(result[position])) {
   						parkingTypes.add(result[position]);
   						Log.i("the added list is","" +parkingTypes);
					}
					else{
						parkingTypes.remove(result[position]);
						Log.i("the remove list is","" +parkingTypes);
						holder.label.setBackgroundColor(Color.BLACK);
					}
					// The summary is refreshed on every tap, but the parking row only shows it
					// after okButton calls notifyDataSetChanged.
					selectedSummary = parkingTypes.toString();
  					Log.e("asfsdfsfwsdf", "empty"+selectedSummary);
				  }
			 });
			
			return rowView;
		}
	}

	/**
	 * Builds one row per skill, with a label, a yellow/green radio group and, on the parking row
	 * only, a picker button and summary text. Rows read their starting state from colorValues and
	 * write changes back to it by position.
	 */
	class MyCustomAdapter extends BaseAdapter {
		 private ArrayList<Country> countryList;
		Context context;
		
		LayoutInflater inflater;
		Dialog queryPopup;
		LayoutInflater inflator;
		TextView popupText;
		
		public MyCustomAdapter(Context context,
				ArrayList<Country> countryList) {
			this.context = context;
			// A private copy, so later changes to the activity's countries list don't change the
			// rows shown.
			this.countryList = new ArrayList<Country>();
			this.countryList.addAll(countryList);
			}

		@SuppressLint("NewApi")
		protected void showPopup(){
	        queryPopup = new Dialog(FinalReport.this);
	        queryPopup.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View SubView1 = inflator.inflate(R.layout.listpop, null, false);
	        
	        queryPopup.setContentView(SubView1);
	        queryPopup.setCancelable(true);
	        popupList = (ListView)queryPopup.findViewById(R.id.listView1);
	        Button okButton = (Button)queryPopup.findViewById(R.id.okbutton);
	        Button buttonClose	=	(Button)queryPopup.findViewById(R.id.Buttonclose);
	        popupList.setAdapter(new CustomAdapter(FinalReport.this, prgmNameList));

	        queryPopup.show();
	        okButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.i("arr2 value is","" +parkingTypes);
					queryPopup.dismiss();
					
					listView.setEnabled(true);
					// Rebuilding the rows makes the parking row pick up the new selectedSummary.
					adapter.notifyDataSetChanged();
				}
			});
	        buttonClose.setOnClickListener(new OnClickListener() {
	    		
	    		@Override
	    		public void onClick(View arg0) {
	    			// popupText refers to the summary view of the row inflated most recently.
	    			popupText.setText("");
	    			listView.setEnabled(true);
	    			queryPopup.dismiss();
	    		}
	    	});
		}
				
		@Override
		public int getCount() {
			return countryList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
			// Every call inflates a new row; convertView is not reused, so each row's state comes
			// only from colorValues and selectedSummary.
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
            View SubView = inflater.inflate(R.layout.final_row1, parent, false);
            listView.setSelection(position);
            TextView tvBottom = (TextView) SubView.findViewById(R.id.textView1);
            popupText = (TextView) SubView.findViewById(R.id.textViewpop);
            final RadioGroup radioGroup = (RadioGroup) SubView.findViewById(R.id.radio_group);
            
            Button popbutton1 =(Button) SubView.findViewById(R.id.popbutton1);
            greenButton = (RadioButton) SubView.findViewById(R.id.green_btn);
            yellowButton = (RadioButton) SubView.findViewById(R.id.yellow_btn);
            country = countryList.get(position);
            tvBottom.setText(country.getName());
            // Parsing needs a numeric string. colorValues must already hold an entry for every
            // position, which showReport ensures by building the adapter only after the download.
            String d1 = colorValues.get(position);
            colorCode = Integer.parseInt(d1);
           
            Log.i("d1 value isssssssss","" +d1);
            Log.i("ys value isssssssss","" +colorCode);
            // "1" is yellow, "2" is green
            if (colorCode == 1)
            {
            	// The buttons are checked before the listener below is attached, so restoring the
            	// saved state doesn't fire it.
            	yellowButton.setChecked(true);
            	selectedColor = "1";
            }
            else if(colorCode == 2){
            	greenButton.setChecked(true);
            	selectedColor = "2";
            }        
            
             // Writes the code back, so a row with "1" keeps "1" and selectedColor becomes "1" for
             // the next row.
             colorValues.set(position, selectedColor);   

            Log.i("selectedposition is","" +selectedPosition);
            Log.i("selectedcolour is","" +selectedColor);
            Log.i("selectedcolo main is","" +colorValues);
            
            radioGroup.setTag(Integer.valueOf(position));
		 	 
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
  				@Override
  				public void onCheckedChanged(RadioGroup group, int checkedId) {
    				int selectedRadioid = radioGroup.getCheckedRadioButtonId();
    				checkedButton = (RadioButton)findViewById(selectedRadioid);
    				RadioButton temp = (RadioButton)findViewById(R.id.green_btn);
    				RadioButton temp1 = (RadioButton)findViewById(R.id.yellow_btn);
    				temp.setTag(Integer.valueOf(position));
    				temp1.setTag(Integer.valueOf(position));
    				// selectedPosition comes from the group's tag, while colorValues is updated
    				// through the position captured when the row was built; for this group both
    				// are the same row.
    				selectedPosition = (Integer) group.getTag();
    				 if (checkedId == R.id.green_btn)
    		        {
    		            selectedColor = "2";
    		        }
    		        else if (checkedId == R.id.yellow_btn)
    		        {
    		            selectedColor = "1";
    		        }
    		            // Green stores "2" and yellow stores "1" at this row's index, and submit
    		            // sends that entry as title_value.
    		            colorValues.set(position, selectedColor);         
    		            Log.i("selectedposition is","" +selectedPosition);
    		            Log.i("selectedcolour is","" +selectedColor);
    		            Log.i("selectedcolo is","" +colorValues);
  				}

            });
           
		 popbutton1.setOnClickListener(new OnClickListener() {
            	
            	@Override
            	public void onClick(View view) {
            		// The list stays disabled while the popup is open; okButton and buttonClose
            		// each re-enable it.
            		listView.setEnabled(false);
            		showPopup();
            }
		 });
		
                SubView.setOnClickListener(new OnClickListener() {
					
    				@Override
    				public void onClick(View v) {
            	 // The row's parent is passed, so the index is that of the list item holding this
            	 // row.
            	 clickedPosition = listView.getPositionForView((View) v.getParent());
            }
         }); 
            
            	 radioGroup.setTag(Integer.valueOf(position));
            	 
            	 popupText.setText(selectedSummary);
            	 Log.e("test issssssssssss", ""+selectedSummary);
            	 // only the parking row offers the parking type picker
            	 if(position == 13)
            	 {
            		 popbutton1.setVisibility(View.VISIBLE);
            		 popupText.setVisibility(View.VISIBLE);
            	 }
            	 else
            	 {
            		 popbutton1.setVisibility(View.GONE);
            		 popupText.setVisibility(View.GONE);
            	 }
            return SubView;
		}
	}
	/**
	 * Sends the prepared url and reads the response body into the result field. Only a null result
	 * counts as failure.
	 */
	class postData extends AsyncTask<Void, Void, String> {

		@SuppressLint("NewApi")
		@Override
		protected String doInBackground(Void... params) {

			try {
				HttpClient httpclient = new DefaultHttpClient();
				// The request has no body; every parameter is in the URL built by the submit
				// handler.
				httppost = new HttpPost(url);
				Log.i("http value is","" +httppost);

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity httpEntity = response.getEntity();
				inputStream = httpEntity.getContent();
			
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());

			}

			// convert response to string
			try {
				// If the request failed, inputStream is null or already closed and reading it throws.
				// That exception is caught below, and result stays null as onPreExecute left it.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8192);

				StringBuilder sb = new StringBuilder();
				String line = null;
				// Each line gets a "\n" appended, so any body read, even an empty one, leaves
				// result non-null and counts as success.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return result;
		}

		protected void showResult(String result) {
			if (progressDialog != null) { 
				progressDialog.dismiss(); 
			}
			// result is null only when connecting or reading failed; the server's reply itself is
			// not checked.
			if (result == null) {
				Toast.makeText(getApplicationContext(), "The Final Report not updated", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(getApplicationContext(), "The Final Report was updated successfully", Toast.LENGTH_LONG).show();
			// AsyncTask's own onPostExecute, which this class overrides only to call showResult.
			super.onPostExecute(result);
		}

		@Override
		protected void onPostExecute(String result) {

			showResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reset per request, so a failure can't reuse a previous request's body.
			result = null;
			progressDialog = new ProgressDialog(FinalReport.this); 
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}

	}
	/**
	 * Loads the student's saved report in the background, then builds the skill list on the main
	 * thread. onPreExecute shows the progress dialog and showReport always dismisses it.
	 */
	class DownloadJSON extends AsyncTask<Void, Void, Void> {

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... arg0) {
		String reportUrl = Utility.urlpath+"finalreport"+"&student_id=" +studentId;
		Log.i("final==========","" +reportUrl);
		
		HttpHandler sh = new HttpHandler();

		// Making a request to url and getting response
		String jsonStr = sh.makeServiceCall(reportUrl);

		Log.e("url", "Response from url: " + jsonStr);	
		
		// A null response means no report could be fetched. The toast goes through runOnUiThread
		// because a toast can't be shown from this background thread.
		if (jsonStr != null) {
			try {
			    JSONObject jsonObj = new JSONObject(jsonStr);
			    JSONObject report = jsonObj.getJSONObject("reportdata");
			    
			    String msgid = report.getString("msgid");
				String message = report.getString("message");
				
				// No saved report: fifteen "2" entries, one per skill, so every row starts green.
				if (msgid.equals("2") & message.equals("No Records Found")) {
					// no saved report: every item starts as "2"
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
									Log.i("buttonvalue1 is","" +colorValues);

				}
				// A saved report exists: the same fifteen defaults are added first, then
				// overwritten by index below.
				if (msgid.equals("1")) {
					
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
					colorValues.add("2");
									Log.i("buttonvalue1 is","" +colorValues);

					JSONArray comment = report.getJSONArray("comments");

					int length = comment.length();
					if (length > 0) {
					for(int i1=0; i1< comment.length(); i1++) {
						
						// Each pass overwrites the previous one, so the last comment entry wins;
						// the same read is repeated at 674.
						reportComment = comment.getJSONObject(i1).getString("comments");
						reportEmail = comment.getJSONObject(i1).getString("email");
						
						Log.i("email","" +reportEmail);
				        Log.i("title isssssssss","" +reportComment);
					
					} }
				// final_report entry i overwrites skill i; the title is read but not used for
				// matching.
				JSONArray json1 = report.getJSONArray("final_report");
				
				for(int i=0; i< json1.length(); i++) {
					
					 HashMap<String, String> hh = new HashMap<String, String>();
					
				        JSONObject c = json1.getJSONObject(i);	
				        // A non-numeric value throws a JSONException. The defaults are already in
				        // place, so the list still shows, with entries before i overwritten.
				        reportValue = json1.getJSONObject(i).getInt("value");
						
						String title = json1.getJSONObject(i).getString("title");
						
						reportValueText = String.valueOf(reportValue);
						
						colorValues.set(i, reportValueText);
					            
					            Log.i("selectedcolourarra  is","" +colorValues);
		    }

					JSONArray comment1 = report.getJSONArray("comments");
					
					for(int i1=0; i1< comment1.length(); i1++) {
						
						reportComment = comment1.getJSONObject(i1).getString("comments");
						reportEmail = comment1.getJSONObject(i1).getString("email");
						
						 Log.i("email isssssssss","" +reportEmail);
						 Log.i("title isssssssss","" +reportComment);
					
					}
					
			}
			}catch (JSONException e) {
                Log.e("url", "Json parsing error: " + e.getMessage());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						
					}
				});
			}
		} else {
			Log.e("url", "Couldn't get json from server.");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(),
							"We are sorry that you are experiencing an issue using Lesson Pilot."
                            + "Please try later or contact our Technical Support Team at "
                            + "contact@lessonpilot.example to report the troubles you are having.", 
                            Toast.LENGTH_LONG)
							.show();

				}
			});
		}
		return null;
}
	
	
	/**
	 * Runs on the main thread after the download. It attaches the adapter only when colorValues
	 * holds the report, then fills the email and comment boxes from it.
	 */
	protected void showReport(Void result){
			// A failed or unreadable download leaves colorValues empty, and the rows need one value each.
			if (colorValues.isEmpty()) {
				progressDialog.dismiss();
				return;
			}
		    // listView is first assigned here, and MyCustomAdapter.getView and the popup buttons
		    // use it.
		    listView = (ListView) findViewById(R.id.listView1);
			// Assign adapter to ListView
			adapter = new MyCustomAdapter(FinalReport.this, countries);
			listView.setAdapter(adapter);
			listView.setEnabled(true);
			listView.setItemsCanFocus(true);
			Helper.getListViewSize(listView);
					listView.setOnScrollListener(new OnScrollListener() {
					 
				    public void onScrollStateChanged(AbsListView view, int scrollState) {
				    	// Any scroll closes the keyboard opened from the comments box.
				    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				    	imm.hideSoftInputFromWindow(comments.getWindowToken(),
				        0);
				    }
				 
				    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				            int totalItemCount) {
				    
				    }
				});
					
				listView.setOnItemClickListener(new OnItemClickListener() {

			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        	
			        	hideKeyboard(getBaseContext());
			        	
			        }
			    });
			
			listView.setOnTouchListener(new ListView.OnTouchListener() {
			    public boolean onTouch(View v, MotionEvent event) {
			        // Disallow the parent to intercept touch events.
			        v.getParent().requestDisallowInterceptTouchEvent(true);
			        return false;
			    }
			});
					
				// These hold the last comments entry from a saved report and are never set when no
				// record exists.
				emailField.setText(reportEmail);
			      
			   comments.setText(reportComment);
			      progressDialog.dismiss();
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Showing progress dialog
		progressDialog = new ProgressDialog(FinalReport.this);
		progressDialog.setTitle("Final Report"); 
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Void result) {			
		showReport(result);
	}

}
/**
 * Reads the extras and finds the views before displayListView runs, because the download needs
 * studentId and the button listeners need the views.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.finalreport);
	
	backButton = (Button) findViewById(R.id.back);
	TextView name = (TextView) findViewById(R.id.name);
	comments = (EditText) findViewById(R.id.editText1);
	submitButton = (Button) findViewById(R.id.submit);
	Log.i("get value isss","" +value);
	
	emailField = (EditText) findViewById(R.id.editText2);
	parkingTypes = new ArrayList<String>();
	final LinearLayout layoutMain = (LinearLayout) findViewById(R.id.layoutmain1);
	// A touch on the background hides the keyboard; returning false lets the touch carry on to
	// other handlers.
	layoutMain.setOnTouchListener(new View.OnTouchListener() {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	hideKeyboard(v);
	return false;
	}
	 });
	 // Losing focus in either text box hides the keyboard.
	 comments.setOnFocusChangeListener(new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus)
		{
		         hideKeyboard(v);
		}

		}
	 });
	 emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			if(!hasFocus)
			{
			         hideKeyboard(v);
			}

			}
		 });
	
	preferences = PreferenceManager.getDefaultSharedPreferences(this);
	transactionId=preferences.getString("transactionid", "");
	// The stored transaction id decides whether the user may submit: "0" or "1" shows the button,
	// and anything else, including the "" default, hides it.
	if(transactionId.equals("0") || transactionId.equals("1"))
	{
		submitButton.setVisibility(View.VISIBLE);
	}
	else
	{
		submitButton.setVisibility(View.GONE);
	}
	
	
	// All the values below stay null if the activity was started without extras.
	extras = getIntent().getExtras();
	if (extras != null) {
		email = extras.getString("Email");
		instructorId = extras.getString("Instructorid");
		studentId =extras.getString("studentid");
		Log.i("student id isssssssssss","" +studentId);
		studentCode = extras.getString("studentcode");
		listType = extras.getString("ltype");
		classId = extras.getString("classid");
		classDate = extras.getString("classdate");
		location = extras.getString("location");

		studentName = extras.getString("studentname");

		groupName = extras.getString("groupname");

		groupId = extras.getString("groupid");
		
		Log.i("ltype issssss","" +listType);
	}
	
	studentIdRef = studentId;
	
	Log.i("gfhgnvbn222222","" +studentIdRef);
	
	name.setText(studentCode);
	displayListView();

	rows = new ArrayList<HashMap<String, String>>();
	PrefEdit("pref__footer","footer__home");
	footerBlock();

}

}
