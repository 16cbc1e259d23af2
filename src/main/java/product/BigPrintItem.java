/*
 * A serializable bag of public fields filled by BigPrintBuilder.build; design is the BookInfo the
 * print was built from.
 */
package product;

import java.io.Serializable;

import fenralix.app.dicabook.BookInfo;

/** A big print ready for its photos: the design it was made from and the background file it shows. */
public final class BigPrintItem implements Serializable {
    public BookInfo design;
    public String backgroundFile;
    public String layoutFile;
    public String iconFile;
    public String frameName;
    public String title;
}
