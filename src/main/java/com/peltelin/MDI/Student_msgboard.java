/*
 * Shows the messages sent to one student, fetched from the server as JSON, and lets the user
 * delete them or open the compose and home screens. onCreate reads the student code and login type
 * from the intent. Showmsgbord then loads the rows into messages and binds MyAdapter to that list
 * in onPostExecute. The adapter keeps the same list object, so removing a row through the adapter
 * also removes it from messages. A delete click sets url and messageId, starts msgdelete and
 * removes the row at once; msgdelete reads those activity fields and puts the row back unless the
 * server confirms the delete.
 */
package com.peltelin.MDI;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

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

public class Student_msgboard extends ActivityHelper {
	ImageView composeView;
	private HttpPost httppost;
	String url,studentCode,userEmail,loginType,pendingMessage,messageId;
	SharedPreferences preferences;
	private ProgressDialog pDialog;
	ArrayList<HashMap<String, String>> messages = new ArrayList<HashMap<String, String>>();
	Button backButton;
	MyAdapter adapter;
	private InputStream inputStream;
	private ListView listView;
	private String result;
	private Dialog mSpinner;

	private ArrayList<NameValuePair> nameValuePairs = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getmsg_student);
		composeView=(ImageView)findViewById(R.id.img_view);
		backButton=(Button)findViewById(R.id.get_bck);// get_bck

		preferences = PreferenceManager
				.getDefaultSharedPreferences(Student_msgboard.this);
		// Falls back to the literal "email" when no address is stored; here the value is only
		// logged.
		userEmail = preferences.getString("email", "email");

		// Without extras, studentCode and loginType stay null, and both are passed on to the URL
		// and to the screens opened below.
		Bundle b =getIntent().getExtras();
		if(b !=null){
			studentCode=b.getString("studentcode");
			loginType=b.getString("ltype");
			Log.i("type is",""+loginType);
		}
		Log.e("instructmail",""+userEmail);
		
		// Without a connection nothing is fetched and no adapter is ever set, because the list is
		// only bound in Showmsgbord.onPostExecute.
		if (haveNetworkConnection()) {
			url = Utility.urlpath + "getstudentmessage&stud_code="+studentCode;
			Log.i("the url is", url);
			new Showmsgbord().execute();
		} else {
			noInternet().show();
		}
		//Back button onclick
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i;
				// Only the value "student" leads to the student home screen; any other login type
				// goes to the parent home screen, and the type is passed along either way.
				if(loginType.equals("student")){
				 i = new Intent(Student_msgboard.this, Studenthomepage.class);
				}else{
					 i = new Intent(Student_msgboard.this, Parenthomepage.class);
				}
				i.putExtra("ltype", loginType);
				startActivity(i);
			}
		});
		//Compose button
		composeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The student code is sent under the key "std_cde", unlike the "studentcode" key
				// this screen reads.
				Intent i = new Intent(Student_msgboard.this, Snd_msg_toinstruct.class);
				i.putExtra("ltype", loginType);
				i.putExtra("std_cde", studentCode);
				startActivity(i);
			}
		});
		footerBlock();
	} 
	/**
	 * Runs once per onCreate; messages is never cleared, so each run appends to whatever rows the
	 * list already holds.
	 */
	class Showmsgbord extends AsyncTask<Void, Void, Void> {
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			mProgressDialog = new ProgressDialog(Student_msgboard.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			HttpHandler sh = new HttpHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url);

			Log.e("url", "Response from url: " + jsonStr);

			// A null reply means no response was obtained. A reply without a "student_messages"
			// array, or with an element missing any of the five keys, throws JSONException and
			// shows "No Messages" instead. Rows parsed before the failing element stay in
			// messages.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					JSONArray data = jsonObj
							.getJSONArray("student_messages");
					// looping through all messages
					for (int i = 0; i < data.length(); i++) {
						HashMap<String, String> details = new HashMap<String, String>();
						JSONObject c = data.getJSONObject(i);

						
						details.put( "msg_id",  c.getString("msg_id"));
						details.put( "instructorid",  c.getString("instructorid"));
						details.put( "name",  c.getString("name"));
						details.put( "date",  c.getString("date"));
						details.put( "message",  c.getString("message"));
						
						// Adding value HashMap key => value
						messages.add(details);
					}

				} catch (final JSONException e) {
					Log.e("url", "Json parsing error: " + e.getMessage());
					// The toast is posted to the UI thread because doInBackground runs on a worker
					// thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
									"No Messages",
									Toast.LENGTH_LONG).show();
						}
					});

				}

			} else {
				Log.e("url", "Couldn't get json from server.");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"We are sorry that you are experiencing an issue using RoadMentor.Please try later or contact our Technical Support Team at support@roadmentor.example to report the troubles you are having.",
										Toast.LENGTH_LONG).show();
					}
				});

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The adapter is bound even after a failure, so an empty or partly filled list is
			// shown.
			ListView lv = (ListView) findViewById(R.id.listView1);
			adapter = new MyAdapter(Student_msgboard.this, messages);
			lv.setAdapter(adapter);

			// Dismiss the progress dialog
			mProgressDialog.dismiss();

		}
	}
	/**
	 * Wraps the list by reference. getItem and getItemId return placeholders, so rows are read
	 * from items directly.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<HashMap<String, String>> items;
		LayoutInflater inflater;
		/**
		 * Reassigned on every getView and again on each delete click; msgdelete reads it when
		 * constructed to learn which row was removed.
		 */
		HashMap<String, String> currentItem = new HashMap<String, String>();

		public MyAdapter(Context context,
				ArrayList<HashMap<String, String>> items) {
			this.context = context;
			this.items = items;

		}

		@Override
		public int getCount() {

			return items.size();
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
			// A fresh row view is inflated on every call; convertView is not reused.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.getmessage_item, parent,
					false);
			currentItem = items.get(position);
			ImageView delete=(ImageView)layout.findViewById(R.id.del_msg);
			TextView textView1 = (TextView) layout.findViewById(R.id.textView1);
			TextView date = (TextView) layout.findViewById(R.id.textView4);
			TextView messageview = (TextView) layout.findViewById(R.id.textView3);
			TextView name = (TextView) layout.findViewById(R.id.textView2);
			name.setText("Message From "+currentItem.get("name"));
			date.setText(currentItem.get("date"));
			messageview.setText(currentItem.get("message"));
			// The message id is written into a hidden view; deletion takes the id from items
			// instead.
			textView1.setText(currentItem.get("msg_id"));
			messageview.setTextColor(Color.parseColor("#000000"));
			name.setTextColor(Color.parseColor("#20B2AA"));
			textView1.setVisibility(View.GONE);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Re-reads the row at this row's position, so currentItem points at the
					// clicked row even if other rows were bound since; msgdelete relies on that.
					currentItem=items.get(position);
					messageId=currentItem.get("msg_id");
					
					if (haveNetworkConnection()) {
						url = Utility.urlpath+"delstudentmessage";
						mSpinner = ProgressDialog.show(Student_msgboard.this,"", "Loading...");
						// new msgdelete() is evaluated before items.remove below, so its field
						// initialisers find the row still in the list and record its real index.
						new msgdelete().execute(pendingMessage);
						// The row is removed at once, before the server answers; msgdelete puts it
						// back if the delete fails.
						items.remove(position);
						notifyDataSetChanged();
					} else {
						noInternet().show();
					}
				}
			});
			return layout;
		}
	}
	/**
	 * Posts the delete as a form with stud_code and msg_id to url, reading url and messageId from
	 * the activity when it runs, and keeps the response body in the shared result field.
	 */
	private class msgdelete extends AsyncTask<String, String, String> {
		// The row this delete removes and its place, put back if the delete fails.
		private final HashMap<String, String> row = adapter.currentItem;
		/**
		 * Example: deleting the third row records position 2. A failed delete then reinserts the
		 * row at index 2 of messages, which the adapter holds as the same list.
		 */
		private final int position = messages.indexOf(row);

		@Override
		protected String doInBackground(String... params) {
			// Cleared first, so a failed request returns "" and not an earlier reply.
			result = "";
			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("stud_code",studentCode));
				nameValuePairs.add(new BasicNameValuePair("msg_id",messageId));
				Log.i("Namevalu pair", "" + String.valueOf(nameValuePairs));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				// If the request fails, inputStream keeps its previous value or stays null, and
				// the read below then fails, leaving result "".
				inputStream = entity.getContent();
			} catch (Exception e) {
				Log.e("log_tag","Error in http connection "+e.toString());
			}
			try {
				// Each line read gets a newline appended, so a one-line reply ends in "\n", which
				// the JSONObject parse in showDeleteResult accepts.
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();
				result = sb.toString();
				Log.e("", "Result:"+result);

				// onProgressUpdate is empty, so publishing the reply has no visible effect.
				publishProgress(result);
			} catch (Exception e) {
				Log.e("log_tag", "Error converting result "+ e.toString());
			}
			return result;
		}

		public void onProgressUpdate(String... progress) {

		}

		@Override
		protected void onPostExecute(String result) {
			showDeleteResult(result);
		}

		protected void showDeleteResult(String result) {
			if (mSpinner != null) {
				mSpinner.dismiss();
			}
			// "Message Deleted" is shown only when the server answered msgid "1"; otherwise the row
			// comes back and the server failure message is shown.
			String msgid = "";
			try {
				// Example: a reply {"msgid":"1"} keeps the row removed, while {"msgid":"0"}, an
				// empty result or non-JSON text all leave msgid other than "1" and restore the
				// row.
				msgid = new JSONObject(result).getString("msgid");
			} catch (JSONException e) {
				Log.e("url", "Json parsing error: " + e.getMessage());
			}
			if (msgid.equals("1")) {
				Toast.makeText(getApplicationContext(),"Message Deleted",Toast.LENGTH_SHORT).show();
			} else {
				messages.add(position, row);
				adapter.notifyDataSetChanged();
				Toast.makeText(
						getApplicationContext(),
						"We are sorry that you are experiencing an issue using RoadMentor.Please try later or contact our Technical Support Team at support@roadmentor.example to report the troubles you are having.",
								Toast.LENGTH_LONG).show();
			}
		}

	}
}
