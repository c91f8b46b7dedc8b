// Plain stand-in for the legacy ad SDK's banner: an empty view of banner size; loadAd fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.widthDp * density));
		setMinimumHeight((int) (adSize.heightDp * density));
	}

	public void loadAd(AdRequest request) {
		// No ad is fetched: the banner stays empty.
	}
}
