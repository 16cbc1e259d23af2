/*
 * Lays out one calendar page in page units and draws it. A constructor or updateLayout sets type,
 * years, month and layoutIndex and then calls prepare(), which rebuilds the photo slots, grid and
 * icon decorations and generated texts from the page size and the theme. render() scales those
 * units to a bitmap width, and toPage() copies the state into a CalendarPage. The slot and
 * decoration lists are rebuilt on every prepare() call while pageElements and photos are kept, so
 * prepare() must run again after type, month, layoutIndex or designId change.
 */
package fenralix.app.newcalendar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.book.StyledText;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One calendar page as the editor lays it out: type 1 cover, 8 photo page, 9 month page, 3 back
 * page. prepare() places its photo slots, month grid, icons and generated texts from the design's
 * theme and the page size; toPage() gives the saved form (CalendarPage), whose note keeps
 * "type/year/month/endYear" so that a saved page lays out again the same way.
 */
public final class PageLayout implements Serializable {
    /**
     * Page kind: 1, 8, 9 and 3 each select a layout in prepare(); 0 lets prepare() read the kind
     * from note, and any other value gets no slots, grid or texts.
     */
    public int type;
    public int year;
    public int month;
    /**
     * Equal to year for single-month pages; covers and back pages print a range only when it
     * differs from year.
     */
    public int endYear;
    public int designId;
    public CalendarTheme theme = new CalendarTheme();
    public String name = "";

    public long id;
    public int layoutIndex;
    public String fontName = "nanumgothic";
    public String fontPath = "";
    /**
     * Raw list of PhotoItem or null, index-aligned with photoSlots; prepare() pads it with nulls
     * so every slot has an entry.
     */
    public ArrayList photos = new ArrayList();
    public ArrayList elements = new ArrayList();
    /** The page's own file: pages made in one millisecond still get a name each. */
    public String fileName = java.util.UUID.randomUUID() + ".png";
    public int frameX;
    public int frameY;
    public int frameWidth;
    public int frameHeight;
    public String thumbPath = "";
    public String backgroundPath = "";
    public String frameText = "";
    public boolean locked;
    public boolean visible = true;
    /**
     * When type is 0 and this has the form type/year/month/endYear, prepare() restores the page's
     * placement from it; toPage() writes it in that form.
     */
    public String note = "";

    /**
     * Transient, so these bitmaps are not serialized; prepare() drops cachedPage when updatePhotos
     * is set.
     */
    public transient Bitmap cachedPage;
    public transient Bitmap cachedThumb;
    public transient Bitmap cachedBackground;
    public transient Bitmap cachedOverlay;
    /**
     * Texts that are drawn and saved; seeded once from generatedItems while empty, and kept as
     * edited after that.
     */
    public ArrayList<PageElement> pageElements = new ArrayList<>();
    /**
     * Texts prepare() derives for the current layout; cleared and rebuilt on every call.
     */
    public ArrayList<PageElement> generatedItems = new ArrayList<>();
    public ArrayList layerItems = new ArrayList();
    /**
     * Replaced by a fresh list on each prepare(): grids first, then icons.
     */
    public ArrayList<DecorItem> decorItems = new ArrayList<>();
    public final ArrayList<PhotoSlot> photoSlots = new ArrayList<>();
    public final ArrayList<DecorItem> icons = new ArrayList<>();
    public final ArrayList<DecorItem> grids = new ArrayList<>();
    public boolean changed;
    public boolean modified;
    public int selectedIndex = -1;
    public boolean isTemplate;
    public boolean updatePhotos;
    public final ElementFactory elementFactory = new ElementFactory();

    /** Makes the text elements of this page, in its font. */
    public final class ElementFactory implements Serializable {
        /**
         * Each element copies the page's fontName when it is made, so a later change to fontName
         * does not reach elements already created.
         */
        public PageElement create() {
            PageElement element = new PageElement();
            element.fontName = fontName;
            return element;
        }
    }

    public PageLayout() {
    }

    /** A cover (1) or back page (3) of the years startYear to endYear. */
    public PageLayout(int type, int designId, CalendarTheme theme, int startYear, int endYear) {
        this.type = type;
        this.designId = designId;
        this.theme = theme;
        this.year = startYear;
        this.endYear = endYear;
        // prepare() runs last so the layout uses the theme, designId and years just set.
        prepare();
    }

    /** A photo page (8) or month page (9) of one month. */
    public PageLayout(int type, CalendarTheme theme, int designId, int year, int month) {
        this.type = type;
        this.designId = designId;
        this.theme = theme;
        this.year = year;
        this.month = month;
        // A one-month page counts as a single year, so any year range check sees year equal to
        // endYear.
        this.endYear = year;
        prepare();
    }

    /** Page width in page units, 100 to the inch of the product size. */
    public final float getWidth() {
        // Parses the product size name; for example a name of 8x10 gives 800 units wide, and
        // getHeight() reads the part after the x the same way. A name without an x, or with
        // non-numeric parts, throws.
        return Float.parseFloat(ImageUtil.sizeName(designId).split("x")[0]) * 100f;
    }

