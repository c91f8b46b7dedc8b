package com.velvivio.android.leafii.common;

import java.util.Comparator;

class TagOrderComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        TagInfo thisTag = (TagInfo) lhs;
        TagInfo thatTag2 = (TagInfo) rhs;

        return compareTags(thisTag, thatTag2);
    }

    /**
     * Descending by update sequence number, so the highest comes first.
     */
    public int compareTags(TagInfo thisTag, TagInfo thatTag2) {
        Integer thisVal = thisTag.getUpdateSequenceNum();
        Integer anotherVal = thatTag2.getUpdateSequenceNum();
        return anotherVal.compareTo(thisVal);
    }
}
