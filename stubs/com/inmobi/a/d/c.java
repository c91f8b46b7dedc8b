// Plain stand-in for the SDK's per-product metrics: keeps the product's latest "mr"/"mw" limits; sends nothing.
package com.inmobi.a.d;

public class c {
	private final int type;
	private final String product;
	private com.inmobi.a.a.e.a.a.c limits;

	public c(int type, String product) {
		this.type = type;
		this.product = product;
	}

	public void a(com.inmobi.a.a.e.a.a.c limits) {
		this.limits = limits;
	}
}
