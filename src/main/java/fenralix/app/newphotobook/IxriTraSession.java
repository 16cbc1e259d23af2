/*
 * Models one photobook spread read from a layout XML file. load reads that file twice: once
 * through PageLayoutParser for the size and photo frames, and once as DOM for the textBox
 * elements. pageLayouts and bookItems stay index-aligned with the parser's frames, and items
 * follows the textBox elements in document order. render parses the same file again and draws the
 * backgrounds, placed photos and texts onto a new bitmap, so the layout file must still exist
 * whenever a spread is drawn. Every load or setName discards the placed photos and the text.
 */
package fenralix.app.newphotobook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.book.BackgroundPart;
import app.book.FramePart;
import app.book.PageLayoutParser;
import util.AppConstants;
import util.AppUtils;

/**
 * A photobook spread: its type (1 cover), layout file (AppConstants.ixritraLayoutDir), size, text boxes (items), the
 * photos placed (bookItems, null where a place is empty) and the sizes of its photo places (pageLayouts).
 */
public final class IxriTraSession implements Serializable {
    public int type;
    public String layout = "";
    /**
     * Only getWidth and getHeight apply this multiplier; width and height themselves stay in
     * layout units.
     */
    public float unit = 1;
    public int width;
    public int height;
    /**
     * -1 means nothing is selected; nothing in this class changes it.
     */
    public int selectedIndex = -1;
    public ArrayList<IxriTraTextItem> items = new ArrayList<>();
    /**
     * One entry per frame, null for an empty frame; load resets every entry to null.
     */
    public ArrayList<app.book.ImageFile2> bookItems = new ArrayList<>();
    /**
     * Each PointF holds a frame's width in x and its height in y, in layout units, index-aligned
     * with bookItems.
     */
    public ArrayList<android.graphics.PointF> pageLayouts = new ArrayList<>();

    /** The page guide's session (IxriTraEditActivity.sessions): its items are the book's pages (BookItem2), not text boxes. */
    public IxriTraSession() {
    }

    /** A spread on the layout (read at once: see load). */
    public IxriTraSession(int type, String layout, float unit) {
        this.type = type;
        this.layout = layout;
        this.unit = unit;
        // The layout is read in the constructor, so the file must exist under ixritraLayoutDir
        // before a session is built.
        load();
    }

    /** Lays the spread out again on another layout: its places empty, its text boxes without text. */
    public void setName(String layout) {
        this.layout = layout;
        // Reloading replaces the size, frames and text boxes; placed photos and typed text are
        // lost.
        load();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width * unit;
    }

    public float getHeight() {
        return height * unit;
    }

    /** Reads the layout: the spread's size, one empty place per photo frame, and its text boxes (keys, no text yet). */
    public void load() {
        PageLayoutParser parser = new PageLayoutParser(AppConstants.ixritraLayoutDir + layout);
        // The parser's float size is truncated to int, so 595.9 becomes 595.
        setSize((int) parser.pageWidth, (int) parser.pageHeight);
        pageLayouts.clear();
        bookItems.clear();
        for (FramePart frame : parser.frames) {
            pageLayouts.add(new PointF(frame.width, frame.height));
            // One null per frame keeps bookItems and pageLayouts the same length as the frame
            // list.
            bookItems.add(null);
        }
        items.clear();
        NodeList boxes = textBoxes();
        // A null NodeList from an unreadable file leaves items empty instead of failing.
        for (int i = 0; boxes != null && i < boxes.getLength(); i++) {
            IxriTraTextItem item = new IxriTraTextItem();
            item.key = ((Element) boxes.item(i)).getAttribute("key");
            items.add(item);
        }
    }

