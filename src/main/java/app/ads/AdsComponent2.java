/*
 * Builds a fixed graph of dependency providers once, in the constructor, and exposes it in two
 * ways. Static accessors read a single provider field from a given component, and overridden
 * methods either call get() on one provider and cast the result to the declared return type, or
 * create a new helper object bound to this component through the self field. Each provider is
 * built from the application context, a passed-in module, a static instance() factory, or
 * providers assigned earlier in the constructor, so the order of assignments follows the order of
 * dependencies. Every field is final and is set once per component instance.
 */
package app.ads;

import adsclient.AdsSupplier;
import adsclient.ConsentSource;
import adsclient.InspectorHandle;
import adsclient.InspectorSupplier;
import adsconfig.NetworkConfig;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Wires the ad providers together and hands them out to the component's sub-builders.
 */
public final class AdsComponent2 extends ComponentBase3 {
   /**
    * Holds the same reference as this and is set by the field initializer before the constructor
    * body runs. The create methods below pass it to each helper they build, and getSelf returns
    * it.
    */
   public final AdsComponent2 self = this;
   /**
    * Apart from self, this is the only constructor argument kept in a field. It is also handed
    * straight to many suppliers, including the clock, thread pool, token, page, device, intent,
    * scope, settings, schema and router suppliers.
    */
   public final AppContext2 applicationContext;
   /**
    * Every Provider2 field from here down is assigned once in the constructor. The field type does
    * not say what get() produces, so the overridden methods cast the result, and a type mismatch
    * only shows up as a ClassCastException when the method is called.
    */
   public final Provider2 baseContextProvider;
   public final Provider2 lazyContextProvider;
   public final Provider2 storeFactory;
   public final Provider2 storeProvider;
   public final Provider2 clockProvider;
   public final Provider2 threadPoolProvider;
   public final Provider2 clockSettingsFactory;
   public final Provider2 primaryLoaderProvider;
   public final Provider2 secondaryLoaderFactory;
   public final Provider2 schedulerSourceProvider;
   public final Provider2 scheduledExecutorProvider;
   public final Provider2 loaderProvider;
   public final Provider2 executorProvider;
   public final Provider2 jsonProvider;
   public final Provider2 networkProvider;
   public final Provider2 storageFactory;
   public final Provider2 dispatcherProvider;
   public final Provider2 sessionStoreProvider;
   public final Provider2 tokenProvider;
   public final Provider2 signalProvider;
   public final Provider2 moduleFactory;
   public final Provider2 pageProvider;
   public final Provider2 loggerProvider;
   public final Provider2 trackerProvider;
   public final Provider2 pageLoaderProvider;
   public final Provider2 pageLoaderEntryProvider;
   public final Provider2 metricsProvider;
   public final Provider2 metricsEntryProvider;
   public final Provider2 listenerSetProvider;
   public final Provider2 listenerSetFactory;
   public final Provider2 adRequestProvider;
   public final Provider2 adPipelineProvider;
   public final Provider2 mediaProvider;
   public final Provider2 fileProvider;
   public final Provider2 primaryHandlerProvider;
   public final Provider2 secondaryHandlerProvider;
   public final Provider2 tertiaryHandlerProvider;
   public final Provider2 pipelineHandlerProvider;
   public final Provider2 assetProvider;
   public final Provider2 intentProvider;
   public final Provider2 bannerProvider;
   public final Provider2 contextFactory;
   public final Provider2 defaultsProvider;
   public final Provider2 signalCollectorProvider;
   public final Provider2 componentProvider;
   public final Provider2 deviceProvider;
   public final Provider2 clipboardProvider;
   public final Provider2 signalsProvider;
   public final Provider2 webViewProvider;
   public final Provider2 exchangeProvider;
   public final Provider2 gestureProvider;
   public final Provider2 sessionManagerProvider;
   public final Provider2 sessionMonitorProvider;
   public final Provider2 inspectorProvider;
   public final Provider2 adsProvider;
   public final Provider2 sensorProvider;
   public final Provider2 clockSourceProvider;
   public final Provider2 scopeProvider;
   public final Provider2 flagProvider;
   public final Provider2 settingsProvider;
   public final Provider2 cryptoProvider;
   public final Provider2 primaryWorkerFactory;
   public final Provider2 bundleProvider;
   public final Provider2 appStateProvider;
   public final Provider2 secondaryWorkerFactory;
   public final Provider2 audioProvider;
   public final Provider2 linkProvider;
   public final Provider2 accountProvider;
   public final Provider2 contentProvider;
   public final Provider2 downloadProvider;
   public final Provider2 schemaProvider;
   public final Provider2 routerProvider;
   public final Provider2 registryProvider;
   public final Provider2 bundleCodecProvider;
   public final Provider2 tracerProvider;
   public final Provider2 rendererProvider;
   public final Provider2 formatterProvider;
   public final Provider2 cookieProvider;
   public final Provider2 parserProvider;
   public final Provider2 validatorProvider;
   public final Provider2 mapperProvider;
   public final Provider2 encoderProvider;
   public final Provider2 queueProvider;
   public final Provider2 observerProvider;
   public final Provider2 listenerProvider;

