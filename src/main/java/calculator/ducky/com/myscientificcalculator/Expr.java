/*
 * Splits an expression string into tokens from left to right, with currentIndex as the cursor that
 * each getNext call moves forward. A token is a run of digits and dots, a one-character operator
 * or unit prefix, "ln", a three-character name such as "sin" or "Ans", a six-character arc
 * function, or else one unknown character. The operator sets are grouped by token length, which is
 * why Ans sits among the three-character operators. Compute creates one instance and calls getNext
 * until the cursor reaches the end.
 */
package calculator.ducky.com.myscientificcalculator;

import android.support.annotation.Keep;

@Keep
public class Expr {
    private String expr;
    private int currentIndex;
    /**
     * No sign or exponent characters, so "2E3" splits into 2, E, 3, which Compute reads as 2·10^3.
     */
    static final String NUMBER = "0123456789.";

    public Expr(String expr) {
        this.expr = expr;
        this.currentIndex = 0;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public boolean isNumber(char c) {
        return NUMBER.contains(String.valueOf(c));
    }

    public static boolean isConstant(String s) {
        return s.equals(Constants.PICO_SYM) || s.equals(Constants.MEGA_SYM) || s.equals(Constants.KILO_SYM)
                || s.equals(Constants.TERA_SYM) || s.equals(Constants.NANO_SYM) || s.equals(Constants.MILLI_SYM)
                || s.equals(Constants.GIGA_SYM) || s.equals(Constants.MICRO_SYM) || s.equals(Constants.FEMTO_SYM);
    }

    /**
     * Every one-character operator symbol, both parentheses and π included; C and P match only in
     * uppercase.
     */
    public boolean isMonoOperator(String s) {
        return s.equals(Variables.ADD) || s.equals(Variables.EXP) || s.equals(Variables.SUB)
                || s.equals(Variables.MULTI) || s.equals(Variables.DEVIDE) || s.equals(Variables.OPEN_PARENTHESIS)
                || s.equals(Variables.CLOSE_PARENTHESIS) || s.equals(Variables.DOC) || s.equals(Variables.BIG_E)
                || s.equals(Variables.SMALL_E) || s.equals(Variables.CAN2) || s.equals(Variables.FACT) || s.equals(Variables.PI)
                || s.equals(Variables.CAN3) || s.equals(Variables.P) || s.equals(Variables.C);
    }

    public boolean isDiOperator(String s) {
        return s.equals(Variables.LN);
    }

    public boolean isTriOperator(String s) {
        return s.equals(Variables.SIN) || s.equals(Variables.COS) || s.equals(Variables.TAN)
                || s.equals(Variables.LOG) || s.equals(Variables.ANS);
    }

    public boolean isHexaOperator(String s) {
        return s.equals(Variables.ASIN) || s.equals(Variables.ACOS) || s.equals(Variables.ATAN);
    }

    /**
     * Must only be called while currentIndex is below the length, since charAt throws at the end;
     * every path moves the cursor forward by at least one.
     */
    public String getNext() {
        int orgIndex = this.currentIndex;
        char c = this.expr.charAt(this.currentIndex);

        if (this.isNumber(c)) {
            this.currentIndex++;
            while (this.currentIndex < this.expr.length() && this.isNumber(this.expr.charAt(this.currentIndex)))
                this.currentIndex++;
        } else {
            if (this.isMonoOperator(String.valueOf(c)) || Expr.isConstant(String.valueOf(c))) {
                this.currentIndex++;
            } else {
                // Longer names are tried only after shorter ones fail and only if enough
                // characters remain. For "arcsin", "ar" and "arc" fail and the six-character match
                // succeeds, while "si" at the end of the string falls back to the single token
                // "s".
                if (this.currentIndex + 2 <= this.expr.length()) {
                    if (this.isDiOperator(this.expr.substring(orgIndex, orgIndex + 2)))
                        this.currentIndex = currentIndex + 2;
                    else if (this.currentIndex + 3 <= this.expr.length()) {
                        if (this.isTriOperator(this.expr.substring(orgIndex, orgIndex + 3)))
                            this.currentIndex = currentIndex + 3;
                        else if (this.currentIndex + 6 <= this.expr.length()) {
                            if (this.isHexaOperator(this.expr.substring(orgIndex, orgIndex + 6)))
                                this.currentIndex = currentIndex + 6;
                            else
                                this.currentIndex++;
                        } else
                            this.currentIndex++;
                    } else
                        this.currentIndex++;
                } else
                    this.currentIndex++;
            }
        }

        return expr.substring(orgIndex, this.currentIndex);
    }

    /**
     * Rewrites a numeric string in Double's form, for example "5" to "5.0"; anything
     * Double.parseDouble rejects comes back unchanged.
     */
    public String parse(String str) {
        double e;
        try {
            e = Double.parseDouble(str);
        } catch (Exception exp) {
            return str;
        }
        return Double.valueOf(e).toString();
    }
}
