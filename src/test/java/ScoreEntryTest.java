/*
 * Covers the high-score table: entering initials after game over, saving and reloading them, a
 * score too low for the table, insertScore's ordering, and how letters cycle. Each test first
 * empties all ten rows, so scores left by earlier tests in the shared emulator play no part.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ScoreEntryTest {
    @Before
    public void toTheMenu() throws Exception {
        Phone.startJoust();
        // Every row starts as '---' with 0, so any positive score finds a place.
        for (int i = 0; i < 10; i++) {
            JoustGame.scores[i] = new SaveSlot("---", 0);
        }
    }

    /**
     * Plays a game, adds the score, loses the last life, then renders until the name entry opens,
     * at most 80 frames.
     */
    static NameEntryScreen gameOverWith(int score) {
        Phone.play();
        GameScreen.hero.addScore(score);
        GameScreen.hero.lives = 1;
        GameScreen.hero.destroy();
        Phone.framesUntil(NameEntryScreen.class, 80);
        return (NameEntryScreen) GameEngine.scene;
    }

    @Test
    public void theInitialsOfAHighScoreAreEnteredSavedAndReadBack() {
        NameEntryScreen entry = gameOverWith(4321);
        int slot = entry.selectedSlot;
        assertEquals(1, entry.screenState);
        Phone.key(-1);
        Phone.key(-4);
        Phone.key(-2);
        Phone.key(-6);
        Phone.key(-2);
        // The name is written into the table row as letters change, before the entry is finished.
        assertEquals("B99", JoustGame.scores[slot].name);
        Phone.key(-7);
        assertEquals("SOFT2 erased the third letter and went back", 1, entry.cursorColumn);
        Phone.key(-2);
        Phone.key(-3);
        assertEquals(0, entry.cursorColumn);
        // '5' moves on a column as RIGHT does, and SOFT1 in the last column ends the entry. The
        // erased third letter stays a space.
        Phone.key(-4);
        Phone.key('5');
        assertEquals(2, entry.cursorColumn);
        assertEquals(1, entry.screenState);
        Phone.key(-6);
        assertEquals("finished", 0, entry.screenState);
        assertEquals("B8 ", JoustGame.scores[slot].name);

        // Clearing the row before loadScores proves that the name and the score were written to
        // storage.
        JoustGame.scores[slot] = new SaveSlot("---", 0);
        JoustGame.loadScores();
        assertEquals("read back as the next start does", "B8 ", JoustGame.scores[slot].name);
        assertEquals(4321, JoustGame.scores[slot].score);
        Phone.key(-7);
        assertTrue(GameEngine.scene instanceof MainScreen);
    }

    @Test
    public void aScoreTooLowForTheTableOpensTheTableWithoutAnEntry() {
        for (int i = 0; i < 10; i++) {
            // Rows from 100000 down to 99991 leave no room for 50, so no slot is selected and the
            // table opens in state 0.
            JoustGame.scores[i] = new SaveSlot("AAA", 100000 - i);
        }
        NameEntryScreen entry = gameOverWith(50);
        assertEquals(-1, entry.selectedSlot);
        assertEquals(0, entry.screenState);
    }

    @Test
    public void insertScoreTakesTheRowBelowTheHigherScoresAndMovesTheRestDown() {
        for (int i = 0; i < 10; i++) {
            // Rows hold 1000, 900 and so on down to 100. 650 falls below 700 at index 3, so it
            // takes index 4, R4 to R8 shift down and R9 drops off. The equal 600 then goes below
            // R4 at index 5, and 200 is under every remaining row.
            JoustGame.scores[i] = new SaveSlot("R" + i + " ", 1000 - 100 * i);
        }
        assertEquals(4, JoustGame.insertScore("NEW", 650));
        assertEquals("R3 ", JoustGame.scores[3].name);
        assertEquals("NEW", JoustGame.scores[4].name);
        assertEquals("R4 ", JoustGame.scores[5].name);
        assertEquals("R8 ", JoustGame.scores[9].name);
        assertEquals("an equal score goes below", 6, JoustGame.insertScore("EQ ", 600));
        assertEquals(-1, JoustGame.insertScore("LOW", 200));
    }

    @Test
    public void theLettersCycleAtBothEndsOfTheAlphabet() {
        // The letters cycle from A back to ß and from ß on to A, and Z goes on to '0'.
        assertEquals('\u00df', NameEntryScreen.previousChar('A'));
        assertEquals('A', NameEntryScreen.nextChar('\u00df'));
        assertEquals('0', NameEntryScreen.nextChar('Z'));
        assertEquals("lower case wraps within its own letters", '\u00df', NameEntryScreen.previousChar('a'));
    }
}
