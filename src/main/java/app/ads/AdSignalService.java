/*
 * Builds one shared service that loads a signal bundle into a SignalProvider, refreshes it from a
 * server in the background when it is older than an hour, and answers screen, view and query
 * signal requests through the provider's client. createInstance wires the config, the logger, the
 * flag-gated optional components and the two signal sources, then calls initializeProvider before
 * refreshIfStale. refreshIfStale schedules a FetchTask on the executor under lock. fetchSignals
 * fetches, parses and validates a response, skips it if it matches the current bundle, stores it
 * through the remote or local source, and reloads the provider. The lock, the closed flag and
 * lastFetchTime are shared state that gates these background fetches.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzfku;
import com.google.android.gms.internal.ads.zzfky;
import com.google.android.gms.internal.ads.zzgoe;
import com.google.android.gms.internal.ads.zzgpy;

import config.FlagRegistry;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdSignalService implements ViewEventListener {

    /**
     * Set once by createInstance while holding the class lock; later calls return this object and
     * ignore their own arguments.
     */
    public static AdSignalService instance;

    public final EventLogger logger;
    public final LocalSignalSource localSource;
    public final RemoteSignalSource remoteSource;
    public final SignalProvider provider;
    public final Batcher batcher;
    public final TouchCollector touchCollector;
    public final StackTraceReporter stackTraceReporter;
    public final ViewTracker viewTracker;
    public final SignalListener listener;
    public final int mode;
    public final Context context;
    /**
     * Has a count of one, so only the first countDown matters. It is released when
     * initializeProvider loads a bundle or when fetchSignals exits by any path.
     */
    public final CountDownLatch readyLatch;
    public final Object lock = new Object();
    public final Executor executor;

    /**
     * Seconds since the epoch when a fetch last stored a bundle and read it back. The starting
     * value of 0 lets the first refreshIfStale pass the hourly throttle.
     */
    public volatile long lastFetchTime = 0L;
    public volatile boolean loaded = false;
    /**
     * Written only through setClosed. refreshIfStale reads it both before and after taking lock.
     */
    public volatile boolean closed;

    public AdSignalService(Context context, EventLogger logger, LocalSignalSource localSource,
                            RemoteSignalSource remoteSource, SignalProvider provider, ViewTracker viewTracker,
                            Executor executor, final NetworkGuard networkGuard, final int mode,
                            Batcher batcher, TouchCollector collector, StackTraceReporter reporter) {
        this.context = context;
        this.logger = logger;
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.provider = provider;
        this.viewTracker = viewTracker;
        this.executor = executor;
        this.mode = mode;
        this.batcher = batcher;
        this.touchCollector = collector;
        this.stackTraceReporter = reporter;
        this.loaded = false;
        this.readyLatch = new CountDownLatch(1);
        // This listener is handed to the sources' store calls during fetchSignals.
        this.listener = new ServiceSignalListener(this, networkGuard);
    }

    /**
     * Backs the service with an unbounded cached thread pool. Like createInstance, it has an
     * effect only on the first call.
     */
    public static synchronized AdSignalService createWithDefaultExecutor(String gmsCoreVersion, Context context, boolean enableDebug, boolean enableSigning) {
        return createInstance(gmsCoreVersion, context, Executors.newCachedThreadPool(), enableDebug, enableSigning);
    }

    public static synchronized AdSignalService createInstance(String gmsCoreVersion, Context context, Executor executor, boolean enableDebug, boolean enableSigning) {
        // Singleton guard: once instance exists, the version, context, executor and flag arguments
        // of later calls are never used.
        if (instance == null) {
            // Build configuration
            ClientConfigBuilder builder = ClientConfig.create();
            builder.setVersion(gmsCoreVersion);
            builder.setDebug(enableDebug);
            ClientConfig config = builder.build();

            EventLogger logger = EventLogger.create(context, executor, enableSigning);

            final HistoryManager historyManager;
            // Each optional component is created only when its flag is true and is null otherwise.
            // The null value flows into ViewTracker and the constructor, so flushBatch and
            // onStackTrace null-check their component.
            if (((Boolean) FlagRegistry.instance().getValue(Flags.HISTORY_MANAGER_ENABLED)).booleanValue()) {
                historyManager = HistoryManager.create(context);
            } else {
                historyManager = null;
            }

            final Batcher batcher;
            if (((Boolean) FlagRegistry.instance().getValue(Flags.BATCHER_ENABLED)).booleanValue()) {
                batcher = Batcher.create(context, executor);
            } else {
                batcher = null;
            }

            final TouchCollector touchCollector;
            if (((Boolean) FlagRegistry.instance().getValue(Flags.TOUCH_COLLECTOR_ENABLED)).booleanValue()) {
                touchCollector = new TouchCollector();
            } else {
                touchCollector = null;
            }

            final StackTraceReporter reporter;
            if (((Boolean) FlagRegistry.instance().getValue(Flags.STACK_TRACE_REPORTER_ENABLED)).booleanValue()) {
                reporter = new StackTraceReporter();
            } else {
                reporter = null;
            }

            SignalHttpClient httpClient = SignalHttpClient.create(context, executor, logger, config);
            SignalCache cache = new SignalCache(context);
            SignalStorage storage = new SignalStorage(context, cache);
            ViewTracker tracker = new ViewTracker(config, httpClient, storage, cache,
                    historyManager, batcher, touchCollector, reporter);

            // Resolved once and stored as mode. Both sources receive it, and getSignal and
            // refreshIfStale check it through SignalModes.isEnabled.
            final int source = SignalModes.resolve(context, logger);
            NetworkGuard networkGuard = new NetworkGuard();
            LocalSignalSource localSrc = new LocalSignalSource(context, source);
            CallbackAdapter callbackAdapter = new CallbackAdapter(logger);
            RemoteSignalSource remoteSrc = new RemoteSignalSource(context, source, callbackAdapter,
                    ((Boolean) FlagRegistry.instance().getValue(Flags.REMOTE_SOURCE_SETTING)).booleanValue());
            SignalProvider signalProvider = new SignalProvider(context, tracker, logger, networkGuard);

            instance = new AdSignalService(context, logger, localSrc, remoteSrc, signalProvider, tracker,
                    executor, networkGuard, source, batcher, touchCollector, reporter);
            // initializeProvider runs first, so the stored bundle is offered to the provider
            // before refreshIfStale decides whether a fetch is needed.
            instance.initializeProvider();
            instance.refreshIfStale();
        }
        return instance;
    }

    /**
     * Static accessors that give code holding a service reference access to closed, the logger and
     * lock.
     */
    public static boolean isClosed(AdSignalService service) {
        return service.closed;
    }

    public static EventLogger getLogger(AdSignalService service) {
        return service.logger;
    }

    public static Object getLock(AdSignalService service) {
        return service.lock;
    }

    public static void setClosed(AdSignalService service, boolean closed) {
        service.closed = closed;
    }

    /**
     * Synchronizes on this, not on lock. If a bundle exists but provider.load returns false,
     * nothing is logged and the latch waits for fetchSignals. If there is no bundle, event 4013 is
     * logged with the elapsed milliseconds.
     */
    public synchronized void initializeProvider() {
        long start = System.currentTimeMillis();
        SignalBundle signal = getSignal(1);
        if (signal != null) {
            if (provider.load(signal)) {
                loaded = true;
                readyLatch.countDown();
            }
        } else {
            logger.logEvent(4013, System.currentTimeMillis() - start);
        }
    }

    /**
     * closed is checked cheaply before taking the lock and checked again inside it. Throttle
     * example: with now=10000 and lastFetchTime=7000, the difference of 3000 is under 3600, so the
     * method returns. lastFetchTime only moves after a successful store, so failed fetches leave
     * later calls free to schedule again.
     */
    public void refreshIfStale() {
        if (closed) return;

        synchronized (lock) {
            if (closed) return;
            long now = System.currentTimeMillis() / 1000L;
            if (now - lastFetchTime < 3600L) return;

            SignalBundle current = provider.getCurrent();
            // A fetch is scheduled only when there is no current bundle, or isOlderThan(3600)
            // reports it stale, and the mode is enabled.
            if (current == null || current.isOlderThan(3600L)) {
                if (!SignalModes.isEnabled(mode)) return;
                executor.execute(new FetchTask(this));
            }
        }
    }

    /**
     * The current bundle's lpa and Ok1 values are sent with the request; both are null when there
     * is no bundle. Every exit logs an event code with the elapsed time since fetchStart, except a
     * successful store and reload.
     */
    public static void fetchSignals(AdSignalService service) {
        long fetchStart = System.currentTimeMillis();
        try {
            String signalsKey = null;
            String embeddedHash = null;
            SignalBundle current = service.getSignal(1);
            if (current != null) {
                signalsKey = current.getMetadata().lpa();
                embeddedHash = current.getMetadata().Ok1();
            }

            try {
                zzfku serverResponse = SignalFetcher.fetch(service.context, 1, service.mode,
                        signalsKey, embeddedHash, "1", service.logger);

                // A missing or empty payload is logged as 5009, and nothing is stored.
                if (serverResponse.l == null || serverResponse.l.length == 0) {
                    service.logger.logEvent(5009, System.currentTimeMillis() - fetchStart);
                    return;
                }

                com.google.android.gms.internal.ads.II_2 remoteSignal;
                // A NullPointerException raised while parsing is logged as 2030. A zzgpy from
                // parsing reaches the outer catch and is logged as 4002.
                try {
                    byte[] data = serverResponse.l;
                    remoteSignal = com.google.android.gms.internal.ads.II_2
                            .Ohw(zzgoe.zzv(data, 0, data.length),
                                 ProtoExtensions.registry());
                } catch (NullPointerException npe) {
                    service.logger.logEvent(2030, System.currentTimeMillis() - fetchStart);
                    return;
                }

                // Verify response validity
                if (remoteSignal.jjs().lpa().isEmpty()
                        || remoteSignal.jjs().Ok1().isEmpty()
                        || remoteSignal.plb().zzA().length == 0) {
                    service.logger.logEvent(5010, System.currentTimeMillis() - fetchStart);
                    return;
                }

                // Check if remote signal differs from local
                SignalBundle currentCheck = service.getSignal(1);
                boolean signalChanged = true;
                if (currentCheck != null) {
                    com.google.android.gms.internal.ads.qwk_2 localCfg = currentCheck.getMetadata();
                    if (remoteSignal.jjs().lpa().equals(localCfg.lpa())
                            && remoteSignal.jjs().Ok1().equals(localCfg.Ok1())) {
                        signalChanged = false;
                    }
                }

                if (!signalChanged) {
                    service.logger.logEvent(5010, System.currentTimeMillis() - fetchStart);
                    return;
                }

                SignalListener eventListener = service.listener;
                // With the remote flag on, route 3 stores without the listener, route 4 stores
                // with it, and any other route is logged as 4009 and dropped. With the flag off,
                // the local source stores the signal whatever the route.
                int routeType = serverResponse.I;
                boolean delivered;

                if (((Boolean) FlagRegistry.instance().getValue(Flags.USE_REMOTE_SOURCE)).booleanValue()) {
                    if (routeType == 3) {
                        delivered = service.remoteSource.storeDirect(remoteSignal);
                    } else if (routeType == 4) {
                        delivered = service.remoteSource.store(remoteSignal, eventListener);
                    } else {
                        service.logger.logEvent(4009, System.currentTimeMillis() - fetchStart);
                        return;
                    }
                } else {
                    delivered = service.localSource.store(remoteSignal, eventListener);
                }

                // lastFetchTime advances whenever a bundle can be read back, even if provider.load
                // returns false. loaded is only ever set to true here, never cleared.
                if (delivered) {
                    SignalBundle newSignal = service.getSignal(1);
                    if (newSignal != null) {
                        if (service.provider.load(newSignal)) {
                            service.loaded = true;
                        }
                        service.lastFetchTime = System.currentTimeMillis() / 1000L;
                    }
                } else {
                    service.logger.logEvent(4009, System.currentTimeMillis() - fetchStart);
                }

            } catch (zzgpy protoEx) {
                service.logger.logException(4002, System.currentTimeMillis() - fetchStart, protoEx);
                return;
            }

        } finally {
            service.readyLatch.countDown();
        }
    }

    /**
     * Returns null when the mode is disabled. The flag is read on every call, so changing it
     * switches which source is read.
     */
    public SignalBundle getSignal(int count) {
        if (!SignalModes.isEnabled(mode)) {
            return null;
        }
        if (((Boolean) FlagRegistry.instance().getValue(Flags.USE_REMOTE_SOURCE)).booleanValue()) {
            return remoteSource.getSignal(1);
        } else {
            return localSource.getSignal(1);
        }
    }

    @Override
    public void onMeasure(int width, int height, int flags) {
        // no-op
    }

    @Override
    public void onViewAttached(View view) {
        viewTracker.track(view);
    }

    /**
     * Synchronized on this; loaded is volatile, so readers outside this method also see writes
     * from the fetch thread.
     */
    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Goes through resolveKey with a null activity, so it shares that flow and logs code 5000.
     */
    @Override
    public String getLabel(Context context, String hint, View key) {
        return resolveKey(context, hint, key, null);
    }

    /**
     * The order is flush, touch hook, then a refresh check. The refresh only schedules work in the
     * background, so this call uses whatever client the provider holds now. It returns "" without
     * logging when there is no client; otherwise it logs 5001 with the scan time and the result.
     */
    @Override
    public String getScreenName(Context context) {
        // Flush the batcher before reading signals
        flushBatch();

        if (((Boolean) FlagRegistry.instance().getValue(Flags.TOUCH_COLLECTOR_ENABLED)).booleanValue()) {
            touchCollector.onSignals();
        }

        refreshIfStale();
        SignalClient provider2 = provider.getClient();
        if (provider2 != null) {
            long scanStart = System.currentTimeMillis();
            String screenName = provider2.getSignals(context, null);
            logger.logResult(5001, System.currentTimeMillis() - scanStart, screenName, null);
            return screenName;
        }
        return "";
    }

    /**
     * Follows the same flow as getScreenName, but passes the hint view and activity and logs 5002.
     */
    @Override
    public String getActivityLabel(Context context, View hint, Activity key) {
        flushBatch();

        if (((Boolean) FlagRegistry.instance().getValue(Flags.TOUCH_COLLECTOR_ENABLED)).booleanValue()) {
            touchCollector.onViewSignals(context, hint);
        }

        refreshIfStale();
        SignalClient provider2 = provider.getClient();
        if (provider2 != null) {
            long scanStart = System.currentTimeMillis();
            String label = provider2.getViewSignals(context, null, hint, key);
            logger.logResult(5002, System.currentTimeMillis() - scanStart, label, null);
            return label;
        }
        return "";
    }

    /**
     * Follows the same flow and logs 5000. The query client receives a null second argument along
     * with hint, view and activity.
     */
    @Override
    public String resolveKey(Context context, String hint, View view, Activity activity) {
        flushBatch();

        if (((Boolean) FlagRegistry.instance().getValue(Flags.TOUCH_COLLECTOR_ENABLED)).booleanValue()) {
            touchCollector.onQuerySignals();
        }

        refreshIfStale();
        SignalClient provider2 = provider.getClient();
        if (provider2 != null) {
            long scanStart = System.currentTimeMillis();
            String resultKey = provider2.getQuerySignals(context, null, hint, view, activity);
            logger.logResult(5000, System.currentTimeMillis() - scanStart, resultKey, null);
            return resultKey;
        }
        return "";
    }

    /**
     * Skips the flush and the refresh. A zzfky is logged with the code from its own zza() and an
     * elapsed time of -1.
     */
    @Override
    public void onTouch(MotionEvent event) {
        SignalClient provider2 = provider.getClient();
        if (provider2 != null) {
            try {
                provider2.onTouch(null, event);
            } catch (zzfky trackingEx) {
                logger.logException(trackingEx.zza(), -1L, trackingEx);
            }
        }
    }

    /**
     * The reporter is null when its flag was off at creation, and the trace is then dropped.
     */
    @Override
    public void onStackTrace(StackTraceElement[] elements) {
        StackTraceReporter reporter = stackTraceReporter;
        if (reporter != null) {
            reporter.report(Arrays.asList(elements));
        }
    }

    /**
     * Flushes the batcher, if one was created.
     */
    public void flushBatch() {
        Batcher b = batcher;
        if (b != null) {
            b.flush();
        }
    }
}
