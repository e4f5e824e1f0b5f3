/**
 * Object that hatches a Chaser. Each update applies drag and gravity. While standby is false a
 * timer runs: the image switches to the cracked one at 15000 and the open one at 15250, and from
 * 15500 the spawner creates one Chaser off the farther screen side that homes in on it through
 * setTarget. GameScreen.spawnerCount goes up in the constructor and down in destroy.
 */
public class Spawner extends Entity {
   public static int[] catchPoints = {250, 500, 750, 1000};
   public boolean standby = true;
   private int spawnTimer = 0;
   private int variant;
   boolean childSpawned = false;
   Chaser child = null;

   public Spawner(int kind) {
      super(ScreenLayout.spawnerRect);
      position = new FixedPoint(0x320000, 0xAD0000);
      GameScreen.spawnerCount++;
      this.variant = kind;
      standby = true;
      spawnTimer = 0;
      childSpawned = false;
      child = null;
   }

   public void destroy() {
      if (dead) {
         return;
      }
      // Destroying a spawner kills any chaser still flying toward it; a chaser that arrives also
      // calls this, then revives itself.
      if (child != null) {
         child.setTarget(null);
         child.die();
      }
      super.destroy();
      GameScreen.spawnerCount--;
   }

   public void update() {
      accel = new FixedPoint(0, 0);
      // Drag removes 1/64 of the horizontal and 1/16 of the vertical speed, and gravity adds
      // 0x1000.
      accel.fixedX -= velocity.fixedX >> 6;
      accel.fixedY -= velocity.fixedY >> 4;
      accel.fixedY += 0x1000;
      super.update();
      if (!standby) {
         spawnTimer += FrameTimer.frameDelta;
      }
      if (spawnTimer >= 15000) {
         if (spawnTimer < 15250) {
            bounds = new Rect(ScreenLayout.crackedRect);
         } else if (spawnTimer < 15500) {
            bounds = new Rect(ScreenLayout.openRect);
         } else {
            if (!childSpawned) {
               // release a chaser from the screen side farther away
               childSpawned = true;
               child = new Chaser(variant);
               child.active = false;
               int childSpawnXOffset;
               int childSpawnX;
               if ((position.fixedX >> 16) <= (Renderer.width >> 1)) {
                  childSpawnXOffset = Renderer.width + 20;
                  childSpawnX = childSpawnXOffset << 16;
               } else {
                  childSpawnXOffset = -20;
                  childSpawnX = childSpawnXOffset << 16;
               }
               int childSpawnY = position.fixedY - (20 << 16);
               child.position = new FixedPoint(childSpawnX, childSpawnY);
               child.setTarget(this);
               // Age 2000 is past Walker's 1000 intro, so the chaser neither stands still nor
               // rises out of the ground.
               child.age = 2000;
            }
            bounds = new Rect(ScreenLayout.emergingRects[variant]);
         }
      }
   }

   public boolean isSpawning() {
      return true;
   }
}
