/*
 * Toggles a photo in the picker grid; each cell's tag is a BookMark whose pageIndex 0 points to a
 * PhotoRepository photo and any other pageIndex to an element of a page in BookMarkList.pending.
 * Clicking a cell already in BookMarkList.bookmarks deselects it. Otherwise, while the limit
 * allows, the photo must pass checks in order (file type, minimum size, 13000-pixel cap, 30 MB for
 * repository photos), and each failure opens a RejectDialog instead. pick then marks it selected
 * and appends it; on a low-resolution notice the dismiss listener is given this object, with
 * lowCell holding the cell.
 */
package fenralix.app.photoprint.id;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.RejectDialog;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

public final class PhotoSelectClickListener implements View.OnClickListener {

    /** 사진 어댑터 */
    public final ImageActivity.PhotoAdapter photoAdapter;

    /** The cell whose low-resolution notice is up: its 사용 picks it (photocard DismissListener 4). */
    public View lowCell;

    /** 생성자 */
    public PhotoSelectClickListener(ImageActivity.PhotoAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    /**
     * 클릭
     * @param v 관련 뷰
     */
    @Override
    public final void onClick(View v) {

        // The view's tag must be a BookMark.
        BookMark bookMark = (BookMark) v.getTag();

        PhotoInfo photoInfo = null;
        PhotoItem photoItem = null;
        if (bookMark.pageIndex == 0) {
            photoInfo = PhotoRepository.findPhoto(bookMark.bookId);
        }
        else {
            PageElements pageElements = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
            photoItem =  pageElements.findElement(bookMark.bookId);
        }

        ArrayList<BookMark> bookMarks = BookMarkList.bookmarks;
        // Already chosen: clear the flag, hide the check mark, drop the matching entries and
        // redraw.
        if (BookMarkList.contains(bookMarks, bookMark)) {

            if(bookMark.pageIndex == 0) {
                photoInfo.selected = false;
            }
            else {
                photoItem.setSelected(false);
            }

            v.findViewById(R.id.check_image).setVisibility(View.GONE);

            BookMarkList.removeMatching(bookMarks, bookMark);

            photoAdapter.activity.refreshViews();
            return;
        }
        else {

            // Once the list holds exactly imageCount entries no more can be added; the message
            // shows that count.
            if (bookMarks.size() == photoAdapter.activity.imageCount) {

                photoAdapter.activity.showMessage(photoAdapter.activity.imageCount + "\uc7a5\uc758 \uc0ac\uc9c4\uc744 \uc120\ud0dd\ud574 \uc8fc\uc2ed\uc2dc\uc624.");
                return;
            }
        }


        int width  = bookMark.pageIndex == 0 ? photoInfo.width : photoItem.width;
        int height = bookMark.pageIndex == 0 ? photoInfo.height : photoItem.height;
        String extension = bookMark.pageIndex == 0 ? photoInfo.extension : photoItem.extension;
        String path = bookMark.pageIndex == 0 ? photoInfo.path : photoItem.path;

        // Swapping makes width the short side and height the long one, e.g. 3000×2000 becomes
        // 2000×3000, so orientation does not matter to the checks below.
        if (width > height) {
            int tmp = width;
            width = height;
            height = tmp;
        }

        // 확장자가 jpg, jpeg, png 가 아닌 경우
        if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg") && !extension.toLowerCase().equals("png")) {

            RejectDialog rejectDialog = new RejectDialog(photoAdapter.activity);
            rejectDialog.requiredWidth = photoAdapter.activity.minWidth;
            rejectDialog.requiredHeight = photoAdapter.activity.minHeight;
            rejectDialog.rejectFiles.add(path);
            rejectDialog.rejectReasons.add("PNG");
            rejectDialog.rejected = true;
            rejectDialog.show();

            return;
        }

        // 사진 크기가 기준 미만인 경우
        if (width < photoAdapter.activity.minWidth || height < photoAdapter.activity.minHeight) {

            RejectDialog rejectDialog = new RejectDialog(photoAdapter.activity);
            rejectDialog.requiredWidth = photoAdapter.activity.minWidth;
            rejectDialog.requiredHeight = photoAdapter.activity.minHeight;
            rejectDialog.rejectFiles.add(path);
            rejectDialog.rejectReasons.add("LOW");
            rejectDialog.rejected = true;
            rejectDialog.photoWidth = width;
            rejectDialog.photoHeight = height;
            // Stored before showing the dialog so its dismiss listener can reach the cell through
            // this object.
            lowCell = v;
            rejectDialog.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 4));
            rejectDialog.show();

            return;
        }

        // 사진 크기가 13000 픽셀을 넘는 경우
        if (width > 13000 || height > 13000) {

            RejectDialog rejectDialog = new RejectDialog(photoAdapter.activity);
            rejectDialog.requiredWidth = photoAdapter.activity.minWidth;
            rejectDialog.requiredHeight = photoAdapter.activity.minHeight;
            rejectDialog.rejectFiles.add(path);
            rejectDialog.rejectReasons.add("HIGH");
            rejectDialog.rejected = true;
            rejectDialog.show();

            return;
        }

        // 파일 크기가 30MB 를 넘는 경우
        if(bookMark.pageIndex == 0 && photoInfo.size > 30 * 1024 * 1024) {
            RejectDialog rejectDialog = new RejectDialog(photoAdapter.activity);
            rejectDialog.rejectFiles.add(photoInfo.path);
            rejectDialog.rejectReasons.add("SIZE");
            rejectDialog.rejected = true;
            rejectDialog.show();
            return;
        }

        pick(v);
    }

    /** Picks the cell's photo (its tag) once it passed the checks, or on its low-resolution notice's 사용. */
    public final void pick(View v) {
        // Reads the tag again so a caller holding only the view can use this method.
        BookMark bookMark = (BookMark) v.getTag();
        ArrayList<BookMark> bookMarks = BookMarkList.bookmarks;
        if(bookMark.pageIndex == 0) {
            PhotoRepository.findPhoto(bookMark.bookId).selected = true;
        }
        else {
            ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).findElement(bookMark.bookId).setSelected(true);
        }
        v.findViewById(R.id.check_image).setVisibility(View.VISIBLE);

        bookMarks.add(bookMark);

        photoAdapter.activity.refreshViews();

        // With a one-photo limit the first pick ends the screen with RESULT_OK and no transition
        // animation.
        if(photoAdapter.activity.imageCount == 1 && BookMarkList.bookmarks.size() == photoAdapter.activity.imageCount){
            photoAdapter.activity.setResult(Activity.RESULT_OK);
            photoAdapter.activity.finish();
            photoAdapter.activity.overridePendingTransition(0, 0);
        }
    }
}
