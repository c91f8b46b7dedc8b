/*
 * Queues RecordTask objects in a shared Vector and drains them on one background QueueWorker
 * thread at a time; getInstance lazily creates the shared queue, and isEmpty resets the running
 * flag once the queue is drained.
 */
package com.inmobi.a.a.events;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventQueue extends Vector {
	AtomicBoolean workerRunning;
    private static EventQueue instance;

    public EventQueue() {
    	workerRunning = new AtomicBoolean(false);
    }

    public static synchronized EventQueue getInstance() {
		if (instance == null) {
			instance = new EventQueue();
		}
		return instance;
	}
    
    synchronized public void startWorker() {
    	// This method and isEmpty lock the same monitor, so the flag cannot be cleared between the
    	// test and the set.
    	if (!(this.workerRunning.get())) {
    		this.workerRunning.set(true);
    		new QueueWorker(this).start();
    	}
    }
    
    @Override
    synchronized public boolean isEmpty() {
    	boolean empty = super.isEmpty();
    	if (empty) {
    		// Let the next startWorker() call launch a new worker
    		this.workerRunning.set(false);
    	}
    	return empty;
    }


    final void dispatch(RecordTask event) {
    	event.createRecord();
    }
}
