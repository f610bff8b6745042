/*
 * Null checks that throw NullPointerException naming the offending index. checkAllNotNull visits
 * only the first size slots and returns the same array.
 */
package billing;

public abstract class Checks2 {

  public static Object[] checkAllNotNull(Object[] array, int size) {
    for (int i = 0; i < size; i++) {
      checkNotNull(array[i], i);
    }
    return array;
  }

  public static Object checkNotNull(Object obj, int index) {
    if (obj == null) {
      throw new NullPointerException("at index " + index);
    }
    return obj;
  }
}
