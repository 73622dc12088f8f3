/*
 * Draws the game into a fixed 320x240 area centred on a GameScreen canvas. update copies the
 * Scroller position into static scroll fields, and the *World methods subtract that scroll and add
 * the setOffset offset to turn world coordinates into screen ones. render clears to black, centres
 * the area, then either paints the pause notice or lets GameEngine.flags draw through this
 * renderer before flushing. Text is drawn glyph by glyph from lazily created FrameSets, and tiles
 * are drawn as regions of images kept in a static cache by id.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameRenderer
{
	int				offsetX;
	int				offsetY;
	private Graphics	graphics;
	private GameEngine				game;
	Scroller		scroller;
    /**
     * Holds four font frame sets, ids 0 to 3, each created on first use by getFrameSet; any other
     * id throws ArrayIndexOutOfBoundsException.
     */
    private FrameSet[] frames = new FrameSet[4];
    static int				screenWidth;
	static int				screenHeight;
	private static int		scrollX;
	private static int		scrollY;
	GameScreen				canvas;
	/**
	 * One shared buffer reused by every toDigits call, so a returned array is overwritten by the
	 * next conversion and must be drawn first.
	 */
	private static byte[] digitBuf = new byte[20];
	/**
	 * Indexed by DataTable image id; loadImage fills slots on demand and nothing here clears them.
	 */
	private final static Image[] imgCache = new Image[200];
	

	public GameRenderer(GameEngine game)
	{
		this.game = game;
		screenWidth = 320;
		screenHeight = 240;
		canvas = new GameScreen();
		scroller = new Scroller();
		graphics = canvas.fetchGraphics();
		canvas.setFullScreenMode(true);
	}

	public final void update(int dt)
	{
		scroller.update(dt);
		scrollX = scroller.x;
		scrollY = scroller.y;

		setClip(0, 0, screenWidth, screenHeight);
	}

	public final void setOffset(int xx, int yy)
	{
		offsetX = xx;
		offsetY = yy;
	}

	public final void render()
	{
		graphics.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		graphics.setColor(0);
		graphics.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		// Margins centre the game area, e.g. a 360x640 canvas gives marginX (360-320)/2 = 20 and
		// marginY (640-240)/2 = 200.
		int marginX = (canvas.getWidth() - screenWidth) / 2;
		int marginY = (canvas.getHeight() - screenHeight) / 2;
		
		// center the game area on the canvas
		graphics.translate(marginX, marginY);
		if(GameEngine.paused)
		{
			// paused: draw the notice text on a plain background
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			graphics.setClip(0, 0, 800, 800);
			graphics.setColor(0xF7A229);
			byte[] alertString = GameEngine.strings.getText(93);
			FrameSet fs = getFrameSet(1);
			graphics.fillRect(0, 0, 800, 800);
			drawTextCentered(fs.fontId, alertString, canvas.getWidth()/2, canvas.getHeight()/2);
			canvas.flushGraphics();
			return;
		}
		GameEngine.flags.draw(this);
		canvas.flushFrame();
		
		// Undoes the centring translation; without it the margins would add up on every frame.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
	}
	
	public final int getKeyAction()
	{
		return canvas.takeKeyAction();
	}
	
	public final void drawChar(int id, byte c, int x, int y)
	{
		FrameSet f = getFrameSet(id);
		int frame = f.frameMap[ GameEngine.charIndex(c) ] ;
		
		// characters 1 and 5 are never drawn
		if(c == 1 || c == 5)
			return;
		
		graphics.drawRegion(f.image, f.frameX[frame], f.frameY[frame],
			f.frameWidth(frame), f.frameHeight(frame), 0, x + f.offsetX[frame], y + f.offsetY[frame], Graphics.TOP | Graphics.LEFT);
	}
	
	public final void drawText(int fontId, byte[] text, int x, int y)
	{
		drawTextAt(fontId, text, 0, text.length, x, y);
	}
	
	public final void drawTextAt(int id, byte[] text, int off, int len, int x, int y)
	{
		FrameSet fs = getFrameSet(id);
		for(int i = 0; i < len; i++)
		{
			drawChar(id, text[off + i], x, y);
			int frame = fs.frameMap[ GameEngine.charIndex(text[off + i]) ];
			// Advances by glyph width plus its x offset plus the set's spacing, so characters 1
			// and 5 still take up room though drawChar skips them.
			x += fs.frameWidth(frame) + fs.offsetX[frame]+ fs.spacing;
		}
	}
		
	public final void drawNumber(int id, int num, int x, int y)
	{
		int len = countDigits(num);
		byte[] buf = toDigits(num, len);
		// Centres the digits on x, measured and drawn with frame set id.
		drawTextAt(id, buf, 0, len, x - getFrameSet(id).textWidth(buf,0,len)/2, y);
	}
	public final void drawTextCentered(int id, byte[] text, int x, int y)
	{
		drawText(id, text, x - getFrameSet(id).textWidth(text)/2, y);
	}
	
	/**
	 * Fills from the rightmost digit for non-negative v, e.g. v=305, len=3 gives buf[2]='5',
	 * buf[1]='0', buf[0]='3'.
	 */
	public static byte[] toDigits(int v, int len)
	{
		for(int i = len-1; i >= 0; i--)
		{
			digitBuf[i] = (byte)((v%10) + '0');
			v = v/10;
		}
		return digitBuf;
	}
	
	/**
	 * Counts by dividing by ten until zero, e.g. 305 gives 3; any value below 1 leaves the loop
	 * unrun and counts as one digit.
	 */
	public static int countDigits(int v)
	{
		int len = 0;
		while(v > 0)
		{
			v /= 10;
			len++;
		}
		if(len == 0)
			len = 1;
		return len;
	}
	
	public final void drawTile(int tileId, int x, int y, int transform)
	{
		
		// Ids outside the tile table are ignored, so nothing is drawn.
		if(tileId >= DataTable.tileCount() || tileId < 0)
			return;
		int dataId = DataTable.tileData(tileId, 0);
		if(GameFlags.showAllTiles == false)
		{
			// these images are skipped unless all tiles are shown
			if(dataId == 4 
			|| dataId == 41 
			|| dataId == 43 
			|| dataId == 58 
			|| dataId == 85 
			|| dataId == 95 
			|| dataId == 127 
			)
				return;
		}
		
		Image img = loadImage(dataId);
		int cx, cy, w, h;
		// Tile columns 1 to 4 give the source region (x, y, width, height) inside the image named
		// by column 0.
		cx = DataTable.tileData(tileId, 1);
		cy = DataTable.tileData(tileId, 2);
		w = DataTable.tileData(tileId, 3);
		h = DataTable.tileData(tileId, 4);

		
		graphics.drawRegion(img, cx, cy, w, h, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	public final void drawTileWorld(int tileId, int wx, int wy, int transform)
	{
		// World to screen, e.g. wx=100, scrollX=40, offsetX=8 draws at x 68.
		drawTile(tileId, wx - scrollX + offsetX, wy - scrollY + offsetY, transform);
	}
	
	public final void drawLineWorld(int x1, int y1, int x2, int y2)
	{
		graphics.drawLine(x1 - scrollX + offsetX, y1 - scrollY + offsetY, x2 - scrollX + offsetX, y2 - scrollY + offsetY);
	}
	
	public final void drawLine(int x1, int y1, int x2, int y2)
	{
		graphics.drawLine(x1, y1, x2, y2);
	}

	public final void drawRectWorld(int x, int y, int w, int h)
	{
		graphics.drawRect(x - scrollX + offsetX, y - scrollY + offsetY, w, h);
	}
	
	public final void setColor(int c)
	{
		graphics.setColor(c);
	}
	
	public final Canvas getCanvas()
	{
		return canvas;
	}
	
	public final Graphics getGraphics()
	{
		return graphics;
	}
	
	public final FrameSet getFrameSet(int id)
	{
		if(frames[id] == null)
		{
			frames[id]	= new FrameSet(id);
		}
		return frames[id];
	}
	
	public final void fillRect(int x, int y, int w, int h, int color)
	{
		graphics.setColor(color);
		graphics.fillRect(x, y, w, h);
	}
	
	public final void fillScreen(int color)
	{
		fillRect(0, 0, screenWidth, screenHeight, color);
	}
	
	public final void drawRectColor(int x, int y, int w, int h, int color)
	{
		graphics.setColor(color);
		// Goes through drawRectWorld, so x and y are world coordinates shifted by scroll and
		// offset.
		drawRectWorld(x, y, w, h);	
	}
	
	public final void preloadImages()
	{
		System.gc();
		System.gc();
		System.gc();
		System.gc();
		// Loads every image id in order; a derived image whose source is not yet cached loads that
		// source recursively.
		int baseImgs = DataTable.imageCount();
		for(int i = 0; i < baseImgs; i++)
			loadImage(i);
	}
	
	private Image loadImage(int id)
	{
		if(imgCache[id] == null)
		{
			// Column 0 of zero means an image built by DataTable.createImage; otherwise column 0
			// is the transform passed to Image.createImage and column 1 the source image id, which
			// is loaded first.
			if(DataTable.imageData(id, 0) == 0) //png
				imgCache[id] = DataTable.createImage(2, id);
			else
			{
				// transformed copy of another image
				Image img = loadImage(DataTable.imageData(id, 1));
				imgCache[id] = Image.createImage(img, 0, 0, img.getWidth(), img.getHeight(), DataTable.imageData(id, 0));
			}
		}
		return imgCache[id];
	}
	
	public static int getTileWidth(int id)
	{
		// Ids at or past the tile count report a size of 0.
		if(id < DataTable.tileCount())
			return DataTable.tileData(id, 3);
		else
			return 0;
	}
	public static int getTileHeight(int id)
	{
		if(id < DataTable.tileCount())
			return DataTable.tileData(id, 4);
		else
			return 0;
	}
	
	public final void setClip(int x, int y, int w, int h)
	{
		graphics.setClip(x, y, w, h);
	}
}
