/*
 * Mirror of LeftSwipeListener for the right column. A right card that opens is measured at half
 * the screen width, its expanded height goes into rightItemHeights, and the left footer grows by
 * the added height; closing restores both. Opening while another card is open first undoes that
 * card's height and footer change, and a left-column card is also reset in the left adapter. The
 * swipe state lives in the owner's pendingIndex, pendingSide, pendingHeights and swipeActive.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.ImageDimension;
import com.velvivio.android.leafii.custom.undo.SwipeCallback;
import com.velvivio.android.leafii.custom.undo.SwipeUndoAdapter;
import com.velvivio.android.leafii.logging.AppLog;

class RightSwipeListener implements SwipeCallback
{
    final MultipleCardListFragment owner;
    /**
     * viewAdapter provides right-column views for measuring; otherColumnAdapter is the left
     * column's, reset when an open left card must close.
     */
    private final SwipeUndoAdapter viewAdapter;
    private final SwipeUndoAdapter otherColumnAdapter;

    RightSwipeListener(MultipleCardListFragment owner,  SwipeUndoAdapter otherColumnAdapter, SwipeUndoAdapter viewAdapter)
    {
        this.owner = owner;
        this.otherColumnAdapter = otherColumnAdapter;
        this.viewAdapter = viewAdapter;
    }

    @Override
    public void onSwipe(View view, int position, boolean isSwiping)
    {

        if (!isSwiping) //swipe closed, restore the item height
        {
            // -1 marks that no card is open.
            owner.pendingIndex = -1;
            owner.onListStateChanged();
            owner.rightItemHeights.remove(position);
            // Puts the collapsed height from pendingHeights[0] back at the same index.
            owner.rightItemHeights.add(position, owner.pendingHeights[0]);
            AppLog.debug("[D] FragmentCardListMultiple", "rightHs=" + owner.rightItemHeights.get(position));
            // The left footer loses the extra height it gained on opening; for example, 250
            // collapsed and 400 expanded take 150 off.
            owner.leftFooterView.getLayoutParams().height = owner.leftFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
            owner.leftFooterView.requestLayout();
        }
        else //swipe opened, expand the item height
        {
            if (!owner.swipeActive)
            {

            }
            else
            {
                // An earlier right card just gets its old height and the left footer back; an
                // earlier left card is reset in the left adapter before its height and the right
                // footer are restored.
                if (owner.pendingSide == SwipeSide.RIGHT)
                {
                    owner. rightItemHeights.remove(owner.pendingIndex);
                    owner. rightItemHeights.add(owner.pendingIndex, owner.pendingHeights[0]);
                    owner.leftFooterView.getLayoutParams().height = owner.leftFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
                    owner.leftFooterView.requestLayout();
                }
                else
                {
                    otherColumnAdapter.resetCurrentView(true);
                    owner.leftItemHeights.remove(owner.pendingIndex);
                    owner.leftItemHeights.add(owner.pendingIndex, owner.pendingHeights[0]);
                    owner.rightFooterView.getLayoutParams().height = owner.rightFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
                    owner.rightFooterView.requestLayout();
                }
            }
            owner.pendingIndex = position;
            owner.pendingSide = SwipeSide.RIGHT;
            owner.onListStateChanged();
            // Measured at half the screen width, the width of one column.
            int itemWidth = AppUtil.getScreenSize(ImageDimension.WIDTH) / 2;
            int itemHeight = owner.measureHeight(viewAdapter.getView(position, view, owner.rightListView), itemWidth, 0, 0);
            // [0] keeps the current collapsed height and [1] the expanded height; both are read
            // again on close or on the next swipe.
            owner.pendingHeights[0] = view.getHeight();
            owner.pendingHeights[1] = itemHeight;
            AppLog.trace("[D] FragmentCardListMultiple", "mSwipedHeight[0]=" + owner.pendingHeights[0] + ", mSwipedHeight[1]" + owner.pendingHeights[1]);
            AppLog.debug("[D] FragmentCardListMultiple", "rightHs=" + owner.rightItemHeights.get(position));
            owner.rightItemHeights.remove(position);
            owner.rightItemHeights.add(position, itemHeight);
            AppLog.debug("[D] FragmentCardListMultiple", "rightHs=" + owner.rightItemHeights.get(position));
            // For example, 250 collapsed and 400 expanded add 150 to the left footer, balancing
            // the right column's growth.
            owner.leftFooterView.getLayoutParams().height = owner.leftFooterView.getLayoutParams().height + owner.pendingHeights[1] - owner.pendingHeights[0];
            owner.leftFooterView.requestLayout();
        }
        // Assigned after the checks above, which still see the previous swipe state.
        owner.swipeActive = isSwiping;
    }
}
