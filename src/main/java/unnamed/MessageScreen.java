package unnamed;

import org.dalririx.mobile.guilib.core.ScreenManager;
import org.dalririx.mobile.guilib.core.Theme;

public final class MessageScreen extends BaseScreen {
    private TextFlow messageView;

    String text = "";

    public MessageScreen() {
        setBackLabel(Strings.get("close"));
        messageView = new TextFlow(Theme.getFormWidth());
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
     * Removes this screen first so show() displays whatever is left.
     */
    public final boolean onBack() {
        ScreenManager.getInstance().remove(this);
        ScreenManager.getInstance().show();
        return true;
    }

    public final boolean isCloseable() {
        return true;
    }
}
