package app.teldaro.calculus2solver.Symja.thread;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings for one evaluation. Only the eval mode is kept: exact (1) or decimal (0).
 */
public class EvaluateConfig {
    public static final int DECIMAL = 0;
    public static final int EXACT = 1;

    private static final String KEY_EVAL_MODE = "eval_mode";

    private int mEvalMode = EXACT;

    public EvaluateConfig() {
    }

    /**
     * Reads the settings from the app's default preferences; a setting never stored keeps its
     * default (exact results).
     */
    public static EvaluateConfig loadFromSetting(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        EvaluateConfig config = new EvaluateConfig();
        config.mEvalMode = preferences.getInt(KEY_EVAL_MODE, EXACT);
        return config;
    }

    public int getEvalMode() {
        return mEvalMode;
    }

    /**
     * Returns this same config, so the call can be chained into an evaluation.
     */
    public EvaluateConfig setEvalMode(int evalMode) {
        this.mEvalMode = evalMode;
        return this;
    }
}