   /**
    * Assignment order matters: each supplier receives the current value of the fields it depends
    * on. A field read through this before its own assignment would still be null, so every
    * dependency must be assigned above each line that uses it. The module arguments are not
    * stored: appModule feeds the clipboard, download, formatter and parser suppliers,
    * storageModule feeds storage and media, contentModule feeds network, and networkModule feeds
    * cookies.
    */
   public AdsComponent2(AppContext2 applicationContext, AppModule appModule, NetworkModule networkModule, StorageModule storageModule, ContentModule contentModule, ServiceModule serviceModule) {
      this.applicationContext = applicationContext;
      this.baseContextProvider = Providers.of(new BaseContextSupplier(applicationContext));
      // Wraps the base context provider. The store, logger, web view and gesture suppliers take
      // this wrapper instead of baseContextProvider.
      this.lazyContextProvider = Memoizer.of(new LazyDependency(this.baseContextProvider));
      Instances storeInstances = Instances.instance();
      // The raw store factory is kept in its own field and also wrapped on the next line. Only the
      // wrapped storeProvider is passed on, to the primary loader supplier.
      this.storeFactory = new StoreFactory(storeInstances, this.lazyContextProvider);
      this.storeProvider = Providers.of(this.storeFactory);
      // The clock and thread pool suppliers are stored without Providers.of. clockProvider is
      // passed to more suppliers than any other field, and threadPoolProvider is second.
      this.clockProvider = new ClockSupplier(applicationContext);
      this.threadPoolProvider = new ThreadPoolSupplier(applicationContext);
      this.clockSettingsFactory = new ClockSettingsSupplier(this.clockProvider, this.threadPoolProvider);
      // Each loader gets its own ClockFactory.instance() result in a separate local. The primary
      // loader also depends on the store, and the secondary one does not.
      ClockFactory primaryClock = ClockFactory.instance();
      this.primaryLoaderProvider = Providers.of(new PrimaryLoaderSupplier(this.storeProvider, primaryClock, this.clockSettingsFactory));
      ClockFactory secondaryClock = ClockFactory.instance();
      // The secondary loader supplier stays unwrapped and is used only by the combined loader
      // supplier below.
      this.secondaryLoaderFactory = new SecondaryLoaderSupplier(secondaryClock, this.clockSettingsFactory);
      this.schedulerSourceProvider = Providers.of(SchedulerSourceSupplier.instance());
      this.scheduledExecutorProvider = Providers.of(new ScheduledSupplier(this.schedulerSourceProvider));
      // Combines both loaders with the scheduled executor, so it must follow all three. The result
      // feeds the page loader, gesture and session manager suppliers, and getPageLoader.
      this.loaderProvider = Providers.of(new LoaderSupplier(this.primaryLoaderProvider, this.secondaryLoaderFactory, this.scheduledExecutorProvider));
      this.executorProvider = Providers.of(ExecutorSupplier.instance());
      this.jsonProvider = Providers.of(JsonSupplier.instance());
      this.networkProvider = Providers.of(new NetworkSupplier(contentModule));
      this.storageFactory = new StorageSupplier(storageModule, this.clockProvider);
      this.dispatcherProvider = Providers.of(DispatcherSupplier.instance());
      // The session store is built on storage and the dispatcher. The token, pipeline, signal
      // collector and schema suppliers all share it.
      this.sessionStoreProvider = Providers.of(new SessionStoreSupplier(this.storageFactory, this.dispatcherProvider));
      this.tokenProvider = Providers.of(new TokenSupplier(applicationContext, this.sessionStoreProvider));
      Instances signalInstances = Instances.instance();
      this.signalProvider = Providers.of(new SignalSupplier(signalInstances));
      this.moduleFactory = new ModuleSupplier(applicationContext);
      this.pageProvider = Providers.of(new PageSupplier(applicationContext));
      Instances loggerInstances = Instances.instance();
      ClockFactory loggerClock = ClockFactory.instance();
      // The logger is reused by the tracker, exchange, inspector and ads suppliers, so it must be
      // assigned before all four.
      this.loggerProvider = Providers.of(new LoggerSupplier(loggerInstances, this.lazyContextProvider, this.clockSettingsFactory, loggerClock));
      this.trackerProvider = Providers.of(new TrackerSupplier(this.pageProvider, this.loggerProvider));
      this.pageLoaderProvider = Providers.of(new PageLoaderSupplier(this.pageProvider, this.loaderProvider));
      Instances pageLoaderInstances = Instances.instance();
      // The page-loader and metrics entry providers are built first because the listener set below
      // collects both of them.
      this.pageLoaderEntryProvider = Providers.of(new PageLoaderEntrySupplier(this.pageLoaderProvider, pageLoaderInstances));
      this.metricsProvider = Providers.of(MetricsSupplier.instance());
      Instances metricsInstances = Instances.instance();
      this.metricsEntryProvider = Providers.of(new MetricsEntrySupplier(this.metricsProvider, metricsInstances));
      // Both add calls must come before build(), because listenerSetProvider holds the built
      // result and ListenerSetSupplier wraps that value rather than the builder.
      SetProviderBuilder listenerSetBuilder = SetBuilders.builder(0, 2);
      listenerSetBuilder.add(this.pageLoaderEntryProvider);
      listenerSetBuilder.add(this.metricsEntryProvider);
      this.listenerSetProvider = listenerSetBuilder.build();
      this.listenerSetFactory = new ListenerSetSupplier(this.listenerSetProvider);
      FormatFactory formatFactory = FormatSupplier.instance();
      EncodingFactory encodingFactory = EncodingSupplier.instance();
      // Takes the static format and encoding factories plus the clock, thread pool and dispatcher.
      // It is passed to the pipeline, signal collector, web view, registry and cookie suppliers,
      // and it backs getRequestSigner.
      this.adRequestProvider = Providers.of(new AdRequestSupplier(this.clockProvider, this.threadPoolProvider, this.dispatcherProvider, formatFactory, encodingFactory));
      Instances pipelineInstances = Instances.instance();
      // The pipeline takes ten inputs, including the tracker, the listener set factory and the ad
      // request provider, so it comes after all of them. The pipeline handler and signal collector
      // depend on it in turn.
      this.adPipelineProvider = Providers.of(new AdPipelineSupplier(this.executorProvider, this.clockProvider, this.moduleFactory, pipelineInstances, this.sessionStoreProvider, this.scheduledExecutorProvider, this.trackerProvider, this.threadPoolProvider, this.listenerSetFactory, this.adRequestProvider));
      this.mediaProvider = Providers.of(new MediaSupplier(storageModule));
      Instances fileInstances = Instances.instance();
      this.fileProvider = Providers.of(new FileSupplier(fileInstances));
      // The three handler providers are built before the banner supplier, which takes all three.
      // The primary handler is also an input to the asset supplier.
      this.primaryHandlerProvider = Providers.of(new PrimaryHandlerSupplier(this.clockProvider, this.threadPoolProvider));
      this.secondaryHandlerProvider = Providers.of(new SecondaryHandlerSupplier(this.clockProvider));
      this.tertiaryHandlerProvider = Providers.of(new TertiaryHandlerSupplier(this.clockProvider));
      this.pipelineHandlerProvider = Providers.of(new PipelineHandlerSupplier(this.adPipelineProvider, this.dispatcherProvider));
      HandlerClock handlerClock = HandlerClock.instance();
      Instances assetInstances = Instances.instance();
      this.assetProvider = Providers.of(new AssetSupplier(this.clockProvider, this.moduleFactory, this.primaryHandlerProvider, handlerClock, assetInstances));
      this.intentProvider = new IntentSupplier(applicationContext, this.clockProvider);
      // Brings together the three handlers, the pipeline handler, asset and intent providers, so
      // it must follow all of them. It is in turn an input to the signal collector.
      this.bannerProvider = Providers.of(new BannerSupplier(this.primaryHandlerProvider, this.secondaryHandlerProvider, this.tertiaryHandlerProvider, this.clockProvider, this.threadPoolProvider, this.pipelineHandlerProvider, this.assetProvider, this.intentProvider));
      this.contextFactory = new ContextSupplier(applicationContext);
      this.defaultsProvider = Providers.of(DefaultsSupplier.instance());
      // The signal collector takes thirteen inputs, more than any other supplier here, and every
      // one of them is assigned above. getViewabilityTracker reads from it.
      this.signalCollectorProvider = Providers.of(new SignalCollectorSupplier(this.clockProvider, this.threadPoolProvider, this.sessionStoreProvider, this.tokenProvider, this.signalProvider, this.adPipelineProvider, this.mediaProvider, this.fileProvider, this.bannerProvider, this.contextFactory, this.adRequestProvider, this.storageFactory, this.defaultsProvider));
      // Wraps this component as a provider, so the inspector and router suppliers can take the
      // component as an input like any other provider.
      this.componentProvider = InstanceFactory.of(this);
      this.deviceProvider = Providers.of(new DeviceSupplier(applicationContext));
      this.clipboardProvider = new ClipboardSupplier(appModule);
      Instances signalsInstances = Instances.instance();
      this.signalsProvider = Providers.of(new SignalsSupplier(this.clockProvider, signalsInstances));
      Instances webViewInstances = Instances.instance();
      this.webViewProvider = Providers.of(new WebViewSupplier(this.clockProvider, webViewInstances, this.lazyContextProvider, this.adRequestProvider));
      Instances exchangeInstances = Instances.instance();
      this.exchangeProvider = Providers.of(new ExchangeSupplier(this.loggerProvider, exchangeInstances));
      // Gesture handling needs the signals, exchange and loader providers, all assigned above. It
      // then feeds the session manager.
      this.gestureProvider = Providers.of(new GestureSupplier(this.clockProvider, this.signalsProvider, this.lazyContextProvider, this.exchangeProvider, this.loaderProvider));
      SessionOptionsFactory sessionOptions = SessionOptionsSupplier.instance();
      // The session manager combines eleven inputs, among them the web view, exchange, loader and
      // gesture providers. The session monitor wraps it, and the inspector depends on that
      // monitor.
      this.sessionManagerProvider = Providers.of(new SessionManagerSupplier(this.clockProvider, this.executorProvider, this.deviceProvider, this.threadPoolProvider, this.clipboardProvider, sessionOptions, this.signalsProvider, this.webViewProvider, this.exchangeProvider, this.loaderProvider, this.gestureProvider));
      Instances monitorInstances = Instances.instance();
      this.sessionMonitorProvider = Providers.of(new SessionMonitorSupplier(this.sessionManagerProvider, monitorInstances));
      Instances inspectorInstances = Instances.instance();
      // Needs componentProvider and sessionMonitorProvider to exist first. getSignalCollector
      // returns its value.
      this.inspectorProvider = Providers.of(new InspectorSupplier(this.componentProvider, this.clockProvider, this.deviceProvider, this.sessionMonitorProvider, inspectorInstances, this.scheduledExecutorProvider, this.loggerProvider, this.webViewProvider, this.threadPoolProvider));
      this.adsProvider = Providers.of(new AdsSupplier(this.loggerProvider));
      this.sensorProvider = Providers.of(SensorSupplier.instance());
      // This clock source is a separate provider from clockProvider. It is built from the context
      // and shared by the scope and settings suppliers.
      this.clockSourceProvider = Providers.of(new ClockSourceSupplier(applicationContext));
      this.scopeProvider = new ScopeSupplier(applicationContext, this.clockSourceProvider);
      // The flag, bundle, audio, link and validator suppliers all read through networkProvider,
      // which is assigned near the top of the constructor.
      this.flagProvider = Providers.of(new FlagSupplier(this.networkProvider));
      this.settingsProvider = new SettingsSupplier(applicationContext, this.clockSourceProvider);
      this.cryptoProvider = Providers.of(CryptoSupplier.instance());
      Instances primaryWorkerInstances = Instances.instance();
      // The primary and secondary worker factories each get their own Instances value plus the
      // clock. The bundle supplier uses the primary one and the audio supplier uses the secondary
      // one.
      this.primaryWorkerFactory = new PrimaryWorkerSupplier(primaryWorkerInstances, this.clockProvider);
      this.bundleProvider = Providers.of(new BundleSupplier(this.primaryWorkerFactory, this.networkProvider));
      this.appStateProvider = Providers.of(AppStateSupplier.instance());
      Instances secondaryWorkerInstances = Instances.instance();
      this.secondaryWorkerFactory = new SecondaryWorkerSupplier(secondaryWorkerInstances, this.clockProvider);
      this.audioProvider = Providers.of(new AudioSupplier(this.secondaryWorkerFactory, this.networkProvider));
      this.linkProvider = Providers.of(new LinkSupplier(this.networkProvider));
      this.accountProvider = new AccountSupplier(this.clockProvider);
      this.contentProvider = Providers.of(ContentSupplier.instance());
      this.downloadProvider = new DownloadSupplier(appModule);
      this.schemaProvider = Providers.of(new SchemaSupplier(applicationContext, this.sessionStoreProvider));
      this.routerProvider = new RouterSupplier(applicationContext, this.componentProvider);
      this.registryProvider = new RegistrySupplier(this.clockProvider, this.adRequestProvider);
      this.bundleCodecProvider = Providers.of(BundleCodecSupplier.instance());
      // The tracer and renderer suppliers receive this directly rather than going through
      // componentProvider.
      this.tracerProvider = new TracerSupplier(this);
      this.rendererProvider = new RendererSupplier(this);
      this.formatterProvider = new FormatterSupplier(appModule);
      // networkModule is used only here, for cookies.
      this.cookieProvider = Providers.of(new CookieSupplier(networkModule, this.clockProvider, this.threadPoolProvider, this.adRequestProvider));
      this.parserProvider = new ParserSupplier(appModule);
      this.validatorProvider = new ValidatorSupplier(this.scheduledExecutorProvider, this.networkProvider);
      this.mapperProvider = Providers.of(MapperSupplier.instance());
      this.encoderProvider = Providers.of(EncoderSupplier.instance());
      this.queueProvider = Providers.of(new QueueSupplier(this.clockProvider));
      this.observerProvider = Providers.of(ObserverSupplier.instance());
      this.listenerProvider = Providers.of(new ListenerSupplier(this.clockProvider));
   }

