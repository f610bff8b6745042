/*
 * Builds the object graph for one ad component. The constructor creates a chain of Provider
 * objects, each built from providers made earlier in the constructor, from module-level sources
 * read through AdsComponent2's static getters, or from the modules passed in. Providers are
 * gathered into keyed maps and counted lists. These feed larger providers such as bindingProvider,
 * renderersSupplier and finally rootAdProvider. Other code reaches chosen providers through the
 * static getters. The overridden AdComponentBase methods answer by calling get on a provider, by
 * delegating to config or sharedState, or by building an AppComponent2 that receives this
 * component.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

/**
 * Every field is final, so Java requires each one to be assigned exactly once. The self field is
 * set by its initializer and the rest inside the constructor. Once construction ends, the set of
 * providers a component can hand out never changes.
 */
public final class AdComponent2 extends AdComponentBase {
  /**
   * Runs before the constructor body, so self is already set when the constructor starts.
   * createComponent passes it on to each AppComponent2 it builds.
   */
  public final AdComponent2 self = this;
  /**
   * Kept so createComponent can pass the same module to the AppComponent2 it builds. The
   * constructor also reads its module-level sources through the AdsComponent2 static getters.
   */
  public final AdsComponent2 module;
  /**
   * Read again after construction by getAdLoaderConfig, which hands it straight to
   * ConfigHolderFactory.provideAdLoaderConfig.
   */
  public final ConfigModule config;
  /**
   * Shared by about twenty of the providers built below, and read again by getMediationSource and
   * the getSharedState getter.
   */
  public final SharedStateModule sharedState;
  /**
   * Wraps config and is not passed through Providers.memoize. It is handed to many of the
   * factories below, so replacing it changes the input of all of them at once.
   */
  public final Provider configHolder;
  public final Provider rewardTypeSupplier;
  public final Provider responseCallbackProvider;
  public final Provider baseProvider;
  public final Provider paramsProvider;
  public final Provider requestProvider;
  public final Provider cacheSupplier;
  public final Provider adapterSupplier;
  public final Provider emptyMapSupplier;
  public final Provider componentProvider;
  public final Provider signalsSupplier;
  public final Provider rendererSupplier;
  public final Provider signalRendererMap;
  public final Provider bundleProvider;
  public final Provider signalCollector;
  public final Provider loadersList;
  public final Provider signalsProvider;
  public final Provider tasksList;
  public final Provider handlersSupplier;
  public final Provider authStateProvider;
  public final Provider pipelineProvider;
  public final Provider rendererContext;
  public final Provider setProvider;
  public final Provider notifierProvider;
  public final Provider contextFactory;
  public final Provider lifecycleProvider;
  public final Provider storeProvider;
  public final Provider signalBundleProvider;
  public final Provider gatewayProvider;
  public final Provider componentsList;
  public final Provider listSupplier;
  public final Provider settingsProvider;
  public final Provider serviceSupplier;
  public final Provider inspectorProvider;
  public final Provider nativeMap;
  public final Provider contextProvider;
  public final Provider cookieProvider;
  public final Provider renderInBrowserProvider;
  public final Provider adapterProvider;
  public final Provider optOutProvider;
  public final Provider consentProvider;
  public final Provider gestureProvider;
  public final Provider testModeProvider;
  public final Provider settingsMap;
  public final Provider mapPairSupplier;
  public final Provider providerFactory;
  public final Provider loaderProvider;
  public final Provider rendererRegistry;
  public final Provider sessionProvider;
  public final Provider sessionStateProvider;
  public final Provider optionsProvider;
  public final Provider batchProvider;
  public final Provider ttlProvider;
  public final Provider adProvider;
  public final Provider producerProvider;
  public final Provider adLoaderFactory;
  public final Provider adRequestFactory;
  public final Provider sharedStateHolder;
  public final Provider signalProvider;
  public final Provider providerCombiner;
  public final Provider dispatcher;
  public final Provider queueProvider;
  public final Provider tokenProvider;
  public final Provider timerProvider;
  public final Provider bufferProvider;
  public final Provider tracerProvider2;
  public final Provider ioProvider;
  public final Provider sessionFactory;
  public final Provider loggerProvider;
  public final Provider headerProvider;
  public final Provider cacheProvider;
  public final Provider fieldsList;
  public final Provider transformProvider;
  public final Provider sessionProvider2;
  public final Provider exceptionProvider;
  public final Provider dataProvider;
  public final Provider forLocal;
  public final Provider cursorProvider;
  public final Provider retryProvider;
  public final Provider stateProvider;
  public final Provider fallbackSupplier;
  public final Provider diagnosticsProvider;
  public final Provider keeperProvider;
  public final Provider taskProvider;
  public final Provider errorTrackerProvider;
  public final Provider classProvider;
  public final Provider serviceFactory;
  public final Provider finalizerProvider;
  public final Provider superProvider;
  public final Provider throwProvider;
  public final Provider loopProvider;
  public final Provider importProvider;
  public final Provider nativeProvider;
  public final Provider publisherProvider;
  public final Provider responseProvider;
  public final Provider staticProvider;
  public final Provider switchProvider;
  public final Provider throwsProvider;
  public final Provider defaultProvider;
  public final Provider extenderProvider;
  public final Provider cleanupProvider;
  public final Provider packageProvider;
  public final Provider privateProvider;
  public final Provider abstractProvider;
  public final Provider continuationProvider;
  public final Provider strictProvider;
  public final Provider volatileProvider;
  public final Provider interfaceList;
  public final Provider protectedProvider;
  public final Provider transientProvider;
  public final Provider implementsProvider;
  public final Provider instanceProvider;
  public final Provider syncProvider;
  public final Provider componentList;
  public final Provider bindingProvider;
  public final Provider keySource;
  public final Provider payloadFactory;
  public final Provider requestFactory;
  public final Provider selfProvider;
  public final Provider executorProvider;
  public final Provider rendererProvider;
  public final Provider chainProvider;
  public final Provider chainProvider2;
  public final Provider dualProvider;
  public final Provider wrapperProvider;
  public final Provider wrapperProvider2;
  public final Provider bannerProvider;
  public final Provider adProvider2;
  public final Provider holderProvider;
  public final Provider adLoaderProvider;
  public final Provider contextServiceProvider;
  public final Provider contextHolder3;
  public final Provider ownerProvider;
  public final Provider recursiveRenderer;
  public final Provider renderersMap;
  public final Provider renderersSupplier;
  public final Provider adLoader;
  public final Provider adapterFactory;
  public final Provider batchLoaderProvider;
  public final Provider adapterList;
  public final Provider listProvider;
  public final Provider nullProvider;
  public final Provider sessionProvider3;
  public final Provider networkProvider;
  public final Provider transportProvider;
  public final Provider routerProvider;
  public final Provider clientProvider;
  public final Provider cacheFactory;
  public final Provider networkProvider2;
  public final Provider networkMap;
  public final Provider mediationFactory;
  public final Provider scheduledProvider;
  public final Provider adSources;
  public final Provider adSourceProvider;
  public final Provider fetchProvider;
  public final Provider loaderFactory;
  public final Provider supplierAdapter;
  public final Provider valueProvider;
  public final Provider fileProvider;
  public final Provider tracker;
  public final Provider rootList;
  public final Provider rootProvider;
  public final Provider pathProvider;
  public final Provider clockProvider;
  public final Provider clockProvider2;
  public final Provider sessionCleaner;
  public final Provider cacheProvider2;
  public final Provider emitterProvider;
  public final Provider mappingProvider;
  public final Provider pipelineProvider2;
  public final Provider rootAdProvider;
  public final Provider configProvider;
  public final Provider reporterProvider;
  public final Provider adapterProvider2;
  public final Provider factoryProvider;
  public final Provider localeProvider;
  public final Provider poolProvider;
  public final Provider poolSupplier;
  public final Provider valueSupplier;
  public final Provider settingsProvider2;
  public final Provider configSupplier;
  public final Provider storageProvider;
  public final Provider storageProvider2;
  public final Provider keyProvider;
  public final Provider modeProvider;
  public final Provider eventProvider;
  public final Provider configSetProvider;
  public final Provider handlerProvider;
  public final Provider dispatchProvider;
  public final Provider mediaProvider;
  public final Provider prefetchedSupplier;
  public final Provider sessionSupplier;
  public final Provider deviceProvider;
  public final Provider setSupplier3;
  public final Provider tokenProvider2;
  public final Provider bundleProvider2;
  public final Provider requestProvider2;
  public final Provider contextFactory2;
  public final Provider contextProvider3;
  public final Provider pairList;
  public final Provider pairProvider;
  public final Provider loggerProvider2;
  public final Provider appProvider;
  public final Provider providerWrapper;
  public final Provider viewProvider;
  public final Provider viewList;
  public final Provider viewSupplier;
  public final Provider pathProvider2;
  public final Provider sessionProvider4;

