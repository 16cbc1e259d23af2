/*
 * Shows a dialog that lists fonts as radio buttons, each with a preview image, and records which
 * one the user picks. Each font is identified by its fontSize value, which is stored as the tag of
 * its radio button and image so that FontPickerClickListener can pass it to selectById. The caller
 * reads selectedFont and confirmed after dismissal, and only the OK button sets confirmed. Preview
 * images come from bundled assets or are loaded from the server through ImageLoader.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.InputStream;
import java.util.ArrayList;

import app.book.ReaderSettings;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.selection.ImageLoadListener;
import util.AppUtils;
import util.ImageUtil;
import fenralix.app.BaseActivity;
import fenralix.app.R;

public final class FontPickerDialog extends Dialog {
    public final BaseActivity activity;
    public final ArrayList<ReaderSettings> fonts;
    /**
     * Filled in onCreate in font order; selectById walks this list to uncheck every button except
     * those with the chosen id.
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Stays false unless the OK button is pressed.
     */
    public boolean confirmed = false;
    /**
     * Built with action 6 in the constructor and passed as the transform of each server image
     * request.
     */
    public final ImageLoadListener imageCallback;
    public int selectedId = 0;
    /**
     * Null until a font matches selectedId in onCreate or a click selects one.
     */
    public ReaderSettings selectedFont = null;

    public FontPickerDialog(BaseActivity activity, ArrayList<ReaderSettings> fonts, int selectedId) {
        super(activity);
        this.imageCallback = new ImageLoadListener(this, 6);
        this.activity = activity;
        this.fonts = fonts;
        this.selectedId = selectedId;
    }

    /**
     * Checks every radio button whose tag equals fontId and unchecks the rest, then stores the
     * first font with that fontSize; if no font matches, the previous selectedFont is kept. The
     * tag is unboxed for the comparison because fontId is an int, so values are compared rather
     * than Integer identities. selectedId is not updated here.
     */
    public static void selectById(FontPickerDialog dialog, int fontId) {
        ArrayList<RadioButton> radioButtons = dialog.radioButtons;
        int size = radioButtons.size();
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = radioButtons.get(i);
            if ((Integer) radioButton.getTag() == fontId) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }

        for (ReaderSettings font: dialog.fonts) {
            if (font.fontSize == fontId) {
                dialog.selectedFont = font;
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.dialog_font_picker);

        View okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new FontPickerClickListener(this, 0));

        View cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new FontPickerClickListener(this, 1));

        BaseActivity activity = this.activity;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioGroup group = (RadioGroup)findViewById(R.id.container);
        for (ReaderSettings settings: fonts) {
            View convertView = inflater.inflate(R.layout.list_font_picker, null);

            final RadioButton radioButton = (RadioButton)convertView.findViewById(R.id.radio_btn);
            final ImageView imageView = (ImageView)convertView.findViewById(R.id.image);
            radioButton.setTag(settings.fontSize);
            imageView.setTag(settings.fontSize);

            radioButton.setOnClickListener(new FontPickerClickListener(this, 2));
            imageView.setOnClickListener(new FontPickerClickListener(this, 3));

            radioButtons.add(radioButton);
            // When several fonts share the initial id, each of their buttons is checked and the
            // last one becomes selectedFont.
            if (settings.fontSize == selectedId) {
                selectedFont = settings;
                radioButton.setChecked(true);
            }

            try {
                // Try to find font image in bundled assets first
                if (settings.columns == 1) {
                    String filePath = String.format("font/%s.png", settings.language);
                    InputStream is = activity.getAssets().open(filePath);
                    BitmapDrawable drawable = new BitmapDrawable(is);
                    Bitmap bmp = drawable.getBitmap();

                    // Scales the asset to a height of 25 dp while keeping its aspect ratio: if 25
                    // dp is 50 px and the image is 200 x 40, toWidth = 50 / 40 * 200 = 250. The
                    // float division keeps the ratio at 1.25, where integer division would give 1.
                    int orgWidth = bmp.getWidth();
                    int orgHeight = bmp.getHeight();
                    int toHeight = ImageUtil.dpToPx(activity, 25.0F);
                    int toWidth = (int)(((float)toHeight / orgHeight) * orgWidth);

                    Log.e("Resize font image", "towidth = " + toWidth + ", toheight = " + toHeight
                            + ", orgwidth=" + orgWidth + ", orgheight=" + orgHeight);
                    Bitmap newBmp = Bitmap.createScaledBitmap(bmp, toWidth, toHeight, false);
                    imageView.setImageBitmap(newBmp);

                    // createScaledBitmap can return the source bitmap when the size already
                    // matches, so the original is recycled only when a separate bitmap is the one
                    // shown.
                    if (newBmp != bmp) {
                        bmp.recycle();
                    }
                } else {
                    // Try to download from server
                    String baseURL = "https://app100.printshop.example/";
                    AppUtils.checkConnection(activity);
                    String imgURL = String.format(baseURL + "/download/font/image/%s.png", settings.language);

                    // Other fonts load their preview by name from the server asynchronously, and
                    // imageCallback is applied as the transform before the image is set.
                    ImageRequest req = ImageLoader.get().load(imgURL);
                    req.transform(imageCallback);
                    req.into(imageView, null);
                }
            } catch (Exception e) {
            }

            // Any exception while loading a preview, such as a missing asset, is ignored, so the
            // row is still added without an image.
            group.addView(convertView);
        }
    }
}
