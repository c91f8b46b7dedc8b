/*
 * Callback that passes each received configuration map to d.b and returns its result.
 */
package com.inmobi.a.a.e.a.a;

import java.util.Map;

final class e implements com.inmobi.a.b.c {
    e() {
    }

    @Override
    public boolean a(Map map) {
        return d.b(map);
    }
}
