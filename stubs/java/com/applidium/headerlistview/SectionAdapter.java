// Stand-in for the HeaderListView library's com.applidium.headerlistview.SectionAdapter (no registry
// serves the changed copy the app used). A BaseAdapter that lists sections, each as an optional header
// item followed by its rows. Subclasses give numberOfSections, numberOfRows, getRowView and getRowItem,
// and may override the section-header hooks and getView. getSection(position) is the section of a
// list position, getRowInSection(position) the row within that section (-1 for the header),
// isSectionHeader(position) whether the position is a section header.
package com.applidium.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionAdapter extends BaseAdapter {

	public abstract int numberOfSections();

	public abstract int numberOfRows(int section);

	public abstract View getRowView(int section, int row, View convertView, ViewGroup parent);

	public abstract Object getRowItem(int section, int row);

	public boolean hasSectionHeaderView(int section) {
		return false;
	}

	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		return null;
	}

	/** The header's view type, from 0 to getSectionHeaderViewTypeCount() - 1. */
	public int getSectionHeaderItemViewType(int section) {
		return 0;
	}

	public int getSectionHeaderViewTypeCount() {
		return 1;
	}

	/** Items a section takes in the list: its header (when it has one) and its rows. */
	private int itemsIn(int section) {
		return (hasSectionHeaderView(section) ? 1 : 0) + numberOfRows(section);
	}

	@Override
	public int getCount() {
		int count = 0;
		int sections = numberOfSections();
		for (int s = 0; s < sections; s++) {
			count += itemsIn(s);
		}
		return count;
	}

	/** The section that list position holds. */
	public int getSection(int position) {
		int sections = numberOfSections();
		int start = 0;
		for (int s = 0; s < sections; s++) {
			int end = start + itemsIn(s);
			if (position >= start && position < end) {
				return s;
			}
			start = end;
		}
		throw new IndexOutOfBoundsException("No section holds list position " + position);
	}

	/** The row within its section that list position holds, or -1 for the section header. */
	public int getRowInSection(int position) {
		int section = getSection(position);
		int start = 0;
		for (int s = 0; s < section; s++) {
			start += itemsIn(s);
		}
		return position - start - (hasSectionHeaderView(section) ? 1 : 0);
	}

	/** Whether list position is a section header. */
	public boolean isSectionHeader(int position) {
		return getRowInSection(position) == -1;
	}

	@Override
	public Object getItem(int position) {
		int section = getSection(position);
		if (isSectionHeader(position)) {
			return null;
		}
		return getRowItem(section, getRowInSection(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int section = getSection(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getRowView(section, getRowInSection(position), convertView, parent);
	}

	/** Header types come first, then one type for all rows. */
	@Override
	public int getViewTypeCount() {
		return Math.max(getSectionHeaderViewTypeCount(), 0) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		int headerTypes = Math.max(getSectionHeaderViewTypeCount(), 0);
		if (isSectionHeader(position)) {
			int type = getSectionHeaderItemViewType(getSection(position));
			// A header type outside the declared count is not recycled rather than mixed up.
			return (type >= 0 && type < headerTypes) ? type : IGNORE_ITEM_VIEW_TYPE;
		}
		return headerTypes;
	}
}
