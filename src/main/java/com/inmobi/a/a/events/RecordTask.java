/*
 * Base for queued tasks that build a PurchaseRecord; store saves it to EventStore, logging and
 * swallowing any exception.
 */
package com.inmobi.a.a.events;

import android.util.Log;

public abstract class RecordTask {
    private RecordSink sink = null;
    
    protected void store(PurchaseRecord record) {
    	try {
    		EventStore.getInstance().save(record);
    	} catch (Exception e) {
    		Log.w("[InMobi]-[Analytics]-4.0.2", e);
    	}
    }
    
    public abstract PurchaseRecord createRecord();    
}
