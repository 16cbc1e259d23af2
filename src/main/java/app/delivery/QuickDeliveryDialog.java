/*
 * Shows the fast delivery information dialog with a domestic tab and an overseas tab. tabIndex 0
 * selects domestic and any other value selects overseas. updateTabSelection underlines and
 * highlights the chosen tab label and shows only its content layout. freeShippingAmount,
 * quickDeliveryAmount and extraNote are read once in onCreate, so they must be set before the
 * dialog is first shown, and extraNote must not be null. The details button opens WebViewActivity
 * with a title and a page address as extras.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selection.ItemClickListener;
import util.AppUtils;
import fenralix.app.R;
import fenralix.app.WebViewActivity;

public final class QuickDeliveryDialog extends Dialog implements View.OnClickListener {
    public String extraNote;
    public int freeShippingAmount;
    public int quickDeliveryAmount;
    public int tabIndex;

    /**
     * Needs setContentView to have run, because every view is looked up by id on each call. The
     * selected label gets underline markup and the accent color; the other gets plain text in
     * gray.
     */
    public final void updateTabSelection() {
        if (this.tabIndex == 0) {
            ((TextView) findViewById(R.id.textDomestic)).setText(Html.fromHtml("<u>국내 배송</u>"));
            ((TextView) findViewById(R.id.textOverseas)).setText("해외 배송");
            ((TextView) findViewById(R.id.textDomestic)).setTextColor(Color.parseColor("#2DC0F9"));
            ((TextView) findViewById(R.id.textOverseas)).setTextColor(Color.parseColor("#808080"));
            findViewById(R.id.layoutDomestic).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutOverseas).setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.textDomestic)).setText("국내 배송");
        ((TextView) findViewById(R.id.textOverseas)).setText(Html.fromHtml("<u>해외 배송</u>"));
        ((TextView) findViewById(R.id.textDomestic)).setTextColor(Color.parseColor("#808080"));
        ((TextView) findViewById(R.id.textOverseas)).setTextColor(Color.parseColor("#2DC0F9"));
        findViewById(R.id.layoutDomestic).setVisibility(View.GONE);
        findViewById(R.id.layoutOverseas).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textDomestic) {
            this.tabIndex = 0;
            updateTabSelection();
            return;
        }
        if (id == R.id.textOverseas) {
            this.tabIndex = 1;
            updateTabSelection();
        } else if (id == R.id.buttonDetails) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("TITLE", "번개배송");
            AppUtils.checkConnection(getContext());
            intent.putExtra("URL", "https://app100.printstudio.example//event/quick_delivery/quick_delivery.asp");
            getContext().startActivity(intent);
        }
    }

    public QuickDeliveryDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE has to be requested before setContentView, or the window
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_fast_delivery_info);
        // Close goes through ItemClickListener with code 12; the other three views share this
        // dialog's onClick.
        findViewById(R.id.buttonClose).setOnClickListener(new ItemClickListener(this, 12));
        findViewById(R.id.textDomestic).setOnClickListener(this);
        findViewById(R.id.buttonDetails).setOnClickListener(this);
        findViewById(R.id.textOverseas).setOnClickListener(this);
        ((TextView) findViewById(R.id.textOverseasShip)).setText("택배로 배송됩니다.");
        ((TextView) findViewById(R.id.textOverseasFree)).setText("실 결제금액 " + String.format("%,d", Integer.valueOf(this.freeShippingAmount)) + "원 이상인 경우 무료배송이 적용됩니다.");
        // An empty extraNote hides the extra-note row; otherwise its text is shown there. Both
        // branches set the same six notice texts, so a wording change has to be made in each.
        if (this.extraNote.equals("")) {
            ((TextView) findViewById(R.id.textIntro)).setText("번개배송은 예시포토만의 특송 서비스로 별도의 비용을 받지 않고 좀 더 빠르게 배송해 드리고 있습니다.");
            ((TextView) findViewById(R.id.textTarget)).setText("일반 사진인화, 꼼꼼한 사진인화, 포토북 상품에 한하여 서울 전체, 수원/부천/인천 일부 & 실 결제금액" + String.format("%,d", Integer.valueOf(this.quickDeliveryAmount)) + "원 이상인 경우 무료 번개배송을 선택하실 수 있습니다.");
            ((TextView) findViewById(R.id.textOrderTime)).setText("주문 시 \"번개배송\"을 선택한 경우에만 제공됩니다");
            ((TextView) findViewById(R.id.textNoDelivery)).setText("1일 배송 가능 물량이 한정되어 있는 관계로 주문량에 따라 번개배송을 선택하지 못할 수 있습니다.");
            ((TextView) findViewById(R.id.textTimeLimit)).setText("당일 오전 9시 전까지 번개배송 신청 시 당일 수령이 가능하며, 9시 이후 주문은 그 다음날 받으실 수 있습니다.");
            ((TextView) findViewById(R.id.textPayment)).setText("무통장입금 결제의 경우 입금 확인 시간에 따라 번개배송 발송 일자가 달라질 수 있습니다.");
            ((LinearLayout) findViewById(R.id.layoutExtraNote)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.textIntro)).setText("번개배송은 예시포토만의 특송 서비스로 별도의 비용을 받지 않고 좀 더 빠르게 배송해 드리고 있습니다.");
            ((TextView) findViewById(R.id.textTarget)).setText("일반 사진인화, 꼼꼼한 사진인화, 포토북 상품에 한하여 서울 전체, 수원/부천/인천 일부 & 실 결제금액" + String.format("%,d", Integer.valueOf(this.quickDeliveryAmount)) + "원 이상인 경우 무료 번개배송을 선택하실 수 있습니다.");
            ((TextView) findViewById(R.id.textOrderTime)).setText("주문 시 \"번개배송\"을 선택한 경우에만 제공됩니다");
            ((TextView) findViewById(R.id.textNoDelivery)).setText("1일 배송 가능 물량이 한정되어 있는 관계로 주문량에 따라 번개배송을 선택하지 못할 수 있습니다.");
            ((TextView) findViewById(R.id.textTimeLimit)).setText("당일 오전 9시 전까지 번개배송 신청 시 당일 수령이 가능하며, 9시 이후 주문은 그 다음날 받으실 수 있습니다.");
            ((TextView) findViewById(R.id.textPayment)).setText("무통장입금 결제의 경우 입금 확인 시간에 따라 번개배송 발송 일자가 달라질 수 있습니다.");
            ((TextView) findViewById(R.id.textExtraNote)).setText(this.extraNote);
            ((LinearLayout) findViewById(R.id.layoutExtraNote)).setVisibility(View.VISIBLE);
        }
        // Applies the initial tab, which is domestic unless tabIndex was changed before show.
        updateTabSelection();
    }
}
