/*
 * Font laid out from the image's top-left in (8, 8) cells, following the charset order.
 */
import javax.microedition.lcdui.Image;

public class MixedCaseFont extends BitmapFont
{

    public MixedCaseFont(Image image)
    {
        super(image);
    }

    protected String charset()
    {
        // Has no lowercase a to z, so layoutGlyphs gives each of those letters the cell of its
        // capital.
        return new String("!,?.0123456789:@ ABCDEFGHIJKLMNOPQRSTUVWXYZ'\u00a9-\u00c0\u00c1\u00c4\u00c2\u00d1\u00c8\u00c9\u00ca\u00d9\u00da\u00dc\u00db\u00cd\u00e6\u00c7\u00d3\u00d6\u00a1\u00ae\u00df\\/");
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
