/*
 * Builds one page of a themed book from an XML layout. load picks a layout file from the page kind
 * in currentPage, the format code, the theme and the dirty flag, and reads it from bundled assets
 * or from AppConstants.storageDir. It turns the children of the first book/page element into a
 * background node, FileElement images, TextElement2 text frames and PhotoElement image frames.
 * With useExternal set, the frames come from externalPath instead, and the inherited pages list
 * and the activity controller's frameSlots are grown or shrunk to one entry per image frame.
 * reload re-resolves the layout but rebuilds only the background and images, and linkTextFrames
 * and copy2 work on what load left behind.
 */
package app.book;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import util.AppConstants;
import util.ImageUtil;
import fenralix.app.ixritra.IxriTraCurlActivity;
import util.StringUtil;

/**
 * Builds on ReaderState, whose inherited currentPage, pageCount, dirty and pages fields drive file
 * selection and frame geometry here.
 */
public final class IxriTraPage extends ReaderState {
	/**
	 * DOM of the most recent parse; after an external load it holds the external file, not the
	 * theme file.
	 */
	public Document document;
	/**
	 * First page element inside the first book element of document; null until a parse finds one,
	 * and the dimension getters return 0 while it is null.
	 */
	public Node pageNode;
	/**
	 * The image element whose src is res:background; when several match, the last in document
	 * order wins.
	 */
	public Node backgroundNode;
	/**
	 * Relative to the assets root or AppConstants.storageDir, except after an external load, when
	 * it becomes externalPath exactly as given.
	 */
	public String path;
	/**
	 * Value 1 makes load and reload read from assets; in reload it also chooses cover over preview
	 * files for some formats.
	 */
	public int type;
	public String theme;
	/**
	 * Format code; the shown code sends 3, 4, 5, 6, 8 and 9 to the 10x10 prolog, epilog and page
	 * files and every other value to the 8x11 ones.
	 */
	public int format;
	/** 0 while the page's design is the book's own, else its pages load one by one. */
	public int status;
	public ArrayList textFrames;
	/**
	 * PhotoElement objects, one per imageFrame element; index j lines up with index j of the
	 * inherited pages list.
	 */
	public ArrayList imageFrames;
	/**
	 * FileElement objects for image elements other than the background one.
	 */
	public ArrayList images;
	public boolean useExternal;
	public String externalPath;
	public Integer pendingIndex;

	/**
	 * Sets defaults, reduces the page count, forces dirty to true and loads at once. useExternal
	 * is false at that point, so construction never takes the external branch and never touches
	 * the activity's frameSlots.
	 */
	public IxriTraPage(Context context, int paramCurrentPage, int paramPageCount, String paramTheme, int paramType, int paramFormat) {
		super();
		pageNode = null;
		backgroundNode = null;
		textFrames = new ArrayList();
		imageFrames = new ArrayList();
		images = new ArrayList();
		theme = "";
		path = "";
		type = 1;
		useExternal = false;
		externalPath = "";
		pendingIndex = -1;
		currentPage = paramCurrentPage;
		pageCount = paramPageCount;
		// The two checks run one after the other, whatever the format: 15 becomes 4, while 25
		// becomes 14 and then 3.
		if ((pageCount > 11) && (paramFormat != 1)) pageCount -= 11;
		if ((pageCount > 11) && (paramFormat == 1)) pageCount -= 11;
		// Set before load, so construction always resolves the themed files rather than the off
		// variants.
		dirty = true;
		theme = paramTheme;
		type = paramType;
		format = paramFormat;
		load(context);
	}

	/**
	 * Null when the layout had no res:background image; otherwise the filename attribute of that
	 * node as read by StringUtil.stringValue.
	 */
	public final String getBackgroundFilename() {
		return this.backgroundNode != null ? StringUtil.stringValue(backgroundNode, "filename") : null;
	}

	/**
	 * Reads the page element's height attribute; 0 before any page element has been found.
	 */
	public final float getPageHeight() {
		return this.pageNode == null ? 0.0F : StringUtil.readFloat(pageNode, "height");
	}

	public final float getPageWidth() {
		return this.pageNode == null ? 0.0F : StringUtil.readFloat(pageNode, "width");
	}

	public final String getPath() {
		return this.path;
	}

