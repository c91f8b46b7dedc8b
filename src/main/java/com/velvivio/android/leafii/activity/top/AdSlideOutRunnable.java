package com.velvivio.android.leafii.activity.top;

import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;

/**
 * Slides the ad background out if it is still visible.
 */
class AdSlideOutRunnable implements Runnable {

    final TopScrollStateListener owner;

    AdSlideOutRunnable(TopScrollStateListener o) {
	owner = o;
    }

	@Override
	public void run() {
        // Visibility may change during the delay, so it is checked again. The view slides out only
        // if it is still visible.
        if(owner.activity.adBackground.getVisibility()== View.VISIBLE)
            AppUtil.slideOut(owner.activity.adBackground, ActivityTop.slideDuration);
	}

}
