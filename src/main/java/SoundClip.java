/*
 * Loads the resource named by the lowercased name plus .wav, at the classpath root, into a
 * realized, prefetched MMAPI Player; when the resource is missing or any step throws, player stays
 * null.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundClip {
   public Player player=null;
   public String resourceName;

   public SoundClip(String name) {
      resourceName=name;
      try {
         InputStream is=SoundPlayer.instance.getClass().getResourceAsStream(new StringBuffer().append("/").append(name.toLowerCase()).append(".wav").toString());
         if (is!=null) {
            player=Manager.createPlayer(is, "audio/x-wav");
            player.realize();
            player.prefetch();
         }
      } catch (Exception e) {
      }
   }
}
