package fenralix.app.newphotobook;

import java.io.Serializable;
import java.util.ArrayList;

/** A photobook spread: its type (1 cover), layout name, text boxes (items), photos and photo places. */
public final class IxriTraSession implements Serializable {
    public int type;
    public String layout = "";
    public float unit = 1;
    public int width;
    public int height;
    public int selectedIndex = -1;
    public ArrayList<IxriTraTextItem> items = new ArrayList<>();
    public ArrayList<app.book.ImageFile2> bookItems = new ArrayList<>();
    public ArrayList<android.graphics.PointF> pageLayouts = new ArrayList<>();

    public IxriTraSession(int type, String layout, float unit) {
        this.type = type;
        this.layout = layout;
        this.unit = unit;
    }

    public void setName(String layout) {
        this.layout = layout;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width * unit;
    }

    public float getHeight() {
        return height * unit;
    }
}
