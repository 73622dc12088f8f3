import javax.microedition.lcdui.Image;

/**
 * A bitmap font, its glyph frames cut from one sheet: frame 0 is the space, which draws nothing,
 * frame 1 the narrow digits and frame 2 every other glyph.
 */
final class FrameSet
{
	Image			image;
	int[]			frameX		= new int[3];
	int[]			frameY		= new int[3];
	int[]			offsetX		= { 3, 1, 0 };
	int[]			offsetY		= new int[3];
	private int[]	widths		= { 0, 3, 5 };
	// glyph index to frame
	int[]			frameMap	= new int[128];
	int				spacing		= 1;
	int				fontId;

	FrameSet(int id)
	{
		image = DataTable.createImage(1, id);
		fontId = id;
		for(int i = 0; i < frameMap.length; i++)
			frameMap[i] = i == ' ' ? 0 : i >= '0' && i <= '9' ? 1 : 2;
	}

	final int frameWidth(int frame)
	{
		return widths[frame];
	}

	final int frameHeight(int frame)
	{
		// Every frame is as tall as the whole sheet.
		return image.getHeight();
	}

	final int textWidth(byte[] text)
	{
		return textWidth(text, 0, text.length);
	}

	/**
	 * The width drawTextAt advances over: each glyph's width plus its offsetX plus the spacing.
	 */
	final int textWidth(byte[] text, int off, int len)
	{
		int w = 0;
		for(int i = off; i < off + len; i++)
		{
			// charIndex keeps the index within 0-127, the size of frameMap.
			int frame = frameMap[GameEngine.charIndex(text[i])];
			// For example, "A1" is (5 + 0 + 1) + (3 + 1 + 1) = 11, and a space adds 0 + 3 + 1 = 4.
			w += widths[frame] + offsetX[frame] + spacing;
		}
		return w;
	}
}
