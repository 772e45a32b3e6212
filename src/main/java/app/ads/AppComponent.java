/*
 * Builds the application's whole object graph in one constructor. Each field is a provider,
 * factory or binding made from the constructor arguments and from fields assigned earlier in the
 * same constructor. Values leave the graph in two ways: the overriding methods call get() on a
 * stored provider and cast the result, or they wrap this component in a new scope builder. The
 * static getX methods hand individual fields to code that holds an instance. A few shared inputs
 * (threadSource, executorSource, mainModule, requestModule, requestTrackerProvider) are passed
 * into many factories, so changing one of them affects much of the graph.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Every graph node is a public final field, so the static accessors below can return it directly
 * and nothing can reassign it after construction.
 */
public final class AppComponent extends BaseComponent {
    /**
     * Alias of this, passed to every scope builder and to newModule(); field initializers run
     * before the constructor body, so it is already set when the body starts.
     */
    public final AppComponent component = this;
    public final ComponentModule module;
    public final ValueProvider contextProvider;
    public final ValueProvider serviceProvider;
    public final SourceBoundFactory listenerFactory;
    public final ValueProvider listenerProvider;
    public final MainBinding mainModule;
    public final RequestBinding requestModule;
    public final RequestHelper requestHelper;
    public final ValueProvider workerProvider;
    public final PairFactory workerFactory;
    public final ValueProvider scheduledProvider;
    public final ValueProvider scheduledExecutor;
    public final ValueProvider taskProvider;
    public final ValueProvider threadProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider eventProvider;
    public final ExtraBinding extraModule;
    public final ValueProvider clockSource;
    public final ValueProvider requestProvider;
    public final ValueProvider responseProvider;
    public final ValueProvider jobProvider;
    public final CacheBinding cacheModule;
    public final ValueProvider storageProvider;
    public final ValueProvider networkProvider;
    public final ValueProvider storageLinkProvider;
    public final ValueProvider storageTaskProvider;
    public final ValueProvider taskEntryProvider;
    public final ValueProvider entrySourceProvider;
    public final ValueProvider sourceEntryProvider;
    public final ProviderList providerList;
    public final ProviderListBinding providerListModule;
    public final ValueProvider requestTrackerProvider;
    public final ValueProvider pipelineProvider;
    public final ValueProvider activityProvider;
    public final ValueProvider workerThreadProvider;
    public final ValueProvider bindingPairProvider;
    public final ValueProvider mainFactoryProvider;
    public final ValueProvider singleBindingProvider;
    public final ValueProvider pipelineClockProvider;
    public final ValueProvider handlerProvider;
    public final QueueBinding queueModule;
    public final ValueProvider configHolderProvider;
    public final OptionsBinding optionsModule;
    public final ValueProvider auxProvider;
    public final ValueProvider managerProvider;
    public final SingletonHolder singletonHolder;
    public final ValueProvider moduleIndexedProvider;
    public final IndexedSupplier indexedSupplier;
    public final ValueProvider contextSourceProvider;
    public final ValueProvider signalProvider;
    public final ValueProvider delayedProvider;
    public final ValueProvider collectorProvider;
    public final ValueProvider wrapperProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider signalCollectorProvider;
    public final ScheduledBinding scheduledModule;
    public final ValueProvider setupProvider;
    public final ValueProvider setupStateProvider;
    public final ValueProvider signalStoreProvider;
    public final ValueProvider infoProvider;
    public final ValueProvider moduleProvider;
    public final ProviderBinding moduleBinding;
    public final ValueProvider eventBindingProvider;
    public final ProviderWrapper moduleWrapper;
    public final ValueProvider stateProvider;
    public final ValueProvider monitorProvider;
    public final SignalBinding signalModule;
    public final ValueProvider signalEntryProvider;
    public final ValueProvider lifecycleProvider;
    public final DisplayBinding displayModule;
    public final ValueProvider displayLinkProvider;
    public final ValueProvider eventClockProvider;
    public final PlatformBinding platformModule;
    public final ValueProvider managerSourceProvider;
    public final SupportFactory supportBinding;
    public final ValueProvider moduleRequestProvider;
    public final ComponentBinding componentModule;
    public final TrackerBinding trackerModule;
    public final ValueProvider trackerProvider;
    public final RequestScopeBinding requestScopeModule;
    public final LoadScopeBinding loadScopeModule;
    public final ModuleFactory supportFactory;
    public final ValueProvider optionsProvider;
    public final ModuleIndexedFactory supportIndexedFactory;
    public final ExecutorPairBinding executorPairModule;
    public final ValueProvider auxiliaryProvider;
    public final ValueProvider extraProvider;
    public final ValueProvider mainIndexedProvider;
    public final ValueProvider secondaryExtraProvider;
    public final ValueProvider mainBoundProvider;

