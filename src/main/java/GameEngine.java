import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;

/**
 * Contains and ties all the game model engine components together.
 */
public class GameEngine {

    public static GameEngine current = null;

	public static FrameTimer world = null;
    public static Renderer renderer = null;
    public static SoundPlayer hud = null;
    public static KeyState input = null;
    public static GameHooks scene = null;

    public static boolean exitRequested = false;

    /**
     * Create a new GameEngine with the renderer set to the
     * specified width and height.
     */
    public GameEngine(int w, int h) {
        current = this;
        world = createWorld();
        renderer = createRenderer(w, h);
        hud = createHud();
        input = createInput();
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
        while (numTicks > 0) {
            if (world != null) {
                FrameTimer.tick();
            }
            if (scene != null) {
                scene.onStart();
            }
            if (input != null) {
                KeyState.clearPressed();
            }
            numTicks--;
        }
        if (scene != null) {
            try {
                scene.onStop();
            } catch (Exception ex) {
                PrintStream out = System.out;
                out.println("Caught Exception:" + ex.toString());
            }
        }
        renderer.flush();
        hud.stop();
    }

    /**
     * Set the current scene object, notifying the
     * previous scene before it is replaced and the
     * new scene once it is set.
     */
    public static void setScene(GameHooks scene2) {
        if (scene != null) {
            scene.onResume();
        }
        scene = null;
        System.gc();
        scene = scene2;
        if (scene != null) {
            scene.onPause();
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
            GameHost.host.tick();
        } catch (Exception ex) {
        }
    }

    /**
     * Request exit: set the exit flag and
     * clear pressed keys.
     */
    public static void requestExit() {
        exitRequested = true;
        KeyState.clearPressed();
    }

    /**
     * Factory method for the FrameTimer subclass.
     */
    protected FrameTimer createWorld() {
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
    protected SoundPlayer createHud() {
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
