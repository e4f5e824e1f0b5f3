/*
 * Shows the high score table and, when constructed with a new score, lets the player enter a
 * three-character name for it. screenState selects the mode: 0 shows the table with an exit bar, 1
 * edits the name in JoustGame.scores[selectedSlot] under a blinking cursor, and 2 shows the
 * updating text with growing dots. Confirming on the last column calls exitEditing, which returns
 * to state 0 and saves the scores. Outside editing, key 20 goes back to MainScreen. The two
 * alphabet strings set the order in which up and down step each character.
 */
import javax.microedition.lcdui.Image;

public class NameEntryScreen extends GameHooks
{

    protected int mode;
    /**
     * True when opened without a score; decides which MainScreen item key 20 returns to.
     */
    protected boolean returnToTitle;
    protected int newScore;
    protected Image menuFontImage;
    protected MixedCaseFont textRenderer;
    /**
     * The row being edited or highlighted, or -1 for none.
     */
    protected int selectedSlot;
    /**
     * Restarted on each key so the cursor is visible right after input.
     */
    protected long blinkStartTime;
    // Start time of the "updating" dots animation
    protected long startTime;

    /**
     * 0 to 2, the name character under the cursor.
     */
    protected int cursorColumn;

    protected int screenState;

    /**
     * Bounds for cursorColumn, matching name positions 0 to 2.
     */
    public final int cursorLeft = 0;
    public final int cursorCenter = 1;
    public final int cursorRight = 2;

    // The nextChar and previousChar methods assume the following text
    static String upperChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 \u00c0\u00c1\u00c4\u00c2\u00d1\u00c8\u00c9\u00ca\u00d9\u00da\u00dc\u00db\u00cd\u00e6\u00c7\u00d3\u00d6\u00a1\u00df";
    /**
     * Same length and order as upperChars, so an index found in one is the same slot in the other;
     * only the letters differ.
     */
    static String lowerChars = "abcdefghijklmnopqrstuvwxyz0123456789 \u00c0\u00c1\u00c4\u00c2\u00d1\u00c8\u00c9\u00ca\u00d9\u00da\u00dc\u00db\u00cd\u00e6\u00c7\u00d3\u00d6\u00a1\u00df";

    /**
      Returns the next character in the alphabet.
    */
    public static char nextChar(char ch)
    {
        // Scans both tables at the same index. upperChars is checked first, so characters found in
        // both (digits, space and the later entries) always step within upperChars. Letters keep
        // their case, and 'Z' steps to '0'. The last entry wraps to 'A' even when the name is
        // lowercase. Characters in neither table come back unchanged.
        for ( int i = 0; i < upperChars.length(); i ++ )
        {
            if (ch == upperChars.charAt(i))
            {
                return upperChars.charAt((i + 1) % upperChars.length());
            }
            else if (ch == lowerChars.charAt(i))
            {
                return lowerChars.charAt((i + 1) % lowerChars.length());
            }
        }

        return ch;
    }

    /**
      Returns the previous character in the alphabet.
    */
    public static char previousChar(char ch)
    {
        // Mirror of nextChar. Adding the length before subtracting keeps the index non-negative,
        // so 'A' wraps to the last entry. Shared characters step within upperChars, so '0' goes to
        // 'Z' even in lowercase text.
        for ( int i = 0; i < upperChars.length(); i ++ )
        {
            if (ch == upperChars.charAt(i))
            {
                return upperChars.charAt(
                        (i + upperChars.length() - 1) % upperChars.length());
            }
            else if (ch == lowerChars.charAt(i))
            {
                return lowerChars.charAt(
                        (i + lowerChars.length() - 1) % lowerChars.length());
            }
        }

        return ch;
    }
    
        /**
         * Opens the table for viewing only: returnToTitle is set, and exitEditing puts the screen
         * in state 0 and saves the scores at once.
         */
        public NameEntryScreen()
        {
                mode = 0; 
                menuFontImage = null;
                textRenderer = null;
                loadResources();
                returnToTitle = true;
                exitEditing();
                selectedSlot = -1;
                return;
        }

        /**
         * Inserts the new score under the name "A  " through JoustGame.insertScore. It edits that
         * row only when the returned slot is a table row, 0 up to scoreLines.length - 1. Any other
         * slot, a negative one included, goes straight to the plain table.
         */
        public NameEntryScreen(int newScore)
        {
                this.mode = 0; 
                this.menuFontImage = null;
                this.textRenderer = null;
                loadResources();
                this.returnToTitle = false;
                this.selectedSlot = -1;
                this.newScore = newScore;
                this.cursorColumn = this.cursorLeft;

                this.selectedSlot = JoustGame.insertScore("A  ", this.newScore);
                if (this.selectedSlot >= 0 &&
                        this.selectedSlot < GameText.scoreLines.length) {
                        this.screenState = 1;
                        return;
        }

        exitEditing();
    }

