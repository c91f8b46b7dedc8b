package com.velvivio.android.leafii.activity.top;

import android.view.View;

public class DrawerNavigator {
    final ActivityTop activity;

    public DrawerNavigator(ActivityTop a){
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
        if(activity.binderListTask !=null && activity.binderListTask.isAdded()){
            activity.binderListTask.refreshAdapter();
        }
        if(activity.naviPanel!=null && activity.naviPanel.isAdded()){
            activity.naviPanel.notifyAdapters(true);
        }
        activity.updateActionBar();
        activity.updateEmptyView();
    }
}