    /**
     * Each outside input has a narrow role: supportModule feeds only indexedSupplier,
     * supportBinding, supportFactory and supportIndexedFactory; componentOptions feeds only
     * optionsProvider; activity only activityProvider; contextModule only eventProvider; module
     * feeds the rest. Statement order follows dependencies, because Java rejects reading a blank
     * final field by simple name before it is assigned, so a field can only be passed on after its
     * own line.
     */
    public AppComponent(ComponentModule module, SupportModule supportModule, settings.ComponentOptions componentOptions, androidx.activity.w activity, ContextModule contextModule) {
        this.module = module;
        // contextProvider feeds serviceProvider, which is then passed to listenerFactory,
        // networkProvider, signalProvider and collectorProvider; serviceProvider is the one field
        // wrapped with SingleMemoizingProvider instead of MemoizingProvider.
        this.contextProvider = MemoizingProvider.of(new setup.ModuleSourceFactory(module, 1));
        this.serviceProvider = SingleMemoizingProvider.of(new ProviderBoundFactory(contextProvider, 0));
        // One static source instance shared by the listener, job, network, task-entry,
        // source-entry, worker-thread, handler, context-source, signal, delayed and
        // collector-source factories below.
        SourceFactory threadSource = CoreSources.threadSource;
        this.listenerFactory = new SourceBoundFactory(threadSource, serviceProvider, 6);
        this.listenerProvider = MemoizingProvider.of(listenerFactory);
        this.mainModule = new MainBinding(module);
        this.requestModule = new RequestBinding(module);
        // Combines the two plain bindings made from module just above, so mainModule and
        // requestModule must be assigned first; the helper is shared by workerProvider,
        // workerFactory and networkProvider.
        this.requestHelper = new RequestHelper(mainModule, requestModule);
        // The same executor source goes into WorkerFactory, PairFactory and NetworkFactory.
        SourceFactory executorSource = UtilSources.executorSource;
        this.workerProvider = MemoizingProvider.of(new WorkerFactory(listenerProvider, executorSource, requestHelper, 4));
        // workerFactory is kept unwrapped and passed straight into TaskFactory on the next lines
        // together with workerProvider and scheduledExecutor.
        this.workerFactory = new PairFactory(executorSource, requestHelper, 5);
        this.scheduledProvider = MemoizingProvider.of(basic.StaticSources.schedulerFactory);
        // Built on scheduledProvider. scheduledExecutorService() and timeoutScheduler() cast its
        // value to ScheduledExecutorService, and it also feeds taskProvider, pipelineProvider,
        // setupProvider, scheduledModule and executorPairModule.
        this.scheduledExecutor = MemoizingProvider.of(new SchedulerFactory(scheduledProvider, 5));
        // taskProvider later feeds storageTaskProvider, collectorProvider, loaderProvider and
        // taskRunner(), so it must be built before all of them.
        this.taskProvider = MemoizingProvider.of(new TaskFactory(workerProvider, workerFactory, scheduledExecutor, 4));
        // Value that executor() casts to Executor; pipelineProvider and loaderProvider also
        // receive this provider.
        this.threadProvider = MemoizingProvider.of(ContextModule.threadFactory);
        this.clockProvider = MemoizingProvider.of(settings.ComponentOptions.clockFactory);
        // The only use of contextModule. timeoutScheduler() casts its value to timing.TimeSource,
        // and it also feeds eventBindingProvider, signalEntryProvider, displayLinkProvider,
        // eventClockProvider and executorPairModule.
        this.eventProvider = MemoizingProvider.of(new ContextFactory(contextModule, 2));
        this.extraModule = new ExtraBinding(mainModule);
        this.clockSource = MemoizingProvider.of(UtilSources.clockFactory);
        // Built from extraModule and clockSource, which must come first; responseProvider,
        // pipelineProvider, managerProvider and moduleRequestProvider all take this provider.
        this.requestProvider = MemoizingProvider.of(new ExtraFactory(extraModule, clockSource, 0));
        this.responseProvider = MemoizingProvider.of(new ModuleResponseFactory(module, requestProvider, 0));
        this.jobProvider = MemoizingProvider.of(new JobFactory(threadSource, 6));
        this.cacheModule = new CacheBinding(module);
        this.storageProvider = MemoizingProvider.of(new StorageFactory(module, 0));
        this.networkProvider = MemoizingProvider.of(new NetworkFactory(threadSource, serviceProvider, requestHelper, executorSource, mainModule, 0));
        // storageProvider is combined twice: with networkProvider here, and with taskProvider on
        // the next line; taskEntryProvider then builds on the storage-task pair.
        this.storageLinkProvider = MemoizingProvider.of(new LinkFactory(storageProvider, networkProvider, 3));
        this.storageTaskProvider = MemoizingProvider.of(new PairFactory(storageProvider, taskProvider, 3));
        this.taskEntryProvider = MemoizingProvider.of(new LinkFactory(storageTaskProvider, threadSource, 0));
        this.entrySourceProvider = MemoizingProvider.of(values.SharedSources.entryFactory);
        this.sourceEntryProvider = MemoizingProvider.of(new EntryFactory(entrySourceProvider, threadSource, 0));
        int sizeHint = ProviderList.sizeHint;
        List emptyList = Collections.emptyList();
        // Two entries in fixed order, taskEntryProvider then sourceEntryProvider, so the capacity
        // of 2 matches the adds; ProviderList gets an empty first list and this list, and
        // providerListModule wraps it for pipelineProvider.
        List entries = new ArrayList<>(2);
        entries.add(taskEntryProvider);
        entries.add(sourceEntryProvider);
        this.providerList = new ProviderList(emptyList, entries);
        this.providerListModule = new ProviderListBinding(providerList);
        // Static fields from library manager classes, passed unchanged into
        // requestTrackerProvider's factory; handlerBinding below is read the same way for
        // handlerProvider.
        CallbackBinding callbackBinding = com.bumptech.glide.manager.g_2.p;
        ListenerBinding listenerBinding = com.bumptech.glide.manager.i_2.r;
        // Widely shared: pipelineProvider, managerProvider, signalProvider, trackerModule,
        // optionsProvider and requestTracker() all use this provider, so it has to be assigned
        // before each of them.
        this.requestTrackerProvider = MemoizingProvider.of(new MultiSourceFactory(mainModule, requestModule, clockSource, callbackBinding, listenerBinding, 1));
        // Takes nine inputs, from threadProvider through requestTrackerProvider. All of them,
        // including providerListModule just built, must already be assigned. pipelineClockProvider
        // and managerProvider consume it later.
        this.pipelineProvider = MemoizingProvider.of(new RequestPipelineFactory(threadProvider, mainModule, cacheModule, requestProvider, scheduledExecutor, storageLinkProvider, requestModule, providerListModule, requestTrackerProvider));
        this.activityProvider = MemoizingProvider.of(new ActivityFactory(activity, 0));
        this.workerThreadProvider = MemoizingProvider.of(new WorkerThreadFactory(threadSource, 0));
        this.bindingPairProvider = MemoizingProvider.of(new BindingPairFactory(mainModule, requestModule, 6));
        this.mainFactoryProvider = MemoizingProvider.of(new MainFactory(mainModule, 6));
        this.singleBindingProvider = MemoizingProvider.of(new SingleBindingFactory(mainModule, 4));
        this.pipelineClockProvider = MemoizingProvider.of(new PairFactory(pipelineProvider, clockSource, 2));
        HandlerBinding handlerBinding = com.bumptech.glide.manager.g_2.s;
        this.handlerProvider = MemoizingProvider.of(new MultiSourceFactory(mainModule, cacheModule, bindingPairProvider, handlerBinding, threadSource, 0));
        this.queueModule = new QueueBinding(mainModule);
        // Gathers the binding-pair, main-factory, single-binding, pipeline-clock and handler
        // providers plus three plain bindings; configHolder() casts its value, and managerProvider
        // also takes it.
        this.configHolderProvider = MemoizingProvider.of(new ConfigHolderFactory(bindingPairProvider, mainFactoryProvider, singleBindingProvider, mainModule, requestModule, pipelineClockProvider, handlerProvider, queueModule));
        this.optionsModule = new OptionsBinding(module);
        this.auxProvider = MemoizingProvider.of(ContextModule.auxFactory);
        // The widest factory here, with thirteen inputs; it is the reason activityProvider,
        // workerThreadProvider and configHolderProvider are built before this line.
        this.managerProvider = MemoizingProvider.of(new ManagerFactory(mainModule, requestModule, requestProvider, responseProvider, jobProvider, pipelineProvider, activityProvider, workerThreadProvider, configHolderProvider, optionsModule, requestTrackerProvider, extraModule, auxProvider));
        // Wraps the component while it is still under construction. The same object is stored as
        // singletonHolder through a cast and passed on as componentFactory to setupProvider's
        // factory and componentModule, so this is handed out before the remaining fields are
        // assigned.
        ValueFactory componentFactory = SingletonHolder.of(this);
        this.singletonHolder = (SingletonHolder) componentFactory;
        this.moduleIndexedProvider = MemoizingProvider.of(new ModuleIndexedFactory(module, 0));
        // Index 0 makes IndexedSupplier.get() return platform.PlatformInfo.current(); the supplier
        // goes unwrapped into loaderProvider.
        this.indexedSupplier = new IndexedSupplier(supportModule, 0);
        this.contextSourceProvider = MemoizingProvider.of(new ContextSourceFactory(mainModule, threadSource, 5));
        this.signalProvider = MemoizingProvider.of(new SignalFactory(mainModule, threadSource, serviceProvider, requestTrackerProvider, 1));
        this.delayedProvider = MemoizingProvider.of(new DelayedFactory(networkProvider, threadSource, 2));
        this.collectorProvider = MemoizingProvider.of(new CollectorFactory(mainModule, contextSourceProvider, serviceProvider, delayedProvider, taskProvider));
        this.wrapperProvider = MemoizingProvider.of(new WrapperFactory(moduleIndexedProvider, 6));
        // Needs eleven inputs, including the context-source, signal, delayed, collector and
        // wrapper providers built just above; signalCollectorProvider wraps it, and
        // signalCollector() casts that value.
        this.loaderProvider = MemoizingProvider.of(new LoaderFactory(mainModule, threadProvider, moduleIndexedProvider, requestModule, indexedSupplier, contextSourceProvider, signalProvider, delayedProvider, taskProvider, collectorProvider, wrapperProvider));
        this.signalCollectorProvider = MemoizingProvider.of(new CollectorSourceFactory(loaderProvider, threadSource, 0));
        this.scheduledModule = new ScheduledBinding(scheduledExecutor);
        // Receives componentFactory, the holder around this component, rather than this itself,
        // along with the signal collector, network, signal, scheduled and wrapper inputs.
        this.setupProvider = MemoizingProvider.of(new setup.SetupFactory(componentFactory, mainModule, moduleIndexedProvider, signalCollectorProvider, scheduledExecutor, networkProvider, signalProvider, requestModule, scheduledModule, wrapperProvider));
        // Depends only on networkProvider; setupState() casts its value.
        this.setupStateProvider = MemoizingProvider.of(new setup.SetupStateFactory(networkProvider));
        this.signalStoreProvider = MemoizingProvider.of(CoreSources.signalStoreFactory);
        this.infoProvider = MemoizingProvider.of(new info.InfoFactory(mainModule));
        this.moduleProvider = MemoizingProvider.of(new ModuleFactory(module, 0));
        this.moduleBinding = new ProviderBinding(moduleProvider);
        this.eventBindingProvider = MemoizingProvider.of(new SingleBindingFactory(eventProvider, 3));
        this.moduleWrapper = new ProviderWrapper(moduleProvider);
        this.stateProvider = MemoizingProvider.of(values.SharedSources.stateFactory);
        this.monitorProvider = MemoizingProvider.of(values.SharedSources.monitorFactory);
        this.signalModule = new SignalBinding(mainModule);
        this.signalEntryProvider = MemoizingProvider.of(new EntryFactory(signalModule, eventProvider, 5));
        this.lifecycleProvider = MemoizingProvider.of(androidx.lifecycle.f0_2.P);
        this.displayModule = new DisplayBinding(mainModule);
        this.displayLinkProvider = MemoizingProvider.of(new LinkFactory(displayModule, eventProvider, 4));
        this.eventClockProvider = MemoizingProvider.of(new ClockBoundFactory(eventProvider, 3));
        this.platformModule = new PlatformBinding(mainModule);
        this.managerSourceProvider = MemoizingProvider.of(com.bumptech.glide.manager.b_2.s);
        this.supportBinding = new SupportFactory(supportModule, 0);
        this.moduleRequestProvider = MemoizingProvider.of(new ModuleProviderFactory(module, requestProvider, 0));
        this.componentModule = new ComponentBinding(componentFactory);
        this.trackerModule = new TrackerBinding(mainModule, requestTrackerProvider);
        this.trackerProvider = MemoizingProvider.of(values.SharedSources.trackerFactory);
        // The request and load scope bindings receive this directly, not the singleton holder.
        this.requestScopeModule = new RequestScopeBinding(this);
        this.loadScopeModule = new LoadScopeBinding(this);
        this.supportFactory = new ModuleFactory(supportModule, 1);
        this.optionsProvider = MemoizingProvider.of(new OptionsFactory(componentOptions, mainModule, requestModule, requestTrackerProvider));
        this.supportIndexedFactory = new ModuleIndexedFactory(supportModule, 1);
        this.executorPairModule = new ExecutorPairBinding(scheduledExecutor, eventProvider);
        this.auxiliaryProvider = MemoizingProvider.of(basic.StaticSources.auxiliaryFactory);
        this.extraProvider = MemoizingProvider.of(extras.ExtraSources.primaryFactory);
        this.mainIndexedProvider = MemoizingProvider.of(new MainIndexedFactory(mainModule, 0));
        this.secondaryExtraProvider = MemoizingProvider.of(extras.ExtraSources.secondaryFactory);
        this.mainBoundProvider = MemoizingProvider.of(new ProviderBoundFactory(mainModule, 6));
    }