    protected void loadResources()
    {
        blinkStartTime = FrameTimer.now();
        menuFontImage = JoustGame.getImage("menufont_60");
        textRenderer = new MixedCaseFont(menuFontImage);
        textRenderer.layoutGlyphs();
    }


    public void onLeave()
    {
        menuFontImage = null;
        textRenderer = null;
    }

    public void onUpdate()
    {
    }

    public void onKeyPress(int key)
    {
        // While a name is being entered, keys 19, 17 and 21 act like key 10.
        if ((this.screenState == 1) &&
            ((key == 19) ||
             (key == 17) ||
             (key == 21))) {
                // All select-type keys mean confirm while editing.
                key = 10;
        }

        // Any key restarts the blink so the cursor shows for the next 200 ms.
        blinkStartTime = FrameTimer.now();
        
        if ( screenState == 0 || screenState == 2 ) {
             // Key 20 leaves the high score screen
             if ( key == 20 )
             {
                 // Viewing from the menu returns to MainScreen item 2; after a new score it
                 // returns to item 1.
                 if ( this.returnToTitle )
                 {
                     GameEngine.setScene( new MainScreen( 2 ));
                 }
                 else
                 {
                     GameEngine.setScene( new MainScreen( 1 ));
                 }
             }
            return;
        }
        // Keys 1 and 2 move the cursor left and right, wrapping across three columns. Adding 2 mod
        // 3 is one step back, so column 0 goes to 2.
        if ( key == 1 )
            cursorColumn = (cursorColumn + 2) % 3;
        else if ( key == 2 )
            cursorColumn = (cursorColumn + 1) % 3;
        else if ( key == KeyState.KEY_UP )
        {
            // Steps the character under the cursor forward through the alphabet and stores the
            // name back as a new String.
            char [] nameStr = JoustGame.scores[ selectedSlot ].name.toCharArray();
            nameStr[ cursorColumn ] = nextChar( nameStr[cursorColumn] );
            JoustGame.scores[ selectedSlot ].name = new String( nameStr );
        }
        else if ( key == KeyState.KEY_DOWN )
        {
            char [] nameStr = JoustGame.scores[ selectedSlot ].name.toCharArray();
            nameStr[ cursorColumn ] = previousChar( nameStr[cursorColumn] );
            JoustGame.scores[ selectedSlot ].name = new String( nameStr );
        }
        else if ( key == 20 )
        {
            char [] nameStr = JoustGame.scores[ selectedSlot ].name.toCharArray();
            // Blanks the current character, then moves one column left, stopping at 0. At column
            // 2, for example, it clears the third character and moves to column 1.
            nameStr[ cursorColumn-- ] = ' ';
            if ( cursorColumn < cursorLeft) cursorColumn = cursorLeft;
            JoustGame.scores[ selectedSlot ].name = new String( nameStr );
        }
        else
        {
            if ( key == 19 || key == 10 )
            {
                // Confirm advances one column; on the last column it ends editing and saves the
                // scores.
                if ( cursorColumn < cursorRight)
                {
                    cursorColumn++;
                }
                else
                {
                    exitEditing();
                }
            }
        }
    }

