/*
 * Turns a raw flag value into a Boolean for its Flag: Boolean input is returned as is, strings
 * matching truePattern or falsePattern map to TRUE or FALSE, and anything else is logged and gives
 * null.
 */
package app.measurement.ipc;

import android.util.Log;

public final class BooleanFlagParser extends Flag {
    public BooleanFlagParser(FlagBuilder builder, String name, Boolean defaultValue, boolean typeFlag) {
        super(builder, name, defaultValue, true, null);
    }

    @Override
    public final Object parse(Object raw) {
        if (raw instanceof Boolean) {
            return (Boolean) raw;
        }
        if (raw instanceof String) {
            String str = (String) raw;
            if (Patterns.truePattern.matcher(str).matches()) {
                return Boolean.TRUE;
            }
            if (Patterns.falsePattern.matcher(str).matches()) {
                return Boolean.FALSE;
            }
        }
        // Null input reaches here too.
        Log.e("PhenotypeFlag", "Invalid boolean value for " + super.getName() + ": " + raw);
        return null;
    }
}
