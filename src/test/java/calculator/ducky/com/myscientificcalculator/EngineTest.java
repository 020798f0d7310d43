/*
 * Checks MathUtils.calculator directly, without a screen: its raw answer strings, its syntax-error
 * cases, and the significand that Result formats from those strings.
 */
package calculator.ducky.com.myscientificcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules and error paths of Compute and of Result's formatting that the screen rests on.
 */
public class EngineTest {

    @Test
    public void computeRules() {
        // Powers group left to right here: (2^3)^2 = 64, not 2^9 = 512.
        assertEquals("64.0", MathUtils.calculator("2^3^2"));
        assertEquals("5.0", MathUtils.calculator("(2+3"));
        assertEquals(Variables.POSITIVE_INFINITY, MathUtils.calculator("171!"));
    }

    @Test
    public void computeErrors() {
        assertEquals(Variables.SYNTASK_ERROR, MathUtils.calculator("2+3)"));
        assertEquals(Variables.SYNTASK_ERROR, MathUtils.calculator("2(3)"));
        // A permutation with r larger than n is rejected as a syntax error, not a math error.
        assertEquals(Variables.SYNTASK_ERROR, MathUtils.calculator("3P5"));
    }

    @Test
    public void resultFormatting() {
        assertEquals("123,456", new Result(MathUtils.calculator("123456")).getSignificand());
        assertEquals("-0.3", new Result(MathUtils.calculator("-0.1-0.2")).getSignificand());
    }
}
