/*
 * Plain data holder for one analytics purchase event, filled through setters by the record tasks
 * and then saved. Most fields are stored and returned unchanged. Purchase type and purchase state
 * are the exceptions: they are kept as enums but set and read as int codes. A code that matches no
 * known constant becomes INVALID, and reading either one before it is set returns INVALID's code,
 * so callers never get null.
 */
package com.inmobi.a.a.events;

public class PurchaseRecord {
    private long eventId;
    /**
     * Both record tasks fill this with the session id read from PurchaseStorage.
     */
    private String receipt;
    private long expiry;
    /**
     * PurchaseRecordTask sets whole seconds since the epoch; SubscriptionRecordTask sets the
     * stored session time instead.
     */
    private long timestamp;
    private long validUntil;
    /**
     * Fixed by the constructor and never changed; PurchaseRecordTask passes "es" and
     * SubscriptionRecordTask passes "ss".
     */
    private String eventType;
    /**
     * Both record tasks store the serialized extras map here when extras is non-null; otherwise it
     * stays null.
     */
    private String productId;
    /**
     * Kept apart from price, and no setter derives one from the other.
     */
    private double amount;
    private String currency;
    private String price;

    private String developerPayload;
    private String orderId;

    private int quantity;
    private String packageName;
    private PurchaseState purchaseState;
    private String token;
    private String orderState;
    private PurchaseType purchaseType;
    private String title;
    private String description;
    private String originalJson;
    private String signedData;
    private String signature;

    /**
     * Only eventType is set here; numeric fields start at 0 and the others at null until their
     * setters run.
     */
    public PurchaseRecord(String eventType) {
        this.eventType = eventType;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    /**
     * An unset type reports INVALID's code, -1, the same as an explicitly invalid one.
     */
    public int getPurchaseType() {
        if (this.purchaseType == null) {
            return PurchaseType.INVALID.getCode();
        } else {
            return this.purchaseType.getCode();
        }
    }

    /**
     * Maps a code back to its constant: 1 gives INAPP, 2 gives SUBSCRIPTION, and any other value,
     * such as 0 or 7, gives INVALID, so getPurchaseType then returns -1.
     */
    public void setPurchaseType(int purchaseType) {
        if (PurchaseType.INAPP.getCode() == purchaseType) {
            this.purchaseType = PurchaseType.INAPP;
        } else if (PurchaseType.SUBSCRIPTION.getCode() == purchaseType) {
            this.purchaseType = PurchaseType.SUBSCRIPTION;
        } else {
            this.purchaseType = PurchaseType.INVALID;
        }
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderState() {
        return this.orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * As with getPurchaseType, an unset state reads as INVALID's code.
     */
    public int getPurchaseState() {
        if (this.purchaseState == null) {
            return PurchaseState.INVALID.getCode();
        } else {
            return this.purchaseState.getCode();
        }
    }

    /**
     * Only the codes of PURCHASED, REFUNDED and FAILED are kept; every other int becomes INVALID.
     */
    public void setPurchaseState(int purchaseState) {
        if (PurchaseState.PURCHASED.getCode() == purchaseState) {
            this.purchaseState = PurchaseState.PURCHASED;
        } else if (PurchaseState.REFUNDED.getCode() == purchaseState) {
            this.purchaseState = PurchaseState.REFUNDED;
        } else if (PurchaseState.FAILED.getCode() == purchaseState) {
            this.purchaseState = PurchaseState.FAILED;
        } else {
            this.purchaseState = PurchaseState.INVALID;
        }
    }

    public String getReceipt() {
        return this.receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    /**
     * There is no setter, so the type given to the constructor lasts for the life of the record.
     */
    public String getEventType() {
        return this.eventType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSignedData() {
        return this.signedData;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    public long getExpiry() {
        return this.expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
