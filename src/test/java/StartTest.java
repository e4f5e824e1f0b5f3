/*
 * Follows a first start of Joust from its three logos through the credits to the first-run
 * language choice and then the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void joustPlaysItsIntroThenAsksForTheLanguageOnAFirstRunThenShowsTheMenu() throws Exception {
        Phone.start("JoustMIDlet", "");
        Phone.frames(2);
        assertTrue(JoustGame.timeBudget >= 8000);
        assertNotNull("first logo", JoustGame.getImage("thqlogo_60"));
        assertEquals("COPYRIGHT 2004", GameText.copyrightNotice[0]);
        // timeBudget counts down through the intro. The first logo shows while it stays at 8000 or
        // more, the second down to 6000 and the third down to 4000; each next frame swaps the
        // image.
        Phone.framesWhile(() -> JoustGame.timeBudget >= 8000, 100);
        Phone.frames(1);
        assertNull(JoustGame.getImage("thqlogo_60"));
        assertNotNull("second logo", JoustGame.getImage("midwaylogo_60"));
        Phone.framesWhile(() -> JoustGame.timeBudget >= 6000, 100);
        Phone.frames(1);
        assertNotNull("third logo", JoustGame.getImage("mentlogo_60"));
        Phone.framesWhile(() -> JoustGame.timeBudget >= 4000, 100);
        Phone.frames(1);
        assertNull("credits", JoustGame.getImage("mentlogo_60"));
        assertTrue(GameEngine.scene instanceof MainScreen);
        // On a first run the menu scene hands over to the language choice within 41 frames, and
        // SOFT1 confirms the language whose Play item reads PLAY.
        Phone.framesUntil(TitleScreen.class, 41);
        Phone.key(-6);
        assertTrue(GameEngine.scene instanceof MainScreen);
        Phone.frames(3);
        assertEquals("PLAY", GameText.menuItemStrings[1]);
        assertEquals(1, ((MainScreen) GameEngine.scene).menuIndex);
    }
}
