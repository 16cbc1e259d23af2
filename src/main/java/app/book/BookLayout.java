/*
 * Parses a page layout XML file into a page size and lists of background, icon and frame layers,
 * then fetches any background or icon image not yet on disk. All work happens in the two-argument
 * constructor: it walks root > book > page and each page's image and imageFrame children, closes
 * the stream, and sets counters, title and path. It then downloads missing files through
 * StringUtil.urlBuilder and AppUtils.download. I/O, parser-setup and SAX failures are printed, not
 * thrown, so the object keeps whatever layers were read before the failure, and the download pass
 * still runs over them.
 */
package app.book;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import fenralix.app.dicabook.BookInfo;
import util.StringUtil;
import util.AppUtils;

public final class BookLayout implements Serializable {
    private static final long serialVersionUID = 1;
    public String path;

    /**
     * Page size comes from the width and height attributes of a page element; with several pages
     * the last one wins, while the layers of every page go into the same lists.
     */
    public float width;
    public float height;
    /**
     * Element types are not declared: backgrounds holds ImageLayer, frames FrameLayer and icons
     * IconLayer objects, so readers must cast, as the download loops do.
     */
    public ArrayList backgrounds;
    public ArrayList frames;
    public ArrayList icons;
    /**
     * Created and then cleared in the constructor, so entries is empty after construction.
     */
    public ArrayList entries;
    /**
     * Set to frames.size() once parsing ends and not updated if frames changes later.
     */
    public int frameCount;
    public int position;
    public String title;
    public BookInfo loader;

    /**
     * Leaves every list and string null and numbers zero; only the two-argument constructor fills
     * the object.
     */
    public BookLayout() {}

