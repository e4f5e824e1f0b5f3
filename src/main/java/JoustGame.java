import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Joust game engine. Loads game resources,
 * settings and high scores.
 */
public class JoustGame extends GameEngine {

    /*
     * Image resources.
     */
    static public Image tilesImage = null;
    static public Image splashImage = null;
    static public Image menuFontImage = null;
    static public Image midwayLogoImage = null;
    static public Image mentLogoImage = null;
    static public Image thqLogoImage = null;
    static public Image arrowsImage = null;
    static public Image cliffsImage = null;

    /*
    * Sound resources.
    */
    static public SoundClip sound50Clip = null;
    static public SoundClip sound41Clip = null;
    static public SoundClip sound60Clip = null;
    static public SoundClip sound57Clip = null;
    static public SoundClip sound45Clip = null;
    static public SoundClip sound28Clip = null;
    static public SoundClip sound29Clip = null;
    static public SoundClip sound30Clip = null;
    static public SoundClip sound31Clip = null;

    static String defaultInitials = "A";

    static public String langStoreName = "joustLang";
    static public String scoresStoreName = "joustScores";
    static public String keyStoreName = "joustKey";

    static public SaveSlot[] scores = null;
    static public int language = 0;
    
    static public boolean settingsLoaded = false;
    static public String gameName = "joust";
    static public String version = "1.0";

    static String emptyText = "";

    static boolean resetPending = false;

    static public boolean keyLoaded = false;
    
    static public boolean muted = false;

    /*
     * Menu font resource handle.
     */
    static public Image menuFont = null;
    static public BitmapFont currentMenu = null;

    public static long lastFrameTime;
    public static int timeBudget = 10000;

    /*
     * Insert a new name and new high score into the high-scores table.
     * Move all later scores down.
     * Return position of insertion.
     * Return -1 if no space.
     */
    static public int insertScore(String name, int score) {

        // Requires loadScores first. Strictly greater, so a tie goes below the existing entry; the
        // loop and the shift bound match because scores is sized from scoreLines.
        for (int i = 0; i < GameText.scoreLines.length; i++) {
            if (score > scores[i].score) {
                // Shift from the bottom so each slot is copied before being overwritten; the last
                // entry is dropped. Inserting at 1 in five slots copies 3 to 4, 2 to 3, then 1 to
                // 2.
                for (int s = scores.length - 1; s > i; s--) {
                    scores[s].copyFrom(scores[s - 1]);
                }
                scores[i] = new SaveSlot(name, score);
                return i;
            }
        }
        return -1;
    }


