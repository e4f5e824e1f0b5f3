/*
 * Checks the language choice opened from the menu, its storage in the joustLang record store and
 * its reload at start, and that every language file loads in full. The first test runs as one
 * sequence (choose, cancel, then reload), each step relying on the state left by the one before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LanguageTest {
    @Test
    public void aLanguageIsChosenLoadedSavedAndFoundByTheNextStart() throws Exception {
        Phone.startJoust();
        Phone.menu(3);
        assertTrue(GameEngine.scene instanceof TitleScreen);
        // From language 0, UP wraps to 4, the last. Two DOWNs then wrap to 0 and move on to 1,
        // which SOFT1 confirms.
        Phone.key(-1);
        assertEquals("UP wraps to the last language", 4, JoustGame.language);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-6);
        assertEquals("JOUER", GameText.menuItemStrings[1]);
        assertEquals(3, ((MainScreen) GameEngine.scene).menuIndex);
        // Byte 0 of record 1 in joustLang holds the chosen language's index.
        RecordStore settings = RecordStore.openRecordStore("joustLang", false);
        assertEquals(1, settings.getRecord(1)[0]);
        settings.closeRecordStore();

        Phone.menu(3);
        // DOWN followed by SOFT2 discards the move, so both the index and the loaded texts stay at
        // language 1.
        Phone.key(-2);
        Phone.key(-7);
        assertEquals("SOFT2 cancels", 1, JoustGame.language);
        assertEquals("JOUER", GameText.menuItemStrings[1]);

        // Resetting the language and settingsLoaded makes loadSettings read the store again, as a
        // fresh start would.
        JoustGame.language = 0;
        JoustGame.settingsLoaded = false;
        JoustGame.loadSettings();
        assertEquals("read back as the next start does", 1, JoustGame.language);
        GameEngine.setScene(new MainScreen(0));
        Phone.frames(3);
        assertTrue("the next start skips the first-run choice", GameEngine.scene instanceof MainScreen);
    }

    @Test
    public void everyLanguageFileLoadsWholeInItsOwnWords() throws Exception {
        Phone.startJoust();
        Set<String> playItems = new HashSet<String>();
        for (int i = 0; i < GameText.languageNames.length; i++) {
            // Clearing logoutCode first shows whether this load read through to the file's last
            // section.
            GameText.logoutCode = null;
            GameText.loadLanguage(i);
            assertEquals(7, GameText.menuItemStrings.length);
            assertEquals(2, GameText.bonusMessages.length);
            assertEquals(8, GameText.waveTypeDescs.length);
            assertTrue(GameText.waveTypeDescs[2].length() > 0 && GameText.waveTypeDescs[4].length() > 0);
            assertNotNull("read to its last section", GameText.logoutCode);
            assertEquals("the line drawn above the screen is blank", "", GameText.helpStrings[0].trim());
            assertTrue(Arrays.asList(GameText.helpStrings).contains(GameText.versionText + " 1.0"));
            for (String line : GameText.helpStrings) {
                // indexOf equals lastIndexOf only when a line has no colon or exactly one.
                assertTrue("one key to a line: " + line, line.indexOf(':') == line.lastIndexOf(':'));
            }
            playItems.add(GameText.menuItemStrings[1]);
        }
        // Each of the five language files must give its own word for Play.
        assertEquals(5, playItems.size());
    }
}
