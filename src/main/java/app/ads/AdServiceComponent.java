/*
 * Builds a large graph of ad-serving providers in its constructor, then hands out a few roots: a
 * renderer bridge from the coordinator provider, a web view bridge, and child presenter and
 * renderer components. The constructor first wires leaf providers from the parent AppComponent and
 * its own arguments. It then stacks factories on top of them, wrapping many in
 * ScopedProvider.scope so that every consumer receives the same wrapped provider object. Related
 * providers are gathered into ProviderSet and ProviderMap groups, keyed by RendererKind or by
 * string names, and those groups feed higher factories such as the placement, bridge and
 * coordinator factories. Each factory takes its inputs as references when it is built, so the
 * assignment order is the dependency order. The four overriding methods do no wiring of their own;
 * they only read fields the constructor filled.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/** 광고 관련 의존성 그래프를 구성하는 컴포넌트 */
public final class AdServiceComponent extends AbstractComponent {
    /**
     * Points at this same instance. It is assigned before anything else so that the
     * InstanceProvider made from it, and the child components made by the create methods, always
     * receive a non-null reference to the component.
     */
    public final AdServiceComponent self;
    /**
     * The parent graph. The constructor reads many providers from its fields and through
     * AppComponent static accessors, and both create methods pass it to child components together
     * with self.
     */
    public final AppComponent parentGraph;
    /**
     * Constructor arguments kept as they are. Each is also passed straight into factories below:
     * appContext to the lock, scroll, orientation and similar holders, appScope to the cache,
     * adapter, timer and coordinator factories, and hostContext to the status, lifecycle bridge
     * and view model factories.
     */
    public final AppContext appContext;
    public final ScopeHolder appScope;
    public final HostContext hostContext;
    /**
     * The fields from here through bidderProvider are not final, unlike the block that starts at
     * bridgeHolder. The constructor fills both blocks in one pass, in dependency order.
     */
    public DependencyProvider configProvider;
    public AdLoaderFactory adLoaderFactory;
    public SchedulerFactory schedulerHolder;
    public DependencyProvider clockProvider;
    public DependencyProvider hostProvider;
    /**
     * Holds the InstanceProvider built from currentActivityRef. The device info factory receives
     * this same object, and so does the storage holder through this field.
     */
    public InstanceProvider sessionHolder;
    public DependencyProvider deviceInfoProvider;
    public DependencyProvider rendererProvider;
    public CacheFactory cacheHolder;
    public DependencyProvider cacheProvider;
    public DependencyProvider timerProvider;
    public DependencyProvider adProvider;
    public DependencyProvider requestProvider;
    public DependencyProvider loaderProvider;
    public DependencyProvider bridgeProvider;
    public DependencyProvider webViewProvider;
    public MessageSenderFactory messageSender;
    public FlagsFactory flagsHolder;
    public DependencyProvider buildProvider;
    public EnvironmentFactory environmentHolder;
    public DependencyProvider signalsProvider;
    public DependencyProvider rendererFactoryProvider;
    /**
     * Maps RendererKind.SIGNALS and RendererKind.RENDERER to their scoped providers. The renderer
     * registry factory reads it together with hostProvider.
     */
    public ProviderMap signalsMap;
    public RendererRegistryFactory rendererRegistry;
    public DependencyProvider rendererComposite;
    /**
     * Holds two single-provider entries and no collection contributions. The session provider is
     * built on top of it.
     */
    public ProviderSet rendererList;
    public DependencyProvider sessionProvider;
    public ProviderSet fallbackList;
    public DependencyProvider fallbackProvider;
    public DependencyProvider rendererSetProvider;
    public RendererSetHolderFactory rendererSetHolder;
    public DependencyProvider clickProvider;
    public PageStoreFactory pageStore;
    public ViewStoreFactory viewStore;
    public PresenterHolderFactory presenterHolder;
    public PresenterFactory presenterProvider;
    public DependencyProvider presenterList;
    public ProviderSet rendererSourceList;
    public RendererResolverFactory rendererResolverProvider;
    public DependencyProvider adapterProvider;
    public DependencyProvider adapterHolder;
    public ChainFactory chainProvider;
    public DependencyProvider adapterFactoryProvider;
    public DependencyProvider bufferHolder;
    public LifecycleFactory lifecycleHolder;
    public LoggerFactory loggerHolder;
    /**
     * Despite the field name, this is a SettingsFactory that wraps the adSettings argument. The
     * navigator, media and renderer coordinator factories read the settings through it.
     */
    public SettingsFactory bufferHolder2;
    public NavigatorFactory navigatorHolder;
    public ProviderSet fallbackRendererList;
    public MediaFactory mediaHolder;
    public DependencyProvider mediaProvider;
    public DependencyProvider pingProvider;
    public PingHolderFactory pingHolder;
    public AdapterSessionFactory adapterSession;
    public RendererRouterFactory rendererRouter;
    public TrackerFactory trackerHolder;
    public InspectorFactory inspectorHolder;
    public DispatcherFactory dispatcherHolder;
    public WorkerThreadFactory threadHolder;
    public StateFactory stateHolder;
    public TimerHolderFactory timerHolder;
    public CachedValueFactory clientHolder;
    public PolicyFactory permissionHolder;
    public LayoutFactory layoutHolder;
    public StorageFactory storageHolder;
    public UriFactory uriHolder;
    public LoggerFactory networkHolder;
    public DependencyProvider networkProvider;
    public PolicyFactory policyHolder;
    public ConfigHolderFactory configHolder;
    public DeviceInfoFactory storeHolder;
    public ReporterFactory reporterHolder;
    public MessageSenderFactory eventSender;
    public StateFactory rewardHolder;
    public StateFactory flagHolder;
    public PolicyFactory cookieHolder;
    public DependencyProvider cookieProvider;
    public ViewFactory viewHolder;
    public ScreenFactory screenHolder;
    /**
     * Holds the InstanceProvider built from flagManager. The input holder receives the same
     * object.
     */
    public InstanceProvider bridgeSingleton;
    public InputFactory inputHolder;
    public LoggerFactory sourceHolder;
    public BidderFactory bidderHolder;
    public PolicyFactory bannerHolder;
    public SchedulerProviderFactory schedulerProvider;
    public SizeFactory sizeHolder;
    public RendererRouterFactory densityHolder;
    public LayoutTrackerFactory layoutTracker;
    public ReporterFactory errorReporter;
    public ImpressionFactory impressionHolder;
    public RequestFactory appStateHolder;
    public LifecycleObserverFactory lifecycleObserverHolder;
    public LoadFactory loadHolder;
    /**
     * Holds 39 single entries and one collection contribution. Two of the entries are providers
     * taken directly from the parent graph. Within this constructor, the placement factory is the
     * only place it is read.
     */
    public ProviderSet sharedRendererList;
    public DependencyProvider rendererMapProvider;
    public PlacementFactory placementHolder;
    public DependencyProvider bidProvider;
    public DependencyProvider bidListProvider;
    public ProviderSet bidList;
    public DependencyProvider bidderProvider;
    /**
     * From here on the fields are final. This one combines the adapter, chain, scheduler, buffer,
     * placement, bid and cache providers. The report factory is built on it, and the coordinator
     * provider also receives it directly.
     */
    public final BridgeHolderFactory bridgeHolder;
    public final ReportFactory reportHolder;
    public final DependencyProvider reportProvider;
    public final DependencyProvider viewProvider;
    /**
     * Five single providers plus two collection contributions. This set is the input of
     * webBridgeProvider, which getWebViewBridge returns.
     */
    public final ProviderSet mainProviderList;
    public final DependencyProvider webBridgeProvider;
    public final SdkFactory sdkFactory;
    public final InputFactory appMeasurementHolder;
    public final RendererMapFactory inspectorProvider;
    /**
     * String-keyed map holding the two server-data factories. It is combined with bridgeMap into
     * bridgeSet.
     */
    public final ProviderMap serverDataMap;
    public final StorageFactory cookieStoreHolder;
    public final CookieFactory renderInBrowserHolder;
    public final DependencyProvider optOutProvider;
    public final StorageFactory verticalOptOutHolder;
    public final BidderListFactory consentHolder;
    public final LifecycleFactory gestureHolder;
    public final LifecycleFactory testModeHolder;
    public final DependencyProvider consentApiProvider;
    public final CachedValueFactory topicsHolder;
    /**
     * Nine string-keyed factories for settings such as cookies, test mode, consent and topics.
     * Together with serverDataMap it forms bridgeSet.
     */
    public final ProviderMap bridgeMap;
    public final BridgeSetFactory bridgeSet;
    public final AdTypeFactory adTypeHolder;
    public final DependencyProvider bannerProvider;
    public final DependencyProvider adRequestProvider;
    public final AnalyticsFactory analyticsHolder;
    public final DependencyProvider tagProvider;
    public final DependencyProvider viewerProvider;
    /**
     * Wraps self as a provider so that the pipeline, slot, render pipeline, native and custom
     * renderer factories can reach this component.
     */
    public final InstanceProvider appHolder;
    public final PipelineFactory pipelineHolder;
    public final MetricsFactory metricsHolder;
    public final RouterFactory routerHolder;
    public final DependencyProvider rendererRouterProvider;
    public final WebViewHolderFactory webViewHolder;
    public final DependencyProvider slotProvider;
    public final DependencyProvider rewardProvider;
    public final SlotHolderFactory slotHolder;
    public final RenderPipelineFactory renderPipeline;
    public final LayoutFactory contentHolder;
    public final UiFactory uiHolder;
    public final CoordinatorFactory coordinatorHolder;
    public final PermissionsFactory permissionsHolder;
    public final PrivacyFactory privacyHolder;
    public final StatusFactory statusHolder;
    public final DependencyProvider signalsHolder;
    public final RendererCoordinatorFactory rendererCoordinator;
    public final BuildFactory nativeHolder;
    public final BannerRendererFactory bannerRenderer;
    public final RecursiveSwitcherFactory recursiveSwitcher;
    public final ThirdPartyFactory thirdPartyHolder;
    public final CustomRendererFactory customRendererHolder;
    /**
     * Seven renderer factories keyed by renderer name. The scoped rendererFactoryList is built on
     * this map.
     */
    public final ProviderMap rendererMap;
    public final DependencyProvider rendererFactoryList;
    public final RendererGateFactory rendererGate;
    public final RenderHolderFactory renderHolder;
    public final MessageFactory messageHolder;
    public final DependencyProvider messageProvider;
    public final ProviderSet messageList;
    public final DependencyProvider uiProvider;
    /**
     * Provider built from a null reference. It is passed to the coordinator provider as one of
     * that provider's inputs.
     */
    public final InstanceProvider deferredHolder;
    public final NetworkStatusFactory networkStatusHolder;
    public final PathFactory pathHolder;
    public final DataStoreFactory dataStore;
    public final NetworkStoreFactory networkStore;
    public final ErrorStoreFactory errorStore;
    public final ErrorHandlerFactory errorHandlerHolder;
    public final SessionStoreFactory sessionStore;
    /**
     * A ProviderCollection with the session store as its only member. The lifecycle controller
     * reads it.
     */
    public final ProviderCollection sessionSet;
    public final WebMessageFactory webMessageHolder;
    public final DependencyProvider viewerFactory;
    public final DependencyProvider scriptProvider;
    public final DependencyProvider scriptHolderProvider;
    public final DependencyProvider adEventProvider;
    public final InspectorFactory tokenHolder;
    public final LockFactory lockHolder;
    public final BufferFactory heartbeatHolder;
    public final CountdownFactory countdownHolder;
    public final DependencyProvider timerProvider2;
    public final DependencyProvider clockProvider2;
    public final ProviderSet lifecycleList;
    public final LifecycleListFactory lifecycleHolder2;
    public final LifecycleControllerFactory lifecycleController;
    public final RewardStoreFactory rewardStore;
    public final RewardCacheFactory rewardCache;
    public final AdCheckFactory adCheck;
    public final VideoStoreFactory videoStore;
    public final VideoHolderFactory videoHolder;
    public final VideoControllerFactory videoController;
    public final VideoCoordinatorFactory videoCoordinator;
    /**
     * Root provider that getRendererBridge reads. It takes thirteen inputs, so it can only be
     * assigned after every one of them exists.
     */
    public final DependencyProvider coordinatorProvider;
    public final LayoutTrackerFactory pingTracker;
    public final LockFactory renderLock;
    public final ImageFactory imageHolder;
    public final PlayerFactory playerHolder;
    public final UiProviderFactory clickHolder;
    public final VisibilityFactory visibilityHolder;
    public final AdapterFactory signalHolder;
    public final DependencyProvider mediaHolder2;
    public final BuildFactory nativeHolder2;
    public final ScrollFactory scrollHolder;
    public final WebBridgeFactory focusHolder;
    public final DependencyProvider focusProvider;
    public final MediaProviderFactory impressionHolder2;
    public final OrientationFactory orientationHolder;
    public final adsupport.DisplayFactory displayHolder;
    public final BackFactory backHolder;
    public final FlagsFactory logHolder;
    public final MemoryFactory memoryHolder;
    public final DependencyProvider cacheProvider2;
    public final DependencyProvider storageProvider;
    public final DependencyProvider gestureProvider;
    public final DependencyProvider stateProvider;
    public final DependencyProvider webViewProvider2;
    public final adsupport.DispatchFactory dispatchHolder;
    public final LayoutFactory touchHolder;
    public final SinkFactory sinkHolder;
    /**
     * Holds two collection contributions and no single entries. touchProvider is built from it.
     */
    public final ProviderSet touchList;
    public final DependencyProvider touchProvider;
    public final MemoryFactory threadPoolHolder;
    public final UiHelperFactory uiHelper;
    public final RequestFactory stateHolder3;
    public final LifecycleBridgeFactory lifecycleBridge;
    public final HostHolderFactory hostHolder;
    public final TapFactory tapHolder;
    public final SinkFactory screenshotHolder;
    public final DialogFactory dialogHolder;
    public final SessionFactory sessionHolder2;
    public final PolicyFactory buildHolder;
    public final ViewModelFactory viewModelHolder;
    public final adsupport.SwipeFactory swipeHolder;
    /**
     * Holds one collection contribution, the swipe factory. bootProvider is built from it.
     */
    public final ProviderSet bootList;
    public final DependencyProvider bootProvider;
    public final ScrollFactory secondaryScrollHolder;
    public final BackFactory defaultBackHolder;

