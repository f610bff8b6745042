/*
 * Wires an ad-loading object graph: the constructor takes an outer AdsComponent, an
 * AdRendererRegistry, an AdapterConfig and an AdViewHolder, and fills over a hundred final
 * Provider fields. Each field is a factory fed with providers built earlier in the constructor or
 * fetched from the two outer components through their static getters. Many providers are gathered
 * into ProviderSet instances that mix registry-supplied hooks with locally built listeners, and
 * each set becomes the sole input of one notifier, tracker, dispatcher or adapter factory. The
 * overridden accessors at the bottom call get() on these fields. The exception is buildAdManager,
 * which assembles request, listener and context objects from the graph and from networkConfig and
 * passes them to BaseActivity.create.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfsh;

import java.util.Set;

public final class AppComponent extends ComponentBase {
   public final AppComponent self = this;
   /**
    * Outer component whose static getters supply the application context, clocks, preferences,
    * HTTP client, executors and configs. buildAdManager also reads its dispatcher provider.
    */
   public final AdsComponent appContext;
   /**
    * Kept after construction because createSnapshot, createLiveSnapshot and buildAdManager read
    * the shared notifier, request module, signal collector, request id, load listener and context
    * from it on each call.
    */
   public final AdRendererRegistry configSource;
   /**
    * A ResultBuffer created here, not passed in. Through the locals buffer and sharedBuffer, this
    * one instance reaches bufferedPages, clientSession and monitorListener.
    */
   public final ResultBuffer cacheStore;
   public final EventRegistry eventBus;
   /**
    * Read by buildAdManager on every call for request info, adapter info, adapter name and adapter
    * settings. It also seeds clientProvider, configDetails, sessionInterceptorChain and
    * authTracker.
    */
   public final AdapterConfig networkConfig;
   /**
    * Passed to many view-bound factories. buildAdManager reads its web view, its container, and
    * the result listeners it returns for the request coordinator.
    */
   public final AdViewHolder moduleScope;
   /**
    * A BaseMarker created here; through the local marker it is handed only to markerMonitor.
    */
   public final BaseMarker requestQueue;
   /**
    * An EmptyHolder created here; through the local holder it is handed only to holderMonitor.
    */
   public final EmptyHolder sessionStore;
   /**
    * Plain factory over the adapter config. It is shared by page loading, client settings, request
    * building, ad loading, both resolvers, session data, the session controller, the request
    * coordinator, data loading, page storage, context notification and holder monitoring.
    */
   public final Provider clientProvider;
   public final Provider pageLoader;
   public final Provider bufferedPages;
   public final Provider configLoader;
   public final Provider clientSettings;
   public final Provider settingsReader;
   public final Provider settingsCache;
   public final Provider settingsMerger;
   public final Provider settingsManager;
   public final Provider settingsListener;
   public final Provider adViewProvider;
   public final Provider eventSource;
   public final Provider eventListener;
   public final Provider interceptorListeners;
   public final Provider sessionAwareInterceptorChain;
   public final Provider idGenerator;
   public final Provider eventDispatcher;
   public final Provider configDetails;
   public final Provider sessionInterceptorChain;
   public final Provider requestBuilder;
   public final Provider viewAttacher;
   public final Provider adLoader;
   public final Provider activityResolver;
   public final Provider authResolver;
   public final Provider sessionResolver;
   public final Provider resolverListener;
   public final Provider dataSource;
   public final Provider unifiedDataFactory;
   public final Provider sessionDataFactory;
   public final Provider sessionDataSource;
   public final Provider authDataSource;
   public final Provider alarmStore;
   public final Provider adStore;
   public final Provider sessionController;
   public final Provider activityController;
   public final Provider sessionTrackerListeners;
   public final Provider sessionTracker;
   public final Provider authTracker;
   public final Provider requestCoordinator;
   public final Provider performanceProcessor;
   public final Provider sessionSession;
   public final Provider adResolver;
   public final Provider qualityProcessor;
   public final Provider qualityListener;
   public final Provider adapterListeners;
   public final Provider compositeAdapter;
   public final Provider crossProcessorHolder;
   public final Provider prefetchStore;
   public final Provider authStore;
   public final Provider dispatcherListeners;
   public final Provider sessionDispatcher;
   public final Provider dataLoader;
   public final Provider dataProcessor;
   public final Provider uiListeners;
   public final Provider cacheStore2;
   public final Provider batchProcessor;
   public final Provider fetchListeners;
   public final Provider fetchStore;
   public final Provider clientSession;
   public final Provider lookupResolver;
   public final Provider qualityController;
   public final Provider pageStore;
   public final Provider pageListeners;
   public final Provider pageNotifier;
   public final Provider adapterMonitor;
   public final Provider monitorListener;
   public final Provider idListener;
   public final Provider settingsObserver;
   public final Provider controllerListener;
   public final Provider eventListeners;
   public final Provider eventNotifier;
   public final Provider renderListeners;
   public final Provider renderNotifier;
   public final Provider resolverObserver;
   public final Provider coordinatorListener;
   public final Provider loadListeners;
   public final Provider loadNotifier;
   public final Provider idObserver;
   public final Provider loaderListener;
   public final Provider coordinatorObserver;
   public final Provider reportSender;
   public final Provider reportListener;
   public final Provider clickListeners;
   public final Provider clickListenerSet;
   public final Provider resolverTracker;
   public final Provider trackerListeners;
   public final Provider clickNotifier;
   public final Provider interceptorWatcher;
   public final Provider watcherListener;
   public final Provider reportObserver;
   public final Provider permissionListeners;
   public final Provider permissionNotifier;
   public final Provider permissionRegistry;
   public final Provider settingsWatcher;
   public final Provider coordinatorWatcher;
   public final Provider contextListeners;
   public final Provider contextNotifier;
   public final Provider holderMonitor;
   public final Provider markerMonitor;
   public final Provider viewListener;
   public final Provider viewListenerSet;
   public final Provider viewNotifier;
   public final Provider routerHolder;

   /**
    * Providers are built in dependency order: each factory receives the provider objects it
    * depends on at construction, so moving a line above the assignment of something it takes
    * breaks the wiring. Outer dependencies such as AdsComponent.getClock are fetched again for
    * each consumer rather than cached in one local.
    */
   public AppComponent(AdsComponent adsComponent, AdRendererRegistry registry, AdapterConfig adapterConfig, AdViewHolder viewHolder, AbstractRequestBase requestBase) {
      this.appContext = adsComponent;
      this.configSource = registry;
      this.cacheStore = new ResultBuffer();
      this.eventBus = new EventRegistry();
      this.networkConfig = adapterConfig;
      this.moduleScope = viewHolder;
      this.requestQueue = new BaseMarker();
      this.sessionStore = new EmptyHolder();
      this.clientProvider = new AdapterClientFactory(adapterConfig);
      Provider context = AdRendererRegistry.getContext(registry);
      Provider pageSettings = AdsComponent.getPageSettings(adsComponent);
      this.pageLoader = SingletonProvider.of(new PageLoaderFactory(context, this.clientProvider, pageSettings));
      // Combines the ResultBuffer created above with pageLoader, so both must already be assigned.
      // clientSession later receives the same pair.
      this.bufferedPages = SingletonProvider.of(new BufferedPagesFactory(this.cacheStore, this.pageLoader));
      Provider remoteConfig = AdsComponent.getRemoteConfig(adsComponent);
      this.configLoader = SingletonProvider.of(new ConfigLoaderFactory(remoteConfig));
      this.clientSettings = SingletonProvider.of(new ClientSettingsFactory(this.clientProvider));
      Provider preferences = AdsComponent.getPreferences(adsComponent);
      TimeSourceFactory timeSource = TimeSourceFactory.instance();
      // Settings chain: settingsReader combines preferences, clientSettings and a time source.
      // settingsCache and settingsMerger both build on settingsReader, and settingsManager then
      // joins configLoader, settingsCache, a clock, settingsMerger and the settings version.
      this.settingsReader = SingletonProvider.of(new SettingsReaderFactory(preferences, this.clientSettings, timeSource));
      Provider applicationContext = AdsComponent.getApplicationContext(adsComponent);
      this.settingsCache = SingletonProvider.of(new SettingsCacheFactory(applicationContext, this.settingsReader));
      SerialExecutorFactory serialExecutor = SerialExecutorFactory.instance();
      this.settingsMerger = SingletonProvider.of(new SettingsMergerFactory(this.settingsReader, this.configLoader, serialExecutor));
      Provider clock = AdsComponent.getClock(adsComponent);
      Provider settingsVersion = AdsComponent.getSettingsVersion(adsComponent);
      Provider settingsManagerRef;
      // settingsManagerRef is the same provider object as the field; it is kept in a local for
      // routerHolder at the end of the constructor.
      this.settingsManager = settingsManagerRef = SingletonProvider.of(new SettingsManagerFactory(this.configLoader, this.settingsCache, clock, this.settingsMerger, settingsVersion));
      ExecutorFactory executor = ExecutorFactory.instance();
      // The pattern of settingsManager, an ExecutorFactory instance and clientSettings recurs in
      // adStore, settingsObserver and settingsWatcher, each with its own
      // ExecutorFactory.instance() call.
      this.settingsListener = SingletonProvider.of(new SettingsListenerFactory(this.settingsManager, executor, this.clientSettings));
      this.adViewProvider = new AdViewFactory(viewHolder);
      this.eventSource = new EventSourceFactory(this.adViewProvider);
      // eventSource wraps adViewProvider, and eventListener pairs it with the EventRegistry
      // created above.
      this.eventListener = new EventListenerFactory(this.eventBus, this.eventSource);
      BaseMarker marker = this.requestQueue;
      // builder sizes count the add() calls and the addAll() calls that follow
      ProviderSetBuilder interceptorSet = ProviderSet.builder(2, 3);
      interceptorSet.addAll(AdRendererRegistry.getInterceptorHooks(registry));
      interceptorSet.addAll(AdRendererRegistry.getRequestHooks(registry));
      interceptorSet.add(this.bufferedPages);
      interceptorSet.addAll(this.settingsListener);
      interceptorSet.add(this.eventListener);
      // Two add calls (bufferedPages, eventListener) and three addAll calls (two registry hook
      // sets and settingsListener) match builder(2, 3). The set feeds
      // sessionAwareInterceptorChain, which getRootView returns, buildAdManager uses and
      // interceptorWatcher takes through the interceptorChain local.
      this.interceptorListeners = interceptorSet.build();
      this.sessionAwareInterceptorChain = SingletonProvider.of(new InterceptorChainFactory(this.interceptorListeners));
      // Shared id source, reused under the locals ids, sharedIds and observedIds by
      // eventDispatcher, dataSource, unifiedDataFactory, prefetchStore, batchProcessor, idListener
      // and idObserver. Each of these pairs it with its own clock lookup, and buildAdManager puts
      // its instance into AdLoadContext.
      this.idGenerator = SingletonProvider.of(IdGeneratorFactory.instance());
      Provider dispatchClock = AdsComponent.getClock(adsComponent);
      this.eventDispatcher = SingletonProvider.of(new EventDispatcherFactory(this.idGenerator, dispatchClock));
      // configDetails and sessionInterceptorChain are plain factories over the same adapter
      // config. The local details carries configDetails into adLoader, authResolver and
      // sessionResolver.
      this.configDetails = new ConfigDetailsFactory(adapterConfig);
      this.sessionInterceptorChain = new SessionInterceptorChainFactory(adapterConfig);
      Provider httpClient = AdsComponent.getHttpClient(adsComponent);
      Provider networkExecutor = AdsComponent.getNetworkExecutor(adsComponent);
      Provider backgroundExecutor = AdRendererRegistry.getBackgroundExecutor(registry);
      Provider details = this.configDetails;
      // Takes sessionInterceptorChain, the adapter-config factory, not
      // sessionAwareInterceptorChain built from the interceptor set.
      this.requestBuilder = SingletonProvider.of(new RequestBuilderFactory(httpClient, networkExecutor, this.clientProvider, this.sessionInterceptorChain, backgroundExecutor));
      this.viewAttacher = new ViewAttacherFactory(viewHolder);
      Provider loaderContext = AdsComponent.getApplicationContext(adsComponent);
      ExecutorFactory loaderExecutor = ExecutorFactory.instance();
      Provider loaderClock = AdsComponent.getClock(adsComponent);
      Provider loaderScheduler = AdsComponent.getScheduler(adsComponent);
      Provider loaderConfig = AdRendererRegistry.getLoaderConfig(registry);
      Provider adCache = AdsComponent.getAdCache(adsComponent);
      Provider loaderOptions = AdRendererRegistry.getLoaderOptions(registry);
      Provider loaderCache = AdsComponent.getLoaderCache(adsComponent);
      Provider loaderBackgroundExecutor = AdRendererRegistry.getBackgroundExecutor(registry);
      Provider loaderCallbacks = AdRendererRegistry.getLoaderCallbacks(registry);
      // Fifteen inputs; requestBuilder, viewAttacher and adViewProvider must be assigned first.
      // Through the locals loader and sharedLoader, this provider backs activityResolver,
      // alarmStore, authStore, lookupResolver and loaderListener, each paired with its own
      // ExecutorFactory.instance().
      this.adLoader = SingletonProvider.of(new AdLoaderFactory(loaderContext, loaderExecutor, loaderClock, loaderScheduler, details, this.clientProvider, loaderConfig, this.requestBuilder, this.viewAttacher, this.adViewProvider, adCache, loaderOptions, loaderCache, loaderBackgroundExecutor, loaderCallbacks));
      ExecutorFactory activityExecutor = ExecutorFactory.instance();
      this.activityResolver = new ActivityResolverFactory(this.adLoader, activityExecutor);
      Provider authContext = AdsComponent.getApplicationContext(adsComponent);
      Provider authConfig = AdsComponent.getAuthConfig(adsComponent);
      Provider deviceInfo = AdsComponent.getDeviceInfo(adsComponent);
      Provider authHttpClient = AdsComponent.getHttpClient(adsComponent);
      EmptyHolder holder = this.sessionStore;
      Provider loader = this.adLoader;
      // The locals auth and session keep authResolver and sessionResolver. resolverListener,
      // crossProcessorHolder, resolverObserver and resolverTracker each take the pair in the order
      // auth, executor, session.
      this.authResolver = SingletonProvider.of(new AuthResolverFactory(authContext, authConfig, deviceInfo, details, this.clientProvider, authHttpClient));
      Provider sessionContext = AdsComponent.getApplicationContext(adsComponent);
      Provider sessionAuthConfig = AdsComponent.getAuthConfig(adsComponent);
      Provider sessionHttpClient = AdsComponent.getHttpClient(adsComponent);
      Provider sessionConfig = AdsComponent.getSessionConfig(adsComponent);
      Provider resolverConfig = AdRendererRegistry.getResolverConfig(registry);
      Provider interceptorChain = this.sessionAwareInterceptorChain;
      Provider auth = this.authResolver;
      this.sessionResolver = SingletonProvider.of(new SessionResolverFactory(sessionContext, sessionAuthConfig, details, this.clientProvider, sessionHttpClient, sessionConfig, resolverConfig));
      ExecutorFactory resolverExecutor = ExecutorFactory.instance();
      Provider pages = this.pageLoader;
      this.resolverListener = SingletonProvider.of(new ResolverListenerFactory(auth, resolverExecutor, this.sessionResolver));
      Provider dataClock = AdsComponent.getClock(adsComponent);
      Provider session = this.sessionResolver;
      this.dataSource = SingletonProvider.of(new DataSourceFactory(this.idGenerator, dataClock));
      Provider unifiedClock = AdsComponent.getClock(adsComponent);
      Provider data = this.dataSource;
      // dataSource and unifiedDataFactory take the same kinds of input, but only
      // unifiedDataFactory enters sessionDataFactory. dataSource, through the local data, goes
      // into the tracker set instead.
      this.unifiedDataFactory = SingletonProvider.of(new UnifiedDataSourceFactory(this.idGenerator, unifiedClock));
      ResultBuffer buffer = this.cacheStore;
      ProviderSetBuilder sessionDataSet = ProviderSet.builder(1, 1);
      sessionDataSet.addAll(AdRendererRegistry.getSessionDataHooks(registry));
      sessionDataSet.add(this.unifiedDataFactory);
      // One addAll of registry session-data hooks plus one add gives builder(1, 1). The set is
      // read only by sessionDataSource, which authDataSource wraps with an executor.
      this.sessionDataFactory = sessionDataSet.build();
      this.sessionDataSource = SingletonProvider.of(new SessionDataSourceFactory(this.sessionDataFactory, this.clientProvider));
      ExecutorFactory authDataExecutor = ExecutorFactory.instance();
      this.authDataSource = new AuthDataSourceFactory(this.sessionDataSource, authDataExecutor);
      ExecutorFactory alarmExecutor = ExecutorFactory.instance();
      this.alarmStore = new AlarmStoreFactory(loader, alarmExecutor);
      ExecutorFactory adStoreExecutor = ExecutorFactory.instance();
      this.adStore = SingletonProvider.of(new AdStoreFactory(this.settingsManager, adStoreExecutor, this.clientSettings));
      Provider controllerContext = AdsComponent.getApplicationContext(adsComponent);
      Provider controllerPreferences = AdsComponent.getPreferences(adsComponent);
      DefaultSettingsFactory defaults = DefaultSettingsFactory.instance();
      Provider settings = this.clientSettings;
      Provider alarms = this.alarmStore;
      Provider ids = this.idGenerator;
      Provider manager = this.settingsManager;
      // Through the locals controller and sharedController, this provider feeds
      // activityController, qualityController and controllerListener, each also bound to the view
      // holder.
      this.sessionController = SingletonProvider.of(new SessionControllerFactory(controllerContext, this.adViewProvider, this.clientProvider, controllerPreferences, defaults));
      this.activityController = new ActivityControllerFactory(viewHolder, this.sessionController);
      Provider controller = this.sessionController;
      ProviderSetBuilder trackerSet = ProviderSet.builder(7, 3);
      trackerSet.add(AdRendererRegistry.getTrackerListener(registry));
      trackerSet.add(AdRendererRegistry.getTrackingListener(registry));
      trackerSet.addAll(AdRendererRegistry.getTrackerHooks(registry));
      trackerSet.addAll(AdRendererRegistry.getTrackingHooks(registry));
      trackerSet.add(this.resolverListener);
      trackerSet.add(data);
      trackerSet.add(this.authDataSource);
      trackerSet.add(alarms);
      trackerSet.addAll(this.adStore);
      trackerSet.add(this.activityController);
      // Seven add calls (two registry listeners, resolverListener, data, authDataSource, alarms,
      // activityController) and three addAll calls (two registry hook sets and adStore) give
      // builder(7, 3). The set is the only input of sessionTracker.
      this.sessionTrackerListeners = trackerSet.build();
      this.sessionTracker = SingletonProvider.of(new SessionTrackerFactory(this.sessionTrackerListeners));
      this.authTracker = new AuthTrackerFactory(adapterConfig);
      Provider coordinatorScheduler = AdsComponent.getScheduler(adsComponent);
      ExecutorFactory coordinatorExecutor = ExecutorFactory.instance();
      // Needs sessionTracker and authTracker first. Through coordinator and sharedCoordinator it
      // backs performanceProcessor, coordinatorListener, coordinatorObserver and
      // coordinatorWatcher, and buildAdManager casts its instance to ResultOwner.
      this.requestCoordinator = SingletonProvider.of(new RequestCoordinatorFactory(this.sessionTracker, this.clientProvider, coordinatorScheduler, coordinatorExecutor, this.authTracker));
      this.performanceProcessor = new PerformanceProcessorFactory(viewHolder, this.requestCoordinator);
      Provider scopeContext = AdsComponent.getApplicationContext(adsComponent);
      Provider viewConfig = AdRendererRegistry.getViewConfig(registry);
      this.sessionSession = new SessionSessionFactory(viewHolder, scopeContext, viewConfig);
      this.adResolver = new AdResolverFactory(viewHolder);
      Provider qualityContext = AdsComponent.getApplicationContext(adsComponent);
      Provider qualityConfig = AdsComponent.getQualityConfig(adsComponent);
      DefaultSettingsFactory qualityDefaults = DefaultSettingsFactory.instance();
      // Combines sessionSession, context, quality config, adResolver and defaults. qualityListener
      // wraps it for the adapter set, and buildAdManager adds AdViewHolder.qualityListenerOf on
      // its instance.
      this.qualityProcessor = SingletonProvider.of(new QualityProcessorFactory(this.sessionSession, qualityContext, qualityConfig, this.adResolver, qualityDefaults));
      ExecutorFactory qualityExecutor = ExecutorFactory.instance();
      this.qualityListener = new QualityListenerFactory(viewHolder, this.qualityProcessor, qualityExecutor);
      ProviderSetBuilder adapterSet = ProviderSet.builder(5, 3);
      adapterSet.add(AdRendererRegistry.getAdapterListener(registry));
      adapterSet.addAll(AdRendererRegistry.getAdapterHooks(registry));
      adapterSet.addAll(AdRendererRegistry.getAdapterCallbacks(registry));
      adapterSet.add(AdRendererRegistry.getAdapterCallback(registry));
      adapterSet.add(this.eventDispatcher);
      adapterSet.add(this.activityResolver);
      adapterSet.addAll(this.performanceProcessor);
      adapterSet.add(this.qualityListener);
      // Five add calls (registry listener and callback, eventDispatcher, activityResolver,
      // qualityListener) and three addAll calls (two registry sets, performanceProcessor) match
      // builder(5, 3).
      this.adapterListeners = adapterSet.build();
      Provider adapterRef;
      // adapterRef aliases the composite adapter for routerHolder. adapterMonitor also wraps this
      // provider.
      this.compositeAdapter = adapterRef = SingletonProvider.of(new CompositeAdapterFactory(this.adapterListeners));
      ExecutorFactory crossExecutor = ExecutorFactory.instance();
      this.crossProcessorHolder = SingletonProvider.of(new CrossProcessorHolderFactory(auth, crossExecutor, session));
      Provider prefetchClock = AdsComponent.getClock(adsComponent);
      Provider sharedIds;
      this.prefetchStore = SingletonProvider.of(new PrefetchStoreFactory(sharedIds = ids, prefetchClock));
      ExecutorFactory authStoreExecutor = ExecutorFactory.instance();
      Provider sharedLoader;
      this.authStore = new AuthStoreFactory(sharedLoader = loader, authStoreExecutor);
      ProviderSetBuilder dispatcherSet = ProviderSet.builder(5, 2);
      dispatcherSet.add(AdRendererRegistry.getDispatchListener(registry));
      dispatcherSet.add(AdRendererRegistry.getDispatchCallback(registry));
      dispatcherSet.addAll(AdRendererRegistry.getDispatchHooks(registry));
      dispatcherSet.addAll(AdRendererRegistry.getDispatchCallbacks(registry));
      dispatcherSet.add(this.crossProcessorHolder);
      dispatcherSet.add(this.prefetchStore);
      dispatcherSet.add(this.authStore);
      // Five add calls (two registry entries, crossProcessorHolder, prefetchStore, authStore) and
      // two addAll calls over registry sets match builder(5, 2).
      this.dispatcherListeners = dispatcherSet.build();
      Provider dispatcherRef;
      // The dispatcher built here is returned by getCacheStore, placed first in both snapshots and
      // passed to routerHolder through dispatcherRef.
      this.sessionDispatcher = dispatcherRef = SingletonProvider.of(new SessionDispatcherFactory(this.dispatcherListeners));
      Provider dataNetworkExecutor = AdsComponent.getNetworkExecutor(adsComponent);
      this.dataLoader = SingletonProvider.of(new DataLoaderFactory(this.clientProvider, dataNetworkExecutor));
      ExecutorFactory dataExecutor = ExecutorFactory.instance();
      this.dataProcessor = new DataProcessorFactory(this.dataLoader, dataExecutor);
      ProviderSetBuilder uiSet = ProviderSet.builder(1, 1);
      uiSet.addAll(AdRendererRegistry.getUiHooks(registry));
      uiSet.add(this.dataProcessor);
      this.uiListeners = uiSet.build();
      // cacheStore2 receives the UiNotifierFactory output over uiListeners, which holds registry
      // UI hooks plus dataProcessor; getUiFactory returns its value.
      this.cacheStore2 = SingletonProvider.of(new UiNotifierFactory(this.uiListeners));
      Provider batchClock = AdsComponent.getClock(adsComponent);
      this.batchProcessor = SingletonProvider.of(new BatchProcessorFactory(sharedIds, batchClock));
      ProviderSetBuilder fetchSet = ProviderSet.builder(1, 1);
      fetchSet.addAll(AdRendererRegistry.getFetchHooks(registry));
      fetchSet.add(this.batchProcessor);
      this.fetchListeners = fetchSet.build();
      Provider fetchRef;
      // fetchStore is built over registry fetch hooks plus batchProcessor. fetchRef carries it to
      // routerHolder, and both snapshots read the field.
      this.fetchStore = fetchRef = SingletonProvider.of(new FetchStoreFactory(this.fetchListeners));
      ResultBuffer sharedBuffer;
      // Receives the same ResultBuffer and pageLoader pair as bufferedPages, so both consumers
      // work over one buffer instance.
      this.clientSession = SingletonProvider.of(new ClientSessionFactory(sharedBuffer = buffer, pages));
      ExecutorFactory lookupExecutor = ExecutorFactory.instance();
      this.lookupResolver = new LookupResolverFactory(sharedLoader, lookupExecutor);
      Provider sharedController;
      this.qualityController = new QualityControllerFactory(viewHolder, sharedController = controller);
      Provider pageContext = AdRendererRegistry.getContext(registry);
      Provider pagePreferences = AdsComponent.getPreferences(adsComponent);
      Provider pageViewConfig = AdRendererRegistry.getViewConfig(registry);
      Provider coordinator = this.requestCoordinator;
      this.pageStore = new PageStoreFactory(viewHolder, pageContext, pagePreferences, this.clientProvider, pageViewConfig);
      ProviderSetBuilder pageSet = ProviderSet.builder(8, 3);
      pageSet.add(AdRendererRegistry.getPageListener(registry));
      pageSet.add(AdRendererRegistry.getPageCallback(registry));
      pageSet.add(AdRendererRegistry.getPageObserver(registry));
      pageSet.addAll(AdRendererRegistry.getPageHooks(registry));
      pageSet.addAll(AdRendererRegistry.getPageCallbacks(registry));
      pageSet.addAll(AdRendererRegistry.getPageObservers(registry));
      pageSet.add(AdRendererRegistry.getPageWatcher(registry));
      pageSet.add(this.clientSession);
      pageSet.add(this.lookupResolver);
      pageSet.add(this.qualityController);
      pageSet.add(this.pageStore);
      // Eight add calls (four registry entries, clientSession, lookupResolver, qualityController,
      // pageStore) and three addAll calls over registry sets match builder(8, 3).
      this.pageListeners = pageSet.build();
      this.pageNotifier = SingletonProvider.of(new PageNotifierFactory(this.pageListeners));
      this.adapterMonitor = SingletonProvider.of(new AdapterMonitorFactory(this.compositeAdapter));
      // Pairs the shared ResultBuffer with adapterMonitor, which wraps compositeAdapter;
      // buildAdManager also passes the adapterMonitor instance to BaseActivity.create.
      this.monitorListener = new MonitorListenerFactory(sharedBuffer, this.adapterMonitor);
      Provider idClock = AdsComponent.getClock(adsComponent);
      Provider observedIds;
      this.idListener = SingletonProvider.of(new IdListenerFactory(observedIds = sharedIds, idClock));
      ExecutorFactory observerExecutor = ExecutorFactory.instance();
      Provider watchedManager;
      Provider watchedSettings;
      // The locals watchedManager and watchedSettings keep settingsManager and clientSettings for
      // settingsWatcher further down.
      this.settingsObserver = SingletonProvider.of(new SettingsObserverFactory(watchedManager = manager, observerExecutor, watchedSettings = settings));
      this.controllerListener = new ControllerListenerFactory(viewHolder, sharedController);
      ProviderSetBuilder eventSet = ProviderSet.builder(3, 2);
      eventSet.addAll(AdRendererRegistry.getEventHooks(registry));
      eventSet.add(this.monitorListener);
      eventSet.add(this.idListener);
      eventSet.addAll(this.settingsObserver);
      eventSet.add(this.controllerListener);
      // Three add calls (monitorListener, idListener, controllerListener) and two addAll calls
      // (registry event hooks, settingsObserver) match builder(3, 2).
      this.eventListeners = eventSet.build();
      Provider eventRef;
      // The event notifier built here is returned by getEventDispatcher, read by both snapshots,
      // combined into permissionRegistry and passed to routerHolder through eventRef.
      this.eventNotifier = eventRef = SingletonProvider.of(new EventNotifierFactory(this.eventListeners));
      ProviderSetBuilder renderSet = ProviderSet.builder(0, 1);
      renderSet.addAll(AdRendererRegistry.getRenderHooks(registry));
      // builder(0, 1) with a single addAll, so the render listeners are only the hooks the
      // registry supplies.
      this.renderListeners = renderSet.build();
      this.renderNotifier = SingletonProvider.of(new RenderNotifierFactory(this.renderListeners));
      ExecutorFactory resolverObserverExecutor = ExecutorFactory.instance();
      Provider observedSession;
      this.resolverObserver = SingletonProvider.of(new ResolverObserverFactory(auth, resolverObserverExecutor, observedSession = session));
      Provider sharedCoordinator;
      this.coordinatorListener = new CoordinatorListenerFactory(viewHolder, sharedCoordinator = coordinator);
      ProviderSetBuilder loadSet = ProviderSet.builder(1, 1);
      loadSet.add(this.resolverObserver);
      loadSet.addAll(this.coordinatorListener);
      // One add (resolverObserver) and one addAll (coordinatorListener) match builder(1, 1); the
      // set is the only input of loadNotifier.
      this.loadListeners = loadSet.build();
      this.loadNotifier = SingletonProvider.of(new LoadNotifierFactory(this.loadListeners));
      Provider observerClock = AdsComponent.getClock(adsComponent);
      this.idObserver = SingletonProvider.of(new IdObserverFactory(observedIds, observerClock));
      ExecutorFactory loaderListenerExecutor = ExecutorFactory.instance();
      this.loaderListener = new LoaderListenerFactory(loader, loaderListenerExecutor);
      this.coordinatorObserver = new CoordinatorObserverFactory(viewHolder, sharedCoordinator);
      Provider reportContext = AdsComponent.getApplicationContext(adsComponent);
      Provider reportExecutor = AdRendererRegistry.getBackgroundExecutor(registry);
      // The report sender is reached three ways: reportListener joins the click set,
      // reportObserver joins the permission set, and buildAdManager wraps its instance with
      // AdViewHolder.reportListenerOf.
      this.reportSender = SingletonProvider.of(new ReportSenderFactory(reportContext, reportExecutor));
      this.reportListener = new ReportListenerFactory(viewHolder, this.reportSender);
      ProviderSetBuilder clickSet = ProviderSet.builder(3, 2);
      clickSet.addAll(AdRendererRegistry.getClickHooks(registry));
      clickSet.add(this.idObserver);
      clickSet.add(this.loaderListener);
      clickSet.addAll(this.coordinatorObserver);
      clickSet.add(this.reportListener);
      // Three add calls (idObserver, loaderListener, reportListener) and two addAll calls
      // (registry click hooks, coordinatorObserver) match builder(3, 2).
      this.clickListeners = clickSet.build();
      this.clickListenerSet = new ClickListenerSetFactory(this.clickListeners);
      ExecutorFactory trackerExecutor = ExecutorFactory.instance();
      this.resolverTracker = SingletonProvider.of(new ResolverTrackerFactory(auth, trackerExecutor, observedSession));
      ProviderSetBuilder resolverTrackerSet = ProviderSet.builder(1, 0);
      resolverTrackerSet.add(this.resolverTracker);
      // builder(1, 0) wrapping only resolverTracker; clickNotifier takes this as its second set
      // beside clickListenerSet.
      this.trackerListeners = resolverTrackerSet.build();
      ExecutorFactory clickExecutor = ExecutorFactory.instance();
      Provider clickScheduler = AdsComponent.getScheduler(adsComponent);
      this.clickNotifier = SingletonProvider.of(new ClickNotifierFactory(this.clickListenerSet, this.trackerListeners, clickExecutor, clickScheduler));
      this.interceptorWatcher = SingletonProvider.of(new InterceptorWatcherFactory(interceptorChain));
      this.watcherListener = new WatcherListenerFactory(this.interceptorWatcher);
      this.reportObserver = new ReportObserverFactory(viewHolder, this.reportSender);
      ProviderSetBuilder permissionSet = ProviderSet.builder(1, 1);
      permissionSet.addAll(this.watcherListener);
      permissionSet.add(this.reportObserver);
      this.permissionListeners = permissionSet.build();
      this.permissionNotifier = SingletonProvider.of(new PermissionNotifierFactory(this.permissionListeners));
      // Joins the event notifier and the permission notifier. eventNotifier is assigned earlier in
      // the constructor, which this line relies on.
      this.permissionRegistry = SingletonProvider.of(new PermissionRegistryFactory(this.eventNotifier, this.permissionNotifier));
      ExecutorFactory watcherExecutor = ExecutorFactory.instance();
      this.settingsWatcher = SingletonProvider.of(new SettingsWatcherFactory(watchedManager, watcherExecutor, watchedSettings));
      this.coordinatorWatcher = new CoordinatorWatcherFactory(viewHolder, sharedCoordinator);
      ProviderSetBuilder contextSet = ProviderSet.builder(0, 3);
      contextSet.addAll(AdRendererRegistry.getContextHooks(registry));
      contextSet.addAll(this.settingsWatcher);
      contextSet.addAll(this.coordinatorWatcher);
      // builder(0, 3) with three addAll calls: registry context hooks, settingsWatcher and
      // coordinatorWatcher.
      this.contextListeners = contextSet.build();
      Provider notifierContext = AdRendererRegistry.getContext(registry);
      Provider contextRef;
      this.contextNotifier = contextRef = SingletonProvider.of(new ContextNotifierFactory(notifierContext, this.contextListeners, this.clientProvider));
      Provider monitorContext = AdRendererRegistry.getContext(registry);
      Provider monitorPreferences = AdsComponent.getPreferences(adsComponent);
      Provider holderConfig = AdsComponent.getHolderConfig(adsComponent);
      Provider holderRef;
      this.holderMonitor = holderRef = SingletonProvider.of(new HolderMonitorFactory(holder, monitorContext, monitorPreferences, this.clientProvider, holderConfig));
      Provider markerContext = AdRendererRegistry.getContext(registry);
      Provider markerRef;
      // Takes holderMonitor, so holderMonitor must be built first. markerRef and holderRef carry
      // both monitors into routerHolder.
      this.markerMonitor = markerRef = SingletonProvider.of(new MarkerMonitorFactory(marker, markerContext, this.holderMonitor));
      Provider viewClock = AdsComponent.getClock(adsComponent);
      this.viewListener = new ViewListenerFactory(viewHolder, viewClock);
      ProviderSetBuilder viewSet = ProviderSet.builder(1, 1);
      viewSet.addAll(AdRendererRegistry.getViewHooks(registry));
      viewSet.add(this.viewListener);
      this.viewListenerSet = viewSet.build();
      Provider viewRef;
      this.viewNotifier = viewRef = SingletonProvider.of(new ViewNotifierFactory(this.viewListenerSet));
      Provider routerConfig = AdRendererRegistry.getRouterConfig(registry);
      Provider sharedNotifier = AdRendererRegistry.getSharedNotifier(registry);
      Provider routerClock = AdsComponent.getClock(adsComponent);
      Provider routerCache = AdsComponent.getAdCache(adsComponent);
      Provider routerHttpClient = AdsComponent.getHttpClient(adsComponent);
      Provider routerNetworkExecutor = AdsComponent.getNetworkExecutor(adsComponent);
      Provider routerDeviceInfo = AdsComponent.getDeviceInfo(adsComponent);
      Provider routerSessionConfig = AdsComponent.getSessionConfig(adsComponent);
      // Built last because it takes seventeen inputs, including the *Ref locals. Each of these is
      // the same provider object as its field: dispatcher, adapter, event notifier, context
      // notifier, settings manager, marker and holder monitors, view notifier and fetch store.
      this.routerHolder = SingletonProvider.of(new RouterHolderFactory(dispatcherRef, adapterRef, routerConfig, eventRef, sharedNotifier, routerClock, contextRef, settingsManagerRef, markerRef, holderRef, routerCache, viewRef, routerHttpClient, routerNetworkExecutor,
            routerDeviceInfo, routerSessionConfig, fetchRef));
   }

   @Override
   public final UiNotifier getUiFactory() {
      // cacheStore2 holds the provider built from UiNotifierFactory, so the object returned is the
      // notifier over uiListeners.
      return (UiNotifier)this.cacheStore2.get();
   }

   @Override
   public final InterceptorChain getRootView() {
      // Returns the interceptor chain built from interceptorListeners, the same provider
      // buildAdManager reads.
      return (InterceptorChain)this.sessionAwareInterceptorChain.get();
   }

   @Override
   public final Snapshot createSnapshot() {
      // Ten arguments in a fixed order. The shared notifier is fetched from the registry on each
      // call rather than from a field; createLiveSnapshot passes the same values in the same
      // order.
      return new Snapshot((SessionDispatcher)this.sessionDispatcher.get(), (FetchStore)this.fetchStore.get(), (SessionTracker)this.sessionTracker.get(), (CompositeAdapter)this.compositeAdapter.get(),
            (PageNotifier)this.pageNotifier.get(), (SharedNotifier)AdRendererRegistry.getSharedNotifier(this.configSource).get(), (EventNotifier)this.eventNotifier.get(), (RenderNotifier)this.renderNotifier.get(),
            (LoadNotifier)this.loadNotifier.get(), (ClickNotifier)this.clickNotifier.get());
   }

   @Override
   public final LiveSnapshot createLiveSnapshot() {
      // Same inputs and order as createSnapshot; only the constructed type differs.
      return new LiveSnapshot((SessionDispatcher)this.sessionDispatcher.get(), (FetchStore)this.fetchStore.get(), (SessionTracker)this.sessionTracker.get(), (CompositeAdapter)this.compositeAdapter.get(),
            (PageNotifier)this.pageNotifier.get(), (SharedNotifier)AdRendererRegistry.getSharedNotifier(this.configSource).get(), (EventNotifier)this.eventNotifier.get(), (RenderNotifier)this.renderNotifier.get(),
            (LoadNotifier)this.loadNotifier.get(), (ClickNotifier)this.clickNotifier.get());
   }

   @Override
   public final PermissionRegistry getPermissionRegistry() {
      // The registry built here combines the event notifier and the permission notifier.
      return (PermissionRegistry)this.permissionRegistry.get();
   }

   @Override
   public final EventNotifier getEventDispatcher() {
      return (EventNotifier)this.eventNotifier.get();
   }

   /**
    * Collects request data from networkConfig and the registry, builds an AdapterRequest and an
    * AdLoadContext, gathers result listeners, then hands everything to BaseActivity.create.
    * networkConfig and the registry are queried on every call, so each manager sees their current
    * values.
    */
   @Override
   public final AdManager buildAdManager() {
      // Request info and adapter info each pass through Checks.notNull before being stored into
      // AdLoadContext.
      RequestInfo requestInfo = this.networkConfig.getRequestInfo();
      Checks.notNull(requestInfo);
      AdapterInfo adapterInfo = this.networkConfig.getAdapterInfo();
      Checks.notNull(adapterInfo);
      InterceptorChain chain = (InterceptorChain)this.sessionAwareInterceptorChain.get();
      PageNotifier notifier = (PageNotifier)this.pageNotifier.get();
      RequestParams params = AdRendererRegistry.getRequestModule(this.configSource).getParams();
      // Adapter info is fetched a second time for the AdapterRequest and checked on its own.
      AdapterInfo requestAdapterInfo = this.networkConfig.getAdapterInfo();
      Checks.notNull(requestAdapterInfo);
      String adapterName = this.networkConfig.getAdapterName();
      SignalCollector signals = (SignalCollector)AdRendererRegistry.getSignalCollector(this.configSource).get();
      AdapterSettings adapterSettings = this.networkConfig.getAdapterSettings();
      String requestId = (String)AdRendererRegistry.getRequestId(this.configSource).get();
      AdapterRequest request = new AdapterRequest(requestAdapterInfo, adapterName, signals, adapterSettings, requestId);
      IdGenerator ids = (IdGenerator)this.idGenerator.get();
      // loadSet receives the request module's listeners and the registry's load listener, and
      // loadSet.Ol() goes into LoadListenerSets.create.
      com.google.android.gms.internal.ads.public__2 loadSet = zzfsh.zzj(2);
      loadSet.OO(RequestListeners.of(AdRendererRegistry.getRequestModule(this.configSource)));
      loadSet.O1(AdRendererRegistry.getLoadListener(this.configSource));
      LoadListenerSet loadListenerSet = LoadListenerSets.create(loadSet.Ol());
      // Eight inputs in order: request info, adapter info, interceptor chain, page notifier,
      // request params, adapter request, id generator and load listeners.
      AdLoadContext loadContext = new AdLoadContext(requestInfo, adapterInfo, chain, notifier, params, request, ids, loadListenerSet);
      Context context = (Context)AdRendererRegistry.getContext(this.configSource).get();
      AdWebView webView = this.moduleScope.getWebView();
      com.google.android.gms.internal.ads.public__2 resultSet = zzfsh.zzj(3);
      // The view holder supplies result listeners for the request coordinator's instance, cast to
      // ResultOwner; the set goes through Checks.notNull before joining resultSet.
      Set set = this.moduleScope.getResultListeners((ResultOwner)this.requestCoordinator.get());
      Checks.notNull(set);
      resultSet.OO(set);
      // Beside that set, the quality processor and report sender instances are each wrapped by an
      // AdViewHolder static method and added to resultSet.
      resultSet.O1(AdViewHolder.qualityListenerOf((QualityProcessor)this.qualityProcessor.get()));
      resultSet.O1(AdViewHolder.reportListenerOf((ReportSender)this.reportSender.get()));
      zzfsh results = resultSet.Ol();
      // resultSet.Ol() is wrapped in a ListenerGroup. Container, adapter monitor, the outer
      // dispatcher and the click notifier complete the arguments.
      return BaseActivity.create(loadContext, context, webView, new ListenerGroup(results), this.moduleScope.getContainer(), (AdapterMonitor)this.adapterMonitor.get(), (Dispatcher)AdsComponent.getDispatcherProvider(this.appContext).get(),
            (ClickNotifier)this.clickNotifier.get());
   }

   @Override
   public final RouterHolder getRouterHolder() {
      // Returns the router holder assembled from the *Ref providers at the end of the constructor.
      return (RouterHolder)this.routerHolder.get();
   }

   @Override
   public final SessionTracker getSessionQueue() {
      // Returns the SessionTracker over the tracker set, the same provider both snapshots read.
      return (SessionTracker)this.sessionTracker.get();
   }

   @Override
   public final SessionDispatcher getCacheStore() {
      // Returns the SessionDispatcher over the dispatcher set, the same provider both snapshots
      // and routerHolder use.
      return (SessionDispatcher)this.sessionDispatcher.get();
   }
}
