// Stand-in for androidx.fragment.app.FragmentManager (an AAR, not on the class path): the pager
// adapters take one; it keeps no back stack.
package androidx.fragment.app;

/**
 * Has no methods, unlike AndroidX's FragmentManager.
 */
public class FragmentManager {
}
