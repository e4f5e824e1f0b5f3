/*
 * Switches playback on its own thread. The current player is a static field shared by every
 * instance, and exceptions are swallowed.
 */
import javax.microedition.media.Player;

public class PlayerThread extends Thread {
  private static Player currentPlayer = null;
  private Player nextPlayer = null;
  private boolean restart;

  /**
   * PlayerThread constructor
   */
  PlayerThread(Player nextPlayer, boolean restart) {
	  this.nextPlayer = nextPlayer;
	  this.restart = restart;
  }

  /**
   * Starts the play
   */
  public void run() {

    try {
      if(currentPlayer == null) {
        currentPlayer = nextPlayer;
        currentPlayer.start();
      } else if(restart) {
        currentPlayer.stop();
        currentPlayer = nextPlayer;
        currentPlayer.start();
      } else if(currentPlayer.getState() != Player.STARTED) {
        currentPlayer = nextPlayer;
        currentPlayer.start();
      }
    } catch(Exception e) {
    }
  }

}
