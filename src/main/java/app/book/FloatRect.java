/*
 * Stores a float rectangle as four edges, all zero unless given.
 */
package app.book;

import java.io.Serializable;

public final class FloatRect
implements Serializable {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 0.0f;
        this.bottom = 0.0f;
    }

    @Override
    public final Object clone() {
        FloatRect rect = new FloatRect();
        rect.left = this.left;
        rect.top = this.top;
        rect.right = this.right;
        rect.bottom = this.bottom;
        return rect;
    }

    public FloatRect(float l, float t, float r, float b) {
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
    }
}
