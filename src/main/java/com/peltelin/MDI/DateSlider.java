package com.peltelin.MDI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * A dialog picking a time with horizontal sliders, one per unit (e.g. month, day, time of day).
 * Subclasses add the sliders in onCreate and call arrangeSliders; moving any slider changes
 * currentTime, which every slider and the title then show. OK hands the snapped time to the
 * listener.
 */
public class DateSlider extends Dialog {

	/**
	 * Tag for the verbose log of each new time in arrangeSliders.
	 */
	private static final String TAG = "DateSlider";

	public interface OnDateSetListener {
		public void onDateSet(DateSlider view, Calendar selectedDate);
	}

	/**
	 * May be null; OK then only dismisses the dialog.
	 */
	protected OnDateSetListener onDateSetListener;
	protected Calendar currentTime;
	protected TextView titleText;
	protected List<ScrollLayout> sliderList = new ArrayList<ScrollLayout>();
	protected LinearLayout sliderLayout;

	/**
	 * One listener shared by every slider added through addSlider. A scroll on any of them moves
	 * currentTime and then redraws all sliders, the scrolled one included.
	 */
	private final ScrollLayout.OnScrollListener scrollListener = new ScrollLayout.OnScrollListener() {
		@Override
		public void onScroll(long time) {
			currentTime.setTimeInMillis(time);
			arrangeSliders();
		}
	};

	public DateSlider(Context context, OnDateSetListener l, Calendar initialTime) {
		super(context);
		this.onDateSetListener = l;
		// A copy, so moving the sliders leaves the caller's calendar alone.
		if (initialTime == null)
			initialTime = Calendar.getInstance();
		// The copy keeps the caller's time zone, which the labelers and the OK result then use.
		currentTime = Calendar.getInstance(initialTime.getTimeZone());
		currentTime.setTimeInMillis(initialTime.getTimeInMillis());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView adds the content below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Context context = getContext();
		int pad = dp(8);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleText.setPadding(0, pad, 0, pad);
		root.addView(titleText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		sliderLayout = new LinearLayout(context);
		sliderLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(sliderLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setPadding(0, pad, 0, 0);

		Button okButton = new Button(context);
		okButton.setText("OK");
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDateSetListener != null) {
					// A new calendar in the dialog's time zone, so the listener may change it
					// without moving currentTime.
					Calendar c = Calendar.getInstance(getTimeZone());
					c.setTimeInMillis(getSnappedTime());
					onDateSetListener.onDateSet(DateSlider.this, c);
				}
				dismiss();
			}
		});
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		Button cancelButton = new Button(context);
		cancelButton.setText("Cancel");
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		root.addView(buttons, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		// Subclasses fill sliderList after calling super.onCreate. addSlider does not put a slider
		// in this list, and arrangeSliders updates only the sliders in it.
		sliderList.clear();
	}

	private int dp(int value) {
		// Truncates toward zero: 8 at density 1.5 gives 12, and at 1.33 gives 10.
		return (int) (value * getContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * Puts a slider at the given row of the slider area; scrolling it moves currentTime.
	 */
	protected void addSlider(ScrollLayout slider, int index, LinearLayout.LayoutParams params) {
		// An index past the last row is clamped, so the slider goes at the end.
		if (index > sliderLayout.getChildCount())
			index = sliderLayout.getChildCount();
		sliderLayout.addView(slider, index, params);
		slider.setOnScrollListener(scrollListener);
	}

	/**
	 * Shows currentTime on every slider and in the title.
	 */
	protected void arrangeSliders() {
		long time = currentTime.getTimeInMillis();
		for (ScrollLayout slider : sliderList) {
			slider.setTime(time);
		}
		Log.v(TAG, "time: " + time);
		updateDateText();
	}

	public TimeZone getTimeZone() {
		return currentTime.getTimeZone();
	}

	protected void updateDateText() {
		if (titleText != null) {
			// Day of month without a leading zero, full month name, year, and 24-hour hour:minute,
			// all in currentTime's time zone.
			titleText.setText(String.format("%te %tB %tY %tR", currentTime, currentTime, currentTime, currentTime));
		}
	}

	/**
	 * The time handed to the listener; subclasses round it to their smallest step.
	 */
	long getSnappedTime() {
		return currentTime.getTimeInMillis();
	}

	/**
	 * Names the elements of one slider: which element holds a time, which lies a number of
	 * steps away, and the view an element is shown in. The default element is the minute holding
	 * the time.
	 */
	public static class Labeler {
		private final DateSlider dateSlider;

		public Labeler(DateSlider dateSlider) {
			this.dateSlider = dateSlider;
		}

		public DateSlider getDateSlider() {
			return dateSlider;
		}

		/**
		 * The element len steps after the one holding time (before it for a negative len).
		 */
		public TimeObject add(long time, int len) {
			// Each step lands one millisecond past the element's end, or before its start. So
			// elements of uneven length still move by exactly one, and the loop runs |len| times.
			TimeObject elem = getElem(time);
			while (len > 0) {
				elem = getElem(elem.endTime + 1);
				len--;
			}
			while (len < 0) {
				elem = getElem(elem.startTime - 1);
				len++;
			}
			return elem;
		}

		/**
		 * The element holding the time.
		 */
		public TimeObject getElem(long time) {
			// Element boundaries such as minutes, days or months follow the dialog's time zone,
			// not the device's.
			Calendar c = Calendar.getInstance(dateSlider.getTimeZone());
			c.setTimeInMillis(time);
			return createTimeObject(c);
		}

		public TimeView createView(Context context, boolean isCenter) {
			return new TimeView.TimeTextView(context, isCenter, 20);
		}

		/**
		 * The element holding the calendar's time; the calendar may be changed.
		 */
		protected TimeObject createTimeObject(Calendar c) {
			// Hook for subclasses. The default is the minute element built below.
			return buildTimeObject(c);
		}

		protected TimeObject buildTimeObject(Calendar c) {
			// Start of the minute: 14:07:42.500 becomes 14:07:00.000, with end 14:07:59.999 and
			// label "14:07".
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			long start = c.getTimeInMillis();
			return new TimeObject(String.format("%tR", c), start, start + 60 * 1000 - 1);
		}
	}

	/**
	 * One element of a slider: its label and the first and last millisecond it covers.
	 */
	public static class TimeObject {
		public final String text;
		public final long startTime;
		/**
		 * Inclusive, so the next element starts at endTime + 1.
		 */
		public final long endTime;

		public TimeObject(String text, long startTime, long endTime) {
			this.text = text;
			this.startTime = startTime;
			this.endTime = endTime;
		}
	}
}
