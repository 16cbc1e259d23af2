/*
 * Reads a page layout XML file into a page size, BackgroundPart backgrounds, IconEntry icons and
 * typed FramePart photo frames. The constructor walks from the root to book, then page, then image
 * and imageFrame elements, and puts the items from every page into the same three final lists.
 * Those lists are created at declaration, so they are non-null even when parsing fails. Checked
 * parse and I/O errors are printed and swallowed; unchecked ones from missing or malformed
 * attributes propagate out of the constructor.
 */
package app.book;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// 페이지 정보(사진틀 좌표등)
public final class PageLayoutParser implements Serializable
{
	private static final long serialVersionUID = 1L;

	public float pageWidth = 0;					// 페이지 넓이
	public float pageHeight = 0;				// 페이지 높이

	/**
	 * backgrounds and icons are untyped and hold BackgroundPart and IconEntry items respectively;
	 * frames is typed.
	 */
	public final ArrayList backgrounds = new ArrayList();	// 배경사각형
	public final ArrayList<FramePart> frames = new ArrayList<>();		// 사진틀 사각형
	public final ArrayList icons = new ArrayList();			// 아이콘 리스트


	// 파일로부터 읽기
	public PageLayoutParser(String filename)
	{
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filename);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
			NodeList bookList = doc.getDocumentElement().getChildNodes();

			for (int i = 0; i < bookList.getLength(); i++)
			{
				// Whitespace text and non-book children of the root are skipped; each book's
				// children are then searched for page elements.
				if (bookList.item(i).getNodeType() != Node.ELEMENT_NODE || !bookList.item(i).getNodeName().equals("book"))	// book노드 찾기
					continue;

				NodeList pageList = bookList.item(i).getChildNodes();

				for (int j = 0; j < pageList.getLength(); j++)
				{
					// Each page overwrites pageWidth and pageHeight, so with several pages the
					// last page's size wins.
					if (pageList.item(j).getNodeType() != Node.ELEMENT_NODE || !pageList.item(j).getNodeName().equals("page"))			// page노드 찾기
						continue;

					// 페이지 넓이와 높이 구하기
					this.pageWidth = Float.parseFloat(pageList.item(j).getAttributes().getNamedItem("width").getTextContent());
					this.pageHeight = Float.parseFloat(pageList.item(j).getAttributes().getNamedItem("height").getTextContent());

					NodeList childPageList = pageList.item(j).getChildNodes();
					for (int k = 0; k < childPageList.getLength(); k++)
					{
						Node childPageNode = childPageList.item(k);
						// An image's src decides whether it becomes a background or an icon;
						// images with any other src are ignored.
						if (childPageNode.getNodeType() == Node.ELEMENT_NODE && childPageNode.getNodeName().equals("image"))
						{
							// 배경파일이면..
							if (childPageNode.getAttributes().getNamedItem("src").getTextContent().equals("res:background"))
							{
								final BackgroundPart background = new BackgroundPart();
								background.fileName = childPageNode.getAttributes().getNamedItem("filename").getTextContent();
								background.width = Float.parseFloat(childPageNode.getAttributes().getNamedItem("width").getTextContent());
								background.height = Float.parseFloat(childPageNode.getAttributes().getNamedItem("height").getTextContent());
								background.x = Float.parseFloat(childPageNode.getAttributes().getNamedItem("x").getTextContent());
								background.y = Float.parseFloat(childPageNode.getAttributes().getNamedItem("y").getTextContent());

								this.backgrounds.add(background);
							}
							else if (childPageNode.getAttributes().getNamedItem("src").getTextContent().equals("res:icon")) {
								final IconEntry icon = new IconEntry();
								icon.fileName = childPageNode.getAttributes().getNamedItem("filename").getTextContent();
								icon.width = Float.parseFloat(childPageNode.getAttributes().getNamedItem("width").getTextContent());
								icon.height = Float.parseFloat(childPageNode.getAttributes().getNamedItem("height").getTextContent());
								icon.x = Float.parseFloat(childPageNode.getAttributes().getNamedItem("x").getTextContent());
								icon.y = Float.parseFloat(childPageNode.getAttributes().getNamedItem("y").getTextContent());

								this.icons.add(icon);
							}
						}
						else if (childPageNode.getNodeType() == Node.ELEMENT_NODE && childPageNode.getNodeName().equals("imageFrame"))
						{
							// 이미지틀 파일이면..
							final FramePart frame = new FramePart();
							// An imageFrame must carry numeric width, height, x and y attributes
							// plus an id attribute; a missing attribute or a bad number throws
							// before the frame is added.
							frame.width = Float.parseFloat(childPageNode.getAttributes().getNamedItem("width").getTextContent());
							frame.height = Float.parseFloat(childPageNode.getAttributes().getNamedItem("height").getTextContent());
							frame.x = Float.parseFloat(childPageNode.getAttributes().getNamedItem("x").getTextContent());
							frame.y = Float.parseFloat(childPageNode.getAttributes().getNamedItem("y").getTextContent());
							childPageNode.getAttributes().getNamedItem("id").getTextContent();

							this.frames.add(frame);
						}
					}
				}
			}
		}
		catch (IOException e) {
			// Failures are printed and swallowed, and anything parsed before them stays in the
			// lists.
			e.printStackTrace();
		}
		catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		catch (SAXException e) {
			e.printStackTrace();
		}

		try {
			// The stream is still null if opening the file failed, so close is attempted only when
			// it was opened.
			if (inputStream != null)
				inputStream.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
