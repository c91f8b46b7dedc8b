/*
 * Orders binders by update sequence number, highest first, by comparing the second argument's
 * value to the first's; for example, numbers 5 and 9 sort as 9, then 5.
 */
package com.velvivio.android.leafii.common;

import java.util.Comparator;

/**
 * Compare binders by update sequence number, it's a descending sort.
 */
class BinderOrderComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        NotebookInfo thisBinder = (NotebookInfo) lhs;
        NotebookInfo thatBinder = (NotebookInfo) rhs;

        return compareBinders(thisBinder, thatBinder);
    }

    public int compareBinders(NotebookInfo thisBinder, NotebookInfo thatBinder) {
        Integer thisVal = thisBinder.getUpdateSequenceNum();
        Integer anotherVal = thatBinder.getUpdateSequenceNum();
        return anotherVal.compareTo(thisVal);
    }
}
