/*
 * Shows a list of strings in a list view, one listdata row per string, with the text placed in
 * textView1.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<String> items;

	public ListAdapter(Context c, List<String> features) {
		mContext = c;
		// The cast needs an ArrayList; any other List implementation throws ClassCastException
		// here.
		this.items = (ArrayList<String>) features;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on each call with no parent, and convertView is not reused.
		final View view = inflater.inflate(R.layout.listdata, null);

		TextView editText = (TextView) view.findViewById(R.id.textView1);
		editText.setText(items.get(position));

		return view;
	}
}
