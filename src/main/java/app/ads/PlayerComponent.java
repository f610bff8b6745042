/*
 * Wires the dependency graph for ad playback and serves finished objects from it. The graph draws
 * on two parent components, app config, an overlay module and a fragment module. The constructor
 * builds each provider from providers made before it, so the order of assignments follows the
 * dependencies. Most providers are wrapped with Providers.cached, and several lists merge
 * providers from this component with sets supplied by the rendering container. The getters at the
 * bottom read from the graph: one returns playback state, two gather the same ten holders into
 * different bundle types, and one reads the component registry, which is bound last.
 */
package app.ads;

public final class PlayerComponent extends AdsBaseComponent {

    /**
     * Refers to this same instance; its initializer runs before the constructor body.
     */
    public final PlayerComponent self = this;

    public final AdsComponent2 dataSource;
    /**
     * Kept so both session-bundle getters can fetch the navigation holder from the rendering
     * container at call time.
     */
    public final AdRenderingContainer player;

    /**
     * A single instance shared by pageProvider, adapterProvider and handlerBinder, so all three
     * work with the same object.
     */
    public final ConstantsHolder requestCache;

    public final Provider2 networkSupplier;
    public final Provider2 sessionRequest;
    public final Provider2 pageProvider;
    public final Provider2 pipelineProvider;
    public final Provider2 sessionProvider;
    public final Provider2 clockProvider;
    public final Provider2 trackSelector;
    public final Provider2 storageBridge;
    public final Provider2 cacheManager;
    public final Provider2 bundleProvider;
    public final Provider2 uiProvider;
    public final Provider2 uiStateProvider;
    public final Provider2 bridgeProvider;
    public final Provider2 dispatch;
    public final Provider2 routerList;
    public final Provider2 routerProvider;
    public final Provider2 reportProvider;
    public final Provider2 scheduleProvider;
    public final Provider2 syncProvider;
    public final Provider2 tokenProvider;
    public final Provider2 diagnosticsProvider;
    public final Provider2 sinkList;
    public final Provider2 settingsStore;
    public final Provider2 retryProvider;
    public final Provider2 timerProvider;
    public final Provider2 throttleProvider;
    public final Provider2 lifecycleProvider;
    public final Provider2 lifecycleListener;
    public final Provider2 eventList;
    public final Provider2 eventProvider;
    public final Provider2 eventSinkProvider;
    public final Provider2 logProvider;
    public final Provider2 interceptorList;
    public final Provider2 interceptorProvider;
    public final Provider2 mediaProvider;
    public final Provider2 mediaSinkProvider;
    public final Provider2 mediaList;
    public final Provider2 mediaRouterProvider;
    public final Provider2 surfaceProvider;
    public final Provider2 surfaceList;
    public final Provider2 surfaceTrackerProvider;
    public final Provider2 adapterProvider;
    public final Provider2 adapterSinkProvider;
    public final Provider2 adapterList;
    public final Provider2 adapterBinder;
    public final Provider2 handlerProvider;
    public final Provider2 handlerBinder;
    public final Provider2 callbackProvider;
    public final Provider2 callbackList;
    public final Provider2 callbackBinder;
    public final Provider2 overlayProvider;
    public final Provider2 overlayWrapper;
    public final Provider2 dialogProvider;
    public final Provider2 dialogList;
    public final Provider2 dialogBinder;
    public final Provider2 navigationEntryProvider;
    public final Provider2 navigationList;
    public final Provider2 navigationProvider;
    public final Provider2 pluginProvider;
    public final Provider2 pluginSinkProvider;
    public final Provider2 pluginList;
    public final Provider2 pluginListProvider;
    public final Provider2 pluginEntryProvider;
    public final Provider2 pluginEntryList;
    public final Provider2 pluginHost;
    public final Provider2 configAccessor;
    public final Provider2 configPipeline;
    public final Provider2 extensionList;
    public final Provider2 extensionProvider;
    public final Provider2 componentContext;
    public final Provider2 fragmentHostProvider;
    public final Provider2 fragmentStateProvider;
    public final Provider2 fragmentTransitionProvider;
    public final Provider2 fragmentCoordinator;
    public final Provider2 fragmentController;
    public final Provider2 contextHolder;
    public final Provider2 fragmentManagerProvider;
    public final Provider2 fragmentArgsProvider;
    public final Provider2 overlayAdapter;
    public final Provider2 overlayCoordinator;
    public final Provider2 renderSessionFactory;
    public final Provider2 componentRegistry;
    public final Provider2 registryLoader;
    public final Provider2 registryWriter;
    public final Provider2 registrySync;
    public final Provider2 registryObserver;
    public final Provider2 registrySession;
    public final Provider2 uiClockProvider;

