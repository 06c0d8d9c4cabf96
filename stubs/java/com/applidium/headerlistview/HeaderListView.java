// Stand-in for the HeaderListView library's com.applidium.headerlistview.HeaderListView (no registry
// serves the changed copy the app used). A FrameLayout holding one ListView that shows a SectionAdapter's
// section headers and rows in order; usable in XML layouts. It keeps no pinned header, so nothing it
// does on scroll asks the adapter for a section.
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {
	private final ListView listView;

	public HeaderListView(Context context) {
		this(context, null);
	}

	public HeaderListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		listView = new ListView(context);
		addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the adapter's sections. The callers pass a count along (StudentDriveLog the number of
	 * headers and rows it computed, the other screens 0 or 1); the list takes its items from the
	 * adapter itself, so that number is not used.
	 */
	public void setAdapter(SectionAdapter adapter, int count) {
		listView.setAdapter(adapter);
	}
}
