/*
 * Builds and holds a graph of Provider objects for ad signal collection, mediation, rendering and
 * event reporting. Every field is assigned once, in the constructor, and other code then reads the
 * graph through static getters and a few overridden methods. Each provider is made from
 * AdsComponent2's static provider getters, the module and settings arguments, and providers
 * assigned on earlier lines, so the order of assignment follows the order of dependency. Single
 * providers are grouped into ProviderSet and ProviderMap collections that feed hubs, a dispatcher
 * and a registry: signal sources flow into the signal collector and request context, named
 * renderers flow into the renderer registry and mediation renderer, and network, fallback and
 * waterfall loaders flow into adLoaderProvider. Providers such as rendererDispatchProvider,
 * listenerHubProvider and timerRegistryProvider are handed to many factories at once, so a change
 * to how one is built reaches all of its consumers.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

/**
 * Wires the providers used for signal collection, mediation and ad rendering.
 */
public final class AdRendererRegistry extends RendererComponent {
    /**
     * Always this instance, since it is final and set to this; newLoadComponent passes it on as
     * the registry for each LoadComponentImpl it creates.
     */
    public final AdRendererRegistry self;
    /**
     * The parent component given to the constructor; newLoadComponent hands it to each
     * LoadComponentImpl next to self.
     */
    public final AdsComponent2 component;
    /**
     * Given directly to the request listener hub, the session store, the ads-context settings and
     * every Context*Factory event provider, each of which takes only this object; getAdsContext
     * returns it unwrapped.
     */
    public final AdsContext adsContext;
    /**
     * Read by cacheProvider and adUnitSignalProvider, so both receive the same Providers.cached
     * wrapper rather than separate AdRequestFactory instances.
     */
    public final Provider adRequestProvider;
    public final Provider cacheProvider;
    public final Provider networkProvider;
    public final Provider executorProvider;
    public final Provider signalsProvider;
    public final Provider clockProvider;
    public final Provider schedulerProvider;
    public final Provider configProvider;
    /**
     * Built from environmentModule alone and passed to many factories, from the token and signal
     * factories through the load controller and renderers to adLoaderProvider, so a change to how
     * it is built reaches all of them.
     */
    public final Provider rendererDispatchProvider;
    public final Provider viewProvider;
    /**
     * Feeds resultRouter, metricsProvider, adUnitSignalProvider and loadControllerProvider; it has
     * to be assigned before each of them.
     */
    public final Provider elseChain;
    /**
     * Consumed by storageProvider, resultEventsProvider and resultLoadProvider, and each of these
     * pairs it with a worker and loaderProvider in the same argument order.
     */
    public final Provider resultRouter;
    public final Provider timerProvider;
    public final Provider loaderProvider;
    public final Provider storageProvider;
    public final Provider eventSettingsProvider;
    public final Provider sessionProvider;
    public final Provider sessionStoreProvider;
    /**
     * Read by signalProvider and tokenEventsProvider when they are built, and read again at call
     * time by createTokenBinding through get().
     */
    public final Provider tokenProvider;
    public final Provider signalProvider;
    public final Provider pageProvider;
    public final Provider pageLoaderProvider;
    public final Provider bannerProvider;
    public final Provider stageSchedulerProvider;
    public final Provider threadPoolProvider;
    public final Provider loggerProvider;
    public final Provider metricsProvider;
    public final Provider queueProvider;
    public final Provider combinedProvider;
    public final Provider eventProvider;
    public final Provider adRequestFactoryProvider;
    public final Provider optionsProvider;
    public final Provider optionsReaderProvider;
    public final Provider optionsStoreProvider;
    public final Provider optionsLoaderProvider;
    public final Provider optionsSourceProvider;
    public final Provider optionsListenerProvider;
    /**
     * Mixes single entries and entries added with addAll; the set feeds ListenerGroupFactory and,
     * through it, listenerHubProvider.
     */
    public final Provider listenerSetProvider;
    public final Provider listenerGroupProvider;
    /**
     * The hub shared by app events, the request context, the RTB, third-party and custom
     * renderers, the mediation renderer, the fallback and waterfall loaders and adLoaderProvider;
     * all of them hold the same wrapper.
     */
    public final Provider listenerHubProvider;
    public final Provider appContextProvider;
    public final Provider packageInfoProvider;
    public final Provider appInfoProvider;
    public final Provider appEventsProvider;
    public final Provider deviceSignalProvider;
    public final Provider deviceSignalSourceProvider;
    public final Provider requestInfoProvider;
    public final Provider requestParamsProvider;
    public final Provider adUnitProvider;
    public final Provider adUnitSignalProvider;
    public final Provider appSignalProvider;
    public final Provider downloadSignalProvider;
    public final Provider clockSetProvider;
    public final Provider clockSignalProvider;
    public final Provider systemSignalProvider;
    public final Provider contextSignalProvider;
    public final Provider appStateSignalProvider;
    public final Provider environmentProvider;
    public final Provider environmentSignalProvider;
    public final Provider mediaSignalProvider;
    public final Provider packageSignalProvider;
    public final Provider clockSettingsSignalProvider;
    public final Provider dispatchSignalProvider;
    public final Provider accountSignalProvider;
    public final Provider viewStateProvider;
    public final Provider viewStateSignalProvider;
    public final Provider contentSignalProvider;
    public final Provider localeSignalProvider;
    public final Provider dataSignalProvider;
    public final Provider adsSignalProvider;
    public final Provider modifierSignalProvider;
    public final Provider sessionMonitorSignalProvider;
    public final Provider storeSignalProvider;
    public final Provider pingSenderProvider;
    public final Provider pingSignalProvider;
    public final Provider screenSignalProvider;
    public final Provider slotSettingsProvider;
    public final Provider slotSignalProvider;
    public final Provider executorSignalProvider;
    public final Provider gestureSignalProvider;
    public final Provider componentSignalProvider;
    public final Provider observerSignalProvider;
    public final Provider fileSignalProvider;
    public final Provider requestSignalProvider;
    public final Provider bridgeSignalProvider;
    public final Provider audioSignalProvider;
    public final Provider clipboardSignalProvider;
    public final Provider flagSignalProvider;
    /**
     * Collects the signal source providers that signalCollectorProvider receives, together with
     * the timer registry and the component's signal timeout.
     */
    public final Provider signalSourcesProvider;
    /**
     * Built from the crash reporter and handed to the signal collector, load controller, web view
     * host, mediation renderer, network adapter and waterfall loader; the timerRegistry override
     * returns its value.
     */
    public final Provider timerRegistryProvider;
    public final Provider signalCollectorProvider;
    public final Provider adRequestContextProvider;
    public final Provider optionsRequestProvider;
    public final Provider optionsResultProvider;
    public final Provider optionsResultListenerProvider;
    public final Provider requestListenersProvider;
    public final Provider requestListenerHubProvider;
    public final Provider loadControllerProvider;
    public final Provider npaSettingProvider;
    public final Provider inspectorServerDataProvider;
    public final Provider settingHandlersProvider;
    public final Provider cookieSettingProvider;
    public final Provider renderInBrowserProvider;
    public final Provider contentUrlOptOutProvider;
    public final Provider contentVerticalOptOutProvider;
    public final Provider consentConfigProvider;
    public final Provider inspectorGestureProvider;
    public final Provider testModeProvider;
    public final Provider settingActionsProvider;
    public final Provider settingsDispatcherProvider;
    public final Provider mediationConfigProvider;
    public final Provider viewContextProvider;
    public final Provider mediationProvider;
    public final Provider environmentFlagsProvider;
    public final Provider sharedStateProvider;
    public final Provider mediationLoaderProvider;
    /**
     * Given to the RTB adapter, third-party adapter, first-party renderer, custom loader and
     * custom tabs renderer factories, so they can reach this registry's providers after
     * construction.
     */
    public final Provider selfProvider;
    public final Provider rtbAdapterProvider;
    public final Provider rtbPingProvider;
    public final Provider rtbInterstitialRendererProvider;
    public final Provider thirdPartyAdapterProvider;
    public final Provider thirdPartyRendererProvider;
    public final Provider webViewHostProvider;
    public final Provider webViewSettingsProvider;
    public final Provider firstPartyViewProvider;
    public final Provider firstPartyRendererProvider;
    public final Provider customAdapterProvider;
    public final Provider customLoaderProvider;
    public final Provider customRendererProvider;
    public final Provider customTabsRendererProvider;
    public final Provider recursionSettingsProvider;
    public final Provider customSettingsProvider;
    public final Provider adsContextSettingsProvider;
    public final Provider recursiveRendererProvider;
    /**
     * Six renderer providers keyed by string name; RendererRegistryFactory is the only factory in
     * this class that reads the map.
     */
    public final Provider renderersProvider;
    public final Provider rendererRegistryProvider;
    public final Provider mediationRendererProvider;
    public final Provider sourceListenerProvider;
    public final Provider schedulerListenerProvider;
    public final Provider loadListenersProvider;
    public final Provider loadListenerHubProvider;
    /**
     * Wraps a null value and is passed to AdLoaderFactory as its seventh argument; nothing else in
     * this class reads it.
     */
    public final Provider absentValueProvider;
    public final Provider networkStateProvider;
    public final Provider networkPingProvider;
    public final Provider networkClientProvider;
    public final Provider networkLoaderProvider;
    public final Provider networkContextProvider;
    public final Provider networkRequestProvider;
    public final Provider networkAdapterProvider;
    /**
     * A keyed collection with the single key "Network", read by adapterLoaderProvider.
     */
    public final Provider adaptersProvider;
    public final Provider sourceEventsProvider;
    public final Provider schedulerEventsProvider;
    public final Provider reportBuilderProvider;
    public final Provider reporterProvider;
    public final Provider resultEventsProvider;
    public final Provider settingsEventsProvider;
    public final Provider contextEventsProvider;
    public final Provider tokenEventsProvider;
    public final Provider pipelineProvider;
    public final Provider pipelineEventsProvider;
    public final Provider eventListenersProvider;
    public final Provider eventListenerHubProvider;
    public final Provider adapterLoaderProvider;
    public final Provider fallbackRequestProvider;
    public final Provider fallbackRetryProvider;
    public final Provider fallbackLoaderProvider;
    public final Provider waterfallRequestProvider;
    public final Provider waterfallClientProvider;
    public final Provider waterfallRetryProvider;
    public final Provider waterfallLoaderProvider;
    /**
     * The top of the load graph; it combines fourteen providers, from the load controller and
     * settings dispatcher to the fallback and waterfall loaders, and the adLoader override returns
     * its value.
     */
    public final Provider adLoaderProvider;
    public final Provider clickRelayProvider;
    public final Provider contextClickProvider;
    public final Provider sourceClickProvider;
    public final Provider impressionRelayProvider;
    public final Provider contextImpressionProvider;
    public final Provider clickTrackerProvider;
    public final Provider clickTrackerListenerProvider;
    public final Provider environmentListenerProvider;
    public final Provider sourceCloseProvider;
    public final Provider schedulerCloseProvider;
    public final Provider closeRelayProvider;
    public final Provider contextCloseProvider;
    public final Provider contextLeaveProvider;
    public final Provider sourceOpenProvider;
    public final Provider schedulerOpenProvider;
    public final Provider openRelayProvider;
    public final Provider contextOpenProvider;
    public final Provider contextLoadProvider;
    public final Provider contextFailureProvider;
    public final Provider sourceLoadProvider;
    public final Provider schedulerLoadProvider;
    public final Provider resultLoadProvider;
    public final Provider rewardRelayProvider;
    public final Provider contextRewardProvider;
    public final Provider contextVideoProvider;
    public final Provider optionsResultEventsProvider;
    public final Provider videoRelayProvider;
    public final Provider contextVideoEndProvider;
    public final Provider videoListenersProvider;
    public final Provider videoListenerHubProvider;
    public final Provider contextAppEventProvider;
    public final Provider contextMetadataProvider;
    public final Provider contextPauseProvider;
    public final Provider contextResumeProvider;
    public final Provider resumeListenersProvider;
    public final Provider resumeListenerHubProvider;
    public final Provider contextVisibilityProvider;
    public final Provider contextDestroyProvider;

