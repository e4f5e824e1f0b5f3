class Label
{

    String text;
    Rect rect;
    int index;

    public void draw()
    {
        Screen.drawText(GameScreen.tileRenderer, text, rect.x, rect.y);
    }
}
