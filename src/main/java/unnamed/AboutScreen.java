package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Screen
{
    private ElementGameCanvas game;

    public AboutScreen(ElementGameCanvas layout)
    {
        this.game = layout;
    }

    public final void paint(Graphics g)
    {
        String about;
        float tw;
        about = mcf.Application.name;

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
            HotspotAnimation s =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(i);
            s.draw(g);
        }

        about = "  Please remember\nthat your 5 star reviews\nhelp keep the updates coming!";
        HitBox size3 = game.fontLarge.measure(about);
        // Despite the name, this is the horizontal centre less 10.
        float y0 = game.screenWidth / 2 - 10;
        // Vertical offset that centres a layout 320 pixels tall: a 480-pixel screen gives 80.
        int y1 = (game.screenHeight - 320) / 2;

        game.fontLarge.drawString(g, about, y0 - size3.width / 2, 185 - size3.height / 2 + y1);

        game.fontLarge.setColor(255, 255, 255);

        if (mcf.Application.hasRatingUrl())
        {
            Anchor anchor = new Anchor();
            anchor.x = 170;
            anchor.y = 220 + y1;
            anchor.offsetY = 0;
            anchor.offsetX = 0;

            // The prompt appears only when a rating URL exists, which is also when the stars take
            // taps.
            game.animator.drawAnchored(g, "  Tap", anchor, 2, 0);
        }

    }

    public final void onShow(int oldId)
    {
        OptionsLayout tracker = game.optionsLayout;
        if (!tracker.loaded)
        {
            tracker.logBackground.load("credits/log_bkg.png");
            tracker.stars.load("",
                    "credits/stars_01.png",
                    "credits/stars_02.png",
                    "credits/stars_03.png");

            int y = (ElementGameCanvas.getInstance().screenHeight - 320) / 2;

            // The animations get the same offset as the text in paint, so the drawn stars line up
            // with their hit area.
            tracker.logBackground.y += y;
            tracker.stars.y += y;

            // Order matters: onKeyPress reads the stars at index 1.
            tracker.items.addElement(tracker.logBackground);
            tracker.items.addElement(tracker.stars);

            tracker.loaded = true;
        }
    }

    public final void onUpdate()
    {
        for (int i = 0; i < game.optionsLayout.items.size(); i++)
        {
            HotspotAnimation s =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(i);
            s.update();
        }
    }

    public final boolean onKeyPress(int x, int y)
    {
        if (mcf.Application.hasRatingUrl())
        {
            HotspotAnimation s =
                    (HotspotAnimation)game.optionsLayout.items.elementAt(1);

            if (s.hitTest(x, y))
            {
                game.reportAppId();
            }
            // When a rating URL exists, every press is consumed, hit or not. Otherwise the press
            // is left unhandled.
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
