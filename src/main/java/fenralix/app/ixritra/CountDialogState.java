/*
 * Builds one page of the page editor in code at half scale: a white page view holding a framed
 * image per photo frame and a text view per text frame, each placed by its page coordinates. The
 * host must set activity, position, document and both touch listeners before the view is created.
 * Photo taps go to firstTouchListener and text taps to secondTouchListener. select and edit hand
 * the work to the activity through startActivityForResult with request codes 14 and 13, leaving
 * replacedSlot or editedText on the activity.
 */
package fenralix.app.ixritra;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.book.BookDocument;
import app.book.BookItem2;
import app.book.IxriTraPage;
import app.book.PhotoElement;
import app.book.TextElement2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import fenralix.app.R;

/**
 * One spread of the page editor: the page's photo frames with their photos and its text frames, laid out on the
 * page's size. A photo tap selects its frame (a second tap replaces the photo); a text tap opens the text editor.
 */
public final class CountDialogState extends Fragment {
    /** A photo frame on the page; selectionState 1 while it is the selected one. */
    public static final class Cell extends ImageView {
        /**
         * 1 while this cell is the selected one and 0 otherwise, kept in step with the visibility
         * of the holder's selection mark.
         */
        public int selectionState;
        /**
         * The index of the photo frame, which is also the index of its photo in page.pages.
         */
        public final int slot;

        public Cell(android.content.Context context, int slot) {
            super(context);
            this.slot = slot;
        }
    }

    /**
     * The selected cell, or null; a second tap on it starts the photo replacement.
     */
    public Cell activeCell;
    public int frameState;
    public View cornerView;
    public View overlayView;
    public View badgeView;
    public boolean curlEnabled;
    public View leftFrame;
    public View rightFrame;
    public float baseTextSize;
    public float maxTextSize;
    public float offsetX;
    public float offsetY;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public float marginLeft;
    public float marginTop;
    public PageTouchListener firstTouchListener;
    public PageTouchListener secondTouchListener;
    public float scale;
    public float scrollX;
    public float scrollY;
    public IxriTraCurlActivity activity;
    public int position;
    public BookDocument document;
    public ViewPager viewPager;
    public IxriTraPage page;