    public final float getHeight() {
        return Float.parseFloat(ImageUtil.sizeName(designId).split("x")[1]) * 100f;
    }

    public final String getBackground() {
        return theme.background(type);
    }

    /** Takes the layout picked for the page (the picker's value, its photo arrangement index). */
    public final void setName(String name) {
        this.name = name;
        // Only all-digit names set layoutIndex; any other name is stored but leaves the
        // arrangement unchanged.
        if (name.matches("\\d+")) {
            layoutIndex = Integer.parseInt(name);
        }
    }

    /** Lays the page out again with another photo arrangement (0 one photo, n: n+1 side by side). */
    public final void updateLayout(int layoutIndex) {
        this.layoutIndex = layoutIndex;
        // Marks the page as edited before it is laid out again.
        this.changed = true;
        prepare();
    }

    /** Places slots, grid, icons and texts; keeps the photos and the texts already on the page. */
    public final void prepare() {
        // Restores placement for pages made with the no-argument constructor from a saved note;
        // for example a note of 9/y/3/y becomes a month page for month 3. Non-numeric parts make
        // parseInt throw.
        if (type == 0 && note.split("/").length == 4) {
            String[] key = note.split("/");
            type = Integer.parseInt(key[0]);
            year = Integer.parseInt(key[1]);
            month = Integer.parseInt(key[2]);
            endYear = Integer.parseInt(key[3]);
        }
        float w = getWidth();
        float h = getHeight();
        // The margin is 5% of the width, e.g. 40 units on an 800-wide page, and is used on every
        // side.
        float m = w * 0.05f;
        // Clearing first means repeated calls replace the derived layout rather than adding to it.
        photoSlots.clear();
        grids.clear();
        icons.clear();
        generatedItems.clear();
        if (type == 1) {
            // Cover: photos below the top fifth, icons in a row along the top margin, each 12% of
            // the height square and 15% of the height apart, and the year title centred at the
            // top.
            addPhotos(m, h * 0.2f, w - 2 * m, h * 0.8f - m);
            for (int i = 0; i < theme.icons.size(); i++) {
                icons.add(new DecorItem((String) theme.icons.get(i), m + i * h * 0.15f, m, h * 0.12f, h * 0.12f));
            }
            // Prints start - end only when endYear differs from year; otherwise it prints one
            // year.
            addText(year == endYear ? String.valueOf(year) : year + " - " + endYear, w / 2, m, h * 0.12f);
        } else if (type == 8) {
            addPhotos(m, m, w - 2 * m, h - 2 * m);
        } else if (type == 9) {
            // Month page: photos fill the top 55% less the margin, the month's grid image fills
            // the lower part from 65% of the height, and a year. month label sits between them at
            // 56%.
            addPhotos(m, m, w - 2 * m, h * 0.55f - m);
            // month is 1-based, so it must be 1 to 12 and theme.gridItems must hold at least month
            // entries, or this throws.
            grids.add(new DecorItem(((GridItem) theme.gridItems.get(month - 1)).fileName, m, h * 0.65f, w - 2 * m, h * 0.35f - m));
            addText(year + ". " + month, w / 2, h * 0.56f, h * 0.08f);
        } else if (type == 3) {
            // Back page: only the year label, near mid-height.
            addText(year == endYear ? String.valueOf(year) : year + " - " + endYear, w / 2, h * 0.45f, h * 0.1f);
        }
        decorItems = new ArrayList<>(grids);
        decorItems.addAll(icons);
        // Only the first layout seeds the texts. Later prepare() calls, such as a new arrangement,
        // keep the existing pageElements and their edits, so newly generated text does not replace
        // them.
        if (pageElements.isEmpty()) {
            for (PageElement item : generatedItems) {
                // Copies only text, geometry and font size; colour, alignment and the other fields
                // keep PageElement defaults, and the font comes from elementFactory.
                PageElement element = elementFactory.create();
                element.text = item.text;
                element.x = item.x;
                element.y = item.y;
                element.width = item.width;
                element.height = item.height;
                element.fontSize = item.fontSize;
                pageElements.add(element);
            }
        }
        // Pads with nulls so photos.get(i) exists for each slot; photos beyond the slot count are
        // kept, not removed.
        while (photos.size() < photoSlots.size()) {
            photos.add(null);
        }
        backgroundPath = getBackground();
        // updatePhotos drops the cached page bitmap here.
        if (updatePhotos) {
            cachedPage = null;
        }
    }

