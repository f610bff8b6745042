/*
 * Checks that the first length slots of an array are non-null and returns the same array, throwing
 * NullPointerException with the first null index; slots at or past length are not checked.
 */
package app.collect;

public abstract class ArrayPreconditions {
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int index = 0; index < length; index++) {
            if (array[index] == null) {
                throw new NullPointerException("at index " + index);
            }
        }
        return array;
    }
}
