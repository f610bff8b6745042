/*
 * Builds a provider graph for ad loading in the constructor and then hands out objects from that
 * graph through overridden accessor methods. Its inputs are an app-level AdsComponent2, an
 * AppConfig, an AdapterConfig carrying network data and a ViewComponents for the hosting view.
 * Each provider field is built from fields assigned before it, and SetFactory builders merge
 * listener collections from AppConfig with providers created here into set-valued providers. The
 * accessors read provider values with get(). createRenderer, createBridge and createAdLoader also
 * call buildModules, which assembles a fresh ModuleBundle on every call. All wiring happens in the
 * constructor, so the accessors only work on a fully constructed instance.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzx;
import com.google.android.gms.internal.ads.zzfsh;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Wires the ad providers of one ad request and hands out the objects built from them.
 */
public final class AdsComponent extends BaseComponent {
    public final AdsComponent self = this;
    /**
     * Every use passes it to a static AdsComponent2 accessor such as executorProvider,
     * timeProvider or settingsProvider, both during construction and in createAdLoader and
     * buildModules.
     */
    public final AdsComponent2 appComponent;
    /**
     * Also read through static AppConfig accessors, and still used after construction: the
     * accessor methods fetch the context, request tracker, request id and several listener
     * providers from it on each call.
     */
    public final AppConfig appConfig;
    /**
     * Created here rather than passed in, and shared by adLoaderFactory, cookieLoader and
     * cookieController, so all three receive this one instance.
     */
    public final SessionStore sessionStore;
    /**
     * Created here; its only consumer is adRequestSupplier.
     */
    public final Placeholder eventRouter;
    /**
     * The ViewComponents passed to the constructor. Besides feeding many view-related factories,
     * it supplies layout, view, host and options in createAdLoader and builds the final
     * ModuleBundle in buildModules.
     */
    public final ViewComponents uiModule;
    /**
     * The AdapterConfig passed in. connectionPool, deviceSupplier, timerSupplier and errorStore
     * are built from it, and createAdLoader and buildModules read the request config, response,
     * identifier and request info from it on every call.
     */
    public final AdapterConfig networkModule;
    /**
     * Created here and used only by abstractLoader.
     */
    public final BaseMarker requestQueue;
    /**
     * Created here and used only by privateSupplier.
     */
    public final EmptyHolder signalHub;
    /**
     * Built straight from the adapter config without Providers.singleton and passed to many
     * factories, among them adRequester, bridgeInfo, mediaLoader, viewController, the overlay
     * pair, nativeSupplier, consentLoader and errorController.
     */
    public final Provider2 connectionPool;
    public final Provider2 adRequester;
    public final Provider2 adLoaderFactory;
    public final Provider2 tokenProvider;
    public final Provider2 bridgeInfo;
    public final Provider2 adPolicy;
    public final Provider2 adValidator;
    public final Provider2 adRenderer;
    public final Provider2 adPresenter;
    public final Provider2 adTracker;
    public final Provider2 viewRegistry;
    public final Provider2 metricsSource;
    public final Provider2 adRequestSupplier;
    /**
     * Set-valued provider that merges two AppConfig listener collections with adLoaderFactory,
     * adTracker and adRequestSupplier. configSupplier is built from it, so getConfig and
     * createAdLoader see its contents.
     */
    public final Provider2 adChain;
    public final Provider2 configSupplier;
    public final Provider2 clockSource;
    public final Provider2 contextSupplier;
    public final Provider2 deviceSupplier;
    public final Provider2 timerSupplier;
    public final Provider2 mediaLoader;
    public final Provider2 adStateMachine;
    public final Provider2 viewController;
    public final Provider2 viewSupplier;
    public final Provider2 popupChain;
    public final Provider2 rendererSupplier;
    public final Provider2 overlayPresenter;
    public final Provider2 overlayFactory;
    public final Provider2 overlayChain;
    public final Provider2 cacheLoader;
    public final Provider2 requestWorker;
    public final Provider2 bannerChain;
    public final Provider2 bannerSupplier;
    public final Provider2 bannerState;
    public final Provider2 bannerController;
    public final Provider2 interstitialChain;
    public final Provider2 interstitialLoader;
    public final Provider2 nativeLoader;
    public final Provider2 nativeChain;
    public final Provider2 nativeSupplier;
    public final Provider2 nativeController;
    public final Provider2 rewardController;
    public final Provider2 rewardLoader;
    public final Provider2 rewardChain;
    public final Provider2 rewardSupplier;
    public final Provider2 videoSupplier;
    public final Provider2 videoController;
    public final Provider2 videoChain;
    public final Provider2 videoLoader;
    public final Provider2 splashLoader;
    public final Provider2 splashChain;
    public final Provider2 splashSupplier;
    public final Provider2 appOpenLoader;
    public final Provider2 appOpenController;
    public final Provider2 appOpenChain;
    public final Provider2 appOpenSupplier;
    public final Provider2 consentLoader;
    public final Provider2 cookieLoader;
    public final Provider2 cookieSupplier;
    public final Provider2 cookieController;
    public final Provider2 cookieStore;
    public final Provider2 cookieChain;
    public final Provider2 cookieSupplierChain;
    public final Provider2 mediaChain;
    public final Provider2 mediaSupplier;
    public final Provider2 mediaLoaderChain;
    public final Provider2 mediaPipeline;
    public final Provider2 mediaPipelineSupplier;
    public final Provider2 metricsLoader;
    public final Provider2 metricsController;
    public final Provider2 logChain;
    public final Provider2 logSupplier;
    public final Provider2 debugLoader;
    public final Provider2 debugChain;
    public final Provider2 debugSupplier;
    public final Provider2 debugController;
    public final Provider2 debugOverlay;
    public final Provider2 debugPresenter;
    public final Provider2 debugState;
    /**
     * The largest set in the constructor, with twelve contributors. errorReporter consumes it, and
     * exceptionHandler in turn consumes errorReporter.
     */
    public final Provider2 debugRouter;
    public final Provider2 errorReporter;
    public final Provider2 errorStore;
    public final Provider2 errorController;
    public final Provider2 crashChain;
    public final Provider2 crashSupplier;
    public final Provider2 exceptionHandler;
    public final Provider2 retryPolicy;
    public final Provider2 importController;
    /**
     * Holds no target until DelegateProvider.setDelegate runs near the end of the constructor.
     * Before that point it is only passed to PublicControllerFactory, never resolved with get().
     */
    public final Provider2 nativeBridge;
    public final Provider2 publicController;
    public final Provider2 returnController;
    public final Provider2 staticController;
    public final Provider2 switchController;
    public final Provider2 throwsSupplier;
    public final Provider2 defaultController;
    public final Provider2 extendsLoader;
    public final Provider2 finallyChain;
    public final Provider2 packageSupplier;
    public final Provider2 privateSupplier;
    public final Provider2 abstractLoader;
    public final Provider2 continueController;
    public final Provider2 strictChain;
    public final Provider2 volatileSupplier;
    public final Provider2 interfaceSupplier;

