package fenralix.app.photoprint.id;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import fenralix.app.photoprint.FrameSettingActivity;
import printcheck.IdPhotoChecker;

/** The ID-photo sheet (from ProductIDSelectActivity or the cart): the photo in each frame, options, price, save. */
public class PhotoSettingActivity extends FrameSettingActivity {
    /** The frame cells, the selected frame's state and the layout mode that ViewClickDispatcher 9 keeps. */
    public RelativeLayout optionGroup;
    public boolean selected;
    public int layoutMode;
    public boolean dialogShowing;

    public PhotoSettingActivity() {
        super(9, 5);
    }

    public static void updatePriceText(PhotoSettingActivity activity) {
        activity.showPrice();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionGroup = frameCells;
    }

    @Override
    protected String title() {
        return "증명사진 " + book.name;
    }

    @Override
    public String layoutPath() {
        return IdPhotoChecker.localPath(book.xml);
    }

    @Override
    public DialogInterface.OnDismissListener dismissListener(boolean saved) {
        dialogShowing = !saved;
        return new PhotoSettingDismissListener(this, saved ? 1 : 2);
    }

    /** Goes on after the not-full dialog: picks the photo for the first empty frame. */
    public void proceed() {
        selectedIndex = photoList.contains(null) ? photoList.indexOf(null) : photoList.size();
        selectPhoto();
    }

    @Override
    protected int productType() {
        return 3;
    }

    @Override
    protected Class<?> productScreen() {
        return ProductIDSelectActivity.class;
    }
}
