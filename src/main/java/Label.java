/**
 * Text drawn by the tile renderer at its rect's x and y.
 */
class Label
{

    String text;
    Rect rect;
    int index;

    public void draw()
    {
        Renderer.drawText(GameScreen.tileRenderer, text, rect.x, rect.y);
    }
}
