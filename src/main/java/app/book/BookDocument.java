/*
 * Keeps a photo book's settings, its photos and its stored page states, and buildPages turns them
 * into a list of laid-out pages. When no pages are stored yet, buildPages lays out new pages from
 * the photos and appends a copy of each to pages, so the next call takes the rebuild branch. In
 * the rebuild branch each stored state is loaded again and its saved text-frame values are put
 * back over the loaded frames. Every route ends with one pass that fills empty captions from the
 * matching photos.
 */
package app.book;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public final class BookDocument implements Serializable {
	private static final long serialVersionUID = 1;
	public final int startYear = 2016;
	public long createdAt = System.currentTimeMillis();
	public String fontName = "nanumgothic";
	public int coverIndex;
	public int coverMode = 2;
	public String bookName = "";
	public int photoCount = 0;
	public int pageStyle = 1;
	public boolean shared = false;
	/**
	 * photos holds the book's photo items in order, and buildPages reads them in pairs by index.
	 */
	public Vector photos = new Vector();
	public final Vector pages = new Vector();
	public String author = "";
	public String bookMemo = "";
	public final int noIndex = -1;

	/**
	 * pageType and useTheme matter only when pages is not empty. With useTheme set, each page
	 * takes the book name and pageType in place of its own saved title and selectedIndex, and
	 * pages with currentPage 0 are renumbered.
	 */
	public final Vector buildPages(Context context, int pageType, boolean useTheme) {
		Vector result = new Vector();

		if (pages.size() > 0) {
			// This is the running number for renumbered pages; only pages with currentPage 0
			// advance it.
			int pageCount = 1;

			for (int i = 0; i < pages.size(); i++) {
				ReaderState info = (ReaderState) pages.get(i);
				String theme = useTheme ? this.bookName : info.title;
				int type = useTheme ? pageType : info.selectedIndex;
				int coverMode = this.coverMode;
				IxriTraPage page = new IxriTraPage();
				page.pageNode = null;
				page.backgroundNode = null;
				page.textFrames = new ArrayList();
				page.imageFrames = new ArrayList();
				page.images = new ArrayList();
				page.theme = "";
				page.path = "";
				page.type = 1;
				page.useExternal = false;
				page.externalPath = "";
				page.pendingIndex = -1;
				page.currentPage = info.currentPage;
				page.pageCount = info.pageCount;
				page.dirty = info.dirty;
				page.offset = info.offset;

				page.anchorIndex = info.anchorIndex;
				page.pages = info.pages;
				page.format = coverMode;
				page.theme = theme;
				page.type = type;

				page.load(context);

				// With no saved frames, text frames are linked only when the saved offset is 1.
				// Otherwise saved values are copied pairwise up to the shorter of the two lists,
				// and loaded text is kept unless it is null or empty.
				if (info.frames.size() == 0) {
					if (info.offset == 1) {
						page.linkTextFrames();
					}
				} else {
					for (int j = 0; j < info.frames.size() && j < page.textFrames.size(); j++) {
						TextElement2 item = (TextElement2) page.textFrames.get(j);

						if (item.text == null || item.text.length() < 1) {
							item.text = ((StyledText) info.frames.get(j)).text;
						}

						item.red = ((StyledText) info.frames.get(j)).x;
						item.green = ((StyledText) info.frames.get(j)).y;
						item.blue = ((StyledText) info.frames.get(j)).width;
						item.x = ((StyledText) info.frames.get(j)).offsetX;
						item.y = ((StyledText) info.frames.get(j)).offsetY;
						item.width = ((StyledText) info.frames.get(j)).spacing;
						item.height = ((StyledText) info.frames.get(j)).stroke;
						item.sizeMode = ((StyledText) info.frames.get(j)).lineSize;
						item.kind = ((StyledText) info.frames.get(j)).color;
						item.align = ((StyledText) info.frames.get(j)).align;
						item.fontName = ((StyledText) info.frames.get(j)).fontName;
						item.fontSize = ((StyledText) info.frames.get(j)).fontSize;
						item.group = ((StyledText) info.frames.get(j)).note;
					}
				}

				// Keeps n at 11 or below for one step. With coverMode 2 and pageCount 13, n
				// becomes 2. With coverMode 1 the first test is skipped, then 13 exceeds 11 and n
				// also becomes 2. The next renumbered page gets n + 1.
				if (page.currentPage == 0 && useTheme) {
					int n = pageCount;

					if (pageCount > 11 && this.coverMode != 1) {
						n = pageCount - 11;
					}

					if (n > 11 && this.coverMode == 1) {
						n -= 11;
					}

					info.pageCount = n;
					page.reload(context, n, this.bookName, this.pageStyle);

					pageCount = n + 1;
				}

				if (page.currentPage == 1) {
					for (int j = 0; j < page.textFrames.size(); j++) {
					}
				}

				result.add(page);
			}
		} else if (this.coverMode < 10) {
			String theme = this.bookName;
			int type = this.pageStyle;

			IxriTraPage page = new IxriTraPage();
			page.pageNode = null;
			page.backgroundNode = null;
			page.textFrames = new ArrayList();
			page.imageFrames = new ArrayList();
			page.images = new ArrayList();
			page.path = "";
			page.useExternal = false;
			page.externalPath = "";
			page.pendingIndex = -1;
			page.currentPage = 1;
			page.format = this.coverMode;
			page.theme = theme;
			page.type = type;

			if (this.coverMode > 10) {
				page.format = type;
			}

			page.load(context);
			page.pages.add((BookItem2) photos.get(0));

			result.add(page);
			// Storing a copy rather than the page itself means later edits to the returned page do
			// not change the stored state.
			pages.add(page.copy());

			page = new IxriTraPage(context, 2, 0, this.bookName, this.pageStyle, this.coverMode);
			page.pages.add((BookItem2) photos.get(1));

			result.add(page);
			pages.add(page.copy());

			for (int i = 1; i < photoCount / 2; i++) {
				page = new IxriTraPage(context, 0, i, this.bookName, this.pageStyle, this.coverMode);

				page.pages.add((BookItem2) photos.get(i * 2));
				page.pages.add((BookItem2) photos.get(i * 2 + 1));

				result.add(page);
				pages.add(page.copy());
			}

			page = new IxriTraPage(context, 3, 0, this.bookName, this.pageStyle, this.coverMode);
			page.pages.add((BookItem2) photos.get(coverIndex - 1));

			result.add(page);
			pages.add(page.copy());
		} else {
			String themeName = this.bookName;

			IxriTraPage ixriTraPage = new IxriTraPage();
			ixriTraPage.pageNode = null;
			ixriTraPage.backgroundNode = null;
			ixriTraPage.textFrames = new ArrayList();
			ixriTraPage.imageFrames = new ArrayList();
			ixriTraPage.images = new ArrayList();
			ixriTraPage.path = "";
			ixriTraPage.type = 1;
			ixriTraPage.useExternal = false;
			ixriTraPage.externalPath = "";
			ixriTraPage.pendingIndex = -1;
			ixriTraPage.currentPage = 1;

			ixriTraPage.format = this.coverMode;
			ixriTraPage.theme = themeName;

			if (this.coverMode > 10) {
				ixriTraPage.format = this.pageStyle;
			}

			ixriTraPage.load(context);
			ixriTraPage.pages.add((BookItem2) photos.get(0));

			result.add(ixriTraPage);
			pages.add(ixriTraPage.copy());

			for (int i = 1; i < photoCount / 2; i++) {
				ixriTraPage = new IxriTraPage(context, 0, i, this.bookName, this.pageStyle, this.coverMode);

				ixriTraPage.pages.add((BookItem2) photos.get(i * 2));
				ixriTraPage.pages.add((BookItem2) photos.get(i * 2 + 1));

				result.add(ixriTraPage);
				pages.add(ixriTraPage.copy());
			}

			ixriTraPage = new IxriTraPage(context, 3, 0, this.bookName, this.pageStyle, this.coverMode);
			ixriTraPage.pages.add((BookItem2) photos.get(coverIndex - 1));

			result.add(ixriTraPage);
			pages.add(ixriTraPage.copy());
		}

		// fill empty captions from the photo placed in the matching image frame
		for (int i = 0; i < result.size(); i++) {
			IxriTraPage p = (IxriTraPage) result.get(i);

			for (int j = 0; j < p.textFrames.size(); j++) {
				TextElement2 item = (TextElement2) p.textFrames.get(j);

				// Only text frames with sizeMode 10 act as captions. Each looks for the first
				// image frame in the same group, and the photo at that frame's index supplies the
				// caption.
				if (item.sizeMode == 10) {
					for (int k = 0; k < p.imageFrames.size(); k++) {
						PhotoElement slot = (PhotoElement) p.imageFrames.get(k);

						if (slot.group.equals(item.group)) {
							if (k < p.pages.size() && p.pages.get(k) != null) {
								if (item.text == null || item.text.equals("")) {
									item.text = ((BookItem2) p.pages.get(k)).caption;
								}

								// Writes the caption back into the stored frame at the same
								// indices so that a rebuild keeps it.
								if (pages.size() > 0) {
									ReaderState info = (ReaderState) pages.get(i);

									if (info.frames.size() > j) {
										((StyledText) info.frames.get(j)).text = item.text;
									}
								}
							}

							// Stops at the first group match even when that slot has no photo, so
							// later image frames of the same group are never tried.
							break;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * buildPages does not read this field.
	 */
	public int offsetPage = 0;
	/** The product the book is ("IxriTra"), and whether its cover is hard; set by the book settings. */
	public String bookType = "IxriTra";
	public boolean hardMode = false;
}
