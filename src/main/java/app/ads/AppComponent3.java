/*
 * Builds, inside one constructor, the graph of providers and factories that loads and renders
 * app-open ads, then hands out a few entry points from it. Most collaborators come from the parent
 * AppComponent's sources. They are combined into locally owned holders, factories and
 * CachingProvider wrappers, and then grouped into ProviderList, ProviderMap and builder-made
 * collections that later consumers take as single arguments. Java requires each final field to be
 * assigned before it is read by simple name, so the order of the constructor's statements is the
 * dependency order of the graph. The overridden accessors at the end read the finished fields: two
 * call get() on a provider and cast the result, one reads a field of appContext, one computes
 * scope info on demand, and createRequestComponent builds a child component.
 */
package app.ads;

import adformat.AdFormatInfo;
import adrequest.AdRequestInfo;
import androidx.lifecycle.f0_2;
import config.ConfigModule;
import contextual.ContextBuildFactory;
import contextual.ContextWrapperFactory;
import ids.IdDefaults;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import modules.AdModule;
import session.SessionModule;
import signals.SignalDefaults;
import support.SupportModule;
import util.CollectionSizes;

/**
 * Component that wires the providers used to build and render app-open ads.
 */
public final class AppComponent3 extends BaseAdComponent
{
    /**
     * Assigned by a field initializer, which Java runs before the constructor body. It therefore
     * already refers to this instance when the constructor wraps it through SingletonHolder.of,
     * and when createRequestComponent passes it to each new AppComponent2.
     */
    public final AppComponent3 self = this;

    /**
     * The parent component. The constructor draws most of its raw sources from it, such as
     * contextProvider, executorHolder, messageSource, preferences and requestSource.
     * createRequestComponent also forwards it to every child it creates.
     */
    public final AppComponent parentComponent;

    /**
     * The scope passed to the constructor. It seeds dependencyFactory, dataProvider,
     * scopeProvider, tokenHolder, rewardHolder, rewardProvider and networkHolder, and scopeInfo()
     * reads it again through CacheHolder.infoFor on every call.
     */
    public final ScopeHolder scopeHolder;

    /**
     * Holds the same object as the constructor's context parameter, which also reaches
     * flagsHolder, pingProvider, metricsHolder and the context-based factories. appSettings()
     * reads its appSettings field directly.
     */
    public final AppContext appContext;

    /**
     * Built from the scope before any other collaborator, because signalsProvider, loaderProvider,
     * sessionFactory, tokenProvider, cacheProvider, statsHolder, coreProvider and many other
     * consumers below take it as an argument.
     */
    public final CacheHolder dependencyFactory;

    /**
     * Also the provider behind platformInfo(). It is shared with sessionFactory, sessionHolder,
     * outcomeProvider, bootstrap, networkAdapter and inventoryHolder, so those consumers and
     * callers of platformInfo() draw from one provider.
     */
    public final Provider2 platformInfoProvider;

    public final Provider2 signalsProvider;

    public final Provider2 loaderProvider;

    /**
     * Kept unwrapped and handed as the first argument to CoreFactory, whose provider backs
     * sessionManager().
     */
    public final SessionFactory sessionFactory;

    public final SchedulerHolder schedulerHolder;

    public final Provider2 clockProvider;

    public final Provider2 repositoryProvider;

    public final Provider2 signalsFactory;

    public final Provider2 rendererFactory;

    /**
     * Maps RegistryKey.SIGNALS and RegistryKey.RENDERER to their providers. rendererRegistry
     * combines it with repositoryProvider.
     */
    public final ProviderMap rendererProviders;

    public final RendererRegistry rendererRegistry;

    public final Provider2 sessionProvider;

    public final ProviderList sessionProviders;

    public final Provider2 sessionInfoProvider;

    public final ProviderList appOpenList;

    public final Provider2 appOpenProvider;

    public final Provider2 appOpenFactory;

    public final Provider2 stateProvider;

    public final Provider2 configProvider;

    public final RendererSetHolder rendererSetHolder;

    public final Provider2 accountProvider;

    public final LifecycleHolder lifecycleHolder;

    public final DataHolder dataHolder;

    public final StorageHolder storageHolder;

    public final InfoHolder infoHolder;

    public final Provider2 infoProvider;

    public final ProviderList providerList;

    /**
     * Built from providerList. messageSenderProvider is created from it, and that provider is
     * reused widely further down.
     */
    public final PresenterRegistry presenterRegistry;

    public final Provider2 messageSenderProvider;

    public final MeasurementSettingFactory appMeasurementNpa;

    public final PlatformInfoFactory inspectorData;

    /**
     * Holds two entries keyed by the method names "setAppMeasurementNPA" and
     * "setInspectorServerData". dispatcher reads it together with methodProviders.
     */
    public final ProviderMap measurementProviders;

    public final Provider2 dataProvider;

    public final CookieSettingFactory cookieSetter;

    public final BrowserSettingFactory renderInBrowser;

    public final Provider2 contentUrlOptedOut;

    public final CookieSettingFactory contentVerticalOptedOut;

    public final ConsentConfigFactory consentConfig;

    public final InspectorSettingFactory inspectorGesture;

    public final InspectorSettingFactory testMode;

    public final Provider2 privacyApiConsent;

    public final TopicsHolder topicsHolder;

    public final SignalsProviderFactory topicsObservation;

    /**
     * Holds nine string-keyed entries. With measurementProviders this makes eleven names in total,
     * and none of them repeats.
     */
    public final ProviderMap methodProviders;

    /**
     * Combines the two name-keyed maps and is passed to CoreFactory, so it is ready when
     * sessionManager() is first served.
     */
    public final MethodDispatcher dispatcher;

    public final ClientInfo clientInfo;

    public final Provider2 scopeProvider;

    public final Provider2 adSessionProvider;

    public final Provider2 adLoaderProvider;

    public final AdLoaderFactory adLoaderFactory;

    /**
     * Same object as the InstanceProvider passed to sessionCreator. The field view is what
     * signalSetter receives.
     */
    public final SingletonHolder singletonHolder;

    public final Provider2 sessionCreator;

    public final Provider2 sessionBuilder;

    public final Provider2 adUnitProvider;

    public final Provider2 bidderProvider;

