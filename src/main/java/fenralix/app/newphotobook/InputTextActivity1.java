package fenralix.app.newphotobook;

import android.os.Bundle;
import android.widget.EditText;

import java.util.ArrayList;

import app.book.ReaderSettings;
import fenralix.app.BaseActivity;

/** Text of a photobook page ("Text" extra); a downloaded font (AsyncLoadTask mode 3) is applied to it. */
public class InputTextActivity1 extends BaseActivity {
    public final ArrayList<ReaderSettings> fonts = new ArrayList<>();
    public final ArrayList<ReaderSettings> downloadedFonts = new ArrayList<>();
    public ReaderSettings selectedFont;
    public EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("Text"));
        setContentView(editText);
    }

    public void applyFont() {
        java.io.File file = new java.io.File(util.AppConstants.fontDir + "/" + selectedFont.language + ".ttf");
        editText.setTypeface(file.exists() ? android.graphics.Typeface.createFromFile(file) : android.graphics.Typeface.DEFAULT);
    }
}
