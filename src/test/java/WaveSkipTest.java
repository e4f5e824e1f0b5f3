/*
 * Starts Joust with the JumpCheat property and checks that '9' during wave 1 starts wave 2 at
 * once, shows its label and removes wave 1's riders.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WaveSkipTest {
    @Test
    public void nineStartsTheNextWaveWithTheJumpCheatProperty() throws Exception {
        Phone.start("JoustMIDlet", "JumpCheat: GotIt\n");
        Phone.toMenu();
        Phone.play();
        Phone.frames(40);
        Phone.key('9');
        assertEquals(2, GameScreen.level);
        assertTrue(Phone.labels(), Phone.labels().contains("WAVE 2|"));
        assertEquals("the riders of wave 1 are gone", 0, GameScreen.chaserCount);
    }
}