   /**
    * Each static accessor like this one returns a field of the given component without calling
    * get(). A null component throws NullPointerException.
    */
   public static Provider2 getSignalsProvider(AdsComponent2 component) {
      return component.signalsProvider;
   }

   public static Provider2 getJsonProvider(AdsComponent2 component) {
      return component.jsonProvider;
   }

   public static Provider2 getGestureProvider(AdsComponent2 component) {
      return component.gestureProvider;
   }

   public static Provider2 getClockSourceProvider(AdsComponent2 component) {
      return component.clockSourceProvider;
   }

   public static Provider2 getAdRequestProvider(AdsComponent2 component) {
      return component.adRequestProvider;
   }

   public static Provider2 getClockProvider(AdsComponent2 component) {
      return component.clockProvider;
   }

   public static Provider2 getEncoderProvider(AdsComponent2 component) {
      return component.encoderProvider;
   }

   public static Provider2 getDownloadProvider(AdsComponent2 component) {
      return component.downloadProvider;
   }

   public static Provider2 getObserverProvider(AdsComponent2 component) {
      return component.observerProvider;
   }

   public static Provider2 getBundleCodecProvider(AdsComponent2 component) {
      return component.bundleCodecProvider;
   }

   public static Provider2 getClipboardProvider(AdsComponent2 component) {
      return component.clipboardProvider;
   }

