package expressions;

/**
 * Anything that a SymbolTable stores under its name: a Variable, a constant such as pi, or a
 * standard function such as sin.
 */
public interface MathObject {

   public String getName();

} // end interface MathObject
