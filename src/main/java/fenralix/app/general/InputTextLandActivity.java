/*
 * Shows a dialog-style screen for editing one text together with its colour, font size, alignment
 * and a width option. onCreate reads the starting values and mode flags from the Intent extras,
 * chooses the heading, info line and length limit for the title, maker, address or phone flag, and
 * wires the buttons. The static setupView then pushes those values into the EditText and
 * highlights the matching alignment and width buttons. onClick changes a field and the visible
 * controls together, so the stored values match what is shown. applyTextStyle sets the typeface
 * and name label from fontInfo, which must be assigned before it runs.
 */
package fenralix.app.general;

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

import colorpicker.ColorPickerDialog;
import app.book.ReaderSettings;
import listener.ActionClickListener;
import textfilter.MaxLengthFilter;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import task.LoadTask;
import util.AppUtils;
import util.ImageUtil;

public class InputTextLandActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the idx extra, 0 when absent.
     */
    public int index;
    /**
     * Set to this only at the end of onCreate; applyTextStyle's fallback font load passes it, so
     * that path relies on onCreate having finished.
     */
    public InputTextLandActivity context;
    public EditText editText;
    public TextView titleView, fontSizeView;
    public ArrayList items;
    public ImageView colorPreview;
    public String initialText = "";
    /**
     * applyTextStyle reads language, pageTurn and theme from it, so it must be assigned before
     * that method or setupView runs.
     */
    public ReaderSettings fontInfo = null;
    /**
     * 25 in title mode, 10 in maker mode, otherwise 0.
     */
    public int maxLength = 0;
    public final ArrayList buffer = new ArrayList<>();
    public String fontName = "나눔고딕";
    /**
     * The plus and minus buttons keep fontSize between 9 and 30; textAlign is 0 for centre, 1 for
     * left and 2 for right.
     */
    public int fontSize = 14, textAlign = 0, fontColor = Color.BLACK;
    public boolean enabled = true, titleMode = false, makerMode = false, addressMode = false, phoneMode = false, showWidth = false;
    /**
     * 1 to 3, one value per width button.
     */
    public int widthOption = 1;

    /**
     * Needs onCreate to have found titleView, fontSizeView and colorPreview, and fontInfo to be
     * set, since it calls applyTextStyle. Only the button for the current alignment and width gets
     * its on drawable. Any textAlign other than 0 or 1 is shown as right, and a width outside 1 to
     * 3 highlights no button.
     */
    public static void setupView(InputTextLandActivity activity) {

        MaxLengthFilter maxLengthFilter =  new MaxLengthFilter(0);
        activity.editText = (EditText)activity.findViewById(R.id.editText);
        activity.editText.setFilters(new InputFilter[]{maxLengthFilter});
        // A disabled field is still styled by the steps below; only editing is turned off.
        if(!activity.enabled) activity.editText.setEnabled(false);
        activity.applyTextStyle();
        // Title mode leaves the name and size labels without click handlers, matching onCreate,
        // which also skips the style buttons in that mode.
        if(!activity.titleMode) {
            activity.titleView.setOnClickListener(new ActionClickListener(activity, 3));
            activity.fontSizeView.setOnClickListener(new ActionClickListener(activity, 4));
        }

        // A null or empty initial text leaves the field as the layout created it.
        if(activity.initialText != null && !activity.initialText.equals("")) activity.editText.setText(activity.initialText);
        TextFormatter.setNumberText(new StringBuilder(), activity.fontSize, "", activity.fontSizeView);
        if(activity.textAlign == 0){
            activity.editText.setGravity(Gravity.CENTER);
            activity.findViewById(R.id.btnCenter).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_center_on));
        }else if(activity.textAlign == 1){
            activity.editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            activity.findViewById(R.id.btnLeft).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_left_on));
        }else{
            activity.editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            activity.findViewById(R.id.btnRight).setBackground(activity.getResources().getDrawable(R.drawable.btn_align_right_on));
        }
        if(activity.widthOption == 1){
            activity.findViewById(R.id.btnW1).setBackground(activity.getResources().getDrawable(R.drawable.btn_width_1_on));
        }else if(activity.widthOption == 2){
            activity.findViewById(R.id.btnW2).setBackground(activity.getResources().getDrawable(R.drawable.btn_width_2_on));
        }else if(activity.widthOption == 3){
            activity.findViewById(R.id.btnW3).setBackground(activity.getResources().getDrawable(R.drawable.btn_width_3_on));
        }
        // Unlike onClick, this never resets the field background for a non-white colour; only
        // applyTextStyle's grey-for-white rule applies here.
        activity.editText.setTextColor(activity.fontColor);
        activity.editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, activity.fontSize);
        activity.colorPreview.setBackgroundColor(activity.fontColor);
    }

    @Override
    public void onClick(View v) {
        // Each branch updates the stored value and the visible controls together; an id with no
        // branch does nothing.
        int id = v.getId();

        // The fontBlack button stores white. The grey background keeps the
        // white text readable, and applyTextStyle applies the same rule.
        if (id == R.id.fontBlack) {
            fontColor = Color.WHITE;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundColor(Color.GRAY);
        } else if (id == R.id.fontDarkGray) {
            // Black is the default colour. Every colour except
            // white restores the normal field background.
            fontColor = Color.BLACK;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontGray) {
            // Every preset writes the same packed ARGB int to fontColor, the text and the preview
            // swatch, so the three stay in step.
            fontColor = -4194304;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontRed) {
            fontColor = Color.RED;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontOrange) {
            fontColor = -16384;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontYellow) {
            fontColor = Color.YELLOW;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontGreen) {
            fontColor = -7155632;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontMint) {
            fontColor = -16732080;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontSkyBlue) {
            fontColor = -16731920;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontBlue) {
            fontColor = -16748352;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontPurple) {
            fontColor = -16768928;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.fontPink) {
            fontColor = -9424736;
            editText.setTextColor(fontColor);
            colorPreview.setBackgroundColor(fontColor);
            editText.setBackgroundResource(R.drawable.bg_input_text);
        } else if (id == R.id.btnPickerColor) {
            // The picker starts from the current colour; the chosen colour comes back through
            // ColorSelectListener, not through this method.
            new ColorPickerDialog(this, this.fontColor, new callback.ColorSelectListener(this, 5)).open();
        } else if (id == R.id.btnPlus) {
            // Only the bound on the side of the step is checked. A size of 50 from the Intent
            // drops to 30 on plus but only to 49 on minus.
            fontSize++;
            if (fontSize > 30) {
                fontSize = 30;
            }
            TextFormatter.setNumberText(new StringBuilder(), fontSize, "", fontSizeView);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        } else if (id == R.id.btnMinus) {
            fontSize--;
            if (fontSize < 9) {
                fontSize = 9;
            }
            TextFormatter.setNumberText(new StringBuilder(), fontSize, "", fontSizeView);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        } else if (id == R.id.btnLeft) {
            // Each alignment branch turns its own button on and the other two off, so exactly one
            // shows as on.
            textAlign = 1;
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_on));
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_off));
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_off));
        } else if (id == R.id.btnCenter) {
            textAlign = 0;
            editText.setGravity(Gravity.CENTER);
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_on));
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_off));
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_off));
        } else if(id == R.id.btnRight) {
            textAlign = 2;
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            findViewById(R.id.btnRight).setBackground(getResources().getDrawable(R.drawable.btn_align_right_on));
            findViewById(R.id.btnLeft).setBackground(getResources().getDrawable(R.drawable.btn_align_left_off));
            findViewById(R.id.btnCenter).setBackground(getResources().getDrawable(R.drawable.btn_align_center_off));
        } else if (id == R.id.btnW1) {
            // The width buttons follow the same one-on, two-off pattern as alignment.
            widthOption = 1;
            findViewById(R.id.btnW1).setBackground(getResources().getDrawable(R.drawable.btn_width_1_on));
            findViewById(R.id.btnW2).setBackground(getResources().getDrawable(R.drawable.btn_width_2_off));
            findViewById(R.id.btnW3).setBackground(getResources().getDrawable(R.drawable.btn_width_3_off));
        } else if (id == R.id.btnW2) {
            widthOption = 2;
            findViewById(R.id.btnW2).setBackground(getResources().getDrawable(R.drawable.btn_width_2_on));
            findViewById(R.id.btnW1).setBackground(getResources().getDrawable(R.drawable.btn_width_1_off));
            findViewById(R.id.btnW3).setBackground(getResources().getDrawable(R.drawable.btn_width_3_off));
        } else if (id == R.id.btnW3) {
            widthOption = 3;
            findViewById(R.id.btnW3).setBackground(getResources().getDrawable(R.drawable.btn_width_3_on));
            findViewById(R.id.btnW1).setBackground(getResources().getDrawable(R.drawable.btn_width_1_off));
            findViewById(R.id.btnW2).setBackground(getResources().getDrawable(R.drawable.btn_width_2_off));
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_input_text);
        if(getIntent().hasExtra("strText")){
            initialText = getIntent().getStringExtra("strText");
        }
        if(getIntent().hasExtra("strFont")){
            fontName = getIntent().getStringExtra("strFont");
        }
        // fontSize defaults to 10 and is not clamped here.
        fontSize = getIntent().getIntExtra("fontSize", 10);
        textAlign = getIntent().getIntExtra("textAlign", 0);
        fontColor = getIntent().getIntExtra("fontColor", Color.BLACK);
        index = getIntent().getIntExtra("idx", 0);
        titleMode = getIntent().getBooleanExtra("isTitle", false);
        makerMode = getIntent().getBooleanExtra("isMaker", false);
        addressMode = getIntent().getBooleanExtra("isAddress", false);
        phoneMode = getIntent().getBooleanExtra("isPhone", false);
        enabled = getIntent().getBooleanExtra("isEnable", true);
        // Unless the enter extra is true, the input type is replaced with the email-address
        // variation, overriding whatever the layout declared.
        if(!getIntent().getBooleanExtra("enter", false)){
            ((EditText)findViewById(R.id.editText)).setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        showWidth = getIntent().getBooleanExtra("isWidth", false);
        // widthOption is read whether or not the width row is shown.
        widthOption = getIntent().getIntExtra("width", 1);
        if(showWidth){
            findViewById(R.id.layoutWidth).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.layoutWidth).setVisibility(View.GONE);
        }
        // A transparent window background with centred gravity leaves only the layout's own views
        // drawn, centred over the screen behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // These three views must be found before setupView or applyTextStyle run, because both use
        // them.
        titleView = (TextView)findViewById(R.id.tvName);
        titleView.setText("");
        fontSizeView = (TextView)findViewById(R.id.tvFontSize);
        colorPreview = (ImageView)findViewById(R.id.colorPreview);

        // The flags are checked in this order and only the first true one applies. For example,
        // titleMode and phoneMode both true give the title heading and a limit of 25.
        if(titleMode){
            ((TextView)findViewById(R.id.tvTitle)).setText("제목입력");
            ((TextView)findViewById(R.id.tvInfo)).setText("(최대 25자/50byte 이내, 이모티콘 입력 불가)");
            maxLength = 25;
            ((LinearLayout)findViewById(R.id.layoutFormat)).setVisibility(View.GONE);
            ((LinearLayout)findViewById(R.id.layoutMStart)).setVisibility(View.GONE);
        }else if(makerMode){
            ((TextView)findViewById(R.id.tvTitle)).setText("지은이입력");
            ((TextView)findViewById(R.id.tvInfo)).setText("(최대 10자/20byte 이내, 이모티콘 입력 불가)");
            maxLength = 10;
            ((LinearLayout)findViewById(R.id.layoutFormat)).setVisibility(View.GONE);
            ((LinearLayout)findViewById(R.id.layoutMStart)).setVisibility(View.GONE);
        }else if(addressMode){
            ((TextView)findViewById(R.id.tvTitle)).setText("주소입력");
            findViewById(R.id.tvInfo).setVisibility(View.GONE);
            findViewById(R.id.layoutFormat).setVisibility(View.GONE);
            findViewById(R.id.layoutMStart).setVisibility(View.GONE);
        }else if(phoneMode){
            ((TextView)findViewById(R.id.tvTitle)).setText("전화번호 입력");
            findViewById(R.id.tvInfo).setVisibility(View.GONE);
            findViewById(R.id.layoutFormat).setVisibility(View.GONE);
            findViewById(R.id.layoutMStart).setVisibility(View.GONE);
        }
        // OK, Cancel and Clear use ActionClickListener codes 0, 1 and 2; setupView uses codes 3
        // and 4 for the name and size labels.
        findViewById(R.id.btnOk).setOnClickListener(new ActionClickListener(this, 0));

        findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.btnClear).setOnClickListener(new ActionClickListener(this, 2));
        // In title mode none of the colour, size, alignment or width buttons get this activity as
        // their listener, so onClick never runs for them.
        if(!titleMode) {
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
            findViewById(R.id.btnW1).setOnClickListener(this);
            findViewById(R.id.btnW2).setOnClickListener(this);
            findViewById(R.id.btnW3).setOnClickListener(this);
        }
        context = this;
        // The load task starts last, after context is set and every view has been found.
        new LoadTask(4, this, false).execute(new Void[0]);
    }

    @Override
    public final boolean isConfirmOnly() {
        return false;
    }

    /**
     * Tries three typeface sources in turn: the asset font/<language>.ttf, then a file loaded
     * through ImageUtil.loadTypeface, then the system sans-serif.
     */
    public final void applyTextStyle() {
        try{
            Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + fontInfo.language+".ttf");
            editText.setTypeface(tf);
        }catch (Exception e){
            // An unset editText makes the first setTypeface throw, which lands here. Returning
            // then keeps the rest of the method from touching any views.
            if(editText == null) {
                return;
            }
            try{
                // An empty language falls back to the file AppUtils.getFontFile picks from
                // pageTurn; otherwise the language itself names the file.
                String fileName = fontInfo.language.equals("") ? AppUtils.getFontFile(fontInfo.pageTurn) : fontInfo.language;
                editText.setTypeface(ImageUtil.loadTypeface(context, fileName + ".ttf"));
            }catch(Exception ef){
                editText.setTypeface(Typeface.SANS_SERIF);
            }
        }
        // The name label shows fontInfo.theme whichever typeface was chosen.
        titleView.setText(fontInfo.theme);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        // Only white is handled here; other colours keep the current background, which onClick
        // resets whenever a preset colour is picked.
        if(fontColor == Color.WHITE){
            editText.setBackgroundColor(Color.GRAY);
        }
    }
}
