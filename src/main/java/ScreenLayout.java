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
    public static Point logoPoint;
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
    public static Point splashPoint;
    public static Point scorePoint;
    public static Point originPoint;
    public static Point pausePoint;
    public static Point lifeIconPoint;
    public static Point pageOffsetPoint;
    public static Point menuPoint;
    public static Point helpPoint;
    public static Point menuPoints[];

    public ScreenLayout()
    {
    }

    // Positions are designed for a 176x208 screen and scaled to the actual one
    static 
    {
        new Rect(0, 186, 176, 10);
        topBarRect = new Rect(0, 186 * Screen.height / 208, 176 * Screen.width / 176, 10);
        hudTop = Screen.height - 21;
        hudBottom = Screen.height + 20;
        ballRect = new Rect(120, 144, 6, 6);
        paddleRect = new Rect(120, 104, 6, 6);
        lifeRects = (new Rect[] {
            new Rect(120, 80, 6, 11), new Rect(120, 104, 6, 11), new Rect(120, 128, 6, 11)
        });
        pauseRect = new Rect(112, 168, 4, 7);
        new Point(56, 173);
        logoPoint = new Point(56 * Screen.width / 176, 173 * Screen.height / 208);
        waveRects = (new Rect[] {
            new Rect(0, 224, 22, 10), new Rect(0x20, 224, 22, 10), new Rect(64, 224, 22, 10)
        });
        iconRects = (new Rect[] {
            new Rect(112, 88, 8, 8), new Rect(112, 104, 8, 8), new Rect(112, 120, 8, 8)
        });
        iconY = (0xad0000 >> 16) * Screen.height / 208 << 16;
        new Rect(-20, 40, 40, 7);
        topLeftRect = new Rect(-20 * Screen.width / 176, 40 * Screen.height / 208, 40, 7);
        new Rect(148, 40, 48, 7);
        topRightRect = new Rect(148 * Screen.width / 176, 40 * Screen.height / 208, 48, 7);
        new Rect(49, 63, 53, 9);
        bottomLeftRect = new Rect(49 * Screen.width / 176, 63 * Screen.height / 208, 53, 9);
        new Rect(61, 132, 40, 8);
        bottomRightRect = new Rect(61 * Screen.width / 176, 132 * Screen.height / 208, 40, 8);
        new Rect(-20, 106, 58, 8);
        leftTextRect = new Rect(-20 * Screen.width / 176, 106 * Screen.height / 208, 58, 8);
        new Rect(119, 99, 35, 9);
        rightTextRect = new Rect(119 * Screen.width / 176, 99 * Screen.height / 208, 35, 9);
        new Rect(150, 106, 46, 6);
        centerTextRect = new Rect(150 * Screen.width / 176, 106 * Screen.height / 208, 46, 6);
        new Rect(30, 172, 111, 25);
        bottomTextRect = new Rect(30 * Screen.width / 176, 172 * Screen.height / 208, 111, 25);
        splashPoint = new Point(91, 0);
        scorePoint = new Point(0, 9);
        originPoint = new Point(0, 0);
        pausePoint = new Point(0, 17);
        lifeIconPoint = new Point(53, 0);
        pageOffsetPoint = new Point(54, 8);
        menuPoint = new Point(28, 9);
        helpPoint = new Point(0, 25);
        menuPoints = (new Point[] {
            new Point(65, bottomLeftRect.y), new Point(11, leftTextRect.y), new Point(135, rightTextRect.y), new Point(73, bottomTextRect.y)
        });
    }
}
