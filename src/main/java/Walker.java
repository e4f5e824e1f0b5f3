/**
 * Abstract animated creature with two movement modes: state 0 walks and state 1 flies, and any
 * nonzero vertical speed forces flying. Subclasses steer through wantsLeft, wantsRight and
 * wantsJump, which walk and fly turn into acceleration before Entity.update integrates it. It also
 * handles the rise-from-ground intro, death on crossing lavaTop, removal of dead walkers that
 * leave the screen sideways, a two-frame death animation, and the bounce between two colliding
 * entities.
 */
public abstract class Walker extends Entity {
   public static int stepSize=0x8000;
   public static int minSpeed=0x4000;
   public int state=1;
   public int walkCycle=0;
   public boolean active=true;
   /**
    * Grows by 0x1999, about 0.1, per update while dead; starting from 0, drawDeath shows frame 0
    * for ten updates, frame 1 for the next ten, then nothing.
    */
   protected int animTimer=0;
   protected boolean moved=false;
   protected boolean deathStarted=false;
   protected boolean introPhase=true;
   protected boolean introEnabled=true;
   protected FixedPoint deathPosition;
   protected Rect deathSprite=null;

   public Walker(int row, boolean registered) {
      super(new Rect(0,row, ScreenLayout.walkerWidth, ScreenLayout.walkerHeight), registered);
   }
   
   public Walker(int row) {
      super(new Rect(0,row, ScreenLayout.walkerWidth, ScreenLayout.walkerHeight));
   }

   public void update() {
      if(dead) {
         animTimer+=0x1999;
      }
      if(velocity.fixedY!=0) {
         state=1;
      }
      // Frozen in place during the intro while age is below 1000.
      if(introPhase&&introEnabled&&(age<1000)) {
         stand();
      } else if(state==0) {
         walk();
      } else if (state==1) {
         fly();
      }
      // Drag goes in after walk or fly has rebuilt accel: a quarter of the horizontal and an
      // eighth of the vertical speed.
      accel.fixedX-=velocity.fixedX>>2;
      accel.fixedY-=velocity.fixedY>>3;
      if(!deathStarted&&!dead&&(position.fixedY>>16>ScreenLayout.lavaTop)) {
         // Crossing lavaTop kills the walker and sends it straight down at 1 pixel per update.
         if(!CheatCodes.enabled[4]) {
            die();
            dead=true;
            deathStarted=true;
            velocity.fixedX=0;
            velocity.fixedY=0x10000;
         }
      }
      super.update();
      introPhase=age<getDuration();
      // clampPosition stops wrapping dead entities, so they drift off a side and are destroyed
      // here.
      if(dead) {
         FixedPoint scaledPos=new FixedPoint(position.fixedX>>16, position.fixedY>>16);
         if(scaledPos.fixedX+bounds.width<0) {
            destroy();
         } else if (scaledPos.fixedX>=Renderer.width) {
            destroy();
         }
      }
      flip=facingRight?0:1;
   }
   
   public void draw() {
      if(introEnabled&&introPhase) {
         // during the intro the sprite rises out of the ground
         int time=getDuration();
         // Rows hidden below ground: with duration 1000 and age 500, 8 of 16; at age 0, 16. From
         // age 1000 on, nothing is hidden.
         int amount=(16*(1000-age))/time;
         if(amount<0) {
            amount=0;
         }
         prevX=position.fixedX;
         prevY=position.fixedY;
         int centerX=position.fixedX>>16;
         int shiftedY=(position.fixedY>>16)-bounds.height;
         int clipX=this.bounds.x + this.frame * this.bounds.width;
         int clipY=this.bounds.y;
         while (clipX>=Renderer.imageWidth(GameScreen.tilesImage)) {
            clipX-=Renderer.imageWidth(GameScreen.tilesImage);
            clipY+=this.bounds.height;
         }
         int amt=bounds.height - amount;
         if(amt>0) {
            Renderer.drawClipped(GameScreen.tilesImage, centerX, shiftedY+amount, clipX, clipY, this.bounds.width, this.bounds.height-amount, 0);
         }
      } else {
         super.draw();
      }
   }

   public void stand() {
      velocity.fixedX=0;
      velocity.fixedY=0;
      accel.fixedX=0;
      accel.fixedY=0;
      state=1;
   }

   public void walk() {
      int speed=Math.abs(velocity.fixedX);
      // The cycle grows by 10/16 of the speed, and bits 16-17 pick frames 0 to 3; at 1 pixel per
      // update each frame lasts about 1.6 updates.
      walkCycle+=(10*speed)>>4;
      this.frame=(walkCycle>>16)&3;
      // Frame 3 when nearly still; frame 4 when the previous update's acceleration opposed the
      // motion.
      if (speed<minSpeed) {
         this.frame=3;
      } else if ((velocity.fixedX>0)&&(accel.fixedX<0)) {
         this.frame=4;
      } else if ((velocity.fixedX<0)&&(accel.fixedX>0)) {
         this.frame=4;
      }
      accel=new FixedPoint(0, 0);
      if(wantsRight()) {
         accel.fixedX+=getStepSize();
      }
      if(wantsLeft()) {
         accel.fixedX-=getStepSize();
      }
      if(wantsJump()) {
         state=1;
         accel.fixedY=getJumpSpeed();
      }
      // Gravity is always added after steering.
      accel.fixedY+=0xC000;
   }
   
