/*
 * A callback interface that carries the new position as a plain int.
 */
package listener;

/** Told when the index shown (a page, a list row) changes. */
public interface OnIndexChangedListener {
    void onItemChanged(int index);
}
