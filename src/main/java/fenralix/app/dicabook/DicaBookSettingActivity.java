/*
 * Shows a design's title and its cover and paper choices. Each is picked from a SingleChoiceDialog
 * whose dismissal DicaBookSettingDismissListener handles (0 cover, 1 paper), after which
 * applySettings shows the labels. The order button starts the activity whose class name came in
 * the "update" extra. It passes the design and the two chosen labels joined by a comma.
 */
package fenralix.app.dicabook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.delivery.SingleChoiceDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * A dica book design's options: the cover (primaryOption) and the paper (secondaryOption), each chosen from a list;
 * next fetches the design and goes on to the photo pick.
 */
public class DicaBookSettingActivity extends BaseActivity {
    /**
     * primaryOption and secondaryOption index these arrays; both start at 0, the first label of
     * each.
     */
    public static final String[] COVERS = {"하드커버", "소프트커버"};
    public static final String[] PAPERS = {"무광", "유광"};
    public BookInfo design;
    public int primaryOption;
    public int secondaryOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dicabook_setting);
        design = (BookInfo) getIntent().getSerializableExtra("designInfo");
        ((TextView) findViewById(R.id.tvParentTitle)).setText(design.title);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.dicabook_cover).setOnClickListener(v -> choose(COVERS, primaryOption, 0));
        findViewById(R.id.dicabook_paper).setOnClickListener(v -> choose(PAPERS, secondaryOption, 1));
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            try {
                // Precondition: "update" must name a loadable activity class; a name that cannot
                // be loaded ends in an IllegalStateException wrapping the ClassNotFoundException.
                Intent intent = new Intent(this, Class.forName(getIntent().getStringExtra("update")));
                intent.putExtra("designInfo", design);
                // Example: cover 0 and paper 1 give COVERS[0], a comma and PAPERS[1], with no
                // space between them.
                intent.putExtra("option", COVERS[primaryOption] + "," + PAPERS[secondaryOption]);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Shows the starting labels, index 0 of each, before any choice is made.
        applySettings();
    }

    /**
     * selected marks the current entry in the list; which sets both the dialog title and the mode
     * handed to DicaBookSettingDismissListener.
     */
    void choose(String[] labels, int selected, int which) {
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, labels, selected);
        dialog.title = which == 0 ? "커버 선택" : "용지 선택";
        dialog.setOnDismissListener(new DicaBookSettingDismissListener(this, which));
        dialog.show();
    }

    /** Shows the chosen options. */
    public void applySettings() {
        ((TextView) findViewById(R.id.dicabook_cover)).setText(COVERS[primaryOption]);
        ((TextView) findViewById(R.id.dicabook_paper)).setText(PAPERS[secondaryOption]);
    }
}
