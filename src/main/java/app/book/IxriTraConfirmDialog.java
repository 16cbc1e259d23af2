/*
 * Two plain code strings, null until set. Nothing here checks or combines them.
 */
package app.book;

import java.io.Serializable;

/**
 * What the photobook order confirmation settles: the product code and the size code the order is made with.
 */
public class IxriTraConfirmDialog implements Serializable {
    public String code;
    public String sizeCode;
}
