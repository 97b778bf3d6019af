/*
 * Builds the interactive wavelet view: an editable input signal on the left and its Haar transform
 * or a partial reconstruction on the right. The input array is shared with the FunctionEdit panel,
 * which changes it in place during drags and then calls setPoints. setPoints stores the array and
 * recomputes the right-hand plot through transform. The point count is always a power of two,
 * 2^(index+2), and the output menu holds one transform entry per possible level followed by the
 * reconstruction levels. The two combo-box indices therefore decide which HaarTransform call is
 * made.
 */
package hw;

import expressions.Expression;
import expressions.ParseError;
import expressions.Parser;
import expressions.Variable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WaveletPanel extends JPanel implements ActionListener {

   private FunctionDisplay display;
   private FunctionEdit edit;

   private JLabel outputLabel;
   private JTextField functionInput = new JTextField("1.3*sin(n/20) + 0.5*cos(n/5)",20);
   private JButton setButton = new JButton("Set");
   private JComboBox pointCountChoice = new JComboBox(
            new String[] { "4", "8", "16", "32", "64", "128", "256", "512", "1024" } );
   private JComboBox outputChoice = new JComboBox(
            new String[] {"Haar 1-Transform", "Haar 2-Transform", "Haar 3-Transform", 
               "Haar 4-Transform", "Haar 5-Transform", "Haar 6-Transform", "Haar 7-Transform",
               "Level 0 Reconstruction", "Level 1 Reconstruction", "Level 2 Reconstruction",
               "Level 3 Reconstruction", "Level 4 Reconstruction", "Level 5 Reconstruction",
               "Level 6 Reconstruction", "Level 7 Reconstruction"} );
            
   /**
    * Index into pointCountList; the point count is 2^(pointCountIndex+2), so index 5 gives 128
    * points.
    */
   private int pointCountIndex = 5;
   /**
    * Selected output entry. Values below pointCountIndex+2 mean a transform; higher values mean a
    * reconstruction.
    */
   private int outputIndex = 0;

   private static int[] pointCountList = {4,8,16,32,64,128,256,512,1024};

   private Parser parser = new Parser();
   private Variable xVar = new Variable("n");
   
   private double[] inputPoints;  // The input data, shared with the edit panel
                                  //   that plots it.
                                  
   public WaveletPanel() {
      setLayout(new BorderLayout(3,3));
      setBackground(Color.GRAY);
      setBorder(BorderFactory.createLineBorder(Color.GRAY,3));
      
      JPanel disp = new JPanel();
      disp.setBackground(Color.GRAY);
      disp.setLayout(new GridLayout(1,2,10,10));
      add(disp,BorderLayout.CENTER);
      
      display = new FunctionDisplay();
      edit = new FunctionEdit(this);
      disp.add(edit);
      disp.add(display);
      
      JPanel labels = new JPanel();
      labels.setBackground(Color.LIGHT_GRAY);
      labels.setLayout(new GridLayout(1,2,3,3));
      labels.add(new JLabel("Input Signal",JLabel.CENTER));
      outputLabel = new JLabel("Haar 1-Level Transform",JLabel.CENTER);
      labels.add(outputLabel);
      add(labels,BorderLayout.NORTH);
      
      JPanel bottom = new JPanel();
      bottom.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
      bottom.add(new JLabel("Points: "));
      pointCountChoice.setEditable(false);
      // This is set before any listener is attached, so it fires no event.
      pointCountChoice.setSelectedIndex(5);
      bottom.add(pointCountChoice);
      JLabel spacer = new JLabel("     ");
      spacer.setBackground(Color.GRAY);
      bottom.add(spacer);
      bottom.add(new JLabel("Output: "));
      outputChoice.setEditable(false);
      bottom.add(outputChoice);
      spacer = new JLabel("     ");
      spacer.setBackground(Color.GRAY);
      bottom.add(spacer);
      bottom.add(new JLabel("Set From f(n) = "));
      bottom.add(functionInput);
      bottom.add(setButton);
      add(bottom,BorderLayout.SOUTH);
      
      pointCountIndex = 5;
      outputIndex = 0;
      
      setButton.addActionListener(this);
      functionInput.addActionListener(this);
      pointCountChoice.addActionListener(this);
      outputChoice.addActionListener(this);

      parser.add(xVar);
      // Starts with 128 points, all zero.
      setPoints( new double[pointCountList[5]] );
      
   }

   void setPoints(double[] points) {
       inputPoints = points;
       // The edit panel keeps this same array, so its drags change inputPoints directly.
       edit.setPoints(points);
       display.setPoints(transform(points));
   }

   private void setPointCount(int index) {
      outputChoice.removeAllItems();
      // A 2^(index+2)-point signal allows index+2 halving levels. For 4 points (index 0) this
      // lists transforms 1 to 2 and reconstructions 0 to 2.
      for (int i=1; i <= index+2; i++)
         outputChoice.addItem("Haar " + i + "-Level Transform");
      for (int i=0; i <= index+2; i++)
         outputChoice.addItem("Level " + i + " Reconstruction");
      outputChoice.setSelectedIndex(0);
      outputLabel.setText("Haar 1-Level Transform");
      outputIndex = 0;
      // A new count discards the current input and starts from all-zero data.
      setPoints( new double[pointCountList[index]] );
   }

   private void setOutputIndex(int index) {
      outputLabel.setText((String)outputChoice.getItemAt(index));
      display.setPoints(transform(inputPoints));
   }

   private double[] transform(double[] points) {
       // Example with 128 points (pointCountIndex 5): outputIndex 0 to 6 gives transforms of level
       // 1 to 7. outputIndex 7 gives a level 0 reconstruction, the overall average only.
       // outputIndex 9 rebuilds from a full 7-level transform, using the first 2 levels of
       // differences.
       if (outputIndex < pointCountIndex+2) {
          return HaarTransform.transform(outputIndex+1,points);
       }
       else {
           return HaarTransform.rebuild(pointCountIndex+2,outputIndex-(pointCountIndex+2),points);
       }
   }
       

   public void actionPerformed( ActionEvent evt ) {
         Object src = evt.getSource();
         if (src == pointCountChoice) {
            // Skips events that do not change the selection. The combo boxes also fire action
            // events when their selection is set from code.
            if (pointCountIndex == pointCountChoice.getSelectedIndex())
               return;
            pointCountIndex = pointCountChoice.getSelectedIndex();
            setPointCount(pointCountIndex);
         }
         else if (src == outputChoice) {
            if (outputIndex == outputChoice.getSelectedIndex())
               return;
            outputIndex = outputChoice.getSelectedIndex();
            setOutputIndex(outputIndex);
         }
         else if (src == functionInput || src == setButton) {
            try {
               Expression exp = parser.parse(functionInput.getText());
               // Evaluates f at n = 1 up to the current length and writes into the existing array,
               // so the point count and the sharing with the edit panel stay the same. A parse
               // failure leaves the data unchanged.
               for (int i = 0; i < inputPoints.length; i++) {
                  xVar.setVal(i+1);
                  inputPoints[i] = exp.getVal();
               }
               setPoints(inputPoints);
            }
            catch (ParseError e) {
               JOptionPane.showMessageDialog(this, "Error in function input:\n\n   " 
                                                   + e.getMessage());
            }
         }
   }
   

}
