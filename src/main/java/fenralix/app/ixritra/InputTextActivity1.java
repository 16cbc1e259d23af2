/*
 * Runs a floating text-entry screen where the user types one line of text and, outside title mode,
 * picks its color, a size from 9 to 30 and an alignment. onCreate reads the starting values from
 * the intent extras, finds the font name, size and color preview views, adjusts the labels for
 * title mode and attaches the click listeners, then starts AsyncLoader with this activity.
 * setupViews needs those views already found and pushes the state fields into the edit box and
 * buttons, calling applyTypeface, which also needs fontInfo and context set. onClick changes
 * fontColor, fontSize and textAlign together with the views that show them, so the fields stay in
 * step with the screen.
 */
package fenralix.app.ixritra;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.ReaderSettings;
import callback.ColorCallback;
import colorpicker.ColorPickerDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import fenralix.app.newphotoframe.AsyncLoader;
import textfilter.MaxLengthFilter;
import util.ImageUtil;

public class InputTextActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the "idx" extra, 0 when absent.
     */
    public int index;
    /**
     * Set to this only at the end of onCreate; applyTypeface loads the font through it, so that
     * call must not happen before onCreate finishes.
     */
    public InputTextActivity1 context;
    /**
     * Assigned in setupViews, not in onCreate, so it stays null until setupViews runs;
     * applyTypeface checks for that in its catch block.
     */
    public EditText editText;
    public TextView fontNameView;
    public TextView fontSizeView;
    public ArrayList items = new ArrayList();
    public ImageView colorPreview;
    public String text = "";
    /**
     * Its language names the .ttf file to load and its theme is the label shown in fontNameView;
     * it must be non-null before applyTypeface runs.
     */
    public ReaderSettings fontInfo = null;
    public int maxLength = 0;
    public final ArrayList pending = new ArrayList<>();
    public String fontName = "";
    /**
     * Size in dip units; the 14 here is replaced in onCreate by the "fontSize" extra, which
     * defaults to 10, and the plus and minus buttons keep it within 9 to 30.
     */
    public int fontSize = 14;
    /**
     * 0 centers, 1 aligns left and any other value aligns right in setupViews; onClick only ever
     * stores 0, 1 or 2.
     */
    public int textAlign = 0;
    /**
     * Opaque black until onCreate overwrites it from the "fontColor" extra.
     */
    public int fontColor = Color.BLACK;
    /**
     * From the "isEnable" extra, default true; false disables the edit box in setupViews.
     */
    public boolean isEnable = true;
    /**
     * From the "isTitle" extra; true hides the formatting sections, and their listeners are never
     * attached.
     */
    public boolean isTitle = false;

    /**
     * Pushes the state fields into the views: the input filter, enabled state, typeface, text,
     * size label, alignment, color and size. It needs fontNameView, fontSizeView and colorPreview
     * already found in onCreate, and fontInfo set, because applyTypeface dereferences it.
     */
    public static void setupViews(InputTextActivity1 activity) {
        // MaxLengthFilter ignores its 6 and only strips emoticons; the length is checked against
        // maxLength (25, set in onCreate) when OK is pressed, not while typing.
        MaxLengthFilter lengthFilter = new MaxLengthFilter(6);
        (activity.editText = (EditText) activity.findViewById(R.id.editText)).setFilters(new InputFilter[]{lengthFilter});
        if (!activity.isEnable) {
            activity.editText.setEnabled(false);
        }
        // Must come after the editText assignment above so the typeface lands on the real view.
        activity.applyTypeface();
        // In title mode the font name and size views get no listeners, so they only display
        // values.
        if (!activity.isTitle) {
            activity.fontNameView.setOnClickListener(new ActivityClickListener(activity, 3));
            activity.fontSizeView.setOnClickListener(new ActivityClickListener(activity, 4));
        }
        // An empty string leaves the edit box's text as the layout defines it.
        if (!activity.text.equals("")) {
            activity.editText.setText(activity.text);
        }
        TextFormatter.setNumberText(new StringBuilder(), activity.fontSize, "", activity.fontSizeView);
        int align = activity.textAlign;
        // Gravity 17 = center, 19 = left, 21 = right (each vertically centered).
        if (align == 0) {
            activity.editText.setGravity(Gravity.CENTER);
            // Only the chosen alignment button gets its "on" drawable here; the other two keep
            // whatever the layout gives them, unlike onClick, which sets all three.
            activity.findViewById(R.id.btnCenter).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_center_on));
        } else if (align == 1) {
            activity.editText.setGravity(19);
            activity.findViewById(R.id.btnLeft).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_left_on));
        } else {
            activity.editText.setGravity(21);
            activity.findViewById(R.id.btnRight).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_right_on));
        }
        // Color and size are applied again after applyTypeface, so the values read from the extras
        // take effect, and the preview square shows the same color.
        activity.editText.setTextColor(activity.fontColor);
        activity.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, activity.fontSize);
        activity.colorPreview.setBackgroundColor(activity.fontColor);
    }

    /**
     * Loads "<language>.ttf" for fontInfo and falls back to the plain sans-serif face if loading
     * throws for any reason. It then shows the font's theme as its name and applies the size
     * again.
     */
    public final void applyTypeface() {
        try {
            this.editText.setTypeface(ImageUtil.loadTypeface(this.context, this.fontInfo.language + ".ttf"));
        } catch (Exception e) {
            // The setTypeface call itself throws when editText is not assigned yet; in that case
            // nothing else is touched.
            if (this.editText == null) {
                return;
            }
            this.editText.setTypeface(Typeface.SANS_SERIF);
        }
        // This line is outside the try, so a null fontInfo fails here instead of falling back.
        this.fontNameView.setText(this.fontInfo.theme);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
        // Only the exact opaque white value (-1) triggers this; other light colors from the picker
        // keep the normal background.
        if (this.fontColor == Color.WHITE) {
            // White text gets a gray background so it stays visible.
            this.editText.setBackgroundColor(Color.GRAY);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Each branch handles one button and then returns. The color branches set the text color,
        // the preview and fontColor together, so the stored value matches what is shown.
        int id = view.getId();
        // This swatch selects white, paired with the gray background that applyTypeface also uses;
        // every other swatch restores bg_input_text, so the gray does not stay after leaving
        // white.
        if (id == R.id.fontBlack) {
            this.editText.setTextColor(Color.WHITE);
            this.colorPreview.setBackgroundColor(Color.WHITE);
            this.editText.setBackgroundColor(Color.GRAY);
            this.fontColor = Color.WHITE;
            return;
        }
        if (id == R.id.fontDarkGray) {
            this.editText.setTextColor(Color.BLACK);
            this.colorPreview.setBackgroundColor(Color.BLACK);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = Color.BLACK;
            return;
        }
        if (id == R.id.fontGray) {
            this.editText.setTextColor(-4194304);
            this.colorPreview.setBackgroundColor(-4194304);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -4194304;
            return;
        }
        if (id == R.id.fontRed) {
            this.editText.setTextColor(Color.RED);
            this.colorPreview.setBackgroundColor(Color.RED);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = Color.RED;
            return;
        }
        if (id == R.id.fontOrange) {
            this.editText.setTextColor(-16384);
            this.colorPreview.setBackgroundColor(-16384);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -16384;
            return;
        }
        if (id == R.id.fontYellow) {
            this.editText.setTextColor(Color.YELLOW);
            this.colorPreview.setBackgroundColor(Color.YELLOW);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = Color.YELLOW;
            return;
        }
        if (id == R.id.fontGreen) {
            this.editText.setTextColor(-7155632);
            this.colorPreview.setBackgroundColor(-7155632);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -7155632;
            return;
        }
        if (id == R.id.fontMint) {
            this.editText.setTextColor(-16732080);
            this.colorPreview.setBackgroundColor(-16732080);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -16732080;
            return;
        }
        if (id == R.id.fontSkyBlue) {
            this.editText.setTextColor(-16731920);
            this.colorPreview.setBackgroundColor(-16731920);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -16731920;
            return;
        }
        if (id == R.id.fontBlue) {
            this.editText.setTextColor(-16748352);
            this.colorPreview.setBackgroundColor(-16748352);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -16748352;
            return;
        }
        if (id == R.id.fontPurple) {
            this.editText.setTextColor(-16768928);
            this.colorPreview.setBackgroundColor(-16768928);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -16768928;
            return;
        }
        if (id == R.id.fontPink) {
            this.editText.setTextColor(-9424736);
            this.colorPreview.setBackgroundColor(-9424736);
            this.editText.setBackgroundResource(R.drawable.bg_input_text);
            this.fontColor = -9424736;
            return;
        }
        // The picker starts from the current fontColor; this branch itself changes no state.
        if (id == R.id.btnPickerColor) {
            new ColorPickerDialog(this, this.fontColor, new ColorCallback(this, 11)).open();
            return;
        }
        // Increment, then clamp: at 30 a tap gives 31, which is pulled back to 30.
        if (id == R.id.btnPlus) {
            int size = this.fontSize + 1;
            this.fontSize = size;
            if (size > 30) {
                this.fontSize = 30;
            }
            TextFormatter.setNumberText(new StringBuilder(), this.fontSize, "", this.fontSizeView);
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
            return;
        }
        // Mirrors btnPlus with a floor: at 9 a tap gives 8, which is reset to 9. A size outside 9
        // to 30 from the extra is not clamped on load; for example 40 becomes 30 on the first plus
        // tap but 39 on a minus tap.
        if (id == R.id.btnMinus) {
            int size = this.fontSize - 1;
            this.fontSize = size;
            if (size < 9) {
                this.fontSize = 9;
            }
            TextFormatter.setNumberText(new StringBuilder(), this.fontSize, "", this.fontSizeView);
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
            return;
        }
        // Each alignment branch stores the code that setupViews reads and sets all three button
        // drawables, so exactly one of them shows as on.
        if (id == R.id.btnLeft) {
            this.textAlign = 1;
            this.editText.setGravity(19);
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_on));
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_off));
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_off));
            return;
        }
        if (id == R.id.btnCenter) {
            this.textAlign = 0;
            this.editText.setGravity(Gravity.CENTER);
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_on));
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_off));
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_off));
            return;
        }
        if (id == R.id.btnRight) {
            this.textAlign = 2;
            this.editText.setGravity(21);
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_on));
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_off));
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_off));
        }
    }

    @Override // fenralix.app.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the window do not close it, so only the buttons end the screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_input_text);
        if (getIntent().hasExtra("strText")) {
            this.text = getIntent().getStringExtra("strText");
        }
        if (getIntent().hasExtra("strFont")) {
            this.fontName = getIntent().getStringExtra("strFont");
        }
        // These defaults differ from the field initializers: the size falls back to 10, not 14.
        this.fontSize = getIntent().getIntExtra("fontSize", 10);
        this.textAlign = getIntent().getIntExtra("textAlign", 0);
        this.fontColor = getIntent().getIntExtra("fontColor", Color.BLACK);
        this.index = getIntent().getIntExtra("idx", 0);
        this.isTitle = getIntent().getBooleanExtra("isTitle", false);
        this.isEnable = getIntent().getBooleanExtra("isEnable", true);
        // When "enter" is false or absent, the layout's input type is replaced with this one.
        if (!getIntent().getBooleanExtra("enter", false)) {
            ((EditText) findViewById(R.id.editText)).setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        // The transparent background and centered gravity leave only the layout visible, centered
        // in the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        this.fontNameView = (TextView) findViewById(R.id.tvName);
        this.fontNameView.setText("");
        this.fontSizeView = (TextView) findViewById(R.id.tvFontSize);
        this.colorPreview = (ImageView) findViewById(R.id.colorPreview);
        this.maxLength = 25;
        // Title mode changes the heading and info text and hides the two formatting sections.
        if (this.isTitle) {
            ((TextView) findViewById(R.id.tvTitle)).setText("제목입력");
            ((TextView) findViewById(R.id.tvInfo)).setText("(최대 25자/50byte 이내, 이모티콘 입력 불가)");
            ((LinearLayout) findViewById(R.id.layoutMStart)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.layoutFormat)).setVisibility(View.GONE);
        }
        // OK, Cancel and Clear use ActivityClickListener modes 0, 1 and 2 in both variants; modes
        // 3 and 4 go to the font views in setupViews.
        findViewById(R.id.btnOk).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.btnCancel).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.btnClear).setOnClickListener(new ActivityClickListener(this, 2));
        // All the formatting buttons go to onClick, which tells them apart by view id.
        if (!this.isTitle) {
            findViewById(R.id.fontBlack).setOnClickListener(this);
            findViewById(R.id.fontDarkGray).setOnClickListener(this);
            findViewById(R.id.fontGray).setOnClickListener(this);
            findViewById(R.id.fontRed).setOnClickListener(this);
            findViewById(R.id.fontOrange).setOnClickListener(this);
            findViewById(R.id.fontYellow).setOnClickListener(this);
            findViewById(R.id.fontGreen).setOnClickListener(this);
            findViewById(R.id.fontMint).setOnClickListener(this);
            findViewById(R.id.fontSkyBlue).setOnClickListener(this);
            findViewById(R.id.fontBlue).setOnClickListener(this);
            findViewById(R.id.fontPurple).setOnClickListener(this);
            findViewById(R.id.fontPink).setOnClickListener(this);
            findViewById(R.id.btnPickerColor).setOnClickListener(this);
            findViewById(R.id.btnPlus).setOnClickListener(this);
            findViewById(R.id.btnMinus).setOnClickListener(this);
            findViewById(R.id.btnLeft).setOnClickListener(this);
            findViewById(R.id.btnCenter).setOnClickListener(this);
            findViewById(R.id.btnRight).setOnClickListener(this);
        }
        this.context = this;
        // AsyncLoader mode 8 is started last, after every field and view read above is in place.
        new AsyncLoader(this, 8).execute(new Void[0]);
    }
}
