/*
 * Parses the calendar page picker's XML reply into groups of options with Android's pull parser.
 * Each group element starts a new CalendarCategory, and each option element after it lands in the
 * most recent group, so membership follows document order rather than checked nesting.
 */
package calendar;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * The calendar page picker's choices (calendar_s9/layout/list.xml on the server):
 * {@code <layouts><group name=".."><option name=".." value=".."/></group></layouts>}.
 */
public final class UpdateInfo implements Serializable {
    public final ArrayList groups = new ArrayList();

    /** Reads the groups and their options from a reply. */
    public void read(String xml) {
        // Clearing first makes read replace, not add to, the groups from an earlier reply.
        groups.clear();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("group")) {
                    CalendarCategory group = new CalendarCategory();
                    group.name = parser.getAttributeValue(null, "name");
                    groups.add(group);
                } else if (parser.getName().equals("option") && !groups.isEmpty()) {
                    CalendarOption option = new CalendarOption();
                    option.name = parser.getAttributeValue(null, "name");
                    option.value = parser.getAttributeValue(null, "value");
                    ((CalendarCategory) groups.get(groups.size() - 1)).options.add(option);
                }
            }
        } catch (Exception e) {
            // On malformed XML the groups read before the error stay in the list, and nothing is
            // thrown to the caller.
            e.printStackTrace();
        }
    }
}
