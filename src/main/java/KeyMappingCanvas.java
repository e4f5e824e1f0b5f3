/*
 * Full-screen canvas with a fixed key layout. It reports a height of 220 and translates between
 * key codes and MIDP game actions through its own tables, falling back to the standard Canvas
 * behaviour for anything not listed. pressKey and releaseKey let other code feed key events into
 * the canvas's keyPressed and keyReleased.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class KeyMappingCanvas extends Canvas
{
    public KeyMappingCanvas()
    {
        setFullScreenMode(true);
    }

    public int getHeight()
    {
        return 220;
    }

    public int getGameAction(int i)
    {
        // Pairs of key code and game action
        int mapping[][] = {
            {
                -1, 1
            }, {
                -4, 5
            }, {
                -2, 6
            }, {
                -3, 2
            }, {
                -6, 2
            }, {
                -7, 5
            }, {
                -5, 8
            }, {
                49, 0
            }, {
                50, 1
            }, {
                51, 0
            }, {
                52, 2
            }, {
                53, 8
            }, {
                54, 5
            }, {
                55, 9
            }, {
                56, 6
            }, {
                57, 10
            }, {
                48, 0
            }, {
                42, 11
            }, {
                35, 12
            }
        };
        // Values are MIDP game action constants, with 0 meaning none. For example, -1 gives UP
        // (1), the '5' key (code 53) gives FIRE (8), and both -3 and -6, which getKeyName calls
        // SOFT1, give LEFT (2). The first matching pair wins.
        for(int j = 0; j < mapping.length; j++)
            if(mapping[j][0] == i)
                return mapping[j][1];

        return super.getGameAction(i);
    }

    public int getKeyCode(int i)
    {
        // Pairs of game action and key code
        int mapping[][] = {
            {
                0, 49
            }, {
                1, 50
            }, {
                2, 52
            }, {
                8, 53
            }, {
                5, 54
            }, {
                9, 55
            }, {
                6, 56
            }, {
                10, 57
            }, {
                11, 42
            }, {
                12, 35
            }
        };
        // Only digit, '*' and '#' codes come back. Action UP (1) gives 50 rather than -1, and
        // action 0 gives 49 because its pair is listed first.
        for(int j = 0; j < mapping.length; j++)
            if(mapping[j][0] == i)
                return mapping[j][1];

        return super.getKeyCode(i);
    }

    public String getKeyName(int i)
    {
        // Codes not listed give an empty string rather than the Canvas name; both -10 and -1 are
        // named UP.
        String s = "";
        switch(i)
        {
        case -10:
            s = "UP";
            break;

        case -7:
            s = "SOFT2";
            break;

        case -6:
            s = "SOFT1";
            break;

        case -4:
            s = "RIGHT";
            break;

        case -3:
            s = "LEFT";
            break;

        case -2:
            s = "DOWN";
            break;

        case -1:
            s = "UP";
            break;

        case 48:
            s = "0";
            break;

        case 49:
            s = "1";
            break;

        case 50:
            s = "2";
            break;

        case 51:
            s = "3";
            break;

        case 52:
            s = "4";
            break;

        case 53:
            s = "5";
            break;

        case 54:
            s = "6";
            break;

        case 55:
            s = "7";
            break;

        case 56:
            s = "8";
            break;

        case 57:
            s = "9";
            break;

        case 42:
            s = "ASTERISK";
            break;

        case 35:
            s = "POUND";
            break;
        }
        return s;
    }

    protected void paint(Graphics graphics)
    {
    }

	/**
	 * keyPressed and keyReleased are protected in Canvas, so these public methods let code outside
	 * its subclasses deliver a key.
	 */
	public void pressKey(int keyCode)
	{
		keyPressed(keyCode);
	}

	public void releaseKey(int keyCode)
	{
		keyReleased(keyCode);
	}
}
