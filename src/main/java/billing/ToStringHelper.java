/*
 * Builds strings of the form Name{a, b} from values kept in a singly linked list of Node3 cells
 * whose head is an empty sentinel. addValue links a new tail cell, and toString walks the list
 * from head.next, so values print in the order they were added.
 */
package billing;

import java.util.Arrays;

 public final class ToStringHelper
 {
   public final Node3 head;
   public Node3 tail;
   public final String name;
   
   public ToStringHelper(String paramString, AbstractMarker paramAbstractMarker)
   {
     Node3 localNode3 = new Node3();
     this.head = localNode3;
     this.tail = localNode3;
     // Null check: a null name throws NullPointerException before any field is set.
     paramString.getClass();
     this.name = paramString;
   }
   
   public final ToStringHelper addValue(Object paramObject)
   {
     Node3 localNode3 = new Node3();
     this.tail.next = localNode3;
     this.tail = localNode3;
     localNode3.value = paramObject;
     return this;
   }
   
   @Override
   public final String toString()
   {
     StringBuilder localStringBuilder = new StringBuilder(32);
     localStringBuilder.append(this.name);
     localStringBuilder.append('{');
     Node3 localNode3 = this.head.next;
     String str2;
     // The separator starts empty and becomes ", " after the first value, so values are
     // comma-separated with no leading or trailing comma.
     for (String str1 = ""; localNode3 != null; str1 = str2)
     {
       Object localObject = localNode3.value;
       localStringBuilder.append(str1);
       // Arrays print their contents: wrapping the array in a one-element array and dropping the
       // outer brackets of deepToString turns int[]{1, 2} into "[1, 2]"; null prints as "null".
       if ((localObject != null) && (localObject.getClass().isArray()))
       {
         Object[] arrayOfObject = new Object[1];
         arrayOfObject[0] = localObject;
         String str3 = Arrays.deepToString(arrayOfObject);
         localStringBuilder.append(str3, 1, str3.length() - 1);
       }
       else
       {
         localStringBuilder.append(localObject);
       }
       localNode3 = localNode3.next;
       str2 = ", ";
     }
     localStringBuilder.append('}');
     return localStringBuilder.toString();
   }
 }
