/*
 * Lays wrapped text runs and images out left to right as positioned items and moves to a new line
 * when the next piece would pass the width. It paints them as one list row. A cursor made of
 * lineX, lineY and lineHeight carries over between appends, so successive calls continue the same
 * line, and clear resets it. The row height and the focus line both come from that cursor.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.dalririx.mobile.guilib.core.ItemListener;
import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.guilib.core.ListRow;
import org.dalririx.mobile.guilib.core.TextWrapper;

public class TextFlow implements ListRow {
    private ItemListener listener;
    
    public final void setListener(ItemListener listener) {
		this.listener = listener;
	}



    public void activate() {
		if (listener != null)
			listener.itemActivated();
	}



	/**
	 * Placed TextItem and ImageItem objects in append order, which is also the painting order.
	 */
	Vector items = new Vector();
    
    private int width;
    private int lineY = 0;
    private int lineX = 0;
    /**
     * Height of the tallest item on the current line; it is added to lineY at each line break.
     */
    private int lineHeight = 0;


    public TextFlow() {
        this(Layout.getContentRight());
    }
    
    public TextFlow(int width) {
        this.width = width;
    }
    
    public final void clear() {
        items.removeAllElements();
        lineY = 0;
        lineX = 0;
        lineHeight = 0;
    }
    
    /**
     * A color of -1 keeps the item's default color. Each wrapped piece that would overflow starts
     * a new line: with width 100 and lineX 70, a 40-pixel piece gives 110, so it starts at x 0 one
     * line lower.
     */
    public final void appendText(String text, boolean bold, int color) {
        Font font = bold ? Layout.getBoldFont() : Layout.getPlainFont();
        
        Vector strings = TextWrapper.wrap(text, font, width);
        for (int i = 0; i < strings.size(); i++) {
            String string = (String) strings.elementAt(i);

                if (font.stringWidth(string) + lineX > width) {
                    lineY += lineHeight; 
                    lineX = 0;
                    lineHeight = 0;
                }
            
            TextItem textItem = new TextItem();
            textItem.setText(string);
            textItem.setX(lineX);
            textItem.setY(lineY);
            if (color != -1) textItem.setColor(color);
            textItem.font = font;
    
            items.addElement(textItem);
            lineX += font.stringWidth(string);
            if (font.getHeight() > lineHeight) lineHeight = font.getHeight();
            
            // A piece ending in a newline closes its line once it is placed.
            if (string.endsWith("\n")) {
                lineY += lineHeight;
                lineX = 0;
                lineHeight = 0;
            }
        }
    }
    
    /**
     * An image uses the same placement rule as text, and a tall image raises the height of the
     * current line.
     */
    public final void appendImage(Image image) {
        if (image.getWidth() + lineX > width) {
            lineY += lineHeight; 
            lineX = 0;
            lineHeight = 0;
        }
            
        ImageItem imageItem = new ImageItem();
        imageItem.setImage(image);
        imageItem.setX(lineX);
        imageItem.setY(lineY);
        
        items.addElement(imageItem);
        lineX += image.getWidth();
        if (image.getHeight() > lineHeight) lineHeight = image.getHeight();
    }
    
    public final void paintRow(Graphics g, int x, int y) {
        paintNormal(g, x, y, false);
    }
    
    /**
     * Both paint paths set the fill color and pass focused as false, so neither draws the focus
     * line.
     */
    public final void paintNormal(Graphics g, int x, int y, boolean focused) {
        g.setColor(Layout.getBackgroundColor());
        drawContent(g, x, y, false);
    }
    
    public final void paintSelection(Graphics g, int x, int y) {
        paintHighlighted(g, x, y, false);
    }
    
    public final void paintHighlighted(Graphics g, int x, int y, boolean focused) {
        g.setColor(Layout.getAccentColor());
        drawContent(g, x, y, false);
    }
    
    private void drawContent(Graphics g, int x, int y, boolean focused) {
		paintContent(g, x, y, focused, true);
	}

	/**
	 * Items are drawn relative to x and y, and the fill uses whatever color is already set on g.
	 * The focus line sits under the last line, at lineY plus lineHeight.
	 */
	public final void paintContent(Graphics g, int x, int y, boolean focused, boolean background) {
        if (background)
            g.fillRect(x, y, width, getRowHeight());
        for (int i = 0; i < items.size(); i++) {
            LayoutItem item = (LayoutItem) items.elementAt(i);
            item.draw(g, x, y);
        }
        if (focused) {
            g.setColor(Layout.getTextColor());
            g.drawLine(x, y + lineY + lineHeight, x + width, y + lineY + lineHeight);
        }
    }
    

    
    /**
     * Returns the right edge of the widest item, or 0 when the flow is empty.
     */
    public final int getContentWidth() {
        int w = 0;
        for (int i = 0; i < items.size(); i++) {
            LayoutItem item = (LayoutItem) items.elementAt(i);
            if (item.getX() + item.getWidth() > w) {
                w = item.getX() + item.getWidth();
            }
        }
        return w;
    }



	public Object getText() {
		String s = "";
        for (int i = 0; i < items.size(); i++) {
            LayoutItem item = (LayoutItem) items.elementAt(i);
            s += item.getText();
            
        }
        return s;
	}
    
    public boolean isSelectable() {
        return true;
    }

	
	public final int getRowHeight() {
        // An empty flow still takes one plain-font line, and one pixel is always added. Two
        // 12-pixel lines give lineY 12 plus lineHeight 12 plus 1, which is 25.
        int baseHeight = (lineY + lineHeight) == 0 ? Layout.getPlainFont().getHeight() : lineY + lineHeight;
        return baseHeight + 1;
    }

	public final boolean handleKey(int key) {
		return false;
	}
}
