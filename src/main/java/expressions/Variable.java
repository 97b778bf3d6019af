package expressions;

/**
 * A named value. A formula that uses the Variable reads its value when it is evaluated, not when
 * it is parsed.
 */
public class Variable extends Expression implements MathObject {

   private String name;
   private double val;

   public Variable(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public void setVal(double val) {
      this.val = val;
   }

   public double getVal() {
      return val;
   }

} // end class Variable
