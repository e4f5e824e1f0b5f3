import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;

/**
 * Contains and ties all the game model engine components together.
 */
public class GameEngine {

    public static GameEngine current = null;

	public static FrameTimer timer = null;
    public static Renderer renderer = null;
    public static SoundPlayer soundPlayer = null;
    public static KeyState input = null;
    public static GameHooks scene = null;

    public static boolean paused = false;

    /**
     * Create a new GameEngine with the renderer set to the
     * specified width and height.
     */
    public GameEngine(int w, int h) {
        // Set before the factories run so anything they create, and the first scene's onEnter, can
        // reach the engine through current.
        current = this;
        timer = createTimer();
        renderer = createRenderer(w, h);
        soundPlayer = createSoundPlayer();
        input = createInput();
        // These overridable factories run before any subclass field initializer or constructor
        // body, so the first scene is entered before subclass setup.
        setScene(createScene());
    }

    /**
     * Called from host device canvas paint method.
     * Set render context graphics object,
     * advance the model once per elapsed tick,
     * clear pressed key states.
     */
    public void render(Graphics g, int numTicks) {
        Renderer.setGraphics(g);
        // One model update per elapsed tick; zero ticks draws without updating.
        while (numTicks > 0) {
            if (timer != null) {
                FrameTimer.tick();
            }
            if (scene != null) {
                scene.onUpdate();
            }
            if (input != null) {
                // Pressed states are cleared after each update, so a press is seen by exactly one
                // update.
                KeyState.clearPressed();
            }
            numTicks--;
        }
        if (scene != null) {
            // Only drawing errors are caught, so flush still runs; exceptions from onUpdate
            // propagate.
            try {
                scene.onDraw();
            } catch (Exception ex) {
                PrintStream out = System.out;
                out.println("Caught Exception:" + ex.toString());
            }
        }
        renderer.flush();
        soundPlayer.stop();
    }

    /**
     * Set the current scene object, notifying the
     * previous scene before it is replaced and the
     * new scene once it is set.
     */
    public static void setScene(GameHooks scene2) {
        if (scene != null) {
            scene.onLeave();
        }
        // The old scene is released and collected before the new one is entered; a null scene2
        // leaves no scene.
        scene = null;
        System.gc();
        scene = scene2;
        if (scene != null) {
            scene.onEnter();
        }
        System.gc();
    }

    /**
     * Clear the current engine instance and ask
     * the host to shut down.
     */
    public static void release() {
        current = null;
        try {
            GameHost.host.exit();
        } catch (Exception ex) {
        }
    }

    /**
     * Request a pause: set the pause flag and
     * clear pressed keys.
     */
    public static void requestPause() {
        paused = true;
        KeyState.clearPressed();
    }

    /**
     * Factory method for the FrameTimer subclass.
     */
    protected FrameTimer createTimer() {
        return new FrameTimer();
    }

    /**
     * Factory method for the Renderer subclass.
     */
    protected Renderer createRenderer(int w, int h) {
        return new Renderer(w, h);
    }

    /**
     * Factory method for the SoundPlayer subclass.
     */
    protected SoundPlayer createSoundPlayer() {
        return new SoundPlayer();
    }

    /**
     * Factory method for the KeyState subclass.
     */
    protected KeyState createInput() {
        return new KeyState();
    }

    /**
     * Factory method for the GameHooks subclass, called
     * from constructor to create first scene. Subclasses may
     * return different scene class here.
     */
    protected GameHooks createScene() {
        return new GameHooks();
    }

}