    /**
     * Each static accessor returns a field as a ValueProvider without calling get(); plain
     * bindings such as requestModule, componentModule or indexedSupplier are returned the same
     * way.
     */
    public static ValueProvider getScheduledExecutor(AppComponent appComponent) {
        return appComponent.scheduledExecutor;
    }

    public static ValueProvider getActivityProvider(AppComponent appComponent) {
        return appComponent.activityProvider;
    }

    public static ValueProvider getComponentModule(AppComponent appComponent) {
        return appComponent.componentModule;
    }

    public static ValueProvider getStorageProvider(AppComponent appComponent) {
        return appComponent.storageProvider;
    }

    public static ValueProvider getRequestModule(AppComponent appComponent) {
        return appComponent.requestModule;
    }

    public static ValueProvider getSignalProvider(AppComponent appComponent) {
        return appComponent.signalProvider;
    }

    public static ValueProvider getLoadScopeModule(AppComponent appComponent) {
        return appComponent.loadScopeModule;
    }

    public static ValueProvider getRequestScopeModule(AppComponent appComponent) {
        return appComponent.requestScopeModule;
    }

    public static ValueProvider getCollectorProvider(AppComponent appComponent) {
        return appComponent.collectorProvider;
    }

    public static ValueProvider getIndexedSupplier(AppComponent appComponent) {
        return appComponent.indexedSupplier;
    }

