/*
 * Builds a page's frame and decorations by reading one XML template file, and carries the page's
 * own content beside it. Every constructor sets pageType, and layoutType where it has one, before
 * calling load, because load picks the file from them. load parses the first page element and
 * hands each direct child element to add, which sorts it into textBoxes, imageFiles or textSlots.
 * toPageData keeps only the page type, the layout and the content lists, so a saved page is
 * rebuilt later by reading its template again.
 */
package fenralix.app.kidsgom;

import android.graphics.Paint;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;

import app.book.IconEntry;
import app.book.StyledText;
import fenralix.app.dicabook.BookInfo;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import util.AppConstants;
import util.StringUtil;

/**
 * One page of a picture book laid out from its template. The templates of template type T are XML files in
 * AppConstants.kidsgomDir + "template" + T + "/": first.xml, prolog.xml, last.xml and page1.xml to page4.xml (the
 * text spreads, by layout). Each holds root, book, page; the page's children are
 * {@code <textFrame key x y width height font fontSize color="r,g,b" align maxHeight padding/>} text boxes,
 * {@code <image filename x y width height/>} pictures and {@code <textSlot/>} marks.
 */
public final class PageLayout {
    /** The page types: the first page, the prologue, the last page and a text spread. */
    public static final int FIRST = 1, PROLOG = 2, LAST = 3, SPREAD = 7;

    public final List<TextBox> textBoxes = new ArrayList<>();
    public final List<Node> textSlots = new ArrayList<>();
    public final List<StyledText> styledTexts = new ArrayList<>();
    public final List<BookItem2> items = new ArrayList<>();
    public final List<IconEntry> imageFiles = new ArrayList<>();
    public int pageType;
    public int layoutType;
    public float width;
    public float height;

    /** A saved page, laid out again from its template, with its items. */
    public PageLayout(PageData data, int templateType, BookInfo bookInfo) {
        // Both type fields must be set before load, which names the file from them; a saved spread
        // with layoutType 3 reads page3.xml.
        pageType = data.pageType;
        layoutType = data.layoutType;
        load(templateType);
        // The saved items and texts are appended only after the template is read; load never
        // touches these two lists, so they end up holding exactly what the saved form held.
        items.addAll(data.items);
        styledTexts.addAll(data.styledTexts);
    }

    /** The first page (1), the prologue (2) or the last page (3). */
    public PageLayout(int kind, int templateType, BookInfo bookInfo) {
        pageType = kind;
        load(templateType);
    }

    /** A text spread of layout 1 to 4. */
    public PageLayout(int templateType, BookInfo bookInfo, int layoutType) {
        pageType = SPREAD;
        this.layoutType = layoutType;
        load(templateType);
    }

    /** The saved form of this page. */
    public PageData toPageData() {
        PageData data = new PageData();
        data.pageType = pageType;
        data.layoutType = layoutType;
        // These are fresh lists, so later adds or removes on this page do not change the saved
        // form; the elements themselves are shared, not copied.
        data.items = new ArrayList<>(items);
        data.styledTexts = new ArrayList<>(styledTexts);
        return data;
    }

    private void load(int templateType) {
        // Page types 1, 2 and 3 have fixed files, and every other type uses page plus layoutType;
        // for example layout 2 with template type 5 gives kidsgomDir + template5/page2.xml.
        String name = pageType == FIRST ? "first" : pageType == PROLOG ? "prolog" : pageType == LAST ? "last"
                : "page" + layoutType;
        String path = AppConstants.kidsgomDir + "template" + templateType + "/" + name + ".xml";
        try (InputStream in = new FileInputStream(path)) {
            // Only the first page element is used, and the page's size comes from its width and
            // height attributes.
            NodeList pages = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("page");
            width = StringUtil.readFloat(pages.item(0), "width");
            height = StringUtil.readFloat(pages.item(0), "height");
            NodeList children = pages.item(0).getChildNodes();
            // Only direct children are visited, and the instanceof test skips text and comment
            // nodes such as the whitespace between tags; nested elements are never read.
            for (int i = 0; i < children.getLength(); i++) {
                if (children.item(i) instanceof Element) {
                    add((Element) children.item(i));
                }
            }
        } catch (Exception e) {
            // Any exception, from a missing file to an attribute that add cannot parse, ends
            // reading here. The page keeps the boxes, images and slots added before the failure,
            // and the constructor still returns normally.
            Log.w("PageLayout", "template " + path + ": " + e);
        }
    }

    private void add(Element node) {
        switch (node.getNodeName()) {
            case "textFrame":
                TextBox box = new TextBox();
                box.key = node.getAttribute("key");
                box.offsetX = StringUtil.readFloat(node, "x");
                box.offsetY = StringUtil.readFloat(node, "y");
                box.spacing = StringUtil.readFloat(node, "width");
                box.stroke = StringUtil.readFloat(node, "height");
                box.maxHeight = StringUtil.readFloat(node, "maxHeight");
                box.padding = StringUtil.readFloat(node, "padding");
                // Font, size, colour and align are optional; without them the box keeps TextBox's
                // defaults of nanumgothic, 14 and centre alignment.
                if (node.hasAttribute("font")) {
                    box.fontName = node.getAttribute("font");
                }
                if (node.hasAttribute("fontSize")) {
                    box.fontSize = Integer.parseInt(node.getAttribute("fontSize"));
                }
                if (node.hasAttribute("color")) {
                    // color is three comma-separated integers: "255, 0, 64" puts red 255 in x,
                    // green 0 in y and blue 64 in width. Fewer than three parts, or a non-number,
                    // throws, and load catches it.
                    String[] rgb = node.getAttribute("color").split(",");
                    box.x = Integer.parseInt(rgb[0].trim());
                    box.y = Integer.parseInt(rgb[1].trim());
                    box.width = Integer.parseInt(rgb[2].trim());
                }
                if (node.hasAttribute("align")) {
                    // The value is upper-cased to match the enum's constant names, so left becomes
                    // LEFT; a value that names no constant throws IllegalArgumentException, which
                    // load catches.
                    box.align = Paint.Align.valueOf(node.getAttribute("align").toUpperCase());
                }
                textBoxes.add(box);
                break;
            case "image":
                IconEntry image = new IconEntry();
                image.fileName = node.getAttribute("filename");
                image.x = StringUtil.readFloat(node, "x");
                image.y = StringUtil.readFloat(node, "y");
                image.width = StringUtil.readFloat(node, "width");
                image.height = StringUtil.readFloat(node, "height");
                imageFiles.add(image);
                break;
            case "textSlot":
                // Slot marks are kept as the DOM nodes themselves, with their attributes left
                // unread.
                textSlots.add(node);
                break;
            default:
                break;
        }
    }
}
