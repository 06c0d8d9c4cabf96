package com.peltelin.MDI;

import android.content.Context;

import java.util.Calendar;

/**
 * Labels whole months, each covering its first to last millisecond.
 */
class MonthLabeler extends DateSlider.Labeler {
	private final boolean mCustom;

	public MonthLabeler(DateSlider dateSlider, boolean custom) {
		super(dateSlider);

		mCustom = custom;
	}

	/**
	 * Spans the whole month. The passed calendar is mutated and left at the end of the month.
	 */
	@Override
	protected DateSlider.TimeObject buildTimeObject(Calendar cal) {
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		// A calendar anywhere in February 2024 gives min 1 Feb 00:00:00.000 and max 29 Feb
		// 23:59:59.999, since getActualMaximum follows leap years.
		cal.set(year, month, 1, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long min = cal.getTimeInMillis();

		cal.set(year, month, cal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
		cal.set(Calendar.MILLISECOND, 999);
		long max = cal.getTimeInMillis();

		// Still the same month after the end-of-month set, so this gives "February 2024" when
		// custom and "Feb 2024" otherwise, in the default locale.
		if(mCustom)
			return new DateSlider.TimeObject(String.format("%tB %tY", cal, cal), min, max);
		else
			return new DateSlider.TimeObject(String.format("%tb %tY", cal, cal), min, max);
	}

	@Override
	public DateSlider.TimeObject add(long time, int len) {
		Calendar cal = Calendar.getInstance(getDateSlider().getTimeZone());

		cal.setTimeInMillis(time);
		// Adding months clamps the day, so 31 Jan plus one lands in February. The result then
		// spans that whole month.
		cal.add(Calendar.MONTH, len);

		return buildTimeObject(cal);
	}

	@Override
	public TimeView createView(Context context, boolean isCenter) {
		if(mCustom)
			return super.createView(context, isCenter);

		// Month above year.
		return new TimeView.TimeLayoutView(context, isCenter, 20, 10, 0.8f);
	}
}