  /**
   * These are blank final fields, and Java will not compile a read of one by simple name before it
   * is assigned. Each provider must therefore be built after every field it takes as an argument,
   * and moving a block above its inputs is a compile error. The arguments responseHolder and
   * viewHolder are not read in the body shown.
   */
  public AdComponent2(
      AdsComponent2 module,
      SourcesModule sources,
      BridgeModule bridge,
      ResolverModule resolver,
      SetFactory setFactory,
      SharedStateModule sharedState,
      ConfigModule config,
      MediaHolderModule mediaHolder,
      AdResponseHolder2 responseHolder,
      Clock clock,
      SessionOptions sessionOptions,
      ViewHolderModule viewHolder) {
    this.module = module;
    this.config = config;

    this.sharedState = sharedState;

    // First provider built, because dozens of later factories take configHolder as an input.
    configHolder = new ConfigHolderFactory(config);

    // Built on configHolder. It is reused by paramsProvider, requestProvider, fieldsList,
    // publisherProvider, defaultProvider and cleanupProvider, so all of them draw from the same
    // provider object.
    rewardTypeSupplier = new RewardTypeFactory(configHolder);

    // The single memoized provider behind getResponseCallback. The same object is also given to
    // requestProvider, protectedProvider, adProvider2, adLoader, networkProvider2 and
    // pipelineProvider2.
    responseCallbackProvider =
        Providers.memoize(new ResponseCallbackFactory(AdsComponent2.getAdRequestProvider(module)));

    // Takes no inputs. It is shared by paramsProvider, loaderProvider, signalProvider and
    // throwsProvider, and is exposed by getBaseProvider.
    baseProvider = Providers.memoize(BaseProviderFactory.create());

    // Must come after configHolder, baseProvider and rewardTypeSupplier, which it takes alongside
    // the module's logger and scope providers. Its result feeds requestProvider, signalsProvider,
    // adProvider and loggerProvider.
    paramsProvider =
        Providers.memoize(
            new ParamsFactory(
                AdsComponent2.getLoggerProvider(module),
                AdsComponent2.getScopeProvider(module),
                configHolder,
                baseProvider,
                rewardTypeSupplier));

    // Not memoized. Nothing in this constructor reads it except rootAdProvider, which is its only
    // consumer here.
    requestProvider =
        new RequestComponentFactory(
            AdsComponent2.getComponentProvider(module),
            AdsComponent2.getClockProvider(module),
            AdsComponent2.getThreadPoolProvider(module),
            configHolder,
            ExecutorFactory.create(),
            rewardTypeSupplier,
            responseCallbackProvider,
            paramsProvider);

    // Built from the module clock provider. It is reused both by componentProvider and, much
    // later, by transientProvider.
    cacheSupplier = new CacheSupplierFactory(AdsComponent2.getClockProvider(module));
    adapterSupplier = new AdapterSupplierFactory(configHolder);
    // Memoized and shared by componentProvider, handlersSupplier, throwsProvider and
    // transientProvider. It is also handed out by getEmptyMapSupplier.
    emptyMapSupplier = Providers.memoize(EmptyMapFactory.create());

    // This local componentProvider is a different object from
    // AdsComponent2.getComponentProvider(module), which several later factories read instead. It
    // feeds bundleProvider, batchProvider and adLoaderProvider.
    componentProvider =
        Providers.memoize(
            new ComponentFactory(
                AdsComponent2.getClockProvider(module),
                cacheSupplier,
                AdsComponent2.getThreadPoolProvider(module),
                adapterSupplier,
                emptyMapSupplier));

    signalsSupplier = Providers.memoize(SignalsFactory.create());

    rendererSupplier = Providers.memoize(RendererFactory.create());

    // The builder is sized for exactly two entries, matching the two puts that follow. The keys
    // are the zzfef constants SIGNALS and RENDERER, not strings.
    MapFactoryBuilder signalRendererBuilder = MapFactory.builder(2);
    signalRendererBuilder.put(zzfef.SIGNALS, signalsSupplier);
    signalRendererBuilder.put(zzfef.RENDERER, rendererSupplier);
    signalRendererMap = signalRendererBuilder.build();

    // Combines the local componentProvider with the two-entry map just built. It is itself an
    // input to signalCollector.
    bundleProvider = new BundleFactory(componentProvider, signalRendererMap);

    // Goes into componentsList through addCollection, not add, so the list builder treats it as a
    // collection contributor.
    signalCollector = Providers.memoize(new SignalCollectorFactory(ExecutorFactory.create(), bundleProvider));

    // The two builder arguments match what follows: two single add calls and zero addCollection
    // calls. Every ListFactory.builder call in this constructor keeps that pattern, so adding an
    // entry means raising the matching count.
    ListFactoryBuilder loadsFactoryBuilder = ListFactory.builder(2, 0);
    loadsFactoryBuilder.add(DefaultLoaderFactory.create());
    loadsFactoryBuilder.add(LoadAsTimingProvider.create());

    loadersList = loadsFactoryBuilder.build();

    // Pairs paramsProvider with the two-entry loadersList and the module network provider. The
    // result is an input to pipelineProvider.
    signalsProvider = Providers.memoize(
        new SignalsProviderFactory(paramsProvider, loadersList, AdsComponent2.getNetworkProvider(module))
    );

    // Sized (1, 0) for its one add call. The resulting list feeds authStateProvider only.
    ListFactoryBuilder factoryBuilder = ListFactory.builder(1, 0);
    factoryBuilder.add(TaskFactory.create());
    tasksList = factoryBuilder.build();

    // Draws on the shared empty-map supplier. It is reused later by producerProvider as well as by
    // authStateProvider.
    handlersSupplier = Providers.memoize(new HandlersFactory(emptyMapSupplier));

    authStateProvider = Providers.memoize(new AuthStateFactory(
        tasksList, handlersSupplier
    ));

    // Joins signalsProvider and authStateProvider with an executor. The result becomes the second
    // entry of componentsList.
    pipelineProvider = Providers.memoize(new PipelineFactory(signalsProvider, ExecutorFactory.create(), authStateProvider));

    // Nine factories below take the trio of setFactory, rendererContext and
    // ExecutorFactory.create(), so this provider must exist before the first of them. Those nine
    // are setProvider, adRequestFactory, loaderFactory, configProvider, factoryProvider,
    // storageProvider, configSetProvider, setSupplier3 and contextFactory2.
    rendererContext = Providers.memoize(
        new RendererContextFactory(
            AdsComponent2.getSessionStateProviderSource(module),
            AdsComponent2.getComponentProvider(module))
    );

    setProvider = new SetSupplier(setFactory, rendererContext, ExecutorFactory.create());

    notifierProvider = Providers.memoize(NotifierFactory.create());

    // Starts a chain in which each step wraps the previous one: contextFactory, then
    // lifecycleProvider, storeProvider, signalBundleProvider and gatewayProvider.
    // lifecycleProvider is reused later by implementsProvider.
    contextFactory = new ContextSourceFactory(AdsComponent2.getClockProvider(module));

    lifecycleProvider =
        new LifecycleFactory(
            contextFactory,
            AdsComponent2.getJsonProvider(module));

    storeProvider =
        new StoreFactory(
            lifecycleProvider,
            AdsComponent2.getSettingsProvider(module));

    // notifierProvider enters here and is shared again by implementsProvider and networkProvider2.
    signalBundleProvider =
        new SignalBundleFactory(
            notifierProvider,
            storeProvider);

    gatewayProvider =
        Providers.memoize(
            new GatewayFactory(
                signalBundleProvider,
                ExecutorFactory.create()));

    // Sized (2, 2). Tracing the calls below gives addCollection signalCollector, add
    // pipelineProvider, addCollection setProvider and add gatewayProvider. That is two of each
    // kind, which matches the arguments.
    ListFactoryBuilder componentsBuilder = ListFactory.builder(2, 2);
    componentsBuilder.addCollection(signalCollector);
    componentsBuilder.add(pipelineProvider);
    componentsBuilder.addCollection(setProvider);
    componentsBuilder.add(gatewayProvider);
    componentsList = componentsBuilder.build();

    // Wraps componentsList. Its only consumer in this constructor is settingsProvider.
    listSupplier = new SetSupplier2(componentsList);

    // This local settingsProvider is distinct from AdsComponent2.getSettingsProvider(module), and
    // the two are used side by side below. Among others, this one feeds tokenProvider,
    // transientProvider, the renderer task factories, adLoader, sessionCleaner, pipelineProvider2
    // and rootAdProvider.
    settingsProvider = Providers.memoize(
        new SettingsFactory(ExecutorFactory.create(), AdsComponent2.getGoToProvider(module), listSupplier));

    serviceSupplier = new ServiceSupplier(AdsComponent2.getSettingsProviderB(module));

    inspectorProvider = new InspectorFactory(AdsComponent2.getRewardSource(module));

    // Sized for the two string-keyed puts that follow. Because the keys are plain strings, the
    // compiler does not check them against whatever looks entries up.
    MapFactoryBuilder nativeBuilder = MapFactory.builder(2);
    nativeBuilder.put("setAppMeasurementNPA", serviceSupplier);
    nativeBuilder.put("setInspectorServerData", inspectorProvider);
    nativeMap = nativeBuilder.build();

    // Built from config and the module clock provider, and memoized. It is one of the most widely
    // shared providers in this graph, and getContextProvider exposes it too.
    contextProvider = Providers.memoize(new ContextFactory(config, AdsComponent2.getClockProvider(module)));

    cookieProvider = new CookieFactory(contextProvider);

    // Takes AdsComponent2.getNewSource(module). loopProvider later takes that same module source.
    renderInBrowserProvider = new RenderInBrowserFactory(AdsComponent2.getNewSource(module));

    adapterProvider =
        Providers.memoize(new SessionStateProviderAdapter(AdsComponent2.getSettingsProvider(module)));

    optOutProvider =
        new OptOutFactory(AdsComponent2.getSettingsProvider(module));

    consentProvider = new ConsentFactory(AdsComponent2.getClockProvider(module));

    gestureProvider = new GestureFactory(AdsComponent2.getRewardSource(module));

    testModeProvider = new TestModeFactory(AdsComponent2.getRewardSource(module));

    // Sized for the seven puts that follow. A key added or removed without changing the argument
    // would leave the count out of step with the entries.
    MapFactoryBuilder settingsBuilder = MapFactory.builder(7);
    settingsBuilder.put("setCookie", cookieProvider);
    settingsBuilder.put("setRenderInBrowser", renderInBrowserProvider);
    settingsBuilder.put("contentUrlOptedOutSetting", adapterProvider);
    settingsBuilder.put("contentVerticalOptedOutSetting", optOutProvider);
    settingsBuilder.put("setAppMeasurementConsentConfig", consentProvider);
    settingsBuilder.put("setInspectorGesture", gestureProvider);
    settingsBuilder.put("setTestMode", testModeProvider);
    settingsMap = settingsBuilder.build();

    // Joins the two string-keyed maps. rootAdProvider is its only consumer in this constructor.
    mapPairSupplier = new MapPairFactory(nativeMap, settingsMap);

    // Takes four module-level sources and no local providers. Its one consumer here is
    // rendererRegistry.
    providerFactory =
        new ProviderSourceFactory(
            AdsComponent2.getContentProvider(module),
            AdsComponent2.getWorkerProvider(module),
            AdsComponent2.getExchangeProvider(module),
            AdsComponent2.getLoaderProvider(module));

    // Memoized and built from config and baseProvider. It feeds rendererRegistry,
    // recursiveRenderer, adLoader and rootAdProvider, and is exposed by getLoaderProvider.
    loaderProvider =
        Providers.memoize(new LoaderSourceFactory(config, baseProvider));

    // The mediaHolder constructor argument is used only here. rendererRegistry in turn feeds
    // requestFactory, recursiveRenderer and adLoader.
    rendererRegistry =
        Providers.memoize(
            new RendererRegistryFactory(
                mediaHolder,
                AdsComponent2.getNetworkProvider(module),
                providerFactory,
                loaderProvider,
                AdsComponent2.getWebViewProvider(module)));

    // Memoized from the module clock and scope providers. It is read both by sessionStateProvider
    // and by loggerProvider.
    sessionProvider = Providers.memoize(
        new SessionStoreFactory(
            AdsComponent2.getClockProvider(module),
            AdsComponent2.getScopeProvider(module)
        )
    );

    // The bridge constructor argument enters the graph only through this provider. It then becomes
    // the first entry of componentList.
    sessionStateProvider =
        new SessionStateFactory(
            bridge,
            sessionProvider);

    // ofNullable accepts a null clock argument, so batchProvider and fallbackSupplier must cope
    // with a provider that may yield null.
    optionsProvider = InstanceFactory.ofNullable(clock);

    // Six later providers pair this batchProvider with a fresh ExecutorFactory.create() result.
    // They are ttlProvider, batchLoaderProvider, scheduledProvider, configSupplier, eventProvider
    // and sessionSupplier.
    batchProvider = Providers.memoize(
        new BatchFactory(
            componentProvider,
            optionsProvider
        )
    );

    ttlProvider = Providers.memoize(
        new TtlFactory(
            batchProvider,
            ExecutorFactory.create()
        )
    );

    // adLoaderFactory, fetchProvider and deviceProvider are all built from the same three inputs:
    // adProvider, an executor and producerProvider.
    adProvider = Providers.memoize(new AdFactory(paramsProvider, AdsComponent2.getLoggerProvider(module)));

    producerProvider = Providers.memoize(new ProducerFactory(
        handlersSupplier,
        AdsComponent2.getLoaderProvider(module),
        AdsComponent2.getScopeProvider(module)
    ));

    adLoaderFactory = Providers.memoize(
        new AdLoaderBuilderFactory(
            adProvider,
            ExecutorFactory.create(),
            producerProvider
        )
    );

    // Enters componentList through addCollection, alongside sharedStateHolder.
    adRequestFactory = new AdRequestSetFactory(setFactory, rendererContext, ExecutorFactory.create());

    // The first of many factories that take sharedState as their only argument. The later ones are
    // mostly reached through the static getters.
    sharedStateHolder = new SharedStateHolderFactory(sharedState);

    // Memoized, and read three ways: by providerCombiner, by valueProvider, and directly by
    // createSignalSourceTask, which calls get on it.
    signalProvider = Providers.memoize(
        new SignalFactory(AdsComponent2.getRewardSource(module), configHolder, baseProvider));

    providerCombiner = new ProviderCombinerFactory(signalProvider, ExecutorFactory.create());

    // dispatcher feeds queueProvider, stateProvider and transientProvider. All three therefore see
    // the same contextProvider through it.
    dispatcher = new DispatcherFactory(contextProvider);

    queueProvider = Providers.memoize(new QueueFactory(contextProvider, dispatcher));

    tokenProvider = Providers.memoize(new TokenFactory(settingsProvider, contextProvider));

    timerProvider = new TimerFactory(ExecutorFactory.create());

    bufferProvider = new BufferFactory(timerProvider, AdsComponent2.getGoToProvider(module));

    // The tracer is wrapped by ioProvider. ioProvider is then paired with the sources argument in
    // six factories: adapterFactory, mediationFactory, adapterProvider2, settingsProvider2,
    // modeProvider and prefetchedSupplier.
    tracerProvider2 = Providers.memoize(new TracerFactory(
        AdsComponent2.getNetworkProvider(module), AdsComponent2.getScopeProvider(module), configHolder));

    ioProvider = Providers.memoize(
        new IoFactory(AdsComponent2.getNetworkProvider(module), tracerProvider2)
    );

    // sessionFactory feeds loggerProvider here and requestFactory later.
    sessionFactory = new SessionSourceFactory(config, ioProvider);

    loggerProvider = new LoggerFactory(
        sessionFactory, AdsComponent2.getPageSource(module), ioProvider, sessionProvider, configHolder, paramsProvider);

    headerProvider = new HeaderFactory(
        AdsComponent2.getExecutorSource(module),
        configHolder,
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getClockSourceProvider(module));

    cacheProvider = new CacheEntryFactory(AdsComponent2.getNetworkProvider(module), configHolder);

    // A one-entry list, sized (1, 0), holding rewardTypeSupplier. It is shared by
    // transformProvider and dataProvider.
    ListFactoryBuilder newB = ListFactory.builder(1, 0);
    newB.add(rewardTypeSupplier);
    fieldsList = newB.build();

    transformProvider = new TransformFactory(ExecutorFactory.create(), AdsComponent2.getClockProvider(module), fieldsList);

    sessionProvider2 = new SessionSettingsFactory(
        ExecutorFactory.create(),
        AdsComponent2.getAppStateSource(module),
        AdsComponent2.getPlacementSource(module),
        AdsComponent2.getOptionsSource(module));

    exceptionProvider = new ExceptionFactory(contextProvider, ExecutorFactory.create());

    dataProvider = new DataFactory(fieldsList);

    // forLocal exists only to feed cursorProvider on the next line.
    forLocal = new LocalFactory(config);
    cursorProvider = new CursorFactory(forLocal);

    retryProvider = new RetryFactory(AdsComponent2.getClockProvider(module), ExecutorFactory.create());

    stateProvider = new StateFactory(dispatcher, queueProvider);

    // Receives the provider built from the possibly null clock argument.
    fallbackSupplier = new FallbackFactory(optionsProvider);
    diagnosticsProvider = new DiagnosticsFactory(
        ExecutorFactory.create(),
        configHolder,
        AdsComponent2.getThreadPoolProvider(module),
        AdsComponent2.getScopeProvider(module));
    keeperProvider = new KeeperFactory(ExecutorFactory.create(), AdsComponent2.getClockProvider(module));
    taskProvider = Providers.memoize(new TaskRunnerFactory(
        AdsComponent2.getValidatorSource(module), AdsComponent2.getClockProvider(module), ExecutorFactory.create()));

    // Wraps the memoized taskProvider built just above, so the two must stay in this order.
    errorTrackerProvider = new ErrorTrackerFactory(taskProvider, ExecutorFactory.create());

    classProvider = new ClassInfoFactory(
        ExecutorFactory.create(),
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getThreadPoolProvider(module),
        AdsComponent2.getIntentSource(module));

    serviceFactory = new ServiceInfoFactory(ExecutorFactory.create(), AdsComponent2.getClockProvider(module));
    finalizerProvider = new FinalizerFactory(ExecutorFactory.create());

    superProvider = new SuperSignalFactory(
        AdsComponent2.getMediaSource(module), ExecutorFactory.create(), AdsComponent2.getClockProvider(module));

    throwProvider = new ThrowSignalFactory(ExecutorFactory.create());

    loopProvider = new LoopFactory(AdsComponent2.getNewSource(module));

    importProvider = new ImportFactory(ExecutorFactory.create(), AdsComponent2.getClockSourceProvider(module));

    nativeProvider = Providers.memoize(new NativeFactory(AdsComponent2.getAppStateSource(module)));

    publisherProvider = new PublisherFactory(
        ExecutorFactory.create(),
        AdsComponent2.getGoToProvider(module),
        rewardTypeSupplier,
        AdsComponent2.getLimitSource(module),
        contextProvider,
        configHolder,
        nativeProvider,
        AdsComponent2.getAppStateSource(module),
        AdsComponent2.getListSource(module));

    responseProvider = new ResponseFactory(ExecutorFactory.create(), AdsComponent2.getClockProvider(module));

    // Like optionsProvider, this accepts a null sessionOptions argument. Its only consumer is
    // switchProvider.
    staticProvider = InstanceFactory.ofNullable(sessionOptions);
    switchProvider = new SwitchFactory(staticProvider);
    throwsProvider = new ThrowsFactory(emptyMapSupplier, baseProvider);

    defaultProvider = new DefaultSignalFactory(
        ExecutorFactory.create(), AdsComponent2.getDefaultsSource(module), configHolder, rewardTypeSupplier);
    extenderProvider = new ExtenderFactory(ExecutorFactory.create(), AdsComponent2.getRewardSource(module));
    cleanupProvider = new CleanupFactory(
        ExecutorFactory.create(),
        AdsComponent2.getGoToProvider(module),
        rewardTypeSupplier,
        contextProvider,
        configHolder,
        AdsComponent2.getComponentProvider(module));
    packageProvider = new PackageSignalFactory(ExecutorFactory.create(), configHolder);

    privateProvider = new PrivateSignalFactory(
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getClockSourceProvider(module),
        AdsComponent2.getGoToProvider(module),
        ExecutorFactory.create());

    abstractProvider = new AbstractSignalFactory(
        ExecutorFactory.create(), configHolder, AdsComponent2.getSensorSource(module));

    continuationProvider = new ContinuationFactory(AdsComponent2.getClockProvider(module));

    strictProvider = new StrictSignalFactory(
        AdsComponent2.getClockProvider(module),
        ExecutorFactory.create(),
        configHolder,
        AdsComponent2.getThreadPoolProvider(module));

    volatileProvider = new VolatileSignalFactory(ExecutorFactory.create());

    // Sized (36, 1) to match the thirty-six add calls and one addCollection call that follow. Two
    // of the added entries come straight from the module, getExecutorSource and getEncoderSource,
    // rather than from fields.
    ListFactoryBuilder builderB = ListFactory.builder(36, 1);

    // The one collection contributor in this list; every other entry goes in with add.
    builderB.addCollection(bufferProvider);

    builderB.add(loggerProvider);
    builderB.add(headerProvider);
    builderB.add(cacheProvider);
    builderB.add(transformProvider);
    builderB.add(sessionProvider2);
    builderB.add(exceptionProvider);
    builderB.add(dataProvider);
    builderB.add(cursorProvider);
    builderB.add(retryProvider);
    builderB.add(stateProvider);
    builderB.add(fallbackSupplier);
    builderB.add(diagnosticsProvider);
    builderB.add(keeperProvider);
    builderB.add(errorTrackerProvider);
    builderB.add(classProvider);
    builderB.add(AdsComponent2.getExecutorSource(module));
    builderB.add(serviceFactory);
    builderB.add(AdsComponent2.getEncoderSource(module));
    builderB.add(finalizerProvider);
    builderB.add(superProvider);
    builderB.add(throwProvider);
    builderB.add(loopProvider);
    builderB.add(importProvider);
    builderB.add(publisherProvider);
    builderB.add(responseProvider);
    builderB.add(switchProvider);
    builderB.add(throwsProvider);
    builderB.add(defaultProvider);
    builderB.add(extenderProvider);
    builderB.add(cleanupProvider);
    builderB.add(packageProvider);
    builderB.add(privateProvider);
    builderB.add(abstractProvider);
    builderB.add(continuationProvider);
    builderB.add(strictProvider);
    builderB.add(volatileProvider);
    interfaceList = builderB.build();
    // Takes the thirty-seven-entry interfaceList together with responseCallbackProvider and the
    // module exchange provider. It is consumed by transientProvider.
    protectedProvider = new ProtectedSignalFactory(
        AdsComponent2.getClockProvider(module),
        ExecutorFactory.create(),
        interfaceList,
        responseCallbackProvider,
        AdsComponent2.getExchangeProvider(module));

    // Has eleven inputs, built both from local providers and from module sources.
    // TransientDefaultFactory.create() is called inline here and is not stored in a field.
    // implementsProvider and rootAdProvider both consume the result.
    transientProvider = new TransientFactory(
        settingsProvider,
        AdsComponent2.getThreadPoolProvider(module),
        dispatcher,
        cacheSupplier,
        TransientDefaultFactory.create(),
        queueProvider,
        tokenProvider,
        AdsComponent2.getSettingsProvider(module),
        emptyMapSupplier,
        protectedProvider,
        configHolder);

    // Starts the chain from implementsProvider to instanceProvider to syncProvider.
    // instanceProvider is also reused by requestProvider2.
    implementsProvider = new ImplementsFactory(
        AdsComponent2.getClockProvider(module),
        transientProvider,
        notifierProvider,
        lifecycleProvider,
        AdsComponent2.getSettingsProvider(module));

    instanceProvider = Providers.memoize(new InstanceSourceFactory(implementsProvider, AdsComponent2.getSettingsProvider(module)));

    syncProvider = Providers.memoize(new SyncFactory(instanceProvider, ExecutorFactory.create()));

    // Sized (5, 2): five add calls and the two addCollection calls for adRequestFactory and
    // sharedStateHolder.
    ListFactoryBuilder builderC = ListFactory.builder(5, 2);
    builderC.add(sessionStateProvider);
    builderC.add(ttlProvider);
    builderC.add(adLoaderFactory);
    builderC.addCollection(adRequestFactory);
    builderC.addCollection(sharedStateHolder);
    builderC.add(providerCombiner);
    builderC.add(syncProvider);

    componentList = builderC.build();

    // Pairs sharedState with componentList. getBindingComponent returns what this provider yields,
    // cast to BindingComponent.
    bindingProvider = Providers.memoize(new BindingFactory(sharedState, componentList));

    // keySource is shared by requestFactory and recursiveRenderer.
    keySource = new KeySourceFactory(config);

    payloadFactory = Providers.memoize(PayloadFactory.create());

    // Requires rendererRegistry, sessionFactory and keySource to exist already. Its result reaches
    // adLoader and the getRequestFactory getter.
    requestFactory = Providers.memoize(new RequestBuilderFactory(
        rendererRegistry,
        AdsComponent2.getThreadPoolProvider(module),
        sessionFactory,
        AdsComponent2.getPageSource(module),
        contextProvider,
        keySource,
        payloadFactory,
        AdsComponent2.getNetworkProvider(module),
        AdsComponent2.getValidatorSource(module)
    ));

    // Hands this component out while the constructor is still running. The fields assigned after
    // this point are not yet set, so nothing built from selfProvider should read them during
    // construction. executorProvider, chainProvider, wrapperProvider and contextServiceProvider
    // take it.
    selfProvider = InstanceFactory.of(this);

    // executorProvider and chainProvider take the same three inputs. Each is then wrapped by its
    // own RendererTaskFactory.
    executorProvider = new ExecutorTaskFactory(contextProvider, AdsComponent2.getExecutorSource2(module), selfProvider);

    // Two RendererTaskFactory instances are built from the same class. This one takes getForSource
    // and executorProvider, while chainProvider2 takes getIfSource and chainProvider.
    rendererProvider = new RendererTaskFactory(
        settingsProvider, AdsComponent2.getCryptoSource(module), AdsComponent2.getForSource(module), executorProvider);
    chainProvider = new ChainFactory(contextProvider, AdsComponent2.getExecutorSource2(module), selfProvider);
    chainProvider2 = new RendererTaskFactory(
        settingsProvider, AdsComponent2.getCryptoSource(module), AdsComponent2.getIfSource(module), chainProvider);

    // Joins the two renderer task providers with configHolder. It is stored under the
    // "ThirdPartyRenderer" key below.
    dualProvider = new DualRendererFactory(rendererProvider, chainProvider2, configHolder);

    // wrapperProvider and wrapperProvider2 both feed bannerProvider. wrapperProvider2 reuses the
    // memoized nativeProvider that publisherProvider also takes.
    wrapperProvider = new WrapperFactory(contextProvider, selfProvider);
    wrapperProvider2 = new NativeWrapperFactory(nativeProvider);
    bannerProvider = new BannerFactory(
        settingsProvider, AdsComponent2.getCryptoSource(module), wrapperProvider, wrapperProvider2);

    // Memoized and exposed by getAdProvider2. adLoaderProvider also consumes it.
    adProvider2 = Providers.memoize(new AdHolderFactory(
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getGoToProvider(module),
        AdsComponent2.getAdSlotSource(module),
        responseCallbackProvider));
    holderProvider = new HolderFactory(AdsComponent2.getCaseSource(module));
    // Among its inputs are the local componentProvider, holderProvider and
    // AdLoaderDefaults.instance(). Its result feeds contextServiceProvider.
    adLoaderProvider = Providers.memoize(new AdLoaderSourceFactory(
        AdLoaderDefaults.instance(),
        contextProvider,
        AdsComponent2.getValidatorSource(module),
        adProvider2,
        AdsComponent2.getThreadPoolProvider(module),
        AdsComponent2.getIssuerSource(module),
        componentProvider,
        holderProvider,
        AdsComponent2.getInitSource(module)
    ));

    // Stored under the "FirstPartyRenderer" key below.
    contextServiceProvider = new ContextServiceProvider(
        contextProvider,
        AdsComponent2.getThreadPoolProvider(module),
        configHolder,
        AdsComponent2.getExecutorSource2(module),
        selfProvider,
        adLoaderProvider,
        ContextDefaultsFactory.create(),
        AdsComponent2.getInitSource(module)
    );

    // contextHolder3 and ownerProvider are built only as inputs to recursiveRenderer.
    contextHolder3 = new ContextHolderFactory(config);
    ownerProvider = new OwnerFactory(sharedState);

    recursiveRenderer = new RecursiveRendererFactory(
        AdsComponent2.getComponentProvider(module),
        contextHolder3,
        ownerProvider,
        keySource,
        rendererRegistry,
        loaderProvider
    );

    // Sized for the four renderer puts that follow. The map is reached through renderersSupplier,
    // which adLoader takes.
    MapFactoryBuilder builder = MapFactory.builder(4);
    builder.put("ThirdPartyRenderer", dualProvider);
    builder.put("RtbRendererRewarded", bannerProvider);
    builder.put("FirstPartyRenderer", contextServiceProvider);
    builder.put("RecursiveRenderer", recursiveRenderer);
    renderersMap = builder.build();
    renderersSupplier = Providers.memoize(new RenderersFactory(renderersMap));
    // adLoader has eleven inputs, among them bindingProvider, requestFactory and
    // renderersSupplier, so it must come after all three. rootAdProvider consumes it.
    adLoader = new AdLoaderSetupFactory(
        AdsComponent2.getClockProvider(module),
        settingsProvider,
        rendererRegistry,
        bindingProvider,
        requestFactory,
        AdsComponent2.getWebViewProvider(module),
        renderersSupplier,
        ExecutorFactory.create(),
        AdsComponent2.getGoToProvider(module),
        loaderProvider,
        responseCallbackProvider
    );

    adapterFactory = new AdapterSourceFactory(sources, ioProvider);
    batchLoaderProvider = Providers.memoize(new BatchLoaderFactory(batchProvider, ExecutorFactory.create()));
    // Sized (2, 0) for adapterFactory and batchLoaderProvider. The list reaches rootAdProvider
    // through listProvider.
    ListFactoryBuilder adsListBuilder = ListFactory.builder(2, 0);
    adsListBuilder.add(adapterFactory);
    adsListBuilder.add(batchLoaderProvider);
    adapterList = adsListBuilder.build();
    listProvider = Providers.memoize(new ListSourceFactory(adapterList));
    // A provider built on an explicit null. It is passed to rootAdProvider as its seventh
    // argument.
    nullProvider = InstanceFactory.ofNullable(null);
    sessionProvider3 = new SessionTrackerFactory(AdsComponent2.getClockProvider(module));
    networkProvider = new NetworkFactory(AdsComponent2.getTransportSource(module));
    // transportProvider feeds routerProvider and cacheFactory, so both share one transport.
    transportProvider =
        new TransportFactory(
            AdsComponent2.getClockProvider(module),
            ExecutorFactory.create(),
            TransportDefaults.instance(),
            AdsComponent2.getSharedSource(module),
            networkProvider,
            AdsComponent2.getInstallSource(module),
            EmitterDefaults.instance(),
            AdsComponent2.getAdRequestProvider(module)
        );
    routerProvider = new RouterFactory(
        ExecutorFactory.create(),
        sessionProvider3,
        transportProvider,
        AdsComponent2.getAdRequestProvider(module),
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getThreadPoolProvider(module));
    // Builds the chain from clientProvider to cacheFactory to networkProvider2, which is then
    // registered under "Network".
    clientProvider = new ClientFactory(contextProvider);
    cacheFactory = new CachingClientFactory(ClientDefaultsFactory.create(), ExecutorFactory.create(), clientProvider, transportProvider);
    networkProvider2 = new NetworkClientFactory(
        AdsComponent2.getClockProvider(module),
        configHolder,
        cacheFactory,
        ExecutorFactory.create(),
        AdsComponent2.getGoToProvider(module),
        notifierProvider,
        responseCallbackProvider
    );

    // Uses MapProviderFactory rather than the MapFactory used for the other maps, sized for its
    // single entry. pathProvider takes this map.
    MapProviderFactoryBuilder networkBuilder = MapProviderFactory.builder(1);
    networkBuilder.put("Network", networkProvider2);
    networkMap = networkBuilder.build();

    mediationFactory = new MediationFactory(sources, ioProvider);

    scheduledProvider = Providers.memoize(new ScheduledFactory(batchProvider, ExecutorFactory.create()));

    adSources = Providers.memoize(new AdSourcesFactory(
        AdsComponent2.getClockProvider(module),
        configHolder,
        AdsComponent2.getThreadPoolProvider(module),
        AdsComponent2.getSettingsProvider(module),
        AdsComponent2.getPlacementSource(module),
        AdsComponent2.getAdRequestProvider(module)));
    adSourceProvider = Providers.memoize(new AdSourceResolverFactory(resolver, adSources));
    fetchProvider = Providers.memoize(new FetchFactory(adProvider, ExecutorFactory.create(), producerProvider));
    loaderFactory = new LoaderSetFactory(setFactory, rendererContext, ExecutorFactory.create());
    supplierAdapter = new SupplierAdapterFactory(sharedState);
    valueProvider = new ValueFactory(signalProvider, ExecutorFactory.create());
    fileProvider = new FileFactory(AdsComponent2.getClockProvider(module), AdsComponent2.getMediaSource(module));
    tracker = Providers.memoize(new TrackerFactory(fileProvider, ExecutorFactory.create()));

    // Sized (6, 2): six add calls and the two addCollection calls for loaderFactory and
    // supplierAdapter.
    ListFactoryBuilder rootBuilder = ListFactory.builder(6, 2);
    rootBuilder.add(mediationFactory);
    rootBuilder.add(scheduledProvider);
    rootBuilder.add(adSourceProvider);
    rootBuilder.add(fetchProvider);
    rootBuilder.addCollection(loaderFactory);
    rootBuilder.addCollection(supplierAdapter);
    rootBuilder.add(valueProvider);
    rootBuilder.add(tracker);
    rootList = rootBuilder.build();
    // rootProvider feeds both pathProvider and pipelineProvider2.
    rootProvider = new RootFactory(rootList);
    pathProvider = new PathFactory(networkMap, ExecutorFactory.create(), rootProvider);
    // Builds the chain from clockProvider to clockProvider2 to sessionCleaner. sessionCleaner also
    // takes the local settingsProvider.
    clockProvider = new ClockFactory(AdsComponent2.getClockProvider(module), AdsComponent2.getGoToProvider(module));
    clockProvider2 = new ClockWrapperFactory(ClientDefaultsFactory.create(), ExecutorFactory.create(), clockProvider);
    sessionCleaner = new SessionCleanerFactory(ExecutorFactory.create(), clockProvider2, settingsProvider);
    cacheProvider2 = new CacheSourceFactory(AdsComponent2.getClockProvider(module), AdsComponent2.getGoToProvider(module));
    emitterProvider = new EmitterFactory(
        AdsComponent2.getClockProvider(module),
        AdsComponent2.getLevelSource(module),
        AdsComponent2.getLifecycleSource(module),
        EmitterDefaults.instance(),
        networkProvider,
        ExecutorFactory.create(),
        TransportDefaults.instance());
    // cacheProvider2 and emitterProvider are built only to feed mappingProvider, which in turn
    // feeds pipelineProvider2.
    mappingProvider = new MappingFactory(ClientDefaultsFactory.create(), ExecutorFactory.create(), cacheProvider2, emitterProvider);
    pipelineProvider2 = new PipelineStageFactory(
        rootProvider,
        mappingProvider,
        settingsProvider,
        configHolder,
        AdsComponent2.getThreadPoolProvider(module),
        AdsComponent2.getAdRequestProvider(module),
        responseCallbackProvider,
        AdsComponent2.getClockProvider(module),
        ExecutorFactory.create());

    // The top of the graph, with fourteen inputs drawn from every earlier section. It must
    // therefore be assigned after all of them. getRootAd returns what it yields.
    rootAdProvider = Providers.memoize(
        new RootAdFactory(
            requestProvider,
            configHolder,
            settingsProvider,
            mapPairSupplier,
            adLoader,
            listProvider,
            nullProvider,
            routerProvider,
            transientProvider,
            ExecutorFactory.create(),
            pathProvider,
            loaderProvider,
            sessionCleaner,
            pipelineProvider2
        )
    );

    // Nothing else in this constructor reads the providers from here down. Each reaches other code
    // through a static getter, either directly or inside poolSupplier, pairProvider or
    // viewSupplier.
    configProvider = new ConfigFactory(setFactory, rendererContext, ExecutorFactory.create());
    reporterProvider = new ReporterFactory(sharedState);
    adapterProvider2 = new SecondaryAdapterFactory(sources, ioProvider);
    factoryProvider = new FactorySourceFactory(setFactory, rendererContext, ExecutorFactory.create());
    localeProvider = new LocaleFactory(sharedState);
    poolProvider = Providers.memoize(PoolFactory.create());
    poolSupplier = new PoolSupplierFactory(poolProvider);
    valueSupplier = new ValueSupplierFactory(config);
    settingsProvider2 =
        new SettingsSourceFactory(sources, ioProvider);

    configSupplier = Providers.memoize(new ConfigSupplierFactory(batchProvider, ExecutorFactory.create()));
    storageProvider = new StorageFactory(setFactory, rendererContext, ExecutorFactory.create());
    storageProvider2 = new StorageStateFactory(sharedState);
    keyProvider = new KeyFactory(sharedState);
    modeProvider = new ModeFactory(sources, ioProvider);

    eventProvider = Providers.memoize(new EventFactory(batchProvider, ExecutorFactory.create()));
    configSetProvider = new ConfigSetFactory(setFactory, rendererContext, ExecutorFactory.create());
    handlerProvider = new HandlerFactory(sharedState);
    dispatchProvider = new DispatchFactory(sharedState);
    mediaProvider = new MediaFactory(sharedState);

    prefetchedSupplier = Providers.memoize(new PrefetchFactory(sources, ioProvider));
    sessionSupplier = Providers.memoize(new SessionSupplierFactory(batchProvider, ExecutorFactory.create()));
    deviceProvider = Providers.memoize(new DeviceFactory(adProvider, ExecutorFactory.create(), producerProvider));
    setSupplier3 = new SetSourceFactory(setFactory, rendererContext, ExecutorFactory.create());
    tokenProvider2 = new TokenStateFactory(sharedState);
    bundleProvider2 = new BundleStateFactory(sharedState);
    requestProvider2 = Providers.memoize(new RequestSourceFactory(instanceProvider, ExecutorFactory.create()));
    contextFactory2 = new ContextSetFactory(setFactory, rendererContext, ExecutorFactory.create());
    contextProvider3 = new ContextStateFactory(sharedState);
    // Sized (0, 2): both entries are added with addCollection and none with add.
    ListFactoryBuilder pairBuilder = ListFactory.builder(0, 2);
    pairBuilder.addCollection(contextFactory2);
    pairBuilder.addCollection(contextProvider3);
    pairList = pairBuilder.build();
    pairProvider = Providers.memoize(new PairFactory(pairList));
    loggerProvider2 = new LoggerStateFactory(sharedState);
    appProvider = new AppFactory(sharedState);
    providerWrapper = new WrapperStateFactory(sharedState);
    viewProvider = new ViewFactory(sharedState);
    // Sized (0, 1) for its single addCollection call.
    ListFactoryBuilder viewBuilder = ListFactory.builder(0, 1);
    viewBuilder.addCollection(viewProvider);
    viewList = viewBuilder.build();
    viewSupplier = Providers.memoize(new ViewSupplierFactory(viewList));
    pathProvider2 = new PathStateFactory(sharedState);

    sessionProvider4 = new SessionStateSourceFactory(sharedState);
  }

