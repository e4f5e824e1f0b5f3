/**
 * Supplies do-nothing update, draw, key press, key release, enter and leave callbacks.
 */
public class GameHooks {
	public void onUpdate()
	{
		
	}
	public void onDraw()
	{
		
	}
	public void onKeyPress(int key)
	{
		
	}
	public void onKeyRelease(int key)
	{
		
	}
	public void onEnter()
	{
		
	}
	public void onLeave()
	{
		
	}
}
