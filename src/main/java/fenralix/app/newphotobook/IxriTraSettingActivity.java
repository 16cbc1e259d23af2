/*
 * Reads the book code and spine text from the intent, then starts an AsyncLoadTask for the passed
 * design at once; the screen sets no layout of its own here.
 */
package fenralix.app.newphotobook;

import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.AsyncLoadTask;

/**
 * Photobook size and design change ("bookCode", "spineText", "Design" extras): the new design's
 * files are fetched (AsyncLoadTask mode 5), which then hands the design back with "SizeChange".
 */
public class IxriTraSettingActivity extends BaseActivity {
    public static app.book.PageSettings setting;
    public String bookCode = "";
    public String spineText = "";
    public int spineIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookCode = getIntent().getStringExtra("bookCode");
        spineText = getIntent().getStringExtra("spineText");
        // The Design extra is cast to DesignResult, so an extra of another type throws
        // ClassCastException.
        new AsyncLoadTask(this, (DesignResult) getIntent().getSerializableExtra("Design")).execute();
    }
}
