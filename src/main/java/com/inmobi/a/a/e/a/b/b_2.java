/*
 * Implements p by forwarding a() to a_2.s() and b() to a_2.j().
 */
package com.inmobi.a.a.e.a.b;

import com.inmobi.a.b.p;

final class b_2 implements p {
    @Override
    public void a() {
        a_2.s();
    }

    @Override
    public void b() {
        a_2.j();
    }
}
