/*
 * Holds suppliers, a track factory, a looper, a clock and numeric tuning values. All fields are
 * public and mutable, and the constructor gives each one a default, so callers can override any of
 * them before use. The static createDataSource builds a separate provider that does not depend on
 * any instance.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public final class SignalConfig2 {
  public final Context context;
  public ValueSupplier sourceSupplier;
  public ValueSupplier networkSupplier;
  public ValueSupplier executorSupplier;
  public ValueSupplier sinkSupplier;
  public ValueSupplier cacheSupplier;
  public ValueFunction trackFactory;
  public Looper looper;
  public ClockSource clock;
  public boolean enabled;
  public int bufferCount;
  public boolean cacheEnabled;
  public RenderMode renderMode;
  public PlaybackTuning playbackParams;
  public ModeSetting mode;
  public long minDelayMs;
  public long maxDelayMs;
  public boolean seekEnabled;

  public SignalConfig2(Context context, SourceOptions extractorsFactory) {
    SourceSupplier defaultMediaSourceFactory = new SourceSupplier(extractorsFactory);
    NetworkSupplier defaultDataSourceFactory = new NetworkSupplier(context);
    // These suppliers defer construction, so each get call creates a new ContextComponent or
    // SinkComponent rather than sharing one.
    ValueSupplier defaultDataSourceFactorySupplier = () -> new ContextComponent(context);
    ValueSupplier defaultMediaSourceFactorySupplier = SinkComponent::new;
    CacheSupplier defaultTrackSelectorFactory = new CacheSupplier(context);
    ValueFunction defaultRenderersFactoryFactory = value -> new TrackComponent((ModeSetting) value);
    // Throws NullPointerException for a null context before any field is assigned.
    context.getClass();

    this.context = context;
    sourceSupplier = defaultMediaSourceFactory;
    networkSupplier = defaultDataSourceFactory;
    // The defaults pair a 500 ms minDelayMs, set at the end, with a 2000 ms maxDelayMs, keeping
    // the minimum below the maximum.
    bufferCount = 1;
    mode = ModeSetting.standard;
    maxDelayMs = 2000L;
    seekEnabled = true;
    cacheEnabled = true;
    renderMode = RenderMode.defaultMode;
    // Only the 20 and 500 millisecond values pass through PlatformUtil.convertMillis; 1000L is
    // passed unconverted.
    playbackParams = new PlaybackTuning(
        0.97f,
        1.03f,
        1000L,
        1.0E-7f,
        PlatformUtil.convertMillis(20L),
        PlatformUtil.convertMillis(500L),
        0.999f,
        null
    );
    sinkSupplier = defaultMediaSourceFactorySupplier;
    trackFactory = defaultRenderersFactoryFactory;
    cacheSupplier = defaultTrackSelectorFactory;
    executorSupplier = defaultDataSourceFactorySupplier;
    looper = PlatformUtil.defaultLooper();
    clock = ClockSource.defaultClock;
    minDelayMs = 500L;
  }

  /**
   * Each call builds a new provider with a fresh UpstreamFactory.
   */
  public static DataSourceProvider createDataSource(Context context) {
    return new ContextDataSourceProvider(context, new UpstreamFactory());
  }
}
