/*
 * Immutable named boolean flag. Equality and hashing use both the name and the value, so two flags
 * match only when both fields agree.
 */
package app.gatekeeper;

import app.check.ParameterChecks;

public final class GateKeeper {
    public final String name;
    public final boolean value;

    public final String getName() {
        return this.name;
    }

    public final boolean getValue() {
        return this.value;
    }

    public GateKeeper(String name, boolean value) {
        // name must be non-null because hashCode calls name.hashCode() directly.
        ParameterChecks.checkNotNull(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        // Example: name "a" (hash 97) with value true gives 97*31+1 = 3008; with false it gives
        // 3007.
        result = result * 31 + (this.value ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be a GateKeeper
        // with an equal name and the same value.
        if (this != other) {
            if (other instanceof GateKeeper) {
                GateKeeper gateKeeper = (GateKeeper) other;
                if (ParameterChecks.isEqual(this.name, gateKeeper.name) && this.value == gateKeeper.value) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
