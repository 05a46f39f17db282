/*
 * A TextFlow whose rows always report themselves as not selectable.
 */
package unnamed;

public final class UnfocusableTextFlow extends TextFlow {

	public final boolean isSelectable() {
		return false;
	}
}
