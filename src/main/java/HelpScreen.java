import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen extends GameHooks {
	
	//Current scroll offset
	protected int scrollOffset = 0;
	
	//Scroll step per frame
	protected final int rowHeight = 8;
	
	//Image to hold the Menu Font.
	protected Image menuFont = null;
	
	//Font renderer for the Menu font
	protected MixedCaseFont fontRenderer = null;
	
	//Image to hold the scroll arrows
    protected Image arrowsImage = null;

	public HelpScreen() {
		
		//Load the Menu font image.
		menuFont = JoustGame.getImage("menufont_60");
		
		//Load the Menu font.
		fontRenderer = new MixedCaseFont(menuFont);
		fontRenderer.layoutGlyphs();
		
		//Load the arrows image used to show that more text can be scrolled.
		arrowsImage = JoustGame.getImage("arrows_60");
		
	}
	
	public void onLeave() {
	
		menuFont = null;
		fontRenderer = null;
		arrowsImage = null;
	
	}
	
	public void onUpdate() {
		
		//Move the scroll offset up or down while the matching key is held.
		if (KeyState.keyDown[KeyState.KEY_UP]) {
			scrollOffset -= rowHeight;
		}
		else if (KeyState.keyDown[KeyState.KEY_DOWN]) {
			scrollOffset += rowHeight;
		}
        
		//Get the maximum scroll length and keep the offset in range.        
        int max = maxScroll();
        if(scrollOffset < 0)
            scrollOffset = 0;
        if(scrollOffset > max)
            scrollOffset = max;
               
	}   
    
    //The scroll offset at which the last line of help shows.
    protected int maxScroll() {
        // Each line takes rowHeight + 9 = 17 pixels, plus room for two more rows. For example, 20
        // lines on a 320-pixel screen give 22 * 17 - 320 = 54.
        return Math.max( 0, (GameText.helpStrings.length + 2) * (rowHeight + 9) - Renderer.height );
    }
    
    public void onKeyPress(int keyIndex) {
    	
    	//Go back to the main screen.
        if(keyIndex == 20)
            GameEngine.setScene(new MainScreen(5));
               
    }
    
    public void onDraw() {
    	
    	//Clear the screen
        Renderer.fillScreen(0);
        Renderer.currentGraphics.setClip(0, 0, Renderer.width, Renderer.height);
               
        //Print the help text
        Renderer.currentGraphics.setColor(0x06FCFF);
        Renderer.currentGraphics.setFont(MainScreen.smallFont);
        FixedPoint size = fontRenderer.cellSize();
        fontRenderer.highlightOffset = Renderer.imageHeight( menuFont ) >> 1;
        int y = -scrollOffset ;
        for(int i = 0; i < GameText.helpStrings.length; i++) {
			// A line beginning with '-' is pulled up one glyph height, closer to the line above.
			if(GameText.helpStrings[i].length() > 0 && GameText.helpStrings[i].charAt(0) == '-')
	            y -= size.fixedY;
               				 
			// Only lines whose top lies on screen are drawn.
			if(y >= 0 && y < Renderer.height)
				Renderer.currentGraphics.drawString(GameText.helpStrings[i], (Renderer.width/2), y, Graphics.HCENTER | Graphics.TOP);
			y += (rowHeight + 9);
        }
        
        //Draw the exit bar at the bottom of the screen.
        int pad = 4;
        int barHeight = size.fixedY + (pad << 1);
        int barTop = Renderer.height - barHeight;
        int barTextY = barTop + pad;
        Renderer.setColor(0x404040);
        Renderer.currentGraphics.fillRect(0, barTop, Renderer.width, barHeight);
        int i = pad;
        y = Renderer.height - i - size.fixedY;
        int x = Renderer.width - i - fontRenderer.glyphSize.fixedX * GameText.helpExitText.length();
        Renderer.drawText(fontRenderer, GameText.helpExitText, x, y);
        
        //Draw a line at the top of the buttom bar.
        Renderer.setColor(0xFFFFFF);
        Renderer.currentGraphics.drawLine(0, barTop, Renderer.width, barTop);
        
        //Draw the two arrows at the right if there is more to scroll
        int max = maxScroll();
        int wi = Renderer.imageWidth(arrowsImage);
        // The arrows image holds two stacked halves: the top one is drawn at the top of the
        // screen, the bottom one above the bar.
        int hi = Renderer.imageHeight(arrowsImage) >> 1;
        if( scrollOffset > 0 ) {
            i = 0;
            Renderer.drawClipped(arrowsImage, Renderer.width - wi, 0, 0, i, wi, hi, 0);
        }
       	if( scrollOffset < max ) {
       		x = Renderer.width - wi;
            y = barTop - hi;
            Renderer.drawClipped(arrowsImage, x, y, 0, hi, wi, hi, 0);
        }

     
    }
    
}
