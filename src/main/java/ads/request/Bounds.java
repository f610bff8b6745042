/*
 * Immutable pair of long values with a builder whose unset fields default to 0, so DEFAULT is (0,
 * 0).
 */
package ads.request;

public final class Bounds {

    public static final Bounds DEFAULT = Bounds.builder().build();

    public final long first;
    public final long second;

    public static BoundsBuilder builder() {
        return new BoundsBuilder();
    }

    public Bounds(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getFirst() {
        return this.first;
    }

    public long getSecond() {
        return this.second;
    }

    /**
     * The fields are public as well as settable through the chained setters, and each build call
     * makes a new Bounds from their current values, so one builder can produce several instances.
     */
    public static final class BoundsBuilder {
        public long first = 0;
        public long second = 0;

        public BoundsBuilder() { }

        public BoundsBuilder setFirst(long first) {
            this.first = first;
            return this;
        }

        public BoundsBuilder setSecond(long second) {
            this.second = second;
            return this;
        }

        public Bounds build() {
            return new Bounds(first, second);
        }
    }
}
