/*
 * Holds the title text shown on one row of the exercise list.
 */
package app.teldaro.calculus2solver.Exercises;

//For topics
public class ExercisesList {
    public String Title;

    ExercisesList(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }
}//ExercisesList
