package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Draws nothing and handles no models. It only supplies the value 13 from getLayoutId.
 */
public final class BlankScreen extends Screen
{
	public final void paint( Graphics g ) { }

	public final int getLayoutId() { return 13; }

	public final void onLoad( Vector models ) { }
	public final void onUnload( Vector models ) { }
}
