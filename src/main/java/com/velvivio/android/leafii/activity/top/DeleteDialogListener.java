/*
 * Handles the answer to the delete confirmation opened by BaseCardFragment.showDeleteDialog. On
 * the positive button it closes any open swipe row on the owner's adapter and then deletes the
 * owner's current leaf through BinderActions.
 */
package com.velvivio.android.leafii.activity.top;

import android.content.DialogInterface;

import com.velvivio.android.leafii.common.AlertListener;
import com.velvivio.android.leafii.common.BinderActions;

class DeleteDialogListener implements AlertListener 
{
	final BaseCardFragment owner;
	
    DeleteDialogListener(BaseCardFragment owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onResult(int which)
    {
        switch (which)
        {
            // Only the positive button deletes; any other button does nothing.
            case DialogInterface.BUTTON_POSITIVE:
                if (owner.undoAdapter != null)  owner.undoAdapter.resetCurrentView(true);
                BinderActions.deleteLeaf(owner.leaf, true);
                break;
        }
    }
}
