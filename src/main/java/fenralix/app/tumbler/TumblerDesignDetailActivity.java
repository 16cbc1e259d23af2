package fenralix.app.tumbler;

import app.book.Book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.ImageTransformation;
import fenralix.app.photoprint.id.ActivityAsyncTask;

import task.DesignDetailLoadTask;

/**
 * Shows details for one design passed in as the serializable designInfo extra; loading runs in
 * DesignDetailLoadTask.
 */
public class TumblerDesignDetailActivity extends BaseActivity implements View.OnClickListener
{
    public static final int DEFAULT_VALUE;

    public ArrayList mGroupIds;

    public String subjectTitle;
    public String subjectText;
    public String conceptTitle;
    public String conceptText;
    public String designTitle;

    public final int[] group_ids = new int[] {
        2131362769,
        2131362777,
        2131362778,
        2131362779,
        2131362780,
        2131362781,
        2131362782,
        2131362783,
        2131362784,
        2131362770
    };

    public BookInfo designInfo;
    public Book design;

    public final ImageTransformation loader = new ImageTransformation(this, 19);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids used in onClick must exist in this layout or findViewById returns null and
        // throws.
        setContentView(2131558474);

        Intent mIntent = getIntent();
        designInfo = (BookInfo) mIntent.getSerializableExtra("designInfo");

        findViewById(2131361972).setOnClickListener(this);
        findViewById(2131361980).setOnClickListener(this);

        // Started after the click listeners are set, so the buttons are wired even while loading
        // is still running.
        new DesignDetailLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131361972) {
            finish();
            // Passing 0, 0 suppresses the exit animation.
            overridePendingTransition(0, 0);
        } else if (id == 2131361980){
            new ActivityAsyncTask(TumblerDesignDetailActivity.this, 18).execute(new Void[0]);
        }
    }
}
