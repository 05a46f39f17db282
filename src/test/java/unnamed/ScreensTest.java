/*
 * Tests of painted screens: ScrollList rows, the scroll strip and key scrolling, TextFlow word
 * wrap, line breaks and image placement, and a notice screen that leaves the screen exactly as
 * before once closed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.dalririx.mobile.guilib.core.App;
import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.mgtalk.ConfigHolder;
import org.dalririx.mobile.mgtalk.Phone;
import org.junit.Before;
import org.junit.Test;

public class ScreensTest {
    private int top;
    private int line;

    @Before
    public void start() throws Exception {
        Phone.start();
        top = Layout.getContentTop();
        line = Layout.getPlainFont().getHeight();
    }

    @Test
    public void scrollListPaintsAndScrollsRows() throws Exception {
        ScrollList list = new ScrollList();
        App.getDesktop().addWidget(list);
        // A pixel just right of the content area shows whether the scroll strip is drawn.
        int stripX = Layout.getContentRight() + 3;
        for (int i = 0; i < 3; i++)
            list.appendItem(flow("row " + i));
        assertTrue(Phone.showsRow("row 0", top));
        // Rows stand one plain line plus one pixel apart.
        assertTrue(Phone.showsRow("row 1", top + line + 1));
        assertEquals(Layout.getWhiteColor(), Phone.pixel(stripX, top + 1));

        // The last row reaches a few pixels below the view.
        while (list.getContentHeight() <= Layout.getContentHeight())
            list.appendItem(flow("row"));
        // Once the content is taller than the view, the strip pixel turns to the line colour.
        assertEquals(Layout.getLineColor(), Phone.pixel(stripX, top + 1));
        // DOWN (-2) moves the rows up by one line, so row 1 goes from top + line + 1 to top + 1; a
        // second DOWN leaves them there, and UP (-1) restores the first position.
        Phone.press(-2);
        assertTrue(Phone.showsRow("row 1", top + 1));
        Phone.press(-2);
        assertTrue(Phone.showsRow("row 1", top + 1));
        Phone.press(-1);
        assertTrue(Phone.showsRow("row 1", top + line + 1));
    }

    @Test
    public void textFlowWrapsBreaksAndPlacesImages() {
        Font font = Layout.getPlainFont();
        // The width fits "one two " exactly, so "three" wraps to the second line.
        TextFlow flow = new TextFlow(font.stringWidth("one two "));
        flow.appendText("one two three\nfour", false, -1);
        flow.appendImage(Image.createImage(4, 30));
        int[][] places = {{0, 0}, {font.stringWidth("one "), 0}, {0, line}, {0, 2 * line}, {font.stringWidth("four"), 2 * line}};
        for (int i = 0; i < places.length; i++) {
            LayoutItem item = (LayoutItem) flow.items.elementAt(i);
            // Items in order: one, two, three, four, image; the newline starts line three, and the
            // image follows "four" on it.
            assertArrayEquals(places[i], new int[] {item.getX(), item.y});
        }
        assertEquals("one two three\nfour", flow.getText());
        // Two text lines plus the 30-pixel image line, plus one pixel: 2 * line + 30 + 1.
        assertEquals(2 * line + 30 + 1, flow.getRowHeight());
    }

    @Test
    public void messageScreenCoversAndLeavesNoTrace() throws Exception {
        new ChatMessenger(null).sendMessage("bob@example.org/home", "1", "");
        int[] before = screen();
        ConfigHolder.getNotifier().show("Hello");
        Font bold = Layout.getBoldFont();
        assertTrue(Phone.shows(0, top, Layout.getContentRight(), line * 2, Layout.getBackgroundColor(), bold, "Hello", 0, top, Graphics.TOP | Graphics.LEFT));
        assertFalse(java.util.Arrays.equals(before, screen()));

        Phone.press(-5);
        // before was taken with bob's row showing, so this match proves the notice left no pixel
        // behind.
        assertArrayEquals(before, screen());
    }

    private static TextFlow flow(String text) {
        TextFlow flow = new TextFlow();
        flow.appendText(text, false, -1);
        return flow;
    }

    private static int[] screen() {
        int w = Layout.getWidth(), h = Layout.getHeight();
        int[] argb = new int[w * h];
        Phone.paint().getRGB(argb, 0, w, 0, 0, w, h);
        return argb;
    }
}
