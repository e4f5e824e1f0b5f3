/*
 * Acts as the MIDlet entry point. startApp registers the display and then calls startGame.
 * startGame builds a GameLoopCanvas at 15 frames per second, shows it and starts it. The started
 * guard keeps later startApp calls from creating another canvas. destroyApp quits the canvas and
 * drops it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JoustMIDlet extends MIDlet implements GameApp {
	public boolean started;
	private GameLoopCanvas canvas;
	private static GameHost context;
	
	public JoustMIDlet() {
		started = false;
		context = new GameHost(this);
	}

	public void startGame() {
		if(!started) {
			canvas = new GameLoopCanvas();
			canvas.setFrameRate(15);
			Display.getDisplay(this).setCurrent(canvas);
			canvas.start();
			started = true;
		}
	}
	public void pauseApp() {
	}

	public void exit() {
		destroyApp(true);
	}
	public MIDlet getMidlet() {
		return this;
	}
	public void destroyApp(boolean unconditional) {
		canvas.quit();
		canvas = null;
	}
	public GameEngine createEngine(int width, int height) {
		return new JoustGame(width, height);
	}
	protected void startApp() {
		DisplayHolder.setDisplay(this);
		startGame();
	}
}
