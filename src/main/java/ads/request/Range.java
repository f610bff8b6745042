/*
 * Immutable pair of long values with the same shape as Bounds, carried inside RangeHolder; builder
 * fields start at 0, so DEFAULT is (0, 0).
 */
package ads.request;

public final class Range {

    public static final Range DEFAULT = Range.builder().build();

    public final long first;
    public final long second;

    public static RangeBuilder builder() {
        return new RangeBuilder();
    }

    public Range(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public long getFirst() {
        return this.first;
    }

    public long getSecond() {
        return this.second;
    }

    public static final class RangeBuilder {
        public long first = 0;
        public long second = 0;

        public RangeBuilder() { }

        public RangeBuilder setFirst(long first) {
            this.first = first;
            return this;
        }

        public RangeBuilder setSecond(long second) {
            this.second = second;
            return this;
        }

        /**
         * Reads the builder's current first and second on each call, so later setter calls do not
         * change ranges already built.
         */
        public Range build() {
            return new Range(first, second);
        }
    }
}
