/*
 * Shows one student's details and a category, fetches a JSON tree of items from a web service, and
 * loads the top-level item names into a spinner. onCreate fills the header views from the intent
 * extras, shows a loading dialog and starts LongOperation. The task reads the response off the UI
 * thread and hands the text through publishProgress to parsejson on the UI thread, then
 * populateSpinner dismisses the dialog. parsejson fills listDataHeader, parents, childItems and
 * mMap, and the spinner adapter and MyExpandableListAdapter read them from there.
 */
package com.peltelin.MDI;

import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ThingToWorkONListViewActivity extends ExpandableListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = getResources().getConfiguration();

		setContentView(R.layout.studentprogressthingstoworkonlist);
		context = this;

		// get shared data from previous activity
		Bundle extras = getIntent().getExtras();

		// bind the widgets
		submit = (Button) findViewById(R.id.submit);
		back = (Button) findViewById(R.id.back);
		name = (TextView) findViewById(R.id.name);
		groupname_txtview = (TextView) findViewById(R.id.group);
		classname_txtview = (TextView) findViewById(R.id.classname);
		studentcode_txtview = (TextView) findViewById(R.id.stucode);
		maincat_txtview = (TextView) findViewById(R.id.maincat);
		mainspinner = (Spinner) findViewById(R.id.maincategoryname);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		// Read by the background task, so it must be set before the task starts at the end of this
		// method.
		url = Utility.urlpath
				+ "thingstowork";

		// get intent
		if (extras != null) {

			parentid = extras.getString("parentid");

			catname = extras.getString("catname");
			studentid = extras.getString("studentid");

			note = extras.getString("note");
			groupname = extras.getString("groupname");
			classname = extras.getString("classname");
			type = extras.getString("type");
			studentname = extras.getString("studentname");
			studentcode = extras.getString("studentcode");
			// The header views are filled only when a classname extra is present; otherwise they
			// keep their layout text.
			if (classname != null) {
				classname_txtview.setText(classname);
				groupname_txtview.setText(groupname);
				studentcode_txtview.setText(studentcode);
				name.setText(studentname);
				maincat_txtview.setText(catname);
			}
		}

		// back to previous activity
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Service Hit to inflate data
		progressDialog = ProgressDialog.show(
				ThingToWorkONListViewActivity.this, "", "Loading...");
		// The dialog is shown before the task starts so populateSpinner finds it set when it
		// dismisses it.
		new LongOperation().execute();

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
	 * Suffixes for the toast that CheckUpdateListener shows after a parent's checked state
	 * changes.
	 */
	private static final String STR_CHECKED = " has Checked!";
	private static final String STR_UNCHECKED = " has unChecked!";
	private CategoriesListAdapter listAdapter;
	private Configuration config;
	private String studentid, catname, type, parentid;
	private String note;
	private String[] selectedprogress;
	private ProgressDialog progressDialog;
	private ArrayAdapter<CharSequence> adapterMain;
	/**
	 * One Parent per entry of the service's data array, in array order; the expandable adapter
	 * looks groups up by position here.
	 */
	private ArrayList<Parent> parents = new ArrayList<Parent>();
	private TextView name, groupname_txtview, classname_txtview,
			studentcode_txtview, maincat_txtview;
	private ExpandableListView expandableListView;
	private Button submit, back;
	private Spinner mainspinner;
	private Context context;

	private String url; // url of the thingstowork service

	/**
	 * The background task writes these from its worker thread.
	 */
	private String result = null;
	private InputStream is = null;
	private HttpPost httppost; // used in Service Hit

	private ArrayList<NameValuePair> nameValuePairs = null;

	private String[] arr__CIds, arr__CName, arr__PIds, arr__OptionType;
	private List<String> list__CIds = new ArrayList<String>(),
			list__CName = new ArrayList<String>(),
			list__PIds = new ArrayList<String>(),
			list__OptionType = new ArrayList<String>();
	private String status = "";
	private String groupname = "", classname = "", studentname = "",
			studentcode = "", category = "";
	private ArrayList<String> checkboxlist = new ArrayList<String>();
	private String id = "";
	private List<String> subthingslist = new ArrayList<String>();
	private List<String> subsubthingslist = new ArrayList<String>();
	private List<String> listDataHeader = new ArrayList<String>();
	private ArrayList<Object> childItems=new ArrayList<Object>();
	/**
	 * Maps the string index of each data entry to the names of its children, e.g. "0" to the
	 * children of the first entry.
	 */
	private HashMap mMap= null; 
	/**
	 * Last group and child positions seen by the adapter; they keep the debug toasts from
	 * repeating for the same position.
	 */
	private int ParentClickStatus = -1;
	private int ChildClickStatus = -1;

	/**
	 * Posts to url with no parameters, reads the whole body as UTF-8 text, publishes it for
	 * parsing on the UI thread, then fills the spinner.
	 */
	private class LongOperation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				HttpClient httpclient = new DefaultHttpClient();

				httppost = new HttpPost(url);

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				is = entity.getContent();

			} catch (Exception e) {
				// On failure is is not set here, so the conversion step below also fails and only
				// logs; the task still finishes and the spinner is built from whatever
				// listDataHeader holds.
				Log.e("log_tag", "Error in http connection " + e.toString());

			}

			// convert response to string
			try {
				// Each line gets a newline appended, so the string keeps the body's line breaks
				// for the JSON parser.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				// Parsing runs in onProgressUpdate on the UI thread, and AsyncTask delivers it
				// before onPostExecute, so listDataHeader is filled before populateSpinner reads
				// it.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			// onPostExecute therefore receives null; populateSpinner builds from listDataHeader
			// rather than from its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			populateSpinner(result);
		}

		protected void populateSpinner(String result) {

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// One spinner item per group header, in the order parsejson added them;
			// setSelection(0) below picks the first.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					ThingToWorkONListViewActivity.this,
					android.R.layout.simple_spinner_item,
					listDataHeader);

			adapter.notifyDataSetChanged();
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mainspinner.setAdapter(adapter);
			mainspinner.setSelection(0);
		}

		public void onProgressUpdate(String... progress) {
			parsejson(progress[0]);
		}
	} // end async task

	/**
	 * Groups are the entries of parents and each group's children are that Parent's Child list;
	 * ids are the positions themselves, which hasStableIds declares stable.
	 */
	private class MyExpandableListAdapter extends BaseExpandableListAdapter {

		private LayoutInflater inflater;

		public MyExpandableListAdapter() {
			inflater = LayoutInflater.from(ThingToWorkONListViewActivity.this);
		}

		@Override
		public boolean areAllItemsEnabled() {

			return true;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return parents.get(groupPosition).getChildren().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			// A toast appears only when the child position differs from the last one asked for, so
			// repeated calls for the same position stay quiet.
			if (ChildClickStatus != childPosition) {
				ChildClickStatus = childPosition;
				Toast.makeText(getApplicationContext(),
						"Parent :" + groupPosition + " Child :" + childPosition,
						Toast.LENGTH_LONG).show();
			}
			return childPosition;
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// Child rows reuse convertView when given one, so the text is reset on every call.
			final Child child = parents.get(groupPosition).getChildren()
					.get(childPosition);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.group, null);
			}

			TextView textView = (TextView) convertView
					.findViewById(R.id.textView1);

			textView.setText(child.getText1());
			CheckBox box = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Toast.makeText(getApplicationContext(), child.getText1(),
							Toast.LENGTH_SHORT).show();
				}
			});

			return convertView;

		}

		public int getChildrenCount(int groupPosition) {

			// A Parent whose child list is null counts as having no children.
			if (parents.get(groupPosition).getChildren() != null) {
				return parents.get(groupPosition).getChildren().size();
			} else {
				// There is nothing to see here
				return 0;
			}

		}

		public Object getGroup(int groupPosition) {
			Log.i("Parent", groupPosition + "=  getGroup ");
			return parents.get(groupPosition);
		}

		public int getGroupCount() {
			return parents.size();
		}

		public long getGroupId(int groupPosition) {

			Log.i("Parent", groupPosition + "=  getGroupId "
					+ ParentClickStatus);
			// For group 2 a toast appears only if the previous call was for another group.
			// Example: calls for 0 then 2 give a toast, since 0 resets the status to -1; calls for
			// 2 then 2 give none.
			if (groupPosition == 2) {
				if (ParentClickStatus != groupPosition) {
					Toast.makeText(getApplicationContext(),
							"Parent :" + groupPosition, Toast.LENGTH_LONG)
							.show();
				}
			}

			ParentClickStatus = groupPosition;
			if (ParentClickStatus == 0) {
				ParentClickStatus = -1;
			}
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			final Parent parent_ = parents.get(groupPosition);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row, null);
			}

			// The root of R.layout.row must be a CheckedTextView or this cast throws; its checked
			// mark follows whether the group is expanded.
			CheckedTextView groupName = (CheckedTextView) convertView;

			groupName.setText(parent_.getText1());
			groupName.setChecked(isExpanded);

			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

		@Override
		public boolean isEmpty() {
			return parents == null || parents.isEmpty();
		}

		@Override
		public void notifyDataSetChanged() {

			super.notifyDataSetChanged();
		}

		/**
		 * Stores a checkbox's state on its Parent and refreshes the list; getExpandableListAdapter
		 * must return a MyExpandableListAdapter or the cast throws.
		 */
		private final class CheckUpdateListener implements
				CompoundButton.OnCheckedChangeListener {
			private final Parent parent;

			private CheckUpdateListener(final Parent parent) {
				this.parent = parent;
			}

			public void onCheckedChanged(final CompoundButton buttonView,
					final boolean isChecked) {
				Log.i("onCheckedChanged", "isChecked: " + isChecked);
				parent.setChecked(isChecked);

				((MyExpandableListAdapter) getExpandableListAdapter())
						.notifyDataSetChanged();

				Boolean check = parent.isChecked();

				Toast.makeText(
						getApplicationContext(),
						"Parent : " + parent.getName() + " "
								+ ((check) ? STR_CHECKED : STR_UNCHECKED),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Expects an object "thingstowork" holding "msgid", "message" and "data", where each data
	 * entry has a "name" and "children", and each child has a "name" and "subchildren". Data is
	 * read only when msgid is "1", and each call appends to the lists without clearing them.
	 */
	private void parsejson(String json) {

		try {
			final JSONObject object =new JSONObject(json);
			JSONObject goals_data = object.getJSONObject("thingstowork");
			id = goals_data.getString("msgid");

			// getString throws when the key is absent, so a response without "message" is rejected
			// here.
			goals_data.getString("message");

			if (id.equals("1")) {
				JSONArray data__array = goals_data.getJSONArray("data");
				
				 // Replaced on each parse, unlike listDataHeader, parents and childItems, which
				 // keep growing.
				 mMap= new HashMap();

				for (int i = 0; i < data__array.length(); i++) {
					// group header
					listDataHeader
							.add(data__array.getJSONObject(i).getString("name").toString());

					final JSONArray child = data__array.getJSONObject(i)
							.getJSONArray("children");

					// A fresh list per data entry, so each mMap value holds only that entry's
					// child names.
					subthingslist= new ArrayList<String>();
					// One Parent per data entry; each pass over children overwrites its name and
					// text, so only the last child's text remains, while every subchild is added to
					// its child list.
					Parent parent = new Parent();
					parent.setChildren(new ArrayList<Child>());

					for (int k = 0; k < child.length(); k++) {
						parent.setName("" + i);
						parent.setText1(child.getJSONObject(k).getString("name").toString());
						parent.setText2("Disable App On \nBattery Low");

						//Add subcategory in list
						subthingslist.add(child.getJSONObject(k).getString("name").toString());
						
						final JSONArray subchild = child.getJSONObject(k)
								.getJSONArray("subchildren");
						// A fresh list per child; childItems gets one such list per child across
						// all data entries, in one flat sequence. Example: entries with 2 and 3
						// children add 5 lists.
						subsubthingslist= new ArrayList<String>();
							Child ch = null;
						for (int child_ = 0; child_ < subchild.length(); child_++) {
							ch = new Child();
							ch.setName("" + i);
							ch.setText1(subchild.getJSONObject(child_)
									.getString("name").toString());
							parent.getChildren().add(ch);
							
							subsubthingslist.add(subchild.getJSONObject(child_)
									.getString("name").toString());

						}
						childItems.add(subsubthingslist);
						

					}
					parents.add(parent);
					// Example: entry 0 with children named A and B puts "0" mapped to [A, B].
					mMap.put(""+i, subthingslist);
				}

			}
		} catch (JSONException e) {
			// Entries added before the failing one stay in the lists, so a partial response still
			// yields the groups read so far.
			Log.e("log_tag", "Error while json parsing data " + e.toString());
			e.printStackTrace();

		}

	}
}
