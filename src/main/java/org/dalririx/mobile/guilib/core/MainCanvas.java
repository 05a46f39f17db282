package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//------------------------------------------------------------------------------
//-- MainCanvas.java
//------------------------------------------------------------------------------
public final class MainCanvas extends Canvas {
    private Desktop desktop;
    private boolean initialized;

    /**
     * Paint and key handling go through App.getDesktop, so this desktop is registered there.
     */
    public MainCanvas() {
        initialized = false;
        setFullScreenMode(true);
        Layout.init(this);
        desktop = new Desktop(this);
        App.setDesktop(desktop);
    }

    public final void paint(Graphics g) {
        // The first paint re-reads the canvas size into Layout. Every paint clears the screen, so
        // nothing a removed widget drew stays behind.
        if (!initialized) {
            Layout.init(this);
            initialized = true;
        }
        Layout.clearScreen(g);
        App.getDesktop().paint(g);
    }

    protected final void keyPressed(int keyCode) {
        App.getDesktop().handleKey(keyCode);
    }

    /**
     * Held keys act like repeated presses.
     */
    protected final void keyRepeated(int keyCode) {
        App.getDesktop().handleKey(keyCode);
    }
}
