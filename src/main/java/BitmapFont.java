/*
 * Maps each character of a font to its cell in one image of equal-sized cells. Subclasses give the
 * character order, the first cell and the cell size. layoutGlyphs turns these into a 256-slot
 * table indexed by character code, so every listed character must be below 256, and the table
 * stays empty until layoutGlyphs runs.
 */
import javax.microedition.lcdui.Image;

public abstract class BitmapFont
{

    public BitmapFont(Image image)
    {
        glyphs = new FixedPoint[256];
        highlightOffset = 0;
        this.image = image;
    }

    public void layoutGlyphs()
    {
        int i = Renderer.imageWidth(image);
        char chars[] = charset().toCharArray();
        FixedPoint cursor = origin();
        glyphSize = cellSize();
        // Cells follow reading order. With an image 64 wide and 8-wide cells, the eighth character
        // pushes x to 64, so the cursor wraps to x 0 one row down. A repeated character keeps its
        // first cell.
        for(int len = 0; len < chars.length;len++)
        {
            char c = chars[len];
            if(glyphs[c] == null)
                glyphs[c] = new FixedPoint(cursor.fixedX, cursor.fixedY);
            cursor.fixedX += glyphSize.fixedX;
            if(cursor.fixedX >= i)
            {
                cursor.fixedX = 0;
                cursor.fixedY += glyphSize.fixedY;
            }
        }

        // Share glyphs between lower and upper case letters when only one of them is in the image
        String s = "!,?.0123456789:abcdefghijklmnopqrstuvwxyz'\u00a9-\u00e0\u00e1\u00e4\u00e2\u00e8\u00e9\u00ea\u00f9\u00fa\u00fc\u00fb\u00ed\u00e6\u00e7\u00f3\u00a1\u00f6\u00ae\u00df ";
        String s1 = "!,?.0123456789:ABCDEFGHIJKLMNOPQRSTUVWXYZ'\u00a9-\u00c0\u00c1\u00c4\u00c2\u00c8\u00c9\u00ca\u00d9\u00da\u00dc\u00db\u00cd\u00c6\u00c7\u00d3\u00a1\u00d6\u00ae\u00df ";
        int l = s1.length();

        for(int j = 0; j < l; j++)
        {
            char c1 = s.charAt(j);
            char c2 = s1.charAt(j);
            if(glyphs[c1] == null && glyphs[c2] != null){
                glyphs[c1] = glyphs[c2];
            }
            if(glyphs[c2] == null && glyphs[c1] != null){
                glyphs[c2] = glyphs[c1];
            }
        }


    }

    protected abstract String charset();

    protected abstract FixedPoint origin();

    protected abstract FixedPoint cellSize();

    public FixedPoint glyphSize;
    protected Image image;
    protected FixedPoint glyphs[];
    public int highlightOffset;
}
