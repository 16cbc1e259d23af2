package fenralix.app.sticker;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import app.delivery.WaitDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;

/**
 * The sticker sheet editor: "스티커 추가" opens the sticker source dialog (AsyncLoadTask mode 17),
 * whose pick goes on the sheet (project.items).
 */
public class StickerEditActivity extends BaseActivity {
    public static StickerProject project = new StickerProject();
    public static Vector pages = new Vector();
    /** The stickers offered. */
    public static ArrayList stickers = new ArrayList();
    public long projectId;
    public WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_edit);
        if (pages.isEmpty()) {
            pages.add(new StickerPage("page_1"));
        }
        if (stickers.isEmpty()) {
            for (String name : getResources().getStringArray(R.array.sticker_names)) {
                stickers.add(name);
            }
        }
        waitDialog = new WaitDialog(this);
        findViewById(R.id.add_button).setOnClickListener(v -> new AsyncLoadTask(this).execute());
        refresh();
    }

    /** Shows the stickers on the sheet. */
    public void refresh() {
        ((TextView) findViewById(R.id.sticker_text)).setText(project.items.toString());
    }
}
