/*
 * Divides a DateSlider into 15-minute slots, each labelled with its 12-hour start time and
 * covering that quarter hour.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.util.Log;

import java.util.Calendar;

class TimeLabeler extends DateSlider.Labeler {
	public TimeLabeler  (DateSlider d) { super(d);}
	
	@Override
	protected DateSlider.TimeObject createTimeObject(Calendar c){
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		
		int minute = c.get(Calendar.MINUTE); 
		// Rounds down to the slot, so 10:37 gives 30 and the slot runs from 10:30:00.000 to
		// 10:44:59.999.
		minute=15*(minute/15);
		c.set(year,month,day,hour,minute+15-1, 59);
		c.set(Calendar.MILLISECOND, 999);
		long end = c.getTimeInMillis();
		
		// The start is set last, so c and the label formatted from it both show the slot start.
		c.set(year,month,day,hour,minute, 0);
		c.set(Calendar.MILLISECOND, 0);
		long start = c.getTimeInMillis();
		
		String txt = String.format("%tI:%tM %tp",c,c,c);
		
		return new DateSlider.TimeObject(txt, start, end);
	}
	

	@Override
	public DateSlider.TimeObject add(long elem, int amount) {
		Calendar c = Calendar.getInstance(getDateSlider().getTimeZone());
		c.setTimeInMillis(elem);
		
		// Negative amounts step back. createTimeObject rounds the result into a slot.
		int minute = 15*amount; // 15 minutes per step
		c.add(Calendar.MINUTE,minute);
		return createTimeObject(c);
	}
	

	@Override
	public TimeView createView(Context context, boolean isCenter) {
		return new TimeView.TimeLayoutView(context, isCenter,
				25.0f,8.0f,0.95f);
	}


	@Override
	public DateSlider.TimeObject getElem(long i) {
		Calendar c = Calendar.getInstance(getDateSlider().getTimeZone());
		c.setTimeInMillis(i);
		int minute = c.get(Calendar.MINUTE); 
		// createTimeObject rounds again, so this step changes only the logged value.
		minute=15*(minute/15);
		c.set(Calendar.MINUTE, minute);
		Log.v("GETELEM", "getelem: "+minute);
		return createTimeObject(c);
	}
	
}