  /**
   * Each static getter takes the component explicitly and returns its final field. Repeated calls
   * on one component therefore return the same Provider object.
   */
  public static Provider getLocaleProvider(AdComponent2 component) {
    return component.localeProvider;
  }

  public static Provider getTokenProvider2(AdComponent2 component) {
    return component.tokenProvider2;
  }

  public static Provider getBaseProvider(AdComponent2 component) {
    return component.baseProvider;
  }

  public static Provider getKeyProvider(AdComponent2 component) {
    return component.keyProvider;
  }

  public static Provider getMediaProvider(AdComponent2 component) {
    return component.mediaProvider;
  }

  public static Provider getFactoryProvider(AdComponent2 component) {
    return component.factoryProvider;
  }

  public static Provider getConfigSetProvider(AdComponent2 component) {
    return component.configSetProvider;
  }

  public static Provider getSetSupplier3(AdComponent2 component) {
    return component.setSupplier3;
  }

  public static Provider getLoaderProvider(AdComponent2 component) {
    return component.loaderProvider;
  }

  public static Provider getSessionSupplier(AdComponent2 component) {
    return component.sessionSupplier;
  }

  public static Provider getAdProvider2(AdComponent2 component) {
    return component.adProvider2;
  }

  public static Provider getEventProvider(AdComponent2 component) {
    return component.eventProvider;
  }