   public static Provider2 getAccountProvider(AdsComponent2 component) {
      return component.accountProvider;
   }

   public static Provider2 getExecutorProvider(AdsComponent2 component) {
      return component.executorProvider;
   }

   public static Provider2 getBundleProvider(AdsComponent2 component) {
      return component.bundleProvider;
   }

   public static Provider2 getFlagProvider(AdsComponent2 component) {
      return component.flagProvider;
   }

   public static Provider2 getAudioProvider(AdsComponent2 component) {
      return component.audioProvider;
   }

   public static Provider2 getDispatcherProvider(AdsComponent2 component) {
      return component.dispatcherProvider;
   }

   public static Provider2 getLoggerProvider(AdsComponent2 component) {
      return component.loggerProvider;
   }

   public static Provider2 getSessionStoreProvider(AdsComponent2 component) {
      return component.sessionStoreProvider;
   }

   public static Provider2 getComponentProvider(AdsComponent2 component) {
      return component.componentProvider;
   }

   /**
    * Returns the stored context, which is not wrapped in a provider.
    */
   public static AppContext2 getApplicationContext(AdsComponent2 component) {
      return component.applicationContext;
   }

   public static Provider2 getValidatorProvider(AdsComponent2 component) {
      return component.validatorProvider;
   }

   public static Provider2 getDeviceProvider(AdsComponent2 component) {
      return component.deviceProvider;
   }

