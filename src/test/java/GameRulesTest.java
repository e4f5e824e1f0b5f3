/*
 * Plays a live game on the test phone and checks the rules: who wins a joust, when waves end and
 * which riders they bring, the survival bonus, the burning bridge, extra lives, game over,
 * hatching eggs and the Wanderer. Each test starts from Play with a seeded random. It reads and
 * sets GameScreen's static state directly and calls its collision methods on hand-placed
 * positions. Results therefore do not hang on where entities happen to fly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class GameRulesTest {
    /**
     * The hero of the game started before each test, read from GameScreen once Play has begun.
     */
    Hero hero;

    @Before
    public void startAGame() throws Exception {
        Phone.startJoust();
        Phone.play();
        // Seeding GameScreen.random after Play makes whatever draws from it repeat between runs,
        // so the list indexes and counts the tests use stay the same.
        GameScreen.random = new Random(7);
        hero = GameScreen.hero;
    }

    /**
     * Walks the screen's entity list from first() until isEnd() and keeps those that are instances
     * of the given class, in list order. It returns an empty list when none match.
     */
    static List<Entity> entities(Class kind) {
        List<Entity> found = new ArrayList<Entity>();
        for (ListIterator it = GameScreen.entities.first(); !it.isEnd(); it.next()) {
            if (kind.isInstance(it.getValue())) {
                found.add((Entity) it.getValue());
            }
        }
        return found;
    }

    /** Sets the hero just above (or below) the rider and lets the joust be decided. */
    void joust(Chaser chaser, boolean heroHigher) {
        // Positions are 16.16 fixed point, so 0x40000 is 4 pixels. The hero is set 4 pixels above
        // the rider (smaller y) or below it, at the same x, before the collision is resolved.
        hero.position = new FixedPoint(chaser.position.fixedX, chaser.position.fixedY + (heroHigher ? -0x40000 : 0x40000));
        GameScreen.hitChaser(hero, chaser);
    }

    @Test
    public void theHigherRiderWinsTheJoust() {
        // 80 frames give wave 1 time to bring in its riders, so the list holds at least two
        // Chasers.
        Phone.frames(80);
        Chaser beaten = (Chaser) entities(Chaser.class).get(0);
        int score = hero.score;
        joust(beaten, true);
        assertTrue(beaten.dead);
        assertEquals("the rider's points", score + 500, hero.score);
        assertEquals("it leaves an egg", 1, GameScreen.spawnerCount);

        Chaser winner = (Chaser) entities(Chaser.class).get(1);
        joust(winner, false);
        assertTrue(hero.dead);
        assertFalse(winner.dead);
        // A fresh game has 5 lives. This renders until that count drops, at most 200 frames, which
        // waits out the hero's fall.
        Phone.framesWhile(() -> hero.lives == 5, 200);
        assertEquals("a life is lost once the hero has fallen", 4, hero.lives);
        assertFalse("and the hero comes back", hero.dead);
        // Losing a life also sets GameScreen.bonusBlocked.
        assertTrue(GameScreen.bonusBlocked);
    }

    @Test
    public void aWaveEndsOnlyWhenEveryRiderAndEggIsGone() {
        Phone.frames(80);
        for (Entity rider : entities(Chaser.class)) {
            joust((Chaser) rider, true);
        }
        // Beaten riders leave the count over the following frames, so this renders until
        // chaserCount is 0, at most 300 frames.
        Phone.framesWhile(() -> GameScreen.chaserCount > 0, 300);
        assertEquals(0, GameScreen.chaserCount);
        assertTrue("eggs are left", GameScreen.spawnerCount > 0);
        // One frame with eggs still on screen must not advance the wave.
        Phone.frames(1);
        assertEquals("the eggs keep the wave going", 1, GameScreen.level);
        for (Entity egg : entities(Spawner.class)) {
            GameScreen.hitSpawner(hero, (Spawner) egg);
        }
        assertEquals(0, GameScreen.spawnerCount);
        // With no riders and no eggs left, a single frame moves the game to wave 2.
        Phone.frames(1);
        assertEquals(2, GameScreen.level);
    }

    @Test
    public void eachWaveBringsTheRiderKindsOfItsTableRow() {
        // Over 130 frames of wave 4, every distinct Chaser that appears is collected and then
        // tallied by its kind, which indexes 0 to 2.
        GameScreen.setLevel(4);
        List<Chaser> seen = new ArrayList<Chaser>();
        for (int i = 0; i < 130; i++) {
            Phone.frames(1);
            for (Entity rider : entities(Chaser.class)) {
                if (!seen.contains(rider)) {
                    seen.add((Chaser) rider);
                }
            }
        }
        int[] kinds = new int[3];
        for (Chaser rider : seen) {
            kinds[rider.kind]++;
        }
        assertEquals("three of kind 0", 3, kinds[0]);
        assertEquals("three of kind 1", 3, kinds[1]);
        assertEquals(0, kinds[2]);
        assertEquals(750, seen.get(5).getPoints());
    }

    @Test
    public void theSurvivalWavePaysItsBonusOnlyWhenNoLifeWasLost() {
        // With wave 2 set and pendingFirstKind cleared to 0, one frame ends the wave. Since no
        // life was lost, 3000 is paid and the level stays 2 while the bonus shows, then becomes 3
        // after 31 more frames.
        GameScreen.setLevel(2);
        GameScreen.pendingFirstKind = 0;
        int score = hero.score;
        Phone.frames(1);
        assertTrue(Phone.labels(), Phone.labels().contains("SURVIVAL BONUS|"));
        assertEquals(score + 3000, hero.score);
        assertEquals("the bonus is shown before the next wave", 2, GameScreen.level);
        Phone.frames(31);
        assertEquals(3, GameScreen.level);

        GameScreen.setLevel(2);
        GameScreen.pendingFirstKind = 0;
        // Destroying the hero first counts as a lost life, so the same wave end skips the bonus
        // and goes straight to wave 3 with the score unchanged.
        hero.destroy();
        score = hero.score;
        Phone.frames(1);
        assertEquals(3, GameScreen.level);
        assertEquals(score, hero.score);
    }

    @Test
    public void theBridgeBesideTheBottomPlatformBurnsAwayOnWaveThree() {
        StaticSprite bottom = GameScreen.playerLane;
        // At the start the bottom lane begins at x = -8 and is the screen width plus 16 wide, so
        // it reaches 8 pixels past each edge.
        assertEquals(-8, bottom.getBounds().x);
        assertEquals(Renderer.width + 16, bottom.getBounds().width);
        GameScreen.setLevel(3);
        Phone.frames(10);
        // After 10 frames of wave 3 its left end lies between -8 and 31. Once the burning is done
        // it rests at x = 31, 109 wide, so its right end is at 140.
        assertTrue("burning", bottom.getBounds().x > -8 && bottom.getBounds().x < 31);
        Phone.frames(30);
        int[] pixel = new int[1];
        // bridgeLeft and bridgeY are 16.16 fixed point, so >> 16 gives pixels. The sample is taken
        // 4 pixels above the bridge line at its left end, and the mask drops the alpha byte.
        Phone.screen.getRGB(pixel, 0, 1, GameScreen.bridgeLeft >> 16, (ScreenLayout.bridgeY >> 16) - 4, 1, 1);
        assertEquals("a flame on the burning end", 0xC0C0C0, pixel[0] & 0xFFFFFF);
        Phone.frames(150);
        assertEquals(31, bottom.getBounds().x);
        assertEquals(109, bottom.getBounds().width);
    }

    @Test
    public void anExtraLifeComesEach20000PointsUpToTen() {
        // 20001 points pass the first 20000 mark and give a sixth life. Another 200000 passes ten
        // more marks, but lives stop at 10.
        hero.addScore(20001);
        Phone.frames(1);
        assertEquals(6, hero.lives);
        hero.addScore(200000);
        Phone.frames(1);
        assertEquals(10, hero.lives);
    }

    @Test
    public void gameOverAfterTheLastLifeOpensTheScoreEntry() {
        hero.addScore(1234);
        // With one life left, destroy() makes the next frame show GAME OVER, and within 80 frames
        // the score entry opens on the row holding 1234.
        hero.lives = 1;
        hero.destroy();
        Phone.frames(1);
        assertTrue(Phone.labels(), Phone.labels().contains("GAME OVER|"));
        Phone.framesUntil(NameEntryScreen.class, 80);
        NameEntryScreen entry = (NameEntryScreen) GameEngine.scene;
        assertEquals(1234, JoustGame.scores[entry.selectedSlot].score);
    }

    @Test
    public void anEggLeftAloneHatchesAndARiderFliesInToFetchIt() {
        GameScreen.pendingFirstKind = 0;
        GameScreen.spawnSpawner(0);
        Spawner egg = (Spawner) entities(Spawner.class).get(0);
        // Places the egg at pixel (150, 160). The loop then renders up to 300 frames until some
        // Chaser has a target, meaning one was sent to fetch an egg.
        egg.position = new FixedPoint(150 << 16, 160 << 16);
        Chaser rider = null;
        for (int i = 0; i < 300 && rider == null; i++) {
            Phone.frames(1);
            for (Entity chaser : entities(Chaser.class)) {
                rider = ((Chaser) chaser).target != null ? (Chaser) chaser : rider;
            }
        }
        assertNotNull("a rider comes for a hatched egg", rider);
        assertTrue("after 15 s", GameScreen.elapsedTime >= 15000);
        assertEquals(egg, rider.target);
        // The rider is put 1 pixel left of and 30 pixels above the egg. After one frame its
        // horizontal speed must stay below 0x10000, which is one pixel in 16.16.
        rider.position = new FixedPoint(egg.position.fixedX - 0x10000, egg.position.fixedY - (30 << 16));
        Phone.frames(1);
        assertTrue("it flies at the egg's bearing", rider.velocity.fixedX < 0x10000);
        // The lambda needs an effectively final local, so rider is copied here.
        Chaser fetching = rider;
        Phone.framesWhile(() -> fetching.target != null, 150);
        assertEquals("it reached the egg", null, rider.target);
        assertFalse("and took it", entities(Spawner.class).contains(egg));
        assertTrue(rider.active && !rider.dead);
    }

    @Test
    public void theWandererComesAfterAMinuteAndKillsUnlessStruckFromAbove() {
        // Setting elapsedTime to a minute makes the next frame bring in the Wanderer.
        GameScreen.elapsedTime = 60000;
        Phone.frames(1);
        Wanderer wanderer = GameScreen.wanderer;
        assertNotNull(wanderer);
        // 0xA0000 is 10 pixels to the side at the same height, which kills the hero on contact.
        hero.position = new FixedPoint(wanderer.position.fixedX + 0xA0000, wanderer.position.fixedY);
        GameScreen.hitWanderer(hero, wanderer);
        assertTrue("touched from the side", hero.dead);

        // respawn() revives the hero for the second case, set 3 pixels above the Wanderer, which
        // counts as striking it from above.
        hero.respawn();
        hero.position = new FixedPoint(wanderer.position.fixedX, wanderer.position.fixedY - 0x30000);
        GameScreen.hitWanderer(hero, wanderer);
        assertTrue("struck from above", wanderer.dead);
        assertFalse(hero.dead);
    }
}
