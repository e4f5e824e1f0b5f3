public class GameHooks {
	public void onStart()
	{
		
	}
	public void onStop()
	{
		
	}
	public void onKeyPress(int key)
	{
		
	}
	public void onKeyRelease(int key)
	{
		
	}
	public void onPause()
	{
		
	}
	public void onResume()
	{
		
	}
}
