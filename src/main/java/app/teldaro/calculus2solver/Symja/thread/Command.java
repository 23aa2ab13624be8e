package app.teldaro.calculus2solver.Symja.thread;

/**
 * One unit of work run off the UI thread, such as an evaluation of the user's expression.
 *
 * @param <R> the result type
 * @param <A> the argument type
 */
public interface Command<R, A> {
    R execute(A args);
}
