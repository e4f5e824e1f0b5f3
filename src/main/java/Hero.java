/**
 * The player's walker. update reads KeyState.keyPressed for one-off impulses and keyDown for held
 * steering, which Walker.walk and fly turn into acceleration. Score turns into an extra life every
 * 20000 points, with lives capped at 10. destroy is overridden, so a hero that would be removed
 * instead loses a life and respawns at GameScreen.randomStartPoint(), or triggers game over when
 * lives run out. Entries 0 and 4 of CheatCodes.enabled stop life loss, and entry 4 also stops
 * dying.
 */
public class Hero extends Walker {
   public int score=0;
   /**
    * Score already paid out as lives; always a multiple of 20000.
    */
   public int scoreMark=0;
   public int catches=0;
   protected int hitCount=0;
   protected int respawnDelay=0;
   protected boolean hidden=false;
   protected boolean introDone=false;
   protected boolean blinking=false;
   public int lives;

   public Hero() {
      super(48);
      altFrame=ScreenLayout.menuY;
   }

   public void destroy() {
      if (!(CheatCodes.enabled[0]|CheatCodes.enabled[4])) {
         lives--;
      }
      GameScreen.bonusBlocked=true;
      // Runs before the lives check so that a pending bonus can keep the game going.
      addLivesFromScore();
      if (lives<=0) {
         lives=0;
         GameScreen.showGameOver();
      } else {
         respawn();
      }
   }
   
   public void respawn() {
      super.respawn();
      position=GameScreen.randomStartPoint();
      velocity=new FixedPoint(0,0);
      accel=new FixedPoint(0,0);
      catches=0;
      animTimer=0;
      facingRight=true;
      SoundPlayer.play(JoustGame.sound45Clip, true);
      hitCount=0;
      respawnDelay=2184;
      introDone=false;
      blinking=false;
      GameScreen.resetWanderer();
   }

   public void init() {
      lives=5;
      position=new FixedPoint(ScreenLayout.heroStartPoint.fixedX<<16, ScreenLayout.heroStartPoint.fixedY<<16);
      velocity=new FixedPoint(0,0);
      accel=new FixedPoint(0,0);
      dead=false;
      active=true;
      catches=0;
      animTimer=0;
      facingRight=true;
      blinking=false;
      // Starting at getDuration skips the standing freeze that Walker applies while age is below
      // 1000.
      age=getDuration();
   }

   public void update() {
      // Remembered so the sound code below can tell whether the frame changed during this update.
      int initialFrame=this.frame;
      addLivesFromScore();
      this.lives=this.lives>10?10:this.lives;
      super.update();
      if(!introDone) {
         introPhase=true;
      }
      boolean leftPressed=KeyState.keyPressed[1]||KeyState.keyPressed[9];
      boolean rightPressed=KeyState.keyPressed[2]||KeyState.keyPressed[11];
      boolean upPressed=KeyState.keyPressed[KeyState.KEY_UP]||KeyState.keyPressed[7];
      // A fresh press while alive gives an instant impulse; up wins over left, and left over
      // right. initialFrame is set to 6 so the change to frame 5 is detected.
      if((leftPressed||rightPressed||upPressed)&&(!(this.deathStarted||this.dead))) {
         this.walkCycle=0;
         this.frame=5;
         initialFrame=6;
         if(upPressed) {
            // Up sets -10 pixels per update, which the cap below cuts to -maxSpeed, -3 pixels by
            // default.
            this.velocity.fixedY=-0xA0000;
         } else if(leftPressed) {
            // Sideways presses add lift only while flying; each adds 1.5 pixels per update of
            // horizontal speed.
            if(this.state!=0) {
               this.velocity.fixedY=-0x50000;
            }
            this.velocity.fixedX-=0x18000;
         } else {
            if(this.state!=0) {
               this.velocity.fixedY=-0x50000;
            }
            this.velocity.fixedX+=0x18000;
         }
         if(this.velocity.fixedY>maxSpeed) {
            this.velocity.fixedY=maxSpeed;
         } else if(this.velocity.fixedY<-maxSpeed) {
            this.velocity.fixedY=-maxSpeed;
         }
      }
      // Flying with no steering key held shows frame 6 and marks a change from 5.
      if(this.state==1&&!(this.dead||KeyState.keyDown[1]||KeyState.keyDown[2]||KeyState.keyDown[KeyState.KEY_UP]||KeyState.keyDown[7]||KeyState.keyDown[9]||KeyState.keyDown[11]) ) {
         this.walkCycle=0;
         this.frame=6;
         initialFrame=5;
      }
      if (!this.active) {
         this.bounds.y=ScreenLayout.menuY;
         this.dead=true;
      } else {
         if(introPhase) {
            if(GameEngine.paused) {
               hidden=true;
            } else {
               hidden=(((FrameTimer.now())/100L)&1)!=0;
            }
         } else {
            hidden=false;
         }
         this.bounds.y=ScreenLayout.headerY;
         if(velocity.fixedX>0) {
            facingRight=true;
         } else if (velocity.fixedX<0) {
            facingRight=false;
         }
      }
      // Sounds play only on a frame change while on screen and outside the intro; flying frames
      // also need moved to be set by this update's Walker.fly.
      if(isOnScreen()&&initialFrame!=frame&&!introPhase) {
         if(state==1) {
            if (frame==5&&(this.moved)) {
               SoundPlayer.play(JoustGame.sound31Clip, false);
            } else if (frame==6&&(this.moved)) {
               SoundPlayer.play(JoustGame.sound30Clip, false);
            }
         } else if(state==0) {
            if(frame==0) {
               SoundPlayer.play(JoustGame.sound28Clip, false);
            } else if(frame==2) {
               SoundPlayer.play(JoustGame.sound29Clip, false);
            }
         }
      }
   }
   
