/*
 * Contract for one list row: its height, how it paints plain and selected, its key handling,
 * whether it is selectable, and its activation.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Graphics;

public interface ListRow {
    int getRowHeight();

    void paintRow(Graphics g, int x, int y);

    void paintSelection(Graphics g, int x, int y);

    boolean handleKey(int code);

    boolean isSelectable();

    void activate();
}
