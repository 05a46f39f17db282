/*
 * A full-screen canvas base that sizes Layout from itself when built. Each paint fills the whole
 * canvas with the layout background before subclasses draw through paintContent, which by default
 * draws nothing.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//------------------------------------------------------------------------------
//-- BaseCanvas.java
//------------------------------------------------------------------------------
public class BaseCanvas extends Canvas {

    public BaseCanvas() {
        setFullScreenMode(true);
        Layout.init(this);
    }

    protected void paint(Graphics g) {
        g.setColor(Layout.getBackgroundColor());
        g.fillRect(0, 0, getWidth(), getHeight());
        paintContent(g);
    }

    protected void paintContent(Graphics g) {
    }

}
