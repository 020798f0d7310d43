/*
 * Evaluates the expression typed on the main screen when the = button is pressed, using
 * MathUtils.calculator. Result then splits the answer into a significand and an optional E
 * exponent for display. Every answer that is not one of the two error strings is also stored in
 * the shared Variables.Ans.
 */
package calculator.ducky.com.myscientificcalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The launcher screen: = evaluates the typed expression and shows the formatted result.
 */
public class MainActivity extends Activity {
    private EditText expression;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.expression = findViewById(R.id.expression);
        this.result = findViewById(R.id.result);
        findViewById(R.id.equal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResult(MathUtils.calculator(expression.getText().toString()));
            }
        });
    }

    private void showResult(String answer) {
        Result rs = new Result(answer);
        // With no exponent the significand is shown alone, as in 2,000; otherwise the two are
        // joined with E, as in 1E20.
        if (rs.getExponent().isEmpty())
            this.result.setText(rs.getSignificand());
        else
            this.result.setText(rs.getSignificand() + "E" + rs.getExponent());
        // Compute reads the last good answer back for every "Ans" token.
        if (!answer.equals(Variables.SYNTASK_ERROR) && !answer.equals(Variables.MATH_ERROR))
            Variables.Ans = answer;
    }
}
