/*
 * Growable object array builder: contents holds the elements, size counts the filled slots, and
 * ensureCapacity grows the array through CollectionCapacity.newCapacity before each write. append
 * adds one non-null element, and addAll copies a null-checked prefix of another array. A subclass
 * sets forceCopy when it hands contents out, so the next write goes to a fresh copy instead of the
 * shared array.
 */
package billing;

import java.util.Arrays;

public abstract class ArrayBuilder extends CollectionCapacity
 {
   public Object[] contents;
   public int size;
   public boolean forceCopy;
   
   public ArrayBuilder(int paramInt)
   {
     Checks.checkNonNegative(paramInt, "initialCapacity");
     this.contents = new Object[paramInt];
     this.size = 0;
   }
   
   public final void addAll(Object[] paramArrayOfObject, int paramInt)
   {
     ElementChecks.checkElementsNotNull(paramArrayOfObject, paramInt);
     ensureCapacity(paramInt);
     System.arraycopy(paramArrayOfObject, 0, this.contents, this.size, paramInt);
     this.size = (paramInt + this.size);
   }
   
   public final void ensureCapacity(int paramInt)
   {
     int i = this.contents.length;
     int j = CollectionCapacity.newCapacity(i, paramInt + this.size);
     // Copies only when growth is needed or forceCopy is set; e.g. with length 4 and size 4,
     // adding one element asks for 5 and newCapacity returns 7.
     if ((j > i) || (this.forceCopy))
     {
       this.contents = Arrays.copyOf(this.contents, j);
       this.forceCopy = false;
     }
   }
   
   public final ArrayBuilder append(Object paramObject)
   {
     // getClass() acts as a null check: a null element throws NullPointerException here, before
     // the array or size changes.
     paramObject.getClass();
     ensureCapacity(1);
     Object[] arrayOfObject = this.contents;
     int i = this.size;
     this.size = (i + 1);
     arrayOfObject[i] = paramObject;
     return this;
   }
 }