    /**
     * Assigns every provider field in dependency order. Each factory is created only after every
     * field it reads, because a field read earlier would still be null at that point. Moving a
     * line above a field it uses therefore hands the factory a null. Fields wrapped in
     * Providers.singleton and plain factories are mixed field by field, so a moved line should
     * keep its wrapping. Every ExecutorFactory.create() call passes its own result to the factory
     * beside it.
     */
    public AdsComponent(AdsComponent2 component, AppConfig config, AdapterConfig adapterConfig, ViewComponents viewComponents, AbstractMarker marker) {
        this.appComponent = component;
        this.appConfig = config;
        this.sessionStore = new SessionStore();
        this.eventRouter = new Placeholder();
        this.uiModule = viewComponents;
        this.networkModule = adapterConfig;
        this.requestQueue = new BaseMarker();
        this.signalHub = new EmptyHolder();
        this.connectionPool = new ConnectionPoolFactory(adapterConfig);
        // Takes the context from AppConfig, the shared connectionPool and the request provider
        // from the app component. adLoaderFactory and cookieLoader both combine this provider with
        // sessionStore.
        this.adRequester = Providers.singleton(new AdRequesterFactory(AppConfig.contextProvider(config), this.connectionPool, AdsComponent2.requestProvider(component)));
        this.adLoaderFactory = Providers.singleton(new AdLoaderProviderFactory(this.sessionStore, this.adRequester));
        this.tokenProvider = Providers.singleton(new TokenProviderFactory(AdsComponent2.tokenSourceProvider(component)));
        this.bridgeInfo = Providers.singleton(new BridgeInfoFactory(this.connectionPool));
        // adPolicy feeds both adValidator and adRenderer, and both of those feed adPresenter on
        // the next lines.
        this.adPolicy = Providers.singleton(new AdPolicyFactory(AdsComponent2.settingsProvider(component), this.bridgeInfo, PolicySupportFactory.create()));
        this.adValidator = Providers.singleton(new AdValidatorFactory(AdsComponent2.appContextProvider(component), this.adPolicy));
        this.adRenderer = Providers.singleton(new AdRendererFactory(this.adPolicy, this.tokenProvider, RenderSupportFactory.create()));
        // adPresenter is reused by adTracker, rewardLoader, extendsLoader and interfaceSupplier,
        // and createAdView reads it directly, so a change to its inputs reaches all of those.
        this.adPresenter = Providers.singleton(new AdPresenterFactory(this.tokenProvider, this.adValidator, AdsComponent2.executorProvider(component), this.adRenderer, AdsComponent2.presenterOptionsProvider(component)));
        this.adTracker = Providers.singleton(new AdTrackerFactory(this.adPresenter, ExecutorFactory.create(), this.bridgeInfo));
        this.viewRegistry = new ViewRegistryFactory(viewComponents);
        this.metricsSource = new MetricsSourceFactory(this.viewRegistry);
        this.adRequestSupplier = new AdRequestSupplierFactory(this.eventRouter, this.metricsSource);
        // The two builder arguments equal the number of addProvider and addCollectionProvider
        // calls that follow. Here there are 2 single providers, adLoaderFactory and
        // adRequestSupplier, and 3 collections: two AppConfig listener sets plus adTracker. Every
        // builder in this constructor keeps that match, so adding or removing a contributor means
        // updating the matching number.
        SetBuilder adChainBuilder = SetFactory.builder(2, 3);
        adChainBuilder.addCollectionProvider(AppConfig.adChainListeners(config));
        adChainBuilder.addCollectionProvider(AppConfig.adChainExtraListeners(config));
        adChainBuilder.addProvider(this.adLoaderFactory);
        // adTracker goes in through addCollectionProvider, so it contributes a whole collection
        // rather than one element. rewardLoader and extendsLoader are added the same way further
        // down.
        adChainBuilder.addCollectionProvider(this.adTracker);
        adChainBuilder.addProvider(this.adRequestSupplier);
        this.adChain = adChainBuilder.build();
        this.configSupplier = Providers.singleton(new ConfigSupplierFactory(this.adChain));
        this.clockSource = Providers.singleton(ClockSourceFactory.create());
        // clockSource paired with the app executor is the recipe used here and, further down, for
        // cacheLoader, interstitialLoader, nativeLoader, splashLoader, appOpenLoader, cookieStore
        // and metricsLoader.
        this.contextSupplier = Providers.singleton(new ContextSupplierFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        this.deviceSupplier = new DeviceSupplierFactory(adapterConfig);
        this.timerSupplier = new TimerSupplierFactory(adapterConfig);
        // mediaLoader draws on timerSupplier, built one line above from the same adapter config,
        // so that line has to stay before this one.
        this.mediaLoader = Providers.singleton(new MediaLoaderFactory(AdsComponent2.timeProvider(component), AdsComponent2.mediaOptionsProvider(component), this.connectionPool, this.timerSupplier, AppConfig.sessionProvider(config)));
        this.adStateMachine = new AdStateMachineFactory(viewComponents);
        // Takes fifteen inputs. viewSupplier, requestWorker, rewardController, metricsController
        // and debugState each wrap it with their own ExecutorFactory.create() value, and
        // buildModules pairs its value with AdExecutors.background.
        this.viewController = Providers.singleton(new ViewControllerFactory(AdsComponent2.appContextProvider(component), ExecutorFactory.create(), AdsComponent2.executorProvider(component), AdsComponent2.schedulerProvider(component), this.deviceSupplier, this.connectionPool, AppConfig.viewStateProvider(config), this.mediaLoader, this.adStateMachine, this.viewRegistry, AdsComponent2.viewStateStoreProvider(component), AppConfig.viewEventProvider(config), AdsComponent2.viewConfigProvider(component), AppConfig.sessionProvider(config), AppConfig.viewOptionsProvider(config)));
        this.viewSupplier = new ViewSupplierFactory(this.viewController, ExecutorFactory.create());
        // Counts are 3 single providers (popupListener, contextSupplier, viewSupplier) and 2
        // AppConfig collections. The set feeds rendererSupplier, which cookieSupplier,
        // interfaceSupplier and both bundle methods read.
        SetBuilder popupBuilder = SetFactory.builder(3, 2);
        popupBuilder.addProvider(AppConfig.popupListener(config));
        popupBuilder.addCollectionProvider(AppConfig.popupListeners(config));
        popupBuilder.addCollectionProvider(AppConfig.popupExtraListeners(config));
        popupBuilder.addProvider(this.contextSupplier);
        popupBuilder.addProvider(this.viewSupplier);
        this.popupChain = popupBuilder.build();
        this.rendererSupplier = Providers.singleton(new RendererSupplierFactory(this.popupChain));
        this.overlayPresenter = Providers.singleton(new OverlayPresenterFactory(AdsComponent2.appContextProvider(component), AdsComponent2.overlayConfigProvider(component), AdsComponent2.formatConfigProvider(component), this.deviceSupplier, this.connectionPool, AdsComponent2.timeProvider(component)));
        this.overlayFactory = Providers.singleton(new OverlayBuilderFactory(AdsComponent2.appContextProvider(component), AdsComponent2.overlayConfigProvider(component), this.deviceSupplier, this.connectionPool, AdsComponent2.timeProvider(component), AdsComponent2.loggingProvider(component), AppConfig.overlayOptionsProvider(config)));
        // overlayPresenter and overlayFactory are reused as a pair, with a new
        // ExecutorFactory.create() value each time, by overlayChain, interstitialChain,
        // mediaLoaderChain and debugLoader. A change to either therefore reaches the banner,
        // reward, media pipeline and debug sets.
        this.overlayChain = Providers.singleton(new OverlayChainFactory(this.overlayPresenter, ExecutorFactory.create(), this.overlayFactory));
        this.cacheLoader = Providers.singleton(new CacheLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        this.requestWorker = new RequestWorkerFactory(this.viewController, ExecutorFactory.create());
        // Counts are 5 single providers (two AppConfig listeners, overlayChain, cacheLoader,
        // requestWorker) and 2 AppConfig collections. bannerSupplier is built from the result.
        SetBuilder bannerBuilder = SetFactory.builder(5, 2);
        bannerBuilder.addProvider(AppConfig.bannerListener(config));
        bannerBuilder.addProvider(AppConfig.bannerSecondaryListener(config));
        bannerBuilder.addCollectionProvider(AppConfig.bannerListeners(config));
        bannerBuilder.addCollectionProvider(AppConfig.bannerExtraListeners(config));
        bannerBuilder.addProvider(this.overlayChain);
        bannerBuilder.addProvider(this.cacheLoader);
        bannerBuilder.addProvider(this.requestWorker);
        this.bannerChain = bannerBuilder.build();
        this.bannerSupplier = Providers.singleton(new BannerSupplierFactory(this.bannerChain));
        // bannerState is shared by bannerController, debugOverlay and buildModules, which wraps
        // its value with ViewComponents.bannerStateListener.
        this.bannerState = Providers.singleton(new BannerStateFactory(AdsComponent2.appContextProvider(component), this.viewRegistry, this.connectionPool, AdsComponent2.settingsProvider(component)));
        this.bannerController = new BannerControllerFactory(viewComponents, this.bannerState);
        this.interstitialChain = Providers.singleton(new InterstitialChainFactory(this.overlayPresenter, ExecutorFactory.create(), this.overlayFactory));
        this.interstitialLoader = Providers.singleton(new InterstitialLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        this.nativeLoader = Providers.singleton(new NativeLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        // Counts are 1 single provider (nativeLoader) and 1 collection. nativeSupplier adds
        // connectionPool to this set, and both nativeController and appOpenController wrap
        // nativeSupplier.
        SetBuilder nativeBuilder = SetFactory.builder(1, 1);
        nativeBuilder.addCollectionProvider(AppConfig.nativeListeners(config));
        nativeBuilder.addProvider(this.nativeLoader);
        this.nativeChain = nativeBuilder.build();
        this.nativeSupplier = Providers.singleton(new NativeSupplierFactory(this.nativeChain, this.connectionPool));
        this.nativeController = new NativeControllerFactory(this.nativeSupplier, ExecutorFactory.create());
        this.rewardController = new RewardControllerFactory(this.viewController, ExecutorFactory.create());
        this.rewardLoader = Providers.singleton(new RewardLoaderFactory(this.adPresenter, ExecutorFactory.create(), this.bridgeInfo));
        // Counts are 7 single providers and 3 collections. The set pulls in bannerController,
        // interstitialChain, interstitialLoader, nativeController and rewardController. As a
        // result, rewardSupplier depends on the banner, interstitial and native branches, and so
        // do consentLoader and every accessor that reads rewardSupplier.
        SetBuilder rewardBuilder = SetFactory.builder(7, 3);
        rewardBuilder.addProvider(AppConfig.rewardListener(config));
        rewardBuilder.addProvider(AppConfig.rewardSecondaryListener(config));
        rewardBuilder.addCollectionProvider(AppConfig.rewardListeners(config));
        rewardBuilder.addCollectionProvider(AppConfig.rewardExtraListeners(config));
        rewardBuilder.addProvider(this.bannerController);
        rewardBuilder.addProvider(this.interstitialChain);
        rewardBuilder.addProvider(this.interstitialLoader);
        rewardBuilder.addProvider(this.nativeController);
        rewardBuilder.addProvider(this.rewardController);
        rewardBuilder.addCollectionProvider(this.rewardLoader);
        this.rewardChain = rewardBuilder.build();
        this.rewardSupplier = Providers.singleton(new RewardSupplierFactory(this.rewardChain));
        this.videoSupplier = Providers.singleton(new VideoSupplierFactory(this.connectionPool, AdsComponent2.mediaOptionsProvider(component)));
        this.videoController = new VideoControllerFactory(this.videoSupplier, ExecutorFactory.create());
        // Counts are 1 single provider and 1 collection, matching the shape of the native, splash
        // and strict sets. videoLoader built from it is passed to publicController and read
        // directly by createAdLoader and createAdView.
        SetBuilder videoBuilder = SetFactory.builder(1, 1);
        videoBuilder.addCollectionProvider(AppConfig.videoListeners(config));
        videoBuilder.addProvider(this.videoController);
        this.videoChain = videoBuilder.build();
        this.videoLoader = Providers.singleton(new VideoLoaderFactory(this.videoChain));
        this.splashLoader = Providers.singleton(new SplashLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        SetBuilder splashBuilder = SetFactory.builder(1, 1);
        splashBuilder.addCollectionProvider(AppConfig.splashListeners(config));
        splashBuilder.addProvider(this.splashLoader);
        this.splashChain = splashBuilder.build();
        this.splashSupplier = Providers.singleton(new SplashSupplierFactory(this.splashChain));
        this.appOpenLoader = Providers.singleton(new AppOpenLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        this.appOpenController = new AppOpenControllerFactory(this.nativeSupplier, ExecutorFactory.create());
        // Counts are 2 single providers (appOpenLoader, appOpenController) and 1 AppConfig
        // collection.
        SetBuilder appOpenBuilder = SetFactory.builder(2, 1);
        appOpenBuilder.addCollectionProvider(AppConfig.appOpenListeners(config));
        appOpenBuilder.addProvider(this.appOpenLoader);
        appOpenBuilder.addProvider(this.appOpenController);
        this.appOpenChain = appOpenBuilder.build();
        this.appOpenSupplier = Providers.singleton(new AppOpenSupplierFactory(this.appOpenChain));
        // Depends on rewardSupplier and appOpenSupplier, so both branches must be assigned above
        // it. debugController, staticController and buildModules read it.
        this.consentLoader = Providers.singleton(new ConsentLoaderFactory(this.connectionPool, this.rewardSupplier, this.appOpenSupplier));
        this.cookieLoader = Providers.singleton(new CookieLoaderFactory(this.sessionStore, this.adRequester));
        this.cookieSupplier = Providers.singleton(new CookieSupplierFactory(this.rendererSupplier));
        this.cookieController = new CookieControllerFactory(this.sessionStore, this.cookieSupplier);
        this.cookieStore = Providers.singleton(new CookieStoreFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        // Counts are 2 single providers (cookieController, cookieStore) and 1 AppConfig
        // collection. cookieSupplierChain wraps the result for the bundle methods and
        // interfaceSupplier.
        SetBuilder cookieBuilder = SetFactory.builder(2, 1);
        cookieBuilder.addCollectionProvider(AppConfig.cookieListeners(config));
        cookieBuilder.addProvider(this.cookieController);
        cookieBuilder.addProvider(this.cookieStore);
        this.cookieChain = cookieBuilder.build();
        this.cookieSupplierChain = Providers.singleton(new CookieChainSupplierFactory(this.cookieChain));
        // Has no single providers and only AppConfig's media listeners as its one collection, so
        // mediaSupplier reflects only what AppConfig supplies.
        SetBuilder mediaBuilder = SetFactory.builder(0, 1);
        mediaBuilder.addCollectionProvider(AppConfig.mediaListeners(config));
        this.mediaChain = mediaBuilder.build();
        this.mediaSupplier = Providers.singleton(new MediaSupplierFactory(this.mediaChain));
        this.mediaLoaderChain = Providers.singleton(new MediaLoaderChainFactory(this.overlayPresenter, ExecutorFactory.create(), this.overlayFactory));
        // Has the opposite shape: one provider, mediaLoaderChain, and no collections. debugChain
        // below is built the same way around debugLoader.
        SetBuilder pipelineBuilder = SetFactory.builder(1, 0);
        pipelineBuilder.addProvider(this.mediaLoaderChain);
        this.mediaPipeline = pipelineBuilder.build();
        this.mediaPipelineSupplier = Providers.singleton(new MediaPipelineSupplierFactory(this.mediaPipeline));
        this.metricsLoader = Providers.singleton(new MetricsLoaderFactory(this.clockSource, AdsComponent2.executorProvider(component)));
        this.metricsController = new MetricsControllerFactory(this.viewController, ExecutorFactory.create());
        // Counts are 2 single providers (metricsLoader, metricsController) and 1 AppConfig
        // collection. logSupplier stays a plain factory and is consumed only by debugSupplier.
        SetBuilder logBuilder = SetFactory.builder(2, 1);
        logBuilder.addCollectionProvider(AppConfig.logListeners(config));
        logBuilder.addProvider(this.metricsLoader);
        logBuilder.addProvider(this.metricsController);
        this.logChain = logBuilder.build();
        this.logSupplier = new LogSupplierFactory(this.logChain);
        this.debugLoader = Providers.singleton(new DebugLoaderFactory(this.overlayPresenter, ExecutorFactory.create(), this.overlayFactory));
        SetBuilder debugBuilder = SetFactory.builder(1, 0);
        debugBuilder.addProvider(this.debugLoader);
        this.debugChain = debugBuilder.build();
        // debugSupplier combines the log and debug sets with an executor and the app scheduler.
        // Its value is the tenth argument of both bundle methods.
        this.debugSupplier = Providers.singleton(new DebugSupplierFactory(this.logSupplier, this.debugChain, ExecutorFactory.create(), AdsComponent2.schedulerProvider(component)));
        this.debugController = new DebugControllerFactory(viewComponents, this.consentLoader);
        this.debugOverlay = new DebugOverlayFactory(viewComponents, this.bannerState);
        this.debugPresenter = new DebugPresenterFactory(viewComponents, AppConfig.contextProvider(config), AdsComponent2.settingsProvider(component), this.connectionPool, AppConfig.adFormatProvider(config));
        this.debugState = new DebugStateFactory(this.viewController, ExecutorFactory.create());
        // Counts are 8 single providers and 4 collections. The singles are the four AppConfig
        // listener providers, debugOverlay, debugPresenter, cookieLoader and debugState. The
        // collections are three AppConfig event listener sets and debugController.
        SetBuilder routerBuilder = SetFactory.builder(8, 4);
        routerBuilder.addProvider(AppConfig.primaryListenerProvider(config));
        routerBuilder.addProvider(AppConfig.secondaryListenerProvider(config));
        routerBuilder.addProvider(AppConfig.tertiaryListenerProvider(config));
        routerBuilder.addCollectionProvider(AppConfig.eventListeners(config));
        routerBuilder.addCollectionProvider(AppConfig.extraEventListeners(config));
        routerBuilder.addCollectionProvider(AppConfig.additionalEventListeners(config));
        routerBuilder.addProvider(AppConfig.closingListenerProvider(config));
        routerBuilder.addCollectionProvider(this.debugController);
        routerBuilder.addProvider(this.debugOverlay);
        routerBuilder.addProvider(this.debugPresenter);
        routerBuilder.addProvider(this.cookieLoader);
        routerBuilder.addProvider(this.debugState);
        this.debugRouter = routerBuilder.build();
        this.errorReporter = new ErrorReporterFactory(viewComponents, this.debugRouter);
        this.errorStore = new ErrorStoreFactory(adapterConfig);
        // The request tracker and request id providers used here are the same AppConfig providers
        // that createAdLoader reads when it builds its AdRequestContext.
        this.errorController = new ErrorControllerFactory(this.connectionPool, this.errorStore, AppConfig.requestTrackerProvider(config), this.timerSupplier, AppConfig.requestIdProvider(config));
        // Counts are 1 single provider (AppConfig.crashListener) and 1 collection
        // (AppConfig.crashListeners).
        SetBuilder crashBuilder = SetFactory.builder(1, 1);
        crashBuilder.addCollectionProvider(AppConfig.crashListeners(config));
        crashBuilder.addProvider(AppConfig.crashListener(config));
        this.crashChain = crashBuilder.build();
        this.crashSupplier = new CrashSupplierFactory(this.crashChain);
        // Collects eight inputs, among them configSupplier (the adChain branch), errorReporter
        // (the debugRouter branch), errorController and crashSupplier. It therefore depends on
        // most of the graph built so far.
        this.exceptionHandler = new ExceptionHandlerFactory(this.deviceSupplier, this.connectionPool, this.configSupplier, this.errorReporter, AppConfig.exceptionOptionsProvider(config), this.errorController, this.clockSource, this.crashSupplier);
        this.retryPolicy = new RetryPolicyFactory(viewComponents);
        this.importController = new ImportControllerFactory(viewComponents);
        this.nativeBridge = new DelegateProvider();
        // Receives nativeBridge while the bridge still has no target, along with exceptionHandler,
        // retryPolicy, importController and videoLoader.
        this.publicController = new PublicControllerFactory(this.exceptionHandler, AppConfig.contextProvider(config), this.retryPolicy, this.adStateMachine, this.viewRegistry, this.importController, AppConfig.publicOptionsProvider(config), this.videoLoader, this.nativeBridge, AdsComponent2.executorProvider(component));
        // returnController wraps publicController, and the bridge target set next takes
        // returnController. This closes the loop publicController to nativeBridge to
        // returnController to publicController.
        this.returnController = new ReturnControllerFactory(viewComponents, this.publicController);
        // The bridge is created empty above so the public controller can depend on it before its target exists.
        DelegateProvider.setDelegate(this.nativeBridge, new NativeBridgeFactory(AppConfig.contextProvider(config), AppConfig.nativeBridgeOptionsProvider(config), AppConfig.adFormatProvider(config), this.returnController, AdsComponent2.formatConfigProvider(component)));
        this.staticController = new StaticControllerFactory(viewComponents, this.consentLoader);
        this.switchController = new SwitchControllerFactory(viewComponents, AdsComponent2.appContextProvider(component), AppConfig.adFormatProvider(config));
        // throwsSupplier wraps switchController, and defaultController on the next line consumes
        // throwsSupplier with its own executor.
        this.throwsSupplier = Providers.singleton(new ThrowsSupplierFactory(this.switchController));
        this.defaultController = new DefaultControllerFactory(viewComponents, this.throwsSupplier, ExecutorFactory.create());
        this.extendsLoader = Providers.singleton(new ExtendsLoaderFactory(this.adPresenter, ExecutorFactory.create(), this.bridgeInfo));
        // Counts are 1 single provider (defaultController) and 3 collections (AppConfig listeners,
        // staticController, extendsLoader).
        SetBuilder finallyBuilder = SetFactory.builder(1, 3);
        finallyBuilder.addCollectionProvider(AppConfig.finallyListeners(config));
        finallyBuilder.addCollectionProvider(this.staticController);
        finallyBuilder.addProvider(this.defaultController);
        finallyBuilder.addCollectionProvider(this.extendsLoader);
        this.finallyChain = finallyBuilder.build();
        // packageSupplier's value is returned by getPackageInfo, embedded by createAdView and
        // passed to interfaceSupplier.
        this.packageSupplier = Providers.singleton(new PackageSupplierFactory(AppConfig.contextProvider(config), this.finallyChain, this.connectionPool));
        this.privateSupplier = Providers.singleton(new PrivateSupplierFactory(this.signalHub, AppConfig.contextProvider(config), AdsComponent2.settingsProvider(component), this.connectionPool, AdsComponent2.privateOptionsProvider(component)));
        // privateSupplier is shared by abstractLoader and interfaceSupplier; abstractLoader also
        // takes requestQueue and the context.
        this.abstractLoader = Providers.singleton(new AbstractLoaderFactory(this.requestQueue, AppConfig.contextProvider(config), this.privateSupplier));
        this.continueController = new ContinueControllerFactory(viewComponents, AppConfig.continueOptionsProvider(config));
        SetBuilder strictBuilder = SetFactory.builder(1, 1);
        strictBuilder.addCollectionProvider(AppConfig.strictListeners(config));
        strictBuilder.addProvider(this.continueController);
        this.strictChain = strictBuilder.build();
        this.volatileSupplier = Providers.singleton(new VolatileSupplierFactory(this.strictChain));
        // Comes last and reads 17 providers from across the graph, including bannerSupplier,
        // rendererSupplier, cookieSupplierChain, packageSupplier, abstractLoader, privateSupplier,
        // volatileSupplier and splashSupplier. getInterstitial returns its value.
        this.interfaceSupplier = Providers.singleton(new InterfaceSupplierFactory(this.bannerSupplier, this.rendererSupplier, AppConfig.interstitialOptionsProvider(config), this.cookieSupplierChain, AppConfig.extraListenersProvider(config), AdsComponent2.executorProvider(component), this.packageSupplier, this.adPresenter, this.abstractLoader, this.privateSupplier, AdsComponent2.viewStateStoreProvider(component), this.volatileSupplier, AdsComponent2.timeProvider(component), AdsComponent2.mediaOptionsProvider(component), AdsComponent2.formatConfigProvider(component), AdsComponent2.loggingProvider(component), this.splashSupplier));
    }

    @Override
    public final AdConfig getConfig() {
        // Returns the value of configSupplier, which is built from adChain; createAdLoader reads
        // the same supplier.
        return (AdConfig) this.configSupplier.get();
    }

    @Override
    public final RendererBundle createRenderer() {
        // Passes ten values in a fixed order. buildModules runs on every call and supplies the
        // fifth argument, while the other nine come from provider get() calls cast to the expected
        // listener types. A provider wired to the wrong factory fails with ClassCastException only
        // when this method runs.
        return new RendererBundle((BannerListeners) this.bannerSupplier.get(), (SplashListeners) this.splashSupplier.get(), (RewardListeners) this.rewardSupplier.get(), (RendererListeners) this.rendererSupplier.get(), buildModules(), (ExtraListeners) AppConfig.extraListenersProvider(this.appConfig).get(), (CookieListeners) this.cookieSupplierChain.get(), (MediaListeners) this.mediaSupplier.get(), (PipelineListeners) this.mediaPipelineSupplier.get(), (DebugListeners) this.debugSupplier.get());
    }

    @Override
    public final BridgeBundle createBridge() {
        // The argument list matches createRenderer's position for position and only the bundle
        // type differs. Each call also rebuilds the ModuleBundle through buildModules.
        return new BridgeBundle((BannerListeners) this.bannerSupplier.get(), (SplashListeners) this.splashSupplier.get(), (RewardListeners) this.rewardSupplier.get(), (RendererListeners) this.rendererSupplier.get(), buildModules(), (ExtraListeners) AppConfig.extraListenersProvider(this.appConfig).get(), (CookieListeners) this.cookieSupplierChain.get(), (MediaListeners) this.mediaSupplier.get(), (PipelineListeners) this.mediaPipelineSupplier.get(), (DebugListeners) this.debugSupplier.get());
    }

    @Override
    public final InterstitialComponent getInterstitial() {
        // Returns the value of interfaceSupplier, the last provider assigned in the constructor.
        return (InterstitialComponent) this.interfaceSupplier.get();
    }

    @Override
    public final AdLoader createAdLoader() {
        // Gathers request, response, config, modules, request context, clock and crash listeners
        // into an AdLoadParameters. It then passes that with context and view data to
        // PublicControllerFactory.newInstance, rather than going through the publicController
        // field.
        RequestConfig requestConfig = this.networkModule.getRequestConfig();
        Checks.notNull(requestConfig);
        AdapterResponse response = this.networkModule.getResponse();
        Checks.notNull(response);
        AdConfig adConfig = (AdConfig) this.configSupplier.get();
        // buildModules runs here as well, so every loader gets a freshly assembled ModuleBundle.
        ModuleBundle modules = buildModules();
        AdModuleConfig moduleConfig = AppConfig.adModule(this.appConfig).provide();
        // The response is read from networkModule a second time for the request context,
        // separately from response above. Each read goes through its own Checks.notNull.
        AdapterResponse contextResponse = this.networkModule.getResponse();
        Checks.notNull(contextResponse);
        // The identifier and request info are passed on without a Checks.notNull, unlike the
        // request config and both responses.
        String identifier = this.networkModule.getIdentifier();
        RequestTracker tracker = (RequestTracker) AppConfig.requestTrackerProvider(this.appConfig).get();
        AdapterRequestInfo requestInfo = this.networkModule.getRequestInfo();
        String requestId = (String) AppConfig.requestIdProvider(this.appConfig).get();
        AdRequestContext requestContext = new AdRequestContext(contextResponse, identifier, tracker, requestInfo, requestId);
        AdClock clock = (AdClock) this.clockSource.get();
        // Crash listeners are assembled per call from the ad module's listeners and
        // AppConfig.crashEntry and handed to CrashSupplierFactory.provide. This is separate from
        // the crashChain and crashSupplier fields, which draw on AppConfig.crashListeners and
        // crashListener instead.
        com.google.android.gms.internal.ads.public__2 crashSet = zzfsh.zzj(2);
        crashSet.OO(ModuleSets.listenersOf(AppConfig.adModule(this.appConfig)));
        crashSet.O1(AppConfig.crashEntry(this.appConfig));
        CrashListeners crashListeners = CrashSupplierFactory.provide(crashSet.Ol());
        // Argument order is request config, response, ad config, modules, module config, request
        // context, clock, crash listeners.
        AdLoadParameters parameters = new AdLoadParameters(requestConfig, response, adConfig, modules, moduleConfig, requestContext, clock, crashListeners);
        Context context = (Context) AppConfig.contextProvider(this.appConfig).get();
        // Layout and view go through Checks.notNull, while host and options below are passed on
        // without one.
        ViewLayout layout = this.uiModule.getLayout();
        Checks.notNull(layout);
        View view = this.uiModule.getView();
        Checks.notNull(view);
        ViewComponents components = this.uiModule;
        ViewHost host = components.getHost();
        ViewOptions options = components.getOptions();
        // The size info comes from AppConfig's size module and goes through Checks.notNull before
        // use.
        AdSizeInfo sizeInfo = AppConfig.sizeModule(this.appConfig).provide();
        Checks.notNull(sizeInfo);
        // videoLoader is resolved now with get(), while nativeBridge is passed wrapped in
        // Providers.lazy rather than resolved. The executor comes from the app component.
        return PublicControllerFactory.newInstance(parameters, context, layout, view, host, options, sizeInfo, (VideoListeners) this.videoLoader.get(), Providers.lazy(this.nativeBridge), (Executor) AdsComponent2.executorProvider(this.appComponent).get());
    }

    @Override
    public final AdPackageInfo getPackageInfo() {
        return (AdPackageInfo) this.packageSupplier.get();
    }

    @Override
    public final AdViewBundle createAdView() {
        // Combines five provider values through the static AdViewBundleFactory.create. It does not
        // call buildModules, unlike the other bundle-building methods.
        return AdViewBundleFactory.create((BannerListeners) this.bannerSupplier.get(), (RewardListeners) this.rewardSupplier.get(), (VideoListeners) this.videoLoader.get(), (AdPackageInfo) this.packageSupplier.get(), (AdPresenter) this.adPresenter.get());
    }

    /**
     * Builds the ModuleBundle used by createRenderer, createBridge and createAdLoader, so each of
     * those calls repeats this whole assembly. Several of its sources also feed the debugRouter
     * set in the constructor: the three listener providers, the closing listener, consentLoader,
     * bannerState, cookieLoader and viewController. There they reach the set through
     * debugController, debugOverlay and debugState.
     */
    public final ModuleBundle buildModules() {
        ViewComponents components = this.uiModule;
        com.google.android.gms.internal.ads.public__2 modules = zzfsh.zzj(12);
        // Entries go in a fixed order. The first are the three AppConfig listener providers,
        // followed by the module listener sets, an empty set, the closing listener, consent
        // listeners, the banner state listener, a version listener, cookieLoader's value and
        // viewController's value.
        modules.O1((ListenerWithExecutor) AppConfig.primaryListenerProvider(this.appConfig).get());
        modules.O1((ListenerWithExecutor) AppConfig.secondaryListenerProvider(this.appConfig).get());
        modules.O1((ListenerWithExecutor) AppConfig.tertiaryListenerProvider(this.appConfig).get());
        modules.OO(AppConfig.moduleListeners(this.appConfig));
        modules.OO(AppConfig.adModule(this.appConfig).listeners());
        // The empty set fills a slot that adds no listeners. Collections.emptySet never returns
        // null, so the check that follows always passes.
        Set set = Collections.emptySet();
        Checks.notNull(set);
        modules.OO(set);
        modules.O1((ListenerWithExecutor) AppConfig.closingListenerProvider(this.appConfig).get());
        // consentLoader's value is turned into a set by ViewComponents.consentListeners, and the
        // set is checked before it is passed on.
        Set consentListeners = ViewComponents.consentListeners((ConsentListener) this.consentLoader.get());
        Checks.notNull(consentListeners);
        modules.OO(consentListeners);
        modules.O1(ViewComponents.bannerStateListener((BannerStateListener) this.bannerState.get()));
        Context context = (Context) AppConfig.contextProvider(this.appConfig).get();
        // The version info comes from the app component's versionInfoSource. It is combined with
        // the context, the checked adapter response and the version listener provider wrapped by
        // ListenerSets.from into a single version listener.
        zzbzx versionInfo = AdsComponent2.versionInfoSource(this.appComponent).versionInfo();
        Checks.notNull(versionInfo);
        AdapterResponse response = this.networkModule.getResponse();
        Checks.notNull(response);
        modules.O1(ViewComponents.versionListener(context, versionInfo, response, ListenerSets.from(AppConfig.versionListenerProvider(this.appConfig))));
        // cookieLoader's value is cast straight to ListenerWithExecutor, as the AppConfig listener
        // providers above are.
        modules.O1((ListenerWithExecutor) this.cookieLoader.get());
        ViewControllerListener listener = (ViewControllerListener) this.viewController.get();
        // viewController's value is paired explicitly with the static AdExecutors.background
        // executor, whereas the other listener entries arrive as ListenerWithExecutor from their
        // providers or from ViewComponents helpers.
        AdExecutor executor = AdExecutors.background;
        Checks.notNull(executor);
        modules.O1(new ListenerWithExecutor(listener, executor));
        // The collected entries are handed to uiModule.createModuleBundle, so the final bundle
        // comes from the view components passed to the constructor.
        return components.createModuleBundle(modules.Ol());
    }

    @Override
    public final RewardListeners getRewardListeners() {
        // Returns the same rewardSupplier value that createRenderer, createBridge and createAdView
        // embed.
        return (RewardListeners) this.rewardSupplier.get();
    }
}
