/**
 * The view's position in the world, which moves while a direction of the number pad is held.
 */
final class Scroller
{
	// pixels a second
	private static final int	SPEED	= 120;
	int							x;
	int							y;
	// 12 means no action
	int							action	= 12;

	final void update(int dt)
	{
		// Actions 0-8 are the 3x3 number pad: the column and row, less one, give the direction.
		if(action < 9)
		{
			// For example, action 5 with dt 40 gives (2 - 1) * 120 * 40 / 1000 = 4 pixels. A dt
			// under 9 moves nothing.
			x += (action % 3 - 1) * SPEED * dt / 1000;
			y += (action / 3 - 1) * SPEED * dt / 1000;
		}
	}
}
