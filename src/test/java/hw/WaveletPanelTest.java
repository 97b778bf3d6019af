/*
 * Builds a WaveletPanel and checks its starting state, the Set action, both choice boxes and mouse
 * edits against HaarTransform results. The fields pick controls by type and by index in the
 * component tree, so each test depends on the panel's child order. JUnit creates a new instance
 * for each test, so every test starts from a fresh panel.
 */
package hw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Drives a WaveletPanel, as Main creates it, through the controls a user sees; no window is opened.
 */
public class WaveletPanelTest {

   private WaveletPanel panel = new WaveletPanel();
   private FunctionEdit edit = (FunctionEdit)find(panel, FunctionEdit.class).get(0);
   private FunctionDisplay display = (FunctionDisplay)find(panel, FunctionDisplay.class).get(1);
   private JComboBox pointChoice = (JComboBox)find(panel, JComboBox.class).get(0);
   private JComboBox outputChoice = (JComboBox)find(panel, JComboBox.class).get(1);
   private JTextField field = (JTextField)find(panel, JTextField.class).get(0);
   private JLabel outputLabel = (JLabel)find(panel, JLabel.class).get(1);

   /**
    * Searches depth first in child order and keeps looking inside a match, so the matching
    * descendants of a match come right after it.
    */
   private static ArrayList<Component> find(Container c, Class type) {
      ArrayList<Component> found = new ArrayList<Component>();
      for (Component child : c.getComponents()) {
         if (type.isInstance(child))
            found.add(child);
         if (child instanceof Container)
            found.addAll(find((Container)child, type));
      }
      return found;
   }

   /**
    * Returns null when no button reads Set, which the first test checks.
    */
   private JButton setButton() {
      for (Component c : find(panel, JButton.class))
         if ("Set".equals(((JButton)c).getText()))
            return (JButton)c;
      return null;
   }

   /**
    * Double division matches the parser, where n is a double; int division would truncate n/20.
    */
   private static double f(int n) {
      return 1.3*Math.sin(n/20.0) + 0.5*Math.cos(n/5.0);
   }

   @Test
   public void startsWith128ZerosAndTheirOneLevelTransform() {
      assertArrayEquals(new double[128], edit.points, 0);
      assertArrayEquals(new double[128], display.points, 0);
      assertEquals("128", pointChoice.getSelectedItem());
      // 128 is 2^7: seven transform items plus reconstructions at levels 0 to 7 make 15.
      assertEquals(15, outputChoice.getItemCount());
      assertEquals(0, outputChoice.getSelectedIndex());
      assertEquals("Haar 1-Level Transform", outputLabel.getText());
      assertEquals("1.3*sin(n/20) + 0.5*cos(n/5)", field.getText());
      assertTrue(setButton() != null);
   }

   @Test
   public void setFillsInputWithFormulaFromNEquals1() {
      // Posting the field's action event fills point i with f(i+1), so index 127 holds f(128).
      field.postActionEvent();
      assertEquals(128, edit.points.length);
      assertEquals(f(1), edit.points[0], 1e-12);
      assertEquals(f(128), edit.points[127], 1e-12);
      assertArrayEquals(HaarTransform.transform(1, edit.points), display.points, 1e-12);
      field.setText("n");
      setButton().doClick(0);
      assertEquals(128, edit.points[127], 0);
   }

   @Test
   public void choosingSixteenPointsGivesZerosAndNewOutputList() {
      field.postActionEvent();
      pointChoice.setSelectedItem("16");
      assertArrayEquals(new double[16], edit.points, 0);
      assertArrayEquals(new double[16], display.points, 0);
      // 16 is 2^4: four transforms and five reconstructions; the formula's points give way to
      // zeros and the output returns to item 0.
      assertEquals(9, outputChoice.getItemCount());
      assertEquals("Haar 4-Level Transform", outputChoice.getItemAt(3));
      assertEquals("Level 4 Reconstruction", outputChoice.getItemAt(8));
      assertEquals(0, outputChoice.getSelectedIndex());
      assertEquals("Haar 1-Level Transform", outputLabel.getText());
   }

   @Test
   public void choosingOutputShowsTransformOrReconstruction() {
      field.postActionEvent();
      outputChoice.setSelectedIndex(3);
      assertEquals(outputChoice.getItemAt(3), outputLabel.getText());
      assertArrayEquals(HaarTransform.transform(4, edit.points), display.points, 1e-12);
      // Items 7 to 14 are the reconstructions at levels 0 to 7, so item 9 is level 2.
      outputChoice.setSelectedIndex(9);
      assertEquals("Level 2 Reconstruction", outputLabel.getText());
      assertArrayEquals(HaarTransform.rebuild(7, 2, edit.points), display.points, 1e-12);
   }

   private void mouse(int id, int point, int y, int modifiers) {
      // With 128 points the gap is 4 pixels; point i is drawn at x = 4 + (i+1)*4.
      MouseEvent evt = new MouseEvent(edit, id, 0, modifiers, 4 + (point+1)*4, y, 1, false,
                                      MouseEvent.BUTTON1);
      // Calls the listener methods directly, so no event queue or window is needed.
      if (id == MouseEvent.MOUSE_PRESSED)
         edit.mousePressed(evt);
      else if (id == MouseEvent.MOUSE_DRAGGED)
         edit.mouseDragged(evt);
      else
         edit.mouseReleased(evt);
   }

   @Test
   public void draggingMovesPointPullsNeighboursAndOutputFollows() {
      // The rows below are chosen for the preferred size: 64 rows move a value by 1.25, so 2.5 is
      // at row 132, 3.75 at 68 and 0 at 260.
      edit.setSize(edit.getPreferredSize());
      // Row 4 + 128 of -5..5 is 2.5.
      mouse(MouseEvent.MOUSE_PRESSED, 10, 132, 0);
      assertEquals(2.5, edit.points[10], 1e-12);
      // The press pulls the neighbours part way toward the new value, less with distance: point 12
      // rises less than point 11.
      assertTrue(edit.points[9] > 0 && edit.points[9] < 2.5);
      assertTrue(edit.points[11] > 0 && edit.points[11] < 2.5);
      assertTrue(edit.points[12] > 0 && edit.points[12] < edit.points[11]);
      mouse(MouseEvent.MOUSE_DRAGGED, 10, 68, 0);
      assertEquals(3.75, edit.points[10], 1e-12);
      // Output item 0 is the one-level transform, so the display follows each drag.
      assertArrayEquals(HaarTransform.transform(1, edit.points), display.points, 1e-12);
      mouse(MouseEvent.MOUSE_RELEASED, 10, 68, 0);
      double[] before = edit.points.clone();
      // With Ctrl held, the press at row 260 sets point 100 to 0 and moves no neighbour.
      mouse(MouseEvent.MOUSE_PRESSED, 100, 260, InputEvent.CTRL_DOWN_MASK);
      before[100] = 0;
      assertArrayEquals(before, edit.points, 0);
   }

}
