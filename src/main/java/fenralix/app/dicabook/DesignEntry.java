/*
 * A plain Serializable record; its fields start as an empty string, zero and an empty list, so
 * none are null.
 */
package fenralix.app.dicabook;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One design of a design list as the server lists it: its code, version and results (DesignResult: layout and preview
 * files).
 */
public class DesignEntry implements Serializable {
    public String code = "";
    public int version;
    public ArrayList results = new ArrayList();
}
