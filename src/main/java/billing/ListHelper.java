package billing;

import com.google.android.gms.internal.play_billing.zzgk;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ListHelper implements Escaper {

  /**
   * Removes the elements from {@code start} to the end of the list and throws a
   * {@link NullPointerException} naming the index of the null element.
   */
  public static void rejectNullElement(List<?> list, int start) {
    // The index is counted from start. With start 2 and size 5 the message says index 3, and the
    // list is cut back to 2 elements.
    int index = list.size() - start;
    String message = "Element at index " + index + " is null.";
    // Removes from the end so earlier indices stay valid, which undoes everything appended by the
    // current call.
    for (int i = list.size() - 1; i >= start; i--) {
      list.remove(i);
    }
    // Always throws; it never returns normally.
    throw new NullPointerException(message);
  }


  /**
   * Adds all elements in the specified Iterable to the specified List.
   *
   * @param iterable the Iterable to add to the List.
   */
  public static void addAllChecked(
      Iterable<?> iterable, List<Object> list) {
    // The field is read only for its side effect of initializing its class.
    Charset charset = TextCharsets.DEFAULT;
    Objects.requireNonNull(iterable);
    // In this branch the target list must also be a MutableList, or the cast throws
    // ClassCastException.
    if (iterable instanceof MutableList) {
      final MutableList<?> mutableList =
              (MutableList<?>) iterable;
      List<?> elements = mutableList.asUnmodifiableList();
      final MutableList<?> target = (MutableList<?>) list;
      // Records the size before any additions so that a null element rolls the list back to this
      // length.
      int firstNullIndex = list.size();
      for (final Object o : elements) {
        if (o == null) {
          rejectNullElement(list, firstNullIndex);
        }
        if (o instanceof zzgk) {
          list.add(o);
        } else if (o instanceof byte[]) {
          byte[] bytes = (byte[]) o;
          list.add(zzgk.zzj(bytes, 0, bytes.length));
        } else {
          list.add((String) o);
        }
      }
    } else if (iterable instanceof ImmutableCollection) {
      list.addAll((Collection<?>) iterable);
      return;
    } else {
      // Reserves capacity for all incoming elements at once when the size is known up front.
      if (iterable instanceof Collection) {
        int collectionSize = ((Collection<?>) iterable).size();
        if (list instanceof ArrayList) {
          ((ArrayList<?>) list).ensureCapacity(list.size() + collectionSize);
        }
        if (list instanceof ObjectArrayList) {
          ((ObjectArrayList<?>) list).ensureCapacity(list.size() + collectionSize);
        }
      }
      // The rollback point if a null is met partway through.
      int lengthBefore = list.size();
      // Indexed access is used for random-access lists, so no iterator is created.
      if (iterable instanceof List && iterable instanceof RandomAccess) {
        List<?> randomAccessList = (List<?>) iterable;
        int listSize = randomAccessList.size();
        for (int i = 0; i < listSize; i++) {
          Object o = randomAccessList.get(i);
          if (o == null) {
            rejectNullElement(list, lengthBefore);
          }
          list.add(o);
        }
      } else {
        for (Object o : iterable) {
          if (o == null) {
            rejectNullElement(list, lengthBefore);
          }
          list.add(o);
        }
      }
    }
  }
}
