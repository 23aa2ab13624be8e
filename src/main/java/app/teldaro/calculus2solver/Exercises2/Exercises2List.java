/*
 * Stores the title text shown on one exercise card.
 */
package app.teldaro.calculus2solver.Exercises2;

public class Exercises2List {
    public String Title;

    //CONSTRUCT
    Exercises2List(String Title){
        this.Title = Title;
    }

    //get Title
    public String getTitle() {
        return Title;
    }
}
