package hw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This class displays a set of values by plotting the values as points on a graph
 * with a y-range of at least -5 to 5, or larger if any of the data values lie outside
 * the range -5 to 5.  If a data values has the value NaN or is infinite, it is replaced by 0.
 * To display the data, the setPoints method of the FunctionDisplay object is called.
 */
class FunctionDisplay extends JPanel { 

    protected double[] points;  // The points being displayed
    protected double ymin = -5; // The displayed y-range;
    protected double ymax = 5;  // ymin and ymax are set when points is set
    protected int pointCt = 0;  // number of points in the points array


    protected void computePoints() {
        if (points == null || points.length == 0) {
            pointCt = 0; 
        }
        else {
            pointCt = points.length;
            double min = -5;
            double max = 5;
            for (int i = 0; i < pointCt; i++) {
                if (Double.isNaN(points[i]) || Double.isInfinite(points[i]))
                    points[i] = 0;
                if (points[i] < min)
                    min = points[i];
                if (points[i] > max)
                    max = points[i];
            }
            // min and max start at -5 and 5, so the span is never below 10 and ymax-ymin is never
            // zero. The range grows whenever data leaves it. It shrinks only when the old span
            // exceeds four times the new one; for example, -100..100 (200) with data -5..40 (45)
            // becomes -5..40.
            if ( (min == -5 && max == 5) || min < ymin || max > ymax || ymax-ymin > 4*(max-min) ) {
                // Data lies outside the current range, or the current range is more
                // than 4 times too large, so set a new range.
                ymin = min;
                ymax = max;
            }
        }
        // An empty or null array brings the range back to -5..5.
        if (pointCt == 0) {
            ymin = -5;
            ymax = 5;
        }
        repaint();
    } 

   /**
    * Set the array of data that is to displayed as points on the graph.
    * The range of the y-values is taken from this data unless all values are
    * in the range -5 to 5, in which case this range is used.  The array itself
    * is retained and used for display; NaN and infinite values in it are set to 0.
    */
    void setPoints(double[] pts) {
        points = pts;
        computePoints();
    }

    FunctionDisplay() {
        setPreferredSize(new Dimension(520,520));
        setBackground(Color.white);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g); // fills with background color
        g.setColor(new Color(150,150,255));
        g.drawLine(3,2,3,517);
        // Pixel row of y = 0. The plot has a 4 px top margin and is 512 px tall, so for -5..5 the
        // row is 4 + 256 = 260.
        int yaxis = 4 + (int)( 512*ymax/(ymax-ymin) );
        g.drawLine(1,yaxis,518,yaxis);
        g.drawLine(3,3,8,3);
        g.drawLine(3,516,8,516);
        g.drawString(String.valueOf(ymin),10,518);
        g.drawString(String.valueOf(ymax),10,14);
        if (pointCt == 0)
            return;
        g.setColor(Color.BLACK);
        
        // Point i is centred at x = 4 + (i+1)*gap. FunctionEdit.mousePressed inverts this, so the
        // two must change together.
        double pointGap = 512.0/pointCt;
        // For 128 points, gap = 4 and the size is 4. The size is clamped to 2..8.
        int pointSize = (int)(pointGap + 0.4);
        if (pointSize > 8)
           pointSize = 8;
        if (pointSize < 2)
           pointSize = 2;
        int halfPointSize = pointSize/2;
        for (int i=0; i<pointCt; i++) {
            if (Double.isNaN(points[i]) || Double.isInfinite(points[i]))
                continue;  // should never get here!
            int x = 4 + (int)((i+1) * pointGap) - halfPointSize;
            // Maps ymax to row 4 and ymin to row 516.
            int y = 4 + (int)( (ymax - points[i])/(ymax-ymin) * 512.0 ) - halfPointSize;
            if (pointSize <= 3)
                g.fillRect(x,y,pointSize,pointSize);
            else
                g.fillOval(x,y,pointSize,pointSize);
        }
    }

}
