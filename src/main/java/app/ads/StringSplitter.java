/*
 * Splits character sequences through a pluggable strategy, either on characters matched by a
 * CharMatcher or into fixed-length pieces. The strategy builds the iterator and receives the
 * splitter itself, so it can read the trimmer, which the constructor always sets to the no-match
 * matcher.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StringSplitter {
    public final CharMatcher trimmer;
    public final SplitStrategy strategy;

    public StringSplitter(SplitStrategy splitStrategy) {
        this.trimmer = NoMatchCharMatcher.INSTANCE;
        this.strategy = splitStrategy;
    }

    public static Iterator iterate(StringSplitter splitter, CharSequence charSequence) {
        // Static entry point to splitIterator for callers holding only a splitter reference.
        return splitter.splitIterator(charSequence);
    }

    public static StringSplitter create(CharMatcher matcher) {
        return new StringSplitter(new CharSplitStrategy(matcher));
    }

    // The requested length is ignored; pieces are always 4000 characters long.
    public static StringSplitter createFixed(int i) {
        return new StringSplitter(new FixedLengthSplitStrategy(4000));
    }

    public static CharMatcher getTrimmer(StringSplitter splitter) {
        return splitter.trimmer;
    }

    public final List splitToList(CharSequence charSequence) {
        Iterator it = splitIterator(charSequence);
        List arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add((String) it.next());
        }
        // The returned list is unmodifiable, so adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableList(arrayList);
    }

    public final Iterator splitIterator(CharSequence charSequence) {
        return this.strategy.iterator(this, charSequence);
    }

    public final Iterable splitIterable(CharSequence charSequence) {
        // Null input fails here with NullPointerException instead of later, when the iterable is
        // first used.
        charSequence.getClass();
        return new SplitIterable(this, charSequence);
    }
}
