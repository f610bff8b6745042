/*
 * Builds the object graph that loads and renders ads for one render context and holds it as
 * providers, each of which creates its value when asked. The constructor stores the parent
 * component and the context, calls initServices to fill the mutable provider fields, and only then
 * wires the final fields, which read those mutable fields, so the order matters. Providers are
 * chained: sets and string-keyed maps of providers feed later factories, which end in the content,
 * scheduler and loader that the overridden getters return through get(). Static getters hand
 * single providers to other classes. The code here never calls get() while wiring.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfef;

public final class AdRenderingContainer extends RendererComponent {
    /**
     * The mutable provider fields from here down to dispatcher are assigned only inside
     * initServices. The constructor reads many of them while building the final fields, so each is
     * unset, and reads as null, until initServices has run.
     */
    public Provider2 contentProvider;
    public Provider2 signalProvider;
    public Provider2 storeProvider;
    public Provider2 cacheHolder;
    public Provider2 pageCacheProvider;
    public Provider2 adapterMap;
    public Provider2 hostListener;
    public Provider2 extraProvider;
    public Provider2 serviceProvider;
    public Provider2 sessionProvider;
    public Provider2 eventSource;
    public Provider2 clockHolder;
    public Provider2 listenerMap;
    public Provider2 requestConfigProvider;
    public Provider2 batchProvider;
    public Provider2 contextHolder;
    public Provider2 bundleProvider;
    public Provider2 executorProvider;
    public Provider2 settingsMap;
    public Provider2 cookieProvider;
    public Provider2 cookieSetter;
    public Provider2 paramsProvider;
    public Provider2 clockProvider;
    public Provider2 settingsHandler;
    public Provider2 rootProvider;
    public Provider2 appContextProvider;
    public Provider2 contentOptOut;
    public Provider2 mapHolder;
    public Provider2 providerFactory;
    public Provider2 bannerProvider;
    public Provider2 inspectorProvider;
    public Provider2 adConfigProvider;
    public Provider2 wrapperProvider;
    public Provider2 breakHandler;
    public Provider2 retryHandler;
    public Provider2 faultHandler;
    public Provider2 classResolver;
    public Provider2 constantChain;
    public Provider2 requestParamsProvider;
    public Provider2 adsProvider;
    public Provider2 defaultProvider;
    public Provider2 dataSource;
    public Provider2 adPairProvider;
    public Provider2 batchRunner;
    public Provider2 fallbackChain;
    public Provider2 requestTrackerProvider;
    public Provider2 constantProvider;
    public Provider2 conditionChain;
    public Provider2 fallbackHandler;
    public Provider2 urlProvider;
    public Provider2 conditionSource;
    public Provider2 eventBus;
    public Provider2 importResolver;
    public Provider2 serviceRegistry;
    public Provider2 fileLoader;
    public Provider2 storageProvider;
    public Provider2 pageIndex;
    public Provider2 componentProvider;
    public Provider2 signalsTaskProvider;
    public Provider2 tokenCacheProvider;
    public Provider2 cacheLookup;
    public Provider2 rendererTaskProvider;
    public Provider2 tokenProvider;
    public Provider2 sessionStateProvider;
    public Provider2 taskMap;
    public Provider2 schemaProvider;
    public Provider2 clockSourceProvider;
    public Provider2 threadPoolProvider;
    public Provider2 deviceProvider;
    public Provider2 nativeBridge;
    public Provider2 newParser;
    public Provider2 adStore;
    public Provider2 consentConfigSetter;
    public Provider2 connectivityProvider;
    public Provider2 scopeProvider;
    public Provider2 publicBridge;
    public Provider2 tracerProvider;
    public Provider2 registryProvider;
    public Provider2 cacheFactory;
    public Provider2 returnProvider;
    public Provider2 inspectorGestureSetter;
    public Provider2 sessionMonitorProvider;
    public Provider2 requestSenderProvider;
    public Provider2 mediaPlayerProvider;
    public Provider2 eventChain;
    public Provider2 inspectorChain;
    public Provider2 staticHelper;
    public Provider2 taskRunner;
    public Provider2 switchDispatch;
    public Provider2 deliveryRouter;
    public Provider2 throwHandler;
    public Provider2 sessionOptionsProvider;
    public Provider2 cacheSink;
    public Provider2 retryPolicy;
    public Provider2 requestBuilderProvider;
    public Provider2 loopSource;
    public Provider2 readerProvider;
    public Provider2 requestCacheProvider;
    public Provider2 contextWrapperProvider;
    public Provider2 dispatcher;
    /**
     * The final fields from here down are assigned in the constructor. From extendsProvider2 on,
     * each is built after initServices from the fields above, from the parent component's
     * providers or from earlier final fields, in declaration order.
     */
    public final AdRenderingContainer self;
    /**
     * The parent component. initServices and the constructor reach its shared providers through
     * the static AdsComponent2 getters, and the child components built below receive it as their
     * first argument.
     */
    public final AdsComponent2 factory;
    public final RenderContext renderContext;
    /**
     * The ten factories from here through protectedHandler2 are not used alone; each is added to
     * the transient provider set that is built into transientMap2.
     */
    public final Provider2 extendsProvider2;
    public final Provider2 finallyHandler2;
    public final Provider2 packageResolver2;
    public final Provider2 privateChecker2;
    public final Provider2 abstractHandler2;
    public final Provider2 continueHandler2;
    public final Provider2 strictHandler2;
    public final Provider2 volatileHandler2;
    public final Provider2 interfaceHandler2;
    public final Provider2 protectedHandler2;
    /**
     * A provider set that mixes many providers from initServices with the ten factories above. It
     * enters the chain that ends in the scheduler returned by getScheduler.
     */
    public final Provider2 transientMap2;
    public final Provider2 implementsHandler2;
    public final Provider2 instanceHandler2;
    public final Provider2 syncHandler2;
    public final Provider2 adapterProvider2;
    public final Provider2 pairProvider2;
    public final Provider2 providerMap2;
    public final Provider2 schedulerProvider2;
    public final Provider2 encoderProvider2;
    public final Provider2 payloadFactory2;
    public final Provider2 requestFactory2;
    public final Provider2 renderProvider2;
    public final Provider2 formatProvider2;
    public final Provider2 jsonProvider2;
    public final Provider2 rendererRouter2;
    public final Provider2 rendererMapping2;
    /**
     * Hands out this same container. The third-party, RTB and first-party renderer factories
     * receive it.
     */
    public final Provider2 selfProvider2;
    public final Provider2 thirdPartyHolder2;
    public final Provider2 thirdPartyRenderer2;
    public final Provider2 rtbReturnHandler2;
    public final Provider2 rtbRenderer2;
    public final Provider2 rtbRendererNative2;
    public final Provider2 rendererMap2;
    public final Provider2 timerProvider2;
    public final Provider2 combinedProvider2;
    public final Provider2 viewProvider2;
    public final Provider2 exchangeProvider2;
    public final Provider2 renderBridge2;
    public final Provider2 fallbackRenderer2;
    public final Provider2 adRenderer2;
    public final Provider2 adRendererHolder2;
    public final Provider2 sessionFactory2;
    public final Provider2 sessionHolder2;
    public final Provider2 firstPartyProvider2;
    public final Provider2 firstPartyMap2;
    public final Provider2 sessionRouter2;
    public final Provider2 renderRouter2;
    public final Provider2 loadProvider2;
    public final Provider2 requestProvider2;
    public final Provider2 loadingProvider2;
    public final Provider2 mapProvider2;
    public final Provider2 listProvider2;
    /**
     * A provider that wraps null. It fills one argument slot of LoaderFactory.
     */
    public final Provider2 nullProvider2;
    public final Provider2 handlerProvider2;
    public final Provider2 urlHandler2;
    public final Provider2 networkRequestProvider;
    public final Provider2 networkHandlerProvider;
    public final Provider2 networkContextProvider;
    public final Provider2 networkClientProvider;
    public final Provider2 networkProvider2;
    public final Provider2 networkMap2;
    public final Provider2 requestClickListener;
    public final Provider2 scheduledAdProvider2;
    public final Provider2 adProvider2;
    public final Provider2 adModuleProvider;
    public final Provider2 mediaClickListener;
    public final Provider2 signalClickListener;
    public final Provider2 eventClickListener;
    public final Provider2 clockSourceListener;
    public final Provider2 mediaHandlerProvider;
    public final Provider2 mediaHandlerListener;
    /**
     * The set of click listener providers. clickDispatcher is built from it, and both
     * networkDispatcher and prefetchHandlerProvider share that one dispatcher.
     */
    public final Provider2 clickListenerSet;
    public final Provider2 clickDispatcher;
    public final Provider2 networkDispatcher;
    public final Provider2 fetchProvider;
    public final Provider2 fetchClientProvider;
    public final Provider2 fetchHandlerProvider;
    public final Provider2 prefetchProvider;
    public final Provider2 prefetchRequestProvider;
    public final Provider2 prefetchClientProvider;
    public final Provider2 prefetchHandlerProvider;
    public final Provider2 loaderProvider;
    /**
     * The single listener providers from here to eventExposureListener are not passed to any other
     * factory in this file, except the pause and exposure ones that go into pauseListenerSet and
     * exposureListenerSet. They reach callers only through the static getters.
     */
    public final Provider2 signalImpressionListener;
    public final Provider2 eventImpressionListener;
    public final Provider2 requestImpressionListener;
    public final Provider2 signalLoadListener;
    public final Provider2 eventLoadListener;
    public final Provider2 storageEventListener;
    public final Provider2 requestLoadListener;
    public final Provider2 tokenLoadListener;
    public final Provider2 signalOpenListener;
    public final Provider2 eventOpenListener;
    public final Provider2 requestOpenListener;
    public final Provider2 tokenOpenListener;
    public final Provider2 signalCloseListener;
    public final Provider2 eventCloseListener;
    public final Provider2 eventRewardListener;
    public final Provider2 eventPauseListener;
    public final Provider2 eventResumeListener;
    public final Provider2 requestCloseListener;
    public final Provider2 tokenCloseListener;
    public final Provider2 mediaLoadListener;
    public final Provider2 signalRewardListener;
    public final Provider2 eventLeaveListener;
    public final Provider2 eventFailureListener;
    public final Provider2 adapterListener;
    public final Provider2 signalPauseListener;
    public final Provider2 eventVideoListener;
    public final Provider2 pauseListenerSet;
    public final Provider2 pauseDispatcher;
    public final Provider2 eventMuteListener;
    public final Provider2 eventPlayListener;
    public final Provider2 eventCompleteListener;
    public final Provider2 eventStartListener;
    public final Provider2 eventStopListener;
    public final Provider2 clockSourceObserver;
    public final Provider2 eventSkipListener;
    public final Provider2 eventExposureListener;
    public final Provider2 exposureListenerSet;
    public final Provider2 exposureDispatcher;

    public AdRenderingContainer(AdsComponent2 component, HostModule hostModule, RenderContext renderContext, RequestModule requestModule, SessionModule sessionModule, AdModule adModule, SignalModule signalModule, ListenerModule listenerModule, StorageModule storageModule, DeviceModule deviceModule, AdPayload payload, TokenSource tokenSource, SessionOptions sessionOptions, ComponentOptions options) {
        // Stored so that createComponentGraph and createPlayerComponent can pass this container to
        // the child components they build.
        this.self = this;

        // Must be assigned before initServices runs, because initServices reads factory for every
        // AdsComponent2 getter call. Assigned later, those calls would receive null.
        this.factory = component;

        this.renderContext = renderContext;

        // Has to come before the wiring below. Every mutable field read from here on, such as
        // clockProvider, storageProvider or connectivityProvider, is assigned only inside
        // initServices. Java would otherwise pass null into each factory constructor. The payload
        // argument is given as null, and initServices does not read its payload parameter.
        initServices(hostModule, renderContext, requestModule, sessionModule, adModule, signalModule, listenerModule, storageModule, deviceModule, null, tokenSource, sessionOptions);

        // These handler factories mix the container's own providers, such as storageProvider and
        // clockProvider, with the parent component's, such as its clock, scheduled-executor and
        // inspector providers. The two clock sources are different providers.
        extendsProvider2 = new ExtendsProviderFactory(clockProvider, executorProvider);
        finallyHandler2 = new FinallyHandlerFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getFileProvider(component), storageProvider, DefaultContextFactory.instance());
        packageResolver2 = new PackageResolverFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getBannerProvider(component));
        privateChecker2 = new PrivateCheckerFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getScheduledExecutorProvider(component), DefaultContextFactory.instance(), appContextProvider, storageProvider, AdsComponent2.getComponentProvider(component));
        abstractHandler2 = new AbstractHandlerFactory(BackgroundExecutorFactory.instance(), storageProvider);
        continueHandler2 = new ContinueHandlerFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getClockSourceProvider(component), AdsComponent2.getScheduledExecutorProvider(component), BackgroundExecutorFactory.instance());
        strictHandler2 = new StrictHandlerFactory(BackgroundExecutorFactory.instance(), storageProvider, AdsComponent2.getIntentProvider(component));
        volatileHandler2 = new VolatileHandlerFactory(AdsComponent2.getClockProvider(component));
        interfaceHandler2 = new InterfaceHandlerFactory(AdsComponent2.getClockProvider(component), BackgroundExecutorFactory.instance(), storageProvider, AdsComponent2.getInspectorProvider(component));
        protectedHandler2 = new ProtectedHandlerFactory(BackgroundExecutorFactory.instance());
        // The two arguments match the calls that follow: 38 addProvider calls and 1
        // addCollectionProvider call, the latter for batchProvider. Adding or removing a call
        // below without changing these numbers leaves them out of step.
        ProviderSetBuilder transientBuilder = ProviderSet.builder(38, 1);
        transientBuilder.addCollectionProvider(batchProvider);
        transientBuilder.addProvider(bundleProvider);
        transientBuilder.addProvider(sessionProvider);
        transientBuilder.addProvider(registryProvider);
        transientBuilder.addProvider(cacheSink);
        transientBuilder.addProvider(tracerProvider);
        transientBuilder.addProvider(batchRunner);
        transientBuilder.addProvider(conditionSource);
        transientBuilder.addProvider(conditionChain);
        transientBuilder.addProvider(newParser);
        transientBuilder.addProvider(retryHandler);
        transientBuilder.addProvider(fallbackChain);
        transientBuilder.addProvider(fallbackHandler);
        transientBuilder.addProvider(deliveryRouter);
        transientBuilder.addProvider(breakHandler);
        transientBuilder.addProvider(faultHandler);
        transientBuilder.addProvider(constantChain);
        transientBuilder.addProvider(constantProvider);
        transientBuilder.addProvider(AdsComponent2.getExecutorProvider(component));
        transientBuilder.addProvider(taskRunner);
        transientBuilder.addProvider(AdsComponent2.getBundleProvider(component));
        transientBuilder.addProvider(throwHandler);
        transientBuilder.addProvider(loopSource);
        transientBuilder.addProvider(importResolver);
        transientBuilder.addProvider(nativeBridge);
        transientBuilder.addProvider(publicBridge);
        transientBuilder.addProvider(staticHelper);
        transientBuilder.addProvider(switchDispatch);
        transientBuilder.addProvider(defaultProvider);
        // From here on the set receives the ten factories built just above, so those factories
        // must exist before this point. They do, because they are assigned in the lines before the
        // builder is created.
        transientBuilder.addProvider(extendsProvider2);
        transientBuilder.addProvider(finallyHandler2);
        transientBuilder.addProvider(packageResolver2);
        transientBuilder.addProvider(privateChecker2);
        transientBuilder.addProvider(abstractHandler2);
        transientBuilder.addProvider(continueHandler2);
        transientBuilder.addProvider(strictHandler2);
        transientBuilder.addProvider(volatileHandler2);
        transientBuilder.addProvider(interfaceHandler2);
        transientBuilder.addProvider(protectedHandler2);
        // Build turns the builder into the provider kept in transientMap2. Only implementsHandler2
        // consumes it in this file.
        transientMap2 = transientBuilder.build();
        // Starts the chain that leads to the scheduler. implementsHandler2 feeds instanceHandler2,
        // then syncHandler2, then adapterProvider2, then pairProvider2, then providerMap2, and
        // finally schedulerProvider2.
        implementsHandler2 = new ImplementsHandlerFactory(AdsComponent2.getClockProvider(component), BackgroundExecutorFactory.instance(), transientMap2, contentProvider, AdsComponent2.getRendererProvider(component));
        // instanceHandler2 is used twice: by syncHandler2 here and directly by LoaderFactory for
        // loaderProvider, so a change to its inputs affects both the scheduler and the loader.
        instanceHandler2 = new InstanceHandlerFactory(connectivityProvider, AdsComponent2.getInspectorProvider(component), storeProvider, bannerProvider, TimeSourceFactory.instance(), cacheHolder, pageCacheProvider, AdsComponent2.getEventProvider(component), clockProvider, implementsHandler2, storageProvider);
        syncHandler2 = new SyncHandlerFactory(AdsComponent2.getClockProvider(component), instanceHandler2, urlProvider, requestSenderProvider, AdsComponent2.getEventProvider(component));
        // adapterProvider2 is wrapped with Providers.cached. Besides pairProvider2 it also feeds
        // adapterListener further down.
        adapterProvider2 = Providers.cached(new AdapterFactory(syncHandler2, AdsComponent2.getEventProvider(component)));
        pairProvider2 = Providers.cached(new PairFactory(adapterProvider2, BackgroundExecutorFactory.instance()));
        // The builder arguments match the calls below: 5 addProvider calls and 2
        // addCollectionProvider calls, the latter for adsProvider and schemaProvider.
        ProviderSetBuilder providerBuilder = ProviderSet.builder(5, 2);
        providerBuilder.addProvider(sessionStateProvider);
        providerBuilder.addProvider(serviceRegistry);
        providerBuilder.addProvider(inspectorChain);
        providerBuilder.addCollectionProvider(adsProvider);
        providerBuilder.addCollectionProvider(schemaProvider);
        providerBuilder.addProvider(scopeProvider);
        providerBuilder.addProvider(pairProvider2);
        providerMap2 = providerBuilder.build();
        // Returned by getScheduler through get(). listenerModule and the provider set built just
        // above are its only inputs.
        schedulerProvider2 = Providers.cached(new SchedulerFactory(listenerModule, providerMap2));
        encoderProvider2 = new EncoderFactory(storageModule);
        payloadFactory2 = Providers.cached(PayloadFactory.getInstance());
        // Combines container providers, such as the device, request-cache and app-context
        // providers, with the parent's page, network and device providers and with the two
        // factories above. Its result feeds loadProvider2 and is exposed by getRequestFactory.
        requestFactory2 = Providers.cached(new RequestFactory(deviceProvider, AdsComponent2.getInspectorProvider(component), requestCacheProvider, AdsComponent2.getPageProvider(component), appContextProvider, encoderProvider2, payloadFactory2, AdsComponent2.getNetworkProvider(component), AdsComponent2.getDeviceProvider(component)));
        renderProvider2 = new RenderFactory(renderContext);
        formatProvider2 = new FormatFactory(storageModule);
        jsonProvider2 = new JsonFactory(listenerModule);
        // The three factories above are built from renderContext, storageModule and
        // listenerModule. Each of them goes both to this renderer factory and to sessionRouter2
        // below.
        rendererRouter2 = new RecursiveRendererNativeFactory(AdsComponent2.getComponentProvider(component), renderProvider2, formatProvider2, jsonProvider2, deviceProvider, threadPoolProvider);
        // A one-entry map keyed "RecursiveRendererNative". It is one of the three renderer maps
        // that RenderRouterFactory receives.
        ProviderMapBuilder recursiveBuilder = ProviderMap.builder(1);
        recursiveBuilder.put("RecursiveRendererNative", rendererRouter2);
        rendererMapping2 = recursiveBuilder.build();
        // This provider hands out the container while its constructor is still running. Every
        // final field assigned after this line is still null at this point, so reading through it
        // before the constructor returns would see those unset fields.
        selfProvider2 = InstanceProviders.of(this);
        thirdPartyHolder2 = new ThirdPartyHolderFactory(appContextProvider, selfProvider2, AdsComponent2.getMainExecutorProvider(component));
        // The third-party and RTB renderers are both built with DelegatingRendererFactory and the
        // same connectivity and crypto providers. They differ in their third and fourth inputs:
        // formatter and holder for one, return handler and RTB renderer for the other.
        thirdPartyRenderer2 = new DelegatingRendererFactory(connectivityProvider, AdsComponent2.getCryptoProvider(component), AdsComponent2.getFormatterProvider(component), thirdPartyHolder2);
        rtbReturnHandler2 = new RtbReturnHandlerFactory(returnProvider);
        rtbRenderer2 = new RtbRendererFactory(appContextProvider, selfProvider2, AdsComponent2.getInspectorProvider(component));
        rtbRendererNative2 = new DelegatingRendererFactory(connectivityProvider, AdsComponent2.getCryptoProvider(component), rtbReturnHandler2, rtbRenderer2);
        // A two-entry map. The string keys are the only link between a name and its renderer in
        // this map, so renaming a key changes what a lookup by that name returns.
        ProviderMapBuilder rendererBuilder = ProviderMap.builder(2);
        rendererBuilder.put("ThirdPartyRenderer", thirdPartyRenderer2);
        rendererBuilder.put("RtbRendererNative", rtbRendererNative2);
        rendererMap2 = rendererBuilder.build();
        // The timer and combined providers use LazyProviders.single rather than Providers.cached.
        // The combined provider feeds adRendererHolder2, and the timer reaches the rest only
        // through it.
        timerProvider2 = LazyProviders.single(new TimerFactory(AdsComponent2.getClockProvider(component)));
        combinedProvider2 = LazyProviders.single(new CombinedFactory(timerProvider2, AdsComponent2.getNetworkProvider(component), BackgroundExecutorFactory.instance()));
        viewProvider2 = Providers.cached(new ViewFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getScheduledExecutorProvider(component), AdsComponent2.getDownloadProvider(component), contentProvider));
        exchangeProvider2 = new ExchangeFactory(AdsComponent2.getExchangeProvider(component));
        // renderBridge2 is shared by adRenderer2 and adRendererHolder2, and the parent's bridge is
        // exposed through getRenderBridge. The view provider it takes is exposed through
        // getViewProvider.
        renderBridge2 = Providers.cached(new RenderBridgeFactory(
                RenderOptionsFactories.create(),
                appContextProvider,
                AdsComponent2.getDeviceProvider(component),
                viewProvider2,
                AdsComponent2.getInspectorProvider(component),
                AdsComponent2.getClipboardProvider(component),
                pageIndex,
                exchangeProvider2,
                AdsComponent2.getGestureProvider(component)
        ));
        // The same fallback renderer provider is passed to adRenderer2, adRendererHolder2 and
        // firstPartyProvider2.
        fallbackRenderer2 = Providers.cached(FallbackRendererFactory.instance());
        adRenderer2 = Providers.cached(new AdRendererFactory(
                storageProvider,
                AdsComponent2.getMainExecutorProvider(component),
                renderBridge2,
                appContextProvider,
                AdsComponent2.getRendererProvider(component),
                AdsComponent2.getLoaderProvider(component),
                AdsComponent2.getWebViewProvider(component),
                AdsComponent2.getSignalsProvider(component),
                fallbackRenderer2
        ));
        // Takes most of adRenderer2's inputs again, plus adRenderer2 itself, the combined provider
        // and the background executor. Both RenderSessionFactory and RenderSessionHolderFactory
        // are built on it.
        adRendererHolder2 = new AdRendererHolderFactory(
                appContextProvider,
                combinedProvider2,
                AdsComponent2.getDeviceProvider(component),
                AdsComponent2.getInspectorProvider(component),
                AdsComponent2.getClipboardProvider(component),
                pageIndex,
                BackgroundExecutorFactory.instance(),
                storageProvider,
                adRenderer2,
                renderBridge2,
                AdsComponent2.getScheduledExecutorProvider(component),
                AdsComponent2.getRendererProvider(component),
                AdsComponent2.getLoaderProvider(component),
                AdsComponent2.getWebViewProvider(component),
                AdsComponent2.getSignalsProvider(component),
                fallbackRenderer2,
                AdsComponent2.getGestureProvider(component)
        );
        // The session holder receives both adRendererHolder2 and the session factory built from
        // it, so the factory must be created first.
        sessionFactory2 = new RenderSessionFactory(BackgroundExecutorFactory.instance(), adRendererHolder2);
        sessionHolder2 = new RenderSessionHolderFactory(BackgroundExecutorFactory.instance(), adRendererHolder2, sessionFactory2);
        firstPartyProvider2 = new FirstPartyRendererFactory(selfProvider2, BackgroundExecutorFactory.instance(), sessionHolder2, AdsComponent2.getSessionMonitorProvider(component), fallbackRenderer2);
        ProviderMapBuilder firstPartyBuilder = ProviderMap.builder(1);
        firstPartyBuilder.put("FirstPartyRenderer", firstPartyProvider2);
        firstPartyMap2 = firstPartyBuilder.build();
        sessionRouter2 = Providers.cached(new SessionRouterFactory(
                AdsComponent2.getComponentProvider(component),
                formatProvider2,
                jsonProvider2,
                renderProvider2,
                AdsComponent2.getExchangeProvider(component),
                deviceProvider
        ));
        // Joins the three renderer maps, which have four named entries in all, with the session
        // router and contextHolder. The result is used by loadProvider2.
        renderRouter2 = Providers.cached(new RenderRouterFactory(rendererMapping2, rendererMap2, firstPartyMap2, sessionRouter2, contextHolder));
        // Brings together scheduling, request building and rendering: schedulerProvider2,
        // requestFactory2 and renderRouter2 meet here, along with the connectivity, device and
        // thread-pool providers. The result goes into LoaderFactory.
        loadProvider2 = new LoadFactory(
                AdsComponent2.getClockProvider(component),
                connectivityProvider,
                deviceProvider,
                schedulerProvider2,
                requestFactory2,
                AdsComponent2.getWebViewProvider(component),
                renderRouter2,
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getScheduledExecutorProvider(component),
                threadPoolProvider,
                contentProvider
        );
        requestProvider2 = new RequestProviderFactory(requestModule, requestParamsProvider);
        loadingProvider2 = Providers.cached(new LoadingFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        // Arguments 2 and 0 match the two addProvider calls below. The resulting set is wrapped by
        // ListFactory into listProvider2.
        ProviderSetBuilder requestBuilder = ProviderSet.builder(2, 0);
        requestBuilder.addProvider(requestProvider2);
        requestBuilder.addProvider(loadingProvider2);
        mapProvider2 = requestBuilder.build();
        listProvider2 = Providers.cached(new ListFactory(mapProvider2));
        nullProvider2 = InstanceProviders.ofNullable(null);
        handlerProvider2 = new HandlerFactory(AdsComponent2.getClockProvider(component));
        urlHandler2 = new UrlHandlerFactory(AdsComponent2.getRegistryProvider(component));
        // urlHandler2 is shared by this network request factory and by prefetchRequestProvider.
        // Both also receive their own ConsentOptionsFactories and PrivacyOptionsFactories
        // instances.
        networkRequestProvider = new NetworkRequestFactory(
                AdsComponent2.getClockProvider(component),
                BackgroundExecutorFactory.instance(),
                ConsentOptionsFactories.create(),
                AdsComponent2.getRouterProvider(component),
                urlHandler2,
                AdsComponent2.getBundleCodecProvider(component),
                PrivacyOptionsFactories.create(),
                AdsComponent2.getAdRequestProvider(component)
        );
        // The network handler and network client are both built on networkRequestProvider. The
        // handler goes straight into LoaderFactory, while the client reaches it through
        // networkProvider2, networkMap2 and networkDispatcher.
        networkHandlerProvider = new NetworkHandlerFactory(BackgroundExecutorFactory.instance(), handlerProvider2, networkRequestProvider, AdsComponent2.getAdRequestProvider(component), AdsComponent2.getClockProvider(component), AdsComponent2.getInspectorProvider(component));
        networkContextProvider = new NetworkContextFactory(appContextProvider);
        networkClientProvider = new NetworkClientFactory(TimeoutFactory.instance(), BackgroundExecutorFactory.instance(), networkContextProvider, networkRequestProvider);
        networkProvider2 = new NetworkFactory(
                AdsComponent2.getClockProvider(component),
                storageProvider,
                networkClientProvider,
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getScheduledExecutorProvider(component),
                urlProvider,
                contentProvider
        );
        // A one-entry lookup keyed "Network". networkDispatcher reads it together with the shared
        // clickDispatcher.
        ProviderLookupBuilder networkBuilder = ProviderLookup.builder(1);
        networkBuilder.put("Network", networkProvider2);
        networkMap2 = networkBuilder.build();
        requestClickListener = new RequestClickListenerFactory(requestModule, requestParamsProvider);
        scheduledAdProvider2 = Providers.cached(new ScheduledAdFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        adProvider2 = Providers.cached(new AdFactory(AdsComponent2.getClockProvider(component), storageProvider, AdsComponent2.getInspectorProvider(component), AdsComponent2.getEventProvider(component), AdsComponent2.getAdPipelineProvider(component), AdsComponent2.getAdRequestProvider(component)));
        adModuleProvider = Providers.cached(new AdModuleFactory(adModule, adProvider2));
        mediaClickListener = Providers.cached(new MediaClickListenerFactory(mediaPlayerProvider, BackgroundExecutorFactory.instance(), sessionMonitorProvider));
        signalClickListener = new SignalClickListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventClickListener = new EventClickListenerFactory(listenerModule);
        clockSourceListener = new ClockSourceListenerFactory(clockSourceProvider, BackgroundExecutorFactory.instance());
        mediaHandlerProvider = new MediaHandlerFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getMediaProvider(component));
        mediaHandlerListener = Providers.cached(new MediaHandlerListenerFactory(mediaHandlerProvider, BackgroundExecutorFactory.instance()));
        // The builder arguments match the calls below: 6 addProvider calls and 2
        // addCollectionProvider calls, the latter for the signal and event click listeners.
        ProviderSetBuilder clickBuilder = ProviderSet.builder(6, 2);
        clickBuilder.addProvider(requestClickListener);
        clickBuilder.addProvider(scheduledAdProvider2);
        clickBuilder.addProvider(adModuleProvider);
        clickBuilder.addProvider(mediaClickListener);
        clickBuilder.addCollectionProvider(signalClickListener);
        clickBuilder.addCollectionProvider(eventClickListener);
        clickBuilder.addProvider(clockSourceListener);
        clickBuilder.addProvider(mediaHandlerListener);
        clickListenerSet = clickBuilder.build();
        clickDispatcher = new ClickDispatcherFactory(clickListenerSet);
        networkDispatcher = new NetworkDispatcherFactory(networkMap2, BackgroundExecutorFactory.instance(), clickDispatcher);
        // The fetch and prefetch paths are built the same way: a timed factory, a client built
        // with TimeoutFactory, then a handler. Only the prefetch path adds a request factory and
        // the click dispatcher.
        fetchProvider = new FetchFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getScheduledExecutorProvider(component));
        fetchClientProvider = new FetchClientFactory(TimeoutFactory.instance(), BackgroundExecutorFactory.instance(), fetchProvider);
        fetchHandlerProvider = new FetchHandlerFactory(BackgroundExecutorFactory.instance(), fetchClientProvider, connectivityProvider);
        prefetchProvider = new PrefetchFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getScheduledExecutorProvider(component));
        prefetchRequestProvider = new PrefetchRequestFactory(AdsComponent2.getClockProvider(component), AdsComponent2.getCacheProvider(component), AdsComponent2.getQueryProvider(component), PrivacyOptionsFactories.create(), urlHandler2, BackgroundExecutorFactory.instance(), ConsentOptionsFactories.create());
        prefetchClientProvider = new PrefetchClientFactory(TimeoutFactory.instance(), BackgroundExecutorFactory.instance(), prefetchProvider, prefetchRequestProvider);
        prefetchHandlerProvider = new PrefetchHandlerFactory(clickDispatcher, prefetchClientProvider, connectivityProvider, storageProvider, AdsComponent2.getInspectorProvider(component), AdsComponent2.getAdRequestProvider(component), contentProvider, AdsComponent2.getClockProvider(component), BackgroundExecutorFactory.instance());
        // The provider returned by getLoader. It takes the root, settings handler, load, list,
        // null, network, instance, dispatch, thread-pool, fetch and prefetch providers, so almost
        // every chain built above ends here.
        loaderProvider = Providers.cached(new LoaderFactory(rootProvider, storageProvider, connectivityProvider, settingsHandler, loadProvider2, listProvider2, nullProvider2, networkHandlerProvider, instanceHandler2, BackgroundExecutorFactory.instance(), networkDispatcher, threadPoolProvider, fetchHandlerProvider, prefetchHandlerProvider));
        signalImpressionListener = new SignalImpressionListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventImpressionListener = new EventImpressionListenerFactory(listenerModule);
        requestImpressionListener = new RequestImpressionListenerFactory(requestModule, requestParamsProvider);
        signalLoadListener = new SignalLoadListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventLoadListener = new EventLoadListenerFactory(listenerModule);
        storageEventListener = new StorageEventListenerFactory(storageModule);
        requestLoadListener = new RequestLoadListenerFactory(requestModule, requestParamsProvider);
        tokenLoadListener = Providers.cached(new TokenLoadListenerFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        signalOpenListener = new SignalOpenListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventOpenListener = new EventOpenListenerFactory(listenerModule);
        requestOpenListener = new RequestOpenListenerFactory(requestModule, requestParamsProvider);
        tokenOpenListener = Providers.cached(new TokenOpenListenerFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        signalCloseListener = new SignalCloseListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventCloseListener = new EventCloseListenerFactory(listenerModule);
        eventRewardListener = new EventRewardListenerFactory(listenerModule);
        eventPauseListener = new EventPauseListenerFactory(listenerModule);
        eventResumeListener = new EventResumeListenerFactory(listenerModule);
        requestCloseListener = Providers.cached(new RequestCloseListenerFactory(requestModule, requestParamsProvider));
        tokenCloseListener = Providers.cached(new TokenCloseListenerFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        mediaLoadListener = Providers.cached(new MediaLoadListenerFactory(mediaPlayerProvider, BackgroundExecutorFactory.instance(), sessionMonitorProvider));
        signalRewardListener = new SignalRewardListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventLeaveListener = new EventLeaveListenerFactory(listenerModule);
        eventFailureListener = new EventFailureListenerFactory(listenerModule);
        adapterListener = Providers.cached(new AdapterListenerFactory(adapterProvider2, BackgroundExecutorFactory.instance()));
        signalPauseListener = new SignalPauseListenerFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        eventVideoListener = new EventVideoListenerFactory(listenerModule);
        // Arguments 0 and 2 match the two addCollectionProvider calls. The dispatcher built from
        // the set is exposed by getPauseDispatcher.
        ProviderSetBuilder pauseBuilder = ProviderSet.builder(0, 2);
        pauseBuilder.addCollectionProvider(signalPauseListener);
        pauseBuilder.addCollectionProvider(eventVideoListener);
        pauseListenerSet = pauseBuilder.build();
        pauseDispatcher = Providers.cached(new PauseDispatcherFactory(pauseListenerSet));
        eventMuteListener = new EventMuteListenerFactory(listenerModule);
        eventPlayListener = new EventPlayListenerFactory(listenerModule);
        eventCompleteListener = new EventCompleteListenerFactory(listenerModule);
        eventStartListener = new EventStartListenerFactory(listenerModule);
        eventStopListener = new EventStopListenerFactory(listenerModule);
        clockSourceObserver = new ClockSourceObserverFactory(clockSourceProvider, BackgroundExecutorFactory.instance());
        eventSkipListener = new EventSkipListenerFactory(listenerModule);
        eventExposureListener = new EventExposureListenerFactory(listenerModule);
        // A set holding one collection provider. The dispatcher built from it is exposed by
        // getExposureDispatcher.
        ProviderSetBuilder exposureBuilder = ProviderSet.builder(0, 1);
        exposureBuilder.addCollectionProvider(eventExposureListener);
        exposureListenerSet = exposureBuilder.build();
        exposureDispatcher = Providers.cached(new ExposureDispatcherFactory(exposureListenerSet));
    }

    /**
     * Each static accessor from here down returns one field of the given container unchanged: the
     * provider itself, not the value its get() would produce. Some return mutable fields assigned
     * in initServices, such as executorProvider or clockProvider, and others return final fields.
     */
    public static Provider2 getEventRewardListener(AdRenderingContainer container) {
        return container.eventRewardListener;
    }

    public static Provider2 getEventResumeListener(AdRenderingContainer container) {
        return container.eventResumeListener;
    }

    public static Provider2 getAdapterListener(AdRenderingContainer container) {
        return container.adapterListener;
    }

    public static Provider2 getExecutorProvider(AdRenderingContainer container) {
        return container.executorProvider;
    }

    public static Provider2 getContextHolder(AdRenderingContainer container) {
        return container.contextHolder;
    }

    public static Provider2 getTokenOpenListener(AdRenderingContainer container) {
        return container.tokenOpenListener;
    }

    public static Provider2 getSignalOpenListener(AdRenderingContainer container) {
        return container.signalOpenListener;
    }

    public static Provider2 getRequestImpressionListener(AdRenderingContainer container) {
        return container.requestImpressionListener;
    }

    public static Provider2 getRequestLoadListener(AdRenderingContainer container) {
        return container.requestLoadListener;
    }

    public static Provider2 getTokenCloseListener(AdRenderingContainer container) {
        return container.tokenCloseListener;
    }

    public static Provider2 getEventOpenListener(AdRenderingContainer container) {
        return container.eventOpenListener;
    }

    public static Provider2 getEventFailureListener(AdRenderingContainer container) {
        return container.eventFailureListener;
    }

    public static Provider2 getAppContextProvider(AdRenderingContainer container) {
        return container.appContextProvider;
    }

    public static Provider2 getSignalCloseListener(AdRenderingContainer container) {
        return container.signalCloseListener;
    }

    public static Provider2 getRequestOpenListener(AdRenderingContainer container) {
        return container.requestOpenListener;
    }

    public static Provider2 getEventImpressionListener(AdRenderingContainer container) {
        return container.eventImpressionListener;
    }

    public static Provider2 getClockSourceObserver(AdRenderingContainer container) {
        return container.clockSourceObserver;
    }

    public static Provider2 getMediaLoadListener(AdRenderingContainer container) {
        return container.mediaLoadListener;
    }

    public static Provider2 getSignalRewardListener(AdRenderingContainer container) {
        return container.signalRewardListener;
    }

    public static Provider2 getEventPauseListener(AdRenderingContainer container) {
        return container.eventPauseListener;
    }

    public static RenderContext getRenderContext(AdRenderingContainer container) {
        return container.renderContext;
    }

    public static Provider2 getStorageEventListener(AdRenderingContainer container) {
        return container.storageEventListener;
    }

    public static Provider2 getEventStartListener(AdRenderingContainer container) {
        return container.eventStartListener;
    }

    /**
     * Returns requestFactory2, the provider built from the request cache, encoder and payload
     * factories.
     */
    public static Provider2 getRequestFactory(AdRenderingContainer container) {
        return container.requestFactory2;
    }

    public static Provider2 getClockProvider(AdRenderingContainer container) {
        return container.clockProvider;
    }

    public static Provider2 getPauseDispatcher(AdRenderingContainer container) {
        return container.pauseDispatcher;
    }

    public static Provider2 getRequestCloseListener(AdRenderingContainer container) {
        return container.requestCloseListener;
    }

    public static Provider2 getEventCompleteListener(AdRenderingContainer container) {
        return container.eventCompleteListener;
    }

    public static Provider2 getTokenLoadListener(AdRenderingContainer container) {
        return container.tokenLoadListener;
    }

    public static Provider2 getEventCloseListener(AdRenderingContainer container) {
        return container.eventCloseListener;
    }

    public static Provider2 getEventStopListener(AdRenderingContainer container) {
        return container.eventStopListener;
    }

    public static Provider2 getEventLoadListener(AdRenderingContainer container) {
        return container.eventLoadListener;
    }

    public static Provider2 getEventLeaveListener(AdRenderingContainer container) {
        return container.eventLeaveListener;
    }

    public static Provider2 getEventMuteListener(AdRenderingContainer container) {
        return container.eventMuteListener;
    }

    public static Provider2 getThreadPoolProvider(AdRenderingContainer container) {
        return container.threadPoolProvider;
    }

    public static Provider2 getSignalImpressionListener(AdRenderingContainer container) {
        return container.signalImpressionListener;
    }

    public static Provider2 getRenderBridge(AdRenderingContainer container) {
        return container.renderBridge2;
    }

    public static Provider2 getSignalLoadListener(AdRenderingContainer container) {
        return container.signalLoadListener;
    }

    public static Provider2 getEventSkipListener(AdRenderingContainer container) {
        return container.eventSkipListener;
    }

    public static Provider2 getContentProvider(AdRenderingContainer container) {
        return container.contentProvider;
    }

    public static Provider2 getEventPlayListener(AdRenderingContainer container) {
        return container.eventPlayListener;
    }

    public static Provider2 getExposureDispatcher(AdRenderingContainer container) {
        return container.exposureDispatcher;
    }

    public static Provider2 getStorageProvider(AdRenderingContainer container) {
        return container.storageProvider;
    }

    public static Provider2 getViewProvider(AdRenderingContainer container) {
        return container.viewProvider2;
    }

    /**
     * Calls get() on the provider assigned first thing in initServices and casts the result to
     * Content. A value of another type would throw ClassCastException here.
     */
    @Override
    public final Content getContent() {
        return (Content) contentProvider.get();
    }

    /**
     * Each call builds a new ComponentGraph from the parent component, this container and the
     * caller's arguments, with null as the last argument, so separate graphs share this
     * container's providers.
     */
    @Override
    public final GraphComponent createComponentGraph(RequestParams params, ComponentModule module, GraphModule graphModule) {
        return new ComponentGraph(factory, self, params, module, graphModule, null);
    }

    /**
     * Works the same way as createComponentGraph, but builds a PlayerComponent from the player
     * module.
     */
    @Override
    public final MediaComponent createPlayerComponent(RequestParams params, ComponentModule module, PlayerModule playerModule) {
        return new PlayerComponent(factory, self, params, module, playerModule, null);
    }

    /**
     * Calls get() on schedulerProvider2 and casts the result. The provider depends on the
     * transient set, the adapter and pair chain, and the listener module.
     */
    @Override
    public final Scheduler getScheduler() {
        return (Scheduler) schedulerProvider2.get();
    }

    /**
     * Calls get() on loaderProvider and casts the result. Asking for the loader is the point where
     * that provider's graph is first asked for a value.
     */
    @Override
    public final Loader getLoader() {
        return (Loader) loaderProvider.get();
    }

    // Builds the providers that the constructor wires together afterwards.
    public final void initServices(HostModule hostModule, RenderContext renderContext, RequestModule requestModule, SessionModule sessionModule, AdModule adModule, SignalModule signalModule, ListenerModule listenerModule, StorageModule storageModule, DeviceModule deviceModule, AdPayload payload, TokenSource tokenSource, SessionOptions sessionOptions) {
        // Assigned first because the providers built next, such as params, root, registry and the
        // cache sink, take storageProvider as an input.
        storageProvider = new StorageFactory(storageModule);
        // The content provider is built from the parent's ad request provider. It must be set
        // before paramsProvider and rootProvider, and the constructor later passes it to the
        // renderer, view, load and network factories.
        contentProvider = Providers.cached(new ContentFactory(AdsComponent2.getAdRequestProvider(factory)));
        executorProvider = Providers.cached(ExecutorFactory.instance());
        paramsProvider = Providers.cached(new ParamsFactory(AdsComponent2.getJsonCodec(factory), AdsComponent2.getLoggerProvider(factory), storageProvider, executorProvider, DefaultContextFactory.instance()));
        rootProvider = new RootFactory(AdsComponent2.getComponentProvider(factory), AdsComponent2.getClockProvider(factory), AdsComponent2.getInspectorProvider(factory), storageProvider, BackgroundExecutorFactory.instance(), DefaultContextFactory.instance(), contentProvider, paramsProvider);
        bannerProvider = new BannerFactory(AdsComponent2.getClockProvider(factory));
        // This clock is the container's own ClockFactory instance, not the parent's clock.
        // PageIndexFactory receives both, so it must be assigned before pageIndex.
        clockProvider = Providers.cached(ClockFactory.instance());
        pageIndex = Providers.cached(new PageIndexFactory(AdsComponent2.getClockProvider(factory), bannerProvider, AdsComponent2.getInspectorProvider(factory), LooperFactory.instance(), clockProvider));
        signalsTaskProvider = Providers.cached(SignalsTaskFactory.instance());
        rendererTaskProvider = Providers.cached(RendererTaskFactory.instance());

        // A two-entry map keyed by the zzfef constants SIGNALS and RENDERER. The cast gives a
        // local of type ProviderMap for CacheLookupFactory, while the field itself stays declared
        // as Provider2.
        ProviderMapBuilder taskBuilder = ProviderMap.builder(2);
        taskBuilder.put(zzfef.SIGNALS, signalsTaskProvider);
        taskBuilder.put(zzfef.RENDERER, rendererTaskProvider);
        ProviderMap tasks = (ProviderMap) (taskMap = taskBuilder.build());
        cacheLookup = new CacheLookupFactory(pageIndex, tasks);
        signalProvider = Providers.cached(new SignalFactory(BackgroundExecutorFactory.instance(), cacheLookup));
        // Arguments 2 and 0 match the two addProvider calls. The typed local adapters is passed to
        // ServiceFactory, whose service feeds adConfigProvider.
        ProviderSetBuilder adapterBuilder = ProviderSet.builder(2, 0);
        adapterBuilder.addProvider(LoadAdapterProvider.create());
        adapterBuilder.addProvider(LoadAsTimingProvider.create());
        ProviderSet adapters = (ProviderSet) (adapterMap = adapterBuilder.build());
        serviceProvider = Providers.cached(new ServiceFactory(paramsProvider, adapters, AdsComponent2.getNetworkProvider(factory)));
        ProviderSetBuilder listenerBuilder = ProviderSet.builder(1, 0);
        listenerBuilder.addProvider(DefaultListenerFactory.instance());
        listenerMap = listenerBuilder.build();
        extraProvider = Providers.cached(new ExtraFactory(clockProvider));
        cacheFactory = Providers.cached(new ListenerCacheFactory(listenerMap, extraProvider));
        adConfigProvider = Providers.cached(new AdConfigFactory(serviceProvider, BackgroundExecutorFactory.instance(), cacheFactory));
        this.dataSource = Providers.cached(new DataSourceFactory(AdsComponent2.getConfigProvider(factory), AdsComponent2.getComponentProvider(factory)));
        adPairProvider = new AdPairFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        urlProvider = Providers.cached(UrlFactory.instance());
        // Each step in this chain assigns the field and keeps a typed local for the next
        // constructor: the request builder feeds the sender, the sender feeds the tracker, and the
        // tracker feeds the dispatcher, which wrapperProvider wraps. Reordering these lines would
        // pass an unassigned field.
        RequestBuilderFactory requestBuilder = (RequestBuilderFactory) (requestBuilderProvider = new RequestBuilderFactory(AdsComponent2.getClockProvider(factory)));
        RequestSenderFactory requestSender = (RequestSenderFactory) (requestSenderProvider = new RequestSenderFactory(requestBuilder, AdsComponent2.getTimerProvider(factory)));
        RequestTrackerFactory requestTracker = (RequestTrackerFactory) (requestTrackerProvider = new RequestTrackerFactory(requestSender, AdsComponent2.getEventProvider(factory)));
        DispatcherFactory dispatcherFactory = (DispatcherFactory) (dispatcher = new DispatcherFactory(urlProvider, requestTracker));
        wrapperProvider = Providers.cached(new WrapperFactory(dispatcherFactory, BackgroundExecutorFactory.instance()));
        // Arguments 2 and 2 match the calls: signalProvider and adPairProvider are added as
        // collection providers, and adConfigProvider and wrapperProvider as single ones. The set
        // feeds eventBus.
        ProviderSetBuilder eventBuilder = ProviderSet.builder(2, 2);
        eventBuilder.addCollectionProvider(signalProvider);
        eventBuilder.addProvider(adConfigProvider);
        eventBuilder.addCollectionProvider(adPairProvider);
        eventBuilder.addProvider(wrapperProvider);
        ProviderSet events = (ProviderSet) (eventChain = eventBuilder.build());
        eventBus = new EventBusFactory(events);
        // The connectivity provider is built on eventBus. It must exist before pageCacheProvider
        // here and before many factories in the constructor that take connectivityProvider.
        connectivityProvider = Providers.cached(new ConnectivityFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getScheduledExecutorProvider(factory), eventBus));
        adStore = new NpaSetterFactory(AdsComponent2.getAccountProvider(factory));
        inspectorProvider = new InspectorServerDataSetterFactory(AdsComponent2.getBannerProvider(factory));
        // A two-entry settings map whose keys are the setter names below. SettingsHandlerFactory
        // receives this map and the seven-entry map built next.
        ProviderMapBuilder settingsBuilder = ProviderMap.builder(2);
        settingsBuilder.put("setAppMeasurementNPA", adStore);
        settingsBuilder.put("setInspectorServerData", inspectorProvider);
        settingsMap = settingsBuilder.build();
        appContextProvider = Providers.cached(new AppContextFactory(storageModule, AdsComponent2.getClockProvider(factory)));
        cookieSetter = new CookieSetterFactory(appContextProvider);
        cookieProvider = new RenderInBrowserSetterFactory(AdsComponent2.getParserProvider(factory));
        contentOptOut = Providers.cached(new ContentUrlOptOutFactory(AdsComponent2.getEventProvider(factory)));
        fileLoader = new ContentVerticalOptOutFactory(AdsComponent2.getEventProvider(factory));
        consentConfigSetter = new ConsentConfigSetterFactory(AdsComponent2.getClockProvider(factory));
        inspectorGestureSetter = new InspectorGestureSetterFactory(AdsComponent2.getBannerProvider(factory));
        readerProvider = new TestModeSetterFactory(AdsComponent2.getBannerProvider(factory));
        // Seven named setters. Each key is matched to the factory assigned just above it, for
        // example "setTestMode" to readerProvider and "setCookie" to cookieSetter.
        ProviderMapBuilder setterBuilder = ProviderMap.builder(7);
        setterBuilder.put("setCookie", cookieSetter);
        setterBuilder.put("setRenderInBrowser", cookieProvider);
        setterBuilder.put("contentUrlOptedOutSetting", contentOptOut);
        setterBuilder.put("contentVerticalOptedOutSetting", fileLoader);
        setterBuilder.put("setAppMeasurementConsentConfig", consentConfigSetter);
        setterBuilder.put("setInspectorGesture", inspectorGestureSetter);
        setterBuilder.put("setTestMode", readerProvider);
        ProviderMap setters = (ProviderMap) (mapHolder = setterBuilder.build());
        // settingsHandler combines both setter maps and is passed into LoaderFactory in the
        // constructor.
        settingsHandler = new SettingsHandlerFactory(settingsMap, setters);
        providerFactory = new SessionConfigFactory(AdsComponent2.getTaskProvider(factory), AdsComponent2.getStateStoreProvider(factory), AdsComponent2.getRendererProvider(factory), AdsComponent2.getLoaderProvider(factory));
        // Must come before deviceProvider, which takes it along with the session config factory
        // from the line above.
        threadPoolProvider = Providers.cached(new ThreadPoolFactory(storageModule, executorProvider));
        deviceProvider = Providers.cached(new DeviceFactory(deviceModule, AdsComponent2.getNetworkProvider(factory), providerFactory, threadPoolProvider, AdsComponent2.getWebViewProvider(factory)));
        componentProvider = Providers.cached(new SessionComponentFactory(AdsComponent2.getClockProvider(factory), AdsComponent2.getLoggerProvider(factory)));
        sessionStateProvider = new SessionStateFactory(sessionModule, componentProvider);
        // tokenSource may be null; it is wrapped with ofNullable. The wrapped provider feeds
        // tokenCacheProvider here and deliveryRouter further down.
        InstanceProvider token = (InstanceProvider) (tokenProvider = InstanceProviders.ofNullable(tokenSource));
        // The token cache feeds serviceRegistry here. In the constructor it also feeds the
        // loading, scheduled-ad and token load, open and close listener providers.
        tokenCacheProvider = Providers.cached(new TokenCacheFactory(pageIndex, token));
        serviceRegistry = Providers.cached(new ServiceRegistryFactory(tokenCacheProvider, BackgroundExecutorFactory.instance()));
        mediaPlayerProvider = Providers.cached(new MediaPlayerFactory(paramsProvider, AdsComponent2.getJsonCodec(factory)));
        sessionMonitorProvider = Providers.cached(new SessionMonitorFactory(extraProvider, AdsComponent2.getLoaderProvider(factory), AdsComponent2.getLoggerProvider(factory)));
        // The inspector chain uses the media player and session monitor providers built in the two
        // lines above, and ends up in the provider set behind schedulerProvider2.
        inspectorChain = Providers.cached(new InspectorChainFactory(mediaPlayerProvider, BackgroundExecutorFactory.instance(), sessionMonitorProvider));
        adsProvider = new AdsFactory(signalModule, dataSource, BackgroundExecutorFactory.instance());
        schemaProvider = new ListenerSchemaFactory(listenerModule);
        clockSourceProvider = Providers.cached(new ClockSourceFactory(AdsComponent2.getBannerProvider(factory), storageProvider, executorProvider));
        scopeProvider = new ScopeFactory(clockSourceProvider, BackgroundExecutorFactory.instance());
        // The store factory is kept as a typed local for CacheHolderFactory. The field is read
        // again by fallbackHandler and instanceHandler2.
        StoreFactory store = (StoreFactory) (storeProvider = new StoreFactory(appContextProvider));
        cacheHolder = Providers.cached(new CacheHolderFactory(appContextProvider, store));
        pageCacheProvider = Providers.cached(new PageCacheFactory(connectivityProvider, appContextProvider));
        ClockHolderFactory clock = (ClockHolderFactory) (clockHolder = new ClockHolderFactory(BackgroundExecutorFactory.instance()));
        batchProvider = new BatchFactory(clock, AdsComponent2.getScheduledExecutorProvider(factory));
        bundleProvider = new BundleFactory(BackgroundExecutorFactory.instance(), storageProvider, cacheHolder, AdsComponent2.getEventProvider(factory));
        hostListener = new HostListenerFactory(hostModule);
        // Wraps the renderContext passed to initServices. RenderRouterFactory in the constructor
        // receives the same contextHolder.
        ContextHolderFactory context = (ContextHolderFactory) (contextHolder = new ContextHolderFactory(renderContext));
        contextWrapperProvider = new ContextWrapperFactory(context);
        // Arguments 1 and 1 match one collection provider, the context wrapper, and one single
        // provider, the default context. The resulting eventSource feeds sessionProvider,
        // batchRunner and newParser.
        ProviderSetBuilder sourceBuilder = ProviderSet.builder(1, 1);
        sourceBuilder.addCollectionProvider(contextWrapperProvider);
        sourceBuilder.addProvider(DefaultContextFactory.instance());
        eventSource = sourceBuilder.build();
        sessionProvider = new SessionFactory(
                BackgroundExecutorFactory.instance(),
                hostListener,
                appContextProvider,
                eventSource
        );
        requestConfigProvider = Providers.cached(new RequestConfigFactory(
                AdsComponent2.getNetworkProvider(factory),
                AdsComponent2.getLoggerProvider(factory),
                storageProvider
        ));
        // Kept as a local so the same provider reaches requestParamsProvider, RequestCacheFactory
        // and RegistryFactory. requestParamsProvider later feeds the request listeners and
        // RequestProviderFactory in the constructor.
        Provider2 requestParams = Providers.cached(new RequestParamsFactory(
                AdsComponent2.getNetworkProvider(factory),
                requestConfigProvider
        ));
        requestParamsProvider = requestParams;
        RequestCacheFactory requestCache = (RequestCacheFactory) (requestCacheProvider = new RequestCacheFactory(storageModule, requestParams));
        registryProvider = new RegistryFactory(
                requestCache,
                AdsComponent2.getPageProvider(factory),
                requestParams,
                componentProvider,
                storageProvider,
                paramsProvider
        );
        cacheSink = new CacheSinkFactory(
                AdsComponent2.getExecutorProvider(factory),
                storageProvider,
                AdsComponent2.getClockProvider(factory),
                AdsComponent2.getClockSourceProvider(factory)
        );
        tracerProvider = new TracerFactory(
                AdsComponent2.getNetworkProvider(factory),
                storageProvider
        );
        batchRunner = new BatchRunnerFactory(
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getClockProvider(factory),
                eventSource
        );
        conditionSource = new ConditionSourceFactory(
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getSessionStoreProvider(factory),
                AdsComponent2.getAdPipelineProvider(factory),
                AdsComponent2.getAppStateProvider(factory)
        );
        conditionChain = new ConditionChainFactory(
                appContextProvider,
                BackgroundExecutorFactory.instance()
        );
        newParser = new ParserFactory(
                eventSource
        );
        // The retry policy is built from storageModule and is used only to build retryHandler.
        RetryPolicyFactory retry = (RetryPolicyFactory) (retryPolicy = new RetryPolicyFactory(storageModule));
        retryHandler = new RetryHandlerFactory(
                retry
        );
        fallbackChain = new FallbackChainFactory(
                AdsComponent2.getClockProvider(factory),
                BackgroundExecutorFactory.instance()
        );
        fallbackHandler = new FallbackHandlerFactory(
                storeProvider,
                cacheHolder
        );
        deliveryRouter = new DeliveryRouterFactory(
                tokenProvider
        );
        breakHandler = new BreakHandlerFactory(
                BackgroundExecutorFactory.instance(),
                storageProvider,
                AdsComponent2.getInspectorProvider(factory),
                AdsComponent2.getLoggerProvider(factory)
        );
        faultHandler = new FaultHandlerFactory(
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getClockProvider(factory)
        );
        // classResolver is wrapped with Providers.cached and is used only by constantChain.
        classResolver = Providers.cached(new ClassResolverFactory(
                AdsComponent2.getDeviceProvider(factory),
                AdsComponent2.getClockProvider(factory),
                BackgroundExecutorFactory.instance()
        ));
        constantChain = new ConstantChainFactory(
                classResolver,
                BackgroundExecutorFactory.instance()
        );
        constantProvider = new ConstantFactory(
                        BackgroundExecutorFactory.instance(),
                        AdsComponent2.getClockProvider(factory),
                        AdsComponent2.getInspectorProvider(factory),
                        AdsComponent2.getTracerProvider(factory)
        );
        taskRunner = new TaskRunnerFactory(
                BackgroundExecutorFactory.instance(),
                AdsComponent2.getClockProvider(factory)
        );
        throwHandler = new ThrowHandlerFactory(BackgroundExecutorFactory.instance());
        loopSource = new LoopSourceFactory(AdsComponent2.getMediaProvider(factory), BackgroundExecutorFactory.instance(), AdsComponent2.getClockProvider(factory));
        importResolver = new ImportResolverFactory(BackgroundExecutorFactory.instance());
        nativeBridge = new NativeBridgeFactory(AdsComponent2.getParserProvider(factory));
        publicBridge = new PublicBridgeFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getClockSourceProvider(factory));
        // returnProvider is used here by staticHelper and, in the constructor, by
        // rtbReturnHandler2.
        returnProvider = Providers.cached(new ReturnFactory(AdsComponent2.getSessionStoreProvider(factory)));
        staticHelper = new StaticHelperFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getScheduledExecutorProvider(factory), DefaultContextFactory.instance(), AdsComponent2.getScopeProvider(factory), appContextProvider, storageProvider, returnProvider, AdsComponent2.getSessionStoreProvider(factory), AdsComponent2.getSettingsProvider(factory));
        switchDispatch = new SwitchDispatchFactory(BackgroundExecutorFactory.instance(), AdsComponent2.getClockProvider(factory));
        // sessionOptions may be null; it is wrapped with ofNullable and becomes the only input of
        // defaultProvider, which joins the transient set in the constructor.
        InstanceProvider options = (InstanceProvider) (sessionOptionsProvider = InstanceProviders.ofNullable(sessionOptions));
        defaultProvider = new DefaultFactory(options);
    }
}
