package com.velvivio.android.leafii.activity.top;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.logging.AppLog;

/**
 * Reacts to scroll state changes of the leaf list.
 */
class TopScrollStateListener implements OnCardScrollStateListener {
    boolean adVisible;
    final ActivityTop activity;

    TopScrollStateListener(ActivityTop a) {
        activity = a;
    }


	@Override
	public void onCardStateChanged(AbsListView view, ScrollState state) {
        // Recomputed on every state change.
        adVisible = activity.updateAdVisibility();
        if(activity.draggerView.getVisibility()==View.VISIBLE){
            // child indexes are relative to the first visible item
            View child = view!=null ? view.getChildAt(0) : null;
            // Pull-to-refresh is cancelled once the first visible row is partly above the top
            // edge.
            if(child!=null && child.getTop() < 0){
                activity.draggerView.setVisibility(View.GONE);
                AppLog.verbose("[D] ActivityTop ", "cancel pull to refresh");
            }
        }
		switch(state){
    		// ListView starts to scroll up
    		case UP:{
                // Slides only when no animation is running, so a slide in progress is not
                // restarted.
                if(activity.adBackground.getVisibility()== View.GONE && activity.adBackground.getAnimation()==null && adVisible)
                    AppUtil.slideIn(activity.adBackground, ActivityTop.slideDuration);
    			break;
    		}
    		// ListView starts to scroll down
    		case DOWN: {
                if(activity.adBackground.getVisibility()== View.VISIBLE && activity.adBackground.getAnimation()==null && adVisible)
                    AppUtil.slideOut(activity.adBackground, ActivityTop.slideDuration);
                // Scrolling down always hides the dragger.
                activity.draggerView.setVisibility(View.GONE);
    			break;
    		}
    		// ListView reaches top
    		case REACHED_TOP:
                // No break here, so REACHED_TOP shows the dragger and then runs the REACHED_BOTTOM
                // block. There the state check sends it to the else branch.
                activity.draggerView.setVisibility(View.VISIBLE);
    		// ListView reaches bottom
			case REACHED_BOTTOM: {
                 // At the bottom with the selector open, a visible or still-sliding ad slides out
                 // later. The delay is ActivityTop.slideDuration ms, the same value used as the
                 // slide duration.
                 if(activity.multipleCardListFragment!=null && activity.multipleCardListFragment.isAdSpaceInsufficient(view) && state == ScrollState.REACHED_BOTTOM){
					if(activity.adBackground.getVisibility() == View.VISIBLE 
                            || (activity.adBackground.getAnimation() != null && adVisible)){
                        new Handler().postDelayed(new AdSlideOutRunnable(this), ActivityTop.slideDuration);
					}
				} else {
                    if(activity.adBackground.getVisibility() == View.GONE && activity.adBackground.getAnimation() == null && adVisible){
                        AppUtil.slideIn(activity.adBackground, ActivityTop.slideDuration);
					} else {
                        if(activity.adBackground.getAnimation() != null && adVisible){
                            // A slide is still running, so the slide-in is retried after the same
                            // delay. The runnable re-checks visibility first.
                            new Handler().postDelayed(new AdSlideInRunnable(this), ActivityTop.slideDuration);
    					}
					}
				}
    			break;
    		}
		}
	}

}
