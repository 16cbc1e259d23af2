package app.handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Part of the Picasso stand-in (app.image): the load jobs' thread pool, sized by the connection (Picasso's executor service). */
public final class ImageExecutor extends ThreadPoolExecutor {
    public ImageExecutor() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    public void adjustForNetwork(int threads) {
        if (threads > getMaximumPoolSize()) {
            setMaximumPoolSize(threads);
            setCorePoolSize(threads);
        } else {
            setCorePoolSize(threads);
            setMaximumPoolSize(threads);
        }
    }
}
