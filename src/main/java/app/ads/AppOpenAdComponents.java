/*
 * Builds, in one constructor, the provider graph that an app-open ad request draws on. Signal
 * sources feed an aggregator, listener sets serve request, load, ad, ad-open and overlay events, a
 * keyed map holds the renderers, and network, retry and fallback loaders all meet in the memoized
 * request pipeline. Each provider is made from providers assigned before it, plus parent
 * AdsComponent accessors and constructor arguments, so assignment order follows dependency order.
 * The overridden getters read values from the finished graph, and the static accessors hand single
 * providers to other classes.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

/**
 * Wires the providers used to load and render app-open ads and exposes the
 * ones that other components read through the static accessors.
 */
public final class AppOpenAdComponents extends AdComponentsBase {
   /**
    * Holds the same reference as this; newAdViewHolder passes it, so each view holder receives
    * this exact component rather than a copy or a new graph.
    */
   public final AppOpenAdComponents self = this;
   /**
    * Parent component; its static accessors supply the context, executors, clock, settings and
    * other shared providers threaded into most factories below, and newAdViewHolder passes it on
    * unchanged.
    */
   public final AdsComponent adsComponent;
   /**
    * Stored for getAdLoaderConfig, which builds a loader config from it on every call; the
    * constructor also feeds it to the context, app-context, session, session-id, session-context,
    * recursive-session and session-impression factories.
    */
   public final DataSource dataSource;
   /**
    * Source of every consent listener factory built below and of getAdSource; the static
    * consentProvider accessor returns this object itself, not a Provider wrapping it.
    */
   public final ConsentProvider consentProvider;
   /**
    * Created directly, not through Providers.memoize, and passed to more than a dozen factories,
    * from the request builder to the pipeline; getAdLoaderConfig calls the static
    * ContextFactory.create on dataSource instead of asking this field.
    */
   public final Provider contextFactory;
   /**
    * Memoized wrapper over the parent's ad-configuration provider; getViewBase casts its value to
    * ViewBase, and the signal bundle, signal aggregator, web-view cache, rendering loader, network
    * loader and fallback loader read it as well.
    */
   public final Provider loaderProvider;
   public final Provider cacheProvider;
   public final Provider requestBuilderProvider;
   public final Provider signalBundleProvider;
   public final Provider packageInfoProvider;
   public final Provider signalCacheProvider;
   public final Provider signalCollectorProvider;
   public final Provider signalsStageProvider;
   public final Provider rendererStageProvider;
   public final Provider stageMapProvider;
   public final Provider stageTrackerProvider;
   public final Provider stageListenerProvider;
   public final Provider configSetProvider;
   public final Provider configMonitorProvider;
   public final Provider loadStageSetProvider;
   public final Provider signalCacheReaderProvider;
   public final Provider loadStageListenerProvider;
   public final Provider configListenerProvider;
   public final Provider preferenceStoreProvider;
   public final Provider preferenceListenerProvider;
   public final Provider offlineQueueProvider;
   public final Provider offlineStorageProvider;
   public final Provider offlinePackageProvider;
   public final Provider offlineSettingsProvider;
   public final Provider offlineBufferProvider;
   public final Provider offlineListenerProvider;
   public final Provider requestListenerSetProvider;
   public final Provider requestListenerDispatcherProvider;
   public final Provider requestMonitorProvider;
   public final Provider measurementNpaSetterProvider;
   public final Provider inspectorServerDataSetterProvider;
   public final Provider debugSettersProvider;
   public final Provider appContextProvider;
   public final Provider cookieSetterProvider;
   public final Provider renderInBrowserSetterProvider;
   public final Provider contentUrlOptOutProvider;
   public final Provider contentVerticalOptOutProvider;
   public final Provider measurementConsentSetterProvider;
   public final Provider inspectorGestureSetterProvider;
   public final Provider testModeSetterProvider;
   public final Provider settingSettersProvider;
   public final Provider settingsHandlerProvider;
   public final Provider sdkInfoProvider;
   public final Provider sessionProvider;
   public final Provider reporterProvider;
   public final Provider serviceSettingsProvider;
   public final Provider serviceListenerProvider;
   public final Provider clockHolderProvider;
   public final Provider clockSignalProvider;
   public final Provider clockListenerProvider;
   public final Provider adUnitSignalProvider;
   public final Provider loadTimerProvider;
   public final Provider adUnitListenerProvider;
   public final Provider preferenceLoadListenerProvider;
   public final Provider consentListenersProvider;
   public final Provider inspectorProvider;
   public final Provider inspectorListenerProvider;
   public final Provider contextSignalProvider;
   public final Provider contextSignalCacheProvider;
   public final Provider monitoredContextProvider;
   public final Provider delayedTaskProvider;
   public final Provider delayedSignalProvider;
   public final Provider networkRequestProvider;
   public final Provider httpClientProvider;
   public final Provider sessionHttpProvider;
   public final Provider networkSignalProvider;
   public final Provider appInfoSignalProvider;
   public final Provider requestConfigSignalProvider;
   public final Provider defaultEntrySetProvider;
   public final Provider deviceSignalProvider;
   public final Provider networkStateSignalProvider;
   public final Provider appStateSignalProvider;
   public final Provider defaultSetSignalProvider;
   public final Provider sessionContextProvider;
   public final Provider sessionSignalProvider;
   public final Provider localeSignalProvider;
   public final Provider contextCacheSignalProvider;
   public final Provider clockSkewSignalProvider;
   public final Provider timingSignalProvider;
   public final Provider displaySignalProvider;
   public final Provider deviceStateProvider;
   public final Provider deviceStateSignalProvider;
   public final Provider storageSignalProvider;
   public final Provider audioSignalProvider;
   public final Provider buildSignalProvider;
   public final Provider clientSignalProvider;
   public final Provider threadSignalProvider;
   public final Provider renderSignalProvider;
   public final Provider appSignalProvider;
   public final Provider networkMonitorProvider;
   public final Provider adIdSignalProvider;
   public final Provider screenSignalProvider;
   public final Provider sessionOptionsProvider;
   public final Provider sessionOptionsSignalProvider;
   public final Provider cachedSignalProvider;
   public final Provider memorySignalProvider;
   public final Provider inspectorSignalProvider;
   public final Provider versionSignalProvider;
   public final Provider configSignalProvider;
   public final Provider packageSignalProvider;
   public final Provider batterySignalProvider;
   public final Provider permissionSignalProvider;
   public final Provider volumeSignalProvider;
   public final Provider emulatorSignalProvider;
   public final Provider signalSourceSetProvider;
   public final Provider signalAggregatorProvider;
   public final Provider adLoadCoordinatorProvider;
   public final Provider offlineLoaderProvider;
   public final Provider offlineWorkerProvider;
   public final Provider offlineWorkerListenerProvider;
   public final Provider adListenerSetProvider;
   public final Provider adListenersProvider;
   public final Provider sessionIdProvider;
   public final Provider payloadProvider;
   public final Provider requestPayloadProvider;
   public final Provider componentProvider;
   public final Provider rtbAdapterProvider;
   public final Provider rtbNetworkProvider;
   public final Provider rtbRendererProvider;
   public final Provider webViewCacheProvider;
   public final Provider rendererConfigProvider;
   public final Provider webViewRendererProvider;
   public final Provider firstPartyRendererProvider;
   public final Provider recursiveSessionProvider;
   public final Provider recursiveConsentProvider;
   public final Provider recursiveRendererProvider;
   public final Provider thirdPartyAdapterProvider;
   public final Provider thirdPartyRendererProvider;
   public final Provider rendererMapProvider;
   public final Provider rendererSelectorProvider;
   public final Provider renderingLoaderProvider;
   public final Provider activityHttpListenerProvider;
   public final Provider clockEventListenerProvider;
   public final Provider eventListenerSetProvider;
   public final Provider eventDispatcherProvider;
   public final Provider emptyProvider;
   public final Provider requestContextProvider;
   public final Provider adSizeProvider;
   public final Provider requestParamsProvider;
   public final Provider requestProvider;
   public final Provider networkContextProvider;
   public final Provider networkRequestTaskProvider;
   public final Provider networkLoaderProvider;
   public final Provider networkLoaderMapProvider;
   public final Provider activityLoadListenerProvider;
   public final Provider clockLoadListenerProvider;
   public final Provider loadEventLoggerProvider;
   public final Provider requestLoadListenerProvider;
   public final Provider adUnitLoadListenerProvider;
   public final Provider preferenceLoadStateProvider;
   public final Provider consentLoadListenerProvider;
   public final Provider inspectorLoadListenerProvider;
   public final Provider clientLoadStateProvider;
   public final Provider clientLoadListenerProvider;
   public final Provider loadListenerSetProvider;
   public final Provider loadListenersProvider;
   public final Provider networkLoadTaskProvider;
   public final Provider retryPolicyProvider;
   public final Provider retryTaskProvider;
   public final Provider retryLoaderProvider;
   public final Provider fallbackPolicyProvider;
   public final Provider cacheRequestProvider;
   public final Provider fallbackTaskProvider;
   public final Provider fallbackLoaderProvider;
   public final Provider adRequestPipelineProvider;
   public final Provider preferenceClickListenerProvider;
   public final Provider consentClickListenerProvider;
   public final Provider activityClickListenerProvider;
   public final Provider preferenceImpressionListenerProvider;
   public final Provider consentImpressionListenerProvider;
   public final Provider sessionImpressionListenerProvider;
   public final Provider activityImpressionListenerProvider;
   public final Provider clockImpressionListenerProvider;
   public final Provider preferenceShowListenerProvider;
   public final Provider consentShowListenerProvider;
   public final Provider consentDismissListenerProvider;
   public final Provider activityShowListenerProvider;
   public final Provider clockShowListenerProvider;
   public final Provider preferenceDismissListenerProvider;
   public final Provider consentFailureListenerProvider;
   public final Provider consentPaidListenerProvider;
   public final Provider consentOpenListenerProvider;
   public final Provider activityDismissListenerProvider;
   public final Provider clockDismissListenerProvider;
   public final Provider adUnitDismissListenerProvider;
   public final Provider preferenceFailureListenerProvider;
   public final Provider consentCloseListenerProvider;
   public final Provider consentAppEventListenerProvider;
   public final Provider offlineWorkerClickListenerProvider;
   public final Provider preferenceAdOpenListenerProvider;
   public final Provider consentAdOpenListenerProvider;
   public final Provider adOpenListenerSetProvider;
   public final Provider adOpenListenersProvider;
   public final Provider consentSwipeListenerProvider;
   public final Provider consentVideoListenerProvider;
   public final Provider consentRewardListenerProvider;
   public final Provider consentOverlayListenerProvider;
   public final Provider overlayListenerSetProvider;
   public final Provider overlayListenersProvider;
   public final Provider consentMuteListenerProvider;
   public final Provider consentAppOpenListenerProvider;

