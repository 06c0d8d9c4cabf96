/*
 * Lays out text around an image child. The first child that is not GONE is pinned at the top left
 * inside the padding, and the view draws the text itself from two StaticLayouts: one in the column
 * right of the image, one under it across the full width. onMeasure builds both layouts through
 * buildLayouts and records their offsets, onLayout only places the image, and onDraw paints the
 * layouts at those offsets. The text shown therefore comes from the last measure pass, which is
 * why each setter requests a layout as well as a redraw.
 */
package com.peltelin.MDI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewGroup whose first child (an image) sits at the top left while the text flows beside it
 * and, once past the image's bottom, continues below it over the full width.
 */
public class FlowTextView extends ViewGroup {

	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";
	// The text beside the image and the rest below it; either may be null.
	private StaticLayout besideLayout;
	private StaticLayout belowLayout;
	private int besideLeft;
	private int belowTop;
	private int gap;

	public FlowTextView(Context context) {
		super(context);
		init();
	}

	public FlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// A ViewGroup skips onDraw unless told otherwise.
		setWillNotDraw(false);
		// Sizes are set in dp and turned into pixels here: at density 2 the text is 32 px and the
		// gap 16 px.
		float density = getResources().getDisplayMetrics().density;
		textPaint.setColor(Color.BLACK);
		textPaint.linkColor = Color.BLUE;
		textPaint.setTextSize(16 * density);
		gap = (int) (8 * density);
	}

	public void setText(CharSequence text) {
		// Null is stored as an empty string so buildLayouts can always build a layout from it.
		this.text = text != null ? text : "";
		requestLayout();
		invalidate();
	}

	/**
	 * The size is in pixels.
	 */
	public void setTextSize(float size) {
		textPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public void setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		requestLayout();
		invalidate();
	}

	private View getImage() {
		// Only the first child that is not GONE counts as the image; later children are neither
		// measured nor placed.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE)
				return child;
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, or a zero width, the screen width is used instead so the text still
		// wraps at a finite width.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || widthSize <= 0) {
			widthSize = getResources().getDisplayMetrics().widthPixels;
		}
		// Floored at 1 so padding wider than the view still leaves a positive content width.
		int contentWidth = Math.max(widthSize - getPaddingLeft() - getPaddingRight(), 1);

		int imageWidth = 0;
		int imageHeight = 0;
		View image = getImage();
		if (image != null) {
			measureChild(image,
					MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			imageWidth = image.getMeasuredWidth();
			imageHeight = image.getMeasuredHeight();
		}

		int textBottom = buildLayouts(contentWidth, imageWidth, imageHeight);
		// The view is as tall as the taller of the image and the text, plus the vertical padding.
		int height = Math.max(imageHeight, textBottom) + getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	/**
	 * Splits the text at the first line that starts below the image and returns the bottom of
	 * the text, relative to the top padding.
	 */
	private int buildLayouts(int contentWidth, int imageWidth, int imageHeight) {
		// Both layouts are reset so a text that now fits in one area does not leave the other
		// drawn from an earlier pass.
		besideLayout = null;
		belowLayout = null;
		besideLeft = imageWidth > 0 ? imageWidth + gap : 0;
		int besideWidth = contentWidth - besideLeft;

		if (imageWidth == 0 || imageHeight == 0) {
			belowTop = 0;
			belowLayout = makeLayout(text, contentWidth);
			return belowLayout.getHeight();
		}
		// Example at density 1 (gap 8): content 300 and image 100 give besideLeft 108 and
		// besideWidth 192, at least 300/4 = 75, so text flows beside; a 250-wide image leaves 42,
		// under 75, and all text goes below.
		if (besideWidth < contentWidth / 4) {
			// Too narrow beside the image: all text goes below it.
			belowTop = imageHeight + gap;
			belowLayout = makeLayout(text, contentWidth);
			return belowTop + belowLayout.getHeight();
		}

		StaticLayout full = makeLayout(text, besideWidth);
		int lines = 0;
		while (lines < full.getLineCount() && full.getLineTop(lines) < imageHeight)
			lines++;
		// Every line starts beside the image, so the full layout is used as is and nothing goes
		// below.
		if (lines >= full.getLineCount()) {
			besideLayout = full;
			return besideLayout.getHeight();
		}

		int split = full.getLineStart(lines);
		besideLayout = makeLayout(text.subSequence(0, split), besideWidth);
		// The lower part starts a gap below the image, or lower if the cut line itself already
		// started lower.
		belowTop = Math.max(imageHeight + gap, full.getLineTop(lines));
		// The rest is wrapped again at the full width, so its line breaks can differ from those of
		// the trial layout.
		belowLayout = makeLayout(text.subSequence(split, text.length()), contentWidth);
		return belowTop + belowLayout.getHeight();
	}

	@SuppressWarnings("deprecation")
	private StaticLayout makeLayout(CharSequence source, int width) {
		// Spacing multiplier 1 and extra 0 keep the font's own line height; false adds no font
		// padding.
		return new StaticLayout(source, textPaint, Math.max(width, 1),
				Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View image = getImage();
		if (image != null) {
			int left = getPaddingLeft();
			int top = getPaddingTop();
			image.layout(left, top, left + image.getMeasuredWidth(), top + image.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (besideLayout != null) {
			canvas.save();
			canvas.translate(getPaddingLeft() + besideLeft, getPaddingTop());
			besideLayout.draw(canvas);
			canvas.restore();
		}
		if (belowLayout != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + belowTop);
			belowLayout.draw(canvas);
			canvas.restore();
		}
	}
}
