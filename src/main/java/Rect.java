/**
 * Plain mutable rectangle with integer position and size, built empty, from four values, or copied
 * from another Rect.
 */
public class Rect {
   public int x;
   public int y;
   public int width;
   public int height;

   public Rect() {
   }

   public Rect(int x, int y, int width, int height) {
      this.x=x;
      this.y=y;
      this.width=width;
      this.height=height;
   }

   public Rect(Rect other) {
      this(other.x, other.y, other.width, other.height);
   }
}
