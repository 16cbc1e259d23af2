/*
 * Shows one output design before ordering. It reads the OutputProduct extra, keeps its design and
 * product code, and starts AsyncLoadTask kind 7 to fill the page. On order it passes the same
 * product to the update screen.
 */
package fenralix.app.output;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.ImageTransformation;

/**
 * A design's detail (name, prices, size, count, print, making days, delivery and up to four preview pages, loaded by
 * AsyncLoadTask kind 7); order goes on to the design's download and the photo pick.
 */
public class OutputDesignDetailViewActivity extends BaseActivity {
    public OutputProduct product;
    public BookInfo design;
    public int bookSize;
    public final ImageTransformation transformation = new ImageTransformation(this, 23);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_detail);
        product = (OutputProduct) getIntent().getSerializableExtra("Product");
        design = product.bookInfo;
        // bookSize holds the product code, not a measurement.
        bookSize = product.productCode;
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            Intent intent = new Intent(this, OutputDesignUpdateActivity.class);
            intent.putExtra("Product", product);
            startActivity(intent);
        });
        // Loading starts after the listeners are set, so back and order respond while the detail
        // is still loading.
        new AsyncLoadTask(this, 7).execute();
    }
}
