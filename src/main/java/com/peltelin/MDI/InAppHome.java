/*
 * Shows one list row per entry of four parallel string arrays read from resources. A tap on a row
 * starts VideoDetails with the name, description, image address and video address at that
 * position; Back finishes the activity.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

/**
 * List of driving videos; the names, descriptions, image and video addresses are the string
 * arrays of res/values/videos.xml. A row opens VideoDetails.
 */
public class InAppHome extends ActivityHelper {
	private ListView listView;
	private Button back;
	private String[] videoNames, videoDescriptions, videoImages, videoUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapphome);

		listView = (ListView) findViewById(R.id.listView1);
		back = (Button) findViewById(R.id.back);

		// The four arrays are indexed by the same row position, and the row count comes from
		// video_names alone, so the other three must be at least as long.
		videoNames = getResources().getStringArray(R.array.video_names);
		videoDescriptions = getResources().getStringArray(R.array.video_descriptions);
		videoImages = getResources().getStringArray(R.array.video_images);
		videoUrls = getResources().getStringArray(R.array.video_urls);

		listView.setAdapter(new VideoListAdapter(InAppHome.this));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(InAppHome.this, VideoDetails.class);
				intent.putExtra("name", videoNames[position]);
				intent.putExtra("description", videoDescriptions[position]);
				intent.putExtra("imageurl", videoImages[position]);
				intent.putExtra("videourl", videoUrls[position]);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View source) {
				finish();
			}
		});

		footerBlock();
	}

	class VideoListAdapter extends BaseAdapter {
		private Context mContext;

		public VideoListAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			// Only video_names sets how many rows exist.
			return videoNames.length;
		}

		public Object getItem(int position) {
			// Returns the position itself rather than the video data.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		// inflate a new video row for each item
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// convertView is not reused, so each call inflates a fresh row; only the name and
			// description are shown, while the image and video addresses go only into the intent.
			View rowView = inflater.inflate(R.layout.videolistitem, null);
			TextView name = (TextView) rowView.findViewById(R.id.videoname);
			TextView description = (TextView) rowView.findViewById(R.id.videodesc);
			name.setText(videoNames[position]);
			description.setText(videoDescriptions[position]);
			return rowView;
		}
	}
}
