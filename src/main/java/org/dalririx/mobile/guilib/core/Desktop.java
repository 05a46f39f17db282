/*
 * Keeps an ordered stack of widgets on one canvas, paints them and routes key presses. Index 0 is
 * the bottom: it is painted first and asked about keys last, while the last widget is painted last
 * and asked first. Each paint zeroes the scroll values, then any widget may call setScroll while
 * rendering, and whatever is set after the last widget decides the scroll bar. Widgets get their
 * desktop reference through addWidget or insertWidget and are told of showing and hiding through
 * onShow and onHide.
 */
package org.dalririx.mobile.guilib.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class Desktop {
    Canvas canvas;
    private Vector widgets;
    private int scrollTotal;
    private int scrollSize;
    private int scrollPos;

    public Desktop(Canvas canvas) {
        widgets = new Vector();
        this.canvas = canvas;
    }

    public final void addWidget(Widget widget) {
        widget.desktop = this;
        widgets.addElement(widget);
        widget.onShow();
    }

    /**
     * Drops every transient widget, then puts the new one at the bottom of the stack.
     */
    public final void insertWidget(Widget widget) {
        // Walks backward so removing an element does not shift the indices still to be visited.
        for (int k = widgets.size() - 1; k > -1; k--) {
            Widget other = (Widget) widgets.elementAt(k);
            if (other.isTransient())
                removeWidget(other);
        }

        widget.desktop = this;
        widgets.insertElementAt(widget, 0);
        widget.onShow();
    }

    public final void setScroll(int total, int size, int pos) {
        scrollTotal = total;
        scrollSize = size;
        scrollPos = pos;
    }

    public final synchronized void paint(Graphics g) {
        Layout.drawHeader(g);
        scrollTotal = 0;
        scrollSize = 0;
        scrollPos = 0;
        for (int i = 0; i < widgets.size(); i++) {
            Widget widget = (Widget) widgets.elementAt(i);
            widget.render(g);
        }

        Layout.drawScrollStrip(g);
        if (scrollTotal > 0) {
            // Both values scale from scroll units to pixels: with contentHeight 200, total 100,
            // size 25 and pos 50, barTop is 100 and barHeight is 50.
            int barTop = (scrollPos * Layout.getContentHeight()) / scrollTotal;
            int barHeight = (scrollSize * Layout.getContentHeight()) / scrollTotal;
            g.setColor(Layout.getLineColor());
            // The bar starts 2 px right of the strip's divider and runs to the screen edge: width
            // 240 and contentRight 235 give x 237 and width 3.
            g.fillRect(Layout.getOriginX() + Layout.getContentRight() + 2, Layout.getContentTop() + barTop, Layout.getWidth() - Layout.getOriginX() - Layout.getContentRight() - 2, barHeight);

        }
    }

    public final void repaint() {
        canvas.repaint();
    }

    public final void removeWidget(Widget widget) {
        // onHide runs while the widget is still in the stack.
        widget.onHide();
        widgets.removeElement(widget);
    }

    public final int getWidgetCount() {
        return widgets.size();
    }

    public final Widget getWidget(int i) {
        return (Widget) widgets.elementAt(i);
    }

    /**
     * Remaps device key codes before dispatch. Codes -1 and -4 become -6 and -7 only when the main
     * canvas names them as soft keys, codes -59 to -62 map to -1 to -4, and -26 becomes -5. The
     * name check needs App's main canvas to be set.
     */
    public final void handleKey(int keyCode) {
        int key;
        switch (keyCode) {
            default:
                key = keyCode;
                break;

            case -1:
                if (App.getMainCanvas().getKeyName(keyCode).startsWith("Soft"))
                    key = -6;
                else
                    key = keyCode;
                break;

            case -4:
                if (App.getMainCanvas().getKeyName(keyCode).startsWith("Soft"))
                    key = -7;
                else
                    key = keyCode;
                break;

            case -62:
                key = -4;
                break;

            case -61:
                key = -3;
                break;

            case -60:
                key = -2;
                break;

            case -59:
                key = -1;
                break;

            case -26:
                key = -5;
                break;
        }
        boolean accepted;
        // Offers the key from the top widget down and stops at the first one that accepts it.
        // Codes -6, -7 and -5 go to the accepts methods instead of handleKey.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            Widget widget = (Widget) widgets.elementAt(i);
            accepted = false;
            switch (key) {
                default:
                    if (widget.handleKey(key))
                        accepted = true;
                    break;

                case -6:
                    if (widget.acceptsLeftSoft())
                        accepted = true;
                    break;

                case -7:
                    if (widget.acceptsRightSoft())
                        accepted = true;
                    break;

                case -5:
                    if (widget.acceptsBack())
                        accepted = true;
                    break;
            }
            if (accepted)
                break;
        }
    }

}
