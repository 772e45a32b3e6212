/*
 * Builds the ads component's object graph in a single constructor and exposes a few entry points
 * over it. The constructor takes the app-level component plus lifecycle, view-model, session and
 * options inputs, then creates each provider, handler and registry in dependency order, handing
 * every new object fields assigned on earlier lines. Many results are wrapped by Providers.scoped,
 * and groups of them are gathered into keyed ProviderMap instances and two-part ProviderList
 * instances that feed registries and, at the end, adRouter. The overriding methods read the
 * finished graph: most call get on a stored provider and cast the result, and newRequestComponent
 * builds a child component around this instance.
 */
package app.ads;

import activity.ActivityHolder;
import consent.ConsentSources;
import context.ContextProvider;
import handlers.EventRecorder;
import handlers.FileProvider;
import legacy.LegacyProviders;
import request.RequestContext;
import session.SessionSource;
import util.MapSizes;
import viewmodel.ViewModelHolder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Dependency graph of the ads component: builds and wires every provider it exposes.
 */
public final class AdsComponent extends ComponentBase {
    /**
     * Set by a field initializer, which in Java runs after the superclass constructor and before
     * the constructor body, so it already refers to this instance when the body wraps it with
     * SingletonHolder.of and when newRequestComponent passes it to each child component.
     */
    public final AdsComponent getSelf = this;
    /**
     * Holds the AppComponent constructor argument, not the AppContext one, which goes to
     * adsConfig; the names cross over, so read the types rather than the names when tracing where
     * a value comes from.
     */
    public final AppComponent appContext;
    /**
     * Keeps the ScopeHolder argument so that scopeInfo can hand it to CacheHolder.scopeInfo after
     * construction.
     */
    public final ScopeHolder appConfig;
    /**
     * Holds the AppContext constructor argument; appInfo returns its appInfo field directly, with
     * no provider or cast in between.
     */
    public final AppContext adsConfig;
    /**
     * Created first in the constructor and then passed to a large share of the constructors below,
     * directly or through indexedProvider and cacheProvider, so its assignment has to stay ahead
     * of all of them.
     */
    public CacheHolder cacheHolder;
    public IndexedProvider indexedProvider;
    public Provider2 appInfoProvider;
    public Provider2 cacheProvider;
    public Provider2 requestProvider;
    public RequestHandler adRequestHandler;
    public SchedulerHolder schedulerHolder;
    public CacheBinding testModeHandler;
    public Provider2 mapperProvider;
    public Provider2 rendererFactoryProvider;
    public Provider2 signalsProvider;
    public Provider2 rendererProvider;
    public ProviderMap providerMap;
    public RendererRegistry providerRegistry;
    public Provider2 mediationProvider;
    public ProviderList rendererList;
    public Provider2 adSignalProvider;
    public ProviderList signalList;
    public Provider2 consentInfoProvider;
    public Provider2 adsSettingsProvider;
    public Provider2 adsProvider;
    public Provider2 appSettingsProvider;
    public SettingsProvider consentProvider;
    public Provider2 presenterSource;
    public MeasurementHolder measurementHolder;
    public InspectorHolder inspectorHolder;
    public GestureHolder gestureHolder;
    public PresenterFactory presenterFactory;
    public Provider2 presenterProvider;
    public ProviderList presenterList;
    public PresenterRegistry presenterRegistry;
    public Provider2 messageSenderProvider;
    public MeasurementNpaHandler npaHandler;
    public ServerDataHandler serverDataHandler;
    public ProviderMap consentProviders;
    public Provider2 consentHandlerProvider;
    public ConsentHandler cookieHandler;
    public IndexedProvider renderInBrowserProvider;
    public Provider2 contentUrlProvider;
    public ConsentHandler contentVerticalHandler;
    public ConsentConfigHandler consentConfigHandler;
    public TestModeHandler inspectorGestureHandler;
    public TestModeHandler testModeSetter;
    public Provider2 privacyApiConsentProvider;
    public ContentPolicyHolder contentPolicyHolder;
    public TopicsHandler topicsHandler;
    public ProviderMap pluginProviders;
    public PluginRegistry pluginRegistry;
    public ConsentSourceHolder adSignalCollector;
    public Provider2 adTypeProvider;
    public Provider2 rendererCollector;
    public Provider2 adLoaderProvider;
    public AdLoaderFactory adLoaderFactory;
    public SingletonHolder requestOptionsInstance;
    public Provider2 appIdProvider;
    public Provider2 adLoadingProvider;
    public Provider2 topicsProvider;
    public Provider2 interstitialProvider;
    public Provider2 initProvider;
    public MessageSender consentMessenger;
    public FlagsHolder flagsHolder;
    public Provider2 adEventProvider;
    public EnvironmentHolder environmentHolder;
    public PrivacyHolder privacyHolder;
    public Provider2 renderingProvider;
    public Provider2 loaderProvider;
    public TestModeHandler settingsHandler;
    public ConfigBinder configBinder;
    public Provider2 gdprProvider;
    public Provider2 mobileProvider;
    public SignalHandler signalHandler;
    public StorageHandler storageHandler;
    public BidHandler bidHandler;
    public EventHandler eventHandler;
    public ProviderList rendererProviders;
    public WebViewHandler webViewHandler;
    public TimeoutHandler timeoutHandler;
    public PingHandler pingHandler;
    public ConfigHandler configHandler;
    public ClockHandler clockHandler;
    public TopicsHandler loggingHandler;
    public PresenterBinding sessionHandler;
    public NetworkHandler networkHandler;
    public ConsentHandler userHandler;
    public StorageManager storageManager;
    public ConfigBinder userBinder;
    public Provider2 tokenProvider;
    public PresenterBinding tokenHandler;
    public IdentityHandler identityHandler;
    public AdsSettingsFactory sdkHandler;
    public TimerHandler timerHandler;
    public MessageSender sessionMessenger;
    public ConfigHandler headerHandler;
    public ConfigHandler cookieConfigHandler;
    public PresenterBinding cacheHandler;
    public Provider2 mediaProvider;
    public BannerRenderer bannerRenderer;
    public BannerProvider bannerProvider;
    public SingletonHolder loadOptionsInstance;
    public MeasurementNpaHandler splashHandler;
    /**
     * Fields from here to the end are final, so Java requires the constructor to assign each
     * exactly once on every path through it.
     */
    public final ConfigBinder viewBinder;
    public final TransitionHandler transitionHandler;
    public final PresenterBinding eventLogger;
    public final SchedulerProvider schedulerProvider;
    public final FileHandler fileHandler;
    public final BidHandler networkProvider;
    public final LocationHandler locationHandler;
    public final TimerHandler clickHandler;
    public final TagHandler tagHandler;
    public final ConsentInfoFactory imageHandler;
    public final VideoHandler videoHandler;
    /**
     * Ends up holding the configBinder entries plus 37 single handlers added one by one, and is
     * then handed to adStateHolder, which rendererLoader in turn receives.
     */
    public final ProviderList handlerSet;
    public final AdStateHolder adStateHolder;
    public final Provider2 creativeProvider;
    public final Provider2 viewProvider;
    public final ProviderList viewProviders;
    public final Provider2 viewHandler;
    public final RendererLoader rendererLoader;
    public final RendererBinder rendererBinder;
    public final Provider2 boundRendererProvider;
    public final Provider2 rendererLoadingProvider;
    public final ProviderList loaderList;
    public final Provider2 adSessionProvider;
    public final PrivacyManager privacyManager;
    public final Provider2 consentSource;
    public final Provider2 targetingProvider;
    public final SingletonHolder componentInstance;
    public final MediationHandler mediationHandler;
    public final EventRouter eventRouter;
    public final GdprFactory secondaryMediationHandler;
    public final EventRouter secondaryEventRouter;
    public final AdsFactory routingHandler;
    public final ContextHandler contextHandler;
    public final MediatorHandler mediatorHandler;
    public final RtbRenderer rtbRenderer;
    public final Provider2 rtbProvider;
    public final TopicsHandler rtbHandler;
    public final Provider2 rendererBuilder;
    public final FirstPartyRenderer firstPartyRenderer;
    public final TemplateHandler templateHandler;
    public final ClientHandler clientHandler;
    public final RecursiveRenderer recursiveRenderer;
    public final ProviderMap rendererMap;
    public final Provider2 rendererMapProvider;
    public final LoaderHandler loaderHandler;
    public final AdLoaderHandler adLoaderHandler;
    public final AppHandler appHandler;
    public final Provider2 fetchProvider;
    public final ProviderList fetchProviders;
    public final Provider2 fetchHandler;
    /**
     * Holds whatever SingletonHolder.ofNullable returns for a null argument; adRouter receives it
     * in the argument slot right after fetchHandler.
     */
    public final SingletonHolder emptyInstance;
    public final DataHolder dataHolder;
    public final DataProvider dataProvider;
    public final ScopeHandler scopeHandler;
    public final ScopeRouter scopeRouter;
    public final ScopeProvider scopeProvider;
    public final ScopeBinder scopeBinder;
    public final NetworkRenderer networkRenderer;
    public final NetworkMap networkMap;
    public final CookieAdapter cookieAdapter;
    public final Provider2 bannerAdapter;
    public final Provider2 loaderSettingsProvider;
    public final Provider2 consentAdapter;
    public final Provider2 policyProvider;
    public final WebViewHandler privacyHandler;
    public final RendererHandler rendererHandler;
    public final LoaderFactory timeHandler;
    public final DimensionHandler dimensionHandler;
    public final Provider2 dimensionProvider;
    public final ProviderList adapterList;
    public final AdapterRegistry adapterRegistry;
    public final AdapterHandler adapterHandler;
    public final BidderHandler bidderHandler;
    public final BidderRegistry bidderRegistry;
    public final BidderRouter bidderRouter;
    public final BidderFactory bidderFactory;
    public final BidderConfigHandler bidderConfigHandler;
    public final BidderBinder bidderBinder;
    public final BidderBuilder bidderBuilder;
    public final Provider2 adRouter;
    public final LocationHandler locationBinder;
    public final RendererHandler primaryRendererHandler;
    public final AdViewHandler adViewHandler;
    public final ActivityHandler activityHandler;
    public final FetchFactory fetchBinding;
    public final Provider2 lifecycleProvider;
    public final ConsentConfigHandler lifecycleHandler;
    public final LifecycleFactory lifecycleFactory;
    public final AdSessionFactory sessionAdapter;
    public final Provider2 lifecycleStateProvider;
    public final GdprFactory stateHandler;
    public final StateRouter stateRouter;
    public final FileProvider fileProvider;
    public final ConsentStateFactory stateProvider;
    public final Provider2 stateSettingsProvider;
    public final AdSignalFactory stateFactory;
    public final StatusHandler statusHandler;
    public final StatusReporter statusReporter;
    public final FlagsHolder secondaryFlagsHolder;
    public final StatusHolder statusHolder;
    public final Provider2 statusProvider;
    public final Provider2 creativeStatusProvider;
    public final Provider2 loaderStatusProvider;
    public final Provider2 interstitialStatusProvider;
    public final StatusSwitch statusSwitch;
    public final FlagsSwitch flagsSwitch;
    public final StatusRouter statusRouter;
    public final Provider2 renderStatusProvider;
    public final NetworkHandler networkStatusHandler;
    public final StatusRouter secondaryStatusRouter;
    public final ProviderList statusList;
    public final Provider2 statusListProvider;
    public final StatusHolder primaryStatusHolder;
    public final EventSink eventSink;
    public final ConsentInfoFactory eventSinkProvider;
    public final EventRecorder eventRecorder;
    public final ProviderList recorderList;
    public final Provider2 recorderProvider;
    public final StatusHandler recorderHandler;
    public final StatusReporter primaryStatusReporter;

