/*
 * Reads a page template from an XML file under AppConstants.templatePath and keeps what is needed
 * to lay it out: the page element, its image frames, its icon images and an optional background
 * image. load must run before the getters and lists mean anything. It clears the previous results
 * first, so one parser can be reloaded for another fileName. getWidth and getHeight read the size
 * attributes of the page element that load found.
 */
package fenralix.app.transparentphotocard;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import app.book.FileElement;
import util.StringUtil;
import util.AppConstants;

public final class BookPageParser extends PageParserBase {
  public Document document;
  public ArrayList imageFrames = new ArrayList();
  public ArrayList iconImages = new ArrayList();
  public int count;
  public boolean hasBackground;
  public Node pageNode;
  public Node backgroundNode;
  
  /**
   * Returns 0 when no page element has been found, as before load or after a load whose parse
   * failed.
   */
  public final float getHeight() {
    if (this.pageNode == null) {
      return 0.0F;
    }
    return StringUtil.readFloat(this.pageNode, "height");
  }
  
  public final float getWidth() {
    if (this.pageNode == null) {
      return 0.0F;
    }
    return StringUtil.readFloat(this.pageNode, "width");
  }
  
  /**
   * Each call starts from a cleared state. A read or parse failure is only printed and leaves
   * pageNode null and both lists empty, so callers see a zero-sized page with no frames.
   */
  public final void load() {
    try {
      this.hasBackground = false;
      this.imageFrames.clear();
      this.iconImages.clear();
      this.backgroundNode = null;
      this.pageNode = null;
      this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new FileInputStream(AppConstants.templatePath + fileName));
      Node node = this.document.getDocumentElement();
      Node current = null;
      NodeList children = node.getChildNodes();
      // the first page of the first book element holds the layout
      for (int i = 0; i < children.getLength(); i++) {
        node = children.item(i);
        // Type 1 is the DOM element node type, so text and comment nodes between tags are skipped.
        if (node.getNodeType() == 1) {
          if (node.getNodeName().equals("book")) {
            current = node;
            break;
          }
        }
      }
      children = current.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        current = children.item(i);
        if (current.getNodeType() == 1) {
          if (current.getNodeName().equals("page")) {
            this.pageNode = current;
            break;
          }
        }
      }
      children = this.pageNode.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        current = children.item(i);
        if (current.getNodeType() == 1)
        {
          // If several images carry the background source, the last one in document order is kept.
          if (current.getNodeName().equals("image")) {
            if (current.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
              this.backgroundNode = current;
            }
          }
          if (current.getNodeName().equals("imageFrame"))
          {
            // Frames are added in document order, which gives each one its index in imageFrames.
            ImageFrameItem frameItem = new ImageFrameItem(this, current);
            this.imageFrames.add(frameItem);
          }
          if (current.getNodeName().equals("image")) {
            if (current.getAttributes().getNamedItem("src").getTextContent().equals("res:icon"))
            {
              FileElement iconItem = new FileElement(current);
              this.iconImages.add(iconItem);
            } }
        }
      }
      // The background file name comes from the filename attribute of the chosen image and is
      // stored in the inherited backgroundFileName field.
      if (this.backgroundNode != null)
      {
        backgroundFileName = this.backgroundNode.getAttributes().getNamedItem("filename").getTextContent();
        this.hasBackground = true;
      }
      else
      {
        this.hasBackground = false;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (ParserConfigurationException e2)
    {
      e2.printStackTrace();
    }
    catch (SAXException e3)
    {
      e3.printStackTrace();
    }
  }
}