  public static Provider getConfigProvider(AdComponent2 component) {
    return component.configProvider;
  }

  public static Provider getStorageProvider(AdComponent2 component) {
    return component.storageProvider;
  }

  public static Provider getResponseCallbackProvider(AdComponent2 component) {
    return component.responseCallbackProvider;
  }

  public static Provider getPoolSupplier(AdComponent2 component) {
    return component.poolSupplier;
  }

  public static Provider getConfigSupplier(AdComponent2 component) {
    return component.configSupplier;
  }

  public static Provider getPairProvider(AdComponent2 component) {
    return component.pairProvider;
  }

  public static Provider getPathProvider2(AdComponent2 component) {
    return component.pathProvider2;
  }

  public static Provider getPayloadFactory(AdComponent2 component) {
    return component.payloadFactory;
  }

  public static Provider getDispatchProvider(AdComponent2 component) {
    return component.dispatchProvider;
  }

  public static Provider getValueSupplier(AdComponent2 component) {
    return component.valueSupplier;
  }

  public static Provider getConfigHolder(AdComponent2 component) {
    return component.configHolder;
  }

  public static Provider getEmptyMapSupplier(AdComponent2 component) {
    return component.emptyMapSupplier;
  }

  /**
   * Returns the module itself rather than a provider.
   */
  public static SharedStateModule getSharedState(AdComponent2 component) {
    return component.sharedState;
  }

