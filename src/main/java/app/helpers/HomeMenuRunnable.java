/*
 * A Runnable that carries a home-page event string and, when run with kind 29, passes it to the
 * owner's getClickData; any other kind does nothing. Every value is fixed at construction, so the
 * runnable can be posted and run later on another thread.
 */
package app.helpers;

import fenralix.app.HomeWebInterface;

/**
 * A home-page menu event run on the UI thread (kind 29): handled as the page's message of that name.
 */
public final class HomeMenuRunnable implements Runnable {
    public final int kind;
    public final HomeWebInterface owner;
    public final String event;

    public HomeMenuRunnable(int kind, HomeWebInterface owner, String event) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 29) {
            owner.getClickData(event);
        }
    }
}
