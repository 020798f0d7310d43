/*
 * Entry points for evaluating an expression string and for grouping the integer digits of a result
 * string in threes with commas.
 */
package calculator.ducky.com.myscientificcalculator;

import android.support.annotation.Keep;

@Keep
public class MathUtils {
    public static String calculator(String expr){
        return new Compute(expr).compute();
    }

    /**
     * Only strings with a dot are regrouped; others, such as the error messages or "NaN", come
     * back as given. "-1234567.5" gives sign "-", x = 1, n = 2 and the result "-1,234,567.5".
     */
    public static String formatRS(String rsNum) {
        // The infinity strings made by Double.toString become ∞ symbols.
        if (rsNum.equals(Variables.NEGATIVE_INFINITY))
            return Variables.NEG_INF;
        if (rsNum.equals(Variables.POSITIVE_INFINITY))
            return Variables.POS_INF;

        String temp = rsNum;
        String sign = "";
        int index = rsNum.indexOf(".");
        if (index != -1) {
            String beforeDot = rsNum.substring(0, index);
            if (beforeDot.contains("-")) {
                sign = "-";
                beforeDot = beforeDot.substring(1);
            }
            String afterDot = rsNum.substring(index + 1);

            int x = beforeDot.length() % 3;
            String res = "";
            int n = beforeDot.length() / 3;
            if (n == 0)
                res += beforeDot.substring(0, x);
            else {
                if (x != 0)
                    res += beforeDot.substring(0, x) + ",";
                for (int i = 0; i < n - 1; i++)
                    res += beforeDot.substring(x + i * 3, x + (i + 1) * 3) + ",";

                res += beforeDot.substring(x + (n - 1) * 3);
            }
            // The ".0" that Double.toString adds to whole values is dropped, so "1234.0" becomes
            // "1,234".
            if (!afterDot.equals("0"))
                temp = res + "." + afterDot;
            else
                temp = res;
        }
        return sign + temp;
    }
}
