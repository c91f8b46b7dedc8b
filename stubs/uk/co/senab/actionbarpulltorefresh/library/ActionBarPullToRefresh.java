// Small working replacement of ActionBar-PullToRefresh's setup wizard: hands the listener and a progress header to the layout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Passes the listener and a plain ProgressBar header into the layout, unlike the library, whose
 * header shows over the action bar.
 */
public class ActionBarPullToRefresh {

	public static SetupWizard from(Activity activity) {
		return new SetupWizard(activity);
	}

	public static final class SetupWizard {
		private final Activity activity;
		private boolean allChildrenArePullable;
		private OnRefreshListener listener;

		SetupWizard(Activity activity) {
			this.activity = activity;
		}

		public SetupWizard allChildrenArePullable() {
			allChildrenArePullable = true;
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			ProgressBar header = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
			header.setIndeterminate(true);
			layout.setup(header, listener, allChildrenArePullable);
		}
	}
}