    public static ValueProvider getTrackerProvider(AppComponent appComponent) {
        return appComponent.trackerProvider;
    }

    public static ValueProvider getEventProvider(AppComponent appComponent) {
        return appComponent.eventProvider;
    }

    public static ValueProvider getMainModule(AppComponent appComponent) {
        return appComponent.mainModule;
    }

    public static ValueProvider getRequestTrackerProvider(AppComponent appComponent) {
        return appComponent.requestTrackerProvider;
    }

    public static ValueProvider getSupportBinding(AppComponent appComponent) {
        return appComponent.supportBinding;
    }

    public static ValueProvider getModuleIndexedProvider(AppComponent appComponent) {
        return appComponent.moduleIndexedProvider;
    }

    public static ValueProvider getTrackerModule(AppComponent appComponent) {
        return appComponent.trackerModule;
    }

    public static ValueProvider getStateProvider(AppComponent appComponent) {
        return appComponent.stateProvider;
    }

    public static ValueProvider getModuleRequestProvider(AppComponent appComponent) {
        return appComponent.moduleRequestProvider;
    }

    public static ValueProvider getModuleWrapper(AppComponent appComponent) {
        return appComponent.moduleWrapper;
    }

    public static ValueProvider getWrapperProvider(AppComponent appComponent) {
        return appComponent.wrapperProvider;
    }

