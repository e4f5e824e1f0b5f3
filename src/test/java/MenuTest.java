/*
 * Drives the main menu with keys: moving and wrapping, choosing by '5', SOFT1 and SELECT, the
 * score table and help screens, and the sound switch with its stored flag and a clip played in a
 * game. Each test reopens the menu with a new MainScreen and reads the selected index from the
 * scene.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    @Before
    public void toTheMenu() throws Exception {
        Phone.startJoust();
    }

    /**
     * Valid only while the scene is a MainScreen; otherwise the cast throws ClassCastException.
     */
    static int menuIndex() {
        return ((MainScreen) GameEngine.scene).menuIndex;
    }

    @Test
    public void theMenuMovesThroughItsItemsWrapsPastTheHiddenOneAndChoosesWithSoftOneFiveOrSelect() {
        GameEngine.setScene(new MainScreen(1));
        Phone.frames(2);
        // The items run from 1 to 6, with 0 hidden. UP from 1 gives 6, and DOWN from 6 comes back
        // to 1, skipping 0.
        Phone.key(-1);
        assertEquals("UP from the first item wraps to Exit", 6, menuIndex());
        Phone.key('8');
        assertEquals("and DOWN wraps back past the hidden item", 1, menuIndex());
        // DOWN, '2' and '8' move 1 to 2, back to 1, then to 2 again.
        Phone.key(-2);
        Phone.key('2');
        Phone.key('8');
        assertEquals(2, menuIndex());
        Phone.key('5');
        assertTrue("5 chooses", GameEngine.scene instanceof NameEntryScreen);

        Phone.menu(5);
        assertTrue("SOFT1 chooses", GameEngine.scene instanceof HelpScreen);
        // SOFT2 returns to the menu with the item it came from, 5, still selected.
        Phone.key(-7);
        assertEquals(5, menuIndex());
        Phone.frames(2);
        Phone.key(-5);
        assertTrue("SELECT chooses", GameEngine.scene instanceof HelpScreen);
    }

    @Test
    public void theHighScoreTableShowsTenRowsAndSoftTwoGoesBack() {
        Phone.menu(2);
        NameEntryScreen table = (NameEntryScreen) GameEngine.scene;
        Phone.frames(2);
        // State 0 is the plain table, with no name being entered.
        assertEquals(0, table.screenState);
        assertEquals(10, JoustGame.scores.length);
        Phone.key(-7);
        assertEquals(2, menuIndex());
    }

    @Test
    public void helpShowsTheVersionAndScrollsWithinTheTextsLength() {
        Phone.menu(5);
        HelpScreen help = (HelpScreen) GameEngine.scene;
        String text = String.join("|", GameText.helpStrings);
        assertTrue(text, text.contains("VERSION 1.0"));
        // The expected scroll limit is (lines + 2) × 17 minus the screen height. For example, 20
        // lines on a 208-pixel screen give 22 × 17 − 208 = 166.
        int max = (GameText.helpStrings.length + 2) * 17 - Renderer.height;
        // pressKey without a release keeps DOWN held across the rendered frames.
        Phone.canvas.pressKey(-2);
        Phone.frames(3);
        assertEquals(24, help.scrollOffset);
        Phone.frames(200);
        Phone.canvas.releaseKey(-2);
        assertEquals("DOWN stops at the end", max, help.scrollOffset);
        Phone.canvas.pressKey(-1);
        Phone.frames(200);
        Phone.canvas.releaseKey(-1);
        assertEquals("UP stops at the top", 0, help.scrollOffset);
        Phone.key(-7);
        assertEquals(5, menuIndex());
    }

    @Test
    public void soundIsSwitchedSavedReadBackAndPlaysTheGamesClips() throws Exception {
        boolean before = SoundPlayer.enabled;
        // Item 4 switches sound at once and stays on the menu, and each SOFT1 there switches it
        // again.
        Phone.menu(4);
        assertEquals(!before, SoundPlayer.enabled);
        Phone.frames(2);
        Phone.key(-6);
        assertEquals(before, SoundPlayer.enabled);
        Phone.key(-6);
        assertEquals(!before, SoundPlayer.enabled);
        RecordStore settings = RecordStore.openRecordStore("joustLang", false);
        // Byte 1 of record 1 in joustLang holds the sound flag, 1 for on.
        assertEquals(!before ? 1 : 0, settings.getRecord(1)[1]);
        settings.closeRecordStore();
        // Restoring the old value in memory and reloading shows the flag is read back from the
        // store.
        SoundPlayer.enabled = before;
        JoustGame.loadSettings();
        assertEquals("read back as the next start does", !before, SoundPlayer.enabled);

        // The clip can only be heard with sound on, so item 4 switches it on when needed.
        if (!SoundPlayer.enabled) {
            Phone.menu(4);
        }
        final StringBuffer events = new StringBuffer();
        JoustGame.sound50Clip.player.addPlayerListener(new PlayerListener() {
            public void playerUpdate(Player player, String event, Object data) {
                events.append(event);
            }
        });
        Phone.play();
        Phone.frames(32);
        assertEquals("a rider arrived", 1, GameScreen.chaserCount);
        // Player events arrive on the emulator's threads, so the test waits up to two seconds
        // instead of rendering.
        Phone.waitWhile(() -> events.length() == 0);
        assertEquals("its clip was played to the end", "endOfMedia", events.toString());
        assertFalse(GameEngine.paused);
    }
}
