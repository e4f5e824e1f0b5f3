/*
 * Acts as a MIDlet entry point that builds its GameLoopCanvas in the constructor, sets it to 15
 * frames per second and starts it before startApp runs. startApp only registers the display and
 * shows that canvas. pauseApp asks the engine to pause, and destroyApp quits the canvas and drops
 * it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TapperMIDlet extends MIDlet implements GameApp {
	private GameLoopCanvas canvas;
	private static GameHost context = null;
	public TapperMIDlet()
	{
		context = new GameHost(this);
		canvas = new GameLoopCanvas();
		canvas.setFrameRate(15);
		canvas.start();
	}
	protected void showCanvas() {
		Display.getDisplay(this).setCurrent(canvas); 
	}
	protected void pauseApp() {
		GameEngine.requestPause();
	}
	public MIDlet getMidlet() {
		return this;
	}
	protected void destroyApp(boolean unconditional) {
		canvas.quit();
		canvas = null;
	}
	public void exit() {
		destroyApp(true);
	}
	public GameEngine createEngine(int width, int height) {
		return new JoustGame(width, height);
	}
	protected void startApp() {
		DisplayHolder.setDisplay(this);
		showCanvas();
	}
}
