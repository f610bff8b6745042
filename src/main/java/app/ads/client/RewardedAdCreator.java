/*
 * ClientOptions implementation for rewarded ads that stores the context, ad unit ID and adapter
 * creator and builds from them in three ways: through RewardedAdFactory, through an AppConfig, or
 * as a placeholder.
 */
package app.ads.client;

import android.content.Context;

import ads.RewardedAdFactory;
import app.ads.AdRequestParams2;
import wrapper.ObjectWrapper;

public final class RewardedAdCreator extends ClientOptions {
   public final Context context;
   public final String adUnitId;
   public final AdRequestParams2 adapterCreator;
   public final ClientFactory factory;

   public RewardedAdCreator(ClientFactory factory, Context context, String adUnitId, AdRequestParams2 adapterCreator) {
      this.factory = factory;
      this.context = context;
      this.adUnitId = adUnitId;
      this.adapterCreator = adapterCreator;
   }

   @Override
   public final Object buildAd() {
      return RewardedAdFactory.create(this.context, this.adUnitId, this.adapterCreator);
   }

   @Override
   public final Object buildAdWith(AppConfig appConfig) {
      // Wraps the context with ObjectWrapper and passes the ad unit ID, the adapter creator and a
      // fixed integer to the AppConfig's create method.
      return appConfig.create(ObjectWrapper.wrap(this.context), this.adUnitId,
            this.adapterCreator, 232400000);
   }

   @Override
   public final Object buildRewardedStub() {
      // Records the "rewarded" format for this context before returning a new
      // RewardedAdPlaceholder.
      ClientFactory.recordAdFormat(this.context, "rewarded");
      return new RewardedAdPlaceholder();
   }
}
