/*
 * Provides null-tolerant membership and blankness checks on arrays, lists and character sequences.
 */
package app.assets;

import java.util.List;

public class CommonHelper {

    /**
     * Compares with item.equals, so a null item or a null array gives false, and null elements
     * never match.
     */
    public static <T> boolean containsItem(final T item, final T[] items) {
        if (items != null && item != null) {
            for (T i : items) {
                if (item.equals(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T> boolean containsAnyItem(final List<T> items1, final T[] items2) {
        if (items1 != null && items2 != null) {
            for (int i = 0, s = items1.size(); i < s; i++) {
                if (containsItem(items1.get(i), items2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isBlank(CharSequence charSequence) {
        // trim drops leading and trailing characters up to the space character, so a string of
        // only tabs and newlines counts as blank.
        return (charSequence == null || charSequence.toString().trim().length() == 0);
    }
}
