/*
 * Base of TextFlow items: it holds the item's content and its offset, and subclasses supply the
 * width and the drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One piece of a TextFlow, placed at its x,y offset from the flow's origin.
 */
abstract class LayoutItem {
    /**
     * Package-visible, so subclasses and same-package code read the offsets directly.
     */
    Object text = "";
    int x = 0;
    int y = 0;

    final void setText(Object text) {
        this.text = text;
    }

    final Object getText() {
        return text;
    }

    final void setX(int x) {
        this.x = x;
    }

    final int getX() {
        return x;
    }

    final void setY(int y) {
        this.y = y;
    }

    public abstract int getWidth();

    abstract void draw(Graphics g, int x, int y);
}
