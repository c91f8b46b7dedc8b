// Plain stand-in for the analytics event store: keeps, in memory, every record save is given.
package com.inmobi.a.a.events;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
	private static EventStore instance;

	private final List<PurchaseRecord> records = new ArrayList<PurchaseRecord>();

	public static synchronized EventStore getInstance() {
		if (instance == null) {
			instance = new EventStore();
		}
		return instance;
	}

	public synchronized void save(PurchaseRecord record) {
		records.add(record);
	}

	// The saved records, oldest first.
	public synchronized List<PurchaseRecord> getRecords() {
		return new ArrayList<PurchaseRecord>(records);
	}
}
