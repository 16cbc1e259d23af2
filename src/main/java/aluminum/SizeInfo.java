/*
 * A plain pair filled by loadConfigs; both fields are null until set.
 */
package aluminum;

import java.io.Serializable;

/** An aluminum frame size of the option config: its key and "<width>x<height>mm". */
public final class SizeInfo implements Serializable {
    public String key;
    public String value;
}
