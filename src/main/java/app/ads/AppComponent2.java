/*
 * Assembles the object graph for one ad component. The constructor takes two parent components, an
 * AdapterConfig and an AdViewHolder, and wires over a hundred Provider2 fields from factories.
 * Each factory receives providers assigned earlier, so dependencies flow top to bottom, and
 * several groups of providers are merged by ProviderSets builders before a single factory consumes
 * the group. The overridden accessors each resolve one provider and cast its result.
 * buildComponent and createSnapshot resolve many providers, settings values and parent-component
 * sources to assemble larger objects. All state lives in final fields set once in the constructor;
 * later methods only read them.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfsh;

import java.util.Set;

public final class AppComponent2 extends ComponentBase2 {
    public final AppComponent2 self = this;
    /**
     * Parent components. Their static getters (AdsComponent2.getXProvider,
     * AdComponent2.getXSource) supply providers not built here, and buildComponent and
     * createSnapshot reach them again through these two fields after construction.
     */
    public final AdsComponent2 component;
    public final AdComponent2 module;
    /**
     * Created once in the constructor and handed to ClientFactoryFactory, ExporterFactory and
     * StatusReporterFactory, so those three share this single ConstantsHolder instance.
     */
    public final ConstantsHolder localCache;
    /**
     * Only AdapterRegistryFactory receives this instance, together with the request queue.
     */
    public final Placeholder registry;
    /**
     * Read during wiring by the preferences, dispatcher, resolver and metrics-sink factories, and
     * read again in buildComponent for request, ad and signals config and the adapter class name.
     */
    public final AdapterConfig settings;
    /**
     * Handed to many factories as their first argument, and asked directly in buildComponent for
     * its web view, its ad requester and its singleton listeners.
     */
    public final AdViewHolder host;
    /**
     * queue is given only to InterfaceMapFactory and pool only to VolatileCacheFactory, each as a
     * fresh instance built in the constructor.
     */
    public final BaseMarker queue;
    public final EmptyHolder pool;
    /**
     * Each provider field is assigned exactly once in the constructor. Some hold a factory wrapped
     * by Providers.of and others hold the bare factory; the accessors call get() on either kind in
     * the same way.
     */
    public final Provider2 preferences;
    public final Provider2 networkLoader;
    public final Provider2 clientFactory;
    public final Provider2 clock;
    public final Provider2 sessionStore;
    public final Provider2 tokenSource;
    public final Provider2 blobReader;
    public final Provider2 urlBuilder;
    public final Provider2 bundleBuilder;
    public final Provider2 eventSink;
    public final Provider2 timerService;
    public final Provider2 requestQueue;
    public final Provider2 adapterRegistry;
    public final Provider2 handlers;
    public final Provider2 authState;
    public final Provider2 defaults;
    public final Provider2 tokenHolder;
    public final Provider2 dispatcher;
    public final Provider2 resolver;
    public final Provider2 sessionFactory;
    public final Provider2 cacheSweeper;
    public final Provider2 contentLoader;
    public final Provider2 pageRequester;
    public final Provider2 viewModel;
    public final Provider2 navigator;
    public final Provider2 scheduler;
    public final Provider2 fileWatcher;
    public final Provider2 logWriter;
    public final Provider2 sinks;
    public final Provider2 observerList;
    public final Provider2 retryPolicy;
    public final Provider2 linkResolver;
    public final Provider2 eventSource;
    public final Provider2 imageLoader;
    public final Provider2 mediaPlayer;
    public final Provider2 interceptors;
    public final Provider2 configProvider;
    public final Provider2 metricsSink;
    public final Provider2 sessionSource;
    public final Provider2 dataMapper;
    public final Provider2 streamer;
    public final Provider2 lifecycleHook;
    public final Provider2 chunkReader;
    public final Provider2 throttler;
    public final Provider2 middlewares;
    public final Provider2 errorHandler;
    public final Provider2 batchWriter;
    public final Provider2 ttlCache;
    public final Provider2 keyStore;
    public final Provider2 producers;
    public final Provider2 eventBus;
    public final Provider2 pathResolver;
    public final Provider2 spanTracer;
    public final Provider2 filters;
    public final Provider2 queryRunner;
    public final Provider2 indexer;
    public final Provider2 shapers;
    public final Provider2 parser;
    public final Provider2 exporter;
    public final Provider2 tracker;
    public final Provider2 renderer;
    public final Provider2 dialogFactory;
    public final Provider2 pipeline;
    public final Provider2 formatter;
    public final Provider2 headerBuilder;
    public final Provider2 statusReporter;
    public final Provider2 rateLimiter;
    public final Provider2 compressor;
    public final Provider2 logger;
    public final Provider2 chain;
    public final Provider2 responseStore;
    public final Provider2 fallbackList;
    public final Provider2 cursorFactory;
    public final Provider2 retryQueue;
    public final Provider2 stateMachine;
    public final Provider2 fallbacks;
    public final Provider2 diagnostics;
    public final Provider2 sessionKeeper;
    public final Provider2 loaderQueue;
    public final Provider2 errorTracker;
    public final Provider2 classResolver;
    public final Provider2 constantsSource;
    public final Provider2 finalizers;
    public final Provider2 superResolver;
    public final Provider2 exceptionMapper;
    public final Provider2 loops;
    public final Provider2 importer;
    public final Provider2 nativeBridge;
    public final Provider2 publisher;
    public final Provider2 responder;
    public final Provider2 staticHandles;
    public final Provider2 switchRouter;
    public final Provider2 throwHandler;
    public final Provider2 defaultProvider;
    public final Provider2 extender;
    public final Provider2 cleanup;
    public final Provider2 packageLoader;
    public final Provider2 privateStore;
    public final Provider2 abstractResolver;
    public final Provider2 continuations;
    public final Provider2 strictChecker;
    public final Provider2 volatileCache;
    public final Provider2 interfaceMap;
    public final Provider2 protectedAccess;
    public final Provider2 transients;
    public final Provider2 implementsResolver;
    public final Provider2 instanceChecker;
    public final Provider2 syncMonitor;

    /**
     * Wires every provider in dependency order: each factory is given providers assigned on
     * earlier lines, so moving a line above one of its inputs would hand it a field that is not
     * assigned yet. The constructor itself calls get() on none of the providers; objects are
     * produced only when later callers resolve them.
     */
    public AppComponent2(AdsComponent2 adsComponent, AdComponent2 adComponent, AdapterConfig adapterConfig, AdViewHolder adViewHolder, ComponentHandle handleManage1) {
        this.localCache = new ConstantsHolder();
        this.registry = new Placeholder();
        this.component = adsComponent;
        this.module = adComponent;
        this.settings = adapterConfig;
        this.host = adViewHolder;
        this.queue = new BaseMarker();
        this.pool = new EmptyHolder();
        // A bare factory over the adapter config. It is among the most widely shared inputs below,
        // reaching the network loader, session store, session factory, content loader, view model,
        // observer list and many others.
        this.preferences = new PreferencesFactory(adapterConfig);
        // Combines the parent's context source, the preferences provider and the formatter
        // provider. Both the client factory and the exporter build on this one loader.
        this.networkLoader = Providers.of(new NetworkLoaderFactory(AdComponent2.getContextSource(adComponent), this.preferences, AdsComponent2.getFormatterProvider(adsComponent)));
        this.clientFactory = Providers.of(new ClientFactoryFactory(this.localCache, this.networkLoader));
        this.clock = Providers.of(new ClockFactory(AdsComponent2.getCookieProvider(adsComponent)));
        this.sessionStore = Providers.of(new SessionStoreFactory(this.preferences));
        this.tokenSource = Providers.of(new TokenSourceFactory(AdsComponent2.getThreadPoolProvider(adsComponent), this.sessionStore, AdComponent2.getSchedulerSource(adComponent)));
        this.blobReader = Providers.of(new BlobReaderFactory(AdsComponent2.getClockProvider(adsComponent), this.tokenSource));
        // Fetched once and used only as the third input of UrlBuilderFactory.
        AbsentProvider absent = AbsentProvider.instance();
        this.urlBuilder = Providers.of(new UrlBuilderFactory(this.tokenSource, this.clock, absent));
        this.bundleBuilder = Providers.of(new BundleBuilderFactory(this.clock, this.blobReader, AdsComponent2.getExecutorProvider(adsComponent), this.urlBuilder, AdsComponent2.getNetworkProvider(adsComponent)));
        // eventSink, eventSource, compressor and privateStore are each built from the same three
        // inputs (bundleBuilder, the shared-instance provider and sessionStore), but each is its
        // own provider; they end up in different provider sets.
        this.eventSink = Providers.of(new EventSinkFactory(this.bundleBuilder, SharedInstanceProvider.instance(), this.sessionStore));
        // A short chain: the timer service feeds the request queue, which together with the
        // registry feeds the adapter registry. All three stay bare factories rather than going
        // through Providers.of.
        this.timerService = new TimerServiceFactory(adViewHolder);
        this.requestQueue = new RequestQueueFactory(this.timerService);
        this.adapterRegistry = new AdapterRegistryFactory(this.registry, this.requestQueue);
        // The first argument equals the number of addProvider calls and the second the number of
        // addCollectionProvider calls, here 2 and 3. The same pairing holds for every
        // ProviderSets.builder below, so both numbers must be updated when a contribution is added
        // or removed.
        ProviderSetBuilder builder = ProviderSets.builder(2, 3);
        builder.addCollectionProvider(AdComponent2.getConfigSource(adComponent));
        builder.addCollectionProvider(AdComponent2.getSessionSource(adComponent));
        builder.addProvider(this.clientFactory);
        builder.addCollectionProvider(this.eventSink);
        builder.addProvider(this.adapterRegistry);
        // The merged set feeds only AuthStateFactory, whose result is what getSessionState and
        // buildComponent resolve as a SessionState.
        this.handlers = builder.build();
        this.authState = Providers.of(new AuthStateFactory(this.handlers));
        // Built from DefaultsFactory.create() with no inputs. tokenHolder, fileWatcher, logWriter,
        // ttlCache, indexer, rateLimiter and sessionKeeper each pair it with the parent's executor
        // provider, and buildComponent resolves it directly as AdDefaults.
        this.defaults = Providers.of(DefaultsFactory.create());
        this.tokenHolder = Providers.of(new TokenHolderFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        // Both are bare factories over the adapter config. The dispatcher feeds the content
        // loader, view model and navigator, while the resolver feeds only the session factory.
        this.dispatcher = new DispatcherFactory(adapterConfig);
        this.resolver = new ResolverFactory(adapterConfig);
        this.sessionFactory = Providers.of(new SessionFactoryFactory(AdsComponent2.getSignalsProvider(adsComponent), AdsComponent2.getWebViewProvider(adsComponent), this.preferences, this.resolver, AdComponent2.getClockSource(adComponent)));
        this.cacheSweeper = new CacheSweeperFactory(adViewHolder);
        // Fifteen inputs, mixing parent providers, parent sources and local factories. Five
        // consumers then pair this loader with the shared-instance provider: pageRequester,
        // linkResolver, keyStore, tracker and loaderQueue.
        this.contentLoader = Providers.of(new ContentLoaderFactory(AdsComponent2.getClockProvider(adsComponent), SharedInstanceProvider.instance(), AdsComponent2.getExecutorProvider(adsComponent), AdsComponent2.getScheduledExecutorProvider(adsComponent), this.dispatcher, this.preferences, AdComponent2.getContentSource(adComponent), this.sessionFactory, this.cacheSweeper, this.timerService, AdsComponent2.getDeviceProvider(adsComponent), AdComponent2.getLoggerSource(adComponent), AdsComponent2.getDownloadProvider(adsComponent), AdComponent2.getClockSource(adComponent), AdComponent2.getAuthSource(adComponent)));
        this.pageRequester = new PageRequesterFactory(this.contentLoader, SharedInstanceProvider.instance());
        this.viewModel = Providers.of(new ViewModelFactory(AdsComponent2.getClockProvider(adsComponent), AdsComponent2.getContentProvider(adsComponent), AdsComponent2.getExchangeProvider(adsComponent), this.dispatcher, this.preferences, AdsComponent2.getSignalsProvider(adsComponent)));
        this.navigator = Providers.of(new NavigatorFactory(AdsComponent2.getClockProvider(adsComponent), AdsComponent2.getContentProvider(adsComponent), this.dispatcher, this.preferences, AdsComponent2.getSignalsProvider(adsComponent), AdsComponent2.getLoaderProvider(adsComponent), AdComponent2.getDefaultsSource(adComponent)));
        // The view-model and navigator pair, with the shared-instance provider between them, is
        // also the input of batchWriter, retryQueue and exceptionMapper, each a separate provider.
        this.scheduler = Providers.of(new SchedulerFactory(this.viewModel, SharedInstanceProvider.instance(), this.navigator));
        this.fileWatcher = Providers.of(new FileWatcherFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        this.logWriter = Providers.of(new LogWriterFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        // One collection from the parent's metrics source plus the log writer; the result feeds
        // the observer list, which in turn feeds the retry policy.
        ProviderSetBuilder defaultRender = ProviderSets.builder(1, 1);
        defaultRender.addCollectionProvider(AdComponent2.getMetricsSource(adComponent));
        defaultRender.addProvider(this.logWriter);
        this.sinks = defaultRender.build();
        this.observerList = Providers.of(new ObserverListFactory(this.sinks, this.preferences));
        this.retryPolicy = new RetryPolicyFactory(this.observerList, SharedInstanceProvider.instance());
        this.linkResolver = new LinkResolverFactory(this.contentLoader, SharedInstanceProvider.instance());
        this.eventSource = Providers.of(new EventSourceFactory(this.bundleBuilder, SharedInstanceProvider.instance(), this.sessionStore));
        this.imageLoader = Providers.of(new ImageLoaderFactory(AdsComponent2.getClockProvider(adsComponent), this.timerService, this.preferences, AdsComponent2.getThreadPoolProvider(adsComponent), AdComponent2.getRendererSource(adComponent)));
        this.mediaPlayer = new MediaPlayerFactory(adViewHolder, this.imageLoader);
        // Seven single providers: the parent's image and frame sources, scheduler, fileWatcher,
        // retryPolicy, linkResolver and mediaPlayer. Three collections come from the parent's
        // retry and token sources and from eventSource. The merged set feeds configProvider.
        ProviderSetBuilder builder8 = ProviderSets.builder(7, 3);
        builder8.addProvider(AdComponent2.getImageSource(adComponent));
        builder8.addProvider(AdComponent2.getFrameSource(adComponent));
        builder8.addCollectionProvider(AdComponent2.getRetrySource(adComponent));
        builder8.addCollectionProvider(AdComponent2.getTokenSource(adComponent));
        builder8.addProvider(this.scheduler);
        builder8.addProvider(this.fileWatcher);
        builder8.addProvider(this.retryPolicy);
        builder8.addProvider(this.linkResolver);
        builder8.addCollectionProvider(this.eventSource);
        builder8.addProvider(this.mediaPlayer);
        this.interceptors = builder8.build();
        // Resolved by getConfigProvider and createSnapshot, and used as the first input of
        // sessionSource and as an input of syncMonitor.
        this.configProvider = Providers.of(new ConfigProviderFactory(this.interceptors));
        this.metricsSink = new MetricsSinkFactory(adapterConfig);
        // Besides dataMapper, stateMachine, errorTracker and abstractResolver, this provider is
        // resolved in buildComponent as an AdSession so the host can return its singleton
        // listeners.
        this.sessionSource = Providers.of(new SessionSourceFactory(this.configProvider, this.preferences, AdsComponent2.getScheduledExecutorProvider(adsComponent), SharedInstanceProvider.instance(), this.metricsSink));
        this.dataMapper = new DataMapperFactory(adViewHolder, this.sessionSource);
        this.streamer = new StreamerFactory(adViewHolder, AdsComponent2.getClockProvider(adsComponent), AdComponent2.getResolverSource(adComponent));
        this.lifecycleHook = new LifecycleHookFactory(adViewHolder);
        // Feeds the throttler and is also resolved in buildComponent, where the result is wrapped
        // with a default executor and added to the listener set.
        this.chunkReader = Providers.of(new ChunkReaderFactory(this.streamer, AdsComponent2.getClockProvider(adsComponent), AdsComponent2.getMediaProvider(adsComponent), this.lifecycleHook, AdComponent2.getRendererSource(adComponent)));
        this.throttler = new ThrottlerFactory(adViewHolder, this.chunkReader, SharedInstanceProvider.instance());
        // Five single providers and three collections (the parent's file and blob sources plus
        // dataMapper). The merged set is the only input of errorHandler.
        ProviderSetBuilder builder22 = ProviderSets.builder(5, 3);
        builder22.addProvider(AdComponent2.getBundleSource(adComponent));
        builder22.addCollectionProvider(AdComponent2.getFileSource(adComponent));
        builder22.addCollectionProvider(AdComponent2.getBlobSource(adComponent));
        builder22.addProvider(AdComponent2.getSinkSource(adComponent));
        builder22.addProvider(this.tokenHolder);
        builder22.addProvider(this.pageRequester);
        builder22.addCollectionProvider(this.dataMapper);
        builder22.addProvider(this.throttler);
        this.middlewares = builder22.build();
        // One of the most widely used providers: headerBuilder, defaultProvider, instanceChecker
        // and syncMonitor depend on it, and getErrorHandler and createSnapshot resolve it.
        this.errorHandler = Providers.of(new ErrorHandlerFactory(this.middlewares));
        this.batchWriter = Providers.of(new BatchWriterFactory(this.viewModel, SharedInstanceProvider.instance(), this.navigator));
        this.ttlCache = Providers.of(new TtlCacheFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        this.keyStore = new KeyStoreFactory(this.contentLoader, SharedInstanceProvider.instance());
        // Five single providers and two collections from the parent's observer and sync sources;
        // the merged set becomes the only input of eventBus.
        ProviderSetBuilder builder33 = ProviderSets.builder(5, 2);
        builder33.addProvider(AdComponent2.getLinkSource(adComponent));
        builder33.addProvider(AdComponent2.getResponseSource(adComponent));
        builder33.addCollectionProvider(AdComponent2.getObserverSource(adComponent));
        builder33.addCollectionProvider(AdComponent2.getSyncSource(adComponent));
        builder33.addProvider(this.batchWriter);
        builder33.addProvider(this.ttlCache);
        builder33.addProvider(this.keyStore);
        this.producers = builder33.build();
        this.eventBus = Providers.of(new EventBusFactory(this.producers));
        // The same web-view provider that the session factory and instance checker receive; here
        // it is paired with preferences for the path resolver.
        Provider2 pathProvider = AdsComponent2.getWebViewProvider(adsComponent);
        this.pathResolver = Providers.of(new PathResolverFactory(this.preferences, pathProvider));
        this.spanTracer = new SpanTracerFactory(this.pathResolver, SharedInstanceProvider.instance());
        // One collection from the parent's handler source plus the span tracer; the set feeds only
        // the query runner.
        ProviderSetBuilder builder44 = ProviderSets.builder(1, 1);
        builder44.addCollectionProvider(AdComponent2.getHandlerSource(adComponent));
        builder44.addProvider(this.spanTracer);
        this.filters = builder44.build();
        this.queryRunner = Providers.of(new QueryRunnerFactory(this.filters));
        this.indexer = Providers.of(new IndexerFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        // One collection from the parent's event source plus the indexer; the set feeds the
        // parser, which instanceChecker, syncMonitor and createSnapshot also use.
        ProviderSetBuilder builder55 = ProviderSets.builder(1, 1);
        builder55.addCollectionProvider(AdComponent2.getEventSource(adComponent));
        builder55.addProvider(this.indexer);
        this.shapers = builder55.build();
        this.parser = Providers.of(new ParserFactory(this.shapers));
        this.exporter = Providers.of(new ExporterFactory(this.localCache, this.networkLoader));
        this.tracker = new TrackerFactory(this.contentLoader, SharedInstanceProvider.instance());
        this.renderer = new RendererFactory(adViewHolder, this.imageLoader);
        this.dialogFactory = new DialogFactoryFactory(adViewHolder, AdComponent2.getContextSource(adComponent), AdsComponent2.getThreadPoolProvider(adsComponent), this.preferences, AdComponent2.getResolverSource(adComponent));
        // The largest group: eight single providers (four parent sources, exporter, tracker,
        // renderer, dialogFactory) and three parent collections. The set feeds only the formatter.
        ProviderSetBuilder builder66 = ProviderSets.builder(8, 3);
        builder66.addProvider(AdComponent2.getBannerSource(adComponent));
        builder66.addProvider(AdComponent2.getPreferenceSource(adComponent));
        builder66.addProvider(AdComponent2.getClientSource(adComponent));
        builder66.addCollectionProvider(AdComponent2.getSinkListSource(adComponent));
        builder66.addCollectionProvider(AdComponent2.getUrlSource(adComponent));
        builder66.addCollectionProvider(AdComponent2.getMapperSource(adComponent));
        builder66.addProvider(AdComponent2.getRequestQueueSource(adComponent));
        builder66.addProvider(this.exporter);
        builder66.addProvider(this.tracker);
        builder66.addProvider(this.renderer);
        builder66.addProvider(this.dialogFactory);
        this.pipeline = builder66.build();
        this.formatter = Providers.of(new FormatterFactory(this.pipeline));
        // Wraps the error handler. The status reporter is built on it, and buildComponent also
        // resolves it directly as Headers.
        this.headerBuilder = Providers.of(new HeaderBuilderFactory(this.errorHandler));
        this.statusReporter = new StatusReporterFactory(this.localCache, this.headerBuilder);
        this.rateLimiter = Providers.of(new RateLimiterFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        this.compressor = Providers.of(new CompressorFactory(this.bundleBuilder, SharedInstanceProvider.instance(), this.sessionStore));
        this.logger = new LoggerFactory(adViewHolder, this.imageLoader);
        // Three single providers (statusReporter, rateLimiter, logger) and two collections (the
        // parent's stream source and compressor). The merged set feeds responseStore.
        ProviderSetBuilder builder77 = ProviderSets.builder(3, 2);
        builder77.addCollectionProvider(AdComponent2.getStreamSource(adComponent));
        builder77.addProvider(this.statusReporter);
        builder77.addProvider(this.rateLimiter);
        builder77.addCollectionProvider(this.compressor);
        builder77.addProvider(this.logger);
        this.chain = builder77.build();
        // Shared by throwHandler, instanceChecker, syncMonitor, getResponseStore and
        // createSnapshot.
        this.responseStore = Providers.of(new ResponseStoreFactory(this.chain));
        // A set with no single providers and one collection, taken from the parent's
        // session-factory source; it backs the cursor factory.
        ProviderSetBuilder builder88 = ProviderSets.builder(0, 1);
        builder88.addCollectionProvider(AdComponent2.getSessionFactorySource(adComponent));
        this.fallbackList = builder88.build();
        this.cursorFactory = Providers.of(new CursorFactoryFactory(this.fallbackList));
        this.retryQueue = Providers.of(new RetryQueueFactory(this.viewModel, SharedInstanceProvider.instance(), this.navigator));
        this.stateMachine = new StateMachineFactory(adViewHolder, this.sessionSource);
        // The retry queue as a single provider and the state machine as a collection; the set
        // feeds diagnostics.
        ProviderSetBuilder builder99 = ProviderSets.builder(1, 1);
        builder99.addProvider(this.retryQueue);
        builder99.addCollectionProvider(this.stateMachine);
        this.fallbacks = builder99.build();
        this.diagnostics = Providers.of(new DiagnosticsFactory(this.fallbacks));
        this.sessionKeeper = Providers.of(new SessionKeeperFactory(this.defaults, AdsComponent2.getExecutorProvider(adsComponent)));
        this.loaderQueue = new LoaderQueueFactory(this.contentLoader, SharedInstanceProvider.instance());
        this.errorTracker = new ErrorTrackerFactory(adViewHolder, this.sessionSource);
        // Built from two clock inputs. Used by constantsSource and responder, and resolved in
        // buildComponent as a ClassResolver that is wrapped with the default executor.
        this.classResolver = Providers.of(new ClassResolverFactory(AdsComponent2.getClockProvider(adsComponent), AdComponent2.getClockSource(adComponent)));
        this.constantsSource = new ConstantsSourceFactory(adViewHolder, this.classResolver);
        // The parent's snapshot source and errorTracker contribute collections; sessionKeeper,
        // loaderQueue and constantsSource contribute single providers. The set is wrapped by the
        // bare SuperResolverFactory.
        ProviderSetBuilder builder100 = ProviderSets.builder(3, 2);
        builder100.addCollectionProvider(AdComponent2.getSnapshotSource(adComponent));
        builder100.addProvider(this.sessionKeeper);
        builder100.addProvider(this.loaderQueue);
        builder100.addCollectionProvider(this.errorTracker);
        builder100.addProvider(this.constantsSource);
        this.finalizers = builder100.build();
        this.superResolver = new SuperResolverFactory(this.finalizers);
        this.exceptionMapper = Providers.of(new ExceptionMapperFactory(this.viewModel, SharedInstanceProvider.instance(), this.navigator));
        // A set holding only the exception mapper, with no collections.
        ProviderSetBuilder builder101 = ProviderSets.builder(1, 0);
        builder101.addProvider(this.exceptionMapper);
        this.loops = builder101.build();
        // Resolved as a ShowTimeoutScheduler in buildComponent and createSnapshot, and also an
        // input of syncMonitor.
        this.importer = Providers.of(new ImporterFactory(this.superResolver, this.loops, SharedInstanceProvider.instance(), AdsComponent2.getScheduledExecutorProvider(adsComponent)));
        // Starts the chain behind getErrorPolicy: authState feeds nativeBridge, then publisher,
        // then the staticHandles set, then switchRouter, which throwHandler combines with
        // responseStore.
        this.nativeBridge = Providers.of(new NativeBridgeFactory(this.authState));
        this.publisher = new PublisherFactory(this.nativeBridge);
        this.responder = new ResponderFactory(adViewHolder, this.classResolver);
        ProviderSetBuilder builder102 = ProviderSets.builder(1, 1);
        builder102.addCollectionProvider(this.publisher);
        builder102.addProvider(this.responder);
        this.staticHandles = builder102.build();
        this.switchRouter = Providers.of(new SwitchRouterFactory(this.staticHandles));
        this.throwHandler = Providers.of(new ThrowHandlerFactory(this.responseStore, this.switchRouter));
        this.defaultProvider = Providers.of(new DefaultProviderFactory(this.errorHandler, this.preferences));
        this.extender = new ExtenderFactory(adViewHolder, this.defaultProvider);
        // A set holding only the extender, which wraps defaultProvider; the set backs
        // packageLoader.
        ProviderSetBuilder builder103 = ProviderSets.builder(1, 0);
        builder103.addProvider(this.extender);
        this.cleanup = builder103.build();
        this.packageLoader = Providers.of(new PackageLoaderFactory(this.cleanup));
        this.privateStore = Providers.of(new PrivateStoreFactory(this.bundleBuilder, SharedInstanceProvider.instance(), this.sessionStore));
        this.abstractResolver = new AbstractResolverFactory(adViewHolder, this.sessionSource);
        // Three collections and no single providers: the parent's adapter source, privateStore and
        // abstractResolver. The set feeds the strict checker.
        ProviderSetBuilder builder104 = ProviderSets.builder(0, 3);
        builder104.addCollectionProvider(AdComponent2.getAdapterSource(adComponent));
        builder104.addCollectionProvider(this.privateStore);
        builder104.addCollectionProvider(this.abstractResolver);
        this.continuations = builder104.build();
        Provider2 provider35 = AdComponent2.getContextSource(adComponent);
        StrictCheckerFactory strictCheckerFactory = new StrictCheckerFactory(provider35, this.continuations, this.preferences);
        this.strictChecker = Providers.of(strictCheckerFactory);
        // The volatile cache receives the pool built at the start of the constructor; the
        // interface map receives the queue and this cache, so both are tied to state created by
        // this component.
        this.volatileCache = Providers.of(new VolatileCacheFactory(this.pool, AdComponent2.getContextSource(adComponent), AdsComponent2.getThreadPoolProvider(adsComponent), this.preferences, AdsComponent2.getParserProvider(adsComponent)));
        this.interfaceMap = Providers.of(new InterfaceMapFactory(this.queue, AdComponent2.getContextSource(adComponent), this.volatileCache));
        this.protectedAccess = new ProtectedAccessFactory(adViewHolder, AdsComponent2.getExecutorProvider(adsComponent));
        // The parent's lifecycle source as a collection plus protectedAccess; the set feeds only
        // the implements resolver.
        ProviderSetBuilder builder105 = ProviderSets.builder(1, 1);
        builder105.addCollectionProvider(AdComponent2.getLifecycleSource(adComponent));
        builder105.addProvider(this.protectedAccess);
        this.transients = builder105.build();
        this.implementsResolver = Providers.of(new ImplementsResolverFactory(this.transients));
        // Seventeen inputs in a fixed positional order. Any reordering must match
        // InstanceCheckerFactory's constructor, because many of the arguments share the Provider2
        // type.
        this.instanceChecker = Providers.of(new InstanceCheckerFactory(this.eventBus, this.errorHandler, AdComponent2.getNavigatorSource(adComponent), this.responseStore, AdComponent2.getTransitionSource(adComponent), AdsComponent2.getExecutorProvider(adsComponent), this.strictChecker, this.bundleBuilder, this.interfaceMap, this.volatileCache, AdsComponent2.getDeviceProvider(adsComponent), this.implementsResolver, AdsComponent2.getSignalsProvider(adsComponent), AdsComponent2.getWebViewProvider(adsComponent), AdsComponent2.getExchangeProvider(adsComponent), AdsComponent2.getLoaderProvider(adsComponent), this.parser));
        // Eleven inputs, in the same order in which createSnapshot passes the resolved objects to
        // Snapshot's constructor.
        this.syncMonitor = Providers.of(new SyncMonitorFactory(this.eventBus, this.parser, this.configProvider, this.errorHandler, this.formatter, this.importer, AdComponent2.getTransitionSource(adComponent), this.cursorFactory, this.responseStore, this.packageLoader, this.diagnostics));
    }

    /**
     * Resolves authState and casts the result. The cast depends on AuthStateFactory producing a
     * SessionState; a mismatch surfaces as a ClassCastException at this call.
     */
    @Override
    public final SessionState getSessionState() {
        return (SessionState) this.authState.get();
    }

    /**
     * Resolves the end of the authState, nativeBridge, switchRouter and responseStore chain, cast
     * to ErrorPolicy.
     */
    @Override
    public final ErrorPolicy getErrorPolicy() {
        return (ErrorPolicy) this.throwHandler.get();
    }

    @Override
    public final ResponseStore getResponseStore() {
        return (ResponseStore) this.responseStore.get();
    }

    @Override
    public final PackageLoader getPackageLoader() {
        return (PackageLoader) this.packageLoader.get();
    }

    @Override
    public final ErrorHandler getErrorHandler() {
        return (ErrorHandler) this.errorHandler.get();
    }

    /**
     * Builds the service in three stages. First a RequestSetup is assembled from settings and
     * resolved providers. Next an EventListeners set is made from the host's listeners,
     * chunkReader and classResolver. Finally eleven values go to ServiceFactory2.create. Settings
     * values are passed through Checks.checkNotNull before use, and every provider and source is
     * resolved here on each call.
     */
    @Override
    public final ServiceComponent buildComponent() {
        RequestConfig requestConfig = this.settings.getRequestConfig();
        Checks.checkNotNull(requestConfig);
        AdConfig adConfig = this.settings.getAdConfig();
        Checks.checkNotNull(adConfig);
        SessionState sessionState = (SessionState) this.authState.get();
        ResponseFormatter responseFormatter = (ResponseFormatter) this.formatter.get();
        PageInfo webViewExecutor = AdComponent2.getPageSource(this.module).getPage();
        // getAdConfig is read three times in this method, and each read gets its own checkNotNull
        // before it is used.
        AdConfig requestAdConfig = this.settings.getAdConfig();
        Checks.checkNotNull(requestAdConfig);
        String adapterClassName = this.settings.getAdapterClassName();
        // The options come from the parent's VqSource and the trailing String from its string
        // source; both are resolved on each call.
        RequestOptions requestOptions = (RequestOptions) AdComponent2.getVqSource(this.module).get();
        SignalsConfig signalsConfig = this.settings.getSignalsConfig();
        String value = (String) AdComponent2.getStringSource(this.module).get();
        RequestParams requestInit = new RequestParams(requestAdConfig, adapterClassName, requestOptions, signalsConfig, value);
        AdDefaults contextProvider = (AdDefaults) this.defaults.get();
        // Sized for two contributions: the whole set from the page source and the single pool
        // source. Ol then produces the zzfsh that ListenerGroups wraps.
        com.google.android.gms.internal.ads.public__2 setBuilder = zzfsh.zzj(2);
        setBuilder.OO(PageSourceSets.toSet(AdComponent2.getPageSource(this.module)));
        setBuilder.O1(AdComponent2.getPoolSource(this.module));
        zzfsh handlerReconnect1 = setBuilder.Ol();
        ListenerGroup closeable = ListenerGroups.of(handlerReconnect1);
        // Eight parts, in the order the constructor takes them: request config, ad config, session
        // state, formatter, page info, request params, defaults and the listener group.
        RequestSetup requestConfigSetUp = new RequestSetup(requestConfig, adConfig, sessionState, responseFormatter, webViewExecutor, requestInit, contextProvider, closeable);
        Context context = (Context) AdComponent2.getContextSource(this.module).get();
        AdWebView bridgeSessionManager = this.host.getWebView();
        AdRequester reportLog = this.host.getAdRequester();
        // Sized for three contributions: the host's singleton listeners, then chunkReader and
        // classResolver, each wrapped with a default executor.
        com.google.android.gms.internal.ads.public__2 listenerSetBuilder = zzfsh.zzj(3);
        // Resolving sessionSource here produces the AdSession for which the host returns
        // listeners; the set is null-checked before OO receives it.
        Set set = this.host.singletonListeners((AdSession) this.sessionSource.get());
        Checks.checkNotNull(set);
        listenerSetBuilder.OO(set);
        listenerSetBuilder.O1(AdViewHolderBase.wrapWithDefaultExecutorForBuilder((ChunkReader) this.chunkReader.get()));
        listenerSetBuilder.O1(AdViewHolderBase.wrapWithDefaultExecutor((ClassResolver) this.classResolver.get()));
        zzfsh fields = listenerSetBuilder.Ol();
        EventListeners reportDebugHandler = new EventListeners(fields);
        ShowTimeoutScheduler timeout = (ShowTimeoutScheduler) this.importer.get();
        Navigation clientClass = (Navigation) AdComponent2.getNavigatorSource(this.module).get();
        Headers connectionBatteryReceiver = (Headers) this.headerBuilder.get();
        AdConfig adConfig2 = this.settings.getAdConfig();
        Checks.checkNotNull(adConfig2);
        WorkQueue orderInterceptor = (WorkQueue) AdsComponent2.getQueueProvider(this.component).get();
        Payload loggingOptIn = (Payload) AdComponent2.getPayloadSource(this.module).get();
        // Eleven arguments. The third checked AdConfig read is passed separately from the one
        // inside RequestSetup.
        return ServiceFactory2.create(requestConfigSetUp, context, bridgeSessionManager, reportLog, reportDebugHandler, timeout, clientClass, connectionBatteryReceiver, adConfig2, orderInterceptor, loggingOptIn);
    }

    @Override
    public final InstanceChecker getInstanceChecker() {
        return (InstanceChecker) this.instanceChecker.get();
    }

    @Override
    public final SyncMonitor getSyncMonitor() {
        return (SyncMonitor) this.syncMonitor.get();
    }

    /**
     * Resolves the same eleven dependencies that SyncMonitorFactory receives, in the same order,
     * so Snapshot and SyncMonitor are built from matching inputs. Each get() call happens at the
     * moment of the snapshot.
     */
    @Override
    public final Snapshot createSnapshot() {
        return new Snapshot((EventBus) this.eventBus.get(), (Parser) this.parser.get(), (ConfigState) this.configProvider.get(), (ErrorHandler) this.errorHandler.get(), (ResponseFormatter) this.formatter.get(), (ShowTimeoutScheduler) this.importer.get(), (Transition) AdComponent2.getTransitionSource(this.module).get(), (CursorFactory) this.cursorFactory.get(), (ResponseStore) this.responseStore.get(), (PackageLoader) this.packageLoader.get(), (Diagnostics) this.diagnostics.get());
    }

    /**
     * Resolves the provider built from the interceptors set and casts it to ConfigState.
     */
    @Override
    public final ConfigState getConfigProvider() {
        return (ConfigState) this.configProvider.get();
    }

    /**
     * Resolves the provider built from the producers set and casts it to EventBus.
     */
    @Override
    public final EventBus getEventBus() {
        return (EventBus) this.eventBus.get();
    }
}
