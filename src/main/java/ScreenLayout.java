public class ScreenLayout
{

    public static int headerY = 32;
    public static int titleY = 56;
    public static int menuY = 152;
    public static int optionsY = 200;
    public static int helpY = 80;
    public static int footerY = 104;
    public static int bottomY = 128;
    public static int smallMargin = 16;
    public static int largeMargin = 18;
    public static Rect cursorRect = new Rect(120, 96, 6, 6);
    public static Rect buttonRects[] = {
        new Rect(smallMargin + 96, 192, 16, 8), new Rect(smallMargin + 96, 200, 16, 8), new Rect(smallMargin + 96, 208, 16, 8), new Rect(smallMargin + 96, 216, 16, 8)
    };
    public static Rect softKeyRects[] = {
        new Rect(smallMargin + 96, 150, 16, 16), new Rect(smallMargin + 96, 240, 16, 16)
    };
    public static Rect topBarRect;
    public static int hudTop;
    public static int hudBottom;
    public static Rect ballRect;
    public static Rect paddleRect;
    public static Rect lifeRects[];
    public static Rect pauseRect;
    public static FixedPoint logoPoint;
    public static Rect waveRects[];
    public static Rect iconRects[];
    public static int iconY;
    public static Rect topLeftRect;
    public static Rect topRightRect;
    public static Rect bottomLeftRect;
    public static Rect bottomRightRect;
    public static Rect leftTextRect;
    public static Rect rightTextRect;
    public static Rect centerTextRect;
    public static Rect bottomTextRect;
    public static FixedPoint splashPoint;
    public static FixedPoint scorePoint;
    public static FixedPoint originPoint;
    public static FixedPoint pausePoint;
    public static FixedPoint lifeIconPoint;
    public static FixedPoint pageOffsetPoint;
    public static FixedPoint menuPoint;
    public static FixedPoint helpPoint;
    public static FixedPoint menuPoints[];

    public ScreenLayout()
    {
    }

    // Positions are designed for a 176x208 screen and scaled to the actual one
    static 
    {
        new Rect(0, 186, 176, 10);
        topBarRect = new Rect(0, 186 * Renderer.height / 208, 176 * Renderer.width / 176, 10);
        hudTop = Renderer.height - 21;
        hudBottom = Renderer.height + 20;
        ballRect = new Rect(120, 144, 6, 6);
        paddleRect = new Rect(120, 104, 6, 6);
        lifeRects = (new Rect[] {
            new Rect(120, 80, 6, 11), new Rect(120, 104, 6, 11), new Rect(120, 128, 6, 11)
        });
        pauseRect = new Rect(112, 168, 4, 7);
        new FixedPoint(56, 173);
        logoPoint = new FixedPoint(56 * Renderer.width / 176, 173 * Renderer.height / 208);
        waveRects = (new Rect[] {
            new Rect(0, 224, 22, 10), new Rect(0x20, 224, 22, 10), new Rect(64, 224, 22, 10)
        });
        iconRects = (new Rect[] {
            new Rect(112, 88, 8, 8), new Rect(112, 104, 8, 8), new Rect(112, 120, 8, 8)
        });
        iconY = (0xad0000 >> 16) * Renderer.height / 208 << 16;
        new Rect(-20, 40, 40, 7);
        topLeftRect = new Rect(-20 * Renderer.width / 176, 40 * Renderer.height / 208, 40, 7);
        new Rect(148, 40, 48, 7);
        topRightRect = new Rect(148 * Renderer.width / 176, 40 * Renderer.height / 208, 48, 7);
        new Rect(49, 63, 53, 9);
        bottomLeftRect = new Rect(49 * Renderer.width / 176, 63 * Renderer.height / 208, 53, 9);
        new Rect(61, 132, 40, 8);
        bottomRightRect = new Rect(61 * Renderer.width / 176, 132 * Renderer.height / 208, 40, 8);
        new Rect(-20, 106, 58, 8);
        leftTextRect = new Rect(-20 * Renderer.width / 176, 106 * Renderer.height / 208, 58, 8);
        new Rect(119, 99, 35, 9);
        rightTextRect = new Rect(119 * Renderer.width / 176, 99 * Renderer.height / 208, 35, 9);
        new Rect(150, 106, 46, 6);
        centerTextRect = new Rect(150 * Renderer.width / 176, 106 * Renderer.height / 208, 46, 6);
        new Rect(30, 172, 111, 25);
        bottomTextRect = new Rect(30 * Renderer.width / 176, 172 * Renderer.height / 208, 111, 25);
        splashPoint = new FixedPoint(91, 0);
        scorePoint = new FixedPoint(0, 9);
        originPoint = new FixedPoint(0, 0);
        pausePoint = new FixedPoint(0, 17);
        lifeIconPoint = new FixedPoint(53, 0);
        pageOffsetPoint = new FixedPoint(54, 8);
        menuPoint = new FixedPoint(28, 9);
        helpPoint = new FixedPoint(0, 25);
        menuPoints = (new FixedPoint[] {
            new FixedPoint(65, bottomLeftRect.y), new FixedPoint(11, leftTextRect.y), new FixedPoint(135, rightTextRect.y), new FixedPoint(73, bottomTextRect.y)
        });
    }
}
