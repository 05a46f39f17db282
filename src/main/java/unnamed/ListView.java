/*
 * Callback for one item inserted or removed at a given position.
 */
package unnamed;

/**
 * Told where a list changed: index is the position in the list's own order.
 */
public interface ListView {
    void onItemInserted(int index);

    void onItemRemoved(int index);
}
