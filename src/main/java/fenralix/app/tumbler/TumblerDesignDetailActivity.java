/*
 * Shows the detail page of one tumbler design, passed in the intent as designInfo, with a back
 * button and an order button. Loading the detail content is handed to DesignDetailLoadTask, which
 * receives this activity; the order button hands off to ActivityAsyncTask in the same way.
 */
package fenralix.app.tumbler;

import app.book.Book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.ImageTransformation;
import fenralix.app.photoprint.id.ActivityAsyncTask;

import task.DesignDetailLoadTask;

public class TumblerDesignDetailActivity extends BaseActivity implements View.OnClickListener
{
    public static final int DEFAULT_VALUE;

    public ArrayList mGroupIds;

    public String subjectTitle;
    public String subjectText;
    public String conceptTitle;
    public String conceptText;
    public String designTitle;

    /**
     * Ten detail image view ids, in slot order from the first to the tenth.
     */
    public final int[] group_ids = new int[] {
        R.id.img_detail_1,
        R.id.img_detail_2,
        R.id.img_detail_3,
        R.id.img_detail_4,
        R.id.img_detail_5,
        R.id.img_detail_6,
        R.id.img_detail_7,
        R.id.img_detail_8,
        R.id.img_detail_9,
        R.id.img_detail_10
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
        setContentView(R.layout.tumbler_design_detail);

        Intent mIntent = getIntent();
        // The design arrives as a serialized BookInfo and must be present before the load task
        // starts.
        designInfo = (BookInfo) mIntent.getSerializableExtra("designInfo");

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_order).setOnClickListener(this);

        new DesignDetailLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            // Passing 0 for both animations closes the screen without a transition.
            overridePendingTransition(0, 0);
        } else if (id == R.id.btn_order){
            new ActivityAsyncTask(TumblerDesignDetailActivity.this, 18).execute(new Void[0]);
        }
    }
}