	/**
	 * Resets all parsed state, resolves path, parses, collects elements, optionally swaps in
	 * external frames and reconciles slot lists, then copies saved geometry into the frames. Parse
	 * and I/O failures are only printed, leaving the cleared lists empty and path set to the
	 * attempted file.
	 */
	public final void load(Context context) {
		try {
			textFrames.clear();
			imageFrames.clear();
			images.clear();
			// Cleared before parsing so a failed parse leaves no nodes from an earlier load
			// behind.
			backgroundNode = null;
			pageNode = null;
			path = "";
			final DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// An unmatched format leaves path empty for this page kind.
			if (currentPage == 1) {
				if (format == 2) {
					path = ("theme/" + theme + "/xml/6x8_app_" + theme + "_preview001.xml");
				} else if (format == 6) {
					path = ("theme/" + theme + "/xml/6x6H_app_" + theme + "_preview001.xml");
				} else if (format == 3) {
					path = ("theme/" + theme + "/xml/8x8_app_" + theme + "_preview001.xml");
				} else if (format == 5) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_preview001.xml");
				} else if (format == 8) {
					path = ("theme/" + theme + "/xml/12x12H_app_" + theme + "_preview001.xml");
				} else if (format == 1) {
					path = ("theme/" + theme + "/xml/5x7_app_" + theme + "_cover001.xml");
				} else if (format == 4) {
					path = ("theme/" + theme + "/xml/6x6_app_" + theme + "_cover001.xml");
				} else if (format == 7) {
					path = ("theme/" + theme + "/xml/6x8S_app_" + theme + "_cover001.xml");
				} else if (format == 9) {
					path = ("theme/" + theme + "/xml/8x8S_app_" + theme + "_cover001.xml");
				} else if (format == 11) {
					path = ("calendar/desk/" + theme + "/cover_0.xml");
				} else if (format == 33) {
					path = ("calendar/mini/" + theme + "/cover_0.xml");
				}
			} else if (currentPage == 2) {
				// When dirty is false the prolog comes from the shared theme/off folder, whatever
				// the theme.
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_prolog001.xml");
					} else {
						path = "theme/off/8x11_app_01_prolog_off001.xml";
					}
				} else if (dirty) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_prolog001.xml");
				} else {
					path = "theme/off/10x10_app_01_prolog_off001.xml";
				}
			} else if (currentPage == 3) {
				// Unlike the prolog, the non-dirty epilog file still lives inside the theme's own
				// folder.
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_epilog001.xml");
					} else {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_epilog_off001.xml");
					}
				} else if (dirty) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_epilog001.xml");
				} else {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_epilog_off001.xml");
				}
			} else if (currentPage == 0) {
				// The stored count is reduced again if still above 11, so pageCount 14 gives
				// pageNumber 3 and the file name ends in _page003.xml.
				int pageNumber = pageCount;
				if (pageNumber > 11) {
					pageNumber -= 11;
				}
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = String.format(new StringBuilder().append("theme/").append(theme).append("/xml/8x11_app_").append(theme).append("_page%03d.xml").toString(), new Object[] {Integer.valueOf(pageNumber)});
					} else {
						path = String.format("theme/off/8x11_app_01_page_off%03d.xml", new Object[]{Integer.valueOf(pageNumber)});
					}
				} else if (dirty) {
					path = String.format(new StringBuilder().append("theme/").append(theme).append("/xml/10x10_app_").append(theme).append("_page%03d.xml").toString(), new Object[] {Integer.valueOf(pageNumber)});
				} else {
					path = String.format("theme/off/10x10_app_01_page_off%03d.xml", new Object[]{Integer.valueOf(pageNumber)});
				}
			} else if (currentPage == 4) {
				// Formats 11, 33 and any other unmatched code leave path empty here.
				if (format == 2) {
					path = ("theme/" + theme + "/xml/6x8_app_" + theme + "_preview_s001.xml");
				} else if (format == 7) {
					path = ("theme/" + theme + "/xml/6x8S_app_" + theme + "_cover_s001.xml");
				} else if (format == 1) {
					path = ("theme/" + theme + "/xml/5x7_app_" + theme + "_cover_s001.xml");
				} else if (format == 3) {
					path = ("theme/" + theme + "/xml/8x8_app_" + theme + "_preview_s001.xml");
				} else if (format == 9) {
					path = ("theme/" + theme + "/xml/8x8S_app_" + theme + "_cover_s001.xml");
				} else if (format == 4) {
					path = ("theme/" + theme + "/xml/6x6_app_" + theme + "_cover_s001.xml");
				} else if (format == 6) {
					path = ("theme/" + theme + "/xml/6x6H_app_" + theme + "_cover_s001.xml");
				} else if (format == 5) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_preview_s001.xml");
				} else if (format == 8) {
					path = ("theme/" + theme + "/xml/12x12H_app_" + theme + "_preview_s001.xml");
				}
			}
			// Type 1 and the untethered ("off") pages and prologs are bundled assets; the rest lives in storage
			if ((type != 1) && (dirty || ((currentPage != 0) && (currentPage != 2)))) {
				document = b.parse(new FileInputStream(AppConstants.storageDir + path));
			} else {
				document = b.parse(context.getAssets().open(path));
			}
			// Only the first book element is searched, and only its first page element is kept;
			// both breaks end the scan there.
			NodeList rootChildren = document.getDocumentElement().getChildNodes();
			for (int i = 0; i < rootChildren.getLength(); i++) {
				Node rootChild = rootChildren.item(i);
				if (rootChild.getNodeType() == 1 && rootChild.getNodeName().equals("book")) {
					NodeList bookChildren = rootChild.getChildNodes();
					for (int k = 0; k < bookChildren.getLength(); k++) {
						Node bookChild = bookChildren.item(k);
						if (bookChild.getNodeType() == 1 && bookChild.getNodeName().equals("page")) {
							pageNode = bookChild;
							break;
						}
					}
					break;
				}
			}

			// If no book/page pair was found, pageNode is still null here, and the resulting
			// NullPointerException is not among the caught exceptions, so it leaves load.
			NodeList pageChildren = pageNode.getChildNodes();
			for (int i = 0; i < pageChildren.getLength(); i++) {
				Node node = pageChildren.item(i);
				if (node.getNodeType() == 1) {
					// Every image element needs a src attribute, since getNamedItem returns null
					// for a missing one and the chained call would then throw.
					if (node.getNodeName().equals("image") && node.getAttributes().getNamedItem("src").getTextContent().equals("res:background")){
						backgroundNode = node;
					}else if (node.getNodeName().equals("image")) {
						FileElement fileElement = new FileElement(node);
						images.add(fileElement);
					}
					if (node.getNodeName().equals("textFrame")) {
						TextElement2 textElement = new TextElement2(this, node);
						textFrames.add(textElement);
					}
					if (node.getNodeName().equals("imageFrame")) {
						PhotoElement photoElement = new PhotoElement(this, node);
						imageFrames.add(photoElement);
					}
				}
			}
			// Text and image frames are rebuilt from externalPath, while images and backgroundNode
			// stay from the theme file and pageNode moves to the external page. externalPath is
			// opened as given, not under storageDir, and context must be an IxriTraCurlActivity
			// from here on.
			if (useExternal) {
				textFrames.clear();
				imageFrames.clear();

				path = externalPath;
				document = b.parse(new FileInputStream(path));
				NodeList externalRootChildren = document.getDocumentElement().getChildNodes();
				for (int i = 0; i < externalRootChildren.getLength(); i++) {
					Node rootChild = externalRootChildren.item(i);
					if (rootChild.getNodeType() == 1 && rootChild.getNodeName().equals("book")) {
						NodeList bookChildren = rootChild.getChildNodes();
						for (int m = 0; m < bookChildren.getLength(); m++) {
							Node bookChild = bookChildren.item(m);
							if (bookChild.getNodeType() == 1 && bookChild.getNodeName().equals("page")) {
								pageNode = bookChild;
								break;
							}
						}
						break;
					}
				}
				NodeList externalPageChildren = pageNode.getChildNodes();

				for (int i = 0; i < externalPageChildren.getLength(); ++i) {
					Node node = externalPageChildren.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						if (node.getNodeName().equals("textFrame")) {
							TextElement2 textElement = new TextElement2(this, node);
							textFrames.add(textElement);
						}

						if (!node.getNodeName().equals("imageFrame"))
							continue;
						PhotoElement photoElement = new PhotoElement(this, node);
						imageFrames.add(photoElement);
					}
				}

				// Pads pages with null entries until there is one per image frame, inserting a
				// null into the controller's frameSlots for each new entry so both stay in step.
				for (int j = 0; j < imageFrames.size(); ++j) {
					if (j >= pages.size()) {
						pages.add(null);
						if (currentPage != 3) {
							// The slot index is the sum of pages.size() over bookPages entries 0
							// through pageCount, taken after the new null was added, plus j. With
							// pageCount 2 and entries holding 2, 1 and 4 pages, slotOffset is 7
							// and j = 1 goes in at index 8. An index past the end appends instead,
							// and currentPage 3 always appends.
							int slotOffset = 0;
							for (int k = 0; k < pageCount + 1; ++k) {
								IxriTraPage bookPage = (IxriTraPage) IxriTraCurlActivity.bookPages.get(k);
								slotOffset += bookPage.pages.size();
							}
							if (slotOffset + j < ((IxriTraCurlActivity) context).controller.frameSlots.size()) {
								((IxriTraCurlActivity) context).controller.frameSlots.insertElementAt(null, slotOffset + j);
							} else {
								((IxriTraCurlActivity) context).controller.frameSlots.add(null);
							}
						} else {
							((IxriTraCurlActivity) context).controller.frameSlots.add(null);
						}
					}
				}

				// Walks downward so each removal at slotOffset + k does not shift indices still to
				// be removed; with 5 pages and 3 frames, k = 4 and then 3 are removed. currentPage
				// 3 drops the last slot instead.
				for (int k = pages.size() - 1; k >= imageFrames.size(); --k) {
					if (currentPage != 3) {
						int slotOffset = 0;
						for (int l = 0; l < pageCount + 1; ++l) {
							IxriTraPage bookPage = (IxriTraPage) IxriTraCurlActivity.bookPages.get(l);
							slotOffset += bookPage.pages.size();
						}
						((IxriTraCurlActivity) context).controller.frameSlots.remove(slotOffset + k);
					} else {
						((IxriTraCurlActivity) context).controller.frameSlots.remove(((IxriTraCurlActivity) context).controller.frameSlots.size() - 1);
					}
				}

				// Removing from the end leaves pages exactly imageFrames.size() long, matching the
				// slots removed above.
				for (int j = pages.size() - 1; j >= imageFrames.size(); --j) {
					pages.remove(j);
				}
			}

			// Runs in both modes: a frame takes x, y, width and height from the pages entry at its
			// index, and is marked selected, only when that entry exists with positive width and
			// height; otherwise the frame keeps its parsed values.
			for (int j = 0; j < imageFrames.size(); ++j) {
				if ((pages.size() > j) && (pages.get(j) != null) && (((BookItem2) pages.get(j)).width > 0.0F) && (((BookItem2) pages.get(j)).height > 0.0F)) {
					((PhotoElement) imageFrames.get(j)).selected = true;
					((PhotoElement) imageFrames.get(j)).x = ((BookItem2) pages.get(j)).x;
					((PhotoElement) imageFrames.get(j)).y = ((BookItem2) pages.get(j)).y;
					((PhotoElement) imageFrames.get(j)).width = ((BookItem2) pages.get(j)).width;
					((PhotoElement) imageFrames.get(j)).height = ((BookItem2) pages.get(j)).height;
				}
			}
		} catch (IOException e) {
			// The caller gets no signal of failure; it only sees empty lists or a null pageNode.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-resolves the layout for a new page count, theme and type but rebuilds only backgroundNode
	 * and images; textFrames, imageFrames and pages are left as they were, and useExternal is
	 * ignored. The count is reduced by 11 only once here, so 25 becomes 14.
	 */
	public final void reload(Context context, int paramPageCount, String paramTheme, int paramType) {
		// imageList is the same list object as images, so clearing it empties images before the
		// parse.
		ArrayList imageList = images;
		pageCount = paramPageCount;
		if (pageCount > 11) pageCount -= 11;
		theme = paramTheme;
		type = paramType;
		try {
			imageList.clear();
			backgroundNode = null;
			pageNode = null;
			path = "";
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			if (currentPage == 1) {
				if (format == 2) {
					// For these five formats paramType 1 selects the cover file and other types
					// the preview file, whereas load always takes the preview.
					if (paramType == 1) {
						path = ("theme/" + theme + "/xml/6x8_app_" + theme + "_cover001.xml");
					} else {
						path = ("theme/" + theme + "/xml/6x8_app_" + theme + "_preview001.xml");
					}
				} else if (format == 6) {
					if (paramType == 1) {
						path = ("theme/" + theme + "/xml/6x6H_app_" + theme + "_cover001.xml");
					} else {
						path = ("theme/" + theme + "/xml/6x6H_app_" + theme + "_preview001.xml");
					}
				} else if (format == 3) {
					if (paramType == 1) {
						path = ("theme/" + theme + "/xml/8x8_app_" + theme + "_cover001.xml");
					} else {
						path = ("theme/" + theme + "/xml/8x8_app_" + theme + "_preview001.xml");
					}
				} else if (format == 5) {
					if (paramType == 1) {
						path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_cover001.xml");
					} else {
						path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_preview001.xml");
					}
				} else if (format == 8) {
					if (paramType == 1) {
						path = ("theme/" + theme + "/xml/12x12H_app_" + theme + "_cover001.xml");
					} else {
						path = ("theme/" + theme + "/xml/12x12H_app_" + theme + "_preview001.xml");
					}
				} else if (format == 1) {
					path = ("theme/" + theme + "/xml/5x7_app_" + theme + "_cover001.xml");
				} else if (format == 4) {
					path = ("theme/" + theme + "/xml/6x6_app_" + theme + "_cover001.xml");
				} else if (format == 7) {
					path = ("theme/" + theme + "/xml/6x8S_app_" + theme + "_cover001.xml");
				} else if (format == 9) {
					path = ("theme/" + theme + "/xml/8x8S_app_" + theme + "_cover001.xml");
				} else if (format == 11) {
					path = ("calendar/desk/" + theme + "/cover_0.xml");
				} else if (format == 33) {
					path = ("calendar/mini/" + theme + "/cover_0.xml");
				}
			} else if (currentPage == 2) {
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_prolog001.xml");
					} else {
						path = "theme/off/8x11_app_01_prolog_off001.xml";
					}
				} else if (dirty) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_prolog001.xml");
				} else {
					path = "theme/off/10x10_app_01_prolog_off001.xml";
				}
			} else if (currentPage == 3) {
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_epilog001.xml");
					} else {
						path = ("theme/" + theme + "/xml/8x11_app_" + theme + "_epilog_off001.xml");
					}
				} else if (dirty) {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_epilog001.xml");
				} else {
					path = ("theme/" + theme + "/xml/10x10_app_" + theme + "_epilog_off001.xml");
				}
			} else if (currentPage == 0) {
				// The stored pageCount is used without a further reduction: paramPageCount 25
				// leaves 14 and names _page014.xml, where load would subtract 11 again and use
				// _page003.xml.
				if ((format != 3) && (format != 9) && (format != 4) && (format != 6) && (format != 5) && (format != 8)) {
					if (dirty) {
						path = String.format(new StringBuilder().append("theme/").append(theme).append("/xml/8x11_app_").append(theme).append("_page%03d.xml").toString(), new Object[] { Integer.valueOf(pageCount) });
					} else {
						path = String.format("theme/off/8x11_app_01_page_off%03d.xml", new Object[] { Integer.valueOf(pageCount) });
					}
				} else if (dirty) {
					path = String.format(new StringBuilder().append("theme/").append(theme).append("/xml/10x10_app_").append(theme).append("_page%03d.xml").toString(), new Object[] { Integer.valueOf(pageCount) });
				} else
					path = String.format("theme/off/10x10_app_01_page_off%03d.xml", new Object[] { Integer.valueOf(pageCount) });
			}
			else if (currentPage == 4) {
				// Orientation H picks the cover_s file and any other orientation the preview_s
				// file, with the size prefix taken from ImageUtil.getSizeName.
				if (ImageUtil.getOrientation(format).equals("H"))
					path = ("theme/" + theme + "/xml/" + ImageUtil.getSizeName(format) + "_app_" + theme + "_cover_s001.xml");
				else {
					path = ("theme/" + theme + "/xml/" + ImageUtil.getSizeName(format) + "_app_" + theme + "_preview_s001.xml");
				}
			}
			// Same source rule as load, applied after type has already been replaced by paramType.
			if ((type != 1) && (dirty || ((currentPage != 0) && (currentPage != 2))))
				document = builder.parse(new FileInputStream(AppConstants.storageDir + path));
			else {
				document = builder.parse(context.getAssets().open(path));
			}
			NodeList rootChildren = document.getDocumentElement().getChildNodes();
			for (int i = 0; i < rootChildren.getLength(); i++) {
				Node rootChild = rootChildren.item(i);
				if (rootChild.getNodeType() == 1 && rootChild.getNodeName().equals("book")) {
					NodeList bookChildren = rootChild.getChildNodes();
					for (int k = 0; k < bookChildren.getLength(); k++) {
						Node bookChild = bookChildren.item(k);
						if (bookChild.getNodeType() == 1 && bookChild.getNodeName().equals("page")) {
							pageNode = bookChild;
							break;
						}
					}
					break;
				}
			}
			// As in load, a layout without a book/page pair leaves pageNode null here and the
			// exception is not caught.
			NodeList pageChildren = pageNode.getChildNodes();
			images.clear();
			for (int i = 0; i < pageChildren.getLength(); i++) {
				Node node = pageChildren.item(i);
				if (node.getNodeType() == 1) {
					if (node.getNodeName().equals("image") && node.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
						backgroundNode = node;
					} else if (node.getNodeName().equals("image"))
						images.add(new FileElement(node));
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each text frame with sizeMode 10, finds the first image frame in the same group. If the
	 * pages entry at that index exists and the text is null or empty, the entry's caption is
	 * copied in. Existing text is kept, the search stops at the first group match even when
	 * nothing is copied, and every PhotoElement needs a non-null group for the equals call.
	 */
	public final void linkTextFrames() {
		for (TextElement2 text : (ArrayList<TextElement2>) textFrames) {
			if (text.sizeMode == 10) {
				for (int i = 0; i < imageFrames.size(); ++i) {
					if (((PhotoElement) imageFrames.get(i)).group.equals(text.group)) {
						if (i < pages.size() && pages.get(i) != null &&
							(text.text == null || text.text.equals(""))) {
							text.text = ((BookItem2) pages.get(i)).caption;
						}
						break;
					}
				}
			}
		}
	}
	

	/**
	 * Builds an unparsed copy holding only frame and pages data. It gets empty theme and path,
	 * type 1 and no nodes, and of the inherited ReaderState fields only pages is filled.
	 */
	public final IxriTraPage copy2() {
		IxriTraPage page1 =  new IxriTraPage();
		page1.pageNode = null;
		page1.backgroundNode = null;
		page1.textFrames = new ArrayList();
		page1.imageFrames = new ArrayList();
		page1.images = new ArrayList();
		page1.theme = "";
		page1.path = "";
		page1.type = 1;
		page1.useExternal = false;
		page1.externalPath = "";
		page1.pendingIndex = -1;
		// format is the only page-level field carried over from this page.
		page1.format = format;
		
		page1.textFrames = new ArrayList();
		page1.imageFrames = new ArrayList();
		page1.pages = new ArrayList();

		for (final TextElement2 text : (ArrayList<TextElement2>) textFrames) {
			// The copy is built with the source frame's parent, so it still refers to the original
			// page rather than page1.
			TextElement2 text2 = new TextElement2(text.parent);
			text2.group = text.group;
			text2.text = text.text;
			text2.sizeMode = text.sizeMode;
			text2.kind = text.kind;
			text2.fontSize = text.fontSize;
			text2.fontName = text.fontName;
			text2.red = text.red;
			text2.green = text.green;
			text2.blue = text.blue;
			page1.textFrames.add(text2);
		}
		for (final PhotoElement photo : (ArrayList<PhotoElement>) imageFrames) {
			// Only the group carries over; position, size and the selected flag do not.
			PhotoElement photo2 =  new PhotoElement(photo.parent);
			photo2.group = photo.group;
			page1.imageFrames.add(photo2);
		}
		for (final BookItem2 item : (ArrayList<BookItem2>) pages) {
			// Null entries are kept as null so that entry j still lines up with image frame j.
			if (item == null) {
				page1.pages.add(null);
				continue;
			}
			BookItem2 item2 = new BookItem2();
			item2.key = item.key;
			item2.caption = item.caption;
			item2.state = item.state;
			// Every non-null item needs non-null settings, since copy is called on it directly.
			item2.settings = item.settings.copy();
			page1.pages.add(item2);
		}
		return page1;
	}

	/**
	 * Does no loading or field setup; the lists stay null until a caller fills them, as copy2
	 * does.
	 */
	public IxriTraPage() {}
}
