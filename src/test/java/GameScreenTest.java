import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameScreenTest
{
	@Test
	public void keysGiveTheirActionsHeldUntilReleasedThenOnceMore() throws Exception
	{
		GameScreen c = TestGame.stop().canvas;
		synchronized(GameEngine.engine)
		{
			// the loop stays stopped, and keys are not taken to resume
			GameEngine.paused = false;
			// a letter, an arrow, a digit, a digit past the game actions, a soft key, an unmapped key
			int[] keys = { 't', -4, '9', '0', -6, 'x' };
			// '0' gives 9, past the pad's 0-8 directions. 12 is Scroller's "no action".
			int[] actions = { 1, 5, 8, 9, 11, 12 };
			for(int i = 0; i < keys.length; i++)
			{
				c.keyPressed(keys[i]);
				assertEquals(actions[i], c.takeKeyAction());
			}
			c.keyPressed('g');
			assertEquals(4, c.takeKeyAction());
			assertEquals(4, c.takeKeyAction());
			c.keyReleased('g');
			// A key pressed and released between two takes is still seen once.
			assertEquals(4, c.takeKeyAction());
			assertEquals(12, c.takeKeyAction());
		}
	}

	@Test
	public void aHeldDirectionMovesTheView() throws Exception
	{
		GameRenderer r = TestGame.start();
		int x = r.scroller.x;
		int y = r.scroller.y;
		// -3 is the left arrow. 300 ms at 120 pixels a second is about 36 pixels, and the check
		// asks for more than 10.
		r.canvas.keyPressed(-3);
		Thread.sleep(300);
		r.canvas.keyReleased(-3);
		assertTrue(r.scroller.x < x - 10);
		assertEquals(y, r.scroller.y);
	}
}
