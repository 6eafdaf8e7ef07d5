package unnamed;

/**
 * Draws the same help image as its parent. Only the getLayoutId value differs.
 */
public final class ExtendedHelpScreen extends HelpScreen
{
	public ExtendedHelpScreen( ElementGameCanvas game )
	{
		super( game );
	}

	public final int getLayoutId()
	{
		return 10;
	}

	public final boolean isTouchable() { return true; }
}
