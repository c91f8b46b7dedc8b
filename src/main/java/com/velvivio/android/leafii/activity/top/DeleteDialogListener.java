package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.AlertListener;
import com.velvivio.android.leafii.common.BinderActions;

/**
 * Deletes the current leaf once the alert is confirmed.
 */
class DeleteDialogListener implements AlertListener 
{
	final BaseCardFragment owner;
	
    DeleteDialogListener(BaseCardFragment owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onResult(int i)
    {
        switch (i)
        {
            // Only -1, the positive button code for dialogs, deletes; any other button does
            // nothing.
            case -1:
                if (owner.undoAdapter != null)  owner.undoAdapter.resetCurrentView(true);
                BinderActions.deleteLeaf(owner.leaf, true);
                break;
        }
    }
}
