/*
 * Loads a student's upcoming drive lessons and lists them. The student code comes from the intent
 * extras and is posted as "stucode" to the server's nextdrivelesson action on a background task.
 * The "Lessons" JSON is parsed on the UI thread into two parallel lists, one of date-times and one
 * of group names. idstat carries the server's msgid from parsing to onPostExecute: "1" fills the
 * list, "2" shows a toast, and any other value shows nothing.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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
 * The student's coming drive lessons (nextdrivelesson), one row per lesson with its date, time
 * and group.
 */
public class NextDriveLesson extends ActivityHelper {
	private ListView listView;
	private Button back;
	private ProgressDialog progressDialog;
	private InputStream is;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs = null;
	/**
	 * idstat starts as "", so a failed request or parse ends with neither branch in onPostExecute
	 * matching. entryStudentCode stays "" when the intent has no extras.
	 */
	private String url = "", result, idstat = "", entryStudentCode = "";
	private CategoriesListAdapterChat listAdapterchat;
	/**
	 * Parallel lists: index i in each one describes the same lesson.
	 */
	ArrayList<String> lessonDateTimes = new ArrayList<String>();
	ArrayList<String> lessonGroupNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nextdrivelesson);

		listView = (ListView) findViewById(R.id.listView1);
		back = (Button) findViewById(R.id.back);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			entryStudentCode = b.getString("studentcode");
			Log.i("studentcode in drive lesson", "" + entryStudentCode);
		}

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				finish();
			}
		});

		footerBlock();

		// Without a connection, no dialog is shown and no request is made, so only the toast
		// appears.
		if (haveNetworkConnection()) {
			url = Utility.urlpath + "nextdrivelesson";
			progressDialog = ProgressDialog.show(NextDriveLesson.this, "", "Loading...");
			new lessonsASync().execute();
		} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection Please Check", Toast.LENGTH_SHORT).show();
		}
	}

	/* Json parsing of the lesson list */
	private void lessonparsejson(String response) {
		try {
			JSONObject jObjMain = new JSONObject(response);
			JSONObject jObj = jObjMain.getJSONObject("Lessons");
			// If "Lessons" or msgid is missing, the exception skips everything below, leaving
			// idstat and the lists as they were.
			idstat = jObj.getString("msgid");
			// The lists are replaced on every parse, so a msgid other than "1" leaves them empty.
			lessonDateTimes = new ArrayList<String>();
			lessonGroupNames = new ArrayList<String>();
			if (idstat.equals("1")) {
				JSONArray jArray = jObj.getJSONArray("data");
				for (int i = 0; i < jArray.length(); i++) {
					lessonDateTimes.add(jArray.getJSONObject(i).getString("datentime").toString());
					lessonGroupNames.add(jArray.getJSONObject(i).getString("groupname").toString());
				}
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	private class lessonsASync extends AsyncTask<String, String, String> {

		protected String doInBackground(String... params) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				// The student code is sent under the field name stucode.
				nameValuePairs.add(new BasicNameValuePair("stucode", entryStudentCode));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			// convert response to string
			try {
				// If is was never set, this line throws and the catch logs it. Nothing is
				// published and idstat stays "", so neither a list nor a toast appears.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
				// Queued before onPostExecute, so lessonparsejson runs first and sets idstat.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		public void onProgressUpdate(String... values) {
			lessonparsejson(values[0]);
		}

		protected void onPostExecute(String lResult) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Checks idstat rather than lResult, because doInBackground always returns null.
			if (idstat.equals("1")) {
				listAdapterchat = new CategoriesListAdapterChat(NextDriveLesson.this, lessonDateTimes, lessonGroupNames);
				listView.setAdapter(listAdapterchat);
			} else if (idstat.equals("2")) {
				Toast.makeText(getApplicationContext(), "No Future Drive Timings", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class CategoriesListAdapterChat extends BaseAdapter {

		private Context mContext;
		ArrayList<String> scheduleTimes;
		ArrayList<String> groupNames;

		/**
		 * Keeps references to the caller's lists, not copies of them.
		 */
		public CategoriesListAdapterChat(Context c, ArrayList<String> scheduleTimes, ArrayList<String> groupNames) {
			mContext = c;
			this.scheduleTimes = scheduleTimes;
			this.groupNames = groupNames;
		}

		public int getCount() {
			return scheduleTimes.size();
		}

		/**
		 * Returns the position itself rather than a lesson entry.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// inflate a new lesson row for each item
		public View getView(int position, View convertView, ViewGroup parent) {
			View grid;
			// A fresh row is inflated on every call and convertView is ignored, so rows are never
			// recycled.
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			grid = inflater.inflate(R.layout.stdntlessonlist, null);
			TextView groupNameText = (TextView) grid.findViewById(R.id.group);
			TextView scheduleText = (TextView) grid.findViewById(R.id.schedule);
			groupNameText.setText(groupNames.get(position));
			scheduleText.setText(scheduleTimes.get(position));
			return grid;
		}
	}
}
