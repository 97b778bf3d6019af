/*
 * Checks how setPoints sets FunctionDisplay's vertical range, read through the package-visible
 * ymin and ymax, and how it treats values that are not finite.
 */
package hw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FunctionDisplayTest {

   @Test
   public void rangeWidensToFitAndNarrowsWhenFourTimesTooWide() {
      FunctionDisplay display = new FunctionDisplay();
      display.setPoints(new double[] {1, -2});
      // Points inside -5..5 leave the range at -5..5; the empty array at the end gives -5..5
      // again.
      assertEquals(-5, display.ymin, 0);
      assertEquals(5, display.ymax, 0);
      display.setPoints(new double[] {-100, 100});
      assertEquals(-100, display.ymin, 0);
      assertEquals(100, display.ymax, 0);
      display.setPoints(new double[] {-5, 50});     // 200 is not more than 4 * 55
      assertEquals(-100, display.ymin, 0);
      display.setPoints(new double[] {-5, 40});     // 200 is more than 4 * 45
      assertEquals(-5, display.ymin, 0);
      assertEquals(40, display.ymax, 0);
      display.setPoints(new double[0]);
      assertEquals(-5, display.ymin, 0);
      assertEquals(5, display.ymax, 0);
   }

   @Test
   public void nanAndInfiniteShownAsZero() {
      FunctionDisplay display = new FunctionDisplay();
      double[] points = {Double.NaN, Double.POSITIVE_INFINITY, 7};
      display.setPoints(points);
      // The test expects setPoints to change the caller's array in place, so the zeros appear in
      // points itself; ymax is 7, from the only finite value.
      assertEquals(0, points[0], 0);
      assertEquals(0, points[1], 0);
      assertEquals(7, display.ymax, 0);
   }

}
