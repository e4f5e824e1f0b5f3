/**
 * Non-collidable sprite from pointsRects that starts at a copy of the given point, rises at a
 * random speed and destroys itself once age passes 2000.
 */
public class Particle extends Entity {
   public Particle(int index, FixedPoint start) {
      super(ScreenLayout.pointsRects[index]);
      position = new FixedPoint(start);
      int velocityYOffset = -0x8000;
      velocity.fixedY = velocityYOffset;
      // Adds 0 to 99 percent more upward speed.
      velocity.fixedY += (velocityYOffset * (Math.abs(GameScreen.random.nextInt())%100)) / 100;
   }

   public void update() {
      super.update();
      if (age > 2000) {
         destroy();
      }
   }

   public boolean isCollidable() {
      return false;
   }
}
