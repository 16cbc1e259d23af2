/*
 * Wraps one database session for an owner that must be a Context. open creates the helper and the
 * writable database, the other methods read and write through it, and close ends the session. open
 * has to come first, because every other method uses the fields it sets. Theme rows are keyed by
 * the pair path and type, which come from a PageSettings' subtitle and fontSize.
 */
package task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.book.PageSettings;
import db.ThemeDbHelper;

/**
 * One session on an app database, opened for an owner screen; mode 6 is the theme database
 * (THEME_INFO rows of installed photobook themes), mode 2 also keeps the downloaded fonts
 * (FONT_INFO rows).
 */
public final class ProgressTask {
    public final Object owner;
    public final int mode;
    private ThemeDbHelper helper;
    private SQLiteDatabase db;

    public ProgressTask(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public void open() {
        // The database name and the arguments are fixed, so every mode opens the same database
        // file.
        helper = new ThemeDbHelper((Context) owner, "PUBLOGPHOTO_THEME", null, 2, 11);
        db = helper.getWritableDatabase();
        // Only mode 2 makes sure the font table exists. CREATE TABLE IF NOT EXISTS leaves an
        // existing table and its rows alone, so repeated opens are harmless.
        if (mode == 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS FONT_INFO (id INTEGER PRIMARY KEY, language TEXT, name TEXT)");
        }
    }

    /** Records a downloaded font (its id, file stem and shown name), replacing its earlier row. */
    public void saveFont(app.book.ReaderSettings font) {
        ContentValues v = new ContentValues();
        // The font's fontSize is stored as its id, its language as the file stem and its theme as
        // the shown name.
        v.put("id", font.fontSize);
        v.put("language", font.language);
        v.put("name", font.theme);
        // CONFLICT_REPLACE on the id primary key overwrites any earlier row with the same id.
        db.insertWithOnConflict("FONT_INFO", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void close() {
        // Closing the helper closes the database it handed out; open must run again before any
        // further use.
        helper.close();
    }

    /** Registers an installed theme page set, replacing its earlier row. */
    public void add(PageSettings theme) {
        // Deleting before inserting keeps one row per path and type pair, so adding the same theme
        // again replaces its row rather than adding a second one.
        db.delete("THEME_INFO", "path=? and type=?", new String[]{theme.subtitle, String.valueOf(theme.fontSize)});
        db.insert("THEME_INFO", null, values(theme));
    }

    /** Saves a registered theme's state (flags, scale). */
    public void update(PageSettings theme) {
        // Changes no row when the theme was never added; update does not insert.
        db.update("THEME_INFO", values(theme), "path=? and type=?", new String[]{theme.subtitle, String.valueOf(theme.fontSize)});
    }

    /** Every registered theme row. */
    public ArrayList<PageSettings> list() {
        ArrayList<PageSettings> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. The column indices
        // below follow this projection's order.
        try (Cursor c = db.query("THEME_INFO", new String[]{"path", "type", "title", "scale", "zoom", "flags", "quality", "note"},
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                PageSettings theme = new PageSettings();
                theme.subtitle = c.getString(0);
                theme.fontSize = c.getInt(1);
                theme.title = c.getString(2);
                theme.scale = c.getInt(3);
                theme.zoom = c.getInt(4);
                theme.flags = c.getInt(5);
                theme.quality = c.getInt(6);
                theme.note = c.getString(7);
                rows.add(theme);
            }
        }
        return rows;
    }

    /**
     * Maps the PageSettings fields to the THEME_INFO columns, subtitle to path and fontSize to
     * type, the same pairing that list reads back.
     */
    private static ContentValues values(PageSettings theme) {
        ContentValues v = new ContentValues();
        v.put("path", theme.subtitle);
        v.put("type", theme.fontSize);
        v.put("title", theme.title);
        v.put("scale", theme.scale);
        v.put("zoom", theme.zoom);
        v.put("flags", theme.flags);
        v.put("quality", theme.quality);
        v.put("note", theme.note);
        return v;
    }
}
