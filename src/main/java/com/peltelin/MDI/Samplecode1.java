/*
 * Loads a student's main categories from dispcategories on a background task and lists each one
 * with its green, yellow and red counts. onCreate reads the student from the extras and starts the
 * task. The reply is parsed on the UI thread into catIdList, catNameList, noteList and options,
 * which share one index per category. onPostExecute then binds the adapter, or shows a toast when
 * nothing came back. Tapping a row opens the sub categories screen with that category's id, name
 * and note plus the student details and type.
 */
package com.peltelin.MDI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
 * A student's progress by main category: each main category with its green, yellow and red
 * counts. A row opens the sub categories of that category; type "search" is passed on, so the
 * next screens are read only.
 */
public class Samplecode1 extends ActivityHelper {

	private ListView listView;
	private Button back;
	private TextView name, groupname_txtview, classname_txtview, studentcode_txtview;
	private String url, result, studentid, userid, type, classname = "", studentname = "", studentcode = "", groupname = "";
	private HttpPost httppost;
	private InputStream is;
	private ArrayList<NameValuePair> nameValuePairs = null;
	/**
	 * Filled in the same order as options, so position i in any of them, and in the list view, is
	 * the same category.
	 */
	List<String> catIdList = new ArrayList<String>();
	List<String> catNameList = new ArrayList<String>();
	List<String> noteList = new ArrayList<String>();
	// Three columns per main category: 0 green, 1 yellow, 2 red.
	private String[][] options;
	private MainCategoriesListAdapter listAdapter;
	private ProgressDialog progressDialog;

	@Override
	public void onBackPressed() {

		// The system back key goes through quitapp, while the on-screen back button calls finish.
		quitapp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.studentprogresscategorieslist);

		Bundle bundle = getIntent().getExtras();

		listView = (ListView) findViewById(R.id.listView1);

		back = (Button) findViewById(R.id.back);

		name = (TextView) findViewById(R.id.name);

		groupname_txtview = (TextView) findViewById(R.id.group);

		classname_txtview = (TextView) findViewById(R.id.classname);

		studentcode_txtview = (TextView) findViewById(R.id.stucode);

		// Without extras the student fields keep their defaults, and studentid is posted as null.
		if(bundle != null){

			studentid = bundle.getString("studentid");
			studentname = bundle.getString("studentname");
			// InstructorsStudent and the sub categories put the code as "studentcode", the
			// student's screens as "stucode".
			studentcode = bundle.getString("stucode", bundle.getString("studentcode"));
			classname = bundle.getString("classname");
			groupname = bundle.getString("groupname");
			userid = bundle.getString("userid");
			type = bundle.getString("type");

			name.setText(studentname);

			groupname_txtview.setText(groupname);

			classname_txtview.setText(classname);

			studentcode_txtview.setText(studentcode);
		}

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// position indexes the parallel lists directly, because the adapter shows catNameList in
		// the same order.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent i = new Intent(Samplecode1.this, SubCategoriesListViewActivity.class);

				i.putExtra("parentid", catIdList.get(position));

				i.putExtra("catname", catNameList.get(position));

				i.putExtra("studentid", studentid);

				i.putExtra("note", noteList.get(position));

				i.putExtra("groupname", groupname);

				i.putExtra("classname", classname);

				i.putExtra("type", type);

				i.putExtra("studentname", studentname);

				i.putExtra("studentcode", studentcode);

				i.putExtra("userid", userid);

				startActivity(i);
			}
		});

		// Main categories are asked for with id "0".
		url = Utility.urlpath + "dispcategories";

		// Shown before the task starts and dismissed in onPostExecute.
		progressDialog = ProgressDialog.show(Samplecode1.this, "", "Loading...");

		new LongOperation().execute();

		footerBlock();
	}

	private class LongOperation extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				nameValuePairs = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);

				nameValuePairs.add(new BasicNameValuePair("id", "0"));
				nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			// read the response into a string
			try {
				// If the request failed, is is not replaced and reading throws; nothing is
				// published, the lists stay empty, and the No categories toast appears.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				Log.e("result:" + result, "Result:" + result);

				// Runs parsejson on the UI thread ahead of onPostExecute, so the lists are filled
				// before the size check there.
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if(progressDialog != null){

				progressDialog.dismiss();
			}

			// An empty list covers a msgid other than 1, an empty data array and a reply that
			// failed to parse before its first row.
			if(catNameList.size() != 0){

				listAdapter = new MainCategoriesListAdapter(Samplecode1.this, catNameList);

				listView.setAdapter(listAdapter);

			}else{

				Toast.makeText(getApplicationContext(), "No categories", Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		public void onProgressUpdate(String... values) {
			// json parsing
			parsejson(values[0]);
		}
	}

	/**
	 * Expects a Categories object with msgid and message. For msgid 1, each data entry gives
	 * catid, catname and an options object with green, yellow, red and note. Example: two entries
	 * give options of size 2 by 3 and two items in each list. The lists are appended to, not
	 * cleared, and onCreate starts one task per screen.
	 */
	private void parsejson(String s) {

		JSONObject jObject;
		try {
			jObject = new JSONObject(s);
			JSONObject jObject1 = jObject.getJSONObject("Categories");
			String msgid = jObject1.getString("msgid");
			String message = jObject1.getString("message");
			if (msgid.equals("1")) {
				JSONArray data = jObject1.getJSONArray("data");
				options = new String[data.length()][3];
				for (int i = 0; i < data.length(); i++) {

					JSONObject jsonoptiondata = data.getJSONObject(i).getJSONObject("options");

					options[i][0] = jsonoptiondata.getString("green");
					options[i][1] = jsonoptiondata.getString("yellow");
					options[i][2] = jsonoptiondata.getString("red");

					noteList.add(jsonoptiondata.getString("note"));

					catIdList.add(data.getJSONObject(i).getString("catid").toString());

					catNameList.add(data.getJSONObject(i).getString("catname").toString());
				}
			}

		} catch (JSONException e) {
			Log.e("log_tag", "Error while json parsing data " + e.toString());
		}
	}

	/**
	 * Shows one row per entry of the list it was given and reads the counts for the same position
	 * from options.
	 */
	public class MainCategoriesListAdapter extends BaseAdapter {

		private Context mContext;
		List<String> items;

		public MainCategoriesListAdapter(Context c, List<String> items) {

			mContext = c;
			this.items = items;
		}

		public int getCount() {

			return items.size();
		}

		/**
		 * Returns the position itself rather than the category name.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Inflates a fresh row on each call without reusing convertView; the title comes from
		 * items and the three counts come from options at the same position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.list_maincategories, null);

			TextView title = (TextView) view.findViewById(R.id.title);

			TextView txtgreen = (TextView) view.findViewById(R.id.green);

			TextView txtyellow = (TextView) view.findViewById(R.id.yellow);

			TextView txtred = (TextView) view.findViewById(R.id.red);

			title.setText(items.get(position));

			txtgreen.setText(options[position][0]);

			txtyellow.setText(options[position][1]);

			txtred.setText(options[position][2]);

			return view;
		}
	}
}
