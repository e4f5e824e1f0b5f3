/**
 * tick advances a simulated clock by a fixed 1000/fps milliseconds without reading the wall clock.
 * When a second has accumulated, it publishes the counted ticks as frameCount. now is the only
 * wall-clock read.
 */
public class FrameTimer {

	// properties
	public static int fps = 30;
	// output
	public static int frameCount = 0;
	public static int frameDelta = 0;
	public static int elapsed = 0;
	// internal
	private static int secondTicks = 0;
	private static int secondFrames = 0;

	// methods
	public static void setFps(int fps)
	{
		FrameTimer.fps = fps;
	}
	public static void tick()
	{
		// Integer division: at 30 fps each tick adds 33 ms. The second rolls over on the 31st
		// tick, and frameCount becomes 30 because the rolling tick is not counted. An fps of zero
		// throws ArithmeticException here.
		frameDelta = (1000/FrameTimer.fps);
		elapsed += frameDelta;
		secondTicks += frameDelta;
		if(secondTicks >= 1000)
		{
			if(secondFrames == 0)
			{
				FrameTimer.frameCount = 0;
			}
			else
			{
				FrameTimer.frameCount = ((FrameTimer.secondFrames * FrameTimer.secondTicks) / 1000);
			}
			FrameTimer.frameCount = FrameTimer.secondFrames;
			secondTicks = 0;
			secondFrames = 0;
		}
		else secondFrames++;
	}
	public static long now()
	{
		return System.currentTimeMillis();
	}
}