    public final Provider2 adRequestProvider;

    public final MessageSender sessionMessageSender;

    public final FlagsHolder flagsHolder;

    public final Provider2 cacheProvider;

    public final EnvironmentHolder environmentHolder;

    public final StateHolder stateHolder;

    public final Provider2 appStateProvider;

    public final Provider2 loaderMessenger;

    public final InspectorSettingFactory dispatchHolder;

    public final TimeoutFactory timeoutHolder;

    public final Provider2 tokenProvider;

    public final Provider2 tokenSourceProvider;

    public final TokenStore tokenStore;

    public final SessionStore sessionStore;

    public final SettingsFactory settingsHolder;

    public final ReadinessFactory readinessHolder;

    public final ProviderList loaderProviders;

    public final RetryFactory retryer;

    public final ClientConfigFactory clientConfig;

    public final BridgeFactory bridgeProvider;

    public final TaskSchedulerFactory schedulerFactory;

    public final TokenHolder tokenHolder;

    public final SignalsProviderFactory deviceProvider;

    public final CacheConfigFactory cacheConfig;

    public final RequestFactory requestProvider;

    public final CookieSettingFactory signalSetter;

    public final AccountLoader accountLoader;

    public final TimeoutFactory idProvider;

    public final Provider2 cacheLoader;

    public final CacheConfigFactory cacheHolder;

    public final DebugFactory debugProvider;

    public final NetworkFactory networkProvider;

    public final RootFactory rootProvider;

    public final MessageSender timerProvider;

    public final TaskSchedulerFactory sessionIdProvider;

    public final TaskSchedulerFactory appIdProvider;

    public final CacheConfigFactory localeProvider;

    public final Provider2 cookieProvider;

    public final StatsHolder statsHolder;

    public final StorageFactory storageProvider;

    public final SingletonHolder singletonHolder2;

    public final MeasurementSettingFactory sdkInfo;

    public final TimeoutFactory loggerProvider;

    public final EventLogger eventLogger;

    public final CacheConfigFactory secureStorage;

    public final SchedulerProvider schedulerProvider;

    public final DebugListenerFactory debugListener;

    public final SettingsFactory networkSettings;

    public final SessionsFactory sessionsHolder;

    public final RootFactory clockHolder;

    public final AppHolderFactory appHolder;

    public final HeaderFactory headerProvider;

    public final UserFactory userProvider;

    /**
     * The large list built with ProviderListBuilder. sessionHolder is its only consumer in this
     * constructor.
     */
    public final ProviderList mainProviders;

    public final SessionHolder sessionHolder;

    public final Provider2 scopeSessionProvider;

    public final Provider2 adBundle;

    public final ProviderList bundleList;

    public final Provider2 bundleProvider;

    /**
     * Gathers eleven collaborators. sourceHolder and CoreFactory both take this single instance.
     */
    public final AdSourceProvider adSourceProvider;

    public final SourceHolder sourceHolder;

    public final Provider2 sourceProvider;

    public final Provider2 sourceSessionProvider;

    /**
     * Five items and two collections assembled for PingFactory, whose provider backs adLoader().
     */
    public final ProviderList sessionSources;

    public final Provider2 pingProvider;

    public final RewardHolder rewardHolder;

    public final Provider2 idsSingleton;

    public final Provider2 mediaProvider;

    /**
     * Holds this component, wrapped through SingletonHolder.of(self).
     */
    public final SingletonHolder listenerSingleton;

    public final ListenerHolder listenerHolder;

    public final StatusHolder statusHolder;

    public final DebugFactory bannerProvider;

    public final Provider2 outcomeProvider;

    public final SignalsProviderFactory bidProvider;

    public final Provider2 auctionProvider;

    public final FirstPartyRendererFactory firstPartyRenderer;

    public final RewardProvider rewardProvider;

    public final MetricsHolder metricsHolder;

    public final RecursiveRendererFactory recursiveRenderer;

    public final ThirdPartyRendererFactory thirdPartyRenderer;

    public final AppOpenRendererHolder appOpenRendererHolder;

    /**
     * Maps the four app-open interstitial renderer type names to their factories.
     * appOpenRendererProvider is built from it.
     */
    public final ProviderMap appOpenRendererProviders;

    public final Provider2 appOpenRendererProvider;

    public final Tracker tracker;

    /**
     * Built after tracker because it takes tracker as its last argument. CoreFactory then takes
     * it.
     */
    public final Bootstrap bootstrap;

    public final IdFactory idFactory;

    public final Provider2 tokenFactory;

    public final ProviderList factoryList;

    public final Provider2 resolver;

    /**
     * Made from SingletonHolder.ofNullable(null) and passed to CoreFactory in the seventh argument
     * slot.
     */
    public final SingletonHolder emptySingleton;

    public final PingHolder pingHolder;

    public final CookieHolder cookieHolder;

    public final ConnectionHolder connectionHolder;

    public final MediaSource mediaSource;

    public final UserIdHolder userIdHolder;

    public final BannerHolder bannerHolder;

    public final NetworkAdapterFactory networkAdapter;

    /**
     * A ValueProviderMap with a single "Network" entry. adapterHub combines it with endpointSet.
     */
    public final ValueProviderMap adapterProviders;

    public final EventsFactory eventsProvider;

    public final Provider2 environmentProvider;

    public final Provider2 dataStoreProvider;

    public final Provider2 serviceProvider;

    public final Provider2 bidFactory;

    public final RetryFactory dispatchProvider;

    public final ClickHandlerFactory clickHandler;

    public final LoggingFactory loggingProvider;

    public final UrlHolder urlHolder;

    public final Provider2 urlProvider;

    public final ProviderList endpointList;

    /**
     * Shared by adapterHub and inventoryHolder, so both receive the same endpoint grouping.
     */
    public final EndpointSet endpointSet;

    public final AdapterHub adapterHub;

    public final ProfileHolder profileHolder;

    public final ProfileProvider profileProvider;

    public final IdentifierProvider identifierProvider;

    public final CacheUpdater cacheUpdater;

    public final ProfileLoader profileLoader;

    public final SplitHolder splitHolder;

    public final InventoryHolder inventoryHolder;

