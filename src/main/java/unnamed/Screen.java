/*
 * Base for every screen in the game's layouts. paint is the only abstract method, and every other
 * hook is a no-op or returns a neutral value, so subclasses override just what they use.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
    public void onShow(int layout)
    {

    }

    public void onUpdate()
    {

    }

    public abstract void paint(Graphics g);

    /**
     * Input hooks return false by default; the about and shop screens return true for taps they
     * consume.
     */
    public boolean onPointerDown(int x, int y)
    {
        return false;
    }

    public boolean onPointerDrag(int x, int y)
    {
        return false;
    }

    public boolean onPointerUp(int x, int y)
    {
        return false;
    }

    public boolean onTap(int x, int y)
    {
        return false;
    }

    public boolean onDragOver(int x, int y)
    {
        return false;
    }

    public ElementItem findElement(int x, int y)
    {
        return null;
    }

    public ElementItem findElementNear(int x, int y, int threshold)
    {
        return null;
    }

    public void onLoad(Vector selectedElements)
    {

    }

    public void onUnload(Vector selectedElements)
    {

    }

    /**
     * 0 unless overridden; the shown subclasses use 24 and 40.
     */
    public int getLayoutId()
    {
        return 0;
    }

    public String getTitle()
    {
        return "";
    }

    public boolean hasLargeTitle()
    {
        return false;
    }

    public boolean isVisible()
    {
        return true;
    }

    public boolean isTouchable()
    {
        return false;
    }

    public boolean isModal()
    {
        return false;
    }

}
