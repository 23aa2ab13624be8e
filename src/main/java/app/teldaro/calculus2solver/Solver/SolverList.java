/*
 * Holds one topic title for the solver list.
 */
package app.teldaro.calculus2solver.Solver;

public class SolverList {

    public String Title;

    SolverList(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

}
