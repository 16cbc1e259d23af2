/*
 * Reads a skin XML file, whose path is AppConstants.skinDir plus the SkinRef's height XML name,
 * into foreground, master and mask values. The constructor first scans the root's children for a
 * skin element and records its foreground, layer and master children. It then reads each recorded
 * node in turn: file text and rect size from foreground, file text from master, and the x, y,
 * width and height of the rect inside layer > maskimage > maskrect. Caught parse and I/O failures
 * are printed, leaving unread fields null or zero.
 */
package app.book;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import util.AppConstants;

public final class SkinParser {
    /**
     * These nodes stay null when the skin element lacks the matching child, and each later section
     * is skipped when its node is null.
     */
    public Node foregroundNode = null;
    public Node layerNode = null;
    public Node masterNode = null;
    public final String filePath;
    public String foregroundFile;
    public float foregroundWidth;
    public float foregroundHeight;
    public String masterFile;
    public float maskX;
    public float maskY;
    public float maskWidth;
    public float maskHeight;

    public SkinParser(SkinRef skin) {
        // The path is a plain concatenation, so skinDir must end with a separator for the file to
        // be looked up inside that folder.
        this.filePath = AppConstants.skinDir + skin.getHeightXmlName();
        try {
            InputStream is = new FileInputStream(this.filePath);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(is);
            NodeList nodeList = doc.getDocumentElement().getChildNodes();
            int i2 = 0;
            // Only the first <skin> element is read
            while (true) {
                // The loop ends either when the children run out, with all three nodes still null,
                // or right after the first skin element is handled.
                if (i2 >= nodeList.getLength()) {
                    break;
                } else if (nodeList.item(i2).getNodeType() == 1
                        && nodeList.item(i2).getNodeName().equals("skin")) {
                    NodeList children = nodeList.item(i2).getChildNodes();
                    // If a child name repeats inside skin, the later element replaces the earlier
                    // one in the field.
                    for (int j = 0; j < children.getLength(); j++) {
                        if (children.item(j).getNodeType() == 1
                                && children.item(j).getNodeName().equals("foreground")) {
                            this.foregroundNode = children.item(j);
                        } else if (children.item(j).getNodeType() == 1
                                && children.item(j).getNodeName().equals("layer")) {
                            this.layerNode = children.item(j);
                        } else if (children.item(j).getNodeType() == 1
                                && children.item(j).getNodeName().equals("master")) {
                            this.masterNode = children.item(j);
                        }
                    }
                    break;
                } else {
                    i2++;
                }
            }
            if (this.foregroundNode != null) {
                NodeList children2 = this.foregroundNode.getChildNodes();
                for (int i = 0; i < children2.getLength(); i++) {
                    if (children2.item(i).getNodeType() == 1
                            && children2.item(i).getNodeName().equals("file")) {
                        // getTextContent returns all text under the element, including surrounding
                        // whitespace, so the file name is used exactly as written.
                        this.foregroundFile = children2.item(i).getTextContent();
                    } else if (children2.item(i).getNodeType() == 1
                            && children2.item(i).getNodeName().equals("rect")) {
                        NamedNodeMap attrs = children2.item(i).getAttributes();
                        // Both attributes must exist and parse as floats; a missing one throws
                        // NullPointerException and a bad value NumberFormatException, neither
                        // caught here, so they propagate out of the constructor.
                        this.foregroundWidth = Float.parseFloat(attrs.getNamedItem("width").getTextContent());
                        this.foregroundHeight = Float.parseFloat(attrs.getNamedItem("height").getTextContent());
                    }
                }
            }
            if (this.masterNode != null) {
                NodeList children3 = this.masterNode.getChildNodes();
                for (int i3 = 0; i3 < children3.getLength(); i3++) {
                    if (children3.item(i3).getNodeType() == 1
                            && children3.item(i3).getNodeName().equals("file")) {
                        this.masterFile = children3.item(i3).getTextContent();
                    }
                }
            }
            if (this.layerNode != null) {
                NodeList children4 = this.layerNode.getChildNodes();
                for (int i4 = 0; i4 < children4.getLength(); i4++) {
                    if (children4.item(i4).getNodeType() == 1
                            && children4.item(i4).getNodeName().equals("maskimage")) {
                        NodeList children5 = children4.item(i4).getChildNodes();
                        for (int i5 = 0; i5 < children5.getLength(); i5++) {
                            if (children5.item(i5).getNodeType() == 1
                                    && children5.item(i5).getNodeName().equals("maskrect")) {
                                NodeList children6 = children5.item(i5).getChildNodes();
                                // Every rect under any maskrect of any maskimage overwrites the
                                // four mask values, so the last one in document order is kept.
                                for (int i6 = 0; i6 < children6.getLength(); i6++) {
                                    if (children6.item(i6).getNodeType() == 1
                                            && children6.item(i6).getNodeName().equals("rect")) {
                                        NamedNodeMap attrs2 = children6.item(i6).getAttributes();
                                        this.maskX = Float.parseFloat(attrs2.getNamedItem("x").getTextContent());
                                        this.maskY = Float.parseFloat(attrs2.getNamedItem("y").getTextContent());
                                        this.maskWidth = Float.parseFloat(attrs2.getNamedItem("width").getTextContent());
                                        this.maskHeight = Float.parseFloat(attrs2.getNamedItem("height").getTextContent());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // After a caught failure the fields hold whatever was set before it; when the file
            // cannot be opened nothing is read.
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }
    }
}
