/*
 * First-in first-out queue of ints held in a circular array whose capacity is always a power of
 * two, so indices wrap by and-ing with mask. head is the index of the oldest element, tail the
 * index of the newest, and size the element count. tail starts at -1 so that the first add lands
 * at index 0.
 */
package app.ads;

import java.util.NoSuchElementException;

public final class IntQueue {
    public int head = 0;
    public int[] elements;
    public int mask;
    public int size = 0;
    public int tail;

    public IntQueue() {
        elements = new int[16];
        mask = elements.length - 1;
        tail = -1;
    }

    public final void clear() {
        head = 0;
        // Resets the indices only; old values stay in the array but can no longer be reached.
        tail = -1;
        size = 0;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final void addLast(int element) {
        // When the array is full, capacity doubles and the ring is unrolled so that the oldest
        // element sits at index 0. For example, capacity 16 with head 10 copies indices 10 to 15
        // and then 0 to 9.
        if (size == elements.length) {
            int[] arr = elements;
            int length = arr.length;
            int newCapacity = length + length;
            // Doubling past the int range gives a negative number, which is rejected.
            if (newCapacity < 0) {
                throw new IllegalStateException();
            }
            int[] newElements = new int[newCapacity];
            int included = length - head;
            System.arraycopy(arr, head, newElements, 0, included);
            System.arraycopy(elements, 0, newElements, included, head);
            head = 0;
            tail = size - 1;
            elements = newElements;
            mask = newElements.length - 1;
        }
        tail = mask & (tail + 1);
        elements[tail] = element;
        size++;
    }

    public final int removeFirst() {
        int i = size;
        if (i == 0) {
            throw new NoSuchElementException();
        }
        int[] array = elements;
        int i2 = head;
        int result = array[i2];
        // Advances head with wrap-around; the removed slot is not cleared.
        head = mask & (i2 + 1);
        size = i - 1;
        return result;
    }
}
