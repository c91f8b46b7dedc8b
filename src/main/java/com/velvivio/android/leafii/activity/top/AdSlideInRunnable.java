package com.velvivio.android.leafii.activity.top;

import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;

/**
 * Slides the ad background in if it is still hidden.
 */
class AdSlideInRunnable implements Runnable {

    final TopScrollStateListener owner;

    AdSlideInRunnable(TopScrollStateListener o) {
	owner = o;
    }

	@Override
	public void run() {
        // Checked again after the delay. The view slides in only if it is still gone.
        if(owner.activity.adBackground.getVisibility()== View.GONE)
            AppUtil.slideIn(owner.activity.adBackground, ActivityTop.slideDuration);
	}

}
