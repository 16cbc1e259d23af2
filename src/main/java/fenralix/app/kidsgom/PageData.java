/*
 * PageLayout.toPageData fills these fields and the PageLayout(PageData, ...) constructor reads
 * them back; a fresh instance starts with empty lists, not null ones.
 */
package fenralix.app.kidsgom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.book.StyledText;

/**
 * The saved form of one picture-book page: which template page it is, its text items and its text boxes' texts
 * and styles.
 */
public final class PageData implements Serializable {
    public int pageType;
    public int layoutType;
    public List<BookItem2> items = new ArrayList<>();
    public List<StyledText> styledTexts = new ArrayList<>();
}
