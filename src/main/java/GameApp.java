import javax.microedition.midlet.MIDlet;

public interface GameApp {
   MIDlet getMidlet();

   public void tick();

   public GameEngine createScreen(int width,int height);
}
