/*
 * A design picker for four-cut prints. It lists the layout files found in the four-cut design
 * folder, and a tap starts a photo pick for as many photos as that design has frames. When the
 * pick returns OK, it opens the setting screen with the design and current options, then closes.
 * Its cart button opens the option toggles instead.
 */
package fenralix.app.fourcut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.book.BookMarkList;
import app.book.PageLayoutParser;
import app.delivery.ToggleState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.id.SelectMainActivity;
import util.AppConstants;
import util.AppUtils;

/**
 * The four-cut designs downloaded here, with the two print options (firstOption, secondOption); a design asks for as
 * many photos as its frames (request 1), then they are set in the design.
 */
public class FourCutSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public int firstOption;
    public int secondOption;
    public final ArrayList<String> designs = new ArrayList<>();
    public String design;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        // Paths are set up before FOUR_CUT_XML_DIR is read just below.
        AppUtils.initPaths(this);
        String[] files = new File(AppConstants.FOUR_CUT_XML_DIR).list();
        // File.list returns null when the folder doesn't exist or can't be read, which leaves the
        // list empty.
        if (files != null) {
            designs.addAll(Arrays.asList(files));
        }
        ((TextView) findViewById(R.id.tvParentTitle)).setText("네컷 디자인 선택");
        ListView list = (ListView) findViewById(R.id.design_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, designs));
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnCart).setOnClickListener(v -> {
            ToggleState options = new ToggleState(this, firstOption == 1, secondOption == 1);
            options.setOnDismissListener(new DismissListener(1, this, options));
            options.show();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The design is kept in a field because the pick's result arrives later in
        // onActivityResult.
        design = designs.get(position);
        // The global bookmarks are cleared so the new pick starts empty; the setting screen later
        // builds its photos from them.
        BookMarkList.bookmarks.clear();
        Intent intent = new Intent(this, SelectMainActivity.class);
        // The layout is parsed here only to count its frames.
        intent.putExtra("IMG_COUNT", new PageLayoutParser(AppConstants.FOUR_CUT_XML_DIR + design).frames.size());
        intent.putExtra("CHANGE_PHOTO", false);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, FourCutPhotoSettingActivity.class);
            intent.putExtra("design", design);
            intent.putExtra("firstOption", firstOption);
            intent.putExtra("secondOption", secondOption);
            startActivity(intent);
            // This screen closes once the setting screen has been started.
            finish();
        }
    }
}
