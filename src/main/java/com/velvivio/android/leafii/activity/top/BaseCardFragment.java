/*
 * Provides the shared behaviour of the card list fragments. It holds the active binders and the
 * current leaf, opens delete and move dialogs whose listeners act on those fields, and opens the
 * viewer for the leaf. It also turns raw list scroll callbacks into ScrollState values and sends
 * them to an optional OnCardScrollStateListener. LeftListScrollListener and
 * RightListScrollListener forward their events to onCardScroll and onCardScrollStateChanged, which
 * update scrollState and the atTop and atBottom flags. The saved position and the refresh and
 * fling flags are static, so every instance shares them and they survive the fragment being
 * recreated.
 */
package com.velvivio.android.leafii.activity.top;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.velvivio.android.leafii.activity.viewer.ActivityViewer;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.android.leafii.custom.undo.SwipeUndoAdapter;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

import java.util.List;

public class BaseCardFragment extends Fragment
{
    //Fragment data
    protected static int savedPosition = 0;
    /**
     * Filled from BinderManager in onActivityCreated; the move dialog lists these entries in order
     * and casts each one to NotebookInfo.
     */
    protected List binders;
    /**
     * The leaf acted on by DeleteDialogListener, MoveDialogListener and openViewer;
     * MoveDialogListener skips the move when it is null.
     */
    protected NoteRecord leaf;
    /**
     * Static and public; set to true only when the phase changes to fling, and cleared when it
     * changes to idle or touch scroll.
     */
    public static boolean isFlinging = false;

    /**
     * May be null; both dialog listeners reset its current swiped view before they delete or move
     * the leaf.
     */
    protected SwipeUndoAdapter undoAdapter;
    /**
     * Starts null and holds the last direction, edge or scroll phase computed below; the callbacks
     * compare against it so that most notifications fire only on a change.
     */
    protected ScrollState scrollState;
    /**
     * First visible position from the previous onCardScroll call, used to tell upward scrolling
     * from downward.
     */
    private int lastFirstVisible = 0;
    protected boolean atTop = false;
    protected boolean atBottom = false;
    protected int swipedPosition;
    /**
     * True while a card is swiped open; each swipe listener reads it first and then sets it to the
     * new swipe state at the end of its callback.
     */
    protected boolean swipeActive = false;
    protected static boolean pendingRefresh = false;

    public OnCardScrollStateListener scrollListener;
    public void setScrollListener(OnCardScrollStateListener listener)
    {
        // instanceof is false for null, so a null listener throws ClassCastException; any non-null
        // listener is stored.
        if(!(listener instanceof OnCardScrollStateListener))
            throw new ClassCastException();
        scrollListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // With no bundle the static savedPosition keeps whatever value it already had.
        if (bundle != null)
        {
            savedPosition = bundle.getInt("si_position", 0);
            AppLog.debug("[D] FragmentCardRoot", "mPosition:" + savedPosition);
        }
        // Re-read each time the activity is created; showMoveDialog indexes into this list, so it
        // must be filled before that dialog opens.
        binders = BinderManager.getActiveBinders();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putInt("si_position", savedPosition);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The alert and single-choice dialogs are looked up by this class's simple name, the same
        // tag the show methods below use, so a subclass dismisses only its own dialogs.
        AppUtil.dismissActionDialog(getFragmentManager(), null);
        AppUtil.dismissAlertDialog(getFragmentManager(), this.getClass().getSimpleName());
        AppUtil.dismissSingleChoiceDialog(getFragmentManager(), this.getClass().getSimpleName());
    }

    protected void showDeleteDialog()
    {
        // Tagged with the concrete subclass's simple name, matching onPause; DeleteDialogListener
        // deletes the leaf only on the positive button.
        AppUtil.showAlertDialog(getFragmentManager(), this.getClass().getSimpleName(), AppUtil.getString(R.string.dlg_title_delete_leaf), AppUtil.getString(R.string.dlg_msg_delete_leaf), AppUtil.getString(R.string.yes), AppUtil.getString(R.string.no), new DeleteDialogListener(this));
    }

    protected void showMoveDialog()
    {
        // Dialog choice indexes match binders indexes, which MoveDialogListener relies on.
        String notebookNames[] = new String[binders.size()];
        // Each entry is cast to NotebookInfo, so binders must hold only NotebookInfo objects or
        // this throws ClassCastException.
        for (int i = 0; i < notebookNames.length; i++) notebookNames[i] = ((NotebookInfo)binders.get(i)).getName();

        AppUtil.showSingleChoiceDialog(getFragmentManager(), this.getClass().getSimpleName(), AppUtil.getString(R.string.dlg_title_move_leaf), notebookNames, new MoveDialogListener(this));
    }

