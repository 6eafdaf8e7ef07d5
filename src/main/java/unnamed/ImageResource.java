/*
 * Loads one PNG from the jar and draws it, with a direct drawImage when it is shown at its own
 * size with no alpha, tint or rotation. Any other draw goes through transform, which reads the
 * source pixels once, resamples them into a new ARGB buffer and turns that into an image. Only the
 * latest transformed image is kept, keyed by size, alpha, tint and rotation, so drawing one
 * resource two different ways in turn rebuilds it each time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image from the jar's resources, drawn at its own size or scaled, with optional alpha, tint
 * and rotation. A missing resource gives an empty image that draws nothing.
 */
public class ImageResource
{
    public int width;
    public int height;

    private Image image;
    private int[] pixels;

    private int alpha = 255;
    private int tintR = 255;
    private int tintG = 255;
    private int tintB = 255;
    private int tintA = 255;
    private float rotation = 0f;
    private float pivotX;
    /**
     * Rotation centre in source pixels; the constructor sets it to the image centre, or 0,0 when
     * nothing loaded.
     */
    private float pivotY;

    // one-entry cache of the last transformed image and its key
    private Image cached;
    private int cachedW;
    private int cachedH;
    private int cachedAlpha;
    private int cachedTint;
    private float cachedRotation;

    public ImageResource(String name)
    {
        try
        {
            // An empty name skips loading and leaves a 0 by 0 image that draws nothing.
            if (name.length() > 0)
            {
                image = Image.createImage("/" + name);
                width = image.getWidth();
                height = image.getHeight();
            }
        }
        catch (Exception e)
        {
            // A missing or unreadable resource leaves image null, which makes every draw return at
            // once.
            image = null;
        }
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setAlpha(float a)
    {
        alpha = (int) a;
    }

    public void setTint(float r, float g, float b, float a)
    {
        tintR = (int) r;
        tintG = (int) g;
        tintB = (int) b;
        tintA = (int) a;
    }

    public void setRotation(float degrees)
    {
        rotation = degrees;
    }

    // rotation centre in image pixels
    public void setPivot(float px, float py)
    {
        pivotX = px;
        pivotY = py;
        // The pivot is not part of the cache key checked in draw, so the cached image is dropped
        // here instead.
        cached = null;
    }

    public void draw(Graphics g, float x, float y)
    {
        draw(g, x, y, width, height);
    }

    public void drawAt(Graphics g, float x, float y)
    {
        draw(g, x, y);
    }

    public void draw(Graphics g, float x, float y, float w, float h)
    {
        int dw = (int) w;
        int dh = (int) h;
        if (image == null || dw <= 0 || dh <= 0)
        {
            return;
        }
        int tint = (tintA << 24) | (tintR << 16) | (tintG << 8) | tintB;
        // Fast path: tint equals 0xffffffff only when all four tint channels are 255, and then
        // nothing changes the pixels, so no buffer is built.
        if (dw == width && dh == height && alpha == 255 && tint == 0xffffffff && rotation == 0f)
        {
            g.drawImage(image, (int) x, (int) y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (cached == null || cachedW != dw || cachedH != dh || cachedAlpha != alpha
                || cachedTint != tint || cachedRotation != rotation)
        {
            // MicroEmulator's drawRGB ignores alpha and clipping, so the result becomes an image
            cached = Image.createRGBImage(transform(dw, dh), dw, dh, true);
            cachedW = dw;
            cachedH = dh;
            cachedAlpha = alpha;
            cachedTint = tint;
            cachedRotation = rotation;
        }
        g.drawImage(cached, (int) x, (int) y, Graphics.TOP | Graphics.LEFT);
    }

    // scales, rotates and tints the pixels into a dw x dh buffer, nearest neighbour
    private int[] transform(int dw, int dh)
    {
        if (pixels == null)
        {
            pixels = new int[width * height];
            image.getRGB(pixels, 0, width, 0, 0, width, height);
        }
        int[] out = new int[dw * dh];
        // Source pixels per destination pixel; a 44-pixel image drawn 22 wide gives sx 2, and a
        // pivot of 22 becomes 11 below.
        float sx = (float) width / dw;
        float sy = (float) height / dh;
        // pivot in destination pixels
        float cx = pivotX / sx;
        float cy = pivotY / sy;
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        for (int dy = 0; dy < dh; dy++)
        {
            for (int dx = 0; dx < dw; dx++)
            {
                // inverse-rotate the destination pixel centre around the pivot
                float rx = dx + 0.5f - cx;
                float ry = dy + 0.5f - cy;
                float ux = rx * cos + ry * sin + cx;
                float uy = -rx * sin + ry * cos + cy;
                // Tested before the int cast because the cast truncates toward zero: a ux of -0.5
                // would otherwise become 0 and sample the edge column.
                if (ux < 0 || uy < 0)
                {
                    continue;
                }
                int px = (int) (ux * sx);
                int py = (int) (uy * sy);
                // Samples that land outside the source stay 0, fully transparent, so a rotation
                // can clip corners out of the dw by dh box.
                if (px >= width || py >= height)
                {
                    continue;
                }
                int p = pixels[py * width + px];
                // 65025 is 255 squared: a source alpha of 255 with tintA 255 and alpha 128 gives
                // 128, and with tintA also 128 gives 64. Colours are scaled by the tint only, not
                // by alpha.
                int a = (p >>> 24) * tintA * alpha / 65025;
                int r = ((p >> 16) & 0xff) * tintR / 255;
                int gr = ((p >> 8) & 0xff) * tintG / 255;
                int b = (p & 0xff) * tintB / 255;
                out[dy * dw + dx] = (a << 24) | (r << 16) | (gr << 8) | b;
            }
        }
        return out;
    }
}
