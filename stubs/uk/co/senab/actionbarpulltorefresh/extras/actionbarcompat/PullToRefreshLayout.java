// Small working replacement of ActionBar-PullToRefresh's actionbarcompat layout (the library layout under this name).
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshLayout extends uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout {

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
