package com.peltelin.MDI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * One slider of a DateSlider: a row of TimeViews for one unit (month, day, 15 minutes...), the
 * middle one showing the element that holds the current time. Dragging it sideways scrolls the
 * row; each time the drag passes half an element the row moves by one whole element, which
 * changes the time and tells the listener.
 */
public class ScrollLayout extends LinearLayout {

	private static final String TAG = "ScrollLayout";

	public interface OnScrollListener {
		public void onScroll(long time);
	}

	private DateSlider.Labeler labeler;
	private OnScrollListener listener;
	private TimeView[] elements = new TimeView[0];
	private int centerIndex;
	private int objWidth;
	private int objHeight;
	// The time this slider shows; it lies inside the middle element.
	private long currentTime;
	private float lastX;

	public ScrollLayout(Context context) {
		super(context);
		init();
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setHorizontalScrollBarEnabled(false);
	}

	/**
	 * Fills the row with views from the labeler, each objWidth by objHeight dp, showing the
	 * element that holds time in the middle.
	 */
	public void setLabeler(DateSlider.Labeler labeler, long time, int objWidth, int objHeight) {
		this.labeler = labeler;
		float density = getResources().getDisplayMetrics().density;
		// The minimum of 1 px keeps the division in count and objWidth / 2 from using zero.
		this.objWidth = Math.max((int) (objWidth * density), 1);
		this.objHeight = Math.max((int) (objHeight * density), 1);

		// Enough views to cover the screen with one spare on each side, an odd number so one
		// is in the middle.
		int count = getResources().getDisplayMetrics().widthPixels / this.objWidth + 3;
		if (count % 2 == 0)
			count++;
		centerIndex = count / 2;

		removeAllViews();
		elements = new TimeView[count];
		for (int i = 0; i < count; i++) {
			elements[i] = labeler.createView(getContext(), i == centerIndex);
			addView((View) elements[i], new LinearLayout.LayoutParams(this.objWidth, this.objHeight));
		}
		setTime(time);
		// getWidth() is 0 before layout, so onSizeChanged centres the row again once the size is
		// known.
		scrollTo(getBaseScroll(), 0);
	}

	void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows time in the middle element and the elements around it, without telling the
	 * listener.
	 */
	public void setTime(long time) {
		// Before setLabeler there are no elements to fill.
		if (labeler == null)
			return;
		currentTime = time;
		DateSlider.TimeObject center = labeler.getElem(time);
		elements[centerIndex].setVals(center);
		DateSlider.TimeObject obj = center;
		for (int i = centerIndex + 1; i < elements.length; i++) {
			// Each neighbour is built from the start time of the one next to it, working outwards
			// from the middle.
			obj = labeler.add(obj.startTime, 1);
			elements[i].setVals(obj);
		}
		obj = center;
		for (int i = centerIndex - 1; i >= 0; i--) {
			obj = labeler.add(obj.startTime, -1);
			elements[i].setVals(obj);
		}
	}

	/**
	 * Moves the row by whole elements, later ones for a positive count. The time keeps its
	 * place inside the element (10:30 on one day becomes 10:30 on the next); the listener is told
	 * the new time.
	 */
	public void moveElements(int count) {
		if (labeler == null || count == 0)
			return;
		DateSlider.TimeObject from = labeler.getElem(currentTime);
		DateSlider.TimeObject to = labeler.add(from.startTime, count);
		// Example: a day slider at 10:30 on the 5th moved by 2 goes to 10:30 on the 7th.
		long time = to.startTime + (currentTime - from.startTime);
		// A shorter element (e.g. 31 January to February) keeps the time of day on its last
		// day.
		while (time > to.endTime && time - 24L * 60 * 60 * 1000 >= to.startTime)
			time -= 24L * 60 * 60 * 1000;
		// If no whole-day step fits inside the element, the time is clamped to its end.
		if (time > to.endTime)
			time = to.endTime;
		Log.v(TAG, "moveElements(" + count + "): " + currentTime + " -> " + time);
		setTime(time);
		if (listener != null)
			listener.onScroll(time);
	}

	/**
	 * The scroll that puts the middle element in the middle of this view.
	 */
	private int getBaseScroll() {
		// Example: centerIndex 4, objWidth 160 and width 1080 give 640 + 80 - 540 = 180.
		return centerIndex * objWidth + objWidth / 2 - getWidth() / 2;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scrollTo(getBaseScroll(), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The whole row is one control, so its views never get the touch.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (labeler == null)
			return super.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			ViewParent parent = getParent();
			// This stops a scrolling parent from taking over the sideways drag.
			if (parent != null)
				parent.requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			int dx = (int) (lastX - x);
			// Only whole pixels are used; the rest stays for the next move.
			lastX -= dx;
			scrollBy(dx, 0);
			int base = getBaseScroll();
			// Each time half an element is passed, the time moves by one element and the scroll
			// moves back by one width, so the row appears to keep moving.
			while (getScrollX() - base > objWidth / 2) {
				moveElements(1);
				scrollBy(-objWidth, 0);
			}
			while (base - getScrollX() > objWidth / 2) {
				moveElements(-1);
				scrollBy(objWidth, 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps back so the middle element sits in the middle again.
			scrollTo(getBaseScroll(), 0);
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
