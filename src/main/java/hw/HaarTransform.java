package hw;

public class HaarTransform {

private static double sqrt2 = Math.pow(2,0.5);

private static double sqrt2recip = 1/Math.pow(2, 0.5);

/**
 * Each level rewrites the first size entries as size/2 pair sums followed by size/2 pair
 * differences, all scaled by 1/sqrt2. For example, [a,b,c,d] becomes
 * [(a+b),(c+d),(a-b),(c-d)]/sqrt2. Entries past size are left unchanged, and the input array is
 * not modified.
 */
static double[] transform(int level, double[] points) {
  double[] outputPoints = new double[points.length];
  double[] temp = new double[points.length];
  
  int size = points.length;
  
  // Copy points into output
  for (int i = 0; i < size; i++)
     outputPoints[i] = points[i];
  
  // Perform wavelet transforms on output array for the appropriate number of levels
  for (int k = 1; k <= level; k++) {
      // Every level needs an even size; 12 points allow only 2 levels.
      if (size % 2 == 1)
        throw new IllegalArgumentException( "Number of points doesn't have enough powers " + 
                                            "of 2 for a " + level + "-level transform" );
      size /= 2;
      for (int i = 0; i < size; i++) {
          temp[i] = (outputPoints[2*i] + outputPoints[2*i + 1]) * sqrt2recip;
          temp[size + i] = (outputPoints[2*i] - outputPoints[2*i + 1]) * sqrt2recip;
      }
      for (int i = 0; i < 2*size; i++)
         outputPoints[i] = temp[i];
  }
  return outputPoints;
}

/**
* Reconstructs a signal from its exponent-level Haar transform, using the overall
* average plus only the differences of the first level levels.
* The value of points.length must be divisible by 2^exponent.
 */
public static double[] rebuild(int exponent, int level, double[] points) {
    
    double[] temp = transform(exponent,points);
    double[] outputPoints = new double[temp.length];
    // If points.length is 2^exponent, temp[0]*factor is the mean. For [1,3,5,7], temp[0] = 8 and
    // factor = 1/2, giving 4.
    double factor = Math.pow(sqrt2recip, exponent);
    
    int size = temp.length;
  
    // Start every output value at the overall average
    for (int i = 0; i < size; i++)
        outputPoints[i] = temp[0] * factor;
    
    int diffIndex = 0;

    // Perform inverse wavelet transforms on output array for the appropriate
    // number of stages
    for (int i = 1; i <= level; i++) {
        if (size % 2 == 1)
            throw new IllegalArgumentException( "Number of points doesn't have enough powers " + 
                                                "of 2 for a " + level + "-level transform" );
        size /= 2;
        int index = 0;
        // Coefficients are read coarsest first: stage i uses the next 2^(i-1) differences. Each
        // difference is added over the first half of its block and subtracted over the second
        // half.
        while (index < temp.length) {
           diffIndex++;
           double diff = temp[diffIndex] * factor;
           for (int j = 0; j < size; j++) {
              outputPoints[index] += diff;
              index++;
           }
           for (int j = 0; j < size; j++) {
              outputPoints[index] -= diff;
              index++;
           }
        }
        factor *= sqrt2;
    }
    return outputPoints;
}

}
