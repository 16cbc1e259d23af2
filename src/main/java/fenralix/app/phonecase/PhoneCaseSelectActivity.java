/*
 * Case design chooser: loads the case designs and phone sizes for caseType from CaseStorage, shows
 * the designs in a Gallery and the current size's name in a text view. index follows the gallery
 * position and sizeIndex the chosen size; prev and next move the gallery within bounds, and the
 * name list opens a size picker. Make clears the shared bookmarks and asks
 * SelectMainDuplicationActivity for as many photos as the chosen layout has frames; on success it
 * opens PhoneCasePhotoSettingActivity with size, case and type and closes itself.
 */
package fenralix.app.phonecase;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BookInfo;
import app.book.BookMarkList;
import app.book.PageData;
import app.book.ProductInfo;
import app.handler.ActionListener;
import casecheck.CaseStorage;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;

/**
 * Phone cases (caseType extra: 1 hard, 2 tough): the case designs in a gallery and the phone sizes they come in, the
 * cases' detail page; make picks as many photos as the design has frames (request 10), then the case is set up with
 * them.
 */
public class PhoneCaseSelectActivity extends BaseActivity implements View.OnClickListener {
    public Handler loadingHandler = new ActionListener(this, 21);
    public int caseType;
    public int index;
    /**
     * Index into sizes, changed only by the size dialog, so it stays within the list.
     */
    public int sizeIndex;
    public ArrayList<BookInfo> cases;
    public ArrayList<ProductInfo> sizes;
    public Gallery gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_case9_select);
        caseType = getIntent().getIntExtra("caseType", 1);
        cases = CaseStorage.getCases(this, caseType);
        sizes = CaseStorage.getProducts(this, caseType);
        gallery = (Gallery) findViewById(R.id.case_gallery);
        // Every gallery preview uses the first size, not the one picked later.
        gallery.setAdapter(new PhoneCaseSampleImageAdapter(this, cases, sizes.isEmpty() ? "" : sizes.get(0).size));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps index in step with swipes, so prev, next and make act on the shown design.
                index = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (int id : new int[] {R.id.btn_back, R.id.case_name_list, R.id.btn_prev, R.id.btn_next, R.id.btnCart, R.id.case_detail}) {
            findViewById(id).setOnClickListener(this);
        }
        showSize();
    }

    /**
     * Empty text when there are no sizes, so get is never called on an empty list.
     */
    void showSize() {
        ((TextView) findViewById(R.id.case_name_list)).setText(sizes.isEmpty() ? "" : sizes.get(sizeIndex).name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            closeScreen();
        } else if (id == R.id.case_name_list) {
            String[] names = new String[sizes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = sizes.get(i).name;
            }
            new AlertDialog.Builder(this).setTitle("스마트폰 기종 선택").setItems(names, (d, which) -> {
                sizeIndex = which;
                showSize();
            }).create().show();
        } else if (id == R.id.case_detail) {
            // the cases' detail page, on the tab of this screen's case type (the page opens a "#hard" address on its
            // second tab)
            Intent intent = new Intent(this, DetailViewActivity.class);
            intent.putExtra("TITLE", "케이스 상세");
            intent.putExtra("URL", "https://app100.download-host.example//download/mobilecover_s2/detail.html" + (caseType == 2 ? "#hard" : ""));
            // Type 1 opens tab 0, and type 2 opens tab 1 with #hard appended.
            intent.putExtra("MAIN_TAB", caseType - 1);
            startActivity(intent);
        } else if (id == R.id.btn_prev && index > 0) {
            gallery.setSelection(--index);
        } else if (id == R.id.btn_next && index < cases.size() - 1) {
            gallery.setSelection(++index);
        } else if (id == R.id.btnCart && !cases.isEmpty() && !sizes.isEmpty()) {
            // Cleared so the pick starts from no photos; PhoneCasePhotoSettingActivity later reads
            // these bookmarks.
            BookMarkList.bookmarks.clear();
            Intent intent = new Intent(this, SelectMainDuplicationActivity.class);
            // Builds the layout for the chosen size and design only to count its frames: a
            // two-frame design asks for 2 photos.
            intent.putExtra("IMG_COUNT", new PageData(sizes.get(sizeIndex).size, cases.get(index).id).frames.size());
            intent.putExtra("CHANGE_PHOTO", false);
            intent.putExtra("MIN_WIDTH", 370);
            intent.putExtra("MIN_HEIGHT", 760);
            intent.putExtra("ALLOW_LOW", false);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled pick, leaves this screen open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, PhoneCasePhotoSettingActivity.class);
            intent.putExtra("phoneSize", sizes.get(sizeIndex).size);
            intent.putExtra("caseId", cases.get(index).id);
            intent.putExtra("caseType", caseType);
            startActivity(intent);
            finish();
        }
    }
}