    protected void openViewer()
    {
        Intent myIntent = new Intent(getActivity(), ActivityViewer.class);
        // The leaf travels to ActivityViewer as an intent extra under the key "leaf".
        myIntent.putExtra("leaf", leaf);
        getActivity().startActivity(myIntent);
    }

    //view listener callbacks

    protected void onCardScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

        // Direction is reported only on a change. For example, going from first visible 3 to 2
        // while the state is DOWN sets UP and notifies once, and further upward steps with the
        // state still UP notify nothing.
        if (firstVisibleItem < lastFirstVisible && scrollState != ScrollState.UP)
        {
            AppLog.trace("[D] FragmentCardRoot", "scroll up");
            scrollState = ScrollState.UP;
            if (scrollListener != null) scrollListener.onCardStateChanged(absListView, scrollState);
        }
        else
        if (firstVisibleItem > lastFirstVisible && scrollState != ScrollState.DOWN)
        {
            AppLog.trace("[D] FragmentCardRoot", "scroll down");
            scrollState = ScrollState.DOWN;
            if (scrollListener != null) scrollListener.onCardStateChanged(absListView, scrollState);
        }

        // Bottom counts as reached when the last adapter item is visible, at least two children
        // are laid out, and the last child's bottom lies within the list height.
        if (absListView.getLastVisiblePosition() == absListView.getAdapter().getCount() - 1 && absListView.getChildCount() - 1 > 0)
        {
            View view = absListView.getChildAt(absListView.getChildCount() - 1);
            if (view != null && view.getBottom() <= absListView.getHeight())
            {
                atBottom = true;
                if (scrollState != ScrollState.REACHED_BOTTOM)
                {
                    AppLog.trace("[D] FragmentCardRoot", "scroll reached bottom");
                    scrollState = ScrollState.REACHED_BOTTOM;
                    if (scrollListener != null) scrollListener.onCardStateChanged(absListView, scrollState);
                }
            }
            else
            {
                atBottom = false;
            }
        }
        // Top counts as reached when position 0 is first and its top is not above the list's top
        // edge; in either edge case the edge state replaces the direction set earlier in this
        // call.
        if (absListView.getFirstVisiblePosition() == 0)
        {
            View view = absListView.getChildAt(0);
            if (view != null && view.getTop() >= 0)
            {
                atTop = true;
                if (scrollState != ScrollState.REACHED_TOP)
                {
                    AppLog.trace("[D] FragmentCardRoot", "scroll reached top");
                    scrollState = ScrollState.REACHED_TOP;
                    if (scrollListener != null) scrollListener.onCardStateChanged(absListView, scrollState);
                }
            }
            else
            {
                atTop = false;
            }
        }
        // Stored last, so the next call compares against this call's position.
        lastFirstVisible = firstVisibleItem;
    }

    /**
     * Maps the framework scroll phase onto ScrollState, updates isFlinging and runs the
     * onListStateChanged hook only when the phase changes, but the listener is notified on every
     * call, even when nothing changed or the phase is unknown.
     */
    protected void onCardScrollStateChanged(AbsListView absListView, int scrollingType)
    {
        switch (scrollingType)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (scrollState != ScrollState.IDLE)
                {
                    scrollState = ScrollState.IDLE;
                    isFlinging = false;
                    onListStateChanged();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (scrollState != ScrollState.TOUCHING)
                {
                    AppLog.trace("[D] FragmentCardRoot", "scroll state: touch_scroll");
                    scrollState = ScrollState.TOUCHING;
                    isFlinging = false;
                    onListStateChanged();
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (scrollState != ScrollState.FLING)
                {
                    AppLog.trace("[D] FragmentCardRoot", "scroll state: fling");
                    scrollState = ScrollState.FLING;
                    isFlinging = true;
                    onListStateChanged();
                }
                break;
            default:
                break;
        }
        if (scrollListener != null) scrollListener.onCardStateChanged(absListView, scrollState);
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onSwipeStateChanged(boolean activity) {}

    /**
     * Empty hook that subclasses may override; it runs on each scroll phase change and is also
     * called by both swipe listeners.
     */
    protected void onListStateChanged() {}
}
