/*
 * String-typed flag whose parse keeps String values and turns any other value into null.
 */
package app.measurement.ipc;

public final class StringFlag extends FlagBase3 {
	public StringFlag(FlagBase builder, String name, String defaultValue, boolean sourceExtension) {
		super(builder, name, defaultValue, true, null);
	}

	@Override
	public final Object parse(Object value) {
		if (value instanceof String) {
			return (String) value;
		}
		return null;
	}
}
