// Stand-in for the SDK's two-callback interface that the ad tracker's b_2 implements.
package com.inmobi.a.b;

public interface p {
	void a();

	void b();
}
