package org.dalririx.mobile.guilib.core;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
    private static String BREAK_CHARS = ",.:-+;!? ";

    // -- engine
//      text        Font.metrics
//      font,    ---------------->  result
//      maxWidth
//
    public static Vector wrap(String text, Font font, int maxWidth) {
        Vector result = new Vector();
        char ch, chNext;
        boolean doWrap;
        String s;
        int leftPos, rightPos;
        int i;

        // Loop
        leftPos = 0;
        rightPos = 0;
        for (i = 0; i < text.length(); i++) {
            // errors only skip the current character
            try {
                // current & next chars
                ch = text.charAt(i);
                chNext = (i + 1 < text.length()) ? text.charAt(i + 1) : '\u0000';

                // do we need wrap?
                if (ch == '\n') {
                    rightPos = i + 1;
                    s = text.substring(leftPos, rightPos);
                    leftPos = rightPos;
                    result.addElement(s);
                } else {
                    // break after separators and next to non-ASCII characters
                    doWrap = !((chNext >= '\u0000') && (chNext <= '\u007F') && (ch >= '\u0000') && (ch <= '\u007F') && (BREAK_CHARS.indexOf(ch) <= -1));
                    if (doWrap || i == text.length() - 1) {

                        // skip successive spaces
                        rightPos = i + 1;
                        if (rightPos < text.length()) {
                            while ((rightPos < text.length()) && (text.charAt(rightPos) == ' ')) {
                                rightPos++;
                            }
                        }

                        // get substring as is

                        s = text.substring(leftPos, rightPos);
                        leftPos = rightPos;
                        i = rightPos - 1;

                        // too long? then...
                        if (font.stringWidth(s) > maxWidth) {
                            while (font.stringWidth(s) > maxWidth) {
                                // get substring that fits maxWidth
                                int subPos = 0;
                                while (font.substringWidth(s, 0, subPos) < maxWidth)
                                    subPos++;
                                result.addElement(s.substring(0, subPos - 1));
                                s = s.substring(subPos - 1);
                            }
                        }
                        result.addElement(s);
                    }
                }
            } catch (Throwable ex) {
            }
        }
        return result;
    }
}