    private void addPhotos(float x, float y, float width, float height) {
        // layoutIndex n gives n+1 slots of equal width with gaps of 2% of the page width. For
        // example, with an area 720 wide on an 800-wide page and layoutIndex 1: gap 16, each slot
        // (720-16)/2 = 352, and the second slot starts 368 to the right.
        int count = layoutIndex + 1;
        // A single photo gets no gap and fills the whole area.
        float gap = count > 1 ? getWidth() * 0.02f : 0;
        float each = (width - gap * (count - 1)) / count;
        for (int i = 0; i < count; i++) {
            photoSlots.add(new PhotoSlot(x + i * (each + gap), y, each, height));
        }
    }

    private void addText(String text, float centerX, float y, float height) {
        PageElement element = elementFactory.create();
        element.text = text;
        // The text box is 60% of the page width and centred on centerX; the font size is 70% of
        // the box height, e.g. a 96-unit box gets size 67.
        element.width = (int) (getWidth() * 0.6f);
        element.height = (int) height;
        element.x = (int) (centerX - element.width / 2f);
        element.y = (int) y;
        element.fontSize = (int) (height * 0.7f);
        generatedItems.add(element);
    }

    /** Draws the page pixelWidth wide: background, photos in their slots, grid and icons, texts. */
    public final Bitmap render(int pixelWidth) {
        // scale maps page units to pixels, e.g. 1200 pixels for an 800-unit page gives 1.5; the
        // height uses the same scale and is at least 1 pixel.
        float scale = pixelWidth / getWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixelWidth, Math.max(1, (int) (getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawing order: white, the background stretched over the full page, photos, grids, icons,
        // and texts on top.
        draw(canvas, BitmapFactory.decodeFile(AppConstants.calendarBackgroundDir + getBackground()), 0, 0, getWidth(), getHeight(), scale);
        // Stops at the shorter of slots and photos; a null entry or a missing photo file leaves
        // its slot empty.
        for (int i = 0; i < photoSlots.size() && i < photos.size(); i++) {
            PhotoItem photo = (PhotoItem) photos.get(i);
            if (photo != null && photo.exists()) {
                PhotoSlot slot = photoSlots.get(i);
                // The whole photo is stretched into the slot's rectangle rather than cropped, so
                // its aspect ratio changes when it differs from the slot's.
                draw(canvas, AppUtils.decodeBitmap(pixelWidth, photo.orientation, photo.path), slot.x, slot.y, slot.width, slot.height, scale);
            }
        }
        for (DecorItem item : grids) {
            draw(canvas, BitmapFactory.decodeFile(AppConstants.calendarGridDir + item.fileName), item.x, item.y, item.width, item.height, scale);
        }
        for (DecorItem item : icons) {
            draw(canvas, BitmapFactory.decodeFile(AppConstants.calendarIconDir + item.fileName), item.x, item.y, item.width, item.height, scale);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (PageElement element : pageElements) {
            paint.setColor(element.color);
            paint.setTextSize(element.fontSize * scale);
            paint.setTextAlign(element.align);
            // x is the box centre plus offsetX and the baseline is the box bottom plus offsetY;
            // the element's align applies from that point, so with the CENTER default the text is
            // centred in its box.
            canvas.drawText(element.text, (element.x + element.width / 2f + element.offsetX) * scale, (element.y + element.height + element.offsetY) * scale, paint);
        }
        return bitmap;
    }

    private static void draw(Canvas canvas, Bitmap image, float x, float y, float width, float height, float scale) {
        // An image that fails to decode comes back null and is skipped, which leaves that layer
        // empty.
        if (image != null) {
            canvas.drawBitmap(image, null, new RectF(x * scale, y * scale, (x + width) * scale, (y + height) * scale), null);
        }
    }

    /** The saved form of this page: its texts become StyledText, its photos stay shared. */
    public final CalendarPage toPage() {
        CalendarPage page = new CalendarPage();
        page.id = id;
        page.layoutIndex = layoutIndex;
        page.frameText = frameText;
        page.fontName = fontName;
        page.fontPath = fontPath;
        page.photos = photos;
        page.fileName = fileName;
        page.visible = visible;
        // Writes the placement key that prepare() reads back when type is 0.
        page.note = type + "/" + year + "/" + month + "/" + endYear;
        page.thumbPath = thumbPath;
        page.backgroundPath = backgroundPath;
        page.frameX = frameX;
        page.frameY = frameY;
        page.frameWidth = frameWidth;
        page.frameHeight = frameHeight;
        page.locked = locked;
        // Only pageElements are saved as texts; generatedItems, grids and icons are left out,
        // since prepare() rebuilds them from the note.
        for (PageElement element : pageElements) {
            StyledText text = new StyledText();
            text.text = element.text;
            text.x = element.x;
            text.y = element.y;
            text.width = element.width;
            text.height = element.height;
            text.offsetX = element.offsetX;
            text.offsetY = element.offsetY;
            text.spacing = element.spacing;
            text.stroke = element.stroke;
            text.lineSize = element.lineSize;
            text.color = element.color;
            text.align = element.align;
            text.fontSize = element.fontSize;
            text.note = element.note;
            text.fontName = element.fontName;
            page.elements.add(text);
        }
        return page;
    }
}
