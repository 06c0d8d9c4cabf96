/*
 * Edits a group record. On creation it reads the class lists from the launching intent, posts to
 * the dispgroup endpoint for the given groupid, and fills the name and date fields from the reply.
 * On submit it posts the new name with the groupid to updategroup. Both background tasks share the
 * is, result, httppost and nameValuePairs fields and hand each reply to a parser through
 * publishProgress, so parsing runs on the UI thread before onPostExecute. After a successful
 * update, the class chosen in the popup (or passed in the intent) is forwarded with the class map
 * to InstructorsClassGroups.
 */
package com.peltelin.MDI;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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

public class EditGroup extends ActivityHelper {
	private TextView header;
	TextView grpLabel;
	private Button submit, classdisplay, back;
	private EditText groupname, groupdate;
	private TextView selectedclasslocation, selectedclassdatetime;
	private String urls;
	private ProgressDialog progressDialog;
	private InputStream is;
	private String result = "";
	private HttpPost httppost;
	/**
	 * classid, location and classdate start from the intent extras and are replaced when a class
	 * is picked in the popup; after a successful update they are sent on to the next screen.
	 */
	private String userid, classid, location, classdate, ltype;
	private String groupname_txt, groupdate_txt;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private SharedPreferences preferences;
	private Calendar cal;
	private static final int MINUTE_INTERVAL = 15;
	private Dialog dialog;
	private LazyAdapter adapter;
	/**
	 * The four class lists default to empty, so without a map the popup shows its no-classes text;
	 * onCreate replaces them with the map's lists, which are matched by index.
	 */
	List<String> classEntries = new ArrayList<String>();
	List<String> classIds = new ArrayList<String>();
	List<String> classDates = new ArrayList<String>();
	List<String> classLocations = new ArrayList<String>();
	List<String> classTimes = new ArrayList<String>();
	private Configuration config;
	HashMap<String, List<String>> classMap;
	/**
	 * id holds the msgid from the last update reply, and only the exact string "1" is treated as
	 * success.
	 */
	private String groupid = "", id = "", ltypeDefault = null;
	private String[] Dates = new String[2];

	static final private int DATE_DIALOG_ID_1 = 1;
	private int mYear_1, mMonth_1, mDay_1;
	private static SimpleDateFormat dfDate_m = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