    public PlayerComponent(AdsComponent2 dataComponent, AdRenderingContainer renderEngine, AdapterConfig appConfig, UiModule activityOverlayManager, FragmentModule fragmentModule, ComponentArgs commonArgs) {
        dataSource = dataComponent;
        player = renderEngine;

        requestCache = new ConstantsHolder();
        // Not wrapped with Providers.cached. It is passed to many providers below, including the
        // bundle, bridge, report, schedule, event, media, config pipeline and context-holder
        // providers.
        networkSupplier = new ContextProviderImpl(appConfig);
        Provider2 sourceProvider = AdRenderingContainer.getSourceProvider(renderEngine);
        Provider2 formatterProvider = AdsComponent2.getFormatterProvider(dataComponent);
        // sessionRequest is paired with requestCache twice: once in pageProvider and once in
        // adapterProvider.
        sessionRequest = Providers.cached(new PageLoaderImpl(sourceProvider, networkSupplier, formatterProvider));
        pageProvider = Providers.cached(new RequestContextFactory(requestCache, sessionRequest));

        // In every builder here, the first argument equals the number of addProvider calls and the
        // second the number of addCollectionProvider calls. This one has one page provider and two
        // container sets, so it is (1, 2). Adding or removing a contribution means changing these
        // counts to match.
        ListBuilder pipelineBuilder = ListBuilderFactory.builder(1, 2);
        pipelineBuilder.addCollectionProvider(AdRenderingContainer.getSessionSetProvider(renderEngine));
        pipelineBuilder.addCollectionProvider(AdRenderingContainer.getSessionExtraSetProvider(renderEngine));
        pipelineBuilder.addProvider(pageProvider);
        // sessionProvider reads from this pipeline, and getPlaybackState returns what
        // sessionProvider gives.
        pipelineProvider = pipelineBuilder.build();

        sessionProvider = Providers.cached(new SessionProviderImpl(pipelineProvider));
        // clockProvider is shared widely. trackSelector, tokenProvider, timerProvider,
        // throttleProvider, surfaceProvider, callbackProvider and pluginProvider each pair it with
        // the data component's executor provider, and the component context also takes it.
        clockProvider = Providers.cached(ResultSupplierFactory.instance());
        trackSelector = Providers.cached(new ConfigProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));
        storageBridge = new StorageProviderImpl(appConfig);
        cacheManager = new DelegatingSupplier(appConfig);

        Provider2 signalsProvider = AdsComponent2.getSignalsProvider(dataComponent);
        Provider2 webViewProvider = AdsComponent2.getWebViewProvider(dataComponent);
        Provider2 containerSignalsProvider = AdRenderingContainer.getSignalsProvider(renderEngine);
        // bundleProvider needs cacheManager and networkSupplier, so both are assigned above it.
        // Java rejects reading a blank final field by name before it is assigned, so moving these
        // assignments out of dependency order breaks compilation.
        bundleProvider = Providers.cached(new AppOpenSignalsFactory(signalsProvider, webViewProvider, networkSupplier, cacheManager, containerSignalsProvider));

        uiProvider = new UiProviderImpl(activityOverlayManager);
        uiStateProvider = new UiStateProviderImpl(activityOverlayManager);

