/*
 * Builds one graph of ad-related objects in the constructor from an AppComponent, an AdModule,
 * AdOptions and a ScopeHolder, and stores every node in a public final field. Objects are created
 * in dependency order, so each constructor receives fields assigned above it. Thirty-seven
 * providers and one collection provider are gathered into the pipeline list. The Finalizer takes
 * that list, and the Finalizer plus a fallback gateway chain feed MainPipeline. The two overridden
 * accessors read signalsHolder and pipelineHolder, both filled at the end of the constructor.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Keeps intermediate nodes as public fields as well as the two accessor results, so other code can
 * reach them. None of them is reassigned after the constructor.
 */
public final class ServiceGraph extends graph.AdComponent {
    /**
     * Later sections, from the provider builder onward, read AppComponent members through
     * this.context, while earlier lines read them from the parameter directly.
     */
    public final AppComponent context;
    public final SchedulerHolder schedulerHolder;
    public final Provider writerProvider;
    public final Provider signalsProvider;
    public final Provider eventsProvider;
    public final Provider rendererProvider;
    public final Provider signalsProviderRef;
    public final ProviderMap providerMap;
    public final RendererRegistry handlerList;
    public final Provider flowProvider;
    /**
     * A single CacheHolder built from scope and shared. Timers, renderers, buffers, policy
     * objects, coordinators, the fallback factory and the main pipeline all receive this same
     * instance.
     */
    public final CacheHolder clockProvider;
    public final Provider timerProvider;
    public final Provider adProvider;
    public final Provider apiRendererSource;
    public final ProviderList dynamicFactory;
    public final Provider apiRendererProvider;
    public final ProviderList apiRendererBundle;
    public final Provider loggerProvider;
    public final Provider fetchRequestProvider;
    public final Provider presenterProvider;
    public final Provider fetchHelperProvider;
    public final FetchCacheFactory fetchCacheProvider;
    public final Provider rendererHelperProvider;
    public final CodecRegistry codecRegistryProvider;
    public final JsonCache jsonCacheProvider;
    public final CodecCache codecCacheProvider;
    public final HandlerFactory handlerFactory;
    public final Provider adsProvider;
    public final ProviderList combined;
    public final PresenterRegistry presenterFactory;
    public final Provider senderProvider;
    public final CaSource caProvider;
    public final XcaSource xcaProvider;
    public final AgentFactory agentProvider;
    public final AuthFactory authProvider;
    public final graph.AgentStore agentStore;
    public final Provider bridgeProvider;
    public final ConfigCache configCache;
    public final Provider bridgeHolder;
    public final Provider captureProvider;
    public final BufferPolicySource bufferPolicySource;
    public final BufferPolicy bufferPolicy;
    public final Provider compressionConfig;
    public final Provider bufferFactory;
    public final PoolExpiry poolExpiry;
    public final Provider compressionFactory;
    public final UploadBuffer uploadBuffer;
    public final ConfigSource configSource;
    public final QueueRotation queueRotation;
    public final Provider schedulerProvider;
    public final BatchWorker batchWorker;
    public final BatchCoordinator batchCoordinatorProvider;
    public final BatchStorageManager batchStorageManager;
    public final BatchLifecycle batchLifecycle;
    public final AdEventDispatcher adEventDispatcher;
    public final TimerFactory dispatcherProvider;
    public final AdsFactory timerRefProvider;
    public final TimingStore timingStore;
    public final SingletonHolder syncTimerProvider;
    public final ModuleTimer moduleTimer;
    public final ModuleRecorder moduleRecorder;
    public final BufferPolicy moduleDoneMarker;
    public final Provider batchErrorProvider;
    public final AdsFactory batchErrorConsumer;
    public final BatchInitiator batchInitiatorProvider;
    public final FetchRequestFactory batchTokenHolder;
    public final BatchTokenValidator batchTokenValidator;
    public final SenderFactory batchCacheCoordinator;
    public final BatchLifecycle batchUpdateRequester;
    public final BatchLifecycle nativeBatchHandler;
    public final AdsFactory deviceInfoSource;
    public final Provider batchErrorSource;
    public final CoordinatorSource coordinatorSource;
    public final BatchRefreshScheduler batchRefreshScheduler;
    public final SingletonHolder batchRefreshTimer;
    public final BatchClickProcessor batchClickProcessor;
    public final BufferPolicy batchRefreshProvider;
    public final BatchConsumer batchConsumerProvider;
    public final AdsFactory batchErrorHandler;
    public final SchedulerProvider fetchJobExecutor;
    public final TrackingFactory trackingProvider;
    public final ConfigSource policyConfig;
    public final PolicyBuilder policyBuilder;
    public final BatchTokenValidator policyManager;
    public final PolicyEnforcement policyEnforcement;
    public final LoggerFactory policyChecker;
    public final CoordinatorConfig coordinatorConfig;
    public final CoordinatorFactory coordinatorFactory;
    public final ProviderList pipeline;
    public final Provider signalsHolder;
    public final Finalizer finalizer;
    public final Provider fallbackProvider;
    public final Provider fallbackSchedulerProvider;
    public final ProviderList fallbackRequestProviders;
    public final Provider gatewayProvider;
    public final MainPipeline mainPipeline;
    public final Provider pipelineHolder;

