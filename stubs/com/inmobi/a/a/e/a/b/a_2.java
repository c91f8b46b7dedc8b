// Plain stand-in for the ad tracker's callback target: b_2 forwards its two callbacks here; nothing is tracked.
package com.inmobi.a.a.e.a.b;

class a_2 {

	static void s() {
	}

	static void j() {
	}
}
