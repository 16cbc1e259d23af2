/*
 * Lists tumbler designs grouped into category tabs and lets the user choose one. The first
 * onResume with no categories sends message 0 to an ActivityHandler. That handler waits for the
 * display to be measured and then starts a ProductAsyncTask. DesignAdapter binds rows from the
 * designsByCategory entry at selectedCategory. A result for request code 1 forwards tumblerData to
 * single-page image selection and closes this screen.
 */
package fenralix.app.tumbler;

import app.book.Book;

import app.image.ImageLoader;
import app.image.ImageRequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.newcalendar.ImageTransformation;

public class TumblerDesignSelectActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public LinearLayout container;
    /**
     * Index into both categories and designsByCategory. It can start from the selected_category
     * intent extra and is changed by tab taps.
     */
    public int selectedCategory = 0;

    public ListView listView;
    public DesignAdapter adapter;

    public ArrayList designs = new ArrayList();
    public ArrayList categories = new ArrayList();
    /**
     * Holds one list of BookInfo per category, in the same order as categories.
     */
    public final ArrayList designsByCategory = new ArrayList();

    public BookInfo design;
    public Book tumblerData;

    public final ActivityHandler handler = new ActivityHandler(this, 0);

    public final ImageTransformation loader = new ImageTransformation(this, 20);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 moves on to image selection with the
        // current tumblerData.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Intent intent = new Intent(this, SinglePageSelectImageActivity.class);
            intent.putExtra("product_name", "tumbler");
            intent.putExtra("tumbler", tumblerData);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tumbler_design_select);

        selectedCategory = this.getIntent().getIntExtra("selected_category", 0);

        this.container = ((LinearLayout) this.findViewById(R.id.design_tab_list));

        this.listView = ((ListView) this.findViewById(R.id.design_list));
        adapter = new DesignAdapter();
        listView.setAdapter(adapter);

        this.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only an empty category list triggers loading, so returning to this screen after the
        // designs are loaded does not load them again.
        if (categories.size() == 0) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    public class DesignAdapter extends BaseAdapter {

        private ArrayList<BookInfo> mDesignList = new ArrayList<BookInfo>();
        private LayoutInflater mInflater;

        public DesignAdapter() {
            mInflater = (LayoutInflater)TumblerDesignSelectActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public static ArrayList getDesignList(DesignAdapter adapter) {
            return adapter.mDesignList;
        }

        @Override
        public int getCount() {
            // Until designsByCategory is filled, the adapter keeps its previous list, which starts
            // empty, so no rows show before loading finishes.
            if (designsByCategory.size() != 0) {
                mDesignList = (ArrayList) designsByCategory.get(selectedCategory);
            }

            return mDesignList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item; rows are bound from mDesignList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = mInflater.inflate(R.layout.list_tumbler_design_item, null);
            }

            // Each row re-reads the list for the current category, so a tab change only needs a
            // data refresh. The design's first image serves as its thumbnail, so images must not
            // be empty.
            mDesignList = (ArrayList) designsByCategory.get(selectedCategory);
            BookInfo designInfo = mDesignList.get(position);

            ((TextView) view.findViewById(R.id.tvTitle)).setText(designInfo.title);

            view.findViewById(R.id.txt_design_subtitle).setVisibility(View.GONE);
            view.findViewById(R.id.img_design_label).setVisibility(View.GONE);
            String imageUrl = ((DesignResult) designInfo.images.get(0)).imageUrl;

            ImageRequest request = ImageLoader.get().load(imageUrl);
            request.transform(loader);
            request.into((ImageView) view.findViewById(R.id.img_design), null);

            Button btn_select = (Button) view.findViewById(R.id.btn_design_select);
            TextFormatter.applyText(btn_select, "선택하기", 0, -1);

            view.findViewById(R.id.img_new_mark).setVisibility(View.GONE);

            // The button carries its row position as a tag because a recycled row view can show a
            // different position on each bind.
            btn_select.setTag(position);
            btn_select.setOnClickListener(new SelectButtonClickListener(this));

            TextFormatter.setPositionTag(position, R.id.btn_design_preview, view.findViewById(R.id.btn_design_preview), view).setOnClickListener(new PreviewClickListener(this));

            return view;
        }
    }
}
