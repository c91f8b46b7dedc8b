// Stand-in for the note service SDK's client factory: every client is the one in-process note store.
package com.evernote.client.android;

import com.evernote.thrift.transport.TTransportException;

public class ClientFactory {
	private static AsyncNoteStoreClient noteStore;

	public synchronized AsyncNoteStoreClient createNoteStoreClient() throws TTransportException {
		if (noteStore == null) noteStore = new AsyncNoteStoreClient();
		return noteStore;
	}
}
