/*
 * Caches the main canvas width when the class loads, so App's main canvas must already be set by
 * then.
 */
package org.dalririx.mobile.guilib.core;

public final class ScreenMetrics {
    public static final int WIDTH;

    public ScreenMetrics() {
    }

    static {
        WIDTH = App.getMainCanvas().getWidth();
    }
}
