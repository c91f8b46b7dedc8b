/*
 * Holds two integer settings, defaulting to 1000 and 900, both replaced from a map's "mr" and "mw"
 * entries via p.a.
 */
package com.inmobi.a.a.e.a.a;

import com.inmobi.a.c.p;

import java.util.Map;

public class c {
    private int a = 1000;
    private int b = 900;

    public int a() {
        // Scaled by 1000, so the default 900 yields 900000.
        return this.b * 1000;
    }

    public int b() {
        return this.a;
    }

    public void a(Map map) {
        this.a = p.a(map, "mr", 0, 2147483647L);
        this.b = p.a(map, "mw", 0, 2147483647L);
    }
}
