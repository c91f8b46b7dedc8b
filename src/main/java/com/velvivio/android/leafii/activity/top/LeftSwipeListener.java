/*
 * Keeps the two-column layout in step when a left-column card is swiped open or closed. Opening
 * measures the expanded card at half the screen width, records its old and new heights in the
 * owner's pendingHeights and stores the new height in leftItemHeights. It also grows the right
 * column's footer by the difference, and closing reverses both changes. If a card is already open
 * when another opens, that card's height and footer change are undone first, and a right-column
 * card is also reset in its adapter. pendingIndex, pendingSide, pendingHeights and swipeActive
 * carry the open card between calls.
 */
package com.velvivio.android.leafii.activity.top;

import android.view.View;

import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.ImageDimension;
import com.velvivio.android.leafii.custom.undo.SwipeCallback;
import com.velvivio.android.leafii.custom.undo.SwipeUndoAdapter;
import com.velvivio.android.leafii.logging.AppLog;

class LeftSwipeListener implements SwipeCallback
{
    final MultipleCardListFragment owner;
    /**
     * viewAdapter supplies this column's card views for measuring; otherColumnAdapter belongs to
     * the right column and is reset when a right card must close.
     */
    private final SwipeUndoAdapter viewAdapter;
    private final SwipeUndoAdapter otherColumnAdapter;

    LeftSwipeListener(MultipleCardListFragment owner,  SwipeUndoAdapter otherColumnAdapter, SwipeUndoAdapter viewAdapter)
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
            AppLog.trace("[D] FragmentCardListMultiple", "mSwipedHeight[0]=" + owner.pendingHeights[0] + ", mSwipedHeight[1]" + owner.pendingHeights[1]);
            AppLog.debug("[D] FragmentCardListMultiple", "leftHs=" + owner.leftItemHeights.get(position));
            // The collapsed height is put back by removing and re-adding at the same index, which
            // leaves the list's size unchanged.
            owner.leftItemHeights.remove(position);
            owner.leftItemHeights.add(position, owner.pendingHeights[0]);
            AppLog.debug("[D] FragmentCardListMultiple", "leftHs=" + owner.leftItemHeights.get(position));
            // The right footer shrinks by the growth added when the card opened; for example,
            // heights 300 and 420 shrink it by 120.
            owner.rightFooterView.getLayoutParams().height = owner.rightFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
            owner.rightFooterView.requestLayout();
        }
        else //swipe opened, expand the item height
        {
            if (!owner.swipeActive)
            {

            }
            else
            {
                // A previous left card only gets its old height and the right footer back; a
                // previous right card is first reset in the right adapter, then its height and the
                // left footer are restored.
                if (owner.pendingSide == SwipeSide.LEFT)
                {
                    owner. leftItemHeights.remove(owner.pendingIndex);
                    owner. leftItemHeights.add(owner.pendingIndex, owner.pendingHeights[0]);
                    owner.rightFooterView.getLayoutParams().height = owner.rightFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
                    owner.rightFooterView.requestLayout();
                }
                else
                {
                    otherColumnAdapter.resetCurrentView(true);
                    owner.rightItemHeights.remove(owner.pendingIndex);
                    owner.rightItemHeights.add(owner.pendingIndex, owner.pendingHeights[0]);
                    owner.leftFooterView.getLayoutParams().height = owner.leftFooterView.getLayoutParams().height - (owner.pendingHeights[1] - owner.pendingHeights[0]);
                    owner.leftFooterView.requestLayout();
                }
            }
            owner.pendingIndex = position;
            owner.pendingSide = SwipeSide.LEFT;
            owner.onListStateChanged();
            // Cards are measured at half the screen width, one column's share.
            int itemWidth = AppUtil.getScreenSize(ImageDimension.WIDTH) / 2;
            // The adapter rebinds this position, with the swiped view passed as the view to reuse,
            // and measureHeight returns the expanded height.
            int itemHeight = owner.measureHeight(viewAdapter.getView(position, view, owner.leftListView), itemWidth, 0, 0);
            // pendingHeights[0] is the collapsed height as laid out now and pendingHeights[1] the
            // measured expanded one; the close path and the next swipe both rely on these values.
            owner.pendingHeights[0] = view.getHeight();
            owner.pendingHeights[1] = itemHeight;
            AppLog.trace("[D] FragmentCardListMultiple", "mSwipedHeight[0]=" + owner.pendingHeights[0] + ", mSwipedHeight[1]" + owner.pendingHeights[1]);
            AppLog.debug("[D] FragmentCardListMultiple", "leftHs=" + owner.leftItemHeights.get(position));
            owner.leftItemHeights.remove(position);
            owner.leftItemHeights.add(position, itemHeight);
            AppLog.debug("[D] FragmentCardListMultiple", "leftHs=" + owner.leftItemHeights.get(position));
            // For example, collapsed 300 and expanded 420 add 120 to the right footer, matching
            // the left column's growth.
            owner.rightFooterView.getLayoutParams().height = owner.rightFooterView.getLayoutParams().height + owner.pendingHeights[1] - owner.pendingHeights[0];
            owner.rightFooterView.requestLayout();
        }
        // Set last, so the checks above see the state from before this call.
        owner.swipeActive = isSwiping;
    }
}
