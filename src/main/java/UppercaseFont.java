/*
 * Font laid out from the image's top-left in (8, 8) cells.
 */
import javax.microedition.lcdui.Image;

public class UppercaseFont extends BitmapFont
{

    public UppercaseFont(Image image)
    {
        super(image);
    }

    protected String charset()
    {
        // The runs of spaces step past cells. Space already has a cell, so each repeat only moves
        // the cursor.
        return new String("0123456789 ABCDEFGHIJKLMNOPQRSTUVWXYZ<=-?!()    &\":_^',./                                                                                                                                                 \u00dc\u00a1                                              \u00c1\u00c2\u00c9\u00ca");
    }

    protected FixedPoint origin()
    {
        return new FixedPoint(0, 0);
    }

    protected FixedPoint cellSize()
    {
        return new FixedPoint(8, 8);
    }
}
