/*
 * Base for every widget that a Desktop stacks. render draws the optional title and footer into the
 * bottom bar, draws the status as a header title, and then calls the subclass's paintContent. Key
 * handling, soft-key and back acceptance, and transience all default to false, so a plain widget
 * passes every key to the widget below it and survives insertWidget. Desktop sets the desktop
 * field on add, and repaint does nothing until it is set.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Graphics;

//-- Widget.java
//------------------------------------------------------------------------------
public abstract class Widget {

    Desktop desktop = null;

    private String title = "";
    private String footer = "";
    private String status = "";

    public Widget() {
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void repaint() {
        if (desktop != null) {
            desktop.canvas.repaint();
        }
    }

    public final void render(Graphics g) {
        // The bottom bar is drawn only when the title or the footer is non-empty, and an empty
        // string hides that text.
        if (!title.equals("") || !footer.equals("")) {
            Layout.drawFooter(g);
            if (!title.equals(""))
                Layout.drawLeftText(g, title);
            if (!footer.equals(""))
                Layout.drawRightText(g, footer);
        }

        if (!status.equals("")) {
            Layout.drawHeader(g);
            Layout.drawTitle(status, g);
        }

        paintContent(g);
    }

    public abstract void paintContent(Graphics g);

    public boolean handleKey(int keyCode) {
        return false;
    }

    public boolean acceptsRightSoft() {
        return false;
    }

    public boolean acceptsLeftSoft() {
        return false;
    }

    public boolean acceptsBack() {
        return false;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public void onShow() {
    }

    public boolean isTransient() {
        return false;
    }

    public void onHide() {
    }
}
