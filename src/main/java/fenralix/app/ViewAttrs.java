/*
 * Holds the LoadingView styleable array under one constant; the class can't be instantiated.
 */
package fenralix.app;

/**
 * The app's view attribute sets (styleables), by the views that read them.
 */
public final class ViewAttrs {
    /** LoadingView: 0 the progress it starts at. */
    public static final int[] LOADING_VIEW = R.styleable.LoadingView;

    private ViewAttrs() {
    }
}
