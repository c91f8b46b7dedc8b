/*
 * Runs record tasks against the EventStore singleton, whose records persist between tests, so each
 * test counts them first and checks only the ones saved later. Queued tasks run on QueueWorker
 * threads started by startWorker, which drain joins, and the session id in PurchaseStorage decides
 * whether a task yields a record.
 */
package com.inmobi.a.a.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.inmobi.common.analytics.core.PurchaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// Starts the worker and waits until every worker thread has ended.
	private static void drain(EventQueue queue) throws InterruptedException {
		queue.startWorker();
		// Only live threads appear in getAllStackTraces, and each worker is waited on for at most
		// 5 seconds, after which the test goes on regardless.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof QueueWorker) {
				thread.join(5000);
			}
		}
	}

	private static List<PurchaseRecord> savedSince(int before) {
		List<PurchaseRecord> records = EventStore.getInstance().getRecords();
		// A view over the tail of the store's list from index before; with before 4 and size 6 it
		// holds the two newest records.
		return records.subList(before, records.size());
	}

	@Test
	public void queuedSubscriptionThenPurchaseAreRecordedOldestFirst() throws Exception {
		int before = EventStore.getInstance().getRecords().size();
		EventQueue queue = EventQueue.getInstance();
		queue.add(new SubscriptionRecordTask(context, "sku.gold", Collections.singletonMap("plan", "monthly")));
		queue.add(new PurchaseRecordTask(context, Collections.singletonMap("price", "1.99")));
		drain(queue);

		List<PurchaseRecord> saved = savedSince(before);
		assertEquals(2, saved.size());
		PurchaseRecord start = saved.get(0), end = saved.get(1);
		assertEquals("ss", start.getEventType());
		assertEquals("sku.gold", start.getReceipt());
		assertEquals("{\"plan\":\"monthly\"}", start.getProductId());
		assertTrue(start.getExpiry() > 0);
		// The start record's expiry is its own timestamp, and the end record below carries the
		// same expiry.
		assertEquals(start.getExpiry(), start.getTimestamp());
		assertEquals("es", end.getEventType());
		assertEquals("sku.gold", end.getReceipt());
		assertEquals("{\"price\":\"1.99\"}", end.getProductId());
		assertEquals(start.getExpiry(), end.getExpiry());
		assertTrue(queue.isEmpty());
		// Ending the session clears the stored session id.
		assertNull(PurchaseStorage.getSessionId(context));
	}

	@Test
	public void aSessionIsStartedOnlyWhenNoneIsStoredAndEndedOnlyWhenOneIs() {
		int before = EventStore.getInstance().getRecords().size();
		// With no session stored, the purchase task yields no record.
		assertNull(new PurchaseRecordTask(context, null).createRecord());
		PurchaseRecord first = new SubscriptionRecordTask(context, "sku.first", null).createRecord();
		// A second subscription while one is stored yields null and keeps the first id.
		assertNull(new SubscriptionRecordTask(context, "sku.second", null).createRecord());
		assertEquals("sku.first", PurchaseStorage.getSessionId(context));
		assertEquals(Collections.singletonList(first), savedSince(before));
	}

	@Test
	public void aFailedTaskLetsTheNextStartDrainTheRest() throws Exception {
		int before = EventStore.getInstance().getRecords().size();
		EventQueue queue = EventQueue.getInstance();
		queue.add(new RecordTask() {
			@Override
			public PurchaseRecord createRecord() {
				throw new IllegalStateException("task failed");
			}
		});
		queue.add(new SubscriptionRecordTask(context, "sku.gold", null));
		drain(queue);
		// The throwing task stops the worker with one task still queued; a second start empties
		// the queue and saves the sku.gold record.
		assertEquals(1, queue.size());
		drain(queue);
		assertTrue(queue.isEmpty());
		assertEquals("sku.gold", savedSince(before).get(0).getReceipt());
	}
}
