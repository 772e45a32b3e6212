/*
 * Assembles the per-request dependency graph for ad rendering. The constructor takes the host
 * AppComponent's shared objects, the passed-in modules, the request params and the bundle, and
 * builds a web of factories from them, many wrapped with Scoped.of. Each node is stored in a
 * public field. Every factory is built only from objects assigned on earlier lines, so the
 * statement order is a dependency order: moving a line above its inputs would pass an unset field.
 * Groups of nodes are gathered into SetBinding and MapBinding containers and fed to aggregators
 * such as SignalCoordinator, RendererHost and AdStackFactory. Callers reach the result through
 * three overrides: the ad stack, the renderer service, and a factory for child
 * RendererComponentImpl instances.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

// Builds the per-request binding graph on top of the host component.
public final class AdRenderComponent extends AdComponent {
   /**
    * Points at this instance and is set at its declaration, so it is already assigned when the
    * constructor body starts. The constructor wraps it into selfBinding for the renderer
    * factories, and createRenderer hands it to every child RendererComponentImpl.
    */
   public final AdRenderComponent self = this;
   /**
    * The application-wide component, assigned first because nearly every later step reads its
    * shared objects, such as appContext, threadPool, the executors, storage and eventBus.
    */
   public final AppComponent host;
   /**
    * The per-request ad context. It is read by flagsHolder, RecursiveAdapter and the renderer
    * service factory, and by most of the tracker, storage, bridge, flag, switch and token
    * factories built after adStack.
    */
   public final AdContext adContext;
   /**
    * Fields from here through renderProvider are not final, yet the shown code assigns each of
    * them exactly once, inside the constructor.
    */
   public Binding signalsSource;
   public LoaderFactory loaderFactory;
   public ContextStore contextStore;
   public Binding flagsProvider;
   public Binding serviceProvider;
   /**
    * Holds requestParams through InstanceBinding.ofNullable, so a null requestParams is accepted.
    * The same binding object is also passed into adProvider's CombinedFactory and read by
    * sinkHolder.
    */
   public InstanceBinding configHolder;
   public Binding adProvider;
   public Binding sessionProvider;
   /**
    * Wraps adModule and is shared by many of the storage, signal, loader and renderer factories
    * below. It must therefore be built before any of them.
    */
   public CacheModule cacheHolder;
   public Binding cacheProvider;
   public Binding storeProvider;
   public Binding clockProvider;
   public Binding schedulerProvider;
   public Binding timerProvider;
   public Binding gatewayProvider;
   public Binding messageProvider;
   public SenderFactory messageSender;
   public FlagFactory flagsHolder;
   public Binding tokenProvider;
   public CacheFactory sessionCache;
   public Binding signalsProvider;
   public Binding rendererProvider;
   /**
    * A two-entry map keyed by Stage, holding SIGNALS and then RENDERER; rendererRegistry is its
    * only consumer.
    */
   public MapBinding signalsMap;
   public RendererRegistry rendererRegistry;
   public Binding rendererSetProvider;
   public SetBinding signalsList;
   public Binding rendererListProvider;
   public SetBinding rendererList;
   public Binding rendererDirectProvider;
   public Binding providerOne;
   public RendererSetFactory rendererSetHolder;
   public Binding presenterProvider;
   public HandlerFactory handlerHolder;
   public ExecutorFactory executorHolder;
   public DispatcherFactory dispatcherHolder;
   public ScopeFactory scopeProvider;
   public Binding scopeHolderProvider;
   public SetBinding presenterList;
   public PresenterRegistry presenterRegistry;
   public Binding listenerProvider;
   public Binding busProvider;
   public BusHolder busHolder;
   public Binding busSubscriber;
   public Binding dispatcherProvider;
   public LockFactory lockHolder;
   public StateFactory stateHolder;
   public Binding storageProvider;
   public Binding cacheProvider2;
   public CacheStore cacheStore;
   public LoaderSignals loaderHolder;
   public WrappedSignalFactory loaderWrapper;
   public PollFactory pollHolder;
   public SetBinding cacheList;
   public StateStoreFactory stateStore;
   public TokenSignalFactory tokenHolder;
   public StreamFactory streamHolder;
   public ViewFactory viewHolder;
   public LayoutModule layoutHolder;
   public SingleFactory clockHolder;
   public DependentFactory pinHolder;
   public NodeFactory nodeHolder;
   public SinkFactory sinkHolder;
   public LocaleSignals localeHolder;
   public StateFactory flagHolder;
   public Binding contextProvider;
   public DependentFactory keyHolder;
   public KeyFactory keyStore;
   public CombinedFactory pinStore;
   public TaskFactory scopeHolder;
   public SenderFactory notifier;
   public ViewFactory fetchHolder;
   public ViewFactory pageHolder;
   public DependentFactory pageStore;
   public Binding rendererSource;
   public RenderSignals renderSetHolder;
   public DebugFactory debugHolder;
   public InstanceBinding bundleHolder;
   public BundleFactory bundleStore;
   public StateFactory bundleState;
   public BundleSignals bundleLoader;
   public DependentFactory bundleList;
   public SchedulerSignals schedulerHolder;
   public LogFactory logHolder;
   public WrappedSignalFactory logWrapper;
   public AuditFactory logStore;
   public TaskFactory logScope;
   public ResourceFactory cookieHolder;
   public ValueFactory cookieStore;
   public TopicsModule topicsHolder;
   public TopicsSignals topicsStore;
   /**
    * The signal set produced by SetBindingBuilder from thirty-seven single contributions and one
    * collection; SignalPipeline is the consumer that receives it.
    */
   public SetBinding renderers;
   public Binding idleProvider;
   public SignalPipeline pipelineHolder;
   public Binding signalSource;
   public Binding signalProvider2;
   public SetBinding signalList;
   public Binding signalProvider3;
   public SignalCoordinator signalHolder;
   public RenderCoordinator renderHolder;
   public Binding renderProvider;
   /**
    * From here on every field is final, so the constructor must assign each one exactly once or
    * the class does not compile.
    */
   public final Binding rendererProvider2;
   public final SetBinding rendererSources;
   public final Binding rendererProviderFinal;
   public final RenderCache renderCache;
   public final BundleFactory npaProvider;
   public final InspectorFactory inspectorProvider;
   public final MapBinding inspectorMap;
   public final SinkFactory cookieSink;
   public final SettingFactory browserSetting;
   public final Binding optedOutSetting;
   public final SinkFactory verticalSetting;
   public final ConsentFactory npaConsent;
   public final LockFactory gestureSetting;
   public final LockFactory testModeSetting;
   public final Binding consentSetting;
   public final SingleFactory topicsSetting;
   public final MapBinding settingsMap;
   public final SettingsRegistry settingsProvider;
   public final ClientConfig clientConfig;
   public final Binding rendererOptions;
   public final Binding renderService;
   public final IdleModule idleHolder;
   public final Binding sessionStoreProvider;
   public final Binding rendererSourceProvider;
   /**
    * Binding of this component itself, built from self. Its only uses are as inputs to factories
    * constructed later in the constructor.
    */
   public final InstanceBinding selfHolder;
   public final RendererBridge rendererBridge;
   public final RendererFactory rendererFactory;
   public final DualSignalFactory interstitialRenderer;
   public final TokenSignalFactory thirdPartyRenderer;
   public final MediationRendererFactory firstPartyRenderer;
   public final Binding customRendererProvider;
   public final SingleFactory customClockHolder;
   public final Binding customTabsProvider;
   public final InHouseRendererFactory firstPartyHolder;
   public final CustomRenderer customRenderer;
   public final CustomTabsHolder customTabsHolder;
   public final ResourceFactory customHolder;
   public final CustomTabsRenderer customTabsRenderer;
   public final RecursiveModule recursiveHolder;
   public final RecursiveRenderer recursiveRenderer;
   public final RecursiveAdapter recursiveAdapter;
   public final RecursiveRendering recursiveRendererHolder;
   /**
    * The renderer map, keyed by renderer type names. Lookups go by those string keys, which do not
    * always match the names of the fields stored under them.
    */
   public final MapBinding rendererMap;
   public final Binding rendererMapProvider;
   public final RendererSession rendererSession;
   public final RendererHost rendererHost;
   public final InterstitialHolder interstitialHolder;
   public final Binding rendererListProvider2;
   public final SetBinding rendererSourceList2;
   public final Binding rendererStart;
   /**
    * A binding made from a literal null via ofNullable; AdStackFactory receives it as one of its
    * thirteen inputs.
    */
   public final InstanceBinding nullHolder;
   public final ReportFactory reportHolder;
   public final CookieSource cookieHolder2;
   public final CookieSpec cookieSpec;
   public final ConsentCollector consentHolder;
   public final SignalsHolder signalsHolder;
   public final SignalsCollector signalsCollector;
   public final NetworkAdapter networkHolder;
   public final ValueMapBinding networkMap;
   public final NetworkScope networkScope;
   public final Binding networkProvider;
   public final Binding networkSource;
   public final Binding signalsCheck;
   public final Binding trackerProvider;
   public final StateStoreFactory trackerHolder;
   public final TrackerWrapper trackerWrapper;
   public final LinkFactory trackerStore;
   public final PixelFactory pixelHolder;
   public final Binding pixelProvider;
   public final SetBinding adsList;
   public final AdsHolder adsHolder;
   public final AdsService adsService;
   public final VastFactory vastHolder;
   public final VastWrapper vastWrapper;
   public final VastServices vastServices;
   public final CookieVault cookieVault;
   public final ConsentVault consentVault;
   public final VaultHolder vaultHolder;
   public final ScopeCollector scopeCollector;
   public final Binding adStack;
   public final AuditFactory auditStore;
   public final TrackerWrapper auditWrapper;
   public final AuditHolder auditHolder;
   public final AuditPolicy auditPolicy;
   public final StartFactory auditRecorder;
   public final Binding lifecycleProvider;
   public final LifecycleFactory lifecycleHolder;
   public final StorageModule storageHolder;
   public final RendererServiceFactory storageScope;
   public final Binding storageProvider2;
   public final StorageFactory storageStore;
   public final StorageWrapper storageWrapper;
   public final adapter.AdapterFactory storageAdapter;
   public final BusFactory storageBridge;
   public final Binding bridgeProvider;
   public final TokenFactory bridgeHolder;
   public final BridgeStore bridgeStore;
   public final BridgeWrapper bridgeWrapper;
   public final FlagFactory flagsStore;
   public final TokenWrapper flagsWrapper;
   public final Binding flagsProvider3;
   public final Binding trafficProvider;
   public final Binding trafficSource;
   public final Binding trafficGate;
   public final TrafficFactory trafficHolder;
   public final SwitchFactory switchHolder;
   public final HostFactory switchWrapper;
   public final Binding switchSource;
   public final NodeFactory hostHolder;
   public final HostFactory hostWrapper;
   public final SetBinding hostList;
   public final Binding hostProvider;
   public final TokenWrapper tokenWrapper;
   public final TokenStore tokenStore;
   public final ValueFactory tokenSource;
   public final adapter.AdapterSource tokenAdapter;
   public final SetBinding tokenList;
   public final Binding tokenProvider2;
   public final BridgeStore tokenBridge;
   public final BridgeWrapper tokenWrapper2;

   /**
    * Only host and adContext are stored; every other parameter is read only inside this
    * constructor. lifecycleSource feeds only loaderFactory, privacyModule only signalsCheck and
    * serviceModule only renderService. requestParams and bundle enter only through nullable
    * instance bindings. adModule, signalModule, requestModule and rendererModule each feed several
    * factories.
    */
   public AdRenderComponent(AppComponent host, request.RequestModule requestModule, androidx.lifecycle.f0_2 lifecycleSource, privacy.PrivacyModule privacyModule, signal.SignalModule signalModule, AdContext adContext, AdModule adModule, service.ServiceModule serviceModule, RendererModule rendererModule, AdRequestParams requestParams, AdBundle bundle) {
      super();
      this.host = host;
      this.adContext = adContext;
      // Built first among the bindings because loaderFactory on the next line, and loaderHolder
      // further down, both consume it.
      this.signalsSource = Scoped.of(new DualFactory(host.appContext, host.versionInfo, 6));
      this.loaderFactory = new LoaderFactory(lifecycleSource, this.signalsSource, 1);
      this.contextStore = new ContextStore(host.appContext);
      // Shared flag binding read by serviceProvider, schedulerProvider, bundleState and
      // signalHolder, so it has to exist before all four of them.
      this.flagsProvider = Scoped.of(CommonBindings.FLAGS);
      this.serviceProvider = Scoped.of(new ServiceFactory(host.appContext, this.contextStore, host.threadPool, session.SessionBindings.STATE, this.flagsProvider));
      BindingFactory paramsBinding = InstanceBinding.ofNullable(requestParams);
      // The cast relies on ofNullable returning an InstanceBinding; any other BindingFactory type
      // would make it throw ClassCastException while the component is being built.
      this.configHolder = (InstanceBinding)paramsBinding;
      // Joins the service binding with the request params. It is the base for sessionProvider,
      // rendererListProvider2, networkProvider, storageProvider2, bridgeProvider and
      // trafficSource, all of which come later.
      this.adProvider = Scoped.of(new CombinedFactory(this.serviceProvider, paramsBinding, 5));
      this.sessionProvider = Scoped.of(new ChainFactory(this.adProvider, CoreBindings.BACKGROUND, 6));
      this.cacheHolder = new CacheModule(adModule);
      // cacheProvider is built from cacheHolder and is taken, together with cacheHolder, by
      // storeProvider, tokenProvider, bundleState and rendererOptions.
      this.cacheProvider = Scoped.of(new SingleFactory(this.cacheHolder, 5));
      // storeProvider feeds clockProvider, rendererListProvider, loaderHolder and renderCache.
      // Those therefore sit after it.
      this.storeProvider = Scoped.of(new StoreFactory(host.settings, host.versionInfo, this.cacheHolder, this.cacheProvider, request.RequestModule.SCOPE, 1));
      this.clockProvider = Scoped.of(new DualFactory(this.storeProvider, host.settings, 3));
      this.schedulerProvider = Scoped.of(new ValueFactory(this.flagsProvider, 1));
      this.timerProvider = Scoped.of(new TimerFactory(this.schedulerProvider, host.httpClient, host.versionInfo, 2));
      // Joins the clock and timer chains built just above; gatewayProvider is later one of the
      // five single entries in rendererSources.
      this.gatewayProvider = Scoped.of(new GatewayFactory(this.clockProvider, this.timerProvider));
      this.messageProvider = Scoped.of(new MessageFactory(host.messenger, host.application, 2));
      this.messageSender = new SenderFactory(signalModule, this.messageProvider);
      this.flagsHolder = new FlagFactory(adContext, 0);
      this.tokenProvider = Scoped.of(new TokenFactory(host.eventBus, this.cacheHolder, this.cacheProvider, 3));
      // sessionCache, like sessionProvider two steps earlier, ends up as a single entry in
      // rendererSources.
      this.sessionCache = new CacheFactory(this.tokenProvider, CoreBindings.BACKGROUND, 3);
      this.signalsProvider = Scoped.of(CoreBindings.SIGNALS_SOURCE);
      this.rendererProvider = Scoped.of(com.bumptech.glide.manager.b_2.q);
      int mapSizeHint = MapBinding.SIZE_HINT;
      // LinkedHashMap keeps insertion order, so the map lists SIGNALS before RENDERER.
      // collect.MapCapacity.forExpected(2) sizes it for exactly those two entries.
      AbstractMap signalsByStage = new LinkedHashMap<>(collect.MapCapacity.forExpected(2));
      // requireNonNull checks each binding before it is put in the map. If an earlier line left
      // the field unset, construction fails here with a NullPointerException whose message is
      // provider.
      Objects.requireNonNull(this.signalsProvider, "provider");
      signalsByStage.put(Stage.SIGNALS, this.signalsProvider);
      Objects.requireNonNull(this.rendererProvider, "provider");
      signalsByStage.put(Stage.RENDERER, this.rendererProvider);
      this.signalsMap = new MapBinding(signalsByStage);
      this.rendererRegistry = new RendererRegistry(this.serviceProvider, this.signalsMap);
      this.rendererSetProvider = Scoped.of(new DualFactory(CoreBindings.BACKGROUND, this.rendererRegistry, 2));
      int setSizeHint = SetBinding.SIZE_HINT;
      // SetBinding takes single bindings as its first list and collection bindings as its second.
      // The second list here is the immutable Collections.emptyList, so the set holds just the two
      // listener bindings.
      List signalBindings = new ArrayList<>(2);
      List signalCollections = Collections.emptyList();
      signalBindings.add(CommonBindings.SIGNAL_LISTENER);
      signalBindings.add(render.RenderBindings.LISTENER);
      this.signalsList = new SetBinding(signalBindings, signalCollections);
      // Combines storeProvider, the listener set and host storage; the result feeds providerOne,
      // together with rendererDirectProvider.
      this.rendererListProvider = Scoped.of(new TokenFactory(this.storeProvider, this.signalsList, host.storage, 2));
      List rendererBindings = new ArrayList<>(1);
      List rendererCollections = Collections.emptyList();
      rendererBindings.add(ExtraBindings.RENDER_LISTENER);
      this.rendererList = new SetBinding(rendererBindings, rendererCollections);
      this.rendererDirectProvider = Scoped.of(new CombinedFactory(this.rendererList, this.schedulerProvider, 7));
      this.providerOne = Scoped.of(new ListenerFactory(this.rendererListProvider, CoreBindings.BACKGROUND, this.rendererDirectProvider, 2));
      // rendererSetHolder is a collection contribution; it must exist before presenterList, which
      // adds it to its collection list.
      this.rendererSetHolder = new RendererSetFactory(signalModule, this.messageProvider, CoreBindings.BACKGROUND, 1);
      this.presenterProvider = Scoped.of(render.RenderBindings.PRESENTER);
      // Handler, executor and dispatcher factories stack in that order on the host's main handler
      // and main executor. executorHolder is also reused later by renderHolder.
      this.handlerHolder = new HandlerFactory(host.appContext);
      this.executorHolder = new ExecutorFactory(this.handlerHolder, host.mainHandler);
      this.dispatcherHolder = new DispatcherFactory(this.executorHolder, host.mainExecutor);
      this.scopeProvider = new ScopeFactory(this.presenterProvider, this.dispatcherHolder);
      this.scopeHolderProvider = Scoped.of(new DependentFactory(this.scopeProvider, CoreBindings.BACKGROUND, 5));
      // The adds below are interleaved, but each list keeps its own order. Single bindings are
      // providerOne, then scopeHolderProvider; collections are rendererSetProvider, then
      // rendererSetHolder.
      List presenterBindings = new ArrayList<>(2);
      List presenterCollections = new ArrayList<>(2);
      presenterCollections.add(this.rendererSetProvider);
      presenterBindings.add(this.providerOne);
      presenterCollections.add(this.rendererSetHolder);
      presenterBindings.add(this.scopeHolderProvider);
      this.presenterList = new SetBinding(presenterBindings, presenterCollections);
      this.presenterRegistry = new PresenterRegistry(this.presenterList);
      // listenerProvider sits on top of presenterRegistry. It is reused by dispatcherProvider,
      // signalHolder, several renderer factories, vastServices, scopeCollector and adStack, so the
      // whole presenter chain above must be complete first.
      this.listenerProvider = Scoped.of(new SenderFactory(CoreBindings.BACKGROUND, host.backgroundExecutor, this.presenterRegistry, 1));
      // busProvider is shared widely: busHolder wraps it, busSubscriber pairs the two, and many
      // later signal and renderer factories take it directly.
      this.busProvider = Scoped.of(new BusFactory(adModule, host.appContext, 2));
      this.busHolder = new BusHolder(this.busProvider);
      this.busSubscriber = Scoped.of(new DualFactory(this.busProvider, this.busHolder, 4));
      this.dispatcherProvider = Scoped.of(new LinkFactory(this.listenerProvider, this.busProvider, 5));
      this.lockHolder = new LockFactory(CoreBindings.BACKGROUND, 4);
      this.stateHolder = new StateFactory(this.lockHolder, host.backgroundExecutor, 4);
      // Storage chain: storageProvider feeds cacheProvider2, which backs cacheStore. It also backs
      // the requestModule-based factories near the end: interstitialHolder, networkScope,
      // auditHolder, storageScope, storageBridge and flagsProvider3.
      this.storageProvider = Scoped.of(new StorageFactory(host.storage, host.versionInfo, this.cacheHolder, 1));
      this.cacheProvider2 = Scoped.of(new CacheStorageFactory(host.storage, this.storageProvider, 1));
      this.cacheStore = new CacheStore(this.cacheProvider2);
      // Needs cacheStore, cacheProvider2, signalsSource, cacheHolder and storeProvider, which are
      // all assigned earlier in the constructor.
      this.loaderHolder = new LoaderSignals(host.appContext, this.cacheStore, host.cacheDir, this.cacheProvider2, this.signalsSource, this.cacheHolder, this.storeProvider, host.preferences);
      this.loaderWrapper = new WrappedSignalFactory(host.signalCollector, this.cacheHolder, host.appContext, host.idProvider, 0);
      this.pollHolder = new PollFactory(host.storage, this.cacheHolder, 4);
      // A one-entry set around the static request.RequestModule.SCOPE binding, shared by
      // stateStore and viewHolder.
      List scopeBindings = new ArrayList<>(1);
      List scopeCollections = Collections.emptyList();
      scopeBindings.add(request.RequestModule.SCOPE);
      this.cacheList = new SetBinding(scopeBindings, scopeCollections);
      this.stateStore = new StateStoreFactory(CoreBindings.BACKGROUND, host.appContext, this.cacheList, 3);
      this.tokenHolder = new TokenSignalFactory(CoreBindings.BACKGROUND, host.clock, host.deviceInfo, host.sdkInfo, 2);
      this.streamHolder = new StreamFactory(this.busProvider, CoreBindings.BACKGROUND, 1);
      this.viewHolder = new ViewFactory(this.cacheList, 2);
      this.layoutHolder = new LayoutModule(adModule);
      this.clockHolder = new SingleFactory(this.layoutHolder, 6);
      this.pinHolder = new DependentFactory(host.appContext, CoreBindings.BACKGROUND, 8);
      this.nodeHolder = new NodeFactory(this.busHolder, this.busSubscriber, host.appContext, 3);
      // Reads configHolder, so a null requestParams binding reaches the signal set through this
      // factory.
      this.sinkHolder = new SinkFactory(this.configHolder, 8);
      this.localeHolder = new LocaleSignals(this.cacheHolder, host.threadPool, host.versionInfo);
      this.flagHolder = new StateFactory(CoreBindings.BACKGROUND, host.appContext, 3);
      this.contextProvider = Scoped.of(new StateStoreFactory(host.logger, host.appContext, CoreBindings.BACKGROUND, 2));
      this.keyHolder = new DependentFactory(this.contextProvider, CoreBindings.BACKGROUND, 6);
      this.keyStore = new KeyFactory(CoreBindings.BACKGROUND, host.appContext, host.threadPool, host.connectivity, 2);
      this.pinStore = new CombinedFactory(CoreBindings.BACKGROUND, host.appContext, 8);
      this.scopeHolder = new TaskFactory(CoreBindings.BACKGROUND, 5);
      this.notifier = new SenderFactory(host.webViewFactory, CoreBindings.BACKGROUND, host.appContext, 0);
      this.fetchHolder = new ViewFactory(CoreBindings.BACKGROUND, 3);
      this.pageHolder = new ViewFactory(host.userAgent, 4);
      this.pageStore = new DependentFactory(CoreBindings.BACKGROUND, host.idProvider, 7);
      this.rendererSource = Scoped.of(new SettingFactory(host.clock, 4));
      this.renderSetHolder = new RenderSignals(host.backgroundExecutor, request.RequestModule.SCOPE, host.taskQueue, this.busProvider, this.cacheHolder, this.rendererSource, host.clock, host.scheduler);
      this.debugHolder = new DebugFactory(CoreBindings.BACKGROUND, host.appContext, 1);
      // bundle may be null; its binding is kept in bundleHolder and passed straight to
      // bundleStore.
      BindingFactory bundleBinding = InstanceBinding.ofNullable(bundle);
      this.bundleHolder = (InstanceBinding)bundleBinding;
      this.bundleStore = new BundleFactory(bundleBinding, 3);
      this.bundleState = new StateFactory(this.flagsProvider, this.cacheProvider, 5);
      this.bundleLoader = new BundleSignals(host.bundleCache, this.cacheHolder, request.RequestModule.SCOPE);
      this.bundleList = new DependentFactory(CoreBindings.BACKGROUND, host.eventBus, 9);
      this.schedulerHolder = new SchedulerSignals(host.backgroundExecutor, request.RequestModule.SCOPE, this.busProvider, this.cacheHolder, host.application);
      this.logHolder = new LogFactory(CoreBindings.BACKGROUND, this.cacheHolder, 6);
      this.logWrapper = new WrappedSignalFactory(host.appContext, host.idProvider, host.backgroundExecutor, CoreBindings.BACKGROUND, 1);
      this.logStore = new AuditFactory(CoreBindings.BACKGROUND, this.cacheHolder, host.locationSource, 0);
      this.logScope = new TaskFactory(host.appContext, 4);
      this.cookieHolder = new ResourceFactory(host.appContext, CoreBindings.BACKGROUND, this.cacheHolder, host.threadPool, 1);
      this.cookieStore = new ValueFactory(CoreBindings.BACKGROUND, 2);
      this.topicsHolder = new TopicsModule(host.appContext);
      this.topicsStore = new TopicsSignals(host.mainExecutor, host.appContext, CoreBindings.BACKGROUND, host.backgroundExecutor, this.topicsHolder, this.cacheHolder, 1);
      // The arguments 37 and 1 equal the number of add calls and addCollection calls that follow.
      // stateHolder is the only collection contribution; each other entry is a single one.
      SetBindingBuilder signalSet = new SetBindingBuilder(37, 1);
      signalSet.addCollection(this.stateHolder);
      signalSet.add(this.loaderHolder);
      signalSet.add(this.loaderWrapper);
      signalSet.add(this.pollHolder);
      signalSet.add(this.stateStore);
      signalSet.add(this.tokenHolder);
      signalSet.add(this.streamHolder);
      signalSet.add(this.viewHolder);
      signalSet.add(this.clockHolder);
      signalSet.add(this.pinHolder);
      signalSet.add(this.nodeHolder);
      signalSet.add(this.sinkHolder);
      signalSet.add(this.localeHolder);
      signalSet.add(this.flagHolder);
      signalSet.add(this.keyHolder);
      signalSet.add(this.keyStore);
      // This entry, and installSource two lines below, come directly from the host component
      // rather than from fields of this component.
      signalSet.add(this.host.signalCollector);
      signalSet.add(this.pinStore);
      signalSet.add(this.host.installSource);
      signalSet.add(this.scopeHolder);
      signalSet.add(this.notifier);
      signalSet.add(this.fetchHolder);
      signalSet.add(this.pageHolder);
      signalSet.add(this.pageStore);
      signalSet.add(this.renderSetHolder);
      signalSet.add(this.debugHolder);
      signalSet.add(this.bundleStore);
      signalSet.add(this.bundleState);
      signalSet.add(this.bundleLoader);
      signalSet.add(this.bundleList);
      signalSet.add(this.schedulerHolder);
      signalSet.add(this.logHolder);
      signalSet.add(this.logWrapper);
      signalSet.add(this.logStore);
      signalSet.add(this.logScope);
      signalSet.add(this.cookieHolder);
      signalSet.add(this.cookieStore);
      signalSet.add(this.topicsStore);
      // The built set goes to pipelineHolder, together with idleProvider and the host's
      // requestTracker.
      this.renderers = signalSet.build();
      this.idleProvider = Scoped.of(new InspectorFactory(host.appInfo, 4));
      this.pipelineHolder = new SignalPipeline(host.appContext, this.renderers, this.idleProvider, host.requestTracker);
      // A separate signal chain. signalSource is wrapped by signalProvider2, which is the sole
      // collection in signalList, and signalList is read through signalProvider3 by signalHolder.
      // signalSource is reused later by trafficProvider.
      this.signalSource = Scoped.of(new DualSignalFactory(host.storage, host.preferences, this.cacheHolder, this.cacheProvider, 0));
      this.signalProvider2 = Scoped.of(new InspectorFactory(this.signalSource, 1));
      List signalSourceBindings = Collections.emptyList();
      List signalSourceCollections = new ArrayList<>(1);
      signalSourceCollections.add(this.signalProvider2);
      this.signalList = new SetBinding(signalSourceBindings, signalSourceCollections);
      this.signalProvider3 = Scoped.of(new ConsentFactory(this.signalList, 1));
      // Gathers eleven inputs, including the bus pair, dispatcherProvider, pipelineHolder and
      // signalProvider3. It must come after every one of them, and adStack later takes it too.
      this.signalHolder = new SignalCoordinator(this.listenerProvider, host.threadPool, this.busHolder, this.contextStore, this.busSubscriber, this.dispatcherProvider, host.mainExecutor, this.flagsProvider, this.pipelineHolder, this.cacheHolder, this.signalProvider3);
      // renderHolder wraps signalHolder. renderProvider carries it onward to rendererProvider2
      // here and to switchSource near the end.
      this.renderHolder = new RenderCoordinator(host.appContext, this.signalHolder, this.presenterProvider, this.executorHolder, host.mainExecutor);
      this.renderProvider = Scoped.of(new CacheFactory(this.renderHolder, host.mainExecutor, 5));
      this.rendererProvider2 = Scoped.of(new ChainFactory(this.renderProvider, CoreBindings.BACKGROUND, 7));
      // The set gets five single bindings (loaderFactory, sessionProvider, gatewayProvider,
      // sessionCache, rendererProvider2) and two collections (messageSender, flagsHolder). These
      // counts match the initial list capacities of 5 and 2.
      List rendererSourceBindings = new ArrayList<>(5);
      List rendererSourceCollections = new ArrayList<>(2);
      rendererSourceBindings.add(this.loaderFactory);
      rendererSourceBindings.add(this.sessionProvider);
      rendererSourceBindings.add(this.gatewayProvider);
      rendererSourceCollections.add(this.messageSender);
      rendererSourceCollections.add(this.flagsHolder);
      rendererSourceBindings.add(this.sessionCache);
      rendererSourceBindings.add(this.rendererProvider2);
      this.rendererSources = new SetBinding(rendererSourceBindings, rendererSourceCollections);
      // rendererProviderFinal joins adContext with rendererSources, and getRendererService reads
      // it.
      this.rendererProviderFinal = Scoped.of(new RendererServiceFactory(adContext, this.rendererSources, 3));
      this.renderCache = new RenderCache(host.application, host.appContext, host.threadPool, this.cacheHolder, request.RequestModule.SCOPE, this.idleProvider, this.storeProvider);
      this.npaProvider = new BundleFactory(host.measurementClient, 1);
      this.inspectorProvider = new InspectorFactory(host.eventBus, 0);
      // A two-entry map keyed by setting name strings, filled in insertion order and null-checked
      // the same way as signalsByStage.
      AbstractMap inspectorSettings = new LinkedHashMap<>(collect.MapCapacity.forExpected(2));
      Objects.requireNonNull(this.npaProvider, "provider");
      inspectorSettings.put("setAppMeasurementNPA", this.npaProvider);
      Objects.requireNonNull(this.inspectorProvider, "provider");
      inspectorSettings.put("setInspectorServerData", this.inspectorProvider);
      this.inspectorMap = new MapBinding(inspectorSettings);
      this.cookieSink = new SinkFactory(this.busProvider, 2);
      this.browserSetting = new SettingFactory(host.userAgent, 0);
      this.optedOutSetting = Scoped.of(new LifecycleFactory(host.mainExecutor, 0));
      this.verticalSetting = new SinkFactory(host.mainExecutor, 1);
      this.npaConsent = new ConsentFactory(host.appContext, 0);
      this.gestureSetting = new LockFactory(host.eventBus, 0);
      this.testModeSetting = new LockFactory(host.eventBus, 1);
      // The consent setting wraps the static privacy.PrivacyModule.API_CONSENT with
      // OnceBinding.of, where the other settings use a direct factory or Scoped.of.
      this.consentSetting = OnceBinding.of(privacy.PrivacyModule.API_CONSENT);
      this.topicsSetting = new SingleFactory(this.topicsHolder, 0);
      // Sized for the nine put calls that follow, each keyed by a setting name string.
      MapBindingBuilder settingsBuilder = new MapBindingBuilder(9);
      settingsBuilder.put("setCookie", this.cookieSink);
      settingsBuilder.put("setRenderInBrowser", this.browserSetting);
      settingsBuilder.put("contentUrlOptedOutSetting", this.optedOutSetting);
      settingsBuilder.put("contentVerticalOptedOutSetting", this.verticalSetting);
      settingsBuilder.put("setAppMeasurementConsentConfig", this.npaConsent);
      settingsBuilder.put("setInspectorGesture", this.gestureSetting);
      settingsBuilder.put("setTestMode", this.testModeSetting);
      settingsBuilder.put("setPrivacyPreservingApiConsent", this.consentSetting);
      settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsSetting);
      this.settingsMap = settingsBuilder.build();
      // Receives both the two-entry inspector map and the nine-entry settings map. The registry
      // itself reaches callers only through adStack.
      this.settingsProvider = new SettingsRegistry(this.inspectorMap, this.settingsMap);
      // clientConfig feeds renderService. renderService is then taken by rendererSourceProvider,
      // recursiveRendererHolder, rendererSession and rendererHost, so it sits above all four.
      this.clientConfig = new ClientConfig(host.clientFlags, host.errorReporter, host.requestTracker, host.httpClient);
      this.rendererOptions = Scoped.of(new OptionsFactory(adModule, this.cacheProvider, 2));
      this.renderService = Scoped.of(new RenderServiceFactory(serviceModule, host.storage, this.clientConfig, this.rendererOptions, host.renderTracker));
      this.idleHolder = new IdleModule(adModule);
      this.sessionStoreProvider = Scoped.of(session.SessionBindings.STORE);
      this.rendererSourceProvider = Scoped.of(new RendererSourceFactory(this.renderService, host.threadPool, this.cacheStore, host.cacheDir, this.busProvider, this.idleHolder, this.sessionStoreProvider, host.storage, host.logger));
      // Wraps this before the constructor finishes. Any factory that reads the component's fields
      // during construction would see those assigned after this line as unset.
      BindingFactory selfBinding = InstanceBinding.of(this.self);
      this.selfHolder = (InstanceBinding)selfBinding;
      this.rendererBridge = new RendererBridge(this.busProvider, selfBinding);
      this.rendererFactory = new RendererFactory(this.rendererSource, host.clock);
      // thirdPartyRenderer is built on the next line but one, before firstPartyRenderer, because
      // MediationRendererFactory takes it as its last argument.
      this.interstitialRenderer = new DualSignalFactory(this.listenerProvider, host.viewFactory, this.rendererBridge, this.rendererFactory, 1);
      this.thirdPartyRenderer = new TokenSignalFactory(this.busProvider, host.threadPool, selfBinding, CoreBindings.BACKGROUND, 1);
      this.firstPartyRenderer = new MediationRendererFactory(this.listenerProvider, host.viewFactory, host.adapterRegistry, this.thirdPartyRenderer);
      this.customRendererProvider = Scoped.of(new CustomRendererFactory(host.appContext, host.backgroundExecutor, host.packageInfo, this.idleProvider, 0));
      this.customClockHolder = new SingleFactory(host.topicsClient, 2);
      // Collects ten inputs, including customRendererProvider and customClockHolder from the two
      // lines above; firstPartyHolder on the next line takes the result.
      this.customTabsProvider = Scoped.of(new CustomTabsFactory(ExtraBindings.TIME, this.busProvider, host.logger, this.customRendererProvider, host.threadPool, host.sessionStore, this.serviceProvider, this.customClockHolder, host.cookieManager, host.consentStore));
      this.firstPartyHolder = new InHouseRendererFactory(this.busProvider, host.threadPool, this.cacheHolder, host.mediaPlayer, selfBinding, this.customTabsProvider, host.cookieManager);
      this.customRenderer = new CustomRenderer(rendererModule);
      this.customTabsHolder = new CustomTabsHolder(selfBinding);
      this.customHolder = new ResourceFactory(this.listenerProvider, host.viewFactory, this.customRenderer, this.customTabsHolder, 0);
      this.customTabsRenderer = new CustomTabsRenderer(this.busProvider, host.mediaPlayer, selfBinding, host.userAgent, 1);
      this.recursiveHolder = new RecursiveModule(adModule);
      this.recursiveRenderer = new RecursiveRenderer(rendererModule);
      this.recursiveAdapter = new RecursiveAdapter(adContext);
      this.recursiveRendererHolder = new RecursiveRendering(host.application, this.recursiveHolder, this.recursiveRenderer, this.recursiveAdapter, this.renderService, this.rendererOptions);
      // Sized for six puts. Note that the key ThirdPartyRenderer maps to firstPartyRenderer and
      // FirstPartyRenderer maps to firstPartyHolder, so edits should follow the keys.
      MapBindingBuilder rendererBuilder = new MapBindingBuilder(6);
      rendererBuilder.put("RtbRendererInterstitial", this.interstitialRenderer);
      rendererBuilder.put("ThirdPartyRenderer", this.firstPartyRenderer);
      rendererBuilder.put("FirstPartyRenderer", this.firstPartyHolder);
      rendererBuilder.put("CustomRenderer", this.customHolder);
      rendererBuilder.put("CustomTabsRenderer", this.customTabsRenderer);
      rendererBuilder.put("RecursiveRenderer", this.recursiveRendererHolder);
      this.rendererMap = rendererBuilder.build();
      // The renderer map is reached through this single binding. It is shared by rendererSession
      // and rendererHost, and rendererHost also takes rendererSession, so the session has to be
      // built first.
      this.rendererMapProvider = Scoped.of(new SingleFactory(this.rendererMap, 1));
      this.rendererSession = new RendererSession(host.backgroundExecutor, this.rendererMapProvider, this.renderService, this.rendererSourceProvider);
      this.rendererHost = new RendererHost(host.appContext, this.listenerProvider, this.renderService, this.rendererProviderFinal, this.rendererSourceProvider, host.renderTracker, this.rendererMapProvider, host.backgroundExecutor, this.rendererOptions, this.idleProvider, this.rendererSession);
      this.interstitialHolder = new InterstitialHolder(requestModule, this.cacheProvider2, 0);
      this.rendererListProvider2 = Scoped.of(new DependentFactory(this.adProvider, CoreBindings.BACKGROUND, 3));
      // Two single bindings, interstitialHolder then rendererListProvider2, with no collections.
      // rendererStart wraps the set, and adStack takes it.
      List startBindings = new ArrayList<>(2);
      List startCollections = Collections.emptyList();
      startBindings.add(this.interstitialHolder);
      startBindings.add(this.rendererListProvider2);
      this.rendererSourceList2 = new SetBinding(startBindings, startCollections);
      this.rendererStart = Scoped.of(new StartFactory(this.rendererSourceList2, 1));
      this.nullHolder = (InstanceBinding)InstanceBinding.ofNullable(null);
      this.reportHolder = new ReportFactory(host.appContext);
      this.cookieHolder2 = new CookieSource(host.paidEventSource);
      // cookieSpec uses cookieHolder2 from the previous line and is shared by consentHolder and
      // signalsCollector, so both of those follow it.
      this.cookieSpec = new CookieSpec(host.appContext, CoreBindings.BACKGROUND, com.bumptech.glide.manager.i_2.r, host.displayMetrics, this.cookieHolder2, host.audioManager, com.bumptech.glide.manager.g_2.p, host.appInfo, 0);
      this.consentHolder = new ConsentCollector(this.reportHolder, this.cookieSpec, host.appInfo, host.appContext, host.threadPool);
      this.signalsHolder = new SignalsHolder(this.busProvider);
      this.signalsCollector = new SignalsCollector(this.signalsHolder, this.cookieSpec);
      // The single network adapter, stored under the key Network. Unlike the other maps, this put
      // has no requireNonNull check before it.
      this.networkHolder = new NetworkAdapter(host.appContext, this.cacheHolder, this.signalsCollector, CoreBindings.BACKGROUND, host.backgroundExecutor, this.presenterProvider, this.idleProvider, 2);
      AbstractMap networkAdapters = new LinkedHashMap<>(collect.MapCapacity.forExpected(1));
      networkAdapters.put("Network", this.networkHolder);
      this.networkMap = new ValueMapBinding(networkAdapters);
      this.networkScope = new NetworkScope(requestModule, this.cacheProvider2, 0);
      this.networkProvider = Scoped.of(new CacheFactory(this.adProvider, CoreBindings.BACKGROUND, 1));
      this.networkSource = Scoped.of(new NetworkSource(host.appContext, this.cacheHolder, host.threadPool, host.mainExecutor, host.deviceInfo, host.appInfo, 0));
      this.signalsCheck = Scoped.of(new OptionsFactory(privacyModule, this.networkSource, 1));
      this.trackerProvider = Scoped.of(new TrackerFactory(this.clockProvider, CoreBindings.BACKGROUND, this.timerProvider, 2));
      this.trackerHolder = new StateStoreFactory(signalModule, this.messageProvider);
      this.trackerWrapper = new TrackerWrapper(adContext, 1);
      this.trackerStore = new LinkFactory(this.tokenProvider, CoreBindings.BACKGROUND, 4);
      this.pixelHolder = new PixelFactory(host.appContext, host.webViewFactory);
      this.pixelProvider = Scoped.of(new CacheFactory(this.pixelHolder, CoreBindings.BACKGROUND, 4));
      // Six single bindings and two collections (trackerHolder, trackerWrapper), matching the list
      // capacities of 6 and 2.
      List adBindings = new ArrayList<>(6);
      List adCollections = new ArrayList<>(2);
      adBindings.add(this.networkScope);
      adBindings.add(this.networkProvider);
      adBindings.add(this.signalsCheck);
      adBindings.add(this.trackerProvider);
      adCollections.add(this.trackerHolder);
      adCollections.add(this.trackerWrapper);
      adBindings.add(this.trackerStore);
      adBindings.add(this.pixelProvider);
      this.adsList = new SetBinding(adBindings, adCollections);
      // adsHolder is used twice: by adsService, paired with the network map, and by
      // scopeCollector.
      this.adsHolder = new AdsHolder(this.adsList);
      this.adsService = new AdsService(this.networkMap, this.adsHolder);
      this.vastHolder = new VastFactory(host.appContext, host.backgroundExecutor);
      this.vastWrapper = new VastWrapper(this.vastHolder);
      this.vastServices = new VastServices(this.vastWrapper, this.listenerProvider);
      this.cookieVault = new CookieVault(host.appContext, host.backgroundExecutor);
      this.consentVault = new ConsentVault(host.appContext, host.permissionChecker, host.activityTracker, com.bumptech.glide.manager.g_2.p, this.cookieHolder2, CoreBindings.BACKGROUND, com.bumptech.glide.manager.i_2.r, 0);
      this.vaultHolder = new VaultHolder(this.cookieVault, this.consentVault);
      this.scopeCollector = new ScopeCollector(this.adsHolder, this.vaultHolder, this.listenerProvider, this.cacheHolder, host.threadPool, host.appInfo, this.idleProvider, host.appContext);
      // adStack is the last aggregate in the graph. It takes thirteen inputs, from renderCache to
      // scopeCollector, all assigned above, and getSignalsService reads it.
      this.adStack = Scoped.of(new AdStackFactory(this.renderCache, this.cacheHolder, this.listenerProvider, this.settingsProvider, this.rendererHost, this.rendererStart, this.nullHolder, this.consentHolder, this.signalHolder, this.adsService, this.rendererOptions, this.vastServices, this.scopeCollector));
      // The remaining fields are built after adStack, and no binding above takes them. They come
      // mostly in pairs built from signalModule with messageProvider, or from requestModule with
      // cacheProvider2, plus adContext-based factories. They stay reachable as public fields of
      // this component, which createRenderer passes on as self.
      this.auditStore = new AuditFactory(signalModule, this.messageProvider);
      this.auditWrapper = new TrackerWrapper(adContext, 0);
      this.auditHolder = new AuditHolder(requestModule, this.cacheProvider2, 0);
      this.auditPolicy = new AuditPolicy(signalModule, this.messageProvider);
      this.auditRecorder = new StartFactory(adContext, 4);
      this.lifecycleProvider = Scoped.of(androidx.lifecycle.f0_2.O);
      this.lifecycleHolder = new LifecycleFactory(this.lifecycleProvider, 5);
      this.storageHolder = new StorageModule(adModule);
      this.storageScope = new RendererServiceFactory(requestModule, this.cacheProvider2, 1);
      // storageProvider2, bridgeProvider and trafficSource each chain adProvider with
      // CoreBindings.BACKGROUND, so adProvider must stay above them.
      this.storageProvider2 = Scoped.of(new ProviderChainFactory(this.adProvider, CoreBindings.BACKGROUND, 4));
      this.storageStore = new StorageFactory(signalModule, this.messageProvider);
      this.storageWrapper = new StorageWrapper(adContext, 5);
      this.storageAdapter = new adapter.AdapterFactory(adContext, 2);
      this.storageBridge = new BusFactory(requestModule, this.cacheProvider2, 1);
      this.bridgeProvider = Scoped.of(new CombinedFactory(this.adProvider, CoreBindings.BACKGROUND, 4));
      this.bridgeHolder = new TokenFactory(signalModule, this.messageProvider);
      this.bridgeStore = new BridgeStore(adContext, 0);
      this.bridgeWrapper = new BridgeWrapper(1);
      this.flagsStore = new FlagFactory(adContext, 1);
      this.flagsWrapper = new TokenWrapper(adContext, 1);
      this.flagsProvider3 = Scoped.of(new FlagsSourceFactory(requestModule, this.cacheProvider2, 0));
      this.trafficProvider = Scoped.of(new ViewFactory(this.signalSource, 0));
      this.trafficSource = Scoped.of(new LinkFactory(this.adProvider, CoreBindings.BACKGROUND, 3));
      this.trafficGate = Scoped.of(new TimerFactory(this.clockProvider, CoreBindings.BACKGROUND, this.timerProvider, 1));
      this.trafficHolder = new TrafficFactory(signalModule, this.messageProvider, 1);
      this.switchHolder = new SwitchFactory(adContext, 1);
      this.switchWrapper = new HostFactory(adContext, 0);
      this.switchSource = Scoped.of(new ProviderChainFactory(this.renderProvider, CoreBindings.BACKGROUND, 5));
      this.hostHolder = new NodeFactory(signalModule, this.messageProvider);
      this.hostWrapper = new HostFactory(adContext, 1);
      // A set made only of collections, hostHolder then hostWrapper. Its bindings list is the
      // immutable Collections.emptyList.
      List hostBindings = Collections.emptyList();
      List hostCollections = new ArrayList<>(2);
      hostCollections.add(this.hostHolder);
      hostCollections.add(this.hostWrapper);
      this.hostList = new SetBinding(hostBindings, hostCollections);
      this.hostProvider = Scoped.of(new TaskFactory(this.hostList, 2));
      this.tokenWrapper = new TokenWrapper(adContext, 0);
      this.tokenStore = new TokenStore();
      this.tokenSource = new ValueFactory(adContext, 3);
      this.tokenAdapter = new adapter.AdapterSource(adContext, 2);
      // A set whose only contribution is the collection tokenAdapter; tokenProvider2 wraps it.
      List tokenBindings = Collections.emptyList();
      List tokenCollections = new ArrayList<>(1);
      tokenCollections.add(this.tokenAdapter);
      this.tokenList = new SetBinding(tokenBindings, tokenCollections);
      this.tokenProvider2 = Scoped.of(new SingleFactory(this.tokenList, 3));
      this.tokenBridge = new BridgeStore(adContext, 1);
      this.tokenWrapper2 = new BridgeWrapper(0);
   }

   /**
    * Each call goes through adStack.get(). The cast throws ClassCastException if the binding
    * yields anything other than an AdStack.
    */
   @Override
   public final AdStack getSignalsService() {
      return (AdStack)this.adStack.get();
   }

   /**
    * Returns what rendererProviderFinal yields, cast to RendererService, so the result is built
    * from adContext and the seven-entry rendererSources set.
    */
   @Override
   public final RendererService getRendererService() {
      return (RendererService)this.rendererProviderFinal.get();
   }

   /**
    * Creates a new RendererComponentImpl on every call, with no caching. Each child gets the host,
    * this component through self, the renderer request and the params.
    */
   @Override
   public final RendererComponent createRenderer(renderer.RendererRequest rendererRequest, RendererParams params) {
      return new RendererComponentImpl(this.host, this.self, rendererRequest, params);
   }
}
