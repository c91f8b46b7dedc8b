package com.velvivio.android.leafii.activity.top;

import android.widget.AbsListView;

/**
 * Drives the left list from the right list's scroll; mirror of the left scroll listener.
 */
class RightListScrollListener implements AbsListView.OnScrollListener
{
    final MultipleCardListFragment owner;

    RightListScrollListener(MultipleCardListFragment owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int k)
    {
        //  keep the left list's scroll position in sync
        if (owner.swipeActive && owner.pendingSide == SwipeSide.RIGHT) {}
        // Only the touched or active list drives the sync, which prevents the two lists from
        // feeding each other.
        if (!view.equals(owner.touchDownView) && !view.equals(owner.activeListView))
        {
        }
        else
        {
                if (view.getChildAt(0) == null)
                {
                    return;
                }
                owner.onCardScroll(view, i, j, k);
                owner.checkScrollLoop(i);
                int x = 0;
                int y = 0;
                int currentPosition;
                // x is the left column's height above its first visible item, and y the right
                // column's.
                for (currentPosition = 0; currentPosition < owner. leftListView.getFirstVisiblePosition(); currentPosition++) x += owner.leftItemHeights.get(currentPosition);
                for (currentPosition = 0; currentPosition < owner.rightListView.getFirstVisiblePosition(); currentPosition++) y += owner.rightItemHeights.get(currentPosition);
                // The difference of offsets plus the driving child's top aligns both columns at
                // the same absolute scroll.
                owner. leftListView.setSelectionFromTop(owner.leftListView.getFirstVisiblePosition(), x - y + view.getChildAt(0).getTop());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listview, int i)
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

             owner.onCardScrollStateChanged(listview, i);
             owner.onScrollStateChange(i);

        }
    }
}
