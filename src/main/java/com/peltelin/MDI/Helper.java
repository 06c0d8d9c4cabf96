package com.peltelin.MDI;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a ListView that sits inside a ScrollView to the height of all its rows, so the list
 * does not scroll on its own.
 */
public class Helper {

	public static void getListViewSize(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			// nothing to size yet
			return;
		}
		int widthSpec;
		if (myListView.getWidth() > 0) {
			// Rows are measured at most as wide as the list, so they wrap as they do on screen.
			// Before the first layout the width is 0 and rows are measured unbounded.
			widthSpec = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.AT_MOST);
		} else {
			widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		int count = myListAdapter.getCount();
		for (int size = 0; size < count; size++) {
			// A null convertView makes the adapter build each row anew; the cost grows with the
			// row count.
			View listItem = myListAdapter.getView(size, null, myListView);
			listItem.measure(widthSpec, heightSpec);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		if (params == null) {
			// The list has no layout params yet, so new ones carry the height.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		}
		// the rows, the dividers between them and the padding
		params.height = totalHeight + (myListView.getDividerHeight() * Math.max(count - 1, 0))
				+ myListView.getPaddingTop() + myListView.getPaddingBottom();
		myListView.setLayoutParams(params);
		myListView.requestLayout();
	}
}
