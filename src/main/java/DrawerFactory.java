/*
 * Builds a new GraphicsImageSink around the given Graphics on every call.
 */
import javax.microedition.lcdui.Graphics;

public class DrawerFactory {
	public static ImageSink create(Graphics graphics)
	{
		return new GraphicsImageSink(graphics);
	}
}
