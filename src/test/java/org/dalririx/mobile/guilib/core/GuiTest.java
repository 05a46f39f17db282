/*
 * JUnit tests of the GUI library, run against the emulated phone that Phone.start brings up before
 * each test. They check header and footer painting against independently drawn pixels, a
 * TextInputBox's Ok and Cancel commands, a RadioGroup's single selection, and how the desktop
 * orders widgets and offers keys from the top down. KeyWidget records every key it is offered, so
 * the order of offers can be asserted.
 */
package org.dalririx.mobile.guilib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.dalririx.mobile.mgtalk.Phone;
import org.junit.Before;
import org.junit.Test;
import org.microemu.device.ui.CommandUI;

import unnamed.RadioOption;
import unnamed.TextInputListener;

public class GuiTest {

    /**
     * Takes the keys listed in takes, and keeps every key it is offered.
     */
    static class KeyWidget extends Widget {
        /**
         * Integer key codes in the order offered, whether or not taken.
         */
        Vector keys = new Vector();
        String takes;
        boolean isTransient;

        KeyWidget(String takes, boolean isTransient) {
            this.takes = takes;
            this.isTransient = isTransient;
        }

        public void paintContent(Graphics g) {
        }

        private boolean offer(int key) {
            keys.addElement(new Integer(key));
            // takes is a comma-wrapped list, and the key is wrapped the same way before searching,
            // so key -1 against ",-12," looks for ",-1," and finds nothing. For example, ",-2,"
            // takes -2 and refuses -1, and an empty takes refuses everything.
            return takes.indexOf("," + key + ",") != -1;
        }

        public boolean handleKey(int key) {
            return offer(key);
        }

        public boolean acceptsLeftSoft() {
            return offer(-6);
        }

        public boolean acceptsRightSoft() {
            return offer(-7);
        }

        public boolean acceptsBack() {
            return offer(-5);
        }

        public boolean isTransient() {
            return isTransient;
        }
    }

    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @Test
    public void widgetLabelsShowInHeaderAndFooter() {
        Font bold = Layout.getBoldFont();
        int header = bold.getHeight();
        int width = Layout.getWidth();
        int height = Layout.getHeight();
        String status = "A status far too long to stand whole in the header bar";
        // The width left for the status is the screen width minus 4; a short label comes back
        // unchanged, and a long one is cut to end in "..." while still fitting.
        String shown = Layout.ellipsize(status, bold, width - 4);
        assertTrue(shown.endsWith("...") && status.startsWith(shown.substring(0, shown.length() - 3)));
        assertTrue(bold.stringWidth(shown) <= width - 4);
        assertEquals("Short", Layout.ellipsize("Short", bold, width - 4));

        Widget widget = new KeyWidget("", false);
        widget.setStatus(status);
        widget.setTitle("Menu");
        widget.setFooter("Back");
        App.getDesktop().addWidget(widget);
        int headerColor = 0x78db94;
        // The header band is one bold line tall, with the status centred at (width - 4) / 2; the
        // footer halves hold the title at the left and the footer label at the right, each 2
        // pixels in from its edge and anchored to the bottom of the screen.
        assertTrue(Phone.shows(0, 0, width, header, headerColor, bold, shown, (width - 4) / 2, 0, Graphics.TOP | Graphics.HCENTER));
        assertTrue(Phone.shows(0, height - header, width / 2, header, headerColor, bold, "Menu", 2, height, Graphics.BOTTOM | Graphics.LEFT));
        assertTrue(Phone.shows(width / 2, height - header, width / 2, header, headerColor, bold, "Back", width - 2, height, Graphics.BOTTOM | Graphics.RIGHT));
    }

    @Test
    public void textInputBoxHandsOnTextOnlyOnOk() throws Exception {
        final Vector entered = new Vector();
        TextInputListener listener = new TextInputListener() {
            public void onTextEntered(String text) {
                entered.addElement(text);
            }
        };
        TextInputBox box = new TextInputBox("old", listener);
        App.getDisplay().setCurrent(box);
        assertEquals("old", box.getString());

        box.setString("new text");
        // Cancel hands on nothing but still returns the display to the main canvas.
        choose(box, "Cancel");
        assertEquals(0, entered.size());
        assertSame(App.getMainCanvas(), App.getDisplay().getCurrent());

        App.getDisplay().setCurrent(box);
        choose(box, "Ok");
        assertEquals("new text", entered.elementAt(0));
        assertSame(App.getMainCanvas(), App.getDisplay().getCurrent());
    }

    /**
     * Chooses the command with this label, as the emulator does when its soft key is pressed.
     */
    private static void choose(TextInputBox box, String label) throws InterruptedException {
        // Waits up to 500 x 10 ms for the box to become current, fires the matching command
        // through the emulator's display, then waits as long again for the box to leave.
        for (int i = 0; i < 500 && App.getDisplay().getCurrent() != box; i++)
            Thread.sleep(10);
        Vector commands = Phone.display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label))
                Phone.display().commandAction(command, box);
        }
        for (int i = 0; i < 500 && App.getDisplay().getCurrent() == box; i++)
            Thread.sleep(10);
    }

    @Test
    public void radioGroupKeepsOneSelected() {
        RadioGroup group = new RadioGroup();
        RadioOption[] options = {new RadioOption(), new RadioOption(), new RadioOption()};
        for (int i = 0; i < options.length; i++)
            group.addOption(options[i]);
        assertEquals(-1, group.getSelectedIndex());
        group.select(2);
        group.select(1);
        assertEquals(1, group.getSelectedIndex());
        // Selecting 1 after 2 clears option 2.
        assertEquals("false", options[2].getValue());
        group.reset();
        assertEquals(-1, group.getSelectedIndex());
    }

    @Test
    public void desktopDropsTransientWidgetsAndOffersKeysFromTheTop() throws Exception {
        Desktop desktop = App.getDesktop();
        KeyWidget lower = new KeyWidget(",-1,-2,-3,-4,-5,-6,-7,", false);
        KeyWidget upper = new KeyWidget(",-2,", false);
        KeyWidget popup = new KeyWidget("", true);
        desktop.addWidget(popup);
        // With the contact list between them, lower is below and upper on top; the count of 3 and
        // the checks at 1 and 2 show the transient popup is no longer held.
        desktop.insertWidget(lower);
        desktop.addWidget(upper);
        assertEquals(3, desktop.getWidgetCount());
        assertFalse(desktop.getWidget(1) == popup || desktop.getWidget(2) == popup);

        int[] pressed = {-59, -60, -61, -62, -26, -6, -7};
        for (int i = 0; i < pressed.length; i++)
            Phone.press(pressed[i]);
        // Upper is offered every key first; -2, which it takes, never reaches lower.
        assertEquals("[-1, -2, -3, -4, -5, -6, -7]", upper.keys.toString());
        // The contact list between them takes UP.
        assertEquals("[-3, -4, -5, -6, -7]", lower.keys.toString());
    }
}
