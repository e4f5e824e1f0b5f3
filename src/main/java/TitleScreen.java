/*
 * Lets the player pick a language from a blinking list under the splash image. Up and down change
 * JoustGame.language at once, wrapping at both ends. Confirming applies and saves the language and
 * opens MainScreen at item 0 for a new game, or item 3 otherwise. Key 20 restores the language
 * held since onEnter and opens item 3.
 */
import javax.microedition.lcdui.Image;

public class TitleScreen extends GameHooks
{

    protected Image splashImage;
    protected Image menuFontImage;
    protected MixedCaseFont textRenderer;
    public int previousLanguage;
    protected long blinkStartTime;
    protected boolean isNewGame;

    /**
     * Loads the font and splash images up front; newGame decides which MainScreen item opens after
     * confirming.
     */
    public TitleScreen(boolean newGame)
    {
        this.splashImage = null;    
        this.menuFontImage = null;
        this.textRenderer = null;
        this.isNewGame = newGame;
        this.menuFontImage = JoustGame.getImage("menufont_60");
        this.splashImage = JoustGame.getImage("splash_60");
        this.textRenderer = new MixedCaseFont(menuFontImage);
        this.textRenderer.layoutGlyphs();
        this.blinkStartTime = FrameTimer.now();
    }

    public void onEnter()
    {
        // Remembered so that cancelling can undo the live changes to JoustGame.language.
        previousLanguage = JoustGame.language;
    }

    public void onLeave()
    {
        menuFontImage = null;
        splashImage = null;
    }

    public void onUpdate()
    {
    }

    public void onKeyPress(int key)
    {
        // Key 17 acts like key 19.
        if (key == 17) {
            key = 19;
        }

        super.onKeyPress(key);

        if ( key == KeyState.KEY_DOWN || key == 13 )
        {
            // Adds one with wrap; with three languages, 2 becomes 0.
            JoustGame.language = (JoustGame.language + 1) %
                GameText.languageNativeNames.length;
            blinkStartTime = FrameTimer.now();
        }
        else
        {
            if ( key == KeyState.KEY_UP || key == 7 )
            {
                // Adds the count before subtracting so language 0 wraps to the last one.
                JoustGame.language = (JoustGame.language +
                        GameText.languageNativeNames.length - 1) %
                    GameText.languageNativeNames.length;
                blinkStartTime = FrameTimer.now();
            }
            else
            {
                if ( key == 19 ||
                     key == 10 ||
                     key == 21 )
                {
                    startSelected();
                }
                else
                    if ( key == 20 )
                    {
                        // Cancel: restore the previous selection
                        JoustGame.language = previousLanguage;
                        GameEngine.setScene( new MainScreen( 3 ));
                    }
            }
        }
    }

    public void onDraw()
    {
        int clearColor = 0;
        Renderer.fillScreen(clearColor);

        int splashPosX =
            (Renderer.width - Renderer.imageWidth( splashImage )) >> 1;
        int splashPosY =
            0;
                    
        // Display the splash screen
        Renderer.drawAt( splashImage, splashPosX, splashPosY );

        // Calculate the size of the small font cell
        FixedPoint glyphSize = textRenderer.cellSize();

        // Render the select image
        int selectPosY = splashPosY +
            Renderer.imageHeight( splashImage ) + (Renderer.height >> 4);

        // blinkStartTime minus now is zero or negative, and truncating division gives 0, -1, -2
        // and so on per 200 ms. The highlight is therefore on during even steps and toggles every
        // 200 ms.
        boolean showSelection = (((blinkStartTime - FrameTimer.now()) / 200) & 1) == 0;

        // Entries are two glyph heights apart, starting a sixteenth of the screen height below the
        // splash.
        for ( int i = 0; i < GameText.languageNativeNames.length; i ++ ) {
            if ( showSelection && i == JoustGame.language ) {
                textRenderer.highlightOffset = Renderer.imageHeight(menuFontImage) >> 1;
            } else {
                textRenderer.highlightOffset = 0;
            }

            String menuItem = GameText.languageNativeNames[i];
            Renderer.drawCentered( textRenderer, menuItem, selectPosY );

            selectPosY += glyphSize.fixedY << 1;
        }
    }

    public void startSelected()
    {
        // Applies the chosen language before saving the settings and leaving.
        JoustGame.applyLanguage();
        JoustGame.saveSettings();
        GameEngine.setScene(
        new MainScreen( isNewGame ? 0 : 3 ));
    }

}
