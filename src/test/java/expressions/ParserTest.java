/*
 * Checks that Parser turns formulas into Expressions that follow later variable changes, keep the
 * grammar's precedence and grouping, let added names hide standard ones for one parser only, and
 * reject bad text with a ParseError whose message names the fault and its position.
 */
package expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParserTest {

   /**
    * A fresh parser knows only the standard names, so formulas given here may use pi, e and the
    * functions but no variable.
    */
   private static double value(String formula) throws ParseError {
      return new Parser().parse(formula).getVal();
   }

   @Test
   public void defaultFormulaFollowsTheVariable() throws ParseError {
      Parser parser = new Parser();
      Variable n = new Variable("n");
      parser.add(n);
      Expression exp = parser.parse("1.3*sin(n/20) + 0.5*cos(n/5)");
      // At n=1, n/20 and n/5 are 0.05 and 0.2; at n=40 they are 2 and 8, read when getVal runs,
      // not at parse time.
      n.setVal(1);
      assertEquals(1.3*Math.sin(0.05) + 0.5*Math.cos(0.2), exp.getVal(), 1e-12);
      n.setVal(40);
      assertEquals(1.3*Math.sin(2) + 0.5*Math.cos(8), exp.getVal(), 1e-12);
   }

   @Test
   public void precedenceAndGrouping() throws ParseError {
      assertEquals(-4, value("-2^2"), 0);
      assertEquals(512, value("2^3^2"), 0);
      assertEquals(0.5, value("2^-1"), 0);
      assertEquals(-4, value("1-2-3"), 0);
      assertEquals(1, value("8/4/2"), 0);
      assertEquals(7, value(" 1 + 2*3 "), 0);
      assertEquals(9, value("(1+2)*3"), 0);
      assertEquals(3, value("sqrt(abs(-9))"), 0);
      // 1 + 1 - (-1) - 1 + 0 = 2; the small tolerance allows for rounding in the stored pi and e.
      assertEquals(2, value("ln(e) + exp(0) - cos(pi) - 1 + tan(0)"), 1e-15);
      assertEquals(0.5, value(".5"), 0);
      assertTrue(Double.isNaN(value("ln(-1)")));
   }

   @Test
   public void addedNameShadowsConstantForThatParserOnly() throws ParseError {
      Parser parser = new Parser();
      Variable e = new Variable("e");
      e.setVal(3);
      parser.add(e);
      assertEquals(3, parser.parse("e").getVal(), 0);
      // value uses another, fresh parser, which still sees the constant e.
      assertEquals(Math.E, value("e"), 0);
   }

   @Test
   public void badFormulasThrowParseError() {
      String[][] cases = {
         { "", "empty" },
         { "   ", "empty" },
         { "x + 1", "Unknown name \"x\" at position 1" },
         { "2 # 3", "Unexpected character '#' at position 3" },
         { "2*.", "Unexpected character '.' at position 3" },
         { "2*", "Missing a number, name or '(' at the end" },
         { "(1+2", "Missing ')' at the end" },
         { "sin(2", "Missing ')'" },
         { "sin 2", "sin must be followed by '(' at position 5" },
         { "2 3", "Unexpected text \"3\" at position 3" },
         { "2)", "Unexpected text \")\"" },
      };
      // fail throws an AssertionError, which the catch below does not take, so a formula that
      // parses ends the test.
      for (int i = 0; i < cases.length; i++) {
         try {
            value(cases[i][0]);
            fail("No ParseError for \"" + cases[i][0] + "\"");
         }
         catch (ParseError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(cases[i][1]));
         }
      }
   }

}
