/*
 * Holds the content of a picture book and turns it into an ordered list of PageLayout objects
 * through buildPages. When pages is empty, buildPages creates a fresh book. It makes a first page,
 * a prolog filled from writerName and the two dates, and one page per pair of text items after the
 * first. It ends with a closing page that carries the writer, momName and today's date, and it
 * appends each page's PageData to pages as it goes. When pages already holds data, it rebuilds
 * layouts from that saved data instead, blanking invalid items and restoring saved text-box
 * settings. Because the fresh path fills pages, a later call on the same document takes the
 * rebuild path.
 */
package fenralix.app.kidsgom;

import app.book.StyledText;
import fenralix.app.dicabook.BookInfo;
import util.ImageUtil;
import util.StringUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;

import java.io.Serializable;
import java.util.Vector;

public final class BookDocument implements Serializable {

    /**
     * Saved per-page data; whether it is empty alone selects the branch taken in buildPages.
     */
    public final Vector<PageData> pages;
    /**
     * Text entries that feed the pages: index 0 goes to the prolog, and each following pair,
     * (1,2), (3,4) and so on, fills one body page.
     */
    public final Vector<BookItem2> textItems;

    /**
     * Set once at construction from the system clock in milliseconds.
     */
    public long createdTime;
    public long lastModified;

    /**
     * Passed to every PageLayout constructor in buildPages, so the same value applies to all
     * pages.
     */
    public int templateType;
    public int layoutMode;

    public int fontSize;

    public String paperSize;
    public BookInfo bookInfo;

    public String fontName;

    /**
     * Starts every text field as an empty string, but a fresh build needs startDate and endDate of
     * at least eight characters each.
     */
    public BookDocument() {
        title = "";
        author = "";
        momName = "";
        writerName = "";
        startDate = "";
        endDate = "";
        paperSize = "9mm";
        bookInfo = new BookInfo();
        fontName = "nanumgothic";
        lastModified = 0;

        textItems = new Vector<>();
        pages = new Vector<>();

        createdTime = System.currentTimeMillis();

        templateType = 1;

        fontSize = 24;
        pageCount = 0;
        pageOffset = 0;
        lastModified = 0;
    }

    /**
     * Raised in the fresh path of buildPages by the number of text slots on the first page.
     */
    public int pageCount;
    public int pageOffset;

    public float leftMargin, rightMargin, topMargin;
    /**
     * Expected as yyyyMMdd; buildPages cuts each into year, month and day by character position.
     */
    public String startDate;
    public String endDate;

    public String title;
    public String author;
    public String momName;
    public String writerName;

