package unnamed;

import org.dalririx.mobile.guilib.core.App;
import org.dalririx.mobile.guilib.core.Layout;

public final class MessageScreen extends BaseScreen {
    private TextFlow messageView;

    String text = "";

    public MessageScreen() {
        setBackLabel(Strings.get("close"));
        messageView = new TextFlow(Layout.getTextRight());
        setContent(messageView);
    }

    /**
     * Rebuilds the view from text in bold with the theme color, so text must be set before
     * calling.
     */
    public final void refresh() {
        messageView.clear();
        messageView.appendText(text, true, -1);
    }

    /**
     * Shows text over the desktop's other widgets; shown again, it stays one screen.
     */
    public final void show(String text) {
        this.text = text;
        refresh();
        App.getDesktop().removeWidget(this);
        App.getDesktop().addWidget(this);
        repaint();
    }

    /**
     * Removes this screen first so the repaint shows whatever is left.
     */
    public final boolean onBack() {
        App.getDesktop().removeWidget(this);
        App.getDesktop().repaint();
        return true;
    }

    public final boolean isCloseable() {
        return true;
    }
}
