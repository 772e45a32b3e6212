/*
 * Builds and holds the object graph for ad rendering. Each field is a factory or provider made
 * from the app component, the supplied modules and earlier fields. The constructor first stores
 * the app component and host context, then calls initialize to fill every non-final field, then
 * builds the final fields, many of which take initialize's results as arguments, so that order of
 * calls is required. Signal sources flow through signalFactories, signalNodeFactory and
 * unifiedFactory into both the banner chain behind getRenderers and the SignalsFactory behind
 * getSignals. Renderer choices flow from the recursive, third-party and first-party renderer maps
 * through rendererRegistryProvider, rendererQueueFactory and rendererSelectorFactory into that
 * same SignalsFactory, and the two create methods hand this component to new sub-components
 * through self.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Keeps all bindings in public fields split into two groups: non-final ones that initialize
 * assigns and final ones that the constructor assigns after initialize returns. A further
 * initialize call would replace only the non-final group; the final fields are not rebuilt by it.
 */
public final class RendererComponent extends ComponentBase {
    /**
     * Every field from here through browserInfoFactory is non-final because initialize assigns it,
     * and each is assigned exactly once per initialize run. Until that call they hold null, which
     * is why the constructor reads them only after calling initialize.
     */
    public RequestFactory requestFactory;
    public LayoutFactory layoutFactory;
    public ExchangeFactory exchangeFactory;
    public ResourceFactory signalResourceFactory;
    public DisplayFactory displayFactory;
    public AttributionFactory attributionFactory;
    public Provider2 displayDataProvider;
    public ReferenceFactory renderOptionReferenceFactory;
    public ProviderList signalProviderList;
    public NetworkHintFactory networkHintFactory;
    public LookupFactory lookupFactory;
    public DelegateFactory delegateFactory;
    public Provider2 consentLookupProvider;
    public InfoFactory renderOptionInfoFactory;
    public MeasurementFlagFactory measurementNpaSetting;
    public AdEventFactory adEventFactory;
    public ServerDataFactory inspectorServerDataSetting;
    public KeyedSettingFactory adEventKeyFactory;
    /**
     * Two named entries, setAppMeasurementNPA and setInspectorServerData, in that insertion order;
     * combined with adSettings inside settingsDispatcher.
     */
    public ProviderMap measurementSettings;
    public DataFactory contextDataFactory;
    public Provider2 adContextProvider;
    public SurfaceFactory flagSurfaceFactory;
    public CookieSettingFactory cookieSetting;
    public CookieSettingFactory extrasCookieFactory;
    public BrowserSettingFactory renderInBrowserSetting;
    public BackgroundTaskFactory backgroundTaskFactory;
    public Provider2 contentUrlOptOutSetting;
    public BundleFactory contextBundleFactory;
    public CookieSettingFactory contentVerticalOptOutSetting;
    public Provider2 webReferenceProvider;
    public ConsentConfigFactory measurementConsentSetting;
    public DataFactory webDataFactory;
    public InspectorSettingFactory inspectorGestureSetting;
    public EventLogFactory eventLogFactory;
    public InspectorSettingFactory testModeSetting;
    public NotifierFactory contextNotifierFactory;
    public Provider2 privacyApiConsentSetting;
    public TokenFactory timeTokenFactory;
    public TopicsClientFactory topicsClientFactory;
    public ConsentFactory scriptConsentFactory;
    public KeyedSettingFactory topicsApiSetting;
    public InfoFactory timeInfoFactory;
    /**
     * Nine named setting providers built with ProviderMapBuilder; together with
     * measurementSettings it forms settingsDispatcher, which signalsProvider receives.
     */
    public ProviderMap adSettings;
    public InfoFactory viewInfoFactory;
    public SettingsDispatcherFactory settingsDispatcher;
    public DataFactory resourceDataFactory;
    public FormatFactory formatFactory;
    public Provider2 userBrowserProvider;
    public Provider2 adGateProvider;
    public TrackerFactory trackerFactory;
    public Provider2 placementProvider;
    public Provider2 schedulerContextProvider;
    public DeepLinkFactory deepLinkFactory;
    /**
     * Wraps the extras argument through createNullable; it feeds loaderExtrasProvider and
     * extrasCookieFactory.
     */
    public InstanceProvider extrasInstance;
    public AdConfigFactory adConfigFactory;
    public Provider2 loaderExtrasProvider;
    public Provider2 httpDataProvider;
    public Provider2 loaderExtrasTaskProvider;
    public Provider2 adConfigKeyProvider;
    public Provider2 qualifierSizeProvider;
    public Provider2 qualifierProvider;
    public Provider2 optionsExtrasProvider;
    public RequestContextFactory requestContextFactory;
    public Provider2 fallbackProvider;
    public DeviceInfoFactory deviceInfoFactory;
    public ConsentFactory linkConsentFactory;
    public Provider2 defaultOptionsProvider;
    public GestureFactory primaryGestureFactory;
    public Provider2 adLoaderProvider;
    public Provider2 inspectorHandlerProvider;
    public Provider2 signalsTaskProvider;
    public KindFactory inspectorKindFactory;
    public Provider2 rendererTaskProvider;
    public FlagFactory flagFactory;
    /**
     * Holds exactly two entries keyed ProviderKind.SIGNALS and ProviderKind.RENDERER, in that
     * insertion order, and is read by pipelineFactory.
     */
    public ProviderMap taskProviders;
    public Provider2 flagProvider;
    public PipelineFactory pipelineFactory;
    public Provider2 consentListenerProvider;
    public Provider2 pipelineProvider;
    public InspectorSettingFactory timeHeaderFactory;
    public ProviderList defaultSignalSources;
    public BundleFactory headerBundleFactory;
    public Provider2 signalHandlerProvider;
    public KernelFactory kernelFactory;
    public ProviderList coreSignalSources;
    public ConfigModuleFactory configModuleFactory;
    public Provider2 optionsFeatureProvider;
    public HostBindingFactory hostBindingFactory;
    public Provider2 coreNotifierProvider;
    public UpdateFactory hostUpdateFactory;
    public Provider2 signalInjectorProvider;
    public ProviderList renderOptionList;
    public Provider2 appLinkProvider;
    public InputQueueFactory inputQueueFactory;
    public HostJobFactory hostJobFactory;
    public Provider2 transportProvider;
    public Provider2 displaySourceProvider;
    public Provider2 registryProvider;
    public NativeFactory nativeFactory;
    public BrowserInfoFactory browserInfoFactory;
    /**
     * Field initializers run before the constructor body, so self already refers to this instance
     * when the constructor wraps it in componentSource and when the create methods pass it to
     * sub-components.
     */
    public final RendererComponent self = this;
    /**
     * Source of the app-wide providers used throughout; it is assigned before initialize because
     * initialize reads it on its first lines.
     */
    public final AppComponent appComponent;
    public final HostContext hostContext;
    /**
     * From here on every field is final, so Java requires the constructor to assign each exactly
     * once; all of them except appComponent and hostContext are assigned after initialize returns.
     */
    public final KnownOptionsFactory knownOptionsFactory;
    public final InstanceProvider requestInfoInstance;
    public final MeasurementFlagFactory requestInfoFlagFactory;
    public final BundleFactory optionsBundleFactory;
    public final DebugInfoFactory debugInfoFactory;
    public final DataFactory inspectorDataFactory;
    public final CreativeFactory creativeFactory;
    public final SandboxFactory sandboxFactory;
    public final ResourceFactory contextResourceFactory;
    public final KeyFactory keyFactory;
    public final TokenFactory contextTokenFactory;
    public final OverlayFactory overlayFactory;
    public final FeatureFactory timeFeatureFactory;
    public final NativeRendererFactory nativeSignalFactory;
    /**
     * Forty entries: one collection provider, headerBundleFactory, followed by 39 single
     * providers, in the order the constructor adds them.
     */
    public final ProviderList signalFactories;
    public final NodeFactory signalNodeFactory;
    public final Provider2 engineProvider;
    public final Provider2 engineDataProvider;
    public final ProviderList engineDataList;
    public final Provider2 engineConsentProvider;
    public final UnifiedFactory unifiedFactory;
    public final BannerFactory bannerFactory;
    public final Provider2 bannerKindProvider;
    public final Provider2 bannerTaskProvider;
    public final ProviderList rendererSignalList;
    /**
     * The provider behind getRenderers; it wraps a ChannelFactory over viewModule and
     * rendererSignalList.
     */
    public final Provider2 renderersProvider;
    public final AdSlotFactory adSlotFactory;
    public final Provider2 timelineDefaultsProvider;
    public final Provider2 timelineProvider;
    public final HostContextFactory hostContextFactory;
    public final AdFormatFactory adFormatFactory;
    public final HostNodeFactory hostNodeFactory;
    public final NativeRendererFactory recursiveRendererFactory;
    /**
     * Single-entry map keyed RecursiveRendererNative; one of the three renderer maps given to
     * rendererRegistryProvider.
     */
    public final ProviderMap recursiveRenderers;
    public final InstanceProvider componentInstance;
    public final ValueFactory componentValueFactory;
    public final ExternalRendererFactory thirdPartyRendererFactory;
    public final BidResponseFactory bidResponseFactory;
    public final PhaseFactory componentPhaseFactory;
    public final ExternalRendererFactory rtbRendererFactory;
    /**
     * Two entries, ThirdPartyRenderer then RtbRendererNative, both ExternalRendererFactory
     * instances with different inputs.
     */
    public final ProviderMap thirdPartyRenderers;
    public final Provider2 contextCookieProvider;
    public final Provider2 cookieValueProvider;
    public final Provider2 poolProvider;
    public final KeyedSettingFactory keyValueFactory;
    public final Provider2 templateLoaderProvider;
    public final Provider2 statusDefaultsProvider;
    public final Provider2 statusProvider;
    public final OrchestratorFactory orchestratorFactory;
    public final StateFactory stateFactory;
    public final GatewayFactory gatewayFactory;
    public final FirstPartyRendererFactory firstPartyRendererFactory;
    /**
     * Single-entry map keyed FirstPartyRenderer, the last renderer map handed to
     * rendererRegistryProvider.
     */
    public final ProviderMap firstPartyRenderers;
    public final Provider2 policyProvider;
    public final Provider2 rendererRegistryProvider;
    public final QueueFactory rendererQueueFactory;
    public final RendererSelectorFactory rendererSelectorFactory;
    public final ExtensionFactory adapterExtensionFactory;
    public final Provider2 loaderExtrasDataProvider;
    public final ProviderList extensionList;
    public final Provider2 extensionUpdateProvider;
    /**
     * Wraps a literal null through createNullable and is passed to SignalsFactory.
     */
    public final InstanceProvider emptyInstance;
    public final ImageFactory imageFactory;
    public final FetcherFactory fetcherFactory;
    public final SessionFactory sessionFactory;
    public final MediaFactory mediaFactory;
    public final HttpFactory httpFactory;
    public final DownloadFactory downloadFactory;
    public final NetworkAdapterFactory networkAdapterFactory;
    /**
     * Single entry keyed Network; a NamedProviderMap rather than a ProviderMap, consumed by
     * networkRouterFactory.
     */
    public final NamedProviderMap networkAdapters;
    public final WindowFactory adapterWindowFactory;
    public final Provider2 loaderExtrasKindProvider;
    public final Provider2 notificationProvider;
    public final Provider2 baseGateProvider;
    public final Provider2 qualifierValueProvider;
    public final ReferenceFactory linkReferenceFactory;
    public final BannerViewFactory secondaryBannerViewFactory;
    public final ListenerFactory inspectorListenerFactory;
    public final AssetLoaderFactory assetLoaderFactory;
    public final Provider2 assetKindProvider;
    public final ProviderList adapterSignalList;
    public final WorkerListFactory workerListFactory;
    public final NetworkRouterFactory networkRouterFactory;
    public final GeneratorFactory generatorFactory;
    public final ValidatorFactory validatorFactory;
    public final SizeFactory sizeFactory;
    public final EncoderFactory encoderFactory;
    public final IdentifierFactory identifierFactory;
    public final QuotaFactory quotaFactory;
    public final CachedRequestFactory cachedRequestFactory;
    /**
     * The provider behind getSignals; it collects thirteen inputs, including consent lookup,
     * renderer selection, media, network routing and cached requests.
     */
    public final Provider2 signalsProvider;
    public final KeyFactory linkKeyFactory;
    public final BannerViewFactory primaryBannerViewFactory;
    public final UiFactory adapterUiFactory;
    public final PhaseFactory linkPhaseFactory;
    public final UpdateFactory viewUpdateFactory;
    public final AdListenerFactory adListenerFactory;
    public final SignalGateFactory adapterGateFactory;
    public final Provider2 loaderExtrasNotifierProvider;
    public final HandlerFactory linkHandlerFactory;
    public final FrameFactory primaryFrameFactory;
    public final ChannelFactory adapterChannelFactory;
    public final Provider2 loaderExtrasBufferProvider;
    public final TransportFactory linkTransportFactory;
    public final TransformFactory viewTransformFactory;
    public final factories.ViewBindingFactory viewBindingFactory;
    public final ConstantFactory constantFactory;
    public final GestureFactory secondaryGestureFactory;
    public final DimensionFactory secondaryDimensionFactory;
    public final Provider2 adapterVisibilityProvider;
    public final Provider2 engineInfoProvider;
    public final Provider2 loaderExtrasListenerProvider;
    public final Provider2 qualifierExtrasProvider;
    public final BindingFactory linkBindingFactory;
    public final DecoderFactory viewDecoderFactory;
    public final ContentViewFactory primaryContentViewFactory;
    public final Provider2 bannerBufferProvider;
    public final SurfaceFactory linkSurfaceFactory;
    public final ContentViewFactory secondaryContentViewFactory;
    public final ProviderList surfaceList;
    public final Provider2 surfaceTokenProvider;
    public final DimensionFactory primaryDimensionFactory;
    public final JsonFactory jsonFactory;
    public final FeatureFactory viewFeatureFactory;
    public final InsetFactory insetFactory;
    public final WebBridgeFactory webBridgeFactory;
    public final DataFactory inspectorHandlerDataFactory;
    public final FrameFactory secondaryFrameFactory;
    public final factories.ViewEventFactory viewEventFactory;
    public final ProviderList viewEventList;
    public final Provider2 viewEventKeyProvider;

