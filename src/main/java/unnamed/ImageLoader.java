/*
 * Both static loaders build a new ImageResource from the given name and behave identically.
 */
package unnamed;

public final class ImageLoader
{
	public boolean loaded = false;


	public static ImageResource loadImage( String name )
	{
		return new ImageResource( name );
	}

	public static ImageResource loadImageCopy( String name )
	{
		return new ImageResource( name );
	}
}
