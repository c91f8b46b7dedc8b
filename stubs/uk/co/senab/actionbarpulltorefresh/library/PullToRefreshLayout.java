// Small working replacement of ActionBar-PullToRefresh's layout: a downward pull on a child whose content is at its top
// shows the progress header and starts the refresh listener once; setRefreshing/setRefreshComplete show and end it.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
	// How far (in dp) a pull must go before the refresh starts.
	private static final int PULL_DISTANCE_DP = 64;

	private final int touchSlop;
	private final float pullDistance;
	private ProgressBar header;
	private OnRefreshListener listener;
	private boolean childrenPullable;
	private boolean refreshing;
	// The child under the finger when the touch began at its top, or null: no pull can start.
	private View pulledChild;
	private boolean pulling;
	private float downX;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
	}

	void setup(ProgressBar header, OnRefreshListener listener, boolean childrenPullable) {
		this.header = header;
		this.listener = listener;
		this.childrenPullable = childrenPullable;
		header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	public final void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (header != null) {
			header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void setRefreshComplete() {
		setRefreshing(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Children keep their touches until a pull starts; then the rest of the gesture is the layout's.
		return trackPull(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached when no child took the touch: keep the gesture when it began where a pull can start.
		boolean pull = trackPull(event);
		return pull || (event.getActionMasked() == MotionEvent.ACTION_DOWN && pulledChild != null);
	}

	private boolean trackPull(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			pulling = false;
			pulledChild = refreshing ? null : childAtTop(downX, downY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulledChild == null) {
				break;
			}
			float dy = event.getY() - downY;
			if (!pulling && dy > touchSlop && dy > Math.abs(event.getX() - downX)) {
				pulling = true;
			}
			if (pulling && !refreshing && dy >= pullDistance) {
				setRefreshing(true);
				if (listener != null) {
					listener.onRefreshStarted(pulledChild);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasPulling = pulling;
			pulling = false;
			pulledChild = null;
			return wasPulling;
		default:
			break;
		}
		return pulling;
	}

	// The topmost pullable child under the point, if its content there is scrolled to the top.
	private View childAtTop(float x, float y) {
		if (!childrenPullable) {
			return null;
		}
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child != header && isUnder(child, this, x, y)) {
				return canScrollUp(child, x + getScrollX() - child.getLeft(), y + getScrollY() - child.getTop()) ? null : child;
			}
		}
		return null;
	}

	// Whether the view, or a view under the point inside it, can still scroll its content down to show more above.
	private static boolean canScrollUp(View view, float x, float y) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (isUnder(child, group, x, y)) {
					return canScrollUp(child, x + group.getScrollX() - child.getLeft(), y + group.getScrollY() - child.getTop());
				}
			}
		}
		return false;
	}

	private static boolean isUnder(View child, ViewGroup parent, float x, float y) {
		float cx = x + parent.getScrollX();
		float cy = y + parent.getScrollY();
		return child.getVisibility() == View.VISIBLE
				&& cx >= child.getLeft() && cx < child.getRight() && cy >= child.getTop() && cy < child.getBottom();
	}
}
