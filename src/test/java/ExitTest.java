/*
 * Checks that the menu's Exit item ends the game: the engine drops its current game and the
 * emulator switches away from the MIDlet. The canvas's loop, run again on a fresh thread, must
 * return within a second.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidletAndItsGameLoop() throws Exception {
        Phone.startJoust();
        MIDlet joust = GameHost.host.getMidlet();
        Phone.menu(6);
        assertNull(GameEngine.current);
        assertNotSame(joust, MIDletBridge.getCurrentMIDlet());
        Thread loop = new Thread(Phone.canvas);
        loop.start();
        loop.join(1000);
        assertFalse("the game loop ends with the MIDlet", loop.isAlive());
    }
}
