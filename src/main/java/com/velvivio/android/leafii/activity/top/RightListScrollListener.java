/*
 * Mirror of LeftListScrollListener for the right column. Events from the touched or active list
 * run the shared scroll logic, and then the left column is moved so that both columns have
 * scrolled the same total height. Phase changes go to the base and fragment state handlers.
 */
package com.velvivio.android.leafii.activity.top;

import android.widget.AbsListView;

class RightListScrollListener implements AbsListView.OnScrollListener
{
    final MultipleCardListFragment owner;

    RightListScrollListener(MultipleCardListFragment owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        //  keep the left list's scroll position in sync
        if (owner.swipeActive && owner.pendingSide == SwipeSide.RIGHT) {}
        // Events from a list that is neither the touched one nor the active one are ignored.
        if (!view.equals(owner.touchDownView) && !view.equals(owner.activeListView))
        {
        }
        else
        {
                // Without a laid-out first child there is no top offset to line up with.
                if (view.getChildAt(0) == null)
                {
                    return;
                }
                owner.onCardScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                owner.checkScrollLoop(firstVisibleItem);
                int leftOffset = 0;
                int rightOffset = 0;
                int currentPosition;
                // Each offset is its column's height above its first visible item.
                for (currentPosition = 0; currentPosition < owner. leftListView.getFirstVisiblePosition(); currentPosition++) leftOffset += owner.leftItemHeights.get(currentPosition);
                for (currentPosition = 0; currentPosition < owner.rightListView.getFirstVisiblePosition(); currentPosition++) rightOffset += owner.rightItemHeights.get(currentPosition);
                // For example, leftOffset 1000, rightOffset 900 and a right child top of -40 give
                // 60, which places the left column's visible item 60 pixels down so both columns
                // have scrolled 940 pixels.
                owner. leftListView.setSelectionFromTop(owner.leftListView.getFirstVisiblePosition(), leftOffset - rightOffset + view.getChildAt(0).getTop());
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
