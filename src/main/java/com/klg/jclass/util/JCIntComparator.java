package com.klg.jclass.util;

/**
 * Compares two elements addressed by their integer index, so that an array of
 * indices can be sorted without moving the elements themselves.
 * @see JCMappingSort
 * @see CollectionIntComparator
 */
public interface JCIntComparator {

    /**
     * Compares the element at index i with the element at index j.
     * @return negative if i comes before j, positive if after, zero if they are equal.
     */
    public int compare(int i, int j);
}
