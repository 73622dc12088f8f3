/*
 * Tests GameRenderer's drawing calls directly while the game loop is stopped. Each test draws and
 * reads pixels inside synchronized(GameEngine.engine), so no loop frame can draw in between. Each
 * clears the canvas to black first, then checks pixels from TestGame.shot.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class GameRendererTest
{
	private static final int	W	= TestGame.W;

	private GameRenderer	r;

	@Before
	public void stop() throws Exception
	{
		// The MIDlet is started only once per JVM; the pause ends the loop thread after its last
		// frame.
		r = TestGame.stop();
	}

	private void clear()
	{
		// The clip is widened first, as GameFlags.draw leaves it at the game area, so the black
		// fill also covers the margins.
		r.setClip(0, 0, W, TestGame.H);
		r.fillRect(0, 0, W, TestGame.H, 0);
	}

	@Test
	public void hiddenAndMissingTilesDrawNothingAndTransformedImagesTurn() throws Exception
	{
		synchronized(GameEngine.engine)
		{
			clear();
			// Tile 4 is hidden while showAllTiles is false, and -1 and tileCount() are out of
			// range, so (5, 5) stays black.
			r.drawTile(4, 0, 0, 0);
			r.drawTile(-1, 0, 0, 0);
			r.drawTile(DataTable.tileCount(), 0, 0, 0);
			GameFlags.showAllTiles = true;
			r.drawTile(4, 20, 0, 0);
			GameFlags.showAllTiles = false;
			// image 5 is image 0, 32x16, turned a quarter: 16x32
			r.drawTile(5, 40, 0, 0);
			int[] s = TestGame.shot();
			assertEquals(0, s[5 * W + 5]);
			assertEquals(0xFF4040, s[5 * W + 25]);
			// Tile 5 is 16x32 at x 40, so (55, 31) is its last row and shows image 0's green.
			assertEquals(0x40C040, s[31 * W + 55]);
		}
		assertEquals(0, GameRenderer.getTileWidth(DataTable.tileCount()));
		assertEquals(0, GameRenderer.getTileHeight(DataTable.tileCount()));
	}

	@Test
	public void worldCallsDrawAtWorldLessScrollPlusOffset() throws Exception
	{
		synchronized(GameEngine.engine)
		{
			clear();
			int x = r.scroller.x;
			int y = r.scroller.y;
			r.scroller.x = 100;
			r.scroller.y = 50;
			r.update(0);
			r.setOffset(7, 3);
			r.drawTileWorld(1, 110, 60, 0);
			r.setColor(0xFFFFFF);
			r.drawLineWorld(100, 100, 150, 100);
			r.drawRectColor(200, 100, 10, 10, 0x00FF00);
			int[] s = TestGame.shot();
			r.setOffset(0, 0);
			r.scroller.x = x;
			r.scroller.y = y;
			// Tile 1 at world (110, 60), less the scroll (100, 50), plus the offset (7, 3), lands
			// at (17, 13).
			assertEquals(0xC08040, s[13 * W + 17]);
			assertEquals(0, s[12 * W + 16]);
			assertArrayEquals(new int[] { 7, 57 }, TestGame.span(s, 53, 0xFFFFFF));
			assertEquals(0x00FF00, s[53 * W + 107]);
			assertEquals(0x00FF00, s[63 * W + 117]);
		}
	}

	@Test
	public void textAdvancesByWidthOffsetAndSpacingAndBytes1And5DrawNothing() throws Exception
	{
		StringBuffer row = new StringBuffer();
		synchronized(GameEngine.engine)
		{
			clear();
			// 'A' advances 6 to 16 and '1' draws from 17. Bytes 1 and 5 advance 6 each without
			// drawing, and the space advances 4, so 'B' fills 37 to 41.
			r.drawText(0, new byte[] { 'A', '1', 1, 5, ' ', 'B' }, 10, 20);
			int[] s = TestGame.shot();
			for(int x = 8; x < 44; x++)
				row.append(s[24 * W + x] == 0 ? '.' : '#');
		}
		assertEquals("..#####..###.................#####..", row.toString());
	}

	@Test
	public void centredTextAndNumbersCentreOnX() throws Exception
	{
		synchronized(GameEngine.engine)
		{
			clear();
			r.drawTextCentered(0, "AB".getBytes(), 100, 20);
			// 407 is three digits, 5 wide each, so 15 in all. Centred on 100 it starts at 93, and
			// the digit offset puts ink at 94.
			r.drawNumber(2, 407, 100, 40);
			int[] s = TestGame.shot();
			assertArrayEquals(new int[] { 94, 104 }, TestGame.span(s, 24, 0xFFFFFF));
			assertArrayEquals(new int[] { 94, 106 }, TestGame.span(s, 44, 0xFF00FF));
		}
		assertEquals(1, GameRenderer.countDigits(0));
		assertEquals(1, GameRenderer.countDigits(-5));
		assertEquals(3, GameRenderer.countDigits(407));
		assertEquals("407", new String(GameRenderer.toDigits(407, 3), 0, 3));
	}
}
