/*
 * Photo frame element of a page template, read from an XML node through BaseElement2 and tied to
 * its page.
 */
package fenralix.app.transparentphotocard;

import org.w3c.dom.Node;

import app.book.BaseElement2;

/**
 * One photo frame of a photo-card page template, with the page it belongs to.
 */
public final class ImageFrameItem extends BaseElement2 {
    public final BookPageParser page;

    public ImageFrameItem(BookPageParser page, Node node) {
        super(node, 0);
        this.page = page;
    }
}
