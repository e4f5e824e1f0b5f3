/*
 * Adapts a Graphics to ImageSink by passing each drawImage call, with the same arguments, to
 * DisplayManager.drawRotated on the held Graphics.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsImageSink implements ImageSink {
	public Graphics graphics;
	public GraphicsImageSink(Graphics graphics)
	{
		this.graphics = graphics;
	}
	public void drawImage(Image image, int dx, int dy, int anchor, int rotation) {
		DisplayManager.drawRotated(graphics, image, dx, dy, anchor, rotation);
	}
}
