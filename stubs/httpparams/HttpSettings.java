package httpparams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an HTTP client's parameter set under the name the app imports: named values with defaults.
 */
public class HttpSettings {
    private final Map<String, Object> values = new HashMap<>();

    public HttpSettings set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        Object v = values.get(name);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }
}
