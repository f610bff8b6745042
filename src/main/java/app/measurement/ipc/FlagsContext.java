/*
 * Immutable value pairing a required Android Context with optional hermetic file overrides.
 * Equality, hashing and toString all use both fields, and the getters expose them through the
 * ContextSource contract.
 */
package app.measurement.ipc;

import android.content.Context;

import app.sdk.flags.HermeticFileOverrides;

public final class FlagsContext extends ContextSource {
    public final Context context;
    public final HermeticFileOverrides hermeticFileOverrides;

    public FlagsContext(Context context, HermeticFileOverrides hermeticFileOverrides) {
        // The context must not be null; the overrides may be null.
        if (context == null) {
            throw new NullPointerException("Null context");
        }
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the other object's getters, so any ContextSource with equal fields
        // counts as equal.
        if (obj instanceof ContextSource) {
            ContextSource other = (ContextSource) obj;
            if (context.equals(other.getContext())) {
                HermeticFileOverrides overrides = hermeticFileOverrides;
                // Null overrides match only null overrides; otherwise equals decides.
                if (overrides == null ? other.getHermeticFileOverrides() == null : overrides.equals(other.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with the multiplier 1000003, then xors in the overrides hash,
        // which counts as 0 when null. Equal FlagsContext instances therefore hash alike.
        int h = (context.hashCode() ^ 1000003) * 1000003;
        HermeticFileOverrides overrides = hermeticFileOverrides;
        return h ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final HermeticFileOverrides getHermeticFileOverrides() {
        return hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + context + ", hermeticFileOverrides=" + hermeticFileOverrides + "}";
    }
}
