/**
 * Screen positions and sizes, shared as public static fields. The first group holds fixed values.
 * The static block fills the rest once, on first use of the class, scaling selected coordinates by
 * Renderer.width and Renderer.height. Those two values must therefore hold the real screen size
 * before ScreenLayout is first touched, and later changes to them are not picked up.
 */
public class ScreenLayout
{

    public static int headerY = 32;
    public static int titleY = 56;
    public static int menuY = 152;
    public static int optionsY = 200;
    public static int firstChaserRow = 80;
    public static int secondChaserRow = 104;
    public static int thirdChaserRow = 128;
    public static int walkerWidth = 16;
    public static int walkerHeight = 18;
    public static Rect spawnerRect = new Rect(120, 96, 6, 6);
    public static Rect pointsRects[] = {
        new Rect(112, 192, 16, 8), new Rect(112, 200, 16, 8), new Rect(112, 208, 16, 8), new Rect(112, 216, 16, 8)
    };
    public static Rect deathRects[] = {
        new Rect(112, 150, 16, 16), new Rect(112, 240, 16, 16)
    };
    public static Rect lavaRect;
    public static int lavaTop;
    public static int bottomLimit;
    public static Rect crackedRect;
    public static Rect openRect;
    public static Rect emergingRects[];
    public static Rect lifeRect;
    public static FixedPoint heroStartPoint;
    public static Rect wandererRects[];
    public static Rect flameRects[];
    public static int bridgeY;
    public static Rect leftLaneRect;
    public static Rect secondLaneRect;
    public static Rect thirdLaneRect;
    public static Rect fourthLaneRect;
    public static Rect fifthLaneRect;
    public static Rect sixthLaneRect;
    public static Rect seventhLaneRect;
    public static Rect playerLaneRect;
    public static FixedPoint leftLaneSource;
    public static FixedPoint secondLaneSource;
    public static FixedPoint thirdLaneSource;
    public static FixedPoint fourthLaneSource;
    public static FixedPoint fifthLaneSource;
    public static FixedPoint sixthLaneSource;
    public static FixedPoint seventhLaneSource;
    public static FixedPoint playerLaneSource;
    public static FixedPoint startPoints[];

    public ScreenLayout()
    {
    }

    // Positions are designed for a 176x208 screen and scaled to the actual one
    static 
    {
        new Rect(0, 186, 176, 10);
        // Only x and y follow the screen, plus this rect's width; other widths and heights keep
        // their design values. On a 240 by 320 screen, y is 186 * 320 / 208 = 286 after integer
        // division, and the width becomes 240.
        lavaRect = new Rect(0, 186 * Renderer.height / 208, 176 * Renderer.width / 176, 10);
        lavaTop = Renderer.height - 21;
        bottomLimit = Renderer.height + 20;
        // These rects and the following ones up to flameRects are not scaled.
        crackedRect = new Rect(120, 144, 6, 6);
        openRect = new Rect(120, 104, 6, 6);
        emergingRects = (new Rect[] {
            new Rect(120, 80, 6, 11), new Rect(120, 104, 6, 11), new Rect(120, 128, 6, 11)
        });
        lifeRect = new Rect(112, 168, 4, 7);
        new FixedPoint(56, 173);
        heroStartPoint = new FixedPoint(56 * Renderer.width / 176, 173 * Renderer.height / 208);
        wandererRects = (new Rect[] {
            new Rect(0, 224, 22, 10), new Rect(0x20, 224, 22, 10), new Rect(64, 224, 22, 10)
        });
        flameRects = (new Rect[] {
            new Rect(112, 88, 8, 8), new Rect(112, 104, 8, 8), new Rect(112, 120, 8, 8)
        });
        // 0xad0000 >> 16 is 173. The scaled value is shifted back left 16 bits, so any fraction of
        // it is lost. On a 320-high screen, 173 * 320 / 208 = 266, stored as 266 << 16.
        bridgeY = (0xad0000 >> 16) * Renderer.height / 208 << 16;
        new Rect(-20, 40, 40, 7);
        // Integer division truncates toward zero, so on a 240-wide screen -20 * 240 / 176 gives
        // -27.
        leftLaneRect = new Rect(-20 * Renderer.width / 176, 40 * Renderer.height / 208, 40, 7);
        new Rect(148, 40, 48, 7);
        secondLaneRect = new Rect(148 * Renderer.width / 176, 40 * Renderer.height / 208, 48, 7);
        new Rect(49, 63, 53, 9);
        thirdLaneRect = new Rect(49 * Renderer.width / 176, 63 * Renderer.height / 208, 53, 9);
        new Rect(61, 132, 40, 8);
        fourthLaneRect = new Rect(61 * Renderer.width / 176, 132 * Renderer.height / 208, 40, 8);
        new Rect(-20, 106, 58, 8);
        fifthLaneRect = new Rect(-20 * Renderer.width / 176, 106 * Renderer.height / 208, 58, 8);
        new Rect(119, 99, 35, 9);
        sixthLaneRect = new Rect(119 * Renderer.width / 176, 99 * Renderer.height / 208, 35, 9);
        new Rect(150, 106, 46, 6);
        seventhLaneRect = new Rect(150 * Renderer.width / 176, 106 * Renderer.height / 208, 46, 6);
        new Rect(30, 172, 111, 25);
        playerLaneRect = new Rect(30 * Renderer.width / 176, 172 * Renderer.height / 208, 111, 25);
        leftLaneSource = new FixedPoint(91, 0);
        secondLaneSource = new FixedPoint(0, 9);
        thirdLaneSource = new FixedPoint(0, 0);
        fourthLaneSource = new FixedPoint(0, 17);
        fifthLaneSource = new FixedPoint(53, 0);
        sixthLaneSource = new FixedPoint(54, 8);
        seventhLaneSource = new FixedPoint(28, 9);
        playerLaneSource = new FixedPoint(0, 25);
        // The x values are not scaled, while y comes from the already scaled lane rects, so this
        // must run after them.
        startPoints = (new FixedPoint[] {
            new FixedPoint(65, thirdLaneRect.y), new FixedPoint(11, fifthLaneRect.y), new FixedPoint(135, sixthLaneRect.y), new FixedPoint(73, playerLaneRect.y)
        });
    }
}
