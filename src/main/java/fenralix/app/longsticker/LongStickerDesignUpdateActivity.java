/*
 * Shows a progress layout while a task fetches the chosen design's template and then opens the
 * photo picker. The picker's result is handed to CardTemplates.picked, which continues to the
 * make-product screen. The back button and the system back key both lead to the same stop
 * question, which the long sticker screens share through askToStop.
 */
package fenralix.app.longsticker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookItem;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;

/**
 * The long sticker's design download screen ("Product", "Design" extras): loadTask fetches the design's template,
 * then asks LongStickerSelectImageActivity for a photo a frame of it (request 1); the picks go on to
 * LongStickerMakeProductActivity. Back (its button, DispatchClickListener 19) asks whether to stop (fourcut
 * DismissListener 3); back on the picker too, whose 계속하기 opens it again with its picks (ActionRunnable 6).
 */
public class LongStickerDesignUpdateActivity extends BaseActivity {
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 19));
        // The task is kept in a public field so it stays reachable after onCreate returns.
        loadTask = CardTemplates.askPhotos(this, (BookItem) getIntent().getSerializableExtra("Design"),
                LongStickerSelectImageActivity.class, 0);
    }

    @Override
    public void onBackPressed() {
        askToStop(this, 3);
    }

    /** The question of a long sticker screen's back press; fourcut DismissListener of kind acts on the answer. */
    static void askToStop(BaseActivity activity, int kind) {
        // The question text is fixed here for all long sticker screens; only the kind differs, 3
        // from this screen and 4 from the make-product screen.
        fenralix.app.newphotobook.IxriTraDesignUpdateActivity.askToStop(activity, "스티커 만들기를 그만두시겠습니까?", kind);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so BaseActivity's own result handling still happens; every result is
        // then forwarded with its request and result codes.
        super.onActivityResult(requestCode, resultCode, data);
        CardTemplates.picked(this, requestCode, resultCode, LongStickerMakeProductActivity.class);
    }
}
