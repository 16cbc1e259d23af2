package fenralix.app.sticker;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import dialog.CountDialogState;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.ixritra.DialogItemClickListener;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 21). The folder title lists the folders (a pick goes to its photos:
 * ixritra DialogItemClickListener 9); "select all" asks to put the photos shown into the free places
 * (CountDialogState, OutputDismissListener 17).
 */
public class StickerSelectImageActivity extends PhotoPrintHostActivity implements View.OnClickListener {
    /** The sticker sheet the photos go on. */
    public static fenralix.app.sticker.StickerProject project = new fenralix.app.sticker.StickerProject();

    /** The sticker product (its type; 12 is the one-photo sticker), from the Product extra. */
    public static final Product product = new Product();

    public static final class Product {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product.type = getIntent().getIntExtra("Product", 0);
        setUp(new ActivityHolder(this, 21));
        ((TextView) findViewById(R.id.folder_title)).setText(R.string.select_folder);
        findViewById(R.id.folder_title).setOnClickListener(this);
        findViewById(R.id.select_all).setVisibility(View.VISIBLE);
        findViewById(R.id.select_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select_all) {
            ArrayList<BookMark> marks = new ArrayList<>();
            for (GalleryItem item : galleryItems) {
                if (item.type == GalleryItem.PHOTO) {
                    BookMark mark = new BookMark();
                    mark.pageIndex = albumIndex;
                    mark.bookId = albumIndex == 0 ? PhotoRepository.photos.get(item.index).id
                            : BookMarkList.pending.elementAt(albumIndex).elements.get(item.index).id;
                    marks.add(mark);
                }
            }
            CountDialogState dialog = new CountDialogState(this, marks.size() + "장의 사진을 추가할까요?", "확인", "취소");
            dialog.setOnDismissListener(new OutputDismissListener(17, this, marks));
            dialog.show();
            return;
        }
        String[] folders = new String[PhotoRepository.directories.size()];
        for (int i = 0; i < folders.length; i++) {
            folders[i] = PhotoRepository.directories.get(i).name;
        }
        new AlertDialog.Builder(this).setItems(folders, new DialogItemClickListener(9, this)).show();
    }
}
