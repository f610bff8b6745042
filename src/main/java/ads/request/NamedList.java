/*
 * Immutable name plus a list of items, built through a builder that defaults to an empty name and
 * an empty list, which is what DEFAULT holds.
 */
package ads.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {

    public static final NamedList DEFAULT = NamedList.builder().build();

    public final String name;
    public final List items;



    public static NamedListBuilder builder() {
        return new NamedListBuilder();
    }
    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }


    public String getName() {
        return this.name;
    }

    public List getItems() {
        return this.items;
    }

    public static final class NamedListBuilder {
        public String name = "";
        public List items = new ArrayList<>();

        public NamedListBuilder() { }

        public NamedListBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public NamedListBuilder setItems(List items) {
            this.items = items;
            return this;
        }

        public NamedList build() {
            // setItems stores the caller's list itself, so the result is a read-only view that
            // still reflects later changes to that list, and a null passed to setItems makes this
            // call throw NullPointerException.
            return new NamedList(name, Collections.unmodifiableList(items));
        }
    }
}
