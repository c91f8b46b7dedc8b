/*
 * Callback that receives the list of leaves a search found.
 */
package com.velvivio.android.leafii.activity.tools;

import java.util.List;

public interface LeafSearchListener {

    public void onLeavesFound(List leaves);
}
