/*
 * Builds a page layout from an XML file. The constructor walks book and page elements and collects
 * background images, icons and image frames into lists. It then counts the frames and downloads
 * any background or icon file that is missing locally. All work happens in the constructor, so a
 * Book is ready when it returns; the no-argument constructor leaves every list null. Read and
 * parse failures are printed and leave whatever was collected so far.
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
import fenralix.app.dicabook.BookInfo;
import util.StringUtil;

public final class Book implements Serializable {
	private static final long serialVersionUID = 1L;

	public String path;
	
	// 페이지 너비와 높이
	public float pageWidth;
	public float pageHeight;

	/**
	 * Filled with PageBackground, PageIcon and FrameImage objects respectively by the parsing
	 * constructor; pendingFrames is only created and cleared here.
	 */
	public ArrayList backgrounds;
	public ArrayList frames;
	public ArrayList icons;
	public ArrayList pendingFrames;
	
	/**
	 * Equals frames.size() after the parsing constructor, 0 for a page without image frames.
	 */
	public int frameCount;
	
	public int currentIndex;

	public String title;
	
	public BookInfo state;
	
	
	public Book() {
		
	}
	
	/**
	 * Expects path to name a readable XML file; context is only passed on when building download
	 * URLs.
	 */
	public Book(Context context, String path) {
		this.pageWidth = 0;
		this.pageHeight = 0;
		
		backgrounds = new ArrayList();
		frames = new ArrayList();
		icons = new ArrayList();
		pendingFrames = new ArrayList();
		

		// 페이지 데이터 구해야만 함
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(path);
			NodeList nodes = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder()
				.parse(stream)
				.getDocumentElement().getChildNodes();
			// Only element children named book are considered; whitespace text nodes and other
			// elements are skipped.
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
					continue;
				}
				if (nodes.item(i).getNodeName().equals("book") == false) {
					continue;
				}
				NodeList pages = nodes.item(i).getChildNodes();
				for (int j = 0; j < pages.getLength(); j++) {
					if (pages.item(j).getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
						continue;
					}
					if (pages.item(j).getNodeName().equals("page") == false) {
						continue;
					}
					// Each page element overwrites the size, so with several pages the last one's
					// width and height are kept, while elements from every page go into the same
					// lists.
					pageWidth = Float.parseFloat(
						pages.item(j).getAttributes().getNamedItem("width").getTextContent());
					pageHeight = Float.parseFloat(
						pages.item(j).getAttributes().getNamedItem("height").getTextContent());
					NodeList elements = pages.item(j).getChildNodes();
					for (int k = 0; k < elements.getLength(); k++) {
						org.w3c.dom.Node element = elements.item(k);
						if (element.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
							continue;
						}
						// A missing attribute makes getNamedItem return null and the read throws a
						// NullPointerException, and a non-numeric value throws
						// NumberFormatException; neither is among the caught exceptions, so both
						// leave the constructor.
						if (element.getNodeName().equals("image") == true) {
							if (element.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
								PageBackground tmp = new PageBackground();
								tmp.fileName = element.getAttributes().getNamedItem("filename").getTextContent();
								tmp.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
								tmp.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
								tmp.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
								tmp.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
								backgrounds.add(tmp);
							} else if (element.getAttributes().getNamedItem("src").getTextContent().equals("res:icon")) {
								PageIcon tmp = new PageIcon();
								tmp.fileName = element.getAttributes().getNamedItem("filename").getTextContent();
								tmp.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
								tmp.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
								tmp.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
								tmp.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
								tmp.angle = Float.parseFloat(element.getAttributes().getNamedItem("angle").getTextContent());
								tmp.id = element.getAttributes().getNamedItem("id").getTextContent();
								icons.add(tmp);
							}
						} else if (element.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
							&& element.getNodeName().equals("imageFrame") == true) {
							FrameImage image = new FrameImage();
							image.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
							image.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
							image.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
							image.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
							image.angle = Float.parseFloat(element.getAttributes().getNamedItem("angle").getTextContent());
							// The shape comes from the last rect or ellipse child, so a frame with
							// both takes whichever appears later; with neither, shape keeps
							// FrameImage's default.
							NodeList list = element.getChildNodes();
							for (int m = 0; m < list.getLength(); m++) {
								org.w3c.dom.Node node = list.item(m);
								if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
									&& node.getNodeName().equals("rect") == true) {
									image.shape = "rect";
								} else if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
									&& node.getNodeName().equals("ellipse") == true) {
									image.shape = "ellipse";
								}
							}
							frames.add(image);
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
		
		// Closed after the catch blocks, so the stream is released whether parsing succeeded or
		// failed with one of the three caught exceptions.
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		System.currentTimeMillis();
		
		if (frames != null && frames.size() > 0) {
			frameCount = frames.size();
		} else {
			frameCount = 0;
		}
		
		pendingFrames.clear();
		
		currentIndex = 0;
		title = "전문가용 유광인화지";
		
		this.path = path;

		// 로컬에 없는 배경, 아이콘 파일은 내려받음
		for (int i = 0; i < backgrounds.size(); i++) {
			PageBackground tmp = (PageBackground)backgrounds.get(i);
			File file = new File(tmp.localPath());
			if (file.exists() == false) {
				StringBuilder builder = StringUtil.urlBuilder(context, "https://assets.example//download/tumbler/background/");
				builder.append(tmp.fileName);
				AppUtils.download(builder.toString(), tmp.localPath());
			}
		}
	
		
		// Same check for icons using the icon folder; files that already exist are not downloaded
		// again.
		for (int i = 0; i < icons.size(); i++) {
			PageIcon icon = (PageIcon)icons.get(i);
			File file = new File(icon.localPath());
			if (file.exists() == false) {
				StringBuilder builder = StringUtil.urlBuilder(context, "https://assets.example//download/tumbler/icon/");
				builder.append(icon.fileName);
				AppUtils.download(builder.toString(), icon.localPath());
			}
		}
		state = new BookInfo();
	}
}
