// 16.16 fixed-point pair
public class FixedPoint {
   /**
    * X in 16.16: 0x10000 is one pixel, and the drawing code shifts right by 16.
    */
   public int fixedX;
   public int fixedY;

   public FixedPoint() {
   }

   public FixedPoint(int fixedX, int fixedY) {
      this.fixedX=fixedX;
      this.fixedY=fixedY;
   }
   
   public FixedPoint(FixedPoint point) {
      this.fixedX=point.fixedX;
      this.fixedY=point.fixedY;
   }
   
   /**
    * Returns a new point and changes neither operand, so callers reassign its result.
    */
   public FixedPoint plus(FixedPoint fixedPoint) {
      return new FixedPoint(fixedX+fixedPoint.fixedX, fixedY+fixedPoint.fixedY);
   }
}
