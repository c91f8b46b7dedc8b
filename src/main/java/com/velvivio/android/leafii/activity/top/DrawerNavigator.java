package com.velvivio.android.leafii.activity.top;

import android.view.View;

public class DrawerNavigator {
    final ActivityTop activity;

    public DrawerNavigator(ActivityTop a){
    	activity = a;
    }

    /**
     * The ad background is only ever made visible here, never hidden. reload and resetSelector are
     * skipped when their object is null or not ready.
     */
    public void updateViews(){
        if(activity.updateAdVisibility()){
            // Show AdImage
            activity.adBackground.setVisibility(View.VISIBLE);
        }
        if(activity.binderListTask !=null && activity.binderListTask.isReady()){
            activity.binderListTask.reload();
        }
        if(activity.naviPanel!=null && activity.naviPanel.isReady()){
            activity.naviPanel.resetSelector(true);
        }
        activity.updateActionBar();
        activity.updateEmptyView();
    }
}