   public void fly() {
      moved=false;
      accel=new FixedPoint(0, 0);
      if(wantsRight()) {
         // Any steering input also sets the vertical acceleration, so with the default jump speed
         // the net vertical acceleration after gravity is 0.
         accel.fixedX+=getStepSize();
         accel.fixedY=getJumpSpeed();
         moved=true;
      }
      if(wantsLeft()) {
         accel.fixedX-=getStepSize();
         accel.fixedY=getJumpSpeed();
         moved=true;
      }
      if(wantsJump()) {
         accel.fixedY=getJumpSpeed();
         moved=true;
      }
      if(moved) {
         // 0x4000 per moving update flips between frames 5 and 6 every four moves.
         walkCycle+=0x4000;
      }
      this.frame=0x05+((walkCycle>>16)&1);
      accel.fixedY+=0xC000;
   }
   
   protected abstract boolean wantsLeft();
   
   protected abstract boolean wantsRight();
   
   protected abstract boolean wantsJump();
   
   public void respawn() {
      deathStarted=false;
      dead=false;
      active=true;
      // Age restarts at 0 so the intro plays again.
      age=0;
      introPhase=true;
   }
   
   public boolean isWalker() {
      return true;
   }
   
   protected int getJumpSpeed() {
      return -0xC000;
   }
   
   protected int getStepSize() {
      return stepSize;
   }
   
   public Rect getBounds() {
      // Hitbox of 13 by 13 while flying and 13 by 19 while walking, with its top at bounds.height
      // above the position.
      if (state==1) {
         return new Rect(position.fixedX>>16, (position.fixedY>>16)-bounds.height, 13, 13);
      } else {
         return new Rect(position.fixedX>>16, (position.fixedY>>16)-bounds.height, 13, 19);
      }
   }
   
   protected int getDuration() {
      return 1000;
   }

   public void die() {
      this.active=false;
      this.dead=true;
      // drawDeath centres its sprites on this copy, so the animation stays where the death
      // happened.
      deathPosition=new FixedPoint(position);
   }

   public void bounce(Entity other) {
      Entity upper;
      Entity lower;
      // Equal heights count this walker as the upper one.
      if(other.position.fixedY<position.fixedY) {
         upper=other;
         lower=this;
      } else {
         upper=this;
         lower=other;
      }
      if(upper.velocity.fixedY>0) {
         upper.velocity.fixedY=-upper.velocity.fixedY;
      }
      if(lower.velocity.fixedY<0) {
         lower.velocity.fixedY=-lower.velocity.fixedY;
      }
      // Each speed is halved after a one-pixel push apart: an upper walker falling at 2 pixels per
      // update leaves rising at 1.5.
      upper.velocity.fixedY=(upper.velocity.fixedY-0x10000)>>1;
      lower.velocity.fixedY=(lower.velocity.fixedY+0x10000)>>1;
      Entity leftEntity;
      Entity rightEntity;
      if(other.position.fixedX<position.fixedX) {
         leftEntity=other;
         rightEntity=this;
      } else {
         leftEntity=this;
         rightEntity=other;
      }
      if(leftEntity.velocity.fixedX>0) {
         leftEntity.velocity.fixedX=-leftEntity.velocity.fixedX;
      }
      if(rightEntity.velocity.fixedX<0) {
         rightEntity.velocity.fixedX=-rightEntity.velocity.fixedX;
      }
      leftEntity.velocity.fixedX=(leftEntity.velocity.fixedX-0x10000)>>1;
      rightEntity.velocity.fixedX=(rightEntity.velocity.fixedX+0x10000)>>1;
      // The two end up facing away from each other.
      leftEntity.facingRight=false;
      rightEntity.facingRight=true;
   }
   
   protected void drawDeath() {
      deathSprite=null;
      int time=animTimer>>16;
      if(time==0) {
         deathSprite=ScreenLayout.deathRects[0];
      } else if (time==1) {
         deathSprite=ScreenLayout.deathRects[1];
      }
      if(deathSprite!=null) {
         int x=(deathPosition.fixedX>>16)+(bounds.width>>1)-(deathSprite.width>>1);
         int y=(deathPosition.fixedY>>16)-(bounds.height>>1)-(deathSprite.height>>1);
         Renderer.drawClipped(GameScreen.tilesImage, x, y, deathSprite.x, deathSprite.y, deathSprite.width, deathSprite.height, 0);
      }
   }
}
