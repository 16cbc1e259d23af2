/*
 * Edits one name sticker: the user types a name, the order button trims and checks it, and a
 * ProductAsyncTask then does the ordering. putInCart draws the name into the template's first
 * image frame and puts the result in the basket. A static cachedInstance lets a recreated screen
 * copy the name typed so far, unless the preference flag says a new sticker was started.
 */
package fenralix.app.namesticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;
import fenralix.app.transparentphotocard.BookPageParser;
import fenralix.app.transparentphotocard.ImageFrameItem;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

/**
 * Name stickers: the edit screen ("size", "Design" extras: the layout chosen), kept in cachedInstance while it is
 * open; the home page drops the one kept from an earlier edit. The user types the name; 주문 refuses an empty one,
 * else loadTask puts the sheet in the basket off the main thread (ProductAsyncTask 25) and opens the cart.
 */
public class NameStickerEditActivity extends BaseActivity implements View.OnClickListener {
    public static NameStickerEditActivity cachedInstance;
    public BookItem design;
    public EditText nameText;
    /** The name ordered. */
    public String name;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namesticker_edit);
        design = (BookItem) getIntent().getSerializableExtra("Design");
        nameText = findViewById(R.id.name_text);
        findViewById(R.id.order_button).setOnClickListener(this);
        // The name is carried over only when the flag is off and an earlier screen is still
        // cached; after the home page sets the flag, the field starts empty.
        if (!NameStickerHelper.isNew(this) && cachedInstance != null) {
            // the screen made again for the sticker being made: the name typed so far stays
            nameText.setText(cachedInstance.nameText.getText());
        }
        // The flag is cleared and this screen cached on every create, so a later recreation copies
        // from this one.
        NameStickerHelper.setFlag(this, false);
        cachedInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a screen that is really finishing, and is still the cached one, clears the cache; a
        // destroy for a configuration change keeps it, so the new screen can copy the name.
        if (isFinishing() && cachedInstance == this) {
            cachedInstance = null;
        }
    }

    /** 주문: an empty name is refused; else the sheet goes into the basket, then the cart opens. */
    @Override
    public void onClick(View view) {
        // The name is stored in the field before the task starts, because drawName reads it from
        // there.
        name = nameText.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, "이름을 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        loadTask = new ProductAsyncTask(this, 25).execute();
    }

    /**
     * The layout's template drawn with the name in its frame, put in the basket (code NT,size,S,layout,0,0,) at the
     * product table's price for the size.
     */
    public void putInCart() {
        BookPageParser page = CardTemplates.template(this, design);
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(drawName((ImageFrameItem) page.imageFrames.get(0)));
        // With categoryNo 2 and id 15 the order code is NT,2,S,15,0,0, and the single drawn
        // picture is the only photo.
        CardTemplates.putInCart(this, design, page, pictures, new ArrayList<String>(), "NT," + design.categoryNo + ",S," + design.id + ",0,0,",
                design.categoryNo, design);
    }

    /** The name in black, centred and as large as fits, on a clear picture of the frame's size; gives the PNG written. */
    String drawName(ImageFrameItem frame) {
        // Each side is at least one pixel, since createBitmap rejects a zero size; fractional
        // frame sizes are truncated.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, (int) frame.width), Math.max(1, (int) frame.height), Bitmap.Config.ARGB_8888);
        Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        ink.setColor(Color.BLACK);
        ink.setTextAlign(Paint.Align.CENTER);
        // The text starts at 70% of the height and shrinks to fit 90% of the width. In a 300x100
        // picture, a name measuring 350 at size 70 is rescaled to 70 x 270 / 350, about 54.
        ink.setTextSize(picture.getHeight() * 0.7f);
        float width = ink.measureText(name);
        if (width > picture.getWidth() * 0.9f) {
            ink.setTextSize(ink.getTextSize() * picture.getWidth() * 0.9f / width);
        }
        // A baseline at (height - ascent - descent) / 2 centres the glyphs vertically, since
        // ascent is negative.
        new Canvas(picture).drawText(name, picture.getWidth() / 2f, (picture.getHeight() - ink.ascent() - ink.descent()) / 2f, ink);
        File file = new File(getCacheDir(), "namesticker_name.png");
        // A failed write is only printed and the path is still returned; every call overwrites the
        // same cache file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
