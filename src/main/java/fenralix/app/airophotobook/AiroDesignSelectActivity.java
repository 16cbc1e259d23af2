/*
 * Shows the guide with its 3-second notice and starts an ActivityHandler, whose first message
 * arrives one second later. elapsedSeconds and the product read from the Product extra are kept in
 * fields for it. Back sets cancelled before the default back runs, leaving a flag the countdown
 * can read.
 */
package fenralix.app.airophotobook;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.tumbler.ActivityHandler;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

/**
 * AI photobook: design choice (Product extra). Its guide counts down 3 seconds (tumbler.ActivityHandler's
 * countdown), then the photos are picked (AiroSelectImageActivity); back stops the countdown.
 */
public class AiroDesignSelectActivity extends BaseActivity {
    public boolean cancelled;
    public int elapsedSeconds;
    public int product;
    public Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airo_guide);
        product = getIntent().getIntExtra("Product", 0);
        ((TextView) findViewById(R.id.airo_guide_time)).setText(Html.fromHtml("이 안내는 <font color='#fece29'>3초</font> 뒤 사라집니다"));
        countdownHandler = new ActivityHandler(this, 3);
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onBackPressed() {
        cancelled = true;
        super.onBackPressed();
    }
}
