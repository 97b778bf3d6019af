package expressions;

/**
 * A compiled formula. The value is computed from the variables' current values each time getVal
 * is called, so "n^2" gives 9 after n.setVal(3) and 16 after n.setVal(4).
 */
public abstract class Expression {

   public abstract double getVal();

} // end class Expression
