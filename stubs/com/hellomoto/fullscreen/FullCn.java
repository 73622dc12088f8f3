// Stand-in for the phone vendor's full-screen canvas library, which no registry serves: a small
// replacement written from its callers, holding only what they use.
package com.hellomoto.fullscreen;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class FullCn extends GameCanvas
{
	protected FullCn(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
	}

	protected abstract void KEYPRESSED(int keyCode);

	protected abstract void KEYRELEASED(int keyCode);

	protected final void keyPressed(int keyCode)
	{
		KEYPRESSED(keyCode);
	}

	protected final void keyReleased(int keyCode)
	{
		KEYRELEASED(keyCode);
	}
}
