/*
 * Holds one FlagSet whose equality and hash come only from that value, and the AccessTag
 * constructor argument is not kept.
 */
package app.ads;

public final class Wrapper {
    public static final Wrapper DEFAULT = new IntListBuilder().build();

    public static final String ZERO_STRING = Integer.toString(0, 36);

    public static final NullFactoryBase DEFAULT_FACTORY = WrapperCreator.INSTANCE;

    public final FlagSet value;

    public Wrapper(FlagSet value, AccessTag tag) {
        this.value = value;
    }

    public static FlagSet getValue(Wrapper wrapper) {
        return wrapper.value;
    }

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
	 if (!(o instanceof Wrapper)) {
			return false;
		}
		Wrapper wrapper = (Wrapper) o;
// Two wrappers with equal FlagSets compare equal whatever tag each received.
return value.equals(wrapper.value);
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	} 
}
