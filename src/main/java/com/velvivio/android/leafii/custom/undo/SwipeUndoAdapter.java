/*
 * Wraps another adapter's rows in ContextualUndoView and adds swipe-to-delete with an undo state.
 * setAbsListView installs a SwipeTouchListener, whose finished swipes come back through onDismiss.
 * A swiped content row switches to its undo view and gets delete and move buttons plus a cached
 * capture. It then becomes the single pending item, tracked by currentView and activeItemId. With
 * a positive timeout, CountdownRunnable updates the text and finally calls dismissActiveView,
 * which collapses the row and reports it to dismissedListener. getView rebuilds the undo state
 * whenever the pending item's row is redrawn.
 */
package com.velvivio.android.leafii.custom.undo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.contextualundo.ContextualUndoView;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.ImageCacheFragment;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.leafii.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwipeUndoAdapter extends BaseAdapterDecorator implements DismissListener{

	private final int deleteLayoutId;
	private final int undoLayoutId;
	private final int undoButtonId;

	public SwipeUndoAdapter(final BaseAdapter baseAdapter, final int deleteLayoutId, final int undoButtonId) {
		// Passes -1 for the timeout and the undo layout, and no text provider, so no countdown
		// ever starts.
		this(baseAdapter,deleteLayoutId, undoButtonId, -1, -1, null);
	}

	public SwipeUndoAdapter(final BaseAdapter baseAdapter,final int deleteLayoutId, final int undoButtonId, final int timeoutMillis, final int undoLayoutId, final UndoTextProvider textProvider) {
		super(baseAdapter);
		this.deleteLayoutId = deleteLayoutId;
		this.undoButtonId = undoButtonId;
		// A value of -1 means no item is pending.
		this.activeItemId = -1L;
		this.timeoutMillis = timeoutMillis;
		this.undoLayoutId = undoLayoutId;
		this.textProvider = textProvider;
	}

	/**
	 * Running collapse animators, keyed by row view. An entry is removed when its animation ends
	 * and cancelled when its row is recycled.
	 */
	Map pendingAnimations = new ConcurrentHashMap();

	/**
	 * Created on the thread that builds the adapter, and used for the countdown posts.
	 */
	Handler handler = new Handler();

	private CountdownRunnable countdownRunnable = new CountdownRunnable(this);
	UndoTextProvider textProvider;
	public UndoActionCallback undoCallback;
	TouchForwardListener touchForwardListener;
	DismissedListener dismissedListener;
	private SwipeCallback swipeCallback;

	//The id associated with the active view
	private long activeItemId;

  /**
   * Set when a countdown starts. CountdownRunnable and getView subtract it from the current time
   * to get the time left.
   */
  long startTime;
 	/**
 	 * The row showing the undo view for the pending item, or null.
 	 */
 	ContextualUndoView currentView;
	private SwipeTouchListener touchListener;
	final int timeoutMillis;
 	/**
 	 * Cache key of the pending item's capture; it is cleared whenever the capture is dropped.
 	 */
 	String cacheKey;

	public void setTouchForwardListener(final TouchForwardListener touchForwardListener) {
		// Null fails the instanceof test and is rejected with ClassCastException.
		if (!(touchForwardListener instanceof TouchForwardListener)) {
			throw new ClassCastException();
		}
		this.touchForwardListener = touchForwardListener;
	}

	@Override public final View getView(int position, View convertView, ViewGroup parent) {
		final View checkedView;
		// A recycled view of another type (the landscape footers, whose replaced layout params
		// make the list recycle them as rows) is not reused; a fresh row is built below.
		if (convertView != null && !(convertView instanceof ContextualUndoView)) {
			AppLog.warn("ModContextualUndoAdapter","detected view which is not ContextualUndoView");
			checkedView = null;
		} else {
			checkedView = convertView;
		}
		ContextualUndoView undoView = (ContextualUndoView) checkedView;
		if (undoView == null) {
			undoView = new ContextualUndoView(parent.getContext(), deleteLayoutId, undoLayoutId);
			// A new row gets its undo button listener once; recycled rows keep the listener bound
			// here.
			undoView.findViewById(undoButtonId).setOnClickListener(new UndoClickListener(this,undoView));
		}

		// The wrapped adapter may reuse the row's existing content view, and its result replaces
		// that view.
		undoView.updateContentView(super.getView(position, undoView.getContentView(), undoView));

		final long itemId = getItemId(position);
		// Matching by item id rather than by position keeps the undo state on the right row after
		// recycling or scrolling.
		if (itemId == activeItemId) {
			//view is for pending dismissal
			bindButtons(undoView,position);
			undoView.displayUndo();
			currentView = undoView;
			// With a 3000 ms timeout started 1200 ms ago, the text shows 1800 ms left.
			final long millisUntilFinished = timeoutMillis - (System.currentTimeMillis() - startTime);

			if (textProvider != null) {
				currentView.updateCountDownTimer(textProvider.getText(millisUntilFinished));
			}
		} else {
			//view is visible
			undoView.displayContentView();
		}
		undoView.setItemId(itemId);

		return undoView;
	}


	@Override
	public void setAbsListView(final AbsListView absListView) {
		super.setAbsListView(absListView);
		// A new SwipeTouchListener per list, which calls back into onDismiss.
		touchListener = new SwipeTouchListener(absListView, this);
		touchListener.updateSwipeAllowed(isParentHorizontalScrollContainer());
		// Must follow updateSwipeAllowed, because a non-zero id clears swipeAllowed again.
		touchListener.setSwipeViewId(getTouchChild());
		absListView.setOnTouchListener(touchListener);

		// These calls replace any scroll or recycler listener the list had. Other touch observers
		// go through setTouchForwardListener instead.
		absListView.setOnScrollListener(touchListener.getScrollListener());
		absListView.setRecyclerListener(new ScrapRecycleListener(this));
		touchListener.setTouchForwarder(new AdapterTouchForwarder(this));
	}


	public void setSwipeEnabled(final boolean enabled) {
		// Calling this before setAbsListView only logs a warning; the setting is not kept.
		if (touchListener == null) {
			AppLog.warn("ModContextualUndoAdapter", "setSwipeEnable was called before setAbsListView");
		} else {
			touchListener.setSwipeEnabled(enabled);
		}
	}


	public void setSwipeCallback(final SwipeCallback swipeCallback) {
		if (!(swipeCallback instanceof SwipeCallback)) {
			throw new ClassCastException();
		}
		this.swipeCallback = swipeCallback;
	}


	@Override
	public void onDismiss(final View view, final int dismissPosition) {
		final ContextualUndoView undoView = (ContextualUndoView) view;
		// Content still showing means a plain row was swiped. Otherwise the swiped row was already
		// in its undo state, and it is restored.
		if (undoView.isContentDisplayed()) {
			//deletion
			// reset the translation and alpha values of the swiped view
			resetView(undoView);

			undoView.displayUndo();

			// Must run before bindButtons and setActiveView, because it drops the cached capture
			// and clears currentView and activeItemId. It also restores any item already pending,
			// so only one stays pending.
			resetCurrentView(true);

			bindButtons(undoView,dismissPosition);
			setActiveView(undoView);

			// A zero or negative timeout leaves the item pending with no countdown.
			if (timeoutMillis > 0) {
				startCountdown();
			}

			if (swipeCallback != null) {
				swipeCallback.onSwipe(undoView, dismissPosition, true);
			}
		} else {
			//no deletion
			resetCurrentView(true);

			if (swipeCallback != null) {
				swipeCallback.onSwipe(undoView, dismissPosition, false);
			}
		}
	}

	private void startCountdown() {
		// Removing the callback first keeps a single countdown chain, even when a new item
		// replaces a pending one.
		handler.removeCallbacks(countdownRunnable);
		if (textProvider != null) {
			currentView.updateCountDownTimer(textProvider.getText(timeoutMillis));
		}
		startTime = System.currentTimeMillis();
		// The first tick comes after at most one second: after 1000 ms for a 3500 ms timeout, or
		// after 500 ms for a 500 ms timeout.
		handler.postDelayed(countdownRunnable, Math.min(1000,timeoutMillis));
	}


	@Override
	public void onScrollDisabled() {
	}


	/**
	 * Undoes the swipe's translation and fade, so the row can be reused.
	 */
	void resetView(final View view) {
		ViewHelper.setAlpha(view, 1.0F);
		ViewHelper.setTranslationX(view, 0.0F);
	}


	/**
	 * Restores the pending row, if there is one, and always drops the cached capture. When animate
	 * is true, the row slides in from one width to the right over 150 ms.
	 */
	public void resetCurrentView(boolean animate) {
		if (currentView != null) {
			currentView.displayContentView();
			if (animate) {
				ViewHelper.setTranslationX(currentView, currentView.getWidth());
				ViewPropertyAnimator.animate(currentView).translationX(0.0F)
						.alpha(1.0F)
						.setDuration(150L)
						.setListener(null);
			}
			clearActiveView();
		}
		if (cacheKey != null) {
			ImageCacheFragment.getInstance().remove(cacheKey);
			cacheKey = null;
			AppLog.debug("ModContextualUndoAdapter","clear cache");
		}

	}


	public void setUndoCallback(final UndoActionCallback undoCallback) {
		if (!(undoCallback instanceof UndoActionCallback)) {
			throw new ClassCastException();
		}
		this.undoCallback = undoCallback;
	}


	private void bindButtons(final ContextualUndoView undoView, final int dismissPosition) {
		final Button deleteButton = (Button) undoView.findViewById(R.id.delete_button);
		// Each call replaces the delete and move listeners, so they carry the new position.
		deleteButton.setOnClickListener(new DeleteClickListener(this, dismissPosition));

		final Button moveButton = (Button) undoView.findViewById(R.id.move_button);
		moveButton.setOnClickListener(new MoveClickListener(this, dismissPosition));

		setCaptureImage(undoView, dismissPosition);
	}


	private void setCaptureImage(final ContextualUndoView undoView, final int position) {
		// position is a list position, since getItemAtPosition counts header rows, and the item
		// must be a NoteRecord. A null item leaves the capture and cacheKey unchanged.
		final NoteRecord nr = (NoteRecord)getAbsListView().getItemAtPosition(position);
		if (nr != null) {
			// One key per item and prefix, so redrawing the pending row reuses the bitmap instead
			// of drawing the content view again.
			cacheKey = getCaptureKey()+nr.getGuid();
			Bitmap captureBitmap = ImageCacheFragment.getInstance().get(cacheKey);
			if (captureBitmap == null) {
				captureBitmap = AppUtil.getViewBitmap(undoView.getContentView());
				ImageCacheFragment.getInstance().put(cacheKey, captureBitmap);
			}
			final ImageView captureView = (ImageView) undoView.findViewById(R.id.content_capture);
			captureView.setImageBitmap(captureBitmap);
		}
	}


	public String getCaptureKey() {
		// The fixed prefix followed by the value of AppUtil.isLandscape().
		return "undo_capture"+AppUtil.isLandscape();
	}


	private void setActiveView(final ContextualUndoView view) {
		currentView = view;
		activeItemId = view.getItemId();
	}


	void clearActiveView() {
		currentView = null;
		activeItemId = -1L;
		// Also removes any queued countdown tick, so a cleared item is not dismissed later.
		handler.removeCallbacks(countdownRunnable);
	}


	void dismissActiveView() {
		// With no current row, or one detached from the list, nothing changes.
		if (currentView != null && currentView.getParent() != null) {
		final	int currentViewHeight = currentView.getHeight();


			// Collapses the row from its current height to 1 px in 150 ms; a 200 px row is about
			// 100 px at midway.
			final ValueAnimator animator = ValueAnimator.ofInt(new int[]{currentViewHeight, 1}).setDuration(150L);

			animator.addListener(new DismissAnimatorListener(this,currentView));
			animator.addUpdateListener(new HeightUpdateListener(this,currentView));
			animator.start();

			// Stored so ScrapRecycleListener can cancel it if the row is recycled during the
			// collapse.
			pendingAnimations.put(currentView, animator);
			// The listeners above keep their own reference to the view, so clearing currentView
			// here does not stop them.
			clearActiveView();
		}
	}


}
