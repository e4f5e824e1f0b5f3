// 16.16 fixed-point arithmetic
public class FixedMath {
   public static int multiply(int a, int b) {
      // Long product keeps 32 fraction bits before shifting back.
      return (int)(((long)a*b)>>16);
   }

   public static int divide(int a, int b) {
      // Pre-shifting keeps 16 fraction bits; zero b throws.
      return (int)(((long)a<<16)/b);
   }
}
