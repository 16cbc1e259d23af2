package androidx.concurrent.futures;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Stand-in for the AndroidX futures helper that waits for a future without being interrupted; Guava does the work.
 */
public final class k_2 {
    private k_2() {
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(future);
    }
}
