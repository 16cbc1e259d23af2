package fenralix.app.kidsgom;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Vector;

import app.book.IconEntry;
import app.delivery.ConfirmDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppConstants;

/**
 * The picture book's pages with their texts; the cart button puts the book in the cart (its picture the first page drawn
 * from its pictures) and offers to go there, back asks before leaving (to the cart when opened from it, else to the
 * design choice).
 */
public class KidsBookEditActivity extends BaseActivity {
    public static BookDocument document;
    public static Vector layouts = new Vector();

    /** The product the book was started with (its Product extra). */
    public static final class ProductConfig {
        public int product;
    }

    public final ProductConfig config = new ProductConfig();
    public boolean cart;
    public long cartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        config.product = getIntent().getIntExtra("Product", 1);
        cart = getIntent().getBooleanExtra("From_Cart", false);
        cartId = getIntent().getLongExtra("key_param1", 0);
        if (document == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tvParentTitle)).setText(document.title);
        ((TextView) findViewById(R.id.btnCart)).setText("장바구니");
        ArrayList<String> pages = new ArrayList<>();
        for (Object item : layouts) {
            StringBuilder text = new StringBuilder();
            for (TextBox box : ((PageLayout) item).textBoxes) {
                text.append(box.text).append('\n');
            }
            pages.add(text.toString().trim());
        }
        ((ListView) findViewById(R.id.design_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pages));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnCart).setOnClickListener(v -> new ProductAsyncTask(this, 39).execute());
    }

    /** The book put in the cart, its picture its first page drawn; off the main thread (ProductAsyncTask 39). */
    public void put() {
        String code = app.helpers.AppUtils.CreateKidsgomCode(document);
        PageLayout first = (PageLayout) layouts.get(0);
        ArrayList<String> files = new ArrayList<>();
        ArrayList<RectF> places = new ArrayList<>();
        for (IconEntry image : first.imageFiles) {
            OnePageDesignSelectActivity.place(files, places, AppConstants.kidsgomDir + "template" + document.templateType + "/"
                    + image.fileName, image.x, image.y, image.width, image.height);
        }
        String picture = OnePageDesignSelectActivity.draw(this, "kidsbook", new float[] {first.width, first.height},
                first.width > 0 ? 1200 / first.width : 1, files, places, files);
        cartId = ProductDesigns.putInCart(this, cartId, code, picture, document,
                document.title, "8x8", ProductDesigns.price(ProductDesigns.productRow(code, "8x8")));
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(this, "편집을 종료하시겠습니까?", "예", "아니오");
        dialog.setOnDismissListener(new DismissHandler(this, 27));
        dialog.show();
    }
}
