/**
 * Unregistered, non-collidable, indestructible walker with no intro. Each update sets its velocity
 * to 0x50000 rightward and 0x10000 toward the hero's height. Leaving the right edge brings it back
 * on the left at the hero's y. Once dead it freezes, shows the death animation in place, and calls
 * GameScreen.resetWanderer after both death frames have played.
 */
public class Wanderer extends Walker {
   public Wanderer() {
      super(0, false);
      position.fixedX=0;
      position.fixedY=(Renderer.height>>1)<<16;
      facingRight=true;
      introEnabled=false;
   }

   public void update() {
      super.update();
      if(dead) {
         velocity.fixedY=0;
         velocity.fixedX=0;
         if (animTimer>>16>1) {
            GameScreen.resetWanderer();
         }
         return;
      }
      facingRight=true;
      velocity.fixedX=0x50000;
      if (position.fixedY<GameScreen.hero.position.fixedY) {
         velocity.fixedY=0x10000;
      } else {
         velocity.fixedY=-0x10000;
      }
      frame=0;
      // bounds becomes the shared wandererRects[0] itself, not a new Rect.
      bounds=ScreenLayout.wandererRects[0];
   }

   public void clampPosition() {
      if(dead) {
         return;
      }
      int offsetY=Renderer.width<<16;
      if(position.fixedX<0) {
         position.fixedX+=offsetY;
      }
      if(position.fixedX>=offsetY) {
         // re-enter from the left at the hero's height
         position.fixedX-=offsetY;
         position.fixedY=GameScreen.hero.position.fixedY;
      }
      if(position.fixedY<0) {
         position.fixedY=0;
      }
      int heightY=bounds.height<<16;
      // Keeps the sprite's top at or below y 0.
      if(position.fixedY<heightY) {
         position.fixedY=heightY;
      }
   }

   public void draw() {
      if(dead) {
         drawDeath();
      } else {
         super.draw();
      }
   }

   /**
    * No second copy is drawn at the right edge.
    */
   public boolean canWrap() {
      return false;
   }

   public boolean isCollidable() {
      return false;
   }
   
   public boolean isIndestructible() {
      return true;
   }
   
   protected boolean wantsJump() {
      return false;
   }

   protected boolean wantsLeft() {
      return false;
   }
   
   protected boolean wantsRight() {
      return false;
   }
}
