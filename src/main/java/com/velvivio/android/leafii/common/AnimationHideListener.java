/*
 * Hides its view when the animation ends, setting visibility to GONE so the view takes no layout
 * space, then detaches the animation; start and repeat do nothing.
 */
package com.velvivio.android.leafii.common;

import android.view.View;
import android.view.animation.Animation;

class AnimationHideListener implements Animation.AnimationListener {
    private final View view;

    AnimationHideListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        this.view.setAnimation(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
