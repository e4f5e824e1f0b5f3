import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.startJoust();
        MIDlet joust = GameHost.host.getMidlet();
        Phone.menu(6);
        assertNull(GameEngine.current);
        assertNotSame(joust, MIDletBridge.getCurrentMIDlet());
    }
}
