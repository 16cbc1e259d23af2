/*
 * A serializable pair of strings: thumb names the layout's thumbnail and xml its layout file.
 */
package product;

import java.io.Serializable;

/** One layout of the aluminum frame layout list (aluminum_s1/layout.asp): its thumbnail and layout file. */
public final class ChoiceItem implements Serializable {
    public String thumb;
    public String xml;
}
