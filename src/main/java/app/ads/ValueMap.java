/*
 * Result token wrapping a map of values passed in at construction.
 */
package app.ads;

import java.util.Map;

import app.result.ResultToken;

public final class ValueMap implements ResultToken {

    public final Map values;

    public ValueMap(Map values) {

        this.values = values;

    }

}
