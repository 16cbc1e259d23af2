/*
 * Holds one serializable extra charge that partition prints add to their price.
 */
package book;

import java.io.Serializable;

/** An extra that a partition print carries over its base price (key_param5 of the partition screens). */
public class ExtraOption implements Serializable {
    public int extraPrice;
}
