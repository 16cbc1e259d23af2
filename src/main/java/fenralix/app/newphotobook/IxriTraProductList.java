/*
 * Serializable wrapper around one mutable list of IxriTra entries, which starts empty, so the list
 * travels as one object.
 */
package fenralix.app.newphotobook;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The photobook products a book can be made as (one per paper), for ProductSelectDialog.
 */
public final class IxriTraProductList implements Serializable {
    public final ArrayList<IxriTra> products = new ArrayList<>();
}
