/*
 * Caches an integer setting. The constructor seeds it from one config flag, and config changes
 * replace it with the response value when another flag allows. Reads and updates both synchronize
 * on the instance.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbue;

public final class SettingCache implements AdListener {
   public int flagValue;

   public SettingCache() {
      ConfigFlag abs = AdConstants.ABSTRACT_FLAG;
      AdSettings settings = AdSettings.INSTANCE;
      // The flag's value must be an Integer, because unboxing a null or a value of another type
      // throws here.
      this.flagValue = (Integer) settings.get().read(abs);
   }

   @Override
   public final void onUpdate(zzbue content) {
   }

   @Override
   public final synchronized void onConfigChanged(AdResponseHolder2 config) {
      ConfigFlag cont = AdConstants.CONTINUE_FLAG;
        // When this flag is false, config changes leave the cached value as it is.
        if ((Boolean) AdSettings.INSTANCE.get().read(cont)) {
            try {
              AdResponse adResponse = config.secondary.secondary;
              this.flagValue = adResponse.value;
            } catch (NullPointerException e) {
               // A missing part of the response keeps the cached value.
               return;
            }
        }
   }

   public final synchronized int getFlagValue() {
      return this.flagValue;
   }
}
