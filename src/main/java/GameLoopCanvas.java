import javax.microedition.lcdui.Graphics;

/**
 * Canvas subclass that runs the main game loop.
 * Repaints at a fixed frame rate and maps
 * device-specific key codes to game key codes.
 */
public class GameLoopCanvas extends KeyMappingCanvas implements Runnable {

	/**
	 * 66 ms gives about 15 frames per second.
	 */
	private int framePeriod = 66;
	private int ticks = 0;

    public GameEngine engine = null;

	private long lastTime;
    private long accumulatedTime = 0;

    private int paintCount = 0;

    private volatile boolean running = true;

    /**
     * Create game loop canvas and the game engine
     * sized to it.
     */
    public GameLoopCanvas() {
      super();
      engine = GameHost.host.createEngine(getWidth(), getHeight());
      DisplayManager.setCurrentScreen(this);
    }

    /**
     * Set the target frames per second. Stored as a
     * millisecond frame period.
     */
    public void setFrameRate(int desiredFPS) {
      // Integer division: 30 gives 33 ms; 0 throws ArithmeticException, and above 1000 gives a
      // zero period that divides by zero in run.
      this.framePeriod = 1000 / desiredFPS;
      FrameTimer.setFps(desiredFPS);
    }

    /**
     * Start the background thread that does the repainting.
     */
    public synchronized void start() {
        // Set before the thread starts so its first delta is measured from now.
        lastTime = System.currentTimeMillis();
        new Thread(this).start();
    }

    /**
     * Terminate the application and request the game loop to exit.
     */
    public void quit() {
        GameHost.host.getMidlet().notifyDestroyed();
        // The loop exits at its next check of running.
        running = false;
        GameEngine.requestPause();
    }

    /**
     * Check for elapsed time, and repaint canvas
     * when time period has elapsed.
     */
    public void run() {

        try {
            while (running) {
                long now = System.currentTimeMillis();
                int delta = (int)(now - lastTime);
                accumulatedTime += delta;
                lastTime = now;
                // Fixed step with carried remainder: 150 ms accumulated at 66 ms gives 2 ticks and
                // keeps 18 ms.
                ticks = (int)(accumulatedTime / framePeriod);
                accumulatedTime -= ticks * framePeriod;
                if (ticks > 0) {
                    repaint();
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {}
                }
                // Blocks until the pending paint has run, so paint reads the ticks just computed
                // before the next pass overwrites them.
                serviceRepaints();
                if (!this.isShown()) {
                    GameEngine.requestPause();
                }
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            // An interrupt during the 20 ms sleep ends the loop with an unchecked exception; the
            // 10 ms sleep ignores it.
            throw new RuntimeException(e.toString());
        }

    }

    /**
     * Paint the game engine, passing the number of
     * elapsed frame ticks since the last repaint.
     */
    public void paint(Graphics g) {

        if (engine != null) {
            if (!this.isShown()) {
                GameEngine.requestPause();
            }
            engine.render(g, ticks);
        }

        paintCount = paintCount + 1;
        // Periodic garbage collection is disabled.
        boolean isJ9 = false;
        if (isJ9 && paintCount > 0) {
            System.gc();
            paintCount = 0;
        }
    }

    public void hideNotify() {
        // Held keys are cleared so none stays down while hidden; unlike requestPause, pressed
        // states are left.
        KeyState.clearDown();
        GameEngine.paused = true;
    }

    /**
     * Handle a key press event, feeding it to the key
     * input state object. Unknown key codes are ignored.
     */
    protected void handleKeyPress(int keyCode) {
        // keyPressed has already turned -5 into -10, so this remap applies only to direct callers.
        if (keyCode == -5) {
            keyCode = 53;
        }
        try {
            KeyState.press(keyCode);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Handle a key release event.
     */
    protected void handleKeyRelease(int keyCode) {
        try {
            KeyState.release(keyCode);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Handle a key repeat event.
     */
    protected void handleKeyRepeat(int keyCode) {
        // A repeat counts as another press.
        try {
            KeyState.press(keyCode);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Handle platform specific key press,
     * mapping to internal key codes. 
     */
    protected void keyPressed(int keyCode) {
        handleKeyPress(translateKey(keyCode));
    }

    /**
     * Handle platform specific key release,
     * mapping to internal key codes. 
     */
    protected void keyReleased(int keyCode) {
        handleKeyRelease(translateKey(keyCode));
    }

    /**
     * Handle platform specific key repeat,
     * mapping to internal key codes. 
     */
    protected void keyRepeated(int keyCode) {
        handleKeyRepeat(translateKey(keyCode));
    }

    /**
     * Maps device-specific key codes to the key
     * code values used internally.
     * @param keyCode The device key code
     * @return The internal key code
     */
    public int translateKey(int keyCode) {
        // Only -5 is translated; every other code passes through.
        switch (keyCode) {
            case -5:
                keyCode = -10;
                break;
        }
        return keyCode;
    }

}
