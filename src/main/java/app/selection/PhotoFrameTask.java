package app.selection;

import android.os.AsyncTask;

/**
 * A product's first step once its screen is ready, for owner; kind picks it: 10 the home page's photo and mat
 * frames (frameType: the page's message), 21 the 9x8 sticker, 29 the old calendar's cover once its area has its
 * height (ActionListener 29). Each kind's owner adds its step.
 */
public final class PhotoFrameTask extends AsyncTask<Void, Void, Boolean> {
    public final int kind;
    public final Object owner;
    public final Object frameType;

    public PhotoFrameTask(Object owner, String frameType) {
        this(10, owner, frameType);
    }

    public PhotoFrameTask(int kind, Object owner, boolean unused) {
        this(kind, owner, null);
    }

    public PhotoFrameTask(Object owner, int kind) {
        this(kind, owner, null);
    }

    private PhotoFrameTask(int kind, Object owner, Object frameType) {
        this.kind = kind;
        this.owner = owner;
        this.frameType = frameType;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return true;
    }
}
