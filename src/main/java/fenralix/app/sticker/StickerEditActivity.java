/*
 * Sticker sheet editor whose state lives in static fields. The page list and the offered sticker
 * names are filled once and kept across openings, while StickerDesignUpdateActivity replaces the
 * project before each new sheet. The add button runs AsyncLoadTask, and refresh rebuilds the
 * panel's text and asks the handler to redraw it. The order button passes this screen's extras on
 * to StickerMakeProductActivity.
 */
package fenralix.app.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Vector;

import app.book.BookMarkList;
import app.delivery.WaitDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * The sticker sheet editor ("Product", "Design" extras; its page is pages[0], named by the design's template): the
 * sheet (StickerPanel, redrawn through ActivityMessageHandler 27) shows the picked photos and the stickers put on it;
 * "스티커 추가" opens the sticker source dialog (AsyncLoadTask mode 17), whose pick goes on the sheet (project.items);
 * "주문" makes the product (StickerMakeProductActivity).
 */
public class StickerEditActivity extends BaseActivity {
    /**
     * Replaced with a new project after each successful photo pick; StickerMakeProductActivity
     * copies its items when it makes the product.
     */
    public static StickerProject project = new StickerProject();
    public static Vector pages = new Vector();
    /** The stickers offered. */
    public static ArrayList stickers = new ArrayList();
    public long projectId;
    public WaitDialog waitDialog;
    public StickerPanel panel;
    public ActivityMessageHandler panelHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_edit);
        // The list is static, so the first page is added only while the list is empty, not on
        // every opening.
        if (pages.isEmpty()) {
            pages.add(new StickerPage("page_1"));
        }
        // Filled from the sticker_names resource once; a later opening finds the list non-empty
        // and adds no duplicates. StickerMakeProductActivity turns a sticker's place in this list
        // into its art file name.
        if (stickers.isEmpty()) {
            for (String name : getResources().getStringArray(R.array.sticker_names)) {
                stickers.add(name);
            }
        }
        waitDialog = new WaitDialog(this);
        panel = new StickerPanel(this);
        ((ViewGroup) findViewById(R.id.sticker_sheet)).addView(panel.view);
        panelHandler = new ActivityMessageHandler(panel, 27);
        findViewById(R.id.add_button).setOnClickListener(v -> new AsyncLoadTask(this).execute());
        findViewById(R.id.order_button).setOnClickListener(v -> {
            // Passing on the whole intent's extras keeps the Product and Design extras that the
            // product screen reads; finishing removes the editor from the back stack.
            startActivity(new Intent(this, StickerMakeProductActivity.class).putExtras(getIntent()));
            finish();
        });
        refresh();
    }

    /** Shows the sheet again: its photos and the stickers on it. */
    public void refresh() {
        // With 3 bookmarked photos and no stickers, the text is 사진 3장, 스티커 없음; when there are
        // stickers, their names are joined by commas.
        panel.text = "사진 " + BookMarkList.bookmarks.size() + "장, 스티커 "
                + (project.items.isEmpty() ? "없음" : android.text.TextUtils.join(", ", project.items));
        // Message 0 goes to the handler made with kind 27, which redraws the panel.
        panelHandler.sendEmptyMessage(0);
    }
}
