package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Graphics;

/**
 * Each row reports its own height, so rows in one list may differ.
 */
public interface ListRow {
    int getRowHeight();

    void paintRow(Graphics g, int width, int contentRight);

    void paintSelection(Graphics g, int width, int contentRight);

    boolean handleKey(int code);

    boolean isSelectable();

    void activate();
}
