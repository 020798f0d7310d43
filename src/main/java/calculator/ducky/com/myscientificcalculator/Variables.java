/*
 * Holds the shared strings, limits and tables of the calculator: operator and function spellings,
 * error messages, the precedence map that Compute.convert reads, the last answer that
 * Compute.solve reads for Ans, and a factorial table filled when the class loads. Several fields
 * are mutable statics shared by all code in the process.
 */
package calculator.ducky.com.myscientificcalculator;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Keep
public class Variables {
    //operators
    public static final String ADD = "+";
    public static final String SUB = "-";
    public static final String MULTI = "\u00D7";
    public static final String DEVIDE = "\u00F7";
    public static final String EXP = "^";
    public static final String NEG_INF = "-\u221E";
    public static final String POS_INF = "+\u221E";
    public static final String PI = "\u03c0";
    public static final String NEGATIVE_INFINITY = "-Infinity";
    public static final String POSITIVE_INFINITY = "Infinity";
    public static final String C = "C";
    public static final String P = "P";

    //error messages and limits
    public static final String MATH_ERROR = "Math error!";
    public static final String SYNTASK_ERROR = "Syn error!";
    public static final String ANS = "Ans";
    /**
     * Tolerance used by Compute for tan when cos is near zero and by Result when nudging a long
     * significand before cutting it.
     */
    public static final double DELTA = 1e-13;
    /**
     * Longest significand, in characters, that Result keeps.
     */
    public static final int MAX_LENGH = 14;

    //arrays
    public static final HashMap<String, Integer> degree = new HashMap<>();

    public static boolean addGuide = false;

    /**
     * Read by solve for each Ans token; it must stay a string Double.parseDouble accepts, and it
     * starts as "0".
     */
    public static String Ans = "0"; //the last result
    public static List<String> expressions = new ArrayList<>();
    public static HashMap<String, Result> answers = new HashMap<>();
    public static int currentPos = 0;

    public static List<String> mValues = new ArrayList<>();

    //brackets
    public static final String OPEN_PARENTHESIS = "(";
    public static final String CLOSE_PARENTHESIS = ")";

    //functions
    public static final String CAN2 = "\u221A";
    public static final String CAN3 = "\u221b";
    public static final String DOC = "\u00B0";
    public static final String SIN = "sin";
    public static final String COS = "cos";
    public static final String TAN = "tan";
    public static final String LOG = "log";
    public static final String LN = "ln";
    public static final String FACT = "!";
    public static final String SMALL_E = "e";
    public static final String BIG_E = "E";

    //arc function
    public static final String ARC = "arc";
    public static final String ASIN = "arcsin";
    public static final String ACOS = "arccos";
    public static final String ATAN = "arctan";

    //maximum factorial
    public static final int MAX_FACT = 170;

    static {
        degree.put(ADD, 1);
        degree.put(SUB, 1);
        degree.put(MULTI, 2);
        degree.put(DEVIDE, 2);
        degree.put(SIN, 3);
        degree.put(CAN2, 3);
        degree.put(CAN3, 3);
        degree.put(COS, 3);
        degree.put(TAN, 3);
        degree.put(LOG, 3);
        degree.put(LN, 3);
        degree.put(FACT, 6);
        degree.put(DOC, 4);
        degree.put(EXP, 4);
        degree.put(P, 6);
        degree.put(C, 6);
        degree.put(ASIN, 3);
        degree.put(ACOS, 3);
        degree.put(ATAN, 3);
        degree.put(SMALL_E, 5);
        degree.put(BIG_E, 5);
        degree.put(OPEN_PARENTHESIS, 40);
    }

    /**
     * Factorial cache indexed 0 to MAX_FACT, where a zero entry means not yet computed, since
     * every factorial is positive. It is declared before the static block below, so the array
     * exists when that block runs.
     */
    public static double[] rememberDoubles = new double[MAX_FACT + 1];

    static {
        // Fills the cache in rising order, so each fact(i) finds fact(i - 1) already stored and
        // recurses only one level.
        for (int i = 0; i <= MAX_FACT; i++) {
            Variables.fact(i);
        }
    }

    /**
     * Negative n gives -Infinity and n above 170 gives +Infinity; 170 is the largest n whose
     * factorial fits in a double, at about 7.3e306.
     */
    public static double fact(int n) {
        if (n < 0)
            return Double.NEGATIVE_INFINITY;
        if (n > MAX_FACT)
            return Double.POSITIVE_INFINITY;
        if (rememberDoubles[n] > 0)
            return rememberDoubles[n];
        // 0! and 1! are both 1.
        if (n < 2) {
            rememberDoubles[n] = 1;
            return 1;
        }
        else {
            rememberDoubles[n] = n * fact(n - 1);
            return rememberDoubles[n];
        }
    }
}
