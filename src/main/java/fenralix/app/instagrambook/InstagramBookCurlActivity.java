/*
 * Lists the book's pages as numbered rows showing each photo's file name, with two buttons below
 * them. The cover button opens a confirmation whose dismissal goes to DismissHandler 22. The cart
 * button starts ProductAsyncTask 35 with the book as input. order is the static step that builds
 * the product code, puts the book in the cart and stores the returned basket id on the book.
 */
package fenralix.app.instagrambook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.delivery.ConfirmDialog2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;

/**
 * Instagram book: the page-turning preview of the book made ("instagrambook"; "FromCart"): its pages; 표지 asks
 * whether to edit the cover (dicabook DismissHandler 22), 장바구니 puts the book in the cart (ProductAsyncTask 35)
 * and asks whether to go there (23).
 */
public class InstagramBookCurlActivity extends BaseActivity {
    public Serializable book;
    public boolean fromCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        InstagramBook made = (InstagramBook) getIntent().getSerializableExtra("instagrambook");
        book = made;
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        ((TextView) findViewById(R.id.title_text)).setText(made.theme.name + " " + made.photos.size() + "쪽");
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        LinearLayout pages = findViewById(R.id.item_rows);
        for (int i = 0; i < made.photos.size(); i++) {
            TextView page = new TextView(this);
            // Keeps what follows the last slash; a path with no slash gives -1 + 1 = 0, so the
            // whole path shows.
            page.setText((i + 1) + "쪽 " + made.photos.get(i).substring(made.photos.get(i).lastIndexOf('/') + 1));
            pages.addView(page);
        }
        LinearLayout buttons = findViewById(R.id.category_cells);
        Button cover = new Button(this);
        cover.setText("표지");
        cover.setOnClickListener(v -> {
            ConfirmDialog2 dialog = new ConfirmDialog2(this, "표지를 편집하시겠습니까?");
            dialog.setOnDismissListener(new DismissHandler(this, 22));
            dialog.show();
        });
        buttons.addView(cover);
        Button cart = new Button(this);
        cart.setText("장바구니");
        cart.setOnClickListener(v -> {
            ProductAsyncTask task = new ProductAsyncTask(this, 35);
            task.input = new Object[] {made};
            task.execute();
        });
        buttons.addView(cart);
    }

    /**
     * Puts the book in the member's basket (in its own row again when it is there already): its first page's photo as
     * its picture, its code (HS, theme, H/S cover, pages) at the product table's price.
     */
    public static void order(Activity activity, InstagramBook book) {
        // For theme id 7, cover 1 and 20 photos the code is "HS,7,H,20,0,0,"; any cover other than
        // 1 gives S.
        String code = "HS," + book.theme.id + "," + (book.cover == 1 ? "H" : "S") + "," + book.photos.size() + ",0,0,";
        // The book's current cartId goes in and is replaced by what putInCart returns. A book with
        // no photos gets a null picture, and trim removes the trailing space an empty title
        // leaves.
        book.cartId = ProductDesigns.putInCart(activity, book.cartId, code, book.photos.isEmpty() ? null : book.photos.get(0), book,
                ("인스타그램북 " + book.title).trim(), "8x6", ProductDesigns.price(ProductDesigns.productRow(code, "8x6")));
    }
}
