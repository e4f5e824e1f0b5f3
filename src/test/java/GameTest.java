/*
 * Checks the start of wave 1 and the hero's flap keys, then pausing with SOFT1, pausing by hiding
 * the canvas, and quitting with SOFT2 while paused. Whether frames move the game on is judged by
 * GameScreen.elapsedTime.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
    @Before
    public void startAGame() throws Exception {
        Phone.startJoust();
        Phone.play();
    }

    @Test
    public void waveOneBringsItsRidersOneASecondAndTheHeroFlapsWithTheKeys() {
        assertTrue(Phone.labels(), Phone.labels().contains("WAVE 1|") && Phone.labels().contains("GET READY|"));
        // No rider appears through frame 30. The first arrives by frame 32, and another follows
        // every 15 frames after that.
        Phone.frames(30);
        assertEquals(0, GameScreen.chaserCount);
        Phone.frames(2);
        assertEquals(1, GameScreen.chaserCount);
        Phone.frames(15);
        assertEquals(2, GameScreen.chaserCount);
        Phone.frames(15);
        assertEquals(3, GameScreen.chaserCount);

        Hero hero = GameScreen.hero;
        // Phone.key renders a frame after the press and another after the release, so the
        // velocities are read after both.
        Phone.key(-1);
        assertTrue("UP flaps up", hero.velocity.fixedY < 0);
        int x = hero.velocity.fixedX;
        Phone.key('4');
        assertTrue("4 flaps left", hero.velocity.fixedX < x);
        x = hero.velocity.fixedX;
        Phone.key(-4);
        assertTrue("RIGHT flaps right", hero.velocity.fixedX > x);

        // '9' skips a wave only with the JumpCheat property, and startJoust starts the MIDlet with
        // no properties.
        Phone.key('9');
        assertEquals("no wave skip without the JumpCheat property", 1, GameScreen.level);
    }

    @Test
    public void softOnePausesAndResumesAHiddenCanvasPausesAndSoftTwoWhilePausedQuits() throws Exception {
        Phone.frames(5);
        Phone.key(-6);
        int elapsed = GameScreen.elapsedTime;
        Phone.frames(10);
        assertEquals("paused", elapsed, GameScreen.elapsedTime);
        Phone.key(-6);
        Phone.frames(10);
        assertTrue("resumed", GameScreen.elapsedTime > elapsed);

        Display display = Display.getDisplay(GameHost.host.getMidlet());
        // Showing another Displayable hides the canvas. The emulator's own threads then set
        // paused, so the test waits instead of rendering.
        display.setCurrent(new Form("elsewhere"));
        Phone.waitWhile(() -> !GameEngine.paused);
        assertTrue("hidden", GameEngine.paused);
        display.setCurrent(Phone.canvas);
        Phone.waitWhile(() -> !Phone.canvas.isShown());
        // Gives the emulator's threads time to settle after the canvas is shown again, before
        // elapsed time is sampled.
        Thread.sleep(300);
        elapsed = GameScreen.elapsedTime;
        Phone.frames(10);
        assertEquals("still paused when shown again", elapsed, GameScreen.elapsedTime);

        // SOFT2 while paused leaves for the main menu without setting gameOver.
        Phone.key(-7);
        assertTrue(GameEngine.scene instanceof MainScreen);
        assertFalse(GameScreen.gameOver);
    }
}
