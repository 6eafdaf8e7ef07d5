package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in an lcdui font with a colour. Strings are split into lines at "\n"; a string that was
 * prepared or wrapped keeps its lines here until released or wrapped again.
 */
public class TextFont
{
    // 0xRRGGBB
    public int color = 0xffffff;

    private Font font;
    // String -> Lines
    private Hashtable cache = new Hashtable();

    // the lines of one string and the width of the widest
    private static class Lines
    {
        String[] lines;
        int width;
        boolean centred;
    }

    public TextFont(int style)
    {
        font = Font.getFont(Font.FACE_PROPORTIONAL, style, Font.SIZE_SMALL);
    }

    public void setColor(int r, int g, int b)
    {
        color = (r << 16) | (g << 8) | b;
    }

    // alpha cannot apply to lcdui text
    public void setColor(int r, int g, int b, int a)
    {
        setColor(r, g, b);
    }

    // width of the widest line
    public int stringWidth(String s)
    {
        return lines(s).width;
    }

    public int getWidth(String s) { return stringWidth(s); }
    public int measureWidth(String s) { return stringWidth(s); }
    public int getCachedWidth(String s) { return stringWidth(s); }
    public int wrappedWidth(String s) { return stringWidth(s); }

    // line count times line height
    public int stringHeight(String s)
    {
        return lines(s).lines.length * font.getHeight();
    }

    public int measureHeight(String s) { return stringHeight(s); }
    public int pixelHeight(String s) { return stringHeight(s); }

    public HitBox measure(String s)
    {
        return new HitBox(0, 0, stringWidth(s), stringHeight(s));
    }

    // left edge at x, baseline of the first line at y
    public void draw(Graphics g, String s, float x, float y)
    {
        Lines l = lines(s);
        g.setFont(font);
        g.setColor(color);
        for (int i = 0; i < l.lines.length; i++)
        {
            int lx = (int) x;
            if (l.centred)
            {
                lx += (l.width - font.stringWidth(l.lines[i])) / 2;
            }
            g.drawString(l.lines[i], lx, (int) y + i * font.getHeight(), Graphics.BASELINE | Graphics.LEFT);
        }
    }

    public void drawString(Graphics g, String s, float x, float y) { draw(g, s, x, y); }
    public void drawCached(Graphics g, String s, float x, float y) { draw(g, s, x, y); }
    public void drawLabel(Graphics g, String s, float x, float y) { draw(g, s, x, y); }
    public void drawText(Graphics g, String s, float x, float y) { draw(g, s, x, y); }

    // remembers s's lines; a wrap already remembered is kept
    public void prepare(String s)
    {
        if (!cache.containsKey(s))
        {
            cache.put(s, split(s, 0, false));
        }
    }

    public void setText(String s) { prepare(s); }

    public void release(String s)
    {
        cache.remove(s);
    }

    // breaks s into lines no wider than width (0: only at "\n") and remembers them
    public void wrapText(String s, int width, boolean centred)
    {
        cache.put(s, split(s, width, centred));
    }

    public void wrapText(String s, boolean centred) { wrapText(s, 0, centred); }
    public void layoutText(String s, int width, boolean centred) { wrapText(s, width, centred); }

    /**
     * Draws text from start[0] up to end, wrapped to the box's width, first baseline at box.y +
     * lineHeight, stopping at the box's bottom. stopped[0] gets the index reached and rows[0], if
     * given, the lines drawn. flags is unused.
     */
    public static void drawWrapped(Graphics g, TextFont font, HitBox box, String text, int lineHeight,
            int flags, int[] start, int end, int[] stopped, int[] rows)
    {
        int i = start[0];
        int y = (int) box.y + lineHeight;
        int count = 0;
        g.setFont(font.font);
        g.setColor(font.color);
        while (i < end && y <= box.y + box.height)
        {
            int e = font.lineEnd(text, i, end, (int) box.width);
            g.drawString(text.substring(i, e), (int) box.x, y, Graphics.BASELINE | Graphics.LEFT);
            count++;
            y += lineHeight;
            i = e < end ? e + 1 : end;
        }
        stopped[0] = i;
        if (rows != null)
        {
            rows[0] = count;
        }
    }

    private Lines lines(String s)
    {
        Lines l = (Lines) cache.get(s);
        return l != null ? l : split(s, 0, false);
    }

    private Lines split(String s, int max, boolean centred)
    {
        Vector v = new Vector();
        int n = s.length();
        int i = 0;
        while (true)
        {
            int e = lineEnd(s, i, n, max);
            v.addElement(s.substring(i, e));
            if (e >= n)
            {
                break;
            }
            i = e + 1;
        }
        Lines l = new Lines();
        l.lines = new String[v.size()];
        v.copyInto(l.lines);
        for (int k = 0; k < l.lines.length; k++)
        {
            l.width = Math.max(l.width, font.stringWidth(l.lines[k]));
        }
        l.centred = centred;
        return l;
    }

    // end of the line starting at from: the next "\n", or the last space that keeps the line
    // within max (0: no limit); a single too-long word stays whole
    private int lineEnd(String s, int from, int to, int max)
    {
        int space = -1;
        for (int j = from; ; j++)
        {
            boolean stop = j == to || s.charAt(j) == '\n';
            if (stop || s.charAt(j) == ' ')
            {
                if (max > 0 && space > from && font.substringWidth(s, from, j - from) > max)
                {
                    return space;
                }
                if (stop)
                {
                    return j;
                }
                space = j;
            }
        }
    }
}
