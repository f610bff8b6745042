/*
 * Reports whether a list is null or has no elements.
 */
package app.util;

import java.util.List;

public abstract class ListUtils {
    public static boolean isEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }
}
