/*
 * Test helper that boots the program headless in MicroEmulator and inspects what the main canvas
 * paints. start waits for the main canvas to be current and then sizes one offscreen image to the
 * screen. paint, pixel, shows and showsRow all repaint into that image, so they must follow a
 * start and reflect the state at the moment of the call.
 */
package org.dalririx.mobile.mgtalk;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.dalririx.mobile.guilib.core.App;
import org.dalririx.mobile.guilib.core.Layout;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the program in MicroEmulator as its Headless command does, and keeps one screen buffer
 * that the main canvas paints into, as a phone's display does.
 */
public final class Phone {
    private static Image screen;

    /**
     * Starts the program on a new memory record store.
     */
    public static void start() throws InterruptedException {
        start(new String[] {"--rms", "memory", "--appclassloader", "system", MGTalk.class.getName()});
    }

    /**
     * Starts the program on the record store kept in files under user.home.
     */
    public static void startOnFiles() throws InterruptedException {
        start(new String[] {"--rms", "file", "--appclassloader", "system", MGTalk.class.getName()});
    }

    private static void start(String[] args) throws InterruptedException {
        Headless.main(args);
        // Polls every 10 ms for at most 5 seconds; Layout sizes are read only after the canvas is
        // up.
        for (int i = 0; i < 500 && App.getDisplay().getCurrent() != App.getMainCanvas(); i++)
            Thread.sleep(10);
        screen = Image.createImage(Layout.getWidth(), Layout.getHeight());
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * A key press as the emulator hands it to the main canvas, waited for.
     */
    public static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        // done is locked before the runnable is queued and wait releases it, so the runnable's
        // notify cannot come before the wait. callSerially queues it on the display's event thread
        // after the key, and 5000 ms bounds the wait if it never runs.
        final Object done = new Object();
        synchronized (done) {
            App.getDisplay().callSerially(() -> {
                synchronized (done) {
                    done.notify();
                }
            });
            done.wait(5000);
        }
    }

    public static Image paint() {
        App.getMainCanvas().paint(screen.getGraphics());
        return screen;
    }

    public static int pixel(int x, int y) {
        int[] argb = new int[1];
        paint().getRGB(argb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so the result compares directly with plain RGB colours.
        return argb[0] & 0xffffff;
    }

    /**
     * Whether the screen, painted now, shows text drawn with the font and anchor at x,y on a
     * background of one colour, across the w by h area at left,top.
     */
    public static boolean shows(int left, int top, int w, int h, int background, Font font, String text, int x, int y, int anchor) {
        Image expected = Image.createImage(w, h);
        Graphics g = expected.getGraphics();
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        g.setColor(Layout.getTextColor());
        g.setFont(font);
        // Shifting by left and top puts text meant for screen position x,y at the same place in
        // the w by h expected image; the two pixel arrays must then match exactly.
        g.drawString(text, x - left, y - top, anchor);
        int[] want = new int[w * h];
        int[] got = new int[w * h];
        expected.getRGB(want, 0, w, 0, 0, w, h);
        paint().getRGB(got, 0, w, left, top, w, h);
        return java.util.Arrays.equals(want, got);
    }

    /**
     * Whether list row text, in the plain font, shows at the left of the content area at y.
     */
    public static boolean showsRow(String text, int y) {
        return shows(0, y, Layout.getContentRight(), Layout.getPlainFont().getHeight(), Layout.getBackgroundColor(), Layout.getPlainFont(), text, 0, y, Graphics.TOP | Graphics.LEFT);
    }
}
