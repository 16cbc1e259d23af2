package fenralix.app.longsticker;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;

/**
 * Long stickers: design choice ("Product" extra): the server's long sticker designs; a tap goes on to
 * LongStickerDesignUpdateActivity with the design.
 */
public class LongStickerDesignSelectActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        CardTemplates.showDesigns(this, "longsticker", null, design -> {
            startActivity(new Intent(this, LongStickerDesignUpdateActivity.class)
                    .putExtra("Product", getIntent().getIntExtra("Product", 5)).putExtra("Design", design));
            finish();
        });
    }
}
