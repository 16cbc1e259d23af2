/*
 * Edits a copy of the book's settings. onCreate copies hardMode, bookType and photoCount into
 * fields, finds the offered font whose language equals the book's fontName, and wires each setting
 * row to a choice dialog. Each dialog's result comes back through SettingClickListener or
 * SettingDismissListener with its own number. updateViews redraws the sort, page count and theme
 * labels from the fields and the book. The theme row starts the theme screen, and onActivityResult
 * writes the chosen theme into the book and sets isSelectTheme; OK and back each ask for
 * confirmation first.
 */
package fenralix.app.ixritra;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BookDocument;
import app.book.ReaderSettings;
import app.delivery.ConfirmDialog2;
import app.delivery.FontPickerDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import util.AppUtils;

/**
 * The settings of a photobook (PHOTO_BOOK): hard or soft cover, photo order, font, page count and theme. OK
 * hands the changed book back (PHOTO_BOOK, IS_CHANGE_ORDER, IS_SELECT_THEME); back offers to pick the photos
 * again.
 */
public class IxriTraSettingActivity extends BaseActivity {
    /**
     * Indexed by sortOrder, so sortOrder must stay between 0 and 2.
     */
    static final String[] SORT_NAMES = {"선택한 순서", "촬영일 오름차순", "촬영일 내림차순"};

    public BookDocument ixriTra;
    public boolean hardMode;
    public int sortOrder = 0;
    public String bookType;
    public ReaderSettings selectedFont;
    public boolean isSelectTheme = false;
    public int selectedOption;
    public TextView pageModeText;
    public TextView fontText;
    public ArrayList<ReaderSettings> fonts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_setting);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        hardMode = ixriTra.hardMode;
        bookType = ixriTra.bookType;
        selectedOption = ixriTra.photoCount;
        fonts = AppUtils.offeredFonts(this);
        // The first offered font is the fallback when none matches, and when several match the
        // last one wins. The font list must not be empty.
        selectedFont = fonts.get(0);
        for (ReaderSettings font : fonts) {
            if (font.language.equals(ixriTra.fontName)) {
                selectedFont = font;
            }
        }
        pageModeText = findViewById(R.id.txt_page_mode);
        pageModeText.setText(hardMode ? R.string.ixritra_hard_cover : R.string.ixritra_soft_cover);
        fontText = findViewById(R.id.txt_font);
        // The row's label is the font's theme field.
        fontText.setText(selectedFont.theme);
        // The checked item is 0 for hard cover and 1 for soft cover.
        pageModeText.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{getString(R.string.ixritra_hard_cover), getString(R.string.ixritra_soft_cover)},
                        hardMode ? 0 : 1, new SettingClickListener(this, 0)).show());
        findViewById(R.id.txt_sort).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setSingleChoiceItems(SORT_NAMES, sortOrder, new SettingClickListener(this, 1)).show());
        fontText.setOnClickListener(v -> {
            // The picker starts from the selected font's fontSize.
            FontPickerDialog dialog = new FontPickerDialog(this, fonts, selectedFont.fontSize);
            dialog.setOnDismissListener(new SettingDismissListener(this, 3));
            dialog.show();
        });
        findViewById(R.id.txt_page_count).setOnClickListener(v -> {
            PageCountDialog dialog = new PageCountDialog(this, selectedOption);
            dialog.setOnDismissListener(new SettingDismissListener(this, 2));
            dialog.show();
        });
        findViewById(R.id.btn_theme).setOnClickListener(v -> {
            // The theme screen gets the cover size and the current theme name, and its result
            // returns here with request code 12.
            Intent intent = new Intent(this, IxriTraThemeMainActivity.class);
            intent.putExtra("CoverSize", ixriTra.coverMode);
            intent.putExtra("themeName", ixriTra.bookName);
            startActivityForResult(intent, 12);
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "포토북 설정을 변경하시겠습니까?");
            dialog.setOnDismissListener(new SettingDismissListener(this, 0));
            dialog.show();
        });
        updateViews();
    }

    public void updateViews() {
        ((TextView) findViewById(R.id.txt_sort)).setText(SORT_NAMES[sortOrder]);
        ((TextView) findViewById(R.id.txt_page_count)).setText(selectedOption + "장");
        ((TextView) findViewById(R.id.txt_theme)).setText(ixriTra.bookName);
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "사진을 다시 선택하시겠습니까?");
        dialog.setOnDismissListener(new SettingDismissListener(this, 1));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A theme chosen in the store replaces the book's theme.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            // The name is read from the lowercase themename extra. A missing islocal extra gives
            // pageStyle 1.
            ixriTra.bookName = data.getStringExtra("themename");
            ixriTra.pageStyle = data.getIntExtra("islocal", 1);
            isSelectTheme = true;
            updateViews();
        }
    }
}
