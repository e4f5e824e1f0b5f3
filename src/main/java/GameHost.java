/**
 * Keeps the given GameApp in a static field; each new instance replaces it.
 */
public class GameHost {
   public static GameApp host = null;

   public GameHost(GameApp hostApp) {
      host = hostApp;
   }
}
