/*
 * Sets up a transparent, untitled window for editing a book title. The title and the font name
 * come from the intent, and the font is looked up among the offered fonts. Four views share
 * InputTextClickListener, told apart by kind. applyFont shows selectedFont in both the text field
 * and the font label.
 */
package fenralix.app.ixritra;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.ReaderSettings;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import util.AppUtils;
import util.ImageUtil;

/**
 * The photobook's title editor: the title (extra "title") in its font ("font"); OK hands both back.
 */
public class InputTextActivity extends BaseActivity {
    public InputTextActivity context;
    public EditText editText;
    public String text = "";
    /**
     * Matches the 25-character limit stated in the info line.
     */
    public int maxLength = 25;
    public ArrayList fonts;
    public ReaderSettings selectedFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_input_text);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context = this;
        editText = findViewById(R.id.editText);
        ((TextView) findViewById(R.id.tvTitle)).setText("제목입력");
        ((TextView) findViewById(R.id.tvInfo)).setText("(최대 25자/50byte 이내, 이모티콘 입력 불가)");
        // The layout's start, alignment and size controls are hidden, because a title has none of
        // them.
        findViewById(R.id.layoutMStart).setVisibility(View.GONE);
        findViewById(R.id.btnLeft).setVisibility(View.GONE);
        findViewById(R.id.btnCenter).setVisibility(View.GONE);
        findViewById(R.id.btnRight).setVisibility(View.GONE);
        findViewById(R.id.btnPlus).setVisibility(View.GONE);
        findViewById(R.id.btnMinus).setVisibility(View.GONE);
        // Without the extra, the title starts empty.
        if (getIntent().hasExtra("title")) {
            text = getIntent().getStringExtra("title");
            editText.setText(text);
        }
        fonts = AppUtils.offeredFonts(this);
        // The first offered font is the default when none matches, so the offered list must not be
        // empty.
        selectedFont = (ReaderSettings) fonts.get(0);
        for (Object o : fonts) {
            // Fonts are matched by language against the font extra; when several match, the last
            // one wins, and a missing extra matches none.
            if (((ReaderSettings) o).language.equals(getIntent().getStringExtra("font"))) {
                selectedFont = (ReaderSettings) o;
            }
        }
        // Kinds: 0 clear, 1 OK, 2 cancel, 3 the font name.
        findViewById(R.id.btnClear).setOnClickListener(new InputTextClickListener(this, 0));
        findViewById(R.id.btnOk).setOnClickListener(new InputTextClickListener(this, 1));
        findViewById(R.id.btnCancel).setOnClickListener(new InputTextClickListener(this, 2));
        findViewById(R.id.tvName).setOnClickListener(new InputTextClickListener(this, 3));
        applyFont();
    }

    /** Shows the title in the chosen font and the font's name. */
    public void applyFont() {
        try {
            // The font file is named after the font's language plus .ttf; if loading throws, the
            // text falls back to sans-serif.
            editText.setTypeface(ImageUtil.loadTypeface(this, selectedFont.language + ".ttf"));
        } catch (RuntimeException e) {
            editText.setTypeface(Typeface.SANS_SERIF);
        }
        ((TextView) findViewById(R.id.tvName)).setText(selectedFont.theme);
    }
}
