/*
 * Declares a single drawing operation that takes an image, position, anchor and rotation code.
 */
import javax.microedition.lcdui.Image;

public interface ImageSink {
	public void drawImage(Image image, int dx, int dy, int anchor, int rotation);
}
