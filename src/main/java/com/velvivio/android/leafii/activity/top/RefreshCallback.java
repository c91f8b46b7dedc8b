/*
 * Cancel handler that stops the sync by calling EdamSync.cancelSync; it holds the TopSyncListener
 * that created it.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.common.CancelListener;

class RefreshCallback implements CancelListener
{
	final TopSyncListener owner;
	
    RefreshCallback(TopSyncListener owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onCancel()
    {
        EdamSync.cancelSync();
    }
}
