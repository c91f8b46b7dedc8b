/*
 * States BaseCardFragment reports: direction (UP, DOWN), scroll phase (IDLE, FLING, TOUCHING) and
 * list edges (REACHED_TOP, REACHED_BOTTOM).
 */
package com.velvivio.android.leafii.activity.top;

public enum ScrollState
{
    UP, DOWN, IDLE, FLING, TOUCHING, REACHED_TOP, REACHED_BOTTOM
}
