/*
 * A name and code pair that can travel in an Intent extra because it is Serializable; both fields
 * are mutable.
 */
package fenralix.app.bigprint;

import java.io.Serializable;

/** A big print choice: its shown name (A1, A2, A3 for sizes) and its code (paper code). */
public final class BigPrintChoice implements Serializable {
    public String name;
    public String code;

    public BigPrintChoice(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
