/*
 * Applies the notebook picked in BaseCardFragment's move dialog. The chosen index selects a
 * NotebookInfo from the owner's binders. If a leaf is set, any open swipe row is closed before
 * BinderActions moves the leaf there.
 */
package com.velvivio.android.leafii.activity.top;

import com.velvivio.android.leafii.common.BinderActions;
import com.velvivio.android.leafii.common.ChoiceListener;
import com.velvivio.android.leafii.common.NotebookInfo;

class MoveDialogListener implements ChoiceListener
{
	final BaseCardFragment owner;
	
    MoveDialogListener(BaseCardFragment owner) 
    {
        this.owner = owner;
    }

    @Override
    public void onChoiceSelected(int which, String s)
    {
        // which indexes binders in the same order as the names shown in the dialog.
        NotebookInfo notebook = (NotebookInfo) owner.binders.get(which);
        if (owner.leaf != null)
        {
            if (owner.undoAdapter != null)  owner.undoAdapter.resetCurrentView(true);
            BinderActions.moveLeaf(owner.leaf, notebook, true);
        }
    }
}