    /**
     * Besides the parent graph, the arguments are objects owned by the caller. Each of them,
     * including lifecycleOwner, currentActivityRef, flagManager, consentManager, messageQueue and
     * messageBroadcaster, enters the graph only by being passed into the factories built here.
     */
    public AdServiceComponent(
            AppComponent parent,
            AdSettings adSettings,
            HostContext hostContext,
            messaging.MessageQueue messageQueue,
            androidx.lifecycle.f0_2 lifecycleOwner,
            consent.ConsentManager consentManager,
            broadcast.MessageBroadcaster messageBroadcaster,
            AppContext appContext,
            ScopeHolder appScope,
            sdk.SdkScope sdkScope,
            DispatcherProvider dispatcherProvider,
            ResourceProvider resourceProvider,
            CurrentActivityRef currentActivityRef,
            FlagManager flagManager) {
        // Must come first: appHolder and both create methods depend on self.
        this.self = this;
        this.parentGraph = parent;
        this.appContext = appContext;
        this.appScope = appScope;
        this.hostContext = hostContext;
        // This scoped config provider is used by the ad loader factory and by the adapter session
        // factory further down.
        this.configProvider = ScopedProvider.scope(new ConfigFactory(parent.contextFactory, parent.clockFactory, 6));
        this.adLoaderFactory = new AdLoaderFactory(lifecycleOwner, configProvider, 1);
        this.schedulerHolder = new SchedulerFactory(parent.contextFactory);
        // A single scoped clock is kept in a local so that the same object serves as clockProvider
        // and as the input of the request factory. The host, source logger and bridge holder
        // factories read it through the field.
        DependencyProvider clock = ScopedProvider.scope(CoreFactories.CLOCK);
        this.clockProvider = clock;
        this.hostProvider = ScopedProvider.scope(new HostFactory(parent.contextFactory, schedulerHolder, parent.executorFactory, internal.SharedFactories.HOST, this.clockProvider));
        // The cast requires ofNullable to return an InstanceProvider; any other ProviderFactory
        // would throw ClassCastException here. The uncast local is the one passed into the device
        // info factory.
        ProviderFactory activityFactory = InstanceProvider.ofNullable(currentActivityRef);
        this.sessionHolder = (InstanceProvider) activityFactory;
        // Device info depends on the host provider and the activity holder. It in turn feeds the
        // renderer, message, viewer, media, focus and gesture providers, so those are all built
        // after this line.
        this.deviceInfoProvider = ScopedProvider.scope(new DeviceInfoFactory(this.hostProvider, activityFactory, 5));
        this.rendererProvider = ScopedProvider.scope(new RendererFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 6));
        // Built from appScope. More than twenty factories below take it as an input, so it has to
        // exist before any of them.
        this.cacheHolder = new CacheFactory(appScope);
        this.cacheProvider = ScopedProvider.scope(new CachedValueFactory(this.cacheHolder, 5));
        // Starts a chain: the timer provider feeds adProvider, which the bridge, session, ad event
        // and state providers read. The SDK, adapter session and render pipeline factories also
        // use the timer provider directly.
        this.timerProvider = ScopedProvider.scope(new TimerFactory(parent.preferencesProvider, parent.clockFactory, this.cacheHolder, this.cacheProvider, androidx.lifecycle.f0_2.M, 1));
        this.adProvider = ScopedProvider.scope(new ConfigFactory(this.timerProvider, parent.preferencesProvider, 3));
        this.requestProvider = ScopedProvider.scope(new RequestFactory(clock, 1));
        this.loaderProvider = ScopedProvider.scope(new LoaderFactory(this.requestProvider, parent.backgroundExecutorProvider, parent.clockFactory, 2));
        // Joins adProvider and loaderProvider. The loader provider is itself built on
        // requestProvider, which sits on the shared clock.
        this.bridgeProvider = ScopedProvider.scope(new BridgeFactory(this.adProvider, this.loaderProvider));
        this.webViewProvider = ScopedProvider.scope(new WebViewFactory(parent.webViewFactoryProvider, parent.appInstance, 2));
        // The pairing of messageBroadcaster with webViewProvider recurs in several holders below,
        // such as the token, player and touch factories. This sender goes into mainProviderList as
        // a collection contribution.
        this.messageSender = new MessageSenderFactory(messageBroadcaster, this.webViewProvider);
        this.flagsHolder = new FlagsFactory(appContext, 0);
        this.buildProvider = ScopedProvider.scope(new BuildFactory(parent.configurationProvider, this.cacheHolder, this.cacheProvider, 3));
        // A local alias for buildProvider; the environment factory receives the very same object.
        DependencyProvider innerAdBuildProvider = this.buildProvider;
        this.environmentHolder = new EnvironmentFactory(innerAdBuildProvider, ExecutorFactories.BACKGROUND, 3);
        this.signalsProvider = ScopedProvider.scope(ExecutorFactories.SIGNALS);
        DependencyProvider rendererSource = ScopedProvider.scope(com.bumptech.glide.manager.b_2.q);
        this.rendererFactoryProvider = rendererSource;
        int mapMarker = ProviderMap.INIT_MARKER;
        // LinkedHashMap keeps insertion order, so SIGNALS precedes RENDERER in the map. Its
        // capacity is sized for exactly these two entries.
        AbstractMap signalEntries = new LinkedHashMap<>(collect.MapSizes.capacityFor(2));
        // Throws NullPointerException with the message "provider" if the entry is missing. Both
        // providers are assigned just above, so this check holds only while that order stays.
        Objects.requireNonNull(this.signalsProvider, "provider");
        signalEntries.put(RendererKind.SIGNALS, this.signalsProvider);
        Objects.requireNonNull(rendererSource, "provider");
        signalEntries.put(RendererKind.RENDERER, rendererSource);
        this.signalsMap = new ProviderMap(signalEntries);
        this.rendererRegistry = new RendererRegistryFactory(this.hostProvider, this.signalsMap);
        this.rendererComposite = ScopedProvider.scope(new ConfigFactory(ExecutorFactories.BACKGROUND, this.rendererRegistry, 2));
        int setMarker = ProviderSet.INIT_MARKER;
        List rendererEntries = new ArrayList<>(2);
        List rendererCollections = Collections.emptyList();
        rendererEntries.add(CoreFactories.SIGNAL_RENDERER);
        rendererEntries.add(internal.SharedFactories.RENDERER_ENTRY);
        this.rendererList = new ProviderSet(rendererEntries, rendererCollections);
        // Needs adProvider and rendererList to exist first. Its result feeds rendererSetProvider.
        this.sessionProvider = ScopedProvider.scope(new BuildFactory(this.adProvider, this.rendererList, parent.uiExecutorProvider, 2));
        List fallbackEntries = new ArrayList<>(1);
        List fallbackCollections = Collections.emptyList();
        fallbackEntries.add(FallbackFactories.FALLBACK);
        this.fallbackList = new ProviderSet(fallbackEntries, fallbackCollections);
        // Built from the single fallback entry and the request provider. It is the fallback input
        // of rendererSetProvider.
        this.fallbackProvider = ScopedProvider.scope(new DeviceInfoFactory(this.fallbackList, this.requestProvider, 7));
        // Combines the session and fallback providers, so both must be assigned before this line.
        this.rendererSetProvider = ScopedProvider.scope(new RendererSetFactory(this.sessionProvider, ExecutorFactories.BACKGROUND, this.fallbackProvider, 2));
        this.rendererSetHolder = new RendererSetHolderFactory(messageBroadcaster, this.webViewProvider, ExecutorFactories.BACKGROUND, 1);
        this.clickProvider = ScopedProvider.scope(internal.SharedFactories.CLICK);
        // Builds a chain page store → view store → presenter holder → presenter factory → scoped
        // presenter list. The view store is also read by the report factory later.
        this.pageStore = new PageStoreFactory(parent.contextFactory);
        this.viewStore = new ViewStoreFactory(this.pageStore, parent.persistenceProvider);
        this.presenterHolder = new PresenterHolderFactory(this.viewStore, parent.timeSource);
        this.presenterProvider = new PresenterFactory(this.clickProvider, this.presenterHolder);
        this.presenterList = ScopedProvider.scope(new PolicyFactory(this.presenterProvider, ExecutorFactories.BACKGROUND, 5));
        // The two lists are filled in interleaved order. The single entries end up as
        // rendererSetProvider then presenterList, and the collection contributions as
        // rendererComposite then rendererSetHolder; each list keeps its own add order.
        List rendererSources = new ArrayList<>(2);
        List rendererSourceCollections = new ArrayList<>(2);
        rendererSourceCollections.add(this.rendererComposite);
        rendererSources.add(this.rendererSetProvider);
        rendererSourceCollections.add(this.rendererSetHolder);
        rendererSources.add(this.presenterList);
        this.rendererSourceList = new ProviderSet(rendererSources, rendererSourceCollections);
        this.rendererResolverProvider = new RendererResolverFactory(this.rendererSourceList);
        // The resolver feeds this scoped provider, which the buffer, bridge, router, banner,
        // custom renderer, ad check, video coordinator and coordinator factories all receive.
        this.adapterProvider = ScopedProvider.scope(new MessageSenderFactory(ExecutorFactories.BACKGROUND, parent.eventBusProvider, this.rendererResolverProvider, 1));
        // Built from appScope and the parent context. It is read under three names: adapterHolder,
        // adapterSource and adAdapterList.
        this.adapterHolder = ScopedProvider.scope(new AdapterFactory(appScope, parent.contextFactory, 2));
        this.chainProvider = new ChainFactory(this.adapterHolder);
        DependencyProvider adapterSource = this.adapterHolder;
        // adapterSource is the same object as adapterHolder. The chain factory is built on it
        // first and then passed here alongside it.
        this.adapterFactoryProvider = ScopedProvider.scope(new ConfigFactory(adapterSource, this.chainProvider, 4));
        this.bufferHolder = ScopedProvider.scope(new BufferFactory(this.adapterProvider, adapterSource, 5));
        this.lifecycleHolder = new LifecycleFactory(ExecutorFactories.BACKGROUND, 4);
        this.loggerHolder = new LoggerFactory(this.lifecycleHolder, parent.eventBusProvider, 4);
        this.bufferHolder2 = new SettingsFactory(adSettings);
        this.navigatorHolder = new NavigatorFactory(parent.navigationProvider, ExecutorFactories.BACKGROUND, parent.contextFactory, this.cacheHolder, this.bufferHolder2, 1);
        // A one-element set shared by the media, inspector and state factories.
        List fallbackRendererEntries = new ArrayList<>(1);
        List fallbackRendererCollections = Collections.emptyList();
        fallbackRendererEntries.add(androidx.lifecycle.f0_2.M);
        ProviderSet fallbackRendererList = new ProviderSet(fallbackRendererEntries, fallbackRendererCollections);
        this.fallbackRendererList = fallbackRendererList;
        // Assigns the mediaHolder field even though this. is omitted. It must be set before
        // sharedEntries adds it.
        mediaHolder = new MediaFactory(ExecutorFactories.BACKGROUND, this.bufferHolder2, this.adapterHolder, fallbackRendererList, 2);
        // Forms a chain media provider → ping provider → ping holder → adapter session. The ping
        // provider also feeds the message, web message, image, signal, focus and cache holders
        // built later.
        this.mediaProvider = ScopedProvider.scope(new MediaProviderFactory(parent.uiExecutorProvider, parent.clockFactory, this.cacheHolder, 1));
        this.pingProvider = ScopedProvider.scope(new PingFactory(parent.uiExecutorProvider, this.mediaProvider, 1));
        this.pingHolder = new PingHolderFactory(this.pingProvider);
        this.adapterSession = new AdapterSessionFactory(parent.contextFactory, this.pingHolder, parent.pingClientProvider, this.pingProvider, this.configProvider, this.cacheHolder, this.timerProvider, parent.requestQueueProvider);
        this.rendererRouter = new RendererRouterFactory(parent.sharedRendererProvider, this.cacheHolder, parent.contextFactory, parent.analyticsProvider, 0);
        this.trackerHolder = new TrackerFactory(parent.uiExecutorProvider, this.cacheHolder, 4);
        this.inspectorHolder = new InspectorFactory(ExecutorFactories.BACKGROUND, parent.contextFactory, this.fallbackRendererList, 3);
        this.dispatcherHolder = new DispatcherFactory(ExecutorFactories.BACKGROUND, parent.userSessionProvider, parent.adapterRegistryProvider, parent.debugProvider, 2);
        this.threadHolder = new WorkerThreadFactory(this.adapterHolder, ExecutorFactories.BACKGROUND, 1);
        this.stateHolder = new StateFactory(this.fallbackRendererList, 2);
        this.timerHolder = new TimerHolderFactory(appScope);
        this.clientHolder = new CachedValueFactory(this.timerHolder, 6);
        this.permissionHolder = new PolicyFactory(parent.contextFactory, ExecutorFactories.BACKGROUND, 8);
        this.layoutHolder = new LayoutFactory(this.chainProvider, this.adapterFactoryProvider, parent.contextFactory, 3);
        this.storageHolder = new StorageFactory(this.sessionHolder, 8);
        this.uriHolder = new UriFactory(this.cacheHolder, parent.executorFactory, parent.clockFactory);
        this.networkHolder = new LoggerFactory(ExecutorFactories.BACKGROUND, parent.contextFactory, 3);
        this.networkProvider = ScopedProvider.scope(new InspectorFactory(parent.connectivityProvider, parent.contextFactory, ExecutorFactories.BACKGROUND, 2));
        this.policyHolder = new PolicyFactory(this.networkProvider, ExecutorFactories.BACKGROUND, 6);
        this.configHolder = new ConfigHolderFactory(ExecutorFactories.BACKGROUND, parent.contextFactory, parent.executorFactory, parent.deviceInfo, 2);
        this.storeHolder = new DeviceInfoFactory(ExecutorFactories.BACKGROUND, parent.contextFactory, 8);
        this.reporterHolder = new ReporterFactory(ExecutorFactories.BACKGROUND, 5);
        this.eventSender = new MessageSenderFactory(parent.eventLoggerProvider, ExecutorFactories.BACKGROUND, parent.contextFactory, 0);
        this.rewardHolder = new StateFactory(ExecutorFactories.BACKGROUND, 3);
        this.flagHolder = new StateFactory(parent.flagsProvider, 4);
        this.cookieHolder = new PolicyFactory(ExecutorFactories.BACKGROUND, parent.analyticsProvider, 7);
        this.cookieProvider = ScopedProvider.scope(new CookieFactory(parent.userSessionProvider, 4));
        this.viewHolder = new ViewFactory(parent.eventBusProvider, androidx.lifecycle.f0_2.M, parent.webViewCacheProvider, this.adapterHolder, this.cacheHolder, this.cookieProvider, parent.userSessionProvider, parent.displayProvider);
        this.screenHolder = new ScreenFactory(ExecutorFactories.BACKGROUND, parent.contextFactory, 1);
        ProviderFactory flagFactory = InstanceProvider.ofNullable(flagManager);
        this.bridgeSingleton = (InstanceProvider) flagFactory;
        this.inputHolder = new InputFactory(flagFactory, 3);
        this.sourceHolder = new LoggerFactory(this.clockProvider, this.cacheProvider, 5);
        this.bidderHolder = new BidderFactory(parent.auctionProvider, this.cacheHolder, androidx.lifecycle.f0_2.M);
        this.bannerHolder = new PolicyFactory(ExecutorFactories.BACKGROUND, parent.configurationProvider, 9);
        this.schedulerProvider = new SchedulerProviderFactory(parent.eventBusProvider, androidx.lifecycle.f0_2.M, this.adapterHolder, this.cacheHolder, parent.appInstance);
        this.sizeHolder = new SizeFactory(ExecutorFactories.BACKGROUND, this.cacheHolder, 6);
        this.densityHolder = new RendererRouterFactory(parent.contextFactory, parent.analyticsProvider, parent.eventBusProvider, ExecutorFactories.BACKGROUND, 1);
        this.layoutTracker = new LayoutTrackerFactory(ExecutorFactories.BACKGROUND, this.cacheHolder, parent.layoutProvider, 0);
        this.errorReporter = new ReporterFactory(parent.contextFactory, 4);
        this.impressionHolder = new ImpressionFactory(parent.contextFactory, ExecutorFactories.BACKGROUND, this.cacheHolder, parent.executorFactory, 1);
        this.appStateHolder = new RequestFactory(ExecutorFactories.BACKGROUND, 2);
        this.lifecycleObserverHolder = new LifecycleObserverFactory(parent.contextFactory);
        this.loadHolder = new LoadFactory(parent.timeSource, parent.contextFactory, ExecutorFactories.BACKGROUND, parent.eventBusProvider, this.lifecycleObserverHolder, this.cacheHolder, 1);
        // The two arguments match the calls below: 39 add calls and one addCollection call. Keep
        // them in step when changing the entries.
        ProviderSetBuilder sharedEntries = new ProviderSetBuilder(39, 1);
        sharedEntries.addCollection(this.loggerHolder);
        sharedEntries.add(this.navigatorHolder);
        sharedEntries.add(this.mediaHolder);
        sharedEntries.add(this.adapterSession);
        sharedEntries.add(this.rendererRouter);
        sharedEntries.add(this.trackerHolder);
        sharedEntries.add(this.inspectorHolder);
        sharedEntries.add(this.dispatcherHolder);
        sharedEntries.add(this.threadHolder);
        sharedEntries.add(this.stateHolder);
        sharedEntries.add(this.clientHolder);
        sharedEntries.add(this.permissionHolder);
        sharedEntries.add(this.layoutHolder);
        sharedEntries.add(this.storageHolder);
        sharedEntries.add(this.uriHolder);
        sharedEntries.add(this.networkHolder);
        sharedEntries.add(this.policyHolder);
        sharedEntries.add(this.configHolder);
        // The parent's shared renderer provider is added directly here, and it was also an input
        // of rendererRouter above.
        sharedEntries.add(this.parentGraph.sharedRendererProvider);
        sharedEntries.add(this.storeHolder);
        sharedEntries.add(this.parentGraph.sharedStateProvider);
        sharedEntries.add(this.reporterHolder);
        sharedEntries.add(this.eventSender);
        sharedEntries.add(this.rewardHolder);
        sharedEntries.add(this.flagHolder);
        sharedEntries.add(this.cookieHolder);
        sharedEntries.add(this.viewHolder);
        sharedEntries.add(this.screenHolder);
        sharedEntries.add(this.inputHolder);
        sharedEntries.add(this.sourceHolder);
        sharedEntries.add(this.bidderHolder);
        sharedEntries.add(this.bannerHolder);
        sharedEntries.add(this.schedulerProvider);
        sharedEntries.add(this.sizeHolder);
        sharedEntries.add(this.densityHolder);
        sharedEntries.add(this.layoutTracker);
        sharedEntries.add(this.errorReporter);
        sharedEntries.add(this.impressionHolder);
        sharedEntries.add(this.appStateHolder);
        sharedEntries.add(this.loadHolder);
        this.sharedRendererList = sharedEntries.build();
        // Built from the parent's renderer index. The placement, SDK, renderer router, render
        // holder, session store and video coordinator factories all read it.
        this.rendererMapProvider = ScopedProvider.scope(new RendererMapFactory(this.parentGraph.rendererIndexProvider, 4));
        this.placementHolder = new PlacementFactory(this.parentGraph.contextFactory, this.sharedRendererList, this.rendererMapProvider, this.parentGraph.placementProvider);
        // Forms the chain bid provider → bid list provider → bidList → bidderProvider. bidList
        // holds no single entries and only one collection contribution. The bid provider also
        // backs storageProvider further down.
        this.bidProvider = ScopedProvider.scope(new BidFactory(this.parentGraph.uiExecutorProvider, this.parentGraph.requestQueueProvider, this.cacheHolder, this.cacheProvider, 0));
        this.bidListProvider = ScopedProvider.scope(new RendererMapFactory(this.bidProvider, 1));
        List bidEntries = Collections.emptyList();
        List bidCollections = new ArrayList<>(1);
        bidCollections.add(this.bidListProvider);
        this.bidList = new ProviderSet(bidEntries, bidCollections);
        this.bidderProvider = ScopedProvider.scope(new BidderListFactory(this.bidList, 1));
        // Eleven inputs. placementHolder and bidderProvider in particular are built just above, so
        // this line must stay after them.
        this.bridgeHolder = new BridgeHolderFactory(this.adapterProvider, this.parentGraph.executorFactory, this.chainProvider, this.schedulerHolder, this.adapterFactoryProvider, this.bufferHolder, this.parentGraph.timeSource, this.clockProvider, this.placementHolder, this.cacheHolder, this.bidderProvider);
        // Forms the chain report factory → scoped report provider → scoped view provider. The view
        // provider ends up in mainProviderList, and the report provider also backs
        // webViewProvider2.
        this.reportHolder = new ReportFactory(this.parentGraph.contextFactory, this.bridgeHolder, this.clickProvider, this.viewStore, this.parentGraph.timeSource);
        this.reportProvider = ScopedProvider.scope(new EnvironmentFactory(this.reportHolder, this.parentGraph.timeSource, 5));
        DependencyProvider reportView = ScopedProvider.scope(new RendererFactory(this.reportProvider, ExecutorFactories.BACKGROUND, 7));
        this.viewProvider = reportView;
        // The capacities 5 and 2 match the five single entries and two collection contributions
        // added below.
        List mainEntries = new ArrayList<>(5);
        List mainCollections = new ArrayList<>(2);
        mainEntries.add(this.adLoaderFactory);
        mainEntries.add(this.rendererProvider);
        mainEntries.add(this.bridgeProvider);
        mainCollections.add(this.messageSender);
        mainCollections.add(this.flagsHolder);
        mainEntries.add(this.environmentHolder);
        mainEntries.add(reportView);
        this.mainProviderList = new ProviderSet(mainEntries, mainCollections);
        // Root of getWebViewBridge. The render pipeline and render holder factories also receive
        // it.
        this.webBridgeProvider = ScopedProvider.scope(new WebBridgeFactory(appContext, this.mainProviderList, 3));
        this.sdkFactory = new SdkFactory(parent.appInstance, parent.contextFactory, parent.executorFactory, this.cacheHolder, androidx.lifecycle.f0_2.M, this.rendererMapProvider, this.timerProvider);
        this.appMeasurementHolder = new InputFactory(parent.measurementFactory, 1);
        this.inspectorProvider = new RendererMapFactory(parent.configurationProvider, 0);
        // These string keys are the names the map is looked up by. Renaming a key changes which
        // lookup finds its factory.
        AbstractMap serverDataEntries = new LinkedHashMap<>(collect.MapSizes.capacityFor(2));
        Objects.requireNonNull(this.appMeasurementHolder, "provider");
        serverDataEntries.put("setAppMeasurementNPA", this.appMeasurementHolder);
        Objects.requireNonNull(this.inspectorProvider, "provider");
        serverDataEntries.put("setInspectorServerData", this.inspectorProvider);
        this.serverDataMap = new ProviderMap(serverDataEntries);
        this.cookieStoreHolder = new StorageFactory(this.adapterHolder, 2);
        this.renderInBrowserHolder = new CookieFactory(parent.flagsProvider, 0);
        this.optOutProvider = ScopedProvider.scope(new OptOutFactory(parent.timeSource, 0));
        this.verticalOptOutHolder = new StorageFactory(parent.timeSource, 1);
        this.consentHolder = new BidderListFactory(parent.contextFactory, 0);
        this.gestureHolder = new LifecycleFactory(parent.configurationProvider, 0);
        // tools is only a local alias; testModeHolder holds the same object.
        LifecycleFactory tools = new LifecycleFactory(parent.configurationProvider, 1);
        this.testModeHolder = tools;
        // Wraps a constant exposed by ConsentManager with LazyProvider rather than ScopedProvider.
        this.consentApiProvider = LazyProvider.of(consent.ConsentManager.PRIVACY_API_CONSENT);
        this.topicsHolder = new CachedValueFactory(this.lifecycleObserverHolder, 0);
        // Sized for the nine puts that follow, one per named setting.
        ProviderMapBuilder bridgeEntries = new ProviderMapBuilder(9);
        bridgeEntries.put("setCookie", this.cookieStoreHolder);
        bridgeEntries.put("setRenderInBrowser", this.renderInBrowserHolder);
        bridgeEntries.put("contentUrlOptedOutSetting", this.optOutProvider);
        bridgeEntries.put("contentVerticalOptedOutSetting", this.verticalOptOutHolder);
        bridgeEntries.put("setAppMeasurementConsentConfig", this.consentHolder);
        bridgeEntries.put("setInspectorGesture", this.gestureHolder);
        bridgeEntries.put("setTestMode", this.testModeHolder);
        bridgeEntries.put("setPrivacyPreservingApiConsent", this.consentApiProvider);
        bridgeEntries.put("invokeGetTopicsApiWithRecordObservation", this.topicsHolder);
        this.bridgeMap = bridgeEntries.build();
        // Combines the two string-keyed maps. The result is one of the coordinator provider's
        // inputs.
        this.bridgeSet = new BridgeSetFactory(this.serverDataMap, this.bridgeMap);
        this.adTypeHolder = new AdTypeFactory(parent.adTypeProvider, parent.threadPoolProvider, parent.placementProvider, parent.backgroundExecutorProvider);
        this.bannerProvider = ScopedProvider.scope(new BannerFactory(appScope, this.cacheProvider, 2));
        // Built from sdkScope, the UI executor, the ad type factory, the banner provider and the
        // parent's request executor. The viewer, renderer coordinator, renderer gate and render
        // holder factories read it.
        this.adRequestProvider = ScopedProvider.scope(new AdRequestFactory(sdkScope, parent.uiExecutorProvider, this.adTypeHolder, this.bannerProvider, AppComponent.requestExecutorOf(parent)));
        this.analyticsHolder = new AnalyticsFactory(appScope);
        this.tagProvider = ScopedProvider.scope(tags.TagFactories.TAG);
        // pingHolder here is the field assigned earlier, even though this. is omitted.
        this.viewerProvider = ScopedProvider.scope(new ViewerFactory(this.adRequestProvider, AppComponent.clockOf(parent), pingHolder, AppComponent.cookieManagerOf(parent), this.adapterHolder, this.analyticsHolder, this.tagProvider, AppComponent.pingSenderOf(parent), AppComponent.webViewPoolOf(parent)));
        // Makes self available as a dependency. This works because self was assigned at the top of
        // the constructor.
        ProviderFactory appFactory = InstanceProvider.of(self);
        this.appHolder = (InstanceProvider) appFactory;
        DependencyProvider adAdapterList = this.adapterHolder;
        this.pipelineHolder = new PipelineFactory(adAdapterList, appFactory);
        DependencyProvider cookieSource = this.cookieProvider;
        this.metricsHolder = new MetricsFactory(cookieSource, AppComponent.metricsStoreOf(parent));
        // This router is registered later under "RtbRendererBanner".
        this.routerHolder = new RouterFactory(this.adapterProvider, AppComponent.rendererLookupOf(parent), this.pipelineHolder, this.metricsHolder, 1);
        this.rendererRouterProvider = ScopedProvider.scope(new RouterFactory(AppComponent.appContextOf(parent), AppComponent.backgroundThreadOf(parent), AppComponent.rendererCacheOf(parent), this.rendererMapProvider, 0));
        this.webViewHolder = new WebViewHolderFactory(resourceProvider);
        this.slotProvider = ScopedProvider.scope(new SlotFactory(FallbackFactories.defaultFactory(), adAdapterList, AppComponent.webViewPoolOf(parent), this.rendererRouterProvider, AppComponent.clockOf(parent), AppComponent.loaderCacheOf(parent), this.hostProvider, this.webViewHolder, AppComponent.bannerCacheOf(parent), AppComponent.gestureDetectorOf(parent)));
        this.rewardProvider = ScopedProvider.scope(new InspectorFactory(adAdapterList, AppComponent.clockOf(parent), this.cacheHolder, 1));
        // The slot holder feeds the render pipeline, and the content factory then needs both of
        // them, so these three lines must stay in this order.
        this.slotHolder = new SlotHolderFactory(appFactory, adAdapterList, AppComponent.slotRegistryOf(parent), this.slotProvider, this.cacheHolder, this.rewardProvider);
        this.renderPipeline = new RenderPipelineFactory(appFactory, this.slotHolder, this.webBridgeProvider, AppComponent.backgroundThreadOf(parent), this.timerProvider);
        this.contentHolder = new LayoutFactory(this.cacheHolder, this.renderPipeline, this.slotHolder, 1);
        this.uiHolder = new UiFactory(this.cacheHolder);
        this.coordinatorHolder = new CoordinatorFactory(appScope);
        this.permissionsHolder = new PermissionsFactory(dispatcherProvider);
        this.privacyHolder = new PrivacyFactory(appContext);
        this.statusHolder = new StatusFactory(hostContext);
        this.signalsHolder = ScopedProvider.scope(new adsupport.DisplayFactory(resourceProvider, 1));
        // Ten inputs, including webViewHolder, bufferHolder2 and the ad request and banner
        // providers. It is both a renderer map entry and an input of the recursive switcher.
        this.rendererCoordinator = new RendererCoordinatorFactory(AppComponent.coordinatorOf(parent), this.coordinatorHolder, this.permissionsHolder, this.privacyHolder, this.statusHolder, this.webViewHolder, this.bufferHolder2, this.signalsHolder, this.adRequestProvider, this.bannerProvider);
        this.nativeHolder = new BuildFactory(adAdapterList, appFactory, AppComponent.slotRegistryOf(parent), 4);
        this.bannerRenderer = new BannerRendererFactory(this.adapterProvider, AppComponent.rendererLookupOf(parent), AppComponent.thirdPartyRendererOf(parent), this.nativeHolder);
        // Combines uiHolder, rendererCoordinator and bannerRenderer, so all three must be built
        // first.
        this.recursiveSwitcher = new RecursiveSwitcherFactory(this.uiHolder, this.rendererCoordinator, this.bannerRenderer, 2);
        this.thirdPartyHolder = new ThirdPartyFactory(dispatcherProvider);
        this.customRendererHolder = new CustomRendererFactory(adAdapterList, appFactory, this.adapterProvider, AppComponent.rendererLookupOf(parent), this.thirdPartyHolder, 1);
        // Seven string-keyed entries, and each value is a factory built above. The key names are
        // what select a renderer factory.
        ProviderMapBuilder rendererEntries3 = ProviderMap.builder(7);
        rendererEntries3.put("RtbRendererBanner", this.routerHolder);
        rendererEntries3.put("FirstPartyRendererBanner", this.contentHolder);
        rendererEntries3.put("RecursiveRendererSwitcher", this.recursiveSwitcher);
        rendererEntries3.put("ThirdPartyRendererBanner", this.bannerRenderer);
        rendererEntries3.put("FirstPartyDelayBannerRenderer", this.renderPipeline);
        rendererEntries3.put("CustomRenderer", this.customRendererHolder);
        rendererEntries3.put("RecursiveRendererBanner", this.rendererCoordinator);
        ProviderMap rendererMap3 = rendererEntries3.build();
        this.rendererMap = rendererMap3;
        // Scoped over the renderer map. The renderer gate and render holder factories read it.
        this.rendererFactoryList = ScopedProvider.scope(new CachedValueFactory(rendererMap3, 1));
        this.rendererGate = new RendererGateFactory(AppComponent.backgroundThreadOf(parent), this.rendererFactoryList, this.adRequestProvider, this.viewerProvider);
        // Eleven inputs, including rendererGate, which is why the gate is built on the line just
        // above.
        this.renderHolder = new RenderHolderFactory(AppComponent.appContextOf(parent), this.adapterProvider, this.adRequestProvider, this.webBridgeProvider, this.viewerProvider, AppComponent.requestExecutorOf(parent), this.rendererFactoryList, AppComponent.backgroundThreadOf(parent), this.bannerProvider, this.rendererMapProvider, this.rendererGate);
        this.messageHolder = new MessageFactory(messageQueue, this.pingProvider, 0);
        this.messageProvider = ScopedProvider.scope(new PolicyFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 3));
        // Two single entries and no collection contributions, matching the two add calls below.
        ProviderSetBuilder messageEntries = ProviderSet.builder(2, 0);
        messageEntries.add(this.messageHolder);
        messageEntries.add(this.messageProvider);
        this.messageList = messageEntries.build();
        this.uiProvider = ScopedProvider.scope(new UiProviderFactory(this.messageList, 1));
        // A provider over a null reference. The cast relies on ofNullable returning an
        // InstanceProvider.
        ProviderFactory deferredFactory = InstanceProvider.ofNullable(null);
        this.deferredHolder = (InstanceProvider) deferredFactory;
        // This local shadows the field of the same name. It holds the parent's app context
        // provider, and only the this. assignment below writes the field.
        DependencyProvider networkStatusHolder = AppComponent.appContextOf(parent);
        this.networkStatusHolder = new NetworkStatusFactory(networkStatusHolder);
        DependencyProvider pathHolder = AppComponent.filePathOf(parent);
        this.pathHolder = new PathFactory(pathHolder);
        // The path holder built just above is one of its inputs. The network store and error
        // handler are in turn built on this data store.
        this.dataStore = new DataStoreFactory(AppComponent.appContextOf(parent), ExecutorFactories.BACKGROUND, com.bumptech.glide.manager.i_2.r, AppComponent.dataCacheOf(parent), this.pathHolder, AppComponent.diskCacheOf(parent), com.bumptech.glide.manager.g_2.p, AppComponent.sharedPreferencesOf(parent), 0);
        this.networkStore = new NetworkStoreFactory(this.networkStatusHolder, this.dataStore, AppComponent.sharedPreferencesOf(parent), AppComponent.appContextOf(parent), AppComponent.clockOf(parent));
        this.errorStore = new ErrorStoreFactory(this.adapterHolder);
        this.errorHandlerHolder = new ErrorHandlerFactory(this.errorStore, this.dataStore);
        // Its error handler comes from the error store and the data store. It is the only member
        // of sessionSet.
        this.sessionStore = new SessionStoreFactory(AppComponent.appContextOf(parent), this.cacheHolder, this.errorHandlerHolder, ExecutorFactories.BACKGROUND, AppComponent.backgroundThreadOf(parent), this.clickProvider, this.rendererMapProvider, 2);
        ProviderCollectionBuilder sessionEntries = ProviderCollection.builder();
        sessionEntries.add(this.sessionStore);
        this.sessionSet = sessionEntries.build();
        this.webMessageHolder = new WebMessageFactory(messageQueue, this.pingProvider, 0);
        this.viewerFactory = ScopedProvider.scope(new EnvironmentFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 1));
        this.scriptProvider = ScopedProvider.scope(new ScriptFactory(AppComponent.appContextOf(parent), this.cacheHolder, AppComponent.clockOf(parent), AppComponent.scriptLoaderOf(parent), AppComponent.scriptCacheOf(parent), AppComponent.sharedPreferencesOf(parent), 0));
        this.scriptHolderProvider = ScopedProvider.scope(new BannerFactory(consentManager, this.scriptProvider, 1));
        this.adEventProvider = ScopedProvider.scope(new AdEventFactory(this.adProvider, ExecutorFactories.BACKGROUND, this.loaderProvider, 2));
        this.tokenHolder = new InspectorFactory(messageBroadcaster, this.webViewProvider);
        this.lockHolder = new LockFactory(appContext, 1);
        this.heartbeatHolder = new BufferFactory(this.buildProvider, ExecutorFactories.BACKGROUND, 4);
        this.countdownHolder = new CountdownFactory(AppComponent.appContextOf(parent), AppComponent.countdownSourceOf(parent));
        this.timerProvider2 = ScopedProvider.scope(new EnvironmentFactory(this.countdownHolder, ExecutorFactories.BACKGROUND, 4));
        this.clockProvider2 = ScopedProvider.scope(new adsupport.DispatchFactory(resourceProvider, 1));
        // Seven add calls and two addCollection calls follow, matching these arguments.
        ProviderSetBuilder lifecycleEntries = ProviderSet.builder(7, 2);
        lifecycleEntries.add(this.webMessageHolder);
        lifecycleEntries.add(this.viewerFactory);
        lifecycleEntries.add(this.scriptHolderProvider);
        lifecycleEntries.add(this.adEventProvider);
        lifecycleEntries.addCollection(this.tokenHolder);
        lifecycleEntries.addCollection(this.lockHolder);
        lifecycleEntries.add(this.heartbeatHolder);
        lifecycleEntries.add(this.timerProvider2);
        lifecycleEntries.add(this.clockProvider2);
        this.lifecycleList = lifecycleEntries.build();
        this.lifecycleHolder2 = new LifecycleListFactory(this.lifecycleList);
        // Needs sessionSet and lifecycleHolder2. The video coordinator below also reads
        // lifecycleHolder2.
        this.lifecycleController = new LifecycleControllerFactory(this.sessionSet, this.lifecycleHolder2);
        this.rewardStore = new RewardStoreFactory(AppComponent.appContextOf(parent), AppComponent.backgroundThreadOf(parent));
        this.rewardCache = new RewardCacheFactory(this.rewardStore);
        // Forms the chain reward store → reward cache → ad check. It also uses adapterProvider.
        this.adCheck = new AdCheckFactory(this.rewardCache, this.adapterProvider);
        this.videoStore = new VideoStoreFactory(AppComponent.appContextOf(parent), AppComponent.backgroundThreadOf(parent));
        this.videoHolder = new VideoHolderFactory(AppComponent.appContextOf(parent), AppComponent.videoCacheOf(parent), AppComponent.videoLoaderOf(parent), com.bumptech.glide.manager.g_2.p, this.pathHolder, ExecutorFactories.BACKGROUND, com.bumptech.glide.manager.i_2.r, 0);
        // Combines the video store and the video holder. The resulting controller feeds the video
        // coordinator.
        this.videoController = new VideoControllerFactory(this.videoStore, this.videoHolder);
        this.videoCoordinator = new VideoCoordinatorFactory(this.lifecycleHolder2, this.videoController, this.adapterProvider, this.cacheHolder, AppComponent.clockOf(parent), AppComponent.sharedPreferencesOf(parent), this.rendererMapProvider, AppComponent.appContextOf(parent));
        // Thirteen inputs, and every one is assigned above. Any new input must likewise be built
        // before this line.
        this.coordinatorProvider = ScopedProvider.scope(new CoordinatorProviderFactory(this.sdkFactory, this.cacheHolder, this.adapterProvider, this.bridgeSet, this.renderHolder, this.uiProvider, deferredFactory, this.networkStore, this.bridgeHolder, this.lifecycleController, this.bannerProvider, this.adCheck, this.videoCoordinator));
        // None of the holders from here on feeds coordinatorProvider. Among them, the touch, sink
        // and swipe factories feed the touchList and bootList sets.
        this.pingTracker = new LayoutTrackerFactory(messageBroadcaster, this.webViewProvider);
        this.renderLock = new LockFactory(appContext, 0);
        this.imageHolder = new ImageFactory(messageQueue, this.pingProvider, 0);
        this.playerHolder = new PlayerFactory(messageBroadcaster, this.webViewProvider);
        this.clickHolder = new UiProviderFactory(appContext, 4);
        this.visibilityHolder = new VisibilityFactory(appScope);
        this.signalHolder = new AdapterFactory(messageQueue, this.pingProvider, 1);
        this.mediaHolder2 = ScopedProvider.scope(new DeviceInfoFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 4));
        this.nativeHolder2 = new BuildFactory(messageBroadcaster, this.webViewProvider);
        this.scrollHolder = new ScrollFactory(appContext, 0);
        this.focusHolder = new WebBridgeFactory(messageQueue, this.pingProvider, 1);
        this.focusProvider = ScopedProvider.scope(new FocusFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 4));
        this.impressionHolder2 = new MediaProviderFactory(messageBroadcaster, this.webViewProvider);
        this.orientationHolder = new OrientationFactory(appContext, 5);
        this.displayHolder = new adsupport.DisplayFactory(appContext, 2);
        this.backHolder = new BackFactory(1);
        this.logHolder = new FlagsFactory(appContext, 1);
        this.memoryHolder = new MemoryFactory(appContext, 1);
        this.cacheProvider2 = ScopedProvider.scope(new CacheProviderFactory(messageQueue, this.pingProvider, 0));
        this.storageProvider = ScopedProvider.scope(new StateFactory(this.bidProvider, 0));
        this.gestureProvider = ScopedProvider.scope(new BufferFactory(this.deviceInfoProvider, ExecutorFactories.BACKGROUND, 3));
        this.stateProvider = ScopedProvider.scope(new LoaderFactory(this.adProvider, ExecutorFactories.BACKGROUND, this.loaderProvider, 1));
        this.webViewProvider2 = ScopedProvider.scope(new FocusFactory(this.reportProvider, ExecutorFactories.BACKGROUND, 5));
        this.dispatchHolder = new adsupport.DispatchFactory(appContext, 2);
        this.touchHolder = new LayoutFactory(messageBroadcaster, this.webViewProvider);
        this.sinkHolder = new SinkFactory(appContext, 1);
        // Zero single entries and two collection contributions, matching the two addCollection
        // calls.
        ProviderSetBuilder touchEntries = ProviderSet.builder(0, 2);
        touchEntries.addCollection(this.touchHolder);
        touchEntries.addCollection(this.sinkHolder);
        this.touchList = touchEntries.build();
        this.touchProvider = ScopedProvider.scope(new ReporterFactory(this.touchList, 2));
        this.threadPoolHolder = new MemoryFactory(appContext, 0);
        this.uiHelper = new UiHelperFactory();
        this.stateHolder3 = new RequestFactory(appContext, 3);
        this.lifecycleBridge = new LifecycleBridgeFactory(hostContext);
        this.hostHolder = new HostHolderFactory(messageBroadcaster, this.webViewProvider, 1);
        this.tapHolder = new TapFactory(appContext, 1);
        this.screenshotHolder = new SinkFactory(appContext, 0);
        this.dialogHolder = new DialogFactory(appContext);
        this.sessionHolder2 = new SessionFactory(appContext, 1);
        this.buildHolder = new PolicyFactory(this.buildProvider, ExecutorFactories.BACKGROUND, 4);
        this.viewModelHolder = new ViewModelFactory(hostContext);
        this.swipeHolder = new adsupport.SwipeFactory(appContext, 2);
        // Zero single entries and one collection contribution, the swipe factory.
        ProviderSetBuilder bootEntries = ProviderSet.builder(0, 1);
        bootEntries.addCollection(this.swipeHolder);
        this.bootList = bootEntries.build();
        this.bootProvider = ScopedProvider.scope(new CachedValueFactory(this.bootList, 3));
        this.secondaryScrollHolder = new ScrollFactory(appContext, 1);
        this.defaultBackHolder = new BackFactory(0);
    }

    /**
     * Each call creates a new PresenterComponent over the parent graph and this component, plus
     * the request and media response providers.
     */
    @Override
    public final Presenter
    createPresenter(request.RequestContext requestContext, MediaResponseProvider mediaResponseProvider) {
        return new PresenterComponent(parentGraph, self, requestContext, mediaResponseProvider);
    }

    /**
     * Each call creates a new AdRendererComponent over the same two graphs, plus the request and
     * slot view provider.
     */
    @Override
    public final AdRendererComponent
    createAdRenderer(request.RequestContext requestContext, SlotViewProvider slotViewProvider) {
        return new AdRendererComponent(parentGraph, self, requestContext, slotViewProvider);
    }

    /**
     * Calls get on the coordinator provider and casts the result. If that object is not a
     * RendererBridge, the cast throws ClassCastException.
     */
    @Override
    public final RendererBridge getRendererBridge() {
        return (RendererBridge) coordinatorProvider.get();
    }

    /**
     * Calls get on the scoped web bridge provider built over mainProviderList and casts the result
     * to WebViewBridge.
     */
    @Override
    public final WebViewBridge getWebViewBridge() {
        return (WebViewBridge) webBridgeProvider.get();
    }

}
