// Plain stand-in for the SDK's initialised state: the SDK is never initialised here, so there is none.
package com.inmobi.a;

public class h {

	public static Object a() {
		return null;
	}
}
