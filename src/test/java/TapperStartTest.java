/*
 * Starts the suite's other MIDlet and checks that it plays the same intro and reaches the menu
 * with a JoustGame as the running game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TapperStartTest {
    @Test
    public void tapperPlaysTheSameIntroAndReachesTheMenu() throws Exception {
        Phone.start("TapperMIDlet", "");
        Phone.framesUntil(TitleScreen.class, 120);
        Phone.key(-6);
        Phone.frames(3);
        assertEquals(1, ((MainScreen) GameEngine.scene).menuIndex);
        assertEquals(JoustGame.class, GameEngine.current.getClass());
    }
}
