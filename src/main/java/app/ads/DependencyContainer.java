/*
 * Wires an object graph in its constructor. It builds factories from the app component, the
 * renderer component and three modules, passes most of them through CachingProvider.wrap, and
 * groups them into ProviderList objects that pair providers with collections from the renderer
 * component. Later factories take earlier fields as arguments, so the order of construction is the
 * order of dependency. createState and createSnapshot pull the same ten results, getAccount reads
 * the primary provider, and getSession reads a LateProvider that is bound only at the very end of
 * the constructor.
 */
package app.ads;

import common.StaticFactories;
import connect.ConnectivityModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DependencyContainer extends ComponentBase {

    public final AppComponent appComponent;
    public final RendererComponent baseComponent;

    /**
     * Created once here and passed to the wrapped source, cache and logger factories, so all three
     * of them receive this same instance.
     */
    public final com.bumptech.glide.manager.i_2 requestTracker;
    /**
     * Built from the connectivity module before anything else that needs it; source, repository,
     * dispatcher, cursor, mapper, pipeline, filter, key store and audit factories all take it.
     */
    public final DataFactory dataFactory;
    public final Provider2 sourceProvider;
    public final Provider2 wrappedSource;
    public final ProviderList providerList;
    public final Provider2 primaryProvider;
    public final Provider2 clockProvider;
    public final Provider2 timedProvider;
    public final SessionFactory sessionFactory;
    public final StoreFactory storeFactory;

    public final Provider2 configProvider;
    public final Provider2 defaultsProvider;
    public final Provider2 stateProvider;

    public final Provider2 repositoryProvider;
    public final ObserverFactory observerFactory;
    public final IndexedSupplier loaderFactory;

    public final Provider2 dispatcherProvider;
    public final DispatcherWrapper dispatcherWrapper;

    public final Provider2 cursorProvider;
    public final CursorWrapper cursorWrapper;
    public final ProviderList listProvider;
    public final Provider2 resultProvider;

    public final Provider2 mapperProvider;
    public final Provider2 mapperTwoProvider;
    public final Provider2 combinedProvider;

    public final Provider2 scopeProvider;

    public final Provider2 routerProvider;
    public final Provider2 routerWrapper;
    public final RouteFactory routerFactory;
    public final ProviderList actionList;
    public final Provider2 actionProvider;

    public final Provider2 consumerProvider;

    public final Provider2 eventProvider;
    public final Provider2 schedulerProvider;
    public final Provider2 executorProvider;
    public final ExecutorWrapper executorWrapper;
    public final ProviderList pipelineList;
    public final Provider2 pipelineProvider;
    public final CursorFactory pipelineFactory;

    public final CursorWrapper emitterWrapper;
    public final ProviderList emitterList;
    public final Provider2 emitterProvider;

    public final CursorFactory bufferFactory;
    public final ProviderList bufferList;
    public final Provider2 bufferProvider;

    public final Provider2 filterProvider;
    public final TimedFactory filterFactory;
    public final ProviderList filterList;
    public final Provider2 filterResultProvider;

    public final Provider2 limiterProvider;
    public final ProviderList limiterList;
    public final Provider2 limiterResultProvider;

    public final Provider2 cacheProvider;
    public final CacheFactory cacheFactory;
    public final ProviderList hookList;
    public final Provider2 hookProvider;

    public final Provider2 hookSourceProvider;
    public final LoggerFactory loggerFactory;
    public final Provider2 loggerProvider;
    public final ProviderList loggerList;
    public final Provider2 loggerResultProvider;

    public final PrefsFactory prefsFactory;
    public final PrefsWrapper prefsWrapper;
    public final PrefsAdapter prefsAdapter;
    public final ProviderList adapterList;
    public final Provider2 adapterProvider;

    public final Provider2 sinkProvider;
    public final ProviderList sinkList;
    public final Provider2 sinkResultProvider;

    public final Provider2 sinkWrapper;
    public final EventFactory sinkFactory;
    public final ProviderList sinkListB;
    public final RouterAdapter routerAdapter;

    public final Provider2 routerSource;
    public final ProviderList routerList;
    public final Provider2 routerResultProvider;

    public final KeyFactory keyFactory;
    public final SignalKeyStore keyStore;
    public final ProviderList keyList;
    public final KeyProviderFactory keyProvider;
    public final KeyWrapper keyWrapper;

    public final KeyAdapter keyAdapter;
    public final KeyResultFactory keyResultProvider;
    public final AuditFactory auditProvider;
    public final Provider2 auditList;

    public final AuditFactoryWrapper auditFactory;
    public final Provider2 auditWrapper;
    public final IndexedSupplier auditAdapter;
    public final AuditResultFactory auditResultProvider;

    public final ScopeListFactory scopeList;
    public final Provider2 scopeFactory;
    public final ScopeWrapper scopeWrapper;

    /**
     * Placeholder handed to the five token providers before it has a target. LateProvider.bind at
     * the end of the constructor supplies that target, and getSession reads through it.
     */
    public final LateProvider sessionHolder;
    public final Provider2 tokenProvider;
    public final Provider2 tokenFactory;
    public final Provider2 tokenWrapper;
    public final Provider2 tokenList;
    public final Provider2 tokenResultProvider;

    public final ReporterFactory reporterFactory;

    public DependencyContainer(
            AppComponent appComponent,
            RendererComponent baseComponent,
            ConnectivityModule connectivity,
            ExecutorModule executors,
            AnalyticsModule analytics) {
        super();
        this.appComponent = appComponent;
        this.baseComponent = baseComponent;

        this.requestTracker = new com.bumptech.glide.manager.i_2();
        this.dataFactory = new DataFactory(connectivity);

        // The renderer's base provider feeds the source factory, and the wrapped source depends on
        // that source, so these assignments must stay in this order.
        Provider2 base = baseComponent.baseProvider;
        this.sourceProvider = CachingProvider.wrap(new SourceFactory(base, dataFactory, appComponent.sourceSettings, 2));
        this.wrappedSource = CachingProvider.wrap(new WrappedSourceFactory(requestTracker, sourceProvider, 1));

        List providers;
        List collections;
        {
            int sizeHint = ProviderList.sizeHint;
            // First list: one provider and the renderer's two primary collections, with initial
            // capacities equal to the counts added.
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(2);
            collections.add(baseComponent.primaryCollection);
            collections.add(baseComponent.primaryExtraCollection);
        }
        {
            providers.add(wrappedSource);
            this.providerList = new ProviderList(providers, collections);
        }
        // primaryProvider answers getAccount and is also one of the nine arguments of keyWrapper.
        this.primaryProvider = CachingProvider.wrap(new PrimaryFactory(providerList, 2));

        // This clock provider is shared by the timed, scope, event, scheduler, limiter, logger and
        // sink wrapper factories and by keyWrapper, eight users in all.
        this.clockProvider = CachingProvider.wrap(SharedFactories.CLOCK);

        this.timedProvider = CachingProvider.wrap(new TimedFactory(
                clockProvider,
                appComponent.timeSource,
                2));

        // The session and store factories are kept unwrapped and are built from the connectivity
        // module; the repository, dispatcher, mapper, key store and key wrapper factories take
        // them.
        this.sessionFactory = new SessionFactory(connectivity);

        this.storeFactory = new StoreFactory(connectivity);

        this.configProvider = CachingProvider.wrap(new ConfigFactory(
                appComponent.contextProvider,
                4));

        this.defaultsProvider = CachingProvider.wrap(StaticFactories.DEFAULTS);

        // stateProvider combines the config and defaults providers built just above with app
        // settings, options and flags; the repository factory depends on it.
        this.stateProvider = CachingProvider.wrap(new StateFactory(
                appComponent.contextProvider,
                appComponent.settings,
                configProvider,
                defaultsProvider,
                SharedFactories.COMMON,
                appComponent.stateOptions,
                appComponent.configFlags,
                0));

        // The repository needs dataFactory, storeFactory and stateProvider, which are all built
        // above, and the dispatcher takes the repository in turn.
        this.repositoryProvider = CachingProvider.wrap(new RepositoryFactory(
                appComponent.repositorySource,
                appComponent.repositoryOptions,
                dataFactory,
                storeFactory,
                stateProvider,
                baseComponent.environment,
                1));

        // The observer and loader factories come from the executor module and exist only to be
        // passed into the dispatcher factory below.
        this.observerFactory = new ObserverFactory(executors, 2);

        this.loaderFactory = new IndexedSupplier(executors, 1);

        // The dispatcher provider is reused by dispatcherWrapper, routerFactory, emitterWrapper,
        // bufferFactory, cacheFactory and sinkFactory, six users, so it must be built before all
        // of them.
        this.dispatcherProvider = CachingProvider.wrap(new DispatcherFactory(
                appComponent.contextProvider,
                appComponent.timeSource,
                appComponent.configFlags,
                sessionFactory,
                dataFactory,
                baseComponent.dispatchConfig,
                repositoryProvider,
                observerFactory,
                loaderFactory,
                appComponent.workerPool,
                baseComponent.dispatchOptions,
                appComponent.dispatchResults,
                baseComponent.environment,
                baseComponent.dispatchHandler));

        this.dispatcherWrapper = new DispatcherWrapper(
                dispatcherProvider,
                SharedFactories.COMMON,
                0);

        this.cursorProvider = CachingProvider.wrap(new CursorFactory(
                dataFactory,
                appComponent.cursorSource,
                0));

        this.cursorWrapper = new CursorWrapper(
                cursorProvider,
                SharedFactories.COMMON,
                3);

        {
            // Second list: four providers, namely the renderer's result source, the timed provider
            // and the dispatcher and cursor wrappers, plus two renderer collections.
            providers = new ArrayList<>(4);
            collections = new ArrayList<>(2);
            providers.add(baseComponent.resultSource);
            collections.add(baseComponent.resultCollection);
            collections.add(baseComponent.resultExtraCollection);
            providers.add(timedProvider);
            providers.add(dispatcherWrapper);
            providers.add(cursorWrapper);
            this.listProvider = new ProviderList(providers, collections);
        }
        // resultProvider feeds createState and createSnapshot directly, and it also feeds
        // hookSourceProvider below.
        this.resultProvider = CachingProvider.wrap(new ResultFactory(listProvider, 5));

        // The two mapper providers are passed as a pair to the combined, consumer, sink and router
        // source factories, always with SharedFactories.COMMON between them.
        this.mapperProvider = CachingProvider.wrap(new MapperFactory(
                appComponent.contextProvider,
                appComponent.mapperSource,
                appComponent.mapperOptions,
                sessionFactory,
                dataFactory,
                appComponent.repositorySource));

        this.mapperTwoProvider = CachingProvider.wrap(new AltMapperFactory(
                appComponent.contextProvider,
                appComponent.mapperSource,
                sessionFactory,
                dataFactory,
                appComponent.repositorySource,
                appComponent.mapperExtras,
                baseComponent.mapperSettings));

        this.combinedProvider = CachingProvider.wrap(new CombinedFactory(
                mapperProvider,
                SharedFactories.COMMON,
                mapperTwoProvider,
                2));

        this.scopeProvider = CachingProvider.wrap(new ScopeProviderFactory(
                clockProvider,
                appComponent.timeSource,
                2));

        // The router chain starts from the app's router input and the device info; routerWrapper
        // wraps it and is then placed in the action list's collections.
        this.routerProvider = CachingProvider.wrap(new LinkFactory(
                appComponent.routerInput,
                baseComponent.deviceInfo,
                1));
        this.routerWrapper = CachingProvider.wrap(new RouterWrapperFactory(
                routerProvider,
                SharedFactories.COMMON,
                0));

        this.routerFactory = new RouteFactory(
                dispatcherProvider,
                SharedFactories.COMMON,
                0);

        {
            // Action list: five providers and three collections. routerWrapper goes into the
            // collections, while routerFactory goes into the providers.
            providers = new ArrayList<>(5);
            collections = new ArrayList<>(3);
            providers.add(baseComponent.actionSource);
            providers.add(baseComponent.actionExtraSource);
            collections.add(baseComponent.actionCollection);
            collections.add(baseComponent.actionExtraCollection);
            providers.add(combinedProvider);
            providers.add(scopeProvider);
            collections.add(routerWrapper);
            providers.add(routerFactory);
            this.actionList = new ProviderList(providers, collections);
        }
        // actionProvider feeds the state and snapshot methods and is also an argument of
        // auditList.
        this.actionProvider = CachingProvider.wrap(new ResultFactory(actionList, 4));

        this.consumerProvider = CachingProvider.wrap(new SourceFactory(
                mapperProvider,
                SharedFactories.COMMON,
                mapperTwoProvider,
                1));

        this.eventProvider = CachingProvider.wrap(new EventFactory(
                clockProvider,
                appComponent.timeSource,
                2));

        this.schedulerProvider = CachingProvider.wrap(new LinkFactory(
                clockProvider,
                appComponent.timeSource,
                2));

        this.executorProvider = CachingProvider.wrap(com.bumptech.glide.manager.g_2.r);
        this.executorWrapper = new ExecutorWrapper(
                executorProvider,
                SharedFactories.COMMON,
                0);

        {
            // Pipeline list: the scheduler provider and executorWrapper as providers, plus one
            // renderer collection.
            providers = new ArrayList<>(2);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.pipelineCollection);
            providers.add(schedulerProvider);
            providers.add(executorWrapper);
            this.pipelineList = new ProviderList(providers, collections);
        }
        // The pipeline chain runs from pipelineList to pipelineProvider to pipelineFactory, and
        // that factory ends up in the emitter list.
        this.pipelineProvider = CachingProvider.wrap(new DispatcherWrapper(
                pipelineList,
                dataFactory,
                2));

        this.pipelineFactory = new CursorFactory(
                pipelineProvider,
                SharedFactories.COMMON,
                1);

        this.emitterWrapper = new CursorWrapper(
                dispatcherProvider,
                SharedFactories.COMMON,
                1);
        {
            // Emitter list: six providers, namely two renderer sources, the consumer, event and
            // pipeline entries and emitterWrapper, plus two renderer collections.
            providers = new ArrayList<>(6);
            collections = new ArrayList<>(2);
            providers.add(baseComponent.emitterSource);
            providers.add(baseComponent.emitterExtraSource);
            collections.add(baseComponent.emitterCollection);
            collections.add(baseComponent.emitterExtraCollection);
            providers.add(consumerProvider);
            providers.add(eventProvider);
            providers.add(pipelineFactory);
            providers.add(emitterWrapper);
            this.emitterList = new ProviderList(providers, collections);
        }
        // emitterProvider feeds the state and snapshot methods and auditList.
        this.emitterProvider = CachingProvider.wrap(new EmitterFactory(emitterList, 0));

        this.bufferFactory = new CursorFactory(
                dispatcherProvider,
                SharedFactories.COMMON,
                2);
        {
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.bufferCollection);
            providers.add(bufferFactory);
            this.bufferList = new ProviderList(providers, collections);
        }
        // The buffer chain ends in bufferProvider, which keyWrapper takes as its last argument.
        this.bufferProvider = CachingProvider.wrap(new PrimaryFactory(bufferList, 4));

        this.filterProvider = CachingProvider.wrap(new FilterFactory(
                dataFactory,
                appComponent.repositoryOptions,
                0));

        this.filterFactory = new TimedFactory(
                filterProvider,
                SharedFactories.COMMON,
                1);
        {
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.filterCollection);
            providers.add(filterFactory);
            this.filterList = new ProviderList(providers, collections);
        }
        this.filterResultProvider = CachingProvider.wrap(new FilterResultFactory(filterList, 3));

        // The limiter chain ends in limiterResultProvider, which feeds the state and snapshot
        // methods and auditList.
        this.limiterProvider = CachingProvider.wrap(new LimiterFactory(
                clockProvider,
                appComponent.timeSource,
                0));
        {
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.limiterCollection);
            providers.add(limiterProvider);
            this.limiterList = new ProviderList(providers, collections);
        }
        this.limiterResultProvider = CachingProvider.wrap(new LimiterResultFactory(limiterList, 3));

        // This TimedFactory form takes only the request tracker and the source provider, and the
        // hook list then receives it as a provider.
        this.cacheProvider = CachingProvider.wrap(new TimedFactory(
                requestTracker,
                sourceProvider));
        this.cacheFactory = new CacheFactory(
                dispatcherProvider,
                SharedFactories.COMMON,
                1);
        {
            // Hook list: six providers, namely four renderer sources, cacheProvider and
            // cacheFactory, plus four renderer collections.
            providers = new ArrayList<>(6);
            collections = new ArrayList<>(4);
            providers.add(baseComponent.hookSource);
            collections.add(baseComponent.hookCollection);
            providers.add(baseComponent.hookSecondSource);
            providers.add(baseComponent.hookThirdSource);
            collections.add(baseComponent.hookSecondCollection);
            collections.add(baseComponent.hookThirdCollection);
            collections.add(baseComponent.hookFourthCollection);
            providers.add(baseComponent.hookFourthSource);
            providers.add(cacheProvider);
            providers.add(cacheFactory);
            this.hookList = new ProviderList(providers, collections);
        }
        this.hookProvider = CachingProvider.wrap(new LimiterResultFactory(hookList, 1));

        // This wraps resultProvider rather than hookProvider, and its only user is loggerFactory.
        this.hookSourceProvider = CachingProvider.wrap(new PrimaryFactory(resultProvider, 1));
        this.loggerFactory = new LoggerFactory(
                requestTracker,
                hookSourceProvider,
                2);
        this.loggerProvider = CachingProvider.wrap(new CacheFactory(
                clockProvider,
                appComponent.timeSource,
                2));
        {
            // Logger list: loggerFactory and loggerProvider as providers, plus one renderer
            // collection, summarized by loggerResultProvider.
            providers = new ArrayList<>(2);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.loggerCollection);
            providers.add(loggerFactory);
            providers.add(loggerProvider);
            this.loggerList = new ProviderList(providers, collections);
        }
        this.loggerResultProvider = CachingProvider.wrap(new LoggerResultFactory(loggerList, 1));

        // A single prefs factory from the executor module is shared by the prefs wrapper, the
        // scope factories, scopeWrapper, every token factory and the session provider.
        this.prefsFactory = new PrefsFactory(executors);
        this.prefsWrapper = new PrefsWrapper(prefsFactory);
        this.prefsAdapter = new PrefsAdapter(
                prefsWrapper,
                appComponent.timeSource);
        {
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.adapterCollection);
            providers.add(prefsAdapter);
            this.adapterList = new ProviderList(providers, collections);
        }
        this.adapterProvider = CachingProvider.wrap(new AdapterFactory(adapterList));

        this.sinkProvider = CachingProvider.wrap(new SinkFactory(
                mapperProvider,
                SharedFactories.COMMON,
                mapperTwoProvider,
                1));
        {
            // With no collection to attach, this list gets Collections.emptyList(), an immutable
            // empty list, instead of a new ArrayList.
            providers = new ArrayList<>(1);
            collections = Collections.emptyList();
            providers.add(sinkProvider);
            this.sinkList = new ProviderList(providers, collections);
        }
        this.sinkResultProvider = CachingProvider.wrap(new SinkResultFactory(sinkList, 2));

        this.sinkWrapper = CachingProvider.wrap(new DispatcherWrapper(
                clockProvider,
                appComponent.timeSource,
                1));

        this.sinkFactory = new EventFactory(
                dispatcherProvider,
                SharedFactories.COMMON,
                1);
        {
            providers = new ArrayList<>(2);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.sinkCollection);
            providers.add(sinkWrapper);
            providers.add(sinkFactory);
            this.sinkListB = new ProviderList(providers, collections);
        }
        // routerAdapter wraps the second sink list; routerResultProvider then combines it with
        // routerList, SharedFactories.COMMON and the config flags.
        this.routerAdapter = new RouterAdapter(sinkListB);
        this.routerSource = CachingProvider.wrap(new RouterSourceFactory(
                mapperProvider,
                SharedFactories.COMMON,
                mapperTwoProvider,
                0));

        {
            providers = new ArrayList<>(1);
            collections = Collections.emptyList();
            providers.add(routerSource);
            this.routerList = new ProviderList(providers, collections);
        }
        this.routerResultProvider = CachingProvider.wrap(new RouterResultFactory(
                routerAdapter,
                routerList,
                SharedFactories.COMMON,
                appComponent.configFlags,
                1));

        // keyFactory comes from the connectivity module and is used by the key store and by three
        // token factories.
        this.keyFactory = new KeyFactory(connectivity);
        this.keyStore = new SignalKeyStore(
                dataFactory,
                keyFactory,
                baseComponent.keySettings,
                storeFactory,
                baseComponent.keyOptions);

        {
            // Key list: a single provider and a single collection, both taken from the renderer
            // component.
            providers = new ArrayList<>(1);
            collections = new ArrayList<>(1);
            collections.add(baseComponent.keyCollection);
            providers.add(baseComponent.keySource);
            this.keyList = new ProviderList(providers, collections);
        }
        this.keyProvider = new KeyProviderFactory(keyList);
        // keyWrapper gathers nine dependencies built above, including the primary, hook, clock and
        // buffer providers, and it is then passed to the session provider.
        this.keyWrapper = new KeyWrapper(
                sessionFactory,
                dataFactory,
                primaryProvider,
                hookProvider,
                baseComponent.keyRegistry,
                keyStore,
                clockProvider,
                keyProvider,
                bufferProvider);
        // Each of these analytics-backed factories takes the analytics module directly; auditList
        // then combines three of them with the emitter, action and limiter results.
        this.keyAdapter = new KeyAdapter(analytics);

        this.keyResultProvider = new KeyResultFactory(analytics);

        this.auditProvider = new AuditFactory(analytics);
        this.auditList = CachingProvider.wrap(new AuditListFactory(
                keyAdapter,
                keyResultProvider,
                auditProvider,
                emitterProvider,
                actionProvider,
                limiterResultProvider,
                baseComponent.baseProvider,
                dataFactory,
                appComponent.auditSink,
                baseComponent.deviceInfo));
        this.auditFactory = new AuditFactoryWrapper(
                analytics,
                auditList,
                2);
        this.auditWrapper = CachingProvider.wrap(new AuditWrapperFactory(dataFactory, 2));

        this.auditAdapter = new IndexedSupplier(
                analytics,
                2);
        this.auditResultProvider = new AuditResultFactory(
                analytics,
                1);

        // The scope chain runs from scopeList to scopeFactory; both scopeWrapper and the session
        // provider take scopeFactory.
        this.scopeList = new ScopeListFactory(prefsFactory);
        this.scopeFactory = CachingProvider.wrap(new ConfigFactory(scopeList, 2));
        this.scopeWrapper = new ScopeWrapper(
                appComponent.settings,
                baseComponent.deviceInfo,
                auditWrapper,
                prefsFactory,
                auditAdapter,
                auditResultProvider,
                appComponent.timeSource,
                scopeFactory);

        // Starts with no target; any get on it before the bind below would have nothing to forward
        // to.
        this.sessionHolder = new LateProvider();

        this.tokenProvider = CachingProvider.wrap(new TokenFactory(
                keyFactory,
                sessionHolder,
                prefsFactory,
                1));

        this.tokenFactory = CachingProvider.wrap(new TokenIssuerFactory(
                keyFactory,
                sessionHolder,
                prefsFactory,
                0));

        this.tokenWrapper = CachingProvider.wrap(new TokenWrapperFactory(
                keyFactory,
                sessionHolder,
                prefsFactory,
                appComponent.mapperOptions));

        this.tokenList = CachingProvider.wrap(new LimiterFactory(sessionHolder, prefsFactory, 1));

        this.tokenResultProvider = CachingProvider.wrap(new TokenResultFactory(
                appComponent.contextProvider,
                prefsFactory,
                scopeWrapper,
                sessionHolder,
                0));

        this.reporterFactory = new ReporterFactory(
                appComponent.contextProvider,
                baseComponent.deviceInfo);

        // The session provider needs providers that already refer to sessionHolder, so it is bound last.
        LateProvider.bind(sessionHolder, CachingProvider.wrap(new SessionProviderFactory(
                keyWrapper,
                appComponent.timeSource,
                prefsFactory,
                auditFactory,
                scopeWrapper,
                auditWrapper,
                baseComponent.sessionOptions,
                tokenProvider,
                tokenFactory,
                tokenWrapper,
                tokenList,
                tokenResultProvider,
                reporterFactory,
                appComponent.workerPool,
                appComponent.auditSink,
                appComponent.contextProvider,
                scopeFactory,
                executorProvider,
                appComponent.sessionExtras)));
    }

    @Override
    public final ComponentState createState() {
        // Each call asks ten providers for their values and builds a new ComponentState from them,
        // casting each value to the type the constructor expects.
        return new ComponentState(
                (ActionResult) actionProvider.get(),
                (LimiterResult) limiterResultProvider.get(),
                (EmitterResult) emitterProvider.get(),
                (ListResult) resultProvider.get(),
                (HookResult) hookProvider.get(),
                (RendererResult) baseComponent.rendererResult.get(),
                (LoggerResult) loggerResultProvider.get(),
                (AdapterResult) adapterProvider.get(),
                (SinkResult) sinkResultProvider.get(),
                (RouterResult) routerResultProvider.get());
    }

    @Override
    public final ComponentSnapshot createSnapshot() {
        // Uses the same ten sources, in the same order as createState, but builds a
        // ComponentSnapshot instead.
        return new ComponentSnapshot(
                (ActionResult) actionProvider.get(),
                (LimiterResult) limiterResultProvider.get(),
                (EmitterResult) emitterProvider.get(),
                (ListResult) resultProvider.get(),
                (HookResult) hookProvider.get(),
                (RendererResult) baseComponent.rendererResult.get(),
                (LoggerResult) loggerResultProvider.get(),
                (AdapterResult) adapterProvider.get(),
                (SinkResult) sinkResultProvider.get(),
                (RouterResult) routerResultProvider.get());
    }

    @Override
    public final Session getSession() {
        // Reads through sessionHolder. The constructor always binds it before returning, so any
        // call on a constructed container reaches the session provider.
        return (Session) sessionHolder.get();
    }

    @Override
    public final Account getAccount() {
        return (Account) primaryProvider.get();
    }
}