    public ServiceGraph(AppComponent appComponent, graph.AdModule factory, options.AdOptions settings, ScopeHolder scope) {
        this.context = appComponent;

        // Assigned first because eventsProvider and mainPipeline both take it.
        this.schedulerHolder = new SchedulerHolder(appComponent.hub);
        this.writerProvider = CachingProvider.wrap(new graph.WriterFactory(factory, 0));
        this.signalsProvider = CachingProvider.wrap(ValueProviders.signalsFactory);
        // Needs writerProvider and signalsProvider to be assigned already. handlerList later
        // consumes this provider.
        this.eventsProvider = CachingProvider.wrap(new EventsFactory(appComponent.hub, this.schedulerHolder, appComponent.executor, this.writerProvider, this.signalsProvider));
        this.rendererProvider = CachingProvider.wrap(Factories.rendererFactory);
        this.signalsProviderRef = CachingProvider.wrap(com.bumptech.glide.manager.b_2.q);
        int mapMarker = ProviderMap.marker;
        // LinkedHashMap keeps insertion order, so the map iterates SIGNALS then RENDERER. If
        // either provider were null, requireNonNull would throw NullPointerException with the
        // message "provider" before the map is built.
        AbstractMap mapProviders = new LinkedHashMap<>(util.CollectionSizes.mapCapacity(2));
        SourceKind signalKey = SourceKind.SIGNALS;
        mapProviders.put(signalKey, Objects.requireNonNull(this.signalsProviderRef, "provider"));
        SourceKind rendererKey = SourceKind.RENDERER;
        mapProviders.put(rendererKey, Objects.requireNonNull(this.rendererProvider, "provider"));
        this.providerMap = new ProviderMap(mapProviders);
        // Combines the events provider with the two-entry source map. flowProvider is built from
        // this registry.
        this.handlerList = new RendererRegistry(this.eventsProvider, this.providerMap);
        this.flowProvider = CachingProvider.wrap(new FlowFactory(Factories.baseContext, this.handlerList, 2));
        this.clockProvider = new CacheHolder(scope);
        this.timerProvider = CachingProvider.wrap(new TimerFactory(this.clockProvider, 5));
        this.adProvider = CachingProvider.wrap(new graph.AdFactory(factory, 0));
        // Joins the app's time source and logger with the shared clock, the timer provider and the
        // ad provider. uploadBuffer reuses this same source later.
        this.apiRendererSource = CachingProvider.wrap(new ApiRendererFactory(appComponent.timeProvider, appComponent.logger, this.clockProvider, this.timerProvider, this.adProvider, 1));

        int listMarker = ProviderList.marker;
        // dynamicFactory gets two entries in its first list and an empty second list; the capacity
        // of 2 matches the two add calls.
        List providersList = new ArrayList<>(2);
        List statics = Collections.emptyList();
        providersList.add(ValueProviders.defaultEntry);
        providersList.add(render.RenderProviders.listEntry);
        this.dynamicFactory = new ProviderList(providersList, statics);
        // Binds the API renderer source to dynamicFactory and the app renderer. presenterProvider
        // is built on top of this binding.
        this.apiRendererProvider = CachingProvider.wrap(new RendererBinding(this.apiRendererSource, this.dynamicFactory, appComponent.renderer, 2));
        List providersList2 = new ArrayList<>(1);
        List statics2 = Collections.emptyList();
        providersList2.add(ApiEntries.bundleEntry);
        this.apiRendererBundle = new ProviderList(providersList2, statics2);
        this.loggerProvider = CachingProvider.wrap(new LoggerFactory(this.signalsProvider, 1));
        // Uses the one-entry bundle list together with a logger provider that itself is built from
        // signalsProvider.
        this.fetchRequestProvider = CachingProvider.wrap(new FetchRequestFactory(this.apiRendererBundle, this.loggerProvider, 7));
        this.presenterProvider = CachingProvider.wrap(new PresenterSourceFactory(this.apiRendererProvider, Factories.baseContext, this.fetchRequestProvider, 2));
        this.fetchHelperProvider = CachingProvider.wrap(new FetchHelperFactory(appComponent.monitor, appComponent.singletonSource, 2));
        // The only use of settings in the graph.
        this.fetchCacheProvider = new FetchCacheFactory(settings, this.fetchHelperProvider, Factories.baseContext, 1);
        this.rendererHelperProvider = CachingProvider.wrap(render.RenderProviders.helper);
        // Start of a chain in which each object takes the one before it: CodecRegistry, then
        // JsonCache, then CodecCache, then HandlerFactory, then AdsFactory.
        this.codecRegistryProvider = new CodecRegistry(appComponent.hub);
        this.jsonCacheProvider = new JsonCache(this.codecRegistryProvider, appComponent.queueProvider);
        this.codecCacheProvider = new CodecCache(this.jsonCacheProvider, appComponent.networkHelper);
        this.handlerFactory = new HandlerFactory(this.rendererHelperProvider, this.codecCacheProvider);
        this.adsProvider = CachingProvider.wrap(new AdsFactory(this.handlerFactory, Factories.baseContext, 5));
        // The adds are interleaved, but each list keeps its own order. For example, pipeList ends
        // as [presenterProvider, adsProvider] and extraList as [flowProvider, fetchCacheProvider].
        List pipeList = new ArrayList<>(2);
        List extraList = new ArrayList<>(2);
        extraList.add(this.flowProvider);
        pipeList.add(this.presenterProvider);
        extraList.add(this.fetchCacheProvider);
        pipeList.add(this.adsProvider);
        this.combined = new ProviderList(pipeList, extraList);
        // Wraps the combined list. senderProvider depends on it, and senderProvider in turn
        // reaches captureProvider, mainPipeline and pipelineHolder.
        this.presenterFactory = new PresenterRegistry(this.combined);
        this.senderProvider = CachingProvider.wrap(new SenderFactory(Factories.baseContext, appComponent.nodeProvider, this.presenterFactory, 1));
        this.caProvider = new CaSource(appComponent.hub);
        // CaSource and XcaSource feed AgentFactory, which feeds AuthFactory, which feeds
        // AgentStore. agentStore is used only by pipelineHolder.
        this.xcaProvider = new XcaSource(appComponent.buildInfo);
        this.agentProvider = new AgentFactory(appComponent.hub, Factories.baseContext, com.bumptech.glide.manager.i_2.r, appComponent.appInfo, this.xcaProvider, appComponent.cookieProvider, com.bumptech.glide.manager.g_2.p, appComponent.hostProvider, 0);
        this.authProvider = new AuthFactory(appComponent.nodeProvider, this.caProvider, this.agentProvider);
        this.agentStore = new graph.AgentStore(this.authProvider);
        // Shared by configCache, bridgeHolder, captureProvider, batchStorageManager,
        // coordinatorSource and fetchJobExecutor, which all receive this one provider.
        this.bridgeProvider = CachingProvider.wrap(new BridgeFactory(scope, appComponent.hub, 2));
        this.configCache = new ConfigCache(this.bridgeProvider);
        this.bridgeHolder = CachingProvider.wrap(new FlowFactory(this.bridgeProvider, this.configCache, 4));
        this.captureProvider = CachingProvider.wrap(new CaptureFactory(this.senderProvider, this.bridgeProvider, 5));

        // bufferPolicySource reaches the builder only through bufferPolicy, which becomes the
        // single collection provider.
        this.bufferPolicySource = new BufferPolicySource(Factories.baseContext, 4);
        this.bufferPolicy = new BufferPolicy(this.bufferPolicySource, appComponent.nodeProvider, 4);
        this.compressionConfig = CachingProvider.wrap(new CompressionConfig(appComponent.renderer, appComponent.logger, this.clockProvider, 1));
        // bufferFactory is passed both to poolExpiry and directly to uploadBuffer, so the two
        // share it.
        this.bufferFactory = CachingProvider.wrap(new BufferFactory(appComponent.renderer, this.compressionConfig, 1));
        this.poolExpiry = new PoolExpiry(this.bufferFactory);
        this.compressionFactory = CachingProvider.wrap(new FlowFactory(appComponent.hub, appComponent.logger, 6));
        // Takes eight dependencies, mixing app-level sources with the shared clock and
        // apiRendererSource. It is the first individual provider added to the builder.
        this.uploadBuffer = new UploadBuffer(appComponent.hub, this.poolExpiry, appComponent.stateProvider, this.bufferFactory, this.compressionFactory, this.clockProvider, this.apiRendererSource, appComponent.preferencesProvider);

        // From here to coordinatorFactory, most objects are made to be added to the builder. A few
        // helpers enter the graph only through the object that takes them.
        this.configSource = new ConfigSource(appComponent.rendererSource, this.clockProvider, appComponent.hub, appComponent.keySource, 0);
        this.queueRotation = new QueueRotation(appComponent.renderer, this.clockProvider, 4);

        this.schedulerProvider = CachingProvider.wrap(new graph.SchedulerFactory(factory, 0));
        this.batchWorker = new BatchWorker(Factories.baseContext, appComponent.hub, this.schedulerProvider, 3);
        this.batchCoordinatorProvider = new BatchCoordinator(Factories.baseContext, appComponent.uploadSource, appComponent.ioProvider, appComponent.storeSource, 2);
        this.batchStorageManager = new BatchStorageManager(this.bridgeProvider, Factories.baseContext, 1);

        this.batchLifecycle = new BatchLifecycle(this.schedulerProvider, 2);
        this.adEventDispatcher = new AdEventDispatcher(scope);
        // adEventDispatcher is not added to the builder itself; it reaches the pipeline only
        // through this TimerFactory.
        this.dispatcherProvider = new TimerFactory(this.adEventDispatcher, 6);

        this.timerRefProvider = new AdsFactory(appComponent.hub, Factories.baseContext, 8);
        this.timingStore = new TimingStore(this.configCache, this.bridgeHolder, appComponent.hub, 3);
        // The same SingletonHolder instance is both kept in syncTimerProvider and passed to
        // ModuleTimer, so both refer to one holder.
        InstanceSource syncTimerSource = SingletonHolder.of(null);
        this.syncTimerProvider = (SingletonHolder) syncTimerSource;
        this.moduleTimer = new ModuleTimer(syncTimerSource, 8);
        this.moduleRecorder = new ModuleRecorder(this.clockProvider, appComponent.executor, appComponent.logger);
        this.moduleDoneMarker = new BufferPolicy(Factories.baseContext, appComponent.hub, 3);

        // Wrapped and kept out of the builder. It reaches the pipeline only through
        // batchErrorConsumer.
        this.batchErrorProvider = CachingProvider.wrap(new BatchWorker(appComponent.workerSource, appComponent.hub, Factories.baseContext, 2));
        this.batchErrorConsumer = new AdsFactory(this.batchErrorProvider, Factories.baseContext, 6);

        this.batchInitiatorProvider = new BatchInitiator(Factories.baseContext, appComponent.hub, appComponent.executor, appComponent.queueSource, 2);
        this.batchTokenHolder = new FetchRequestFactory(Factories.baseContext, appComponent.hub, 8);
        this.batchTokenValidator = new BatchTokenValidator(Factories.baseContext, 5);
        this.batchCacheCoordinator = new SenderFactory(appComponent.jobSource, Factories.baseContext, appComponent.hub, 0);
        this.batchUpdateRequester = new BatchLifecycle(Factories.baseContext, 3);

        this.nativeBatchHandler = new BatchLifecycle(appComponent.viewSource, 4);
        this.deviceInfoSource = new AdsFactory(Factories.baseContext, appComponent.keySource, 7);
        this.batchErrorSource = CachingProvider.wrap(new BatchErrorFactory(appComponent.uploadSource, 4));
        // Takes eight dependencies, including batchErrorSource, which is built just above and
        // reaches the pipeline only through this object.
        this.coordinatorSource = new CoordinatorSource(appComponent.nodeProvider, this.adProvider, appComponent.widgetSource, this.bridgeProvider, this.clockProvider, this.batchErrorSource, appComponent.uploadSource, appComponent.cookieSource);

        this.batchRefreshScheduler = new BatchRefreshScheduler(Factories.baseContext, appComponent.hub, 1);
        // Same sharing as the sync timer: batchRefreshTimer and batchClickProcessor hold one
        // holder instance.
        InstanceSource refreshTimerSource = SingletonHolder.of(null);
        this.batchRefreshTimer = (SingletonHolder) refreshTimerSource;
        this.batchClickProcessor = new BatchClickProcessor(refreshTimerSource, 3);

        // A BufferPolicy built from signalsProvider and timerProvider, unlike bufferPolicy. This
        // one is added as an individual provider, not as the collection provider.
        this.batchRefreshProvider = new BufferPolicy(this.signalsProvider, this.timerProvider, 5);
        this.batchConsumerProvider = new BatchConsumer(appComponent.keyStoreSource, this.clockProvider, this.adProvider);
        this.batchErrorHandler = new AdsFactory(Factories.baseContext, appComponent.policyRoute, 9);

        this.fetchJobExecutor = new SchedulerProvider(appComponent.nodeProvider, this.adProvider, this.bridgeProvider, this.clockProvider, appComponent.singletonSource);

        this.trackingProvider = new TrackingFactory(Factories.baseContext, this.clockProvider, 6);
        this.policyConfig = new ConfigSource(appComponent.hub, appComponent.keySource, appComponent.nodeProvider, Factories.baseContext, 1);
        this.policyBuilder = new PolicyBuilder(Factories.baseContext, this.clockProvider, appComponent.infoSource, 0);
        this.policyManager = new BatchTokenValidator(appComponent.hub, 4);
        this.policyEnforcement = new PolicyEnforcement(appComponent.hub, Factories.baseContext, this.clockProvider, appComponent.executor, 1);
        this.policyChecker = new LoggerFactory(Factories.baseContext, 2);
        this.coordinatorConfig = new CoordinatorConfig(appComponent.hub);
        // coordinatorConfig is not added to the builder itself; it enters the pipeline through
        // coordinatorFactory.
        this.coordinatorFactory = new CoordinatorFactory(appComponent.networkHelper, appComponent.hub, Factories.baseContext, appComponent.nodeProvider, this.coordinatorConfig, this.clockProvider, 1);

        // 37 individual providers and one collection provider
        ProvidersBuilder builder = new ProvidersBuilder(37, 1);
        // bufferPolicy is the only collection provider. The addProvider calls below number exactly
        // 37, matching the builder's first argument.
        builder.addCollectionProvider(this.bufferPolicy);
        builder.addProvider(this.uploadBuffer);
        builder.addProvider(this.configSource);
        builder.addProvider(this.queueRotation);
        builder.addProvider(this.batchWorker);
        builder.addProvider(this.batchCoordinatorProvider);
        builder.addProvider(this.batchStorageManager);
        builder.addProvider(this.batchLifecycle);
        builder.addProvider(this.dispatcherProvider);
        builder.addProvider(this.timerRefProvider);
        builder.addProvider(this.timingStore);
        builder.addProvider(this.moduleTimer);
        builder.addProvider(this.moduleRecorder);
        builder.addProvider(this.moduleDoneMarker);
        builder.addProvider(this.batchErrorConsumer);
        builder.addProvider(this.batchInitiatorProvider);
        // Two AppComponent sources sit among the locally built providers, at positions 16 and 18
        // of the 37 individual entries.
        builder.addProvider(this.context.rendererSource);
        builder.addProvider(this.batchTokenHolder);
        builder.addProvider(this.context.uiSource);
        builder.addProvider(this.batchTokenValidator);
        builder.addProvider(this.batchCacheCoordinator);
        builder.addProvider(this.batchUpdateRequester);
        builder.addProvider(this.nativeBatchHandler);
        builder.addProvider(this.deviceInfoSource);
        builder.addProvider(this.coordinatorSource);
        builder.addProvider(this.batchRefreshScheduler);
        builder.addProvider(this.batchClickProcessor);
        builder.addProvider(this.batchRefreshProvider);
        builder.addProvider(this.batchConsumerProvider);
        builder.addProvider(this.batchErrorHandler);
        builder.addProvider(this.fetchJobExecutor);
        builder.addProvider(this.trackingProvider);
        builder.addProvider(this.policyConfig);
        builder.addProvider(this.policyBuilder);
        builder.addProvider(this.policyManager);
        builder.addProvider(this.policyEnforcement);
        builder.addProvider(this.policyChecker);
        builder.addProvider(this.coordinatorFactory);
        // Built only after every add, then handed to the Finalizer.
        this.pipeline = builder.build();

        // This one holder feeds both the Finalizer and signals(), so both see the same wrapped
        // provider.
        this.signalsHolder = CachingProvider.wrap(new ModuleTimer(this.context.hostProvider, 9));
        this.finalizer = new Finalizer(this.context.hub, this.pipeline, this.signalsHolder, this.context.appSource);

        // Start of the fallback chain: FallbackFactory feeds FallbackScheduler, which goes into a
        // ProviderList whose first list is empty and whose second list holds the scheduler alone,
        // and that list feeds GatewayFactory.
        this.fallbackProvider = CachingProvider.wrap(new FallbackFactory(this.context.renderer, this.context.preferencesProvider, this.clockProvider, this.timerProvider, 0));
        this.fallbackSchedulerProvider = CachingProvider.wrap(new FallbackScheduler(this.fallbackProvider, 1));
        List fallbackStatics = Collections.emptyList();
        List fallbackList = new ArrayList<>(1);
        fallbackList.add(this.fallbackSchedulerProvider);
        this.fallbackRequestProviders = new ProviderList(fallbackStatics, fallbackList);
        this.gatewayProvider = CachingProvider.wrap(new GatewayFactory(this.fallbackRequestProviders, 1));

        // Gathers eleven dependencies, so it must follow both finalizer and gatewayProvider. The
        // shared clock, configCache and bridgeHolder reach it alongside the sender and capture
        // providers.
        this.mainPipeline = new MainPipeline(this.senderProvider, this.context.executor, this.configCache, this.schedulerHolder, this.bridgeHolder, this.captureProvider, this.context.networkHelper, this.signalsProvider, this.finalizer, this.clockProvider, this.gatewayProvider);
        // Assigned last because it needs senderProvider, agentStore and mainPipeline, and
        // pipeline() reads it.
        this.pipelineHolder = CachingProvider.wrap(new graph.PipelineFactory(this.senderProvider, this.agentStore, this.mainPipeline));
    }

    /**
     * Casts whatever signalsHolder yields. A value of another type would raise ClassCastException
     * here.
     */
    @Override
    public final Signals signals() {
        return (Signals) signalsHolder.get();
    }

    /**
     * Returns the value from pipelineHolder, built from the sender provider, agent store and main
     * pipeline, cast to loading.Pipeline.
     */
    @Override
    public final loading.Pipeline pipeline() {
        return (loading.Pipeline) pipelineHolder.get();
    }
}