	/**
	 * Builds a new dialog on each call and shows it before looking up its views, so findViewById
	 * searches the dialog's own layout rather than the activity's.
	 */
	private void classpopup() {
		dialog = new Dialog(EditGroup.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.classselection);
		dialog.show();
		TextView close = (TextView) dialog.findViewById(R.id.close);
		ListView list = (ListView) dialog.findViewById(android.R.id.list);
		TextView noClassesView = (TextView) dialog.findViewById(R.id.noclasses);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}

		});
		// With an empty classLocations the list is hidden and the no-classes text is shown; a size
		// of three, for example, gives three rows.
		if (classLocations.size() != 0) {
			adapter = new LazyAdapter(EditGroup.this, classLocations);
			list.setAdapter(adapter);
			noClassesView.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}

		else {
			noClassesView.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// One position indexes classIds, classLocations and classDates together, so the
				// lists must be the same length; the labels are updated even though onCreate hides
				// them.
				classid = classIds.get(position);
				location = classLocations.get(position);
				classdate = classDates.get(position);
				selectedclasslocation.setText("Location: "
						+ classLocations.get(position));
				selectedclassdatetime.setText("Date: "
						+ classDates.get(position));
				dialog.dismiss();

			}
		});
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes to the helper's quitapp, while the on-screen back button only
		// calls finish.
		quitapp();
	}

	/**
	 * The row count comes from a copy of the list taken at construction, but getView reads
	 * classDates and classLocations from the activity by position, so those lists must hold at
	 * least as many entries as the copy.
	 */
	public class LazyAdapter extends BaseAdapter {
		private Activity activity;
		private List<String> data;
		private LayoutInflater inflater = null;
		public ImageLoader imageLoader;

		public LazyAdapter(Activity a, List<String> list) {
			activity = a;
			data = new ArrayList<String>();
			data.addAll(list);
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			// Returns the position itself, not the entry string.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row is reused as is, and a row is inflated only when none is passed in.
			if (convertView == null)
				vi = inflater.inflate(R.layout.class_list_item, null);
			TextView cdate = (TextView) vi.findViewById(R.id.classdate);
			TextView clocation = (TextView) vi.findViewById(R.id.classlocation);
			cdate.setText(StartUpperCase(classDates.get(position)));
			clocation.setText(StartUpperCase(classLocations.get(position)));
			return vi;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();
		setContentView(R.layout.addgroup);
		header = (TextView) findViewById(R.id.headertitle);
		header.setText("Edit Group");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		cal = Calendar.getInstance();

		// Without extras, classMap stays null and the class lists keep their empty defaults; with
		// extras, each list comes from the map under its key, and a missing key leaves that list
		// null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			classid = bundle.getString("classid");
			location = bundle.getString("location");
			classdate = bundle.getString("classdate");
			groupid = bundle.getString("groupid");
			userid = bundle.getString("userid");
			ltype = bundle.getString("ltype");
			classMap = (HashMap<String, List<String>>) getIntent()
					.getSerializableExtra("map");
			classDates = classMap.get("classdate");
			classIds = classMap.get("classid");
			classLocations = classMap.get("loaction");
			classTimes = classMap.get("classtime");
		}
		groupname = (EditText) findViewById(R.id.groupname);
		selectedclasslocation = (TextView) findViewById(R.id.classlocation);
		selectedclassdatetime = (TextView) findViewById(R.id.classdatetime);
		groupdate = (EditText) findViewById(R.id.datepicker);
		grpLabel = (TextView) findViewById(R.id.grp);
		// The date field and the selected-class labels are hidden, but the date field is still
		// filled from the load reply, and the submit check depends on that.
		grpLabel.setVisibility(View.GONE);
		groupdate.setVisibility(View.GONE);
		selectedclasslocation.setVisibility(View.GONE);
		selectedclassdatetime.setVisibility(View.GONE);
		selectedclasslocation.setText("Location: " + location);
		selectedclassdatetime.setText("Date: " + classdate);
		submit = (Button) findViewById(R.id.submit);
		classdisplay = (Button) findViewById(R.id.classdisplay);
		back = (Button) findViewById(R.id.back);

		classdisplay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				classpopup();
			}

		});

		groupdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID_1);
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				groupname_txt = groupname.getText().toString();
				groupdate_txt = groupdate.getText().toString();
				// Both texts must be non-empty; since the date field is hidden it is only
				// non-empty once the load reply has set it, yet only the name and groupid are
				// posted.
				if (groupname_txt.equals("") || groupdate_txt.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Both Fields", Toast.LENGTH_SHORT)
							.show();
				} else {
					urls = Utility.urlpath + "updategroup";
					// Only a reply parsed in this run may count as success.
					id = "";
					progressDialog = ProgressDialog.show(EditGroup.this, "",
							"Loading...");
					new UpdateGroupTask().execute(urls);
				}
			}
		});

		footerBlock();
		// The load starts after all listeners are set; progressDialog is still null at this point,
		// so GetGroupASync's dismiss guard skips it.
		urls = Utility.urlpath + "dispgroup&groupid=" + groupid;
		new GetGroupASync().execute(urls);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The slider opens at the time held in c, taken when the dialog is first built; managed
		// dialogs are created once per id and reused when opened again.
		final Calendar c = Calendar.getInstance();
		switch (id) {
		case DATE_DIALOG_ID_1:
			mYear_1 = cal.get(Calendar.YEAR);
			mMonth_1 = cal.get(Calendar.MONTH);
			mDay_1 = cal.get(Calendar.DAY_OF_MONTH);
			return new DateTimeSlider(this, mDateTimeSetListener, c);

		}
		// Any other id yields no dialog.
		return null;
	}

	private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {
		public void onDateSet(DateSlider view, Calendar selectedDate) {
			// round minutes down to the slider's interval
			int minutes = selectedDate.get(Calendar.MINUTE) / MINUTE_INTERVAL
					* MINUTE_INTERVAL;
			String amPmString = (selectedDate.get(Calendar.AM_PM) == Calendar.AM) ? "AM"
					: "PM";
			// The text is the abbreviated month, a line break from %n, the day, the year, the
			// 12-hour hour and the rounded minutes, then AM or PM; for example, a pick at 37
			// minutes becomes 37 / 15 = 2, times 15 = 30.
			groupdate.setText(String.format("%tb %n%te, %tY %tl:%02d",
					selectedDate, selectedDate, selectedDate, selectedDate,
					minutes)
					+ " " + amPmString);
		}
	};

	/**
	 * Posts groupname and groupid as a form body; the reply reaches parsejson through
	 * publishProgress, which runs before onPostExecute reads id.
	 */
	private class UpdateGroupTask extends AsyncTask<String, String, Void> {
		protected Void doInBackground(String... urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs.add(new BasicNameValuePair("groupname",
						groupname_txt));
				nameValuePairs.add(new BasicNameValuePair("groupid", groupid));
				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				// On a connection failure, is keeps whatever it held before; with no stream, the
				// read below throws and is caught, leaving result and id unchanged.
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			try {
				// The reader uses an 8-character buffer and each line is re-joined with a newline,
				// so the result ends with one.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e(":::" + result, "");
				// Progress is published only after the whole body has been read, so parsejson
				// never sees a partial reply.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		protected void onPostExecute(Void unused) {
			if (progressDialog != null)
				progressDialog.dismiss();
			// id is reset to "" before each run and set only from a parsed "msgid", so a failed
			// request or bad JSON takes the failure branch.
			if (id.equals("1")) {
				Toast.makeText(getApplicationContext(),
						"Successfully Group Updated", Toast.LENGTH_SHORT)
						.show();
				// The intent carries the current class selection, userid, ltype and the class map
				// received in onCreate.
				Intent intent = new Intent(EditGroup.this,
						InstructorsClassGroups.class);
				intent.putExtra("classid", classid);
				intent.putExtra("location", location);
				intent.putExtra("classdate", classdate);
				intent.putExtra("map", classMap);
				intent.putExtra("userid", userid);
				intent.putExtra("ltype", ltype);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(),
						"Group Updation Failed", Toast.LENGTH_SHORT).show();
			}

		}

		public void onProgressUpdate(String... progress) {
			parsejson(progress[0]);
		}
	}

	/**
	 * Sends an empty form body to the dispgroup URL, which carries the groupid in its query, and
	 * passes the reply to getgroupparsejson.
	 */
	private class GetGroupASync extends AsyncTask<String, String, Void> {
		protected Void doInBackground(String... urls) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(urls[0]);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "" + result);
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		protected void onPostExecute(Void unused) {
			if (progressDialog != null)
				progressDialog.dismiss();
			// No reply was read, so the form stays empty and the user is told why.
			if (result.equals(""))
				Toast.makeText(getApplicationContext(),
						"No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
		}

		public void onProgressUpdate(String... progress) {
			getgroupparsejson(progress[0]);
		}
	}

	/* parsing json of group */

	private void getgroupparsejson(String data) {
		try {
			// Expects a root object with a Groups object that holds msgid and, when msgid is "1",
			// a data array; each entry overwrites the fields, so the last entry wins, and an empty
			// array leaves them unchanged.
			JSONObject jsonRootObject = new JSONObject(data);
			JSONObject jsonObject = jsonRootObject.getJSONObject("Groups");
			String msgid = jsonObject.getString("msgid");
			if (msgid.equals("1")) {
				JSONArray jsonarray = jsonObject.getJSONArray("data");
				for (int i = 0; i < jsonarray.length(); i++) {
					groupname.setText(jsonarray.getJSONObject(i)
							.getString("groupname").toString());
					groupdate.setText(jsonarray.getJSONObject(i)
							.getString("groupdate").toString());
				}
			}

		} catch (JSONException e) {
			// A missing key stops parsing here, and any field already set stays set.
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	private void parsejson(String data) {
		try {
			JSONObject jsonRootObject = new JSONObject(data);
			JSONObject jsonObject = jsonRootObject.getJSONObject("Groups");
			// Stores Groups.msgid exactly as sent, so any value other than "1", not only errors,
			// leads to the failure toast.
			id = jsonObject.getString("msgid");
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

}
