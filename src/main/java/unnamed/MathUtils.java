/*
 * Limits a value to the range min to max, in int and float forms; clamp(15, 0, 10) gives 10 and
 * clamp(-3, 0, 10) gives 0.
 */
package unnamed;

public class MathUtils {
   MathUtils() {
   }

   public static int clamp(int value, int min, int max) {
      if(value < min) {
         value = min;
      } else if(value > max) {
         value = max;
      }

      return value;
   }

   static float clamp(float value, float min, float max) {
      if(value < min) {
         value = min;
      } else if(value > max) {
         value = max;
      }

      return value;
   }
}
