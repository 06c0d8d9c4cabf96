/*
 * Shows the signed-in instructor's message board and lets each message be deleted. onCreate reads
 * email and userid from the default shared preferences and, when online, starts Showmsgbord, which
 * parses the server reply into the shared messages list and binds a MyAdapter over it. A row's
 * delete click sets msgId and url, removes the row at once and starts msgdelete. msgdelete posts
 * instructorid and msg_id and puts the row back at its old index unless the reply's msgid is "1".
 * Both tasks read the one url field, so it holds whichever request was built last.
 */
package com.peltelin.MDI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public class Instruct_msgboard extends ActivityHelper {
	/**
	 * Set in Showmsgbord.onPostExecute; msgdelete reads its current row, so deletes depend on the
	 * list having loaded first.
	 */
	MyAdapter adapter;
	/**
	 * The one list behind the screen: MyAdapter keeps this same object as items, so a remove or
	 * add through either name changes both, and msgdelete's indexOf and add work on what the list
	 * view shows.
	 */
	ArrayList<HashMap<String, String>> messages = new ArrayList<HashMap<String, String>>();
	ImageView composeButton;
	Button backButton;
	/**
	 * url is the request address for the task started next; msgId is the id of the message being
	 * deleted, read by msgdelete in the background.
	 */
	String userId, email, msgId, deleteParam, url;
	SharedPreferences preferences;
	private String result;
	private ArrayList<NameValuePair> nameValuePairs = null;
	private HttpPost httppost;
	private InputStream inputStream;
	private Dialog mSpinner;
	private ListView lv;
	private ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getmessage);
		
		composeButton = (ImageView) findViewById(R.id.img_view);
		backButton = (Button) findViewById(R.id.get_bck);
		// getting the saved user values
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		email = preferences.getString("email", "");
		userId = preferences.getString("userid", "");
		Log.e("instructmail", "" + email);
		// load the messages when a network connection is available
		if (haveNetworkConnection()) {
			// The email is URL-encoded because it goes into the query string; a plus sign in the
			// address, for example, becomes %2B instead of being read as a space.
			url = Utility.urlpath + "getmessage&email=" + Uri.encode(email);
			Log.i("the url is", "" + url);
			// Parsing runs off the UI thread; the list is bound only in onPostExecute, after every
			// parsed row is in messages.
			new Showmsgbord().execute();

		} else {
			noInternet().show();
		}
				
		// getting back to instructor home page
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Instruct_msgboard.this, instructorhome.class);
				startActivity(intent);
			}
		});
				
		// getting the message send page
		composeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Instruct_msgboard.this, Snd_msg_tostudent.class);
				startActivity(intent);
			}
		});
				
		//footer details
		footerBlock(); 		

	}

	/**
	 * Loads the message list: onPreExecute shows a spinner, doInBackground fetches and parses the
	 * JSON, and onPostExecute binds the list and closes the spinner.
	 */
	class Showmsgbord extends AsyncTask<Void, Void, Void> {
		
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Instruct_msgboard.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			HttpHandler sh = new HttpHandler();
			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url);
			Log.e("url", "Response from url: " + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					JSONArray messages = jsonObj.getJSONArray("All_messages");
					// Each element must carry all six keys; getString throws on a missing one,
					// which ends the loop, and rows added before it stay in the list.
					for (int i = 0; i < messages.length(); i++) {
						HashMap<String, String> message = new HashMap<String, String>();
						JSONObject c = messages.getJSONObject(i);

						message.put("msg_id", c.getString("msg_id"));
						message.put("stud_code", c.getString("stud_code"));
						message.put("usertype", c.getString("usertype"));
						message.put("email", c.getString("email"));
						message.put("date", c.getString("date"));
						message.put("message", c.getString("message"));

						// adding the message to the message list
						Instruct_msgboard.this.messages.add(message);
					}
				} catch (final JSONException e) {
					Log.e("url", "Json parsing error: " + e.getMessage());
					// Toasts are posted to the UI thread from here; any parse error, including a
					// reply without All_messages, is reported as No Messages.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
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
								"We are sorry that you are experiencing an issue using Road Tutor.Please try later or contact our Technical Support Team at support@roadtutor.example to report the troubles you are having.",
								Toast.LENGTH_LONG).show();
					}
				});

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A new adapter is built on every load and stored in the field msgdelete reads; with
			// no rows the list is simply empty.
			ListView lv = (ListView) findViewById(R.id.listView1);
			adapter = new MyAdapter(Instruct_msgboard.this, messages);
			lv.setAdapter(adapter);
			mProgressDialog.dismiss();
			/**
			 * Updating parsed JSON data into ListView
			 * */
		}

	}

	/**
	 * Binds message maps to getmessage_item rows; items is the same list object as the activity's
	 * messages.
	 */
	class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<HashMap<String, String>> items;


		/**
		 * Holds the map of the row bound most recently and is overwritten by every getView call;
		 * the delete click sets it again so msgdelete picks up the clicked row.
		 */
		HashMap<String, String> current = new HashMap<String, String>();

		public MyAdapter(Context context, ArrayList<HashMap<String, String>> msgs) {
			this.context = context;
			this.items = msgs;

		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * getItem and getItemId return null and 0; rows are read straight from items by position.
		 */
		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.getmessage_item, parent, false);

			// get the Message info HashMap item at that position
			current = items.get(position);

			TextView code = (TextView) rowView.findViewById(R.id.textView1);
			ImageView delete = (ImageView) rowView.findViewById(R.id.del_msg);
			TextView date = (TextView) rowView.findViewById(R.id.textView4);
			TextView message = (TextView) rowView.findViewById(R.id.textView3);
			TextView userType = (TextView) rowView.findViewById(R.id.textView2);
			code.setText(current.get("stud_code"));
			date.setText(current.get("date"));
			message.setText(current.get("message"));
			userType.setText(current.get("usertype"));

			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Must run before msgdelete is constructed: its fields copy adapter.current
					// and that row's index at construction, and other rows' getView calls may have
					// changed current since this row was bound.
					current = items.get(position);
					msgId = current.get("msg_id");
					if (haveNetworkConnection()) {
						url = Utility.urlpath + "delinstuctormessage";
						mSpinner = ProgressDialog.show(Instruct_msgboard.this, "", "Loading...");
						// Construction happens before the remove below, so msgdelete records the
						// row's index while it is still in the list; clicking the third row, for
						// example, records 2.
						new msgdelete().execute(deleteParam);
						// The row is removed from the list before the server answers; msgdelete puts
						// it back if the delete fails.
						items.remove(position);
						notifyDataSetChanged();
					} else {
						noInternet().show();
					}
				}
			});
			return rowView;

		}
	}

	/**
	 * Posts the chosen message id and the instructor id to url, then in onPostExecute keeps or
	 * undoes the row removal made by the click.
	 */
	private class msgdelete extends AsyncTask<String, String, String> {
		// The row this delete removes and its place, put back if the delete fails.
		private final HashMap<String, String> row = adapter.current;
		/**
		 * indexOf compares maps by content, so if two rows held equal maps this is the index of
		 * the first of them.
		 */
		private final int position = messages.indexOf(row);

		@Override
		protected String doInBackground(String... par) {
			// Cleared first, so a failed request returns "" and not an earlier reply.
			result = "";

			try {
				HttpClient httpclient = new DefaultHttpClient();
				nameValuePairs = new ArrayList<NameValuePair>();
				httppost = new HttpPost(url);
				nameValuePairs.add(new BasicNameValuePair("instructorid", userId));
				nameValuePairs.add(new BasicNameValuePair("msg_id", msgId));
				Log.i("Namevalu pair", "" + nameValuePairs);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				// If the request throws, inputStream keeps its old value or null, and the read
				// below then fails into its own catch, leaving result "".
				inputStream = entity.getContent();

			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			try {
				// The reply is read line by line into one string, each line ending in a newline,
				// and published; onProgressUpdate does nothing with it.
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();

				result = sb.toString();
				Log.e("", "Result:" + result);
				publishProgress(result);

			} catch (Exception e) {
				Log.e("log_tag", "Error converting result " + e.toString());
			}

			return result;
		}

		public void onProgressUpdate(String... values) {

		}

		protected void onPostExecute(String result) {
			if (mSpinner != null) {
				mSpinner.dismiss();
			}
			// "Message Deleted" is shown only when the server answered msgid "1"; otherwise the row
			// comes back and the server failure message is shown.
			String msgid = "";
			try {
				// Expects a top-level msgid field; an empty or non-JSON reply throws, leaving
				// msgid "" and taking the restore branch.
				msgid = new JSONObject(result).getString("msgid");
			} catch (JSONException e) {
				Log.e("url", "Json parsing error: " + e.getMessage());
			}
			if (msgid.equals("1")) {
				Toast.makeText(getApplicationContext(), "Message Deleted", Toast.LENGTH_SHORT).show();
			} else {
				messages.add(position, row);
				adapter.notifyDataSetChanged();
				Toast.makeText(
						getApplicationContext(),
						"We are sorry that you are experiencing an issue using Road Tutor.Please try later or contact our Technical Support Team at support@roadtutor.example to report the troubles you are having.",
						Toast.LENGTH_LONG).show();
			}
		}

	}
 }
