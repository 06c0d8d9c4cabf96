/*
 * Lists strings from a list, one row each, with green, yellow and red buttons. Tapping a button
 * records that colour for the row's position in selectedColors and shows a toast. A row with no
 * colour yet gets green the first time it is drawn. The array outlives the row views, so a grade
 * stays when the row is drawn again.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mydrivinginstructors.MDIFree.R;

import java.util.ArrayList;

public class CategoriesListAdapter extends BaseAdapter{
	private Context mContext;
	ArrayList<String> items;
	ViewHolder holder = null;
	String[] selectedColors;

	public CategoriesListAdapter( Context c, ArrayList<String> items){
		this.mContext  = c;
		this.items = items;
		// One slot per item, sized from the list when the adapter is built.
		selectedColors = new String[this.items.size()];
			
	}

	public int getCount(){
		return items.size();
	}
	public Object getItem(int position){
		// Returns the position itself, not the string at that position.
		return position;
	}
	public long getItemId(int position){
		return position;
	}

	/**
	 * Each call inflates a new row and wires its buttons to the row's fixed position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent){
		holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_studentsubcategorires, null);
		TextView tv = (TextView)rowView.findViewById(R.id.subcategories);
		
		// setting up the color buttons
		holder.greenButton = (Button)rowView.findViewById(R.id.greenbtn);
		holder.yellowButton = (Button)rowView.findViewById(R.id.yellowbtn);
		holder.redButton = (Button)rowView.findViewById(R.id.redbtn);

		// setting default color grading to green, keeping a grade already chosen for this row
		if (selectedColors[position] == null) {
			selectedColors[position] = "green";
		}

		//setting up on click methods for all 3 color buttons
		holder.greenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColors[position] = "green";
				Toast.makeText(mContext, "green", Toast.LENGTH_SHORT).show();
			}
		});

		holder.yellowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColors[position] = "yellow";
				Toast.makeText(mContext, "yellow", Toast.LENGTH_SHORT).show();
			}
		});

		holder.redButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColors[position] = "red";
				Toast.makeText(mContext, "red", Toast.LENGTH_SHORT).show();
			}
		});

		tv.setText(items.get(position));

		return rowView;
	}

	class ViewHolder
	{
		Button greenButton;
		Button yellowButton;
		Button redButton;

	}

	
}
