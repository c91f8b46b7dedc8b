package com.velvivio.android.leafii.common;

import java.util.Comparator;

/**
 * Compare leafs by creation time, it's a descending sort.
 */
class LeafUpdateComparator implements Comparator {
    @Override
    public int compare(Object lhsAppBinder, Object rhsAppBinder) {
        NoteRecord thisLeaf = (NoteRecord) lhsAppBinder;
        NoteRecord thatLeaf2 = (NoteRecord) rhsAppBinder;

        return compareLeafs(thisLeaf, thatLeaf2);
    }

    /**
     * Descending by creation time, so the newest leaf is first. Despite the class name, update
     * time is not used.
     */
    public int compareLeafs(NoteRecord thisLeaf, NoteRecord thatLeaf2) {
        Long thisVal = thisLeaf.getCreated();
        Long anotherVal = thatLeaf2.getCreated();
        return anotherVal.compareTo(thisVal);
    }
}
