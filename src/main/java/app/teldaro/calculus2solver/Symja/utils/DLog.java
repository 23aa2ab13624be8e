package app.teldaro.calculus2solver.Symja.utils;

public final class DLog {
    /**
     * When true, the solver screens fill in their sample input every time they open.
     */
    public static final boolean UI_TESTING_MODE = false;

    private DLog() {
    }
}
