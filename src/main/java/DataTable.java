import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The game's image and tile tables, and its PNG resources.
 */
final class DataTable
{
	// Per image: 0 for a PNG, else the Sprite transform that makes it from the image in the next field.
	private static final byte[]	IMAGES	= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0 };
	// Per tile: its image, then the x, y, width and height of its region in that image.
	private static final byte[]	TILES	= { 0, 0, 0, 32, 16, 1, 0, 0, 16, 16, 2, 0, 0, 16, 16, 3, 0, 0, 16, 16,
											4, 0, 0, 16, 16, 5, 0, 0, 16, 32 };

	static int imageCount()
	{
		// Two fields per image, so the 12 bytes hold 6 images.
		return IMAGES.length / 2;
	}

	static int imageData(int image, int field)
	{
		return IMAGES[image * 2 + field];
	}

	static int tileCount()
	{
		// Five fields per tile, so the 30 bytes hold 6 tiles.
		return TILES.length / 5;
	}

	static int tileData(int tile, int field)
	{
		// There is no bounds check: a tile outside 0 to tileCount() - 1 throws
		// ArrayIndexOutOfBoundsException.
		return TILES[tile * 5 + field];
	}

	/**
	 * Makes an image from the PNG resource /kind/id.png: kind 1 holds the frame sets' sheets, kind
	 * 2 the images.
	 */
	static Image createImage(int kind, int id)
	{
		// For example, kind 1 and id 3 give "/1/3.png".
		String name = "/" + kind + "/" + id + ".png";
		try
		{
			return Image.createImage(name);
		}
		catch(IOException e)
		{
			// The unchecked exception carries the resource name, so callers need not catch it.
			throw new RuntimeException(name);
		}
	}
}
