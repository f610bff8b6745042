/*
 * Builds a dependency graph of providers for an ad task in one constructor, and exposes three of
 * its objects through getTask, getResponseCallback and getAdapter. The steps run in dependency
 * order: each provider is created only after every provider it is passed. Many inputs come from
 * static getters on AdsComponent2 that take the module. Groups of providers are merged by
 * ProviderSets and MapSupplier2 builders into set and map providers. Those sets feed two paths:
 * the listener chain through workerProvider, and the large component set read by statsProvider.
 * Both paths meet in rootComponent and finalProvider, whose value is what getTask returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

/**
 * Overrides the three accessors of adcore.TaskComponent. All state is held in final provider
 * fields assigned once in the constructor, so these references never change after construction.
 */
public final class AdComponent extends adcore.TaskComponent {
    public final AdComponent self;

    /**
     * The constructor reads the module only through AdsComponent2 static getters. getClockProvider
     * alone is called for many separate factories.
     */
    public final AdsComponent2 module;

    /**
     * Wraps the module's clock provider without Providers.cached. Both loaderProvider and
     * rootComponent take it, so it is assigned first.
     */
    public final Provider wrappedClockProvider;
    public final Provider clientProvider;
    public final Provider configProvider;
    public final Provider loaderProvider;
    public final Provider signalsProvider;
    public final Provider rendererProvider;
    /**
     * Map provider with two entries, keyed by zzfef.SIGNALS and zzfef.RENDERER. dispatcherProvider
     * is its only reader.
     */
    public final Provider signalMap;
    public final Provider dispatcherProvider;
    public final Provider requestProvider;
    public final Provider settingsProvider;
    public final Provider timerProvider;
    public final Provider executorProvider;
    public final Provider adapterProvider;
    /**
     * Set provider holding WorkerB and LoadAsTimingProvider. mediatorProvider is its only reader.
     */
    public final Provider interceptorList;
    public final Provider mediatorProvider;
    public final Provider hookList;
    public final Provider tokenProvider;
    public final Provider bridgeProvider;
    public final Provider sessionProvider;
    public final Provider storageProvider;
    public final Provider loggerProvider;
    public final Provider clockProvider;
    public final Provider contextProvider;
    public final Provider resolverProvider;
    public final Provider factoryProvider;
    public final Provider coordinatorProvider;
    public final Provider reporterProvider;
    /**
     * Set that merges requestProvider and loggerProvider as collections with sessionProvider and
     * reporterProvider as single elements. futureProvider wraps this set, and workerProvider takes
     * futureProvider.
     */
    public final Provider listenerList;
    public final Provider futureProvider;
    public final Provider workerProvider;
    public final Provider cacheProvider;
    public final Provider pathProvider;
    public final Provider loaderFactory;
    public final Provider fetcherProvider;
    public final Provider lifecycleProvider;
    public final Provider storeProvider;
    public final Provider storeView;
    public final Provider holderProvider;
    public final Provider pipelineProvider;
    public final Provider handlerProvider;
    public final Provider dispatchProvider;
    public final Provider parserProvider;
    public final Provider connectorProvider;
    public final Provider downloaderProvider;
    public final Provider scheduleProvider;
    public final Provider renderProvider;
    public final Provider registryProvider;
    public final Provider viewProvider;
    public final Provider contextHolder;
    public final Provider bindingProvider;
    public final Provider eventProvider;
    public final Provider navProvider;
    public final Provider timeoutProvider;
    public final Provider sourceProvider;
    public final Provider encoderProvider;
    public final Provider dataProvider;
    public final Provider publisherProvider;
    /**
     * Its own InstanceFactory over null, read only by stateProvider.
     */
    public final Provider nullHolder;
    public final Provider stateProvider;
    public final Provider trackerProvider;
    public final Provider limiterProvider;
    public final Provider batchProvider;
    public final Provider sinkProvider;
    public final Provider readerProvider;
    public final Provider writerProvider;
    public final Provider throttleProvider;
    public final Provider formatProvider;
    public final Provider localeProvider;
    public final Provider authProvider;
    public final Provider auditProvider;
    public final Provider flagsProvider;
    public final Provider publisherHub;
    public final Provider eventBus;
    /**
     * A second InstanceFactory over null, separate from nullHolder and read only by noopProvider.
     */
    public final Provider emptyHolder;
    public final Provider noopProvider;
    public final Provider adapterFactory;
    public final Provider cookieProvider;
    public final Provider headerProvider;
    public final Provider pollerProvider;
    public final Provider retryProvider;
    public final Provider backoffProvider;
    public final Provider tokenStore;
    public final Provider gateProvider;
    public final Provider throttleGate;
    public final Provider idleProvider;
    /**
     * Set of thirty-six single providers plus one collection, dispatchProvider. statsProvider is
     * its only reader.
     */
    public final Provider componentList;
    /**
     * The same provider object serves getResponseCallback and statsProvider.
     */
    public final Provider factoryHolder;
    public final Provider statsProvider;
    public final Provider rootComponent;
    /**
     * Top of the graph: getTask returns the value of this provider.
     */
    public final Provider finalProvider;

