/*
 * Fetches the logged-in user's classes and shows them in a list, or shows a "no classes" label
 * when there are none. onCreate posts the stored userid to the server's dispclass action on a
 * background task. The response is parsed into four parallel lists, where index i in each list
 * describes the same class. Parsing runs in onProgressUpdate on the UI thread, and that update is
 * queued before onPostExecute, so the lists are filled by the time the result is shown. The row
 * click and the adapter both read these lists by position.
 */
package com.peltelin.MDI;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the instructor's classes from the "dispclass" action. A row opens the class's groups,
 * its Edit button opens EditClass, and "Add Class" opens AddClass.
 */
public class InstructorsClasses extends ActivityHelper {

	/**
	 * Created only after a load finds at least one class; it stays null until then.
	 */
	LazyAdapter lazyAdapter;
	private TextView noclasses;
	private Button addclass;
	private ListView lv;
	/**
	 * url is set in onCreate before the task starts, and result holds the raw response text.
	 */
	private String userid, url, result;
	/**
	 * Set by the request in doInBackground and read right after; it stays unset if the request
	 * throws.
	 */
	private InputStream is = null;
	private HttpPost httppost;
	private ArrayList<NameValuePair> nameValuePairs = null;
	ProgressDialog progressDialog;
	/**
	 * Parallel lists: index i in each one describes the same class, in the order of the server's
	 * data array.
	 */
	List<String> classIds = new ArrayList<String>();
	List<String> classDates = new ArrayList<String>();
	List<String> locations = new ArrayList<String>();
	List<String> classTimes = new ArrayList<String>();
	// Handed to the group screens, whose class pickers read these keys ("loaction" as spelled
	// there).
	HashMap<String, List<String>> classMap = new HashMap<String, List<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructorclasses);
		// Falls back to an empty string when no userid is stored, and that value is sent
		// unchanged.
		userid = pref.getString("userid", "");

		noclasses = (TextView) findViewById(R.id.noclasses);
		addclass = (Button) findViewById(R.id.addclass);
		lv = (ListView) findViewById(android.R.id.list);

		addclass.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InstructorsClasses.this, AddClass.class));
			}
		});
		// position indexes straight into the parallel lists, which works because the adapter's row
		// count comes from locations, a list of the same length.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(InstructorsClasses.this, InstructorsClassGroups.class);
				intent.putExtra("classid", classIds.get(position));
				intent.putExtra("location", locations.get(position));
				intent.putExtra("classdate", classDates.get(position));
				intent.putExtra("userid", userid);
				intent.putExtra("ltype", "instructor");
				// HashMap and ArrayList are Serializable, so the map goes through putExtra(String,
				// Serializable).
				intent.putExtra("map", classMap);
				startActivity(intent);
			}
		});
		footerBlock();

		url = Utility.urlpath + "dispclass";
		// Shown before the task starts and dismissed in onPostExecute whatever the outcome.
		progressDialog = ProgressDialog.show(InstructorsClasses.this, "", "Loading...");
		new LongOperation().execute();
	}

	private class LongOperation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("userid", userid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Any failure here, whether network or encoding, is only logged, and is keeps its
				// previous value.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			try {
				// If is was never set, this line throws and the catch below logs it, so nothing is
				// published and the screen falls back to "no classes".
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line endings, so one is appended again after each line.
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.e("", "Result:" + result);
				// Hands the text to onProgressUpdate on the UI thread, so the lists are only
				// changed there.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// The lists are empty when the server reports no classes, when the request fails, and
			// when parsing throws before adding any entry.
			if (classIds.size() != 0) {
				// The adapter copies locations only to get its row count; each row reads its text
				// from the outer lists by position.
				lazyAdapter = new LazyAdapter(InstructorsClasses.this, locations);
				lv.setAdapter(lazyAdapter);
				noclasses.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
			} else {
				noclasses.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			parsejson(values[0]);
		}
	}

	/**
	 * Reads {"Classes":{"msgid","data":[{"classid","classdate","location","time"}]}}; "2" means
	 * no classes.
	 */
	private void parsejson(String result) {
		try {
			// A missing key throws JSONException, which is logged. Entries added before the
			// failure stay in the lists, and classMap is left unfilled.
			JSONObject chnl = new JSONObject(result).getJSONObject("Classes");
			// Any msgid other than "1" leaves the lists untouched.
			if (chnl.getString("msgid").equals("1")) {
				JSONArray jArray = chnl.getJSONArray("data");
				for (int i = 0; i < jArray.length(); i++) {
					classIds.add(jArray.getJSONObject(i).getString("classid"));
					classDates.add(jArray.getJSONObject(i).getString("classdate"));
					locations.add(jArray.getJSONObject(i).getString("location"));
					classTimes.add(jArray.getJSONObject(i).getString("time"));
				}
				// The map holds the same list objects, not copies.
				classMap.put("classdate", classDates);
				classMap.put("classid", classIds);
				classMap.put("loaction", locations);
				classMap.put("classtime", classTimes);
			}
		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/**
	 * One row per class: its date and location, and an Edit button.
	 */
	public class LazyAdapter extends BaseAdapter {

		private Activity activity;
		private List<String> data;
		private LayoutInflater inflater = null;

		public LazyAdapter(Activity a, List<String> d) {
			activity = a;
			data = new ArrayList<String>();
			data.addAll(d);
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			// Returns the position itself rather than a class entry.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// A recycled row is reused, and a new row is inflated only when there is none to
			// reuse.
			if (convertView == null)
				vi = inflater.inflate(R.layout.instructorclasses_item, null);

			TextView date = (TextView) vi.findViewById(R.id.classdate);
			TextView location = (TextView) vi.findViewById(R.id.classlocation);
			Button edit = (Button) vi.findViewById(R.id.edit);
			// Keeps the button from taking focus so taps on the row still reach the list.
			edit.setFocusable(false);

			// Reads from the outer lists, not from data.
			date.setText(classDates.get(position));
			location.setText(StartUpperCase(locations.get(position)));
			// A new listener is attached on every bind and captures this position, so a recycled
			// row's button opens the class it now shows.
			edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(InstructorsClasses.this, EditClass.class);
					intent.putExtra("classid", classIds.get(position));
					startActivity(intent);
				}
			});
			return vi;
		}
	}
}
