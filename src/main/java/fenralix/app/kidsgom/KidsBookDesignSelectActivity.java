/*
 * Shows one fixed design entry under a title chosen by the Product extra. Tapping the entry opens
 * the book maker with the same Product and leaves this screen on the back stack.
 */
package fenralix.app.kidsgom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * Kids book (Product extra: 1 hard cover, 2 soft cover): the picture book of the child's texts in the kids app, made
 * with the cover's template.
 */
public class KidsBookDesignSelectActivity extends BaseActivity {
    public int product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        // Product defaults to 1. Any value other than 1, such as 2 or 3, gets the soft cover
        // title.
        product = getIntent().getIntExtra("Product", 1);
        ((TextView) findViewById(R.id.tvParentTitle)).setText(product == 1 ? "키즈북 하드커버" : "키즈북 소프트커버");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnCart).setVisibility(android.view.View.GONE);
        ListView list = (ListView) findViewById(R.id.design_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[] {"키즈곰곰 그림책"}));
        // The list holds a single entry, so the tapped position is always 0 and is never read.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, KidsBookMakeProductActivity.class);
            intent.putExtra("Product", product);
            startActivity(intent);
        });
    }
}
