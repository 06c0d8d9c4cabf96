// Stand-in for Google Play services' com.google.android.gms.ads.AdView (no registry serves it).
// A plain empty View for the layouts (ads:adSize and ads:adUnitId are accepted and not used);
// it never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shows no ad, so it takes no room.
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
		// No ad is fetched.
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
