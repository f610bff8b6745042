/*
 * Wires the object graph for one ad session and hands out its roots. The constructor turns the two
 * parent components, the adapter config, the ad view holder and the format module into factories,
 * many wrapped with Providers.singleton. It gathers related factories into set providers, and each
 * set feeds one events factory per concern: request state, banner adapter, lifecycle, media, keys,
 * accounts, bundle codec, page load, validators, monitors, gestures, scheduled work and callbacks.
 * The overriding getters read from these providers, while createAdSession assembles its result by
 * hand. Construction order matters because each factory takes providers built before it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfsh;

import java.util.Set;

/**
 * Every provider is a final field assigned once in the constructor, so the graph cannot be rewired
 * after construction. Java's definite-assignment rule also lets a field be passed to a later
 * factory only once it has been assigned above that point, and that is what fixes the order of the
 * constructor body.
 */
public final class AdSessionComponent extends AdSessionComponentBase {
    /**
     * Refers to this instance; field initializers run before the constructor body, so it is
     * already set when the body starts.
     */
    public final AdSessionComponent sessionComponent = this;
    public final AdsComponent2 adsComponent;
    public final AppOpenAdComponents appOpenComponents;
    /**
     * Created fresh in the constructor and passed to RequestContextFactory,
     * RequestContextAccountFactory and BundleBridgeFactory, so those three share one holder
     * instance per component.
     */
    public final ConstantsHolder constantsHolder;
    public final AdapterConfig adapterConfig;
    public final AdViewHolder adViewHolder;
    public final FormatModule formatModule;
    /**
     * Created fresh per component and passed only to CustomCloseFactory.
     */
    public final CustomCloseHandler customCloseHandler;
    /**
     * Created fresh per component and passed only to ObserverFactory.
     */
    public final EmptyHolder emptyHolder;
    /**
     * A bare factory over the adapterConfig argument, not wrapped in Providers.singleton. It is
     * passed to many factories, among them ad response, settings, app-open signals, ad config, web
     * view, renderer, executor listeners, render monitor, SetAndSession, media player, account
     * context, gestures and observer.
     */
    public final Provider2 adapterConfigProvider;
    public final Provider2 adResponseProvider;
    public final Provider2 requestContextProvider;
    public final Provider2 cookieStoreProvider;
    public final Provider2 settingsProvider;
    public final Provider2 contextInfoProvider;
    public final Provider2 signalsFactoryProvider;
    public final Provider2 requestSignalProvider;
    public final Provider2 networkProvider;
    public final Provider2 encoderProvider;
    public final Provider2 sessionConfigSet;
    public final Provider2 sessionConfigProvider;
    /**
     * Shared input for the result, ad request, executor supplier, result lifecycle, result key,
     * result bundle and result monitor factories; createAdSession also reads it directly.
     */
    public final Provider2 resultSupplier;
    public final Provider2 resultProvider;
    public final Provider2 policyProvider;
    public final Provider2 delegatingProvider;
    public final Provider2 appOpenSignalsProvider;
    public final Provider2 rendererInfoProvider;
    public final Provider2 rendererStateProvider;
    public final Provider2 adConfigProvider;
    public final Provider2 adConfigBannerAdapterProvider;
    public final Provider2 webViewProvider;
    public final Provider2 adRendererProvider;
    public final Provider2 adPipelineProvider;
    public final Provider2 adRequestProvider;
    public final Provider2 executorSupplierProvider;
    public final Provider2 executorSet;
    public final Provider2 executorListenersProvider;
    public final Provider2 executorRegistrationProvider;
    public final Provider2 adConfigRequestStateProvider;
    public final Provider2 networkStateProvider;
    public final Provider2 renderMonitorProvider;
    public final Provider2 renderMonitorStateProvider;
    public final Provider2 requestStateSet;
    /**
     * Holds the RequestStateFactory result over requestStateSet. getRequestState returns it,
     * getAdConfig and getAdConfigV2 pass it as RequestState, and SetAndSessionFactory takes it as
     * its first input.
     */
    public final Provider2 bannerProvider;
    public final Provider2 adapterExtrasProvider;
    /**
     * Feeds the session banner adapter, session validator, session monitor and session gesture
     * factories, and createAdSession passes its value to adViewHolder.getListeners.
     */
    public final Provider2 setAndSessionProvider;
    public final Provider2 sessionBannerAdapterProvider;
    public final Provider2 loaderConfigProvider;
    public final Provider2 loaderSettingsProvider;
    public final Provider2 loaderProvider;
    public final Provider2 loaderListenerProvider;
    public final Provider2 bannerAdapterSet;
    public final Provider2 bannerAdapterProvider;
    public final Provider2 webViewLifecycleProvider;
    public final Provider2 resultLifecycleProvider;
    public final Provider2 adConfigLifecycleProvider;
    public final Provider2 lifecycleSet;
    public final Provider2 lifecycleProvider;
    public final Provider2 mediaPlayerProvider;
    public final Provider2 mediaPlayerListenerProvider;
    public final Provider2 mediaSet;
    public final Provider2 mediaEventsProvider;
    public final Provider2 resultKeyProvider;
    public final Provider2 keySet;
    public final Provider2 keyProvider;
    public final Provider2 requestContextAccountProvider;
    public final Provider2 adConfigAccountProvider;
    public final Provider2 renderMonitorAccountProvider;
    public final Provider2 accountContextProvider;
    public final Provider2 accountSet;
    public final Provider2 accountProvider;
    public final Provider2 bannerAdapterBridgeProvider;
    public final Provider2 bundleBridgeProvider;
    public final Provider2 resultBundleProvider;
    public final Provider2 renderMonitorBundleProvider;
    public final Provider2 bundleCodecSet;
    public final Provider2 bundleCodecProvider;
    public final Provider2 pageLoadSet;
    public final Provider2 pageLoaderProvider;
    public final Provider2 webViewValidatorProvider;
    public final Provider2 sessionValidatorProvider;
    public final Provider2 validatorSet;
    public final Provider2 validatorProvider;
    public final Provider2 resultMonitorProvider;
    public final Provider2 adConfigMonitorProvider;
    public final Provider2 sessionMonitorProvider;
    public final Provider2 cookieProvider;
    public final Provider2 cookieMonitorProvider;
    public final Provider2 monitorSet;
    public final Provider2 monitorListenersProvider;
    public final Provider2 webViewMonitorProvider;
    public final Provider2 monitorExtraSet;
    public final Provider2 monitorProvider;
    public final Provider2 networkGestureProvider;
    public final Provider2 sessionGestureProvider;
    public final Provider2 gestureSet;
    public final Provider2 gestureEventsProvider;
    public final Provider2 observerProvider;
    public final Provider2 customCloseProvider;
    public final Provider2 scheduledExecutorProvider;
    public final Provider2 scheduledSet;
    public final Provider2 scheduledEventsProvider;
    /**
     * Built by SettingsComponentFactory and returned by getSettings.
     */
    public final Provider2 mainComponent;
    public final Provider2 sessionConfigBridgeProvider;
    public final Provider2 callbackBridgeProvider;
    public final Provider2 cookieCallbackProvider;
    public final Provider2 callbackSet;
    public final Provider2 callbackEventsProvider;
    /**
     * Built by CallbacksFactory from the bundle-codec and callback events providers; getCallbacks
     * returns it.
     */
    public final Provider2 stateProvider;

