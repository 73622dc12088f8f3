/*
 * Full-screen GameCanvas that turns key presses into game codes 0 to 12 and ties visibility to
 * GameEngine's pause state. keyPressed stores one code, and takeKeyAction returns it, resetting to
 * 12 only after the key is released or was unmapped, so a held key is reported on every poll.
 * hideNotify pauses the engine; while paused, the next nonzero key press unpauses and calls
 * showNotify, which resumes it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameScreen extends GameCanvas
{
	// 12 means no action
	private int				keyAction		= 12;
	/**
	 * Static so pauseGame can set it; when true the stored action is cleared after its next read.
	 */
	private static boolean	keyRemove;
    public GameScreen() 
    {
    	super(false);
    	setFullScreenMode(true);
		
    	sizeChanged(getWidth(), getHeight());
    }
	public boolean		active			= false;
	
	final Graphics fetchGraphics()
	{
		return getGraphics();
	}

	final void flushFrame()
	{
		flushGraphics();
	}
	
	protected final void sizeChanged(int w, int h)
	{
	}
   
   protected final void keyPressed(int keyCode)
   {
		int gameCode;
		// While paused a key only unpauses; it is not turned into an action, and showNotify now
		// sees paused false and resumes the engine.
		if(keyCode != 0 && GameEngine.paused)
		{
			GameEngine.paused = false;
			
			showNotify();
			return;
		}
		
		// Cleared so the pressed key's code persists until release.
		keyRemove = false;
		// letter keys are laid out like the number pad
		switch (keyCode)
		{
			case 'B':
			case 'b':
				gameCode = 7;
				break;
			case 'F':
			case 'f':
				gameCode = 3;
				break;
			case 'G':
			case 'g':
				gameCode = 4;
				break;
			case 'H':
			case 'h':
				gameCode = 5;
				break;
			case 'M':
			case 'm':
				gameCode = 9;
				break;
			case 'N':
			case 'n':
				gameCode = 8;
				break;
			case 'R':
			case 'r':
				gameCode = 0;
				break;
			case 'T':
			case 't':
				gameCode = 1;
				break;
			case 'V':
			case 'v':
				gameCode = 6;
				break;
			case 'Y':
			case 'y':
				gameCode = 2;
				break;
			default:
				// Falls back to the device's game actions, mapped to the same codes as the pad
				// keys 2, 4, 6, 8 and 5.
				switch (getGameAction(keyCode))
				{
					case Canvas.UP:
						gameCode = 1;
						break;
					case Canvas.LEFT:
						gameCode = 3;
						break;
					case Canvas.RIGHT:
						gameCode = 5;
						break;
					case Canvas.DOWN:
						gameCode = 7;
						break;
					case Canvas.FIRE:
						gameCode = 4;
						break;
					default:
						switch (keyCode)
						{
							// Key code -11 gives the same code as the right soft key.
							case -11:
								gameCode = 10;
								break;
							case -7:	// right soft key
								gameCode = 10;
								break;
							case -6:	// left soft key
								gameCode = 11;
								break;
							case '1':
								gameCode = 0;
								break;
							case '2':
								gameCode = 1;
								break;
							case '3':
								gameCode = 2;
								break;
							case '4':
								gameCode = 3;
								break;
							case '6':
								gameCode = 5;
								break;
							case '7':
								gameCode = 6;
								break;
							case '8':
								gameCode = 7;
								break;
							case '9':
								gameCode = 8;
								break;
							default:
								switch (keyCode)
								{
									case '#':
										gameCode = 10;
										break;
									case '*':
										gameCode = 11;
										break;
									case '0':
										gameCode = 9;
										break;
									case '5':
										gameCode = 4;
										break;
									default:
										// Unmapped keys yield 12 and are marked for removal, so
										// they never count as held.
										keyRemove = true;
										gameCode = 12;
										break;
								}
								break;
						}
						break;
				}
				break;
		}
		
		keyAction = gameCode;
   }
   protected final void keyReleased(int keyCode) 
   {
	   keyRemove = true;
   }
   
	public final int takeKeyAction()
	{
		int temp = keyAction;
		// E.g. pressing 2 stores 1; every poll returns 1 while held, and after release the next
		// poll still returns 1 once before the reset to 12, so a quick tap is not lost.
		if( keyRemove == true)
			keyAction = 12;
		return temp;
	}

	protected final void hideNotify()
	{
		pauseGame(); 
	}
	
	public static void pauseGame()
	{
		// Guard keeps repeated hide events from calling GameEngine.pause twice; setting keyRemove
		// drops any held action on the next poll.
		if(!GameEngine.paused)
		{
			GameEngine.paused = true;
			keyRemove = true;
			GameEngine.pause();
		}
	}
	
	protected final void showNotify()
	{
		// Returning to the foreground leaves the game paused, showing the notice, until a key
		// press clears paused.
		if(GameEngine.paused)
			return;
		GameEngine.resume();
	}

}
