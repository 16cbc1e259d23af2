/*
 * Opens the theme database through SQLiteOpenHelper and creates both of its tables together on
 * first open, whatever kind the instance was built with.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The theme database (PUBLOGPHOTO_THEME): one THEME_INFO row per installed photobook theme page set,
 * keyed by path (the theme's folder name) and type (its book-size code); one INSTAGRAMBOOK_THEME_INFO row per
 * downloaded Instagram-book theme (idx, its id).
 */
public final class ThemeDbHelper extends SQLiteOpenHelper {
    /** Which of the app's tables the opener works on; every table is made with the database. */
    public final int kind;

    public ThemeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate run again from onUpgrade without failing on tables already
        // there.
        db.execSQL("CREATE TABLE IF NOT EXISTS THEME_INFO (path TEXT, type INTEGER, title TEXT, scale INTEGER,"
                + " zoom INTEGER, flags INTEGER, quality INTEGER, note TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS INSTAGRAMBOOK_THEME_INFO (idx INTEGER, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only adds missing tables; existing tables and their rows are kept and their
        // columns are never altered.
        onCreate(db);
    }
}
