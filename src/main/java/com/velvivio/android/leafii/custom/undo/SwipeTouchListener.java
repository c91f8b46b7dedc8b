/*
 * Keeps per-gesture state across down, move and up events. A down event finds the touched row and
 * starts a velocity tracker. Move events start a swipe once the finger travels far enough
 * sideways, then drag and fade the row. An up or cancel event decides between dismissing and
 * snapping back, then clears that state. Every event is first copied to touchForwarder.
 * ScrollStateListener writes swipeDisabled and scrolling, and the adapter sets swipeAllowed and
 * swipeViewId through the package methods at the end.
 */
package com.velvivio.android.leafii.custom.undo;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeOnTouchListener;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.contextualundo.ContextualUndoView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.velvivio.android.leafii.logging.AppLog;

/**
 * Turns horizontal drags on rows of the ContextualUndoView type into swipe-to-dismiss gestures. A
 * finished swipe reaches dismissListener after the slide animation ends.
 */
public class SwipeTouchListener implements SwipeOnTouchListener {
	/**
	 * The row under the finger from a down event until up or cancel clears it.
	 */
	private View downView;

	// Cached ViewConfiguration and system-wide constant values
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private long animationDuration;
	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero


	private float downX;
	private float downY;
	/**
	 * Set during move once a swipe starts; up handling and isSwiping read it.
	 */
	private boolean swiping;
	/**
	 * Obtained only when a ContextualUndoView row is pressed. While it is null, move and up events
	 * do nothing.
	 */
	private VelocityTracker velocityTracker;
	/**
	 * Comes from getPositionForView, so header rows are counted.
	 */
	private int downPosition;
	DismissListener dismissListener;
	private AbsListView listView;
	boolean swipeDisabled;
	/**
	 * Decided on down; a move event starts a swipe only when it is true.
	 */
	private boolean canSwipe;
	private boolean swipeAllowed;
	private int swipeViewId;
	private TouchForwardListener touchForwarder;
	/**
	 * Set by ScrollStateListener on any non-idle scroll state, and cleared on down and up.
	 */
	boolean scrolling;

