/*
 * Parses a downloaded XML update list with the platform DOM parser into a version, a size and a
 * list of categories, each holding its files' three names. load reads only the root's direct
 * children, in document order. A repeated update_version or size therefore keeps the last value,
 * and categories keep their order.
 */
package update;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import design.DesignCategory;
import design.DesignFile;

/**
 * An update list of the design-ID photo files as the server gives it (layout.asp, background.asp):
 * {@code <update_version>}, {@code <size>} in MB, and {@code <category>} elements of {@code <file thumbnail layout
 * background/>}.
 */
public final class UpdateInfo {
    public int version;
    public double size;
    public final ArrayList<DesignCategory> categories = new ArrayList<>();

    /** Reads the list from a downloaded file; what can't be read stays empty. */
    public static UpdateInfo load(String path) {
        UpdateInfo info = new UpdateInfo();
        // try-with-resources closes the file. A missing file throws FileNotFoundException, which
        // is an IOException, so an empty info is returned.
        try (InputStream in = new FileInputStream(path)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeName().equals("update_version")) {
                    // trim allows whitespace around the number. A non-number throws
                    // NumberFormatException, which is caught below.
                    info.version = Integer.parseInt(node.getTextContent().trim());
                } else if (node.getNodeName().equals("size")) {
                    info.size = Double.parseDouble(node.getTextContent().trim());
                } else if (node.getNodeName().equals("category")) {
                    DesignCategory category = new DesignCategory();
                    category.name = ((Element) node).getAttribute("name");
                    // getElementsByTagName finds file elements at any depth under the category,
                    // not just its direct children, in document order.
                    NodeList files = ((Element) node).getElementsByTagName("file");
                    for (int j = 0; j < files.getLength(); j++) {
                        Element file = (Element) files.item(j);
                        DesignFile designFile = new DesignFile();
                        // getAttribute gives "" for a missing attribute, so a file without one of
                        // the three still gets added, with that name empty.
                        designFile.thumbnail = file.getAttribute("thumbnail");
                        designFile.layout = file.getAttribute("layout");
                        designFile.background = file.getAttribute("background");
                        category.files.add(designFile);
                    }
                    info.categories.add(category);
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException | NumberFormatException e) {
            e.printStackTrace();
        }
        return info;
    }
}
