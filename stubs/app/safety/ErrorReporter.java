package app.safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Stand-in for the Facebook SDK's crash shield: an object whose code threw is logged and then left alone. */
public final class ErrorReporter {
    public static final Set<Object> crashedObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void report(Object o, Throwable t) {
        crashedObjects.add(o);
        Log.w("ErrorReporter", o.getClass().getName(), t);
    }
}
