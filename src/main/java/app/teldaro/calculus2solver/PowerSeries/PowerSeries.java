package app.teldaro.calculus2solver.PowerSeries;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.teldaro.calculus2solver.R;

/**
 * Power-series reference page: radius and interval of convergence, Taylor and Maclaurin series.
 */
public class PowerSeries extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_series);
    }

}
