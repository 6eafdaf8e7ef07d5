/*
 * Shows the player's extra hint count and the recharge countdown, with buttons to buy more hints
 * or spend one. Images load in the constructor, and paint retries loadAssets while assetsLoaded is
 * still false. All state read here lives on the shared game and its toolbar. A tap on the buy-more
 * button, when payment is supported, switches to layout 40 and sets a pending credit amount of 30.
 * A tap on the recharge button spends one extra hint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffersScreen extends Screen
{
    // config
    private int lift = 40;

    // buttons
    private HotspotAnimation moreExtraButton;
    private HotspotAnimation glowLamp;
    private HotspotAnimation clockIcon;
    private HotspotAnimation underHints;
    private HotspotAnimation rechargeButton;
    private HotspotAnimation rechargeIcon;

    private boolean assetsLoaded = false;
    private ElementGameCanvas game;

    public OffersScreen(ElementGameCanvas game)
    {
        this.game = game;
        // Most positions are raised by lift (40), so the layout shifts as a whole if it
        // changes.
        moreExtraButton = new HotspotAnimation(15f, game.screenHeight - 40 - 15 - lift);
        underHints = new HotspotAnimation(95.25f, 36f);
        glowLamp = new HotspotAnimation(72.75f, 203 - lift);
        clockIcon = new HotspotAnimation(90.5f, 167 - lift);
        rechargeButton = new HotspotAnimation(70.5f, 200 - lift);
        rechargeIcon = new HotspotAnimation(19.5f, 176 - lift);

        loadAssets();
    }

    public final boolean isTouchable()
    {
        return true;
    }

    public final void onUpdate()
    {
    }

    public final void paint(Graphics graphics)
    {
        if (!assetsLoaded)
        {
            loadAssets();
        }

        if (ElementGameCanvas.isPaymentSupported())
        {
            moreExtraButton.draw(graphics);
        }

        clockIcon.draw(graphics);
        underHints.draw(graphics);
        rechargeIcon.draw(graphics);
        rechargeButton.draw(graphics);
        underHints.draw(graphics);

        // The glow shows exactly when a recharge tap would have an effect: countdown and extra
        // hints both above zero.
        if (game.toolbar.remainingSeconds > 0 && game.extraHints > 0)
        {
            glowLamp.draw(graphics);
        }

        String txt = "" + game.extraHints;
        float tw = game.fontText.stringWidth(txt);
        game.fontText.setColor(255, 255, 255, 255);
        game.fontText.drawString(graphics, txt, (int)((game.screenWidth - tw) / 2), 52f);

        game.fontText.setColor(48, 38, 25, 255);
        txt = "Currently you have\n\nextra hints.";
        game.fontText.wrapText(txt, true);
        tw = game.fontText.wrappedWidth(txt);
        game.fontText.drawLabel(graphics, txt, (game.screenWidth - tw) / 2, 40f);

        game.fontText.setColor(142, 142, 142, 255);
        txt = "With extra hints you don't\nneed to wait for recharge.";
        game.fontText.wrapText(txt, true);
        tw = game.fontText.wrappedWidth(txt);
        game.fontText.drawLabel(graphics, txt, (game.screenWidth - tw) / 2, 145f - lift);

        // remainingSeconds is first turned into total minutes: 3725 gives 62, so minutes is 2 and
        // hours is 1, shown as 1:02 with the zero pad.
        int hours = (game.toolbar.remainingSeconds / 60);
        int minutes = hours % 60;
        hours /= 60;

        if (minutes >= 10)
        {
            txt = "" + hours + ":" + minutes;
        }
        else
        {
            txt = "" + hours + ":0" + minutes;
        }

        tw = game.fontText.stringWidth(txt);
        game.fontText.setColor(100, 0, 0, 255);
        game.fontText.drawString(graphics, txt, (game.screenWidth - tw) / 2, 194f - lift);
        // Leaves the shared font white for whatever draws next.
        game.fontText.setColor(255,255,255,255);
    }

    public final boolean onTap(int _wx, int _wy)
    {
        // Payment support is checked again here, so the buy-more button cannot be tapped while it
        // is not drawn.
        if (ElementGameCanvas.isPaymentSupported() && moreExtraButton.hitTest(_wx, _wy))
        {
            game.changeLayout(40);
            game.pendingCreditsAmount = 30;
        }
        else if (rechargeButton.hitTest(_wx, _wy))
        {
            // A recharge tap needs both a running countdown and a spare extra hint; otherwise
            // nothing happens, yet the tap is still consumed.
            if (game.toolbar.remainingSeconds > 0 && game.extraHints > 0)
            {
                // Calls addExtraHints(-1), then clears the countdown so the glow and recharge stop
                // until the time is set again.
                game.toolbar.addExtraHints(-1);
                game.toolbar.remainingSeconds = 0;
                game.soundEffects.play(10);
            }
        }

        return true;
    }

    private void loadAssets()
    {
        // The flag keeps repeated calls from paint from loading the images twice.
        if (!assetsLoaded)
        {
            moreExtraButton.load("interface/offers/moreextra_button.png");
            clockIcon.load("interface/offers/clock.png");
            underHints.load("interface/offers/under_hints.png");
            rechargeIcon.load("interface/offers/recharge.png");
            rechargeButton.load("interface/offers/recharge_button.png");
            glowLamp.load("interface/offers/glow_lamp.png");

            assetsLoaded = true;
        }
    }
}
