package app.teldaro.calculus2solver.Symja.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.teldaro.calculus2solver.R;
import app.teldaro.calculus2solver.Symja.evaluator.FormatExpression;
import app.teldaro.calculus2solver.Symja.thread.BaseThread;
import app.teldaro.calculus2solver.Symja.thread.Command;

import com.google.android.material.textfield.TextInputLayout;

import io.github.kexanie.library.MathView;

import java.util.ArrayList;

/**
 * Screen with a formula field, an optional pair of bound fields, an Evaluate button and a
 * MathView for the results. Subclasses say what to evaluate (getExpression) and how
 * (getCommand); the command runs off the UI thread.
 */
public abstract class BaseEvaluatorActivity extends AppCompatActivity {
    protected EditText mInputFormula;
    protected TextInputLayout mHint1;
    /**
     * Holds the two bound fields; hidden until a subclass shows it.
     */
    protected View mLayoutLimit;
    protected EditText mEditLowerBound;
    protected EditText mEditUpperBound;
    protected Button mBtnEvaluate;
    protected SharedPreferences mPreferences;
    private MathView mMathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluator);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        mHint1 = findViewById(R.id.layout_formula);
        mInputFormula = findViewById(R.id.edit_formula);
        mLayoutLimit = findViewById(R.id.layout_limit);
        mEditLowerBound = findViewById(R.id.edit_lower_bound);
        mEditUpperBound = findViewById(R.id.edit_upper_bound);
        mBtnEvaluate = findViewById(R.id.btn_evaluate);
        mMathView = findViewById(R.id.math_view);

        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvaluate();
            }
        });
    }

    /**
     * The text to evaluate, or null when the input is not valid (the subclass has then flagged
     * the field). By default the formula as typed, in the form the parser takes.
     */
    protected String getExpression() {
        return FormatExpression.cleanExpression(mInputFormula.getText().toString());
    }

    public abstract Command<ArrayList<String>, String> getCommand();

    /**
     * Evaluates getExpression() in the background and shows the results, each followed by a
     * break and a rule, or the exception's message.
     */
    protected void clickEvaluate() {
        String expression = getExpression();
        if (expression == null) {
            return;
        }
        hideKeyboard();
        // The old result is cleared so it is not shown while the new one is computed.
        mMathView.setText("");
        new BaseThread(getCommand(), new BaseThread.ResultCallback() {
            @Override
            public void onSuccess(ArrayList<String> result) {
                StringBuilder builder = new StringBuilder();
                for (String item : result) {
                    builder.append(item).append("</br>").append("<hr>");
                }
                mMathView.setText(builder.toString());
            }

            @Override
            public void onError(Exception e) {
                mMathView.setText(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }).execute(expression);
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = mInputFormula;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the exception's message as the field's error and focuses the field.
     */
    protected void handleExceptions(EditText editText, Exception e) {
        editText.requestFocus();
        editText.setError(e.getMessage());
    }
}