    public CountDialogState(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is taken from the activity's static list by position, so position must be set
        // first.
        page = (IxriTraPage) IxriTraCurlActivity.bookPages.get(position);
        // Every size and offset below is multiplied by this, so a page 1200 wide is laid out 600
        // wide.
        scale = 0.5f;
        FrameLayout spread = new FrameLayout(activity);
        spread.setBackgroundColor(Color.WHITE);
        spread.setLayoutParams(new ViewGroup.LayoutParams((int) (page.getPageWidth() * scale), (int) (page.getPageHeight() * scale)));
        for (int i = 0; i < page.imageFrames.size(); i++) {
            PhotoElement frame = (PhotoElement) page.imageFrames.get(i);
            FrameLayout holder = new FrameLayout(activity);
            Cell cell = new Cell(activity, i);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setBackgroundColor(Color.LTGRAY);
            // A frame beyond the page's photo list, or one with a null photo, stays an empty grey
            // box.
            if (i < page.pages.size() && page.pages.get(i) != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height to keep each bitmap small.
                options.inSampleSize = 4;
                cell.setImageBitmap(BitmapFactory.decodeFile(((BookItem2) page.pages.get(i)).path, options));
            }
            cell.setOnClickListener(firstTouchListener);
            // Only an anchorIndex inside the swatch gets a border; any other value leaves the
            // photo without one.
            if (page.anchorIndex >= 0 && page.anchorIndex < ColorPalette.swatch.length) {
                // the border colour chosen for the page (DialogDismissListener 2) around each photo
                holder.setBackgroundColor(ColorPalette.swatch[page.anchorIndex]);
                // The 4-pixel padding lets the holder's colour show as a border.
                holder.setPadding(4, 4, 4, 4);
            }
            // Child 0 is the cell and child 1 is the selection mark; select relies on this order
            // through getChildAt(1).
            holder.addView(cell, new FrameLayout.LayoutParams(-1, -1));
            View frameMark = new View(activity);
            frameMark.setBackgroundResource(R.drawable.ixritra_frame_selected);
            frameMark.setVisibility(View.GONE);
            holder.addView(frameMark, new FrameLayout.LayoutParams(-1, -1));
            spread.addView(holder, place(frame.x, frame.y, frame.width, frame.height));
        }
        for (Object o : page.textFrames) {
            TextElement2 text = (TextElement2) o;
            TextView view = new TextView(activity);
            // A null or empty text shows a placeholder, while the tag still carries the element
            // itself.
            view.setText(text.text == null || text.text.isEmpty() ? "텍스트 입력" : text.text);
            view.setTextColor(Color.rgb(text.red, text.green, text.blue));
            view.setTextSize(text.fontSize);
            // LEFT and RIGHT map to start and end, centred vertically; any other alignment is
            // centred both ways.
            view.setGravity(text.align == android.graphics.Paint.Align.LEFT ? Gravity.START | Gravity.CENTER_VERTICAL
                    : text.align == android.graphics.Paint.Align.RIGHT ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
            view.setTag(text);
            view.setOnClickListener(secondTouchListener);
            spread.addView(view, place(text.x, text.y, text.width, text.height));
        }
        cornerView = new View(activity);
        overlayView = new View(activity);
        badgeView = new View(activity);
        // The three marks start hidden, at 1 by 1 pixel in the page's top-left corner.
        for (View mark : new View[]{cornerView, overlayView, badgeView}) {
            mark.setVisibility(View.GONE);
            spread.addView(mark, new FrameLayout.LayoutParams(1, 1));
        }
        FrameLayout root = new FrameLayout(activity);
        // The page is centred inside a root that fills its parent, and it keeps its scaled size.
        root.addView(spread, new FrameLayout.LayoutParams(spread.getLayoutParams().width, spread.getLayoutParams().height, Gravity.CENTER));
        return root;
    }

    /**
     * Turns page coordinates into a scaled size and top-left margins, truncating: x 101 at scale
     * 0.5 gives a margin of 50.
     */
    private FrameLayout.LayoutParams place(float x, float y, float width, float height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * scale), (int) (height * scale));
        params.leftMargin = (int) (x * scale);
        params.topMargin = (int) (y * scale);
        return params;
    }

    /** Marks a photo frame selected; a tap on the selected one picks another photo for it. */
    void select(Cell cell) {
        // A second tap on the selected cell stores the page and slot in replacedSlot and opens the
        // photo picker with request code 14.
        if (activeCell == cell) {
            activity.replacedSlot = new int[]{position, cell.slot};
            Intent intent = new Intent(activity, PhotoSelectMainActivity.class);
            intent.putExtra("PHOTO_BOOK", document);
            intent.putExtra("ReturnOnSelect", true);
            activity.startActivityForResult(intent, 14);
            return;
        }
        // Only one cell is selected at a time: the previous one loses both its state and its mark.
        if (activeCell != null) {
            activeCell.selectionState = 0;
            ((FrameLayout) activeCell.getParent()).getChildAt(1).setVisibility(View.GONE);
        }
        activeCell = cell;
        cell.selectionState = 1;
        frameState = 1;
        ((FrameLayout) cell.getParent()).getChildAt(1).setVisibility(View.VISIBLE);
    }

    /** Opens the text editor on a text frame of the page. */
    void edit(TextElement2 text) {
        // The edited element is kept on the activity, ready for when request 13 returns.
        activity.editedText = text;
        Intent intent = new Intent(activity, InputTextActivity1.class);
        intent.putExtra("strText", text.text);
        intent.putExtra("strFont", text.fontName);
        intent.putExtra("fontSize", text.fontSize);
        // Alignment is sent as 1 for left, 2 for right and 0 for anything else.
        intent.putExtra("textAlign", text.align == android.graphics.Paint.Align.LEFT ? 1
                : text.align == android.graphics.Paint.Align.RIGHT ? 2 : 0);
        // The colour is sent as one opaque int built from the element's red, green and blue.
        intent.putExtra("fontColor", Color.rgb(text.red, text.green, text.blue));
        // isTitle is true only when the page's currentPage is 1.
        intent.putExtra("isTitle", page.currentPage == 1);
        activity.startActivityForResult(intent, 13);
    }

    /** Lets the page's photos go. */
    public void release() {
        // Clears the selection and the page reference; edit reads page, so it must not run after
        // this.
        activeCell = null;
        page = null;
    }
}