    /**
     * Draws the header for the current state. State 2 returns after its text and dots; the other
     * states go on to draw one row per GameText.scoreLines entry.
     */
    public void onDraw()
    {
        FixedPoint glyphSize = textRenderer.cellSize();
        int clearColor = 0;
        Renderer.fillScreen(clearColor);

        // Render the text
        int textPosY = glyphSize.fixedY;

        textRenderer.highlightOffset = Renderer.imageHeight(menuFontImage) >> 1;

        if ( screenState == 0 )
        {
            // Display high score  text
            int len = GameText.hallOfFameStrings.length;
            for ( int i = 0; i < len; i ++ )
            {
                Renderer.drawCentered( textRenderer, GameText.hallOfFameStrings[i], textPosY );
                textPosY += glyphSize.fixedY;
            }
        }
        else
        {
            if ( screenState == 2 )
            {
                // The updating lines start 3 glyph heights times (count - 1) down the screen and
                // are two glyph heights apart.
                int updatingPos = glyphSize.fixedY * 3 *
                    (GameText.updatingStrings.length - 1);
                for ( int k = 0; k < GameText.updatingStrings.length; k ++ )
                {
                    Renderer.drawCentered( textRenderer, GameText.updatingStrings[k], updatingPos );
                    updatingPos += 2 * glyphSize.fixedY;
                }

                int start = Renderer.width >> 3;
                int len = -2 + start;

                // Adds a dot every 256 ms, cycling below width/8 - 2. A width of 176 gives 0 to 19
                // dots.
                int mod = (int)((FrameTimer.now() - startTime)>>8) % len;
                String up = "";
                for( int t = 0; t < mod; t ++ )
                {
                    up = up + ".";
                }
                Renderer.drawText( textRenderer, up, glyphSize.fixedX, updatingPos );
                return;
            }
            else
            {
                // Display high score entering text
                int len = GameText.newHighScoreStrings.length;
                for ( int j = 0; j < len; j ++ ) {
                    Renderer.drawCentered( textRenderer, GameText.newHighScoreStrings[j], textPosY );
                    textPosY += glyphSize.fixedY;
                }
            }
        }

        // The table always starts one glyph height below the end of the hall-of-fame header,
        // whichever header was drawn.
        int scoreTop = (GameText.hallOfFameStrings.length + 1) * glyphSize.fixedY;
        textRenderer.highlightOffset = 0;

        // (now - start) / 200 is even for the first 200 ms after a key and then alternates every
        // 200 ms.
        boolean showCursor = (((FrameTimer.now() - blinkStartTime) / 200) & 1) == 0;

        for (int i = 0; i < GameText.scoreLines.length; i++) {
            SaveSlot slot = JoustGame.scores[i];

            // Each row is the rank, a space, three name characters and the score padded to seven
            // characters, so names need at least three characters. Rank 1, "ABC", 1500 gives "1
            // ABC   1500".
            String score = Integer.toString(slot.score);
            while (score.length() < 7)
                score = " " + score;

            String row = Integer.toString(i + 1) + " " + slot.name.charAt(0) +
                         slot.name.charAt(1) + slot.name.charAt(2) + score;
            // Ranks 1 to 9 get a leading space so they align with two-digit ranks and the name
            // always starts at character 3.
            if (i < 9)
                row = " " + row;

            if (i == selectedSlot)
                textRenderer.highlightOffset = Renderer.imageHeight(menuFontImage) >> 1;
            else
                textRenderer.highlightOffset = 0;

            if ((i == selectedSlot) && showCursor && (screenState == 1)) {
                Renderer.setColor(0xff);

                int cellWidth = textRenderer.glyphSize.fixedX;
                int cellHeight = textRenderer.glyphSize.fixedY;
                // The row is centred, so its left edge is half the unused width. The cursor cell
                // sits at character 3 plus the column, over the name character being edited.
                int left = ((Renderer.width - (row.length() * cellWidth)) >> 1) +
                           ((3 + cursorColumn) * cellWidth);

                Renderer.currentGraphics.fillRect(left, scoreTop,
                    cellWidth, cellHeight);
            }

            Renderer.drawCentered(textRenderer, row, scoreTop);
            // Rows are one and a half glyph heights apart.
            scoreTop += glyphSize.fixedY + (glyphSize.fixedY >> 1);
        }

        // Display the help text only when appropriate
        if ( screenState == 0 ) {
            // Render the help text

            int fillColor = 4210752;
            final int padY = 4;
            final int helpWidth = Renderer.width;
            // The bar is one glyph height plus 4 pixels above and below, at the bottom of the
            // screen. The exit text is right-aligned 4 pixels from the edge, and a white line
            // marks the bar's top.
            final int heightHelp = padY + glyphSize.fixedY +
                padY;
            final int posHelpY =
                Renderer.height - heightHelp;
            final int posHelpExitY =
                posHelpY + padY;

            Renderer.setColor(fillColor);
            Renderer.currentGraphics.fillRect(0, posHelpY, helpWidth, heightHelp);

            textRenderer.highlightOffset = Renderer.imageHeight(menuFontImage) >> 1;
            int helpTextY = Renderer.height - padY - glyphSize.fixedY;
            // Text width is taken as one fixed cell width per character.
            int helpTextWidth = textRenderer.glyphSize.fixedX * GameText.helpExitText.length();
            int helpTextX = Renderer.width - padY - helpTextWidth;
            Renderer.drawText( textRenderer, GameText.helpExitText, helpTextX, helpTextY );

            Renderer.setColor(0xffffff);
            Renderer.currentGraphics.drawLine(0, posHelpY,
                    Renderer.width, posHelpY);
        }

    }

    /**
     * Switches to state 0 and saves the scores. selectedSlot is left as it was, so the edited row
     * stays highlighted.
     */
    public void exitEditing()
    {
        this.screenState = 0;
        JoustGame.saveScores();
    }

}
