import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SoftKeyCommandTest {
    /** Fires the command at the canvas's listener as the phone does, and waits for the pressed soft key's effect. */
    static void fire(Command command, Class scene) throws InterruptedException {
        // Sends the command through the emulator's display access, as a device's command menu
        // would, not as a key code.
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, Phone.canvas);
        // The command is handled on the emulator's thread, so the test waits for the scene to
        // change.
        Phone.waitWhile(() -> !scene.isInstance(GameEngine.scene));
        assertTrue(GameEngine.scene + " is no " + scene.getName(), scene.isInstance(GameEngine.scene));
    }

    @Test
    public void theSelectAndBackCommandsPressTheSoftKeysOnTheRunningScreen() throws Exception {
        Phone.startJoust();
        GameEngine.setScene(new MainScreen(5));
        Phone.frames(2);
        fire(DisplayManager.getSelectCommand(), HelpScreen.class);

        Phone.play();
        // Pauses first, since SOFT2 quits to the menu only while paused.
        Phone.key(-6);
        fire(DisplayManager.getBackCommand(), MainScreen.class);
    }
}
