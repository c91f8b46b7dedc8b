/*
 * Listens to the left column of the two-column card list and keeps the right column lined up with
 * it. Only events from the touched list or the active list are handled. For those events, the
 * shared scroll logic runs and the right column is repositioned from the summed item heights of
 * both columns. Scroll phase changes from the same lists go to the base and fragment state
 * handlers.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.AbsListView;

import com.velvivio.android.leafii.logging.AppLog;

class LeftListScrollListener implements AbsListView.OnScrollListener
{
    final MultipleCardListFragment owner;

    LeftListScrollListener(MultipleCardListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        //keep the right list's scroll position in sync
        if (owner.touchDownView == null)
        {
            AppLog.trace("[D] FragmentCardListMultiple", "touchSource: null");
        }
        else
        {
            AppLog.trace("[D] FragmentCardListMultiple", "touchSource:" + owner.touchDownView.toString() + ", this:" + view.toString());
        }
        if (owner.swipeActive && owner.pendingSide == SwipeSide.LEFT) {}
        // Events from a list that is neither the touched one nor the active one are ignored.
        if (!view.equals(owner.touchDownView) && !view.equals(owner.activeListView))
        {


        }
        else
        {
            // With no child laid out there is no top offset to line up with, so the event is
            // dropped.
            if (view.getChildAt(0) == null)
            {
                return;
            }
            owner.onCardScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            owner.checkScrollLoop(firstVisibleItem);
            int leftOffset = 0;
            int rightOffset = 0;
            int currentPosition;
            // Each offset is its column's total height above its first visible item, so the height
            // lists need entries up to those positions. For example, rightOffset 900, leftOffset
            // 1000 and a left child top of -40 place the right list at -140, so both columns have
            // scrolled 1040 pixels.
            for (currentPosition = 0; currentPosition < owner.rightListView.getFirstVisiblePosition(); currentPosition++) rightOffset += owner.rightItemHeights.get(currentPosition);
            for (currentPosition = 0; currentPosition < owner. leftListView.getFirstVisiblePosition(); currentPosition++) leftOffset  += owner.leftItemHeights.get(currentPosition);
            owner.rightListView.setSelectionFromTop(owner.rightListView.getFirstVisiblePosition(), rightOffset - leftOffset + view.getChildAt(0).getTop());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listview, int scrollState)
    {
        if (!listview.equals(owner.touchDownView) && !listview.equals(owner.activeListView))
        {

        }
        else
        {
            if (listview.getChildAt(0) == null)
            {
                return;
            }
            // The base class scroll state is updated before the fragment's own handler runs.
            owner.onCardScrollStateChanged(listview, scrollState);
            owner.onScrollStateChange(scrollState);
        }
    }
}
