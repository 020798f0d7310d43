/*
 * Drives MainActivity under Robolectric, so each assertion covers evaluation and Result's
 * formatting together. The press helper types into the expression field, clicks =, and reads the
 * result view. Because Ans is static state in Variables, setUp resets it before every test.
 */
package calculator.ducky.com.myscientificcalculator;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each job as a user does it: type an expression, press =, read the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Without this reset, an answer stored by an earlier test would leak into expressions such
        // as Ans+1.
        Variables.Ans = "0";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String press(String expression) {
        ((EditText) activity.findViewById(R.id.expression)).setText(expression);
        activity.findViewById(R.id.equal).performClick();
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void arithmetic() {
        assertEquals("14", press("2+3×4"));
        assertEquals("20", press("(2+3)×4"));
        assertEquals("2", press("8÷2÷2"));
        assertEquals("8", press("2^3"));
        assertEquals("-6", press("2×(-3)"));
    }

    @Test
    public void functions() {
        assertEquals("0.5", press("sin30°"));
        // A number before a function multiplies it: 2 × sin30° = 1.
        assertEquals("1", press("2sin30°"));
        assertEquals("30", press("arcsin0.5"));
        assertEquals("2", press("log100"));
        assertEquals("0", press("ln1"));
        assertEquals("4", press("√16"));
        assertEquals("120", press("5!"));
        assertEquals("10", press("5C2"));
        assertEquals("20", press("5P2"));
        assertEquals("2,000", press("2E3"));
        // tan90° is shown as +∞ rather than as a huge finite number or an error.
        assertEquals("+∞", press("tan90°"));
    }

    @Test
    public void cubeRoot() {
        assertEquals("2", press("∛8"));
        assertEquals("4", press("2+∛8"));
        assertEquals("4", press("2∛8"));
    }

    @Test
    public void constantsAndUnitPrefixes() {
        // These expectations cut the digits short instead of rounding, and each is 14 characters
        // long; for example, 2π = 6.2831853071795… shows as 6.283185307179.
        assertEquals("6.283185307179", press("2π"));
        assertEquals("3,000,000", press("3M"));
        assertEquals("0.005", press("5m"));
        assertEquals("2E-6", press("2µ"));
        // ° scales whatever comes before it by π/180, so π° = π²/180 ≈ 0.0548 and 2k° =
        // 2000·π/180.
        assertEquals("0.054831135561", press("π°"));
        assertEquals("34.90658503988", press("2k°"));
        assertEquals("1.570796326794", press("πsin30°"));
    }

    @Test
    public void ansHoldsTheLastGoodAnswer() {
        press("2+3×4");
        assertEquals("15", press("Ans+1"));
        // The error does not replace Ans, so Ans is still 15 and Ans×2 gives 30.
        assertEquals("Math error!", press("5÷0"));
        assertEquals("30", press("Ans×2"));
    }

    @Test
    public void errors() {
        assertEquals("Syn error!", press("5+×3"));
        assertEquals("Syn error!", press("1.2.3"));
        assertEquals("Syn error!", press("2.5!"));
        assertEquals("Syn error!", press("3C5"));
    }

    @Test
    public void emptyExpressionIsASyntaxError() {
        assertEquals("Syn error!", press(""));
        // A valid expression entered after the error still evaluates normally.
        assertEquals("5", press("2+3"));
    }

    @Test
    public void display() {
        assertEquals("0.3", press("0.1+0.2"));
        assertEquals("1E20", press("10^20"));
        assertEquals("1E-20", press("1÷10^20"));
        assertEquals("-1,234,567.5", press("-1234567.5"));
        assertEquals("-∞", press("ln0"));
        // The tiny floating-point residue that sin(π) leaves near zero is shown as 0.
        assertEquals("0", press("sin(π)"));
    }
}
