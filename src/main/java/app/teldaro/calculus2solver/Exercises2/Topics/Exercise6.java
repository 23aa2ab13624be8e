/*
 * Shows exercise 6 as text and a picture in the activity_exercise layout. Before filling those
 * views, it reads a boolean from the private preference file into premium.
 */
package app.teldaro.calculus2solver.Exercises2.Topics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.teldaro.calculus2solver.R;

public class Exercise6 extends AppCompatActivity {
    //ACTIVATION KEY
    boolean data, premium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);
        //sharedPreferences
        loadData();

        TextView title = findViewById(R.id.exercise_txt);
        ImageView picture = findViewById(R.id.exercise_pic);

        // Only this string and the drawable below it differ between this screen and the other
        // exercise screens.
        title.setText(R.string.exercise6_txt);
        picture.setImageResource(R.drawable.exercise6);

    }

    public void loadData() {
        SharedPreferences preferencess = getSharedPreferences(getString(R.string.preference), MODE_PRIVATE);

        // The fallback is the field data, which is never assigned and so is false.
        premium = preferencess.getBoolean(getString(R.string.boolean_premium),data);
    }

}
