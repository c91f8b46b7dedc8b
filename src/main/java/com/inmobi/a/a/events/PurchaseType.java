/*
 * Purchase kinds, each with the fixed int code that PurchaseRecord stores and returns.
 */
package com.inmobi.a.a.events;

public enum PurchaseType {
    INVALID(-1), INAPP(1), SUBSCRIPTION(2);

    private final int code;

    private PurchaseType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
