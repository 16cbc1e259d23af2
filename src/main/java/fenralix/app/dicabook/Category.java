/*
 * A tab label, Serializable so it can go into an intent; the name starts out empty.
 */
package fenralix.app.dicabook;

import java.io.Serializable;

/**
 * A named group of designs, shown as one tab of a design list.
 */
public class Category implements Serializable {
    public String name = "";

    public Category(String name) {
        this.name = name;
    }
}
