package app.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the push-messaging SDK's thread factory (shrunk into the app's packages): threads
 * named name at the given priority.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(priority);
        return thread;
    }
}
