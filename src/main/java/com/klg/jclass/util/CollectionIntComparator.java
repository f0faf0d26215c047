package com.klg.jclass.util;

import java.util.Comparator;
import java.util.List;

/**
* This class implements the JCIntComparator interface.
* It will do comparisons based on com.sun.java.util.Collection and Comparable.
* It is not intended to be used by itself but instead to be used by
* JCIntSorter or something similar to sort integers.
* <br><br>
* For example, you might have a vector containing Strings, and a JCIntComparator that uses this class. That way, you can then sort the Vector alphabetically based on the integers.
*
* <pre>
* <p><i>// The below example will sort the collection "hello" in descending order.</i></p>
* <p><i>// The actual order of the collection "hello" is: hi, world, how, are, you</i></p>
* <p><i>// But that's OK because the ArraySorter will use the JCIntComparator to swap the objects</i></p>
* <p><i>// And "hello" will be sorted as follows: you, world, how, are, hi</i></p>
* <p><i>// Note that the "hello" Collection would need to implement List interface for this example.</i></p>
*
* import com.klg.jclass.util.CollectionIntComparator;
* import com.klg.jclass.util.ArraySorter;
*
* ...
*
* CollectionIntComparator cic = new CollectionIntComparator (hello);
* ArraySorter sorter = new ArraySorter();
* sorter.sort(cic, false);
* </pre>
*/
public class CollectionIntComparator implements JCIntComparator {

    /**
     * The elements are addressed by index; compare(i, j) reads positions i and j of this list.
     */
    protected List list;
    /**
     * When this is null, the elements themselves must be Comparable.
     */
    protected Comparator comparator;

    /**
     * Create a new CollectionIntComparator.
     * This will define the Collection.List on which to do comparisons.
     * Note that the List must contain Objects which implement the Comparable interface
     * or have an associated Comparator defined to do the comparisons.
     * @param list The List on which we'll be doing the comparisons.
     * @param comp The Comparator which we'll use to do the comparisons on the List specified.
     */
    public CollectionIntComparator(List list, Comparator comp) {
        this.list = list;
        this.comparator = comp;
    }

    /**
     * Create a new CollectionIntComparator.
     * This will define the Collection.List on which to do comparisons.
     * Note that the List must contain Objects which implement the Comparable interface or a Comparator must be provided to do the comparisons.
     * @param list The List on which we'll be doing the comparisons.
     */
    public CollectionIntComparator(List list) {
        this(list, null);
    }

    /**
     * Compares a component at index i to the component index j.
     * The components are elements of a Collection.List; without a Comparator they must implement Comparable.
     * This method will then use the Comparator, or else the Comparable compareTo(), to determine if the object is less than, equal to, or greater than the object to which it is being compared.
     * @param i Index of the component
     * @param j Index for the component being compared to.
     * @return int negative if component i is less than component j, positive if i is greater than j or zero if they're equal.
     */
    public int compare (int i, int j) {
        // A null list also fails this test, so every pair then compares equal rather than
        // throwing.
        if (!(list instanceof List)) {
            return 0;
        }
        Object object1 = list.get(i);
        Object object2 = list.get(j);

        // A Comparator, when given, takes precedence even over Comparable elements.
        if (comparator != null) {
            return comparator.compare(object1, object2);
        }
        // Only the first element is tested; the second goes to compareTo as it is. A null element
        // at i fails this test and ends in the exception below.
        if (object1 instanceof java.lang.Comparable) {
            return ((java.lang.Comparable)object1).compareTo(object2);
        } else {
            throw new IllegalArgumentException("Objects are not Comparable; please provide a Comparator with the constructor: " + "CollectionIntComparator(List list, Comparator comparator)");
        }
    }
}
