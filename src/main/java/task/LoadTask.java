/*
 * Builds the font list off the main thread with AppUtils.fontList. Back on the main thread it
 * hands the list to the text input screen, picks the current font and lets the screen set up its
 * views. The activity must be an InputTextLandActivity, because onPostExecute casts to it. kind
 * and refresh are stored but not read here.
 */
package task;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import app.book.ReaderSettings;
import fenralix.app.general.InputTextLandActivity;
import util.AppUtils;

/**
 * Loads the fonts in the background and sets up the text input screen with the one it was given (by shown or file
 * name; the first font when none matches).
 */
public final class LoadTask extends AsyncTask<Void, Void, ArrayList<ReaderSettings>> {
    public final int kind;
    public final Activity activity;
    public final boolean refresh;

    public LoadTask(int kind, Activity activity, boolean refresh) {
        this.kind = kind;
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected ArrayList<ReaderSettings> doInBackground(Void... params) {
        return AppUtils.fontList(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<ReaderSettings> fonts) {
        InputTextLandActivity screen = (InputTextLandActivity) activity;
        screen.items = fonts;
        // Starts from the first font, or a blank ReaderSettings for an empty list, so fontInfo is
        // never null after this.
        screen.fontInfo = fonts.isEmpty() ? new ReaderSettings() : fonts.get(0);
        for (ReaderSettings font : fonts) {
            // fontName is compared with both the shown name (theme) and the file stem (language).
            // The loop doesn't stop at a match, so when several fonts match, the last one in list
            // order wins.
            if (font.theme.equals(screen.fontName) || font.language.equals(screen.fontName)) {
                screen.fontInfo = font;
            }
        }
        InputTextLandActivity.setupView(screen);
    }
}
