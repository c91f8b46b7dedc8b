package com.inmobi.a.a.events;

import com.inmobi.common.util.Logger;

class QueueWorker extends Thread {
	final EventQueue owner;

    QueueWorker(EventQueue queue) {
		this.owner = queue;
	}
	/**
	 * Dispatches tasks oldest first from index 0; any exception ends the loop, and clears the
	 * running flag so the next startWorker() launches a worker for the tasks left.
	 */
	public void run() {
		try {
			while (!this.owner.isEmpty()) {
				this.owner.dispatch ((RecordTask) this.owner.remove (0));
			}
		} catch (Exception exception) {
			Logger.error("[InMobi]-[Analytics]-4.0.2", "Exception processing function", exception);
			this.owner.workerRunning.set(false);
		}
    }
}
