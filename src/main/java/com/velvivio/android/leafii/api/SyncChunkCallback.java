/*
 * Stores each sync chunk, then either requests the next one or, once the last is reached, starts
 * reconciliation.
 */
package com.velvivio.android.leafii.api;

import com.evernote.edam.notestore.SyncChunk;
import com.velvivio.android.leafii.logging.AppLog;

class SyncChunkCallback implements ApiCallback {

	@Override
	public void onFinished(boolean succeeded, Object result) {
		if (!succeeded) {
			EdamSync.abortSync();
		} else {
			SyncChunk chunk = (SyncChunk)result;
			EdamSync.storeChunk(chunk);
		
			int updateCount = chunk.getUpdateCount();
			int chunkMax = chunk.getChunkHighUSN();

			AppLog.debug("[D] EdamSync", "(sync) chunkHighUSN:" + chunkMax
	                  	+ ", updateCount:" +updateCount);
			// chunkMax 0 means an empty chunk. Example: server count 250, chunk high 100 → fetch
			// after 100; next chunk high 250 → reconcile.
			if (chunkMax == 0 || updateCount <= chunkMax){
				EdamSync.reconcileChunk();
			} else {
				if(EdamSync.cancelled){
					EdamSync.abortSync();
				}else{
					EdamSync.fetchChunk(chunkMax);
				}
			}
		}
	}
}
