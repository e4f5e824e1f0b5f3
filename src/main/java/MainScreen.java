/*
 * Runs the startup sequence and the main menu as one scene, driven by a phase counter and the
 * shared JoustGame.timeBudget. Phases 0 and 1 try the first logo and apply the language. In phase
 * 2, each onDraw uses the remaining budget to pick the first, second or third logo, one of two
 * credit pages, or the menu. Each image is loaded on first use and released once its window has
 * passed. Keys are ignored until phase 2 and a spent budget; onKeyPress moves menuIndex, and
 * activateMenuItem switches scenes or, for item 1, uses phases 3 and 4 to show the loading lines
 * before GameScreen starts.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class MainScreen extends GameHooks
{

    // Index of the selected main menu item
    protected int menuIndex;
    protected boolean animated;
    // Start time of the selection blinking
    protected long animStartTime;
    
    // State...
    protected int phase;

    /**
     * Set whenever a logo image is loaded, and true for a new instance; the next phase-2 draw
     * clears it and restamps JoustGame.lastFrameTime.
     */
    protected boolean firstFrame;

    /**
     * Static, so it outlives each MainScreen: after one instance passes phase 1, later instances
     * skip JoustGame.applyLanguage.
     */
    protected static boolean loaded;

    static {
            loaded = false;
    }

    // Image objects...
    protected Image splashImage, firstLogoImage, secondLogoImage, thirdLogoImage;

    /**
     * Ten pixels narrower than the screen; joinLines wraps its text to this width.
     */
    public static int wrapWidth = Renderer.width - 10;
    public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );

    /**
     * The argument becomes the initially selected menu item (the screens here pass 0, 1, 2 or 3).
     * Because setState restarts at phase 0, every new instance passes through the first-logo and
     * language phases again before it accepts input.
     */
    public MainScreen( int state )
    {
        splashImage = null;
        firstLogoImage = null;
        secondLogoImage = null;
        thirdLogoImage = null;
        menuIndex = 0;

        firstFrame = true;

        setState( state, false );
    }

    /**
     * Selects item index, restarts the blink clock and puts the screen back into phase 0; the
     * animate flag is stored but not read here.
     */
    protected void setState( int index, boolean animate )
    {
        this.menuIndex = index;
        this.animated = animate;
        this.animStartTime = FrameTimer.now();
        this.phase = 0;
    }

    /**
     * Acts only in phase 2. Once the budget is spent, the first pass with settingsLoaded false
     * sets that flag and switches to a TitleScreen for a new game, so later MainScreens stay on
     * the menu. Otherwise it moves the selection off item 0 while that item is hidden.
     */
    public void onUpdate()
    {
        if ( phase != 2 )
        {
            return;
        }

        if ( JoustGame.timeBudget <= 0  && !JoustGame.settingsLoaded )
        {
            JoustGame.settingsLoaded = true;
            GameEngine.setScene( new TitleScreen( true ));
            return;
        }

        // Menu item 0 is only offered while a reset is pending
        if ( menuIndex == 0 && !JoustGame.resetPending )
        {
            this.menuIndex = 1;
        }
    }

    /**
     * Drops the references to the splash and logo images when the scene is left.
     */
    public void onLeave()
    {
        splashImage = null;
        firstLogoImage = null;
        secondLogoImage = null;
        thirdLogoImage = null;
    }

    /**
     * Phase 0 tries the first logo and moves to 1. Phase 1 applies the language once and moves to
     * 2. Phase 3 draws the loading lines and moves to 4, whose next draw starts GameScreen. Each
     * of these returns after a single step, so every step takes its own frame.
     */
    public void onDraw()
    {
        if ( phase == 0 )
        {
            // Draws nothing and returns false if the budget is already under 8000.
            drawFirstLogo();
            phase = 1;
            return;
        }
        else
        if ( phase == 1 )
        {
            if ( loaded == false )
            {
                JoustGame.applyLanguage();
            }
            loaded = true;
            phase = 2;
            return;
        }
        else
        if ( phase == 3 )
        {
            drawInfoLines();
            phase = 4;
            return;
        }
        else
        if ( phase == 4 )
        {
            GameEngine.setScene( new GameScreen());
            // Back to the menu phase after handing over to the game scene.
            phase = 2;
            return;
        }

        // Logos and credits first, then the main menu
        if ( !drawFirstLogo() && !drawSecondLogo() && !drawThirdLogo() && !drawCredits() )
        {
            // Reached only when all four draw methods return false, that is, when timeBudget is 0
            // or below. Short-circuiting means a budget of 8000 or more shows the first logo, 6000
            // to 7999 the second, 4000 to 5999 the third and 1 to 3999 the credits.
            drawMainMenu();
        }

        if ( firstFrame == true )
        {
            firstFrame = false;
            // Runs after the first phase-2 draw and after any frame that loaded a logo image.
            JoustGame.lastFrameTime = FrameTimer.now();
        }
    }

    /**
     * Keys count only in phase 2 with the budget spent, so logos and credits play out in full. The
     * key goes to GameHooks first and then moves or activates the selection.
     */
    public void onKeyPress(int key)
    {
        // Key 17 acts like key 19.
        if (key == 17) {
            key = 19;
        }

        if ( phase != 2 )
        {
            return;
        }

        if ( JoustGame.timeBudget > 0 )
        {
            return;
        }

        super.onKeyPress(key);

        if ( key == KeyState.KEY_DOWN || key == 13 )
        {
            // Wraps from the last item to 0, and 0 is replaced by 1 when no reset is pending. With
            // seven items, for example, index 6 becomes 0 and then 1.
            menuIndex = (menuIndex + 1) % GameText.menuItemStrings.length;
            // Force a refresh
            animStartTime = FrameTimer.now();
            if ( menuIndex == 0 && !JoustGame.resetPending )
            {
                menuIndex = 1;
            }
        }
        else
        {
            if ( key == KeyState.KEY_UP || key == 7 )
            {
                // Adds the length before subtracting so that index 0 wraps to the last item
                // instead of going negative. With seven items, 1 becomes (1 + 7 - 1) % 7 = 0.
                menuIndex = (menuIndex + 
                    GameText.menuItemStrings.length - 1) %
                    GameText.menuItemStrings.length;
                // Force a refresh
                animStartTime = FrameTimer.now();
                // Skip the hidden first item
                if ( menuIndex == 0 && !JoustGame.resetPending )
                {
                    // So going up from item 1 lands on item 6 whenever item 0 is hidden.
                    menuIndex = 6;
                }
                
            }
            else
            {
                if ( key == 19 ||
                     key == 10 ||
                     key == 21 )
                {
                    // Keys 19, 10 and 21 activate; key 17 arrives here already remapped to 19.
                    activateMenuItem();
                }
            }
        }
    }

    /**
     * Shows the first logo on white while timeBudget is at least 8000 and returns true. Below that
     * it drops and releases the image and returns false, so the caller tries the next stage. The
     * image and load stage 0 are fetched only while the field is null, once per showing.
     */
    public boolean drawFirstLogo()
    {
        if ( JoustGame.timeBudget >= 8000 )
        {
            if ( firstLogoImage == null )
            {
                JoustGame.advanceLoadStage(0);
                firstLogoImage = JoustGame.getImage("thqlogo_60");
                firstFrame = true;
            }
            Renderer.fillScreen( 0x00ffffff );

            // Display the logo with the copyright notice below it
            int logoWidth = Renderer.imageWidth( firstLogoImage );
            int logoHeight = Renderer.imageHeight( firstLogoImage );
            int logoX = (Renderer.width - logoWidth) >> 1;
            int logoY = (Renderer.height - logoHeight)>> 2;
            Renderer.drawAt( firstLogoImage, logoX, logoY );

            FixedPoint fp = JoustGame.currentMenu.glyphSize;
            JoustGame.currentMenu.highlightOffset = 0;

            int bottomTextY =
                logoY + (logoHeight + (fp.fixedY << 1));
            for (int i = 0; i < GameText.copyrightNotice.length; i++) {
                Renderer.drawCentered(JoustGame.currentMenu,
                        GameText.copyrightNotice[i], bottomTextY);
                bottomTextY += fp.fixedY << 1;
            }
        }
        else
        {
            firstLogoImage = null;
            JoustGame.releaseImage("thqlogo_60");
            return false;
        }

        return true;
    }

    /**
     * Same pattern as drawFirstLogo for budgets of 6000 and up, with load stage 1. The logo is
     * centred vertically ((height - logoHeight) >> 1) and has no text.
     */
    public boolean drawSecondLogo()
    {
        if ( JoustGame.timeBudget >= 6000 )
        {
            if ( secondLogoImage == null )
            {
                JoustGame.advanceLoadStage(1);
                secondLogoImage = JoustGame.getImage("midwaylogo_60");
                firstFrame = true;
            }

            Renderer.fillScreen( 0x00ffffff );

            int logoWidth = Renderer.imageWidth( secondLogoImage );
            int logoHeight = Renderer.imageHeight( secondLogoImage );
            int logoX = (Renderer.width - logoWidth) >> 1;
            int logoY = (Renderer.height - logoHeight) >> 1;
            Renderer.drawAt( secondLogoImage, logoX, logoY );

        }
        else
        {
            secondLogoImage = null;
            JoustGame.releaseImage("midwaylogo_60");
            return false;
        }

        return true;
    }

    /**
     * Same pattern for budgets of 4000 and up, with load stage 2. The caller reaches it only below
     * 6000, so in practice it covers 4000 to 5999.
     */
    public boolean drawThirdLogo()
    {
        if ( JoustGame.timeBudget >= 4000 )
        {
            if ( thirdLogoImage == null )
            {
                JoustGame.advanceLoadStage(2);
                thirdLogoImage = JoustGame.getImage("mentlogo_60");
                firstFrame = true;
            }

            Renderer.fillScreen( 0x00ffffff );

            int logoWidth = Renderer.imageWidth( thirdLogoImage );
            int logoHeight = Renderer.imageHeight( thirdLogoImage );
            int logoX = (Renderer.width - logoWidth) >> 1;
            int logoY = (Renderer.height - logoHeight) >> 1;
            Renderer.drawAt( thirdLogoImage, logoX, logoY );
        }
        else
        {
            thirdLogoImage = null;
            JoustGame.releaseImage("mentlogo_60");
            return false;
        }

        return true;
    }

    /**
     * Picks credit page 0 while more than 2000 remain and page 1 from 2000 down to 1. At 0 or
     * below it returns false so the menu is drawn. Lines are highlighted and centred as a block.
     */
    public boolean drawCredits()
    {
        int cursor = 0;
        if ( JoustGame.timeBudget > 0 )
        {
            if (JoustGame.timeBudget > 2000) {
                cursor = 0;
            } else {
                cursor = 1;
            }
        } else {
            return false;
        }

        Renderer.fillScreen( 0 );

        JoustGame.currentMenu.highlightOffset = Renderer.imageHeight(JoustGame.menuFont) >> 1;
        int textCellHeight = JoustGame.currentMenu.glyphSize.fixedY;
        // Centres the block vertically: height 208 with five lines of 16 pixels gives (208 - 80)
        // >> 1 = 64.
        int startY = (Renderer.height - (GameText.creditLines[cursor].length * textCellHeight)) >> 1;

        for ( int i = 0; i < GameText.creditLines[cursor].length; i ++ )
        {
                Renderer.drawCentered( JoustGame.currentMenu,
                        GameText.creditLines[cursor][i], startY );
                startY += textCellHeight;
        }

        return true;
    }

    /**
     * Draws the splash at the top, fetching it with load stage 3 on first use, then draws the
     * items below it with the selected one blinking.
     */
    public void drawMainMenu()
    {
        int clearColor = 0;
        Renderer.fillScreen( clearColor );

        if ( splashImage == null )
        {
            JoustGame.advanceLoadStage(3);
            splashImage = JoustGame.getImage("splash_60");
        }

        int logoWidth = Renderer.imageWidth( splashImage );
        int logoHeight = Renderer.imageHeight( splashImage );
        int logoX = (Renderer.width - logoWidth) >> 1;
        Renderer.drawAt( splashImage, logoX, 0 );

        FixedPoint fp = JoustGame.currentMenu.glyphSize;
        int textYSpacer = fp.fixedY << 1;

        int menuStart =
            JoustGame.resetPending ? GameText.menuItemStrings.length: GameText.menuItemStrings.length - 1;
        // Starts the list below the splash, centred in the remaining height. The block counts all
        // items, hidden item 0 included, at two glyph heights each, less one glyph height. With
        // height 208, splash 100, seven items and glyph height 6: 100 + (108 - 84 + 6) / 2 = 115.
        int startY =
            logoHeight + (Renderer.height - logoHeight - GameText.menuItemStrings.length * textYSpacer + fp.fixedY) / 2;

        // Show the blinking text on the main menu
        boolean showSelection = (((animStartTime - FrameTimer.now()) / 200) & 1) == 0;

        // The first menu item is only shown while a reset is pending
        int firstMenu = JoustGame.resetPending ? 0: 1;

        // Starts at item 1 unless a reset is pending. The blink value is animStartTime minus now,
        // so it is zero or negative; Java division truncates toward zero, giving 0 for 0-199 ms
        // (shown), -1 for 200-399 ms (hidden) and -2 for 400-599 ms (shown), toggling every 200
        // ms.
        for ( int i = firstMenu; i < GameText.menuItemStrings.length; i ++ )
        {
                if ( showSelection && i == menuIndex ) {
                    JoustGame.currentMenu.highlightOffset = Renderer.imageHeight(
                            JoustGame.menuFont) >> 1;
                } else {
                    JoustGame.currentMenu.highlightOffset = 0;
                }

                String menuItem = GameText.menuItemStrings[i];
                // Item 0 shows the register text until JoustGame.keyLoaded is set, then the login
                // or logout text depending on JoustGame.muted.
                if ( i == 0 ) {
                    if ( JoustGame.keyLoaded == false ) {
                        menuItem = GameText.registerGameCode;
                    } else {
                        if ( !JoustGame.muted ) {
                            menuItem = GameText.loginCode;
                        } else {
                            menuItem = GameText.logoutCode;
                        }
                    }
                } else {
                    // Item 4 shows soundOnText while sound is enabled, otherwise its stored
                    // string.
                    if ( i == 4 && SoundPlayer.enabled) {
                        menuItem = GameText.soundOnText;
                    }
                }
                Renderer.drawCentered( JoustGame.currentMenu, menuItem, startY );
                startY += textYSpacer;
        }
    }

    /**
     * Drops the image references and blanks the screen before acting. Item 1 starts the loading
     * phases 3 and 4. Items 2, 3 and 5 open the score table, language and help scenes. Item 4
     * toggles sound and saves the settings, and item 6 calls GameEngine.release. Item 0 and other
     * values do nothing here.
     */
    public void activateMenuItem()
    {
        splashImage = null;
        firstLogoImage = null;
        secondLogoImage = null;
        thirdLogoImage = null;
        Renderer.fillScreen( 0 );
        switch ( menuIndex )
        {
            case 1:
                phase = 3;
                break;

            case 2:
                GameEngine.setScene( new NameEntryScreen() );
                break;

            case 3:
                GameEngine.setScene( new TitleScreen( false ) );
                break;

            case 4:
                SoundPlayer.enabled = !(SoundPlayer.enabled);
                JoustGame.saveSettings();
                break;

            case 5:
                GameEngine.setScene( new HelpScreen() );
                break;

             case 6:
                
                GameEngine.release();

            default:
                break;

        }
    }

    /**
     * Draws the loading lines highlighted, two glyph heights apart and centred vertically; shown
     * for one frame in phase 3 before GameScreen starts.
     */
    void drawInfoLines()
    {
        Renderer.fillScreen( 0 );
        FixedPoint fp = JoustGame.currentMenu.glyphSize;
        int textSpacer =
         fp.fixedY << 1;

        JoustGame.currentMenu.highlightOffset = Renderer.imageHeight(JoustGame.menuFont) >> 1;

        int menuStartY = (Renderer.height - GameText.loadingGameStrings.length * textSpacer) / 2;

        int startY = menuStartY;

        for ( int i = 0; i < GameText.loadingGameStrings.length; i ++ )
        {
            Renderer.drawCentered( JoustGame.currentMenu, GameText.loadingGameStrings[i], startY );
            startY += textSpacer;
        }

    }

    /**
     * Splits at each '\n', keeping empty pieces between newlines but dropping an empty final
     * piece. For example, "a\n\nb\n" gives {"a", "", "b"} and "" gives an empty array.
     */
    public static String[] splitLines( String returnText )
    {
        String textSpacer = returnText;
        Vector compareText = new Vector();
        while( textSpacer.indexOf( '\n' ) >= 0 )
        {
            String word = textSpacer.substring(0, textSpacer.indexOf( '\n' ));
            compareText.addElement( word );
            textSpacer = textSpacer.substring(textSpacer.indexOf( '\n' ) + 1);
        }

        if ( textSpacer.length() != 0)
            compareText.addElement( textSpacer );
        String[] voiceText = new String [ compareText.size() ];
        for ( int i = 0; i < compareText.size(); i ++ )
        {
            voiceText [ i ] = (String) compareText.elementAt( i );
        }

        return voiceText;
    }

    /**
     * Joins lines by rule: an empty line adds a blank line, "---" lines stand alone between
     * newlines, "VERS" and "ENTERTAINMENT" lines start a new line, "_" adds a line break, and
     * every other line is trimmed and followed by a space so it runs into a paragraph. The result
     * is then wrapped.
     */
    public static String joinLines( String[] joinText )
    {
        String joinedText = "";
        for ( int i = 0; i < joinText.length; i ++ )
        {
            String line;
            if ( joinText[i].equals( "" ))
                line = joinText[i] + "\n\n";
            else if ( joinText[i].startsWith( "---" ))
                line = "\n" + joinText[i] + "\n";
            else if ( joinText[i].startsWith( "VERS" ))
                line = "\n" + joinText[i];
            else if ( joinText[i].startsWith( "ENTERTAINMENT" ))
                line = "\n" + joinText[i].trim();
            else if ( joinText[i].equals( "_" ))
                line = "\n";
            else
                    line = joinText[i].trim() + " ";

            joinedText += line;  
        }   

        // 8 equals Font.SIZE_SMALL, so wrapping measures text with the same small system font as
        // smallFont.
        joinedText = TextUtil.wrapText( joinedText, wrapWidth, 8 );

        return joinedText;
    }

}
