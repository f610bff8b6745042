/*
 * Immutable wrapper around a single Range, which AdRequest carries as its config; the builder
 * leaves range null unless setRange is called, so DEFAULT holds a null range rather than
 * Range.DEFAULT.
 */
package ads.request;

public final class RangeHolder {

    public static final RangeHolder DEFAULT = RangeHolder.builder().build();

    public final Range range;

    public static RangeHolderBuilder builder() {
        return new RangeHolderBuilder();
    }

    public RangeHolder(Range range) {
        this.range = range;
    }

    public Range getRange() {
        return this.range;
    }

    public static final class RangeHolderBuilder {
        public Range range = null;

        public RangeHolderBuilder() { }

        public RangeHolderBuilder setRange(Range range) {
            this.range = range;
            return this;
        }

        public RangeHolder build() {
            return new RangeHolder(range);
        }
    }
}
