/*
 * Orders tags by update sequence number, highest first, by comparing the second argument to the
 * first; equal numbers compare as 0.
 */
package com.velvivio.android.leafii.common;

import java.util.Comparator;

class TagOrderComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        TagInfo thisTag = (TagInfo) lhs;
        TagInfo thatTag = (TagInfo) rhs;

        return compareTags(thisTag, thatTag);
    }

    public int compareTags(TagInfo thisTag, TagInfo thatTag) {
        Integer thisVal = thisTag.getUpdateSequenceNum();
        Integer anotherVal = thatTag.getUpdateSequenceNum();
        return anotherVal.compareTo(thisVal);
    }
}
