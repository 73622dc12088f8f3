import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameEngineTest
{
	private static final int	W	= TestGame.W;

	@Test
	public void startShowsTheWorldInTheCentredAreaAndBlackMargins() throws Exception
	{
		GameRenderer r = TestGame.start();
		// Loop frames hold this lock, so the view never moves in the middle of a frame.
		synchronized(GameEngine.engine)
		{
			// tile 0, at world (40, 40) to (72, 56), then straddles the area's left edge
			r.scroller.x = 50;
			r.scroller.y = 30;
		}
		// 200 ms spans several 40 ms frames, so at least one frame shows the new position.
		Thread.sleep(200);
		int[] s;
		synchronized(GameEngine.engine)
		{
			s = TestGame.shot();
		}
		assertEquals(0, s[0]);
		assertEquals(0, s[25 * W + 15]);
		assertEquals(0x40C040, s[25 * W + 25]);
		assertEquals(0, s[130 * W + 340]);
		assertEquals(0, s[9 * W + 180]);
		assertEquals(0, s[250 * W + 180]);
		// tile 1 at world (120, 60); the hidden tile 4 at (160, 160) leaves the background
		assertEquals(0xC08040, s[48 * W + 98]);
		assertEquals(0x203050, s[148 * W + 138]);
	}

	@Test
	public void hostPauseShowsTheNoticeAndStopsTheGameUntilAKey() throws Exception
	{
		GameRenderer r = TestGame.start();
		// -4 is the right arrow. With no release it stays held.
		r.canvas.keyPressed(-4);
		Thread.sleep(100);
		// This is the path the host takes.
		GameEngine.engine.pauseApp();
		// as the host restores its window: nothing is made again, and the game stays paused
		GameEngine.engine.startApp();
		assertSame(r, GameEngine.engine.renderer);
		Thread.sleep(200);
		int x = r.scroller.x;
		int[] s;
		synchronized(GameEngine.engine)
		{
			s = TestGame.shot();
		}
		assertTrue(GameEngine.paused);
		// The paused frame paints the orange notice colour where the margin was black.
		assertEquals(0xF7A229, s[0]);
		int[] notice = TestGame.span(s, 134, 0);
		int w = r.getFrameSet(1).textWidth(GameEngine.strings.getText(93));
		// the last glyph's spacing is not drawn
		assertArrayEquals(new int[] { 180 - w / 2, 180 - w / 2 + w - 2 }, notice);
		Thread.sleep(200);
		// After another 200 ms the view has not moved, so the loop is not updating.
		assertEquals(x, r.scroller.x);

		// the held right arrow is not taken while paused
		assertEquals(5, r.canvas.takeKeyAction());

		r.canvas.keyPressed('5');
		Thread.sleep(200);
		assertFalse(GameEngine.paused);
		synchronized(GameEngine.engine)
		{
			s = TestGame.shot();
		}
		assertEquals(0, s[0]);
		// -1 means row 134 no longer holds any notice colour.
		assertEquals(-1, TestGame.span(s, 134, 0xF7A229)[0]);
	}
}
