/*
 * Shows one chosen design with its image, title, subtitle and prices, and lets the user pick a
 * print option before ordering. The design arrives as a BookInfo in the intent, and its displayed
 * price is recomputed for DEFAULT_OPTION. The cart and order buttons both start the same
 * ProductAsyncTask. A successful result for request code 1 moves on to single-page image selection
 * for the banner and closes this screen.
 */
package fenralix.app.xbanner;

import app.book.BookTemplate;

import app.image.ImageLoader;
import app.image.ImageRequest;

import app.delivery.SingleChoiceDialog;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.r0_2;

import java.text.DecimalFormat;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.newcalendar.ImageLoadCallback;
import fenralix.app.photocard.DismissListener;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

public class XbannerOptionSelectActivity extends BaseActivity implements View.OnClickListener {
  /**
   * The option index used for pricing on entry; 0 is the first entry of optionLabels.
   */
  public static final int DEFAULT_OPTION = 0;
  public String[] optionLabels;
  /**
   * Index into optionLabels, shown as the preselected choice in the option dialog.
   */
  public int selectedOption;
  public BookTemplate banner;
  public BookInfo designInfo;
  public final ImageLoadCallback imageCallback = new ImageLoadCallback(this, 22);
  public XbannerOptionSelectActivity() {
    selectedOption = 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.actv_dibra_option_select);
    // The design needs at least one page, because the first page's image is loaded below.
    designInfo = (BookInfo) getIntent().getSerializableExtra("designInfo");
    findViewById(R.id.btnOrder).setOnClickListener(this);
    findViewById(R.id.btnNavigateUp).setOnClickListener(this);
    findViewById(R.id.btnCart).setOnClickListener(this);
    findViewById(R.id.editTextField).setOnClickListener(this);
    ImageRequest request = ImageLoader.getInstance().load(
            ((DesignResult) designInfo.pages.get(0)).imageUrl);
    request.setCallback(imageCallback);
    request.into((ImageView) findViewById(R.id.img_select_design), null);
    TextView titleTxt =  findViewById(R.id.txt_selected_design_title);
    titleTxt.setText(designInfo.title);
    TextView descTxt =  findViewById(R.id.txt_selected_design_desc);
    descTxt.setText(designInfo.subtitle);
    optionLabels = new String[]{"출력 + 거치대", "출력만"};
    // Overwrites the price carried in the intent before it is displayed.
    designInfo.price = r0_2.y(this, designInfo.productCode, DEFAULT_OPTION);
    DecimalFormat decimalFormat = new DecimalFormat("#,##0");
    TextView priceTv = findViewById(R.id.txt_selected_design_price);
    StringBuilder priceBuilder = new StringBuilder();
    priceTv.setText(androidx.concurrent.futures.a_2.o(
            decimalFormat, designInfo.price, priceBuilder, "원"));
    // Shows originalPrice. The lookup below returns this same view, so the strike-through lands on
    // the original price.
    TextView discountedPriceTv = (TextView) findViewById(R.id.txt_selected_design_discounted_price);
    StringBuilder originalPriceBuilder = new StringBuilder();
    discountedPriceTv.setText(androidx.concurrent.futures.a_2.o(
            decimalFormat, designInfo.originalPrice, originalPriceBuilder, "원"));
    TextView totalPriceTv = (TextView) findViewById(R.id.txt_selected_design_discounted_price);
    totalPriceTv.setPaintFlags(totalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result for request code 1 continues; every other result is ignored.
    if (resultCode == RESULT_OK) {
      if (requestCode == 1) {
        Intent intent = new Intent(this, SinglePageSelectImageActivity.class);
        intent.putExtra("product_name", "xbanner");
        // Forwards whatever banner holds at this point under the "xbanner" key.
        intent.putExtra("xbanner", banner);
        startActivity(intent);
        finish();
      }
    }
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    // Cart and order run the identical task, so both buttons behave the same here.
    if (viewId == R.id.btnCart) {
      ProductAsyncTask task = new ProductAsyncTask(this, 20);
      task.execute(new Void[]{});
    } else if (viewId == R.id.btnOrder) {
      ProductAsyncTask task = new ProductAsyncTask(this, 20);
      task.execute(new Void[]{});
    } else if (viewId == R.id.btnNavigateUp) {
      // Opens design selection explicitly, then leaves this screen through the default back
      // handling.
      startActivity(new Intent(this, XbannerDesignSelectActivity.class));
      onBackPressed();
    } else if (viewId == R.id.editTextField) {
      // The dialog opens with the current option preselected.
      SingleChoiceDialog dialog = new SingleChoiceDialog(this, optionLabels, selectedOption);
      dialog.title = "옵션 선택";
      dialog.show();
      dialog.setOnDismissListener(new DismissListener(this, 24));
    }
  }
}
