/*
 * Plays sound clips only while the static enabled flag is set, and that flag starts false. Each
 * play call starts a new PlayerThread on the clip's player, with the loop choice, and ignores any
 * exception.
 */
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class SoundPlayer implements PlayerListener {
	public static SoundPlayer instance;
	public static Player player = null;
	public static boolean enabled = false;
	public static String resourcePath = "res60/";
	public SoundPlayer()
	{
		instance = this;
	}
	public void stop() {
	}
	public static void play(SoundClip clip, boolean loop) {
		if(!enabled)
			return;
		try
		{
			new PlayerThread(clip.player, loop).start();
		}
		catch(Exception e)
		{
			
		}
	} 
	public void playerUpdate(Player player, String event, Object eventData) {
		
	}
}
