/*
 * parse walks an XML reply with a pull parser and makes one item for each design start tag,
 * copying five attributes. The fields default to empty strings, but an absent attribute sets the
 * field to null. Any parse error is printed and the items read so far are returned, so a bad reply
 * gives a partial or empty list.
 */
package fenralix.app.newcalendar;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * One calendar design of the server's list (calendar_s9/design/<product>.xml): its theme code,
 * name, page count and the thumbnails shown unselected (image) and selected (selectedImage).
 */
public class DesignItem implements Serializable {
    public String theme = "";
    public String name = "";
    public String count = "";
    public String image = "";
    public String selectedImage = "";

    /** The design list URL of a calendar product. */
    public static String listUrl(int product) {
        // The product number names the list file: 21 gives 21.xml.
        return "https://app100.photo-print.example/download/calendar_s9/design/" + product + ".xml";
    }

    /** Reads the designs of a list reply into items of the given class (DesignItem or a subclass). */
    public static ArrayList parse(String xml, Class<? extends DesignItem> type) {
        ArrayList list = new ArrayList();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // The loop runs to the end of the document; tags other than design are ignored
            // wherever they appear.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("design")) {
                    // newInstance needs an accessible no-argument constructor in the given class,
                    // or it throws and parsing stops.
                    DesignItem item = type.newInstance();
                    item.theme = parser.getAttributeValue(null, "code");
                    item.name = parser.getAttributeValue(null, "name");
                    item.count = parser.getAttributeValue(null, "count");
                    item.image = parser.getAttributeValue(null, "image");
                    item.selectedImage = parser.getAttributeValue(null, "selected");
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
