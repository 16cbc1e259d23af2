package entries;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kotlin runtime's internal factory of an enum class's entries list (kotlin.enums), which the
 * app's serialization proxy calls and which Kotlin code outside the runtime cannot reach: an unmodifiable list of
 * the given constants, in order.
 */
public final class EnumEntryLists {
    private EnumEntryLists() {
    }

    public static List<Enum<?>> of(Enum<?>[] entries) {
        return Collections.unmodifiableList(Arrays.asList(entries.clone()));
    }
}
