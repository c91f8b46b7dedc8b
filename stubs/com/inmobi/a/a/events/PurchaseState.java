// Stand-in for the analytics purchase states; each has its own code, INVALID -1 as in PurchaseType.
package com.inmobi.a.a.events;

public enum PurchaseState {
	INVALID(-1), PURCHASED(0), REFUNDED(1), FAILED(2);

	private final int code;

	private PurchaseState(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
