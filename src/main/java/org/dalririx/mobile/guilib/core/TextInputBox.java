/*
 * A full-screen text editor that handles its own Ok and Cancel commands. Ok passes the entered
 * text to the listener and then returns the display to the main canvas. Cancel returns without
 * calling the listener. App's display and main canvas must be set before either command fires.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import unnamed.TextInputListener;

//------------------------------------------------------------------------------
//-- TextInputBox.java
//------------------------------------------------------------------------------
public final class TextInputBox extends TextBox implements CommandListener {
    private Command okCommand;
    private Command cancelCommand;
    private TextInputListener listener;

    public TextInputBox(String value, TextInputListener listener) {
        // The implementation may cap the 0x10000 maximum size.
        super("Input text:", value, 0x10000, TextField.ANY);
        this.listener = listener;
        okCommand = new Command("Ok", Command.OK, 0);
        cancelCommand = new Command("Cancel", Command.CANCEL, 0);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command comm, Displayable d) {
        // The listener gets the text before the display is switched back.
        if (comm.equals(okCommand)) {
            listener.onTextEntered(getString());
            App.getDisplay().setCurrent(App.getMainCanvas());
        } else if (comm.equals(cancelCommand))
            App.getDisplay().setCurrent(App.getMainCanvas());
    }
}
