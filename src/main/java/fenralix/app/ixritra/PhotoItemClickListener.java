/*
 * Toggles a photo's selection in PhotoSelectMainActivity. The tapped cell's BookMark tag locates
 * the photo: page index 0 looks it up in ColorPalette as a local item, any other index in the
 * pending page list as a remote PhotoItem. Deselection always succeeds; selection is refused at
 * the count limit or by the resolution, format, pixel and size checks, each reported through a
 * RejectDialog. When exactly one photo is wanted and returnOnSelect is set, a successful pick ends
 * the activity with a BookItem2, first downloading remote files through MultiFileTask when their
 * local copies are missing.
 */
package fenralix.app.ixritra;

import app.book.BookItem2;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import app.delivery.RejectDialog;
import util.FileUtil;
import task.MultiFileTask;
import util.StringUtil;
import util.AppConstants;
import util.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import fenralix.app.R;

/**
 * PhotoItemClickListener : Handles photo selection toggle in PhotoSelectMainActivity.
 *
 * On click, it checks if the item is already selected:
 *   - If already selected → deselect it
 *   - If not selected → validate resolution, format and file size, then select it
 *
 * When exactly one photo is required and returnOnSelect is set:
 *   Immediately finishes the activity and returns the selected file.
 *   For non-local files, downloads via MultiFileTask before returning.
 */
public final class PhotoItemClickListener implements View.OnClickListener {

    public final PhotoSelectMainActivity.PhotoAdapter adapter;
    /** The cell of the low-resolution notice's photo. */
    public View lowCell;

    public PhotoItemClickListener(PhotoSelectMainActivity.PhotoAdapter photoAdapter) {
        this.adapter = photoAdapter;
    }

