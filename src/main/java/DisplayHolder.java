/*
 * Keeps one shared Display in a static field; other classes can read it once setDisplay has run
 * with the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DisplayHolder
{
        public static Display display;
        public DisplayHolder()
        {
        }
        public static void setDisplay( MIDlet midletRef )
        {
                display = Display.getDisplay( midletRef );
        }
}
