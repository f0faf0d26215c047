package com.klg.jclass.util;

/**
 * Sorts an array of indices (a mapping) with a {@link JCIntComparator}: the
 * indices are reordered so that the elements they address are in ascending
 * order, and the elements themselves never move.
 */
public class JCMappingSort {

    /**
     * Sorts the index array in place. The sort is stable: indices whose elements
     * compare equal keep their relative order.
     * @param comparator Compares the elements addressed by two indices.
     * @param indices The mapping to sort.
     */
    public static void sort(JCIntComparator comparator, int[] indices) {
        if (comparator == null || indices == null || indices.length < 2) {
            return;
        }
        // The clone is a second buffer holding the same values; the two arrays swap roles at each
        // level of the recursion.
        mergeSort(comparator, indices, (int[])indices.clone(), 0, indices.length);
    }

    /**
     * Sorts src[from..to) into dest[from..to); both hold the same values on entry.
     */
    private static void mergeSort(JCIntComparator comparator, int[] dest, int[] src, int from, int to) {
        if (to - from < 2) {
            return;
        }
        // The unsigned shift keeps the midpoint right even when from + to overflows int.
        int mid = (from + to) >>> 1;
        // The halves are sorted into src so that the merge below reads src and writes dest.
        mergeSort(comparator, src, dest, from, mid);
        mergeSort(comparator, src, dest, mid, to);
        for (int i = from, p = from, q = mid; i < to; i++) {
            // On a tie, <= takes the left run first, which keeps the sort stable.
            if (q >= to || (p < mid && comparator.compare(src[p], src[q]) <= 0)) {
                dest[i] = src[p++];
            } else {
                dest[i] = src[q++];
            }
        }
    }
}
