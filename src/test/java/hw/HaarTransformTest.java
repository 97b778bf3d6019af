/*
 * Checks HaarTransform's forward transform and its partial rebuild on four points, and that a
 * level count the length cannot support is refused with IllegalArgumentException.
 */
package hw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class HaarTransformTest {

   private static final double[] POINTS = {1, 3, 5, 7};

   @Test
   public void twoLevelTransformLeavesInputAlone() {
      double r = Math.sqrt(2);
      // The expected values match sums and differences over √2: the pairs give 2√2, 6√2 and -√2,
      // -√2, and a second level on 2√2, 6√2 gives 8 and -4.
      assertArrayEquals(new double[] {8, -4, -r, -r}, HaarTransform.transform(2, POINTS), 1e-12);
      assertArrayEquals(new double[] {1, 3, 5, 7}, POINTS, 0);
   }

   @Test
   public void rebuildAddsCoarsestLevelsToTheMean() {
      assertArrayEquals(new double[] {4, 4, 4, 4}, HaarTransform.rebuild(2, 0, POINTS), 1e-12);
      assertArrayEquals(new double[] {2, 2, 6, 6}, HaarTransform.rebuild(2, 1, POINTS), 1e-12);
      assertArrayEquals(POINTS, HaarTransform.rebuild(2, 2, POINTS), 1e-12);
   }

   @Test
   public void tooFewPowersOfTwo() {
      try {
         HaarTransform.transform(2, new double[6]);
         fail("6 points allowed a 2-level transform");
      }
      catch (IllegalArgumentException e) {
      }
      try {
         HaarTransform.rebuild(3, 0, new double[4]);
         fail("4 points allowed a 3-level rebuild");
      }
      catch (IllegalArgumentException e) {
      }
   }

}
