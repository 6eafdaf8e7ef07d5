/*
 * Draws the about page and handles taps on it, using the shared ElementGameCanvas for fonts,
 * screen size and the options layout. onShow fills game.optionsLayout once with a background and a
 * stars animation. onUpdate advances those items, and paint draws them between the app details and
 * a review request. When a rating URL exists, a tap on the stars item calls game.reportAppId.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Screen
{
    private ElementGameCanvas game;

    public AboutScreen(ElementGameCanvas game)
    {
        this.game = game;
    }

    public final void paint(Graphics g)
    {
        String about;
        float tw;
        about = mcf.Application.name;

        // Name, version and developer are each centred by taking half their width off the screen
        // middle. They are stacked one line height apart below a 16-pixel margin.
        game.fontLarge.setColor(48, 38, 25, 255);
        tw = game.fontLarge.stringWidth(about);
        float lineHeight = game.fontLarge.stringHeight(about);
        game.fontLarge.drawString(g, about, game.screenWidth / 2 - tw / 2, 16 + lineHeight);

        about = "Version: " + mcf.Application.version;
        tw = game.fontLarge.stringWidth(about);
        game.fontLarge.drawString(g, about, game.screenWidth / 2 - tw / 2, 16 + lineHeight * 2);

        about = "Developer: " + mcf.Application.vendor;
        tw = game.fontLarge.stringWidth(about);
        game.fontLarge.drawString(g, about, game.screenWidth / 2 - tw / 2, 16 + lineHeight * 3);

        for (int i = 0; i < game.optionsLayout.items.size(); i++)
        {
            HotspotAnimation item =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(i);
            item.draw(g);
        }

        about = "  Please remember\nthat your 5 star reviews\nhelp keep the updates coming!";
        HitBox textSize = game.fontLarge.measure(about);
        // The horizontal centre less 10.
        float centreX = game.screenWidth / 2 - 10;
        // Centres a layout designed for a 320-pixel-tall screen: a 400-pixel screen gives offsetY
        // 40, which pushes every fixed y below it down by 40.
        int offsetY = (game.screenHeight - 320) / 2;

        game.fontLarge.drawString(g, about, centreX - textSize.width / 2, 185 - textSize.height / 2 + offsetY);

        // fontLarge is shared, so the brown set above would otherwise stay in effect; this returns
        // it to white.
        game.fontLarge.setColor(255, 255, 255);

        if (mcf.Application.hasRatingUrl())
        {
            Anchor anchor = new Anchor();
            anchor.x = 170;
            anchor.y = 220 + offsetY;
            anchor.offsetY = 0;
            anchor.offsetX = 0;

            game.animator.drawAnchored(g, "  Tap", anchor, 2, 0);
        }

    }

    public final void onShow(int oldId)
    {
        OptionsLayout layout = game.optionsLayout;
        // The layout lives on the game and is filled only once. Without the loaded flag, each
        // visit would add the items again and shift them by offsetY again.
        if (!layout.loaded)
        {
            layout.logBackground.load("credits/log_bkg.png");
            layout.stars.load("",
                    "credits/stars_01.png",
                    "credits/stars_02.png",
                    "credits/stars_03.png");

            int offsetY = (ElementGameCanvas.getInstance().screenHeight - 320) / 2;

            layout.logBackground.y += offsetY;
            layout.stars.y += offsetY;

            // Order matters: onTap reads the stars at index 1.
            layout.items.addElement(layout.logBackground);
            layout.items.addElement(layout.stars);

            layout.loaded = true;
        }
    }

    public final void onUpdate()
    {
        for (int i = 0; i < game.optionsLayout.items.size(); i++)
        {
            HotspotAnimation item =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(i);
            item.update();
        }
    }

    public final boolean onTap(int x, int y)
    {
        // With a rating URL every tap is consumed, even one off the stars; without one this
        // returns false.
        if (mcf.Application.hasRatingUrl())
        {
            HotspotAnimation stars =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(1);

            if (stars.hitTest(x, y))
            {
                game.reportAppId();
            }
            return true;
        }

        return false;
    }

    public final String getTitle()
    {
        return "About:";
    }

    public final int getLayoutId()
    {
        return 24;
    }

    public final boolean isTouchable()
    {
        return true;
    }

}
