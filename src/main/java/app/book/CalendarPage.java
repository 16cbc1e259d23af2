/*
 * Loads one calendar page layout from an XML resource chosen by style, calendar type, theme and
 * date. It keeps the page node, the background node and lists of text frames, image frames and
 * other images. Both constructors store their arguments in inherited fields and then call
 * loadPage, which rebuilds every list from scratch, so it can be called again after those fields
 * change. TextFrame receives this page so it can read its style while being built.
 */
package app.book;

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
import util.StringUtil;

public final class CalendarPage extends ImageOptions {

	public String theme;
	// 11 데스크, 그 외 미니
	public int calendarType;

	public Node pageNode;
	public Node backgroundNode;
	public ArrayList textFrames;
	public ArrayList imageFrames;
	public ArrayList images;
	public String xmlPath;
	
	public CalendarPage() {}
	
	/**
	 * Stores month in left and year in top, which feed the cover and back-cover file names;
	 * visible is left as inherited.
	 */
	public CalendarPage(int _style, int _calendarType, String _theme, int _month, int _year) {
		pageNode = null;
		backgroundNode = null;
		textFrames = new ArrayList();
		imageFrames = new ArrayList();
		images = new ArrayList();
		xmlPath = "";
		style = _style;
		calendarType = _calendarType;
		theme = _theme;
		
		left = _month;
		top = _year;
		
		loadPage();
	}
	
	/**
	 * Stores month in right and day in bottom, the fields used by the style 8 and 9 page names,
	 * and sets visible so style 8 loads the regular page file.
	 */
	public CalendarPage(int _style, String _theme, int _calendarType, int _month, int _day) {
		pageNode = null;
		backgroundNode = null;
		textFrames = new ArrayList();
		imageFrames = new ArrayList();
		images = new ArrayList();
		xmlPath = "";
		style = _style;
		right = _month;
		bottom = _day;
		visible = true;
		theme = _theme;
		calendarType = _calendarType;
		loadPage();
	}

	/**
	 * Returns the inherited text field, which loadPage fills with the background filename when it
	 * was empty; null when the page has no background image.
	 */
	public final String getBackgroundName() {
		if (backgroundNode != null) {
			return text;
		}
		return null;
	}
	

	
	/**
	 * 0 when no page node was found, for example after a failed parse.
	 */
	public final float getPageHeight() {
		if (pageNode == null) {
			return 0;
		} else {
			return StringUtil.readFloat(pageNode, "height");
		}
	}

	public final float getPageWidth() {
		if (pageNode == null) {
			return 0;
		} else {
			return StringUtil.readFloat(pageNode, "width");
		}
	}
	
	
	public final void loadPage() {
		try {
			textFrames.clear();
			imageFrames.clear();
			images.clear();
			backgroundNode = null;
			pageNode = null;
			xmlPath = "";

			
			
			// Type 11 selects the desk folder and any other value the mini folder.
			if (calendarType == 11) {
				xmlPath = "calendar/desk/";
			} else {
				xmlPath = "calendar/mini/";
				
			}
		
			// A hidden style 8 page ignores theme and uses a fixed theme folder for each calendar
			// type.
			if(style == 8 && visible == false) {
				if (calendarType == 11) {
					xmlPath = "calendar/desk/sd_app_animal/xml/";
				} else {
					xmlPath = "calendar/mini/mn_app_simple/xml/";
				}
			} else {
				xmlPath = xmlPath + theme + "/xml/";
			}

			
			// 페이지 종류별 xml 경로
			if (style == 1) { // 맨앞장
				xmlPath = xmlPath + "cover_" + left + ".xml";
			} else if (style == 3) { // 맨뒷장
				xmlPath = xmlPath + "epliog_" + left + ".xml";
			} else if (style == 8) {
				
				// Month and a two-digit day join into the name: right 3, bottom 7 gives
				// page_307A.xml, or page_off_307A.xml when hidden.
				if(visible == true)
				xmlPath = xmlPath + "page_" + right +String.format("%02d", bottom)+"A.xml";
				else
				xmlPath = xmlPath + "page_off_" + right +String.format("%02d", bottom)+"A.xml";	
			
			}
			else if (style == 9) {
				// Style 9 uses the B variant of the same name; styles other than 1, 3, 8 and 9 add
				// no file name, leaving the path at the xml folder.
				xmlPath = xmlPath + "page_" + right +String.format("%02d", bottom)+"B.xml";
			}
			
			
			// xml 불러와야함
			DocumentBuilder builder = DocumentBuilderFactory
				.newInstance()
				.newDocumentBuilder();
			// The built path is relative to AppConstants.resourcePath.
			Document document = builder.parse(new FileInputStream(
				AppConstants.resourcePath + xmlPath)
			);
			NodeList books = document.getDocumentElement().getChildNodes();
			// 첫 book 요소의 첫 page 요소만 사용
			for (int i = 0; i < books.getLength(); i++) {
				Node book = books.item(i);
				if (book.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				if (book.getNodeName().equals("book") == false) {
					continue;
				}
				NodeList pages = book.getChildNodes();
				for (int j = 0; j < pages.getLength(); j++) {
					org.w3c.dom.Node node = pages.item(j);
					if (node.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					if (node.getNodeName().equals("page") == true) {
						pageNode = node;
						break;
					}
				}
				// Stops after the first book element whether or not it held a page, so later book
				// elements are never searched.
				break;
			}
			
			// Requires the first book element to contain a page; otherwise pageNode is null here
			// and the resulting NullPointerException is not among the caught exceptions.
			NodeList list = pageNode.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				org.w3c.dom.Node node = list.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				// With several background images the last one is kept; other images become
				// ImageElement objects, and textFrame and imageFrame elements are checked
				// separately below.
				if (node.getNodeName().equals("image") == true 
					&& node.getAttributes().getNamedItem("src")
					.getTextContent().equals("res:background") == true) {
					backgroundNode = node;
				} else if (node.getNodeName().equals("image")) {
					// 여느 이미지 일반
					images.add(new ImageElement(node));
				}
					
				if (node.getNodeName().equals("textFrame") == true) {
					textFrames.add(new TextFrame(this, node));
				}
				
				if (node.getNodeName().equals("imageFrame") == true) {
					imageFrames.add(new PhotoSideElement(node));
				}
			}
			
			// 비어 있으면 배경 파일 이름으로 채움
			if (text.equals("") == true) {
				// Only an empty text is replaced, so a value set before loadPage is kept.
				if (backgroundNode != null) {
					text = backgroundNode.getAttributes().getNamedItem("filename").getTextContent();
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
}
