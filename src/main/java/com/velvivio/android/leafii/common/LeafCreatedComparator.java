package com.velvivio.android.leafii.common;

import java.util.Comparator;

/**
 * Compare leafs by creation time, it's a descending sort.
 */
class LeafCreatedComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        NoteRecord thisLeaf = (NoteRecord) lhs;
        NoteRecord thatLeaf = (NoteRecord) rhs;

        return compareLeafs(thisLeaf, thatLeaf);
    }

    /**
     * Descending by creation time, so the newest leaf is first.
     */
    public int compareLeafs(NoteRecord thisLeaf, NoteRecord thatLeaf) {
        Long thisVal = thisLeaf.getCreated();
        Long anotherVal = thatLeaf.getCreated();
        return anotherVal.compareTo(thisVal);
    }
}
