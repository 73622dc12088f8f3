import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host starts: it makes the renderer and runs the game loop on its own thread.
 */
public final class GameEngine extends MIDlet implements Runnable
{
	// milliseconds a frame sleeps
	private static final int		FRAME		= 40;
	public static boolean			paused;
	static StringTable				strings;
	static GameFlags				flags;
	static GameEngine				engine;
	GameRenderer					renderer;
	// the running loop's thread; null while paused or destroyed
	private static volatile Thread	loop;

	/**
	 * The glyph index of a text byte: its 7-bit code, so every byte has one.
	 */
	public static int charIndex(byte c)
	{
		// For example, the byte 0xC1 gives 0x41, so no index goes past 127.
		return c & 0x7F;
	}

	protected final void startApp()
	{
		// The host calls startApp again when its window is restored; all is made only once.
		if(renderer == null)
		{
			// resume builds its thread from engine, so engine must be set first.
			engine = this;
			strings = new StringTable();
			flags = new GameFlags();
			renderer = new GameRenderer(this);
			renderer.preloadImages();
			resume();
			Display.getDisplay(this).setCurrent(renderer.getCanvas());
		}
	}

	protected final void pauseApp()
	{
		GameScreen.pauseGame();
	}

	protected final void destroyApp(boolean unconditional)
	{
		// The running thread sees it is no longer the loop and ends after its next frame.
		loop = null;
	}

	/**
	 * Lets the loop's thread go: it draws one last frame, the pause notice, and ends.
	 */
	public static void pause()
	{
		loop = null;
	}

	/**
	 * Starts a new loop thread unless one runs; its frame clock starts then, so the time spent
	 * paused does not move the view.
	 */
	public static void resume()
	{
		if(loop == null)
		{
			loop = new Thread(engine);
			loop.start();
		}
	}

	public final void run()
	{
		Thread self = Thread.currentThread();
		// Each thread starts its own clock, so its first dt counts only from its own start.
		long last = System.currentTimeMillis();
		boolean running = true;
		while(running)
		{
			// One frame at a time, whichever thread draws it.
			synchronized(this)
			{
				// A thread replaced by a newer resume also stops updating here, so only one thread
				// moves the game.
				running = loop == self;
				if(running)
				{
					long now = System.currentTimeMillis();
					renderer.scroller.action = renderer.getKeyAction();
					// dt is the wall time since this thread's last update.
					renderer.update((int) (now - last));
					last = now;
				}
				renderer.render();
			}
			try
			{
				// The sleep is outside the lock, so other threads can take it between frames.
				Thread.sleep(FRAME);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
}
