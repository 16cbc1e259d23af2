package fenralix.app.photoprint;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import util.AppUtils;

/**
 * Base of the photo select screens: a grid of an album's photos under folder headers (the device's
 * photos, or a remote album page of BookMarkList.pending), the product's slots page by page, and the
 * picks in BookMarkList.bookmarks. A tap on the grid goes to the screen's click handler
 * (selection.ActivityHolder), which fills the first free slot.
 * Extras: IMG_COUNT (slots), MIN_WIDTH/MIN_HEIGHT (smallest photo a slot takes), SNS (album shown),
 * ALLOW_EXCEPTION.
 */
public class PhotoPrintHostActivity extends BaseActivity {
    /** Photos whose thumbnails are loaded, of totalCount; screens wait for the two to meet. */
    public static int loadedCount;
    public static int totalCount;

    public BaseQuickAdapter galleryAdapter;
    public final ArrayList<GalleryItem> galleryItems = new ArrayList<>();
    /** Indexes of the grid's photos in the album, in grid order (the zoom viewer pages through them). */
    public final ArrayList<Integer> imageList = new ArrayList<>();
    /** 0: the device's photos; else the page of BookMarkList.pending shown. */
    public int albumIndex;
    public int requiredCount = 1;
    public boolean selectionEnabled = true;
    /** 1: one photo is asked for, and a confirmed pick is handed on as an ID photo at once. */
    public int selectMode;
    /** Slots page by page: taken or free, and the smallest photo each takes. */
    public final ArrayList<ArrayList<Boolean>> selectedFlags = new ArrayList<>();
    public final ArrayList<ArrayList<PhotoSize>> slotSizes = new ArrayList<>();
    /** The slot grid under the names the batch-add dismiss handlers use (dicabook DismissHandler, output
     * OutputDismissListener): the same list. */
    public final ArrayList<ArrayList<Boolean>> pages = selectedFlags;
    public final ArrayList<ArrayList<Boolean>> selectionGrid = selectedFlags;
    /** A batch add (its check dialogs one at a time): the slot page it reached, the dialogs still to come, and
     * whether the screen stays open after the last one. */
    public int currentRow;
    public int pendingCount;
    public boolean keepOpen;
    /** Stepping through the grid's photos, a check dialog each (SelectImageDialogDismissListener): the photo reached
     * (index) of total, the slot page of the last pick (lastGroup), whether that photo was taken (checkedFlag) and
     * was the last (isLast), and whether the end shows the count (confirmMode) or the slots; checkStates is the slot
     * grid under that listener's name. */
    public final ArrayList<ArrayList<Boolean>> checkStates = selectedFlags;
    public int index;
    public int total;
    public int lastGroup;
    public boolean checkedFlag;
    public boolean isLast;
    public boolean confirmMode;
    /** Redraws the grid and the pick count (message 0, sent after a batch add). */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message message) {
            if (galleryAdapter != null) {
                galleryAdapter.notifyDataSetChanged();
            }
            refreshAdapter();
        }
    };
    /** The page of slots shown. */
    public int currentPage;
    /** One slot is being replaced: a pick does not move on to the next free slot. */
    public boolean isEditMode;
    /** The slot panel shows one page and follows the pick's page. */
    public boolean pagedMode;
    public int minWidth;
    public int minHeight;
    public boolean allowException;
    /** The photo check notice is the one for big prints. */
    public boolean largePrint;
    /** ID photos picked so far (the ID-photo and photo-pack screens). */
    public final ArrayList<fenralix.app.photoprint.id.PhotoInfo> idPhotos = new ArrayList<>();
    public boolean duplicationMode;
    /** Swallows the next long press once (set after a press that already acted). */
    public boolean skipLongClick;
    public int zoomRequestCode = 10;
    public RecyclerView recyclerView;
    /** Shows thumbnails (ImageActivity's grid and strip). */
    public final app.imageloader.ImageLoader imageLoader = app.imageloader.ImageLoader.getInstance();
    public app.imageloader.DisplayOptions displayOptions;
    /** Photos chosen so far on this screen. */
    public int selectedCount;
    /** False while AsyncLoadTask copies a chosen photo here; progressHandler then shows loadedCount of totalCount every 100 ms. */
    public boolean loadDone = true;
    public final android.os.Handler progressHandler = new android.os.Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message message) {
            View progress = findViewById(R.id.main_progress);
            if (progress instanceof android.widget.ProgressBar) {
                ((android.widget.ProgressBar) progress).setProgress(loadedCount * 100 / Math.max(totalCount, 1));
            }
            if (!loadDone) {
                sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        Intent intent = getIntent();
        requiredCount = intent.getIntExtra("IMG_COUNT", requiredCount);
        minWidth = intent.getIntExtra("MIN_WIDTH", minWidth);
        minHeight = intent.getIntExtra("MIN_HEIGHT", minHeight);
        allowException = intent.getBooleanExtra("ALLOW_EXCEPTION", allowException);
        albumIndex = intent.getIntExtra("SNS", 0);
        selectMode = requiredCount == 1 ? 1 : 0;
        AppUtils.initPaths(this);
        if (PhotoRepository.photos.isEmpty()) {
            PhotoRepository.load(this);
        }
        selectedFlags.clear();
        slotSizes.clear();
        selectedFlags.add(new ArrayList<>());
        slotSizes.add(new ArrayList<>());
        for (int i = 0; i < requiredCount; i++) {
            selectedFlags.get(0).add(false);
            slotSizes.get(0).add(new PhotoSize(minWidth, minHeight));
        }
        recyclerView = findViewById(R.id.photo_list);
        findViewById(R.id.select_done).setOnClickListener(v -> {
            if (BookMarkList.bookmarks.size() < requiredCount) {
                showMessage(requiredCount + "장의 사진을 선택해 주십시오.");
            } else {
                done();
            }
        });
    }

    /** The screen's click handler of the grid's taps (setUp). */
    public OnItemClickListener clickHandler;

    /** Lists the album's photos and passes the grid's taps to the screen's click handler. */
    protected void setUp(OnItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        listPhotos();
        galleryAdapter = new PhotoGridAdapter(galleryItems);
        recyclerView.addOnItemTouchListener(clickHandler);
        recyclerView.setAdapter(galleryAdapter);
        refreshAdapter();
        goToNextSlot();
        if (stepMode() >= 0) {
            View all = findViewById(R.id.select_all);
            all.setVisibility(View.VISIBLE);
            all.setOnClickListener(v -> {
                index = 0;
                total = imageList.size();
                selectNext(0);
            });
        }
    }

    /** The dicabook SelectImageDialogDismissListener mode of this screen's select all (전체선택); -1: it has none. */
    protected int stepMode() {
        return -1;
    }

    /** Fills galleryItems: a header per folder, then the folder's photos unless it is folded. */
    public void listPhotos() {
        ArrayList<GalleryItem> headers = new ArrayList<>();
        for (GalleryItem item : galleryItems) {
            if (item.type == GalleryItem.HEADER) headers.add(item);
        }
        galleryItems.clear();
        imageList.clear();
        if (albumIndex == 0) {
            for (PhotoDirectory directory : PhotoRepository.directories) {
                GalleryItem header = header(headers, directory.name);
                for (int i = 0; i < PhotoRepository.photos.size(); i++) {
                    PhotoInfo photo = PhotoRepository.photos.get(i);
                    if (photo.dirId == directory.id && !header.folded) {
                        photo.galleryIndex = galleryItems.size();
                        header.children.add(addPhoto(i, photo.path));
                    }
                }
            }
        } else {
            PageElements page = (PageElements) BookMarkList.pending.elementAt(albumIndex);
            GalleryItem header = header(headers, "");
            for (int i = 0; !header.folded && i < page.elements.size(); i++) {
                header.children.add(addPhoto(i, ((PhotoItem) page.elements.get(i)).path));
            }
        }
    }

    private GalleryItem header(ArrayList<GalleryItem> old, String title) {
        GalleryItem header = new GalleryItem(GalleryItem.HEADER);
        header.title = title;
        for (GalleryItem item : old) {
            if (item.title.equals(title)) {
                header.folded = item.folded;
                header.expanded = item.expanded;
            }
        }
        galleryItems.add(header);
        return header;
    }

    private GalleryItem addPhoto(int index, String path) {
        GalleryItem item = new GalleryItem(GalleryItem.PHOTO);
        item.index = index;
        item.path = path;
        item.title = path.substring(path.lastIndexOf('/') + 1);
        galleryItems.add(item);
        imageList.add(index);
        return item;
    }

    /** Fills the folder list: all photos first (tag -1), then each folder (tag its index), a tap going to the listener. */
    public void showFolders(View.OnClickListener listener) {
        android.widget.LinearLayout rows = findViewById(R.id.folder_list);
        rows.removeAllViews();
        for (int i = -1; i < PhotoRepository.directories.size(); i++) {
            TextView row = new TextView(this);
            row.setPadding(24, 24, 24, 24);
            row.setText(i < 0 ? "모든 사진 (" + PhotoRepository.photos.size() + ")"
                    : PhotoRepository.directories.get(i).name + " (" + PhotoRepository.directories.get(i).count + ")");
            row.setTag(i);
            row.setOnClickListener(listener);
            rows.addView(row);
        }
    }

    /** The grid shows these photos of PhotoRepository.photos, in this order. */
    public void showIndexes(java.util.List<Integer> indexes) {
        galleryItems.clear();
        imageList.clear();
        for (int index : indexes) {
            PhotoRepository.photos.get(index).galleryIndex = galleryItems.size();
            addPhoto(index, PhotoRepository.photos.get(index).path);
        }
        galleryAdapter.notifyDataSetChanged();
    }

    /** The folder picked in the folder list dialog (ixritra.DialogItemClickListener). */
    public int mPos;

    /** Shows the folder at position in the folder list: the grid goes to its header. */
    public void setSelection(int position) {
        int folder = -1;
        for (int i = 0; i < galleryItems.size(); i++) {
            if (galleryItems.get(i).type == GalleryItem.HEADER && ++folder == position) {
                recyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    /** The grid position of the photo-th photo shown (headers not counted); -1 past the last. */
    public int toGalleryIndex(int photo) {
        for (int i = 0, n = 0; i < galleryItems.size(); i++) {
            if (galleryItems.get(i).type == GalleryItem.PHOTO && n++ == photo) return i;
        }
        return -1;
    }

    /**
     * Stepping goes on with the photo-th photo shown. On a screen with select all, each photo not picked yet takes the
     * first free slot if it passes the checks, else its notice goes up with SelectImageDialogDismissListener, which goes
     * on; elsewhere the photo is checked and picked as a tap would.
     */
    public void selectNext(int photo) {
        if (stepMode() < 0) {
            int position = toGalleryIndex(photo);
            RecyclerView.ViewHolder holder = position < 0 ? null : recyclerView.findViewHolderForAdapterPosition(position);
            if (position >= 0) {
                clickHandler.onItemClick(galleryAdapter, holder == null ? null : holder.itemView, position);
            }
            return;
        }
        for (index = photo; index < total && BookMarkList.bookmarks.size() < requiredCount; index++) {
            GalleryItem item = galleryItems.get(toGalleryIndex(index));
            if (!inTurn(item, null, stepMode())) {
                return;
            }
        }
        refreshAdapter();
        goToNextSlot();
    }

    /** Photos of a folder added one at a time (BackgroundTask, the dica books' header tap). */
    public final ArrayList<GalleryItem> pendingPhotos = new ArrayList<>();

    /** A folder header's add: its photos not picked yet go through BackgroundTask of this kind. */
    public void addFolder(int position, int kind) {
        pendingPhotos.clear();
        for (GalleryItem child : galleryItems.get(position).children) {
            if (albumIndex == 0 && pickCount(mark(child).bookId) == 0) pendingPhotos.add(child);
        }
        pendingCount = pendingPhotos.size();
        new fenralix.app.calendar.BackgroundTask(this, kind).execute();
    }

    /**
     * BackgroundTask's step: the folder's next photos are added while they pass the checks; one that does not shows
     * its notice with dicabook DismissHandler of this kind, which adds it on 사용 and starts the next step.
     */
    public void nextPending(fenralix.app.calendar.BackgroundTask task, int dismissKind) {
        for (; pendingCount > 0 && BookMarkList.bookmarks.size() < requiredCount; pendingCount--) {
            if (!inTurn(pendingPhotos.get(pendingPhotos.size() - pendingCount), task, dismissKind)) {
                return;
            }
        }
        refreshAdapter();
        goToNextSlot();
    }

    /**
     * One photo of an add in turn: skipped when picked already, put in the first free slot when it passes the checks;
     * else its notice is shown, and false tells to wait for it: select all's (task null) with
     * SelectImageDialogDismissListener of kind for its slot (row, column), a folder's with dicabook DismissHandler of
     * kind for its task.
     */
    private boolean inTurn(GalleryItem item, fenralix.app.calendar.BackgroundTask task, int kind) {
        BookMark mark = mark(item);
        int row = 0;
        while (row < selectedFlags.size() && !selectedFlags.get(row).contains(false)) row++;
        if (pickCount(mark.bookId) > 0 || row == selectedFlags.size()) {
            return true;
        }
        int column = selectedFlags.get(row).indexOf(false);
        app.delivery.ConfirmDialogInterface notice = check(item, slotSizes.get(row).get(column));
        if (notice != null) {
            notice.setOnDismissListener(task == null ? new fenralix.app.dicabook.SelectImageDialogDismissListener(this, mark(item),
                    albumIndex == 0 ? PhotoRepository.photos.get(item.index) : null, element(item), row, column, kind)
                    : new fenralix.app.dicabook.DismissHandler(task, kind));
            notice.show();
            return false;
        }
        mark.startX = row;
        mark.startY = column;
        if (albumIndex == 0) {
            PhotoRepository.photos.get(item.index).selected = true;
        }
        BookMarkList.bookmarks.add(mark);
        selectedFlags.get(row).set(column, true);
        onImageSelected(item.path);
        return true;
    }

    /** A folder header's add with one question (fourcut DismissListener of this kind adds its photos not picked yet). */
    public void confirmFolder(int position, int kind) {
        ArrayList<BookMark> marks = new ArrayList<>();
        for (GalleryItem child : galleryItems.get(position).children) {
            if (pickCount(mark(child).bookId) == 0) marks.add(mark(child));
        }
        if (marks.isEmpty()) {
            return;
        }
        app.delivery.ConfirmDialog ask = new app.delivery.ConfirmDialog(this, marks.size() + "장의 사진을 추가할까요?", "확인", "취소");
        ask.setOnDismissListener(new fenralix.app.fourcut.DismissListener(kind, this, marks));
        ask.show();
    }

    /** Select all: the photos shown not picked yet, added once their count is confirmed (OutputDismissListener of this kind). */
    public void selectAll(int kind) {
        ArrayList<BookMark> marks = new ArrayList<>();
        for (GalleryItem item : galleryItems) {
            if (item.type == GalleryItem.PHOTO && pickCount(mark(item).bookId) == 0) marks.add(mark(item));
        }
        if (marks.isEmpty()) {
            return;
        }
        dialog.CountDialogState ask = new dialog.CountDialogState(this, marks.size() + "장의 사진을 추가할까요?", "확인", "취소");
        ask.setOnDismissListener(new fenralix.app.output.OutputDismissListener(kind, this, marks));
        ask.show();
    }

    /** The folder list; a pick goes to ixritra DialogItemClickListener of this kind, with the screen as its listener. */
    public void askFolder(int kind) {
        String[] folders = new String[PhotoRepository.directories.size()];
        for (int i = 0; i < folders.length; i++) {
            folders[i] = PhotoRepository.directories.get(i).name;
        }
        new android.app.AlertDialog.Builder(this).setItems(folders,
                new fenralix.app.ixritra.DialogItemClickListener(kind, (View.OnClickListener) this)).show();
    }

    /** The bookmark of a grid photo (its album and id). */
    public BookMark mark(GalleryItem item) {
        BookMark mark = new BookMark();
        mark.pageIndex = albumIndex;
        mark.bookId = albumIndex == 0 ? PhotoRepository.photos.get(item.index).id : element(item).id;
        return mark;
    }

    private PhotoItem element(GalleryItem item) {
        return albumIndex == 0 ? null : (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(albumIndex)).elements.get(item.index);
    }

    /**
     * The photo check notice for a grid photo against a slot's smallest size (short side, long side), with the photo's
     * width and height: the reason ActivityHolder's checks give (PNG, HIGH, SIZE, LOW); null when it passes.
     */
    public app.delivery.ConfirmDialogInterface check(GalleryItem item, PhotoSize min) {
        PhotoInfo photo = albumIndex == 0 ? PhotoRepository.photos.get(item.index) : null;
        if (photo != null && (photo.width == 0 || photo.height == 0)) {
            photo.loadDimensions();
        }
        int width = photo != null ? photo.width : element(item).width;
        int height = photo != null ? photo.height : element(item).height;
        String extension = photo != null ? photo.extension : element(item).extension;
        app.delivery.ConfirmDialogInterface notice = new app.delivery.ConfirmDialogInterface(this);
        notice.photo = photo;
        notice.minWidth = min.width;
        notice.minHeight = min.height;
        notice.width = width;
        notice.height = height;
        notice.paths.add(item.path);
        // short side against the slot's short side, long against long
        notice.reasons.add(selection.ActivityHolder.reason(extension, Math.min(width, height), Math.max(width, height),
                photo != null ? photo.size : 0, min.width, min.height));
        notice.showError = true;
        return notice.reasons.get(0).isEmpty() ? null : notice;
    }

    /** Lists the photos again and redraws the grid (after a copy has added photos). */
    public void refreshList() {
        listPhotos();
        refreshAdapter();
    }

    /** A tap on a folder header folds or unfolds the folder. */
    public static void toggleSection(PhotoPrintHostActivity activity, int position) {
        GalleryItem header = activity.galleryItems.get(position);
        header.folded = !header.folded;
        activity.listPhotos();
        activity.galleryAdapter.notifyDataSetChanged();
    }

    /** How often the photo with this id in the shown album is picked. */
    public int pickCount(long id) {
        int count = 0;
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            if (mark.pageIndex == albumIndex && mark.bookId != null && mark.bookId == id) count++;
        }
        return count;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Redraws the grid cells that show this photo. */
    public void onImageSelected(String path) {
        for (int i = 0; i < galleryItems.size(); i++) {
            if (galleryItems.get(i).path.equals(path)) galleryAdapter.notifyItemChanged(i);
        }
    }

    /** Shows how many photos are picked of how many. */
    public void refreshAdapter() {
        ((TextView) findViewById(R.id.select_count)).setText(BookMarkList.bookmarks.size() + " / " + requiredCount);
    }

    /** Moves the slot panel to the first page with a free slot. */
    public void goToNextSlot() {
        int page = 0;
        while (page < selectedFlags.size() - 1 && !selectedFlags.get(page).contains(false)) page++;
        scrollToPage(page);
    }

    /** Shows a page of slots: ■ taken, □ free. */
    public void scrollToPage(int page) {
        currentPage = page;
        StringBuilder text = new StringBuilder().append(page + 1).append(':');
        for (Boolean taken : selectedFlags.get(Math.min(page, selectedFlags.size() - 1))) {
            text.append(' ').append(taken ? '■' : '□');
        }
        ((TextView) findViewById(R.id.slot_panel)).setText(text);
    }

    /** Ends the replacing of one slot. */
    public void updateEditState() {
        isEditMode = false;
        goToNextSlot();
    }

    public void addIdPhoto(fenralix.app.photoprint.id.PhotoInfo photo) {
        idPhotos.add(photo);
    }

    /** Hands the one photo asked for back to the screen that asked, as SelFile, and closes. */
    public void onPhotoSelected(fenralix.app.photoprint.id.PhotoInfo record) {
        setResult(RESULT_OK, new Intent().putExtra("SelFile", record));
        finish();
        overridePendingTransition(0, 0);
    }

    /** Done (완료) with enough photos picked: finishSelection (a screen may ask first). */
    protected void done() {
        finishSelection();
    }

    /** Hands the picks (BookMarkList.bookmarks) back to the screen that asked for them. */
    public void finishSelection() {
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == zoomRequestCode && galleryAdapter != null) {
            // The viewer picked into its own copy of the slots: take them again from the picks.
            markPicks();
            galleryAdapter.notifyDataSetChanged();
            refreshAdapter();
            goToNextSlot();
        }
    }

    /** Marks taken the slots the picks (BookMarkList.bookmarks) name, the others free. */
    public void markPicks() {
        for (ArrayList<Boolean> page : selectedFlags) {
            for (int i = 0; i < page.size(); i++) page.set(i, false);
        }
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            if (mark.startX < selectedFlags.size() && mark.startY < selectedFlags.get(mark.startX).size()) {
                selectedFlags.get(mark.startX).set(mark.startY, true);
            }
        }
    }

    /** The photo grid: folder headers (view type 1) and photos (view type 2) with a "remove one use" button. */
    final class PhotoGridAdapter extends BaseQuickAdapter<GalleryItem> {
        PhotoGridAdapter(ArrayList<GalleryItem> items) {
            super(items);
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).type;
        }

        @Override
        protected View createView(ViewGroup parent, int viewType) {
            if (viewType == GalleryItem.HEADER) {
                TextView header = new TextView(parent.getContext());
                header.setBackgroundResource(R.color.slot_header);
                header.setTextColor(0xFFFFFFFF);
                return header;
            }
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false);
        }

        @Override
        protected void convert(ViewHolder holder, GalleryItem item) {
            if (item.type == GalleryItem.HEADER) {
                ((TextView) holder.itemView).setText((item.folded ? "▶ " : "▼ ") + item.title + (item.expanded ? " ✔" : ""));
                return;
            }
            long id = albumIndex == 0 ? PhotoRepository.photos.get(item.index).id
                    : ((PhotoItem) ((PageElements) BookMarkList.pending.elementAt(albumIndex)).elements.get(item.index)).id;
            int count = pickCount(id);
            ((TextView) holder.itemView.findViewById(R.id.photo_check)).setText(item.title + (count > 0 ? " ✔" + count : ""));
            if (albumIndex == 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 16;
                ((ImageView) holder.itemView.findViewById(R.id.photo_thumb)).setImageBitmap(BitmapFactory.decodeFile(item.path, options));
            }
            holder.addOnClickListener(R.id.photo_use_minus);
        }
    }
}
