package androidx.concurrent.futures;

import java.util.concurrent.Executor;

/**
 * Stand-in for the AndroidX concurrent-futures "direct executor" singleton the code calls: runs each task at once
 * on the calling thread.
 */
public enum p_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
