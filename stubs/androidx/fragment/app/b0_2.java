// Stand-in for androidx.fragment.app.FragmentManager under its shrunk name b0_2: the pager
// adapters take one; it keeps no back stack.
package androidx.fragment.app;

public class b0_2 {
}
