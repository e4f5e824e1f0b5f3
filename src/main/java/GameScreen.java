/*
 * Runs one play session. onEnter loads images, builds the eight platform sprites and the bridge
 * bounds, then starts wave 1. Each onUpdate then advances the timers, the bridge burn, timed enemy
 * spawns, wave progress, sprite updates and collision checks, in that order, and onDraw paints
 * back to front. All state is static and shared between the instance callbacks and the static
 * helpers, so the lists, platforms and hero set up by onEnter must exist before any update, spawn
 * or label call; onLeave nulls them again. Wave contents come from CommandTable by level number,
 * and positions are 16.16 fixed point while bounds rectangles are whole pixels.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;

public class GameScreen extends GameHooks {
    /**
     * Bridge burn rate in 16.16 units per 1000 units of frameDelta; 327680 is 5 << 16. burnBridge
     * multiplies before dividing, so the product stays inside int range only while frameDelta is
     * below 6554.
     */
    protected static int burnSpeed = 327680;
    protected static Image backgroundImage = null;
    protected static Image tilesImage = null;
    protected static UppercaseFont tileRenderer = null;
    protected static String statusText = "";
    protected static int level = 1;
    protected static boolean gameOver = false;
    /**
     * Countdown to the next timed spawn; tickSpawn spawns once it drops below zero and then adds
     * 1000.
     */
    protected static int spawnTimer;
    protected static StaticSprite leftLane = null;
    protected static StaticSprite secondLane = null;
    protected static StaticSprite thirdLane = null;
    protected static StaticSprite fourthLane = null;
    protected static StaticSprite fifthLane = null;
    protected static StaticSprite sixthLane = null;
    protected static StaticSprite seventhLane = null;
    protected static StaticSprite playerLane = null;
    public static Image cliffsImage = null;
    /**
     * Time since the last resetWanderer; the Wanderer appears once this passes 60000.
     */
    protected static int elapsedTime;
    /**
     * Read by checkLevelAdvance together with chaserCount; loadLevel zeroes both at the start of
     * each wave.
     */
    protected static int spawnerCount;
    protected static int chaserCount;
    protected static boolean spawnActive;
    /**
     * True while onEnter is building objects, so onUpdate and key handling skip frames that would
     * touch half-built state.
     */
    static volatile boolean loading;
    static String message = null;
    static int spareCounter = 0;
    static boolean bonusBlocked;
    /**
     * Set on the first frame a bonus wave is cleared, so the bonus message and the 3000 points are
     * given once per wave.
     */
    static boolean bonusShown;
    static int bonusTimer;
    /**
     * Bridge end positions in 16.16. bridgeLeft starts 8 pixels left of the screen and grows
     * toward bridgeLeftLimit; bridgeRight starts 8 pixels past the right edge and shrinks toward
     * bridgeRightLimit. loadLevel never resets them, so a burnt bridge stays burnt until the next
     * onEnter.
     */
    public static int bridgeLeft;
    public static int bridgeLeftLimit;
    public static int bridgeRightLimit;
    public static int bridgeRight;
    /**
     * Enemies of each kind still waiting to spawn in the current wave; a wave is clear only when
     * all three reach zero.
     */
    protected static int pendingFirstKind = 0;
    protected static int pendingSecondKind = 0;
    protected static int pendingThirdKind = 0;
    protected static Random random = new Random();
    public static ObjectList labels = null;
    public static Label gameOverLabel = null;
    protected static Rect spareRect = new Rect();
    protected static Rect scoreRect = new Rect();
    protected static Hero hero = null;
    public static ObjectList entities = null;
    public static ObjectList pendingRemoval = null;
    /**
     * Shared list cursor, reset to the head of entities by onEnter, updateSprites and
     * resetIterator.
     */
    static ListIterator iterator = null;
    static Wanderer wanderer = null;
    boolean cheatEnabled = false;

    public GameScreen() {
        // The level-skip key 14 is enabled only when this application property is exactly "GotIt".
        String prop = GameHost.host.getMidlet().getAppProperty("JumpCheat");
        cheatEnabled = prop != null && prop.equals("GotIt");
    }

    public void onEnter() {
        GameEngine.paused = false;
        loading = true;
        // The tile image and font survive repeated onEnter calls until onLeave nulls them;
        // layoutGlyphs must run before glyphSize is read by addLabel.
        if (tilesImage == null) {
            tilesImage = JoustGame.getImage("tiles_60");
        }
        if (tileRenderer == null) {
            tileRenderer = new UppercaseFont(tilesImage);
            tileRenderer.layoutGlyphs();
        }
        // Any exception during setup is discarded, and loading is cleared afterwards either way.
        try {
            labels = new ObjectList();
            entities = new ObjectList();
            pendingRemoval = new ObjectList();
            backgroundImage = JoustGame.getImage("bground_60");
            cliffsImage = JoustGame.getImage("cliffs_60");
            pendingFirstKind = 0;
            pendingSecondKind = 0;
            pendingThirdKind = 0;
            hero = new Hero();
            leftLane = new StaticSprite(ScreenLayout.leftLaneRect, ScreenLayout.leftLaneSource);
            secondLane = new StaticSprite(ScreenLayout.secondLaneRect, ScreenLayout.secondLaneSource);
            thirdLane = new StaticSprite(ScreenLayout.thirdLaneRect, ScreenLayout.thirdLaneSource);
            fourthLane = new StaticSprite(ScreenLayout.fourthLaneRect, ScreenLayout.fourthLaneSource);
            fifthLane = new StaticSprite(ScreenLayout.fifthLaneRect, ScreenLayout.fifthLaneSource);
            sixthLane = new StaticSprite(ScreenLayout.sixthLaneRect, ScreenLayout.sixthLaneSource);
            seventhLane = new StaticSprite(ScreenLayout.seventhLaneRect, ScreenLayout.seventhLaneSource);
            playerLane = new StaticSprite(ScreenLayout.playerLaneRect, ScreenLayout.playerLaneSource, true);
            // -524288 is -8 << 16, eight pixels off the left edge.
            bridgeLeft = -524288;
            // Addition binds tighter than the shift, so this is (x + 1) << 16; for a platform at x
            // = 20 it gives 21 << 16 = 1376256.
            bridgeLeftLimit = playerLane.bounds.x + 1 << 16;
            bridgeRightLimit = playerLane.bounds.x + playerLane.bounds.width - 1 << 16;
            // (width + 8) << 16 puts the right end eight pixels past the screen edge.
            bridgeRight = Renderer.width + 8 << 16;
            iterator = entities.first();
            // Runs last because loadLevel sets platform draw flags and adds labels, which need the
            // platforms and lists built above.
            startGame();
        } catch (Exception e) {
        }
        loading = false;
    }

    public void onLeave() {
        backgroundImage = null;
        tilesImage = null;
        tileRenderer = null;
        labels = null;
        entities = null;
        pendingRemoval = null;
        pendingFirstKind = 0;
        pendingSecondKind = 0;
        pendingThirdKind = 0;
        hero = null;
        leftLane = null;
        secondLane = null;
        thirdLane = null;
        fourthLane = null;
        fifthLane = null;
        sixthLane = null;
        seventhLane = null;
        playerLane = null;
        iterator = null;
    }

    public void onUpdate() {
        if (loading) {
            return;
        }
        // Cleared every frame; hitChaser sets it again while the hero overlaps a chaser during its
        // intro, and the end of this method marks the intro done on the first frame without such
        // contact.
        hero.blinking = false;
        if (GameEngine.paused) {
            // Keys pressed while paused are dropped so they do not act on resume.
            KeyState.clearPressed();
            return;
        }
        elapsedTime += FrameTimer.frameDelta;
        if (bonusTimer > 0) {
            bonusTimer -= FrameTimer.frameDelta;
        }
        // The switch to name entry waits until drawBackground expires the game-over label, so the
        // message stays up for its full 5000 before the score is handed on.
        if (gameOver && gameOverLabel == null) {
            GameEngine.setScene(new NameEntryScreen(hero.score));
            return;
        }
        // Created once per wave; loadLevel calls resetWanderer, which restarts the 60000
        // countdown.
        if (wanderer == null && elapsedTime > 60000) {
            wanderer = new Wanderer();
        }
        super.onUpdate();
        // The order matters: spawns and wave changes happen before sprites move, and collisions
        // are tested on the positions just updated.
        burnBridge();
        tickSpawn();
        checkLevelAdvance();
        updateSprites();
        checkCollisions();
        if (!hero.blinking) {
            hero.introDone = true;
        }
    }

    /**
     * Moves both ends inward by the same amount and clamps them at the platform edges, only on
     * level 3. With frameDelta 50 each end moves 327680 * 50 / 1000 = 16384, a quarter pixel.
     */
    public void burnBridge() {
        if (level == 3) {
            bridgeLeft += burnSpeed * FrameTimer.frameDelta / 1000;
            if (bridgeLeft > bridgeLeftLimit) {
                bridgeLeft = bridgeLeftLimit;
            }
            bridgeRight -= burnSpeed * FrameTimer.frameDelta / 1000;
            if (bridgeRight < bridgeRightLimit) {
                bridgeRight = bridgeRightLimit;
            }
        }
    }

    public void checkLevelAdvance() {
        // CheatCodes.enabled[5] freezes the current wave so it never advances.
        if (CheatCodes.enabled[5]) {
            return;
        }
        if (hero.dead) {
            return;
        }
        if (spawnerCount <= 0 && chaserCount <= 0 && pendingFirstKind <= 0 && pendingSecondKind <= 0 && pendingThirdKind <= 0) {
            // On a type 4 wave the first clear frame shows the bonus and extends bonusTimer by
            // 2000; later frames skip this branch because bonusShown is set and fall to the else,
            // which advances only when the timer has run out.
            if (CommandTable.getWaveType(level) == 4 && !bonusShown && !bonusBlocked) {
                bonusShown = true;
                bonusTimer += 2000;
                int width = GameText.bonusMessages[0].length() * tileRenderer.glyphSize.fixedX;
                // Subtraction binds before the shift, so this centres the text: on a 176 wide
                // screen a 10-glyph line of width 8 gives (176 - 80) >> 1 = 48.
                int x = Renderer.width - width >> 1;
                int y = 3 * Renderer.height >> 2;
                addLabel(GameText.bonusMessages[0], x, y, 2000);
                width = GameText.bonusMessages[1].length() * tileRenderer.glyphSize.fixedX;
                x = Renderer.width - width >> 1;
                y += tileRenderer.glyphSize.fixedY;
                addLabel(GameText.bonusMessages[1], x, y, 2000);
                hero.addScore(3000);
            } else if (bonusTimer <= 0) {
                level++;
                loadLevel();
            }
        }
    }

    /**
     * Two passes: the first caches each sprite's bounds in image for checkPair and hides the
     * entities, the second shows and updates them. Each loop steps the iterator before acting, so
     * an entity that leaves the list during update does not break the walk.
     */
    public void updateSprites() {
        iterator = entities.first();
        while (!iterator.isEnd()) {
            Entity entity = (Entity) iterator.getValue();
            iterator.next();
            entity.visible = false;
            entity.image = entity.getBounds();
        }
        leftLane.image = leftLane.getBounds();
        secondLane.image = secondLane.getBounds();
        thirdLane.image = thirdLane.getBounds();
        fourthLane.image = fourthLane.getBounds();
        fifthLane.image = fifthLane.getBounds();
        sixthLane.image = sixthLane.getBounds();
        seventhLane.image = seventhLane.getBounds();
        playerLane.image = playerLane.getBounds();
        if (wanderer != null) {
            wanderer.image = wanderer.getBounds();
        }
        iterator = entities.first();
        while (!iterator.isEnd()) {
            Entity entity = (Entity) iterator.getValue();
            iterator.next();
            entity.visible = true;
            entity.update();
        }
        if (wanderer != null) {
            wanderer.update();
        }
    }

    /**
     * Labels are hidden while paused, and the pause bar is drawn only then, over everything else.
     */
    public void onDraw() {
        drawBackground();
        drawLanes();
        drawEntities();
        drawLava();
        drawBridgeLines();
        if (!GameEngine.paused) {
            drawLabels();
        }
        drawScore();
        drawLives();
        if (GameEngine.paused) {
            drawStatusBar();
        }
        if (message != null) {
            Renderer.drawText(tileRenderer, message, 0, tileRenderer.glyphSize.fixedY);
        }
    }

    /**
     * Draws the paused text at mid height and a grey bar along the bottom, one glyph row plus 4
     * pixels tall, with the resume hint at the left and the exit hint right-aligned.
     */
    void drawStatusBar() {
        FixedPoint glyph = JoustGame.currentMenu.glyphSize;
        int y = Renderer.height - glyph.fixedY - 4;
        Renderer.drawCentered(JoustGame.currentMenu, GameText.pausedText, Renderer.height >> 1);
        Renderer.setColor(8421504);
        Renderer.currentGraphics.fillRect(0, y, Renderer.width, glyph.fixedY + 4);
        Renderer.setColor(16777215);
        Renderer.currentGraphics.drawLine(0, y, Renderer.width, y);
        Renderer.drawText(JoustGame.currentMenu, GameText.helpResumeText, 0, y + 2);
        int x = Renderer.width - GameText.helpExitText.length() * glyph.fixedX;
        Renderer.drawText(JoustGame.currentMenu, GameText.helpExitText, x, y + 2);
    }

    public void drawBackground() {
        Rect rect = ScreenLayout.lavaRect;
        Renderer.currentGraphics.setClip(0, 0, Renderer.width, Renderer.height);
        Renderer.fillScreen(0);
        Renderer.setColor(0);
        Renderer.currentGraphics.fillRect(0, 0, rect.y, Renderer.width);
        Renderer.setColor(16711680);
        // Fills the lava band under the player platform in red; drawLava fills the parts to either
        // side.
        Renderer.currentGraphics.fillRect(playerLane.position.fixedX >> 16, rect.y, playerLane.bounds.width, rect.height);
        if (!GameEngine.paused) {
            // Count down the on-screen labels and drop the expired ones
            ListIterator it = labels.first();
            while (!it.isEnd()) {
                Label label = (Label) it.getValue();
                it.next();
                label.index -= FrameTimer.frameDelta;
                if (label.index <= 0) {
                    labels.remove(label);
                    // Clearing this reference once the game-over label expires is what lets
                    // onUpdate move on to name entry.
                    if (gameOverLabel == label) {
                        gameOverLabel = null;
                    }
                }
            }
        }
    }

    public void drawLava() {
        Renderer.currentGraphics.setClip(0, 0, Renderer.width, Renderer.height);
        Renderer.setColor(16711680);
        int x = playerLane.position.fixedX >> 16;
        int endX = x + playerLane.bounds.width;
        Rect rect = ScreenLayout.lavaRect;
        Renderer.currentGraphics.fillRect(0, rect.y, x, rect.height);
        Renderer.currentGraphics.fillRect(endX, rect.y, Renderer.width - endX, rect.height);
        Renderer.setColor(0);
        Renderer.currentGraphics.fillRect(rect.x, rect.y + rect.height, rect.width, Renderer.height - rect.height);
        // Flames show only while the left end is on screen and still burning; once it reaches its
        // limit they stop.
        if (bridgeLeft > 0 && bridgeLeft != bridgeLeftLimit) {
            int leftX = bridgeLeft >> 16;
            int rightX = bridgeRight >> 16;
            // Cycles three flame frames, each held for 250 units of FrameTimer.elapsed; at 1600
            // this gives 6 % 3 = frame 0.
            int frame = FrameTimer.elapsed / 250 % 3;
            Rect icon = ScreenLayout.flameRects[frame];
            int flameY = (ScreenLayout.bridgeY >> 16) - icon.height;
            Renderer.drawRect(tilesImage, leftX - (icon.width >> 1), flameY, icon, 0);
            Renderer.drawRect(tilesImage, rightX - (icon.width >> 1), flameY, icon, 0);
        }
    }

    public void drawLanes() {
        leftLane.draw();
        secondLane.draw();
        thirdLane.draw();
        fourthLane.draw();
        fifthLane.draw();
        sixthLane.draw();
        seventhLane.draw();
        playerLane.draw();
    }

    /**
     * Draws the bridge as two 2-pixel-thick segments, from each outer end to its limit; as
     * burnBridge moves the ends in, each segment shrinks to nothing.
     */
    public void drawBridgeLines() {
        Renderer.setColor(13198356);
        int left = bridgeLeft >> 16;
        int max = bridgeLeftLimit >> 16;
        int min = bridgeRightLimit >> 16;
        int right = bridgeRight >> 16;
        int y = ScreenLayout.bridgeY >> 16;
        Renderer.currentGraphics.drawLine(left, y, max, y);
        Renderer.currentGraphics.drawLine(min, y, right, y);
        Renderer.currentGraphics.drawLine(left, y + 1, max, y + 1);
        Renderer.currentGraphics.drawLine(min, y + 1, right, y + 1);
    }

    public void drawEntities() {
        ListIterator it = entities.first();
        while (!it.isEnd()) {
            Entity entity = (Entity) it.getValue();
            it.next();
            entity.draw();
        }
        if (wanderer != null) {
            wanderer.draw();
        }
    }

    public void drawLabels() {
        ListIterator it = labels.first();
        while (!it.isEnd()) {
            Label label = (Label) it.getValue();
            label.draw();
            it.next();
        }
    }

    /**
     * Right-aligns the score so it ends at x = 84: a 4-digit score with 8-pixel glyphs starts at
     * 84 - 32 = 52. scoreRect is refreshed on each draw.
     */
    protected void drawScore() {
        int x = 84;
        int scoreVal = hero == null ? 0 : hero.score;
        String scoreText = String.valueOf(scoreVal);
        int width = scoreText.length() * tileRenderer.glyphSize.fixedX;
        scoreRect.x = x - width;
        scoreRect.y = Renderer.height - tileRenderer.cellSize().fixedY;
        scoreRect.width = width;
        scoreRect.height = tileRenderer.glyphSize.fixedY;
        Renderer.drawText(tileRenderer, scoreText, scoreRect.x, scoreRect.y);
    }

    protected void drawLives() {
        if (hero == null) {
            return;
        }
        Rect clip = ScreenLayout.lifeRect;
        // Life icons are drawn right to left, starting two icon widths from the right edge; this
        // FixedPoint holds plain pixels. With zero or fewer lives the loop draws nothing.
        int startX = Renderer.width - (2 * clip.width);
        FixedPoint pos = new FixedPoint(startX, (Renderer.height - 2) - clip.height);
        int i = hero.lives;
        for (; i-- > 0; ) {
            Renderer.drawClipped(tilesImage, pos.fixedX, pos.fixedY, clip.x, clip.y, clip.width, clip.height, 0);
            pos.fixedX -= clip.width;
        }
    }

    /**
     * The rectangle is sized from the glyph width times the text length, and index holds the
     * remaining lifetime, counted down in drawBackground. It needs tileRenderer and labels, so it
     * works only between onEnter and onLeave.
     */
    public static Label addLabel(String text, int x, int y, int delay) {
        Label t = new Label();
        t.text = text;
        int w = text.length() * tileRenderer.glyphSize.fixedX;
        int h = tileRenderer.glyphSize.fixedY;
        t.rect = new Rect(x, y, w, h);
        t.index = delay;
        labels.insertAfter(t, labels.iterator());
        return t;
    }

    /**
     * Resets difficulty for a new game: stepSize 1 << 15 is half a pixel in 16.16, and steerBias
     * starts at 1 << 12.
     */
    protected static void startGame() {
        Walker.stepSize = 1 << 15;
        Chaser.steerBias = 1 << 12;
        hero.init();
        gameOver = false;
        level = 1;
        loadLevel();
    }

    protected static void loadLevel() {
        // A dead hero gets no new wave, so the wave text and spawns are not set up over a lost
        // game.
        if (hero.dead) {
            return;
        }
        // Past the last wave: stay on the final one and speed everything up
        if (level >= CommandTable.commandCount) {
            // The level is tested against commandCount but pinned to commandLimit. Every later
            // call speeds walkers up twofold and raises the steer bias by half: 4096, then 6144,
            // then 9216.
            level = CommandTable.commandLimit;
            Walker.stepSize <<= 1;
            Chaser.steerBias += Chaser.steerBias >> 1;
        }
        clearEntities();
        spawnerCount = 0;
        chaserCount = 0;
        String waveText = GameText.waveLabel(level);
        int waveWidth = waveText.length() * tileRenderer.glyphSize.fixedX;
        int waveX = Renderer.width - waveWidth >> 1;
        // The wave label sits four glyph rows above mid-screen; on level 1 the ready text goes
        // three rows lower, and the description goes three rows below whichever line came last.
        int y = (Renderer.height >> 1) - 4 * tileRenderer.glyphSize.fixedY;
        addLabel(waveText, waveX, y, 2000);
        if (level == 1) {
            String ready = GameText.getReadyText;
            int readyWidth = ready.length() * tileRenderer.glyphSize.fixedX;
            int readyX = Renderer.width - readyWidth >> 1;
            y += 3 * tileRenderer.glyphSize.fixedY;
            addLabel(ready, readyX, y, 2000);
        }
        String desc = CommandTable.getWaveTypeDesc(level);
        if (desc != null) {
            String waveName = desc;
            int descWidth = waveName.length() * tileRenderer.glyphSize.fixedX;
            addLabel(waveName, Renderer.width - descWidth >> 1, y + 3 * tileRenderer.glyphSize.fixedY, 2000);
        }
        pendingFirstKind = CommandTable.getFirstKindCount(level);
        pendingSecondKind = CommandTable.getSecondKindCount(level);
        pendingThirdKind = CommandTable.getThirdKindCount(level);
        // On a type 8 wave every spawner is placed at once and the pending counts drop to zero, so
        // tickSpawn has nothing left to release. Other waves wait 2000 before the first timed
        // spawn.
        if (CommandTable.getWaveType(level) == 8) {
            while (pendingFirstKind > 0) {
                spawnSpawner(0);
                pendingFirstKind--;
            }
            while (pendingSecondKind > 0) {
                spawnSpawner(1);
                pendingSecondKind--;
            }
            while (pendingThirdKind > 0) {
                spawnSpawner(2);
                pendingThirdKind--;
            }
            spawnTimer = 0;
        } else {
            spawnTimer = 2000;
        }
        spawnActive = true;
        resetWanderer();
        bonusBlocked = false;
        bonusShown = false;
        bonusTimer = 0;
        // Bits 0x10 to 0x80 hide the first four platforms. A hidden platform is skipped by
        // bounceOffStatic, and a hidden third platform also blocks start point 0 in
        // randomStartPoint.
        int flags = CommandTable.getWaveFlags(level);
        leftLane.drawEnabled = (flags & 0x10) == 0;
        secondLane.drawEnabled = (flags & 0x20) == 0;
        thirdLane.drawEnabled = (flags & 0x40) == 0;
        fourthLane.drawEnabled = (flags & 0x80) == 0;
    }

    /**
     * Keeps player-controlled and fixed entities, and empties the pending-removal list and all
     * labels.
     */
    static void clearEntities() {
        ListIterator it = entities.first();
        while (!it.isEnd()) {
            Entity entity = (Entity) it.getValue();
            it.next();
            if (!entity.isPlayerControlled() && !entity.isFixed()) {
                entities.remove(entity);
            }
        }
        it = pendingRemoval.first();
        while (!it.isEnd()) {
            Entity entity = (Entity) it.getValue();
            it.next();
            pendingRemoval.remove(entity);
        }
        it = labels.first();
        while (!it.isEnd()) {
            Label label = (Label) it.getValue();
            it.next();
            labels.remove(label);
        }
    }

    /**
     * Releases at most one enemy per call, always draining the first kind before the second and
     * third. From 2000 with frameDelta 50 the timer reaches -50 on the 41st call, one enemy
     * spawns, and the timer becomes 950.
     */
    public static void tickSpawn() {
        spawnTimer -= FrameTimer.frameDelta;
        if (spawnTimer >= 0) {
            return;
        }
        spawnTimer += 1000;
        if (pendingFirstKind > 0) {
            spawnChaser(0);
            pendingFirstKind--;
            SoundPlayer.play(JoustGame.sound50Clip, true);
            return;
        }
        if (pendingSecondKind > 0) {
            spawnChaser(1);
            pendingSecondKind--;
            SoundPlayer.play(JoustGame.sound50Clip, true);
            return;
        }
        if (pendingThirdKind > 0) {
            spawnChaser(2);
            pendingThirdKind--;
            SoundPlayer.play(JoustGame.sound50Clip, true);
            return;
        }
    }

    public static void spawnChaser(int kind) {
        // The created object is not kept here; its position is set straight away.
        new Chaser(kind).setPosition(randomStartPoint());
    }

    public static void spawnSpawner(int kind) {
        new Spawner(kind).setPosition(randomSpawnPoint());
    }

    public static FixedPoint randomSpawnPoint() {
        // The low three bits pick one of the eight platforms with equal odds, so the default case
        // is never reached.
        switch (random.nextInt() & 7) {
            case 0:
                return randomPointInLane(leftLane);
            case 1:
                return randomPointInLane(secondLane);
            case 2:
                return randomPointInLane(thirdLane);
            case 3:
                return randomPointInLane(fourthLane);
            case 4:
                return randomPointInLane(fifthLane);
            case 5:
                return randomPointInLane(sixthLane);
            case 6:
                return randomPointInLane(seventhLane);
            case 7:
                return randomPointInLane(playerLane);
            default:
                return null;
        }
    }

    public static FixedPoint randomPointInLane(StaticSprite sprite) {
        Rect rect = sprite.getBounds();
        // The modulo binds first, then the addition, then the shift. For a platform at x = 10, 40
        // wide, and a spawner 8 wide, the pixel x lies between 10 and 41. The platform must be
        // wider than the spawner, or the modulo divides by zero.
        int x = rect.x + Math.abs(random.nextInt()) % (rect.width - ScreenLayout.spawnerRect.width) << 16;
        int y = rect.y << 16;
        return new FixedPoint(x, y);
    }

    public static void setLevel(int value) {
        clearEntities();
        // Clamps to the range 1 to commandCount before loading; loadLevel then pins a value at
        // commandCount to commandLimit and speeds the game up.
        level = value < 1 ? 1 : value > CommandTable.commandCount ? CommandTable.commandCount : value;
        loadLevel();
    }

    public static void showGameOver() {
        // Guards against a second call, so only one game-over label is made and its 5000 lifetime
        // decides when name entry starts.
        if (gameOver) {
            return;
        }
        gameOver = true;
        String text = GameText.gameOverText;
        gameOverLabel = addLabel(text, Renderer.width - text.length() * tileRenderer.cellSize().fixedX >> 1, 2 * Renderer.height / 3, 5000);
    }

    public void onKeyPress(int keyIndex) {
        // The cheat key acts even while loading, before the guard below.
        if (cheatEnabled && keyIndex == 14) {
            setLevel(++level);
        }
        if (loading) {
            return;
        }
        if (keyIndex == 19) {
            GameEngine.paused = !GameEngine.paused;
            return;
        }
        super.onKeyPress(keyIndex);
        // The exit key leaves for the main screen only while paused, after the parent class has
        // seen it.
        if (keyIndex == 20 && GameEngine.paused) {
            onLeave();
            GameEngine.setScene(new MainScreen(1));
        }
    }

    public static void checkCollisions() {
        ListIterator it = entities.first();
        while (!it.isEnd()) {
            Entity entity = (Entity) it.getValue();
            it.next();
            // Each live, collidable entity is tested against all eight platforms, and then against
            // every later entity in the list, so each unordered pair is tested once. The iterator
            // has already moved past the current entity, so the inner walk starts at the next one.
            if (!entity.dead && entity.isCollidable()) {
                checkPair(leftLane, entity);
                checkPair(secondLane, entity);
                checkPair(thirdLane, entity);
                checkPair(fourthLane, entity);
                checkPair(fifthLane, entity);
                checkPair(sixthLane, entity);
                checkPair(seventhLane, entity);
                checkPair(playerLane, entity);
            }
            if (!it.isEnd()) {
                // Test against every entity after this one in the list
                ListIterator other = new ListIterator(it.node);
                while (!other.isEnd()) {
                    Entity otherEntity = (Entity) other.getValue();
                    other.next();
                    // Death is checked again inside the inner loop because a collision earlier in
                    // this walk may have killed either entity.
                    if (!entity.dead && entity.isCollidable() && !otherEntity.dead && otherEntity.isCollidable()) {
                        checkPair(entity, otherEntity);
                    }
                }
            }
        }
        if (wanderer != null) {
            checkPair(wanderer, hero);
        }
    }

    /**
     * Boxes that only touch count as overlapping, because each test uses a strict less-than. A
     * missing cached bounds is filled in on demand.
     */
    protected static void checkPair(Entity first, Entity second) {
        if (first.image == null) {
            first.image = first.getBounds();
        }
        if (second.image == null) {
            second.image = second.getBounds();
        }
        Rect rectA = first.image;
        Rect rectB = second.image;
        if (rectA.x + rectA.width < rectB.x) {
            return;
        }
        if (rectB.x + rectB.width < rectA.x) {
            return;
        }
        if (rectA.y + rectA.height < rectB.y) {
            return;
        }
        if (rectB.y + rectB.height < rectA.y) {
            return;
        }
        resolveCollision(first, second);
    }

    protected static void resolveCollision(Entity first, Entity second) {
        // The first matching case wins. Only the first argument is tested for isFixed, since
        // checkCollisions always passes a platform first.
        if (first.isFixed()) {
            bounceOffStatic((StaticSprite) first, second);
        } else if (first.isPlayerControlled() && second.isIndestructible()) {
            hitWanderer((Hero) first, (Wanderer) second);
        } else if (second.isPlayerControlled() && first.isIndestructible()) {
            hitWanderer((Hero) second, (Wanderer) first);
        } else if (first.isPlayerControlled() && second.isAggressive()) {
            hitChaser((Hero) first, (Chaser) second);
        } else if (second.isPlayerControlled() && first.isAggressive()) {
            hitChaser((Hero) second, (Chaser) first);
        } else if (first.isWalker() && second.isWalker()) {
            bounceWalkers((Walker) first, (Walker) second);
        } else if (second.isWalker() && first.isWalker()) {
            bounceWalkers((Walker) second, (Walker) first);
        } else if (first.isPlayerControlled() && second.isSpawning()) {
            hitSpawner((Hero) first, (Spawner) second);
        } else if (second.isPlayerControlled() && first.isSpawning()) {
            hitSpawner((Hero) second, (Spawner) first);
        }
        // Bounds are recomputed after a response so later pairs in the same frame see the moved
        // positions.
        first.image = first.getBounds();
        second.image = second.getBounds();
    }

    public static void hitChaser(Hero hero, Chaser chaser) {
        // During the hero's intro, contact only makes it blink, and until the intro is marked done
        // contact is ignored; a chaser in its own intro cannot be hit either.
        if (hero.introPhase) {
            hero.blinking = true;
            return;
        }
        if (!hero.introDone) {
            return;
        }
        if (chaser.introPhase) {
            return;
        }
        hero.bounce(chaser);
        // The higher rider wins; a lower hero dies
        if (hero.position.fixedY >= chaser.position.fixedY && !CheatCodes.enabled[4]) {
            if (hero.position.fixedY > chaser.position.fixedY) {
                hero.die();
            }
        } else {
            chaser.spawnChild();
            chaser.die();
            hero.addScore(chaser.getPoints());
            SoundPlayer.play(JoustGame.sound41Clip, true);
        }
    }

    public static void bounceWalkers(Walker a, Walker b) {
        if (!a.introPhase && !b.introPhase) {
            a.bounce(b);
        }
    }

    public static void hitSpawner(Hero hero, Spawner spawner) {
        // Catches past the end of catchPoints reuse its last entry.
        int index = Math.min(hero.catches, Spawner.catchPoints.length - 1);
        hero.advance(Spawner.catchPoints[index]);
        new Particle(index, spawner.position);
        if (spawner.standby) {
            // 524288 is 8 << 16, so the extra particle for a standby spawner appears eight pixels
            // higher, along with 500 bonus points.
            spawner.position.fixedY -= 524288;
            new Particle(1, new FixedPoint(spawner.position.fixedX, spawner.position.fixedY));
            hero.addScore(500);
        }
        spawner.destroy();
        SoundPlayer.play(JoustGame.sound60Clip, false);
    }

    public static void bounceOffStatic(StaticSprite sprite, Entity entity) {
        // A platform hidden by the wave flags takes part in no collisions.
        if (!sprite.drawEnabled) {
            return;
        }
        Rect spriteRect = sprite.getBounds();
        Rect entityRect = entity.getBounds();
        int spriteLeft = spriteRect.x;
        int spriteRight = spriteRect.x + spriteRect.width;
        int spriteTop = spriteRect.y;
        int spriteBottom = spriteRect.y + spriteRect.height;
        int entityLeft = entityRect.x;
        int entityRight = entityRect.x + entityRect.width;
        int entityTop = entityRect.y;
        int entityBottom = entityRect.y + entityRect.height;
        // Walkers get a box 3 pixels narrower on each side, so they can overlap a platform edge
        // slightly before being pushed.
        if (entity.isWalker()) {
            entityLeft += 3;
            entityRight -= 3;
        }
        int bottomGap = spriteBottom - entityTop;
        int topGap = entityBottom - spriteTop;
        int rightGap = entityLeft - spriteRight;
        int leftGap = spriteLeft - entityRight;
        int bottomAbs = Math.abs(bottomGap);
        int topAbs = Math.abs(topGap);
        int rightAbs = Math.abs(rightGap);
        int leftAbs = Math.abs(leftGap);
        // Push the entity out along the side with the smallest distance
        int min = Math.min(Math.min(Math.min(bottomAbs, topAbs), rightAbs), leftAbs);
        if (rightGap > 0 && rightAbs == min) {
            entity.position.fixedX += rightAbs << 16;
            entity.velocity.fixedX = -entity.velocity.fixedX;
            SoundPlayer.play(JoustGame.sound57Clip, false);
            if (sprite == sixthLane && entity.isWalker()) {
                entity.facingRight = !entity.facingRight;
            }
        } else if (leftGap > 0 && leftAbs == min) {
            entity.position.fixedX -= leftAbs << 16;
            entity.velocity.fixedX = -entity.velocity.fixedX;
            SoundPlayer.play(JoustGame.sound57Clip, false);
        }
        if (topGap > 0 && topAbs == min) {
            if (entity.isWalker()) {
                ((Walker) entity).state = 0;
            }
            // Landing snaps the vertical position to the platform top and stops only downward
            // motion; upward speed is kept.
            entity.position.fixedY = spriteTop << 16;
            if (entity.velocity.fixedY > 0) {
                entity.velocity.fixedY = 0;
            }
        } else if (bottomGap > 0 && bottomAbs == min) {
            entity.position.fixedY += bottomGap << 16;
            entity.velocity.fixedY = -entity.velocity.fixedY;
            SoundPlayer.play(JoustGame.sound57Clip, false);
        }
        if (entity.isSpawning()) {
            // Each contact scales a spawner's speed by 15/16, so 16 << 16 becomes 15 << 16, and
            // ends its standby bonus.
            entity.velocity.fixedX = 15 * entity.velocity.fixedX >> 4;
            entity.velocity.fixedY = 15 * entity.velocity.fixedY >> 4;
            ((Spawner) entity).standby = false;
        }
        if (sprite == sixthLane && entity.isAggressive()) {
            Chaser chaser = (Chaser) entity;
            if (chaser.target != null) {
                // 131072 is 2 << 16. A chaser with a target is placed above the sixth platform by
                // its height plus two pixels.
                chaser.position.fixedY = sixthLane.position.fixedY - (sixthLane.bounds.height << 16) - 131072;
            }
        }
    }

    public static void hitWanderer(Hero hero, Wanderer wanderer) {
        if (hero.dead) {
            return;
        }
        if (wanderer.dead) {
            return;
        }
        Rect heroRect = hero.getBounds();
        Rect wandererRect = wanderer.getBounds();
        // dx and dy are the horizontal and vertical overlap depths of the two boxes.
        int dx = Math.min(heroRect.x + heroRect.width - wandererRect.x, wandererRect.x + wandererRect.width - heroRect.x);
        int dy = Math.min(heroRect.y + heroRect.height - wandererRect.y, wandererRect.y + wandererRect.height - heroRect.y);
        // Landing on top of the wanderer kills it, any other contact kills the hero
        if (dy >= 0 && dy < dx && hero.position.fixedY < wanderer.position.fixedY) {
            wanderer.die();
            SoundPlayer.play(JoustGame.sound41Clip, true);
        } else {
            hero.die();
        }
    }

    public static FixedPoint randomStartPoint() {
        int index;
        do {
            // The low two bits pick one of four start points. Index 0 is redrawn while the third
            // platform is hidden, and indexes 1 to 3 are always accepted, so the loop ends. Start
            // points are stored in pixels and shifted to 16.16 here.
            index = Math.abs(random.nextInt()) & 3;
        } while (index == 0 && !thirdLane.drawEnabled);
        FixedPoint point = ScreenLayout.startPoints[index];
        return new FixedPoint(point.fixedX << 16, point.fixedY << 16);
    }

    public static void resetIterator() {
        iterator = entities.first();
    }

    static void resetWanderer() {
        // Clearing the wanderer and restarting elapsedTime means a new one appears 60000 into the
        // next wave.
        wanderer = null;
        elapsedTime = 0;
    }
}
