/*
 * Holds the app's model in static fields: binders (notebooks), leafs (notes) and tags, each kept
 * as a guid-keyed map plus a sorted list rebuilt from that map. The maps are the source of truth:
 * puts and removes are followed by a refresh method that rebuilds the list, sorts it and notifies
 * the UI, and most writers also persist through AppUtil. init must run first to create the
 * collections, and reload then fills them from storage once per setup. The selected binder id,
 * which may be the sentinel "selBinderId_All" meaning all active binders, decides whose leafs are
 * loaded into leafMap.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Note;
import com.velvivio.android.leafii.activity.edit.ActivityEdit;
import com.velvivio.android.leafii.activity.top.ActivityTop;
import com.velvivio.android.leafii.activity.top.FragmentLeafList;
import com.velvivio.android.leafii.activity.top.LeafPagerFragment;
import com.velvivio.android.leafii.activity.top.TopActivity;
import com.velvivio.android.leafii.api.EdamSync;
import com.velvivio.android.leafii.api.SyncController;
import com.velvivio.android.leafii.logging.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"SuspiciousMethodCalls", "rawtypes", "unchecked"})
public class BinderManager {

    // Set to true by reload only after a successful load; while it is true, init keeps the
    // existing collections and reload just refreshes the leafs.
    public static boolean isSetup;

    private static ViewMode viewMode;

    // Sorted lists rebuilt from the maps by the refresh methods; getters return these same
    // instances, so their contents change with each refresh.
    private static List leafs;
    private static List binders;
    private static List activeBinders;
    private static List tags;

    // Protected so that BinderActions.moveLeaf can remove an entry directly; it holds only the
    // leafs of the selected binder, or of all active binders.
    protected static Map leafMap;
    private static Map binderMap;
    private static Map tagMap;

    private static String userId;
    private static String selectedBinderId;

    // Set by putLeaf so that indexOfLastLeaf can find that leaf's position after sorting.
    private static NoteRecord lastLeaf;
    private static NotebookInfo lastBinder;


    public static void init() {
        if (!isSetup) {
            isSetup = false;
            viewMode = ViewMode.NORMAL;

            leafs = new ArrayList();
            binders = new ArrayList();
            activeBinders = new ArrayList();
            tags = new ArrayList();

            leafMap = new HashMap();
            binderMap = new HashMap();
            tagMap = new HashMap();
        }
    }

    /**
     *
     * @return false when the binders could not be loaded
     */
    public static boolean reload() {
        AppLog.debug(LOG_TAG, "(setup) isSetup:" + isSetup);

        if (isSetup) {
            refreshLeafs();

            AppLog.debug(LOG_TAG, "(setup)invoke pager refresh");

            return true; // already inited
        }
        else {
            // Order matters: validateSelectedBinder checks against activeBinders, which
            // loadBinders fills, and only then are that binder's leafs loaded.
            loadUserId();
            // When no binders are stored, or none is active, reload returns false without setting
            // isSetup, so the next reload tries again.
            if (loadBinders()) {
                validateSelectedBinder();
                loadLeafs(selectedBinderId);
                loadTags();
            }
            else return false; // failed loading binders

            /* reset the sync flag of all leafs */
            for (NoteRecord leaf : (List<NoteRecord>) leafs) {
                leaf.setSynced(false);
            }

            // A notebook sync is started here only when the stored switch-account flag is set.
            if (AppUtil.getSwitchAccountFlag()) {
                SyncController.syncNotebooks();
            }

            isSetup = true;
            return true; // succeeded loading binders
        }
    }

    private static void loadUserId() {
        userId = AppUtil.getUserId();
        AppLog.info(LOG_TAG, "(loadUserId) " + userId);
    }

    /**
     *
     * @return whether binders are loaded, could return false
     * when user has no active binder.
     * false does not mean failed.
     */
    private static boolean loadBinders() {
        List loadedBinders = AppUtil.getBinders();

        /* no stored binders */

        if (loadedBinders == null ||
                loadedBinders.size() == 0) {
            return false;
        }

        // Clearing first makes binders that are no longer stored disappear instead of lingering
        // from an earlier load.
        binderMap.clear();
        for (NotebookInfo binder : (List<NotebookInfo>) loadedBinders) {
            binderMap.put(binder.getGuid(), binder);
        }

        refreshBinders();

        // Also returns false when binders exist but all are ignored, and reload then reports
        // failure.
        return (activeBinders.size() != 0);
    }

    /**
     * Make sure the selected binder is exist, if not then
     * use the first active binder instead, this works fine
     * even when no active binder exists. At this circumstance
     * the selected binder id is null.
     * This method does MORE than validating.
     */
    public static void validateSelectedBinder() {
        // Reads the stored id on every call, so a choice saved through AppUtil.setSelBinderId
        // overrides the in-memory field.
        selectedBinderId = AppUtil.getSelBinderId();

        // The all-binders sentinel is kept as it is, even when no active binder exists.
        if (!"selBinderId_All".equals(selectedBinderId)) {
            if (activeBinders.size() == 0) {
                selectedBinderId = null;
            }
            else if (selectedBinderId == null ||
                    getBinder(selectedBinderId) == null ||
                    !getActiveBinders().contains(getBinder(selectedBinderId))) {
                // Example: the stored id points to an ignored binder and the sorted active list is
                // [B2, B1]; the selection falls back to B2, which is also saved.
                selectedBinderId = ((NotebookInfo) activeBinders.get(0)).getGuid();
                AppUtil.setSelBinderId(selectedBinderId);
            }
        }
    }

    public static void loadLeafs(String binderGuid) {
        if ("selBinderId_All".equals(binderGuid)) {
            loadAllLeafs();
        }
        else if (binderGuid == null || getBinder(binderGuid) == null) {
            // When there is no usable binder, an initial sync is started instead and leafMap is
            // left unchanged.
            SyncController.startInitialSync();
        }
        else {
            // leafMap is replaced by this one binder's loaded leafs.
            List loadedLeafs = getBinder(binderGuid).loadLeafs();
            leafMap.clear();
            for (NoteRecord leaf : (List<NoteRecord>) loadedLeafs) {
                leafMap.put(leaf.getGuid(), leaf);
            }

            refreshLeafs();

            AppLog.info(LOG_TAG, "(loadLeafs) invoke pager refresh");
        }
    }

    public static void loadLeafsOf(List binderGuids) {
        List loadedLeafs = new ArrayList();

        for (String binderGuid : (List<String>) binderGuids) {
            // Every guid must be in binderMap, since getBinder returns null for an unknown one.
            loadedLeafs.addAll(getBinder(binderGuid).loadLeafs());
        }
        // Leafs are gathered before the map is cleared, so an exception while loading leaves the
        // previous map in place.
        leafMap.clear();

        for (NoteRecord leaf : (List<NoteRecord>) loadedLeafs) {
            leafMap.put(leaf.getGuid(), leaf);
        }

        refreshLeafs();
    }

    public static void loadAllLeafs() {
        // getActiveBinders rebuilds activeBinders from binders, so ignore flags set since the last
        // refresh are respected; this local variable shadows the static binders field.
        List binders = getActiveBinders();
        List loadedLeafs = new ArrayList();

        for (NotebookInfo binder : (List<NotebookInfo>) binders) {
            loadedLeafs.addAll(binder.loadLeafs());
        }
        leafMap.clear();

        for (NoteRecord leaf : (List<NoteRecord>) loadedLeafs) {
            // If two binders hold the same guid, only one entry remains: the one loaded last.
            leafMap.put(leaf.getGuid(), leaf);
        }

        refreshLeafs();
    }

    // Replaces leafMap wholesale; unlike putLeaf, it touches neither the binder id lists nor
    // storage.
    public static void setLeafs(List leafs) {
        leafMap.clear();

        for (NoteRecord leaf : (List<NoteRecord>) leafs) {
            leafMap.put(leaf.getGuid(), leaf);
        }

        refreshLeafs();
    }

    private static boolean loadTags() {
        List loadedTagInfos = AppUtil.getTaginfos();
        if (loadedTagInfos != null) {
            tagMap.clear();

            for (TagInfo tagInfo : (List<TagInfo>) loadedTagInfos) {
                tagMap.put(tagInfo.getGuid(), tagInfo);
            }
            refreshTags();

            return true;
        }
        else {
            // With no stored tags, a remote fetch starts without a message and TagListCallback
            // later calls setTagInfos, so false means only that tags are not available yet.
            BinderActions.fetchTags(false);
            return false;
        }
    }

    public static void setTagInfos(List taginfos) {
        tagMap.clear();

        for (TagInfo tagInfo : (List<TagInfo>) taginfos) {
            tagMap.put(tagInfo.getGuid(), tagInfo);

            AppLog.debug(LOG_TAG, "(setTagInfos)" + tagInfo.getName());
        }
        refreshTags();

        // Persists the list passed in, which is the unsorted source list, not the sorted tags
        // field.
        AppUtil.setTaginfos(taginfos);
    }

    public static void putTagInfo(TagInfo taginfo) {
        tagMap.put(taginfo.getGuid(), taginfo);
        refreshTags();
        AppUtil.setTaginfos(tags);
    }

    // Linear scan over tagMap; when names repeat, whichever entry the HashMap yields first wins,
    // and null is returned when no tag matches.
    public static String getTagGuidByName(String name) {
        Iterator iterator = tagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            TagInfo tagInfo = (TagInfo) entry.getValue();

            if (tagInfo.getName().equals(name)) {
                return tagInfo.getGuid();
            }
        }
        return null;
    }

    // Scans the values instead of calling tagMap.get and returns null when no tag has the guid.
    public static String getTagNameByGuid(String guid) {
        Iterator iterator = tagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            TagInfo tagInfo = (TagInfo) entry.getValue();

            if (tagInfo.getGuid().equals(guid)) {
                return tagInfo.getName();
            }
        }
        return null;
    }

    // Writes these four items to storage; leafs are stored one at a time through AppUtil.saveLeaf,
    // not here.
    public static void saveState() {
        AppUtil.setUserId(userId);
        AppUtil.setBinders(binders);
        AppUtil.setSelBinderId(selectedBinderId);
        AppUtil.setTaginfos(tags);
    }



    public static String getUserId() {
        return userId;
    }


    public static List getBinders() {
        return binders;
    }

    public static List getActiveBinders() {
        // Rebuilds the shared activeBinders list from binders on every call, keeping their sort
        // order, so a list returned earlier changes on the next call.
        activeBinders.clear();
        for (NotebookInfo binder : (List<NotebookInfo>) binders) {
            if (!binder.isIgnored()) {
                activeBinders.add(binder);
            }
        }
        return activeBinders;
    }


    public static Map getBinderMap() {
        return binderMap;
    }


    public static String getSelectedBinderId() {
        return selectedBinderId;
    }


    public static List getTags() {
        return tags;
    }


    public static List getLeafs() {
        return leafs;
    }

    public static Map getLeafMap() {
        return leafMap;
    }


    public static void setViewMode(ViewMode viewMode) {
        BinderManager.viewMode = viewMode;
    }

    public static ViewMode getViewMode() {
        return viewMode;
    }

    public static boolean isEnabled() {
        return true;
    }



    public static NotebookInfo getBinder(String binderGuid) {
        return (NotebookInfo) binderMap.get(binderGuid);
    }


    public static void putBinder(NotebookInfo theBinder) {
        lastBinder = theBinder;

        // Putting an existing guid replaces the stored instance; refreshBinders then re-sorts and
        // the whole list is persisted.
        binderMap.put(theBinder.getGuid(), theBinder);
        refreshBinders();
        AppUtil.setBinders(binders);
    }


    /**
     * Remove the binder and the leafs in the binder.
     * @return whether binder removed with leafs removed
     */
    public static boolean removeBinder(String theBinderId) {
        boolean result = true;

        NotebookInfo theBinder = (NotebookInfo) binderMap.get(theBinderId);
        if (theBinder != null) {
            List binderLeafIds = new ArrayList();
            // The ids are copied because removeLeaf deletes from the binder's own id list while
            // this loop runs.
            binderLeafIds.addAll(theBinder.getLeafIds()); // avoid concurrent modification
            if (binderLeafIds.size() == 0) result = true;
            else {
                result = true;
                for (String leafId : (List<String>) binderLeafIds) {
                    // Removal goes on past a failed leaf; the result only reports that at least
                    // one failed.
                    if (!removeLeaf(theBinder.getGuid(), leafId)) {
                        result = false;
                    }
                }
            }

            AppLog.info(LOG_TAG, "(removeBinder) " + theBinder.getGuid());

            binderMap.remove(theBinder.getGuid());
            refreshBinders();
            // A failed save also makes the result false.
            if (!AppUtil.setBinders(binders)) result = false;
            if (!result) {
                AppLog.error(LOG_TAG, "(removeBinder) removeLeaf error");
            }
        }
        else {
            // A binder that is not in the map counts as removed.
            result = true;
        }

        return result;
    }


    public static void selectBinder(String theBinderId) {        
        // Selecting a binder always leaves search mode.
        setViewMode(ViewMode.NORMAL);
        
        // An unknown id other than the sentinel is ignored: the current selection stays, although
        // the view mode has already been reset to NORMAL.
        if ("selBinderId_All".equals(theBinderId) ||
                getBinder(theBinderId) != null) {
            AppUtil.setSelBinderId(theBinderId);

            selectedBinderId = theBinderId;
            loadLeafs(selectedBinderId);
        }
    }


    public static void refreshBinders() {
        binders.clear();

        Iterator iterator = binderMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry binderEntry = (Map.Entry) iterator.next();
            NotebookInfo binder = (NotebookInfo) binderEntry.getValue();

            // Entries stored under a null key are left out of the list.
            if (binderEntry.getKey() != null) {
                binders.add(binder);
            }
        }

        sortBinders();
        getActiveBinders();

        // Example: the selected binder has just been ignored and is no longer in activeBinders, so
        // the selection is cleared, validateSelectedBinder picks the stored id or the first active
        // binder, and selectBinder loads its leafs.
        if (selectedBinderId != null && !selectedBinderId.equals("selBinderId_All")) {
            if (getBinder(selectedBinderId) == null ||
                    !getActiveBinders().contains(getBinder(selectedBinderId))) {
                // current binder is removed or ignored
                selectedBinderId = null;
                validateSelectedBinder();
                // When no active binder is left, the id is null and selectBinder does nothing
                // beyond resetting the view mode.
                selectBinder(selectedBinderId);

                AppLog.debug(LOG_TAG, "reloaded binder");
            }
        }

        // The UI is notified on every binder refresh, including refreshes triggered from the API
        // callbacks.
        ActivityTop.notifyDataChanged();
        TopActivity.notifyMenuChanged();

        if (ActivityTop.getViewUpdater() != null) {
            ActivityTop.getViewUpdater().updateViews();
        }
    }

    public static void sortBinders() {
        Collections.sort(binders, new BinderOrderComparator());
    }


    public static void refreshTags() {
        tags.clear();

        Iterator iterator = tagMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            TagInfo tagInfo = (TagInfo) entry.getValue();

            if (entry.getKey() != null) {
                tags.add(tagInfo);
            }
        }

        sortTags();

        // Tag changes are pushed to the edit screen after every rebuild.
        ActivityEdit.notifyTagsChanged();
    }

    public static void sortTags() {
        Collections.sort(tags, new TagOrderComparator());
    }


    public static int countLeafs() {
        // Counts the ids held by activeBinders as last rebuilt, not the entries in leafMap, so it
        // includes binders whose leafs are not loaded; for example, active binders with 3 and 5
        // ids give 8.
        int count = 0;

        for (NotebookInfo binder : (List<NotebookInfo>) activeBinders) {
            count += binder.getLeafIds().size();
        }

        return count;
    }
    
    
    public static NoteRecord getLeaf(String leafId) {
        return (NoteRecord) leafMap.get(leafId);
    }


    public static boolean putLeaf(NoteRecord modifiedLeaf) {
        lastLeaf = modifiedLeaf;

        leafMap.put(modifiedLeaf.getGuid(), modifiedLeaf);
        refreshLeafs();

        AppLog.debug(LOG_TAG, "(putLeaf)invoke pager refresh");

        // The leaf's binder must be in binderMap; getBinder returns null for an unknown guid.
        NotebookInfo binderOfLeaf = getBinder(modifiedLeaf.getNotebookGuid());
        binderOfLeaf.addLeafId(modifiedLeaf.getGuid());
        refreshBinders();
        boolean savedSucc = AppUtil.saveLeaf(modifiedLeaf);

        // The non-short-circuit & makes the binders save even when the leaf save failed; the
        // result is true only if both saves succeed.
        return savedSucc & AppUtil.setBinders(binders);
    }


    public static boolean updateLeaf(NoteRecord currentLeaf, Note newNote) {
        // The guid is captured before updateFromNote, because updateFromNote may replace it with
        // the guid of the returned note.
        String oldNoteId = currentLeaf.getGuid();
        currentLeaf.updateFromNote(newNote);
        boolean successSofar = true;

        if (!putLeaf(currentLeaf)) {
            successSofar = false;
            AppLog.error(LOG_TAG, "(updateLeaf) Error");
        }
        else {
            // When the guid changed, the id, the file and the map entry under the old guid are
            // removed, so the leaf is not listed twice.
            if (!oldNoteId.equals(newNote.getGuid())) {
                getBinder(currentLeaf.getNotebookGuid()).getLeafIds().remove(oldNoteId);
                AppUtil.deleteLeafFile(oldNoteId);
                leafMap.remove(oldNoteId);
                refreshLeafs();
            }
        }

        return successSofar;
    }
    
    
    /**
     * Remove the leaf from the binder and from the leaf map
     * @return whether leaf removed
     */
    public static boolean removeLeaf(String binderGuid, String leafGuid) {
        boolean result;
        NotebookInfo binderOfLeaf = getBinder(binderGuid);
        
        // The binder must exist; the result is false when the id was not in its list, and leafMap
        // is then left untouched.
        if (!binderOfLeaf.removeLeafId(leafGuid)) {
            result = false;
            AppLog.error(LOG_TAG, "(removeLeaf) removeLeafId error");
        }
        else {
            leafMap.remove(leafGuid);

            refreshLeafs();

            result = true;

            AppLog.debug(LOG_TAG, "(removeLeaf) invoke pager refresh");
        }
        return result;
    }



    public static void refreshLeafs() {
        leafs.clear();

        Iterator iterator = leafMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry leafEntry = (Map.Entry) iterator.next();
            NoteRecord leaf = (NoteRecord) leafEntry.getValue();

            leafs.add(leaf);
        }

        sortLeafs();

        // While a sync runs, the list is still rebuilt and sorted, but the UI notifications are
        // skipped.
        if (!EdamSync.isSyncing()) {
            ActivityTop.notifyDataChanged();

            if (ActivityTop.getViewUpdater() != null) {
                ActivityTop.getViewUpdater().updateViews();
            }
            else {
                AppLog.error(LOG_TAG, "Helper cant retrive");
            }

            FragmentLeafList.refreshAdapter();
            LeafPagerFragment.refreshPager();
        }
    }

    public static void sortLeafs() {
        // sort notes.
        Collections.sort(leafs, new LeafCreatedComparator());
    }



    public static int indexOfLastLeaf() {
        // Returns 0 when no leaf has been put yet, and -1 when the last leaf is no longer in the
        // list, since indexOf returns -1.
        if (lastLeaf == null) return 0;
        else {
            return leafs.indexOf(lastLeaf);
        }
    }



    private static final String LOG_TAG = "[D] Owner ";

}
