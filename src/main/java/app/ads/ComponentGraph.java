/*
 * Wires an ads component together: the constructor turns the modules and config it receives into a
 * graph of Provider2 objects, and the getters and buildConfig hand out entries from that graph.
 * Factories are created in dependency order and most are wrapped with Providers.singleton. For
 * each ad event a SetProviderBuilder collects listeners, either from the rendering container or
 * built here, into a set, and each set is passed to an emitter factory. Several objects are shared
 * across those sets, notably resultSupplier, dispatcher, the sessionBuilder and sessionManager
 * pair, visibilityMonitor and constantsHolder. One dependency cycle is closed by a
 * DelegateProvider that stands in for throwsChecker until the end of the constructor binds it to
 * its real provider.
 */
package app.ads;

/**
 * Every dependency is kept in a public final field, so after construction any provider of the
 * graph can be read directly. The fields are typed as Provider2, which hides the concrete factory
 * type; the getters below therefore cast the result of get().
 */
public final class ComponentGraph extends ComponentGraphBase {
    public final ComponentGraph componentGraph = this;
    public final AdsComponent2 module;
    public final AdRenderingContainer adRenderingContainer;
    /**
     * Created here rather than taken from a module. The one instance is shared by
     * stateLoadedListener, stateLeftAppListener and videoStateListener.
     */
    public final ConstantsHolder constantsHolder;
    public final SessionModule sessionFactory;
    public final ScopeModule scope;
    public final Provider2 configProvider;
    public final Provider2 adapterSettings;
    public final Provider2 scopeContext;
    public final Provider2 viewHolder;
    public final Provider2 scopedView;
    public final Provider2 viewBinder;
    public final Provider2 viewStateTracker;
    public final Provider2 viewStateReceiver;
    public final Provider2 viewStateListener;
    public final Provider2 visibilityMonitor;
    public final Provider2 visibilityLoadedListener;
    public final Provider2 adStateStore;
    public final Provider2 stateLoadedListener;
    public final Provider2 adLoadedListenerSet;
    public final Provider2 adLoadedEmitter;
    /**
     * A single result supplier is read by the click, opened, impression, closed, app event, video
     * and request result listeners and by the ad loader.
     */
    public final Provider2 resultSupplier;
    public final Provider2 clickResultListener;
    public final Provider2 adapterId;
    public final Provider2 adUrl;
    public final Provider2 requestHandler;
    public final Provider2 renderer;
    public final Provider2 writer;
    /**
     * Shared dispatcher; the click, opened, impression, left-app and request dispatcher listeners
     * are each built from this field.
     */
    public final Provider2 dispatcher;
    public final Provider2 dispatcherClickListener;
    public final Provider2 adClickListenerSet;
    public final Provider2 adClickEmitter;
    public final Provider2 sessionBuilder;
    public final Provider2 sessionManager;
    public final Provider2 sessionOpenedListener;
    public final Provider2 openedResultListener;
    public final Provider2 dispatcherOpenedListener;
    public final Provider2 adOpenedListenerSet;
    public final Provider2 adOpenedEmitter;
    public final Provider2 visibilityImpressionListener;
    public final Provider2 sessionImpressionListener;
    public final Provider2 impressionResultListener;
    public final Provider2 closedResultListener;
    public final Provider2 closeState;
    public final Provider2 closeStateListener;
    public final Provider2 adClosedListenerSet;
    public final Provider2 adClosedEmitter;
    public final Provider2 closedImpressionListener;
    public final Provider2 dispatcherImpressionListener;
    public final Provider2 sessionState;
    public final Provider2 sessionView;
    public final Provider2 scopedImpressionListener;
    public final Provider2 adImpressionListenerSet;
    public final Provider2 adImpressionEmitter;
    public final Provider2 failureReporter;
    public final Provider2 failureListener;
    public final Provider2 adFailedListenerSet;
    public final Provider2 adFailedEmitter;
    public final Provider2 appEventResultListener;
    public final Provider2 appEventListenerSet;
    public final Provider2 appEventEmitter;
    public final Provider2 stateLeftAppListener;
    public final Provider2 dispatcherLeftAppListener;
    public final Provider2 adLeftAppListenerSet;
    public final Provider2 adLeftAppEmitter;
    public final Provider2 clickEmitterWrapper;
    public final Provider2 videoStateListener;
    public final Provider2 videoResultListener;
    public final Provider2 videoListenerSet;
    public final Provider2 videoEmitter;
    public final Provider2 rewardListenerSet;
    public final Provider2 rewardEmitter;
    public final Provider2 sessionMetadataListener;
    public final Provider2 adMetadataListenerSet;
    public final Provider2 adMetadataEmitter;
    public final Provider2 requestResultListener;
    public final Provider2 dispatcherRequestListener;
    public final Provider2 adRequestListenerSet;
    public final Provider2 adRequestEmitter;
    public final Provider2 sessionTimeoutListener;
    public final Provider2 timeoutListenerSet;
    public final Provider2 requestMonitor;
    public final Provider2 adapterExtras;
    public final Provider2 adSizeResolver;
    public final Provider2 adSizeListenerSet;
    public final Provider2 adSizeEmitter;
    public final Provider2 adLoader;
    public final Provider2 scopedContainer;
    public final Provider2 containerScheduler;
    public final Provider2 visibilityConfigListener;
    public final Provider2 adConfigListenerSet;
    public final Provider2 constantProvider;
    public final Provider2 taskRunner;
    public final Provider2 scopedTaskRunner;
    public final Provider2 loopSource;
    public final Provider2 trackingScheduler;
    public final Provider2 containerTracker;
    public final Provider2 containerBinder;
    public final Provider2 returnHandler;
    public final Provider2 cachedSessionState;
    public final Provider2 renderController;
    /**
     * Starts as a DelegateProvider placeholder and is bound to its real provider only at the end
     * of the constructor, because its own factory needs providers that were built with this field.
     */
    public final Provider2 throwsChecker;
    public final Provider2 defaultProvider;
    public final Provider2 extendsProvider;
    public final Provider2 finallyHandler;
    public final Provider2 packageResolver;
    public final Provider2 privateChecker;
    public final Provider2 abstractHandler;
    public final Provider2 continueHandler;
    public final Provider2 strictHandler;
    public final Provider2 volatileHandler;
    public final Provider2 interfaceHandler;

