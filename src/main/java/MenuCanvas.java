/*
 * Turns the back and select commands into option numbers 1 and 2 and hands each to a new
 * KeySimulatorTask thread built on this canvas; other commands are ignored, and painting draws
 * nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

class MenuCanvas extends Canvas implements CommandListener {

    public synchronized void commandAction(Command c, Displayable d) {
        try {
        if (c == DisplayManager.getBackCommand()) {
            launchOption(1);
        } else if (c == DisplayManager.getSelectCommand()) {
            launchOption(2);
        }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so all instances share it; it is written before the task thread starts.
     */
    static int selectedOption = 0;

    public void launchOption(int option) {
        selectedOption = option;
        KeySimulatorTask ks = new KeySimulatorTask(this);
        Thread t = new Thread(ks);
        t.start();
    }
    protected void paint(Graphics g) {
    }
}
