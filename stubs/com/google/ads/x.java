// Stand-in for the ad SDK's internal step interface that the bundled ag$* steps implement.
package com.google.ads;

interface x {
	void a(byte[] p0, byte[] p1);
}
