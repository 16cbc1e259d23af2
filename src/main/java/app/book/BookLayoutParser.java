/*
 * Reads a layout XML file into a page size plus BackgroundRect, IconRect and ImageFrame items, all
 * inside the constructor. It walks from the root to book, then page, then image and imageFrame
 * elements, and collects items from every page into the same three lists. It fetches nothing. Its
 * lists are final and created at declaration, so they stay non-null and simply empty after a
 * failed parse, while pageWidth and pageHeight stay 0.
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

public final class BookLayoutParser implements Serializable
{
	private static final long serialVersionUID = 1L;

	public float pageWidth = 0;							// 페이지 넓이
	public float pageHeight = 0;						// 페이지 높이

	/**
	 * Untyped lists filled in document order; readers must cast to BackgroundRect, ImageFrame or
	 * IconRect respectively.
	 */
	public final ArrayList backgrounds = new ArrayList();
	public final ArrayList frames = new ArrayList();
	public final ArrayList icons = new ArrayList();

	public BookLayoutParser(String dicFile)
	{
		FileInputStream inputStream = null;
		try
		{
			inputStream = new FileInputStream(dicFile);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
			NodeList nodelist = doc.getDocumentElement().getChildNodes();

			// Whitespace text and other non-element children of the root are skipped; only book
			// elements are searched for pages.
			for (int i = 0; i < nodelist.getLength(); i++)
				if (nodelist.item(i).getNodeType() == Node.ELEMENT_NODE && nodelist.item(i).getNodeName().equals("book"))
				{
					NodeList nodeBooks = nodelist.item(i).getChildNodes();

					for (int j = 0; j < nodeBooks.getLength(); j++)
					{
						// Each page element found overwrites pageWidth and pageHeight, so a file
						// with several pages leaves the last page's size.
						if (nodeBooks.item(j).getNodeType() != Node.ELEMENT_NODE || !nodeBooks.item(j).getNodeName().equals("page"))
							continue;

						// 페이지 설정
						this.pageWidth = Float.parseFloat(nodeBooks.item(j).getAttributes().getNamedItem("width").getTextContent());
						this.pageHeight = Float.parseFloat(nodeBooks.item(j).getAttributes().getNamedItem("height").getTextContent());

						// 페이지내 이미지 설정
						NodeList nodeImages = nodeBooks.item(j).getChildNodes();
						for (int k = 0; k < nodeImages.getLength(); k++)
						{
							Node nodeImage = nodeImages.item(k);

							if (nodeImage.getNodeType() == Node.ELEMENT_NODE && nodeImage.getNodeName().equals("image"))
							{
								// The src value decides the list, and any other value adds
								// nothing. A missing attribute or a non-numeric number throws an
								// unchecked exception that the catches below do not handle.
								if (nodeImage.getAttributes().getNamedItem("src").getTextContent().equals("res:background"))
								{
									final BackgroundRect backgroundRect = new BackgroundRect();
									backgroundRect.fileName = nodeImage.getAttributes().getNamedItem("filename").getTextContent();
									backgroundRect.width = Float.parseFloat(nodeImage.getAttributes().getNamedItem("width").getTextContent());
									backgroundRect.height = Float.parseFloat(nodeImage.getAttributes().getNamedItem("height").getTextContent());
									backgroundRect.x = Float.parseFloat(nodeImage.getAttributes().getNamedItem("x").getTextContent());
									backgroundRect.y = Float.parseFloat(nodeImage.getAttributes().getNamedItem("y").getTextContent());

									this.backgrounds.add(backgroundRect);
								}
								else if (nodeImage.getAttributes().getNamedItem("src").getTextContent().equals("res:icon"))
								{
									final IconRect iconRect = new IconRect();
									iconRect.fileName = nodeImage.getAttributes().getNamedItem("filename").getTextContent();
									iconRect.width = Float.parseFloat(nodeImage.getAttributes().getNamedItem("width").getTextContent());
									iconRect.height = Float.parseFloat(nodeImage.getAttributes().getNamedItem("height").getTextContent());
									iconRect.x = Float.parseFloat(nodeImage.getAttributes().getNamedItem("x").getTextContent());
									iconRect.y = Float.parseFloat(nodeImage.getAttributes().getNamedItem("y").getTextContent());

									this.icons.add(iconRect);
								}
							}
							else if (nodeImage.getNodeType() == Node.ELEMENT_NODE && nodeImage.getNodeName().equals("imageFrame"))
							{
								final ImageFrame imageFrame = new ImageFrame();
								imageFrame.width = Float.parseFloat(nodeImage.getAttributes().getNamedItem("width").getTextContent());
								imageFrame.height = Float.parseFloat(nodeImage.getAttributes().getNamedItem("height").getTextContent());
								imageFrame.x = Float.parseFloat(nodeImage.getAttributes().getNamedItem("x").getTextContent());
								imageFrame.y = Float.parseFloat(nodeImage.getAttributes().getNamedItem("y").getTextContent());

								frames.add(imageFrame);
							}
						}
					}
				}
		} catch (IOException e)
		{
			// Checked failures are printed and swallowed; items parsed before the failure stay in
			// the lists.
			e.printStackTrace();
		} catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		} catch (SAXException e)
		{
			e.printStackTrace();
		}

		try
		{
			// The stream is still null when opening failed, for example because the file is
			// missing, so it is closed only when it was opened.
			if (inputStream != null)
				inputStream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
