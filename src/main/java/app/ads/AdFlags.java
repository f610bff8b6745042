/*
 * Holds six ad flags, each built by Flag.create from a string key and a boolean default. The three
 * red_button flags default to false; the serving, banner-size and dynamic-module flags default to
 * true.
 */
package app.ads;

/** List of ad-related flags. */
public abstract class AdFlags {
  public static final Flag adapterInitRedButton = Flag.create("gads:adapter_initialization:red_button", false);
  public static final Flag adsServiceForceStopRedButton = Flag.create("gads:ads_service_force_stop:red_button", false);
  public static final Flag adServingEnabled = Flag.create("gads:ad_serving:enabled", true);
  public static final Flag failInvalidBannerSize = Flag.create("gads:adaptive_banner:fail_invalid_ad_size", true);
  public static final Flag useDynamicModule = Flag.create("gads:sdk_use_dynamic_module", true);
  public static final Flag signalAdaptersRedButton = Flag.create("gads:signal_adapters:red_button", false);
}
