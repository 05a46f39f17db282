/*
 * Callback with the entered text; GuiTest checks that Cancel sends nothing.
 */
package unnamed;

/**
 * Gets the text that a TextInputBox hands on when Ok is chosen.
 */
public interface TextInputListener {
    void onTextEntered(String text);
}