        Provider2 bridgeClock = AdsComponent2.getClockProvider(dataComponent);
        Binder bridgeBinder = Binder.instance();
        Provider2 bridgeExecutor = AdsComponent2.getExecutorProvider(dataComponent);
        Provider2 bridgeScheduledExecutor = AdsComponent2.getScheduledExecutorProvider(dataComponent);
        Provider2 bridgeConfig = AdRenderingContainer.getBridgeConfigProvider(renderEngine);
        Provider2 deviceProvider = AdsComponent2.getDeviceProvider(dataComponent);
        Provider2 bridgeOptions = AdRenderingContainer.getBridgeOptionsProvider(renderEngine);
        Provider2 downloadProvider = AdsComponent2.getDownloadProvider(dataComponent);
        Provider2 bridgeSignals = AdRenderingContainer.getSignalsProvider(renderEngine);
        Provider2 bridgeExtras = AdRenderingContainer.getBridgeExtrasProvider(renderEngine);
        // bridgeProvider feeds dispatch, diagnosticsProvider, logProvider, adapterSinkProvider and
        // pluginSinkProvider, and each of them pairs it with Binder.instance().
        bridgeProvider = Providers.cached(new BridgeProviderImpl(bridgeClock, bridgeBinder, bridgeExecutor, bridgeScheduledExecutor, storageBridge, networkSupplier, bridgeConfig, bundleProvider, uiProvider, uiStateProvider, deviceProvider, bridgeOptions, downloadProvider, bridgeSignals, bridgeExtras));

        dispatch = new DispatchProviderImpl(bridgeProvider, Binder.instance());

        // One container entry, trackSelector and dispatch make the three single providers; the two
        // container sets give the 2.
        ListBuilder routerBuilder = ListBuilderFactory.builder(3, 2);
        routerBuilder.addProvider(AdRenderingContainer.getRouterEntryProvider(renderEngine));
        routerBuilder.addCollectionProvider(AdRenderingContainer.getRouterSetProvider(renderEngine));
        routerBuilder.addCollectionProvider(AdRenderingContainer.getRouterExtraSetProvider(renderEngine));
        routerBuilder.addProvider(trackSelector);
        routerBuilder.addProvider(dispatch);
        routerList = routerBuilder.build();

        routerProvider = Providers.cached(new RouterProviderImpl(routerList));

        Provider2 reportClock = AdsComponent2.getClockProvider(dataComponent);
        Provider2 reportContent = AdsComponent2.getContentProvider(dataComponent);
        Provider2 reportExchange = AdsComponent2.getExchangeProvider(dataComponent);
        Provider2 reportSignals = AdsComponent2.getSignalsProvider(dataComponent);
        // reportProvider and scheduleProvider are always used as a pair with Binder.instance()
        // between them, by syncProvider, retryProvider, navigationEntryProvider and
        // pluginEntryProvider.
        reportProvider = Providers.cached(new ReportProviderImpl(reportClock, reportContent, reportExchange, storageBridge, networkSupplier, reportSignals));

        Provider2 scheduleClock = AdsComponent2.getClockProvider(dataComponent);
        Provider2 scheduleContent = AdsComponent2.getContentProvider(dataComponent);
        Provider2 scheduleSignals = AdsComponent2.getSignalsProvider(dataComponent);
        Provider2 scheduleLoader = AdsComponent2.getLoaderProvider(dataComponent);
        Provider2 scheduleConfig = AdRenderingContainer.getScheduleConfigProvider(renderEngine);
        scheduleProvider = Providers.cached(new ScheduleProviderImpl(scheduleClock, scheduleContent, storageBridge, networkSupplier, scheduleSignals, scheduleLoader, scheduleConfig));

