package hw;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program: a window holding a WaveletPanel, opened on the Swing event thread.
 */
public class Main {

   public static void main(String[] args) {
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            JFrame window = new JFrame("Haar Wavelets");
            window.setContentPane(new WaveletPanel());
            window.pack();
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.setVisible(true);
         }
      });
   }

}
