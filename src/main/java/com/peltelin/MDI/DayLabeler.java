/*
 * Labels the day column of a DateSlider, where each step is one calendar day. The TimeObject for a
 * day spans from midnight to its last millisecond. The custom flag selects a full weekday name in
 * the base view; otherwise the label is the day number and short weekday in a DayTimeLayoutView.
 */
package com.peltelin.MDI;

import android.content.Context;

import java.util.Calendar;

class DayLabeler extends DateSlider.Labeler {
	private final boolean mCustom;

	public DayLabeler(DateSlider dateSlider) {
		this(dateSlider, false);
	}

	public DayLabeler(DateSlider dateSlider, boolean custom){
		super(dateSlider);
		
		mCustom = custom;
	}
	
	@Override
	protected DateSlider.TimeObject buildTimeObject(Calendar cal) {
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// Modifies the passed calendar, which ends at 23:59:59.999 of its day. The label is read
		// from that state.
		cal.set(year, month, day, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long min = cal.getTimeInMillis();
		
		cal.set(year, month, day, 23, 59, 59);
		cal.set(Calendar.MILLISECOND, 999);
		long max = cal.getTimeInMillis();
		
		if(mCustom)
			return new DateSlider.TimeObject(String.format("%tA", cal), min, max);
		else
			return new DateSlider.TimeObject(String.format("%td %ta", cal, cal), min, max);
	}
	
	@Override
	public DateSlider.TimeObject add(long time, int len) {
		Calendar cal = Calendar.getInstance(getDateSlider().getTimeZone());
		
		cal.setTimeInMillis(time);
		// Calendar.add rolls over month ends: day 31 plus 1 gives day 1 of the next month. A
		// negative len steps back.
		cal.add(Calendar.DAY_OF_MONTH, len);
		
		return buildTimeObject(cal);
	}

	@Override
	public TimeView createView(Context context, boolean relative) {
		if(mCustom)
			return super.createView(context, relative);
		
		return new TimeView.DayTimeLayoutView(context, relative, 30, 8, 0.8f);
	}
}
