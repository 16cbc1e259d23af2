package fenralix.app.calendar;

import android.os.AsyncTask;

/** Works through the canvas frame screens' pending photos (owner: the screen; kind 4 the select screen); their owner adds each kind's step. */
public final class CanvasFrameTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public CanvasFrameTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }
}
