package com.klg.jclass.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class JCMappingSortTest {

    @Test
    void sortsIndicesStablyWithoutMovingElements() {
        List list = Arrays.asList("pear", "fig", "apple", "fig", "kiwi");
        int[] indices = { 0, 1, 2, 3, 4 };
        JCMappingSort.sort(new CollectionIntComparator(list), indices);
        assertArrayEquals(new int[] { 2, 1, 3, 4, 0 }, indices);
        assertArrayEquals(new Object[] { "pear", "fig", "apple", "fig", "kiwi" }, list.toArray());
    }
}
