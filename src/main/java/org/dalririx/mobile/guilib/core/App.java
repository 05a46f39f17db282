/*
 * Keeps the shared Display, MainCanvas and Desktop in static fields so any class can reach them.
 * Each field starts null until its setter runs, so the setters must be called before code uses the
 * getters.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Display;

//------------------------------------------------------------------------------
//-- App.java
//------------------------------------------------------------------------------
public final class App {
    private static Display display = null;
    private static MainCanvas mainCanvas = null;
    private static Desktop desktop = null;

    public static void setDisplay(Display d) {
        display = d;
    }

    public static Display getDisplay() {
        return display;
    }

    private App() {
    }

    public static MainCanvas getMainCanvas() {
        return mainCanvas;
    }

    public static void setMainCanvas(MainCanvas canvas) {
        mainCanvas = canvas;
    }

    public static Desktop getDesktop() {
        return desktop;
    }

    public static void setDesktop(Desktop d) {
        desktop = d;
    }

    /**
     * Needs setDisplay to have run first, since display is dereferenced here.
     */
    public static void clearCurrent() {
        display.setCurrent(null);
    }
}
