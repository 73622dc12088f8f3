import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in this JVM, with no display, and reads back what its canvas holds.
 */
final class TestGame
{
	static final int	W	= 360;
	static final int	H	= 260;
	static GameRenderer	renderer;

	/**
	 * The started game, its loop running and a frame drawn.
	 */
	static GameRenderer start() throws InterruptedException
	{
		// The MIDlet is started only once per JVM. Later calls reuse it.
		if(renderer == null)
		{
			// The system class loader lets the tests reach the same GameEngine statics the MIDlet
			// uses. The device is W x H.
			Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "" + W, "" + H, "GameEngine" });
			renderer = GameEngine.engine.renderer;
		}
		GameEngine.paused = false;
		renderer.canvas.showNotify();
		// Waits for several 40 ms frames, so a frame has been drawn.
		Thread.sleep(200);
		return renderer;
	}

	/**
	 * Stops the loop as a pause does; draw and read inside synchronized(GameEngine.engine).
	 */
	static GameRenderer stop() throws InterruptedException
	{
		start();
		GameScreen.pauseGame();
		return renderer;
	}

	/**
	 * The canvas's pixels as 0xRRGGBB, row by row.
	 */
	static int[] shot()
	{
		Image shot = Image.createImage(W, H);
		// The canvas paints into an offscreen image, which can be read back.
		renderer.canvas.paint(shot.getGraphics());
		int[] rgb = new int[W * H];
		shot.getRGB(rgb, 0, W, 0, 0, W, H);
		for(int i = 0; i < rgb.length; i++)
			rgb[i] &= 0xFFFFFF;
		return rgb;
	}

	/**
	 * The first and last x in row y that has the colour.
	 */
	static int[] span(int[] shot, int y, int colour)
	{
		int first = -1;
		int last = -1;
		for(int x = 0; x < W; x++)
			if(shot[y * W + x] == colour)
			{
				if(first < 0)
					first = x;
				last = x;
			}
		// Gives {-1, -1} when no pixel in the row has the colour.
		return new int[] { first, last };
	}
}
