/*
 * Picks a layout template for IxriTraCurlActivity from a grid of thumbnails. loadItems fills items
 * with the entries of one DownloadCache list whose folder and subfolder equal category and
 * subcategory. onCreate builds the grid with populateGrid but does not call loadItems, so the
 * caller sets activity, spec, category, subcategory, source and a non-null items list and loads it
 * before show. Thumbnail taps go to OptionClickListener action 2 with the item index as tag, the
 * category label to action 0 and the checkbox to action 1.
 */
package fenralix.app.ixritra;

import app.book.ImageFileRef;
import app.book.IxriTraPage;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import fenralix.app.R;
import fenralix.app.download.DownloadCache;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * TemplatePickerDialog displays available layout templates (spread images) 
 * filtered by category and subcategory, showing them in a grid of thumbnails.
 */
public final class TemplatePickerDialog extends Dialog {
    public IxriTraCurlActivity activity;
    public LinearLayout grid;
    public int selectedIndex;
    public IxriTraPage spec;
    public String category;
    /**
     * 템플릿 목록 소스 (2, 3 : 별도 목록, 그 외 : 기본 목록)
     */
    public int source;
    public String subcategory;
    public boolean includeSubs;
    public ImageFileRef selectedItem;
    public ArrayList items;
    public String[] itemNames;

    public TemplatePickerDialog(Context context) {
        super(context);
    }

    /**
     * Rebuilds the grid from scratch on each call, so it can be rerun after items change.
     */
    public final void populateGrid() {
        this.grid.removeAllViews();
        this.activity.getAssets();
        int index = 0;
        LinearLayout row = null;

        // ── 이미지 목록을 순회하며 그리드 아이템 생성 ──
        while (true) {
            int index2 = index;
            if (index2 >= this.items.size()) {
                return;
            }
            // Indices 0, 3, 6 and so on open a new row; because index 0 always does, row is set
            // before the first addView.
            if (index2 % 3 == 0) {
                LinearLayout rowLayout = new LinearLayout(this.activity);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.grid.addView(rowLayout);
                row = rowLayout;
            }
            // ── ImageView 생성 및 설정 ──
            ImageView imageView = new ImageView(this.activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The grey shows through as a 1 px frame because of
            // the padding.
            imageView.setBackgroundColor(Color.GRAY);
            imageView.setPadding(1, 1, 1, 1);
            ImageFileRef item = (ImageFileRef) this.items.get(index2);
            // Thumbnails load from the thumbnail directory under the name fileName_kind, with 300
            // passed to loadBitmap.
            imageView.setImageBitmap(AppUtils.loadBitmap(300, AppConstants.thumbnailDir + item.fileName + "_" + item.kind));
            // The boxed index is what the click listener unboxes to find the item in items, so
            // tags stay valid only while the list order is unchanged.
            imageView.setTag(Integer.valueOf(index2));
            imageView.setOnClickListener(new OptionClickListener(this, 2));
            
            // ── 레이아웃 너비/높이 계산 ──
            TableRow.LayoutParams params;
            // Formats 3, 4, 5, 6, 8 and 9 get 142x71 dp cells, about 2:1; all others get 111x71
            // dp.
            if (this.spec.format == 3 || this.spec.format == 9 || this.spec.format == 5 || this.spec.format == 8 || this.spec.format == 6 || this.spec.format == 4) {
                // 넓은 썸네일
                params = new TableRow.LayoutParams(ImageUtil.dpToPx(this.activity, 142.0f), ImageUtil.dpToPx(this.activity, 71.0f));
            } else {
                // 기본 썸네일
                params = new TableRow.LayoutParams(ImageUtil.dpToPx(this.activity, 111.0f), ImageUtil.dpToPx(this.activity, 71.0f));
            }
            params.bottomMargin = ImageUtil.dpToPx(this.activity, 1.0f);
            params.rightMargin = ImageUtil.dpToPx(this.activity, 1.0f);
            row.addView(imageView, params);

            index = index2 + 1;
        }
    }

    /**
     * Loads the template list matching the category and subcategory.
     */
    public final void loadItems() {
        // Clearing first means repeated calls never duplicate entries; items must already be a
        // list.
        this.items.clear();
        ArrayList<ImageFileRef> sourceList = new ArrayList<>();
        Context context = getContext();
        ArrayList itemList;
        
        // ── 소스 타입에 따라 DownloadCache에서 목록 로드 ──
        if (this.source == 2) {
            // Each list loads lazily when null or empty: source 2 loads with code 2, source 3 with
            // code 1, anything else with code 0.
            itemList = DownloadCache.designList;
            if (itemList == null || itemList.size() < 1) {
                DownloadCache.load(context, 2);
                itemList = DownloadCache.designList;
            }
        } else if (this.source == 3) {
            itemList = DownloadCache.extraList;
            if (itemList == null || itemList.size() < 1) {
                DownloadCache.load(context, 1);
                itemList = DownloadCache.extraList;
            }
        } else {
            itemList = DownloadCache.defaultList;
            if (itemList == null || itemList.size() < 1) {
                DownloadCache.load(context, 0);
                itemList = DownloadCache.defaultList;
            }
        }
        Iterator<ImageFileRef> it = itemList.iterator();
        
        // ── 카테고리 및 하위 카테고리 필터링 ──
        while (it.hasNext()) {
            ImageFileRef file = it.next();
            // Matching is exact and case-sensitive on both fields; an item in the right folder but
            // another subfolder is left out.
            if (file.folder.equals(this.category) && file.subFolder.equals(this.subcategory)) {
                this.items.add(file);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_new_photo_book_spread);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.txt_category)).setText(this.category);
        findViewById(R.id.txt_category).setOnClickListener(new OptionClickListener(this, 0));
        // The subfolder checkbox stays enabled only when the spec's current page is 0.
        if (this.spec.currentPage != 0) {
            ((CheckBox) findViewById(R.id.include_subfolders_checkbox)).setEnabled(false);
        }
        findViewById(R.id.include_subfolders_checkbox).setOnClickListener(new OptionClickListener(this, 1));
        this.grid = (LinearLayout) findViewById(R.id.layout_grid_view);
        // The grid shows whatever items holds at this moment.
        populateGrid();
    }
}