   /**
    * Each final field must be assigned before any factory that takes it is created, because Java
    * rejects reading a blank final field before its assignment; a new provider therefore goes
    * after all of its inputs. Factory arguments are all typed Provider, so two swapped providers
    * of the same type still compile; keep each argument list in the order the factory's
    * constructor expects. clockHolder and sessionOptions are wrapped with
    * InstanceProvider.ofNullable, so either may be null; the holders, setFactory and scopeHolder
    * are passed to factories as given.
    */
   public AppOpenAdComponents(AdsComponent component, ActivityHolder activityHolder, ServiceHolder serviceHolder, RequestHolder requestHolder, SetFactory setFactory, ConsentProvider consentProvider, DataSource dataSource, ScopeHolder scopeHolder, AdPayload adPayload, ClockHolder clockHolder, SessionOptions sessionOptions, BaseMarker3 baseMarker) {
      this.adsComponent = component;
      this.dataSource = dataSource;
      this.consentProvider = consentProvider;
      this.contextFactory = new ContextFactory(dataSource);
      // ProviderWrapper adapts the parent's adConfigurationProvider before memoizing; the
      // unwrapped parent provider is still handed directly to the request-params, request,
      // load-event-logger and fallback-loader factories.
      this.loaderProvider = Providers.memoize(new ProviderWrapper(AdsComponent.adConfigurationProvider(component)));
      this.cacheProvider = Providers.memoize(CacheProvider.instance());
      // Combines the parent's ad-unit and clock providers with contextFactory, the shared cache
      // and ProviderHolder; the signal bundle, config monitor, ad-unit signal and network signal
      // factories all read this one memoized builder.
      this.requestBuilderProvider = Providers.memoize(new RequestBuilderFactory(AdsComponent.adUnitProvider(component), AdsComponent.clockProvider(component), this.contextFactory, this.cacheProvider, ProviderHolder.instance()));
      // Left unwrapped by Providers.memoize; in this constructor its only consumer is
      // adRequestPipelineProvider, which receives it as its first argument.
      this.signalBundleProvider = new SignalBundleFactory(AdsComponent.sdkVersionProvider(component), AdsComponent.contextProvider(component), AdsComponent.scheduledExecutorProvider(component), this.contextFactory, WrapperProvider.instance(), ProviderHolder.instance(), this.loaderProvider, this.requestBuilderProvider);
      this.packageInfoProvider = new PackageInfoFactory(AdsComponent.contextProvider(component));
      // Memoized signal cache shared by the signal collector, the signal cache reader, the
      // cached-signal source and the ad-load coordinator, and exposed through the
      // signalCacheProvider accessor.
      this.signalCacheProvider = Providers.memoize(SignalCacheFactory.instance());
      // Joins package info, the scheduled executor, a system clock factory and the signal cache;
      // the stage tracker, clock signal and web-view renderer all take this same memoized
      // collector.
      this.signalCollectorProvider = Providers.memoize(new SignalCollectorFactory(AdsComponent.contextProvider(component), this.packageInfoProvider, AdsComponent.scheduledExecutorProvider(component), SystemClockFactory.instance(), this.signalCacheProvider));
      this.signalsStageProvider = Providers.memoize(SignalsStageFactory.instance());
      this.rendererStageProvider = Providers.memoize(RendererStageFactory.instance());
      // The size passed to builder equals the number of put calls that follow (two here); the
      // resulting map is keyed by the zzfef.SIGNALS and zzfef.RENDERER constants and is read by
      // the stage tracker together with the signal collector.
      ProviderMapBuilder stages = ProviderMapFactory.builder(2);
      stages.put(zzfef.SIGNALS, this.signalsStageProvider);
      stages.put(zzfef.RENDERER, this.rendererStageProvider);
      this.stageMapProvider = stages.build();
      this.stageTrackerProvider = new StageTrackerFactory(this.signalCollectorProvider, this.stageMapProvider);
      this.stageListenerProvider = Providers.memoize(new StageListenerFactory(WrapperProvider.instance(), this.stageTrackerProvider));
      // In every ProviderSetFactory builder in this constructor, checked one by one, the first
      // argument equals the number of add calls and the second the number of addAll calls; here
      // two singles, the default and debug configs, and no collections. Update both numbers
      // whenever an entry is added or removed.
      ProviderSetBuilder configs = ProviderSetFactory.builder(2, 0);
      configs.add(DefaultConfigFactory.instance());
      configs.add(DebugConfigFactory.instance());
      this.configSetProvider = configs.build();
      // Reads the request builder, the two-entry config set and the parent's request
      // configuration; configListenerProvider then wraps it together with the load-stage listener.
      this.configMonitorProvider = Providers.memoize(new ConfigMonitorFactory(this.requestBuilderProvider, this.configSetProvider, AdsComponent.requestConfigurationProvider(component)));
      ProviderSetBuilder loadStages = ProviderSetFactory.builder(1, 0);
      loadStages.add(LoadStageEntryFactory.instance());
      this.loadStageSetProvider = loadStages.build();
      this.signalCacheReaderProvider = Providers.memoize(new SignalCacheReaderFactory(this.signalCacheProvider));
      // The one-entry load-stage set is read alongside the signal cache reader, which sits over
      // the same memoized signal cache the collector uses.
      this.loadStageListenerProvider = Providers.memoize(new LoadStageListenerFactory(this.loadStageSetProvider, this.signalCacheReaderProvider));
      this.configListenerProvider = Providers.memoize(new ConfigListenerFactory(this.configMonitorProvider, WrapperProvider.instance(), this.loadStageListenerProvider));
      // A single memoized preference store built from the parent's preferences and SDK version;
      // all nine preference listener factories below take this same provider together with
      // setFactory and the wrapper.
      this.preferenceStoreProvider = Providers.memoize(new PreferenceStoreFactory(AdsComponent.preferencesProvider(component), AdsComponent.sdkVersionProvider(component)));
      // Added below with addAll, so its value is a collection of listeners rather than a single
      // one; it is not memoized, unlike the config and offline listeners in the same set.
      this.preferenceListenerProvider = new PreferenceListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      // Memoized queue read by three factories: the offline buffer below, the offline loader and
      // the network loader, which all reach it through this one provider.
      this.offlineQueueProvider = Providers.memoize(OfflineQueueFactory.instance());
      // Storage needs only the context, package adds the package manager, settings adds the ad
      // settings, and the buffer joins settings with the shared queue; offlinePackageProvider is
      // also read again by the offline loader.
      this.offlineStorageProvider = new OfflineStorageFactory(AdsComponent.contextProvider(component));
      this.offlinePackageProvider = new OfflinePackageFactory(this.offlineStorageProvider, AdsComponent.packageManagerProvider(component));
      this.offlineSettingsProvider = new OfflineSettingsFactory(this.offlinePackageProvider, AdsComponent.adSettingsProvider(component));
      this.offlineBufferProvider = new OfflineBufferFactory(this.offlineQueueProvider, this.offlineSettingsProvider);
      this.offlineListenerProvider = Providers.memoize(new OfflineListenerFactory(this.offlineBufferProvider, WrapperProvider.instance()));
      // Two single entries, the config and offline listeners, and two collections, the stage and
      // preference listeners, match the arguments 2 and 2.
      ProviderSetBuilder requestListeners = ProviderSetFactory.builder(2, 2);
      requestListeners.addAll(this.stageListenerProvider);
      requestListeners.add(this.configListenerProvider);
      requestListeners.addAll(this.preferenceListenerProvider);
      requestListeners.add(this.offlineListenerProvider);
      this.requestListenerSetProvider = requestListeners.build();
      this.requestListenerDispatcherProvider = new RequestListenerDispatcherFactory(this.requestListenerSetProvider);
      // The listener set reaches the memoized monitor through the dispatcher, with the parent's
      // background executor; the monitored context, ad-load coordinator, RTB and third-party
      // renderers, rendering loader, retry loader, fallback loader and pipeline all take this same
      // monitor.
      this.requestMonitorProvider = Providers.memoize(new RequestMonitorFactory(WrapperProvider.instance(), AdsComponent.backgroundExecutorProvider(component), this.requestListenerDispatcherProvider));
      this.measurementNpaSetterProvider = new MeasurementNpaSetterFactory(AdsComponent.measurementProvider(component));
      this.inspectorServerDataSetterProvider = new InspectorServerDataSetterFactory(AdsComponent.inspectorSettingsProvider(component));
      // Two setters keyed by strings; this map and the seven-entry settingSetters map are passed
      // side by side to SettingsHandlerFactory, so the exact key spelling is what a lookup in
      // either map has to match.
      ProviderMapBuilder debugSetters = ProviderMapFactory.builder(2);
      debugSetters.put("setAppMeasurementNPA", this.measurementNpaSetterProvider);
      debugSetters.put("setInspectorServerData", this.inspectorServerDataSetterProvider);
      this.debugSettersProvider = debugSetters.build();
      // Memoized app context built from dataSource and the parent context; many factories below
      // read it, among them the cookie setter, context signal, monitored context, request payload,
      // RTB adapter, renderers and network context.
      this.appContextProvider = Providers.memoize(new AppContextFactory(dataSource, AdsComponent.contextProvider(component)));
      this.cookieSetterProvider = new CookieSetterFactory(this.appContextProvider);
      this.renderInBrowserSetterProvider = new RenderInBrowserSetterFactory(AdsComponent.renderOptionsProvider(component));
      this.contentUrlOptOutProvider = Providers.memoize(new ContentUrlOptOutFactory(AdsComponent.adSettingsProvider(component)));
      this.contentVerticalOptOutProvider = new ContentVerticalOptOutFactory(AdsComponent.adSettingsProvider(component));
      this.measurementConsentSetterProvider = new MeasurementConsentSetterFactory(AdsComponent.contextProvider(component));
      this.inspectorGestureSetterProvider = new InspectorGestureSetterFactory(AdsComponent.inspectorSettingsProvider(component));
      this.testModeSetterProvider = new TestModeSetterFactory(AdsComponent.inspectorSettingsProvider(component));
      // Size 7 matches the seven puts; only contentUrlOptOutProvider is memoized among these
      // entries, and the cookie setter is the one built on the app context rather than on a parent
      // provider.
      ProviderMapBuilder settingSetters = ProviderMapFactory.builder(7);
      settingSetters.put("setCookie", this.cookieSetterProvider);
      settingSetters.put("setRenderInBrowser", this.renderInBrowserSetterProvider);
      settingSetters.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
      settingSetters.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutProvider);
      settingSetters.put("setAppMeasurementConsentConfig", this.measurementConsentSetterProvider);
      settingSetters.put("setInspectorGesture", this.inspectorGestureSetterProvider);
      settingSetters.put("setTestMode", this.testModeSetterProvider);
      this.settingSettersProvider = settingSetters.build();
      this.settingsHandlerProvider = new SettingsHandlerFactory(this.debugSettersProvider, this.settingSettersProvider);
      // Gathers build info, device info, install id and request id from the parent; the reporter
      // is its only consumer here.
      this.sdkInfoProvider = new SdkInfoFactory(AdsComponent.buildInfoProvider(component), AdsComponent.deviceInfoProvider(component), AdsComponent.installIdProvider(component), AdsComponent.requestIdProvider(component));
      // Memoized session from dataSource and the shared cache; the reporter, recursive renderer,
      // rendering loader and pipeline read it, and the sessionProvider accessor exposes it.
      this.sessionProvider = Providers.memoize(new SessionFactory(dataSource, this.cacheProvider));
      // Memoized reporter joining scopeHolder, request configuration, SDK info, session and
      // tracking; the request payload, recursive renderer and rendering loader take it.
      this.reporterProvider = Providers.memoize(new ReporterFactory(scopeHolder, AdsComponent.requestConfigurationProvider(component), this.sdkInfoProvider, this.sessionProvider, AdsComponent.trackingProvider(component)));
      this.serviceSettingsProvider = Providers.memoize(new ServiceSettingsFactory(AdsComponent.contextProvider(component), AdsComponent.clockProvider(component)));
      this.serviceListenerProvider = new ServiceListenerFactory(serviceHolder, this.serviceSettingsProvider);
      // ofNullable accepts a null clockHolder; both the clock signal and the clock-skew signal
      // source read it only through this provider.
      this.clockHolderProvider = InstanceProvider.ofNullable(clockHolder);
      // One memoized clock signal, built on the shared signal collector, feeds six memoized
      // listener factories: the ad, event, load, impression, show and dismiss clock listeners.
      this.clockSignalProvider = Providers.memoize(new ClockSignalFactory(this.signalCollectorProvider, this.clockHolderProvider));
      this.clockListenerProvider = Providers.memoize(new ClockListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      // The ad-unit signal and the load timer below are taken, in the same three-argument order
      // with the wrapper in the middle, by the ad-unit listener, ad-unit load listener and ad-unit
      // dismiss listener factories.
      this.adUnitSignalProvider = Providers.memoize(new AdUnitSignalFactory(this.requestBuilderProvider, AdsComponent.adUnitProvider(component)));
      // Reads the signal cache reader, the parent's request id and clock, so the timer shares
      // cached signals with the load-stage listener.
      this.loadTimerProvider = Providers.memoize(new LoadTimerFactory(this.signalCacheReaderProvider, AdsComponent.requestIdProvider(component), AdsComponent.clockProvider(component)));
      this.adUnitListenerProvider = Providers.memoize(new AdUnitListenerFactory(this.adUnitSignalProvider, WrapperProvider.instance(), this.loadTimerProvider));
      this.preferenceLoadListenerProvider = new PreferenceLoadListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      // Added to the ad listener set with addAll, so it yields a collection; it is built only from
      // the consentProvider argument.
      this.consentListenersProvider = new ConsentListenersFactory(consentProvider);
      // Memoized inspector from the inspector settings, contextFactory and cache; the inspector
      // listener, inspector load listener and newInspectorBridge all obtain it from this provider.
      this.inspectorProvider = Providers.memoize(new InspectorFactory(AdsComponent.inspectorSettingsProvider(component), this.contextFactory, this.cacheProvider));
      this.inspectorListenerProvider = new InspectorListenerFactory(this.inspectorProvider, WrapperProvider.instance());
      this.contextSignalProvider = new ContextSignalFactory(this.appContextProvider);
      // The context-signal cache takes both the app context and the unmemoized context signal; the
      // context-cache signal source and ad-load coordinator read this cache.
      this.contextSignalCacheProvider = Providers.memoize(new ContextSignalCacheFactory(this.appContextProvider, this.contextSignalProvider));
      // Pairs the shared request monitor with the app context; only the ad-load coordinator
      // consumes it.
      this.monitoredContextProvider = Providers.memoize(new MonitoredContextFactory(this.requestMonitorProvider, this.appContextProvider));
      this.delayedTaskProvider = new DelayedTaskFactory(WrapperProvider.instance());
      // Added to the signal sources with addAll, making it the one collection among them; it
      // schedules on the parent's background executor through the delayed-task factory.
      this.delayedSignalProvider = new DelayedSignalFactory(this.delayedTaskProvider, AdsComponent.backgroundExecutorProvider(component));
      // The network request, HTTP client and session HTTP factories form a chain; the HTTP client
      // is memoized and is later read by the session HTTP factory, the network signal and every
      // activity listener factory.
      this.networkRequestProvider = Providers.memoize(new NetworkRequestFactory(AdsComponent.requestConfigurationProvider(component), AdsComponent.clockProvider(component), this.contextFactory));
      this.httpClientProvider = Providers.memoize(new HttpClientFactory(AdsComponent.requestConfigurationProvider(component), this.networkRequestProvider));
      this.sessionHttpProvider = new SessionHttpFactory(dataSource, this.httpClientProvider);
      this.networkSignalProvider = new NetworkSignalFactory(this.sessionHttpProvider, AdsComponent.eventLoggerProvider(component), this.httpClientProvider, this.serviceSettingsProvider, this.contextFactory, this.requestBuilderProvider);
      this.appInfoSignalProvider = new AppInfoSignalFactory(AdsComponent.extraSignalProvider(component), this.contextFactory, AdsComponent.contextProvider(component), AdsComponent.appInfoProvider(component));
      this.requestConfigSignalProvider = new RequestConfigSignalFactory(AdsComponent.requestConfigurationProvider(component), this.contextFactory);
      // A one-entry set holding ProviderHolder.instance(); the device signal and default-set
      // signal sources both read it.
      ProviderSetBuilder defaults = ProviderSetFactory.builder(1, 0);
      defaults.add(ProviderHolder.instance());
      this.defaultEntrySetProvider = defaults.build();
      this.deviceSignalProvider = new DeviceSignalFactory(WrapperProvider.instance(), AdsComponent.contextProvider(component), this.defaultEntrySetProvider);
      this.networkStateSignalProvider = new NetworkStateSignalFactory(WrapperProvider.instance(), AdsComponent.networkInfoProvider(component), AdsComponent.connectivityProvider(component), AdsComponent.locationProvider(component));
      this.appStateSignalProvider = new AppStateSignalFactory(this.appContextProvider, WrapperProvider.instance());
      this.defaultSetSignalProvider = new DefaultSetSignalFactory(this.defaultEntrySetProvider);
      this.sessionContextProvider = new SessionContextFactory(dataSource);
      this.sessionSignalProvider = new SessionSignalFactory(this.sessionContextProvider);
      this.localeSignalProvider = new LocaleSignalFactory(AdsComponent.contextProvider(component), WrapperProvider.instance());
      this.contextCacheSignalProvider = new ContextCacheSignalFactory(this.contextSignalProvider, this.contextSignalCacheProvider);
      this.clockSkewSignalProvider = new ClockSkewSignalFactory(this.clockHolderProvider);
      this.timingSignalProvider = new TimingSignalFactory(WrapperProvider.instance(), this.contextFactory, AdsComponent.scheduledExecutorProvider(component), AdsComponent.clockProvider(component));
      this.displaySignalProvider = new DisplaySignalFactory(WrapperProvider.instance(), AdsComponent.contextProvider(component));
      // Memoized device state that is handed the parent's UI executor rather than a background
      // one; the device-state signal source wraps it.
      this.deviceStateProvider = Providers.memoize(new DeviceStateFactory(AdsComponent.uiExecutorProvider(component), AdsComponent.contextProvider(component), WrapperProvider.instance()));
      this.deviceStateSignalProvider = new DeviceStateSignalFactory(this.deviceStateProvider, WrapperProvider.instance());
      this.storageSignalProvider = new StorageSignalFactory(WrapperProvider.instance(), AdsComponent.contextProvider(component), AdsComponent.scheduledExecutorProvider(component), AdsComponent.storageProvider(component));
      this.audioSignalProvider = new AudioSignalFactory(WrapperProvider.instance(), AdsComponent.contextProvider(component));
      this.buildSignalProvider = new BuildSignalFactory(WrapperProvider.instance());
      this.clientSignalProvider = new ClientSignalFactory(AdsComponent.clientInfoProvider(component), WrapperProvider.instance(), AdsComponent.contextProvider(component));
      this.threadSignalProvider = new ThreadSignalFactory(WrapperProvider.instance());
      this.renderSignalProvider = new RenderSignalFactory(AdsComponent.renderOptionsProvider(component));
      this.appSignalProvider = new AppSignalFactory(WrapperProvider.instance(), AdsComponent.appInfoProvider(component));
      // Memoized network monitor read by both the advertising-id signal and the RTB network
      // factory.
      this.networkMonitorProvider = Providers.memoize(new NetworkMonitorFactory(AdsComponent.networkInfoProvider(component)));
      this.adIdSignalProvider = new AdIdSignalFactory(WrapperProvider.instance(), AdsComponent.backgroundExecutorProvider(component), ProviderHolder.instance(), AdsComponent.appSetIdProvider(component), this.appContextProvider, this.contextFactory, this.networkMonitorProvider, AdsComponent.networkInfoProvider(component), AdsComponent.adIdProvider(component));
      this.screenSignalProvider = new ScreenSignalFactory(WrapperProvider.instance(), AdsComponent.contextProvider(component));
      // sessionOptions may be null; the session-options signal source reads it only through this
      // provider.
      this.sessionOptionsProvider = InstanceProvider.ofNullable(sessionOptions);
      this.sessionOptionsSignalProvider = new SessionOptionsSignalFactory(this.sessionOptionsProvider);
      this.cachedSignalProvider = new CachedSignalFactory(this.signalCacheProvider, this.cacheProvider);
      this.memorySignalProvider = new MemorySignalFactory(WrapperProvider.instance(), AdsComponent.memoryInfoProvider(component), this.contextFactory, ProviderHolder.instance());
      this.inspectorSignalProvider = new InspectorSignalFactory(WrapperProvider.instance(), AdsComponent.inspectorSettingsProvider(component));
      this.versionSignalProvider = new VersionSignalFactory(WrapperProvider.instance(), AdsComponent.backgroundExecutorProvider(component), ProviderHolder.instance(), this.appContextProvider, this.contextFactory, AdsComponent.sdkVersionProvider(component));
      this.configSignalProvider = new ConfigSignalFactory(WrapperProvider.instance(), this.contextFactory);
      this.packageSignalProvider = new PackageSignalFactory(AdsComponent.contextProvider(component), AdsComponent.appInfoProvider(component), AdsComponent.backgroundExecutorProvider(component), WrapperProvider.instance());
      this.batterySignalProvider = new BatterySignalFactory(WrapperProvider.instance(), this.contextFactory, AdsComponent.batteryInfoProvider(component));
      this.permissionSignalProvider = new PermissionSignalFactory(AdsComponent.contextProvider(component));
      this.volumeSignalProvider = new VolumeSignalFactory(AdsComponent.contextProvider(component), WrapperProvider.instance(), this.contextFactory, AdsComponent.scheduledExecutorProvider(component));
      this.emulatorSignalProvider = new EmulatorSignalFactory(WrapperProvider.instance());
      // Thirty-six single sources and one collection, from delayedSignalProvider, match the
      // arguments 36 and 1. Two of the singles, extraSignalProvider and additionalSignalProvider,
      // come straight from the parent component rather than from fields here.
      ProviderSetBuilder signalSources = ProviderSetFactory.builder(36, 1);
      signalSources.addAll(this.delayedSignalProvider);
      signalSources.add(this.networkSignalProvider);
      signalSources.add(this.appInfoSignalProvider);
      signalSources.add(this.requestConfigSignalProvider);
      signalSources.add(this.deviceSignalProvider);
      signalSources.add(this.networkStateSignalProvider);
      signalSources.add(this.appStateSignalProvider);
      signalSources.add(this.defaultSetSignalProvider);
      signalSources.add(this.sessionSignalProvider);
      signalSources.add(this.localeSignalProvider);
      signalSources.add(this.contextCacheSignalProvider);
      signalSources.add(this.clockSkewSignalProvider);
      signalSources.add(this.timingSignalProvider);
      signalSources.add(this.displaySignalProvider);
      signalSources.add(this.deviceStateSignalProvider);
      signalSources.add(this.storageSignalProvider);
      signalSources.add(AdsComponent.extraSignalProvider(component));
      signalSources.add(this.audioSignalProvider);
      signalSources.add(AdsComponent.additionalSignalProvider(component));
      signalSources.add(this.buildSignalProvider);
      signalSources.add(this.clientSignalProvider);
      signalSources.add(this.threadSignalProvider);
      signalSources.add(this.renderSignalProvider);
      signalSources.add(this.appSignalProvider);
      signalSources.add(this.adIdSignalProvider);
      signalSources.add(this.screenSignalProvider);
      signalSources.add(this.sessionOptionsSignalProvider);
      signalSources.add(this.cachedSignalProvider);
      signalSources.add(this.memorySignalProvider);
      signalSources.add(this.inspectorSignalProvider);
      signalSources.add(this.versionSignalProvider);
      signalSources.add(this.configSignalProvider);
      signalSources.add(this.packageSignalProvider);
      signalSources.add(this.batterySignalProvider);
      signalSources.add(this.permissionSignalProvider);
      signalSources.add(this.volumeSignalProvider);
      signalSources.add(this.emulatorSignalProvider);
      this.signalSourceSetProvider = signalSources.build();
      // The aggregator receives the whole signal source set plus the context, loader and install
      // id; the ad-load coordinator is its only consumer.
      this.signalAggregatorProvider = new SignalAggregatorFactory(AdsComponent.contextProvider(component), WrapperProvider.instance(), this.signalSourceSetProvider, this.loaderProvider, AdsComponent.installIdProvider(component));
      // Takes eleven inputs, among them the request monitor, context signal and its cache, the
      // monitored context, the signal cache, the aggregator and LoadTimeoutFactory.instance()
      // passed directly; the offline loader and the pipeline both consume it.
      this.adLoadCoordinatorProvider = new AdLoadCoordinatorFactory(this.requestMonitorProvider, AdsComponent.scheduledExecutorProvider(component), this.contextSignalProvider, this.packageInfoProvider, LoadTimeoutFactory.instance(), this.contextSignalCacheProvider, this.monitoredContextProvider, AdsComponent.adSettingsProvider(component), this.signalCacheProvider, this.signalAggregatorProvider, this.contextFactory);
      this.offlineLoaderProvider = new OfflineLoaderFactory(AdsComponent.contextProvider(component), this.adLoadCoordinatorProvider, this.offlineQueueProvider, this.offlinePackageProvider, AdsComponent.adSettingsProvider(component));
      // Memoized offline worker shared by the offline worker listener and the offline worker click
      // listener, so both listener factories reach one worker provider.
      this.offlineWorkerProvider = Providers.memoize(new OfflineWorkerFactory(this.offlineLoaderProvider, AdsComponent.adSettingsProvider(component)));
      this.offlineWorkerListenerProvider = Providers.memoize(new OfflineWorkerListenerFactory(this.offlineWorkerProvider, WrapperProvider.instance()));
      // Five singles (service, clock, ad-unit, inspector and offline worker listeners) and two
      // collections (preference load and consent listeners) match 5 and 2.
      ProviderSetBuilder adListeners = ProviderSetFactory.builder(5, 2);
      adListeners.add(this.serviceListenerProvider);
      adListeners.add(this.clockListenerProvider);
      adListeners.add(this.adUnitListenerProvider);
      adListeners.addAll(this.preferenceLoadListenerProvider);
      adListeners.addAll(this.consentListenersProvider);
      adListeners.add(this.inspectorListenerProvider);
      adListeners.add(this.offlineWorkerListenerProvider);
      this.adListenerSetProvider = adListeners.build();
      // Receives consentProvider in addition to the assembled set; getAdListeners casts this
      // memoized provider's value to AdListeners.
      this.adListenersProvider = Providers.memoize(new AdListenersFactory(consentProvider, this.adListenerSetProvider));
      this.sessionIdProvider = new SessionIdFactory(dataSource);
      this.payloadProvider = Providers.memoize(PayloadFactory.instance());
      // Memoized payload factory with nine inputs, including the reporter, session HTTP, event
      // logger, app context, session id and both executors; the rendering loader reads it and the
      // requestPayloadProvider accessor exposes it.
      this.requestPayloadProvider = Providers.memoize(new RequestPayloadFactory(this.reporterProvider, AdsComponent.scheduledExecutorProvider(component), this.sessionHttpProvider, AdsComponent.eventLoggerProvider(component), this.appContextProvider, this.sessionIdProvider, this.payloadProvider, AdsComponent.requestConfigurationProvider(component), AdsComponent.uiExecutorProvider(component)));
      // InstanceProvider.of wraps this component itself; the RTB adapter, first-party renderer and
      // third-party adapter receive it. Fields assigned after this point are still unset until the
      // constructor finishes.
      this.componentProvider = InstanceProvider.of(this);
      this.rtbAdapterProvider = new RtbAdapterFactory(this.appContextProvider, this.componentProvider);
      this.rtbNetworkProvider = new RtbNetworkFactory(this.networkMonitorProvider);
      this.rtbRendererProvider = new RtbRendererFactory(this.requestMonitorProvider, AdsComponent.mediationProvider(component), this.rtbAdapterProvider, this.rtbNetworkProvider);
      // Memoized web-view cache built from the context, background executor, web-view provider and
      // loader; the web-view renderer reads it and the webViewCacheProvider accessor exposes it.
      this.webViewCacheProvider = Providers.memoize(new WebViewCacheFactory(AdsComponent.contextProvider(component), AdsComponent.backgroundExecutorProvider(component), AdsComponent.webViewProvider(component), this.loaderProvider));
      this.rendererConfigProvider = new RendererConfigFactory(AdsComponent.rendererOptionsProvider(component));
      // Memoized web-view renderer combining UiExecutorModule.factory(), the app context, UI and
      // scheduled executors, the web-view cache and factory, the signal collector and the renderer
      // config; the first-party renderer wraps it.
      this.webViewRendererProvider = Providers.memoize(new WebViewRendererFactory(UiExecutorModule.factory(), this.appContextProvider, AdsComponent.uiExecutorProvider(component), this.webViewCacheProvider, AdsComponent.scheduledExecutorProvider(component), AdsComponent.webViewFactoryProvider(component), this.signalCollectorProvider, this.rendererConfigProvider, AdsComponent.customRendererProvider(component)));
      this.firstPartyRendererProvider = new FirstPartyRendererFactory(this.componentProvider, this.appContextProvider, AdsComponent.nativeRendererProvider(component), this.webViewRendererProvider, this.contextFactory, AdsComponent.scheduledExecutorProvider(component), ClickHandlerFactory.instance(), AdsComponent.customRendererProvider(component));
      this.recursiveSessionProvider = new RecursiveSessionFactory(dataSource);
      this.recursiveConsentProvider = new RecursiveConsentFactory(consentProvider);
      // The recursive renderer uses its own session and consent factories, built from dataSource
      // and consentProvider, along with the shared reporter and session.
      this.recursiveRendererProvider = new RecursiveRendererFactory(AdsComponent.sdkVersionProvider(component), this.recursiveSessionProvider, this.recursiveConsentProvider, this.reporterProvider, this.sessionProvider);
      this.thirdPartyAdapterProvider = new ThirdPartyAdapterFactory(this.appContextProvider, this.componentProvider, WrapperProvider.instance());
      this.thirdPartyRendererProvider = new ThirdPartyRendererFactory(this.requestMonitorProvider, AdsComponent.mediationProvider(component), AdsComponent.adapterProvider(component), this.thirdPartyAdapterProvider);
      // Size 4 matches the four string-keyed renderers; the memoized selector receives only this
      // map, so adding a renderer means a new put here and a larger size.
      ProviderMapBuilder renderers = ProviderMapFactory.builder(4);
      renderers.put("RtbRendererAppOpenInterstitial", this.rtbRendererProvider);
      renderers.put("FirstPartyRendererAppOpenInterstitial", this.firstPartyRendererProvider);
      renderers.put("RecursiveRendererAppOpenInterstitial", this.recursiveRendererProvider);
      renderers.put("ThirdPartyRendererAppOpenInterstitial", this.thirdPartyRendererProvider);
      this.rendererMapProvider = renderers.build();
      this.rendererSelectorProvider = Providers.memoize(new RendererSelectorFactory(this.rendererMapProvider));
      // Joins the request monitor, reporter, ad listeners, request payload, tracking, renderer
      // selector, background executor, session and loader; the pipeline is its consumer.
      this.renderingLoaderProvider = new RenderingLoaderFactory(AdsComponent.contextProvider(component), this.requestMonitorProvider, this.reporterProvider, this.adListenersProvider, this.requestPayloadProvider, AdsComponent.trackingProvider(component), this.rendererSelectorProvider, WrapperProvider.instance(), AdsComponent.backgroundExecutorProvider(component), this.sessionProvider, this.loaderProvider);
      this.activityHttpListenerProvider = new ActivityHttpListenerFactory(activityHolder, this.httpClientProvider);
      this.clockEventListenerProvider = Providers.memoize(new ClockEventListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      // Two singles, the activity HTTP listener and the memoized clock event listener, match 2 and
      // 0; the resulting set feeds the memoized event dispatcher.
      ProviderSetBuilder eventListeners = ProviderSetFactory.builder(2, 0);
      eventListeners.add(this.activityHttpListenerProvider);
      eventListeners.add(this.clockEventListenerProvider);
      this.eventListenerSetProvider = eventListeners.build();
      this.eventDispatcherProvider = Providers.memoize(new EventDispatcherFactory(this.eventListenerSetProvider));
      // Built from null, so this provider holds no instance; it is the pipeline's seventh
      // argument.
      this.emptyProvider = InstanceProvider.ofNullable(null);
      this.requestContextProvider = new RequestContextFactory(AdsComponent.contextProvider(component));
      // The ad size, from the parent's banner size, is read by both the request params and the
      // cache request factories.
      this.adSizeProvider = new AdSizeFactory(AdsComponent.bannerSizeProvider(component));
      // Uses TimeSourceModule.factory() and IdSourceModule.factory() directly; the request and
      // network request task factories both take these params.
      this.requestParamsProvider = new RequestParamsFactory(AdsComponent.contextProvider(component), WrapperProvider.instance(), TimeSourceModule.factory(), AdsComponent.requestDefaultsProvider(component), this.adSizeProvider, AdsComponent.httpSettingsProvider(component), IdSourceModule.factory(), AdsComponent.adConfigurationProvider(component));
      this.requestProvider = new RequestFactory(WrapperProvider.instance(), this.requestContextProvider, this.requestParamsProvider, AdsComponent.adConfigurationProvider(component), AdsComponent.contextProvider(component), AdsComponent.scheduledExecutorProvider(component));
      this.networkContextProvider = new NetworkContextFactory(this.appContextProvider);
      this.networkRequestTaskProvider = new NetworkRequestTaskFactory(TaskRunnerFactory.instance(), WrapperProvider.instance(), this.networkContextProvider, this.requestParamsProvider);
      this.networkLoaderProvider = new NetworkLoaderFactory(AdsComponent.contextProvider(component), this.contextFactory, this.networkRequestTaskProvider, WrapperProvider.instance(), AdsComponent.backgroundExecutorProvider(component), this.offlineQueueProvider, this.loaderProvider);
      // A ProviderValueMapFactory builder, not the ProviderMapFactory used for stages, setters and
      // renderers; its single "Network" entry matches size 1 and the network load task reads the
      // map.
      ProviderValueMapBuilder networkLoaders = ProviderValueMapFactory.builder(1);
      networkLoaders.put("Network", this.networkLoaderProvider);
      this.networkLoaderMapProvider = networkLoaders.build();
      this.activityLoadListenerProvider = new ActivityLoadListenerFactory(activityHolder, this.httpClientProvider);
      this.clockLoadListenerProvider = Providers.memoize(new ClockLoadListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      this.loadEventLoggerProvider = Providers.memoize(new LoadEventLoggerFactory(AdsComponent.contextProvider(component), this.contextFactory, AdsComponent.scheduledExecutorProvider(component), AdsComponent.adSettingsProvider(component), AdsComponent.connectivityProvider(component), AdsComponent.adConfigurationProvider(component)));
      this.requestLoadListenerProvider = Providers.memoize(new RequestLoadListenerFactory(requestHolder, this.loadEventLoggerProvider));
      this.adUnitLoadListenerProvider = Providers.memoize(new AdUnitLoadListenerFactory(this.adUnitSignalProvider, WrapperProvider.instance(), this.loadTimerProvider));
      this.preferenceLoadStateProvider = new PreferenceLoadStateFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentLoadListenerProvider = new ConsentLoadListenerFactory(consentProvider);
      this.inspectorLoadListenerProvider = new InspectorLoadListenerFactory(this.inspectorProvider, WrapperProvider.instance());
      this.clientLoadStateProvider = new ClientLoadStateFactory(AdsComponent.contextProvider(component), AdsComponent.clientInfoProvider(component));
      this.clientLoadListenerProvider = Providers.memoize(new ClientLoadListenerFactory(this.clientLoadStateProvider, WrapperProvider.instance()));
      // Six singles and two collections, the preference load state and consent load listeners,
      // match 6 and 2.
      ProviderSetBuilder loadListeners = ProviderSetFactory.builder(6, 2);
      loadListeners.add(this.activityLoadListenerProvider);
      loadListeners.add(this.clockLoadListenerProvider);
      loadListeners.add(this.requestLoadListenerProvider);
      loadListeners.add(this.adUnitLoadListenerProvider);
      loadListeners.addAll(this.preferenceLoadStateProvider);
      loadListeners.addAll(this.consentLoadListenerProvider);
      loadListeners.add(this.inspectorLoadListenerProvider);
      loadListeners.add(this.clientLoadListenerProvider);
      this.loadListenerSetProvider = loadListeners.build();
      // The load listeners reach both the network load task and the fallback loader through this
      // unmemoized factory.
      this.loadListenersProvider = new LoadListenersFactory(this.loadListenerSetProvider);
      this.networkLoadTaskProvider = new NetworkLoadTaskFactory(this.networkLoaderMapProvider, WrapperProvider.instance(), this.loadListenersProvider);
      // Retry policy, task and loader form a chain; the loader also takes the request monitor and
      // becomes the pipeline's retry argument.
      this.retryPolicyProvider = new RetryPolicyFactory(AdsComponent.contextProvider(component), AdsComponent.backgroundExecutorProvider(component));
      this.retryTaskProvider = new RetryTaskFactory(TaskRunnerFactory.instance(), WrapperProvider.instance(), this.retryPolicyProvider);
      this.retryLoaderProvider = new RetryLoaderFactory(WrapperProvider.instance(), this.retryTaskProvider, this.requestMonitorProvider);
      this.fallbackPolicyProvider = new FallbackPolicyFactory(AdsComponent.contextProvider(component), AdsComponent.backgroundExecutorProvider(component));
      // The cache request factory takes the cache directory, URL, id and time sources and the ad
      // size; the fallback task combines it with the fallback policy.
      this.cacheRequestProvider = new CacheRequestFactory(AdsComponent.contextProvider(component), AdsComponent.cacheDirProvider(component), AdsComponent.urlProvider(component), IdSourceModule.factory(), this.adSizeProvider, WrapperProvider.instance(), TimeSourceModule.factory());
      this.fallbackTaskProvider = new FallbackTaskFactory(TaskRunnerFactory.instance(), WrapperProvider.instance(), this.fallbackPolicyProvider, this.cacheRequestProvider);
      this.fallbackLoaderProvider = new FallbackLoaderFactory(this.loadListenersProvider, this.fallbackTaskProvider, this.requestMonitorProvider, this.contextFactory, AdsComponent.scheduledExecutorProvider(component), AdsComponent.adConfigurationProvider(component), this.loaderProvider, AdsComponent.contextProvider(component), WrapperProvider.instance());
      // Fourteen inputs join every stage built above; since all are typed Provider, argument order
      // is checked only against the factory's constructor, not by the compiler.
      // getAdRequestPipeline casts this memoized provider's value.
      this.adRequestPipelineProvider = Providers.memoize(new AdRequestPipelineFactory(this.signalBundleProvider, this.contextFactory, this.requestMonitorProvider, this.settingsHandlerProvider, this.renderingLoaderProvider, this.eventDispatcherProvider, this.emptyProvider, this.requestProvider, this.adLoadCoordinatorProvider, WrapperProvider.instance(), this.networkLoadTaskProvider, this.sessionProvider, this.retryLoaderProvider, this.fallbackLoaderProvider));
      // The click, impression, show, dismiss, failure and other event listener factories from here
      // on are not gathered into sets in this constructor; other classes reach them through the
      // static accessors.
      this.preferenceClickListenerProvider = new PreferenceClickListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentClickListenerProvider = new ConsentClickListenerFactory(consentProvider);
      this.activityClickListenerProvider = new ActivityClickListenerFactory(activityHolder, this.httpClientProvider);
      this.preferenceImpressionListenerProvider = new PreferenceImpressionListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentImpressionListenerProvider = new ConsentImpressionListenerFactory(consentProvider);
      this.sessionImpressionListenerProvider = new SessionImpressionListenerFactory(dataSource);
      this.activityImpressionListenerProvider = new ActivityImpressionListenerFactory(activityHolder, this.httpClientProvider);
      this.clockImpressionListenerProvider = Providers.memoize(new ClockImpressionListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      this.preferenceShowListenerProvider = new PreferenceShowListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentShowListenerProvider = new ConsentShowListenerFactory(consentProvider);
      this.consentDismissListenerProvider = new ConsentDismissListenerFactory(consentProvider);
      this.activityShowListenerProvider = new ActivityShowListenerFactory(activityHolder, this.httpClientProvider);
      this.clockShowListenerProvider = Providers.memoize(new ClockShowListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      this.preferenceDismissListenerProvider = new PreferenceDismissListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentFailureListenerProvider = new ConsentFailureListenerFactory(consentProvider);
      this.consentPaidListenerProvider = new ConsentPaidListenerFactory(consentProvider);
      this.consentOpenListenerProvider = new ConsentOpenListenerFactory(consentProvider);
      // Unlike the other activity listener factories, which are left unwrapped, the dismiss
      // listener is memoized.
      this.activityDismissListenerProvider = Providers.memoize(new ActivityDismissListenerFactory(activityHolder, this.httpClientProvider));
      this.clockDismissListenerProvider = Providers.memoize(new ClockDismissListenerFactory(this.clockSignalProvider, WrapperProvider.instance()));
      this.adUnitDismissListenerProvider = Providers.memoize(new AdUnitDismissListenerFactory(this.adUnitSignalProvider, WrapperProvider.instance(), this.loadTimerProvider));
      this.preferenceFailureListenerProvider = new PreferenceFailureListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentCloseListenerProvider = new ConsentCloseListenerFactory(consentProvider);
      this.consentAppEventListenerProvider = new ConsentAppEventListenerFactory(consentProvider);
      this.offlineWorkerClickListenerProvider = Providers.memoize(new OfflineWorkerClickListenerFactory(this.offlineWorkerProvider, WrapperProvider.instance()));
      this.preferenceAdOpenListenerProvider = new PreferenceAdOpenListenerFactory(setFactory, this.preferenceStoreProvider, WrapperProvider.instance());
      this.consentAdOpenListenerProvider = new ConsentAdOpenListenerFactory(consentProvider);
      // No single entries and two collections, the preference and consent ad-open listeners, match
      // 0 and 2.
      ProviderSetBuilder adOpenListeners = ProviderSetFactory.builder(0, 2);
      adOpenListeners.addAll(this.preferenceAdOpenListenerProvider);
      adOpenListeners.addAll(this.consentAdOpenListenerProvider);
      this.adOpenListenerSetProvider = adOpenListeners.build();
      this.adOpenListenersProvider = Providers.memoize(new AdOpenListenersFactory(this.adOpenListenerSetProvider));
      this.consentSwipeListenerProvider = new ConsentSwipeListenerFactory(consentProvider);
      this.consentVideoListenerProvider = new ConsentVideoListenerFactory(consentProvider);
      this.consentRewardListenerProvider = new ConsentRewardListenerFactory(consentProvider);
      this.consentOverlayListenerProvider = new ConsentOverlayListenerFactory(consentProvider);
      // One collection, the consent overlay listeners, matches 0 and 1; the memoized overlay
      // listeners provider is exposed through its accessor.
      ProviderSetBuilder overlayListeners = ProviderSetFactory.builder(0, 1);
      overlayListeners.addAll(this.consentOverlayListenerProvider);
      this.overlayListenerSetProvider = overlayListeners.build();
      this.overlayListenersProvider = Providers.memoize(new OverlayListenersFactory(this.overlayListenerSetProvider));
      this.consentMuteListenerProvider = new ConsentMuteListenerFactory(consentProvider);
      this.consentAppOpenListenerProvider = new ConsentAppOpenListenerFactory(consentProvider);
   }

   /**
    * Each static accessor reads a final field, so repeated calls with the same component return
    * the same provider object.
    */
   public static Provider consentDismissListenerProvider(AppOpenAdComponents components) {
      return components.consentDismissListenerProvider;
   }

   public static Provider consentOpenListenerProvider(AppOpenAdComponents components) {
      return components.consentOpenListenerProvider;
   }

   public static Provider consentMuteListenerProvider(AppOpenAdComponents components) {
      return components.consentMuteListenerProvider;
   }

   /**
    * Returns the memoized cache that the request builder, session, inspector and cached-signal
    * factories share.
    */
   public static Provider cacheProvider(AppOpenAdComponents components) {
      return components.cacheProvider;
   }

   public static Provider offlineWorkerClickListenerProvider(AppOpenAdComponents components) {
      return components.offlineWorkerClickListenerProvider;
   }

   public static Provider activityShowListenerProvider(AppOpenAdComponents components) {
      return components.activityShowListenerProvider;
   }

   /**
    * Returns the one activity listener provider that the constructor memoizes.
    */
   public static Provider activityDismissListenerProvider(AppOpenAdComponents components) {
      return components.activityDismissListenerProvider;
   }

   public static Provider activityImpressionListenerProvider(AppOpenAdComponents components) {
      return components.activityImpressionListenerProvider;
   }

   public static Provider clockImpressionListenerProvider(AppOpenAdComponents components) {
      return components.clockImpressionListenerProvider;
   }

   public static Provider adUnitDismissListenerProvider(AppOpenAdComponents components) {
      return components.adUnitDismissListenerProvider;
   }

   /**
    * Returns the memoized session built from dataSource and the cache, the same provider the
    * reporter and pipeline read.
    */
   public static Provider sessionProvider(AppOpenAdComponents components) {
      return components.sessionProvider;
   }

   public static Provider clockDismissListenerProvider(AppOpenAdComponents components) {
      return components.clockDismissListenerProvider;
   }

   public static Provider activityClickListenerProvider(AppOpenAdComponents components) {
      return components.activityClickListenerProvider;
   }

   /**
    * Returns the memoized wrapper around the parent's ad configuration, whose value getViewBase
    * casts to ViewBase.
    */
   public static Provider loaderProvider(AppOpenAdComponents components) {
      return components.loaderProvider;
   }

   public static Provider consentAppOpenListenerProvider(AppOpenAdComponents components) {
      return components.consentAppOpenListenerProvider;
   }

   /**
    * Returns the memoized app context shared by the renderers, adapters, signal sources and
    * request payload.
    */
   public static Provider appContextProvider(AppOpenAdComponents components) {
      return components.appContextProvider;
   }

   public static Provider preferenceShowListenerProvider(AppOpenAdComponents components) {
      return components.preferenceShowListenerProvider;
   }

   public static Provider sessionImpressionListenerProvider(AppOpenAdComponents components) {
      return components.sessionImpressionListenerProvider;
   }

   /**
    * Returns the memoized provider built over the two ad-open listener collections.
    */
   public static Provider adOpenListenersProvider(AppOpenAdComponents components) {
      return components.adOpenListenersProvider;
   }

   /**
    * Returns the memoized signal cache that the collector, the cache reader, the cached-signal
    * source and the ad-load coordinator share.
    */
   public static Provider signalCacheProvider(AppOpenAdComponents components) {
      return components.signalCacheProvider;
   }

   /**
    * Returns the unmemoized ContextFactory instance built from dataSource in the constructor.
    */
   public static Provider contextFactory(AppOpenAdComponents components) {
      return components.contextFactory;
   }

   /**
    * Builds a new InspectorBridge on each call from the memoized inspector and the static
    * AdExecutors.background executor, which is passed through Checks.notNull before the bridge is
    * created.
    */
   public static InspectorBridge newInspectorBridge(AppOpenAdComponents components) {
      Inspector inspector = (Inspector) components.inspectorProvider.get();
      AdExecutor executor = AdExecutors.background;
      Checks.notNull(executor);
      return new InspectorBridge(inspector, executor);
   }

   public static Provider consentVideoListenerProvider(AppOpenAdComponents components) {
      return components.consentVideoListenerProvider;
   }

   public static Provider preferenceClickListenerProvider(AppOpenAdComponents components) {
      return components.preferenceClickListenerProvider;
   }

   /**
    * Returns the memoized web-view cache that the web-view renderer reads.
    */
   public static Provider webViewCacheProvider(AppOpenAdComponents components) {
      return components.webViewCacheProvider;
   }

   public static Provider clockShowListenerProvider(AppOpenAdComponents components) {
      return components.clockShowListenerProvider;
   }

   public static Provider consentFailureListenerProvider(AppOpenAdComponents components) {
      return components.consentFailureListenerProvider;
   }

   public static Provider consentRewardListenerProvider(AppOpenAdComponents components) {
      return components.consentRewardListenerProvider;
   }

   public static Provider consentCloseListenerProvider(AppOpenAdComponents components) {
      return components.consentCloseListenerProvider;
   }

   public static Provider consentShowListenerProvider(AppOpenAdComponents components) {
      return components.consentShowListenerProvider;
   }

   public static Provider consentImpressionListenerProvider(AppOpenAdComponents components) {
      return components.consentImpressionListenerProvider;
   }

   public static Provider preferenceDismissListenerProvider(AppOpenAdComponents components) {
      return components.preferenceDismissListenerProvider;
   }

   public static Provider consentClickListenerProvider(AppOpenAdComponents components) {
      return components.consentClickListenerProvider;
   }

   public static Provider preferenceFailureListenerProvider(AppOpenAdComponents components) {
      return components.preferenceFailureListenerProvider;
   }

   public static Provider consentPaidListenerProvider(AppOpenAdComponents components) {
      return components.consentPaidListenerProvider;
   }

   public static Provider consentAppEventListenerProvider(AppOpenAdComponents components) {
      return components.consentAppEventListenerProvider;
   }

   /**
    * Returns the stored ConsentProvider itself rather than a Provider, unlike the other accessors.
    */
   public static ConsentProvider consentProvider(AppOpenAdComponents components) {
      return components.consentProvider;
   }

   public static Provider preferenceImpressionListenerProvider(AppOpenAdComponents components) {
      return components.preferenceImpressionListenerProvider;
   }

   /**
    * Returns the memoized request payload provider that the rendering loader also reads.
    */
   public static Provider requestPayloadProvider(AppOpenAdComponents components) {
      return components.requestPayloadProvider;
   }

   public static Provider consentSwipeListenerProvider(AppOpenAdComponents components) {
      return components.consentSwipeListenerProvider;
   }

   /**
    * Returns the memoized provider built over the one-collection overlay listener set.
    */
   public static Provider overlayListenersProvider(AppOpenAdComponents components) {
      return components.overlayListenersProvider;
   }

   @Override
   public final ViewBase getViewBase() {
      // Casts the loader provider's value to ViewBase; a value of any other type raises
      // ClassCastException here.
      return (ViewBase) this.loaderProvider.get();
   }

   @Override
   public final AdViewHolder newAdViewHolder(AdRequestSpec requestSpec, AdLoadContext loadContext, AdViewConfig viewConfig) {
      // Creates a new holder on every call, passing the parent component, this component through
      // self, the three arguments and null as the last argument.
      return new AppOpenAdViewHolder(this.adsComponent, this.self, requestSpec, loadContext, viewConfig, null);
   }

   @Override
   public final AdLoaderConfig getAdLoaderConfig() {
      // Goes through the static ContextFactory.create on the stored dataSource, not through the
      // contextFactory field.
      return ContextFactory.create(this.dataSource);
   }

   @Override
   public final AdSource getAdSource() {
      // Delegates directly to the stored consent provider, so the source comes from that object
      // rather than from the provider graph.
      return this.consentProvider.adSource();
   }

   @Override
   public final AdRequestPipeline getAdRequestPipeline() {
      // Returns the memoized pipeline's value cast to AdRequestPipeline.
      return (AdRequestPipeline) this.adRequestPipelineProvider.get();
   }

   @Override
   public final AdListeners getAdListeners() {
      // Returns the memoized value built from consentProvider and the ad listener set, cast to
      // AdListeners.
      return (AdListeners) this.adListenersProvider.get();
   }
}
