/*
 * Holds the shared colours, fonts and screen geometry in statics, and draws the common chrome: the
 * header and footer bars, the title, the footer texts and the scroll strip. init must run once a
 * canvas exists, because the fonts stay null and every size stays 0 until then, and each draw
 * method reads these statics. The origin is fixed at 0,0. The header and footer are each one bold
 * line high, with two separator lines on their inner side, and the content area lies between them.
 */
package org.dalririx.mobile.guilib.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//------------------------------------------------------------------------------
//-- Layout.java
//------------------------------------------------------------------------------
public final class Layout {

    //-- fields --------------------------------------------------
    private static int backgroundColor;
    private static int headerColor;
    private static int blackColor;
    private static int whiteColor;
    private static int accentColor;
    private static int lineColor;
    private static int errorColor;
    private static Font plainFont;
    private static Font boldFont;
    private static int headerHeight;
    private static int width;
    private static int height;
    private static int spare;
    private static int contentTop;
    private static int contentHeight;
    private static int contentRight;
    private static int textRight;
    private static int titleWidth;

    static {
        backgroundColor = 0xc4f3c2;
        headerColor = 0x78db94;
        blackColor = 0;
        whiteColor = 0xffffff;
        accentColor = 0xbae1eb;
        lineColor = 0xcccccc;
        errorColor = 0xcc0000;
        plainFont = null;
        boldFont = null;
        headerHeight = 0;
        width = 0;
        height = 0;
        spare = 0;
        contentTop = 0;
        contentHeight = 0;
        contentRight = 0;
        textRight = 0;
        titleWidth = 0;
    }

    //-- methods ------------------------------------------------
    public static void init(Canvas canvas) {
        plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // The header and footer bars are as tall as one line of the bold font.
        headerHeight = boldFont.getHeight();

        width = canvas.getWidth();
        height = canvas.getHeight();

        // The two extra pixels hold the header's two separator lines: a font height of 14 gives
        // contentTop 16.
        contentTop = headerHeight + 1 + 1;
        // Subtracting contentTop twice keeps an equal band for the footer: height 320 and
        // contentTop 16 give contentHeight 288.
        contentHeight = height - 2 * contentTop;

        // contentRight is 5 px from the right edge, and the narrow strip right of it holds the
        // scroll bar. Width 240 gives contentRight 235, textRight 231 and titleWidth 236.
        contentRight = width - 5;
        textRight = contentRight - 4;
        titleWidth = width - 4;
    }

    public static void drawScrollStrip(Graphics g) {
        g.setColor(whiteColor);
        // The strip runs from contentRight to the right edge, which is 5 px wide for any width.
        g.fillRect(getOriginX() + getContentRight(), getContentTop(), getWidth() - getContentRight(), getContentHeight());
        g.setColor(lineColor);
        // A vertical divider in the line colour marks the left edge of the strip.
        g.drawLine(getOriginX() + getContentRight(), getContentTop(), getOriginX() + getContentRight(), getContentTop() + getContentHeight());
    }

    public static void drawHeader(Graphics g) {
        g.setColor(headerColor);
        g.fillRect(getOriginX(), getOriginY(), getWidth(), headerHeight);
        g.setColor(0xd7f0de);
        // The light line and then the dark line sit in the two pixels below the bar that
        // contentTop leaves out.
        g.drawLine(getOriginX(), getOriginY() + headerHeight, getOriginX() + getWidth(), getOriginY() + headerHeight);
        g.setColor(0x6cb481);
        g.drawLine(getOriginX(), getOriginY() + headerHeight + 1, getOriginX() + getWidth(), getOriginY() + headerHeight + 1);
    }

    public static void drawFooter(Graphics g) {
        g.setColor(headerColor);
        g.fillRect(getOriginX(), getOriginY() + getHeight() - headerHeight, getWidth(), headerHeight);
        g.setColor(0xd7f0de);
        g.drawLine(getOriginX(), getOriginY() + (getHeight() - headerHeight) - 1, getOriginX() + getWidth(), getOriginY() + (getHeight() - headerHeight) - 1);
        g.setColor(0x6cb481);
        g.drawLine(getOriginX(), getOriginY() + (getHeight() - headerHeight) - 2, getOriginX() + getWidth(), getOriginY() + (getHeight() - headerHeight) - 2);
    }

    public static String ellipsize(String s, Font font, int width) {
        // The test is strict, so a string exactly width wide still goes through the trimming path.
        if (font.stringWidth(s) < width)
            return s;
        int dotWidth = font.stringWidth("...");
        // Each pass drops the last two characters until the rest fits in width minus the width of
        // the dots.
        for (; font.stringWidth(s) > width - dotWidth; s = s.substring(0, s.length() - 2)) ;
        return s + "...";
    }

    public static void drawTitle(String title, Graphics g) {
        g.setColor(blackColor);
        // Titles are cut to titleWidth, which is the screen width minus 4.
        title = ellipsize(title, boldFont, titleWidth);
        g.setFont(boldFont);
        // Centering on titleWidth / 2 puts the text 2 px left of the screen's middle.
        g.drawString(title, getOriginX() + titleWidth / 2, getOriginY(), Graphics.TOP | Graphics.HCENTER);
    }

    public static void clearScreen(Graphics g) {
        g.setColor(backgroundColor);
        // Fills the whole screen with the background, then draws both bars on top of it.
        g.fillRect(0, 0, width, height);
        drawHeader(g);
        drawFooter(g);
    }

    public static void drawLeftText(Graphics g, String text) {
        g.setColor(blackColor);
        g.setFont(boldFont);
        // The text sits on the screen's bottom edge.
        g.drawString(text, getOriginX() + 2, getOriginY() + getHeight(), Graphics.BOTTOM | Graphics.LEFT);
    }

    public static void drawRightText(Graphics g, String text) {
        g.setColor(blackColor);
        g.setFont(boldFont);
        int textWidth = boldFont.stringWidth(text);
        // The left anchor is placed by measuring the text, so the text ends 2 px from the right
        // edge: width 240 and text width 50 give x 188.
        g.drawString(text, (getOriginX() + getWidth()) - textWidth - 2, getOriginY() + getHeight(), Graphics.BOTTOM | Graphics.LEFT);
    }

    public static Font getPlainFont() {
        return plainFont;
    }

    public static Font getBoldFont() {
        return boldFont;
    }

    /**
     * The origin is always 0, so each getOriginX or getOriginY sum in the draw methods is a plain
     * screen coordinate.
     */
    public static int getOriginX() {
        return 0;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static int getTextColor() {
        return blackColor;
    }

    public static int getWhiteColor() {
        return whiteColor;
    }

    public static int getAccentColor() {
        return accentColor;
    }

    public static int getOriginY() {
        return 0;
    }

    public static int getContentTop() {
        return contentTop;
    }

    public static int getContentHeight() {
        return contentHeight;
    }

    public static int getContentRight() {
        return contentRight;
    }

    public static int getLineColor() {
        return lineColor;
    }

    public static int getErrorColor() {
        return errorColor;
    }

    public static int getTextRight() {
        return textRight;
    }
}
