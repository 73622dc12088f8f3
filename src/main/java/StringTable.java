import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The game's texts, read from /strings.txt: a text a line, its number, a tab, then the text.
 */
final class StringTable
{
	private final Hashtable	texts	= new Hashtable();

	StringTable()
	{
		try
		{
			InputStream in = getClass().getResourceAsStream("/strings.txt");
			int id = 0;
			// null while the number is read
			ByteArrayOutputStream text = null;
			for(int c = in.read(); c != -1; c = in.read())
			{
				if(c == '\n')
				{
					// A line must hold a tab and end in '\n'. A last line without one is never
					// stored.
					texts.put(new Integer(id), text.toByteArray());
					// A repeated number replaces the earlier text.
					id = 0;
					text = null;
				}
				else if(text != null)
					text.write(c);
				else if(c == '\t')
					text = new ByteArrayOutputStream();
				else
					id = id * 10 + c - '0';
			}
			in.close();
		}
		catch(IOException e)
		{
			throw new RuntimeException("/strings.txt");
		}
	}

	final byte[] getText(int id)
	{
		// Gives null for a number not in the file.
		return (byte[]) texts.get(new Integer(id));
	}
}
