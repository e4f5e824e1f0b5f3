/*
 * Host contract: its MIDlet, exiting, and building a GameEngine of a given size.
 */
import javax.microedition.midlet.MIDlet;

public interface GameApp {
   MIDlet getMidlet();

   public void exit();

   public GameEngine createEngine(int width,int height);
}
