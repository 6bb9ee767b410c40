/*
 * Null-aware equality helpers for single objects, and an order-insensitive comparison for lists.
 */
package us.cylevik.client.util;

import java.util.List;

public class EqualityUtils {

    public static <T> boolean equalsNullSafe(T obj1, T obj2) {
        return obj1 == null && obj2 == null ||
                nonNullEquals(obj1, obj2);
    }

    public static <T> boolean nonNullEquals(T obj1, T obj2) {
        return obj1 != null && obj1.equals(obj2);
    }

    /**
     * Two null lists give false. Containment is checked one way only, so [a,a,b] and [a,b,b]
     * match: the sizes are equal and list1 contains every element of list2.
     */
    public static boolean sameContents(List<?> list1, List<?> list2) {
        return list1 == null == (list2 == null) &&
                list1 != null && list1.size() == list2.size() &&
                list1.containsAll(list2);
    }

}
