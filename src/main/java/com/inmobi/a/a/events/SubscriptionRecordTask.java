/*
 * Starts a subscription session and records it. When no session id is stored, it saves the given
 * sku as the id, initializes the session time and state, and saves an "ss" record. While an
 * earlier session is still stored, it returns null; PurchaseRecordTask clears that session.
 */
package com.inmobi.a.a.events;

import android.content.Context;

import java.util.Map;

import com.inmobi.common.analytics.core.AnalyticsEngine;
import com.inmobi.common.analytics.core.PurchaseStorage;

public class SubscriptionRecordTask extends RecordTask {
    private Map extras;
    private String subscriptionSku;
    private Context context;



    public SubscriptionRecordTask(Context context, String sku, Map properties){
        this.context = context;
        this.subscriptionSku = sku;
        this.extras = properties;

    }



    private PurchaseRecord buildSubscriptionRecord() {
        PurchaseRecord pr = null;
        /* Skip when a previous session id is still stored */
        if (PurchaseStorage.getSessionId(this.context) == null) {
            PurchaseStorage.setSessionId(this.context, this.subscriptionSku);
            PurchaseStorage.initSessionTime(this.context);
            PurchaseStorage.initSessionState(this.context);
            pr = new PurchaseRecord("ss");
            if (this.extras != null) {
                pr.setProductId(AnalyticsEngine.serialize(this.extras));
            }
            // These reads come after the three init calls, so the receipt and expiry reflect the
            // session just set up.
            pr.setReceipt(PurchaseStorage.getSessionId(this.context));
            pr.setExpiry(PurchaseStorage.getSessionTime(this.context));
            // Unlike PurchaseRecordTask, the timestamp here is the stored session time, not the
            // current clock in seconds.
            pr.setTimestamp(PurchaseStorage.getSessionTime(this.context));
            store(pr);
        }
        return pr;
    }

    @Override
    public PurchaseRecord createRecord() {
        return buildSubscriptionRecord();
    }
}
