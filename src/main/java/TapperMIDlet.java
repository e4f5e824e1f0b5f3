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
		canvas.start2();
	}
	protected void showCanvas() {
		Display.getDisplay(this).setCurrent(canvas); 
	}
	protected void pauseApp() {
		GameEngine.requestExit();
	}
	public MIDlet getMidlet() {
		return this;
	}
	protected void destroyApp(boolean unconditional) {
		canvas.quit();
		canvas = null;
	}
	public void tick() {
		destroyApp(true);
	}
	public GameEngine createScreen(int width, int height) {
		return new JoustGame(width, height);
	}
	protected void startApp() {
		DisplayHolder.setDisplay(this);
		showCanvas();
	}
}
