/*
 * Base for full-screen text widgets: subclasses set a TextFlow and answer the back key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.guilib.core.Widget;

/**
 * A screen that covers the content area with one text flow. Its back label is the soft-key label
 * on the right of the footer, and the back key goes to onBack.
 */
public abstract class BaseScreen extends Widget {
    private TextFlow content;

    public final void setBackLabel(String label) {
        setFooter(label);
    }

    public final void setContent(TextFlow content) {
        this.content = content;
    }

    public final void paintContent(Graphics g) {
        g.setColor(Layout.getBackgroundColor());
        // Clears the content area with the background colour first, so nothing from the view below
        // shows between the text; content must be set before the first paint.
        g.fillRect(Layout.getOriginX(), Layout.getContentTop(), Layout.getContentRight(), Layout.getContentHeight());
        content.paintRow(g, Layout.getOriginX(), Layout.getContentTop());
    }

    public final boolean acceptsBack() {
        // onBack's result is passed on as whether the key was taken.
        return onBack();
    }

    public abstract boolean onBack();
}
