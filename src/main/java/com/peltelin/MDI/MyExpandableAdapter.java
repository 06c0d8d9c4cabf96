package com.peltelin.MDI;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;

/**
 * Lists the Parents as groups and their Child entries as rows with a checkbox; a checkbox writes
 * straight into its Child, so getSelectedChilds reads the model, not the views.
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private ArrayList<Parent> parents;

	public MyExpandableAdapter(ArrayList<Parent> parents) {
		// A null list is treated as having no groups.
		this.parents = parents != null ? parents : new ArrayList<Parent>();
	}

	/**
	 * Must be called before the list builds any row, since both view methods inflate through it.
	 * The activity and configuration are not kept.
	 */
	public void setInflater(LayoutInflater inflater, Activity activity, Configuration config) {
		this.inflater = inflater;
	}

	/**
	 * Every checked child of every group, in list order.
	 */
	public ArrayList<Child> getSelectedChilds() {
		ArrayList<Child> selected = new ArrayList<Child>();
		for (Parent parent : parents) {
			// A group with null children adds nothing here, matching the zero that
			// getChildrenCount reports for it.
			if (parent.getChildren() == null)
				continue;
			for (Child child : parent.getChildren()) {
				if (child.isChecked()) {
					selected.add(child);
				}
			}
		}
		return selected;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has children. The list only asks for positions below getChildrenCount.
		return parents.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final Child child = parents.get(groupPosition).getChildren().get(childPosition);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group, parent, false);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText(child.getText1());

		CheckBox box = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// A recycled row still carries the listener of the child it showed before, so it is
		// removed before the box is set from this child.
		box.setOnCheckedChangeListener(null);
		box.setChecked(child.isChecked());
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.i("onCheckedChanged", child.getText1() + " isChecked: " + isChecked);
				// The state lives in the model, so it survives this row being recycled for another
				// child and getSelectedChilds sees it.
				child.setChecked(isChecked);
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (parents.get(groupPosition).getChildren() != null) {
			return parents.get(groupPosition).getChildren().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		Parent parent_ = parents.get(groupPosition);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row, parent, false);
		}

		// The row layout root is a CheckedTextView; its checked state shows whether the group is
		// expanded.
		CheckedTextView groupName = (CheckedTextView) convertView;
		groupName.setText(parent_.getText1());
		// Follows the expanded state on every bind, so a recycled group row never keeps another
		// group's mark.
		groupName.setChecked(isExpanded);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return parents.isEmpty();
	}
}
