/*
 * Collects ints into a FlagSetBuilder through chained add methods, and build wraps the resulting
 * FlagSet in a new Wrapper.
 */
package app.ads;

/**
 * Builder for {@link Wrapper} instances.
 */
public final class IntListBuilder {
    public final FlagSetBuilder builder = new FlagSetBuilder();

    public final Wrapper build() {
        return new Wrapper(builder.build(), null);
    }

    // Adds all the given values.
    public final IntListBuilder addAll(int... values) {
        for (int i = 0; i < values.length; i++) {
            builder.add(values[i]);
        }
        return this;
    }

    /**
     * Example: addIf(5, false) leaves the builder unchanged, while addIf(5, true) adds 5.
     */
    public final IntListBuilder addIf(int value, boolean condition) {
        if (condition) {
            builder.add(value);
        }
        return this;
    }

    /**
     * Copies the other wrapper's values in index order from 0 to size minus 1.
     */
    public final IntListBuilder addFrom(Wrapper list) {
        FlagSet elements = Wrapper.getFlags(list);
        for (int i = 0; i < elements.size(); i++) {
            builder.add(elements.get(i));
        }
        return this;
    }

    public final IntListBuilder add(int value) {
        builder.add(value);
        return this;
    }
}
