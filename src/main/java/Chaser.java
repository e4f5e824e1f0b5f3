/**
 * An enemy walker with two modes. While target holds a Spawner, update skips the Walker physics
 * and flies straight at it; on arrival it destroys the spawner and becomes an ordinary active
 * chaser. Otherwise it runs Walker.update, with wantsLeft and wantsRight following facingRight and
 * fly adding vertical steering toward the hero. GameScreen.chaserCount goes up in the constructor
 * and down in destroy. kind must be 0 to 2 because it indexes both tables.
 */
public class Chaser extends Walker {
   
   public int kind;
   private static final int[] frameBases= new int[] {
         ScreenLayout.firstChaserRow,
         ScreenLayout.secondChaserRow,
         ScreenLayout.thirdChaserRow
   };
   private static final int[] points= new int[] {
         500,
         750,
         1500
   };
   /**
    * Static, so one change alters the steering of every chaser.
    */
   public static int steerBias=0x1000;
   Spawner target=null;

   public Chaser(int variant) {
      super(frameBases[variant]);
      kind=variant;
      state=1;
      GameScreen.chaserCount++;
      target=null;
      altFrame=ScreenLayout.optionsY;
   }

   public void destroy() {
      super.destroy();
      GameScreen.chaserCount--;
   }

   public void update() {
      // This path integrates by hand and so skips the wrap, clamp, bottom-limit and speed-cap
      // steps of Entity.update.
      if(target!=null) {
         // fly straight toward the target spawner
         int distX=target.position.fixedX-position.fixedX;
         int distY=target.position.fixedY-position.fixedY;
         // Each axis is clamped to plus or minus 100 pixels (0x640000 is 100<<16) before the
         // length estimate.
         if(distX>0x640000) {
            distX=0x640000;
         }
         if(distY>0x640000) {
            distY=0x640000;
         }
         if(distX<-0x640000) {
            distX=-0x640000;
         }
         if(distY<-0x640000) {
            distY=-0x640000;
         }
         int absX=Math.abs(distX);
         int absY=Math.abs(distY);
         // Approximates distance as the larger axis plus half the smaller: dx 3 px and dy 4 px
         // give 5.5 px, where the true length is 5.
         int length=Math.max(absX, absY)+(Math.min(absX, absY)>>1);
         if(length<0x40000) {
            target.destroy();
            target=null;
            // Spawner.destroy calls die on its child, which is this chaser, so these two lines
            // must come after that call to undo it.
            active=true;
            dead=false;
         } else {
            int normX=FixedMath.divide(distX, length);
            int normY=FixedMath.divide(distY, length);
            // Only the horizontal part is limited to plus or minus 1.0; both parts are then scaled
            // by 0x20000 to get the velocity.
            if(normX<0) {
               normX=Math.max(normX, -0x10000);
            }
            if(normX>0) {
               normX=Math.min(normX, 0x10000);
            }
            velocity.fixedX=FixedMath.multiply(0x020000, normX);
            velocity.fixedY=FixedMath.multiply(0x020000, normY);
            facingRight=velocity.fixedX>0;
         }
         age+=FrameTimer.frameDelta;
         velocity=velocity.plus(accel);
         position=position.plus(velocity);
         bounds.y=ScreenLayout.optionsY;
         walkCycle+=0x4000;
         // Adding 0x4000 each update flips the wing frame between 5 and 6 every four updates.
         frame=0x05+((walkCycle>>16)&1);
         flip=facingRight?0:1;
         return;
      }
      super.update();
      if(!active) {
         bounds.y=ScreenLayout.optionsY;
      } else {
         bounds.y=frameBases[kind];
      }
      floor=bounds.height-4;
   }
   
   public void spawnChild() {
      int spawnerKind=1;
      if(kind==0) {
         spawnerKind=1;
      } else {
         spawnerKind=2;
      }
      Entity entity=new Spawner(spawnerKind);
      entity.position=new FixedPoint(position);
      entity.velocity=new FixedPoint(velocity);
   }
   
   protected boolean wantsLeft() {
      if(deathStarted) {
         return false;
      }
      return !(facingRight);
   }

   protected boolean wantsRight() {
      if(deathStarted) {
         return false;
      }
      return facingRight;
   }

   protected boolean wantsJump() {
      if(deathStarted) {
         return false;
      }
      return false;
   }

   protected int getPoints() {
      return points[kind];
   }

   public boolean isAggressive() {
      return true;
   }
   
   public void fly() {
      super.fly();
      if(GameScreen.hero.position.fixedY<position.fixedY) {
         accel.fixedY-=steerBias;
      } else {
         accel.fixedY+=steerBias;
      }
   }
   
   void setTarget(Spawner spawner) {
      target=spawner;
   }

   public void draw() {
      if((!active)||(!introPhase)||isIndestructible()||((((FrameTimer.now())/100L)&1)==0)||GameEngine.paused) {
         super.draw();
      }
   }
}