    /**
     * The provider behind sessionManager(). Its factory takes thirteen collaborators, so it is
     * created near the end of the constructor, after all of them exist.
     */
    public final Provider2 coreProvider;

    public final SessionsFactory trackerHolder;

    public final ClickHandlerFactory focusHandler;

    public final EventFactory eventProvider;

    public final ViewFactory viewProvider;

    public final ResolverFactory sortHolder;

    public final NetworkHolder networkHolder;

    public final PingFactory inventoryProvider;

    public final Provider2 audienceProvider;

    public final TokenFactory tokenSource;

    public final OverlayFactory overlayProvider;

    public final ContextBuildFactory buildHelper;

    public final DataFactory cookieSource;

    public final Provider2 clientProvider;

    public final SessionInfoFactory consentHolder;

    public final FileFactory fileProvider;

    public final PixelFactory pixelHolder;

    public final FlagsHolder flagsProvider;

    public final HashFactory hashProvider;

    public final Provider2 partnerProvider;

    public final Provider2 labelProvider;

    public final Provider2 sinkProvider;

    public final Provider2 sinkHolder;

    public final KeyFactory keyProvider;

    public final SwitchFactory switchProvider;

    public final PointFactory pointHolder;

    public final Provider2 frameworkProvider;

    public final RequestFactory queueHolder;

    public final PointFactory registryHolder;

    public final ProviderList queueList;

    public final Provider2 outerProvider;

    public final HashFactory bundleHolder;

    public final CallbackHolder callbackHolder;

    public final HeaderFactory pauseHandler;

    public final ContextWrapperFactory wrapperHolder;

    public final ProviderList wrapperList;

    public final Provider2 wrapperProvider;

    public final FileFactory eventHolder;

    public final PixelFactory eventPublisher;

