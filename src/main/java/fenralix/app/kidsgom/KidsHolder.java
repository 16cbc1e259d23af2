/*
 * Holds one product reference, set once by the constructor and never reassigned.
 */
package fenralix.app.kidsgom;

/**
 * Holds the product a dialog works on (a calendar or photobook product), for the listener that reads it on dismiss.
 */
public final class KidsHolder {
    public final Object product;

    public KidsHolder(Object product) {
        this.product = product;
    }
}
