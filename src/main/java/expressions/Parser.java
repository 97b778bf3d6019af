package expressions;

/**
 * Compiles formulas such as "1.3*sin(n/20) + 0.5*cos(n/5)" into Expressions. The names a formula
 * may use are those added to this parser and, behind them, the standard functions and constants.
 */
public class Parser {

   // The grammar, loosest binding first. A power's exponent may be negated, and unary minus takes
   // a whole power, so -2^2 is -4, 2^-1 is 0.5 and 2^3^2 is 2^9 = 512.
   //    sum      =  product { ("+" | "-") product }
   //    product  =  negation { ("*" | "/") negation }
   //    negation =  "-" negation  |  power
   //    power    =  primary [ "^" negation ]
   //    primary  =  number  |  name  |  function "(" sum ")"  |  "(" sum ")"

   /**
    * Shared by all parsers as the parent of their own tables.
    */
   private static SymbolTable standardSymbols = new SymbolTable();

   static {
      for (int i = 0; i < StandardFunction.names.length; i++)
         standardSymbols.add(new StandardFunction(i));
      Variable pi = new Variable("pi");
      pi.setVal(Math.PI);
      standardSymbols.add(pi);
      Variable e = new Variable("e");
      e.setVal(Math.E);
      standardSymbols.add(e);
   }

   private SymbolTable symbols = new SymbolTable(standardSymbols);

   private String text;  // The formula being parsed.
   private int pos;      // Index in text of the next character to read.

   /**
    * The name is known to this parser only, and shadows a standard one: a Variable named "e"
    * hides the constant e from this parser's formulas.
    */
   public void add(MathObject sym) {
      symbols.add(sym);
   }

   public synchronized Expression parse(String text) throws ParseError {
      this.text = (text == null)? "" : text;
      pos = 0;
      if (next() == 0)
         throw new ParseError("The formula is empty.");
      Expression exp = sum();
      if (next() != 0)
         throw new ParseError("Unexpected text \"" + this.text.substring(pos).trim() + "\" " 
                                 + where() + ", after a complete formula.");
      return exp;
   }

   private Expression sum() throws ParseError {
      Expression exp = product();
      while (next() == '+' || next() == '-') {
         char op = text.charAt(pos++);
         exp = new Operation(op, exp, product());
      }
      return exp;
   }

   private Expression product() throws ParseError {
      Expression exp = negation();
      while (next() == '*' || next() == '/') {
         char op = text.charAt(pos++);
         exp = new Operation(op, exp, negation());
      }
      return exp;
   }

   private Expression negation() throws ParseError {
      if (next() == '-') {
         pos++;
         return new Operation('-', null, negation());
      }
      Expression exp = primary();
      if (next() == '^') {
         pos++;
         exp = new Operation('^', exp, negation());
      }
      return exp;
   }

   private Expression primary() throws ParseError {
      char c = next();
      int start = pos;
      if (c == '(') {
         pos++;
         Expression exp = sum();
         closingParen();
         return exp;
      }
      if (Character.isDigit(c) || c == '.') {
         while (pos < text.length() && Character.isDigit(text.charAt(pos)))
            pos++;
         if (pos < text.length() && text.charAt(pos) == '.')
            pos++;
         while (pos < text.length() && Character.isDigit(text.charAt(pos)))
            pos++;
         try {
            return new Constant(Double.parseDouble(text.substring(start,pos)));
         }
         catch (NumberFormatException e) {  // A "." with no digits, as in "2*.".
            pos = start;
            throw new ParseError("Unexpected character '" + c + "' " + where() + ".");
         }
      }
      if (Character.isLetter(c)) {
         while (pos < text.length() && Character.isLetterOrDigit(text.charAt(pos)))
            pos++;
         String name = text.substring(start,pos);
         MathObject sym = symbols.get(name);
         if (sym instanceof StandardFunction) {
            if (next() != '(')
               throw new ParseError("The function " + name + " must be followed by '(' " 
                                       + where() + ".");
            pos++;
            Expression arg = sum();
            closingParen();
            return new Call((StandardFunction)sym, arg);
         }
         if (sym instanceof Expression)
            return (Expression)sym;
         pos = start;
         throw new ParseError("Unknown name \"" + name + "\" " + where() + ".");
      }
      throw new ParseError("Missing a number, name or '(' " + where() + ".");
   }

   private void closingParen() throws ParseError {
      if (next() != ')')
         throw new ParseError("Missing ')' " + where() + ".");
      pos++;
   }

   /**
    * Skips white space and returns the next character, without reading it, or 0 at the end of the
    * text. A character that belongs to no part of the language is an error: "2 # 3" fails here.
    */
   private char next() throws ParseError {
      while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
         pos++;
      if (pos == text.length())
         return 0;
      char c = text.charAt(pos);
      if (!Character.isLetterOrDigit(c) && "+-*/^().".indexOf(c) < 0)
         throw new ParseError("Unexpected character '" + c + "' " + where() + ".");
      return c;
   }

   /**
    * Positions count from 1: in "2 3", the 3 is at position 3.
    */
   private String where() {
      if (pos >= text.length())
         return "at the end of the formula";
      return "at position " + (pos+1);
   }

   private static class Constant extends Expression {
      private double val;
      Constant(double val) {
         this.val = val;
      }
      public double getVal() {
         return val;
      }
   }

   /**
    * A binary operation, or unary minus when left is null.
    */
   private static class Operation extends Expression {
      private char op;
      private Expression left, right;
      Operation(char op, Expression left, Expression right) {
         this.op = op;
         this.left = left;
         this.right = right;
      }
      public double getVal() {
         if (left == null)
            return -right.getVal();
         double x = left.getVal();
         double y = right.getVal();
         switch (op) {
            case '+': return x + y;
            case '-': return x - y;
            case '*': return x * y;
            case '/': return x / y;
            default:  return Math.pow(x,y);
         }
      }
   }

   /**
    * Outside its domain a function gives what Java's Math gives: ln(-1) is NaN, ln(0) is -infinity.
    */
   private static class StandardFunction implements MathObject {
      static String[] names = { "sin", "cos", "tan", "exp", "ln", "sqrt", "abs" };
      private int code;  // Index in names.
      StandardFunction(int code) {
         this.code = code;
      }
      public String getName() {
         return names[code];
      }
      double apply(double x) {
         switch (code) {
            case 0:  return Math.sin(x);
            case 1:  return Math.cos(x);
            case 2:  return Math.tan(x);
            case 3:  return Math.exp(x);
            case 4:  return Math.log(x);
            case 5:  return Math.sqrt(x);
            default: return Math.abs(x);
         }
      }
   }

   private static class Call extends Expression {
      private StandardFunction function;
      private Expression arg;
      Call(StandardFunction function, Expression arg) {
         this.function = function;
         this.arg = arg;
      }
      public double getVal() {
         return function.apply(arg.getVal());
      }
   }

} // end class Parser
