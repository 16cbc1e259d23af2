/*
 * Lists the member's orders grouped by order number. The static helpers ordersUrl, readOrders,
 * product and price are also used by OrderDetailActivity. onCreate wires the tabs and buttons and
 * starts ThumbnailCopyTask; showOrders then adds rows through addRows, limited by listMode, and
 * switches the empty, loading and more views. The count choice and the notice switch are dialogs
 * whose dismiss handlers reach the screen or its preferences through holder objects. A row's tag
 * carries its order number to OrderDetailActivity.
 */
package fenralix.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.delivery.SingleChoiceDialog;
import app.delivery.ToggleConfirmDialog;
import app.handler.ActionListener;
import app.question.QuestionPrefHolder;
import app.selection.ThumbnailCopyTask;
import fenralix.app.listeners.DialogDismissHandler;
import util.AppUtils;

/**
 * The member's orders (the home page's OrderList), in tabs: the first lists the recent ones, as many as the count
 * choice says (5, 10 or all; DialogDismissHandler 14 reloads them through ThumbnailCopyTask), with the order notice's
 * switch (안내 설정 해제, DialogDismissHandler 15); the fourth lists all of them (ActionListener 26, LoadFromFileTask).
 * A row opens the order (OrderDetailActivity).
 */
public class QuestionListActivity extends BaseActivity implements View.OnClickListener {
    /** The count choice's options, by listMode. */
    public static final String[] COUNTS = {"최근 주문 5건", "최근 주문 10건", "모두 보기"};

    /**
     * Index into COUNTS: 0 means five orders, 1 means ten, and any other value means all. It is
     * also the choice preselected in the count dialog.
     */
    public int listMode;
    public int tabIndex;
    /**
     * False until showOrders has run, so the first tab never shows the empty view while the list
     * is still loading.
     */
    public boolean loaded;
    public View emptyView;
    public View loadingView;
    public View moreView;
    public View moreLoadingView;
    public View headerView;
    public View listView;
    public View footerView;
    public ViewGroup listLayout;
    public ViewGroup itemContainer;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;

    /** The member's orders on the server: a JSON array of ordered items (app.book.OrderItem's JSON names), newest first. */
    public static String ordersUrl(Context context) {
        // Built from AppUtils.getUserNo, so each member reads their own file.
        return "https://app.printshop.example/service/order/" + AppUtils.getUserNo(context) + ".json";
    }

