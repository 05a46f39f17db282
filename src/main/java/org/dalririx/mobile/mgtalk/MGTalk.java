/*
 * Starts the program: it registers the display and the main canvas, fills the shared state, puts
 * the contact list view on the desktop and only then shows the canvas.
 */
package org.dalririx.mobile.mgtalk;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.dalririx.mobile.guilib.core.App;
import org.dalririx.mobile.guilib.core.MainCanvas;

import unnamed.ContactListView;

/**
 * The start: the main canvas with the contact list on its desktop.
 */
public final class MGTalk extends MIDlet {

    protected void startApp() {
        App.setDisplay(Display.getDisplay(this));
        MainCanvas canvas = new MainCanvas();
        App.setMainCanvas(canvas);
        // Runs after the canvas is registered and before the view that reads the contact list.
        ConfigHolder.init();
        new ContactListView(ConfigHolder.getContactList());
        App.getDisplay().setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
