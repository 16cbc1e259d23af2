/*
 * Builds a radio list of font choices from a list of ReaderSettings, each row with a preview
 * image, and records the choice in selectedFont, setting selected to true before dismissing. The
 * constructor finds the starting row by theme. onCreate inflates rows tagged with their list index
 * and wires them to FontClickListener, and callback_function applies a click. Previews come from
 * bundled assets when an entry's columns is 1 and from the network otherwise, the latter loaded
 * through ImageLoader with imageCallback.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.book.ReaderSettings;
import app.selection.ImageLoadListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import app.image.ImageLoader;
import app.image.ImageRequest;
import util.AppUtils;
import util.ImageUtil;

public final class FontSelectDialog extends Dialog {
    public int initialIndex;
    public boolean selected;
    public final ArrayList radioButtons;
    public final ArrayList fonts;
    public final BaseActivity activity;
    public ReaderSettings selectedFont;
    public final ImageLoadListener imageCallback;

    /**
     * selectedTheme must be non-null or equals throws. The loop does not stop at a match, so
     * initialIndex ends as the last matching index, or 0 when no entry matches.
     */
    public FontSelectDialog(BaseActivity paramContext, ArrayList paramList, String selectedTheme) {
        super(paramContext);
        this.selected = false;
        this.selectedFont = null;
        this.initialIndex = 0;
        this.radioButtons = new ArrayList();
        this.imageCallback = new ImageLoadListener(this, 7);
        this.activity = paramContext;
        this.fonts = paramList;

        for (int index = 0; index < paramList.size(); ++index) {
            if (selectedTheme.equals(((ReaderSettings) paramList.get(index)).theme)) {
                this.initialIndex = index;
            }
        }
    }

    /**
     * Checks the radio button whose Integer tag equals paramInt and unchecks the rest, then
     * chooses selectedFont and dismisses.
     */
    public static void callback_function(FontSelectDialog dialog, int paramInt) {
        Iterator iterator = dialog.radioButtons.iterator();

        while (iterator.hasNext()) {
            RadioButton radioButton = (RadioButton) iterator.next();
            if ((Integer) radioButton.getTag() == paramInt) {
                radioButton.setChecked(true);
                continue;
            }
            radioButton.setChecked(false);
        }

        // Entries without fontColor match only by position, while entries with fontColor match
        // whenever their theme equals the clicked entry's theme. The first match in list order
        // wins: for [A(theme x, color set), B(theme x, no color)] and paramInt 1, A is chosen at
        // index 0. With no match, selectedFont keeps its previous value.
        for (int index = 0; index < dialog.fonts.size(); ++index) {
            ReaderSettings setting = (ReaderSettings) dialog.fonts.get(index);

            if (setting.fontColor == null || setting.fontColor.equals("")) {
                if (index == paramInt) {
                    dialog.selectedFont = setting;
                    break;
                }
                continue;
            }

            if (setting.theme.equals(((ReaderSettings) dialog.fonts.get(paramInt)).theme)) {
                dialog.selectedFont = setting;
                break;
            }
        }

        dialog.selected = true;
        dialog.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.font_select_dialog2);

        this.findViewById(R.id.confirm_button).setOnClickListener(new FontClickListener(this, 0));
        this.findViewById(R.id.cancel_button).setOnClickListener(new FontClickListener(this, 1));

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The radio group is handled as a plain ViewGroup, so each inflated row is added as an
        // ordinary child view.
        ViewGroup fontSelectScroll = (RadioGroup) this.findViewById(R.id.radio_group);

        for (int index = 0; index < this.fonts.size(); ++index) {
            ReaderSettings item = (ReaderSettings) this.fonts.get(index);
            View itemView = inflater.inflate(R.layout.font_image_item, null);

            RadioButton radioButton = itemView.findViewById(R.id.item_radio_button);
            ImageView fontImage = itemView.findViewById(R.id.font_preview);

            // Both views carry the row index as an Integer tag, the same value callback_function
            // compares radio tags against.
            radioButton.setTag(Integer.valueOf(index));
            fontImage.setTag(Integer.valueOf(index));
            radioButton.setOnClickListener(new FontClickListener(this, 2));
            fontImage.setOnClickListener(new FontClickListener(this, 3));
            this.radioButtons.add(radioButton);

            // Applies the same position-or-theme rule as callback_function, measured against
            // initialIndex, but without stopping at the first match. Every matching row therefore
            // starts checked, and selectedFont holds the last match.
            if (item.fontColor == null || item.fontColor.equals("")) {
                if (index == this.initialIndex) {
                    this.selectedFont = item;
                    radioButton.setChecked(true);
                }
            } else {
                if (item.theme.equals(((ReaderSettings) this.fonts.get(this.initialIndex)).theme)) {
                    this.selectedFont = item;
                    radioButton.setChecked(true);
                }
            }

            try {
                // Bundled previews are scaled to 25dp high, with the width kept in proportion.
                if (item.columns == 1) {
                    InputStream ins = activity.getAssets().open("font/" + item.language + ".png");
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(ins);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    int toheight = ImageUtil.dpToPx(activity, 25.0F);
                    // Float division keeps the aspect ratio: with toheight 50 and a 400x100
                    // source, towidth is 50 / 100 * 400 = 200.
                    int towidth = (int) ((float) toheight / height * width);

                    Log.e("Resize font image", "towidth = " + towidth + ", toheight = " + toheight + ", orgwidth=" + width + ", orgheight=" + height);

                    try {
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, towidth, toheight, false);
                        fontImage.setImageBitmap(scaled);

                        // createScaledBitmap can return the source itself when the size is
                        // unchanged, so the source is recycled only when a new bitmap was made.
                        if (scaled != bitmap) {
                            bitmap.recycle();
                        }
                    } catch (Exception ex) {
                        // a preview that cannot be scaled stays empty
                    }
                } else {
                    AppUtils.checkConnection(activity);
                    // The default URL names the preview after the entry's language. A non-empty
                    // fontColor replaces it with a path under the same host.
                    String imageUrl = String.format((new StringBuilder()).append("https://app100.example/").append("/download/font/image/%s.png").toString(), item.language);

                    if (item.fontColor != null && !item.fontColor.equals("")) {
                        AppUtils.checkConnection(activity);
                        imageUrl = "https://app100.example/" + item.fontColor;
                    }

                    // The request carries imageCallback and targets fontImage for the downloaded
                    // preview.
                    ImageRequest temp = ImageLoader.get().load(imageUrl);
                    temp.callback(imageCallback);
                    temp.into(fontImage, null);
                }
            } catch (Exception ex) {
                // preview images are optional
            }
            // Sits outside the try, so a row is still added when its preview failed.
            fontSelectScroll.addView(itemView);
        }
    }
}
