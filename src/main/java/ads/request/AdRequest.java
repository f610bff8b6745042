/*
 * Holds an immutable ad request made of optional bounds, a list of named entries, an optional
 * range config and a label, assembled through a fluent builder and turned into bytes by handing
 * the whole object to ModelLoader.encode. The builder defaults are null bounds and config, an
 * empty entry list and an empty label, so DEFAULT carries exactly those values.
 */
package ads.request;

import encoding.ModelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {

    public static final AdRequest DEFAULT = AdRequest.builder().build();

    public final Bounds bounds;
    /**
     * Raw List; build supplies a read-only view, but the public constructor stores whatever list
     * it is given.
     */
    public final List entries;
    public final RangeHolder config;
    public final String label;

    public static AdRequestBuilder builder() {
        return new AdRequestBuilder();
    }

    public byte[] toByteArray() {
        return ModelLoader.encode(this);
    }

    public AdRequest(Bounds bounds,
              List entries,
              RangeHolder config,
              String label) {
        this.bounds = bounds;
        this.entries = entries;
        this.config = config;
        this.label = label;
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public List getEntries() {
        return this.entries;
    }

    public RangeHolder getConfig() {
        return this.config;
    }

    public String getLabel() {
        return this.label;
    }

    public static final class AdRequestBuilder {
        public Bounds bounds = null;
        public List entries = new ArrayList<>();
        public RangeHolder config = null;
        public String label = "";

        public AdRequestBuilder() { }

        public AdRequestBuilder setBounds(Bounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public AdRequestBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public AdRequestBuilder setConfig(RangeHolder config) {
            this.config = config;
            return this;
        }

        public AdRequestBuilder addEntry(NamedList entry) {
            entries.add(entry);
            return this;
        }

        public AdRequest build() {
            // The unmodifiable wrapper is a view over the builder's own list, not a copy, so
            // addEntry calls made on this builder after build still show up in requests already
            // built.
            return new AdRequest(bounds, Collections.unmodifiableList(entries), config, label);
        }
    }
}