    /**
     * Assigns every field in one pass, and the order of the statements matters: each constructor
     * call reads fields set on earlier lines, so moving an assignment below one of its uses would
     * pass null in its place. requestOptions and loadOptions are only wrapped through
     * SingletonHolder.ofNullable, while lifecycleOwner, sessionSource and activityHolder each feed
     * exactly one constructor.
     */
    public AdsComponent(AppComponent appComponent, ContextProvider contextProvider, androidx.lifecycle.f0_2 lifecycleOwner, ActivityHolder activityHolder, ViewModelHolder viewModelHolder, AppContext appContext, ScopeHolder scopeHolder, SessionSource sessionSource, RequestOptions requestOptions, LoadOptions loadOptions) {
        // Assigned first because setBuilder later reads bidProvider and sdkProvider through this
        // field rather than through the appComponent parameter.
        this.appContext = appComponent;
        this.appConfig = scopeHolder;
        this.adsConfig = appContext;
        this.cacheHolder = new CacheHolder(scopeHolder);
        // Wraps cacheHolder, so cacheHolder must exist first; the result is then shared by
        // requestProvider, adRequestHandler, bannerRenderer, rendererProviders, transitionHandler
        // and schedulerProvider.
        this.indexedProvider = new IndexedProvider(this.cacheHolder, 3);
        this.appInfoProvider = Providers.scoped(new ServerDataHandler(appComponent.flagsProvider, 4));
        this.cacheProvider = Providers.scoped(new TopicsHandler(this.cacheHolder, 5));
        // Takes both cacheProvider and indexedProvider, which is why those two are created on the
        // preceding lines; requestProvider in turn feeds adRequestHandler, adSignalProvider,
        // topicsProvider and storageHandler.
        this.requestProvider = Providers.scoped(new SettingsHolderFactory(appComponent.requestQueueProvider, appComponent.executorSupplier, this.cacheHolder, this.cacheProvider, this.indexedProvider, 1));
        // Read once into a local and passed to many constructors below, so all of them receive the
        // same reference.
        SharedProvider shared = SharedProviders.SHARED;
        this.adRequestHandler = new RequestHandler(appComponent.preferencesInstance, appComponent.contextSupplier, appComponent.versionSupplier, this.cacheHolder, this.indexedProvider, this.appInfoProvider, this.requestProvider);
        this.schedulerHolder = new SchedulerHolder(appComponent.contextSupplier);
        this.testModeHandler = new CacheBinding(this.cacheHolder, 2);
        this.mapperProvider = Providers.scoped(Defaults.MAPPER_PROVIDER);
        this.rendererFactoryProvider = Providers.scoped(new RendererFactory(appComponent.contextSupplier, this.schedulerHolder, appComponent.versionSupplier, this.testModeHandler, this.mapperProvider));
        this.signalsProvider = Providers.scoped(SharedProviders.SIGNALS);
        this.rendererProvider = Providers.scoped(com.bumptech.glide.manager.b_2.q);
        // Both providers are put under ProviderKind keys; the 2 passed to MapSizes.capacity equals
        // the number of puts that follow, and LinkedHashMap keeps SIGNALS ahead of RENDERER in
        // iteration order.
        AbstractMap map = new LinkedHashMap<>(MapSizes.capacity(2));
        // requireNonNull throws NullPointerException with the message provider before a null
        // reaches the map, so a reordering that leaves signalsProvider unassigned fails here
        // instead of at first use.
        Objects.requireNonNull(this.signalsProvider, "provider");
        map.put(ProviderKind.SIGNALS, this.signalsProvider);
        Objects.requireNonNull(this.rendererProvider, "provider");
        map.put(ProviderKind.RENDERER, this.rendererProvider);
        this.providerMap = new ProviderMap(map);
        // Combines rendererFactoryProvider with the two-entry map; mediationProvider on the next
        // line is built on this registry, so it cannot move above.
        this.providerRegistry = new RendererRegistry(this.rendererFactoryProvider, this.providerMap);
        this.mediationProvider = Providers.scoped(new BridgeFactory(shared, this.providerRegistry, 2));
        // A ProviderList takes two lists: here the first holds the two renderer entries in
        // insertion order and the second is Collections.emptyList, which is immutable, so any add
        // on list1 would throw UnsupportedOperationException.
        List list = new ArrayList<>(2);
        List list1 = Collections.emptyList();
        list.add(Defaults.RENDERER_ENTRY);
        list.add(LegacyProviders.RENDERER_ENTRY);
        this.rendererList = new ProviderList(list, list1);
        this.adSignalProvider = Providers.scoped(new AdSignalFactory(this.requestProvider, this.rendererList, appComponent.executorProvider, 2));
        List list2 = new ArrayList<>(1);
        List list3 = Collections.emptyList();
        list2.add(SignalDefaults.SIGNAL_ENTRY);
        this.signalList = new ProviderList(list2, list3);
        // consentInfoProvider feeds adsSettingsProvider and later interstitialProvider;
        // adsSettingsProvider and adSignalProvider together then feed adsProvider, giving a fixed
        // order for these three lines.
        this.consentInfoProvider = Providers.scoped(new ConsentInfoFactory(this.mapperProvider, 1));
        this.adsSettingsProvider = Providers.scoped(new AdsSettingsFactory(this.signalList, this.consentInfoProvider, 7));
        this.adsProvider = Providers.scoped(new AdsFactory(this.adSignalProvider, shared, this.adsSettingsProvider, 2));
        this.appSettingsProvider = Providers.scoped(new AppSettingsFactory(appComponent.settingsStoreProvider, appComponent.preferencesInstance, 2));
        // Unlike the providers around it, this SettingsProvider is stored as built, without going
        // through Providers.scoped, and it lands in the second part of presenterList below.
        this.consentProvider = new SettingsProvider(viewModelHolder, this.appSettingsProvider, shared, 1);
        this.presenterSource = Providers.scoped(LegacyProviders.PRESENTER);
        // Each of the next four objects takes the previous one as an argument, measurementHolder
        // into inspectorHolder into gestureHolder into presenterFactory, so they must be created
        // in this order.
        this.measurementHolder = new MeasurementHolder(appComponent.contextSupplier);
        this.inspectorHolder = new InspectorHolder(this.measurementHolder, appComponent.inspectorProvider);
        this.gestureHolder = new GestureHolder(this.inspectorHolder, appComponent.clockSupplier);
        this.presenterFactory = new PresenterFactory(this.presenterSource, this.gestureHolder);
        this.presenterProvider = Providers.scoped(new PresenterBinding(this.presenterFactory, shared, 5));
        // The adds alternate between the two lists, but each list keeps its own order: list4 ends
        // as adsProvider then presenterProvider, and list5 as mediationProvider then
        // consentProvider. Moving an add to the other list changes which part of the ProviderList
        // the entry lands in.
        List list4 = new ArrayList<>(2);
        List list5 = new ArrayList<>(2);
        list5.add(this.mediationProvider);
        list4.add(this.adsProvider);
        list5.add(this.consentProvider);
        list4.add(this.presenterProvider);
        this.presenterList = new ProviderList(list4, list5);
        this.presenterRegistry = new PresenterRegistry(this.presenterList);
        // Built on presenterRegistry and later passed to loaderProvider, rendererLoader, both
        // event routers, rtbRenderer, adLoaderHandler, bidderRouter, bidderBuilder and adRouter,
        // so everything from presenterRegistry upward must precede it.
        this.messageSenderProvider = Providers.scoped(new MessageSender(shared, appComponent.schedulerSourceProvider, this.presenterRegistry, 1));
        this.npaHandler = new MeasurementNpaHandler(appComponent.measurementSupplier, 1);
        this.serverDataHandler = new ServerDataHandler(appComponent.inspectorStateProvider, 0);
        // Because map and map1 are raw AbstractMap, the compiler does not check key types; the
        // earlier map uses ProviderKind keys and this one uses String keys, and the same
        // ProviderMap class wraps both.
        AbstractMap map1 = new LinkedHashMap<>(MapSizes.capacity(2));
        Objects.requireNonNull(this.npaHandler, "provider");
        map1.put("setAppMeasurementNPA", this.npaHandler);
        Objects.requireNonNull(this.serverDataHandler, "provider");
        map1.put("setInspectorServerData", this.serverDataHandler);
        this.consentProviders = new ProviderMap(map1);
        // consentHandlerProvider is one of the most widely shared providers: cookieHandler,
        // privacyHolder, renderingProvider, loaderProvider, pingHandler, bannerRenderer,
        // schedulerProvider, targetingProvider, both mediation handlers, contextHandler,
        // rendererBuilder, firstPartyRenderer and scopeProvider all receive it.
        this.consentHandlerProvider = Providers.scoped(new ConsentStateFactory(scopeHolder, appComponent.contextSupplier, 2));
        this.cookieHandler = new ConsentHandler(this.consentHandlerProvider, 2);
        this.renderInBrowserProvider = new IndexedProvider(appComponent.browserProvider, 0);
        this.contentUrlProvider = Providers.scoped(new ContentUrlFactory(appComponent.clockSupplier, 0));
        this.contentVerticalHandler = new ConsentHandler(appComponent.clockSupplier, 1);
        this.consentConfigHandler = new ConsentConfigHandler(appComponent.contextSupplier, 0);
        // Two TestModeHandler instances read the same inspectorStateProvider and differ only in
        // the trailing argument, 0 versus 1; they are registered below under setInspectorGesture
        // and setTestMode respectively.
        this.inspectorGestureHandler = new TestModeHandler(appComponent.inspectorStateProvider, 0);
        this.testModeSetter = new TestModeHandler(appComponent.inspectorStateProvider, 1);
        // Obtained through LazyProviders.single rather than Providers.scoped, and registered under
        // setPrivacyPreservingApiConsent.
        this.privacyApiConsentProvider = LazyProviders.single(ActivityHolder.PRIVACY_API_CONSENT);
        this.contentPolicyHolder = new ContentPolicyHolder(appComponent.contextSupplier);
        this.topicsHandler = new TopicsHandler(this.contentPolicyHolder, 0);
        // The 9 passed to ProviderMapBuilder equals the nine put calls that follow, one per string
        // key.
        ProviderMapBuilder builder = new ProviderMapBuilder(9);
        builder.put("setCookie", this.cookieHandler);
        builder.put("setRenderInBrowser", this.renderInBrowserProvider);
        builder.put("contentUrlOptedOutSetting", this.contentUrlProvider);
        builder.put("contentVerticalOptedOutSetting", this.contentVerticalHandler);
        builder.put("setAppMeasurementConsentConfig", this.consentConfigHandler);
        builder.put("setInspectorGesture", this.inspectorGestureHandler);
        builder.put("setTestMode", this.testModeSetter);
        builder.put("setPrivacyPreservingApiConsent", this.privacyApiConsentProvider);
        builder.put("invokeGetTopicsApiWithRecordObservation", this.topicsHandler);
        this.pluginProviders = builder.build();
        // Receives both string-keyed maps, the two-entry consentProviders and the nine-entry
        // pluginProviders; pluginRegistry is later one of the arguments of adRouter.
        this.pluginRegistry = new PluginRegistry(this.consentProviders, this.pluginProviders);
        this.adSignalCollector = new ConsentSourceHolder(appComponent.consentSourceProvider, appComponent.consentTypeProvider, appComponent.adStateProvider, appComponent.interstitialSourceProvider);
        this.adTypeProvider = Providers.scoped(new AdTypeFactory(scopeHolder, this.cacheProvider, 2));
        // Built from sessionSource, adSignalCollector and adTypeProvider, so all three come first;
        // targetingProvider, recursiveRenderer, loaderHandler and adLoaderHandler later receive
        // it.
        this.rendererCollector = Providers.scoped(new RendererCollectorFactory(sessionSource, appComponent.executorProvider, this.adSignalCollector, this.adTypeProvider, appComponent.rendererStateProvider));
        this.adLoaderProvider = Providers.scoped(new BridgeFactory(appComponent.contextSupplier, appComponent.executorSupplier, 6));
        // The only use of the lifecycleOwner constructor argument.
        this.adLoaderFactory = new AdLoaderFactory(lifecycleOwner, this.adLoaderProvider, 1);
        // requestOptions may be null here, since it goes through ofNullable; the cast to
        // SingletonHolder throws ClassCastException if the returned object is of another type.
        // appIdProvider and userHandler both receive this holder.
        this.requestOptionsInstance = (SingletonHolder) SingletonHolder.ofNullable(requestOptions);
        this.appIdProvider = Providers.scoped(new AdsSettingsFactory(this.rendererFactoryProvider, this.requestOptionsInstance, 5));
        this.adLoadingProvider = Providers.scoped(new LoadingFactory(this.appIdProvider, shared, 6));
        this.topicsProvider = Providers.scoped(new BridgeFactory(this.requestProvider, appComponent.requestQueueProvider, 3));
        this.interstitialProvider = Providers.scoped(new InterstitialFactory(this.consentInfoProvider, appComponent.interstitialSourceProvider, appComponent.executorSupplier, 2));
        // initProvider needs topicsProvider and interstitialProvider, which the two preceding
        // lines create; it then goes into the first part of loaderList.
        this.initProvider = Providers.scoped(new InitFactory(this.topicsProvider, this.interstitialProvider));
        this.consentMessenger = new MessageSender(viewModelHolder, this.appSettingsProvider);
        this.flagsHolder = new FlagsHolder(appContext, 0);
        this.adEventProvider = Providers.scoped(new AdSignalFactory(appComponent.inspectorStateProvider, this.cacheHolder, this.cacheProvider, 3));
        this.environmentHolder = new EnvironmentHolder(this.adEventProvider, shared, 3);
        this.privacyHolder = new PrivacyHolder(this.consentHandlerProvider);
        this.renderingProvider = Providers.scoped(new BridgeFactory(this.consentHandlerProvider, this.privacyHolder, 4));
        this.loaderProvider = Providers.scoped(new LoaderFactory(this.messageSenderProvider, this.consentHandlerProvider, 5));
        this.settingsHandler = new TestModeHandler(shared, 4);
        // configBinder wraps settingsHandler and is the one entry later given to setBuilder
        // through addAll rather than add.
        this.configBinder = new ConfigBinder(this.settingsHandler, appComponent.schedulerSourceProvider, 4);
        // gdprProvider feeds mobileProvider, which feeds signalHandler, and storageHandler takes
        // both signalHandler and mobileProvider, so these four lines keep this order;
        // mobileProvider is also reused by several adapters near the end of the constructor.
        this.gdprProvider = Providers.scoped(new GdprFactory(appComponent.executorProvider, appComponent.executorSupplier, this.cacheHolder, 1));
        this.mobileProvider = Providers.scoped(new MobileFactory(appComponent.executorProvider, this.gdprProvider, 1));
        this.signalHandler = new SignalHandler(this.mobileProvider);
        this.storageHandler = new StorageHandler(appComponent.contextSupplier, this.signalHandler, appComponent.signalStoreProvider, this.mobileProvider, this.adLoaderProvider, this.cacheHolder, this.requestProvider, appComponent.mobileStoreProvider);
        this.bidHandler = new BidHandler(appComponent.bidProvider, this.cacheHolder, appComponent.contextSupplier, appComponent.cacheStoreProvider, 0);
        this.eventHandler = new EventHandler(appComponent.executorProvider, this.cacheHolder, 4);
        // A one-entry first list holding indexedProvider and an empty second list; the resulting
        // rendererProviders is shared by webViewHandler and configHandler.
        List list6 = new ArrayList<>(1);
        List list7 = Collections.emptyList();
        list6.add(this.indexedProvider);
        this.rendererProviders = new ProviderList(list6, list7);
        this.webViewHandler = new WebViewHandler(shared, appComponent.contextSupplier, this.rendererProviders, 3);
        this.timeoutHandler = new TimeoutHandler(shared, appComponent.mediaSourceProvider, appComponent.timeoutProvider, appComponent.timeoutConfigProvider, 2);
        this.pingHandler = new PingHandler(this.consentHandlerProvider, shared, 1);
        this.configHandler = new ConfigHandler(this.rendererProviders, 2);
        this.clockHandler = new ClockHandler(scopeHolder);
        this.loggingHandler = new TopicsHandler(this.clockHandler, 6);
        this.sessionHandler = new PresenterBinding(appComponent.contextSupplier, shared, 8);
        this.networkHandler = new NetworkHandler(this.privacyHolder, this.renderingProvider, appComponent.contextSupplier, 3);
        this.userHandler = new ConsentHandler(this.requestOptionsInstance, 8);
        this.storageManager = new StorageManager(this.cacheHolder, appComponent.versionSupplier, appComponent.executorSupplier);
        this.userBinder = new ConfigBinder(shared, appComponent.contextSupplier, 3);
        this.tokenProvider = Providers.scoped(new WebViewHandler(appComponent.tokenStoreProvider, appComponent.contextSupplier, shared, 2));
        // tokenHandler wraps the scoped tokenProvider built on the line above, so that line must
        // come first.
        this.tokenHandler = new PresenterBinding(this.tokenProvider, shared, 6);
        this.identityHandler = new IdentityHandler(shared, appComponent.contextSupplier, appComponent.versionSupplier, appComponent.packageSupplier, 2);
        this.sdkHandler = new AdsSettingsFactory(shared, appComponent.contextSupplier, 8);
        this.timerHandler = new TimerHandler(shared, 5);
        this.sessionMessenger = new MessageSender(appComponent.sessionProvider, shared, appComponent.contextSupplier, 0);
        this.headerHandler = new ConfigHandler(shared, 3);
        this.cookieConfigHandler = new ConfigHandler(appComponent.browserProvider, 4);
        this.cacheHandler = new PresenterBinding(shared, appComponent.cacheStoreProvider, 7);
        this.mediaProvider = Providers.scoped(new IndexedProvider(appComponent.mediaSourceProvider, 4));
        this.bannerRenderer = new BannerRenderer(appComponent.schedulerSourceProvider, this.indexedProvider, appComponent.bannerSourceProvider, this.consentHandlerProvider, this.cacheHolder, this.mediaProvider, appComponent.mediaSourceProvider, appComponent.bannerConfigProvider);
        this.bannerProvider = new BannerProvider(shared, appComponent.contextSupplier, 1);
        // loadOptions goes through ofNullable like requestOptions and ends up only in
        // splashHandler.
        this.loadOptionsInstance = (SingletonHolder) SingletonHolder.ofNullable(loadOptions);
        this.splashHandler = new MeasurementNpaHandler(this.loadOptionsInstance, 3);
        this.viewBinder = new ConfigBinder(this.mapperProvider, this.cacheProvider, 5);
        this.transitionHandler = new TransitionHandler(appComponent.transitionProvider, this.cacheHolder, this.indexedProvider);
        this.eventLogger = new PresenterBinding(shared, appComponent.inspectorStateProvider, 9);
        this.schedulerProvider = new SchedulerProvider(appComponent.schedulerSourceProvider, this.indexedProvider, this.consentHandlerProvider, this.cacheHolder, appComponent.preferencesInstance);
        this.fileHandler = new FileHandler(shared, this.cacheHolder, 6);
        this.networkProvider = new BidHandler(appComponent.contextSupplier, appComponent.cacheStoreProvider, appComponent.schedulerSourceProvider, shared, 1);
        this.locationHandler = new LocationHandler(shared, this.cacheHolder, appComponent.locationProvider, 0);
        this.clickHandler = new TimerHandler(appComponent.contextSupplier, 4);
        this.tagHandler = new TagHandler(appComponent.contextSupplier, shared, this.cacheHolder, appComponent.versionSupplier, 1);
        this.imageHandler = new ConsentInfoFactory(shared, 2);
        this.videoHandler = new VideoHandler(appComponent.clockSupplier, appComponent.contextSupplier, shared, appComponent.schedulerSourceProvider, this.contentPolicyHolder, this.cacheHolder, 1);
        // The two arguments, 37 and 1, match the 37 add calls and the single addAll call that
        // follow; changing the entries changes those counts.
        ProviderListBuilder setBuilder = new ProviderListBuilder(37, 1);
        // The only addAll call; configBinder is added as a group, while every other entry below
        // goes in through add.
        setBuilder.addAll(this.configBinder);
        setBuilder.add(this.storageHandler);
        setBuilder.add(this.bidHandler);
        setBuilder.add(this.eventHandler);
        setBuilder.add(this.webViewHandler);
        setBuilder.add(this.timeoutHandler);
        setBuilder.add(this.pingHandler);
        setBuilder.add(this.configHandler);
        setBuilder.add(this.loggingHandler);
        setBuilder.add(this.sessionHandler);
        setBuilder.add(this.networkHandler);
        setBuilder.add(this.userHandler);
        setBuilder.add(this.storageManager);
        setBuilder.add(this.userBinder);
        setBuilder.add(this.tokenHandler);
        setBuilder.add(this.identityHandler);
        // Two entries here come straight from the app component through this.appContext instead of
        // being built in this constructor.
        setBuilder.add(this.appContext.bidProvider);
        setBuilder.add(this.sdkHandler);
        setBuilder.add(this.appContext.sdkProvider);
        setBuilder.add(this.timerHandler);
        setBuilder.add(this.sessionMessenger);
        setBuilder.add(this.headerHandler);
        setBuilder.add(this.cookieConfigHandler);
        setBuilder.add(this.cacheHandler);
        setBuilder.add(this.bannerRenderer);
        setBuilder.add(this.bannerProvider);
        setBuilder.add(this.splashHandler);
        setBuilder.add(this.viewBinder);
        setBuilder.add(this.transitionHandler);
        setBuilder.add(this.eventLogger);
        setBuilder.add(this.schedulerProvider);
        setBuilder.add(this.fileHandler);
        setBuilder.add(this.networkProvider);
        setBuilder.add(this.locationHandler);
        setBuilder.add(this.clickHandler);
        setBuilder.add(this.tagHandler);
        setBuilder.add(this.imageHandler);
        setBuilder.add(this.videoHandler);
        this.handlerSet = setBuilder.build();
        // Takes the finished handlerSet, so it must follow setBuilder.build; appInfoProvider and
        // the app component's adStateProvider come in with it.
        this.adStateHolder = new AdStateHolder(appComponent.contextSupplier, this.handlerSet, this.appInfoProvider, appComponent.adStateProvider);
        // creativeProvider feeds viewProvider, which becomes the only entry, in the second part,
        // of viewProviders, which in turn feeds viewHandler; the four steps have to stay in this
        // order.
        this.creativeProvider = Providers.scoped(new CreativeFactory(appComponent.executorProvider, appComponent.mobileStoreProvider, this.cacheHolder, this.cacheProvider, 0));
        this.viewProvider = Providers.scoped(new ServerDataHandler(this.creativeProvider, 1));
        List list8 = Collections.emptyList();
        List list9 = new ArrayList<>(1);
        list9.add(this.viewProvider);
        this.viewProviders = new ProviderList(list8, list9);
        this.viewHandler = Providers.scoped(new ConsentConfigHandler(this.viewProviders, 1));
        // Takes eleven arguments, including adStateHolder and viewHandler, so it must come after
        // both; rendererBinder and adRouter receive the result.
        this.rendererLoader = new RendererLoader(this.messageSenderProvider, appComponent.versionSupplier, this.privacyHolder, this.schedulerHolder, this.renderingProvider, this.loaderProvider, appComponent.clockSupplier, this.mapperProvider, this.adStateHolder, this.cacheHolder, this.viewHandler);
        this.rendererBinder = new RendererBinder(appComponent.contextSupplier, this.rendererLoader, this.presenterSource, this.inspectorHolder, appComponent.clockSupplier);
        // boundRendererProvider is built on rendererBinder, and rendererLoadingProvider on it in
        // turn; renderStatusProvider near the end reuses boundRendererProvider.
        this.boundRendererProvider = Providers.scoped(new EnvironmentHolder(this.rendererBinder, appComponent.clockSupplier, 5));
        this.rendererLoadingProvider = Providers.scoped(new LoadingFactory(this.boundRendererProvider, shared, 7));
        // As with presenterList, the adds interleave: list10 ends as adLoaderFactory,
        // adLoadingProvider, initProvider, environmentHolder, rendererLoadingProvider, five
        // entries matching its capacity, and list11 as consentMessenger then flagsHolder.
        List list10 = new ArrayList<>(5);
        List list11 = new ArrayList<>(2);
        list10.add(this.adLoaderFactory);
        list10.add(this.adLoadingProvider);
        list10.add(this.initProvider);
        list11.add(this.consentMessenger);
        list11.add(this.flagsHolder);
        list10.add(this.environmentHolder);
        list10.add(this.rendererLoadingProvider);
        this.loaderList = new ProviderList(list10, list11);
        // The provider adSession calls; it is built from the AppContext argument and loaderList.
        this.adSessionProvider = Providers.scoped(new AdSessionFactory(appContext, this.loaderList, 3));
        this.privacyManager = new PrivacyManager(scopeHolder);
        this.consentSource = Providers.scoped(ConsentSources.DEFAULT);
        this.targetingProvider = Providers.scoped(new TargetingFactory(this.rendererCollector, appComponent.versionSupplier, this.signalHandler, appComponent.signalStoreProvider, this.consentHandlerProvider, this.privacyManager, this.consentSource, appComponent.executorProvider, appComponent.tokenStoreProvider));
        // getSelf is already set because field initializers run before the constructor body; the
        // uncast local is what the mediation handlers, contextHandler and firstPartyRenderer
        // receive, while the field keeps a cast copy, which throws ClassCastException if of
        // returns another InstanceSource type.
        InstanceSource componentSource = SingletonHolder.of(this.getSelf);
        this.componentInstance = (SingletonHolder) componentSource;
        // Two mediation handlers are built from the same consentHandlerProvider, mediation source
        // and componentSource, differing in class and trailing argument; each feeds its own
        // EventRouter, which differs only in the route provider.
        this.mediationHandler = new MediationHandler(this.consentHandlerProvider, appComponent.mediationSourceProvider, componentSource, 4);
        this.eventRouter = new EventRouter(this.messageSenderProvider, appComponent.eventRouterProvider, appComponent.primaryRouteProvider, this.mediationHandler);
        this.secondaryMediationHandler = new GdprFactory(this.consentHandlerProvider, appComponent.mediationSourceProvider, componentSource, 3);
        this.secondaryEventRouter = new EventRouter(this.messageSenderProvider, appComponent.eventRouterProvider, appComponent.secondaryRouteProvider, this.secondaryMediationHandler);
        // Combines both event routers with cacheHolder and is registered as ThirdPartyRenderer in
        // rendererMap below.
        this.routingHandler = new AdsFactory(this.eventRouter, this.secondaryEventRouter, this.cacheHolder, 1);
        this.contextHandler = new ContextHandler(this.consentHandlerProvider, componentSource);
        this.mediatorHandler = new MediatorHandler(this.mediaProvider, appComponent.mediaSourceProvider);
        this.rtbRenderer = new RtbRenderer(this.messageSenderProvider, appComponent.eventRouterProvider, this.contextHandler, this.mediatorHandler, 1);
        this.rtbProvider = Providers.scoped(new RtbProviderFactory(appComponent.contextSupplier, appComponent.schedulerSourceProvider, appComponent.networkSupplier, this.appInfoProvider, 0));
        this.rtbHandler = new TopicsHandler(appComponent.rtbSupplier, 2);
        // Takes ten arguments, including rtbProvider and rtbHandler from the two preceding lines,
        // and is then passed to firstPartyRenderer.
        this.rendererBuilder = Providers.scoped(new RendererBuilderFactory(SignalDefaults.RTB_DEFAULT, this.consentHandlerProvider, appComponent.tokenStoreProvider, this.rtbProvider, appComponent.versionSupplier, appComponent.loggerSupplier, this.rendererFactoryProvider, this.rtbHandler, appComponent.rendererConfigProvider, appComponent.rendererCacheProvider));
        this.firstPartyRenderer = new FirstPartyRenderer(this.consentHandlerProvider, appComponent.versionSupplier, this.cacheHolder, appComponent.mediationSourceProvider, componentSource, this.rendererBuilder, appComponent.rendererConfigProvider, 1);
        this.templateHandler = new TemplateHandler(scopeHolder);
        this.clientHandler = new ClientHandler(appContext);
        this.recursiveRenderer = new RecursiveRenderer(appComponent.preferencesInstance, this.templateHandler, this.clientHandler, this.privacyManager, this.rendererCollector, this.adTypeProvider);
        // Four string keys, matching the 4 passed to MapSizes.capacity; each requireNonNull throws
        // NullPointerException with message provider before a null value can be stored.
        AbstractMap map2 = new LinkedHashMap<>(MapSizes.capacity(4));
        Objects.requireNonNull(this.routingHandler, "provider");
        map2.put("ThirdPartyRenderer", this.routingHandler);
        Objects.requireNonNull(this.rtbRenderer, "provider");
        map2.put("RtbRendererRewarded", this.rtbRenderer);
        Objects.requireNonNull(this.firstPartyRenderer, "provider");
        map2.put("FirstPartyRenderer", this.firstPartyRenderer);
        Objects.requireNonNull(this.recursiveRenderer, "provider");
        map2.put("RecursiveRenderer", this.recursiveRenderer);
        this.rendererMap = new ProviderMap(map2);
        // Wraps rendererMap; loaderHandler and adLoaderHandler both receive this provider, not the
        // map itself.
        this.rendererMapProvider = Providers.scoped(new TopicsHandler(this.rendererMap, 1));
        this.loaderHandler = new LoaderHandler(appComponent.schedulerSourceProvider, this.rendererMapProvider, this.rendererCollector, this.targetingProvider);
        // Takes loaderHandler as its last argument, so loaderHandler has to be built on the line
        // before; adRouter later receives this handler.
        this.adLoaderHandler = new AdLoaderHandler(appComponent.contextSupplier, this.messageSenderProvider, this.rendererCollector, this.adSessionProvider, this.targetingProvider, appComponent.rendererStateProvider, this.rendererMapProvider, appComponent.schedulerSourceProvider, this.adTypeProvider, this.appInfoProvider, this.loaderHandler);
        this.appHandler = new AppHandler(contextProvider, this.mobileProvider, 0);
        this.fetchProvider = Providers.scoped(new PresenterBinding(this.appIdProvider, shared, 3));
        List list12 = new ArrayList<>(2);
        List list13 = Collections.emptyList();
        list12.add(this.appHandler);
        list12.add(this.fetchProvider);
        // A two-entry first part, appHandler then fetchProvider, and an empty second part;
        // fetchHandler wraps the list and goes to adRouter.
        this.fetchProviders = new ProviderList(list12, list13);
        this.fetchHandler = Providers.scoped(new FetchFactory(this.fetchProviders, 1));
        this.emptyInstance = (SingletonHolder) SingletonHolder.ofNullable(null);
        this.dataHolder = new DataHolder(appComponent.contextSupplier);
        this.dataProvider = new DataProvider(appComponent.dataSupplier);
        this.scopeHandler = new ScopeHandler(appComponent.contextSupplier, shared, com.bumptech.glide.manager.i_2.r, appComponent.scopeSupplier, this.dataProvider, appComponent.scopeConfigProvider, com.bumptech.glide.manager.g_2.p, appComponent.flagsProvider, 0);
        // scopeHandler is shared by scopeRouter and scopeBinder, so it must precede both;
        // scopeRouter goes to adRouter and scopeBinder to networkRenderer.
        this.scopeRouter = new ScopeRouter(this.dataHolder, this.scopeHandler, appComponent.flagsProvider, appComponent.contextSupplier, appComponent.versionSupplier);
        this.scopeProvider = new ScopeProvider(this.consentHandlerProvider);
        this.scopeBinder = new ScopeBinder(this.scopeProvider, this.scopeHandler);
        this.networkRenderer = new NetworkRenderer(appComponent.contextSupplier, this.cacheHolder, this.scopeBinder, shared, appComponent.schedulerSourceProvider, this.presenterSource, this.appInfoProvider, 2);
        // A single Network entry, matching capacity 1, and wrapped in NetworkMap rather than
        // ProviderMap; no requireNonNull check is made before this put.
        AbstractMap map3 = new LinkedHashMap<>(MapSizes.capacity(1));
        map3.put("Network", this.networkRenderer);
        this.networkMap = new NetworkMap(map3);
        this.cookieAdapter = new CookieAdapter(contextProvider, this.mobileProvider, 0);
        this.bannerAdapter = Providers.scoped(new EnvironmentHolder(this.appIdProvider, shared, 1));
        this.loaderSettingsProvider = Providers.scoped(new LoaderSettingsFactory(appComponent.contextSupplier, this.cacheHolder, appComponent.versionSupplier, appComponent.clockSupplier, appComponent.timeoutProvider, appComponent.flagsProvider, 0));
        this.consentAdapter = Providers.scoped(new AdTypeFactory(activityHolder, this.loaderSettingsProvider, 1));
        this.policyProvider = Providers.scoped(new PolicyFactory(this.topicsProvider, shared, this.interstitialProvider, 2));
        this.privacyHandler = new WebViewHandler(viewModelHolder, this.appSettingsProvider);
        this.rendererHandler = new RendererHandler(appContext, 1);
        this.timeHandler = new LoaderFactory(this.adEventProvider, shared, 4);
        this.dimensionHandler = new DimensionHandler(appComponent.contextSupplier, appComponent.sessionProvider);
        this.dimensionProvider = Providers.scoped(new EnvironmentHolder(this.dimensionHandler, shared, 4));
        // Interleaved again: list14 ends as cookieAdapter, bannerAdapter, consentAdapter,
        // policyProvider, timeHandler, dimensionProvider, six entries matching its capacity, and
        // list15 as privacyHandler then rendererHandler.
        List list14 = new ArrayList<>(6);
        List list15 = new ArrayList<>(2);
        list14.add(this.cookieAdapter);
        list14.add(this.bannerAdapter);
        list14.add(this.consentAdapter);
        list14.add(this.policyProvider);
        list15.add(this.privacyHandler);
        list15.add(this.rendererHandler);
        list14.add(this.timeHandler);
        list14.add(this.dimensionProvider);
        this.adapterList = new ProviderList(list14, list15);
        this.adapterRegistry = new AdapterRegistry(this.adapterList);
        // adapterHandler joins networkMap with adapterRegistry; the same adapterRegistry also goes
        // into bidderBuilder below.
        this.adapterHandler = new AdapterHandler(this.networkMap, this.adapterRegistry);
        this.bidderHandler = new BidderHandler(appComponent.contextSupplier, appComponent.schedulerSourceProvider);
        this.bidderRegistry = new BidderRegistry(this.bidderHandler);
        this.bidderRouter = new BidderRouter(this.bidderRegistry, this.messageSenderProvider);
        this.bidderFactory = new BidderFactory(appComponent.contextSupplier, appComponent.schedulerSourceProvider);
        this.bidderConfigHandler = new BidderConfigHandler(appComponent.contextSupplier, appComponent.bidderSupplier, appComponent.bidderConfigSupplier, com.bumptech.glide.manager.g_2.p, this.dataProvider, shared, com.bumptech.glide.manager.i_2.r, 0);
        // bidderBinder needs bidderFactory and bidderConfigHandler from the two lines above, and
        // bidderBuilder then takes bidderBinder, so this chain keeps its order.
        this.bidderBinder = new BidderBinder(this.bidderFactory, this.bidderConfigHandler);
        this.bidderBuilder = new BidderBuilder(this.adapterRegistry, this.bidderBinder, this.messageSenderProvider, this.cacheHolder, appComponent.versionSupplier, appComponent.flagsProvider, this.appInfoProvider, appComponent.contextSupplier);
        // Thirteen arguments gather the request, plugin, loader, fetch, scope, renderer, adapter
        // and bidder parts built above, so this must be the last of them; router returns the
        // result of this provider's get, cast to AdRouter.
        this.adRouter = Providers.scoped(new AdRouterFactory(this.adRequestHandler, this.cacheHolder, this.messageSenderProvider, this.pluginRegistry, this.adLoaderHandler, this.fetchHandler, this.emptyInstance, this.scopeRouter, this.rendererLoader, this.adapterHandler, this.adTypeProvider, this.bidderRouter, this.bidderBuilder));
        // From here on each object reads only constructor arguments and fields assigned above,
        // such as appSettingsProvider, mobileProvider, appIdProvider and boundRendererProvider, so
        // this block can follow adRouter as long as those fields stay ahead of it.
        this.locationBinder = new LocationHandler(viewModelHolder, this.appSettingsProvider);
        this.primaryRendererHandler = new RendererHandler(appContext, 0);
        this.adViewHandler = new AdViewHandler(contextProvider, this.mobileProvider, 0);
        this.activityHandler = new ActivityHandler(viewModelHolder, this.appSettingsProvider);
        this.fetchBinding = new FetchFactory(appContext, 4);
        this.lifecycleProvider = Providers.scoped(androidx.lifecycle.f0_2.O);
        this.lifecycleHandler = new ConsentConfigHandler(this.lifecycleProvider, 3);
        this.lifecycleFactory = new LifecycleFactory(scopeHolder);
        this.sessionAdapter = new AdSessionFactory(contextProvider, this.mobileProvider, 1);
        this.lifecycleStateProvider = Providers.scoped(new LifecycleProviderFactory(this.appIdProvider, shared, 4));
        this.stateHandler = new GdprFactory(viewModelHolder, this.appSettingsProvider);
        this.stateRouter = new StateRouter(appContext, 5);
        this.fileProvider = new FileProvider(appContext, 2);
        this.stateProvider = new ConsentStateFactory(contextProvider, this.mobileProvider, 1);
        this.stateSettingsProvider = Providers.scoped(new AdsSettingsFactory(this.appIdProvider, shared, 4));
        this.stateFactory = new AdSignalFactory(viewModelHolder, this.appSettingsProvider);
        // Several classes appear twice in this block with only the trailing argument changed:
        // StatusHandler with 0 and 1, StatusReporter with 1 and 0, StatusHolder with 1 and 0,
        // StatusRouter with 0 and 1, and FlagsHolder with 1 here after 0 earlier.
        this.statusHandler = new StatusHandler(appContext, 0);
        this.statusReporter = new StatusReporter(1);
        this.secondaryFlagsHolder = new FlagsHolder(appContext, 1);
        this.statusHolder = new StatusHolder(appContext, 1);
        this.statusProvider = Providers.scoped(new StatusFactory(contextProvider, this.mobileProvider, 0));
        this.creativeStatusProvider = Providers.scoped(new ConfigHandler(this.creativeProvider, 0));
        this.loaderStatusProvider = Providers.scoped(new LoaderFactory(this.appIdProvider, shared, 3));
        this.interstitialStatusProvider = Providers.scoped(new InterstitialFactory(this.topicsProvider, shared, this.interstitialProvider, 1));
        this.statusSwitch = new StatusSwitch(viewModelHolder, this.appSettingsProvider, 1);
        this.flagsSwitch = new FlagsSwitch(appContext, 1);
        this.statusRouter = new StatusRouter(appContext, 0);
        this.renderStatusProvider = Providers.scoped(new LifecycleProviderFactory(this.boundRendererProvider, shared, 5));
        this.networkStatusHandler = new NetworkHandler(viewModelHolder, this.appSettingsProvider);
        this.secondaryStatusRouter = new StatusRouter(appContext, 1);
        // An empty first part and a second part holding networkStatusHandler then
        // secondaryStatusRouter; statusListProvider wraps the list.
        List list16 = Collections.emptyList();
        List list17 = new ArrayList<>(2);
        list17.add(this.networkStatusHandler);
        list17.add(this.secondaryStatusRouter);
        this.statusList = new ProviderList(list16, list17);
        this.statusListProvider = Providers.scoped(new TimerHandler(this.statusList, 2));
        this.primaryStatusHolder = new StatusHolder(appContext, 0);
        this.eventSink = new EventSink();
        this.eventSinkProvider = new ConsentInfoFactory(appContext, 3);
        this.eventRecorder = new EventRecorder(appContext, 2);
        // An empty first part and eventRecorder as the only entry of the second part;
        // recorderProvider wraps the list.
        List list18 = Collections.emptyList();
        List list19 = new ArrayList<>(1);
        list19.add(this.eventRecorder);
        this.recorderList = new ProviderList(list18, list19);
        this.recorderProvider = Providers.scoped(new TopicsHandler(this.recorderList, 3));
        this.recorderHandler = new StatusHandler(appContext, 1);
        this.primaryStatusReporter = new StatusReporter(0);
    }

