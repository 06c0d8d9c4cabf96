/*
 * Provides a date-and-time picker dialog built on DateSlider, with three scrolling columns for
 * month, day and time added left to right in that order. Minutes are floored to 15-minute steps in
 * the title text and in getSnappedTime, which leaves the base class's currentTime unchanged.
 * Createlesson creates it from onCreateDialog and passes in its date listener.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mydrivinginstructors.MDIFree.R;

import java.util.Calendar;

public class DateTimeSlider extends DateSlider {
	
	/**
	 * Step used for snapping: minute 52 gives 52/15 = 3, and 3*15 = 45.
	 */
	public static final int MINUTE_INTERVAL = 15;
	
	public DateTimeSlider(Context context, OnDateSetListener callBack, Calendar cal) {
		super(context, callBack, cal);
	}

	@Override
	protected void updateDateText(){
		if(titleText != null) {
			int m = currentTime.get(Calendar.MINUTE)/MINUTE_INTERVAL*MINUTE_INTERVAL;
			// Shows the day without a leading zero, a two-digit month and year, the 12-hour hour,
			// the snapped minute in two digits, and lowercase am or pm.
			titleText.setText(
					  String.format("%te/%tm/%ty %tI:%02d %tp",
					  	currentTime,
					  	currentTime,
					  	currentTime,
					  	currentTime,
					  	m,
					  	currentTime));
		}
	}
	
    @Override
    long getSnappedTime(){
    	Calendar cal = Calendar.getInstance();
    	// Works on a copy, so currentTime keeps its unsnapped minute. Seconds and milliseconds are
    	// not changed.
    	cal.setTimeInMillis(currentTime.getTimeInMillis());
    	
        cal.set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE)/MINUTE_INTERVAL*MINUTE_INTERVAL);
        
        return cal.getTimeInMillis();
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT, 
        		LinearLayout.LayoutParams.WRAP_CONTENT
		);
        
        ScrollLayout month = (ScrollLayout)mInflater.inflate(R.layout.scroller, null);
        month.setLabeler(new MonthLabeler(this, true), currentTime.getTimeInMillis(), 180, 60);
        addSlider(month, 0, params);

        // Sliders are added to sliderList in the same order as their positions 0 to 2.
        sliderList.add(month);
        
        ScrollLayout day = (ScrollLayout)mInflater.inflate(R.layout.scroller, null);
        day.setLabeler(new DayLabeler(this), currentTime.getTimeInMillis(), 120, 60);
        addSlider(day,  1, params);

        sliderList.add(day);
        
        ScrollLayout time = (ScrollLayout)mInflater.inflate(R.layout.scroller, null);
        time.setLabeler(new TimeLabeler(this), currentTime.getTimeInMillis(), 80, 60);
        addSlider(time, 2, params);
        sliderList.add(time);
        
        // Runs once all three sliders are added.
        arrangeSliders();
	}
}
