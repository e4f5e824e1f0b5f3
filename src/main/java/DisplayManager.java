/*
 * Keeps shared display state in static fields and supplies two helpers for screens. drawRotated
 * turns a rotation or flip code into a Sprite transform and draws the whole image through
 * Graphics.drawRegion. setCurrentScreen records a KeyMappingCanvas, adds the shared Back and
 * Select commands to it and makes menuCanvas its command listener. getCurrentScreen then returns
 * that recorded screen.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DisplayManager {
	public static boolean paused = false;
	public static int width = 4, height = 3;
	private static KeyMappingCanvas commandScreen;
	private static Command backCommand = new Command("Back", Command.BACK, 1);
	private static Command selectCommand = new Command("Select", Command.OK, 1);
	private static MenuCanvas menuCanvas = new MenuCanvas();
	public static int tileWidth = 5, tileHeight = 5;
	public static int screenWidth = 128, screenHeight = 128;
	public static Displayable current = null;
	public static KeyMappingCanvas currentScreen = null;
	public static boolean running = false;
	public static boolean started = false;
	static Hashtable commandTable = new Hashtable();
	static Hashtable listTable = new Hashtable();
	static Vector history = new Vector();
	public static Hashtable cache = new Hashtable();
	private static int counter = 0;
	private static boolean busy = false;
	private static Thread thread = null;
	static boolean ready = false;
	static Canvas canvas = null;
	static CommandListener listener = null;

	public static void resize(int width, int height) {
	}
	
	/**
	 * Degrees are counted counterclockwise: 90 maps to the clockwise TRANS_ROT270 and 270 maps to
	 * TRANS_ROT90. Any other value draws untransformed. This includes a combined flip such as
	 * 0x2000 | 0x4000 = 0x6000, which falls to the default case.
	 */
	public static void drawRotated(
		Graphics g,
		Image image,
		int x,
		int y,
		int anchor,
		int rotation)
	{
		int mode;
		switch(rotation)
		{
			case 0:
				mode = Sprite.TRANS_NONE;
				break; // normal
			case 90:
				mode = Sprite.TRANS_ROT270;
				break;
			case 180:
				mode = Sprite.TRANS_ROT180;
				break;
			case 270:
				mode = Sprite.TRANS_ROT90;
				break;
			case 0x2000: // horizontal flip
				mode = Sprite.TRANS_MIRROR;
				break;
			case 0x4000: // vertical flip
				// Mirroring and then rotating 180 degrees gives a flip about the horizontal axis.
				mode = Sprite.TRANS_MIRROR_ROT180;
				break;
			default:
				mode = Sprite.TRANS_NONE;
				break; // normal
		}
		// drawRegion applies the anchor to the transformed region, so a rotated image is
		// positioned by its rotated bounds.
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), mode, x, y, anchor);
	}
	
	static Command getBackCommand()
	{
		return backCommand;
	}
	static Command getSelectCommand()
	{
		return selectCommand;
	}
	/**
	 * Returns the screen last passed to setCurrentScreen, or null before any call. This is the
	 * commandScreen field, not the public currentScreen field.
	 */
	static KeyMappingCanvas getCurrentScreen()
	{
		return commandScreen;
	}
	/**
	 * The screen's previous command listener is replaced by the shared menuCanvas.
	 */
	static void setCurrentScreen(KeyMappingCanvas screen)
	{
		commandScreen = screen;
		screen.addCommand(backCommand);
		screen.addCommand(selectCommand);
		screen.setCommandListener(menuCanvas);
	}
}