    /**
     * Toggle selection on click — select or deselect the item.
     */
    @Override
    public final void onClick(View view) {
        // ── RETRIEVE TAG AND CHECK SELECTION STATE ──
        BookMark itemMark = (BookMark) view.getTag();
        PhotoItem photo = null;
        ThemeItem theme = null;

        // pageIndex 0 leaves photo null and any other value leaves theme null; every later branch
        // tests pageIndex the same way, so the null one is not read.
        if (itemMark.pageIndex == 0) {
            theme = ColorPalette.findItem(itemMark.bookId);
        } else {
            photo = ((PageElements) BookMarkList.pending.elementAt(itemMark.pageIndex)).findElement(itemMark.bookId);
        }
        ArrayList<BookMark> selectedItems = BookMarkList.bookmarks;

        // Deselection is tested before the limit so a user at the limit can still remove a pick:
        // with requiredCount 3 and three picked, tapping a fourth shows the message while tapping
        // a picked one frees a slot.
        if (BookMarkList.contains(selectedItems, itemMark)) {
            // ── DESELECT: Already selected ──
            view.findViewById(R.id.selected_index).setVisibility(View.GONE);
            BookMarkList.removeMatching(selectedItems, itemMark);
            this.adapter.activity.updateSelection();
            return;
        } else if (selectedItems.size() == this.adapter.activity.requiredCount) {
            // ── LIMIT CHECK ──
            this.adapter.activity.showMessage(this.adapter.activity.requiredCount + "장의 사진을 선택해 주십시오.");
            return;
        }

        // ── SELECT: Read item dimensions ──
        int itemWidth;
        int itemHeight;
        if (itemMark.pageIndex != 0) {
            itemWidth = photo.width;
            itemHeight = photo.height;
        } else {
            itemWidth = theme.width;
            itemHeight = theme.height;
            int angle = AppUtils.getRotation(theme.path);
            if ((90 == angle || 270 == angle) && itemWidth > itemHeight) {
                int temp = itemWidth;
                itemWidth = itemHeight;
                itemHeight = temp;
            }
        }

        // ── EXTRACT FILE METADATA ──
        String ext;
        String filePath;
        long fileLength;
        String largePath;
        if (itemMark.pageIndex == 0) {
            ext = theme.extension;
            largePath = theme.path;
            fileLength = theme.size;
            filePath = largePath;
        } else {
            ext = photo.extension;
            // For remote photos largePath is the local copy's path under the page's directory,
            // while filePath is the source path listed in rejections.
            largePath = AppConstants.localDirs[itemMark.pageIndex] + photo.fileName;
            // Remote photos take the size limit itself, and the size check rejects only values
            // strictly above it, so they never fail on file size.
            fileLength = 31457280L;
            filePath = photo.path;
        }
        // After this swap width is the shorter side and height the longer, so a 4000x3000 and a
        // 3000x4000 photo are judged alike: minWidth bounds the short side and minHeight the long
        // side.
        if (itemWidth > itemHeight) {
            int temp = itemWidth;
            itemWidth = itemHeight;
            itemHeight = temp;
        }

        // ── VALIDATE RESOLUTION AND FORMAT ──
        RejectDialog rejectDialog = new RejectDialog(this.adapter.activity);
        ArrayList<String> reasons = rejectDialog.reasons;
        ArrayList<String> files = rejectDialog.files;
        if (itemMark.pageIndex != 0) {
            rejectDialog.remote = true;
        } else {
            rejectDialog.remote = false;
        }
        // Checks run in order and the first failure wins, so a small GIF is reported as LOW, not
        // PNG; the pixel cap further down rejects a side above 13000, while exactly 13000 passes.
        if (this.adapter.activity.checkMinResolution && (itemWidth < this.adapter.activity.minWidth || itemHeight < this.adapter.activity.minHeight)) {
            rejectDialog.minWidth = this.adapter.activity.minWidth;
            rejectDialog.minHeight = this.adapter.activity.minHeight;
            rejectDialog.width = itemWidth;
            rejectDialog.height = itemHeight;
            files.add(filePath);
            reasons.add("LOW");
            rejectDialog.singleMode = true;
            // 사용 picks the photo anyway: the same tap again, past the resolution check (photocard DismissListener 5).
            this.lowCell = view;
            rejectDialog.setOnDismissListener(new fenralix.app.photocard.DismissListener(this, 5));
            rejectDialog.show();
        } else if (!ext.toLowerCase().equals("jpg") && !ext.toLowerCase().equals("jpeg") && !ext.toLowerCase().equals("png")) {
            rejectDialog.minWidth = this.adapter.activity.minWidth;
            rejectDialog.minHeight = this.adapter.activity.minHeight;
            files.add(filePath);
            reasons.add("PNG");
            rejectDialog.singleMode = true;
            rejectDialog.show();
        } else if (itemWidth > 13000 || itemHeight > 13000) {
            // ── VALIDATE PIXEL DIMENSION LIMIT ──
            rejectDialog.minWidth = this.adapter.activity.minWidth;
            rejectDialog.minHeight = this.adapter.activity.minHeight;
            files.add(filePath);
            reasons.add("HIGH");
            rejectDialog.singleMode = true;
            rejectDialog.show();
        } else if (fileLength > 31457280L) {
            // ── VALIDATE FILE SIZE LIMIT (30MB) ──
            files.add(filePath);
            reasons.add("SIZE");
            rejectDialog.singleMode = true;
            rejectDialog.show();
        } else {
            // ── VALIDATION PASSED: RENDER SELECTION UI ──
            view.findViewById(R.id.selected_index).setVisibility(View.VISIBLE);
            selectedItems.add(itemMark);
            this.adapter.activity.updateSelection();

            // ── SINGLE-PHOTO MODE: IMMEDIATE RETURN ──
            if (this.adapter.activity.requiredCount == 1 && selectedItems.size() == this.adapter.activity.requiredCount && this.adapter.activity.returnOnSelect) {
                // Collect files that are not yet local → download tasks
                ArrayList<String> remoteUrls = new ArrayList<>();
                ArrayList<String> localDestPaths = new ArrayList<>();
                // With requiredCount 1 the list now holds only this pick, so the loop examines
                // just it.
                for (int index = 0; index < BookMarkList.bookmarks.size(); index++) {
                    BookMark mark = (BookMark) BookMarkList.bookmarks.get(index);
                    // Only entries with a page index other than 0 can be remote; ColorPalette
                    // items are used from their own path.
                    if (mark.pageIndex != 0) {
                        PhotoItem photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(mark.pageIndex)).findElement(mark.bookId);
                        File localFile = new File(AppConstants.localDirs[mark.pageIndex] + photoItem.fileName);
                        // A missing local copy puts the source path and a destination built from
                        // the page directory and file name into the two lists later given to
                        // MultiFileTask.
                        if (!FileUtil.exists(localFile)) {
                            StringUtil.appendAndAdd(StringUtil.addAndNewBuilder(photoItem.path, remoteUrls).append(AppConstants.localDirs[mark.pageIndex]), photoItem.fileName, localDestPaths);
                        }
                    }
                }
                BookItem2 bookItem = new BookItem2();
                bookItem.id = itemMark.bookId;
                bookItem.path = largePath;
                bookItem.rotation = AppUtils.getRotation(largePath);
                if (itemMark.pageIndex == 0) {
                    bookItem.dateTaken = theme.dateTaken;
                } else {
                    // Remote dates are formatted as dotted year.month.day, while local items pass
                    // their dateTaken through as stored.
                    bookItem.dateTaken = new java.text.SimpleDateFormat("yyyy.MM.dd").format(photo.dateTaken);
                }

                // When downloads are needed the activity stays open and the result travels in
                // task.result; only the all-local branch finishes here.
                if (remoteUrls.size() != 0) {
                    // Download non-local files first, then return result
                    MultiFileTask task = new MultiFileTask(this.adapter.activity);
                    task.urls = remoteUrls;
                    task.destPaths = localDestPaths;
                    task.result = bookItem;
                    task.execute(new Void[0]);
                    return;
                } else {
                    // All files are local — return immediately
                    Intent out = new Intent();
                    out.putExtra("SelFile", bookItem);
                    this.adapter.activity.setResult(Activity.RESULT_OK, out);
                    this.adapter.activity.finish();
                    this.adapter.activity.overridePendingTransition(0, 0);
                    return;
                }
            }
        }
    }
}
