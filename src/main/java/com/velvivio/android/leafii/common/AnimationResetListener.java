/*
 * Resets the view's animation to null when the animation ends, leaving the view without an
 * attached animation; start and repeat callbacks are empty.
 */
package com.velvivio.android.leafii.common;

import android.view.View;
import android.view.animation.Animation;

class AnimationResetListener implements Animation.AnimationListener {
    private final View view;

    AnimationResetListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setAnimation(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
