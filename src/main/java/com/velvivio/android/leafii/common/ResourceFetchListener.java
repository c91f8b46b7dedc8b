/*
 * Handles the Evernote resource download that ImageSetTask starts. On success it updates the
 * task's resource info, and on every call it clears waitingForServer, which lets the task's
 * background thread stop polling.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Resource;
import com.velvivio.android.leafii.api.ApiCallback;
import com.velvivio.android.leafii.logging.AppLog;

class ResourceFetchListener implements ApiCallback {
	final ImageSetTask task;

	ResourceFetchListener(ImageSetTask task) {
		this.task = task;
	}
	
	@Override
	public void onFinished(boolean success, Object object) {
		if (success) {
			Resource resource = (Resource) object;
			AppLog.debug( "[D] TaskSetImage ", "(getResourceWrapper) get:" + resource.getGuid());

			// Refreshes the resource info so the task's next getPath() call sees the downloaded
			// file.
			task.resourceInfo.updateFromResource(resource);

			AppLog.debug( "[D] TaskSetImage ", "(getResourceWrapper) update:" + task.resourceInfo.getPath());					
		}
		// Cleared on failure too, or the task's wait loop would never end; the field is volatile,
		// so the polling thread sees the change.
		task.waitingForServer = false;                		
	}
}
