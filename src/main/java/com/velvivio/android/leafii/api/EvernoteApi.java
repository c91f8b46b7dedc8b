/*
 * Static front to the Evernote session that the rest of the sync code goes through. setContext
 * must run before initSession, and initSession must run before any other call, because the session
 * and the context given to every callback are held in static fields. Each request builds a new
 * note store client and hands the result to an EvernoteCallback, which later forwards it to the
 * caller's ApiCallback. A failure while building the client is caught here: it shows a transport
 * toast, and the caller's callback is never invoked.
 */
package com.velvivio.android.leafii.api;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evernote.client.android.AuthenticationResult;
import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.InvalidAuthenticationException;
import com.evernote.edam.notestore.NoteFilter;
import com.evernote.edam.notestore.SyncChunkFilter;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.evernote.edam.type.Tag;
import com.evernote.thrift.transport.TTransportException;
import com.velvivio.android.leafii.common.AppConstants;
import com.velvivio.android.leafii.common.AppUtil;
import com.velvivio.android.leafii.logging.AppLog;

public class EvernoteApi {
	private static Context context;
	private static EvernoteSession session;
	/**
	 * Protected so that SyncController, a subclass, can pass it to the wait dialog helpers.
	 */
	protected static FragmentManager fragmentManager;
	
	public static void setContext(Context cont) {
		context = cont;
	}
	
	public static void setFragmentManager(FragmentManager manager) {
		fragmentManager = manager;
	}
	
	public static void initSession() {
		session = EvernoteSession.getInstance(context, "YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET", AppConstants.evernoteService);
	}

	public static boolean isLoggedIn() {
		return session.isLoggedIn();
	}
	
	public static void authenticate(Context context) {
		session.authenticate(context);
	}
	
	/**
	 * A failed logout is only printed; callers get no signal that the session may still be logged
	 * in.
	 */
	public static void logOut(Context context) {
		try {
			session.logOut(context);
		} catch (InvalidAuthenticationException e) {
			e.printStackTrace();
		}
	}

	/* Get Authentication info */
	public static String getUserId() {
		// The numeric user id from the authentication result is returned as a string.
		return String.valueOf(getAuthenticationResult().getUserId());
	}
	
	public static AuthenticationResult getAuthenticationResult() {
		return session.getAuthenticationResult();
	}
	
	/**
	 * createNotebook is also reached from setup with a notebook named "Leafii"; there, the stack
	 * is set only if AppUtil does not already treat that notebook as a Leafii notebook.
	 */
	public static void createNotebook(Notebook nb, ApiCallback callback) {
		// Force every notebook to have Leafii stack
		if (!AppUtil.isLeafiiNotebook(nb)) {
			nb.setStack("Leafii");
		}

		try {
			session.getClientFactory().createNoteStoreClient().createNotebook(nb, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI createNotebook", "Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void updateNotebook(Notebook nb, ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().updateNotebook(nb, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			e.printStackTrace();
		}
	}

	public static void createNote(Note note, ApiCallback callback) {
		// Marks the created field as set so that it is sent along with the note.
		note.setCreatedIsSet(true);

		try {
			session.getClientFactory().createNoteStoreClient().createNote(note, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			e.printStackTrace();
		}
	}

	public static void updateNote(Note note, ApiCallback callback) {
		note.setCreatedIsSet(true);

		try {
			session.getClientFactory().createNoteStoreClient().updateNote(note, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			e.printStackTrace();
		}
	}
	
	public static void getNote(String guid, ApiCallback callback) {
		try {
			// Only the note content is requested; resource data, recognition and alternate data
			// are left out.
			session.getClientFactory().createNoteStoreClient().getNote(guid, true, false, false, false, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI getNote", "Error creating notestore");
			e.printStackTrace();
		}
	}
	
	public static void listNotebooks(ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().listNotebooks(new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI listNotebooks", "Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void getSyncState(ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().getSyncState(new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI getSyncState", "Error creating notestore");
			e.printStackTrace();
		}
	}

	/**
	 * Asks for at most 256 entries after the given update sequence number, including notebooks,
	 * notes and expunged items, so the caller can page by passing the last USN it received.
	 */
	public static void getFilteredSyncChunk(int afterUSN, ApiCallback callback) {
		SyncChunkFilter filter = new SyncChunkFilter();
		filter.setIncludeNotebooks(true);
		filter.setIncludeNotes(true);
		filter.setIncludeExpunged(true);

		try {
			session.getClientFactory().createNoteStoreClient().getFilteredSyncChunk(afterUSN, 256, filter, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI getFilteredSyncChunk", "Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void getResource(String resGuid, ApiCallback callback) {
		try {
			// Only the resource body data is fetched; recognition, attributes and alternate data
			// are skipped.
			session.getClientFactory().createNoteStoreClient().getResource(resGuid, true, false, false, false, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI getResource", "Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void findNoteCounts(String notebookId, ApiCallback callback) {
		NoteFilter filter = new NoteFilter();
		// Counts only active notes in the given notebook, and the false argument leaves trash
		// counts out.
		filter.setInactive(false);
		filter.setNotebookGuid(notebookId);

		try {
			session.getClientFactory().createNoteStoreClient().findNoteCounts(filter, false, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI findNotesCount", "Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void deleteNote(String guid, ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().deleteNote(guid, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			AppLog.log("[D] " + "EvernoteAPI " , "(deleteNoteWrapper) Error creating notestore");
			e.printStackTrace();
		}
	}

	public static void listTags(ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().listTags(new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			e.printStackTrace();
		}
	}

	public static void createTag(Tag tag, ApiCallback callback) {
		try {
			session.getClientFactory().createNoteStoreClient().createTag(tag, new EvernoteCallback(context, callback));
		} catch (TTransportException e) {
			ErrorHandler.showTransportError();
			e.printStackTrace();
		}
	}

}