    /** The layout's text boxes (key, x, y, width, height); null when it can't be read. */
    private NodeList textBoxes() {
        try {
            // Every call parses the file anew; only textBox elements are kept, in document order.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(AppConstants.ixritraLayoutDir + layout)).getElementsByTagName("textBox");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Puts the photos in the places in turn, as far as the places go. */
    public void placePhotos(java.util.List<app.book.ImageFile2> photos) {
        // Extra photos are ignored and extra frames keep their current entry: 3 frames and 5
        // photos fill all three, and 5 frames and 2 photos fill the first two.
        for (int i = 0; i < bookItems.size() && i < photos.size(); i++) {
            bookItems.set(i, photos.get(i));
        }
    }

    /** The spread drawn pixels wide: its backgrounds, then each placed photo filling its frame (cut to the frame's shape). */
    public Bitmap render(int pixels) {
        PageLayoutParser parser = new PageLayoutParser(AppConstants.ixritraLayoutDir + layout);
        // Converts layout units to pixels, and the max(1f, ...) guards against a zero-width page;
        // an 800-unit page at 1600 pixels gives a scale of 2.
        float scale = pixels / Math.max(1f, parser.pageWidth);
        // The height follows the page's aspect ratio and is at least 1 pixel, so an 800 by 600
        // page at 1600 pixels becomes 1600 by 1200.
        Bitmap bitmap = Bitmap.createBitmap(pixels, Math.max(1, (int) (parser.pageHeight * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Backgrounds are drawn first so photos and text land on top; a background file that fails
        // to decode gives null, which draw skips.
        for (Object part : parser.backgrounds) {
            BackgroundPart background = (BackgroundPart) part;
            draw(canvas, BitmapFactory.decodeFile(AppConstants.ixritraBackgroundDir + background.fileName),
                    background.x, background.y, background.width, background.height, scale);
        }
        // The loop is bounded by both lists, so a frame count that differs from bookItems never
        // reads past either one.
        for (int i = 0; i < parser.frames.size() && i < bookItems.size(); i++) {
            FramePart frame = parser.frames.get(i);
            if (bookItems.get(i) != null) {
                draw(canvas, AppUtils.loadBitmap(pixels, bookItems.get(i).filePath), frame.x, frame.y, frame.width, frame.height, scale);
            }
        }
        // the texts, each in its box's font, as high as most of the box
        NodeList boxes = textBoxes();
        // Text boxes are matched to items by position, so items must keep the same order as the
        // layout's textBox elements.
        for (int i = 0; boxes != null && i < boxes.getLength() && i < items.size(); i++) {
            Element box = (Element) boxes.item(i);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // font is a file stem under fontDir; if that file is missing, the default typeface is
            // used.
            File font = new File(AppConstants.fontDir + "/" + items.get(i).font + ".ttf");
            paint.setTypeface(font.exists() ? Typeface.createFromFile(font) : Typeface.DEFAULT);
            // The text is 70% of the box height: a 50-unit box at scale 2 gives 70-pixel text.
            paint.setTextSize(Float.parseFloat(box.getAttribute("height")) * 0.7f * scale);
            // The baseline sits 80% of the way down the box: the same 50-unit box at scale 2 puts
            // it 80 pixels below the box top.
            canvas.drawText(items.get(i).value, Float.parseFloat(box.getAttribute("x")) * scale,
                    (Float.parseFloat(box.getAttribute("y")) + Float.parseFloat(box.getAttribute("height")) * 0.8f) * scale, paint);
        }
        return bitmap;
    }

    private static void draw(Canvas canvas, Bitmap picture, float x, float y, float width, float height, float scale) {
        // A null picture, from a failed decode or load, draws nothing.
        if (picture == null) {
            return;
        }
        // the middle of the picture with the place's proportions
        float cut = Math.min(picture.getWidth() / width, picture.getHeight() / height);
        int left = (int) ((picture.getWidth() - width * cut) / 2);
        int top = (int) ((picture.getHeight() - height * cut) / 2);
        // The source rect mirrors left and top so the crop stays centered; the destination is the
        // frame scaled to pixels, and the crop is stretched to fill it.
        canvas.drawBitmap(picture, new Rect(left, top, picture.getWidth() - left, picture.getHeight() - top),
                new RectF(x * scale, y * scale, (x + width) * scale, (y + height) * scale), null);
    }
}
