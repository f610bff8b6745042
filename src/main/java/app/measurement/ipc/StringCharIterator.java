/*
 * Iterates a StringValue one character at a time and yields each character as a new
 * single-character StringValue.
 */
package app.measurement.ipc;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator implements Iterator {
    public final StringValue value;
    public int index;
    
    public StringCharIterator(StringValue str) {
        this.value = str;
        this.index = 0;
    }
    
    @Override
    public final boolean hasNext() {
        // The length is read on every call, so the bound follows the current unwrapped string.
        return index < StringValue.unwrap(value).length();
    }
    
    @Override
    public final Object next() {
        if (index >= StringValue.unwrap(value).length()) {
            throw new NoSuchElementException();
        }
        // The post-increment moves past the character just returned.
        char ch = StringValue.unwrap(value).charAt(index++);
        return new StringValue(String.valueOf(ch));
    }
}
