/*
 * Shows a list of purchasable hint offers kept in game.savedItems, with a detail panel and a buy
 * button for the selected offer. onShow appends the payment client's offers once and loads the
 * images. onUpdate eases scrollOffset back inside its bounds and towards targetScroll, and paint
 * draws either a waiting message or the list and panel. Taps select a row through handleTap and
 * selectItem, or start a purchase by setting game.purchasePending and calling game.buyStoreItem.
 * While that flag is set, paint shows only the waiting text and every tap is swallowed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HintShopScreen extends Screen
{
    private ElementGameCanvas game;

    // state
    private boolean selectionEnabled;
    private float scrollStart;
    private float scrollOffset;
    /**
     * Three rows of 40 pixels give viewHeight 120 in the constructor. rowSpacing copies rowHeight
     * and is what handleTap uses.
     */
    private int visibleRows = 3;
    private int rowHeight = 40;
    private int viewHeight;
    private int rowSpacing;
    /**
     * Scroll easing state: selectItem sets targetScroll and scrollVelocity and resets scrollPhase,
     * which onUpdate then advances to 1.
     */
    private float targetScroll;
    private float scrollPhase;
    private float scrollVelocity;
    private static float wobblePhase;

    /**
     * -1 means no offer is selected. paint then skips the detail panel and onTap skips the buy
     * button.
     */
    private int selectedIndex;

    // resources
    private ImageResource arrowBlue;
    private ImageResource lampImage;
    private ImageResource numberBackground;
    private ImageResource buttonBlue;
    private HitBox buyButtonBounds;
    private ImageResource buttonGreen;
    private ImageResource middleBorder;
    private ImageResource priceButtonBlue;
    private ImageResource priceButtonGreen;
    private ImageResource priceButtonSelect;
    private boolean assetsLoaded;
    /**
     * Static counter advanced once per paint while a purchase is pending; it drives the dots after
     * Processing.
     */
    private static int animationTicks = 1;

    public HintShopScreen(ElementGameCanvas game)
    {
        viewHeight = visibleRows * rowHeight;
        rowSpacing = rowHeight;
        targetScroll = 0f;
        scrollPhase = 0f;
        scrollVelocity = 0f;
        selectedIndex = -1;
        assetsLoaded = false;

        this.game = game;
        scrollStart = 0f;
        scrollOffset = 0f;
        wobblePhase = 0f;
    }

    public final void onShow(int oldId)
    {
        super.onShow(oldId);
        if (!assetsLoaded)
        {
            // Offers are appended only inside this once-only block, so savedItems gains them a
            // single time. Any Throwable from the payment client is dropped, and loading carries
            // on with whatever the list already holds.
            try
            {
                if (ElementGameCanvas.isPaymentSupported())
                {
                    TextEntry[] offers = PaymentClient.getInstance().getOffers();

                    for (int i = 0; i < offers.length; i++)
                    {
                        TextEntry offer = offers[i];
                        game.savedItems.addElement(offer);
                    }
                }
            }
            catch (Throwable ex)
            {
            }

            game.prepareAssets();

            ImageLoader.loadImage("monetary/extra_hints_orange_bkg.png");

            game.prepareAssets();

            arrowBlue = ImageLoader.loadImage("monetary/arrow_blue.png");
            game.prepareAssets();

            ImageLoader.loadImage("monetary/arrow_orange.png");
            game.prepareAssets();

            ImageLoader.loadImage("monetary/big_energy.png");
            game.prepareAssets();

            lampImage = ImageLoader.loadImage("monetary/big_lamp.png");
            game.prepareAssets();

            numberBackground = ImageLoader.loadImage("monetary/bkg_for_number.png");
            game.prepareAssets();

            buttonBlue = ImageLoader.loadImage("monetary/button_blue.png");
            game.prepareAssets();

            buttonGreen = ImageLoader.loadImage("monetary/button_green.png");
            // The buy hit area is 100 by 45 at x 159 * scaleX, 75 pixels above the bottom; onTap
            // tests taps against it.
            buyButtonBounds = new HitBox(159 * game.scaleX, game.screenHeight - 40 - 35, 100f, 45f);

            game.prepareAssets();

            ImageLoader.loadImage("monetary/line_crossed.png");
            game.prepareAssets();

            middleBorder = ImageLoader.loadImage("monetary/middle_border.png");
            game.prepareAssets();

            priceButtonBlue = ImageLoader.loadImage("monetary/price_button_blue.png");
            game.prepareAssets();

            priceButtonGreen = ImageLoader.loadImage("monetary/price_button_green.png");
            game.prepareAssets();

            priceButtonSelect = ImageLoader.loadImage("monetary/price_button_select.png");
            game.prepareAssets();

            ImageLoader.loadImage("monetary/small_energy.png");
            game.prepareAssets();

            ImageLoader.loadImage("monetary/small_lamp.png");

            // With more than two offers the third is preselected; otherwise none is.
            if (game.savedItems.size() > 2)
            {
                selectedIndex = 2;
            }

            assetsLoaded = true;
        }

        scrollOffset = (game.savedItems.size() - 100) * rowHeight;
        scrollOffset = ElementGameCanvas.clamp(scrollOffset, 0f, scrollOffset);

        // Reselecting on every show restarts the scroll easing towards the selected offer.
        if (selectedIndex >= 0)
        {
            selectItem(selectedIndex);
        }
    }

    public final void onUpdate()
    {
        super.onUpdate();

        selectionEnabled = false;

        if (Math.abs(0f) > 2f)
        {
            scrollOffset += 0f;
            selectionEnabled = true;
        }

        // Upper scroll bound: five offers give listHeight 200. Then 200 - 120 = 80, clamped to
        // 0..160, stays 80, and 50 of overscroll makes 130.
        float listHeight = game.savedItems.size() * rowHeight;
        float maxOffset = ElementGameCanvas.clamp(listHeight - viewHeight, 0f, listHeight - rowHeight);
        maxOffset += 50f;

        // Below -50 the offset moves up by 1 plus a tenth of its distance from 0, so -60 becomes
        // -53, and the clamp stops it at 0. Above maxOffset it moves down by 1 plus a tenth of the
        // excess and stops at maxOffset. Both cases reset scrollStart.
        if (scrollOffset < -50f)
        {
            scrollOffset += 1f + -scrollOffset / 10f;
            scrollOffset = ElementGameCanvas.clamp(scrollOffset, scrollOffset, 0f);
            scrollStart = 0f;
        }
        else if (scrollOffset > 0f && scrollOffset > maxOffset)
        {
            scrollOffset -= 1f + (scrollOffset - maxOffset) / 10f;
            scrollOffset = ElementGameCanvas.clamp(scrollOffset, maxOffset, scrollOffset);
            scrollStart = 0f;
        }

        if (wobblePhase < 1f)
        {
            wobblePhase += 1f / 60f;
        }

        // Each update moves the offset by sin(scrollPhase) times the remaining velocity and takes
        // that step off the velocity. The phase starts at 0 after selectItem, so the first update
        // moves nothing. It rises by 1/50 and is clamped to 1, which ends the easing after 50
        // updates.
        if (scrollPhase < 1f && scrollOffset != targetScroll)
        {
            float ds = (float)Math.sin(scrollPhase) * scrollVelocity;
            scrollVelocity -= ds;
            scrollOffset += ds;
        }
        scrollPhase += 1f / 50f;
        scrollPhase = ElementGameCanvas.clamp(scrollPhase, 0f, 1f);
    }

    public final void paint(Graphics g)
    {
        // Twice the text height. It is used only to place labels.
        float labelOffset = game.fontText.stringHeight("A") * 2f;

        if (game.purchasePending)
        {
            String t = "Processing";
            // Adds one to three dots, changing every 10 paints: at 25 ticks, 25 / 10 = 2 and 2 % 3
            // = 2, so the loop runs three times.
            animationTicks++;
            for (int i = 0; i <= (animationTicks / 10) % 3; i++)
            {
                t += '.';
            }

            float w = game.fontText.stringWidth(t);

            game.fontText.setColor(255, 255, 255);
            game.fontText.prepare(t);
            game.fontText.drawLabel(g, t, game.screenWidth / 2 - w / 2, game.screenHeight / 2 - 20);
        }
        else
        {
            game.fontText.setColor(255, 255, 255, 255);
            // draw items
            drawItemList(g, 0);

            middleBorder.draw(g, 120 * game.scaleX, 34);

            float panelX = 161 * game.scaleX;

            // draw number background
            numberBackground.draw(g, panelX, 60);

            // draw lamp
            lampImage.draw(g, panelX + 10, 100);

            // The detail panel, buy button, header and credit count appear only once an offer is
            // selected.
            if (selectedIndex >= 0)
            {
                TextEntry offer = (TextEntry)game.savedItems.elementAt(selectedIndex);

                // draw buy button
                float buttonY = game.screenHeight - 40 - 30;

                // offer.seen picks the blue button art, otherwise green; the list rows make the
                // same choice.
                if (offer.seen)
                {
                    buttonBlue.draw(g, panelX, buttonY);
                }
                else
                {
                    buttonGreen.draw(g, panelX, buttonY);
                }

                String txt = "Get It Now!";
                float tw = game.fontText.stringWidth(txt);
                int x = (int)(panelX + (numberBackground.getWidth() - tw) / 2);

                game.fontText.prepare(txt);
                game.fontText.drawLabel(g, txt, x, buttonY + labelOffset);


                // draw item description
                game.fontText.wrapText(offer.note, 110, true);
                int descriptionHeight = game.fontText.pixelHeight(offer.note);

                int descriptionX = game.screenWidth / 2 - 10;
                // The wrapped note, 110 pixels wide, is centred in a 110-pixel band: a
                // 40-pixel-high note is pushed down by 35.
                int descriptionY = (int)(210 * game.scaleY + labelOffset + (110 - descriptionHeight) / 2);

                game.fontText.setColor(0, 70, 92, 255);
                game.fontText.drawLabel(g, offer.note, descriptionX, descriptionY);

                // draw Total TXT
                txt = "Total";
                tw = game.fontText.stringWidth(txt);
                x = (int)(panelX + (numberBackground.getWidth() - tw) / 2);

                game.fontText.prepare(txt);
                game.fontText.drawLabel(g, txt, x, labelOffset + 26);

                // draw arrow
                arrowBlue.draw(g, 295 * game.scaleX, 273 * game.scaleY);

                // draw header text
                game.fontText.setColor(255, 255, 255, 255);
                String t = "Get the Extra Hints now!";

                float width = game.fontText.stringWidth(t);
                int textX = (int)(game.screenWidth - width) / 2;

                game.fontText.prepare(t);
                game.fontText.setColor(255, 255, 255, 255);
                game.fontText.drawLabel(g, t, textX, 14);

                String credits = "" + offer.kind;
                float creditsWidth = game.fontTiny.stringWidth(credits);
                int creditsX = (int)(panelX + (numberBackground.getWidth() - creditsWidth) / 2);

                game.fontTiny.prepare("" + offer.kind);
                // offer.kind is centred on the panel and placed near the middle of the lamp, which
                // is drawn at y 100.
                game.fontTiny.drawLabel(g, "" + offer.kind, creditsX, 100 + lampImage.height / 2 + game.fontText.stringHeight("A") / 2);
            }
        }
    }

    private void drawItemList(Graphics g, float startY)
    {
        // The startY argument is replaced by the list top. Rows more than one row outside top..top
        // + 80 are skipped, so with three visible rows indexes 0 to 3 are drawn.
        startY = getListTop();
        float maxY = startY + (visibleRows - 1) * rowHeight;
        float minY = startY;

        int count = game.savedItems.size();


        for (int i = 0; i < count; i++)
        {
            float y = startY + i * rowHeight;
            if (y < minY - rowHeight) continue;
            else if (y > maxY + rowHeight) continue;

            TextEntry offer = (TextEntry)game.savedItems.elementAt(i);

            // draw selection indicator
            if (i == selectedIndex)
            {
                priceButtonSelect.draw(g, 0, y);
            }

            // draw price indicator
            float x = 0;
            if (offer.seen)
            {
                priceButtonBlue.draw(g, x, y);
            }
            else
            {
                priceButtonGreen.draw(g, x, y);
            }

            // Seen offers label their row with fontText, others with fontTiny. Both centre the
            // body on the blue button's width.
            if (offer.seen)
            {
                String txt = offer.body;

                float tw = game.fontText.stringWidth(txt);
                int textX = (int)(x + (priceButtonBlue.getWidth() - tw) / 2);

                game.fontText.prepare(offer.body);
                game.fontText.drawLabel(g, offer.body, textX, y + game.fontText.stringHeight("A") * 2);
            }
            else
            {
                String txt = offer.body;

                float tw = game.fontTiny.stringWidth(txt);
                int textX = (int)(x + (priceButtonBlue.getWidth() - tw) / 2);

                game.fontTiny.prepare(offer.body);
                game.fontTiny.drawLabel(g, offer.body, textX, y + game.fontTiny.stringHeight("A") * 2);
            }
        }
    }

    public final boolean onTap(int x, int y)
    {
        // Checks run in order: a pending purchase swallows the tap, an open hud is dismissed, the
        // buy button buys, and anything else goes to the list. Every path returns true.
        if (game.purchasePending)
        {
            return true;
        }

        if (game.hud.isShowing())
        {
            game.hud.dismiss();
            return true;
        }

        if (selectedIndex >= 0 && buyButtonBounds.contains(x, y))
        {
            // attempt purchase
            int index = selectedIndex;
            // purchasePending is set before buyStoreItem, so paint switches to the waiting text
            // and further taps are ignored.
            game.purchasePending = true;
            game.buyStoreItem(index);

            String item = "BuyCreditsBtn: " + ((TextEntry)game.savedItems.elementAt(index)).title;

            ElementGameCanvas.logLine(item);

            return true;
        }

        // Only y matters for row picks; handleTap ignores x.
        handleTap(0, y);
        return true;
    }

    public final boolean onPointerDown(int x, int y)
    {
        return false;
    }

    public final boolean onPointerDrag(int x, int y)
    {
        return false;
    }

    public final boolean onPointerUp(int x, int y)
    {
        return false;
    }

    private void handleTap(float x, float y)
    {
        float listTop = getListTop();
        float maxY = listTop + (visibleRows - 1) * rowSpacing;
        float minY = listTop;

        // Only rows whose top lies within listTop..listTop + 2 * rowSpacing respond, which is
        // indexes 0 to 2. A tap must fall strictly inside a row, so one exactly on a boundary
        // selects nothing. The first match plays a sound and stops the search.
        for (int i = 0; i < game.savedItems.size(); i++)
        {
            float ey = listTop + i * rowSpacing;
            if (ey < minY) continue;
            else if (ey > maxY) continue;

            if (y > ey && y < ey + rowSpacing)
            {
                game.soundEffects.play(0);
                selectItem(i);
                break;
            }
        }
    }

    private void selectItem(int index)
    {
        selectedIndex = index;
        scrollPhase = 0f;
        float listTop = getListTop();
        float lastY = 0f;

        // The loop leaves lastY at the top of the last row, listTop + (size - 1) * rowHeight, or
        // at 0 with no offers. That becomes targetScroll, and the velocity is the full distance to
        // it.
        for (int i = 0; i < game.savedItems.size(); i++)
        {
            lastY = listTop + i * rowHeight;
        }

        targetScroll = lastY;
        scrollVelocity = targetScroll - scrollOffset;
    }

    private int getListTop()
    {
        // Centres the 120-pixel view between a 48-pixel top margin and a 72-pixel bottom margin: a
        // 320-pixel screen gives 48 + (320 - 240) / 2 = 88.
        return 48 + (game.screenHeight - 72 - 48 - viewHeight) / 2;
    }

    public final String getTitle()
    {
        return " ";
    }

    public final int getLayoutId()
    {
        // Layout 40, the hint shop.
        return 40;
    }

    public final boolean isTouchable()
    {
        return true;
    }

}