    public BookLayout(Context context, String filePath) {
        this.width = 0.0f;
        this.height = 0.0f;
        this.backgrounds = new ArrayList();
        this.frames = new ArrayList();
        this.icons = new ArrayList();
        this.entries = new ArrayList();
        FileInputStream fis = null;
        try {
            InputStream is = new FileInputStream(filePath);
            // The same stream is kept in fis so it can be closed after the try block, whether
            // parsing succeeded or a caught exception ended it.
            fis = (FileInputStream) is;
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(is);
            NodeList nodeList = doc.getDocumentElement().getChildNodes();
            for (int i2 = 0; i2 < nodeList.getLength(); i2++) {
                // Node type 1 is Node.ELEMENT_NODE; only direct children of the root named book,
                // and their direct children named page, are searched.
                if (nodeList.item(i2).getNodeType() == 1 && nodeList.item(i2).getNodeName().equals("book")) {
                    NodeList children = nodeList.item(i2).getChildNodes();
                    for (int i3 = 0; i3 < children.getLength(); i3++) {
                        if (children.item(i3).getNodeType() == 1 && children.item(i3).getNodeName().equals("page")) {
                            // Attributes must be present and numeric; a missing one gives a
                            // NullPointerException and a bad number a NumberFormatException,
                            // neither caught here, so they leave the constructor, as for every
                            // attribute read below.
                            this.width = Float.parseFloat(children.item(i3).getAttributes().getNamedItem("width").getTextContent());
                            this.height = Float.parseFloat(children.item(i3).getAttributes().getNamedItem("height").getTextContent());
                            NodeList pageChildren = children.item(i3).getChildNodes();
                            for (int i4 = 0; i4 < pageChildren.getLength(); i4++) {
                                Node node = pageChildren.item(i4);
                                if (node.getNodeType() == 1 && node.getNodeName().equals("image")) {
                                    // The src attribute picks the list: res:background goes to
                                    // backgrounds, res:icon to icons, and any other value is
                                    // skipped without error.
                                    if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:background")) {
                                        ImageLayer imageLayer = new ImageLayer();
                                        imageLayer.fileName = node.getAttributes().getNamedItem("filename").getTextContent();
                                        imageLayer.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                                        imageLayer.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                                        imageLayer.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                                        imageLayer.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
                                        this.backgrounds.add(imageLayer);
                                    } else if (node.getAttributes().getNamedItem("src").getTextContent().equals("res:icon")) {
                                        IconLayer iconLayer = new IconLayer();
                                        iconLayer.fileName = node.getAttributes().getNamedItem("filename").getTextContent();
                                        iconLayer.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                                        iconLayer.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                                        iconLayer.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                                        iconLayer.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
                                        this.icons.add(iconLayer);
                                    }
                                } else if (node.getNodeType() == 1 && node.getNodeName().equals("imageFrame")) {
                                    // Frames take position and size from attributes; the shape is
                                    // the name of the last rect or ellipse child, and stays as
                                    // FrameLayer initializes it when neither exists.
                                    FrameLayer frameLayer = new FrameLayer();
                                    frameLayer.width = Float.parseFloat(node.getAttributes().getNamedItem("width").getTextContent());
                                    frameLayer.height = Float.parseFloat(node.getAttributes().getNamedItem("height").getTextContent());
                                    frameLayer.x = Float.parseFloat(node.getAttributes().getNamedItem("x").getTextContent());
                                    frameLayer.y = Float.parseFloat(node.getAttributes().getNamedItem("y").getTextContent());
                                    NodeList frameChildren = node.getChildNodes();
                                    for (int i5 = 0; i5 < frameChildren.getLength(); i5++) {
                                        Node frameNode = frameChildren.item(i5);
                                        if (frameNode.getNodeType() == 1 && frameNode.getNodeName().equals("rect")) {
                                            frameLayer.shape = "rect";
                                        } else if (frameNode.getNodeType() == 1 && frameNode.getNodeName().equals("ellipse")) {
                                            frameLayer.shape = "ellipse";
                                        }
                                    }
                                    this.frames.add(frameLayer);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ParserConfigurationException e3) {
            e3.printStackTrace();
        } catch (SAXException e4) {
            e4.printStackTrace();
        }
        // Runs after the catch blocks, so the file is closed on success and on caught failures; if
        // opening failed, fis is still null and nothing is closed.
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
        }
        System.currentTimeMillis();
        this.frameCount = this.frames.size();
        this.entries.clear();

        this.position = 0;
        // The title is a fixed string, not read from the layout file.
        this.title = "\uc804\ubb38\uac00\uc6a9 \uc720\uad11\uc778\ud654\uc9c0";

        this.path = filePath;

        // Fetch any background or icon image that is not stored locally yet
        for (int i6 = 0; i6 < this.backgrounds.size(); i6++) {
            ImageLayer imageLayer2 = (ImageLayer) this.backgrounds.get(i6);
            // getFilePath() gives the local destination; the download is attempted only when
            // nothing exists there, so an image already fetched is not fetched again.
            File file = new File(imageLayer2.getFilePath());
            if (!file.exists()) {
                // The URL is the context-dependent base from StringUtil.urlBuilder followed by the
                // layer's fileName, and the file is saved to the same path that was checked; for
                // fileName bg1.png the request ends in /background/bg1.png.
                StringBuilder sb = StringUtil.urlBuilder(context, "https://files.example//download/photobtn_s1/background/");
                sb.append(imageLayer2.fileName);
                AppUtils.download(sb.toString(), imageLayer2.getFilePath());
            }
        }
        for (int j = 0; j < this.icons.size(); j++) {
            IconLayer iconLayer2 = (IconLayer) this.icons.get(j);
            File file2 = new File(iconLayer2.getFilePath());
            if (!file2.exists()) {
                StringBuilder sb2 = StringUtil.urlBuilder(context, "https://files.example//download/photobtn_s1/icon/");
                sb2.append(iconLayer2.fileName);
                AppUtils.download(sb2.toString(), iconLayer2.getFilePath());
            }
        }

        // loader is a new BookInfo built with its no-argument constructor; nothing from the layout
        // file is stored in it.
        this.loader = new BookInfo();
    }
}
