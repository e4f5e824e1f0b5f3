/**
 * Tracks 22 key slots in two static arrays. keyDown holds each key's current state. keyPressed
 * latches a key only on its up-to-down change, so a repeated press while held does not set it
 * again, and it stays set until clearPressed. press and release first translate a raw key code
 * through keyIndex, then update the arrays, then forward the slot to the active scene if one is
 * set.
 */
public class KeyState {
	public static final int KEY_UP = 3;
	public static final int KEY_DOWN = 4;
	public static boolean keyDown[] = new boolean[22];
	public static boolean keyPressed[] = new boolean[22];
	public KeyState()
	{
		for(int i = 0; i < keyDown.length;i++)
		{
			keyDown[i] = false;
		}
	}
	public static void clearDown()
	{
		for (int i = 0; i < keyDown.length; i++)
		{
			keyDown[i] = false;
		}
	}
	public static void clearPressed()
	{
		for (int i = 0; i < keyPressed.length; i++)
		{
			keyPressed[i] = false;
		}
	}
	public static void press(int key)
	{
		int mappedKey = keyIndex(key);
		if(!keyDown[mappedKey])
			keyPressed[mappedKey] = true;
		keyDown[mappedKey] = true;
		if (GameEngine.scene != null)
		{
			GameEngine.scene.onKeyPress(mappedKey);
		}
	}
	public static void release(int key)
	{
		key = keyIndex(key);
		keyDown[key] = false;
		if (GameEngine.scene != null)
		{
			GameEngine.scene.onKeyRelease(key);
		}
	}
	/**
	 * Codes 48 to 57 are the characters '0' to '9' and go to slots 5 to 14; '#' (35) and '*' (42)
	 * go to 15 and 16. The listed negative codes go to slots 1 to 4 and 17 to 21. Any unlisted
	 * code returns 0, so all unknown keys share slot 0.
	 */
	public static int keyIndex(int key)
	{
		int index = 0;
		switch(key)
		{
		case 35:
			index = 15;
			break;
		case 42:
			index = 16;
			break;
		case 48:
			index = 5;
			break;
		case 49:
			index = 6;
			break;
		case 50:
			index = 7;
			break;
		case 51:
			index = 8;
			break;
		case 52:
			index = 9;
			break;
		case 53:
			index = 10;
			break;
		case 54:
			index = 11;
			break;
		case 55:
			index = 12;
			break;
		case 56:
			index = 13;
			break;
		case 57:
			index = 14;
			break;
		case -1:
			index = KEY_UP;
			break;
		case -2:
			index = KEY_DOWN;
			break;
		case -3:
			index = 1;
			break;
		case -4:
			index = 2;
			break;
		case -5:
			index = 21;
			break;
		case -6:
			index = 19;
			break;
		case -7:
			index = 20;
			break;
		case -10:
			index = 17;
			break;
		case -11:
			index = 18;
			break;
		}
		return index;
	}
}
