/*
 * Wires signal collection for one ad request: the constructor builds a graph of provider factories
 * from the parent AdsComponent2 and the RequestParams, and the remaining methods assemble
 * SignalCollector instances from that graph and from the parent's providers. Request-derived
 * factories (request id, ad id, padding, config, queue) feed the context, token, storage, session
 * and loader signal factories. Four pipeline stages keyed by zzfef values feed the metrics
 * provider, which backs the page set, the page loader and finally the timer. createComponent hands
 * its signal providers over lazily, while createNetworkComponent constructs every source on the
 * spot with fresh module objects.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzfef;
import com.google.android.gms.internal.ads.zzfsh;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class AdServiceComponent extends SignalComponent {
    public final AdServiceComponent self;
    public final AdsComponent2 component;
    public final Provider2 metricsProvider;
    public final Provider2 adIdProvider;
    public final Provider2 clientProvider;
    public final Provider2 scheduleProvider;
    public final Provider2 logger;
    public final Provider2 bannerProvider;
    public final Provider2 cookieProvider;
    /**
     * Per-request parameters, read once while wiring factories and again on every collector or
     * info creation.
     */
    public final RequestParams request;
    public final Provider2 queueProvider;
    public final Provider2 tokenProvider;
    public final Provider2 storageProvider;
    public final Provider2 signalsSetProvider;
    public final Provider2 contextProvider;
    public final Provider2 requestIdProvider;
    public final Provider2 paddingProvider;
    public final Provider2 adRequestProvider;
    public final Provider2 buildUrlProvider;
    public final Provider2 httpProvider;
    public final Provider2 preProcessProvider;
    public final Provider2 signalMapProvider;
    public final Provider2 pageProvider;
    public final Provider2 configProvider;
    public final Provider2 sessionProvider;
    public final Provider2 loaderProvider;
    public final Provider2 pageLoaderProvider;
    public final Provider2 timerProvider;


    public AdServiceComponent(AdsComponent2 component, RequestParams request, ComponentMarker marker) {
        this.self = this;
        this.component = component;
        this.request = request;
        Provider2 adRequest = AdsComponent2.getAdRequestProvider(component);
        // Wrapped with Providers.singleton, like the four pipeline stages, metrics and timer
        // below; every other provider here is a plain factory object.
        this.adRequestProvider = Providers.singleton(new RequestTrackerFactory(adRequest));
        // Request id, ad id and padding are kept in locals because later factories reuse them:
        // request id by the context and storage signals, padding by the context and session
        // signals.
        Provider2 request2 = new RequestIdFactory(request);
        this.requestIdProvider = request2;
        Provider2 adId = new AdIdFactory(request);
        this.adIdProvider = adId;
        Provider2 padding = new PaddingFactory(request);
        this.paddingProvider = padding;
        // Each signal factory gets its own newly created module and ExecutorModule, and the clock,
        // clock source and scheduler providers are fetched from the parent again for every factory
        // rather than shared through locals.
        ContextModule contextModule = ContextModuleFactory.create();
        Provider2 clock = AdsComponent2.getClockProvider(component);
        Provider2 scheduler = AdsComponent2.getScheduledExecutorProvider(component);
        ExecutorModule executorModule = ExecutorModule.create();
        this.contextProvider = new ContextSignalFactory(contextModule, clock, scheduler, executorModule, request2, adId, padding);
        // The config factory feeds the token, storage, client, session and loader signal
        // factories, so it has to exist before any of them is constructed.
        Provider2 config = new ConfigFactory(request);
        this.configProvider = config;
        TokenModule tokenModule = TokenModuleFactory.create();
        Provider2 clock2 = AdsComponent2.getClockProvider(component);
        ExecutorModule executorModule2 = ExecutorModule.create();
        Provider2 token = new TokenSignalFactory(tokenModule, clock2, config, executorModule2);
        this.tokenProvider = token;
        ContextModule contextModule2 = ContextModuleFactory.create();
        Provider2 clock3 = AdsComponent2.getClockProvider(component);
        Provider2 clockSource = AdsComponent2.getClockSourceProvider(component);
        Provider2 scheduler2 = AdsComponent2.getScheduledExecutorProvider(component);
        ExecutorModule executorModule3 = ExecutorModule.create();
        this.storageProvider = new StorageSignalFactory(contextModule2, request2, clock3, clockSource, scheduler2, executorModule3, config);
        ScheduleModule scheduleModule = ScheduleModuleFactory.create();
        ExecutorModule executorModule4 = ExecutorModule.create();
        Provider2 clock4 = AdsComponent2.getClockProvider(component);
        this.scheduleProvider = new ScheduleSignalFactory(scheduleModule, executorModule4, clock4);
        ClientModule clientModule = ClientModuleFactory.create();
        ExecutorModule executorModule5 = ExecutorModule.create();
        this.clientProvider = new ClientSignalFactory(clientModule, executorModule5, config);
        BannerModule bannerModule = BannerModuleFactory.create();
        Provider2 scheduledExecutor = AdsComponent2.getScheduledExecutorProvider(component);
        Provider2 clock5 = AdsComponent2.getClockProvider(component);
        this.bannerProvider = new BannerSignalFactory(bannerModule, scheduledExecutor, clock5);
        ExecutorModule executorModule6 = ExecutorModule.create();
        this.cookieProvider = new CookieSignalFactory(executorModule6);
        // QueueFactory's provider, held in the local adId2, becomes queueProvider and is also the
        // second input of the session signal factory.
        Provider2 adId2 = new QueueFactory(request);
        this.queueProvider = adId2;
        Provider2 clockSource2 = AdsComponent2.getClockSourceProvider(component);
        SessionModule sessionModule = SessionModuleFactory.create();
        ExecutorModule executorModule7 = ExecutorModule.create();
        Provider2 scheduler3 = AdsComponent2.getScheduledExecutorProvider(component);
        this.sessionProvider = new SessionSignalFactory(clockSource2, adId2, padding, sessionModule, executorModule7, config, scheduler3);
        LoaderModule loaderModule = LoaderModuleFactory.create();
        Provider2 clockSource3 = AdsComponent2.getClockSourceProvider(component);
        Provider2 scheduler4 = AdsComponent2.getScheduledExecutorProvider(component);
        ExecutorModule executorModule8 = ExecutorModule.create();
        this.loaderProvider = new LoaderSignalFactory(config, loaderModule, clockSource3, scheduler4, executorModule8);
        // The logger provider is consumed only by the metrics provider built further down.
        this.logger = new LoggerFactory(request);
        this.signalsSetProvider = Providers.singleton(GmsSignalsStageFactory.create());
        this.buildUrlProvider = Providers.singleton(BuildUrlStageFactory.create());
        this.httpProvider = Providers.singleton(HttpStageFactory.create());
        this.preProcessProvider = Providers.singleton(PreProcessStageFactory.create());
        // Four entries are put, matching the 4 passed to the builder; the resulting map is the
        // metrics factory's last input.
        MapProviderBuilder mapBuilder = MapProviderFactory.builder(4);
        mapBuilder.put(zzfef.GMS_SIGNALS, this.signalsSetProvider);
        mapBuilder.put(zzfef.BUILD_URL, this.buildUrlProvider);
        mapBuilder.put(zzfef.HTTP, this.httpProvider);
        mapBuilder.put(zzfef.PRE_PROCESS, this.preProcessProvider);
        this.signalMapProvider = mapBuilder.build();
        // Metrics depends on the logger, the clock, a new ExecutorModule and the stage map, so it
        // can only be built after all four stages are registered.
        this.metricsProvider = Providers.singleton(new MetricsFactory(this.logger, AdsComponent2.getClockProvider(component), ExecutorModule.create(), this.signalMapProvider));
        // The page provider is a set built from the metrics provider's collection, added once as a
        // collection provider.
        SetProviderBuilder setBuilder = SetProviderFactory.builder(0, 1);
        setBuilder.addCollectionProvider(this.metricsProvider);
        Provider2 pageProvider = setBuilder.build();
        this.pageProvider = pageProvider;
        this.pageLoaderProvider = new PageLoaderFactory(pageProvider);
        // The timer closes the chain: it needs the page loader, which needs the page set, which
        // needs metrics, so this step must come last.
        this.timerProvider = Providers.singleton(new TimerFactory(ExecutorModule.create(), AdsComponent2.getScheduledExecutorProvider(this.component), this.pageLoaderProvider));
    }

    /**
     * Builds a RequestInfo from a new InlineSignalsModule, the shared task executor and the
     * request's package name, package info and version code; createComponent and
     * createNetworkComponent each call it, getting separate instances.
     */
    public final RequestInfo createRequestInfo() {
        InlineSignalsModule inlineSignalsComponent = new InlineSignalsModule();
        TaskExecutor taskExecutor = Constants.taskExecutor;
        Checks.checkNotNull(taskExecutor);
        String packageName = this.request.getPackageName();
        PackageInfo packageInfo = this.request.getPackageInfo();
        int versionCode = this.request.getVersionCode();
        return new RequestInfo(inlineSignalsComponent, taskExecutor, packageName, packageInfo, versionCode);
    }

    /**
     * Builds a SessionInfo from a new module, the task executor and the request's signal list,
     * with both executor and list passed through Checks.checkNotNull before use.
     */
    public final SessionInfo createSessionInfo() {
        SessionInfoModule sessionInfoModule = new SessionInfoModule();
        TaskExecutor taskExecutor = Constants.taskExecutor;
        Checks.checkNotNull(taskExecutor);
        List signalList = this.request.getSignalList();
        Checks.checkNotNull(signalList);
        return new SessionInfo(sessionInfoModule, taskExecutor, signalList);
    }

    /**
     * Hands out the object held by the singleton-wrapped timer provider.
     */
    @Override
    public final SignalTimer timer() {
        return (SignalTimer) this.timerProvider.get();
    }

    /**
     * Hands out the tracker from the singleton-wrapped request tracker provider; both collector
     * builders use this same provider.
     */
    @Override
    public final RequestTracker requestTracker() {
        return (RequestTracker) this.adRequestProvider.get();
    }

    /**
     * Builds a SignalCollector without the constructor's signal factories: four wrapped sources,
     * the shared VersionSource, a session state source and a six-element array of further sources
     * are all created here, and only the tracker, the listener and the exchange come from
     * providers.
     */
    @Override
    public final SignalCollector createNetworkComponent() {
        // The application context is fetched and null-checked separately for every source that
        // needs it, six times in this method.
        Context context = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context);
        TaskExecutor taskExecutor = Constants.taskExecutor;
        Checks.checkNotNull(taskExecutor);
        CallDoneModule callDoneModule = new CallDoneModule();
        Checks.checkNotNull(taskExecutor);
        String requestId = this.request.getRequestId();
        Checks.checkNotNull(requestId);
        SignalSource callDoneComponent = SignalSourceWrappers.wrapTimed(new CallDoneSource(callDoneModule, taskExecutor, requestId), Clocks.defaultClock(), (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get(), -1);
        FpsModule fps = new FpsModule();
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get();
        Context context2 = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context2);
        // The sidecar detection source receives a scheduled executor from the parent provider both
        // directly and through its scheduling wrapper.
        SignalSource sidecarDectionComponent = SignalSourceWrappers.wrapScheduled(new SidecarDetectionSource(fps, scheduledExecutorService, context2), (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get());
        InlineSignalsModule inlineSignalsModule = new InlineSignalsModule();
        Context inlineContext = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(inlineContext);
        ScheduledExecutorService inlineExecutorService = (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get();
        Checks.checkNotNull(taskExecutor);
        RequestParams requestParams = this.request;
        // Context signals are created through ContextSignalFactory.createSource, with the ad id
        // and padding computed straight from the request instead of from the constructor's
        // providers, then wrapped for the scheduled executor.
        SignalSource inlineSignalsComponent = InlineSignalsWrapper.wrap(ContextSignalFactory.createSource(inlineSignalsModule, inlineContext, inlineExecutorService, taskExecutor, requestParams.getVersionCode(), AdIdFactory.provideAdId(requestParams), PaddingFactory.providePadding(this.request)), (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get());
        Checks.checkNotNull(taskExecutor);
        SignalSource clientComponent = SignalSourceWrappers.wrapDeferred(new ClientInfoSource(taskExecutor), (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get());
        VersionSource versionComponent = VersionSource.INSTANCE;
        Context context3 = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context3);
        String sessionRequestId = this.request.getRequestId();
        Checks.checkNotNull(sessionRequestId);
        Checks.checkNotNull(taskExecutor);
        // Unlike the other sources, which receive a module object, the session state source gets
        // null as its first argument.
        SessionStateSource sessionComponent = new SessionStateSource(null, context3, sessionRequestId, taskExecutor);
        // Exactly six slots, filled in order: app info, session info, request info, inline
        // signals, the parent's listener, and loader signals.
        SignalSource[] sources = new SignalSource[6];
        AppInfoModule appInfoModule = new AppInfoModule();
        Checks.checkNotNull(taskExecutor);
        Context context4 = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context4);
        sources[0] = new AppInfoSource(appInfoModule, taskExecutor, context4);
        sources[1] = createSessionInfo();
        sources[2] = createRequestInfo();
        InlineSignalsModule inlineSignalsModule2 = new InlineSignalsModule();
        int versionCode = this.request.getVersionCode();
        Context context5 = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context5);
        ClockSource clockSource = (ClockSource) AdsComponent2.getClockSourceProvider(this.component).get();
        ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get();
        Checks.checkNotNull(taskExecutor);
        String inlineRequestId = this.request.getRequestId();
        Checks.checkNotNull(inlineRequestId);
        sources[3] = new InlineSignalsSource(inlineSignalsModule2, versionCode, context5, clockSource, scheduledExecutorService2, taskExecutor, inlineRequestId);
        // The listener provider's value is cast to SignalSource here, while createComponent passes
        // the same provider's value on uncast.
        sources[4] = (SignalSource) AdsComponent2.getListenerProvider(this.component).get();
        String loaderRequestId = this.request.getRequestId();
        Checks.checkNotNull(loaderRequestId);
        LoaderSourceModule loaderSourceModule = new LoaderSourceModule();
        ClockSource clockSource2 = (ClockSource) AdsComponent2.getClockSourceProvider(this.component).get();
        ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) AdsComponent2.getScheduledExecutorProvider(this.component).get();
        Checks.checkNotNull(taskExecutor);
        sources[5] = LoaderSignalFactory.createSource(loaderRequestId, loaderSourceModule, clockSource2, scheduledExecutorService3, taskExecutor);
        // The six named sources and the array are handed together to zzfsh.zzp, producing the
        // source list the collector receives.
        zzfsh sourceList = zzfsh.zzp(callDoneComponent, sidecarDectionComponent, inlineSignalsComponent, clientComponent, versionComponent, sessionComponent, sources);
        RequestTracker requestTracker = (RequestTracker) this.adRequestProvider.get();
        SignalExchange signalExchange = (SignalExchange) AdsComponent2.getExchangeProvider(this.component).get();
        return new SignalCollector(context, taskExecutor, sourceList, requestTracker, signalExchange);
    }

    /**
     * Builds a SignalCollector through SignalCollectorFactory; request and session info are
     * created right away, but the nine signal providers are passed wrapped in Providers.lazy
     * rather than called.
     */
    @Override
    public final SignalCollector createComponent() {
        Context context = AdsComponent2.getApplicationContext(this.component).get();
        Checks.checkNotNull(context);
        CallDoneModule callDoneModule = new CallDoneModule();
        ResponseModule responseModule = new ResponseModule();
        Object obj = AdsComponent2.getListenerProvider(this.component).get();
        RequestInfo createRequestInfo = createRequestInfo();
        SessionInfo createSessionInfo = createSessionInfo();
        // The lazy values are positional, so their order must stay context, token, storage,
        // schedule, client, banner, cookie, session, loader to line up with the factory's
        // parameters.
        LazyValue lazy = Providers.lazy(this.contextProvider);
        LazyValue lazy2 = Providers.lazy(this.tokenProvider);
        LazyValue lazy3 = Providers.lazy(this.storageProvider);
        LazyValue lazy4 = Providers.lazy(this.scheduleProvider);
        LazyValue lazy5 = Providers.lazy(this.clientProvider);
        LazyValue lazy6 = Providers.lazy(this.bannerProvider);
        LazyValue lazy7 = Providers.lazy(this.cookieProvider);
        LazyValue lazy8 = Providers.lazy(this.sessionProvider);
        LazyValue lazy9 = Providers.lazy(this.loaderProvider);
        TaskExecutor taskExecutor = Constants.taskExecutor;
        Checks.checkNotNull(taskExecutor);
        return SignalCollectorFactory.create(context, callDoneModule, responseModule, obj, createRequestInfo, createSessionInfo, lazy, lazy2, lazy3, lazy4, lazy5, lazy6, lazy7, lazy8, lazy9, taskExecutor, (RequestTracker) this.adRequestProvider.get(), (SignalExchange) AdsComponent2.getExchangeProvider(this.component).get());
    }
}
