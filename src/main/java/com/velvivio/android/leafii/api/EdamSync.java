/*
 * Runs one two-way sync pass between the local binders and leafs and the note store as a chain of
 * asynchronous calls in which each callback starts the next step. The order is stored deletes,
 * per-binder note counts, sync state, one or more sync chunks, reconciliation, notebook uploads,
 * note transfers, then finishSync. All state for the pass lives in static fields shared with the
 * callback classes, so startSync must reset them before the first remote call. Cancellation takes
 * effect only when a callback checks the cancelled flag.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.notestore.SyncChunk;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.logging.AppLog;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.common.BinderManager;
import com.velvivio.android.leafii.common.NoteRecord;
import com.velvivio.android.leafii.common.NotebookInfo;
import com.velvivio.leafii.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EdamSync extends EvernoteApi {
	/**
	 * Server values copied from the sync state by SyncStateCallback; updateCount is the value
	 * saveUpdateCount persists.
	 */
	static int updateCount;
	static long fullSyncBefore;
	static long currentTime;
	static long uploaded;
	
	/**
	 * Filled across every chunk of a pass by storeChunk and read by the reconcile steps; startSync
	 * replaces them with empty collections.
	 */
	private static List expungedNotebooks;
	private static Map notebooks;
	private static List expungedNotes;
	private static Map notes;
	
	/**
	 * Loaded from storage, set to the server count in reconcileChunk, then raised by one for each
	 * upload whose USN is accepted.
	 */
	static int localUpdateCount;
	/**
	 * Pending work keyed by guid: 0 download, 1 update, 2 create. A later put for the same guid
	 * replaces the earlier code, and entries are taken in HashMap iteration order, not insertion
	 * order.
	 */
	private static Map notebookOperations;
	static Map noteOperations;
	/**
	 * Binder guids whose note counts are still to be fetched; NotebookCountsCallback removes each
	 * one before the next is requested.
	 */
	static List pendingNotebookGuids;
	/**
	 * Sum of the server's note counts over the local binders, compared with the local leaf count
	 * in SyncStateCallback.
	 */
	static int noteCount;
	static long storedFullSyncTime;
	static List storedDeleteGuids;
	
	/**
	 * syncFailed stops finishSync from saving counts and time; cancelled is set from outside and
	 * checked by the callbacks before they start the next call.
	 */
	static boolean syncFailed;
	static boolean syncing = false;
	static boolean cancelled;
	
	
	private static SyncListener listener = null;
	public static void setListener(SyncListener listener) {
		// instanceof is false for null, so passing null throws ClassCastException rather than
		// clearing the listener.
		if (!(listener instanceof SyncListener)) {
			throw new ClassCastException();
		}
		EdamSync.listener = listener;
	}
	
	
	public static void startSync() {
		cancelled = false;
		if (listener != null) {
			listener.onSyncStart();
		}
		syncing = true;
			BinderManager.loadAllLeafs();
			
			// a leaf listed under several binders stays only under the binder it belongs to
			 Map leafMap = new HashMap();
			 List duplication = new ArrayList();
			 
			 List binders = BinderManager.getBinders();
			 for (int i = 0; i < binders.size(); i++) {
				 NotebookInfo binder = (NotebookInfo)binders.get(i);
				 duplication.clear();
				 for (int k = 0; k < binder.getLeafIds().size(); k++) {
					 String leafId = (String)binder.getLeafIds().get(k);
					 if (leafMap.containsKey(leafId)) {
						 NoteRecord leaf = BinderManager.getLeaf(leafId);
						 if (leaf != null) {
							 if (leaf.getNotebookGuid().equals(binder.getGuid())) {
								 NotebookInfo oldBinder = BinderManager.getBinder((String)leafMap.get(leafId));
								 oldBinder.getLeafIds().remove(leafId);
								 leafMap.put(leafId, binder.getGuid());
							 } else {
								 duplication.add(leafId);
							 }
						 }
					 } else {
						 leafMap.put(leafId, binder.getGuid());
					 }
				 }
				 // Removal waits until the index loop over this binder's ids is done, so the
				 // positions it walks do not shift.
				 for (int k = 0; k < duplication.size(); k++) {
					binder.getLeafIds().remove((String)duplication.get(k));
				}

			 }
			 
			
			
			
			// The callbacks read these fields, so they must be reset before any remote call is
			// made.
			notebooks= new HashMap();
			notes= new HashMap();
			notebookOperations = new HashMap();
			noteOperations= new HashMap();
			expungedNotebooks = new ArrayList();
			expungedNotes= new ArrayList();
			syncFailed = false;					
			pendingNotebookGuids = new ArrayList();
			noteCount= 0;
			for (int i = 0; i < BinderManager.getBinders().size(); i++) {
				NotebookInfo binder = (NotebookInfo)BinderManager.getBinders().get(i);
				pendingNotebookGuids.add(binder.getGuid());
			}
			
			// Both parse stored strings, so a stored value that is not a number throws here,
			// before any remote call.
			loadLocalUsn();
			
			loadLastFullSyncTime();
		
		storedDeleteGuids = AppUtil.getStockDelIds();
		if (storedDeleteGuids != null && storedDeleteGuids.size() > 0) {
			sendNextStoredDelete();
		} else {
			fetchNotebookCounts();
		}
	}
	
	/**
	 * Sends the first remaining stored delete; StoredDeleteCallback removes it from the list and
	 * calls back here, so the list empties one call at a time before control moves to
	 * fetchNotebookCounts.
	 */
	static void sendNextStoredDelete() {
		Iterator iter = storedDeleteGuids.iterator();
		if (!iter.hasNext()) {
			fetchNotebookCounts();
		} else {
			String guid = (String)iter.next();
			deleteNote(guid, new StoredDeleteCallback(guid));
		}
	}
	
	/**
	 * Same one-at-a-time pattern: each NotebookCountsCallback adds to noteCount, removes its guid
	 * and calls back here until the list is empty, then the sync state is requested.
	 */
	static void fetchNotebookCounts() {
		Iterator iter = pendingNotebookGuids.iterator();
		if (!iter.hasNext()) {
			fetchSyncState();
		} else {
			String guid = (String)iter.next();
			findNoteCounts(guid, new NotebookCountsCallback(guid));
		}
	}
    private static void fetchSyncState() {
    	getSyncState(new SyncStateCallback());
    }
    
    /**
     * afterUsn 0 asks for everything; SyncChunkCallback calls this again with each chunk's high
     * USN until the last chunk arrives.
     */
    static void fetchChunk(int afterUsn) {
    	getFilteredSyncChunk(afterUsn, new SyncChunkCallback());
    }
	
	private static void loadLocalUsn(){
		localUpdateCount = (Integer.parseInt(AppUtil.getLastUpdateCount()));
	}
	private static void loadLastFullSyncTime(){
		storedFullSyncTime = (Long.parseLong(AppUtil.getLastSyncTime()));
	}
	/**
	 * Writes updateCount, the server count from the sync state, not localUpdateCount, and returns
	 * what the store reports.
	 */
	static boolean saveUpdateCount(){
		return AppUtil.setLastUpdateCount(String.valueOf(updateCount));
	}
	private static boolean saveCurrentTime(){
		return AppUtil.setLastSyncTime(String.valueOf(currentTime));
	}
    
       
    /**
     * Notebooks are kept when they are local binders or in the matching stack and not expunged;
     * notes are kept when their notebook is a local binder or a kept notebook. Inactive notes are
     * added to the expunged list, and a note already expunged is not stored.
     */
    static void storeChunk(SyncChunk chunk) {
 
		if (chunk.getExpungedNotebooks() != null) {
			expungedNotebooks.addAll(chunk.getExpungedNotebooks());
			AppLog.debug("[D] EdamSync", "(makeChunkLists) expungedBooks:"
					+ chunk.getExpungedNotebooks().toString());
		} else {
			AppLog.debug("[D] EdamSync", "expungedNotebookIds:null");
		}

		if (chunk.getExpungedNotes() != null) {
			expungedNotes.addAll(chunk.getExpungedNotes());
		} else {
			AppLog.debug("[D] EdamSync", "expungedNoteIds:null");
		}

		List chunkNotebooks = chunk.getNotebooks();
		Set binderIds = BinderManager.getBinderMap().keySet();
		if (chunkNotebooks != null) {
			for (int i = 0; i < chunkNotebooks.size(); ++i) {
				Notebook notebook = (Notebook) chunkNotebooks.get(i);
				if ((binderIds.contains(notebook.getGuid()) || ("Leafii"
						.equals(notebook.getStack())))
						&& !(expungedNotebooks != null && expungedNotebooks
								.contains(notebook.getGuid()))) {

					notebooks.put(notebook.getGuid(), notebook);
				}
			}
		}

		List chunkNotes = chunk.getNotes();
		if (chunkNotes != null) {
			for (int i = 0; i < chunkNotes.size(); ++i) {
				Note note = (Note) chunkNotes.get(i);
				if (binderIds.contains(note.getNotebookGuid()) || notebooks.containsKey(note.getNotebookGuid())) {
					if (!note.isActive()) {
						expungedNotes.add(note.getGuid());
					} else if (!(expungedNotes != null && expungedNotes.contains(note.getGuid()))) {
						notes.put(note.getGuid(), note);						
					}
				}
			}
		} else {
			AppLog.error("[D] EdamSync", "(makeChunkList) chunkNotes null");
		}
    	
    }
	
    /**
     * Setting localUpdateCount to the server count first means every upload in this pass must
     * return that count plus one.
     */
    static void reconcileChunk() {
    	localUpdateCount = updateCount;
    	reconcileNotebooks();
    	reconcileNotes();
    	queueLocalChanges();
    }
    
	private static void reconcileNotebooks() {
		AppLog.debug("[D] EdamSync", "(compareBinder)");
		Map binders = BinderManager.getBinderMap();

	
		for (Iterator iter = expungedNotebooks.iterator(); iter.hasNext();) {
			String guid = (String) iter.next();
			NotebookInfo clientNotebook = (NotebookInfo) binders.get(guid);
			if (clientNotebook != null) {
				if (!clientNotebook.isSynced()) { // binders with local changes are kept
					BinderManager.removeBinder(guid);
					binders.remove(guid);
				}
			}
		}

		// binder create
		Set clientBinderIds = binders.keySet();
		Set serverNotebookIds = notebooks.keySet();
		List addNotebooks = new ArrayList();
		// Ids are collected before any putBinder call so the key sets are not walked while binders
		// are being added.
		for (Iterator i = serverNotebookIds.iterator(); i.hasNext();) {
			String guid = (String) i.next();
			if (!clientBinderIds.contains(guid)) {
				addNotebooks.add(guid);
			}
		}
		for (Iterator i = addNotebooks.iterator(); i.hasNext();) {
			String guid = (String) i.next();
			NotebookInfo notebook = new NotebookInfo();
			notebook.copyFromNotebook((Notebook) notebooks.get(guid));
			BinderManager.putBinder(notebook);
		}

		// refresh unchanged binders from newer server notebooks
		for (Iterator i = serverNotebookIds.iterator(); i.hasNext();) {
			String guid = (String) i.next();
			NotebookInfo clientNotebook = (NotebookInfo) binders
					.get(guid);
			if (clientNotebook != null) {
				Notebook serverNotebook = (Notebook) notebooks
						.get(guid);
				int clientUsn = clientNotebook.getUpdateSequenceNum();
				int serverUsn = serverNotebook.getUpdateSequenceNum();

				// Only a binder with isSynced() false and an older USN is overwritten. Example:
				// client 10, server 12 → copied; client 12, server 12 → left as is.
				if (clientUsn != serverUsn || clientNotebook.isSynced()) {
					if (serverUsn > clientUsn) {
						if (!clientNotebook.isSynced()) {
							clientNotebook.copyFromNotebook(serverNotebook);
						}
					}
				}
			}
		}
	}

	/**
	 * Applies expunges to unmodified leafs at once, but turns new or newer server notes into
	 * queued downloads rather than writing them here.
	 */
	private static void reconcileNotes() {
		AppLog.debug("[D] EdamSync", "(compareLeaf) chunkNotesMap:"
				+ notes.toString());
		Map leafMap = BinderManager.getLeafMap();
		for (Iterator iter = expungedNotes.iterator(); iter.hasNext();) {
			String guid = (String) iter.next();
			NoteRecord leaf = (NoteRecord) leafMap.get(guid);
			if (leaf != null) {
				if (!leaf.isModified()) { // modified leafs are kept
					BinderManager.removeLeaf(leaf.getNotebookGuid(), guid);
					leafMap.remove(guid);
				}
			}
		}
		Set clientLeafIds = leafMap.keySet();
		Set serverLeafIds = notes.keySet();
		List addLeafs = new ArrayList();
		for (Iterator iter = serverLeafIds.iterator(); iter.hasNext();) {
			String guid = (String) iter.next();
			if (!clientLeafIds.contains(guid)) {
				addLeafs.add(guid);
			}
		}
		for (Iterator iter = addLeafs.iterator(); iter.hasNext();) {
			String guid = (String) iter.next();
			noteOperations.put(guid, 0); // download
		}

		Iterator iter = serverLeafIds.iterator();
		while (iter.hasNext()) {
			String serverId = (String) iter.next();
			NoteRecord clientLeaf = (NoteRecord) leafMap.get(serverId);
			if (clientLeaf != null) {
				Note serverLeaf = (Note) notes.get(serverId);
				int clientUsn = clientLeaf.getUpdateSequenceNum();
				int serverUsn = serverLeaf.getUpdateSequenceNum();
				
				AppLog.debug("[D] EdamSync", "(compareLeaf) clientUSN:"+ clientUsn+ "serverUSN:" + serverUsn);
				
				// Example: client USN 5, server 8, not modified → download; if modified, the local
				// copy wins and queueLocalChanges queues it as an update.
				if (clientUsn != serverUsn || clientLeaf.isModified()) {
					if (serverUsn > clientUsn) {
						if (!clientLeaf.isModified()) {
							noteOperations.put(serverId, 0); // download
						}
					}
				}
			}
		}
	}
    
    
    /**
     * Binders with isSynced() true and modified leafs are queued as create when their guid is a
     * temp id and as update otherwise; a put here replaces any download queued for the same guid.
     * Notebook work is sent before note work.
     */
    static void queueLocalChanges(){
    	AppLog.debug("[D] EdamSync", "(sendChanges)");
    	
    	for (int i = 0; i < BinderManager.getBinders().size(); i++) {
    		NotebookInfo binder = (NotebookInfo)BinderManager.getBinders().get(i);
    		if (binder.isSynced()) {
    			if (AppUtil.isTempId(binder.getGuid())) {
    				notebookOperations.put(binder.getGuid(), 2); // create
    			} else {
    				notebookOperations.put(binder.getGuid(), 1); // update
    			}
    		}
		}
    	for (int i = 0; i < BinderManager.getLeafs().size(); i++) {
    		NoteRecord leaf = (NoteRecord)BinderManager.getLeafs().get(i);
    		if (leaf.isModified()) {
    			if (AppUtil.isTempId(leaf.getGuid())) {
    				noteOperations.put(leaf.getGuid(), 2); // create
    			} else {
    				noteOperations.put(leaf.getGuid(), 1); // update
    			}
    		}
		}
    	sendNextNotebookChange();
    }
    
    
    /**
     * Removes one entry and sends it; its callback calls back here, so notebooks go out one at a
     * time and note work starts only when this map is empty.
     */
    static void sendNextNotebookChange() {
    	AppLog.debug("[D] EdamSync", "(sendChangesBinder): " + notebookOperations
				.toString());
    	if (notebookOperations.size() == 0) {
    		sendNextNoteChange();
    	} else {
    		Map.Entry op = (Map.Entry) notebookOperations.entrySet().iterator().next();
    		notebookOperations.remove(op.getKey());
    		NotebookInfo binder = BinderManager.getBinder((String) op.getKey());
    		switch((Integer)op.getValue()) {
    		case 2: // create
    			createNotebook(binder.toNotebook(), new SyncNotebookCreateCallback(binder));
    			break;
    		case 1: // update
    			updateNotebook(binder.toNotebook(), new NotebookUpdateCallback(binder));
    			break;
    		}
    	}
    }
    
    
	/**
	 * Same one-at-a-time pattern for notes; an empty map ends the pass in finishSync.
	 */
	static void sendNextNoteChange() {
		AppLog.debug("[D] EdamSync", "(sendChangesLeaf): "
				+ noteOperations.toString());
		if (noteOperations.size() == 0) {
    		finishSync(); 
		} else {
			Map.Entry op = (Map.Entry) noteOperations.entrySet().iterator().next();
			noteOperations.remove(op.getKey());
			String serverNoteId = (String)op.getKey();
			switch ((Integer) op.getValue()) {
			case 1: // update
				updateNote(BinderManager.getLeaf(serverNoteId).toNote(), new NoteUpdateCallback(serverNoteId));
				break;
			case 0: // download
				getNote(serverNoteId, new NoteDownloadCallback(serverNoteId));
				break;
			case 2: // create
				createNote(BinderManager.getLeaf(serverNoteId).toNote(), new NoteCreateCallback(serverNoteId));
				break;
			default:
				break;
			}
		}
	}
    
	/**
	 * The listener is told first; counts, time and deletion of temp-named resource files happen
	 * only when no failure was recorded; binders and the selected binder's leafs are reloaded
	 * either way.
	 */
	private static void finishSync() {
		if (listener != null) {
			listener.onSyncFinish();
		}
		syncing = false;
		if (!syncFailed) {
			saveUpdateCount();
			saveCurrentTime();
			List temp = AppUtil.listResourceFiles();
			for (int i = 0; i < temp.size(); ++i) {
				File file = (File) temp.get(i);
				if (AppUtil.isTempId(file.getName())) {
					AppUtil.deleteRecursively(file);
				}
			}
			AppUtil.showToast(AppUtil.getString(R.string.msg_edam_sync_success));
		} else {
			if(cancelled){
				AppUtil.showToast(AppUtil.getString(R.string.msg_edam_canceled));
			}else{
				AppUtil.showToast(AppUtil.getString(R.string.msg_edam_sync_failed));
			}
		}

		BinderManager.refreshBinders();
		BinderManager.loadLeafs(BinderManager.getSelectedBinderId());
		BinderManager.refreshLeafs();
        AppLog.debug("[D] EdamSync", "(postOperation) done");
        
	}
	
	public static boolean isSyncing() {
		return syncing;
	}

	/**
	 * Used by callbacks on errors and on cancellation; finishSync then skips saving counts.
	 */
	static void abortSync(){
		syncFailed = true;
		finishSync();
	}
	
	/**
	 * Only sets the flag; the running call completes and its callback then aborts the pass.
	 */
	public static void cancelSync(){
		cancelled = true;
	}


}
