/*
 * Reads a page template from an XML file and collects its background images, icons and photo
 * frames with their sizes and positions. It then downloads any background or icon file that is not
 * yet stored locally. The page size comes from the page elements, and frameCount is set from the
 * number of frames found. The no-argument constructor skips all of this and leaves every field at
 * its default.
 */
package app.book;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import util.AppUtils;
import util.StringUtil;
import fenralix.app.dicabook.BookInfo;

public final class BookTemplate implements Serializable {
	public ArrayList backgrounds;
	public ArrayList frames;
	public ArrayList icons;

	/**
	 * Expects a root whose child elements are book elements, each holding page elements; other
	 * nodes at either level are skipped.
	 */
	public BookTemplate(Context context, String path) {
		pageWidth = 0.0F;
		pageHeight = 0.0F;
		backgrounds = new ArrayList();
		frames = new ArrayList();
		icons = new ArrayList();
		selectedItems = new ArrayList();

		FileInputStream stream = null;

		try {
			stream = new FileInputStream(path);
			NodeList books = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream)
					.getDocumentElement().getChildNodes();

			for (int i = 0; i < books.getLength(); i++) {
				Node book = books.item(i);

				if (book.getNodeType() == Node.ELEMENT_NODE && book.getNodeName().equals("book")) {
					NodeList bookPages = book.getChildNodes();

					for (int j = 0; j < bookPages.getLength(); j++) {
						Node page = bookPages.item(j);

						if (page.getNodeType() == Node.ELEMENT_NODE && page.getNodeName().equals("page")) {
							// Each page element overwrites the page size, so when there are
							// several pages the last one read wins.
							pageWidth = Float.parseFloat(page.getAttributes().getNamedItem("width").getTextContent());
							pageHeight = Float.parseFloat(page.getAttributes().getNamedItem("height").getTextContent());

							NodeList elements = page.getChildNodes();

							for (int k = 0; k < elements.getLength(); k++) {
								Node node = elements.item(k);

								if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("image")) {
									// Only the src values res:background and res:icon are kept; an
									// image with any other src is ignored.
									if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
										BackgroundItem item = new BackgroundItem();
										// A missing attribute makes getNamedItem return null and
										// the call on it throw, and a non-numeric value makes
										// parseFloat throw. Neither exception is among those
										// caught below, so either one ends the constructor.
										item.filename = node.getAttributes().getNamedItem("filename").getTextContent();
										item.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
										item.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
										item.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
										item.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
										backgrounds.add(item);
									} else if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:icon")) {
										IconItem item = new IconItem();
										item.filename = node.getAttributes().getNamedItem("filename").getTextContent();
										item.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
										item.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
										item.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
										item.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
										icons.add(item);
									}
								} else if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("imageFrame")) {
									FrameItem item = new FrameItem();
									item.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
									item.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
									item.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
									item.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
									frames.add(item);
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		System.currentTimeMillis();
		frameCount = frames.size();
		selectedItems.clear();

		// The label and paper type are fixed and are the same for every template.
		label = "출력 + 거치대";
		paperType = "PET용지";
		filePath = path;

		// fetch resources that are not yet stored locally
		for (int i = 0; i < backgrounds.size(); i++) {
			BackgroundItem item = (BackgroundItem) backgrounds.get(i);

			// Each item is checked against its own local path. Its download address is the folder
			// for its kind with the item's file name appended.
			if (!new File(item.getPath()).exists()) {
				String url = StringUtil.urlBuilder(context, "https://files.example//download/xbanner_s2/background/")
						.append(item.filename).toString();

				AppUtils.download(url, item.getPath());
			}
		}

		for (int i = 0; i < icons.size(); i++) {
			IconItem item = (IconItem) icons.get(i);

			if (!new File(item.getPath()).exists()) {
				String url = StringUtil.urlBuilder(context, "https://files.example//download/xbanner_s2/icon/")
						.append(item.filename).toString();

				AppUtils.download(url, item.getPath());
			}
		}

		// settings always starts as a new BookInfo, whatever the file contained.
		settings = new BookInfo();
	}

	public BookTemplate() {}

	private static final long serialVersionUID = 1;
	public int frameCount;
	public float pageHeight;
	public float pageWidth;
	public BookInfo settings;
	public String label;
	public String paperType;
	public String filePath;

	public ArrayList selectedItems;
}