    /*
     * Fill the high-scores table with default entries, then load
     * the stored entries from the record store if present.
     */
    static public void loadScores() {

        // Defaults first, so a missing store or a failed read leaves the remaining slots as "---"
        // with 0.
        scores = new SaveSlot[GameText.scoreLines.length];

        for (int i = 0; i < scores.length; i++) {
            scores[i] = new SaveSlot("---", 0);
        }

        try {
            // With false, an absent store throws and is not created; the defaults stay.
            RecordStore rs = RecordStore.openRecordStore(scoresStoreName, false);

            int nameLength = 3;

            // Load the current scores into memory.

            for (int i = 0; i < scores.length; i++) {
                // Slot i is record i + 1, matching the order saveScores adds them.
                int recordId = i + 1;
                byte[] data = rs.getRecord(recordId);
                String fullScore = new String(data);
                int colonIndex = fullScore.indexOf(':');
                // A record without a colon keeps that slot's default.
                if (colonIndex >= 0) {
                    String name = fullScore.substring(0, colonIndex);
                    // Pad short names to three characters: "AB" becomes "AB "; longer names are
                    // kept whole.
                    while (name.length() < nameLength) {
                        name = name + " ";
                    }
                    // A non-numeric score throws, stopping the load; slots already read keep their
                    // loaded values.
                    Integer scoreValue = Integer.valueOf(fullScore.substring(colonIndex +
                        1, fullScore.length()));
                    scores[i] = new SaveSlot(name, scoreValue.intValue());
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /*
     * Save updated high score table to record store. Each slot is a line with
     * name, colon separator, numeric score in ASCII character code.
     */
    static public void saveScores() {

        try {
            RecordStore rs = RecordStore.openRecordStore(scoresStoreName, true);
            for (int i = 0; i < scores.length; i++) {
                int recordId = i + 1;
                // Stored as "ABC:1200"; loading splits at the first colon, so names must not
                // contain one.
                String entry = scores[i].name + ":" + Integer.toString(scores[i].score);
                byte[] data = entry.getBytes();
                // Record i + 1 exists only if more than i records do; otherwise addRecord appends
                // it as the next ID.
                if (rs.getNumRecords() > i) {
                    rs.setRecord(recordId, data, 0, data.length);
                } else {
                    rs.addRecord(data, 0, data.length);
                }

            }

            rs.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Load language and sound settings from RMS.
     */
    public static void loadSettings() {

        try {
            RecordStore rs = RecordStore.openRecordStore(langStoreName, false);
            int recordId = 1;
            byte[] data = rs.getRecord(recordId);
            // Byte 0 is the language, byte 1 the sound flag; a record shorter than two bytes
            // throws before anything is set.
            SoundPlayer.enabled = (data[1] == 1);
            int requestedLanguage = data[0];
            // Clamp to the languages 0 to 4.
            if (requestedLanguage < 0) requestedLanguage = 0;
            if (requestedLanguage > 4) requestedLanguage = 4;
            language = requestedLanguage;
            // Only reached when the whole record was read.
            settingsLoaded = true;
            rs.closeRecordStore();
        } catch (Exception e) {
        }
        System.gc();
    }

    /**
     * Save current language and sound settings to RMS.
     */
    public static void saveSettings() {

        try {
            int soundSetting = (SoundPlayer.enabled) ? 1 : 0;
            RecordStore rs = RecordStore.openRecordStore(langStoreName, true);
            byte[] data = new byte[2];
            data[0] = (byte)language;
            data[1] = (byte)soundSetting;
            int recordId = 1;
            if (rs.getNumRecords() >= recordId) {
                rs.setRecord(recordId, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
    * Record whether the key record store exists.
    */
    public static void loadKey() {
        try {
            // Only the store's existence is checked; its contents are never read.
            RecordStore rs = RecordStore.openRecordStore(keyStoreName, false);
            keyLoaded = true;
            rs.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public static void clearPending() {
        try {
            resetPending = false;
        } catch (Exception e) {
        }
    }

    /**
     * Create and initialize the game object.
     * Pass width and height of canvas to
     * superclass constructor.
     */
    public JoustGame(int width, int height) {
        // The superclass constructor has already created and entered the first scene before the
        // text tables, settings and scores below are set up.
        super(width, height);
        new GameText();
        new CommandTable();
        new ScreenLayout();

        keyLoaded = false;
		muted = false;

        clearPending();

        // Load settings, key store availability and high scores.

        loadSettings();
        loadKey();
        
        loadScores();

        menuFont = Renderer.loadImage("menufont_60");

        currentMenu = new MixedCaseFont(menuFont);
        currentMenu.layoutGlyphs();

    }

    public static int loadStage = -1;

    /*
     * Load resources stage by stage, up to the requested stage.
     * 0 - THQ logo and menu font
     * 1 - Midway logo and the current language
     * 2 - game images and remaining logos
     * 3 - sounds
     */
    public static void advanceLoadStage(int loadStage2) {
        // Stages only move forward; each one between the current and requested stage runs once, in
        // order: from -1 to 2 runs 0, 1, then 2.
        if (loadStage2 <= loadStage) return;
        while (loadStage < loadStage2) {
            loadStage++;
            switch(loadStage) {
            case 0:
                    thqLogoImage = Renderer.loadImage("thqlogo_60");
					menuFontImage = Renderer.loadImage("menufont_60");

                    break;
            case 1:

					midwayLogoImage  = Renderer.loadImage("midwaylogo_60");

                    // Reads language, so loadSettings must have run first.
                    GameText.loadLanguage(language);

                    break;
            case 2:

                    tilesImage = Renderer.loadImage("tiles_60");
					splashImage = Renderer.loadImage("splash_60");
					mentLogoImage = Renderer.loadImage("mentlogo_60");
					arrowsImage = Renderer.loadImage("arrows_60");
					cliffsImage = Renderer.loadImage("cliffs_60");

					break;
            case 3:
                    sound50Clip = new SoundClip("sound50");
                    sound41Clip = new SoundClip("sound41");
                    sound60Clip = new SoundClip("sound60");
                    sound57Clip = new SoundClip("sound57");
                    sound45Clip = new SoundClip("sound45");
					sound28Clip = new SoundClip("sound28");
					sound29Clip = new SoundClip("sound29");
					sound30Clip = new SoundClip("sound30");
					sound31Clip = new SoundClip("sound31");

                    break;
            }
        }
        loadStage = loadStage2;
    }

    /*
     * Apply the current language setting to the game text.
     */
    public static void applyLanguage() {
        GameText.loadLanguage(language);
    }

    /*
     * Render via the superclass, then update
     * frame timing and the time budget.
    */
    public void render(Graphics g, int elapsedTicks) {

        super.render(g, elapsedTicks);

        DisplayManager.resize(0, 100);

        if (firstFrame) {
           lastFrameTime = FrameTimer.now();
        }
        long now = FrameTimer.now();

        // The budget drops by 100 each paint whatever the tick count and stops at 0: from 10000 it
        // lasts 100 paints.
        timeBudget -= 100;
        if (timeBudget < 0) {
            timeBudget = 0;
        }
        lastFrameTime = now;
        firstFrame = false;
    }
    public boolean firstFrame = true;

    /**
     * Return the loaded image for the given resource name,
     * or null if there is none.
     */
    public static Image getImage(String imageName) {

        // Names compare exactly; the first match wins, and unknown, unloaded or released images
        // give null.
        if (imageName.compareTo("menufont_60") == 0) {
            return menuFont;
        }
        if (imageName.compareTo("tiles_60") == 0) {
            return tilesImage;
        }
        if (imageName.compareTo("splash_60") == 0) {
            return splashImage;
        }
		if (imageName.compareTo("menufont_60") == 0) {
            return menuFontImage;
        }
		if (imageName.compareTo("midwaylogo_60") == 0) {
            return midwayLogoImage;
        }
		if (imageName.compareTo("mentlogo_60") == 0) {
            return mentLogoImage;
        }
		if (imageName.compareTo("thqlogo_60") == 0) {
            return thqLogoImage;
        }
		if (imageName.compareTo("arrows_60") == 0) {
            return arrowsImage;
        }
        if (imageName.compareTo("cliffs_60") == 0) {
            return cliffsImage;
        }

        return null;
    }


    /*
     * Drop the reference to a logo image so it can be collected.
     */
    public static void releaseImage(String imageName) {

		// Only the logos can be released; advanceLoadStage never reruns a stage, so a released
		// logo stays null.
		if (imageName.compareTo("midwaylogo_60") == 0) {
            midwayLogoImage = null;
        }
		if (imageName.compareTo("mentlogo_60") == 0) {
            mentLogoImage = null;
        }
		if (imageName.compareTo("thqlogo_60") == 0) {
            thqLogoImage = null;
        }
    }

    /*
     * Create the main screen.
     */
    protected GameHooks createScene() {
        return new MainScreen(0);
    }

}
