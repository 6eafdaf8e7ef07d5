/*
 * Draws reaction slots, element items and use-count badges, and hit-tests points against slots and
 * panel elements. loadSprites fills the three badge images, so it has to run before drawBadge is
 * asked for a positive count. drawGroup draws a panel's slot through drawSlot and then each
 * element through drawElementWithSway. The two static finders work on coordinates alone and draw
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ElementRenderer
{
    private ElementGameCanvas game;
    private ImageResource[] badges;
    /**
     * Static and shared by every element drawn with sway, so all dragged elements advance one
     * common angle.
     */
    private static float waveAngle = 0f;

    public ElementRenderer(ElementGameCanvas game)
    {
        this.game = game;
    }

    public final void loadSprites()
    {
        badges = new ImageResource[3];

        game.prepareAssets();
        badges[0] = ImageLoader.loadImage("interface/new1.png");

        game.prepareAssets();
        badges[1] = ImageLoader.loadImage("interface/new2.png");

        game.prepareAssets();
        badges[2] = ImageLoader.loadImage("interface/new3.png");
    }

    // draws a reaction slot scaled around its centre, followed by its badge
    public final void drawSlot(Graphics gfx, ReactionSlot slot)
    {
        // Scales around the centre: width 48 with scaleX 1.5 gives w 72 and shiftX 12, so the slot
        // grows 12 pixels on each side. The badge goes at the top-right corner, scaled by w / 48,
        // which is 1.5 here.
        float shiftX = (slot.width * slot.scaleX - slot.width) / 2f;
        float shiftY = (slot.height * slot.scaleY - slot.height) / 2f;
        float x = slot.x - shiftX;
        float y = slot.y - shiftY;
        float w = slot.width * slot.scaleX;
        float h = slot.height * slot.scaleY;

        ImageResource imageResource = slot.element.images[0];
        if (imageResource != null)
        {
            imageResource.draw(gfx, x, y, w, h);
        }
        else
        {
            Log.write("is null " + slot.element.imageName);
        }

        drawBadge(gfx, slot.element.useCount, x + w, y, w / 48f);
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
            // Clearing dragged is permanent on the item, so it stays still from then on even if
            // the distance drops again.
            e.dragged = false;
        }

        float tilt = 0f;
        game.prepareAssets();

        if (e.dragged && e.item.image != null)
        {
            // Each dragged draw jitters x by a random amount and tilts by sin(waveAngle) * 5,
            // between -5 and 5. It advances the angle by one radian per draw.
            int offsetX = MathUtil.randomUpTo(2);
            tilt = (float)Math.sin(waveAngle) * 5f;
            waveAngle += 1f;
            e.item.image.setRotation(tilt);
            e.item.image.draw(gfx, e.x + offsetX, e.y, e.width, e.height);
            // Rotation is reset because the image belongs to e.item and would otherwise keep the
            // tilt for its next draw.
            e.item.image.setRotation(0f);
        }
        else
        {
            if (e.item.image == null)
            {
                Log.write("element spr is null: " + e.item.imageName);
            }
            else
            {
                e.item.image.draw(gfx, e.x, e.y, e.width, e.height);
            }
        }
    }

    public final void drawElementWithAlpha(Graphics gfx, ElementItem e, float alpha)
    {
        game.prepareAssets();
        if (e.item.image == null) return;
        e.item.image.setAlpha(alpha);
        e.item.image.draw(gfx, e.x, e.y, e.width, e.height);
        // Alpha goes back to 255 for the same reason. A null image draws nothing and logs nothing.
        e.item.image.setAlpha(255f);
    }

    public final void drawBadge(Graphics gfx, int count, float px, float py, float scale)
    {
        if (count > 0)
        {
            // Counts above 3 reuse the last badge: count = 5 picks badges[2].
            int index = (int)ElementGameCanvas.clamp(count, 1f, 3f);
            ImageResource imageResource = badges[index - 1];

            float size = imageResource.getWidth();
            // The badge is square, size * scale on each side, and is shifted left by its own width
            // so its right edge lands on px.
            imageResource.draw(gfx, px - size * scale, py, size * scale, size * scale);
        }
    }

    public final void drawGroup(Graphics gfx, SlotPanel panel)
    {
        // Each missing link logs and returns before anything is drawn.
        if (panel == null)
        {
            Log.write("r==null");
            return;
        }

        if (panel.slot == null)
        {
            Log.write("r.g==null");
            return;
        }

        if (panel.slot.element == null)
        {
            Log.write("r.g.group==null");
            return;
        }

        // Zeroing useCount means drawSlot draws no badge for the panel's slot.
        panel.slot.element.useCount = 0;
        drawSlot(gfx, panel.slot);

        int count = panel.elements.size();
        for (int i = 0; i < count; i++)
        {
            ElementItem e = (ElementItem)panel.elements.elementAt(i);
            drawElementWithSway(gfx, e, false);
        }
    }

    public static ElementDef findGroupAt(int x, int y, ReactionSlot slot)
    {
        // Edges count as inside: a slot at x 10 with width 50 matches any x from 10 to 60.
        if (slot.x <= x && slot.x + slot.width >= x
                && slot.y <= y && slot.y + slot.height >= y)
        {
            return slot.element;
        }
        return null;
    }

    public static ElementItem findElementAt(int x, int y, SlotPanel panel, int threshold)
    {
        int count = panel.elements.size();

        // Starts at 10,000,000, so a candidate whose squared distance reaches that is never
        // chosen.
        float minDistance = 10000f * 1000f;
        ElementItem closestElement = null;

        for (int i = 0; i < count; i++)
        {
            ElementItem e = (ElementItem)panel.elements.elementAt(i);

            // Each box is grown by threshold on all sides. Among the hits, the one whose centre is
            // nearest wins, and the earlier element wins a tie. An element at 0,0 sized 40 by 40
            // with threshold 5 takes a tap at 44,20, with squared distance 576.
            if (e.x - threshold <= x && e.x + e.width + threshold >= x
                    && e.y - threshold <= y && e.y + e.height + threshold >= y)
            {
                float centerX = e.x + e.width / 2f;
                float centerY = e.y + e.height / 2f;
                float d = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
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
