/*
 * Models one printable side of an output product and keeps it in step with a layout file.
 * setDesign finds the layout file, downloading it first when it is missing and the product is not
 * design ID, then copies page size, background names and frame rectangles out of the parsed layout
 * and resizes slots to match. Products whose book size starts with did use the design-ID folders;
 * the rest use the output folders under storage. applyStyle only records the style id.
 */
package fenralix.app.output;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.book.BackgroundPart;
import app.book.FramePart;
import app.book.PageLayoutParser;
import fenralix.app.dicabook.BookInfo;
import util.AppConstants;
import util.AppUtils;

/**
 * One side of an output product: its design's layout (page size, background, photo frames), the photo placed in each
 * frame (PhotoSlot, null while empty) and the chosen style (background).
 */
public class PrintPage implements Serializable {
    public int pageNumber;
    public int sideType;
    public int layoutType;
    public final BookInfo bookInfo;
    public String designId = "";
    public String designOption = "";
    public String style = "";
    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int selectedIndex = -1;
    public float width;
    public float height;
    /**
     * slots and sizes are parallel by index: slot i holds the photo for rectangle sizes.get(i),
     * and setDesign keeps both lists the same length.
     */
    public final ArrayList slots = new ArrayList();
    public final ArrayList sizes = new ArrayList();
    public final ArrayList<String> backgrounds = new ArrayList<>();

    /**
     * The empty flag is not read, and layoutType stays 0.
     */
    public PrintPage(int pageNumber, int sideType, BookInfo bookInfo, boolean empty) {
        this.pageNumber = pageNumber;
        this.sideType = sideType;
        this.bookInfo = bookInfo;
    }

    public PrintPage(int sideType, int layoutType, BookInfo bookInfo) {
        this.sideType = sideType;
        this.layoutType = layoutType;
        this.bookInfo = bookInfo;
    }

    /**
     * True only when the book size begins with did; a null bookInfo or null size counts as an
     * output product.
     */
    private boolean designIdProduct() {
        return bookInfo != null && bookInfo.size != null && bookInfo.size.startsWith("did");
    }

    /** The folder of the design layouts of this product (design ID layouts, or output layouts). */
    public String layoutDir() {
        return designIdProduct() ? AppConstants.DESIGN_ID_LAYOUT_DIR : AppConstants.storageDir + "output/layout/";
    }

    /** Where the server keeps the layouts (output products; design ID layouts are downloaded beforehand). */
    public String layoutUrl() {
        return "https://cdn.photoprint.example//download/output/layout/";
    }

    public String backgroundDir() {
        return designIdProduct() ? AppConstants.DESIGN_ID_BACKGROUND_DIR : AppConstants.storageDir + "output/background/";
    }

    /**
     * Takes the design's layout: page size, backgrounds and frames. Photos already placed stay in their frames as far
     * as the new design has frames; frames beyond them start empty.
     */
    public void setDesign(String designId, String option) {
        this.designId = designId;
        this.designOption = option;
        String name = designId.endsWith(".xml") ? designId : designId + ".xml";
        File file = new File(layoutDir(), name);
        // Design-ID layouts are never fetched here, so a missing one goes straight to the parser.
        if (!file.exists() && !designIdProduct()) {
            AppUtils.download(layoutUrl() + name, file.getPath());
        }
        PageLayoutParser layout = new PageLayoutParser(file.getPath());
        width = layout.pageWidth;
        height = layout.pageHeight;
        // Cleared first so a second setDesign replaces, rather than appends to, the previous
        // design's data.
        backgrounds.clear();
        for (Object item : layout.backgrounds) {
            backgrounds.add(((BackgroundPart) item).fileName);
        }
        sizes.clear();
        for (Object item : layout.frames) {
            FramePart frame = (FramePart) item;
            PageSize size = new PageSize();
            size.x = frame.x;
            size.y = frame.y;
            size.width = frame.width;
            size.height = frame.height;
            sizes.add(size);
        }
        // Growing or trimming at the end keeps photos in the first frames: going from 3 frames to
        // 2 drops slot 2, going to 4 adds one null slot.
        while (slots.size() < sizes.size()) {
            slots.add(null);
        }
        while (slots.size() > sizes.size()) {
            slots.remove(slots.size() - 1);
        }
    }

    /** Takes a style: the background drawn behind the frames instead of the design's own. */
    public void applyStyle(String styleId) {
        style = styleId;
    }

    public float pageWidth() {
        return width;
    }

    public float pageHeight() {
        return height;
    }
}
