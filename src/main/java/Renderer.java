/*
 * Holds the static drawing state for the current frame and draws images, image regions and bitmap
 * text. setGraphics must run before any draw call, because every method draws through
 * currentGraphics. The constructor sets the width and height used for trimming. drawClipped and
 * drawRect trim a source region to the screen, set the clip, and either draw directly or, for a
 * flip, go through an ImageSink to DisplayManager.drawRotated. Exceptions raised inside the draw
 * calls are caught and ignored.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Renderer {
	public static Renderer instance = null;
	public static int width, height;
	public static ImageSink drawer = null;
	static int frameFlag = 0;
	public static Graphics graphics = null;
	public static Graphics currentGraphics = null;
	public static String resourcePath = "res60/";

	public Renderer(int twidth, int theight)
	{
		width = twidth;
		height = theight;
		instance = this;
	}
	public static void setGraphics(Graphics graphics)
	{
		currentGraphics = graphics;
		Renderer.graphics = graphics;
		// The sink is created only once here, bound to the first Graphics. drawClipped and
		// drawRect rebuild it before each flipped draw, so it always targets currentGraphics.
		if(drawer == null)
			drawer = DrawerFactory.create(currentGraphics);
	}
	public void flush()
	{
	}
	public static void setColor(int color)
	{
		currentGraphics.setColor(color);
	}
	/**
	 * The path is a slash, the name and ".png", so "ship" loads "/ship.png"; resourcePath is not
	 * added. Returns null if loading throws.
	 */
	public static Image loadImage(String resourceName)
	{
		try
		{
			Image img = Image.createImage(new StringBuffer().append("/").append(resourceName).append(".png").toString());
			return img;
		}
		catch (Exception e)
		{
		}
		return null;
	}
	public static void drawAt(Image image, int x, int y)
	{
		try
		{
			currentGraphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
		}
		catch (Exception e)
		{
		}
	}
	public static void drawClipped(Image image, int x, int y, int ox, int oy, int targetWidth, int targetHeight, int flags)
	{
		try
		{
			// Trimming moves the source offset by as much as the screen edge cuts off. Example
			// with width 128: x = -3, ox = 10, targetWidth = 16 becomes x = 0, ox = 13,
			// targetWidth = 13. Likewise x = 120 with targetWidth 16 is cut to 8, so the region
			// ends at 128.
			if(x < 0)
			{
				ox += -x;
				targetWidth += x;		
				x = 0;
			}
			if(x + targetWidth > width)
			{
				targetWidth -= (x + targetWidth) - width;
			}
			if(targetWidth < 0)
				return;
			if(y < 0)
			{
				oy += -y;
				targetHeight += y;
				y = 0;
			}
			if(y + targetHeight >= height)
			{
				targetHeight -= (y + targetHeight) - height;
			}
			if(targetHeight < 0)
				return;
			// The whole image is drawn shifted by (ox, oy), and the clip lets only the trimmed
			// region show.
			currentGraphics.setClip(x, y, targetWidth, targetHeight);
			// 0x2000 / 0x4000 are the horizontal / vertical flip values understood by DisplayManager.drawRotated
			int rotation = 0;
			// Mirroring moves the wanted region to the opposite side of the image, so ox is
			// measured from the far edge. Example: image width 64, ox 8, targetWidth 16 gives ox =
			// 64 - 8 - 16 = 40.
			if((flags & 1) != 0)
			{
				rotation |= 0x2000;
				ox = Renderer.imageWidth(image) - ox - targetWidth;
			}
			if((flags & 2) != 0)
			{
				rotation |= 0x4000;
				oy = Renderer.imageHeight(image) - oy - targetHeight;
			}
			if(rotation != 0)
			{
				drawer = DrawerFactory.create(currentGraphics);
				drawer.drawImage(image, x - ox, y - oy,  Graphics.LEFT | Graphics.TOP, rotation);
			}
			else currentGraphics.drawImage(image, x - ox, y - oy,  Graphics.LEFT | Graphics.TOP);
			// Restores a full-screen clip so later draws are not cut to this region. This step is
			// skipped if an earlier call throws.
			currentGraphics.setClip(0,0,width,height);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Uses the same offset-and-clip drawing as drawClipped, but without trimming to the screen and
	 * without flipping. The clip is left set to this region afterwards.
	 */
	public static void drawPart(Image image, int x, int y, int ox, int oy, int targetWidth, int targetHeight)
	{
		try
		{
			currentGraphics.setClip(x, y, targetWidth, targetHeight);
			currentGraphics.drawImage(image, x - ox, y - oy,  Graphics.LEFT | Graphics.TOP);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Takes the source region from a Rect and trims it like drawClipped. Only flag bit 1
	 * (horizontal flip) is acted on here.
	 */
	public static void drawRect(Image image, int x, int y, Rect sourceRect, int flags)
	{
		int ox = sourceRect.x;
		int oy = sourceRect.y;
		int targetWidth = sourceRect.width;
		int targetHeight = sourceRect.height;
		if(x < 0)
		{
			ox += -x;
			targetWidth += x;		
			x = 0;
		}
		if(x + targetWidth > width)
		{
			targetWidth -= (x + targetWidth) - width;
		}
		if(targetWidth < 0)
			return;
		if(y < 0)
		{
			oy += -y;
			targetHeight += y;
			y = 0;
		}
		if(y + targetHeight > height)
		{
			targetHeight -= (y + targetHeight) - height;
		}
		if(targetHeight < 0)
			return;
		try
		{
			currentGraphics.setClip(x, y, targetWidth, targetHeight);
			int rotation = 0;
			if((flags & 1) != 0)
			{
				rotation |= 0x2000;
				ox = Renderer.imageWidth(image) - ox - targetWidth;
			}
			if(rotation != 0)
			{
				drawer = DrawerFactory.create(currentGraphics);
				drawer.drawImage(image, x - ox, y - oy,  Graphics.LEFT | Graphics.TOP, rotation);
			}
			else currentGraphics.drawImage(image, x - ox, y - oy,  Graphics.LEFT | Graphics.TOP);
			currentGraphics.setClip(0,0,width,height);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Draws fixed-width glyphs from left to right. Characters outside 32..255, or with no glyph,
	 * are skipped without moving x. When x reaches the screen width, drawing continues at x = 0
	 * one glyph height lower.
	 */
	public static void drawText(BitmapFont font, String text, int x, int y)
	{
		// These locals hide the static screen size, which is why the wrap test below uses
		// Renderer.width.
		int width = font.glyphSize.fixedX;
		int height = font.glyphSize.fixedY;
		// highlightOffset is added to every glyph's source y, so all glyphs are read that many
		// pixels lower in the font image.
		int extra = font.highlightOffset;
		char chars[] = text.toCharArray();
		for(int i = 0; i < text.length(); i++)
		{
			char chr = chars[i];
			if(chr < 32 || chr >= 256)
			{
				continue;
			}
			FixedPoint point = font.glyphs[chr];
			if(point == null)
			{
				continue;
			}
			drawClipped(font.image, x, y, point.fixedX, point.fixedY + extra, width, height, 0);
			x += width;
			if(x >= Renderer.width)
			{
				x = 0;
				y += height;
			}
		}
			
	}
	public static int imageWidth(Image image)
	{
		return image.getWidth();
	}
	public static int imageHeight(Image image)
	{
		return image.getHeight();
	}
	public static void fillScreen(int color)
	{
		Renderer.setColor(color);
		currentGraphics.fillRect(0, 0, width, height);
	}
	public static void drawCentered(BitmapFont font, String text, int y) {		
		// Example: with width 128 and 10 characters of 8-pixel glyphs, x = (128 - 80) >> 1 = 24.
		// Text wider than the screen gives a negative x, which drawClipped then trims.
		int x = width - (text.length() * font.glyphSize.fixedX);
		x = x >> 1;
		drawText(font, text, x, y);
	}
}