    /**
     * baseModule, adapterModule and requestInfo are used only in the constructor body;
     * configModule, lifecycleModule, mediaModule and extras only through initialize; renderModule,
     * viewModule and adModule in both places.
     */
    public RendererComponent(AppComponent appComponent, ConfigModule configModule, HostContext hostContext,
            adapters.AdapterModule adapterModule, androidx.lifecycle.f0_2 lifecycleModule, base.BaseModule baseModule,
            render.RenderModule renderModule, ViewModule viewModule, AdModule adModule, media.MediaModule mediaModule,
            ExtrasBundle extras, RequestInfo requestInfo) {
        // Must precede initialize: initialize reads this.appComponent into a local and
        // dereferences it almost at once, so running it first would throw NullPointerException.
        this.appComponent = appComponent;
        this.hostContext = hostContext;
        // Must run before the rest of the body, because the factories below take fields such as
        // adConfigFactory, headerBundleFactory, registryProvider and consentLookupProvider, which
        // stay null until initialize assigns them.
        initialize(configModule, hostContext, lifecycleModule, renderModule, viewModule, adModule, mediaModule, extras);
        // Read again here because initialize's local of the same name is not visible in the
        // constructor; both refer to the same static TIME_SOURCE, which most factories below
        // receive.
        TimeSourceFactory timeSource = SharedFactories.TIME_SOURCE;
        // Computed once and reused for each LinkedHashMap that receives a single entry, namely the
        // recursive, first-party and network maps; the two-entry maps call forSize(2) directly.
        int singleEntryCapacity = util.Capacities.forSize(1);
        this.knownOptionsFactory = new KnownOptionsFactory(timeSource, appComponent.contextProvider, 1);
        // requestInfo goes through createNullable, like extras in initialize and the literal null
        // of emptyInstance, whereas self uses create; the uncast source is what
        // requestInfoFlagFactory receives.
        InstanceSource requestInfoSource = InstanceProvider.createNullable(requestInfo);
        // The cast throws ClassCastException if createNullable returns an InstanceSource that is
        // not an InstanceProvider.
        this.requestInfoInstance = (InstanceProvider) requestInfoSource;
        this.requestInfoFlagFactory = new MeasurementFlagFactory(requestInfoSource, 3);
        // Both inputs, defaultOptionsProvider and adConfigKeyProvider, were set in initialize;
        // with them null this bundle would be built around nothing.
        this.optionsBundleFactory = new BundleFactory(this.defaultOptionsProvider, this.adConfigKeyProvider, 5);
        // The same static RENDER_OPTIONS that initialize places in renderOptionList; here it feeds
        // debugInfoFactory and creativeFactory.
        RenderOptionsFactory renderOptions = render.RenderModule.RENDER_OPTIONS;
        this.debugInfoFactory = new DebugInfoFactory(appComponent.debugProvider, this.adConfigFactory, renderOptions);
        // DataFactory is instantiated seven times in this class with different arguments and
        // trailing integers, 9 here and 3 through 8 elsewhere, so each instance is its own
        // binding.
        this.inspectorDataFactory = new DataFactory(timeSource, appComponent.inspectorProvider, 9);
        this.creativeFactory = new CreativeFactory(appComponent.configProvider, renderOptions, this.adContextProvider,
                this.adConfigFactory, appComponent.applicationInstance);
        this.sandboxFactory = new SandboxFactory(timeSource, this.adConfigFactory, 6);
        this.contextResourceFactory = new ResourceFactory(appComponent.contextProvider, appComponent.resourceProvider,
                appComponent.configProvider, timeSource, 1);
        this.keyFactory = new KeyFactory(timeSource, this.adConfigFactory, appComponent.keyProvider, 0);
        this.contextTokenFactory = new TokenFactory(appComponent.contextProvider, 4);
        this.overlayFactory = new OverlayFactory(appComponent.contextProvider, timeSource, this.adConfigFactory,
                appComponent.executorProvider, 1);
        this.timeFeatureFactory = new FeatureFactory(timeSource, 2);
        // Shares its class with recursiveRendererFactory but not its inputs; this instance depends
        // on topicsClientFactory and the clock, and it becomes the last entry of signalFactories.
        this.nativeSignalFactory = new NativeRendererFactory(appComponent.clockProvider, appComponent.contextProvider,
                timeSource, appComponent.configProvider, this.topicsClientFactory, this.adConfigFactory, 1);
        // 39 single providers and one collection provider
        ProviderListBuilder signalFactoryBuilder = new ProviderListBuilder(39, 1);
        // headerBundleFactory is the only collection entry; the single entries that follow keep
        // their call order. Keep the builder's two sizes equal to these call counts when entries
        // are added or removed.
        signalFactoryBuilder.addCollectionProvider(this.headerBundleFactory);
        signalFactoryBuilder.addProvider(this.kernelFactory);
        signalFactoryBuilder.addProvider(this.inputQueueFactory);
        signalFactoryBuilder.addProvider(this.layoutFactory);
        signalFactoryBuilder.addProvider(this.signalResourceFactory);
        signalFactoryBuilder.addProvider(this.attributionFactory);
        signalFactoryBuilder.addProvider(this.renderOptionReferenceFactory);
        signalFactoryBuilder.addProvider(this.networkHintFactory);
        signalFactoryBuilder.addProvider(this.delegateFactory);
        signalFactoryBuilder.addProvider(this.renderOptionInfoFactory);
        signalFactoryBuilder.addProvider(this.adEventKeyFactory);
        signalFactoryBuilder.addProvider(this.contextDataFactory);
        signalFactoryBuilder.addProvider(this.flagSurfaceFactory);
        signalFactoryBuilder.addProvider(this.extrasCookieFactory);
        signalFactoryBuilder.addProvider(this.backgroundTaskFactory);
        signalFactoryBuilder.addProvider(this.contextBundleFactory);
        signalFactoryBuilder.addProvider(this.webDataFactory);
        signalFactoryBuilder.addProvider(this.eventLogFactory);
        // Two entries, here and extraSignalProvider below, come straight from appComponent rather
        // than from this component's fields.
        signalFactoryBuilder.addProvider(appComponent.signalProvider);
        signalFactoryBuilder.addProvider(this.contextNotifierFactory);
        signalFactoryBuilder.addProvider(appComponent.extraSignalProvider);
        signalFactoryBuilder.addProvider(this.timeTokenFactory);
        signalFactoryBuilder.addProvider(this.scriptConsentFactory);
        signalFactoryBuilder.addProvider(this.timeInfoFactory);
        signalFactoryBuilder.addProvider(this.viewInfoFactory);
        signalFactoryBuilder.addProvider(this.resourceDataFactory);
        signalFactoryBuilder.addProvider(this.trackerFactory);
        // The remaining 13 entries, from knownOptionsFactory to nativeSignalFactory, are the final
        // fields created just above; the 26 before them came from initialize or appComponent.
        signalFactoryBuilder.addProvider(this.knownOptionsFactory);
        signalFactoryBuilder.addProvider(this.requestInfoFlagFactory);
        signalFactoryBuilder.addProvider(this.optionsBundleFactory);
        signalFactoryBuilder.addProvider(this.debugInfoFactory);
        signalFactoryBuilder.addProvider(this.inspectorDataFactory);
        signalFactoryBuilder.addProvider(this.creativeFactory);
        signalFactoryBuilder.addProvider(this.sandboxFactory);
        signalFactoryBuilder.addProvider(this.contextResourceFactory);
        signalFactoryBuilder.addProvider(this.keyFactory);
        signalFactoryBuilder.addProvider(this.contextTokenFactory);
        signalFactoryBuilder.addProvider(this.overlayFactory);
        signalFactoryBuilder.addProvider(this.timeFeatureFactory);
        signalFactoryBuilder.addProvider(this.nativeSignalFactory);
        this.signalFactories = signalFactoryBuilder.build();
        // Takes the whole signalFactories list; unifiedFactory is its only consumer within this
        // class.
        this.signalNodeFactory = new NodeFactory(appComponent.contextProvider, this.signalFactories,
                this.httpDataProvider, appComponent.adUnitProvider);
        // Start of the engine chain: engineProvider feeds engineDataProvider, which becomes the
        // lone collection entry of engineDataList, whose ConsentConfigFactory is unifiedFactory's
        // last argument. engineInfoProvider also reuses engineProvider.
        this.engineProvider = ScopedProvider.of(new EngineFactory(appComponent.requestProvider,
                appComponent.parametersProvider, this.adConfigFactory, this.adConfigKeyProvider, 0));
        this.engineDataProvider = ScopedProvider.of(new ServerDataFactory(this.engineProvider, 1));
        // An empty immutable list stands for no single providers, since engine data is registered
        // only as a collection entry.
        List engineProviders = Collections.emptyList();
        List engineCollections = new ArrayList<>(1);
        engineCollections.add(this.engineDataProvider);
        this.engineDataList = new ProviderList(engineProviders, engineCollections);
        this.engineConsentProvider = ScopedProvider.of(new ConsentConfigFactory(this.engineDataList, 1));
        // The same unifiedFactory reference goes to bannerFactory and to signalsProvider, so the
        // renderer chain and the signal chain share one instance.
        this.unifiedFactory = new UnifiedFactory(this.consentLookupProvider, appComponent.executorProvider,
                this.flagFactory, this.deviceInfoFactory, this.flagProvider, this.consentListenerProvider,
                appComponent.clockProvider, this.defaultOptionsProvider, this.signalNodeFactory, this.adConfigFactory,
                this.engineConsentProvider);
        this.bannerFactory = new BannerFactory(appComponent.contextProvider, this.unifiedFactory,
                this.displaySourceProvider, this.requestFactory, appComponent.clockProvider);
        // bannerKindProvider is read twice: by bannerTaskProvider just below and later by
        // bannerBufferProvider.
        this.bannerKindProvider = ScopedProvider.of(new KindFactory(this.bannerFactory, appComponent.clockProvider, 5));
        this.bannerTaskProvider = ScopedProvider.of(new TaskFactory(this.bannerKindProvider, timeSource, 7));
        // Five single and two collection entries; the adds are interleaved, but each list keeps
        // its own insertion order, so the single entries end up as deepLinkFactory,
        // loaderExtrasTaskProvider, fallbackProvider, inspectorKindFactory, bannerTaskProvider.
        List rendererSignals = new ArrayList<>(5);
        List rendererSignalCollections = new ArrayList<>(2);
        rendererSignals.add(this.deepLinkFactory);
        rendererSignals.add(this.loaderExtrasTaskProvider);
        rendererSignals.add(this.fallbackProvider);
        rendererSignalCollections.add(this.linkConsentFactory);
        rendererSignalCollections.add(this.primaryGestureFactory);
        rendererSignals.add(this.inspectorKindFactory);
        rendererSignals.add(this.bannerTaskProvider);
        this.rendererSignalList = new ProviderList(rendererSignals, rendererSignalCollections);
        // getRenderers returns what this provider yields; bannerTaskProvider reaches it only
        // through rendererSignalList.
        this.renderersProvider = ScopedProvider.of(new ChannelFactory(viewModule, this.rendererSignalList, 3));
        this.adSlotFactory = new AdSlotFactory(adModule);
        this.timelineDefaultsProvider = ScopedProvider.of(defaults.DefaultFactories.TIMELINE_DEFAULTS);
        // Built from nine inputs, including adSlotFactory and its defaults; both
        // rendererQueueFactory and rendererSelectorFactory later receive this provider.
        this.timelineProvider = ScopedProvider.of(new TimelineFactory(this.placementProvider,
                appComponent.executorProvider, this.browserInfoFactory, appComponent.layoutProvider,
                this.adContextProvider, this.adSlotFactory, this.timelineDefaultsProvider, appComponent.requestProvider,
                appComponent.webProvider));
        // hostContextFactory, adFormatFactory and hostNodeFactory are each shared by
        // recursiveRendererFactory and policyProvider.
        this.hostContextFactory = new HostContextFactory(hostContext);
        this.adFormatFactory = new AdFormatFactory(adModule);
        this.hostNodeFactory = new HostNodeFactory(viewModule);
        this.recursiveRendererFactory = new NativeRendererFactory(appComponent.applicationInstance,
                this.hostContextFactory, this.adFormatFactory, this.hostNodeFactory, this.placementProvider,
                this.adGateProvider, 0);
        // A LinkedHashMap keeps insertion order, and requireNonNull throws NullPointerException
        // with the message provider before a null value can reach the map; the two-entry and
        // first-party maps follow the same pattern.
        AbstractMap recursiveMap = new LinkedHashMap<>(singleEntryCapacity);
        Objects.requireNonNull(this.recursiveRendererFactory, "provider");
        recursiveMap.put("RecursiveRendererNative", this.recursiveRendererFactory);
        this.recursiveRenderers = new ProviderMap(recursiveMap);
        // Wraps self with create; the uncast source goes to componentValueFactory and
        // componentPhaseFactory, while the cast componentInstance is later given to
        // firstPartyRendererFactory.
        InstanceSource componentSource = InstanceProvider.create(this.self);
        this.componentInstance = (InstanceProvider) componentSource;
        this.componentValueFactory = new ValueFactory(this.adContextProvider, componentSource,
                appComponent.preferencesProvider, 3);
        // The two ExternalRendererFactory instances share consent lookup and output; this one adds
        // thirdPartyProvider and componentValueFactory, the RTB one bidResponseFactory and
        // componentPhaseFactory.
        this.thirdPartyRendererFactory = new ExternalRendererFactory(this.consentLookupProvider,
                appComponent.outputProvider, appComponent.thirdPartyProvider, this.componentValueFactory);
        this.bidResponseFactory = new BidResponseFactory(this.userBrowserProvider, appComponent.userProvider);
        this.componentPhaseFactory = new PhaseFactory(this.adContextProvider, componentSource,
                appComponent.executorProvider, 2);
        this.rtbRendererFactory = new ExternalRendererFactory(this.consentLookupProvider, appComponent.outputProvider,
                this.bidResponseFactory, this.componentPhaseFactory);
        // Two entries inserted in order, so iteration yields ThirdPartyRenderer before
        // RtbRendererNative.
        AbstractMap thirdPartyMap = new LinkedHashMap<>(util.Capacities.forSize(2));
        Objects.requireNonNull(this.thirdPartyRendererFactory, "provider");
        thirdPartyMap.put("ThirdPartyRenderer", this.thirdPartyRendererFactory);
        Objects.requireNonNull(this.rtbRendererFactory, "provider");
        thirdPartyMap.put("RtbRendererNative", this.rtbRendererFactory);
        this.thirdPartyRenderers = new ProviderMap(thirdPartyMap);
        // Wrapped with SingleCheckProvider rather than ScopedProvider, as privacyApiConsentSetting
        // is in initialize; cookieValueProvider builds on it and is consumed only by
        // orchestratorFactory.
        this.contextCookieProvider = SingleCheckProvider.of(new CookieSettingFactory(appComponent.contextProvider, 0));
        this.cookieValueProvider = SingleCheckProvider.of(new ValueFactory(this.contextCookieProvider,
                appComponent.requestProvider, timeSource, 1));
        // poolProvider feeds only templateLoaderProvider, which in turn is read by statusProvider
        // and orchestratorFactory.
        this.poolProvider = ScopedProvider.of(new PoolFactory(appComponent.contextProvider, appComponent.configProvider,
                appComponent.metadataSource, this.httpDataProvider, 0));
        this.keyValueFactory = new KeyedSettingFactory(appComponent.keyValueStore, 2);
        this.templateLoaderProvider = ScopedProvider.of(new TemplateFactory(CoreFactories.DISPATCHER,
                this.adContextProvider, appComponent.webProvider, this.poolProvider, appComponent.executorProvider,
                appComponent.loaderConfig, this.adLoaderProvider, this.keyValueFactory, appComponent.bidProvider,
                appComponent.cacheProvider));
        // statusDefaultsProvider is shared by statusProvider, orchestratorFactory and
        // firstPartyRendererFactory.
        this.statusDefaultsProvider = ScopedProvider.of(defaults.DefaultFactories.STATUS_DEFAULTS);
        this.statusProvider = ScopedProvider.of(new StatusFactory(this.adConfigFactory,
                appComponent.preferencesProvider, this.templateLoaderProvider, this.adContextProvider,
                appComponent.adUnitProvider, appComponent.orientationProvider, appComponent.zoneInfoProvider,
                appComponent.statsProvider, this.statusDefaultsProvider));
        // Takes seventeen inputs, largely the same ones statusProvider and templateLoaderProvider
        // use, plus those two providers themselves.
        this.orchestratorFactory = new OrchestratorFactory(this.adContextProvider, this.cookieValueProvider,
                appComponent.webProvider, appComponent.executorProvider, appComponent.loaderConfig,
                this.adLoaderProvider, this.adConfigFactory, this.statusProvider, this.templateLoaderProvider,
                appComponent.configProvider, appComponent.adUnitProvider, appComponent.orientationProvider,
                appComponent.zoneInfoProvider, appComponent.statsProvider, this.statusDefaultsProvider,
                appComponent.bidProvider, appComponent.cacheProvider);
        // stateFactory and gatewayFactory both read orchestratorFactory, and gatewayFactory also
        // reads stateFactory, so the three must be built in this order.
        this.stateFactory = new StateFactory(this.orchestratorFactory);
        this.gatewayFactory = new GatewayFactory(this.orchestratorFactory, this.stateFactory);
        this.firstPartyRendererFactory = new FirstPartyRendererFactory(this.componentInstance, timeSource,
                this.gatewayFactory, appComponent.eventProvider, this.statusDefaultsProvider, 0);
        AbstractMap firstPartyMap = new LinkedHashMap<>(singleEntryCapacity);
        Objects.requireNonNull(this.firstPartyRendererFactory, "provider");
        firstPartyMap.put("FirstPartyRenderer", this.firstPartyRendererFactory);
        this.firstPartyRenderers = new ProviderMap(firstPartyMap);
        this.policyProvider = ScopedProvider.of(new PolicyFactory(appComponent.applicationInstance,
                this.adFormatFactory, this.hostNodeFactory, this.hostContextFactory, appComponent.keyValueStore,
                this.placementProvider));
        // Gathers the three renderer maps with policyProvider and the hostBindingFactory from
        // initialize; rendererQueueFactory and rendererSelectorFactory both read it.
        this.rendererRegistryProvider = ScopedProvider.of(new RendererRegistryFactory(this.recursiveRenderers,
                this.thirdPartyRenderers, this.firstPartyRenderers, this.policyProvider, this.hostBindingFactory, 0));
        this.rendererQueueFactory = new QueueFactory(appComponent.configProvider, this.rendererRegistryProvider,
                this.placementProvider, this.timelineProvider);
        // Joins consent lookup, placement, renderers, timeline, registry and queue; its single
        // consumer here is signalsProvider.
        this.rendererSelectorFactory = new RendererSelectorFactory(appComponent.contextProvider,
                this.consentLookupProvider, this.placementProvider, this.renderersProvider, this.timelineProvider,
                appComponent.zoneInfoProvider, this.rendererRegistryProvider, appComponent.configProvider,
                this.adGateProvider, this.httpDataProvider, this.rendererQueueFactory);
        this.adapterExtensionFactory = new ExtensionFactory(adapterModule, this.registryProvider, 0);
        this.loaderExtrasDataProvider = ScopedProvider.of(new DataFactory(this.loaderExtrasProvider, timeSource, 3));
        // Two single entries and no collection entries; extensionUpdateProvider wraps the
        // resulting list.
        List extensions = new ArrayList<>(2);
        List extensionCollections = Collections.emptyList();
        extensions.add(this.adapterExtensionFactory);
        extensions.add(this.loaderExtrasDataProvider);
        this.extensionList = new ProviderList(extensions, extensionCollections);
        this.extensionUpdateProvider = ScopedProvider.of(new UpdateFactory(this.extensionList, 1));
        this.emptyInstance = (InstanceProvider) InstanceProvider.createNullable(null);
        this.imageFactory = new ImageFactory(appComponent.contextProvider);
        this.fetcherFactory = new FetcherFactory(appComponent.cacheConfig);
        // dispatcher and callback are read once here and handed to both sessionFactory and
        // identifierFactory.
        DispatcherFactory dispatcher = com.bumptech.glide.manager.i_2.r;
        CallbackFactory callback = com.bumptech.glide.manager.g_2.p;
        this.sessionFactory = new SessionFactory(appComponent.contextProvider, timeSource, dispatcher,
                appComponent.versionSource, this.fetcherFactory, appComponent.sessionProvider, callback,
                appComponent.httpProvider, 0);
        // mediaFactory combines imageFactory and sessionFactory; downloadFactory reuses the same
        // sessionFactory reference.
        this.mediaFactory = new MediaFactory(this.imageFactory, this.sessionFactory, appComponent.httpProvider,
                appComponent.contextProvider, appComponent.executorProvider);
        this.httpFactory = new HttpFactory(this.adContextProvider);
        this.downloadFactory = new DownloadFactory(this.httpFactory, this.sessionFactory);
        this.networkAdapterFactory = new NetworkAdapterFactory(appComponent.contextProvider, this.adConfigFactory,
                this.downloadFactory, timeSource, appComponent.configProvider, this.displaySourceProvider,
                this.httpDataProvider, 2);
        // Sized by singleEntryCapacity for its one entry; the map is wrapped in a
        // NamedProviderMap, unlike the other maps in this class.
        AbstractMap networkMap = new LinkedHashMap<>(singleEntryCapacity);
        networkMap.put("Network", this.networkAdapterFactory);
        this.networkAdapters = new NamedProviderMap(networkMap);
        this.adapterWindowFactory = new WindowFactory(adapterModule, this.registryProvider, 0);
        this.loaderExtrasKindProvider = ScopedProvider.of(new KindFactory(this.loaderExtrasProvider, timeSource, 1));
        this.notificationProvider = ScopedProvider.of(new NotificationFactory(appComponent.contextProvider,
                this.adConfigFactory, appComponent.executorProvider, appComponent.clockProvider,
                appComponent.infoProvider, appComponent.httpProvider, 0));
        this.baseGateProvider = ScopedProvider.of(new GateFactory(baseModule, this.notificationProvider, 1));
        this.qualifierValueProvider = ScopedProvider.of(new ValueFactory(this.qualifierSizeProvider, timeSource,
                this.optionsExtrasProvider, 2));
        this.linkReferenceFactory = new ReferenceFactory(renderModule, this.appLinkProvider);
        this.secondaryBannerViewFactory = new BannerViewFactory(viewModule, 1);
        this.inspectorListenerFactory = new ListenerFactory(this.inspectorHandlerProvider, timeSource, 4);
        this.assetLoaderFactory = new AssetLoaderFactory(appComponent.contextProvider, appComponent.scriptProvider);
        this.assetKindProvider = ScopedProvider.of(new KindFactory(this.assetLoaderFactory, timeSource, 4));
        // Six single and two collection entries; the single ones end in insertion order
        // adapterWindowFactory, loaderExtrasKindProvider, baseGateProvider,
        // qualifierValueProvider, inspectorListenerFactory, assetKindProvider.
        List adapterSignals = new ArrayList<>(6);
        List adapterSignalCollections = new ArrayList<>(2);
        adapterSignals.add(this.adapterWindowFactory);
        adapterSignals.add(this.loaderExtrasKindProvider);
        adapterSignals.add(this.baseGateProvider);
        adapterSignals.add(this.qualifierValueProvider);
        adapterSignalCollections.add(this.linkReferenceFactory);
        adapterSignalCollections.add(this.secondaryBannerViewFactory);
        adapterSignals.add(this.inspectorListenerFactory);
        adapterSignals.add(this.assetKindProvider);
        this.adapterSignalList = new ProviderList(adapterSignals, adapterSignalCollections);
        // workerListFactory is shared by networkRouterFactory and cachedRequestFactory.
        this.workerListFactory = new WorkerListFactory(this.adapterSignalList);
        this.networkRouterFactory = new NetworkRouterFactory(this.networkAdapters, this.workerListFactory);
        // Two short chains meet below: generatorFactory leads to validatorFactory and sizeFactory,
        // while encoderFactory and identifierFactory combine into quotaFactory, which
        // cachedRequestFactory receives.
        this.generatorFactory = new GeneratorFactory(appComponent.contextProvider, appComponent.configProvider);
        this.validatorFactory = new ValidatorFactory(this.generatorFactory);
        this.sizeFactory = new SizeFactory(this.validatorFactory, this.consentLookupProvider);
        this.encoderFactory = new EncoderFactory(appComponent.contextProvider, appComponent.configProvider);
        this.identifierFactory = new IdentifierFactory(appComponent.contextProvider, appComponent.identityConfig,
                appComponent.keyConfig, callback, this.fetcherFactory, timeSource, dispatcher, 0);
        this.quotaFactory = new QuotaFactory(this.encoderFactory, this.identifierFactory);
        this.cachedRequestFactory = new CachedRequestFactory(this.workerListFactory, this.quotaFactory,
                this.consentLookupProvider, this.adConfigFactory, appComponent.executorProvider,
                appComponent.httpProvider, this.httpDataProvider, appComponent.contextProvider);
        // Thirteen inputs, all built above, either here or in initialize; any of them still null
        // at this point would be captured as null.
        this.signalsProvider = ScopedProvider.of(new SignalsFactory(this.requestContextFactory, this.adConfigFactory,
                this.consentLookupProvider, this.settingsDispatcher, this.rendererSelectorFactory,
                this.extensionUpdateProvider, this.emptyInstance, this.mediaFactory, this.unifiedFactory,
                this.networkRouterFactory, this.adGateProvider, this.sizeFactory, this.cachedRequestFactory));
        // The bindings from here to the end are built from viewModule, renderModule, adapterModule
        // and existing providers, and are exposed as public fields rather than fed into getSignals
        // or getRenderers.
        this.linkKeyFactory = new KeyFactory(renderModule, this.appLinkProvider);
        this.primaryBannerViewFactory = new BannerViewFactory(viewModule, 0);
        this.adapterUiFactory = new UiFactory(adapterModule, this.registryProvider, 0);
        this.linkPhaseFactory = new PhaseFactory(renderModule, this.appLinkProvider);
        // UpdateFactory is also used for extensionUpdateProvider and hostUpdateFactory; this
        // instance differs by taking viewModule and 4.
        this.viewUpdateFactory = new UpdateFactory(viewModule, 4);
        this.adListenerFactory = new AdListenerFactory(adModule);
        this.adapterGateFactory = new SignalGateFactory(adapterModule, this.registryProvider, 1);
        this.loaderExtrasNotifierProvider = ScopedProvider.of(new NotifierFactory(this.loaderExtrasProvider,
                timeSource, 4));
        this.linkHandlerFactory = new HandlerFactory(renderModule, this.appLinkProvider);
        this.primaryFrameFactory = new FrameFactory(viewModule, 0);
        this.adapterChannelFactory = new ChannelFactory(adapterModule, this.registryProvider, 1);
        this.loaderExtrasBufferProvider = ScopedProvider.of(new BufferFactory(this.loaderExtrasProvider, timeSource, 4));
        this.linkTransportFactory = new TransportFactory(renderModule, this.appLinkProvider);
        this.viewTransformFactory = new TransformFactory(viewModule, 5);
        this.viewBindingFactory = new factories.ViewBindingFactory(viewModule, 2);
        this.constantFactory = new ConstantFactory(1);
        this.secondaryGestureFactory = new GestureFactory(viewModule, 1);
        this.secondaryDimensionFactory = new DimensionFactory(viewModule, 1);
        this.adapterVisibilityProvider = ScopedProvider.of(new VisibilityFactory(adapterModule, this.registryProvider,
                0));
        // Reuses engineProvider from the engine chain, so this info provider and
        // engineDataProvider share the one engine.
        this.engineInfoProvider = ScopedProvider.of(new InfoFactory(this.engineProvider, 0));
        this.loaderExtrasListenerProvider = ScopedProvider.of(new ListenerFactory(this.loaderExtrasProvider,
                timeSource, 3));
        this.qualifierExtrasProvider = ScopedProvider.of(new ExtrasFactory(this.qualifierSizeProvider, timeSource,
                this.optionsExtrasProvider, 1));
        this.linkBindingFactory = new BindingFactory(renderModule, this.appLinkProvider, 1);
        this.viewDecoderFactory = new DecoderFactory(viewModule, 1);
        this.primaryContentViewFactory = new ContentViewFactory(viewModule, 0);
        // Second consumer of bannerKindProvider, next to bannerTaskProvider.
        this.bannerBufferProvider = ScopedProvider.of(new BufferFactory(this.bannerKindProvider, timeSource, 5));
        this.linkSurfaceFactory = new SurfaceFactory(renderModule, this.appLinkProvider);
        this.secondaryContentViewFactory = new ContentViewFactory(viewModule, 1);
        // No single providers, two collection entries, linkSurfaceFactory then
        // secondaryContentViewFactory; surfaceTokenProvider wraps the list.
        List surfaceProviders = Collections.emptyList();
        List surfaceCollections = new ArrayList<>(2);
        surfaceCollections.add(this.linkSurfaceFactory);
        surfaceCollections.add(this.secondaryContentViewFactory);
        this.surfaceList = new ProviderList(surfaceProviders, surfaceCollections);
        this.surfaceTokenProvider = ScopedProvider.of(new TokenFactory(this.surfaceList, 2));
        this.primaryDimensionFactory = new DimensionFactory(viewModule, 0);
        this.jsonFactory = new JsonFactory();
        this.viewFeatureFactory = new FeatureFactory(viewModule, 3);
        this.insetFactory = new InsetFactory(viewModule);
        this.webBridgeFactory = new WebBridgeFactory(viewModule, 1);
        this.inspectorHandlerDataFactory = new DataFactory(this.inspectorHandlerProvider, timeSource, 4);
        this.secondaryFrameFactory = new FrameFactory(viewModule, 1);
        this.viewEventFactory = new factories.ViewEventFactory(viewModule, 2);
        // One collection entry, viewEventFactory, and no single entries; viewEventKeyProvider
        // wraps the list.
        List viewEventProviders = Collections.emptyList();
        List viewEventCollections = new ArrayList<>(1);
        viewEventCollections.add(this.viewEventFactory);
        this.viewEventList = new ProviderList(viewEventProviders, viewEventCollections);
        this.viewEventKeyProvider = ScopedProvider.of(new KeyedSettingFactory(this.viewEventList, 3));
    }

