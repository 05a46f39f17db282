/*
 * Draws an image at its item offset plus the flow's origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image placed at its offset inside a TextFlow.
 */
final class ImageItem extends LayoutItem {
    private Image image;

    final void setImage(Image image) {
        this.image = image;
    }

    final void draw(Graphics g, int x, int y) {
        g.drawImage(image, x + this.x, y + this.y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * setImage must come first; the width is the image's own, with no padding.
     */
    public final int getWidth() {
        return image.getWidth();
    }
}
