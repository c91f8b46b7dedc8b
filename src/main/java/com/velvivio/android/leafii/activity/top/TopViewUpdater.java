package com.velvivio.android.leafii.activity.top;

import android.view.View;

public class TopViewUpdater {
    final ActivityTop activity;

    public TopViewUpdater(ActivityTop a){
    	activity = a;
    }

    /**
     * The ad background is only ever made visible here, never hidden. refreshAdapter and notifyAdapters
     * are skipped when their object is null or not ready.
     */
    public void updateViews(){
        if(activity.updateAdVisibility()){
            // Show AdImage
            activity.adBackground.setVisibility(View.VISIBLE);
        }
        if(activity.cardListFragment !=null && activity.cardListFragment.isAdded()){
            activity.cardListFragment.refreshAdapter();
        }
        if(activity.multipleCardListFragment!=null && activity.multipleCardListFragment.isAdded()){
            activity.multipleCardListFragment.notifyAdapters(true);
        }
        activity.updateActionBar();
        activity.updateEmptyView();
    }
}