    /**
     * context feeds the adcore factories, eventSource feeds the settings, store, downloader and
     * source factories, and setFactory feeds loggerProvider.
     */
    public AdComponent(
            AdsComponent2 module,
            adcore.TaskContext context,
            ThreadModule thread,
            SetFactory setFactory,
            EventSource eventSource,
            ComputeFactory computeFactory,
            SessionOptions bannerRef,
            SessionManager sessionManager
    ) {
        this.self = this;
        this.module = module;
        this.wrappedClockProvider = new WrappedClockFactory(AdsComponent2.getClockProvider(module));
        this.clientProvider = Providers.cached(new adcore.ClientFactory(context));
        this.configProvider = Providers.cached(ConfigFactory.create());
        // Takes the raw module clock and the wrapped clock side by side, with the thread pool,
        // client and config. It must therefore come after wrappedClockProvider, clientProvider and
        // configProvider.
        this.loaderProvider = Providers.cached(
                new LoaderFactory(
                        AdsComponent2.getClockProvider(module),
                        this.wrappedClockProvider,
                        AdsComponent2.getThreadPoolProvider(module),
                        this.clientProvider,
                        this.configProvider
                )
        );
        this.signalsProvider = Providers.cached(SignalsFactory.create());
        this.rendererProvider = Providers.cached(RendererFactory.create());
        // The builder is sized 2, which matches the two put calls that follow. The zzfef constants
        // are used as they stand.
        MapProviderBuilder signalMapBuilder = MapSupplier2.builder(2);
        signalMapBuilder.put(zzfef.SIGNALS, this.signalsProvider);
        signalMapBuilder.put(zzfef.RENDERER, this.rendererProvider);
        this.signalMap = signalMapBuilder.build();
        // Not wrapped in Providers.cached, unlike requestProvider, which wraps a RequestFactory
        // over it.
        this.dispatcherProvider = new DispatcherFactory(this.loaderProvider, this.signalMap);
        this.requestProvider = Providers.cached(
                new RequestFactory(ExecutorFactory.create(), this.dispatcherProvider)
        );
        // Built from eventSource without caching. Many factories below share this one provider:
        // params, parser, render, registry, view, tracker, publisherHub, cookie, poller, retry,
        // tokenStore, throttleGate and rootComponent.
        this.settingsProvider = new SettingsFactory(eventSource);
        this.timerProvider = Providers.cached(TimerFactory.create());
        this.executorProvider = Providers.cached(new adcore.TaskExecutorFactory(context));
        // Stored as adapterProvider even though it is a ParamsFactory. getAdapter casts its value
        // to AdAdapter, and renderProvider takes the same provider.
        this.adapterProvider = Providers.cached(
                new ParamsFactory(
                        AdsComponent2.getLoggerProvider(module),
                        AdsComponent2.getScopeProvider(module),
                        this.settingsProvider,
                        this.timerProvider,
                        this.executorProvider
                )
        );
        // The two builder sizes match the calls that follow. The first counts addProvider calls
        // and the second counts addCollectionProvider calls: here 2 and 0. The same pattern holds
        // for every ProviderSets builder in this constructor.
        SetProviderBuilder interceptorBuilder = ProviderSets.builder(2, 0);
        interceptorBuilder.addProvider(WorkerB.create());
        interceptorBuilder.addProvider(LoadAsTimingProvider.create());
        this.interceptorList = interceptorBuilder.build();
        // The mediator combines adapterProvider, interceptorList and the module's network
        // provider. It must follow all three.
        this.mediatorProvider = Providers.cached(
                new MediatorFactory(this.adapterProvider, this.interceptorList, AdsComponent2.getNetworkProvider(module))
        );
        // One-element set, sized 1 and 0 to match its single addProvider call.
        SetProviderBuilder hookBuilder = ProviderSets.builder(1, 0);
        hookBuilder.addProvider(HookFactory.create());
        this.hookList = hookBuilder.build();
        this.tokenProvider = Providers.cached(new TokenFactory(this.configProvider));
        // The bridge joins the hook set with tokenProvider, which itself reads configProvider.
        this.bridgeProvider = Providers.cached(
                new BridgeFactory(this.hookList, this.tokenProvider)
        );
        // The session provider joins the mediator and the bridge with an executor. It enters
        // listenerList as a single element.
        this.sessionProvider = Providers.cached(
                new SessionFactory(this.mediatorProvider, ExecutorFactory.create(), this.bridgeProvider)
        );
        this.storageProvider = Providers.cached(
                new StorageFactory(AdsComponent2.getFlagProvider(module), AdsComponent2.getComponentProvider(module))
        );
        // SetSupplier over setFactory, the cached storage provider and an executor. It is added to
        // listenerList as a collection, not as one element.
        this.loggerProvider = new SetSupplier(
                setFactory,
                this.storageProvider,
                ExecutorFactory.create()
        );
        this.clockProvider = Providers.cached(ClockFactory.create());
        this.contextProvider = new ContextFactory(AdsComponent2.getClockProvider(module));
        this.resolverProvider = new ResolverFactory(
                this.contextProvider,
                AdsComponent2.getJsonProvider(module)
        );
        this.factoryProvider = new ProducerFactory(
                this.resolverProvider,
                AdsComponent2.getSettingsProvider(module)
        );
        // The coordinator joins the cached clockProvider with the producer chain of
        // contextProvider, resolverProvider and factoryProvider. reporterProvider then wraps it
        // with Providers.cached.
        this.coordinatorProvider = new CoordinatorFactory(this.clockProvider, this.factoryProvider);
        this.reporterProvider = Providers.cached(
                new ReporterFactory(this.coordinatorProvider, ExecutorFactory.create())
        );
        // Sized 2 and 2 to match the two addCollectionProvider and two addProvider calls below.
        SetProviderBuilder listenerBuilder = ProviderSets.builder(2, 2);
        listenerBuilder.addCollectionProvider(this.requestProvider);
        listenerBuilder.addProvider(this.sessionProvider);
        listenerBuilder.addCollectionProvider(this.loggerProvider);
        listenerBuilder.addProvider(this.reporterProvider);
        this.listenerList = listenerBuilder.build();
        this.futureProvider = new SetSupplier2(this.listenerList);
        // Three later providers reuse workerProvider: pipelineProvider, rootComponent and
        // finalProvider. So the listener set reaches the final task by more than one path.
        this.workerProvider = Providers.cached(
                new WorkerFactory(
                        ExecutorFactory.create(),
                        AdsComponent2.getScheduledExecutorProvider(module),
                        this.futureProvider
                )
        );
        this.cacheProvider = new CacheFactory(AdsComponent2.getClockProvider(module));
        this.pathProvider = new PathFactory(AdsComponent2.getRegistryProvider(module));
        // pathProvider must exist before this point. loaderFactory takes it together with eight
        // inputs, most of them from the module.
        this.loaderFactory = new LoaderSourceFactory(
                AdsComponent2.getClockProvider(module),
                ExecutorFactory.create(),
                LoaderInputFactory.create(),
                AdsComponent2.getRouterProvider(module),
                this.pathProvider,
                AdsComponent2.getBundleCodecProvider(module),
                LoaderOptionFactory.create(),
                AdsComponent2.getAdRequestProvider(module)
        );
        this.fetcherProvider = new FetcherFactory(
                AdsComponent2.getScheduledExecutorProvider(module),
                ExecutorFactory.create(),
                FetchPolicyFactory.create(),
                this.cacheProvider,
                this.loaderFactory
        );
        // End of the fetch chain. cacheProvider and loaderFactory feed fetcherProvider, and this
        // provider takes fetcherProvider. finalProvider is its only reader.
        this.lifecycleProvider = new adcore.LifecycleFactory(ExecutorFactory.create(), this.fetcherProvider);
        // Cached store built from eventSource and the module clock. Its readers are storeView,
        // holderProvider, pipelineProvider, navProvider, publisherHub and pollerProvider.
        this.storeProvider = Providers.cached(
                new StoreFactory(eventSource, AdsComponent2.getClockProvider(module))
        );
        // Not cached. holderProvider, publisherProvider and rootComponent all take it.
        this.storeView = new StoreViewFactory(this.storeProvider);
        this.holderProvider = Providers.cached(
                new HolderFactory(this.storeProvider, this.storeView)
        );
        // Built after workerProvider and storeProvider because it takes both. rootComponent reads
        // it.
        this.pipelineProvider = Providers.cached(
                new PipelineFactory(this.workerProvider, this.storeProvider)
        );
        this.handlerProvider = new HandlerFactory(ExecutorFactory.create());
        // The only provider added to componentList as a collection rather than as a single
        // element.
        this.dispatchProvider = new DispatchFactory(
                this.handlerProvider,
                AdsComponent2.getScheduledExecutorProvider(module)
        );
        this.parserProvider = Providers.cached(
                new ParserFactory(
                        AdsComponent2.getNetworkProvider(module),
                        AdsComponent2.getScopeProvider(module),
                        this.settingsProvider
                )
        );
        // connectorProvider reaches renderProvider twice: directly, and through
        // downloaderProvider.
        this.connectorProvider = Providers.cached(
                new ConnectorFactory(
                        AdsComponent2.getNetworkProvider(module),
                        this.parserProvider
                )
        );
        this.downloaderProvider = new DownloaderFactory(eventSource, this.connectorProvider);
        this.scheduleProvider = Providers.cached(
                new ScheduleFactory(
                        AdsComponent2.getClockProvider(module),
                        AdsComponent2.getScopeProvider(module)
                )
        );
        // Depends on six earlier providers, among them adapterProvider and scheduleProvider. It
        // has to stay below all of them.
        this.renderProvider = new RenderFactory(
                this.downloaderProvider,
                AdsComponent2.getPageProvider(module),
                this.connectorProvider,
                this.scheduleProvider,
                this.settingsProvider,
                this.adapterProvider
        );
        // Takes the module's bundle provider. The same getter result is also added directly to
        // componentList.
        this.registryProvider = new RegistryFactory(
                AdsComponent2.getBundleProvider(module),
                this.settingsProvider,
                AdsComponent2.getClockProvider(module),
                AdsComponent2.getClockSourceProvider(module)
        );
        this.viewProvider = new ViewFactory(
                AdsComponent2.getNetworkProvider(module),
                this.settingsProvider
        );
        // Cached holder over the task context. bindingProvider and timeoutProvider share it.
        this.contextHolder = Providers.cached(new adcore.ContextHolderFactory(context));
        this.bindingProvider = new BindingFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module),
                this.contextHolder
        );
        this.eventProvider = new EventFactory(
                ExecutorFactory.create(),
                AdsComponent2.getSessionStoreProvider(module),
                AdsComponent2.getAdPipelineProvider(module),
                AdsComponent2.getAppStateProvider(module)
        );
        this.navProvider = new NavFactory(this.storeProvider, ExecutorFactory.create());
        this.timeoutProvider = new TimeoutFactory(this.contextHolder);
        this.sourceProvider = new SourceFactory(eventSource);
        // The encoder reads sourceProvider, which reads eventSource. So eventSource reaches
        // componentList through this chain as well.
        this.encoderProvider = new EncoderFactory(this.sourceProvider);
        this.dataProvider = new DataFactory(
                AdsComponent2.getClockProvider(module),
                ExecutorFactory.create()
        );
        this.publisherProvider = new PublisherFactory(this.storeView, this.holderProvider);
        this.nullHolder = InstanceFactory.of(null);
        this.stateProvider = new StateFactory(this.nullHolder);
        this.trackerProvider = new TrackerFactory(
                ExecutorFactory.create(),
                this.settingsProvider,
                AdsComponent2.getThreadPoolProvider(module),
                AdsComponent2.getScopeProvider(module)
        );
        this.limiterProvider = new LimiterFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module)
        );
        // sinkProvider is the only reader of this cached provider.
        this.batchProvider = Providers.cached(
                new BatchFactory(
                        AdsComponent2.getDeviceProvider(module),
                        AdsComponent2.getClockProvider(module),
                        ExecutorFactory.create()
                )
        );
        this.sinkProvider = new ServiceSupplier3(this.batchProvider, ExecutorFactory.create());
        this.readerProvider = new ReaderFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module),
                AdsComponent2.getThreadPoolProvider(module),
                AdsComponent2.getIntentProvider(module)
        );
        this.writerProvider = new WriterFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module)
        );
        this.throttleProvider = new ThrottleFactory(ExecutorFactory.create());
        this.formatProvider = new FormatFactory(
                AdsComponent2.getMediaProvider(module),
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module)
        );
        this.localeProvider = new LocaleFactory(ExecutorFactory.create());
        this.authProvider = new AuthFactory(AdsComponent2.getLinkProvider(module));
        this.auditProvider = new AuditFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockSourceProvider(module)
        );
        // Cached flags built over the module's session store. publisherHub is its only reader.
        this.flagsProvider = Providers.cached(
                new FlagsFactory(AdsComponent2.getSessionStoreProvider(module))
        );
        // Takes nine inputs, mixing local providers (executor, store, settings, flags) with module
        // providers. It must follow flagsProvider and storeProvider.
        this.publisherHub = new PublisherHubFactory(
                ExecutorFactory.create(),
                AdsComponent2.getScheduledExecutorProvider(module),
                this.executorProvider,
                AdsComponent2.getSignalProvider(module),
                this.storeProvider,
                this.settingsProvider,
                this.flagsProvider,
                AdsComponent2.getSessionStoreProvider(module),
                AdsComponent2.getMetricsProvider(module)
        );
        this.eventBus = new EventBusFactory(
                ExecutorFactory.create(),
                AdsComponent2.getClockProvider(module)
        );
        this.emptyHolder = InstanceFactory.of(null);
        this.noopProvider = new NoopFactory(this.emptyHolder);
        this.adapterFactory = new AdapterFactory(this.configProvider, this.timerProvider);
        this.cookieProvider = new CookieFactory(
                ExecutorFactory.create(),
                AdsComponent2.getFileProvider(module),
                this.settingsProvider,
                this.executorProvider
        );
        this.headerProvider = new HeaderFactory(
                ExecutorFactory.create(),
                AdsComponent2.getBannerProvider(module)
        );
        this.pollerProvider = new PollerFactory(
                ExecutorFactory.create(),
                AdsComponent2.getScheduledExecutorProvider(module),
                this.executorProvider,
                this.storeProvider,
                this.settingsProvider,
                AdsComponent2.getComponentProvider(module)
        );
        this.retryProvider = new RetryFactory(
                ExecutorFactory.create(),
                this.settingsProvider
        );
        this.backoffProvider = new BackoffFactory(
                AdsComponent2.getClockProvider(module),
                AdsComponent2.getClockSourceProvider(module),
                AdsComponent2.getScheduledExecutorProvider(module),
                ExecutorFactory.create()
        );
        this.tokenStore = new TokenStoreFactory(
                ExecutorFactory.create(),
                this.settingsProvider,
                AdsComponent2.getSensorProvider(module)
        );
        this.gateProvider = new GateFactory(AdsComponent2.getClockProvider(module));
        this.throttleGate = new ThrottleGateFactory(
                AdsComponent2.getClockProvider(module),
                ExecutorFactory.create(),
                this.settingsProvider,
                AdsComponent2.getThreadPoolProvider(module)
        );
        this.idleProvider = new IdleFactory(ExecutorFactory.create());
        // Sized 36 and 1, matching the thirty-six addProvider calls and the single
        // addCollectionProvider that follow. Two entries, the bundle and audio providers, come
        // straight from the module rather than from fields.
        SetProviderBuilder componentBuilder = ProviderSets.builder(36, 1);
        componentBuilder.addCollectionProvider(this.dispatchProvider);
        componentBuilder.addProvider(this.renderProvider);
        componentBuilder.addProvider(this.registryProvider);
        componentBuilder.addProvider(this.viewProvider);
        componentBuilder.addProvider(this.bindingProvider);
        componentBuilder.addProvider(this.eventProvider);
        componentBuilder.addProvider(this.navProvider);
        componentBuilder.addProvider(this.timeoutProvider);
        componentBuilder.addProvider(this.encoderProvider);
        componentBuilder.addProvider(this.dataProvider);
        componentBuilder.addProvider(this.publisherProvider);
        componentBuilder.addProvider(this.stateProvider);
        componentBuilder.addProvider(this.trackerProvider);
        componentBuilder.addProvider(this.limiterProvider);
        componentBuilder.addProvider(this.sinkProvider);
        componentBuilder.addProvider(this.readerProvider);
        componentBuilder.addProvider(AdsComponent2.getBundleProvider(module));
        componentBuilder.addProvider(this.writerProvider);
        componentBuilder.addProvider(AdsComponent2.getAudioProvider(module));
        componentBuilder.addProvider(this.throttleProvider);
        componentBuilder.addProvider(this.formatProvider);
        componentBuilder.addProvider(this.localeProvider);
        componentBuilder.addProvider(this.authProvider);
        componentBuilder.addProvider(this.auditProvider);
        componentBuilder.addProvider(this.publisherHub);
        componentBuilder.addProvider(this.eventBus);
        componentBuilder.addProvider(this.noopProvider);
        componentBuilder.addProvider(this.adapterFactory);
        componentBuilder.addProvider(this.cookieProvider);
        componentBuilder.addProvider(this.headerProvider);
        componentBuilder.addProvider(this.pollerProvider);
        componentBuilder.addProvider(this.retryProvider);
        componentBuilder.addProvider(this.backoffProvider);
        componentBuilder.addProvider(this.tokenStore);
        componentBuilder.addProvider(this.gateProvider);
        componentBuilder.addProvider(this.throttleGate);
        componentBuilder.addProvider(this.idleProvider);
        // The order of addition places dispatchProvider's collection first. The remaining entries
        // follow in the order the fields were built.
        this.componentList = componentBuilder.build();
        this.factoryHolder = Providers.cached(
                new ResponseCallbackFactory(AdsComponent2.getAdRequestProvider(module))
        );
        // Collects componentList and factoryHolder together with the clock, an executor and the
        // exchange provider. rootComponent is its only reader.
        this.statsProvider = new StatsFactory(
                AdsComponent2.getClockProvider(module),
                ExecutorFactory.create(),
                this.componentList,
                this.factoryHolder,
                AdsComponent2.getExchangeProvider(module)
        );
        // Gathers both paths: the listener chain through workerProvider and pipelineProvider, and
        // the component chain through statsProvider. It also takes the store view, the holder, the
        // configuration and the settings.
        this.rootComponent = new RootFactory(
                this.workerProvider,
                AdsComponent2.getThreadPoolProvider(module),
                this.storeView,
                this.wrappedClockProvider,
                RootOptionFactory.create(),
                this.holderProvider,
                this.pipelineProvider,
                AdsComponent2.getSettingsProvider(module),
                this.configProvider,
                this.statsProvider,
                this.settingsProvider
        );
        // Built last because it needs workerProvider, lifecycleProvider and rootComponent.
        this.finalProvider = Providers.cached(
                new adcore.TaskFactory(
                        this.workerProvider,
                        this.lifecycleProvider,
                        this.rootComponent
                )
        );
    }

    @Override
    public final ListenableTask getTask() {
        // The cast is unchecked at compile time. If the provider returned another type, a
        // ClassCastException would be thrown here.
        return (ListenableTask) this.finalProvider.get();
    }

    @Override
    public final ResponseCallback getResponseCallback() {
        // Reads the same provider that statsProvider was given.
        return (ResponseCallback) this.factoryHolder.get();
    }

    @Override
    public final AdAdapter getAdapter() {
        // Returns the ParamsFactory-backed provider's value cast to AdAdapter.
        return (AdAdapter) this.adapterProvider.get();
    }
}
