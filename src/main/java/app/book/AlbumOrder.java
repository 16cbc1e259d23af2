/*
 * A serializable holder with a single albumType number, zero until set.
 */
package app.book;

import java.io.Serializable;

/**
 * An album ordered as a product, by its album type.
 */
public class AlbumOrder implements Serializable {
    public int albumType;
}
