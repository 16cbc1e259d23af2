// Stand-in for an R8-renamed class of the app's build (androidx.fragment.app.V_2): the image loader's file-name
// generator that the wallet screen hands to its configuration; only its constructor is called.
package androidx.fragment.app;

public final class V_2 {
    public final int kind;

    public V_2(int kind) {
        this.kind = kind;
    }
}
