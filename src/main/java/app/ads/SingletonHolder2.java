/*
 * Factory type with one shared INSTANCE and no members of its own.
 */
package app.ads;

public final class SingletonHolder2 implements Factory {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