    /** The member's orders read from the server; empty when there are none. */
    public static JSONArray readOrders(Context context) {
        try {
            String text = AppUtils.httpGet(ordersUrl(context));
            // An empty reply gives an empty array instead of a parse error, and malformed JSON
            // also gives an empty array rather than an exception.
            return text.isEmpty() ? new JSONArray() : new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** An ordered item's product, and what it cost: its unit price times its count. */
    public static JSONObject product(JSONObject item) {
        JSONObject product = item.optJSONObject("product");
        // Gives an empty object instead of null, so callers can use optString and optInt on the
        // result even when an item has no product.
        return product != null ? product : new JSONObject();
    }

    public static int price(JSONObject item) {
        // A missing price counts as 0 and a missing order_count as 1. For example, price 12000
        // with no count gives 12000, and with count 3 gives 36000.
        return product(item).optInt("price") * item.optInt("order_count", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        firstTab = findViewById(R.id.question_tab1);
        secondTab = findViewById(R.id.question_tab2);
        thirdTab = findViewById(R.id.question_tab3);
        fourthTab = findViewById(R.id.question_tab4);
        headerView = findViewById(R.id.question_header);
        listView = findViewById(R.id.question_list);
        footerView = findViewById(R.id.question_footer);
        emptyView = findViewById(R.id.question_empty);
        loadingView = findViewById(R.id.question_loading);
        moreView = findViewById(R.id.question_more);
        moreLoadingView = findViewById(R.id.question_more_loading);
        listLayout = findViewById(R.id.question_rows);
        itemContainer = findViewById(R.id.question_items);
        // These views all send clicks to onClick, which tells them apart by id.
        for (int id : new int[]{R.id.question_tab1, R.id.question_tab4, R.id.question_count, R.id.question_more,
                R.id.question_notice_off}) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts reading the orders in the background.
        new ThumbnailCopyTask(this).execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The count and more buttons open the same choice, so "more" means picking a larger count,
        // with the current listMode preselected.
        if (id == R.id.question_count || id == R.id.question_more) {
            SingleChoiceDialog dialog = new SingleChoiceDialog(this, COUNTS, listMode);
            dialog.title = "주문 내역";
            // The screen is passed through QuestionListHolder so the handler can reach it when the
            // choice closes.
            dialog.setOnDismissListener(new DialogDismissHandler(new QuestionListHolder(this), 14));
            dialog.show();
        } else if (id == R.id.question_notice_off) {
            ToggleConfirmDialog dialog = new ToggleConfirmDialog(this, "주문하기 전 주문 내용 안내를 더 이상 보지 않으시겠습니까?");
            dialog.setOnDismissListener(new DialogDismissHandler(new QuestionPrefHolder(this), 15));
            dialog.show();
        } else if (id == R.id.question_tab4) {
            // The fourth tab is shown through a message to ActionListener 26 rather than being
            // switched here.
            new ActionListener(this, 26).sendEmptyMessage(0);
        } else if (id == R.id.question_tab1) {
            tabIndex = 0;
            firstTab.setTextColor(Color.RED);
            fourthTab.setTextColor(Color.BLACK);
            headerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            // On the first tab, the empty view shows only when a finished load left no rows.
            emptyView.setVisibility(loaded && listLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        } else if (view.getTag() != null) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_no", (String) view.getTag());
            startActivity(intent);
        }
    }

    /** The recent orders read (ThumbnailCopyTask): as many as the count choice says, 더 보기 when the member has more. */
    public void showOrders(JSONArray orders) {
        // listMode 0 gives a limit of 5, 1 gives 10, and anything else gives -1, which means all.
        int total = addRows(listLayout, orders, listMode == 0 ? 5 : listMode == 1 ? 10 : -1);
        loadingView.setVisibility(View.GONE);
        moreLoadingView.setVisibility(View.GONE);
        // addRows gives the count of distinct orders, not rows added. For example, 12 orders with
        // a limit of 10 add 10 rows, so 12 > 10 shows 더 보기.
        moreView.setVisibility(total > listLayout.getChildCount() ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        loaded = true;
    }

    /**
     * Adds a row for each order (its items grouped by order number, in the order they come), at most count of them
     * (all when count is negative): its date and number, its first item (and how many more), its sum and its state.
     * Gives the number of orders.
     */
    public int addRows(ViewGroup container, JSONArray orders, int count) {
        // Collects the distinct order numbers in first-seen order; because the array is newest
        // first, the first rows are the newest orders.
        ArrayList<String> numbers = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            String no = orders.optJSONObject(i).optString("order_no");
            if (!numbers.contains(no)) {
                numbers.add(no);
            }
        }
        DecimalFormat won = new DecimalFormat("#,##0");
        // A negative count lifts the limit. For example, count 5 with 8 order numbers builds rows
        // for the first five only.
        for (int n = 0; n < numbers.size() && (count < 0 || n < count); n++) {
            String no = numbers.get(n);
            JSONObject first = null;
            int items = 0;
            int sum = 0;
            // Scans the whole array for each order number, so one order's items don't need to sit
            // next to each other.
            for (int i = 0; i < orders.length(); i++) {
                JSONObject item = orders.optJSONObject(i);
                if (no.equals(item.optString("order_no"))) {
                    // Keeps the first matching item, which supplies the date, the product name and
                    // the action shown.
                    first = first == null ? item : first;
                    items++;
                    sum += price(item);
                }
            }
            TextView row = new TextView(this);
            // For example, an order of three items reads "name 외 2건", and its sum adds each item's
            // count-weighted price.
            row.setText(first.optString("date") + "  주문번호 " + no + "\n" + product(first).optString("name")
                    + (items > 1 ? " 외 " + (items - 1) + "건" : "") + " · " + won.format(sum) + "원 · " + first.optString("action"));
            row.setTextColor(Color.rgb(0x22, 0x22, 0x22));
            row.setPadding(0, 16, 0, 16);
            // onClick reads this tag back to open the order.
            row.setTag(no);
            row.setOnClickListener(this);
            container.addView(row);
        }
        // The number of distinct orders, even when the limit added fewer rows.
        return numbers.size();
    }
}
