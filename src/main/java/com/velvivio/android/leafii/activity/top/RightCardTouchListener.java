/*
 * Forwards each touch event from the right card list to the left list so the two columns scroll
 * together. The list that gets the first event claims the gesture through the fragment's shared
 * touchDownView, and events from the other list are ignored until the claiming list's ACTION_UP.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.MotionEvent;
import android.view.View;

import com.velvivio.android.leafii.custom.undo.TouchForwardListener;

class RightCardTouchListener
        implements TouchForwardListener {
    final MultipleCardListFragment fragment;

    RightCardTouchListener(MultipleCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        if (fragment.touchDownView == null) {
            fragment.touchDownView = view;
        }

        if (view.equals(fragment.touchDownView)) {
            // On ACTION_UP the touched list becomes active and ownership is released.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                this.fragment.activeListView = view;
                this.fragment.touchDownView = null;
            } else if ((!this.fragment.atBottom) && (!this.fragment.atTop)) {
                // Forwarding stops while either end is reached (atTop or atBottom), so there each
                // list scrolls on its own; ACTION_UP itself is never forwarded.
                this.fragment.leftListView.dispatchTouchEvent(motionEvent);
            }
        }
    }
}
