/*
 * Serializable holder for one output product, passed between screens as an intent extra
 * (DesignIDSelectActivity puts it under Product); it carries the code, book info, side flag, the
 * two option flags and the designs and styles the editor offers.
 */
package fenralix.app.output;

import java.io.Serializable;
import java.util.ArrayList;

import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;

/**
 * The output product being made: its product code (1-3 slogans, 11-13 posters, 21 postcard, 22 design ID), the chosen
 * design, whether it prints on one side, and the paper and colour options (the options dialog's first toggle, 자동 보정,
 * and its second, 유광, as the output editor's toggles set them: 1 ticked).
 */
public class OutputProduct implements Serializable {
    public int productCode;
    public BookInfo bookInfo = new BookInfo();
    public boolean singleSided = true;
    public int paperMode;
    public int colorMode;
    /** The product's designs and styles (backgrounds) that the editor offers. */
    public ArrayList<DesignResult> designs = new ArrayList<>();
    public ArrayList<DesignResult> styles = new ArrayList<>();
}
