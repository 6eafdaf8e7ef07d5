package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws reaction slots, elements and use-count badges, and hit-tests both against screen points.
 */
public final class ElementRenderer
{
    private ElementGameCanvas game;
    private ImageResource[] sprites;
    private static float waveAngle = 0f;

    public ElementRenderer(ElementGameCanvas game)
    {
        this.game = game;
    }

    public final void loadSprites()
    {
        // Slots 0..2 hold the badges for counts 1, 2 and 3+; drawBadge indexes this array, so it
        // must keep length 3.
        sprites = new ImageResource[3];

        game.prepareAssets();
        sprites[0] = ImageLoader.loadImage("interface/new1.png");

        game.prepareAssets();
        sprites[1] = ImageLoader.loadImage("interface/new2.png");

        game.prepareAssets();
        sprites[2] = ImageLoader.loadImage("interface/new3.png");
    }

    // draws a reaction slot scaled around its centre, followed by its badge
    public final void drawItem(Graphics gfx, ReactionSlot r)
    {
        // Half the growth from scaling, used to keep the centre fixed: width 48 at scaleX 1.5
        // gives 72, so x moves left by 12.
        float ex = (r.width * r.scaleX - r.width) / 2f;
        float ey = (r.height * r.scaleY - r.height) / 2f;
        float x = r.x - ex;
        float y = r.y - ey;
        float w = r.width * r.scaleX;
        float h = r.height * r.scaleY;

        ImageResource imageResource = r.element.recipes[0];
        if (imageResource != null)
        {
            imageResource.draw(gfx, x, y, w, h);
        }
        else
        {
            Log.write("is null " + r.element.imageName);
        }

        // The badge is scaled by w / 48 and pinned to the top-right corner. It is drawn even when
        // the image was missing.
        drawBadge(gfx, r.element.useCount, x + w, y, w / 48f);
    }

    public final void drawElement(Graphics gfx, ElementItem e)
    {
        drawElementWithSway(gfx, e, false);
    }

    public final void drawElementWithSway(Graphics gfx, ElementItem e, boolean i)
    {
        // A held element sways until the pointer's squared distance passes 1936 (44 squared).
        if (e.distance > 44f * 44f)
        {
            e.dragged = false;
        }

        float p = 0f;
        game.prepareAssets();

        if (e.dragged && e.item.recipe != null)
        {
            int offsetX = MathUtil.randomUpTo(2);
            p = (float)Math.sin(waveAngle) * 5f;
            // waveAngle is static, so every swaying element shares and advances one phase by 1
            // radian per draw. The tilt stays within plus or minus 5.
            waveAngle += 1f;
            e.item.recipe.setRotation(p);
            e.item.recipe.draw(gfx, e.x + offsetX, e.y, e.width, e.height);
            // The sprite belongs to the shared definition, so the rotation is reset before other
            // elements draw it.
            e.item.recipe.setRotation(0f);
        }
        else
        {
            if (e.item.recipe == null)
            {
                Log.write("element spr is null: " + e.item.imageName);
            }
            else
            {
                e.item.recipe.draw(gfx, e.x, e.y, e.width, e.height);
            }
        }
    }

    public final void drawElementWithAlpha(Graphics gfx, ElementItem e, float i)
    {
        game.prepareAssets();
        if (e.item.recipe == null) return;
        e.item.recipe.setAlpha(i);
        e.item.recipe.draw(gfx, e.x, e.y, e.width, e.height);
        // Alpha is restored to opaque for the same reason: the definition's sprite is shared.
        e.item.recipe.setAlpha(255f);
    }

    public final void drawBadge(Graphics gfx, int j, float px, float py, float s)
    {
        if (j > 0)
        {
            // Counts above 3 reuse the last sprite: j = 5 picks sprites[2].
            int index = (int)ElementGameCanvas.clamp(j, 1f, 3f);
            ImageResource imageResource = sprites[index - 1];

            float f = imageResource.getWidth();
            // The badge is square, f * s on each side, and is shifted left by its own width so its
            // right edge lands on px.
            imageResource.draw(gfx, px - f * s, py, f * s, f * s);
        }
    }

    public final void drawGroup(Graphics gfx, SlotPanel r)
    {
        if (r == null)
        {
            Log.write("r==null");
            return;
        }

        if (r.slot == null)
        {
            Log.write("r.g==null");
            return;
        }

        if (r.slot.element == null)
        {
            Log.write("r.g.group==null");
            return;
        }

        // Zeroing useCount means drawItem draws no badge for the panel's slot.
        r.slot.element.useCount = 0;
        drawItem(gfx, r.slot);

        int l = r.elements.size();
        for (int i = 0; i < l; i++)
        {
            ElementItem e = (ElementItem)r.elements.elementAt(i);
            drawElementWithSway(gfx, e, false);
        }
    }

    public static ElementDef findItemAt(int x, int y, ReactionSlot l)
    {
        // The bounds are inclusive on every edge.
        if (l.x <= x && l.x + l.width >= x
                && l.y <= y && l.y + l.height >= y)
        {
            return l.element;
        }
        return null;
    }

    public static ElementItem findElementAt(int x, int y, SlotPanel r, int threshold)
    {
        int l = r.elements.size();

        float minDistance = 10000f * 1000f;
        ElementItem closestElement = null;

        for (int i = 0; i < l; i++)
        {
            ElementItem e = (ElementItem)r.elements.elementAt(i);

            // threshold widens the box on all four sides. Of the boxes that hit, the one with the
            // nearest centre wins, using squared distance. Ties keep the earlier element. An empty
            // panel gives null.
            if (e.x - threshold <= x && e.x + e.width + threshold >= x
                    && e.y - threshold <= y && e.y + e.height + threshold >= y)
            {
                float ex = e.x + e.width / 2f;
                float ey = e.y + e.height / 2f;
                float d = (x - ex) * (x - ex) + (y - ey) * (y - ey);
                if (d < minDistance)
                {
                    minDistance = d;
                    closestElement = e;
                }
            }
        }

        return closestElement;
    }

}