   public static Provider2 getSessionMonitorProvider(AdsComponent2 component) {
      return component.sessionMonitorProvider;
   }

   public static Provider2 getLoaderProvider(AdsComponent2 component) {
      return component.loaderProvider;
   }

   public static Provider2 getParserProvider(AdsComponent2 component) {
      return component.parserProvider;
   }

   public static Provider2 getTokenProvider(AdsComponent2 component) {
      return component.tokenProvider;
   }

   public static Provider2 getScheduledExecutorProvider(AdsComponent2 component) {
      return component.scheduledExecutorProvider;
   }

   public static Provider2 getSchemaProvider(AdsComponent2 component) {
      return component.schemaProvider;
   }

   public static Provider2 getSettingsProvider(AdsComponent2 component) {
      return component.settingsProvider;
   }

   public static Provider2 getCookieProvider(AdsComponent2 component) {
      return component.cookieProvider;
   }

   public static Provider2 getFileProvider(AdsComponent2 component) {
      return component.fileProvider;
   }

   public static Provider2 getMetricsProvider(AdsComponent2 component) {
      return component.metricsProvider;
   }

   public static Provider2 getTracerProvider(AdsComponent2 component) {
      return component.tracerProvider;
   }

   public static Provider2 getRendererProvider(AdsComponent2 component) {
      return component.rendererProvider;
   }

