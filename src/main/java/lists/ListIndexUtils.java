/*
 * A bounds check used before reading a list element by its position.
 */
package lists;

import java.util.List;

/**
 * Index checks for the select screens' lists.
 */
public final class ListIndexUtils {
    private ListIndexUtils() {
    }

    /**
     * A null list counts as invalid, and for a list of size 3 only 0, 1 and 2 pass.
     */
    public static boolean isValidIndex(int index, List list) {
        return list != null && index >= 0 && index < list.size();
    }
}
