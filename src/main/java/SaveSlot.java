/**
 * One high-score entry of name and score; the copying constructor and copyFrom store a new String
 * built from the name.
 */
public class SaveSlot
{

    String name;
    int score;

    public SaveSlot()
    {
    }

    public SaveSlot(String name, int score)
    {
        this.name = new String( name );
        this.score = score;
    }

    public void copyFrom( SaveSlot slot )
    {
        this.name = new String( slot.name );
        this.score = slot.score;
    }

}
