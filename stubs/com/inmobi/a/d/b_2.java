// Stand-in for the SDK's code interface that the ad tracker's goal enum implements.
package com.inmobi.a.d;

public interface b_2 {
	int a();
}
