/*
 * Shows one store theme, passed in the theme extra together with its list position POS. A theme
 * counts as installed when flags is 0 and scale is 2; only then is the delete button shown and the
 * select button labelled as installed. Delete, and leaving while loadTask is running, both ask for
 * confirmation through ThemeDetailDismissListener with 0 and 1. Otherwise back returns the theme,
 * POS and changed.
 */
package fenralix.app.ixritra;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.book.PageSettings;
import app.delivery.ConfirmDialog2;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * One theme of the store in detail: its name and description, whether it is installed, and uninstalling it.
 * Returns the theme, its position (POS) and whether it changed.
 */
public class IxriTraThemeDetailActivity extends BaseActivity {
    public PageSettings theme;
    public boolean changed = false;
    public AsyncTask loadTask;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_theme_detail);
        theme = (PageSettings) getIntent().getSerializableExtra("theme");
        // Defaults to 0 when the intent has no POS extra.
        position = getIntent().getIntExtra("POS", 0);
        ((TextView) findViewById(R.id.title_text)).setText(theme.title);
        ((TextView) findViewById(R.id.txt_desc)).setText(theme.note);
        boolean installed = theme.flags == 0 && theme.scale == 2;
        ((Button) findViewById(R.id.btn_design_select)).setText(installed ? "설치됨" : "다운로드");
        findViewById(R.id.btn_theme_delete).setVisibility(installed ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_theme_delete).setOnClickListener(v -> {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "테마를 삭제하시겠습니까?\n(삭제후 재설치 가능)");
            dialog.show();
            // The listener is set after show(); it is still read when the dialog is dismissed.
            dialog.setOnDismissListener(new ThemeDetailDismissListener(this, 0));
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // A preview still loading is cancelled only when the user agrees to leave.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "디자인을 불러오는 중입니다.\n나가시겠습니까?");
            dialog.show();
            dialog.setOnDismissListener(new ThemeDetailDismissListener(this, 1));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("theme", theme);
        intent.putExtra("POS", position);
        intent.putExtra("changed", changed);
        // This path always sets RESULT_CANCELED, even when changed is true, so a caller has to
        // read the changed extra rather than the result code.
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
