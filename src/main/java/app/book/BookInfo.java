/*
 * Holds a book's descriptive fields with string defaults, optionally filled from a JSON object.
 */
package app.book;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BookInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id = "";
    public String name = "";
    public String path = "";
    public String size = "0";
    public String version = "0";
    public String hot = "0";
    public String desc = "";
    public int type = 0;

    public BookInfo() {}

    /**
     * Keys are read in order; a missing or mistyped key throws JSONException, which is swallowed,
     * so earlier fields keep JSON values and later ones keep their defaults.
     */
    public BookInfo(JSONObject json) {
        try {
            this.id = json.getString("id");
            this.name = json.getString("name");
            this.path = json.getString("path");
            this.size = json.getString("size");
            this.version = json.getString("version");
            this.hot = json.getString("hot");
            this.desc = json.getString("desc");
            this.type = json.getInt("type");
        } catch (JSONException e) {}
    }
}
