/*
 * Closes a stored session. It copies the session id and time into an "es" record, saves it through
 * store and returns it. It returns null and saves nothing when no session id is stored.
 */
package com.inmobi.a.a.events;

import android.content.Context;

import java.util.Map;

import com.inmobi.common.analytics.core.AnalyticsEngine;
import com.inmobi.common.analytics.core.PurchaseStorage;

public class PurchaseRecordTask extends RecordTask {
    private Context context;
    private Map extras;

    public PurchaseRecordTask(Context context, Map extras) {
        this.context = context;
        this.extras = extras;
    }

    private PurchaseRecord buildPurchaseRecord() {
        PurchaseRecord pr = null;
        if (PurchaseStorage.getSessionId(this.context) != null) {
            pr = new PurchaseRecord("es");
            pr.setReceipt(PurchaseStorage.getSessionId(this.context));
            pr.setExpiry(PurchaseStorage.getSessionTime(this.context));
            // Integer division drops the milliseconds, so 5123 ms becomes 5.
            pr.setTimestamp(System.currentTimeMillis() / 1000L);
            // Clearing after the reads lets a later SubscriptionRecordTask open a new session,
            // because it only starts one while no id is stored.
            PurchaseStorage.clearSession(this.context);
            if (this.extras != null) {
                pr.setProductId(AnalyticsEngine.serialize(this.extras));
            }
            store(pr);
        }
        return pr;
    }

    @Override
    public PurchaseRecord createRecord() {
        return buildPurchaseRecord();
    }
}