   public static Provider2 getMapperProvider(AdsComponent2 component) {
      return component.mapperProvider;
   }

   public static Provider2 getSignalProvider(AdsComponent2 component) {
      return component.signalProvider;
   }

   public static Provider2 getScopeProvider(AdsComponent2 component) {
      return component.scopeProvider;
   }

   public static Provider2 getContentProvider(AdsComponent2 component) {
      return component.contentProvider;
   }

   public static Provider2 getQueueProvider(AdsComponent2 component) {
      return component.queueProvider;
   }

   public static Provider2 getLinkProvider(AdsComponent2 component) {
      return component.linkProvider;
   }

   public static Provider2 getAppStateProvider(AdsComponent2 component) {
      return component.appStateProvider;
   }

   public static Provider2 getListenerProvider(AdsComponent2 component) {
      return component.listenerProvider;
   }

   public static Provider2 getAdPipelineProvider(AdsComponent2 component) {
      return component.adPipelineProvider;
   }

   public static Provider2 getWebViewProvider(AdsComponent2 component) {
      return component.webViewProvider;
   }

   public static Provider2 getCryptoProvider(AdsComponent2 component) {
      return component.cryptoProvider;
   }

   public static Provider2 getBannerProvider(AdsComponent2 component) {
      return component.bannerProvider;
   }