    /**
     * Returns the page layouts in page order, and on a fresh build also appends a matching
     * PageData for each one to pages. The context is used only when wrapping rich text to the box
     * font.
     */
    public Vector buildPages(Context context) {
        Vector layouts = new Vector();

        if (pages.size() > 0) {
            //기존 그림책 편집 문서 수정
            //1. 유효하지 않은 텍스트 항목은 null 로 비움
            for (int i = 0; i < textItems.size(); i++) {
                // Invalid entries are set to null rather than removed, so the remaining entries
                // keep their indices.
                if (textItems.get(i) == null || !textItems.get(i).isValid()) {
                    textItems.set(i, null);
                    continue;
                }
            }

            for( int i = 0; i < pages.size(); i++ ) {
                for( int i2 =0; i2 < pages.get(i).items.size(); i2++ ) {
                    // The same null-in-place rule applies per page, so items.get(0) and
                    // items.get(1) keep their positions for the image renaming below.
                    if ( pages.get(i).items.get(i2) == null || !pages.get(i).items.get(i2).isValid() ){
                        pages.get(i).items.set(i2, null);
                    }
                }
                PageLayout pagelayout = new PageLayout(pages.get(i), templateType, bookInfo);
                // 텍스트 박스 정보 적용
                if (pages.get(i).styledTexts.size() != 0) {
                    // Copies saved settings onto the layout's boxes pairwise and stops at the
                    // shorter list; extra saved entries or extra boxes are left as they are.
                    for (int t = 0; t < pages.get(i).styledTexts.size() && t < pagelayout.textBoxes.size(); t++) {
                        pagelayout.textBoxes.get(t).text = pages.get(i).styledTexts.get(t).text;
                        pagelayout.textBoxes.get(t).x = pages.get(i).styledTexts.get(t).x;
                        pagelayout.textBoxes.get(t).y = pages.get(i).styledTexts.get(t).y;
                        pagelayout.textBoxes.get(t).width = pages.get(i).styledTexts.get(t).width;
                        pagelayout.textBoxes.get(t).offsetX = pages.get(i).styledTexts.get(t).offsetX;
                        pagelayout.textBoxes.get(t).offsetY = pages.get(i).styledTexts.get(t).offsetY;
                        pagelayout.textBoxes.get(t).spacing = pages.get(i).styledTexts.get(t).spacing;
                        pagelayout.textBoxes.get(t).stroke = pages.get(i).styledTexts.get(t).stroke;
                        pagelayout.textBoxes.get(t).lineSize = pages.get(i).styledTexts.get(t).lineSize;
                        pagelayout.textBoxes.get(t).color = pages.get(i).styledTexts.get(t).color;
                        pagelayout.textBoxes.get(t).align = pages.get(i).styledTexts.get(t).align;
                        pagelayout.textBoxes.get(t).fontSize = pages.get(i).styledTexts.get(t).fontSize;
                        pagelayout.textBoxes.get(t).note = pages.get(i).styledTexts.get(t).note;
                        pagelayout.textBoxes.get(t).fontName = pages.get(i).styledTexts.get(t).fontName;

                    }
                }

                // Only pages of type 7 have their image names rebuilt from item image numbers;
                // other saved pages keep the names their layout was built with.
                if (pagelayout.pageType == 7) {
                    String extension = "";
                    String wellFormName = "";
                    if (pagelayout.layoutType != 3) {
                        // Takes the part after the first dot as the extension, and builds the
                        // prefix from every underscore-separated part but the last. For example,
                        // "scene_left_012.png" gives extension "png" and prefix "scene_left_". A
                        // name without a dot fails at index 1, and a name without an underscore
                        // gives an empty prefix.
                        extension = pagelayout.imageFiles.get(0).fileName.split("\\.")[1];
                        String frontName = pagelayout.imageFiles.get(0).fileName.split("\\.")[0];
                        String[] split = frontName.split("_");
                        for (int j = 0; j < split.length - 1; j++) {
                            wellFormName = wellFormName + split[j] + "_";
                        }
                    }

                    //이미지의 파일명 수정
                    switch (pagelayout.layoutType) {
                        // In layout 2, imageFiles[0] takes item 1's number; layout 1 uses item 0,
                        // and layout 4 sets both images. With prefix "scene_left_" and imageNumber
                        // 7, the name becomes "scene_left_007.png".
                        case 2:
                            pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(1).imageNumber, extension);
                            break;
                        case 1:
                            pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(0).imageNumber, extension);
                            break;
                        case 4:
                            pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(0).imageNumber, extension);
                            pagelayout.imageFiles.get(1).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(1).imageNumber, extension);
                            break;
                        default:
                            break;
                    }
                }

                layouts.add(pagelayout);
            }

        } else {
            // Fresh build: the first page is created and stored without any styled texts or items
            // being added here.
            PageLayout pagelayout = null;
            //첫 페이지
            pagelayout = new PageLayout(1, templateType, bookInfo);
            pageCount += pagelayout.textSlots.size();
            layouts.add(pagelayout);
            // Each page's PageData is stored right after its layout is added, so pages and layouts
            // grow in the same order.
            pages.add(pagelayout.toPageData());
            //프롤로그
            pagelayout = new PageLayout(2, templateType, bookInfo);
            // Only the writer and date boxes of the prolog are filled; other boxes keep the text
            // the layout came with. The date step throws StringIndexOutOfBoundsException if either
            // date is shorter than eight characters, including the empty defaults.
            for (TextBox textBox : pagelayout.textBoxes) {
                if (textBox.key.equals("book_textbox_prolog_writer")) {
                    textBox.text = writerName;
                    continue;
                }
                if (textBox.key.equals("book_textbox_prolog_date")) {
                    //yyyyMMdd ~ yyyyMMdd --> yyyy.MM.dd ~ yyyy.MM.dd
                    textBox.text = startDate.substring(0, 4) + "." + startDate.substring(4, 6) + "." + startDate.substring(6, 8)
                            + " ~ " + endDate.substring(0, 4) + "." + endDate.substring(4, 6) + "." + endDate.substring(6, 8);
                    continue;
                }
            }

            // Snapshots every box into a StyledText after its text is set, so the stored page data
            // carries the final text along with position, font and spacing.
            for (TextBox textBox : pagelayout.textBoxes) {
                StyledText styledText = new StyledText();
                styledText.text = textBox.text;
                styledText.x = textBox.x;
                styledText.y = textBox.y;
                styledText.width = textBox.width;
                styledText.color = textBox.color;
                styledText.align = textBox.align;
                styledText.fontName = textBox.fontName;
                styledText.tag = textBox.tag;
                styledText.fontSize = textBox.fontSize;
                styledText.note = textBox.note;
                styledText.lineSize = textBox.lineSize;
                styledText.offsetX = textBox.offsetX;
                styledText.offsetY = textBox.offsetY;
                styledText.spacing = textBox.spacing;
                styledText.stroke = textBox.stroke;
                pagelayout.styledTexts.add(styledText);
            }

            // The prolog carries textItems[0], so at least one text item is required or get(0)
            // throws.
            pagelayout.items.add(textItems.get(0));
            layouts.add(pagelayout);
            pages.add(pagelayout.toPageData());

            // Steps through the items in pairs from index 1. Counting the prolog item, the total
            // must be odd, otherwise the last i + 1 is past the end and get throws.
            for (int i = 1; i < textItems.size(); i = i + 2) {
                //두 항목의 side 값 조합으로 레이아웃 결정
                if (textItems.get(i).side == 0 && textItems.get(i + 1).side == 1) {
                    // Maps the sides of the two items to a layout: (0,1) gives 1, (1,0) gives 2,
                    // (1,1) gives 3, (0,0) gives 4, and any other pair falls back to 1.
                    pagelayout = new PageLayout(templateType, bookInfo, 1);
                } else if (textItems.get(i).side == 1 && textItems.get(i + 1).side == 0) {
                    pagelayout = new PageLayout(templateType, bookInfo, 2);
                } else if (textItems.get(i).side == 1 && textItems.get(i + 1).side == 1) {
                    pagelayout = new PageLayout(templateType, bookInfo, 3);
                } else if (textItems.get(i).side == 0 && textItems.get(i + 1).side == 0) {
                    pagelayout = new PageLayout(templateType, bookInfo, 4);
                } else {
                    pagelayout = new PageLayout(templateType, bookInfo, 1);
                }
                // Clears any items the new layout already holds, so that index 0 is exactly the
                // first item of the pair and index 1 the second.
                pagelayout.items.clear();
                //텍스트 적용
                pagelayout.items.add(textItems.get(i));
                pagelayout.items.add(textItems.get(i + 1));

                for (int t = 0; t < pagelayout.textBoxes.size(); t++) {
                    TextBox box = pagelayout.textBoxes.get(t);
                    // Any box whose key contains "left" reads item 0; every other box is treated
                    // as the right side and reads item 1.
                    if(box.key.contains("left")){

                        // Layouts 1 and 4 give the left item rich, wrapped text; otherwise the
                        // left side gets plain text cut to three lines.
                        if(pagelayout.layoutType == 1 || pagelayout.layoutType == 4){
                            box.text = ImageUtil.cleanText(pagelayout.items.get(0).richText);
                            int fontColor = Color.rgb(box.x, box.y, box.width);
                            box.text = ImageUtil.wrapText(context, box.text, box.fontName, fontColor, box.fontSize, box.spacing, box.align);
                            // The stroke value is computed from the number of wrapped lines, and
                            // the vertical offset is set to maxHeight minus stroke plus padding.
                            // For example, maxHeight 200, stroke 180 and padding 10 give 30, which
                            // is raised to the floor of 51.
                            box.stroke = StringUtil.computeHeight(box.text.split("\n").length, 1, 20, 65);
                            box.offsetY = box.maxHeight - box.stroke + box.padding;
                            if ( box.offsetY < 51 ) {
                                box.offsetY = 51;
                            }
                        }else {
                            //세 줄을 넘으면 세 줄까지만 남기고 "..." 으로 줄임
                            box.text = ImageUtil.cleanText(pagelayout.items.get(0).plainText);
                            String[] lines = box.text.split("\n");
                            // Text of three lines or fewer is kept unchanged. With more, the first
                            // two lines stay and the third loses its last three characters to
                            // "...", while the rest is dropped. A third line "abcdef" becomes
                            // "abc...", and one shorter than three characters becomes just "...".
                            if (lines.length > 3) {
                                box.text = "";
                                for (int l = 0; l < 3; l++) {
                                    if (l == 2) {
                                        String newLineText = lines[l];
                                        box.text = box.text + newLineText.substring(0, Math.max(0, newLineText.length() - 3)) + "...";
                                    } else {
                                        box.text = box.text + lines[l] + "\n";
                                    }
                                }
                            }
                        }
                    }else{
                        //right
                        if(pagelayout.layoutType == 2 || pagelayout.layoutType == 4){
                            // Mirrors the left branch for item 1: layouts 2 and 4 get the right
                            // item's rich text, wrapped and offset with the same floor of 51, and
                            // all others get plain text cut to three lines.
                            box.text = ImageUtil.cleanText(pagelayout.items.get(1).richText);
                            int fontColor = Color.rgb(box.x, box.y, box.width);
                            box.text = ImageUtil.wrapText(context, box.text, box.fontName, fontColor, box.fontSize, box.spacing, box.align);
                            box.stroke = StringUtil.computeHeight(box.text.split("\n").length, 1, 20, 65);
                            box.offsetY = box.maxHeight - box.stroke + box.padding;
                            if ( box.offsetY < 51 ) {
                                box.offsetY = 51;
                            }
                        }else {
                            box.text = ImageUtil.cleanText(pagelayout.items.get(1).plainText);
                            String[] lines = box.text.split("\n");
                            if (lines.length > 3) {
                                box.text = "";
                                for (int l = 0; l < 3; l++) {
                                    String newLineText = lines[l];
                                    if (l == 2) {
                                        box.text = box.text + newLineText.substring(0, Math.max(0, newLineText.length() - 3)) + "...";
                                    } else {
                                        box.text = box.text + lines[l] + "\n";
                                    }
                                }
                            }
                        }
                    }
                }

                for (TextBox textBox : pagelayout.textBoxes) {
                    StyledText styledText = new StyledText();
                    styledText.text = textBox.text;
                    styledText.x = textBox.x;
                    styledText.y = textBox.y;
                    styledText.width = textBox.width;
                    styledText.color = textBox.color;
                    styledText.align = textBox.align;
                    styledText.fontName = textBox.fontName;
                    styledText.tag = textBox.tag;
                    styledText.fontSize = textBox.fontSize;
                    styledText.note = textBox.note;
                    styledText.lineSize = textBox.lineSize;
                    styledText.offsetX = textBox.offsetX;
                    styledText.offsetY = textBox.offsetY;
                    styledText.spacing = textBox.spacing;
                    styledText.stroke = textBox.stroke;
                    pagelayout.styledTexts.add(styledText);
                }

                // Uses the same filename rule as the rebuild path. It is skipped for layout 3,
                // which renames nothing and whose image list is not read.
                String extension = "";
                String wellFormName = "";
                if( pagelayout.layoutType != 3 ) {
                    extension = pagelayout.imageFiles.get(0).fileName.split("\\.")[1];
                    String frontName = pagelayout.imageFiles.get(0).fileName.split("\\.")[0];
                    String[] split = frontName.split("_");
                    for (int j = 0; j < split.length - 1; j++) {
                        wellFormName = wellFormName + split[j] +"_";
                    }
                }

                //이미지의 파일명 수정
                switch (pagelayout.layoutType) {
                    case 3:
                        //없음
                        break;

                    case 2:
                        pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(1).imageNumber, extension);
                        break;
                    case 1:
                        pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(0).imageNumber, extension);
                        break;
                    case 4:
                        pagelayout.imageFiles.get(0).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(0).imageNumber, extension);
                        pagelayout.imageFiles.get(1).fileName = String.format("%s%03d.%s", wellFormName, pagelayout.items.get(1).imageNumber, extension);
                        break;
                    default:
                        break;
                }
                layouts.add(pagelayout);
                // Adding to pages here is what makes any later call take the rebuild branch.
                pages.add(pagelayout.toPageData());
            }

            //마지막 페이지
            pagelayout = new PageLayout(3, templateType, bookInfo);

            // The closing page fills the writer, momName and current-date boxes; other boxes keep
            // the text the layout came with.
            for (TextBox textBox : pagelayout.textBoxes) {
                if (textBox.key.equals("book_textbox_writer")) {
                    textBox.text = writerName;
                    continue;
                }
                if (textBox.key.equals("book_textbox_mom_writer")) {
                    textBox.text = momName;
                    continue;
                }
                if (textBox.key.equals("book_textbox_writedate")) {
                    //현재 날짜 --> yyyy.MM.dd
                    Time t = new Time();
                    t.setToNow(); // get system time
                    // Time.month counts from zero, hence the +1; each field is zero-padded into
                    // yyyy.MM.dd.
                    textBox.text = String.format("%04d.%02d.%02d", t.year, t.month + 1, t.monthDay);
                    continue;
                }
            }

            for (TextBox textBox : pagelayout.textBoxes) {
                StyledText styledText = new StyledText();
                styledText.text = textBox.text;
                styledText.x = textBox.x;
                styledText.y = textBox.y;
                styledText.width = textBox.width;
                styledText.color = textBox.color;
                styledText.align = textBox.align;
                styledText.fontName = textBox.fontName;
                styledText.tag = textBox.tag;
                styledText.fontSize = textBox.fontSize;
                styledText.note = textBox.note;
                styledText.lineSize = textBox.lineSize;
                styledText.offsetX = textBox.offsetX;
                styledText.offsetY = textBox.offsetY;
                styledText.spacing = textBox.spacing;
                styledText.stroke = textBox.stroke;
                pagelayout.styledTexts.add(styledText);
            }

            layouts.add(pagelayout);
            pages.add(pagelayout.toPageData());
        }
        // A raw Vector whose elements are PageLayout objects, one per page.
        return layouts;
    }

}
