/*
 * Parses a text frame element of a calendar page into drawing settings: a style code taken from a
 * named attribute or from the page's style, the text itself, an RGB color, a font size and an
 * alignment for Android's Paint.
 */
package app.book;

import android.graphics.Paint;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class TextFrame extends Frame {
	public String text;
	public int styleType;
	public Paint.Align align;
	public int colorRed;
	public int colorGreen; 
	public int colorBlue;
	public int fontSize; // 글자 크기

	
	/**
	 * Any exception inside is printed and swallowed, so bad markup keeps the values parsed before
	 * it; defaults are empty text, style -1, centre alignment, and zero color and size.
	 */
	public TextFrame(CalendarPage page, org.w3c.dom.Node node) {
		super(node);
		text = "";
		styleType = -1;
		align = Paint.Align.CENTER;

		try {
			// Known labels map to codes 1 to 8, with two labels sharing code 1; an unknown label
			// leaves styleType at -1.
			if (node.getAttributes().getNamedItem("publogapp") != null) {
				String value = node.getAttributes().getNamedItem("publogapp").getTextContent();
				
				if (value.equals("왼쪽촬영일") == true) {
					styleType = 3;
				} else if (value.equals("왼쪽글쓰기") == true) {
					styleType = 1;
				} else if (value.equals("오른쪽촬영일") == true) {
					styleType = 4;
				} else if (value.equals("오른쪽글쓰기") == true) {
					styleType = 2;
				}
				else if(value.equals("가로제목") == true) {
					styleType = 5;
				}
				else if(value.equals("세로제목") == true) {
					styleType = 6;
				}
				else if(value.equals("글쓰기") == true){
					styleType = 1;
				}
				else if(value.equals("지은이") == true) {
					styleType = 7;
				}
				else if(value.equals("만든일") == true) {
					styleType = 8;
				}

			}
			
			// Fallback only for cover pages (style 1): the angle is truncated to int, so 0.4
			// counts as 0 and gives 5 and any other angle gives 6; on other pages the code stays
			// -1.
			if (styleType == -1) {
				if (page.style == 1) {
					int angle =(int) Float.parseFloat(node.getAttributes().getNamedItem("angle").getTextContent());
	
					if (angle == 0) { // 가로제목
						styleType = 5;
					} else { // 세로제목
						styleType = 6;
					}
				}
			}
			
			
			NodeList list = node.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				org.w3c.dom.Node child = list.item(i);
				if (child.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
					continue;
				}
				// With several text children, the last one's text and style win.
				if (child.getNodeName().equals("text") == false) {
					continue;
				}
				text = child.getTextContent();
				// Entries are split on semicolons and then colons, and keys must match exactly, so
				// a space before a key stops it matching.
				String[] styles = child.getAttributes().getNamedItem("style").getTextContent().split(";");
				for (String str : styles) {
					String[] pair = str.split(":");
					if (pair[0].equals("color") == true) {
						// Takes the numbers between the first parentheses: color:rgb(12,34,56)
						// gives red 12, green 34, blue 56.
						String[] token = pair[1].split("\\(")[1].split("\\)")[0].split(",");
						colorRed = Integer.parseInt(token[0]);
						colorGreen = Integer.parseInt(token[1]);
						colorBlue = Integer.parseInt(token[2]);
					} else if (pair[0].equals("font-size") == true) {
						// Fractions are dropped: 14.7 becomes 14.
						fontSize= (int)Float.parseFloat(pair[1]);
					} else if (pair[0].equals("text-align") == true) {
						String value = pair[1];
						// Any value other than left or right keeps centre alignment.
						if (value.equals("left") == true) {
							align = Paint.Align.LEFT;
						} else if (value.equals("right") == true) {
							align = Paint.Align.RIGHT;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