   public static Provider2 getSensorProvider(AdsComponent2 component) {
      return component.sensorProvider;
   }

   public static Provider2 getPageProvider(AdsComponent2 component) {
      return component.pageProvider;
   }

   public static Provider2 getRouterProvider(AdsComponent2 component) {
      return component.routerProvider;
   }

   /**
    * Returns self, which is the same object as the component argument.
    */
   public static AdsComponent2 getSelf(AdsComponent2 component) {
      return component.self;
   }

   public static Provider2 getThreadPoolProvider(AdsComponent2 component) {
      return component.threadPoolProvider;
   }

   public static Provider2 getMediaProvider(AdsComponent2 component) {
      return component.mediaProvider;
   }

   public static Provider2 getRegistryProvider(AdsComponent2 component) {
      return component.registryProvider;
   }

   public static Provider2 getFormatterProvider(AdsComponent2 component) {
      return component.formatterProvider;
   }

   public static Provider2 getExchangeProvider(AdsComponent2 component) {
      return component.exchangeProvider;
   }

   public static Provider2 getIntentProvider(AdsComponent2 component) {
      return component.intentProvider;
   }

   public static Provider2 getNetworkProvider(AdsComponent2 component) {
      return component.networkProvider;
   }

   /**
    * Each call runs get() on the gesture provider and casts the result. Whether callers share one
    * object depends on how Providers.of wraps GestureSupplier.
    */
   @Override
   public final GestureHandler getGestureHandler() {
      return (GestureHandler)this.gestureProvider.get();
   }

   @Override
   public final com.google.android.gms.ads.nonagon.signalgeneration.qbxsmfdq_2 getAdSignalGenerator() {
      return (com.google.android.gms.ads.nonagon.signalgeneration.qbxsmfdq_2)this.adsProvider.get();
   }

   /**
    * Creates a new AdLoaderImpl on every call, bound to this component through self. The last
    * argument is null here.
    */
   @Override
   public final AdLoader createAdLoader(AdLoaderRequest request) {
      AdLoaderImpl loader = new AdLoaderImpl(this.self, request, null);
      return loader;
   }

   @Override
   public final ConsentSource createConsentSource() {
      ConsentSourceImpl source = new ConsentSourceImpl(this.self, null);
      return source;
   }

