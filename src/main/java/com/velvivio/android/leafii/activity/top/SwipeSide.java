/*
 * Which column, left or right, holds the card currently swiped open in the two-column list.
 */
package com.velvivio.android.leafii.activity.top;

public enum SwipeSide
{
	LEFT, RIGHT
}
