/*
 * Constants for goal outcomes, each exposing a fixed integer code through a().
 */
package com.inmobi.a.a.e.a.a;

public enum b_2 implements com.inmobi.a.d.b_2 {
    GOAL_SUCCESS(0),
    GOAL_FAILURE(1),
    GOAL_DUMPED(2);

    private int d;

    private b_2(int d) {
        this.d = d;
    }

    @Override
    public int a() {
        return this.d;
    }
}
