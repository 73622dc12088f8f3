// Stand-in for the phone vendor's full-screen game canvas, which no registry serves: a small
// replacement written from its callers, holding only what they use.
package com.hellomoto.fullscreen.game;

import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Graphics;

public abstract class GAMECANVAS extends FullCn
{
	protected GAMECANVAS(boolean suppressKeyEvents)
	{
		super(suppressKeyEvents);
	}

	public Graphics getGraphics()
	{
		return super.getGraphics();
	}
}