    /**
     * Builds a new RequestComponentImpl on every call, giving it the app component, this instance
     * through getSelf, and the caller's request context and module; no child component is stored
     * in this class.
     */
    @Override
    public final RequestComponent newRequestComponent(RequestContext requestContext, RequestModule requestModule) {
        return new RequestComponentImpl(this.appContext, this.getSelf, requestContext, requestModule);
    }

    @Override
    public final AppInfo appInfo() {
        return this.adsConfig.appInfo;
    }

    /**
     * Calls get on appInfoProvider, the scoped ServerDataHandler created at the start of the
     * constructor, and casts the result; a value of another type would throw ClassCastException.
     */
    @Override
    public final InfoHolder infoHolder() {
        return (InfoHolder) this.appInfoProvider.get();
    }

    @Override
    public final ScopeInfo scopeInfo() {
        // Delegates to the static CacheHolder.scopeInfo with the ScopeHolder kept in appConfig,
        // not with the cacheHolder field.
        return CacheHolder.scopeInfo(this.appConfig);
    }

    @Override
    public final AdSession adSession() {
        // Reads adSessionProvider, which draws on loaderList; the cast throws ClassCastException
        // if get returns another type.
        return (AdSession) this.adSessionProvider.get();
    }

    @Override
    public final AdRouter router() {
        // Reads the adRouter provider built last among the routing parts; the cast throws
        // ClassCastException if get returns another type.
        return (AdRouter) this.adRouter.get();
    }
}