   @Override
   public final InspectorHandle getSignalCollector() {
      return (InspectorHandle)this.inspectorProvider.get();
   }

   @Override
   public final ScheduledExecutorService getScheduler() {
      return (ScheduledExecutorService)this.scheduledExecutorProvider.get();
   }

   @Override
   public final ViewabilityTracker getViewabilityTracker() {
      return (ViewabilityTracker)this.signalCollectorProvider.get();
   }

   @Override
   public final WebViewClient createWebViewClient() {
      WebViewClientImpl client = new WebViewClientImpl(this.self, null);
      return client;
   }

   @Override
   public final AdStorage createAdStorage() {
      // Returns a new ComponentBuilder as the AdStorage result, bound to this component like the
      // other create methods.
      ComponentBuilder builder = new ComponentBuilder(this.self, null);
      return builder;
   }

   @Override
   public final PingSender createPingSender() {
      PingSenderImpl sender = new PingSenderImpl(this.self, null);
      return sender;
   }

   /**
    * Unlike the other create methods, this builds the session from two provider values instead of
    * self. It fetches the scheduled executor first and then the network config, on every call.
    */
   @Override
   public final SchedulerSession createSchedulerSession() {
      ScheduledExecutorService service = (ScheduledExecutorService)this.scheduledExecutorProvider.get();
      NetworkConfig config = (NetworkConfig)this.networkProvider.get();
      SchedulerSession session = new SchedulerSession(service, config);
      return session;
   }

   @Override
   public final MetricsLogger createMetricsLogger() {
      // The new AdComponentBuilder2 is returned as the MetricsLogger result.
      MetricsLogger logger = new AdComponentBuilder2(this.self, null);
      return logger;
   }

   @Override
   public final NetworkClient createNetworkClient() {
      NetworkClientImpl client = new NetworkClientImpl(this.self, null);
      return client;
   }

   @Override
   public final BannerRenderer createBannerRenderer() {
      BannerRendererImpl renderer = new BannerRendererImpl(this.self, null);
      return renderer;
   }

   /**
    * Returns a value from the same ad request provider that the pipeline, web view, cookie and
    * other suppliers received.
    */
   @Override
   public final RequestSigner getRequestSigner() {
      return (RequestSigner)this.adRequestProvider.get();
   }

   @Override
   public final SensorReader getSensorReader() {
      return (SensorReader)this.sensorProvider.get();
   }

   @Override
   public final DataLoader createDataLoader() {
      AdComponentBuilder builder = new AdComponentBuilder(this.self, null);
      return builder;
   }

   @Override
   public final IntentHandler createIntentHandler() {
      IntentHandlerImpl handler = new IntentHandlerImpl(this.self, null);
      return handler;
   }

   @Override
   public final BannerAdapter getBannerAdapter() {
      return (BannerAdapter)this.assetProvider.get();
   }

   @Override
   public final BridgeLoader createBridgeLoader() {
      BridgeLoaderImpl loader = new BridgeLoaderImpl(this.self, null);
      return loader;
   }

   @Override
   public final ExchangeChannel getExchangeChannel() {
      return (ExchangeChannel)this.bannerProvider.get();
   }

   @Override
   public final Executor getExecutor() {
      return (Executor)this.executorProvider.get();
   }

   @Override
   public final AssetResolver createAssetResolver() {
      AssetResolverImpl resolver = new AssetResolverImpl(this.self, null);
      return resolver;
   }

   /**
    * Reads the combined loader built from both loaders and the scheduled executor.
    */
   @Override
   public final AdNotifier getPageLoader() {
      return (AdNotifier)this.loaderProvider.get();
   }

   @Override
   public final Logger getLogger() {
      return (Logger)this.sessionMonitorProvider.get();
   }

   /**
    * The JSON provider wraps a static JsonSupplier instance and takes no inputs from the graph.
    */
   @Override
   public final Key getJsonCodec() {
      return (Key)this.jsonProvider.get();
   }
}
