/*
 * Lets the user edit the plotted input signal with the mouse. A press picks the nearest point and
 * starts a drag, and each drag sets that point's value from the mouse height. Unless the meta or
 * control key was down at the press, the drag also pulls the neighbouring points along with a
 * fading amount. After every change the display range is recomputed and the shared array is handed
 * back to the owning WaveletPanel, which recomputes its transformed output.
 */
package hw;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class FunctionEdit extends FunctionDisplay implements MouseListener, MouseMotionListener {

    /**
     * Index of the point being dragged, or -1 when no drag is active; mouseDragged ignores events
     * while it is -1.
     */
    private int dragPoint = -1;
    
    WaveletPanel owner;
    
    boolean pull;
    boolean fasterFade;
    
    FunctionEdit(WaveletPanel owner) {
        this.owner = owner;
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public void mousePressed(MouseEvent evt) {
        if (pointCt == 0)
            return;
        double pointGap = 512.0/pointCt;
        // Inverts the plot position x = 4 + (i+1)*pointGap, rounding to the nearest point. For
        // example, with 128 points (gap 4) a press at x=12 gives (8/4 + 0.4999) truncated to 2,
        // minus 1, so index 1, which is drawn at x=12.
        int point = (int)( (evt.getX() - 4)/pointGap + 0.4999) - 1;
        if (point < 0 || point >= pointCt)
            return;
        dragPoint = point;
        pull = !(evt.isMetaDown() || evt.isControlDown());
        fasterFade = evt.isAltDown();
        // Applies the drag step right away so that a plain click also moves the point to the mouse
        // height.
        mouseDragged(evt);
    }
    
    public void mouseReleased(MouseEvent evt) {
        dragPoint = -1;
    }

    public void mouseDragged(MouseEvent evt) {
        if (dragPoint == -1)
            return;
        // Ignores heights outside the 512-pixel plot area that starts at y=4.
        if (evt.getY() < 4 || evt.getY() > getHeight() - 4)
            return;
        // Inverts the paint mapping from value to pixel row, using the current ymin and ymax.
        double y = ymax - (evt.getY() - 4) / 512.0 * (ymax - ymin);
        double oldY = points[dragPoint];
        points[dragPoint] = y;
        if (pull) {
           double pointGap = 512.0/pointCt;
           // Raising the base to pointGap makes the decay per pixel, not per point: with 128
           // points, 0.998^4 is about 0.992 per step.
           double fadeRate = Math.pow(fasterFade? 0.98 : 0.998, pointGap);
           double fade = 1.0;
           double change_i;
           double prevY = oldY;
           for (int i = dragPoint + 1; i < pointCt; i++) {
              // oldDist minus newDist equals how far the preceding point just moved. The walk
              // stops as soon as that move brings the preceding point closer to this one.
              double oldDist = points[i] - prevY;
              double newDist = points[i] - points[i-1];
              if (Math.abs(newDist) < Math.abs(oldDist))
                break;
              fade *= fadeRate;
              // Moves this point by the fading fraction of its predecessor's move. fade shrinks by
              // fadeRate at each step, so the effect dies out with distance.
              change_i = fade * (oldDist - newDist);
              prevY = points[i];
              points[i] += change_i;
           }
           fade = 1.0;
           prevY = oldY;
           // Applies the same pull to the points on the left, walking outward from the dragged
           // point.
           for (int i = dragPoint - 1; i >= 0; i--) {
              double oldDist = points[i] - prevY;
              double newDist = points[i] - points[i+1];
              if (Math.abs(newDist) < Math.abs(oldDist))
                break;
              fade *= fadeRate;
              change_i = fade * (oldDist - newDist);
              prevY = points[i];
              points[i] += change_i; 
           }
        }
        computePoints();
        // Passes the array to the owner, so the transformed output follows every drag step.
        owner.setPoints(points);
    }

    public void mouseMoved(MouseEvent evt) { }
    public void mouseEntered(MouseEvent evt) { }
    public void mouseExited(MouseEvent evt) { }
    public void mouseClicked(MouseEvent evt) { }

}