  public static Provider getModeProvider(AdComponent2 component) {
    return component.modeProvider;
  }

  public static Provider getContextProvider(AdComponent2 component) {
    return component.contextProvider;
  }

  public static Provider getLoggerProvider2(AdComponent2 component) {
    return component.loggerProvider2;
  }

  public static Provider getDeviceProvider(AdComponent2 component) {
    return component.deviceProvider;
  }

  public static Provider getStorageProvider2(AdComponent2 component) {
    return component.storageProvider2;
  }

  public static Provider getHandlerProvider(AdComponent2 component) {
    return component.handlerProvider;
  }

  public static Provider getSessionProvider4(AdComponent2 component) {
    return component.sessionProvider4;
  }

  public static Provider getProviderWrapper(AdComponent2 component) {
    return component.providerWrapper;
  }

  public static Provider getReporterProvider(AdComponent2 component) {
    return component.reporterProvider;
  }

  public static Provider getBundleProvider2(AdComponent2 component) {
    return component.bundleProvider2;
  }

  public static Provider getViewSupplier(AdComponent2 component) {
    return component.viewSupplier;
  }

  public static Provider getAdapterProvider2(AdComponent2 component) {
    return component.adapterProvider2;
  }

  /**
   * Calls get on signalProvider every time and casts the result to SignalSource. A value of
   * another type would throw ClassCastException. The executor is the static AdExecutors.executor,
   * read at call time and passed through Preconditions.checkNotNull before the task is built.
   */
  public static SignalSourceTask createSignalSourceTask(AdComponent2 component) {
    SignalSource signalSource = (SignalSource) component.signalProvider.get();
    AdExecutor executor = AdExecutors.executor;
    Preconditions.checkNotNull(executor);
    return new SignalSourceTask(signalSource, executor);
  }