    /**
     * Each argument feeds the graph at a specific point. adModule reaches idFactory and the
     * token-based factories. lifecycleModule reaches adLoaderFactory, supportModule reaches
     * serviceProvider, and configModule reaches the config-backed factories. sessionModule reaches
     * adSessionProvider. options and extraOptions go through SingletonHolder.ofNullable.
     */
    public AppComponent3(AppComponent parent, AdModule adModule, f0_2 lifecycleModule, SupportModule supportModule, ConfigModule configModule, AppContext context, ScopeHolder scope, SessionModule sessionModule, ComponentOptions options, ExtraOptions extraOptions)
    {
        parentComponent = parent;
        scopeHolder = scope;
        appContext = context;
        // Created first because it is read by the very next lines and by dozens of constructions
        // after them.
        dependencyFactory = new CacheHolder(scope);
        platformInfoProvider = CachingProvider.wrap(new PlatformInfoFactory(parent.platformSource, 4));
        signalsProvider = CachingProvider.wrap(new SignalsProviderFactory(dependencyFactory, 5));
        // One defaults object is shared by loaderProvider, sessionFactory, loaderProviders,
        // statsHolder, eventLogger and schedulerProvider, so they all receive the same instance.
        LoaderDefaults loaderDefaults = DefaultProviders.LOADER_DEFAULTS;
        loaderProvider = CachingProvider.wrap(new LoaderFactory(parent.loaderSource, parent.timeSource, dependencyFactory, signalsProvider, loaderDefaults, 1));
        // Read once into a local and passed to most factories below, which therefore share one
        // executor reference.
        ExecutorFactory executor = ExecutorDefaults.EXECUTOR;
        // Needs platformInfoProvider and loaderProvider from the lines above, so it cannot move
        // earlier.
        sessionFactory = new SessionFactory(parent.configHolder, parent.contextProvider, parent.executorHolder, dependencyFactory, loaderDefaults, platformInfoProvider, loaderProvider);
        schedulerHolder = new SchedulerHolder(parent.contextProvider);
        clockProvider = CachingProvider.wrap(DefaultProviders.CLOCK);
        // Takes schedulerHolder and clockProvider, so both are created on the two lines just
        // before it.
        repositoryProvider = CachingProvider.wrap(new RepositoryFactory(parent.contextProvider, schedulerHolder, parent.executorHolder, AdModule.DEFAULTS, clockProvider));
        signalsFactory = CachingProvider.wrap(ExecutorDefaults.SIGNALS);
        rendererFactory = CachingProvider.wrap(com.bumptech.glide.manager.b_2.q);
        int mapSizeHint = ProviderMap.DEFAULT_SIZE;
        // The initial capacity comes from CollectionSizes.capacityFor with the entry count of two.
        // A LinkedHashMap keeps insertion order, so SIGNALS iterates before RENDERER.
        AbstractMap rendererMap = new LinkedHashMap<>(CollectionSizes.capacityFor(2));
        RegistryKey signalsKey = RegistryKey.SIGNALS;
        // Objects.requireNonNull throws a NullPointerException with the message "provider" before
        // a null value could enter the map. The same guard precedes every put into the other maps
        // built directly on LinkedHashMap.
        Objects.requireNonNull(signalsFactory, "provider");
        rendererMap.put(signalsKey, signalsFactory);
        RegistryKey rendererKey = RegistryKey.RENDERER;
        Objects.requireNonNull(rendererFactory, "provider");
        rendererMap.put(rendererKey, rendererFactory);
        rendererProviders = new ProviderMap(rendererMap);
        rendererRegistry = new RendererRegistry(repositoryProvider, rendererProviders);
        // Reads rendererRegistry, so the map and the registry must be complete before this line.
        sessionProvider = CachingProvider.wrap(new SessionProviderFactory(executor, rendererRegistry, 2));
        int listSizeHint = ProviderList.DEFAULT_SIZE;
        // Sized for exactly the two items added below. The collection list beside it is
        // Collections.emptyList(), which is immutable, so adding to it would throw
        // UnsupportedOperationException.
        List sessionItems = new ArrayList<>(2);
        List sessionCollections = Collections.emptyList();
        sessionItems.add(DefaultProviders.SESSION_DEFAULT);
        sessionItems.add(SignalDefaults.SIGNAL_SOURCE);
        sessionProviders = new ProviderList(sessionItems, sessionCollections);
        // Combines loaderProvider, the two-item sessionProviders list and the parent's
        // requestSource.
        sessionInfoProvider = CachingProvider.wrap(new SessionInfoFactory(loaderProvider, sessionProviders, parent.requestSource, 2));
        List appOpenItems = new ArrayList<>(1);
        List appOpenCollections = Collections.emptyList();
        appOpenItems.add(ExtraDefaults.APP_OPEN);
        appOpenList = new ProviderList(appOpenItems, appOpenCollections);
        // Forms a chain: clockProvider feeds appOpenProvider, which together with appOpenList
        // feeds appOpenFactory. stateProvider then combines that result with sessionInfoProvider.
        appOpenProvider = CachingProvider.wrap(new HeaderFactory(clockProvider, 1));
        appOpenFactory = CachingProvider.wrap(new NetworkFactory(appOpenList, appOpenProvider, 7));
        stateProvider = CachingProvider.wrap(new StateFactory(sessionInfoProvider, executor, appOpenFactory, 2));
        configProvider = CachingProvider.wrap(new ConfigFactory(parent.configSource, parent.configHolder, 2));
        rendererSetHolder = new RendererSetHolder(configModule, configProvider, executor, 1);
        accountProvider = CachingProvider.wrap(SignalDefaults.ACCOUNT);
        // Another chain, each holder wrapping the previous one: lifecycleHolder, dataHolder,
        // storageHolder, infoHolder, then infoProvider on the executor.
        lifecycleHolder = new LifecycleHolder(parent.contextProvider);
        dataHolder = new DataHolder(lifecycleHolder, parent.dataSource);
        storageHolder = new StorageHolder(dataHolder, parent.preferences);
        infoHolder = new InfoHolder(accountProvider, storageHolder);
        infoProvider = CachingProvider.wrap(new CacheConfigFactory(infoHolder, executor, 5));
        // Adds to the two lists are interleaved, but order within each list is what counts. Items
        // end up as stateProvider, infoProvider, and collections as sessionProvider,
        // rendererSetHolder.
        List providerItems = new ArrayList<>(2);
        List providerCollections = new ArrayList<>(2);
        providerCollections.add(sessionProvider);
        providerItems.add(stateProvider);
        providerCollections.add(rendererSetHolder);
        providerItems.add(infoProvider);
        providerList = new ProviderList(providerItems, providerCollections);
        presenterRegistry = new PresenterRegistry(providerList);
        // Built from presenterRegistry. Later consumers include loaderMessenger, adSourceProvider,
        // bannerProvider, appOpenRendererHolder, bootstrap, identifierProvider, inventoryHolder
        // and CoreFactory.
        messageSenderProvider = CachingProvider.wrap(new MessageSender(executor, parent.messageSource, presenterRegistry, 1));
        // These two setting factories become the entries of measurementMap below, keyed by their
        // method names.
        appMeasurementNpa = new MeasurementSettingFactory(parent.measurementSource, 1);
        inspectorData = new PlatformInfoFactory(parent.inspectorSource, 0);
        AbstractMap measurementMap = new LinkedHashMap<>(CollectionSizes.capacityFor(2));
        Objects.requireNonNull(appMeasurementNpa, "provider");
        measurementMap.put("setAppMeasurementNPA", appMeasurementNpa);
        Objects.requireNonNull(inspectorData, "provider");
        measurementMap.put("setInspectorServerData", inspectorData);
        measurementProviders = new ProviderMap(measurementMap);
        dataProvider = CachingProvider.wrap(new DataFactory(scope, parent.contextProvider, 2));
        cookieSetter = new CookieSettingFactory(dataProvider, 2);
        renderInBrowser = new BrowserSettingFactory(parent.browserSource, 0);
        contentUrlOptedOut = CachingProvider.wrap(new ContentSettingFactory(parent.preferences, 0));
        contentVerticalOptedOut = new CookieSettingFactory(parent.preferences, 1);
        consentConfig = new ConsentConfigFactory(parent.contextProvider, 0);
        inspectorGesture = new InspectorSettingFactory(parent.inspectorSource, 0);
        testMode = new InspectorSettingFactory(parent.inspectorSource, 1);
        // Wrapped with LazyProvider.wrap rather than CachingProvider.wrap, unlike the neighbouring
        // providers.
        privacyApiConsent = LazyProvider.wrap(SupportModule.PRIVACY_CONSENT);
        topicsHolder = new TopicsHolder(parent.contextProvider);
        topicsObservation = new SignalsProviderFactory(topicsHolder, 0);
        // Presized to nine, matching the nine put calls that follow. The map it builds becomes
        // methodProviders.
        ProviderMapBuilder methodMapBuilder = new ProviderMapBuilder(9);
        methodMapBuilder.put("setCookie", cookieSetter);
        methodMapBuilder.put("setRenderInBrowser", renderInBrowser);
        methodMapBuilder.put("contentUrlOptedOutSetting", contentUrlOptedOut);
        methodMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptedOut);
        methodMapBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        methodMapBuilder.put("setInspectorGesture", inspectorGesture);
        methodMapBuilder.put("setTestMode", testMode);
        methodMapBuilder.put("setPrivacyPreservingApiConsent", privacyApiConsent);
        methodMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsObservation);
        methodProviders = methodMapBuilder.build();
        // Takes both name-keyed maps. The two maps share no key, so no name is present in both.
        dispatcher = new MethodDispatcher(measurementProviders, methodProviders);
        clientInfo = new ClientInfo(parent.clientSource, parent.clientInfoSource, parent.sessionSource, parent.bidderSource);
        scopeProvider = CachingProvider.wrap(new ScopeFactory(scope, signalsProvider, 2));
        adSessionProvider = CachingProvider.wrap(new AdSessionFactory(sessionModule, parent.requestSource, clientInfo, scopeProvider, parent.scopeSource));
        adLoaderProvider = CachingProvider.wrap(new SessionProviderFactory(parent.contextProvider, parent.timeSource, 6));
        adLoaderFactory = new AdLoaderFactory(lifecycleModule, adLoaderProvider, 1);
        // The InstanceProvider view goes to sessionCreator, and the cast view is stored in
        // singletonHolder. Both refer to the same object.
        InstanceProvider optionsInstance = SingletonHolder.ofNullable(options);
        singletonHolder = (SingletonHolder) optionsInstance;
        // sessionCreator is reused below by sessionBuilder, tokenFactory, environmentProvider,
        // audienceProvider, clientProvider and sinkProvider.
        sessionCreator = CachingProvider.wrap(new NetworkFactory(repositoryProvider, optionsInstance, 5));
        sessionBuilder = CachingProvider.wrap(new SessionBuilderFactory(sessionCreator, executor, 6));
        adUnitProvider = CachingProvider.wrap(new SessionProviderFactory(loaderProvider, parent.loaderSource, 3));
        bidderProvider = CachingProvider.wrap(new BidderFactory(appOpenProvider, parent.bidderSource, parent.timeSource, 2));
        // Joins the ad unit and bidder providers built on the two lines above. It later becomes
        // one of the five sessionSources items.
        adRequestProvider = CachingProvider.wrap(new AdRequestFactory(adUnitProvider, bidderProvider));
        sessionMessageSender = new MessageSender(configModule, configProvider);
        flagsHolder = new FlagsHolder(context, 0);
        cacheProvider = CachingProvider.wrap(new SessionInfoFactory(parent.inspectorSource, dependencyFactory, signalsProvider, 3));
        environmentHolder = new EnvironmentHolder(cacheProvider, executor, 3);
        stateHolder = new StateHolder(dataProvider);
        appStateProvider = CachingProvider.wrap(new SessionProviderFactory(dataProvider, stateHolder, 4));
        loaderMessenger = CachingProvider.wrap(new LoggingFactory(messageSenderProvider, dataProvider, 5));
        dispatchHolder = new InspectorSettingFactory(executor, 4);
        timeoutHolder = new TimeoutFactory(dispatchHolder, parent.messageSource, 4);
        // Token chain: tokenProvider feeds tokenSourceProvider, which feeds tokenStore, and all
        // three reach sessionStore. tokenSourceProvider is also passed to idFactory,
        // eventsProvider, eventProvider, inventoryProvider, cookieSource and partnerProvider.
        tokenProvider = CachingProvider.wrap(new TokenFactory(parent.requestSource, parent.timeSource, dependencyFactory, 1));
        tokenSourceProvider = CachingProvider.wrap(new TokenSourceFactory(parent.requestSource, tokenProvider, 1));
        tokenStore = new TokenStore(tokenSourceProvider);
        sessionStore = new SessionStore(parent.contextProvider, tokenStore, parent.tokenStoreSource, tokenSourceProvider, adLoaderProvider, dependencyFactory, loaderProvider, parent.loaderConfigSource);
        settingsHolder = new SettingsFactory(parent.settingsSource, dependencyFactory, parent.contextProvider, parent.localeSource, 0);
        readinessHolder = new ReadinessFactory(parent.requestSource, dependencyFactory, 4);
        // A one-item list holding loaderDefaults, with an immutable empty collection list. retryer
        // and schedulerFactory share it.
        List loaderItems = new ArrayList<>(1);
        List loaderCollections = Collections.emptyList();
        loaderItems.add(loaderDefaults);
        loaderProviders = new ProviderList(loaderItems, loaderCollections);
        retryer = new RetryFactory(executor, parent.contextProvider, loaderProviders, 3);
        clientConfig = new ClientConfigFactory(executor, parent.userSource, parent.clientConfigSource, parent.clientExtrasSource, 2);
        bridgeProvider = new BridgeFactory(dataProvider, executor, 1);
        schedulerFactory = new TaskSchedulerFactory(loaderProviders, 2);
        tokenHolder = new TokenHolder(scope);
        deviceProvider = new SignalsProviderFactory(tokenHolder, 6);
        cacheConfig = new CacheConfigFactory(parent.contextProvider, executor, 8);
        requestProvider = new RequestFactory(stateHolder, appStateProvider, parent.contextProvider, 3);
        // Receives the singletonHolder field, the same object that wraps options.
        signalSetter = new CookieSettingFactory(singletonHolder, 8);
        accountLoader = new AccountLoader(dependencyFactory, parent.executorHolder, parent.timeSource);
        idProvider = new TimeoutFactory(executor, parent.contextProvider, 3);
        cacheLoader = CachingProvider.wrap(new RetryFactory(parent.cacheSource, parent.contextProvider, executor, 2));
        cacheHolder = new CacheConfigFactory(cacheLoader, executor, 6);
        debugProvider = new DebugFactory(executor, parent.contextProvider, parent.executorHolder, parent.debugSource, 2);
        networkProvider = new NetworkFactory(executor, parent.contextProvider, 8);
        rootProvider = new RootFactory(executor, 5);
        timerProvider = new MessageSender(parent.timerSource, executor, parent.contextProvider, 0);
        sessionIdProvider = new TaskSchedulerFactory(executor, 3);
        appIdProvider = new TaskSchedulerFactory(parent.browserSource, 4);
        localeProvider = new CacheConfigFactory(executor, parent.localeSource, 7);
        cookieProvider = CachingProvider.wrap(new BrowserSettingFactory(parent.userSource, 4));
        statsHolder = new StatsHolder(parent.messageSource, loaderDefaults, parent.statsSource, dataProvider, dependencyFactory, cookieProvider, parent.userSource, parent.statsExtrasSource);
        storageProvider = new StorageFactory(executor, parent.contextProvider, 1);
        // Same pattern as for options. sdkInfo receives the InstanceProvider view, and
        // singletonHolder2 keeps the cast view.
        InstanceProvider extraInstance = SingletonHolder.ofNullable(extraOptions);
        singletonHolder2 = (SingletonHolder) extraInstance;
        sdkInfo = new MeasurementSettingFactory(extraInstance, 3);
        loggerProvider = new TimeoutFactory(clockProvider, signalsProvider, 5);
        eventLogger = new EventLogger(parent.eventSource, dependencyFactory, loaderDefaults);
        secureStorage = new CacheConfigFactory(executor, parent.inspectorSource, 9);
        schedulerProvider = new SchedulerProvider(parent.messageSource, loaderDefaults, dataProvider, dependencyFactory, parent.configHolder);
        debugListener = new DebugListenerFactory(executor, dependencyFactory, 6);
        networkSettings = new SettingsFactory(parent.contextProvider, parent.localeSource, parent.messageSource, executor, 1);
        sessionsHolder = new SessionsFactory(executor, dependencyFactory, parent.sessionsSource, 0);
        clockHolder = new RootFactory(parent.contextProvider, 4);
        appHolder = new AppHolderFactory(parent.contextProvider, executor, dependencyFactory, parent.executorHolder, 1);
        headerProvider = new HeaderFactory(executor, 2);
        userProvider = new UserFactory(parent.preferences, parent.contextProvider, executor, parent.messageSource, topicsHolder, dependencyFactory, 1);
        // Presized for 37 items and 1 collection, which matches the single addCollection call and
        // the 37 add calls below. Changing the entries without updating these counts breaks that
        // match.
        ProviderListBuilder mainBuilder = new ProviderListBuilder(37, 1);
        mainBuilder.addCollection(timeoutHolder);
        mainBuilder.add(sessionStore);
        mainBuilder.add(settingsHolder);
        mainBuilder.add(readinessHolder);
        mainBuilder.add(retryer);
        mainBuilder.add(clientConfig);
        mainBuilder.add(bridgeProvider);
        mainBuilder.add(schedulerFactory);
        mainBuilder.add(deviceProvider);
        mainBuilder.add(cacheConfig);
        mainBuilder.add(requestProvider);
        mainBuilder.add(signalSetter);
        mainBuilder.add(accountLoader);
        mainBuilder.add(idProvider);
        mainBuilder.add(cacheHolder);
        mainBuilder.add(debugProvider);
        // Two entries come straight from parentComponent instead of from fields built here:
        // settingsSource on this line and extraSignalSource two lines below.
        mainBuilder.add(parentComponent.settingsSource);
        mainBuilder.add(networkProvider);
        mainBuilder.add(parentComponent.extraSignalSource);
        mainBuilder.add(rootProvider);
        mainBuilder.add(timerProvider);
        mainBuilder.add(sessionIdProvider);
        mainBuilder.add(appIdProvider);
        mainBuilder.add(localeProvider);
        mainBuilder.add(statsHolder);
        mainBuilder.add(storageProvider);
        mainBuilder.add(sdkInfo);
        mainBuilder.add(loggerProvider);
        mainBuilder.add(eventLogger);
        mainBuilder.add(secureStorage);
        mainBuilder.add(schedulerProvider);
        mainBuilder.add(debugListener);
        mainBuilder.add(networkSettings);
        mainBuilder.add(sessionsHolder);
        mainBuilder.add(clockHolder);
        mainBuilder.add(appHolder);
        mainBuilder.add(headerProvider);
        mainBuilder.add(userProvider);
        mainProviders = mainBuilder.build();
        // Consumes mainProviders together with platformInfoProvider and the parent's context and
        // session sources.
        sessionHolder = new SessionHolder(parent.contextProvider, mainProviders, platformInfoProvider, parent.sessionSource);
        // scopeSessionProvider feeds adBundle here and labelProvider further down.
        scopeSessionProvider = CachingProvider.wrap(new ScopeSessionFactory(parent.requestSource, parent.loaderConfigSource, dependencyFactory, signalsProvider, 0));
        adBundle = CachingProvider.wrap(new PlatformInfoFactory(scopeSessionProvider, 1));
        // The item list is the immutable empty list, and the one-element collection list holds
        // adBundle. bundleProvider receives the resulting ProviderList.
        List bundleItems = Collections.emptyList();
        List bundleCollections = new ArrayList<>(1);
        bundleCollections.add(adBundle);
        bundleList = new ProviderList(bundleItems, bundleCollections);
        bundleProvider = CachingProvider.wrap(new ConsentConfigFactory(bundleList, 1));
        // Depends on eleven earlier values, among them stateHolder, appStateProvider,
        // loaderMessenger, sessionHolder and bundleProvider, so it is placed after all of them.
        adSourceProvider = new AdSourceProvider(messageSenderProvider, parent.executorHolder, stateHolder, schedulerHolder, appStateProvider, loaderMessenger, parent.preferences, clockProvider, sessionHolder, dependencyFactory, bundleProvider);
        sourceHolder = new SourceHolder(parent.contextProvider, adSourceProvider, accountProvider, dataHolder, parent.preferences);
        // sourceHolder feeds sourceProvider, which feeds sourceSessionProvider on the next line
        // and frameworkProvider later.
        sourceProvider = CachingProvider.wrap(new EnvironmentHolder(sourceHolder, parent.preferences, 5));
        sourceSessionProvider = CachingProvider.wrap(new SessionBuilderFactory(sourceProvider, executor, 7));
        // Sized five and two to match the adds. Items end up as adLoaderFactory, sessionBuilder,
        // adRequestProvider, environmentHolder, sourceSessionProvider. Collections end up as
        // sessionMessageSender, flagsHolder.
        List sourceItems = new ArrayList<>(5);
        List sourceCollections = new ArrayList<>(2);
        sourceItems.add(adLoaderFactory);
        sourceItems.add(sessionBuilder);
        sourceItems.add(adRequestProvider);
        sourceCollections.add(sessionMessageSender);
        sourceCollections.add(flagsHolder);
        sourceItems.add(environmentHolder);
        sourceItems.add(sourceSessionProvider);
        sessionSources = new ProviderList(sourceItems, sourceCollections);
        // The provider behind adLoader(). It combines the context with the sessionSources list.
        pingProvider = CachingProvider.wrap(new PingFactory(context, sessionSources, 3));
        rewardHolder = new RewardHolder(scope);
        idsSingleton = CachingProvider.wrap(IdDefaults.IDS);
        // Collects the ad session, token store, reward holder, ids singleton and cache sources.
        // tracker and bootstrap share the resulting provider.
        mediaProvider = CachingProvider.wrap(new MediaFactory(adSessionProvider, parent.executorHolder, tokenStore, parent.tokenStoreSource, dataProvider, rewardHolder, idsSingleton, parent.requestSource, parent.cacheSource));
        // At this point only the fields assigned above are set on self. selfInstance is passed to
        // listenerHolder, firstPartyRenderer and thirdPartyRenderer.
        InstanceProvider selfInstance = SingletonHolder.of(self);
        listenerSingleton = (SingletonHolder) selfInstance;
        listenerHolder = new ListenerHolder(dataProvider, selfInstance);
        statusHolder = new StatusHolder(cookieProvider, parent.userSource);
        bannerProvider = new DebugFactory(messageSenderProvider, parent.bannerSource, listenerHolder, statusHolder, 0);
        outcomeProvider = CachingProvider.wrap(new OutcomeFactory(parent.contextProvider, parent.messageSource, parent.outcomeSource, platformInfoProvider, 0));
        bidProvider = new SignalsProviderFactory(parent.bidSource, 2);
        // outcomeProvider and bidProvider are created just before this line because the auction
        // factory takes them both.
        auctionProvider = CachingProvider.wrap(new AuctionFactory(ExtraDefaults.AUCTION, dataProvider, parent.cacheSource, outcomeProvider, parent.executorHolder, parent.auctionConfig, repositoryProvider, bidProvider, parent.auctionSource, parent.auctionExtrasSource));
        firstPartyRenderer = new FirstPartyRendererFactory(selfInstance, dataProvider, parent.firstPartySource, auctionProvider, dependencyFactory, parent.executorHolder, parent.auctionSource, 0);
        rewardProvider = new RewardProvider(scope);
        metricsHolder = new MetricsHolder(context);
        recursiveRenderer = new RecursiveRendererFactory(parent.configHolder, rewardProvider, metricsHolder, adSessionProvider, scopeProvider, 2);
        thirdPartyRenderer = new ThirdPartyRendererFactory(dataProvider, selfInstance, executor, 3);
        appOpenRendererHolder = new AppOpenRendererHolder(messageSenderProvider, parent.bannerSource, parent.thirdPartySource, thirdPartyRenderer);
        // Capacity is computed for the four renderer entries that follow. Insertion order puts the
        // Rtb, FirstParty, Recursive and ThirdParty renderers in that sequence.
        AbstractMap rendererTypeMap = new LinkedHashMap<>(CollectionSizes.capacityFor(4));
        Objects.requireNonNull(bannerProvider, "provider");
        rendererTypeMap.put("RtbRendererAppOpenInterstitial", bannerProvider);
        Objects.requireNonNull(firstPartyRenderer, "provider");
        rendererTypeMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        Objects.requireNonNull(recursiveRenderer, "provider");
        rendererTypeMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        Objects.requireNonNull(appOpenRendererHolder, "provider");
        rendererTypeMap.put("ThirdPartyRendererAppOpenInterstitial", appOpenRendererHolder);
        appOpenRendererProviders = new ProviderMap(rendererTypeMap);
        appOpenRendererProvider = CachingProvider.wrap(new SignalsProviderFactory(appOpenRendererProviders, 1));
        // Built before bootstrap, which takes the tracker as its final argument.
        tracker = new Tracker(parent.messageSource, appOpenRendererProvider, adSessionProvider, mediaProvider);
        bootstrap = new Bootstrap(parent.contextProvider, messageSenderProvider, adSessionProvider, pingProvider, mediaProvider, parent.scopeSource, appOpenRendererProvider, parent.messageSource, scopeProvider, platformInfoProvider, tracker);
        idFactory = new IdFactory(adModule, tokenSourceProvider, 0);
        tokenFactory = CachingProvider.wrap(new CacheConfigFactory(sessionCreator, executor, 3));
        // Two items, idFactory then tokenFactory, with an immutable empty collection list.
        // resolver wraps the result and is passed to CoreFactory.
        List factoryItems = new ArrayList<>(2);
        List factoryCollections = Collections.emptyList();
        factoryItems.add(idFactory);
        factoryItems.add(tokenFactory);
        factoryList = new ProviderList(factoryItems, factoryCollections);
        resolver = CachingProvider.wrap(new ResolverFactory(factoryList, 1));
        emptySingleton = (SingletonHolder) SingletonHolder.ofNullable(null);
        pingHolder = new PingHolder(parent.contextProvider);
        cookieHolder = new CookieHolder(parent.cookieStore);
        // cookieHolder is created first because this constructor needs it. mediaSource and
        // bannerHolder then share this connectionHolder.
        connectionHolder = new ConnectionHolder(parent.contextProvider, executor, com.bumptech.glide.manager.i_2.r, parent.connectionSource, cookieHolder, parent.connectionExtrasSource, com.bumptech.glide.manager.g_2.p, parent.platformSource, 0);
        mediaSource = new MediaSource(pingHolder, connectionHolder, parent.platformSource, parent.contextProvider, parent.executorHolder);
        userIdHolder = new UserIdHolder(dataProvider);
        bannerHolder = new BannerHolder(userIdHolder, connectionHolder);
        networkAdapter = new NetworkAdapterFactory(parent.contextProvider, dependencyFactory, bannerHolder, executor, parent.messageSource, accountProvider, platformInfoProvider, 2);
        AbstractMap adapterMap = new LinkedHashMap<>(CollectionSizes.capacityFor(1));
        // No requireNonNull guard precedes this put, but networkAdapter comes from new on the line
        // above, so it cannot be null.
        adapterMap.put("Network", networkAdapter);
        adapterProviders = new ValueProviderMap(adapterMap);
        eventsProvider = new EventsFactory(adModule, tokenSourceProvider, 0);
        environmentProvider = CachingProvider.wrap(new EnvironmentHolder(sessionCreator, executor, 1));
        dataStoreProvider = CachingProvider.wrap(new DataStoreFactory(parent.contextProvider, dependencyFactory, parent.executorHolder, parent.preferences, parent.clientConfigSource, parent.platformSource, 0));
        serviceProvider = CachingProvider.wrap(new ScopeFactory(supportModule, dataStoreProvider, 1));
        bidFactory = CachingProvider.wrap(new BidFactory(adUnitProvider, executor, bidderProvider, 2));
        dispatchProvider = new RetryFactory(configModule, configProvider);
        clickHandler = new ClickHandlerFactory(context, 1);
        loggingProvider = new LoggingFactory(cacheProvider, executor, 4);
        urlHolder = new UrlHolder(parent.contextProvider, parent.timerSource);
        urlProvider = CachingProvider.wrap(new EnvironmentHolder(urlHolder, executor, 4));
        // Sized six and two to match the adds. Items are eventsProvider, environmentProvider,
        // serviceProvider, bidFactory, loggingProvider, urlProvider. Collections are
        // dispatchProvider, clickHandler.
        List endpointItems = new ArrayList<>(6);
        List endpointCollections = new ArrayList<>(2);
        endpointItems.add(eventsProvider);
        endpointItems.add(environmentProvider);
        endpointItems.add(serviceProvider);
        endpointItems.add(bidFactory);
        endpointCollections.add(dispatchProvider);
        endpointCollections.add(clickHandler);
        endpointItems.add(loggingProvider);
        endpointItems.add(urlProvider);
        endpointList = new ProviderList(endpointItems, endpointCollections);
        endpointSet = new EndpointSet(endpointList);
        adapterHub = new AdapterHub(adapterProviders, endpointSet);
        profileHolder = new ProfileHolder(parent.contextProvider, parent.messageSource);
        profileProvider = new ProfileProvider(profileHolder);
        // Joins profileProvider with messageSenderProvider. CoreFactory receives the result.
        identifierProvider = new IdentifierProvider(profileProvider, messageSenderProvider);
        cacheUpdater = new CacheUpdater(parent.contextProvider, parent.messageSource);
        profileLoader = new ProfileLoader(parent.contextProvider, parent.profileSource, parent.profileConfig, com.bumptech.glide.manager.g_2.p, cookieHolder, executor, com.bumptech.glide.manager.i_2.r, 0);
        // cacheUpdater and profileLoader are built on the lines above so this holder can combine
        // them. inventoryHolder takes it next.
        splitHolder = new SplitHolder(cacheUpdater, profileLoader);
        inventoryHolder = new InventoryHolder(endpointSet, splitHolder, messageSenderProvider, dependencyFactory, parent.executorHolder, parent.platformSource, platformInfoProvider, parent.contextProvider);
        // Thirteen collaborators converge here. Every one of them is assigned earlier in the
        // constructor, which is why this line sits after the profile and inventory setup.
        coreProvider = CachingProvider.wrap(new CoreFactory(sessionFactory, dependencyFactory, messageSenderProvider, dispatcher, bootstrap, resolver, emptySingleton, mediaSource, adSourceProvider, adapterHub, scopeProvider, identifierProvider, inventoryHolder));
        trackerHolder = new SessionsFactory(configModule, configProvider);
        focusHandler = new ClickHandlerFactory(context, 0);
        eventProvider = new EventFactory(adModule, tokenSourceProvider, 0);
        viewProvider = new ViewFactory(configModule, configProvider);
        sortHolder = new ResolverFactory(context, 4);
        networkHolder = new NetworkHolder(scope);
        inventoryProvider = new PingFactory(adModule, tokenSourceProvider, 1);
        audienceProvider = CachingProvider.wrap(new AudienceFactory(sessionCreator, executor, 4));
        tokenSource = new TokenFactory(configModule, configProvider);
        overlayProvider = new OverlayFactory(context, 5);
        buildHelper = new ContextBuildFactory(context, 2);
        cookieSource = new DataFactory(adModule, tokenSourceProvider, 1);
        clientProvider = CachingProvider.wrap(new NetworkFactory(sessionCreator, executor, 4));
        consentHolder = new SessionInfoFactory(configModule, configProvider);
        fileProvider = new FileFactory(context, 0);
        pixelHolder = new PixelFactory(1);
        flagsProvider = new FlagsHolder(context, 1);
        hashProvider = new HashFactory(context, 1);
        partnerProvider = CachingProvider.wrap(new PartnerFactory(adModule, tokenSourceProvider, 0));
        labelProvider = CachingProvider.wrap(new TaskSchedulerFactory(scopeSessionProvider, 0));
        sinkProvider = CachingProvider.wrap(new LoggingFactory(sessionCreator, executor, 3));
        sinkHolder = CachingProvider.wrap(new BidderFactory(adUnitProvider, executor, bidderProvider, 1));
        keyProvider = new KeyFactory(configModule, configProvider, 1);
        switchProvider = new SwitchFactory(context, 1);
        pointHolder = new PointFactory(context, 0);
        frameworkProvider = CachingProvider.wrap(new AudienceFactory(sourceProvider, executor, 5));
        queueHolder = new RequestFactory(configModule, configProvider);
        registryHolder = new PointFactory(context, 1);
        // Empty immutable item list, with queueHolder and registryHolder as its two collections.
        // outerProvider wraps the result.
        List queueItems = Collections.emptyList();
        List queueCollections = new ArrayList<>(2);
        queueCollections.add(queueHolder);
        queueCollections.add(registryHolder);
        queueList = new ProviderList(queueItems, queueCollections);
        outerProvider = CachingProvider.wrap(new RootFactory(queueList, 2));
        bundleHolder = new HashFactory(context, 0);
        callbackHolder = new CallbackHolder();
        pauseHandler = new HeaderFactory(context, 3);
        wrapperHolder = new ContextWrapperFactory(context, 2);
        // Same shape with a single collection, wrapperHolder. wrapperProvider wraps the result.
        List wrapperItems = Collections.emptyList();
        List wrapperCollections = new ArrayList<>(1);
        wrapperCollections.add(wrapperHolder);
        wrapperList = new ProviderList(wrapperItems, wrapperCollections);
        wrapperProvider = CachingProvider.wrap(new SignalsProviderFactory(wrapperList, 3));
        eventHolder = new FileFactory(context, 1);
        eventPublisher = new PixelFactory(0);
    }

    @Override
    public final RequestComponent createRequestComponent(AdRequestInfo requestInfo, AdParams params, AdFormatInfo formatInfo)
    {
        return new AppComponent2(parentComponent, self, requestInfo, params, formatInfo);
    }

    @Override
    public final AdLoader adLoader()
    {
        return (AdLoader) pingProvider.get();
    }

    @Override
    public final SessionManager sessionManager()
    {
        return (SessionManager) coreProvider.get();
    }

    @Override
    public final AppSettings appSettings()
    {
        return appContext.appSettings;
    }

    @Override
    public final PlatformInfo platformInfo()
    {
        return (PlatformInfo) platformInfoProvider.get();
    }

    @Override
    public final ScopeInfo scopeInfo()
    {
        return CacheHolder.infoFor(scopeHolder);
    }
}
