package unnamed;

/**
 * An axis-aligned rectangle used for layout and touch hit tests.
 */
public class HitBox
{
    public float x;
    public float y;
    public float width;
    public float height;

    public HitBox(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // edges count as inside
    public boolean contains(int px, int py)
    {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