  public static Provider getRequestProvider2(AdComponent2 component) {
    return component.requestProvider2;
  }

  public static Provider getSettingsProvider2(AdComponent2 component) {
    return component.settingsProvider2;
  }

  public static Provider getRewardTypeSupplier(AdComponent2 component) {
    return component.rewardTypeSupplier;
  }

  public static Provider getRequestFactory(AdComponent2 component) {
    return component.requestFactory;
  }

  public static Provider getAdapterSupplier(AdComponent2 component) {
    return component.adapterSupplier;
  }

  public static Provider getPrefetchedSupplier(AdComponent2 component) {
    return component.prefetchedSupplier;
  }

  public static Provider getAppProvider(AdComponent2 component) {
    return component.appProvider;
  }

  /**
   * Calls get on the shared responseCallbackProvider and casts the result. The static getter for
   * the same field returns the provider instead of its value.
   */
  @Override
  public final ResponseCallback getResponseCallback() {
    Object obj = responseCallbackProvider.get();
    return (ResponseCallback) obj;
  }

  /**
   * Casts whatever bindingProvider yields. That provider was built from sharedState and
   * componentList.
   */
  @Override
  public final BindingComponent getBindingComponent() {
    Object obj = bindingProvider.get();
    return (BindingComponent) obj;
  }

  /**
   * Does not go through the configHolder provider. It calls the static
   * ConfigHolderFactory.provideAdLoaderConfig with the config module each time.
   */
  @Override
  public final AdLoaderConfig getAdLoaderConfig() {
    return ConfigHolderFactory.provideAdLoaderConfig(config);
  }

  /**
   * Every call builds a new AppComponent2 from the module, this component as self, the two
   * arguments, and null as its fifth argument.
   */
  @Override
  public final ComponentBase2 createComponent(AdapterConfig adConfig, AdListener listener) {
    return new AppComponent2(
        module,
        self,
        adConfig,
        listener,
        null);
  }

  /**
   * Delegates to sharedState on each call and uses no provider.
   */
  @Override
  public final MediationSource getMediationSource() {
    return sharedState.provideMediationSource();
  }

  /**
   * Calls get on rootAdProvider, the provider assembled last in the constructor, and casts the
   * result to RootAd.
   */
  @Override
  public final RootAd getRootAd() {
    return (RootAd) rootAdProvider.get();
  }
}
