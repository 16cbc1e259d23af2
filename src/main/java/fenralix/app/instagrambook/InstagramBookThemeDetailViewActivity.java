/*
 * Shows one theme from the theme extra and acts by its state. Download works only in state 3: it
 * moves the theme to 4 and starts a ThemeDownload with no preview view. Order opens
 * InstagramBookMakeProcessActivity only in state 1, passing the theme on with POS and Cover.
 * Delete always asks first through DismissHandler 25. showState redraws the buttons from the state
 * and hides the progress bar, so it is the call to make after the state changes.
 */
package fenralix.app.instagrambook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.delivery.ConfirmDialog2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;

/**
 * Instagram book: one theme's detail ("theme", its place "POS", "Cover"), with its download and delete buttons
 * (the delete asks first: dicabook DismissHandler 25); a downloaded theme makes the book.
 */
public class InstagramBookThemeDetailViewActivity extends BaseActivity {
    public ThemeInfo theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagrambook_theme_detail);
        theme = (ThemeInfo) getIntent().getSerializableExtra("theme");
        ((TextView) findViewById(R.id.title_text)).setText(theme.name);
        findViewById(R.id.download).setOnClickListener(v -> {
            // Setting 4 before the download starts means a second tap while it runs starts
            // nothing.
            if (theme.state == 3) {
                theme.state = 4;
                findViewById(R.id.progress).setVisibility(View.VISIBLE);
                new ThemeDownload(this, theme, null).execute();
            }
        });
        findViewById(R.id.delete).setOnClickListener(v -> {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "테마를 삭제하시겠습니까?\n(삭제후 재설치 가능)");
            dialog.setOnDismissListener(new DismissHandler(this, 25));
            dialog.show();
        });
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            // Taps before the theme is downloaded do nothing.
            if (theme.state == 1) {
                startActivity(new Intent(this, InstagramBookMakeProcessActivity.class).putExtra("theme", theme)
                        .putExtra("POS", getIntent().getIntExtra("POS", 0)).putExtra("Cover", getIntent().getIntExtra("Cover", 1)));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        showState();
    }

    /** Downloaded (state 1): 다운로드됨, with its delete button; otherwise 다운로드. */
    public void showState() {
        boolean downloaded = theme.state == 1;
        ((Button) findViewById(R.id.download)).setText(downloaded ? "다운로드됨" : "다운로드");
        ((Button) findViewById(R.id.download)).setTextColor(downloaded ? Color.GRAY : Color.WHITE);
        findViewById(R.id.progress).setVisibility(View.GONE);
        findViewById(R.id.delete).setVisibility(downloaded ? View.VISIBLE : View.GONE);
    }
}
