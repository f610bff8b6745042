/*
 * Re-exports ResourceProvider's dialog layout id and its resource lookup.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

public abstract class DialogResources extends ResourceProvider {
   public static final int RESOURCE_ID = ResourceProvider.DIALOG_LAYOUT_RESOURCE_ID;
   
   /**
    * Delegates to ResourceProvider.getResources unchanged.
    */
   public static Resources getResources(Context context) {
      return ResourceProvider.getResources(context);
   }
}
