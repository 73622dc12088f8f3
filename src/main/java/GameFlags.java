/**
 * The level: its tiles at their world positions.
 */
final class GameFlags
{
	// Nothing in the game sets it; while false, drawTile skips the hidden images.
	static boolean				showAllTiles;
	private static final int	BACKGROUND	= 0x203050;
	// Per tile: its id, world x, world y and transform.
	private static final short[]	LEVEL	= { 0, 40, 40, 0, 1, 120, 60, 0, 2, 200, 100, 0, 3, 60, 160, 0, 4, 160, 160, 0,
											5, 270, 30, 0, 0, 240, 170, 5 };

	final void draw(GameRenderer r)
	{
		// Only the centred game area is drawn.
		r.setClip(0, 0, GameRenderer.screenWidth, GameRenderer.screenHeight);
		// The fill covers the previous frame before the tiles are drawn.
		r.fillScreen(BACKGROUND);
		// Four shorts per entry: 28 give 7 tiles. The last draws tile 0 again with transform 5.
		for(int i = 0; i < LEVEL.length; i += 4)
			r.drawTileWorld(LEVEL[i], LEVEL[i + 1], LEVEL[i + 2], LEVEL[i + 3]);
	}
}
