/**
 * Unregistered scenery drawn from GameScreen.cliffsImage: bounds places it on screen and sourcePos
 * holds plain pixel source coordinates. isFixed keeps Entity.update from destroying it. With
 * scrollWithCamera, getBounds takes its horizontal extent from GameScreen.bridgeLeft and
 * bridgeRight.
 */
public class StaticSprite extends Entity {
   public boolean drawEnabled=true;
   private FixedPoint sourcePos;
   boolean scrollWithCamera;
   
   public StaticSprite(Rect image, FixedPoint sourcePos) {
      super(image, false);
      scrollWithCamera=false;
      this.sourcePos=sourcePos;
   }
   
   public StaticSprite(Rect image, FixedPoint sourcePos, boolean flag) {
      super(image, false);
      scrollWithCamera=flag;
      setPosition(new FixedPoint(image.x<<16, (image.y+image.height)<<16));
      this.sourcePos=sourcePos;
   }

   public void draw() {
      if (!drawEnabled) {
         return;
      }
      int cropX=bounds.x;
      int cropWidth=bounds.width;
      if(cropX>0) {
      } else {
         // A left edge at or past 0 is cropped: bounds.x -5 with width 30 draws 25 pixels at x 0,
         // taken from source x plus 5.
         cropWidth+=cropX;
         cropX=0;
      }
      Renderer.drawPart(GameScreen.cliffsImage, cropX, bounds.y, sourcePos.fixedX+cropX-bounds.x, sourcePos.fixedY, cropWidth, bounds.height );
   }
   
   public boolean isFixed() {
      return true;
   }
   
   public Rect getBounds() {
      if (scrollWithCamera) {
         Rect result=new Rect(bounds);
         result.x=GameScreen.bridgeLeft>>16;
         result.width=(GameScreen.bridgeRight-GameScreen.bridgeLeft)>>16;
         return result;
      } else {
         return new Rect(bounds);
      }
   }
}
