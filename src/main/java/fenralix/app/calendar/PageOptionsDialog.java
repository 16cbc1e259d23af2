/*
 * Edits a calendar page's text. The text field is built in the constructor with the starting text,
 * so setText works even before the dialog is shown. onCreate lays out the field, a theme button,
 * an apply-to-all box and the confirm button. Confirming copies the text and the checkbox into the
 * public fields before dismissing, so the dismiss listener can read them; dismissing any other way
 * leaves text empty and applyToAll false.
 */
package fenralix.app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The curl editor's page text: the text (or a theme text from "테마선택"), whether it goes on
 * every month page (applyToAll) and the colour (value, a swatch index); "확인" keeps them.
 */
public final class PageOptionsDialog extends Dialog {
    public final Context context;
    public final String[] themes;
    public String text = "";
    public boolean applyToAll;
    /**
     * The swatch index given by the caller; nothing in this dialog changes it.
     */
    public int value;
    public EditText textView;

    public PageOptionsDialog(Context context, String text, int value, String[] themes) {
        super(context);
        this.context = context;
        this.value = value;
        this.themes = themes;
        textView = new EditText(context);
        textView.setText(text);
    }

    /** Puts a text in the dialog's text field. */
    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(textView);
        Button theme = new Button(context);
        theme.setText("테마선택");
        // The theme button hands this dialog and the caller's theme names to the shared listener
        // as kind 1.
        theme.setOnClickListener(new PhotoItemClickListener(this, themes, 1));
        layout.addView(theme);
        CheckBox all = new CheckBox(context);
        all.setText("모든 달에 적용");
        layout.addView(all);
        Button ok = new Button(context);
        ok.setText("확인");
        ok.setOnClickListener(v -> {
            text = textView.getText().toString();
            applyToAll = all.isChecked();
            dismiss();
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
