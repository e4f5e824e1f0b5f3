/**
 * Base game object holding a 16.16 position, velocity and acceleration plus a sprite rectangle in
 * GameScreen.tilesImage. When registered, the constructor inserts it right after the head of
 * GameScreen.entities, so the newest entity comes first; destroy unlinks it, resets the GameScreen
 * iterator and queues it on pendingRemoval. update integrates acceleration into velocity and
 * velocity into position, then wraps, clamps and limits the result. draw treats position as the
 * sprite's bottom-left corner. Subclasses override the boolean queries to change behaviour.
 */
public class Entity {
   
   /**
    * Caps only the vertical speed, in either direction; 0x30000 is 3 pixels per update.
    */
   public int maxSpeed=0x30000;
   protected int frame=0;
   protected Rect bounds=null;
   protected int flip=0;
   protected int prevX=0;
   protected int prevY=0;
   public boolean facingRight=true;
   public boolean dead=false;
   public int age=0;
   boolean registered;
   boolean visible;
   /**
    * -1 draws the frame once; any other value is a sheet row used for a two-pass draw.
    */
   public int altFrame=-1;
   /**
    * Top limit in pixels used by clampPosition; update resets it to bounds.height, so the sprite's
    * top stops at y 0.
    */
   public int floor=0;
   protected FixedPoint position=new FixedPoint(0, 0);
   protected FixedPoint velocity=new FixedPoint(0,0);
   protected FixedPoint accel=new FixedPoint(0,0);
   protected Rect image;

   public Entity(Rect image) {
      registered = true;
      bounds = new Rect(image);
      setPosition(new FixedPoint(0,0));
      if (registered) {
         GameScreen.entities.insertAfter(this, GameScreen.entities.iterator());
      }
   }
   
   public Entity(Rect image, boolean register) {
      registered = register;
      bounds = new Rect(image);
      setPosition(new FixedPoint(0,0));
      if (registered) {
         GameScreen.entities.insertAfter(this, GameScreen.entities.iterator());
      }
   }

   public void destroy() {
      if (registered) {
         GameScreen.entities.remove(this);
         // destroy can run in the middle of a pass over the list, since update itself calls it, so
         // the shared iterator is reset after unlinking.
         GameScreen.resetIterator();
         GameScreen.pendingRemoval.insertAfter(this, GameScreen.pendingRemoval.iterator());
      }
   }
   
   public void setPosition(FixedPoint pos) {
      position=pos;
   }

   public void update() {
      age+=FrameTimer.frameDelta;
      velocity=velocity.plus(accel);
      position=position.plus(velocity);
      clampPosition();
      // Checked after the wrap and clamp; fixed entities stay even below bottomLimit.
      if (position.fixedY>>16>=ScreenLayout.bottomLimit) {
         if(!isFixed()) {
            destroy();
         }
      }
      if(velocity.fixedY>maxSpeed) {
         velocity.fixedY=maxSpeed;
      } else if (velocity.fixedY<-maxSpeed) {
         velocity.fixedY=-maxSpeed;
      }
      floor=bounds.height;
   }
   
   public void clampPosition() {
      if (!dead) {
         // A single wrap step, so a position more than one screen width out stays out of range.
         int wrapWidth=Renderer.width<<16;
         if(position.fixedX<0) {
            position.fixedX+=wrapWidth;
         }
         if(position.fixedX>=wrapWidth) {
            position.fixedX-=wrapWidth;
         }
         int floorY=floor<<16;
         if(position.fixedY<floorY) {
            // Moving up into the limit reverses the vertical speed, so the entity bounces back
            // down.
            if (velocity.fixedY<0) {
               velocity.fixedY=-velocity.fixedY;
            }
            position.fixedY=floorY;
         }
      }
   }
   
   public void draw() {
      prevX=position.fixedX;
      prevY=position.fixedY;
      int centerX=position.fixedX>>16;
      int shiftedY=(position.fixedY>>16)-bounds.height;
      // Example: bounds.x 0, width 16 and frame 5 give column 80; on a 64-wide sheet the loop
      // below moves it to 16, one row down.
      int clipX=this.bounds.x + this.frame * this.bounds.width;
      int clipY=this.bounds.y;
      // frames past the right edge of the sheet continue on the next row
      while (clipX>=Renderer.imageWidth(GameScreen.tilesImage)) {
         clipX-=Renderer.imageWidth(GameScreen.tilesImage);
         clipY+=this.bounds.height;
      }
      if (shiftedY<Renderer.height) {
         if (altFrame==-1) {
            Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, clipX, clipY, this.bounds.width, this.bounds.height, flip);
         } else {
            // The first pass copies the top 8 rows from column 0 of the frame's row; the frame is
            // then drawn from row altFrame, keeping any row offset the loop added.
            Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, 0, clipY, this.bounds.width, 8, flip);
            Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, clipX, clipY-bounds.y+altFrame, this.bounds.width, this.bounds.height, flip);
         }
      }
      // Drawn only when the sprite crosses the right edge; the copy at x minus the screen width
      // shows the part that reappears on the left.
      if (canWrap()&&(centerX+bounds.width>=Renderer.width)&&!dead) {
         centerX-=Renderer.width;
         if (shiftedY<Renderer.height) {
            if (altFrame==-1) {
               Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, clipX, clipY, this.bounds.width, this.bounds.height, flip);
            } else {
               Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, 0, clipY, this.bounds.width, 8, flip);
               Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY, clipX, clipY-bounds.y+altFrame, this.bounds.width, this.bounds.height, flip);
            }
         }
      }
   }
   
   public boolean canWrap() {
      return true;
   }
   
   public Rect getBounds() {
      return new Rect(position.fixedX >> 16, (position.fixedY >> 16) - bounds.height, bounds.width, bounds.height);
   }
   
   public boolean isOnScreen() {
      int left = position.fixedX>>16;
      if(left>Renderer.width) return false;
      int bottom = position.fixedY>>16;
      if(bottom>Renderer.height) return false;
      if(left+bounds.width<0) return false;
      if(bottom+bounds.height<0) return false;
      return true;
   }
   
   public boolean isCollidable() {
      return true;
   }
   
   public boolean isPlayerControlled() {
      return false;
   }
   
   public boolean isWalker() {
      return false;
   }
   
   public boolean isAggressive() {
      return false;
   }
   
   public boolean isFixed() {
      return false;
   }
   
   public boolean isSpawning() {
      return false;
   }
   
   public boolean isIndestructible() {
      return false;
   }
}
