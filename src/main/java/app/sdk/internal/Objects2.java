/*
 * Null-safe equality and hashing helpers, plus a builder that formats an object as
 * SimpleName{name=value, ...}.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Objects2 {
    public static boolean equal(Object a, Object b) {
        if (a == b) return true;
        // Reached only when a and b differ by reference, so two nulls have already returned true
        // and a null a returns false.
        return a != null && a.equals(b);
    }

    public static int hash(Object... values) {
        // Arrays.hashCode over the varargs: hash("x") is 31 + "x".hashCode(), and a single null
        // String gives 31.
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object obj) {
        return new ToStringHelper(obj, null);
    }

    public static final class ToStringHelper {

        public final List values;
        public final Object instance;

        public ToStringHelper(Object instance, BaseStub baseStub) {
            Preconditions.checkNotNull(instance);
            this.instance = instance;
            this.values = new ArrayList<String>();
        }

        public ToStringHelper add(String name, Object value) {
            Preconditions.checkNotNull(name);
            String entry = name + "=" + value;
            values.add(entry);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(instance.getClass().getSimpleName());
            sb.append('{');
            int size = values.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) values.get(i));
                // The separator goes only between entries, so adding a=1 and b=null to a Foo
                // instance yields Foo{a=1, b=null}.
                if (i < size-1) { sb.append(", "); }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
