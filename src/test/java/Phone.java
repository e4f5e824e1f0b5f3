import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Test harness: starts a MIDlet of the suite on MicroEmulator's headless device,
 * stops the canvas's own game loop once it runs, and then steps the engine frame by
 * frame into an offscreen image, with keys fed through the canvas as the phone does.
 */
public class Phone {
    static GameLoopCanvas canvas;
    static Image screen;
    static Graphics graphics;

    /** Starts the MIDlet; each line of properties is an application property ("Name: value"). */
    static void start(String midlet, String properties) throws Exception {
        // One MIDlet per JVM: later calls return at once and their arguments are ignored.
        if (canvas != null) {
            return;
        }
        File jad = File.createTempFile("joust", ".jad");
        jad.deleteOnExit();
        FileWriter writer = new FileWriter(jad);
        // MIDlet-Name, -Version and -Vendor are required JAD attributes; the given properties
        // follow them.
        writer.write("MIDlet-Name: Joust\nMIDlet-Version: 1.0\nMIDlet-Vendor: Kestrel Mobile\n" + properties);
        writer.close();
        // Record stores are kept in memory, so saved settings and scores do not outlive the JVM.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", midlet, "--propertiesjad", jad.getPath()});
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms, for up to 10 s, until the MIDlet's current displayable is a shown
        // canvas.
        while (canvas == null || !canvas.isShown()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(midlet + " showed no game canvas");
            }
            Thread.sleep(20);
            if (GameHost.host != null) {
                canvas = (GameLoopCanvas) Display.getDisplay(GameHost.host.getMidlet()).getCurrent();
            }
        }
        stopGameLoop();
        Thread.sleep(300); // lets the emulator's event thread finish the paints that showing the canvas asked for
        // Frames are drawn into an offscreen image of the canvas's size, not onto the emulated
        // screen.
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        graphics = screen.getGraphics();
    }

    /** Ends the canvas's repaint thread (it ends on an interrupt), so that frames come only from the test. */
    static void stopGameLoop() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals("GameLoopCanvas") && frame.getMethodName().equals("run")) {
                    // Silences whatever the interrupt makes the loop throw.
                    thread.setUncaughtExceptionHandler((t, e) -> { });
                    // Interrupts again every 50 ms until the thread has ended, so the method
                    // returns only once it is gone.
                    while (thread.isAlive()) {
                        thread.interrupt();
                        thread.join(50);
                    }
                }
            }
        }
    }

    /** Renders the given number of frames, one tick each. */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // A tick of 1 per frame makes game time follow the frame count, not the wall clock.
            canvas.engine.render(graphics, 1);
        }
    }

    /** Presses and releases a key (a MicroEmulator key code) with a frame after each. */
    static void key(int keyCode) {
        canvas.pressKey(keyCode);
        // The frame between press and release lets the scene see the key held down.
        frames(1);
        canvas.releaseKey(keyCode);
        frames(1);
    }

    /** Starts JoustMIDlet once in this JVM and plays it to the main menu. */
    static void startJoust() throws Exception {
        if (canvas == null) {
            start("JoustMIDlet", "");
            toMenu();
        }
    }

    /** Plays the intro and the first-run language choice up to the main menu. */
    static void toMenu() {
        // Up to 120 frames of intro until the title screen; SOFT1 there takes the offered
        // language.
        framesUntil(TitleScreen.class, 120);
        key(-6);
        frames(2);
    }

    /** Opens the main menu as a game left does, moves DOWN to the item and chooses it with SOFT1. */
    static void menu(int item) {
        // MainScreen(1) starts on item 1, so item - 1 DOWNs reach the item.
        GameEngine.setScene(new MainScreen(1));
        frames(2);
        for (int i = 1; i < item; i++) {
            key(-2);
        }
        key(-6);
    }

    /** Chooses Play in the main menu and renders until the game runs. */
    static void play() {
        menu(1);
        framesUntil(GameScreen.class, 3);
    }

    /** The texts of the labels on the game screen. */
    static String labels() {
        String texts = "";
        for (ListIterator it = GameScreen.labels.first(); !it.isEnd(); it.next()) {
            texts += ((Label) it.getValue()).text + "|";
        }
        return texts;
    }

    /** Renders frames while the condition holds, at most the given number. */
    static void framesWhile(BooleanSupplier condition, int most) {
        for (int i = 0; i < most && condition.getAsBoolean(); i++) {
            frames(1);
        }
    }

    /** Waits, two seconds at most, while the condition holds: for what the emulator's own threads do. */
    static void waitWhile(BooleanSupplier condition) throws InterruptedException {
        // 100 checks 20 ms apart make two seconds; running out does not fail, so the caller has to
        // assert.
        for (int i = 0; i < 100 && condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    /** Renders frames until the scene is of the given class; fails after the given number. */
    static void framesUntil(Class scene, int most) {
        framesWhile(() -> !scene.isInstance(GameEngine.scene), most);
        if (!scene.isInstance(GameEngine.scene)) {
            throw new AssertionError("expected " + scene.getName() + " but the scene is " + GameEngine.scene);
        }
    }
}