    // Sets up the bindings that the constructor's providers depend on.
    public final void initialize(ConfigModule configModule, HostContext hostContext,
            androidx.lifecycle.f0_2 lifecycleModule, render.RenderModule renderModule, ViewModule viewModule,
            AdModule adModule, media.MediaModule mediaModule, ExtrasBundle extras) {
        // Built first because many later bindings here and in the constructor take
        // adConfigFactory.
        this.adConfigFactory = new AdConfigFactory(adModule);
        AppComponent app = this.appComponent;
        // httpDataProvider must precede requestContextFactory, and qualifierProvider must follow
        // adConfigKeyProvider, since each takes the other as input.
        this.httpDataProvider = ScopedProvider.of(new ServerDataFactory(app.httpProvider, 4));
        this.adConfigKeyProvider = ScopedProvider.of(new KeyedSettingFactory(this.adConfigFactory, 5));
        RenderOptionsFactory renderOptions = render.RenderModule.RENDER_OPTIONS;
        this.qualifierProvider = ScopedProvider.of(new QualifierFactory(app.sizeProvider, app.schedulerProvider,
                this.adConfigFactory, this.adConfigKeyProvider, renderOptions, 1));
        TimeSourceFactory timeSource = SharedFactories.TIME_SOURCE;
        this.requestContextFactory = new RequestContextFactory(app.applicationInstance, app.contextProvider,
                app.executorProvider, this.adConfigFactory, renderOptions, this.httpDataProvider,
                this.qualifierProvider);
        this.deviceInfoFactory = new DeviceInfoFactory(app.contextProvider);
        this.defaultOptionsProvider = ScopedProvider.of(BuiltinFactories.DEFAULT_OPTIONS);
        this.adLoaderProvider = ScopedProvider.of(new AdLoaderFactory(app.contextProvider, this.deviceInfoFactory,
                app.executorProvider, RuntimeDefaults.RETRY_POLICY, this.defaultOptionsProvider));
        // These two are the only values of taskProviders; rendererTaskProvider wraps a static
        // value read straight from the named field.
        this.signalsTaskProvider = ScopedProvider.of(SharedFactories.SIGNALS_TASK);
        this.rendererTaskProvider = ScopedProvider.of(com.bumptech.glide.manager.b_2.q);
        int mapInit = ProviderMap.INIT;
        // Two entries, SIGNALS then RENDERER, each checked by requireNonNull, which throws
        // NullPointerException with message provider on null.
        AbstractMap taskMap = new LinkedHashMap<>(util.Capacities.forSize(2));
        Objects.requireNonNull(this.signalsTaskProvider, "provider");
        taskMap.put(ProviderKind.SIGNALS, this.signalsTaskProvider);
        Objects.requireNonNull(this.rendererTaskProvider, "provider");
        taskMap.put(ProviderKind.RENDERER, this.rendererTaskProvider);
        this.taskProviders = new ProviderMap(taskMap);
        this.pipelineFactory = new PipelineFactory(this.adLoaderProvider, this.taskProviders);
        this.pipelineProvider = ScopedProvider.of(new CompositeFactory(timeSource, this.pipelineFactory, 2));
        int listInit = ProviderList.INIT;
        // Two static signal sources as single entries and no collections; signalHandlerProvider
        // combines them with qualifierProvider.
        List defaultSources = new ArrayList<>(2);
        List defaultCollections = Collections.emptyList();
        defaultSources.add(BuiltinFactories.DEFAULT_SIGNAL);
        defaultSources.add(signalsources.SignalSources.DEFAULT_SOURCE);
        this.defaultSignalSources = new ProviderList(defaultSources, defaultCollections);
        this.signalHandlerProvider = ScopedProvider.of(new HandlerFactory(this.qualifierProvider,
                this.defaultSignalSources, app.requestProvider, 2));
        // One static core signal source; coreNotifierProvider pairs this list with
        // optionsFeatureProvider.
        List coreSources = new ArrayList<>(1);
        List coreCollections = Collections.emptyList();
        coreSources.add(CoreFactories.SIGNAL_SOURCE);
        this.coreSignalSources = new ProviderList(coreSources, coreCollections);
        this.optionsFeatureProvider = ScopedProvider.of(new FeatureFactory(this.defaultOptionsProvider, 1));
        this.coreNotifierProvider = ScopedProvider.of(new NotifierFactory(this.coreSignalSources,
                this.optionsFeatureProvider, 7));
        this.signalInjectorProvider = ScopedProvider.of(new InjectorFactory(this.signalHandlerProvider, timeSource,
                this.coreNotifierProvider, 2));
        // appLinkProvider feeds hostJobFactory here and, in the constructor, every link factory
        // built from renderModule.
        this.appLinkProvider = ScopedProvider.of(new LinkFactory(app.linkProvider, app.applicationInstance, 2));
        this.hostJobFactory = new HostJobFactory(renderModule, this.appLinkProvider, timeSource, 1);
        // displaySourceProvider is read by displayFactory and, in the constructor, by
        // bannerFactory and networkAdapterFactory.
        this.displaySourceProvider = ScopedProvider.of(signalsources.SignalSources.DISPLAY_SOURCE);
        // A straight chain: nativeFactory into requestFactory into exchangeFactory into
        // displayFactory into displayDataProvider; requestFactory is also reused by the
        // constructor's bannerFactory.
        this.nativeFactory = new NativeFactory(app.contextProvider);
        this.requestFactory = new RequestFactory(this.nativeFactory, app.queryProvider);
        this.exchangeFactory = new ExchangeFactory(this.requestFactory, app.clockProvider);
        this.displayFactory = new DisplayFactory(this.displaySourceProvider, this.exchangeFactory);
        this.displayDataProvider = ScopedProvider.of(new DataFactory(this.displayFactory, timeSource, 5));
        // Two single entries, signalInjectorProvider then displayDataProvider, and two
        // collections, pipelineProvider then hostJobFactory; each list keeps its own order despite
        // the interleaved adds.
        List signalProviders = new ArrayList<>(2);
        List signalCollections = new ArrayList<>(2);
        signalCollections.add(this.pipelineProvider);
        signalProviders.add(this.signalInjectorProvider);
        signalCollections.add(this.hostJobFactory);
        signalProviders.add(this.displayDataProvider);
        this.signalProviderList = new ProviderList(signalProviders, signalCollections);
        this.lookupFactory = new LookupFactory(this.signalProviderList);
        // One of the most shared bindings: unifiedFactory, both external renderer factories,
        // rendererSelectorFactory, sizeFactory, cachedRequestFactory, signalsProvider and
        // consentListenerProvider all read it.
        this.consentLookupProvider = ScopedProvider.of(new ConsentFactory(timeSource, app.configProvider,
                this.lookupFactory, 1));
        this.measurementNpaSetting = new MeasurementFlagFactory(app.measurementSource, 1);
        this.inspectorServerDataSetting = new ServerDataFactory(app.inspectorProvider, 0);
        AbstractMap measurementMap = new LinkedHashMap<>(util.Capacities.forSize(2));
        Objects.requireNonNull(this.measurementNpaSetting, "provider");
        measurementMap.put("setAppMeasurementNPA", this.measurementNpaSetting);
        Objects.requireNonNull(this.inspectorServerDataSetting, "provider");
        measurementMap.put("setInspectorServerData", this.inspectorServerDataSetting);
        this.measurementSettings = new ProviderMap(measurementMap);
        // Read by cookieSetting, flagFactory, flagProvider, kernelFactory, inputQueueFactory,
        // delegateFactory and trackerFactory below, and by several constructor factories.
        this.adContextProvider = ScopedProvider.of(new SignalGateFactory(adModule, app.contextProvider, 2));
        this.cookieSetting = new CookieSettingFactory(this.adContextProvider, 2);
        this.renderInBrowserSetting = new BrowserSettingFactory(app.viewProvider, 0);
        this.contentUrlOptOutSetting = ScopedProvider.of(new OptOutSettingFactory(app.clockProvider, 0));
        this.contentVerticalOptOutSetting = new CookieSettingFactory(app.clockProvider, 1);
        this.measurementConsentSetting = new ConsentConfigFactory(app.contextProvider, 0);
        this.inspectorGestureSetting = new InspectorSettingFactory(app.inspectorProvider, 0);
        this.testModeSetting = new InspectorSettingFactory(app.inspectorProvider, 1);
        this.privacyApiConsentSetting = SingleCheckProvider.of(base.BaseModule.PRIVACY_CONSENT);
        this.topicsClientFactory = new TopicsClientFactory(app.contextProvider);
        this.topicsApiSetting = new KeyedSettingFactory(this.topicsClientFactory, 0);
        // Nine put calls match the builder's size of 9; keys are inserted in the order shown.
        ProviderMapBuilder settingsBuilder = new ProviderMapBuilder(9);
        settingsBuilder.put("setCookie", this.cookieSetting);
        settingsBuilder.put("setRenderInBrowser", this.renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutSetting);
        settingsBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalOptOutSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", this.measurementConsentSetting);
        settingsBuilder.put("setInspectorGesture", this.inspectorGestureSetting);
        settingsBuilder.put("setTestMode", this.testModeSetting);
        settingsBuilder.put("setPrivacyPreservingApiConsent", this.privacyApiConsentSetting);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsApiSetting);
        this.adSettings = settingsBuilder.build();
        this.settingsDispatcher = new SettingsDispatcherFactory(this.measurementSettings, this.adSettings);
        this.formatFactory = new FormatFactory(app.formatProvider, app.templateProvider, app.adUnitProvider,
                app.orientationProvider);
        // Built before placementProvider because placementProvider takes it.
        this.adGateProvider = ScopedProvider.of(new GateFactory(adModule, this.adConfigKeyProvider, 2));
        this.placementProvider = ScopedProvider.of(new PlacementFactory(mediaModule, app.requestProvider,
                this.formatFactory, this.adGateProvider, app.zoneInfoProvider));
        this.schedulerContextProvider = ScopedProvider.of(new CompositeFactory(app.contextProvider,
                app.schedulerProvider, 6));
        this.deepLinkFactory = new DeepLinkFactory(lifecycleModule, this.schedulerContextProvider, 1);
        // Cast as with requestInfo in the constructor, with the same ClassCastException risk if
        // the returned source has another type.
        this.extrasInstance = (InstanceProvider) InstanceProvider.createNullable(extras);
        // loaderExtrasProvider combines adLoaderProvider with the extras; six further providers
        // derive from it here and in the constructor.
        this.loaderExtrasProvider = ScopedProvider.of(new NotifierFactory(this.adLoaderProvider, this.extrasInstance,
                5));
        this.loaderExtrasTaskProvider = ScopedProvider.of(new TaskFactory(this.loaderExtrasProvider, timeSource, 6));
        // qualifierSizeProvider feeds fallbackProvider here and qualifierValueProvider and
        // qualifierExtrasProvider in the constructor.
        this.qualifierSizeProvider = ScopedProvider.of(new CompositeFactory(this.qualifierProvider, app.sizeProvider,
                3));
        this.optionsExtrasProvider = ScopedProvider.of(new ExtrasFactory(this.optionsFeatureProvider,
                app.orientationProvider, app.schedulerProvider, 2));
        this.fallbackProvider = ScopedProvider.of(new FallbackFactory(this.qualifierSizeProvider,
                this.optionsExtrasProvider));
        this.linkConsentFactory = new ConsentFactory(renderModule, this.appLinkProvider);
        this.primaryGestureFactory = new GestureFactory(viewModule, 0);
        // Read by inspectorKindFactory here and by inspectorListenerFactory and
        // inspectorHandlerDataFactory in the constructor.
        this.inspectorHandlerProvider = ScopedProvider.of(new HandlerFactory(app.inspectorProvider,
                this.adConfigFactory, this.adConfigKeyProvider, 3));
        this.inspectorKindFactory = new KindFactory(this.inspectorHandlerProvider, timeSource, 3);
        this.flagFactory = new FlagFactory(this.adContextProvider);
        this.flagProvider = ScopedProvider.of(new CompositeFactory(this.adContextProvider, this.flagFactory, 4));
        this.consentListenerProvider = ScopedProvider.of(new ListenerFactory(this.consentLookupProvider,
                this.adContextProvider, 5));
        this.timeHeaderFactory = new InspectorSettingFactory(timeSource, 4);
        // headerBundleFactory becomes the only collection entry of signalFactories in the
        // constructor.
        this.headerBundleFactory = new BundleFactory(this.timeHeaderFactory, app.configProvider, 4);
        this.kernelFactory = new KernelFactory(timeSource, this.adConfigFactory, this.flagProvider, app.clockProvider,
                2);
        this.configModuleFactory = new ConfigModuleFactory(configModule);
        this.hostBindingFactory = new HostBindingFactory(hostContext);
        this.hostUpdateFactory = new UpdateFactory(this.hostBindingFactory, 2);
        // One single entry, the static RENDER_OPTIONS, and one collection, hostUpdateFactory; read
        // by inputQueueFactory, renderOptionReferenceFactory and renderOptionInfoFactory.
        List renderOptionProviders = new ArrayList<>(1);
        List renderOptionCollections = new ArrayList<>(1);
        renderOptionCollections.add(this.hostUpdateFactory);
        renderOptionProviders.add(renderOptions);
        this.renderOptionList = new ProviderList(renderOptionProviders, renderOptionCollections);
        this.inputQueueFactory = new InputQueueFactory(timeSource, this.configModuleFactory, this.adContextProvider,
                this.renderOptionList, 2);
        this.transportProvider = ScopedProvider.of(new TransportFactory(app.requestProvider, app.schedulerProvider,
                this.adConfigFactory, 1));
        // transportProvider must be built first; registryProvider then feeds browserInfoFactory,
        // layoutFactory and the constructor's adapter factories.
        this.registryProvider = ScopedProvider.of(new RegistryFactory(app.requestProvider, this.transportProvider, 1));
        this.browserInfoFactory = new BrowserInfoFactory(this.registryProvider);
        // From layoutFactory to the end of the method, the bindings are single entries of the
        // constructor's signalFactories list, plus inputs they need such as adEventFactory,
        // webReferenceProvider and userBrowserProvider.
        this.layoutFactory = new LayoutFactory(app.contextProvider, this.browserInfoFactory, app.layoutProvider,
                this.registryProvider, this.schedulerContextProvider, this.adConfigFactory, this.qualifierProvider,
                app.parametersProvider);
        this.signalResourceFactory = new ResourceFactory(app.signalProvider, this.adConfigFactory,
                app.contextProvider, app.resourceProvider, 0);
        this.attributionFactory = new AttributionFactory(app.requestProvider, this.adConfigFactory, 4);
        this.renderOptionReferenceFactory = new ReferenceFactory(timeSource, app.contextProvider,
                this.renderOptionList, 3);
        this.networkHintFactory = new NetworkHintFactory(timeSource, app.userProvider, app.infoProvider,
                app.networkProvider, 2);
        this.delegateFactory = new DelegateFactory(this.adContextProvider, timeSource, 1);
        this.renderOptionInfoFactory = new InfoFactory(this.renderOptionList, 2);
        this.adEventFactory = new AdEventFactory(adModule);
        this.adEventKeyFactory = new KeyedSettingFactory(this.adEventFactory, 6);
        this.contextDataFactory = new DataFactory(app.contextProvider, timeSource, 8);
        this.flagSurfaceFactory = new SurfaceFactory(this.flagFactory, this.flagProvider, app.contextProvider, 3);
        this.extrasCookieFactory = new CookieSettingFactory(this.extrasInstance, 8);
        this.backgroundTaskFactory = new BackgroundTaskFactory(this.adConfigFactory, app.executorProvider,
                app.schedulerProvider);
        this.contextBundleFactory = new BundleFactory(timeSource, app.contextProvider, 3);
        this.webReferenceProvider = ScopedProvider.of(new ReferenceFactory(app.webProvider, app.contextProvider,
                timeSource, 2));
        this.webDataFactory = new DataFactory(this.webReferenceProvider, timeSource, 6);
        this.eventLogFactory = new EventLogFactory(timeSource, app.contextProvider, app.executorProvider,
                app.queueSource, 2);
        this.contextNotifierFactory = new NotifierFactory(timeSource, app.contextProvider, 8);
        this.timeTokenFactory = new TokenFactory(timeSource, 5);
        this.scriptConsentFactory = new ConsentFactory(app.scriptProvider, timeSource, app.contextProvider, 0);
        this.timeInfoFactory = new InfoFactory(timeSource, 3);
        this.viewInfoFactory = new InfoFactory(app.viewProvider, 4);
        this.resourceDataFactory = new DataFactory(timeSource, app.resourceProvider, 7);
        // userBrowserProvider is also read by bidResponseFactory in the constructor, not just by
        // trackerFactory.
        this.userBrowserProvider = ScopedProvider.of(new BrowserSettingFactory(app.userProvider, 4));
        this.trackerFactory = new TrackerFactory(app.configProvider, renderOptions, app.trackingProvider,
                this.adContextProvider, this.adConfigFactory, this.userBrowserProvider, app.userProvider,
                app.deviceProvider);
    }

    /**
     * Returns whatever signalsProvider yields, cast to Signals; a value of another type would
     * throw ClassCastException here.
     */
    @Override
    public final Signals getSignals() {
        return (Signals) signalsProvider.get();
    }

    /**
     * Returns what renderersProvider yields, cast to Renderers, with the same ClassCastException
     * on a mismatched type.
     */
    @Override
    public final Renderers getRenderers() {
        return (Renderers) renderersProvider.get();
    }

    /**
     * Makes a new sub-component on each call, passing appComponent and self so it is tied to this
     * component instance, along with the three caller-supplied modules.
     */
    @Override
    public final FirstPartyRendererComponent createFirstPartyRenderer(callbacks.CallbackModule callbackModule,
            AdConfigModule adConfigModule, FirstPartyModule firstPartyModule) {
        return new FirstPartyRendererComponentImpl(appComponent, self, callbackModule, adConfigModule,
                firstPartyModule);
    }

    /**
     * Mirrors the first-party method, taking a ThirdPartyModule instead and returning a new
     * ThirdPartyRendererComponentImpl on each call.
     */
    @Override
    public final ThirdPartyRendererComponent createThirdPartyRenderer(callbacks.CallbackModule callbackModule,
            AdConfigModule adConfigModule, ThirdPartyModule thirdPartyModule) {
        return new ThirdPartyRendererComponentImpl(appComponent, self, callbackModule, adConfigModule,
                thirdPartyModule);
    }
}
