/*
 * Reads a device-specific page layout from XML into flat lists. The constructor builds the file
 * name from the device and layout names and picks the layout folder. It then walks book and page
 * elements, storing the page size and collecting background images, icon images and image frames.
 * Everything happens in the constructor. On a read or parse failure the error is printed and the
 * lists stay as filled so far; they are never null, since they are created with the object.
 */
package app.book;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import androidx.concurrent.futures.a_2;

import util.AppConstants;
import util.PathUtil;

/*
XML 파일에서 읽어들이는 클래스
*/
public final class PageData implements Serializable {
    
    /**
     * Field initializers run before the constructor body, so these defaults are replaced by the
     * arguments and the parsed sizes.
     */
    public String device = "";
    public String name = "";
    public String fileName = "";
    
    public float pageWidth = 0f;
    public float pageHeight = 0f;
    
    /**
     * Final lists created at declaration, so they exist even when the file cannot be opened.
     */
    public final ArrayList backgrounds = new ArrayList();
    public final ArrayList icons = new ArrayList();
    public final ArrayList frames = new ArrayList();
    
    /**
     * d is the device name and n the layout name; d must not be null because it is compared with
     * equals.
     */
    public PageData(String d, String n) {
        
        device = d;
        name = n;
        
        fileName = PathUtil.join(d, "_", n, ".xml");
        String path = a_2.m(new StringBuilder(), AppConstants.layoutPath, fileName);
        
        // The Note9s device reads from a separate layout folder, replacing the path built just
        // above.
        if (d.equals("Note9s")) {
            path = a_2.m(new StringBuilder(), AppConstants.note9LayoutPath, fileName);
        }
        
        FileInputStream stream = null;
        try {
            // The stream is closed after the catch blocks below.
            stream = new FileInputStream(path);
            NodeList nodes = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder()
                    .parse(stream)
                    .getDocumentElement().getChildNodes();
            // Only element children named book and, inside them, page are processed; text nodes
            // between elements are skipped.
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                if (nodes.item(i).getNodeName().equals("book") == false) {
                    continue;
                }
                NodeList pages = nodes.item(i).getChildNodes();
                for (int j = 0; j < pages.getLength(); j++) {
                    if (pages.item(j).getNodeType() != Node.ELEMENT_NODE) {
                        continue;
                    }
                    if (pages.item(j).getNodeName().equals("page") == false) {
                        continue;
                    }
                    // Every page overwrites these, so the last page's size wins while elements of
                    // all pages share the lists.
                    pageWidth = Float.parseFloat(pages.item(j).getAttributes().getNamedItem("width").getTextContent());
                    pageHeight = Float.parseFloat(pages.item(j).getAttributes().getNamedItem("height").getTextContent());
                    NodeList elements = pages.item(j).getChildNodes();
                    for (int k = 0; k < elements.getLength(); k++) {
                        Node element = elements.item(k);
                        if (element.getNodeType() != Node.ELEMENT_NODE) {
                            continue;
                        }
                        // A missing attribute or a non-numeric number throws an exception that
                        // none of the catch blocks handle, so it leaves the constructor.
                        if (element.getNodeName().equals("image") == true) {
                            if (element.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
                                BackgroundImage2 tmp = new BackgroundImage2();
                                tmp.fileName = element.getAttributes().getNamedItem("filename").getTextContent();
                                tmp.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
                                tmp.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
                                tmp.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
                                tmp.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
                                backgrounds.add(tmp);
                            } else if (element.getAttributes().getNamedItem("src").getTextContent().equals("res:icon")) {
                                BackgroundAsset tmp = new BackgroundAsset();
                                tmp.fileName = element.getAttributes().getNamedItem("filename").getTextContent();
                                tmp.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
                                tmp.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
                                tmp.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
                                tmp.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
                                icons.add(tmp);
                            }
                        } else if (element.getNodeType() == Node.ELEMENT_NODE) {
                            if (element.getNodeName().equals("imageFrame") == true) {
                                FrameSpec image = new FrameSpec();
                                image.width = Float.parseFloat(element.getAttributes().getNamedItem("width").getTextContent());
                                image.height = Float.parseFloat(element.getAttributes().getNamedItem("height").getTextContent());
                                image.x = Float.parseFloat(element.getAttributes().getNamedItem("x").getTextContent());
                                image.y = Float.parseFloat(element.getAttributes().getNamedItem("y").getTextContent());
                                frames.add(image);
                            }
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        } catch (SAXException ex) {
            ex.printStackTrace();
        }
        
        // Runs after the catch blocks so the stream is closed whether parsing succeeded or failed
        // with a caught exception.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
