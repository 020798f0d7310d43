/*
 * Evaluates one calculator expression string and returns its result as text or as an error
 * message. compute splits the string into tokens with Expr and rejects adjacent + - × ÷ pairs.
 * convert then rewrites the token list into postfix order in place, and solve evaluates that
 * postfix list on a stack of doubles. The expressions field is shared between these steps, so
 * convert must run after tokenizing and solve after convert. The syntask_error flag can be raised
 * in convert or solve and makes solve return the syntax error; any exception thrown along the way
 * also becomes the syntax error.
 */
package calculator.ducky.com.myscientificcalculator;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@Keep
public class Compute {
    private String expr;
    /**
     * Holds the tokens after compute, then the postfix tokens once convert replaces it.
     */
    private List<String> expressions;
    /**
     * Raised by convert for a ")" with no matching "(" and by solve for invalid C, P, ! or
     * operator tokens; solve checks it before each token.
     */
    private boolean syntask_error;

    public Compute(String expr) {
        this.expr = expr;
    }

    private boolean isTier1Operator(String op) {
        return op.equals(Variables.ADD) || op.equals(Variables.SUB)
                || op.equals(Variables.MULTI) || op.equals(Variables.DEVIDE);
    }

    /**
     * Rejects two adjacent + - × ÷ tokens, such as "5+×3". An empty token list passes here and
     * ends in an empty-stack pop in solve, which compute turns into the syntax error.
     */
    private boolean isCorrect() {
        for (int i = 0; i < expressions.size() - 1; i++)
            if (isTier1Operator(expressions.get(i)) && isTier1Operator(expressions.get(i + 1)))
                return false;
        return true;
    }

