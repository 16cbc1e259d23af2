package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's FacebookSdk, with only its background executor.
 */
public final class FacebookSdk {
    /**
     * One thread, unlike the SDK's pool.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private FacebookSdk() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
