/*
 * A plain rectangle for one photo; PageLayout.prepare() creates these and render() stretches a
 * photo into each one.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;

/** A photo place on a calendar page, in page units. */
public final class PhotoSlot implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;

    public PhotoSlot(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