    /**
     * Out-of-range indexes give "", so convert reads the token before the first one as "", meaning
     * the start of the expression.
     */
    private String getOp(int i) {
        try {
            return expressions.get(i);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A token of digits and dots that is not a valid number, such as "1.2.3", fails here.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Both parentheses, π and Ans count as operators here, so convert checks for numbers, Ans and
     * π before calling this.
     */
    private boolean isOperator(String s) {
        Expr temp = new Expr(this.expr);
        return temp.isMonoOperator(s) || temp.isDiOperator(s) || temp.isTriOperator(s) || temp.isHexaOperator(s);
    }


    /**
     * Any runtime exception from convert or solve, such as popping an empty stack, is reported as
     * the syntax error instead of being thrown.
     */
    public String compute() {
        Expr temp = new Expr(this.expr);
        expressions = new ArrayList<>();
        // Each getNext call consumes at least one character, so the loop ends; an empty string
        // gives no tokens.
        while (temp.getCurrentIndex() < expr.length()) {
            expressions.add(temp.getNext());
        }

        if (isCorrect()) {
            try {
                convert();
                return solve();
            } catch (Exception e) {
                e.printStackTrace();
                return Variables.SYNTASK_ERROR;
            }
        }
        return Variables.SYNTASK_ERROR;
    }


    /**
     * Shunting-yard conversion from infix tokens to postfix that also inserts implicit operands,
     * leaving the result in expressions for solve.
     */
    public void convert() {
        List<String> post = new ArrayList<>();
        Stack<String> postfix = new Stack<>();
        for (int i = 0; i < expressions.size(); i++) {
            String currentString = expressions.get(i);
            String previousString = this.getOp(i - 1);

            if (this.isNumber(currentString) || currentString.equals(Variables.ANS)) {
                post.add(currentString);
            } else if (currentString.equals(Variables.PI) || Expr.isConstant(currentString)) {
                // A π or unit prefix is emitted together with a multiplication, so it binds to the
                // number or bracket just before it: "2+3k" becomes 2 3 k × + and gives 3002, while
                // a lone "k" becomes 1 k ×.
                if (!(this.isNumber(previousString) || previousString.equals(Variables.CLOSE_PARENTHESIS)))
                    post.add("1");
                post.add(currentString);
                post.add(Variables.MULTI);
            } else if (this.isOperator(currentString)) {
                // A + or - at the start or right after "(" gets a 0 operand first, so "-2^2"
                // becomes 0 2 2 ^ - and gives -4.
                if (currentString.equals(Variables.BIG_E) || currentString.equals(Variables.SMALL_E)
                        || currentString.equals(Variables.LOG) || currentString.equals(Variables.LN)
                        || currentString.equals(Variables.CAN2) || currentString.equals(Variables.SIN)
                        || currentString.equals(Variables.CAN3)
                        || currentString.equals(Variables.COS) || currentString.equals(Variables.TAN)
                        || currentString.equals(Variables.ASIN) || currentString.equals(Variables.ACOS)
                        || currentString.equals(Variables.ATAN) || currentString.equals(Variables.DOC)) {
                    // Function operators pop two operands in solve (a multiplier k and the
                    // argument), so with no number before them a 1 is pushed as k: "sin30" becomes
                    // 1 30 sin. A number, ")", π or unit prefix before them becomes the multiplier:
                    // "2sin30" is 2·sin(30). "°" pops one operand, so "π°" gets no 1 either.
                    if (!this.isNumber(previousString) && !previousString.equals(Variables.CLOSE_PARENTHESIS)
                            && !previousString.equals(Variables.PI) && !Expr.isConstant(previousString))
                        post.add("1");
                } else if ((currentString.equals(Variables.ADD) || currentString.equals(Variables.SUB))
                        && (previousString.equals("") || previousString.equals(Variables.OPEN_PARENTHESIS)))
                    post.add("0");
                if (postfix.isEmpty())
                    postfix.push(currentString);
                else if (currentString.equals(Variables.CLOSE_PARENTHESIS)) {
                    while (!postfix.isEmpty() && !postfix.peek().equals(Variables.OPEN_PARENTHESIS))
                        post.add(postfix.pop());
                    if (postfix.isEmpty())
                        syntask_error = true;
                    else
                        postfix.pop();
                } else {
                    // Operators of equal or higher degree leave the stack first, so equal levels
                    // group from the left: "2^3^2" gives (2^3)^2 = 64. A "(" on the stack stops
                    // the popping.
                    while (!postfix.isEmpty() && !postfix.peek().equals(Variables.OPEN_PARENTHESIS)
                            && Variables.degree.get(postfix.peek()) >= Variables.degree.get(currentString))
                        post.add(postfix.pop());
                    postfix.push(currentString);
                }
            } else {
                // Only tokens that are not numbers, Ans, π, prefixes or Expr operators get here;
                // both parentheses pass isOperator, so they take the branch above.
                if (currentString.equals(Variables.OPEN_PARENTHESIS)) {
                    postfix.push(currentString);
                } else {
                    while (!postfix.peek().equals(Variables.OPEN_PARENTHESIS)) {
                        post.add(postfix.pop());
                        if (postfix.isEmpty()) {
                            syntask_error = true;
                            return;
                        }
                    }
                    postfix.pop();
                }
            }

        }

        // Operators still on the stack go to the output and a leftover "(" is dropped, so "(2+3"
        // still evaluates to 5.
        while (!postfix.isEmpty()) {
            if (!postfix.peek().equals(Variables.OPEN_PARENTHESIS))
                post.add(postfix.pop());
            else
                postfix.pop();
        }
        this.expressions = post;
    }


    /**
     * Each value is pushed, and each operator pops its operands and pushes one result. The answer
     * comes back through String.valueOf, as Math error for division by zero, or as the syntax
     * error.
     */
    private String solve() {
        Stack<Double> stackNum = new Stack<>();
        for (int i = 0; i < this.expressions.size(); i++) {
            String str = this.expressions.get(i);
            if (syntask_error) {
                return Variables.SYNTASK_ERROR;
            }

            if (this.isNumber(str)) {
                stackNum.add(Double.parseDouble(str));
            } else if (str.equals(Variables.ANS)) {
                // An Ans token takes its value from Variables.Ans, which must hold a string
                // Double.parseDouble accepts.
                stackNum.add(Double.parseDouble(Variables.Ans));
            } else if (str.equals(Variables.PI)) {
                stackNum.add(Math.PI);
            } else if (Expr.isConstant(str)) {
                stackNum.add(Constants.Constants.get(str));
            } else {
                // The top of the stack is the right-hand operand e; binary operators then pop the
                // left-hand operand d beneath it.
                double e = stackNum.pop();
                double result = 0;
                if (this.isTier1Operator(str) || str.equals(Variables.EXP)) {
                    double d = stackNum.pop();
                    if (str.equals(Variables.ADD)) result = d + e;
                    else if (str.equals(Variables.SUB)) result = d - e;
                    else if (str.equals(Variables.MULTI)) result = d * e;
                    else if (str.equals(Variables.EXP)) result = Math.pow(d, e);
                    else {
                        // Division by zero is reported at once, while results such as log of 0
                        // stay as -Infinity and reach the caller as that string.
                        if (e == 0) return Variables.MATH_ERROR;
                        result = d / e;
                    }
                } else if (str.equals(Variables.C)) {
                    // k is n and e is r: "5C2" becomes 5 2 C and gives 120 / 2 / 6 = 10. Both must
                    // be whole and n must be at least r, else the flag is raised.
                    double k = stackNum.pop();
                    if (!isInteger(e) || !isInteger(k)) {
                        syntask_error = true;
                        continue;
                    }
                    if (k < e) {
                        syntask_error = true;
                        continue;
                    }
                    result = Variables.fact((int) k) / Variables.fact((int) e) / Variables.fact((int) (k - e));
                } else if (str.equals(Variables.P)) {
                    double k = stackNum.pop();
                    if (!isInteger(e) || !isInteger(k)) {
                        syntask_error = true;
                        continue;
                    }
                    if (k < e) {
                        syntask_error = true;
                        continue;
                    }
                    // "5P2" gives 120 / 6 = 20.
                    result = Variables.fact((int) k) / Variables.fact((int) (k - e));
                } else if (str.equals(Variables.DOC)) {
                    // "sin30°" becomes 1 30 ° sin, so 30 is turned into π/6 before sin runs and
                    // the result is 0.5.
                    result = changeRadian(e);
                } else if (str.equals(Variables.FACT)) {
                    // A non-whole operand raises the flag; a negative whole one gives -Infinity
                    // from Variables.fact.
                    if (!isInteger(e)) {
                        syntask_error = true;
                        continue;
                    }
                    result = Variables.fact((int) e);
                } else {
                    // Function operators pop the multiplier k that convert pushed or kept, so
                    // "2sin30" gives 2·sin(30), with 30 read as radians.
                    double k = stackNum.pop();
                    if (str.equals(Variables.SIN)) result = k * Math.sin(e);
                    else if (str.equals(Variables.COS)) result = k * Math.cos(e);
                    else if (str.equals(Variables.TAN)) {
                        // When cos is within DELTA of zero it is set to 0, so "tan90°" gives
                        // Infinity instead of about 1.6e16.
                        double cos = Math.cos(e);
                        if (Math.abs(cos) < Variables.DELTA) cos = 0;
                        result = k * (Math.sin(e) / cos);
                    } else if (str.equals(Variables.CAN2)) result = k * Math.sqrt(e);
                    else if (str.equals(Variables.CAN3)) result = k * Math.pow(e, 1 / 3.0);
                    else if (str.equals(Variables.SMALL_E)) result = k * Math.exp(e);
                    else if (str.equals(Variables.BIG_E)) result = k * Math.pow(10, e);
                    else if (str.equals(Variables.LOG)) result = k * Math.log10(e);
                    else if (str.equals(Variables.LN)) result = k * Math.log(e);
                    else if (str.equals(Variables.ASIN)) result = k * changeDoC(Math.asin(e));
                    else if (str.equals(Variables.ACOS)) result = k * changeDoC(Math.acos(e));
                    else if (str.equals(Variables.ATAN)) result = k * changeDoC(Math.atan(e));
                    else {
                        syntask_error = true;
                        continue;
                    }
                }
                stackNum.push(result);
            }
        }
        // Exactly one value must remain: "(2)(3)" leaves 2 and 3 and gives the syntax error, and
        // an empty stack throws, which compute reports the same way.
        double finalAns = stackNum.pop();
        if (stackNum.isEmpty()) return String.valueOf(finalAns);
        return Variables.SYNTASK_ERROR;
    }

    /**
     * Turns radians into degrees; arcsin, arccos and arctan results pass through it, so "arcsin1"
     * gives 90.
     */
    private double changeDoC(double x) {
        return x * 180.0 / Math.PI;
    }

    /**
     * Turns degrees into radians for the ° operator.
     */
    private double changeRadian(double x) {
        return x * Math.PI / 180.0;
    }

    /**
     * True only for whole values in int range: 5.0 passes, 2.5 fails, and 1e10 fails because the
     * cast saturates.
     */
    private boolean isInteger(double d) {
        return (int) d == d;
    }

}