    /**
     * sourceModule feeds the Source* factories, eventModule feeds the session, settings-event and
     * relay factories, and environmentModule feeds the dispatch, app-context, ad-unit,
     * view-context, environment and recursion factories. requestModule, reportingModule and
     * mediationModule each feed one factory, and customRenderModule feeds two.
     */
    public AdRendererRegistry(
            AdsComponent2 component,
            SourceModule sourceModule,
            RequestModule requestModule,
            ReportingModule reportingModule,
            EventModule eventModule,
            AdsContext adsContext,
            EnvironmentModule environmentModule,
            MediationModule mediationModule,
            CustomRenderModule customRenderModule,
            FormatModule formatModule,
            ClockSettings clockSettings,
            SlotSettings slotSettings,
            SessionModule sessionModule) {
        this.self = this;
        this.component = component;
        this.adsContext = adsContext;
        // Wrapped in Providers.cached and built from the component's context and time providers;
        // later readers receive this one wrapper.
        this.adRequestProvider = Providers.cached(new AdRequestFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getTimeProvider(component)));
        // A bare factory with no Providers.cached wrapper, built from requestModule; it joins
        // requestListenersProvider through add.
        this.cacheProvider = new CacheFactory(requestModule, this.adRequestProvider);
        this.networkProvider = new NetworkFactory(AdsComponent2.getContextProvider(component));
        // Shared by signalsProvider, timerProvider, adRequestContextProvider and
        // executorSignalProvider, and exposed through getExecutorProvider.
        this.executorProvider = Providers.cached(ExecutorFactory.create());
        // Combines the context, networkProvider, the background executor, a time source and
        // executorProvider. schedulerProvider, stageSchedulerProvider and firstPartyViewProvider
        // all build on it, so it must be assigned before them.
        this.signalsProvider = Providers.cached(new SignalsFactory(
                AdsComponent2.getContextProvider(component),
                this.networkProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                TimeSourceFactory.create(),
                this.executorProvider));
        // Wraps the ClockSettings argument as a Provider so the scheduler and clock-settings
        // signal factories can take it the same way as any other dependency.
        this.clockProvider = InstanceProvider.of(clockSettings);
        // Shared by configProvider and by the scheduler listener, events, close, open and load
        // factories; each of those pairs it with a worker.
        this.schedulerProvider = Providers.cached(new SchedulerFactory(this.signalsProvider, this.clockProvider));
        this.configProvider = Providers.cached(new ConfigFactory(this.schedulerProvider, WorkerFactory.create()));
        // Reads only environmentModule, so it can be assigned before anything else that needs
        // dispatch.
        this.rendererDispatchProvider = new RendererDispatchFactory(environmentModule);
        // Used by elseChain, tokenProvider, executorSignalProvider and viewContextProvider, and
        // exposed through getViewProvider.
        this.viewProvider = Providers.cached(ViewFactory.create());
        // Combines client info, time, rendererDispatchProvider, viewProvider and a clock; both of
        // the providers from this class must already be assigned here.
        this.elseChain = Providers.cached(new ElseChainFactory(
                AdsComponent2.getClientInfoProvider(component),
                AdsComponent2.getTimeProvider(component),
                this.rendererDispatchProvider,
                this.viewProvider,
                ClockFactory.create()));
        // Uses elseChain together with the client info provider; the results it routes are read by
        // storage, result events and result load.
        this.resultRouter = Providers.cached(new ResultRouterFactory(this.elseChain, AdsComponent2.getClientInfoProvider(component)));
        // Built on executorProvider; loaderProvider and combinedProvider both depend on it.
        this.timerProvider = Providers.cached(new TimerFactory(this.executorProvider));
        // Combines timerProvider with the component's timeout and time providers; it is the third
        // argument to the storage, result events and result load factories.
        this.loaderProvider = Providers.cached(new LoaderFactory(
                this.timerProvider,
                AdsComponent2.getTimeoutProvider(component),
                AdsComponent2.getTimeProvider(component)));
        this.storageProvider = Providers.cached(new StorageFactory(this.resultRouter, WorkerFactory.create(), this.loaderProvider));
        // Built from the component settings and the UI executor, then shared by the session,
        // EventListenerFactory, settings-events and every relay factory (click, impression, close,
        // open, reward, video).
        this.eventSettingsProvider = Providers.cached(new EventSettingsFactory(
                AdsComponent2.getSettingsProvider(component),
                AdsComponent2.getUiExecutorProvider(component)));
        // Not wrapped in Providers.cached; it goes into requestListenersProvider through addAll
        // rather than add.
        this.sessionProvider = new SessionFactory(eventModule, this.eventSettingsProvider, WorkerFactory.create());
        // Built from adsContext alone and added to requestListenersProvider through addAll.
        this.sessionStoreProvider = new SessionStoreFactory(adsContext);
        // Built from the preferences provider, rendererDispatchProvider and viewProvider; the
        // token it yields feeds signalProvider, tokenEventsProvider and createTokenBinding.
        this.tokenProvider = Providers.cached(new TokenFactory(
                AdsComponent2.getPreferencesProvider(component),
                this.rendererDispatchProvider,
                this.viewProvider));
        // Pairs tokenProvider with a worker; it joins requestListenersProvider through add.
        this.signalProvider = new SignalFactory(this.tokenProvider, WorkerFactory.create());
        this.pageProvider = Providers.cached(PageFactory.create());
        this.pageLoaderProvider = Providers.cached(PageLoaderFactory.create());
        // Maps the two zzfef keys SIGNALS and RENDERER to the page and page-loader providers; the
        // builder count of 2 matches the two put calls. stageSchedulerProvider receives this map
        // together with signalsProvider.
        this.bannerProvider = ProviderMap.builder(2)
                .put(zzfef.SIGNALS, this.pageProvider)
                .put(zzfef.RENDERER, this.pageLoaderProvider)
                .build();
        this.stageSchedulerProvider = new StageSchedulerFactory(this.signalsProvider, this.bannerProvider);
        // Built on stageSchedulerProvider and a worker; it enters listenerSetProvider through
        // addAll.
        this.threadPoolProvider = Providers.cached(new ThreadPoolFactory(WorkerFactory.create(), this.stageSchedulerProvider));
        // The builder numbers (2, 0) equal the two add calls and zero addAll calls, the same
        // pattern every ProviderSet in this class follows; the set goes to metricsProvider.
        this.loggerProvider = ProviderSet.builder(2, 0)
                .add(ConsoleLoggerFactory.create())
                .add(EventLoggerFactory.create())
                .build();
        // Combines elseChain, the logger set and the version info; eventProvider is built on top
        // of it.
        this.metricsProvider = Providers.cached(new MetricsFactory(
                this.elseChain,
                this.loggerProvider,
                AdsComponent2.getVersionInfoProvider(component)));
        // One entry added with add, matching the counts (1, 0); combinedProvider pairs this set
        // with timerProvider.
        this.queueProvider = ProviderSet.builder(1, 0)
                .add(QueueEntryFactory.create())
                .build();
        this.combinedProvider = Providers.cached(new CombinedFactory(this.queueProvider, this.timerProvider));
        // Combines metrics, a worker and combinedProvider, and enters listenerSetProvider through
        // add.
        this.eventProvider = Providers.cached(new EventFactory(
                this.metricsProvider,
                WorkerFactory.create(),
                this.combinedProvider));
        // Holds an EventListenerFactory built, like the relay factories, from eventModule, the
        // event settings and a worker; it enters listenerSetProvider through addAll.
        this.adRequestFactoryProvider = new EventListenerFactory(eventModule, this.eventSettingsProvider, WorkerFactory.create());
        // Shared by optionsSourceProvider, optionsRequestProvider and networkAdapterProvider.
        this.optionsProvider = Providers.cached(OptionsFactory.create());
        this.optionsReaderProvider = new OptionsReaderFactory(AdsComponent2.getContextProvider(component));
        // The options chain runs reader, then store with the storage directory, then loader with
        // shared preferences, then source with optionsProvider; each step takes the one before it,
        // so the order cannot change.
        this.optionsStoreProvider = new OptionsStoreFactory(this.optionsReaderProvider, AdsComponent2.getStorageDirProvider(component));
        this.optionsLoaderProvider = new OptionsLoaderFactory(this.optionsStoreProvider, AdsComponent2.getSharedPreferencesProvider(component));
        this.optionsSourceProvider = new OptionsSourceFactory(this.optionsProvider, this.optionsLoaderProvider);
        // The only options provider in listenerSetProvider, and it enters through add.
        this.optionsListenerProvider = Providers.cached(new OptionsListenerFactory(this.optionsSourceProvider, WorkerFactory.create()));
        // Counts (2, 2): threadPoolProvider and adRequestFactoryProvider go in through addAll, and
        // eventProvider and optionsListenerProvider through add. Adding an entry means raising the
        // matching number.
        this.listenerSetProvider = ProviderSet.builder(2, 2)
                .addAll(this.threadPoolProvider)
                .add(this.eventProvider)
                .addAll(this.adRequestFactoryProvider)
                .add(this.optionsListenerProvider)
                .build();
        // Wraps the listener set so that ListenerHubFactory receives a group rather than the raw
        // set.
        this.listenerGroupProvider = new ListenerGroupFactory(this.listenerSetProvider);
        // Combines a worker, the lightweight executor and the listener group; the resulting hub is
        // the listenerHubProvider that many later factories share.
        this.listenerHubProvider = Providers.cached(new ListenerHubFactory(
                WorkerFactory.create(),
                AdsComponent2.getLightweightExecutorProvider(component),
                this.listenerGroupProvider));
        // Built from environmentModule and the context; packageInfo, appInfo, appEvents, several
        // signal factories, the mediation loader, renderers, cookie setting and network context
        // all build on it.
        this.appContextProvider = Providers.cached(new AppContextFactory(environmentModule, AdsComponent2.getContextProvider(component)));
        this.packageInfoProvider = new PackageInfoFactory(this.appContextProvider);
        // Combines appContextProvider with packageInfoProvider, so it must follow both;
        // packageSignalProvider and adRequestContextProvider read it.
        this.appInfoProvider = Providers.cached(new AppInfoFactory(this.appContextProvider, this.packageInfoProvider));
        // Links the shared listener hub with the app context; it is passed on to
        // adRequestContextProvider.
        this.appEventsProvider = Providers.cached(new AppEventsFactory(this.listenerHubProvider, this.appContextProvider));
        this.deviceSignalProvider = new DeviceSignalFactory(WorkerFactory.create());
        // Pairs the device signal with the lightweight executor; it is the only entry that
        // signalSourcesProvider takes through addAll.
        this.deviceSignalSourceProvider = new DeviceSignalSourceFactory(this.deviceSignalProvider, AdsComponent2.getLightweightExecutorProvider(component));
        // Built from the version info, time and dispatch providers; requestParamsProvider wraps it
        // next.
        this.requestInfoProvider = Providers.cached(new RequestInfoFactory(
                AdsComponent2.getVersionInfoProvider(component),
                AdsComponent2.getTimeProvider(component),
                this.rendererDispatchProvider));
        // Shared by adUnitProvider, adUnitSignalProvider and every Source* factory built from
        // sourceModule.
        this.requestParamsProvider = Providers.cached(new RequestParamsFactory(AdsComponent2.getVersionInfoProvider(component), this.requestInfoProvider));
        // Built from environmentModule and the request params; both adUnitSignalProvider and
        // mediationLoaderProvider read it.
        this.adUnitProvider = new AdUnitFactory(environmentModule, this.requestParamsProvider);
        // Combines six inputs, among them adUnitProvider, the ad unit id, the request params,
        // adRequestProvider, dispatch and elseChain, into one signal source.
        this.adUnitSignalProvider = new AdUnitSignalFactory(
                this.adUnitProvider,
                AdsComponent2.getAdUnitIdProvider(component),
                this.requestParamsProvider,
                this.adRequestProvider,
                this.rendererDispatchProvider,
                this.elseChain);
        this.appSignalProvider = new AppSignalFactory(
                AdsComponent2.getPackageManagerProvider(component),
                this.rendererDispatchProvider,
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getAudioManagerProvider(component));
        this.downloadSignalProvider = new DownloadSignalFactory(
                AdsComponent2.getVersionInfoProvider(component),
                this.rendererDispatchProvider);
        // A set with a single clock entry, counts (1, 0); clockSignalProvider and
        // appStateSignalProvider both read it.
        this.clockSetProvider = ProviderSet.builder(1, 0)
                .add(ClockFactory.create())
                .build();
        this.clockSignalProvider = new ClockSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component),
                this.clockSetProvider);
        this.systemSignalProvider = new SystemSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getPingerProvider(component),
                AdsComponent2.getBatteryProvider(component),
                AdsComponent2.getPowerProvider(component));
        this.contextSignalProvider = new ContextSignalFactory(this.appContextProvider, WorkerFactory.create());
        this.appStateSignalProvider = new AppStateSignalFactory(this.clockSetProvider);
        this.environmentProvider = new EnvironmentFactory(environmentModule);
        this.environmentSignalProvider = new EnvironmentSignalFactory(this.environmentProvider);
        this.mediaSignalProvider = new MediaSignalFactory(AdsComponent2.getContextProvider(component), WorkerFactory.create());
        this.packageSignalProvider = new PackageSignalFactory(this.packageInfoProvider, this.appInfoProvider);
        // Reads the wrapped ClockSettings through clockProvider, so the settings argument also
        // becomes a signal source.
        this.clockSettingsSignalProvider = new ClockSettingsSignalFactory(this.clockProvider);
        this.dispatchSignalProvider = new DispatchSignalFactory(
                WorkerFactory.create(),
                this.rendererDispatchProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                AdsComponent2.getTimeProvider(component));
        this.accountSignalProvider = new AccountSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component));
        // Wrapped in Providers.cached and built from the window manager, the context and a worker;
        // viewStateSignalProvider turns it into a signal source.
        this.viewStateProvider = Providers.cached(new ViewStateFactory(
                AdsComponent2.getWindowManagerProvider(component),
                AdsComponent2.getContextProvider(component),
                WorkerFactory.create()));
        this.viewStateSignalProvider = new ViewStateSignalFactory(this.viewStateProvider, WorkerFactory.create());
        this.contentSignalProvider = new ContentSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getBackgroundExecutorProvider(component),
                AdsComponent2.getTelephonyProvider(component));
        this.localeSignalProvider = new LocaleSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component));
        this.dataSignalProvider = new DataSignalFactory(WorkerFactory.create());
        this.adsSignalProvider = new AdsSignalFactory(
                AdsComponent2.getConnectivityProvider(component),
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component));
        this.modifierSignalProvider = new ModifierSignalFactory(WorkerFactory.create());
        this.sessionMonitorSignalProvider = new SessionMonitorSignalFactory(AdsComponent2.getCustomTabsProvider(component));
        this.storeSignalProvider = new StoreSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getAudioManagerProvider(component));
        // Built from the component's pinger; pingSignalProvider and rtbPingProvider share this
        // wrapper.
        this.pingSenderProvider = Providers.cached(new PingSenderFactory(AdsComponent2.getPingerProvider(component)));
        // Takes nine inputs, including both pingSenderProvider and the raw pinger provider it
        // wraps, along with the location and advertising id providers.
        this.pingSignalProvider = new PingSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getLightweightExecutorProvider(component),
                ClockFactory.create(),
                AdsComponent2.getLocationProvider(component),
                this.appContextProvider,
                this.rendererDispatchProvider,
                this.pingSenderProvider,
                AdsComponent2.getPingerProvider(component),
                AdsComponent2.getAdvertisingIdProvider(component));
        this.screenSignalProvider = new ScreenSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getContextProvider(component));
        // Wraps the SlotSettings argument so that slotSignalProvider can take it as a dependency.
        this.slotSettingsProvider = InstanceProvider.of(slotSettings);
        this.slotSignalProvider = new SlotSignalFactory(this.slotSettingsProvider);
        this.executorSignalProvider = new ExecutorSignalFactory(this.executorProvider, this.viewProvider);
        this.gestureSignalProvider = new GestureSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getGestureProvider(component),
                this.rendererDispatchProvider,
                ClockFactory.create());
        this.componentSignalProvider = new ComponentSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getPreferencesProvider(component));
        this.observerSignalProvider = new ObserverSignalFactory(
                WorkerFactory.create(),
                AdsComponent2.getLightweightExecutorProvider(component),
                ClockFactory.create(),
                this.appContextProvider,
                this.rendererDispatchProvider,
                AdsComponent2.getUiExecutorProvider(component));
        this.fileSignalProvider = new FileSignalFactory(WorkerFactory.create(), this.rendererDispatchProvider);
        this.requestSignalProvider = new RequestSignalFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getAudioManagerProvider(component),
                AdsComponent2.getLightweightExecutorProvider(component),
                WorkerFactory.create());
        this.bridgeSignalProvider = new BridgeSignalFactory(
                WorkerFactory.create(),
                this.rendererDispatchProvider,
                AdsComponent2.getBridgeProvider(component));
        this.audioSignalProvider = new AudioSignalFactory(AdsComponent2.getContextProvider(component));
        this.clipboardSignalProvider = new ClipboardSignalFactory(
                AdsComponent2.getContextProvider(component),
                WorkerFactory.create(),
                this.rendererDispatchProvider,
                AdsComponent2.getBackgroundExecutorProvider(component));
        this.flagSignalProvider = new FlagSignalFactory(WorkerFactory.create());
        // Counts (36, 1): thirty-six add calls and one addAll for the device signal source. Two
        // entries, the package manager and inspector providers, come straight from AdsComponent2
        // rather than from a factory here; adding a source means raising the first number.
        this.signalSourcesProvider = ProviderSet.builder(36, 1)
                .addAll(this.deviceSignalSourceProvider)
                .add(this.adUnitSignalProvider)
                .add(this.appSignalProvider)
                .add(this.downloadSignalProvider)
                .add(this.clockSignalProvider)
                .add(this.systemSignalProvider)
                .add(this.contextSignalProvider)
                .add(this.appStateSignalProvider)
                .add(this.environmentSignalProvider)
                .add(this.mediaSignalProvider)
                .add(this.packageSignalProvider)
                .add(this.clockSettingsSignalProvider)
                .add(this.dispatchSignalProvider)
                .add(this.accountSignalProvider)
                .add(this.viewStateSignalProvider)
                .add(this.contentSignalProvider)
                .add(AdsComponent2.getPackageManagerProvider(component))
                .add(this.localeSignalProvider)
                .add(AdsComponent2.getInspectorProvider(component))
                .add(this.dataSignalProvider)
                .add(this.adsSignalProvider)
                .add(this.modifierSignalProvider)
                .add(this.sessionMonitorSignalProvider)
                .add(this.storeSignalProvider)
                .add(this.pingSignalProvider)
                .add(this.screenSignalProvider)
                .add(this.slotSignalProvider)
                .add(this.executorSignalProvider)
                .add(this.gestureSignalProvider)
                .add(this.componentSignalProvider)
                .add(this.observerSignalProvider)
                .add(this.fileSignalProvider)
                .add(this.requestSignalProvider)
                .add(this.bridgeSignalProvider)
                .add(this.audioSignalProvider)
                .add(this.clipboardSignalProvider)
                .add(this.flagSignalProvider)
                .build();
        this.timerRegistryProvider = Providers.cached(new TimerRegistryFactory(AdsComponent2.getCrashReporterProvider(component)));
        // Combines the context, a worker, the signal source set, the timer registry and the
        // component's signal timeout; adRequestContextProvider is the only reader.
        this.signalCollectorProvider = new SignalCollectorFactory(
                AdsComponent2.getContextProvider(component),
                WorkerFactory.create(),
                this.signalSourcesProvider,
                this.timerRegistryProvider,
                AdsComponent2.getSignalTimeoutProvider(component));
        // Takes eleven inputs, among them the listener hub, package and app info, app events,
        // networkProvider and signalCollectorProvider, so it must follow all of them;
        // optionsRequestProvider and adLoaderProvider read it.
        this.adRequestContextProvider = new AdRequestContextFactory(
                this.listenerHubProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                this.packageInfoProvider,
                this.networkProvider,
                TicketFactory.create(),
                this.appInfoProvider,
                this.appEventsProvider,
                AdsComponent2.getSharedPreferencesProvider(component),
                this.executorProvider,
                this.signalCollectorProvider,
                this.rendererDispatchProvider);
        // Builds on the request context, optionsProvider and optionsStoreProvider;
        // optionsResultProvider wraps it with shared preferences.
        this.optionsRequestProvider = new OptionsRequestFactory(
                AdsComponent2.getContextProvider(component),
                this.adRequestContextProvider,
                this.optionsProvider,
                this.optionsStoreProvider,
                AdsComponent2.getSharedPreferencesProvider(component));
        // Shared by optionsResultListenerProvider, which joins the request listeners, and
        // optionsResultEventsProvider, which has a getter.
        this.optionsResultProvider = Providers.cached(new OptionsResultFactory(
                this.optionsRequestProvider,
                AdsComponent2.getSharedPreferencesProvider(component)));
        this.optionsResultListenerProvider = Providers.cached(new OptionsResultListenerFactory(
                this.optionsResultProvider,
                WorkerFactory.create()));
        // Counts (5, 2): cache, config, storage, signal and options-result listener go in through
        // add, and the session and session store through addAll.
        this.requestListenersProvider = ProviderSet.builder(5, 2)
                .add(this.cacheProvider)
                .add(this.configProvider)
                .add(this.storageProvider)
                .addAll(this.sessionProvider)
                .addAll(this.sessionStoreProvider)
                .add(this.signalProvider)
                .add(this.optionsResultListenerProvider)
                .build();
        // Combines adsContext with the request listener set; the requestListenerHub override and
        // mediationRendererProvider both read it.
        this.requestListenerHubProvider = Providers.cached(new RequestListenerHubFactory(this.adsContext, this.requestListenersProvider));
        // Combines the UI, context and background executors with dispatch, a worker, a clock, the
        // timer registry and elseChain; it is the first argument to AdLoaderFactory.
        this.loadControllerProvider = new LoadControllerFactory(
                AdsComponent2.getUiExecutorProvider(component),
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getBackgroundExecutorProvider(component),
                this.rendererDispatchProvider,
                WorkerFactory.create(),
                ClockFactory.create(),
                this.timerRegistryProvider,
                this.elseChain);
        // Built on the measurement provider and registered under "setAppMeasurementNPA" in the
        // handler map.
        this.npaSettingProvider = new NpaSettingFactory(AdsComponent2.getMeasurementProvider(component));
        this.inspectorServerDataProvider = new InspectorServerDataFactory(AdsComponent2.getPreferencesProvider(component));
        // Two string keys mapped to providers, and the count 2 matches the two put calls; the map
        // is passed to SettingsDispatcherFactory as its first argument.
        this.settingHandlersProvider = ProviderMap.builder(2)
                .put("setAppMeasurementNPA", this.npaSettingProvider)
                .put("setInspectorServerData", this.inspectorServerDataProvider)
                .build();
        this.cookieSettingProvider = new CookieSettingFactory(this.appContextProvider);
        this.renderInBrowserProvider = new RenderInBrowserFactory(AdsComponent2.getCustomTabsProvider(component));
        this.contentUrlOptOutProvider = Providers.cached(new ContentUrlOptOutFactory(AdsComponent2.getSharedPreferencesProvider(component)));
        this.contentVerticalOptOutProvider = new ContentVerticalOptOutFactory(AdsComponent2.getSharedPreferencesProvider(component));
        this.consentConfigProvider = new ConsentConfigFactory(AdsComponent2.getContextProvider(component));
        this.inspectorGestureProvider = new InspectorGestureFactory(AdsComponent2.getPreferencesProvider(component));
        this.testModeProvider = new TestModeFactory(AdsComponent2.getPreferencesProvider(component));
        // Seven string keys mapped to setting providers, with a count of 7 to match. A new setting
        // needs a put here, a higher count and a key not already used in either map.
        this.settingActionsProvider = ProviderMap.builder(7)
                .put("setCookie", this.cookieSettingProvider)
                .put("setRenderInBrowser", this.renderInBrowserProvider)
                .put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider)
                .put("contentVerticalOptedOutSetting", this.contentVerticalOptOutProvider)
                .put("setAppMeasurementConsentConfig", this.consentConfigProvider)
                .put("setInspectorGesture", this.inspectorGestureProvider)
                .put("setTestMode", this.testModeProvider)
                .build();
        // Receives both setting maps, handlers first and actions second, and is passed to
        // AdLoaderFactory.
        this.settingsDispatcherProvider = new SettingsDispatcherFactory(this.settingHandlersProvider, this.settingActionsProvider);
        // Reads the same signal timeout as the signal collector and the same timeout as
        // loaderProvider, together with the mediation config and adapter providers.
        this.mediationConfigProvider = new MediationConfigFactory(
                AdsComponent2.getMediationConfigProvider(component),
                AdsComponent2.getAdapterProvider(component),
                AdsComponent2.getSignalTimeoutProvider(component),
                AdsComponent2.getTimeoutProvider(component));
        // Built from environmentModule and viewProvider; the mediation, recursive renderer,
        // mediation renderer and ad loader factories all read it.
        this.viewContextProvider = Providers.cached(new ViewContextFactory(environmentModule, this.viewProvider));
        // Combines mediationModule, the version info, mediation config, view context and request
        // id; mediationLoader, the recursive renderer and the mediation renderer build on it.
        this.mediationProvider = Providers.cached(new MediationFactory(
                mediationModule,
                AdsComponent2.getVersionInfoProvider(component),
                this.mediationConfigProvider,
                this.viewContextProvider,
                AdsComponent2.getRequestIdProvider(component)));
        this.environmentFlagsProvider = new EnvironmentFlagsFactory(environmentModule);
        // Read only by mediationLoaderProvider among the factories here.
        this.sharedStateProvider = Providers.cached(SharedStateFactory.create());
        // Takes nine inputs, among them mediationProvider, the ad unit, the app context, the
        // environment flags and sharedStateProvider; mediationRendererProvider reads it.
        this.mediationLoaderProvider = Providers.cached(new MediationLoaderFactory(
                this.mediationProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                this.adUnitProvider,
                AdsComponent2.getAdUnitIdProvider(component),
                this.appContextProvider,
                this.environmentFlagsProvider,
                this.sharedStateProvider,
                AdsComponent2.getVersionInfoProvider(component),
                AdsComponent2.getWindowManagerProvider(component)));
        // Renderer factories receive this component itself.
        this.selfProvider = InstanceProvider.wrap(this);
        // Combines the app context with selfProvider; rtbInterstitialRendererProvider reads it.
        this.rtbAdapterProvider = new RtbAdapterFactory(this.appContextProvider, this.selfProvider);
        // Reuses pingSenderProvider, the same wrapper that pingSignalProvider holds.
        this.rtbPingProvider = new RtbPingFactory(this.pingSenderProvider);
        // Registered under "RtbRendererInterstitial" in renderersProvider; it combines the
        // listener hub, the RTB provider, the RTB adapter and the RTB ping.
        this.rtbInterstitialRendererProvider = new RtbInterstitialRendererFactory(
                this.listenerHubProvider,
                AdsComponent2.getRtbProvider(component),
                this.rtbAdapterProvider,
                this.rtbPingProvider);
        // Takes selfProvider together with the app context, the background executor and a worker;
        // thirdPartyRendererProvider reads it.
        this.thirdPartyAdapterProvider = new ThirdPartyAdapterFactory(
                this.appContextProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                this.selfProvider,
                WorkerFactory.create());
        this.thirdPartyRendererProvider = new ThirdPartyRendererFactory(
                this.listenerHubProvider,
                AdsComponent2.getRtbProvider(component),
                AdsComponent2.getThirdPartyProvider(component),
                this.thirdPartyAdapterProvider);
        // Wrapped in Providers.cached and built from the context, the lightweight executor, the
        // web view factory and the timer registry; firstPartyViewProvider builds on it, and
        // getWebViewHostProvider exposes it.
        this.webViewHostProvider = Providers.cached(new WebViewHostFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getLightweightExecutorProvider(component),
                AdsComponent2.getWebViewFactoryProvider(component),
                this.timerRegistryProvider));
        this.webViewSettingsProvider = new WebViewSettingsFactory(AdsComponent2.getWebViewSettingsSourceProvider(component));
        // Takes nine inputs, among them the web view host, signalsProvider, the web view settings
        // and the OMID provider; firstPartyRendererProvider is its only reader.
        this.firstPartyViewProvider = Providers.cached(new FirstPartyViewFactory(
                GestureSources.create(),
                this.appContextProvider,
                AdsComponent2.getWindowManagerProvider(component),
                this.webViewHostProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                AdsComponent2.getFirstPartySettingsProvider(component),
                this.signalsProvider,
                this.webViewSettingsProvider,
                AdsComponent2.getOmidProvider(component)));
        // Registered under "FirstPartyRenderer"; it receives selfProvider, the first-party view, a
        // fault reporter and the OMID provider.
        this.firstPartyRendererProvider = new FirstPartyRendererFactory(
                this.appContextProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                this.rendererDispatchProvider,
                AdsComponent2.getCustomTabsHelperProvider(component),
                this.selfProvider,
                this.firstPartyViewProvider,
                FaultReporterFactory.create(),
                AdsComponent2.getOmidProvider(component));
        // Built from customRenderModule; customRendererProvider combines it with
        // customLoaderProvider, which holds selfProvider.
        this.customAdapterProvider = new CustomAdapterFactory(customRenderModule);
        this.customLoaderProvider = new CustomLoaderFactory(this.selfProvider);
        this.customRendererProvider = new CustomRendererFactory(
                this.listenerHubProvider,
                AdsComponent2.getRtbProvider(component),
                this.customAdapterProvider,
                this.customLoaderProvider);
        // Registered under "CustomTabsRenderer"; it takes selfProvider together with both custom
        // tabs providers from the component.
        this.customTabsRendererProvider = new CustomTabsRendererFactory(
                this.appContextProvider,
                AdsComponent2.getCustomTabsHelperProvider(component),
                this.selfProvider,
                AdsComponent2.getCustomTabsProvider(component));
        this.recursionSettingsProvider = new RecursionSettingsFactory(environmentModule);
        this.customSettingsProvider = new CustomSettingsFactory(customRenderModule);
        this.adsContextSettingsProvider = new AdsContextSettingsFactory(adsContext);
        // Registered under "RecursiveRenderer"; it combines the UI executor, three settings
        // providers, mediationProvider and viewContextProvider.
        this.recursiveRendererProvider = new RecursiveRendererFactory(
                AdsComponent2.getUiExecutorProvider(component),
                this.recursionSettingsProvider,
                this.customSettingsProvider,
                this.adsContextSettingsProvider,
                this.mediationProvider,
                this.viewContextProvider);
        // Six names mapped to renderer providers, with a count of 6 to match the put calls. A new
        // renderer needs a put with a fresh key and a higher count.
        this.renderersProvider = ProviderMap.builder(6)
                .put("RtbRendererInterstitial", this.rtbInterstitialRendererProvider)
                .put("ThirdPartyRenderer", this.thirdPartyRendererProvider)
                .put("FirstPartyRenderer", this.firstPartyRendererProvider)
                .put("CustomRenderer", this.customRendererProvider)
                .put("CustomTabsRenderer", this.customTabsRendererProvider)
                .put("RecursiveRenderer", this.recursiveRendererProvider)
                .build();
        // Wraps the renderer map in Providers.cached; mediationRendererProvider is its only reader
        // here.
        this.rendererRegistryProvider = Providers.cached(new RendererRegistryFactory(this.renderersProvider));
        // Takes eleven inputs, joining the context, listener hub, mediation, request listener hub,
        // mediation loader, request id, renderer registry and timer registry; it is the fifth
        // argument to AdLoaderFactory.
        this.mediationRendererProvider = new MediationRendererFactory(
                AdsComponent2.getContextProvider(component),
                this.listenerHubProvider,
                this.mediationProvider,
                this.requestListenerHubProvider,
                this.mediationLoaderProvider,
                AdsComponent2.getRequestIdProvider(component),
                this.rendererRegistryProvider,
                WorkerFactory.create(),
                AdsComponent2.getLightweightExecutorProvider(component),
                this.viewContextProvider,
                this.timerRegistryProvider);
        this.sourceListenerProvider = new SourceListenerFactory(sourceModule, this.requestParamsProvider);
        this.schedulerListenerProvider = Providers.cached(new SchedulerListenerFactory(this.schedulerProvider, WorkerFactory.create()));
        // Counts (2, 0), one source listener and one scheduler listener; LoadListenerHubFactory
        // wraps the set.
        this.loadListenersProvider = ProviderSet.builder(2, 0)
                .add(this.sourceListenerProvider)
                .add(this.schedulerListenerProvider)
                .build();
        this.loadListenerHubProvider = Providers.cached(new LoadListenerHubFactory(this.loadListenersProvider));
        // InstanceProvider.of is given null here.
        this.absentValueProvider = InstanceProvider.of(null);
        this.networkStateProvider = new NetworkStateFactory(AdsComponent2.getContextProvider(component));
        // Built from the network pinger; networkClientProvider and waterfallClientProvider share
        // it.
        this.networkPingProvider = new NetworkPingFactory(AdsComponent2.getNetworkPingerProvider(component));
        // Combines the context, a worker, a wall clock, the HTTP client, the network ping, the
        // cache directory, an uptime clock and the crash reporter; the network loader and network
        // request factories both read it.
        this.networkClientProvider = new NetworkClientFactory(
                AdsComponent2.getContextProvider(component),
                WorkerFactory.create(),
                WallClocks.create(),
                AdsComponent2.getHttpClientProvider(component),
                this.networkPingProvider,
                AdsComponent2.getCacheDirProvider(component),
                UptimeClocks.create(),
                AdsComponent2.getCrashReporterProvider(component));
        // Combines networkStateProvider and networkClientProvider with the crash reporter and
        // executors; it is the eighth argument to AdLoaderFactory.
        this.networkLoaderProvider = new NetworkLoaderFactory(
                WorkerFactory.create(),
                this.networkStateProvider,
                this.networkClientProvider,
                AdsComponent2.getCrashReporterProvider(component),
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getBackgroundExecutorProvider(component));
        this.networkContextProvider = new NetworkContextFactory(this.appContextProvider);
        // Pairs a retry policy and a worker with the network context and client;
        // networkAdapterProvider reads it.
        this.networkRequestProvider = new NetworkRequestFactory(
                RetryPolicyFactory.create(),
                WorkerFactory.create(),
                this.networkContextProvider,
                this.networkClientProvider);
        // Takes seven inputs, including optionsProvider and the timer registry, and is stored
        // under "Network" in adaptersProvider.
        this.networkAdapterProvider = new NetworkAdapterFactory(
                AdsComponent2.getContextProvider(component),
                this.rendererDispatchProvider,
                this.networkRequestProvider,
                WorkerFactory.create(),
                AdsComponent2.getLightweightExecutorProvider(component),
                this.optionsProvider,
                this.timerRegistryProvider);
        // One put, matching the count 1; adapterLoaderProvider is its only reader.
        this.adaptersProvider = KeyedProviders.builder(1)
                .put("Network", this.networkAdapterProvider)
                .build();
        this.sourceEventsProvider = new SourceEventsFactory(sourceModule, this.requestParamsProvider);
        this.schedulerEventsProvider = Providers.cached(new SchedulerEventsFactory(this.schedulerProvider, WorkerFactory.create()));
        // Combines the context, dispatch, background executor, shared preferences, battery and
        // crash reporter; reporterProvider pairs it with reportingModule.
        this.reportBuilderProvider = Providers.cached(new ReportBuilderFactory(
                AdsComponent2.getContextProvider(component),
                this.rendererDispatchProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                AdsComponent2.getSharedPreferencesProvider(component),
                AdsComponent2.getBatteryProvider(component),
                AdsComponent2.getCrashReporterProvider(component)));
        this.reporterProvider = Providers.cached(new ReporterFactory(reportingModule, this.reportBuilderProvider));
        this.resultEventsProvider = Providers.cached(new ResultEventsFactory(
                this.resultRouter,
                WorkerFactory.create(),
                this.loaderProvider));
        this.settingsEventsProvider = new SettingsEventsFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextEventsProvider = new ContextEventsFactory(adsContext);
        this.tokenEventsProvider = new TokenEventsFactory(
                this.tokenProvider,
                WorkerFactory.create());
        this.pipelineProvider = new PipelineFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getConnectivityProvider(component));
        this.pipelineEventsProvider = Providers.cached(new PipelineEventsFactory(
                this.pipelineProvider,
                WorkerFactory.create()));
        // Counts (6, 2): settingsEventsProvider and contextEventsProvider go in through addAll,
        // and the other six entries through add.
        this.eventListenersProvider = ProviderSet.builder(6, 2)
                .add(this.sourceEventsProvider)
                .add(this.schedulerEventsProvider)
                .add(this.reporterProvider)
                .add(this.resultEventsProvider)
                .addAll(this.settingsEventsProvider)
                .addAll(this.contextEventsProvider)
                .add(this.tokenEventsProvider)
                .add(this.pipelineEventsProvider)
                .build();
        // Wraps the event listener set; adapterLoaderProvider and waterfallLoaderProvider both
        // take this hub.
        this.eventListenerHubProvider = new EventListenerHubFactory(this.eventListenersProvider);
        // Combines the keyed adapters, a worker and the event listener hub; it is the eleventh
        // argument to AdLoaderFactory.
        this.adapterLoaderProvider = new AdapterLoaderFactory(this.adaptersProvider, WorkerFactory.create(), this.eventListenerHubProvider);
        // The fallback chain runs request, then retry with a retry policy, then loader with the
        // listener hub; each step takes the previous one.
        this.fallbackRequestProvider = new FallbackRequestFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getLightweightExecutorProvider(component));
        this.fallbackRetryProvider = new FallbackRetryFactory(
                RetryPolicyFactory.create(),
                WorkerFactory.create(),
                this.fallbackRequestProvider);
        this.fallbackLoaderProvider = new FallbackLoaderFactory(
                WorkerFactory.create(),
                this.fallbackRetryProvider,
                this.listenerHubProvider);
        // The waterfall chain runs request and client, then retry over both, then loader; the
        // loader also takes the event listener hub, the listener hub and the timer registry.
        this.waterfallRequestProvider = new WaterfallRequestFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getLightweightExecutorProvider(component));
        // Shares networkPingProvider with networkClientProvider and reads its own waterfall
        // settings and timeout from the component.
        this.waterfallClientProvider = new WaterfallClientFactory(
                AdsComponent2.getContextProvider(component),
                AdsComponent2.getWaterfallSettingsProvider(component),
                AdsComponent2.getWaterfallTimeoutProvider(component),
                UptimeClocks.create(),
                this.networkPingProvider,
                WorkerFactory.create(),
                WallClocks.create());
        this.waterfallRetryProvider = new WaterfallRetryFactory(
                RetryPolicyFactory.create(),
                WorkerFactory.create(),
                this.waterfallRequestProvider,
                this.waterfallClientProvider);
        this.waterfallLoaderProvider = new WaterfallLoaderFactory(
                this.eventListenerHubProvider,
                this.waterfallRetryProvider,
                this.listenerHubProvider,
                this.rendererDispatchProvider,
                AdsComponent2.getBackgroundExecutorProvider(component),
                AdsComponent2.getCrashReporterProvider(component),
                this.timerRegistryProvider,
                AdsComponent2.getContextProvider(component),
                WorkerFactory.create());
        // AdLoaderFactory takes its fourteen providers by position, so the argument order must
        // match its constructor; every one of them is assigned on an earlier line.
        this.adLoaderProvider = Providers.cached(new AdLoaderFactory(
                this.loadControllerProvider,
                this.rendererDispatchProvider,
                this.listenerHubProvider,
                this.settingsDispatcherProvider,
                this.mediationRendererProvider,
                this.loadListenerHubProvider,
                this.absentValueProvider,
                this.networkLoaderProvider,
                this.adRequestContextProvider,
                WorkerFactory.create(),
                this.adapterLoaderProvider,
                this.viewContextProvider,
                this.fallbackLoaderProvider,
                this.waterfallLoaderProvider));
        // The relay factories below are each built from eventModule, eventSettingsProvider and a
        // worker; apart from videoRelayProvider, this class reads them only through their static
        // getters.
        this.clickRelayProvider = new ClickRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        // Each Context*Factory from here down is built from adsContext alone; apart from the
        // video-end and resume ones, which feed the sets below, they are read only through
        // getters.
        this.contextClickProvider = new ContextClickFactory(adsContext);
        // The Source* factories take sourceModule and requestParamsProvider; sourceLoadProvider is
        // the only one of them wrapped in Providers.cached.
        this.sourceClickProvider = new SourceClickFactory(sourceModule, this.requestParamsProvider);
        this.impressionRelayProvider = new ImpressionRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextImpressionProvider = new ContextImpressionFactory(adsContext);
        // clickTrackerListenerProvider is this provider's only reader; the listener, not the
        // tracker, has a getter.
        this.clickTrackerProvider = Providers.cached(ClickTrackerFactory.create());
        this.clickTrackerListenerProvider = new ClickTrackerListenerFactory(this.clickTrackerProvider);
        // Built from environmentModule alone and read only through getEnvironmentListenerProvider.
        this.environmentListenerProvider = new EnvironmentListenerFactory(environmentModule);
        this.sourceCloseProvider = new SourceCloseFactory(sourceModule, this.requestParamsProvider);
        // The scheduler close, open and load factories all share schedulerProvider and are each
        // wrapped in Providers.cached.
        this.schedulerCloseProvider = Providers.cached(new SchedulerCloseFactory(this.schedulerProvider, WorkerFactory.create()));
        this.closeRelayProvider = new CloseRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextCloseProvider = new ContextCloseFactory(adsContext);
        this.contextLeaveProvider = new ContextLeaveFactory(adsContext);
        this.sourceOpenProvider = new SourceOpenFactory(sourceModule, this.requestParamsProvider);
        this.schedulerOpenProvider = Providers.cached(new SchedulerOpenFactory(this.schedulerProvider, WorkerFactory.create()));
        this.openRelayProvider = new OpenRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextOpenProvider = new ContextOpenFactory(adsContext);
        this.contextLoadProvider = new ContextLoadFactory(adsContext);
        this.contextFailureProvider = new ContextFailureFactory(adsContext);
        this.sourceLoadProvider = Providers.cached(new SourceLoadFactory(sourceModule, this.requestParamsProvider));
        this.schedulerLoadProvider = Providers.cached(new SchedulerLoadFactory(this.schedulerProvider, WorkerFactory.create()));
        // Built like resultEventsProvider from resultRouter, a worker and loaderProvider, but kept
        // as a separate wrapper with its own getter.
        this.resultLoadProvider = Providers.cached(new ResultLoadFactory(
                this.resultRouter,
                WorkerFactory.create(),
                this.loaderProvider));
        this.rewardRelayProvider = new RewardRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextRewardProvider = new ContextRewardFactory(adsContext);
        this.contextVideoProvider = new ContextVideoFactory(adsContext);
        // Shares optionsResultProvider with optionsResultListenerProvider; this one is reached
        // only through getOptionsResultEventsProvider.
        this.optionsResultEventsProvider = Providers.cached(new OptionsResultEventsFactory(this.optionsResultProvider, WorkerFactory.create()));
        this.videoRelayProvider = new VideoRelayFactory(
                eventModule,
                this.eventSettingsProvider,
                WorkerFactory.create());
        this.contextVideoEndProvider = new ContextVideoEndFactory(adsContext);
        // Counts (0, 2): the video relay and the context video-end provider both go in through
        // addAll; VideoListenerHubFactory wraps the set.
        this.videoListenersProvider = ProviderSet.builder(0, 2)
                .addAll(this.videoRelayProvider)
                .addAll(this.contextVideoEndProvider)
                .build();
        this.videoListenerHubProvider = Providers.cached(new VideoListenerHubFactory(this.videoListenersProvider));
        this.contextAppEventProvider = new ContextAppEventFactory(adsContext);
        this.contextMetadataProvider = new ContextMetadataFactory(adsContext);
        this.contextPauseProvider = new ContextPauseFactory(adsContext);
        this.contextResumeProvider = new ContextResumeFactory(adsContext);
        // Counts (0, 1) with contextResumeProvider as the only entry; ResumeListenerHubFactory
        // wraps the set.
        this.resumeListenersProvider = ProviderSet.builder(0, 1)
                .addAll(this.contextResumeProvider)
                .build();
        this.resumeListenerHubProvider = Providers.cached(new ResumeListenerHubFactory(this.resumeListenersProvider));
        this.contextVisibilityProvider = new ContextVisibilityFactory(adsContext);
        this.contextDestroyProvider = new ContextDestroyFactory(adsContext);
    }

    /**
     * Like the other static getters here, this returns a field of the given registry unchanged and
     * builds nothing, so callers must pass an already constructed registry.
     */
    public static Provider getSchedulerCloseProvider(AdRendererRegistry registry) {
        return registry.schedulerCloseProvider;
    }

    public static Provider getViewProvider(AdRendererRegistry registry) {
        return registry.viewProvider;
    }

    public static Provider getOptionsResultEventsProvider(AdRendererRegistry registry) {
        return registry.optionsResultEventsProvider;
    }

    public static Provider getEnvironmentListenerProvider(AdRendererRegistry registry) {
        return registry.environmentListenerProvider;
    }

    public static Provider getContextVisibilityProvider(AdRendererRegistry registry) {
        return registry.contextVisibilityProvider;
    }

    public static Provider getContextLoadProvider(AdRendererRegistry registry) {
        return registry.contextLoadProvider;
    }

    public static Provider getSchedulerLoadProvider(AdRendererRegistry registry) {
        return registry.schedulerLoadProvider;
    }

    public static Provider getSourceCloseProvider(AdRendererRegistry registry) {
        return registry.sourceCloseProvider;
    }

    public static Provider getWebViewHostProvider(AdRendererRegistry registry) {
        return registry.webViewHostProvider;
    }

    public static Provider getTimerRegistryProvider(AdRendererRegistry registry) {
        return registry.timerRegistryProvider;
    }

    public static Provider getAppContextProvider(AdRendererRegistry registry) {
        return registry.appContextProvider;
    }

    public static Provider getContextPauseProvider(AdRendererRegistry registry) {
        return registry.contextPauseProvider;
    }

    public static Provider getSchedulerOpenProvider(AdRendererRegistry registry) {
        return registry.schedulerOpenProvider;
    }

    public static Provider getResultLoadProvider(AdRendererRegistry registry) {
        return registry.resultLoadProvider;
    }

    public static Provider getSourceLoadProvider(AdRendererRegistry registry) {
        return registry.sourceLoadProvider;
    }

    public static Provider getClickTrackerListenerProvider(AdRendererRegistry registry) {
        return registry.clickTrackerListenerProvider;
    }

    public static Provider getViewContextProvider(AdRendererRegistry registry) {
        return registry.viewContextProvider;
    }

    public static Provider getContextOpenProvider(AdRendererRegistry registry) {
        return registry.contextOpenProvider;
    }

    public static Provider getSourceClickProvider(AdRendererRegistry registry) {
        return registry.sourceClickProvider;
    }

    public static Provider getRendererDispatchProvider(AdRendererRegistry registry) {
        return registry.rendererDispatchProvider;
    }

    public static Provider getClickRelayProvider(AdRendererRegistry registry) {
        return registry.clickRelayProvider;
    }

    public static Provider getContextMetadataProvider(AdRendererRegistry registry) {
        return registry.contextMetadataProvider;
    }

    public static Provider getMediationLoaderProvider(AdRendererRegistry registry) {
        return registry.mediationLoaderProvider;
    }

    public static Provider getVideoListenerHubProvider(AdRendererRegistry registry) {
        return registry.videoListenerHubProvider;
    }

    /**
     * The only getter here that returns a plain object rather than a Provider, namely the
     * AdsContext given to the constructor.
     */
    public static AdsContext getAdsContext(AdRendererRegistry registry) {
        return registry.adsContext;
    }

    public static Provider getOpenRelayProvider(AdRendererRegistry registry) {
        return registry.openRelayProvider;
    }

    public static Provider getContextClickProvider(AdRendererRegistry registry) {
        return registry.contextClickProvider;
    }

    public static Provider getContextCloseProvider(AdRendererRegistry registry) {
        return registry.contextCloseProvider;
    }

    public static Provider getContextImpressionProvider(AdRendererRegistry registry) {
        return registry.contextImpressionProvider;
    }

    public static Provider getContextFailureProvider(AdRendererRegistry registry) {
        return registry.contextFailureProvider;
    }

    public static Provider getContextRewardProvider(AdRendererRegistry registry) {
        return registry.contextRewardProvider;
    }

    public static Provider getContextLeaveProvider(AdRendererRegistry registry) {
        return registry.contextLeaveProvider;
    }

    public static Provider getSourceOpenProvider(AdRendererRegistry registry) {
        return registry.sourceOpenProvider;
    }

    public static Provider getContextVideoProvider(AdRendererRegistry registry) {
        return registry.contextVideoProvider;
    }

    public static Provider getCloseRelayProvider(AdRendererRegistry registry) {
        return registry.closeRelayProvider;
    }

    public static Provider getExecutorProvider(AdRendererRegistry registry) {
        return registry.executorProvider;
    }

    public static Provider getContextAppEventProvider(AdRendererRegistry registry) {
        return registry.contextAppEventProvider;
    }

    public static Provider getResumeListenerHubProvider(AdRendererRegistry registry) {
        return registry.resumeListenerHubProvider;
    }

    public static Provider getRewardRelayProvider(AdRendererRegistry registry) {
        return registry.rewardRelayProvider;
    }

    /**
     * Builds a new TokenBinding on each call, from the current token and the static default
     * executor.
     */
    public static TokenBinding createTokenBinding(AdRendererRegistry registry) {
        // Reads through the Providers.cached wrapper made at construction; the cast expects a
        // TokenSource and throws ClassCastException for any other type.
        TokenSource token = (TokenSource) registry.tokenProvider.get();
        // Taken from the static ExecutorHolder field at call time, not from any provider in this
        // registry.
        TaskRunner executor = ExecutorHolder.defaultExecutor;
        // Only the executor goes through Checks.notNull here; the token is passed on unchecked.
        Checks.notNull(executor);
        return new TokenBinding(token, executor);
    }

    public static Provider getContextDestroyProvider(AdRendererRegistry registry) {
        return registry.contextDestroyProvider;
    }

    public static Provider getImpressionRelayProvider(AdRendererRegistry registry) {
        return registry.impressionRelayProvider;
    }

    @Override
    public final LoadComponent newLoadComponent(LoadModule loadModule, LoadOptions options) {
        // Each call creates a new LoadComponentImpl from the parent component, this registry via
        // self, the caller's module and options, with null as the fifth argument.
        return new LoadComponentImpl(component, self, loadModule, options, null);
    }

    @Override
    public final TimerRegistry timerRegistry() {
        // Calls get() on the cached timer registry wrapper; the cast throws ClassCastException if
        // the provider yields another type.
        return (TimerRegistry) timerRegistryProvider.get();
    }

    @Override
    public final RequestListenerHub requestListenerHub() {
        // Returns what the cached hub over adsContext and the request listener set yields.
        return (RequestListenerHub) requestListenerHubProvider.get();
    }

    @Override
    public final AdLoader adLoader() {
        // Returns the value of the cached adLoaderProvider, which sits at the top of the load
        // graph built in the constructor.
        return (AdLoader) adLoaderProvider.get();
    }
}
