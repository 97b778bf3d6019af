package expressions;

/**
 * Thrown by Parser.parse for a formula that is not in the language. The message says what is
 * wrong and where, for example "Unknown name "x" at position 5.".
 */
public class ParseError extends Exception {

   ParseError(String message) {
      super(message);
   }

} // end class ParseError
