/*
 * Strategy for merging two strings. FIRST, SECOND and THIRD are shared instances, each of a
 * different subclass.
 */
package app.ads;

public abstract class StringCombiner {
    public static final StringCombiner FIRST = new FirstCombiner();
    public static final StringCombiner SECOND = new SecondCombiner();
    public static final StringCombiner THIRD = new ThirdCombiner();

    public abstract String combine(String left, String right);
}
