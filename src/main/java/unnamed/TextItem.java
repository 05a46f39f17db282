/*
 * Draws one positioned run of text in its own color, which defaults to the theme text color, and
 * measures its width with the same font it draws in.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.dalririx.mobile.guilib.core.Layout;

final class TextItem extends LayoutItem {
	
	private int color = Layout.getTextColor();

	Font font = null;
	
	public final void setColor(int color) {
		this.color = color;
	}

	final void draw(Graphics g, int x, int y) {
		g.setColor(color);
		// A null font draws with the theme font, the one getWidth measures with.
		g.setFont(font == null ? Layout.getPlainFont() : font);
		g.drawString((String) text, x + this.x, y + this.y, Graphics.TOP | Graphics.LEFT);
	}

	public final int getWidth() {
		Font f = font == null ? Layout.getPlainFont() : font;
		return f.stringWidth((String) text);
	}
}
