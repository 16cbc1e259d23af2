package fenralix.app.photoframe;

import java.io.Serializable;

/** A photo frame (size code and inner mat code) or an outside frame (size code and content code). */
public final class PhotoFrameInfo implements Serializable {
    public String sizeCode = "";
    public String innerCode = "";
    public String contentCode = "";
}
