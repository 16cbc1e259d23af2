package appevents;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Facebook SDK's app-event value helper: reads the amount in a price text ("₩12,500" gives 12500).
 */
public final class AppEventValues {
    private static final Pattern NUMBER = Pattern.compile("[-+]?[0-9][0-9,]*(\\.[0-9]+)?");

    private AppEventValues() {
    }

    public static double parseAmount(String text) {
        Matcher m = NUMBER.matcher(text);
        return m.find() ? Double.parseDouble(m.group().replace(",", "")) : 0;
    }
}