    public static ValueProvider getPipelineProvider(AppComponent appComponent) {
        return appComponent.pipelineProvider;
    }

    public static ValueProvider getSingletonHolder(AppComponent appComponent) {
        return appComponent.singletonHolder;
    }

    public static ValueProvider getThreadProvider(AppComponent appComponent) {
        return appComponent.threadProvider;
    }

    public static ValueProvider getRequestProvider(AppComponent appComponent) {
        return appComponent.requestProvider;
    }

    @Override
    public final Executor executor() {
        // Calls threadProvider.get() on every invocation; a ClassCastException results if the
        // value is not an Executor.
        return (Executor) threadProvider.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutorService() {
        return (ScheduledExecutorService) scheduledExecutor.get();
    }

    @Override
    public final RequestScopeBuilder requestScope() {
        // Each scope method builds a new builder around the shared component on every call; the
        // builders are not stored.
        return new RequestScopeBuilder(component);
    }

    @Override
    public final LoadScopeBuilder loadScope() {
        return new LoadScopeBuilder(component);
    }

    @Override
    public final TimeoutScheduler timeoutScheduler() {
        // Reads both providers on every call and pairs the scheduled executor with eventProvider's
        // value, which is cast to timing.TimeSource.
        ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutor.get();
        timing.TimeSource timeSource = (timing.TimeSource) eventProvider.get();
        return new TimeoutScheduler(service, timeSource);
    }

    @Override
    public final RenderScopeBuilder renderScope() {
        return new RenderScopeBuilder(component);
    }

    @Override
    public final EventScopeBuilder eventScope() {
        return new EventScopeBuilder(component);
    }

    @Override
    public final SignalScopeBuilder signalScope() {
        return new SignalScopeBuilder(component);
    }

    @Override
    public final ConfigHolder configHolder() {
        return (ConfigHolder) configHolderProvider.get();
    }

    @Override
    public final setup.SetupState setupState() {
        return (setup.SetupState) setupStateProvider.get();
    }

    @Override
    public final scope.ScopeBuilder scopeBuilder() {
        return new scope.ScopeBuilder(component);
    }

    @Override
    public final ParameterScopeBuilder parameterScope(ScopeParameters parameters) {
        // The parameters go through unchanged, together with the component.
        return new ParameterScopeBuilder(component, parameters);
    }

    @Override
    public final ViewScopeBuilder viewScope() {
        return new ViewScopeBuilder(component);
    }

    @Override
    public final ComponentModule newModule() {
        // Creates a fresh ComponentModule around this component on each call; it is not the module
        // field passed to the constructor.
        return new ComponentModule(component);
    }

    @Override
    public final SignalStore signalStore() {
        // signalStore, signalCollector, taskRunner and requestTracker each cast the current value
        // of their provider to the declared return type.
        return (SignalStore) signalStoreProvider.get();
    }

    @Override
    public final SignalCollector signalCollector() {
        return (SignalCollector) signalCollectorProvider.get();
    }

    @Override
    public final TaskRunner taskRunner() {
        return (TaskRunner) taskProvider.get();
    }

    @Override
    public final RequestTracker requestTracker() {
        return (RequestTracker) requestTrackerProvider.get();
    }
}