    /**
     * Assignments run top to bottom in dependency order. Each factory receives only providers
     * assigned above it, plus sources read from the two parent components through their static
     * accessors.
     */
    public AdSessionComponent(AdsComponent2 adsComponent, AppOpenAdComponents appOpenComponents,
            AdapterConfig adapterConfig, AdViewHolder adViewHolder, FormatModule formatModule,
            SessionModule sessionModule) {
        this.adsComponent = adsComponent;
        this.appOpenComponents = appOpenComponents;
        this.constantsHolder = new ConstantsHolder();
        this.adapterConfig = adapterConfig;
        this.adViewHolder = adViewHolder;
        this.formatModule = formatModule;
        this.customCloseHandler = new CustomCloseHandler();
        this.emptyHolder = new EmptyHolder();
        this.adapterConfigProvider = new AdapterConfigFactory(adapterConfig);
        // Feeds both RequestContextFactory and RequestContextAccountFactory, which also share
        // constantsHolder, so those two build on the same inputs.
        this.adResponseProvider = Providers.singleton(new AdResponseFactory(
                AppOpenAdComponents.contextSource(appOpenComponents), adapterConfigProvider,
                AdsComponent2.adResponseSource(adsComponent)));
        this.requestContextProvider = Providers.singleton(
                new RequestContextFactory(constantsHolder, adResponseProvider));
        this.cookieStoreProvider = Providers.singleton(
                new CookieStoreFactory(AdsComponent2.cookieSource(adsComponent)));
        this.settingsProvider = Providers.singleton(new SettingsValuesFactory(adapterConfigProvider));
        this.contextInfoProvider = Providers.singleton(new ContextInfoFactory(
                AdsComponent2.threadSource(adsComponent), settingsProvider, ContextHolder.instance()));
        this.signalsFactoryProvider = Providers.singleton(
                new SignalsFactoryModule(AdsComponent2.accountSource(adsComponent), contextInfoProvider));
        this.requestSignalProvider = Providers.singleton(
                new RequestSignalFactory(contextInfoProvider, cookieStoreProvider, TestHolder.instance()));
        // Shared by EncoderFactory, NetworkStateFactory, NetworkGestureFactory and
        // SettingsComponentFactory. The first three each pair it with ExecutorHolder and
        // settingsProvider in the same argument order.
        this.networkProvider = Providers.singleton(new NetworkFactory(cookieStoreProvider, signalsFactoryProvider,
                AdsComponent2.executorSource(adsComponent), requestSignalProvider,
                AdsComponent2.userAgentSource(adsComponent)));
        this.encoderProvider = Providers.singleton(
                new EncoderFactory(networkProvider, ExecutorHolder.instance(), settingsProvider));

        // builder sizes: single providers, collection providers
        SetProviderBuilder sessionConfigBuilder = SetProviders.builder(1, 3);
        // Matches builder(1, 3). Three sources are added as collections: the two app-open sources
        // and encoderProvider. requestContextProvider is the one single element.
        sessionConfigBuilder.addCollectionProvider(AppOpenAdComponents.mediatorSource(appOpenComponents));
        sessionConfigBuilder.addCollectionProvider(AppOpenAdComponents.delegatingSource(appOpenComponents));
        sessionConfigBuilder.addProvider(requestContextProvider);
        sessionConfigBuilder.addCollectionProvider(encoderProvider);
        this.sessionConfigSet = sessionConfigBuilder.build();
        // Read by getSessionConfig and createAdSession, and it also backs
        // sessionConfigBridgeProvider near the end of the constructor.
        this.sessionConfigProvider = Providers.singleton(new SessionConfigFactory(sessionConfigSet));

        this.resultSupplier = Providers.singleton(ResultSupplierFactory.create());
        this.resultProvider = Providers.singleton(
                new ResultFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));
        // policyProvider and delegatingProvider are built straight from the adapterConfig argument
        // rather than from adapterConfigProvider.
        this.policyProvider = new PolicyFactory(adapterConfig);
        this.delegatingProvider = new DelegatingFactory(adapterConfig);
        this.appOpenSignalsProvider = Providers.singleton(new AppOpenSignalsFactory(
                AdsComponent2.signalExtractorSource(adsComponent), AdsComponent2.cookieScopeSource(adsComponent),
                adapterConfigProvider, delegatingProvider,
                AppOpenAdComponents.mediaContentUrlSource(appOpenComponents)));
        // rendererStateProvider feeds both AdConfigFactory and RenderMonitorFactory, so the ad
        // config and render monitor read the same view-holder state.
        this.rendererInfoProvider = new RendererInfoFactory(adViewHolder);
        this.rendererStateProvider = new RendererStateFactory(adViewHolder);
        // Fans out to five bare factories, each paired with ExecutorHolder: banner adapter,
        // request state, lifecycle, account and monitor. Each of those sets therefore carries a
        // contribution derived from this one ad config.
        this.adConfigProvider = Providers.singleton(new AdConfigFactory(AdsComponent2.accountSource(adsComponent),
                ExecutorHolder.instance(), AdsComponent2.executorSource(adsComponent),
                AdsComponent2.clockSource(adsComponent), policyProvider, adapterConfigProvider,
                AppOpenAdComponents.adUnitSource(appOpenComponents), appOpenSignalsProvider, rendererInfoProvider,
                rendererStateProvider, AdsComponent2.deviceSource(adsComponent),
                AppOpenAdComponents.requestIdSource(appOpenComponents), AdsComponent2.versionSource(adsComponent),
                AppOpenAdComponents.mediaContentUrlSource(appOpenComponents),
                AppOpenAdComponents.signalsSource(appOpenComponents)));
        this.adConfigBannerAdapterProvider = new AdConfigBannerAdapterFactory(adConfigProvider,
                ExecutorHolder.instance());
        this.webViewProvider = Providers.singleton(new WebViewFactory(AdsComponent2.accountSource(adsComponent),
                AdsComponent2.contentSource(adsComponent), AdsComponent2.clientFactorySource(adsComponent),
                policyProvider, adapterConfigProvider, AdsComponent2.signalExtractorSource(adsComponent)));
        this.adRendererProvider = Providers.singleton(new AdRendererFactory(AdsComponent2.accountSource(adsComponent),
                AdsComponent2.contentSource(adsComponent), policyProvider, adapterConfigProvider,
                AdsComponent2.signalExtractorSource(adsComponent),
                AdsComponent2.renderEventHandlerSource(adsComponent),
                AppOpenAdComponents.consentSource(appOpenComponents)));
        // webViewProvider and adRendererProvider are always passed together, here and in the
        // lifecycle, validator and monitor factories, each time in the order web view,
        // ExecutorHolder, renderer.
        this.adPipelineProvider = Providers.singleton(
                new AdPipelineFactory(webViewProvider, ExecutorHolder.instance(), adRendererProvider));
        this.adRequestProvider = Providers.singleton(
                new AdRequestFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));
        this.executorSupplierProvider = Providers.singleton(
                new ExecutorSupplierFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));

        // Matches builder(1, 1): one app-open listener collection plus executorSupplierProvider as
        // a single element.
        SetProviderBuilder executorBuilder = SetProviders.builder(1, 1);
        executorBuilder.addCollectionProvider(AppOpenAdComponents.executorListenersSource(appOpenComponents));
        executorBuilder.addProvider(executorSupplierProvider);
        this.executorSet = executorBuilder.build();
        this.executorListenersProvider = Providers.singleton(
                new ExecutorListenersFactory(executorSet, adapterConfigProvider));
        // Not wrapped in Providers.singleton; it ends up as a single element of requestStateSet.
        this.executorRegistrationProvider = new ExecutorRegistrationFactory(executorListenersProvider,
                ExecutorHolder.instance());
        this.adConfigRequestStateProvider = new AdConfigRequestStateFactory(adConfigProvider,
                ExecutorHolder.instance());
        this.networkStateProvider = Providers.singleton(
                new NetworkStateFactory(networkProvider, ExecutorHolder.instance(), settingsProvider));
        // Feeds the bare render monitor state, account and bundle factories, each built together
        // with adViewHolder.
        this.renderMonitorProvider = Providers.singleton(new RenderMonitorFactory(
                AdsComponent2.accountSource(adsComponent), rendererStateProvider, adapterConfigProvider,
                AdsComponent2.threadSource(adsComponent), UpdateHolder.instance()));
        this.renderMonitorStateProvider = new RenderMonitorStateFactory(adViewHolder, renderMonitorProvider);

        // Matches builder(7, 3): seven addProvider calls and three addCollectionProvider calls
        // follow. Keep the matching count in step when an entry is added or removed.
        SetProviderBuilder requestStateBuilder = SetProviders.builder(7, 3);
        requestStateBuilder.addProvider(AppOpenAdComponents.requestStateSource(appOpenComponents));
        requestStateBuilder.addProvider(AppOpenAdComponents.requestStateExtrasSource(appOpenComponents));
        requestStateBuilder.addCollectionProvider(AppOpenAdComponents.requestStateListenersSource(appOpenComponents));
        requestStateBuilder.addCollectionProvider(
                AppOpenAdComponents.requestStateExtraListenersSource(appOpenComponents));
        requestStateBuilder.addProvider(adPipelineProvider);
        requestStateBuilder.addProvider(adRequestProvider);
        requestStateBuilder.addProvider(executorRegistrationProvider);
        requestStateBuilder.addProvider(adConfigRequestStateProvider);
        // networkStateProvider goes in as a collection rather than a single element, unlike the
        // other providers built in this component for this set.
        requestStateBuilder.addCollectionProvider(networkStateProvider);
        requestStateBuilder.addProvider(renderMonitorStateProvider);
        this.requestStateSet = requestStateBuilder.build();
        this.bannerProvider = Providers.singleton(new RequestStateFactory(requestStateSet));

        this.adapterExtrasProvider = new AdapterExtrasFactory(adapterConfig);
        // Takes bannerProvider, so the request state set is wired before anything derived from
        // SetAndSession.
        this.setAndSessionProvider = Providers.singleton(new SetAndSessionFactory(bannerProvider,
                adapterConfigProvider, AdsComponent2.clockSource(adsComponent), ExecutorHolder.instance(),
                adapterExtrasProvider));
        this.sessionBannerAdapterProvider = new SessionBannerAdapterFactory(adViewHolder, setAndSessionProvider);
        this.loaderConfigProvider = new LoaderConfigFactory(adViewHolder, AdsComponent2.accountSource(adsComponent),
                AppOpenAdComponents.requestParamsSource(appOpenComponents));
        this.loaderSettingsProvider = new LoaderSettingsFactory(adViewHolder);
        this.loaderProvider = Providers.singleton(new LoaderFactory(loaderConfigProvider,
                AdsComponent2.accountSource(adsComponent), AdsComponent2.loaderSource(adsComponent),
                loaderSettingsProvider, UpdateHolder.instance()));
        this.loaderListenerProvider = new LoaderListenerFactory(adViewHolder, loaderProvider,
                ExecutorHolder.instance());

        // Matches builder(4, 3): four single providers and three collections.
        SetProviderBuilder bannerAdapterBuilder = SetProviders.builder(4, 3);
        bannerAdapterBuilder.addProvider(AppOpenAdComponents.bannerAdapterSource(appOpenComponents));
        bannerAdapterBuilder.addCollectionProvider(AppOpenAdComponents.bannerAdapterListenersSource(appOpenComponents));
        bannerAdapterBuilder.addCollectionProvider(
                AppOpenAdComponents.bannerAdapterExtraListenersSource(appOpenComponents));
        bannerAdapterBuilder.addProvider(resultProvider);
        bannerAdapterBuilder.addProvider(adConfigBannerAdapterProvider);
        // Each factory built from setAndSessionProvider is added as a collection, here and in the
        // validator, monitor and gesture sets.
        bannerAdapterBuilder.addCollectionProvider(sessionBannerAdapterProvider);
        bannerAdapterBuilder.addProvider(loaderListenerProvider);
        this.bannerAdapterSet = bannerAdapterBuilder.build();
        // Read by getAdConfig and SettingsComponentFactory, and through BannerAdapterBridgeFactory
        // it also reaches the bundle codec set.
        this.bannerAdapterProvider = Providers.singleton(new BannerAdapterEventsFactory(bannerAdapterSet));

        this.webViewLifecycleProvider = Providers.singleton(
                new WebViewLifecycleFactory(webViewProvider, ExecutorHolder.instance(), adRendererProvider));
        this.resultLifecycleProvider = Providers.singleton(
                new ResultLifecycleFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));
        this.adConfigLifecycleProvider = new AdConfigLifecycleFactory(adConfigProvider, ExecutorHolder.instance());

        // Matches builder(5, 2): two app-open singles, two app-open collections and three
        // lifecycle providers built here.
        SetProviderBuilder lifecycleBuilder = SetProviders.builder(5, 2);
        lifecycleBuilder.addProvider(AppOpenAdComponents.lifecycleSource(appOpenComponents));
        lifecycleBuilder.addProvider(AppOpenAdComponents.lifecycleExtrasSource(appOpenComponents));
        lifecycleBuilder.addCollectionProvider(AppOpenAdComponents.lifecycleListenersSource(appOpenComponents));
        lifecycleBuilder.addCollectionProvider(AppOpenAdComponents.lifecycleExtraListenersSource(appOpenComponents));
        lifecycleBuilder.addProvider(webViewLifecycleProvider);
        lifecycleBuilder.addProvider(resultLifecycleProvider);
        lifecycleBuilder.addProvider(adConfigLifecycleProvider);
        this.lifecycleSet = lifecycleBuilder.build();
        this.lifecycleProvider = Providers.singleton(new LifecycleEventsFactory(lifecycleSet));

        this.mediaPlayerProvider = Providers.singleton(
                new MediaPlayerFactory(adapterConfigProvider, AdsComponent2.cookieScopeSource(adsComponent)));
        this.mediaPlayerListenerProvider = new MediaPlayerListenerFactory(mediaPlayerProvider,
                ExecutorHolder.instance());

        // Matches builder(1, 1): the app-open media listener collection plus the media player
        // listener.
        SetProviderBuilder mediaBuilder = SetProviders.builder(1, 1);
        mediaBuilder.addCollectionProvider(AppOpenAdComponents.mediaListenersSource(appOpenComponents));
        mediaBuilder.addProvider(mediaPlayerListenerProvider);
        this.mediaSet = mediaBuilder.build();
        this.mediaEventsProvider = Providers.singleton(new MediaEventsFactory(mediaSet));

        this.resultKeyProvider = Providers.singleton(
                new ResultKeyFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));

        // Matches builder(1, 1): the app-open key listener collection plus resultKeyProvider.
        SetProviderBuilder keyBuilder = SetProviders.builder(1, 1);
        keyBuilder.addCollectionProvider(AppOpenAdComponents.keyListenersSource(appOpenComponents));
        keyBuilder.addProvider(resultKeyProvider);
        this.keySet = keyBuilder.build();
        this.keyProvider = Providers.singleton(new KeyEventsFactory(keySet));

        // Built from the same constantsHolder and adResponseProvider as requestContextProvider,
        // but wrapped separately.
        this.requestContextAccountProvider = Providers.singleton(
                new RequestContextAccountFactory(constantsHolder, adResponseProvider));
        this.adConfigAccountProvider = new AdConfigAccountFactory(adConfigProvider, ExecutorHolder.instance());
        this.renderMonitorAccountProvider = new RenderMonitorAccountFactory(adViewHolder, renderMonitorProvider);
        this.accountContextProvider = new AccountContextFactory(adViewHolder,
                AppOpenAdComponents.contextSource(appOpenComponents), AdsComponent2.threadSource(adsComponent),
                adapterConfigProvider, AppOpenAdComponents.requestParamsSource(appOpenComponents));

        // Matches builder(8, 3). There are eight singles, four from the app-open component (event,
        // extras, state, tracker) and four built here, plus three app-open collections.
        SetProviderBuilder accountBuilder = SetProviders.builder(8, 3);
        accountBuilder.addProvider(AppOpenAdComponents.accountEventSource(appOpenComponents));
        accountBuilder.addProvider(AppOpenAdComponents.accountExtrasSource(appOpenComponents));
        accountBuilder.addProvider(AppOpenAdComponents.accountStateSource(appOpenComponents));
        accountBuilder.addCollectionProvider(AppOpenAdComponents.accountListenersSource(appOpenComponents));
        accountBuilder.addCollectionProvider(AppOpenAdComponents.accountExtraListenersSource(appOpenComponents));
        accountBuilder.addCollectionProvider(AppOpenAdComponents.accountStateListenersSource(appOpenComponents));
        accountBuilder.addProvider(AppOpenAdComponents.accountTrackerSource(appOpenComponents));
        accountBuilder.addProvider(requestContextAccountProvider);
        accountBuilder.addProvider(adConfigAccountProvider);
        accountBuilder.addProvider(renderMonitorAccountProvider);
        accountBuilder.addProvider(accountContextProvider);
        this.accountSet = accountBuilder.build();
        this.accountProvider = Providers.singleton(new AccountEventsFactory(accountSet));

        // Banner adapter events reach the bundle codec set in two steps.
        // BannerAdapterBridgeFactory wraps bannerAdapterProvider, then BundleBridgeFactory pairs
        // that with constantsHolder.
        this.bannerAdapterBridgeProvider = Providers.singleton(new BannerAdapterBridgeFactory(bannerAdapterProvider));
        this.bundleBridgeProvider = new BundleBridgeFactory(constantsHolder, bannerAdapterBridgeProvider);
        this.resultBundleProvider = Providers.singleton(
                new ResultBundleFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));
        this.renderMonitorBundleProvider = new RenderMonitorBundleFactory(adViewHolder, renderMonitorProvider);

        // Matches builder(3, 1): one app-open collection and three single providers.
        SetProviderBuilder bundleCodecBuilder = SetProviders.builder(3, 1);
        bundleCodecBuilder.addCollectionProvider(AppOpenAdComponents.bundleListenersSource(appOpenComponents));
        bundleCodecBuilder.addProvider(bundleBridgeProvider);
        bundleCodecBuilder.addProvider(resultBundleProvider);
        bundleCodecBuilder.addProvider(renderMonitorBundleProvider);
        this.bundleCodecSet = bundleCodecBuilder.build();
        this.bundleCodecProvider = Providers.singleton(new BundleCodecEventsFactory(bundleCodecSet));

        // With zero single providers, the page-load set comes wholly from the app-open page-load
        // listener collection.
        SetProviderBuilder pageLoadBuilder = SetProviders.builder(0, 1);
        pageLoadBuilder.addCollectionProvider(AppOpenAdComponents.pageLoadListenersSource(appOpenComponents));
        this.pageLoadSet = pageLoadBuilder.build();
        this.pageLoaderProvider = Providers.singleton(new PageLoadEventsFactory(pageLoadSet));

        this.webViewValidatorProvider = Providers.singleton(
                new WebViewValidatorFactory(webViewProvider, ExecutorHolder.instance(), adRendererProvider));
        this.sessionValidatorProvider = new SessionValidatorFactory(adViewHolder, setAndSessionProvider);

        // Matches builder(1, 1): webViewValidatorProvider as a single element and
        // sessionValidatorProvider as a collection.
        SetProviderBuilder validatorBuilder = SetProviders.builder(1, 1);
        validatorBuilder.addProvider(webViewValidatorProvider);
        validatorBuilder.addCollectionProvider(sessionValidatorProvider);
        this.validatorSet = validatorBuilder.build();
        this.validatorProvider = Providers.singleton(new ValidatorEventsFactory(validatorSet));

        this.resultMonitorProvider = Providers.singleton(
                new ResultMonitorFactory(resultSupplier, AdsComponent2.executorSource(adsComponent)));
        this.adConfigMonitorProvider = new AdConfigMonitorFactory(adConfigProvider, ExecutorHolder.instance());
        this.sessionMonitorProvider = new SessionMonitorFactory(adViewHolder, setAndSessionProvider);
        this.cookieProvider = Providers.singleton(new CookieFactory(AdsComponent2.accountSource(adsComponent),
                AppOpenAdComponents.mediaContentUrlSource(appOpenComponents)));
        this.cookieMonitorProvider = new CookieMonitorFactory(adViewHolder, cookieProvider);

        // Matches builder(3, 2). The app-open listeners and sessionMonitorProvider are
        // collections, while the result, ad config and cookie monitors are singles.
        SetProviderBuilder monitorBuilder = SetProviders.builder(3, 2);
        monitorBuilder.addCollectionProvider(AppOpenAdComponents.monitorListenersSource(appOpenComponents));
        monitorBuilder.addProvider(resultMonitorProvider);
        monitorBuilder.addProvider(adConfigMonitorProvider);
        monitorBuilder.addCollectionProvider(sessionMonitorProvider);
        monitorBuilder.addProvider(cookieMonitorProvider);
        this.monitorSet = monitorBuilder.build();
        // Bare factory over monitorSet, consumed only by MonitorEventsFactory below.
        this.monitorListenersProvider = new MonitorListenersFactory(monitorSet);

        this.webViewMonitorProvider = Providers.singleton(
                new WebViewMonitorFactory(webViewProvider, ExecutorHolder.instance(), adRendererProvider));

        // Holds only the web-view monitor. It goes to MonitorEventsFactory beside
        // monitorListenersProvider rather than into monitorSet.
        SetProviderBuilder monitorExtraBuilder = SetProviders.builder(1, 0);
        monitorExtraBuilder.addProvider(webViewMonitorProvider);
        this.monitorExtraSet = monitorExtraBuilder.build();
        // Read by getAdConfig, getAdConfigV2 and createAdSession.
        this.monitorProvider = Providers.singleton(new MonitorEventsFactory(monitorListenersProvider, monitorExtraSet,
                ExecutorHolder.instance(), AdsComponent2.clockSource(adsComponent)));

        this.networkGestureProvider = Providers.singleton(
                new NetworkGestureFactory(networkProvider, ExecutorHolder.instance(), settingsProvider));
        this.sessionGestureProvider = new SessionGestureFactory(adViewHolder, setAndSessionProvider);

        // Matches builder(0, 3): all three gesture sources are collections, with no single
        // elements.
        SetProviderBuilder gestureBuilder = SetProviders.builder(0, 3);
        gestureBuilder.addCollectionProvider(AppOpenAdComponents.gestureListenersSource(appOpenComponents));
        gestureBuilder.addCollectionProvider(networkGestureProvider);
        gestureBuilder.addCollectionProvider(sessionGestureProvider);
        this.gestureSet = gestureBuilder.build();
        this.gestureEventsProvider = Providers.singleton(new GestureEventsFactory(
                AppOpenAdComponents.contextSource(appOpenComponents), gestureSet, adapterConfigProvider));

        // Shared by CustomCloseFactory and SettingsComponentFactory.
        this.observerProvider = Providers.singleton(new ObserverFactory(emptyHolder,
                AppOpenAdComponents.contextSource(appOpenComponents), AdsComponent2.threadSource(adsComponent),
                adapterConfigProvider, AdsComponent2.appStateSource(adsComponent)));
        this.customCloseProvider = Providers.singleton(new CustomCloseFactory(customCloseHandler,
                AppOpenAdComponents.contextSource(appOpenComponents), observerProvider));
        this.scheduledExecutorProvider = new ScheduledExecutorFactory(adViewHolder,
                AdsComponent2.executorSource(adsComponent));

        // Matches builder(1, 1): the app-open scheduled listener collection plus
        // scheduledExecutorProvider.
        SetProviderBuilder scheduledBuilder = SetProviders.builder(1, 1);
        scheduledBuilder.addCollectionProvider(AppOpenAdComponents.scheduledListenersSource(appOpenComponents));
        scheduledBuilder.addProvider(scheduledExecutorProvider);
        this.scheduledSet = scheduledBuilder.build();
        this.scheduledEventsProvider = Providers.singleton(new ScheduledEventsFactory(scheduledSet));

        // Gathers seventeen inputs, mixing event providers built in this component with raw
        // sources from both parent components; bundleCodecProvider is shared with stateProvider
        // below.
        this.mainComponent = Providers.singleton(new SettingsComponentFactory(lifecycleProvider, bannerAdapterProvider,
                AppOpenAdComponents.settingsExtrasSource(appOpenComponents), bundleCodecProvider,
                AppOpenAdComponents.sessionEventsSource(appOpenComponents), AdsComponent2.executorSource(adsComponent),
                gestureEventsProvider, networkProvider, customCloseProvider, observerProvider,
                AdsComponent2.deviceSource(adsComponent), scheduledEventsProvider,
                AdsComponent2.signalExtractorSource(adsComponent), AdsComponent2.cookieScopeSource(adsComponent),
                AdsComponent2.clientFactorySource(adsComponent), AdsComponent2.renderEventHandlerSource(adsComponent),
                keyProvider));

        // sessionConfigProvider reaches the callback set through SessionConfigBridgeFactory and
        // then CallbackBridgeFactory, which is added to the callback builder as a collection.
        this.sessionConfigBridgeProvider = Providers.singleton(new SessionConfigBridgeFactory(sessionConfigProvider));
        this.callbackBridgeProvider = new CallbackBridgeFactory(sessionConfigBridgeProvider);
        this.cookieCallbackProvider = new CookieCallbackFactory(adViewHolder, cookieProvider);

        // Matches builder(1, 1): callbackBridgeProvider as a collection and cookieCallbackProvider
        // as a single element.
        SetProviderBuilder callbackBuilder = SetProviders.builder(1, 1);
        callbackBuilder.addCollectionProvider(callbackBridgeProvider);
        callbackBuilder.addProvider(cookieCallbackProvider);
        this.callbackSet = callbackBuilder.build();
        this.callbackEventsProvider = Providers.singleton(new CallbackEventsFactory(callbackSet));
        this.stateProvider = Providers.singleton(new CallbacksFactory(bundleCodecProvider, callbackEventsProvider));
    }

    /**
     * The fields hold raw Provider2 values, so each getter casts what get returns; a factory
     * yielding another type fails with ClassCastException at the cast.
     */
    @Override
    public final SessionConfig getSessionConfig() {
        return (SessionConfig) this.sessionConfigProvider.get();
    }

    /**
     * Pulls ten event objects in a fixed constructor order. Session events come straight from the
     * app-open component's source rather than from a provider field of this class.
     */
    @Override
    public final AdConfig getAdConfig() {
        return new AdConfig((LifecycleEvents) this.lifecycleProvider.get(), (KeyEvents) this.keyProvider.get(),
                (RequestState) this.bannerProvider.get(), (BannerAdapterEvents) this.bannerAdapterProvider.get(),
                (AccountEvents) this.accountProvider.get(),
                (SessionEvents) AppOpenAdComponents.sessionEventsSource(appOpenComponents).get(),
                (BundleCodecEvents) this.bundleCodecProvider.get(), (PageLoadEvents) this.pageLoaderProvider.get(),
                (ValidatorEvents) this.validatorProvider.get(), (MonitorEvents) this.monitorProvider.get());
    }

    /**
     * Passes the same ten values, in the same order as getAdConfig, to AdConfigV2.
     */
    @Override
    public final AdConfigV2 getAdConfigV2() {
        return new AdConfigV2((LifecycleEvents) this.lifecycleProvider.get(), (KeyEvents) this.keyProvider.get(),
                (RequestState) this.bannerProvider.get(), (BannerAdapterEvents) this.bannerAdapterProvider.get(),
                (AccountEvents) this.accountProvider.get(),
                (SessionEvents) AppOpenAdComponents.sessionEventsSource(appOpenComponents).get(),
                (BundleCodecEvents) this.bundleCodecProvider.get(), (PageLoadEvents) this.pageLoaderProvider.get(),
                (ValidatorEvents) this.validatorProvider.get(), (MonitorEvents) this.monitorProvider.get());
    }

    @Override
    public final Settings getSettings() {
        return (Settings) this.mainComponent.get();
    }

    /**
     * Builds the session in two halves. First an AdLoadContext describes the request: request
     * info, format, session config, account events, request config, settings, results and extras.
     * Then the view-side pieces are gathered: context, event controller, format number, client
     * context, view tracker, listeners and monitor events. AdSessionFactory.create combines both
     * halves.
     */
    @Override
    public final AdSession createAdSession() {
        RequestInfo requestInfo = adapterConfig.getRequestInfo();
        // Request info and ad format each pass through ProvisionChecks.checkNotNull before they
        // reach a constructor.
        ProvisionChecks.checkNotNull(requestInfo);
        AdFormatInfo adFormat = adapterConfig.getAdFormat();
        ProvisionChecks.checkNotNull(adFormat);
        SessionConfig sessionConfig = (SessionConfig) sessionConfigProvider.get();
        AccountEvents accountEvents = (AccountEvents) accountProvider.get();
        // requestConfigSource is used twice. provide() yields the RequestConfig here, and the
        // source itself is handed to RequestConfigFactory.create for the extras below.
        RequestConfig requestConfig = AppOpenAdComponents.requestConfigSource(appOpenComponents).provide();
        // The ad format is read again and checked on its own for RequestSettings, separately from
        // the copy used in AdLoadContext.
        AdFormatInfo settingsAdFormat = adapterConfig.getAdFormat();
        ProvisionChecks.checkNotNull(settingsAdFormat);
        String adUnitId = adapterConfig.getAdUnitId();
        RequestValidator requestValidator =
                (RequestValidator) AppOpenAdComponents.requestValidatorSource(appOpenComponents).get();
        DeviceInfo deviceInfo = adapterConfig.getDeviceInfo();
        String appId = (String) AppOpenAdComponents.appIdSource(appOpenComponents).get();
        RequestSettings requestSettings = new RequestSettings(settingsAdFormat, adUnitId, requestValidator,
                deviceInfo, appId);
        ResultSupplier results = (ResultSupplier) resultSupplier.get();
        // The request extras come from two inputs, the RequestConfigFactory result and the
        // app-open request-extras source, both fed to the builder from zzfsh.zzj and finished with
        // Ol before RequestExtrasFactory.create.
        com.google.android.gms.internal.ads.public__2 extrasBuilder = zzfsh.zzj(2);
        extrasBuilder.OO(RequestConfigFactory.create(AppOpenAdComponents.requestConfigSource(appOpenComponents)));
        extrasBuilder.O1(AppOpenAdComponents.requestExtrasSource(appOpenComponents));
        RequestExtras requestExtras = RequestExtrasFactory.create(extrasBuilder.Ol());
        AdLoadContext loadContext = new AdLoadContext(requestInfo, adFormat, sessionConfig, accountEvents,
                requestConfig, requestSettings, results, requestExtras);
        Context context = (Context) AppOpenAdComponents.contextSource(appOpenComponents).get();
        EventController eventController = adViewHolder.getEventController();
        int format = formatModule.getFormat();
        ClientFactory clientFactory = (ClientFactory) AdsComponent2.clientFactorySource(adsComponent).get();
        // Request info is read and checked a second time, this time for ClientContext.
        RequestInfo clientRequestInfo = adapterConfig.getRequestInfo();
        ProvisionChecks.checkNotNull(clientRequestInfo);
        RenderEventHandler renderEventHandler =
                (RenderEventHandler) AdsComponent2.renderEventHandlerSource(adsComponent).get();
        ClientContext clientContext = new ClientContext(clientFactory, clientRequestInfo, renderEventHandler);
        ViewTracker viewTracker = adViewHolder.getViewTracker();
        // The listener collection joins three groups in this order: listeners adViewHolder derives
        // from the shared SetAndSession, those from the Loader, and those from the CookieInfo.
        com.google.android.gms.internal.ads.public__2 listenersBuilder = zzfsh.zzj(3);
        Set listeners = adViewHolder.getListeners((SetAndSession) setAndSessionProvider.get());
        ProvisionChecks.checkNotNull(listeners);
        listenersBuilder.O1(listeners);
        listenersBuilder.O1(AdViewHolder.loaderListeners((Loader) loaderProvider.get()));
        listenersBuilder.O1(AdViewHolder.cookieListeners((CookieInfo) cookieProvider.get()));
        zzfsh allListeners = listenersBuilder.Ol();
        return AdSessionFactory.create(loadContext, context, eventController, format, clientContext, viewTracker,
                new ListenerCollection(allListeners), (MonitorEvents) monitorProvider.get());
    }

    @Override
    public final Callbacks getCallbacks() {
        return (Callbacks) this.stateProvider.get();
    }

    /**
     * Returns the same provider that getAdConfig passes as RequestState.
     */
    @Override
    public final RequestState getRequestState() {
        return (RequestState) this.bannerProvider.get();
    }
}