    /**
     * Builds each provider only from fields that are already assigned. Java rejects reading a
     * blank final field by simple name before it is assigned, so moving a line above one of its
     * inputs will not compile. The one deliberate exception to that ordering is throwsChecker,
     * which is filled with a placeholder first.
     */
    public ComponentGraph(AdsComponent2 module, AdRenderingContainer adRenderingContainer, AdapterConfig adapterConfig,
            SessionModule sessionFactory, ScopeModule scope, AbstractWindow browserServiceBuilder) {
        this.module = module;
        this.adRenderingContainer = adRenderingContainer;
        constantsHolder = new ConstantsHolder();
        this.sessionFactory = sessionFactory;
        this.scope = scope;
        // Module contributions are read through static accessors such as
        // AdsComponent2.baseConfigProvider(module) that take the module instance. The same
        // accessor is called again at each use rather than being stored, as executorProvider shows
        // throughout.
        configProvider = Providers.singleton(new ConfigProviderFactory(AdsComponent2.baseConfigProvider(module)));
        // Kept in a typed local as well as the field because TaskRunnerFactory and
        // ThrowsCheckerFactory take the concrete factory types. The same pattern holds for the
        // scopeContext, scopedView, sessionState, scopedContainer, scopedTaskRunner,
        // abstractHandler, adLoader and renderController locals, and in each case the field holds
        // the same object.
        AdapterSettingsFactory adapterSettingsFactory = new AdapterSettingsFactory(adapterConfig);
        adapterSettings = adapterSettingsFactory;
        ScopeContextFactory scopeContextFactory = new ScopeContextFactory(scope);
        scopeContext = scopeContextFactory;
        // viewHolder, scopedView and viewBinder form a chain: the holder is built from settings
        // and scope context, the scope wraps it into scopedView, and viewBinder is built from
        // that. The visibility listeners further down take viewBinder.
        viewHolder = Providers.singleton(new ViewHolderFactory(adapterSettings, scopeContext));
        ScopedViewFactory scopedViewFactory = new ScopedViewFactory(scope, viewHolder);
        scopedView = scopedViewFactory;
        viewBinder = Providers.singleton(new ViewBinderFactory(scope, scopedView));
        // viewStateTracker feeds both viewStateReceiver and viewStateListener, and both of these
        // then go into visibilityMonitor.
        viewStateTracker = Providers.singleton(new ViewStateTrackerFactory(AdsComponent2.clockProvider(module),
                viewBinder, TrackingTimeFactory.create()));
        viewStateReceiver = Providers.singleton(new ViewStateReceiverFactory(AdsComponent2.contextProvider(module),
                viewStateTracker));
        viewStateListener = Providers.singleton(new ViewStateListenerFactory(viewStateTracker, configProvider,
                ListenerTimeFactory.create()));
        // visibilityMonitor combines the receiver and listener with the module's executor and
        // scheduler. It is later shared by the loaded, impression and config visibility listeners
        // and by taskRunner.
        visibilityMonitor = Providers.singleton(new VisibilityMonitorFactory(configProvider, viewStateReceiver,
                AdsComponent2.executorProvider(module), viewStateListener, AdsComponent2.schedulerProvider(module)));
        visibilityLoadedListener = Providers.singleton(new VisibilityLoadedListenerFactory(visibilityMonitor,
                CallbackExecutorFactory.create(), viewBinder));
        // The state store is built from the container's ad configuration, the adapter settings and
        // the module's storage. It is read by both stateLoadedListener and stateLeftAppListener,
        // each paired with constantsHolder.
        adStateStore = Providers.singleton(new AdStateStoreFactory(
                AdRenderingContainer.adConfigurationProvider(adRenderingContainer), adapterSettings,
                AdsComponent2.storageProvider(module)));
        stateLoadedListener = Providers.singleton(new StateLoadedListenerFactory(constantsHolder, adStateStore));
        // The two arguments match the number of addProvider and addCollectionProvider calls that
        // follow, single providers first. Here there is one single provider and three collection
        // providers. Every builder in this constructor keeps that pairing, so the arguments change
        // whenever a listener is added or removed.
        SetProviderBuilder loadedListeners = SetProviders.builder(1, 3);
        loadedListeners.addCollectionProvider(AdRenderingContainer.primaryLoadedListeners(adRenderingContainer));
        loadedListeners.addCollectionProvider(AdRenderingContainer.secondaryLoadedListeners(adRenderingContainer));
        // visibilityLoadedListener is added as a collection provider rather than a single one. The
        // impression and config visibility listeners below are added the same way.
        loadedListeners.addCollectionProvider(visibilityLoadedListener);
        loadedListeners.addProvider(stateLoadedListener);
        // The built set is the only input of the loaded emitter. That emitter is later passed to
        // AdLoaderFactory, so the ad loader sees every listener added above.
        adLoadedListenerSet = loadedListeners.build();
        adLoadedEmitter = Providers.singleton(new AdLoadedEmitterFactory(adLoadedListenerSet));
        resultSupplier = Providers.singleton(ResultSupplierFactory.create());
        clickResultListener = Providers.singleton(new ClickResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        // adapterId and adUrl come straight from adapterConfig and are not wrapped with
        // Providers.singleton.
        adapterId = new AdapterIdFactory(adapterConfig);
        // adUrl is passed on to requestHandler, adSizeResolver and continueHandler.
        adUrl = new DelegatingSupplier(adapterConfig);
        requestHandler = Providers.singleton(new AppOpenSignalsFactory(AdsComponent2.versionInfoProvider(module),
                AdsComponent2.settingsProvider(module), adapterSettings, adUrl,
                AdRenderingContainer.signalsConfigProvider(adRenderingContainer)));
        // renderer and writer are built from sessionFactory without a singleton wrapper, and both
        // go into the dispatcher below.
        renderer = new RendererFactory(sessionFactory);
        writer = new WriterFactory(sessionFactory);
        // Built before any dispatcher listener because DispatcherClickListenerFactory and the
        // later dispatcher listener factories each take this field.
        dispatcher = Providers.singleton(new DispatcherFactory(AdsComponent2.contextProvider(module),
                CallbackExecutorFactory.create(), AdsComponent2.executorProvider(module),
                AdsComponent2.timerProvider(module), adapterId, adapterSettings,
                AdRenderingContainer.dispatcherOptionsProvider(adRenderingContainer), requestHandler, renderer, writer,
                AdsComponent2.eventLoggerProvider(module),
                AdRenderingContainer.requestOptionsProvider(adRenderingContainer),
                AdsComponent2.listenerRegistryProvider(module),
                AdRenderingContainer.signalsConfigProvider(adRenderingContainer),
                AdRenderingContainer.dispatcherExtrasProvider(adRenderingContainer)));
        dispatcherClickListener = new DispatcherClickListenerFactory(dispatcher, CallbackExecutorFactory.create());
        // Three single providers (the container's clickListener, clickResultListener and
        // dispatcherClickListener) and two collection providers from the container.
        SetProviderBuilder clickListeners = SetProviders.builder(3, 2);
        clickListeners.addProvider(AdRenderingContainer.clickListener(adRenderingContainer));
        clickListeners.addCollectionProvider(AdRenderingContainer.primaryClickListeners(adRenderingContainer));
        clickListeners.addCollectionProvider(AdRenderingContainer.secondaryClickListeners(adRenderingContainer));
        clickListeners.addProvider(clickResultListener);
        clickListeners.addProvider(dispatcherClickListener);
        adClickListenerSet = clickListeners.build();
        adClickEmitter = Providers.singleton(new AdClickEmitterFactory(adClickListenerSet));
        // sessionBuilder and sessionManager share the context, session store, adapter id, settings
        // and version info inputs. The opened, impression, metadata and timeout session listeners
        // each take both of them.
        sessionBuilder = Providers.singleton(new SessionBuilderFactory(AdsComponent2.contextProvider(module),
                AdsComponent2.sessionStoreProvider(module), AdsComponent2.clientInfoProvider(module), adapterId,
                adapterSettings, AdsComponent2.versionInfoProvider(module)));
        sessionManager = Providers.singleton(new SessionManagerFactory(AdsComponent2.contextProvider(module),
                AdsComponent2.sessionStoreProvider(module), adapterId, adapterSettings,
                AdsComponent2.versionInfoProvider(module), AdsComponent2.callbackProvider(module),
                AdRenderingContainer.sessionOptionsProvider(adRenderingContainer)));
        sessionOpenedListener = Providers.singleton(new SessionOpenedListenerFactory(sessionBuilder,
                CallbackExecutorFactory.create(), sessionManager));
        openedResultListener = Providers.singleton(new OpenedResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        dispatcherOpenedListener = new DispatcherOpenedListenerFactory(dispatcher, CallbackExecutorFactory.create());
        // Five single providers, two from the container and three built here, plus two collection
        // providers from the container.
        SetProviderBuilder openedListeners = SetProviders.builder(5, 2);
        openedListeners.addProvider(AdRenderingContainer.primaryOpenedListener(adRenderingContainer));
        openedListeners.addProvider(AdRenderingContainer.secondaryOpenedListener(adRenderingContainer));
        openedListeners.addCollectionProvider(AdRenderingContainer.primaryOpenedListeners(adRenderingContainer));
        openedListeners.addCollectionProvider(AdRenderingContainer.secondaryOpenedListeners(adRenderingContainer));
        openedListeners.addProvider(sessionOpenedListener);
        openedListeners.addProvider(openedResultListener);
        openedListeners.addProvider(dispatcherOpenedListener);
        adOpenedListenerSet = openedListeners.build();
        adOpenedEmitter = Providers.singleton(new AdOpenedEmitterFactory(adOpenedListenerSet));
        visibilityImpressionListener = Providers.singleton(new VisibilityImpressionListenerFactory(visibilityMonitor,
                CallbackExecutorFactory.create(), viewBinder));
        sessionImpressionListener = Providers.singleton(new SessionImpressionListenerFactory(sessionBuilder,
                CallbackExecutorFactory.create(), sessionManager));
        impressionResultListener = Providers.singleton(new ImpressionResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        closedResultListener = Providers.singleton(new ClosedResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        // closeState is shared. closeStateListener is built over it and joins the closed set, and
        // ThrowsCheckerFactory at the end of the constructor takes it as well.
        closeState = Providers.singleton(CloseStateFactory.create());
        closeStateListener = new CloseStateListenerFactory(closeState, CallbackExecutorFactory.create());
        // One collection provider from the container plus the two single listeners
        // closedResultListener and closeStateListener.
        SetProviderBuilder closedListeners = SetProviders.builder(2, 1);
        closedListeners.addCollectionProvider(AdRenderingContainer.closedListeners(adRenderingContainer));
        closedListeners.addProvider(closedResultListener);
        closedListeners.addProvider(closeStateListener);
        adClosedListenerSet = closedListeners.build();
        // Unlike the other event sets, the closed set goes to SetAndSessionProvider together with
        // adapterSettings rather than to a dedicated emitter factory.
        adClosedEmitter = Providers.singleton(new SetAndSessionProvider(adClosedListenerSet, adapterSettings));
        // closedImpressionListener is built over adClosedEmitter and joins the impression set
        // below. The closed chain therefore has to be complete before that set is built.
        closedImpressionListener = new ClosedImpressionListenerFactory(adClosedEmitter, CallbackExecutorFactory.create());
        dispatcherImpressionListener = new DispatcherImpressionListenerFactory(dispatcher,
                CallbackExecutorFactory.create());
        // sessionState is combined with scopedView into sessionView, which the scope turns into
        // scopedImpressionListener. The same sessionStateFactory later goes into TaskRunnerFactory
        // and ThrowsCheckerFactory.
        SessionStateFactory sessionStateFactory = new SessionStateFactory(sessionFactory);
        sessionState = sessionStateFactory;
        sessionView = Providers.singleton(new SessionViewFactory(sessionState, scopedView));
        scopedImpressionListener = new ScopedImpressionListenerFactory(scope, sessionView);
        // The largest set: seven single providers and three collection providers, which gathers
        // the container's listeners together with the visibility, session, result, closed,
        // dispatcher and scoped listeners.
        SetProviderBuilder impressionListeners = SetProviders.builder(7, 3);
        impressionListeners.addProvider(AdRenderingContainer.primaryImpressionListener(adRenderingContainer));
        impressionListeners.addProvider(AdRenderingContainer.secondaryImpressionListener(adRenderingContainer));
        impressionListeners.addCollectionProvider(AdRenderingContainer.primaryImpressionListeners(adRenderingContainer));
        impressionListeners.addCollectionProvider(
                AdRenderingContainer.secondaryImpressionListeners(adRenderingContainer));
        impressionListeners.addCollectionProvider(visibilityImpressionListener);
        impressionListeners.addProvider(sessionImpressionListener);
        impressionListeners.addProvider(impressionResultListener);
        impressionListeners.addProvider(closedImpressionListener);
        impressionListeners.addProvider(dispatcherImpressionListener);
        impressionListeners.addProvider(scopedImpressionListener);
        adImpressionListenerSet = impressionListeners.build();
        // adImpressionEmitter is consumed by taskRunner, so impressions raised there reach every
        // listener in this set.
        adImpressionEmitter = Providers.singleton(new AdImpressionEmitterFactory(adImpressionListenerSet));
        failureReporter = Providers.singleton(new FailureReporterFactory(adapterSettings,
                AdsComponent2.settingsProvider(module)));
        failureListener = new FailureListenerFactory(failureReporter, CallbackExecutorFactory.create());
        // One collection from the container plus failureListener, which forwards to
        // failureReporter built from the adapter and module settings.
        SetProviderBuilder failedListeners = SetProviders.builder(1, 1);
        failedListeners.addCollectionProvider(AdRenderingContainer.failedListeners(adRenderingContainer));
        failedListeners.addProvider(failureListener);
        adFailedListenerSet = failedListeners.build();
        adFailedEmitter = Providers.singleton(new AdFailedEmitterFactory(adFailedListenerSet));
        appEventResultListener = Providers.singleton(new AppEventResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        SetProviderBuilder appEventListeners = SetProviders.builder(1, 1);
        appEventListeners.addCollectionProvider(AdRenderingContainer.appEventListeners(adRenderingContainer));
        appEventListeners.addProvider(appEventResultListener);
        appEventListenerSet = appEventListeners.build();
        // appEventEmitter is consumed by taskRunner and interfaceHandler.
        appEventEmitter = Providers.singleton(new AppEventEmitterFactory(appEventListenerSet));
        stateLeftAppListener = Providers.singleton(new StateLeftAppListenerFactory(constantsHolder, adStateStore));
        dispatcherLeftAppListener = new DispatcherLeftAppListenerFactory(dispatcher, CallbackExecutorFactory.create());
        // Six single providers (three container listeners, the container's extra listener,
        // stateLeftAppListener and dispatcherLeftAppListener) and three collection providers from
        // the container.
        SetProviderBuilder leftAppListeners = SetProviders.builder(6, 3);
        leftAppListeners.addProvider(AdRenderingContainer.primaryLeftAppListener(adRenderingContainer));
        leftAppListeners.addProvider(AdRenderingContainer.secondaryLeftAppListener(adRenderingContainer));
        leftAppListeners.addProvider(AdRenderingContainer.tertiaryLeftAppListener(adRenderingContainer));
        leftAppListeners.addCollectionProvider(AdRenderingContainer.primaryLeftAppListeners(adRenderingContainer));
        leftAppListeners.addCollectionProvider(AdRenderingContainer.secondaryLeftAppListeners(adRenderingContainer));
        leftAppListeners.addCollectionProvider(AdRenderingContainer.tertiaryLeftAppListeners(adRenderingContainer));
        leftAppListeners.addProvider(AdRenderingContainer.extraLeftAppListener(adRenderingContainer));
        leftAppListeners.addProvider(stateLeftAppListener);
        leftAppListeners.addProvider(dispatcherLeftAppListener);
        adLeftAppListenerSet = leftAppListeners.build();
        adLeftAppEmitter = Providers.singleton(new AdLeftAppEmitterFactory(adLeftAppListenerSet));
        // clickEmitterWrapper is built over adClickEmitter and feeds videoStateListener, so the
        // video set depends on the click chain built above.
        clickEmitterWrapper = Providers.singleton(new ClickEmitterWrapperFactory(adClickEmitter));
        videoStateListener = new VideoStateListenerFactory(constantsHolder, clickEmitterWrapper);
        videoResultListener = Providers.singleton(new VideoResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        SetProviderBuilder videoListeners = SetProviders.builder(2, 1);
        videoListeners.addCollectionProvider(AdRenderingContainer.videoListeners(adRenderingContainer));
        videoListeners.addProvider(videoStateListener);
        videoListeners.addProvider(videoResultListener);
        videoListenerSet = videoListeners.build();
        videoEmitter = Providers.singleton(new VideoEmitterFactory(videoListenerSet));
        // Zero single and one collection provider: the reward set holds only the container's
        // listeners, with no listener built in this graph.
        SetProviderBuilder rewardListeners = SetProviders.builder(0, 1);
        rewardListeners.addCollectionProvider(AdRenderingContainer.rewardListeners(adRenderingContainer));
        rewardListenerSet = rewardListeners.build();
        rewardEmitter = Providers.singleton(new RewardEmitterFactory(rewardListenerSet));
        sessionMetadataListener = Providers.singleton(new SessionMetadataListenerFactory(sessionBuilder,
                CallbackExecutorFactory.create(), sessionManager));
        // The reward set's mirror image: one single provider and no collection, so metadata goes
        // only to sessionMetadataListener.
        SetProviderBuilder metadataListeners = SetProviders.builder(1, 0);
        metadataListeners.addProvider(sessionMetadataListener);
        adMetadataListenerSet = metadataListeners.build();
        adMetadataEmitter = Providers.singleton(new AdMetadataEmitterFactory(adMetadataListenerSet));
        requestResultListener = Providers.singleton(new RequestResultListenerFactory(resultSupplier,
                AdsComponent2.executorProvider(module)));
        dispatcherRequestListener = new DispatcherRequestListenerFactory(dispatcher, CallbackExecutorFactory.create());
        SetProviderBuilder requestListeners = SetProviders.builder(2, 1);
        requestListeners.addCollectionProvider(AdRenderingContainer.requestListeners(adRenderingContainer));
        requestListeners.addProvider(requestResultListener);
        requestListeners.addProvider(dispatcherRequestListener);
        adRequestListenerSet = requestListeners.build();
        // adRequestEmitter is not wrapped with Providers.singleton, and requestMonitor below takes
        // it.
        adRequestEmitter = new AdRequestEmitterFactory(adRequestListenerSet);
        sessionTimeoutListener = Providers.singleton(new SessionTimeoutListenerFactory(sessionBuilder,
                CallbackExecutorFactory.create(), sessionManager));
        // A single sessionTimeoutListener and no container listeners. requestMonitor combines this
        // set with the request emitter and the module's timer.
        SetProviderBuilder timeoutListeners = SetProviders.builder(1, 0);
        timeoutListeners.addProvider(sessionTimeoutListener);
        timeoutListenerSet = timeoutListeners.build();
        requestMonitor = Providers.singleton(new RequestMonitorFactory(adRequestEmitter, timeoutListenerSet,
                CallbackExecutorFactory.create(), AdsComponent2.timerProvider(module)));
        // adapterExtras is shared by adSizeResolver and by defaultProvider, extendsProvider and
        // finallyHandler further down.
        adapterExtras = new AdapterExtrasFactory(adapterConfig);
        adSizeResolver = new AdSizeResolverFactory(adapterSettings, adapterExtras,
                AdRenderingContainer.adSizeOptionsProvider(adRenderingContainer), adUrl,
                AdRenderingContainer.adSizeDefaultsProvider(adRenderingContainer));
        // One collection and one single provider, both from the container. Like the request
        // emitter, adSizeEmitter is left unwrapped.
        SetProviderBuilder sizeListeners = SetProviders.builder(1, 1);
        sizeListeners.addCollectionProvider(AdRenderingContainer.sizeListeners(adRenderingContainer));
        sizeListeners.addProvider(AdRenderingContainer.sizeListener(adRenderingContainer));
        adSizeListenerSet = sizeListeners.build();
        adSizeEmitter = new AdSizeEmitterFactory(adSizeListenerSet);
        // The loader gathers the loaded, left-app and size emitters, the size resolver and the
        // result supplier. The local is kept because ThrowsCheckerFactory takes this factory
        // directly.
        AdLoaderFactory adLoaderFactory = new AdLoaderFactory(adapterId, adapterSettings, adLoadedEmitter,
                adLeftAppEmitter, AdRenderingContainer.adLoaderOptionsProvider(adRenderingContainer), adSizeResolver,
                resultSupplier, adSizeEmitter);
        adLoader = adLoaderFactory;
        ScopedContainerFactory scopedContainerFactory = new ScopedContainerFactory(scope);
        scopedContainer = scopedContainerFactory;
        containerScheduler = Providers.singleton(new ContainerSchedulerFactory(scopedContainer,
                AdsComponent2.schedulerProvider(module)));
        visibilityConfigListener = Providers.singleton(new VisibilityConfigListenerFactory(visibilityMonitor,
                CallbackExecutorFactory.create(), viewBinder));
        // Two collection providers and no single ones; visibilityConfigListener contributes a
        // collection here, as it did for the loaded set.
        SetProviderBuilder configListeners = SetProviders.builder(0, 2);
        configListeners.addCollectionProvider(AdRenderingContainer.configListeners(adRenderingContainer));
        configListeners.addCollectionProvider(visibilityConfigListener);
        adConfigListenerSet = configListeners.build();
        // constantProvider is the only consumer of the config listener set, and taskRunner takes
        // it.
        constantProvider = Providers.singleton(new ConstantProviderFactory(
                AdRenderingContainer.adConfigurationProvider(adRenderingContainer), adConfigListenerSet,
                adapterSettings));
        // The task runner is handed the typed factories (scope context, scoped container, session
        // state, adapter settings) rather than their fields, along with the impression, opened and
        // app event emitters, visibilityMonitor and containerScheduler.
        taskRunner = Providers.singleton(new TaskRunnerFactory(
                AdRenderingContainer.adConfigurationProvider(adRenderingContainer),
                AdRenderingContainer.taskOptionsProvider(adRenderingContainer), scopeContextFactory,
                scopedContainerFactory, sessionStateFactory, AdsComponent2.eventLoggerProvider(module),
                adImpressionEmitter, adOpenedEmitter, appEventEmitter, adapterSettingsFactory,
                AdsComponent2.clockProvider(module), AdRenderingContainer.renderOptionsProvider(adRenderingContainer),
                visibilityMonitor, containerScheduler, AdsComponent2.schedulerProvider(module), constantProvider,
                AdsComponent2.settingsProvider(module),
                AdRenderingContainer.signalsConfigProvider(adRenderingContainer)));
        // scopedTaskRunner wraps taskRunner with the scope; containerTracker and
        // ThrowsCheckerFactory both take it.
        ScopedTaskRunnerFactory scopedTaskRunnerFactory = new ScopedTaskRunnerFactory(scope, taskRunner);
        scopedTaskRunner = scopedTaskRunnerFactory;
        loopSource = Providers.singleton(new LoopSourceFactory(AdsComponent2.clockProvider(module),
                TrackingTimeFactory.create()));
        // trackingScheduler is driven by loopSource and is shared by containerTracker and
        // volatileHandler.
        trackingScheduler = Providers.singleton(new TrackingSchedulerFactory(loopSource,
                AdsComponent2.executorProvider(module),
                AdRenderingContainer.adConfigurationProvider(adRenderingContainer),
                AdsComponent2.schedulerProvider(module)));
        // containerTracker and containerBinder read the same container options and
        // scopedContainer, and both go into the render controller.
        containerTracker = new ContainerTrackerFactory(
                AdRenderingContainer.containerOptionsProvider(adRenderingContainer), scopedContainer, trackingScheduler,
                scopedTaskRunner);
        containerBinder = new ContainerBinderFactory(
                AdRenderingContainer.containerOptionsProvider(adRenderingContainer), scopedContainer);
        // returnHandler is built over sessionState and cached as cachedSessionState. The render
        // controller and ThrowsCheckerFactory both take the cached state.
        returnHandler = new ReturnHandlerFactory(sessionState);
        cachedSessionState = Providers.singleton(new CachedSessionStateFactory(returnHandler));
        RenderControllerFactory renderControllerFactory = new RenderControllerFactory(
                AdsComponent2.requestQueueProvider(module),
                AdRenderingContainer.renderOptionsProvider(adRenderingContainer), scopedView, sessionState,
                containerTracker, containerBinder, AdsComponent2.executorProvider(module),
                CallbackExecutorFactory.create(), cachedSessionState);
        renderController = renderControllerFactory;
        // Placeholder for a provider that is needed by its own dependencies; bound below.
        throwsChecker = new DelegateProvider();
        // These five providers receive the DelegateProvider placeholder itself, so they see the
        // real throwsChecker provider only through that delegate once it is bound.
        defaultProvider = Providers.singleton(new DefaultProviderFactory(adapterExtras, throwsChecker, sessionState));
        extendsProvider = Providers.singleton(new ExtendsProviderFactory(adapterExtras, throwsChecker, sessionState));
        finallyHandler = Providers.singleton(new FinallyHandlerFactory(adapterExtras, throwsChecker, sessionState,
                AdsComponent2.clientInfoProvider(module)));
        packageResolver = Providers.singleton(new PackageResolverFactory(throwsChecker, sessionState));
        privateChecker = Providers.singleton(new PrivateCheckerFactory(AdsComponent2.contextProvider(module),
                sessionState, renderController, throwsChecker));
        AbstractHandlerFactory abstractHandlerFactory = new AbstractHandlerFactory(sessionFactory,
                AdsComponent2.contextProvider(module), AdRenderingContainer.renderOptionsProvider(adRenderingContainer));
        abstractHandler = abstractHandlerFactory;
        // Closes the cycle. ThrowsCheckerFactory needs defaultProvider, extendsProvider,
        // finallyHandler, packageResolver and privateChecker, each of which was built with
        // throwsChecker. The placeholder is therefore created first, handed to them, and only now
        // pointed at the real singleton provider.
        DelegateProvider.setDelegate(throwsChecker,
                Providers.singleton(new ThrowsCheckerFactory(adLoaderFactory, AdsComponent2.executorProvider(module),
                        sessionStateFactory, scopedTaskRunnerFactory, renderControllerFactory, scopedViewFactory,
                        AdRenderingContainer.taskOptionsProvider(adRenderingContainer), defaultProvider,
                        extendsProvider, finallyHandler, packageResolver, privateChecker, abstractHandlerFactory,
                        AdsComponent2.eventLoggerProvider(module), AdsComponent2.clockProvider(module),
                        AdsComponent2.contextProvider(module), cachedSessionState, closeState,
                        AdsComponent2.debugSettingsProvider(module))));
        // continueHandler and interfaceHandler take the same opened, click and video emitters and
        // pipeline options. They differ only in their last inputs: adapterSettings and adUrl here,
        // appEventEmitter for interfaceHandler.
        continueHandler = Providers.singleton(new PipelineStageFactory(adOpenedEmitter, adClickEmitter,
                AdRenderingContainer.pipelineOptionsProvider(adRenderingContainer), videoEmitter,
                AdRenderingContainer.pipelineExtrasProvider(adRenderingContainer), adapterSettings, adUrl));
        // strictHandler is built from ad configuration and settings and then feeds volatileHandler
        // together with trackingScheduler.
        strictHandler = Providers.singleton(new StrictHandlerFactory(
                AdRenderingContainer.adConfigurationProvider(adRenderingContainer), adapterSettings));
        volatileHandler = Providers.singleton(new VolatileHandlerFactory(AdsComponent2.executorProvider(module),
                trackingScheduler, strictHandler));
        interfaceHandler = Providers.singleton(new InterfaceHandlerFactory(adOpenedEmitter, adClickEmitter,
                AdRenderingContainer.pipelineOptionsProvider(adRenderingContainer), videoEmitter,
                AdRenderingContainer.pipelineExtrasProvider(adRenderingContainer), appEventEmitter));
    }

    @Override
    public final AdSession openSession() {
        throw null;
    }

    @Override
    public final Router createRouter() {
        throw null;
    }

    @Override
    public final Registry createRegistry() {
        throw null;
    }

    @Override
    public final ComponentConfig buildConfig() {
        // Each module's settings pass through Checks.checkNotNull before they go into the config.
        RenderingSettings renderingSettings = AdRenderingContainer.renderingModule(adRenderingContainer)
                .renderingSettings();
        Checks.checkNotNull(renderingSettings);
        SessionSettings sessionSettings = sessionFactory.sessionSettings();
        Checks.checkNotNull(sessionSettings);
        ScopeSettings scopeSettings = scope.scopeSettings();
        Checks.checkNotNull(scopeSettings);
        // privateChecker is handed over wrapped by Providers.lazy rather than resolved with get()
        // as the getters below do. It depends on throwsChecker, which the constructor has already
        // bound by the time this runs.
        LazyValue lazyPrivateChecker = Providers.lazy(privateChecker);
        return new ComponentConfig(renderingSettings, sessionSettings, scopeSettings, lazyPrivateChecker);
    }

    @Override
    public final ThrowsChecker getThrowsChecker() {
        // Resolves through the DelegateProvider placeholder, which the constructor binds to the
        // ThrowsCheckerFactory singleton before it returns.
        return (ThrowsChecker) throwsChecker.get();
    }

    @Override
    public final VolatileHandler getVolatileHandler() {
        // Each field is typed as Provider2, so the result of get() is cast to the declared
        // interface type; the next two getters do the same.
        return (VolatileHandler) volatileHandler.get();
    }

    @Override
    public final PipelineStage getContinueHandler() {
        // continueHandler is built from PipelineStageFactory, hence the PipelineStage return type.
        return (PipelineStage) continueHandler.get();
    }

    @Override
    public final InterfaceHandler getInterfaceHandler() {
        return (InterfaceHandler) interfaceHandler.get();
    }
}