   protected boolean wantsRight() {
      if(deathStarted) {
         return false;
      }
      // Dead but not yet in the lava death, the hero keeps drifting the way it faces.
      if(dead) {
         return facingRight;
      }
      return KeyState.keyDown[2]||KeyState.keyDown[11];
   }
   
   protected boolean wantsJump() {
      if(dead) {
         return false;
      }
      return KeyState.keyDown[KeyState.KEY_UP]||KeyState.keyDown[7];
   }
   
   protected boolean wantsLeft() {
      if(deathStarted) {
         return false;
      }
      if(dead){
         return !facingRight;
      }
      return KeyState.keyDown[1]||KeyState.keyDown[9];
   }
   
   // one extra life per 20000 of score, up to 10
   protected void addLivesFromScore() {
      // Strict greater-than: going from mark 0 to score 40000 adds one life and sets the mark to
      // 20000; the second life only comes once score passes 40000.
      for (;score-scoreMark>20000;) {
         scoreMark+=20000;
         if(lives<10) {
            lives++;
         }
      }
   }
   
   protected int getJumpSpeed() {
      if(dead) {
         return -0xC000;
      }
      // When steering, the net vertical acceleration in fly is -0x1E000 plus gravity 0xC000, that
      // is -0x12000.
      if (!(KeyState.keyDown[1]||KeyState.keyDown[2]||KeyState.keyDown[KeyState.KEY_UP]||KeyState.keyDown[7]||KeyState.keyDown[9]||KeyState.keyDown[11]) ) {
         return 0;
      }
      return -0x1E000;
   }
   
   public void advance(int points) {
      addScore(points);
      catches++;
   }
   
   public void addScore(int points) {
      if(GameScreen.gameOver) {
         return;
      }
      this.score+=points;
   }
   
   protected int getStepSize() {
      if(state==1) {
         return 0x14000;
      } else {
         return 0x10000;
      }
   }
   
   protected int getDuration() {
      return 2000;
   }
   
   public void draw() {
      // A hidden hero draws nothing, not even the death sprite, which makes the intro flicker.
      if (hidden) {
      } else {
         super.draw();
         deathSprite=null;
         if(dead) {
            drawDeath();
         }
      }
   }

   public void die() {
      if (CheatCodes.enabled[4]) {
         return;
      }
      SoundPlayer.play(JoustGame.sound41Clip, true);
      super.die();
   }
   
   public boolean isPlayerControlled() {
      return true;
   }
   
}
