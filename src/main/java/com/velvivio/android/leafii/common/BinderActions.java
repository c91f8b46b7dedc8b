/*
 * Starts the remote create, update, ignore, delete, move and tag requests through EvernoteApi.
 * Each request is paired with a callback object that applies the server's answer to
 * BinderManager's state when the request finishes. ignoreBinder, deleteLeaf and moveLeaf change
 * local state before sending, so the lists reflect the change at once. setFragmentManager must be
 * called before addBinder or ignoreBinder, because their wait dialogs and the callbacks that
 * dismiss them both use the shared fragmentManager. The package-level toast helpers let the
 * callbacks report results.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.api.EvernoteApi;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.leafii.R;

/**
 * Binder wrapper actions that are correlated with sync, it also updates
 * data info and whether is synced.
 */
public class BinderActions extends BinderManager {

    /**
     * Shared with BinderAddCallback and BinderIgnoreCallback, which dismiss the wait dialog shown
     * here; it stays null until setFragmentManager is called.
     */
    static android.support.v4.app.FragmentManager fragmentManager;

    public static void setFragmentManager(android.support.v4.app.FragmentManager fragmentManager) {
        BinderActions.fragmentManager = fragmentManager;
    }

    public static void addBinder(String binderName, boolean showMessage) {
        NotebookInfo binder = new NotebookInfo();
        binder.setName(binderName);
        // The new binder has no server guid yet; BinderAddCallback copies the created notebook
        // back into this same object before storing it.
        Notebook notebook = binder.toNotebook();

        AppUtil.showWaitDialog(fragmentManager, AppUtil.getString(R.string.dlg_msg_wait_adding_binder), null);
        EvernoteApi.createNotebook(notebook, new BinderAddCallback(binder, showMessage));
    }

    public static void updateBinder(NotebookInfo binder, boolean showMessage) {
        EvernoteApi.updateNotebook(binder.toNotebook(), new BinderUpdateCallback(binder, showMessage));
    }

    public static void ignoreBinder(NotebookInfo binder, boolean showMessage) {
        // Looks the binder up by guid so the flag is set on the instance held in binderMap rather
        // than on the caller's object.
        NotebookInfo ownerBinder = BinderManager.getBinder(binder.getGuid());
        if (ownerBinder == null) {
            String logLine = "Owner Binder null";
            AppLog.error(LOG_TAG, logLine);
        }
        else {
            AppUtil.showWaitDialog(fragmentManager, AppUtil.getString(R.string.dlg_msg_wait_ignoring_binder), null);
            ownerBinder.setIgnored(true);
            // Refreshing before the request drops the binder from the active list right away; if
            // the request fails, the flag stays set locally because the callback acts only on
            // success.
            BinderManager.refreshBinders();
            EvernoteApi.updateNotebook(ownerBinder.toNotebook(), new BinderIgnoreCallback(ownerBinder, showMessage));
        }
    }

    public static void deleteLeaf(NoteRecord leaf, boolean showMessage) {
        String leafGuid = leaf.getGuid();
        BinderManager.removeLeaf(leaf.getNotebookGuid(), leafGuid);

        // A temporary id means the leaf never reached the server, so local removal is enough and
        // no delete request is sent.
        if (AppUtil.isTempId(leafGuid)) {
            if (showMessage) showDeletedToast();
        }
        else {
            // If this request fails, LeafDeleteCallback stores the guid through
            // AppUtil.addStockDelId.
            EvernoteApi.deleteNote(leafGuid, new LeafDeleteCallback(showMessage, leafGuid));
        }
    }

    public static void moveLeaf(NoteRecord leaf, NotebookInfo binder, boolean showMessage) {
        NoteRecord movingLeaf = BinderManager.getLeaf(leaf.getGuid());
        // Precondition: the leaf must be in leafMap, since getLeaf returns null for a leaf that is
        // not loaded.
        if (binder.getGuid().equals(movingLeaf.getNotebookGuid())) {
            return ; // already in this binder, do nothing
        }

        /* update owner data */
        leafMap.remove(movingLeaf.getGuid());
        // Taking the leaf out of leafMap removes it from the current list, since it now belongs to
        // another binder; with the all-binders selection, LeafUpdateCallback puts it back through
        // putLeaf.
        BinderManager.refreshLeafs();

        // Moves the id from the old binder's id list to the new one's; putBinder then re-sorts,
        // persists and refreshes the binder list.
        BinderManager.getBinder(movingLeaf.getNotebookGuid()).removeLeafId(movingLeaf.getGuid());
        binder.addLeafId(movingLeaf.getGuid());
        BinderManager.putBinder(binder);

        movingLeaf.setNotebookGuid(binder.getGuid());
        // The leaf is marked synced while the request is in flight; LeafUpdateCallback sets the
        // flag back to false when the request finishes, on success or failure.
        movingLeaf.setSynced(true);

        EvernoteApi.updateNote(movingLeaf.toNote(), new LeafUpdateCallback(showMessage, movingLeaf));
    }

    public static void fetchTags(boolean showMessage) {
        EvernoteApi.listTags(new TagListCallback(showMessage));
    }

    public static void updateTag(TagInfo tagInfo, boolean showMessage) {
        // Sent with createTag, so the tag is created on the server, and TagUpdateCallback stores
        // the copy the server returns.
        EvernoteApi.createTag(tagInfo.toTag(), new TagUpdateCallback(showMessage, tagInfo));
    }


    static void showLoadedToast() {
        AppUtil.showToast(AppUtil.getString(R.string.msg_edam_loaded));
    }

    static void showUploadedToast() {
        AppUtil.showToast(AppUtil.getString(R.string.msg_edam_uploaded));
    }

    static void showDeletedToast() {
        AppUtil.showToast(AppUtil.getString(R.string.msg_edam_deleted));
    }



    private static final String LOG_TAG = "[D] OwnerUtil ";
}
