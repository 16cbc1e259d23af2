package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's shrunken accessor of its background executor.
 */
public final class o_2 {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private o_2() {
    }

    public static Executor a() {
        return EXECUTOR;
    }
}
