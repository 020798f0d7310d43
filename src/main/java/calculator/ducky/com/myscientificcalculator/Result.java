/*
 * Prepares a result string for display. It splits a Double string at "E" into significand and
 * exponent, shortens a significand longer than MAX_LENGH characters, then groups its digits with
 * MathUtils.formatRS. The constructor does all the work, and the getters only return the stored
 * parts.
 */
package calculator.ducky.com.myscientificcalculator;

import android.support.annotation.Keep;

@Keep
public class Result {
    private String result;
    private String significand, exponent;

    public String getSignificand() {
        return significand;
    }

    public String getExponent() {
        return exponent;
    }

    public String getResult() {
        return result;
    }

    public Result(String result) {
        this.result = result;
        this.formatResult();
    }

    private void formatResult() {
        int index = result.indexOf("E");
        if (index != -1) {
            this.significand = result.substring(0, index);
            this.exponent = result.substring(index + 1);
        } else {
            this.significand = this.result;
            this.exponent = "";
        }
        if (significand.length() > Variables.MAX_LENGH) {
            // A long significand with an exponent below -14 is shown as plain 0.
            if (this.exponent.length() > 0 && ((Integer.valueOf(exponent)) < -Variables.MAX_LENGH)) {
                significand = "0";
                exponent = "";
            } else {
                // DELTA is added away from zero before the first 14 characters, sign and dot
                // included, are kept. The "0.30000000000000004" from 0.1+0.2 becomes about
                // 0.3000000000001, is cut to "0.300000000000" and is shown as 0.3.
                Double significand = Double.valueOf(this.significand);
                if (significand > 0)
                    this.significand = String.valueOf(significand + Variables.DELTA);
                else
                    this.significand = String.valueOf(significand - Variables.DELTA);
                this.significand = this.significand.substring(0, Variables.MAX_LENGH);
                this.significand = String.valueOf(Double.valueOf(this.significand));
            }
        }

        significand = MathUtils.formatRS(this.significand);
    }
}