	/**
	 * @param listView The list view whose items should be dismissable.
	 * @param dismissListener The callback to invoke when dismissing occurs.
	 */
	public SwipeTouchListener(final AbsListView listView, final DismissListener dismissListener) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		// Three times the system slop: with a system value of 8 px, a swipe needs more than 24 px
		// of sideways travel.
		touchSlop = 3 * vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		animationDuration = listView.getContext().getResources().getInteger(
				android.R.integer.config_shortAnimTime);
		this.listView = listView;
		this.dismissListener = dismissListener;
	}

	public void setTouchForwarder(final TouchForwardListener touchForwarder) {
		// Null fails the instanceof test and is rejected with ClassCastException.
		if (!(touchForwarder instanceof TouchForwardListener)) {
			throw new ClassCastException();
		}
		this.touchForwarder = touchForwarder;
	}


	public void setSwipeEnabled(final boolean enabled) {
		swipeDisabled = !enabled;
	}


	public AbsListView.OnScrollListener getScrollListener() {
		return new ScrollStateListener(this);
	}


	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		// Forwarded before any other handling, even while swiping is disabled.
		if (touchForwarder != null) {
			touchForwarder.onTouch(view, motionEvent);
		}
		// The list may not be laid out when this object is built, so its width is read again on
		// each event until it is at least 2.
		if (viewWidth < 2) {
			viewWidth = listView.getWidth();
		}

		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				scrolling = false;
				if (swipeDisabled) {
					break;
				}

				// ACTION_DOWN always refers to pointer index 0
				Rect rect = new Rect();
				int childCount = listView.getChildCount();
				int[] listViewCoordinates = new int[2];
				listView.getLocationOnScreen(listViewCoordinates);

				// Raw screen coordinates minus the list's screen offset give list-local
				// coordinates, which can be compared with each child's hit rect.
				int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
				int y = (int) motionEvent.getRawY() - listViewCoordinates[1];

				for (int i = 0; i < childCount; i++) {
					View child = listView.getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains(x, y)) {
						downView = child;
						break;
					}
				}

				if (downView != null && downView instanceof ContextualUndoView) {
					downX = motionEvent.getRawX();
					downY = motionEvent.getRawY();
					// With no swipeViewId the row is always swipeable: this line gives true when
					// swipeAllowed is false, and the branch below gives true when it is true. With
					// a swipeViewId, only a touch inside that child allows a swipe.
					canSwipe = !swipeAllowed && swipeViewId == 0;
					if (swipeViewId != 0) {
						swipeAllowed = false;
						View swipeView = downView.findViewById(swipeViewId);
						if (swipeView != null) {
							Rect hitRect = getRelativeRect(listView, swipeView);
							if (hitRect.contains(x, y)) {
								canSwipe = true;
								// Stops parent views from taking the gesture once the touch lands
								// on the swipe child.
								listView.requestDisallowInterceptTouchEvent(true);
							}
						}
					}
					if (swipeAllowed) {
						canSwipe = true;
						listView.requestDisallowInterceptTouchEvent(true);
					}
					downY = motionEvent.getRawY();
					downPosition = listView.getPositionForView(downView);
					velocityTracker = VelocityTracker.obtain();
					velocityTracker.addMovement(motionEvent);
				}
				// The down event still goes to the list's own handling, so taps and scrolls keep
				// working. Returning true keeps later events coming here.
				view.onTouchEvent(motionEvent);
				return true;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {

				scrolling = false;

				if (velocityTracker == null) {

					break;

				}

				AppLog.debug("aaaa", "touch up");

				float deltaX = motionEvent.getRawX() - downX;

				velocityTracker.addMovement(motionEvent);

				// A unit of 1000 gives velocities in pixels per second, the unit of the fling
				// limits.
				velocityTracker.computeCurrentVelocity(1000);

				float velocityX = Math.abs(velocityTracker.getXVelocity());

				float velocityY = Math.abs(velocityTracker.getYVelocity());

				// Only a started swipe dismisses: a drag past half the width always, otherwise a fling
				// only if its speed is within the system range, it is more horizontal than vertical, and
				// it moved past touchSlop. With a 1080 px list, the drag must exceed 540 px.
				boolean dismiss = false;

				boolean dismissRight = false;

				if (swiping && Math.abs(deltaX) > viewWidth / 2) {
					dismiss = true;
					dismissRight = deltaX > 0;

				} else if (swiping && minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity&&velocityY<velocityX&&Math.abs(deltaX)>touchSlop) {
					dismiss = true;
					// Direction follows the signed fling velocity, not deltaX. A fast flick to the
					// right therefore dismisses right even after a drag to the left.
					dismissRight = velocityTracker.getXVelocity() > 0;

				}

				if (dismiss) {

					// dismiss

					final View dismissedView = downView;

					// downView gets null'd before animation ends

					final int dismissedPosition = downPosition;

					// Slides the row one list width toward the dismissal side while fading it out.
					// The listener reports the dismissal only when the slide ends.
					ViewPropertyAnimator.animate(downView)

							.translationX(dismissRight ? viewWidth : -viewWidth)

							.alpha(0.0F)

							.setDuration(animationDuration)

							.setListener(new DismissAnimationListener(this,dismissedView, dismissedPosition));

				} else {

					// cancel

					ViewPropertyAnimator.animate(downView)

							.translationX(0.0F)

							.alpha(1.0F)

							.setDuration(animationDuration)

							.setListener(null);

				}

				// The tracker is recycled and each per-gesture field is reset, so the next down
				// event starts fresh.
				velocityTracker.recycle();

				velocityTracker = null;

				downX = 0;

				downView = null;

				downPosition = AdapterView.INVALID_POSITION;

				swiping = false;

				break;

			}



			case MotionEvent.ACTION_MOVE: {

				// There is nothing to drag without a tracked row, or while swiping is disabled.
				if (velocityTracker == null || swipeDisabled) {

					break;

				}



				velocityTracker.addMovement(motionEvent);

				float deltaX = motionEvent.getRawX() - downX;

				float deltaY = motionEvent.getRawY() - downY;

				// A swipe starts only when the down event allowed it and the list has not begun
				// scrolling.
				if (canSwipe && !scrolling) {
					// Sideways travel must exceed both touchSlop and the vertical travel. With a
					// 24 px slop, 30 px right and 10 px down starts a swipe; 30 px right and 40 px
					// down does not.
					if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
						swiping = true;
						// Cancel ListView's touch (un-highlighting the item)
						listView.requestDisallowInterceptTouchEvent(true);
						// Copies the event so its coordinates and time are kept, and the copy is
						// recycled after use.
						MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
						cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
								(motionEvent.getActionIndex()
										<< MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						listView.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}
				}

				if (swiping) {
					ViewHelper.setTranslationX(downView, deltaX);

					// Alpha falls twice as fast as the drag covers the width, clamped to the range
					// 0 to 1. On a 1080 px list, 270 px gives 0.5, and 540 px or more gives 0.
					ViewHelper.setAlpha(downView, Math.max(0f, Math.min(1f, 1f - Math.abs(deltaX) * 2f / viewWidth)));

					// Consumes move events while swiping, so the list does not scroll.
					return true;

				}

				break;
			}



			default:
				break;

		}



		return false;
	}


	@Override
	public boolean isSwiping() {
		return swiping;
	}

	// Bounds of the child view in the coordinates of the given ancestor
	private Rect getRelativeRect(View from, View child) {
		ViewGroup parent;
		Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		if (from != child) {
			// Adds each ancestor's left and top until it reaches from. A child at left 10, in a
			// parent at left 20 that sits directly inside the list, gives left 30. The child must
			// be a descendant of from.
			while ((parent = (ViewGroup)child.getParent()) != from) {
				rect.offset(parent.getLeft(), parent.getTop());
				child = parent;
			}
		}
		return rect;
	}

	void updateSwipeAllowed(boolean isSwipeAllowed) {
		// Always false when a swipeViewId is set, because that id takes over the decision.
		swipeAllowed = swipeViewId == 0 && isSwipeAllowed;
	}

	void setSwipeViewId(int id) {
		swipeViewId = id;
		// A non-zero id also clears swipeAllowed, so this must run after updateSwipeAllowed, as
		// setAbsListView does.
		if (swipeViewId != 0) {
			updateSwipeAllowed(false);
		}
	}


}
