package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.dalririx.mobile.guilib.core.App;
import org.dalririx.mobile.guilib.core.Layout;
import org.dalririx.mobile.guilib.core.ListRow;
import org.dalririx.mobile.guilib.core.Widget;

/**
 * Контейнер, обладающий возможностью прокрутки и отображения строк во вьюпорте.
 * Вьюпорт задаётся через setViewport, иначе берутся размеры области содержимого из Layout.
 * Прокрутка содержимого клавишами.
 */
public final class ScrollList extends Widget{

    private int viewHeight = 0; //Высота вьюпорта
    private int viewY = 0; //Верхняя координата вьюпорта
    private int scrollOffset = 0; //Смещение окошка вьюпорта вниз
    private int contentHeight = 0; //Высота всего контента списка
    private int scrollStep = Layout.getPlainFont().getHeight(); //Шаг прокрутки клавишами
    private Vector items = new Vector();

    public final int getContentHeight(){
        return contentHeight;
    }

    public final int getViewHeight() {
        return viewHeight;
    }

    /**
     * New rows push the existing ones down by their height, but scrollOffset is left as is, so the
     * rows on screen shift.
     */
    public final void prependItem(ListRow lr){
        items.insertElementAt(lr, 0);
        // contentHeight records the row height at insert time, so a row must not change height
        // after it is added.
        contentHeight += lr.getRowHeight();
    }

    public final void appendItem(ListRow lr){
        items.addElement(lr);
        contentHeight += lr.getRowHeight();
    }

    public final void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public final void setViewport(int viewHeight, int viewY) {
        this.viewHeight = viewHeight;
        this.viewY = viewY;
    }

    public final void paintContent(Graphics g) {
        // Zero means unset. It is replaced by the Layout value on the first paint, so a viewport
        // cannot stay at y 0.
        if (viewHeight == 0)
            viewHeight = Layout.getContentHeight();
        if (viewY == 0)
            viewY = Layout.getContentTop();
        int clipx = Layout.getOriginX(), clipy = viewY, clipw = Layout.getContentRight(), cliph = viewHeight;
        int currentBottom = 0; //координата нижней части очередной строки в приведенных scrollOffset координатах
        g.setClip(clipx, clipy, clipw, cliph); //вьюпорт
        g.translate(0, -scrollOffset); //сместим холст так, чтоб точка 0,0 показывала на начало видимой части вьюпорта
        for (int i=0; i<items.size(); i++){
            ListRow lr = (ListRow)(items.elementAt(i));
            // Rows that end above the scrolled top are not painted but are still counted in
            // currentBottom.
            if (currentBottom + lr.getRowHeight() > scrollOffset)
                lr.paintRow(g, clipx, clipy + currentBottom);
            currentBottom += lr.getRowHeight();
            // Stop after the first row that reaches below the viewport.
            if (currentBottom > scrollOffset + viewHeight)
                break;
        }
        g.translate(0, scrollOffset); //возвращаем как было
        // After a break, f exceeds cliph, so the fill height is negative and nothing is drawn. For
        // example, rows totalling 60 with cliph 100 and offset 0 fill the lower 40 pixels.
        if (currentBottom <= contentHeight) {
            //нарисуем оставшуюся часть прямоугольника фоновым цветом
            int f = currentBottom - scrollOffset;
            g.setColor(Layout.getBackgroundColor());
            g.fillRect(clipx, clipy + f, clipw, cliph - f);
        }
        g.setClip(0, 0, Layout.getWidth(), Layout.getHeight()); //возвращаем как было
        if (scrollOffset>0 || contentHeight>scrollOffset + viewHeight)
            App.getDesktop().setScroll(contentHeight, currentBottom - scrollOffset, scrollOffset);
    }

    public final boolean handleKey(int keyCode) {
        switch (keyCode) {
            case -1: //скролл вверх
                if (scrollOffset > 0)
                    scrollOffset -= scrollStep;
                // The list repaints and consumes the key even when already at the edge.
                repaint();
                return true;
            case -2: //скролл вниз
                // Scrolling stops once the viewport bottom reaches contentHeight, but one step may
                // pass it. With step 12, view 100 and content 105, the offset goes from 0 to 12
                // and then stops.
                if (viewHeight + scrollOffset < contentHeight)
                    scrollOffset += scrollStep;
                repaint();
                return true;
            default:
                return false;
        }
    }

    public final void clear() {
        items.removeAllElements();
        // The viewport size and position are kept.
        scrollOffset = contentHeight = 0;
    }
}
