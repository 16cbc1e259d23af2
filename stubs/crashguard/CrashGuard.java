package crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's crash shield that the app's event-logging helper calls: a class whose code threw
 * is recorded, and callers skip it from then on.
 */
public final class CrashGuard {
    public static final Set<Class<?>> failedClasses = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static void handle(Class<?> cls, Throwable e) {
        failedClasses.add(cls);
        Log.w("CrashGuard", cls.getName() + " disabled", e);
    }
}