        syncProvider = Providers.cached(new ProcessorSupplier(reportProvider, Binder.instance(), scheduleProvider));
        tokenProvider = Providers.cached(new TokenProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));
        diagnosticsProvider = new DiagnosticsProviderImpl(bridgeProvider, Binder.instance());

        // Five single providers (two container entries, sync, token and diagnostics) and two
        // container sets; settingsStore is built on the resulting list.
        ListBuilder sinkBuilder = ListBuilderFactory.builder(5, 2);
        sinkBuilder.addProvider(AdRenderingContainer.getSettingsEntryProvider(renderEngine));
        sinkBuilder.addProvider(AdRenderingContainer.getSettingsExtraEntryProvider(renderEngine));
        sinkBuilder.addCollectionProvider(AdRenderingContainer.getSettingsSetProvider(renderEngine));
        sinkBuilder.addCollectionProvider(AdRenderingContainer.getSettingsExtraSetProvider(renderEngine));
        sinkBuilder.addProvider(syncProvider);
        sinkBuilder.addProvider(tokenProvider);
        sinkBuilder.addProvider(diagnosticsProvider);
        sinkList = sinkBuilder.build();

        settingsStore = Providers.cached(new SettingsProviderImpl(sinkList));
        retryProvider = Providers.cached(new RetryProviderImpl(reportProvider, Binder.instance(), scheduleProvider));
        timerProvider = Providers.cached(new TimerProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));
        throttleProvider = Providers.cached(new ExecutorSupplier(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));

        // lifecycleProvider feeds the event list through lifecycleListener and is also handed
        // directly to ComponentRegistryImpl at the end.
        lifecycleProvider = Providers.cached(LifecycleProviderImpl.instance());
        lifecycleListener = new LifecycleListenerImpl(lifecycleProvider, Binder.instance());

        // One container set plus throttleProvider and lifecycleListener give the counts (2, 1);
        // eventProvider is built on this list together with networkSupplier.
        ListBuilder eventBuilder = ListBuilderFactory.builder(2, 1);
        eventBuilder.addCollectionProvider(AdRenderingContainer.getEventSetProvider(renderEngine));
        eventBuilder.addProvider(throttleProvider);
        eventBuilder.addProvider(lifecycleListener);
        eventList = eventBuilder.build();

        eventProvider = Providers.cached(new NodeTypeNode(eventList, networkSupplier));
        eventSinkProvider = new EventSinkProviderImpl(eventProvider, Binder.instance());
        logProvider = new LogProviderImpl(bridgeProvider, Binder.instance());

        // Six single providers (two container entries, retry, timer, event sink and log) and two
        // container sets; the list is reached through interceptorProvider.
        ListBuilder interceptorBuilder = ListBuilderFactory.builder(6, 2);
        interceptorBuilder.addProvider(AdRenderingContainer.getInterceptorEntryProvider(renderEngine));
        interceptorBuilder.addProvider(AdRenderingContainer.getInterceptorExtraEntryProvider(renderEngine));
        interceptorBuilder.addCollectionProvider(AdRenderingContainer.getInterceptorSetProvider(renderEngine));
        interceptorBuilder.addCollectionProvider(AdRenderingContainer.getInterceptorExtraSetProvider(renderEngine));
        interceptorBuilder.addProvider(retryProvider);
        interceptorBuilder.addProvider(timerProvider);
        interceptorBuilder.addProvider(eventSinkProvider);
        interceptorBuilder.addProvider(logProvider);
        interceptorList = interceptorBuilder.build();

        interceptorProvider = Providers.cached(new InterceptorProviderImpl(interceptorList));

        // The media chain goes from mediaProvider to mediaSinkProvider to mediaList to
        // mediaRouterProvider, each built from the one before.
        mediaProvider = Providers.cached(new PairSupplier(networkSupplier, AdsComponent2.getWebViewProvider(dataComponent)));
        mediaSinkProvider = new MediaSinkProviderImpl(mediaProvider, Binder.instance());

        ListBuilder mediaBuilder = ListBuilderFactory.builder(1, 1);
        mediaBuilder.addCollectionProvider(AdRenderingContainer.getMediaSetProvider(renderEngine));
        mediaBuilder.addProvider(mediaSinkProvider);
        mediaList = mediaBuilder.build();

        mediaRouterProvider = Providers.cached(new MediaRouterProviderImpl(mediaList));

        surfaceProvider = Providers.cached(new SurfaceProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));

        // The surface list gives surfaceTrackerProvider, which fragmentCoordinator and both
        // session bundles read.
        ListBuilder surfaceBuilder = ListBuilderFactory.builder(1, 1);
        surfaceBuilder.addCollectionProvider(AdRenderingContainer.getSurfaceSetProvider(renderEngine));
        surfaceBuilder.addProvider(surfaceProvider);
        surfaceList = surfaceBuilder.build();

        surfaceTrackerProvider = Providers.cached(new SurfaceTrackerProviderImpl(surfaceList));
        adapterProvider = Providers.cached(new AdapterProviderImpl(requestCache, sessionRequest));
        adapterSinkProvider = new AdapterSinkProviderImpl(bridgeProvider, Binder.instance());

        // Six single providers and three container sets. The single providers are three container
        // entries added before the sets, one late entry added after them, adapterProvider and
        // adapterSinkProvider.
        ListBuilder adapterBuilder = ListBuilderFactory.builder(6, 3);
        adapterBuilder.addProvider(AdRenderingContainer.getAdapterEntryProvider(renderEngine));
        adapterBuilder.addProvider(AdRenderingContainer.getAdapterExtraEntryProvider(renderEngine));
        adapterBuilder.addProvider(AdRenderingContainer.getAdapterFallbackEntryProvider(renderEngine));
        adapterBuilder.addCollectionProvider(AdRenderingContainer.getAdapterSetProvider(renderEngine));
        adapterBuilder.addCollectionProvider(AdRenderingContainer.getAdapterExtraSetProvider(renderEngine));
        adapterBuilder.addCollectionProvider(AdRenderingContainer.getAdapterFallbackSetProvider(renderEngine));
        adapterBuilder.addProvider(AdRenderingContainer.getAdapterLateEntryProvider(renderEngine));
        adapterBuilder.addProvider(adapterProvider);
        adapterBuilder.addProvider(adapterSinkProvider);
        adapterList = adapterBuilder.build();

        // adapterBinder is read by the component context and, as the ListenerBroadcaster, by both
        // session bundles.
        adapterBinder = Providers.cached(new AdapterBinder(adapterList));
        handlerProvider = Providers.cached(new HandlerProviderImpl(routerProvider));
        handlerBinder = new HandlerBinderImpl(requestCache, handlerProvider);
        callbackProvider = Providers.cached(new CallbackProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));

        ListBuilder callbackBuilder = ListBuilderFactory.builder(2, 1);
        callbackBuilder.addCollectionProvider(AdRenderingContainer.getCallbackSetProvider(renderEngine));
        callbackBuilder.addProvider(handlerBinder);
        callbackBuilder.addProvider(callbackProvider);
        callbackList = callbackBuilder.build();

        callbackBinder = Providers.cached(new CallbackBinderImpl(callbackList));

        // The local keeps the concrete type. The same object is stored as overlayProvider, wrapped
        // for dialogs, and later handed directly to ComponentRegistryImpl.
        OverlayProviderImpl overlay = new OverlayProviderImpl(activityOverlayManager);
        overlayProvider = overlay;
        overlayWrapper = new OverlayWrapper(overlayProvider);
        dialogProvider = new FragmentDialogProvider(fragmentModule, overlayWrapper, AdsComponent2.getExecutorProvider(dataComponent));

        ListBuilder dialogBuilder = ListBuilderFactory.builder(1, 1);
        dialogBuilder.addCollectionProvider(AdRenderingContainer.getDialogSetProvider(renderEngine));
        dialogBuilder.addProvider(dialogProvider);
        dialogList = dialogBuilder.build();

        dialogBinder = Providers.cached(new DialogBinderImpl(dialogList));
        navigationEntryProvider = Providers.cached(new NavigationEntryProvider(reportProvider, Binder.instance(), scheduleProvider));

        // The navigation list holds only navigationEntryProvider, hence (1, 0); pluginEntryList
        // further down is built the same way.
        ListBuilder navigationBuilder = ListBuilderFactory.builder(1, 0);
        navigationBuilder.addProvider(navigationEntryProvider);
        navigationList = navigationBuilder.build();

        navigationProvider = Providers.cached(new NavigationProviderImpl(navigationList));
        pluginProvider = Providers.cached(new PluginProviderImpl(clockProvider, AdsComponent2.getExecutorProvider(dataComponent)));
        pluginSinkProvider = new PluginSinkProviderImpl(bridgeProvider, Binder.instance());

        ListBuilder pluginBuilder = ListBuilderFactory.builder(2, 1);
        pluginBuilder.addCollectionProvider(AdRenderingContainer.getPluginSetProvider(renderEngine));
        pluginBuilder.addProvider(pluginProvider);
        pluginBuilder.addProvider(pluginSinkProvider);
        pluginList = pluginBuilder.build();

        pluginListProvider = new PluginListFactory(pluginList);
        pluginEntryProvider = Providers.cached(new PluginEntryProvider(reportProvider, Binder.instance(), scheduleProvider));

        ListBuilder pluginEntryBuilder = ListBuilderFactory.builder(1, 0);
        pluginEntryBuilder.addProvider(pluginEntryProvider);
        pluginEntryList = pluginEntryBuilder.build();

        // pluginHost combines the plugin list, the plugin entry list and the scheduled executor;
        // it is the ShowTimeoutScheduler placed last in each session bundle.
        pluginHost = Providers.cached(new PluginHostImpl(pluginListProvider, pluginEntryList, Binder.instance(), AdsComponent2.getScheduledExecutorProvider(dataComponent)));

        configAccessor = new ConfigAccessorImpl(appConfig);
        // configPipeline depends on configAccessor and cacheManager, so both must be assigned
        // above it.
        configPipeline = new ConfigPipelineImpl(networkSupplier, configAccessor, AdRenderingContainer.getConfigPipelineProvider(renderEngine), cacheManager, AdRenderingContainer.getConfigExtrasProvider(renderEngine));

        ListBuilder extensionBuilder = ListBuilderFactory.builder(1, 1);
        extensionBuilder.addCollectionProvider(AdRenderingContainer.getExtensionSetProvider(renderEngine));
        extensionBuilder.addProvider(AdRenderingContainer.getExtensionEntryProvider(renderEngine));
        extensionList = extensionBuilder.build();

        extensionProvider = new ExtensionSetFactory(extensionList);

        // This concrete context object goes straight to ComponentRegistryImpl at the end and is
        // also stored as componentContext, so both refer to one instance. The same holds for
        // controller, renderSession and uiClock below.
        ComponentContextImpl context = new ComponentContextImpl(storageBridge, networkSupplier, sessionProvider, adapterBinder, AdRenderingContainer.getContextExtrasProvider(renderEngine), configPipeline, clockProvider, extensionProvider);
        componentContext = context;

        fragmentHostProvider = new FragmentHostProvider(fragmentModule);
        fragmentStateProvider = new FragmentStateProvider(fragmentModule);
        fragmentTransitionProvider = new FragmentTransitionProvider(fragmentModule);
        // Gathers interceptorProvider, settingsStore and surfaceTrackerProvider, so all three must
        // already be assigned when this line runs.
        fragmentCoordinator = Providers.cached(new FragmentCoordinatorImpl(fragmentHostProvider, fragmentStateProvider, fragmentTransitionProvider, interceptorProvider, settingsStore, surfaceTrackerProvider, AdRenderingContainer.getSourceProvider(renderEngine), networkSupplier, AdsComponent2.getReporterProvider(dataComponent), AdRenderingContainer.getCoordinatorProvider(renderEngine)));

        FragmentControllerProvider controller = new FragmentControllerProvider(fragmentModule, fragmentCoordinator);
        fragmentController = controller;
        contextHolder = Providers.cached(new ContextHolderImpl(networkSupplier));
        fragmentManagerProvider = new FragmentManagerProvider(fragmentModule);
        fragmentArgsProvider = new FragmentArgsProvider(fragmentModule);
        overlayAdapter = new OverlayAdapterImpl(overlayProvider);
        overlayCoordinator = Providers.cached(new OverlayCoordinatorImpl(overlayAdapter));

        RenderSessionFactory renderSession = new RenderSessionFactory(AdsComponent2.getTimeProvider(dataComponent), AdRenderingContainer.getCoordinatorProvider(renderEngine), contextHolder, overlayProvider, fragmentManagerProvider, fragmentArgsProvider, AdsComponent2.getExecutorProvider(dataComponent), Binder.instance(), overlayCoordinator);
        renderSessionFactory = renderSession;

        // The registry is a delegate so the trackers below can depend on it before it is bound.
        componentRegistry = new DelegateProvider();
        // These five registry providers receive componentRegistry while it is still unbound;
        // setDelegate at the end of the constructor is what binds it.
        registryLoader = Providers.cached(new RegistryLoaderImpl(configAccessor, componentRegistry, overlayProvider));
        registryWriter = Providers.cached(new RegistryWriterImpl(configAccessor, componentRegistry, overlayProvider));
        registrySync = Providers.cached(new RegistrySyncImpl(configAccessor, componentRegistry, overlayProvider, AdsComponent2.getExchangeProvider(dataComponent)));
        registryObserver = Providers.cached(new RegistryObserverImpl(componentRegistry, overlayProvider));
        registrySession = Providers.cached(new RegistrySessionImpl(AdsComponent2.getClockProvider(dataComponent), overlayProvider, renderSessionFactory, componentRegistry));

        UiClockProvider uiClock = new UiClockProvider(activityOverlayManager, AdsComponent2.getClockProvider(dataComponent), AdRenderingContainer.getCoordinatorProvider(renderEngine));
        uiClockProvider = uiClock;

        // Closes the cycle: ComponentRegistryImpl depends on the five registry providers, and
        // those depend on componentRegistry. Binding runs last, once every argument exists, and it
        // must come before any getPlaybackSession call, since that call reads the registry.
        DelegateProvider.setDelegate(componentRegistry,
                Providers.cached(new ComponentRegistryImpl(context, AdsComponent2.getExecutorProvider(dataComponent), overlay, controller, renderSession, contextHolder, AdRenderingContainer.getRegistryConfigProvider(renderEngine), registryLoader, registryWriter, registrySync, registryObserver, registrySession, uiClock, AdsComponent2.getDeviceProvider(dataComponent), AdsComponent2.getReporterProvider(dataComponent), AdsComponent2.getClockProvider(dataComponent), overlayCoordinator,
                lifecycleProvider, AdsComponent2.getTimeAccProvider(dataComponent))));
    }

    @Override
    public final AdsResult getPlaybackState() {
        // Reads sessionProvider and casts the result, so a value that is not an AdsResult fails
        // here with ClassCastException.
        return (AdsResult) sessionProvider.get();
    }

    @Override
    public final ResultBundle createSessionState() {
        // Fetches ten holders from the graph on each call. The navigation holder comes straight
        // from the rendering container, not from a field of this class. Every get result is cast,
        // so a provider of the wrong type fails with ClassCastException at this call.
        return new ResultBundle(
                (SettingsHolder) settingsStore.get(),
                (MultiAdListener) surfaceTrackerProvider.get(),
                (InterceptorHolder) interceptorProvider.get(),
                (AdapterHolder) routerProvider.get(),
                (ListenerBroadcaster) adapterBinder.get(),
                (NavigationHolder) AdRenderingContainer.getNavigationHolderProvider(player).get(),
                (CallbackHolder) callbackBinder.get(),
                (DialogHolder) dialogBinder.get(),
                (NavigationHolderAlt) navigationProvider.get(),
                (ShowTimeoutScheduler) pluginHost.get());
    }

    @Override
    public final ResultBundleAlt createSessionStateCopy() {
        // Passes the same ten holders in the same order as createSessionState, but packs them into
        // ResultBundleAlt. A change to one argument list must be mirrored in the other.
        return new ResultBundleAlt((SettingsHolder) settingsStore.get(), (MultiAdListener) surfaceTrackerProvider.get(), (InterceptorHolder) interceptorProvider.get(), (AdapterHolder) routerProvider.get(), (ListenerBroadcaster) adapterBinder.get(), (NavigationHolder) AdRenderingContainer.getNavigationHolderProvider(player).get(), (CallbackHolder) callbackBinder.get(), (DialogHolder) dialogBinder.get(), (NavigationHolderAlt) navigationProvider.get(), (ShowTimeoutScheduler) pluginHost.get());
    }

    @Override
    public final ComponentHolder getPlaybackSession() {
        // Goes through the delegate that setDelegate bound at the end of the constructor, so it
        // returns whatever that bound provider yields.
        return (ComponentHolder) componentRegistry.get();
    }
}
