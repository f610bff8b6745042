/*
 * Looks up resource entries in a supplied map by name.
 */
package app.ads;

import java.util.Map;

public final class ResourceMapLookup implements LookupRegistry {
    public final Map entries;

    public ResourceMapLookup(Map map) {
        this.entries = map;
    }

    @Override
    public final ResourceEntry lookup(int identifier, String name) {
        // Only the name is used as the key; a name not in the map gives null.
        return (ResourceEntry) this.entries.get(name);
    }
}
