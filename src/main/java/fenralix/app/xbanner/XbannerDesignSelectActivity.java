/*
 * Lists the designs of one category and lets the user pick one. designPages holds one list of
 * BookInfo per category, and selectedCategory, read from the intent, chooses which list the
 * adapter shows. Loading is started from onResume through loadHandler only while loadedDesigns is
 * empty, so coming back to the screen does not reload it. Each row shows a design title, the image
 * of its first page and a choice button tagged with the row position.
 */
package fenralix.app.xbanner;

import app.image.ImageLoader;
import app.image.ImageRequest;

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
import fenralix.app.newcalendar.ImageLoadCallback;
import fenralix.app.tumbler.ActivityHandler;

public class XbannerDesignSelectActivity
        extends BaseActivity implements View.OnClickListener {

  public LinearLayout contentLayout;
  public ListView listView;
  public DesignAdapter adapter;
  public int selectedCategory = 0;
  public ArrayList categories = new ArrayList();
  public ArrayList loadedDesigns = new ArrayList();
  public final ArrayList designPages = new ArrayList();
  public final ActivityHandler loadHandler =
          new ActivityHandler(this, 1);
  public final ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this, 21);

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.actv_dibra_category_list);
    // This is an index into designPages and defaults to the first category.
    selectedCategory = getIntent().getIntExtra("selected_category", 0);
    // 타이틀바 커스터마이징
    findViewById(R.id.btnNavigateUp).setOnClickListener(this);
    ((TextView) findViewById(R.id.tvParentTitle)).setText("디자인 선택");
    findViewById(R.id.btnTitleRight).setVisibility(View.GONE);
    findViewById(R.id.btnCart).setVisibility(View.GONE);
    contentLayout = (LinearLayout) findViewById(R.id.layout_dibra_category_list_content);
    listView = (ListView) findViewById(R.id.list_dibra_category_list);
    adapter = new DesignAdapter();
    listView.setAdapter(adapter);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // An empty loadedDesigns means nothing has been fetched yet, so message 0 goes to loadHandler
    // to begin loading.
    if (loadedDesigns.size() == 0) {
      loadHandler.sendEmptyMessage(0);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btnNavigateUp) {
      onBackPressed();
    }
  }

  /**
   * Reads designPages from the enclosing activity on each count and row request, so it reflects
   * the activity's current pages whenever the ListView asks.
   */
  public class DesignAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<BookInfo> mDesignList;

    public DesignAdapter() {
      mInflater =
              (LayoutInflater)
                      getSystemService(XbannerDesignSelectActivity.this.LAYOUT_INFLATER_SERVICE);
      // Starts empty, so getCount returns 0 until designPages is filled.
      mDesignList = new ArrayList<BookInfo>();
    }

    public static ArrayList getDesignList(DesignAdapter adapter) {
      return adapter.mDesignList;
    }

    @Override
    public int getCount() {
      // While designPages is empty, the previous list (empty at first) is kept instead of indexing
      // into designPages.
      if (designPages.size() != 0) {
        mDesignList = (ArrayList) designPages.get(selectedCategory);
      }
      return mDesignList.size();
    }

    @Override
    public Object getItem(int position) {
      // Rows are resolved by position through designPages, not through getItem.
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = mInflater.inflate(R.layout.list_dibra_design_item, null);
      }
      // Re-read for each row, which requires designPages to be non-empty and selectedCategory to
      // be in range.
      mDesignList = (ArrayList) designPages.get(selectedCategory);
      BookInfo design = mDesignList.get(position);
      ((TextView) convertView.findViewById(R.id.txt_design_item_title)).setText(design.title);
      convertView.findViewById(R.id.txt_design_item_subtitle).setVisibility(View.GONE);
      convertView.findViewById(R.id.layout_label).setVisibility(View.GONE);
      // The thumbnail is the first page's image, so every listed design needs at least one page.
      ImageRequest request = ImageLoader.getInstance().load(
              ((DesignResult) design.pages.get(0)).imageUrl);
      request.setCallback(imageLoadCallback);
      request.into((ImageView) convertView.findViewById(R.id.img_design_item), null);
      Button button = (Button) convertView.findViewById(R.id.btn_design_item_choice);
      TextFormatter.applyText(button, "선택하기", 0, -1);
      convertView.findViewById(R.id.img_labelmark).setVisibility(View.GONE);
      // The position tag lets the click listener find which design was chosen.
      button.setTag(Integer.valueOf(position));
      button.setOnClickListener(new DesignSelectClickListener(this));
      convertView.findViewById(R.id.layout_click_check).setVisibility(View.GONE);
      return convertView;
    }
  }
}
