/*
 * onCreate builds one ReaderSettings per font entry, splitting each entry at "|" into its file
 * stem and shown name, and records whether the .ttf is already in the font folder. Each entry
 * becomes a clickable row. selectedFont is the entry named by the Font extra, or otherwise the
 * first one, and the OK button hands it back with the text. A font that is not on the device goes
 * through a confirmation dialog, whose listener reaches this screen through KidsHolder and
 * CalendarProduct.
 */
package fenralix.app.newcalendar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.book.ReaderSettings;
import app.delivery.ThemeDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.fourcut.DismissListener;
import fenralix.app.kidsgom.KidsHolder;
import util.AppConstants;
import util.AppUtils;

/**
 * Text of a calendar page ("Text" and "Font" extras, handed back the same way): the fonts of
 * R.array.calendar_fonts ("<file stem>|<name>"; fontSize is the font's id, theme its shown name,
 * marginSize 1 while its file is not in AppConstants.fontDir); a font not there yet is fetched by
 * AsyncLoadTask mode 0, which then applies it.
 */
public class InputTextActivity2 extends BaseActivity {
    public final ArrayList<ReaderSettings> fonts = new ArrayList<>();
    public final ArrayList<ReaderSettings> downloadedFonts = new ArrayList<>();
    public ReaderSettings selectedFont;
    public EditText textView;
    public TextView fontNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_input_text);
        AppUtils.initPaths(this);
        textView = findViewById(R.id.text_input);
        fontNameView = findViewById(R.id.font_name);
        textView.setText(getIntent().getStringExtra("Text"));
        String fontName = getIntent().getStringExtra("Font");
        LinearLayout fontList = findViewById(R.id.font_list);
        String[] entries = getResources().getStringArray(R.array.calendar_fonts);
        for (int i = 0; i < entries.length; i++) {
            ReaderSettings font = new ReaderSettings();
            // Font ids start at 1, so the third entry gets 3.
            font.fontSize = i + 1;
            // An entry without "|" makes index 1 fail on the next line.
            font.language = entries[i].split("\\|")[0];
            font.theme = entries[i].split("\\|")[1];
            font.marginSize = new File(AppConstants.fontDir + "/" + font.language + ".ttf").exists() ? 0 : 1;
            fonts.add(font);
            if (font.marginSize == 0) {
                downloadedFonts.add(font);
            }
            // A null selectedFont makes the first entry the default; a later entry matching the
            // Font extra replaces it, and with no match or a null extra the first entry stays.
            if (font.language.equals(fontName) || selectedFont == null) {
                selectedFont = font;
            }
            TextView row = new TextView(this);
            row.setText(font.theme);
            row.setPadding(20, 20, 20, 20);
            // The lambda captures this iteration's font, so each row chooses its own entry.
            row.setOnClickListener(v -> chooseFont(font));
            fontList.addView(row);
        }
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("Text", textView.getText().toString());
            // The file stem is returned, not the shown name, and the editor passes it back in when
            // the text is edited again.
            data.putExtra("Font", selectedFont.language);
            setResult(RESULT_OK, data);
            finish();
        });
        // The font is applied after the loop, once selectedFont has been chosen.
        applyFont();
    }

    /** A font that is on the device is applied at once; another is fetched first. */
    public void chooseFont(ReaderSettings font) {
        if (font.marginSize == 0) {
            selectedFont = font;
            applyFont();
        } else {
            // A font that is not yet downloaded leaves the current selection unchanged until it is
            // fetched.
            downloadFont(font);
        }
    }

    /** Asks whether to fetch a font; on yes AsyncLoadTask mode 0 fetches and applies it (fourcut DismissListener 12). */
    public void downloadFont(ReaderSettings font) {
        ThemeDialog dialog = new ThemeDialog(this, font);
        dialog.setOnDismissListener(new DismissListener(12, new KidsHolder(new CalendarProduct(this)), font));
        dialog.show();
    }

    /** Shows the text in the selected font (its file from the font folder, when there). */
    public void applyFont() {
        File file = new File(AppConstants.fontDir + "/" + selectedFont.language + ".ttf");
        // When the font file is missing, for example because a fetch has not finished, the text
        // falls back to the default typeface.
        textView.setTypeface(file.exists() ? Typeface.createFromFile(file) : Typeface.DEFAULT);
        fontNameView.setText(selectedFont.theme);
    }
}
