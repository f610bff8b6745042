/*
 * Builds a PairResult from two sources each time get() is called, so neither part is cached.
 */
package app.ads;

public final class PairProvider implements Provider3 {
    public final Provider2 firstSource;
    public final Provider2 secondSource;

    public PairProvider(Provider2 firstSource, Provider2 secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        FirstResult first = (FirstResult) firstSource.get();
        // secondSource must really be a SecondResultProvider, or this cast throws
        // ClassCastException.
        SecondResult second = ((SecondResultProvider) secondSource).getSecondResult();
        return new PairResult(first, second);
    }
}
