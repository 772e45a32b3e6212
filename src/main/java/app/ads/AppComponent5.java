/*
 * Assembles an ad rendering object graph. The constructor turns the app module, the render
 * component, a request context holder and a scope holder into a long chain of providers, factories
 * and ProviderList aggregates, each built from fields assigned earlier. The overridden methods
 * call get on those providers to hand out info objects, listener groups or a full AdComponent. A
 * listener registry, clock, event bus and lifecycle owner are created per instance and shared by
 * the providers that take them. viewFactory, loginStateProvider, accountProvider,
 * environmentProvider and scopeHolder each feed many branches, so a change to one reaches them
 * all.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent5 extends ComponentBase2 {

	/**
	 * Source objects. appModule supplies executor, context, config, view, scope and repository
	 * inputs. appConfig supplies the app context, render and environment options, and the preset
	 * entries and groups mixed into each ProviderList below.
	 */
	public final AppComponent appModule;
	public final AdRenderComponent appConfig;
	/**
	 * One registry per component, shared by sessionTracker, optionsSink and actionCache; the first
	 * two of these also take dataSource.
	 */
	public final com.bumptech.glide.manager.i_2 listenerRegistry;
	/**
	 * In this class the clock is used only by sessionProvider, eventBus only by
	 * actionSinkRouterSinkStore, and lifecycleOwner only by actionSinkRouterSinkBinder.
	 */
	public final timing.Clock clock;
	public final requests.ContextHolder contextHolder;
	/**
	 * Passed as the first argument to most holders built below. createAdComponent reads it
	 * directly for its scope, its registry and the entry sets per binding, and providerHolder
	 * reads its scope identifier.
	 */
	public final ScopeHolder scopeHolder;
	public final events.EventBus eventBus;
	public final androidx.activity.w lifecycleOwner;

	/**
	 * Wraps contextHolder and is handed to most factories below, including the data, environment,
	 * view, scope, renderer and action holders, so they all work from one instance.
	 */
	public final ViewFactory viewFactory;
	public final Provider2 dataSource;
	public final Provider2 sessionTracker;
	public final Provider2 stateProvider;
	public final Provider2 factoryProvider;
	public final Provider2 settingsProvider;
	public final Provider2 preferencesProvider;
	public final Provider2 tokenProvider;
	public final Provider2 loginStateProvider;
	public final Provider2 startupProvider;
	public final SessionStoreHolder sessionStoreHolder;
	public final SessionStore sessionStore;
	public final SessionProviderFactory sessionProvider;
	public final ProviderList providers;
	public final Provider2 contextProvider;
	public final Provider2 accountProvider;
	public final Provider2 networkProvider;
	public final PreferenceCache preferenceCache;
	public final StoreCache storeCache;
	public final Provider2 keyProvider;
	public final Provider2 clockProvider;
	public final Provider2 repositoryProvider;
	public final Provider2 dataSourceProvider;
	public final SwitchProvider providerHolder;
	public final Provider2 environmentProvider;
	public final RendererProviderFactory rendererProvider;
	public final Provider2 lifecycleProvider;
	public final LayoutFactory layoutHolder;
	public final Provider2 viewProvider;
	public final Provider2 scopeProvider;
	public final Provider2 scopedProvider;
	public final Provider2 ownerProvider;
	public final Provider2 dispatcherProvider;
	public final ProviderList dispatcherList;
	public final Provider2 dispatcherRef;
	public final LifecycleFactory startupHolder;
	public final LayoutFactory bridgeHolder;
	public final Provider2 tokenHolderProvider;
	public final Provider2 rendererFactory;
	public final SessionProviderFactory rendererHolder;
	public final ProviderList rendererList;
	public final Provider2 rendererSource;
	public final RendererCache rendererCache;
	public final Provider2 rendererBinder;
	public final RendererRegistry rendererRegistry;
	public final RendererConfig rendererConfig;
	public final RendererLoader rendererLoader;
	public final Provider2 rendererSetProvider;
	public final RendererSetHolder rendererSetHolder;
	public final ProviderList rendererSetList;
	public final Provider2 rendererSetSource;
	public final Provider2 rendererSetRef;
	public final Provider2 rendererSetBinder;
	public final Provider2 rendererSetStore;
	public final Provider2 rendererSetCache;
	public final RendererSetSink rendererSetSink;
	public final ProviderList rendererSetOptions;
	public final Provider2 rendererSetOptionsRef;
	public final LifecycleFactory optionsHolder;
	public final ProviderList optionsList;
	public final Provider2 optionsProvider;
	public final Provider2 optionsSource;
	public final NetworkFactory optionsAdapter;
	public final ProviderList optionsListRef;
	public final Provider2 optionsRef;
	public final Provider2 optionsBinder;
	public final ProviderList optionsStore;
	public final Provider2 optionsCache;
	public final Provider2 optionsSink;
	public final OptionsBridge optionsBridge;
	public final ActionRegistry actionRegistry;
	public final ActionHolder actionHolder;
	public final ProviderList actionList;
	public final Provider2 actionProvider;
	public final Provider2 actionSource;
	public final ActionCache actionCache;
	public final Provider2 actionRef;
	public final Provider2 actionBinder;
	public final ActionFactory actionFactory;
	public final ProviderList actionListRef;
	public final Provider2 actionRefProvider;
	public final ProviderList actionOptions;
	public final Provider2 actionOptionsProvider;
	public final Provider2 actionSinkRef;
	public final ActionSink actionSink;
	public final ProviderList actionSinkList;
	public final Provider2 actionSinkProvider;
	public final Provider2 actionSinkSource;
	public final PreferencesFactory actionSinkHolder;
	public final ActionSinkConfig actionSinkConfig;
	public final Provider2 actionSinkOptionsProvider;
	public final ActionSinkOptions actionSinkOptions;
	public final ProviderList actionSinkOptionsList;
	public final ActionSinkRouter actionSinkRouter;
	public final Provider2 actionSinkRouterProvider;
	public final ProviderList actionSinkRouterList;
	public final Provider2 actionSinkRouterRef;
	public final Provider2 actionSinkRouterSource;
	public final ViewFactoryProvider actionSinkRouterHolder;
	public final RouterConfig actionSinkRouterConfig;
	public final ProviderList actionSinkRouterOptions;
	public final Provider2 actionSinkRouterSink;
	public final Provider2 actionSinkRouterBinder;
	public final Provider2 actionSinkRouterStore;
	public final OptionsBinderFactory actionSinkRouterCache;
	public final ProviderList actionSinkRouterSinks;
	public final Provider2 actionSinkRouterSinkRef;
	public final Provider2 actionSinkRouterSinkBinder;
	public final Provider2 actionSinkRouterSinkStore;
	public final RouterSinkCache actionSinkRouterSinkCache;
	public final ProviderList actionSinkRouterSinkList;
	public final Provider2 actionSinkRouterSinkProvider;
	public final Provider2 actionSinkRouterSinkRefProvider;

	public AppComponent5(
		AppComponent appModule,
		AdRenderComponent appConfig,
		requests.ContextHolder contextHolder,
		ScopeHolder scopeHolder
	) {
		this.appModule = appModule;
		this.appConfig = appConfig;
		// These four objects are created here rather than passed in, so two AppComponent5
		// instances never share a registry, clock, event bus or lifecycle owner, even when they
		// share appModule and scopeHolder.
		this.listenerRegistry = new com.bumptech.glide.manager.i_2();
		this.clock = new timing.Clock();
		this.contextHolder = contextHolder;
		this.scopeHolder = scopeHolder;
		this.eventBus = new events.EventBus();
		this.lifecycleOwner = new androidx.activity.w();

		// Build dep providers
		this.viewFactory = new ViewFactory(contextHolder);
		// Every statement from here on reads only fields assigned above it. Java rejects reading a
		// blank final field by its simple name before it is assigned, so moving a line above one
		// of its inputs fails to compile rather than passing null.
		this.dataSource = ProviderFactory.create(new DataSourceFactory(appConfig.appContext, viewFactory, appModule.dataInput, 2));
		this.sessionTracker = ProviderFactory.create(new SessionTrackerFactory(listenerRegistry, dataSource, 1));
		this.stateProvider = ProviderFactory.create(new StateProviderFactory(appModule.stateSource, 2));
		this.factoryProvider = ProviderFactory.create(new ViewFactoryProvider(viewFactory, 0));
		// settingsProvider feeds both preferencesProvider and tokenProvider, and stateProvider
		// also feeds tokenProvider, so all three must exist before loginStateProvider combines
		// them.
		this.settingsProvider = ProviderFactory.create(new SettingsFactory(appModule.executorSource, factoryProvider, util.Checks.STATUS, 1));
		this.preferencesProvider = ProviderFactory.create(new PreferencesFactory(appModule.contextSource, settingsProvider, 0));
		this.tokenProvider = ProviderFactory.create(new TokenFactory(settingsProvider, stateProvider, TokenDefaults.INPUT, 0));
		// loginStateProvider is reused by startupProvider, tokenHolderProvider, actionBinder and
		// actionSinkRouterStore, each built with the same argument pattern (loginStateProvider,
		// SharedBindings.TIME_SOURCE, factoryProvider, 0). The final
		// actionSinkRouterSinkRefProvider also takes it.
		this.loginStateProvider = ProviderFactory.create(new LoginStateFactory(
			stateProvider,
			preferencesProvider,
			appModule.configProvider,
			tokenProvider,
			appModule.loginStateInput,
			0
		));
		this.startupProvider = ProviderFactory.create(new StartupFactory(
			loginStateProvider,
			SharedBindings.TIME_SOURCE,
			factoryProvider,
			0
		));
		// sessionStoreHolder wraps scopeHolder and is also handed to environmentProvider and
		// rendererFactory. sessionProvider pairs the per-instance clock with sessionStore and goes
		// into the first ProviderList.
		this.sessionStoreHolder = new SessionStoreHolder(scopeHolder);
		this.sessionStore = new SessionStore(sessionStoreHolder);
		this.sessionProvider = new SessionProviderFactory(clock, sessionStore, 2);

		int initialSize = ProviderList.SIZE_HINT;

		// Each ProviderList takes two lists. Here the capacity hints 2 and 3 match exactly what is
		// added: sessionTracker and sessionProvider go to the first, and both appConfig context
		// sets plus startupProvider go to the second. The adds are interleaved, but each list
		// keeps its own insertion order; the later lists follow the same pattern.
		List availableList = new ArrayList<>(2);
		List unavailableList = new ArrayList<>(3);
		unavailableList.add(appConfig.firstContextSet);
		unavailableList.add(appConfig.secondContextSet);
		availableList.add(sessionTracker);
		unavailableList.add(startupProvider);
		availableList.add(sessionProvider);
		this.providers = new ProviderList(availableList, unavailableList);
		// contextProvider backs getContextInfo, the base provider in createAdComponent, and
		// actionSinkRouterSource.
		this.contextProvider = ProviderFactory.create(new ContextProviderFactory(providers, 2));
		// accountProvider comes from a shared factory. networkProvider, ownerProvider,
		// dispatcherProvider, rendererSetBinder, optionsBinder, actionRef and actionSinkSource
		// each pair it with appModule.configProvider, and createAdComponent reads it as the
		// account id.
		this.accountProvider = ProviderFactory.create(SharedBindings.ACCOUNT_FACTORY);
		this.networkProvider = ProviderFactory.create(new NetworkFactory(accountProvider, appModule.configProvider, 2));
		this.preferenceCache = new PreferenceCache(contextHolder);
		this.storeCache = new StoreCache(contextHolder);
		this.keyProvider = ProviderFactory.create(new KeyFactory(appModule.contextSource, 4));
		this.clockProvider = ProviderFactory.create(events.EventBus.CLOCK_FACTORY);
		// repositoryProvider combines keyProvider and clockProvider with the module's repository
		// inputs. It feeds dataSourceProvider and the final actionSinkRouterSinkRefProvider, which
		// also takes clockProvider directly.
		this.repositoryProvider = ProviderFactory.create(new RepositoryFactory(
			appModule.contextSource,
			appModule.repositoryInput,
			keyProvider,
			clockProvider,
			SharedBindings.TIME_SOURCE,
			appModule.repositoryOptions,
			appModule.sharedOptions,
			0
		));
		this.dataSourceProvider = ProviderFactory.create(new DataSourceProviderFactory(
			appModule.viewState,
			appModule.viewOptions,
			viewFactory,
			storeCache,
			repositoryProvider,
			appConfig.renderOptions,
			1
		));
		// With index 2, SwitchProvider.get casts its source to ScopeHolder and returns the scope's
		// identifier, or null when scopeHolder.scope is null, so environmentProvider can receive
		// null through this input.
		this.providerHolder = new SwitchProvider(scopeHolder, 2);
		// environmentProvider takes fourteen inputs, among them dataSourceProvider, providerHolder
		// and sessionStoreHolder. It is then wrapped six times, each time with
		// SharedBindings.TIME_SOURCE: by rendererProvider, bridgeHolder, rendererSetSink,
		// optionsHolder, optionsBridge and actionSinkHolder.
		this.environmentProvider = ProviderFactory.create(new EnvironmentFactory(
			appModule.contextSource,
			appModule.configProvider,
			appModule.sharedOptions,
			preferenceCache,
			viewFactory,
			appConfig.environmentOptions,
			dataSourceProvider,
			providerHolder,
			sessionStoreHolder,
			appModule.environmentState,
			appConfig.environmentFlags,
			appModule.environmentInput,
			appConfig.renderOptions,
			appConfig.environmentExtras
		));
		this.rendererProvider = new RendererProviderFactory(environmentProvider, SharedBindings.TIME_SOURCE, 0);
		this.lifecycleProvider = ProviderFactory.create(new LifecycleFactory(viewFactory, appModule.lifecycleInput, 0));
		this.layoutHolder = new LayoutFactory(lifecycleProvider, SharedBindings.TIME_SOURCE, 3);
		// viewProvider and scopeProvider share the context, view context, preferenceCache,
		// viewFactory and view state. They travel as a pair, as first and third argument around
		// SharedBindings.TIME_SOURCE, into scopedProvider, rendererSetRef, actionSinkRef and
		// actionSinkRouterProvider.
		this.viewProvider = ProviderFactory.create(new ViewProviderFactory(
			appModule.contextSource,
			appModule.viewContext,
			appModule.viewSettings,
			preferenceCache,
			viewFactory,
			appModule.viewState
		));
		this.scopeProvider = ProviderFactory.create(new ScopeProviderFactory(
			appModule.contextSource,
			appModule.viewContext,
			preferenceCache,
			viewFactory,
			appModule.viewState,
			appModule.scopeSettings,
			appConfig.scopeOptions
		));
		this.scopedProvider = ProviderFactory.create(new DataSourceFactory(viewProvider, SharedBindings.TIME_SOURCE, scopeProvider, 1));
		// ownerProvider and dispatcherProvider are built from the same two inputs but with
		// different factory classes. Only dispatcherProvider goes through dispatcherList;
		// ownerProvider joins the renderer list directly.
		this.ownerProvider = ProviderFactory.create(new PreferencesFactory(accountProvider, appModule.configProvider, 2));
		this.dispatcherProvider = ProviderFactory.create(new DispatcherFactory(accountProvider, appModule.configProvider, 2));

		// Single-entry ProviderList with dispatcherProvider first and appConfig.dispatcherSet
		// second. The result is wrapped with viewFactory as dispatcherRef and then as
		// startupHolder, which enters the renderer list.
		List availableList2 = new ArrayList<>(1);
		List unavailableList2 = new ArrayList<>(1);
		unavailableList2.add(appConfig.dispatcherSet);
		availableList2.add(dispatcherProvider);
		this.dispatcherList = new ProviderList(availableList2, unavailableList2);
		this.dispatcherRef = ProviderFactory.create(new RendererProviderFactory(dispatcherList, viewFactory, 2));
		this.startupHolder = new LifecycleFactory(dispatcherRef, SharedBindings.TIME_SOURCE, 1);

		this.bridgeHolder = new LayoutFactory(environmentProvider, SharedBindings.TIME_SOURCE, 1);
		this.tokenHolderProvider = ProviderFactory.create(new TokenHolderFactory(
			loginStateProvider,
			SharedBindings.TIME_SOURCE,
			factoryProvider,
			0
		));

		// rendererFactory is shared by rendererHolder, actionRegistry and actionFactory, each of
		// which pairs it with scopeHolder.
		this.rendererFactory = ProviderFactory.create(new RendererFactoryProvider(
			appModule.contextSource,
			sessionStoreHolder,
			viewFactory,
			appModule.executorSource,
			events.EventBus.DISPATCHER,
			1
		));
		this.rendererHolder = new SessionProviderFactory(scopeHolder, rendererFactory, 1);

		// Renderer list. The capacities 7 and 3 match the seven entries added to the first list
		// (two appConfig entries, scopedProvider, ownerProvider, startupHolder, bridgeHolder,
		// rendererHolder) and the three added to the second (two appConfig groups and
		// tokenHolderProvider).
		List availableList3 = new ArrayList<>(7);
		List unavailableList3 = new ArrayList<>(3);
		availableList3.add(appConfig.firstRendererEntry);
		availableList3.add(appConfig.secondRendererEntry);
		unavailableList3.add(appConfig.firstRendererGroup);
		unavailableList3.add(appConfig.secondRendererGroup);
		availableList3.add(scopedProvider);
		availableList3.add(ownerProvider);
		availableList3.add(startupHolder);
		availableList3.add(bridgeHolder);
		unavailableList3.add(tokenHolderProvider);
		availableList3.add(rendererHolder);
		this.rendererList = new ProviderList(availableList3, unavailableList3);
		// rendererSource backs getRendererInfo and both listener methods. rendererBinder wraps it
		// with rendererCache and is the binding read by rendererRegistry, actionSink,
		// actionSinkConfig, actionSinkRouterCache and createAdComponent.
		this.rendererSource = ProviderFactory.create(new RendererSourceFactory(rendererList, 0));
		this.rendererCache = new RendererCache(contextHolder);
		this.rendererBinder = ProviderFactory.create(new RendererFactoryProvider(
			rendererSource,
			viewFactory,
			appModule.sharedOptions,
			SharedBindings.TIME_SOURCE,
			rendererCache,
			0
		));
		this.rendererRegistry = new RendererRegistry(scopeHolder, rendererBinder);
		this.rendererConfig = new RendererConfig(appModule.contextSource, appConfig.cacheHolder);
		this.rendererLoader = new RendererLoader(scopeHolder);
		// rendererSetProvider is wrapped by rendererSetHolder for the renderer set list.
		// createAdComponent also reads it directly to derive one scope entry.
		this.rendererSetProvider = ProviderFactory.create(new RendererSetFactory(
			rendererConfig,
			appModule.contextSource,
			appModule.rendererSetInput,
			rendererLoader,
			events.EventBus.DISPATCHER
		));
		this.rendererSetHolder = new RendererSetHolder(scopeHolder, rendererSetProvider);

		// Renderer set list, with 6 and 3 entries. rendererRegistry in the second list depends on
		// rendererBinder, and through it on the renderer list above, which therefore has to be
		// built first.
		List availableList4 = new ArrayList<>(6);
		List unavailableList4 = new ArrayList<>(3);
		availableList4.add(appConfig.firstRendererSetEntry);
		unavailableList4.add(appConfig.firstRendererSetGroup);
		unavailableList4.add(appConfig.secondRendererSetGroup);
		availableList4.add(appConfig.secondRendererSetEntry);
		availableList4.add(networkProvider);
		availableList4.add(rendererProvider);
		availableList4.add(layoutHolder);
		unavailableList4.add(rendererRegistry);
		availableList4.add(rendererSetHolder);
		this.rendererSetList = new ProviderList(availableList4, unavailableList4);
		// rendererSetSource feeds actionSource, both listener methods and the final router sink
		// aggregate.
		this.rendererSetSource = ProviderFactory.create(new RendererSetSourceFactory(rendererSetList, 5));
		this.rendererSetRef = ProviderFactory.create(new StartupFactory(viewProvider, SharedBindings.TIME_SOURCE, scopeProvider, 2));
		this.rendererSetBinder = ProviderFactory.create(new RendererSetBinderFactory(accountProvider, appModule.configProvider, 2));
		this.rendererSetStore = ProviderFactory.create(new DispatcherFactory(appModule.rendererStoreInput, appConfig.cacheHolder, 1));
		this.rendererSetCache = ProviderFactory.create(new RendererSetCacheFactory(rendererSetStore, SharedBindings.TIME_SOURCE, 0));
		this.rendererSetSink = new RendererSetSink(environmentProvider, SharedBindings.TIME_SOURCE, 0);

		// Option list, with 5 and 3 entries. rendererSetOptionsRef, built from it, backs
		// getRendererSetOptions, both listener methods and the final aggregate.
		List availableList5 = new ArrayList<>(5);
		List unavailableList5 = new ArrayList<>(3);
		availableList5.add(appConfig.firstOptionEntry);
		availableList5.add(appConfig.secondOptionEntry);
		unavailableList5.add(appConfig.firstOptionGroup);
		unavailableList5.add(appConfig.secondOptionGroup);
		availableList5.add(rendererSetRef);
		availableList5.add(rendererSetBinder);
		unavailableList5.add(rendererSetCache);
		availableList5.add(rendererSetSink);
		this.rendererSetOptions = new ProviderList(availableList5, unavailableList5);
		this.rendererSetOptionsRef = ProviderFactory.create(new RendererSetSourceFactory(rendererSetOptions, 4));

		// optionsHolder is the only entry in the first list of optionsList. optionsProvider, built
		// from that list, is read in createAdComponent as OptionsData.
		this.optionsHolder = new LifecycleFactory(environmentProvider, SharedBindings.TIME_SOURCE, 2);

		List availableList6 = new ArrayList<>(1);
		List unavailableList6 = new ArrayList<>(1);
		unavailableList6.add(appConfig.optionsGroup);
		availableList6.add(optionsHolder);
		this.optionsList = new ProviderList(availableList6, unavailableList6);
		this.optionsProvider = ProviderFactory.create(new ContextProviderFactory(optionsList, 4));

		// optionsSource is wrapped by optionsAdapter and placed in a ProviderList with one entry
		// on each side. optionsRef, built from it, backs getOptionsInfo.
		this.optionsSource = ProviderFactory.create(new OptionsSourceFactory(viewFactory, appModule.viewOptions, 0));
		this.optionsAdapter = new NetworkFactory(optionsSource, SharedBindings.TIME_SOURCE, 1);

		List availableList7 = new ArrayList<>(1);
		List unavailableList7 = new ArrayList<>(1);
		unavailableList7.add(appConfig.optionsRefGroup);
		availableList7.add(optionsAdapter);
		this.optionsListRef = new ProviderList(availableList7, unavailableList7);
		this.optionsRef = ProviderFactory.create(new StateProviderFactory(optionsListRef, 3));

		// optionsBinder goes through optionsStore into optionsCache, which both listener methods
		// and the final aggregate read as cached options.
		this.optionsBinder = ProviderFactory.create(new OptionsBinderFactory(accountProvider, appModule.configProvider, 0));

		List availableList8 = new ArrayList<>(1);
		List unavailableList8 = new ArrayList<>(1);
		unavailableList8.add(appConfig.optionsStoreGroup);
		availableList8.add(optionsBinder);
		this.optionsStore = new ProviderList(availableList8, unavailableList8);
		this.optionsCache = ProviderFactory.create(new OptionsCacheFactory(optionsStore, 3));
		this.optionsSink = ProviderFactory.create(new NetworkFactory(listenerRegistry, dataSource));
		this.optionsBridge = new OptionsBridge(environmentProvider, SharedBindings.TIME_SOURCE, 1);
		this.actionRegistry = new ActionRegistry(scopeHolder, rendererFactory, 1);
		this.actionHolder = new ActionHolder(
			scopeHolder,
			appConfig.appContext,
			appModule.executorSource,
			viewFactory,
			appConfig.cacheHolder,
			1
		);

		// The builder's hints, 8 and 4, equal the eight addSingle and four addGroup calls below.
		// The singles are four appConfig entries plus optionsSink, optionsBridge, actionRegistry
		// and actionHolder; the groups are four from appConfig.
		ProvidersBuilder builder = new ProvidersBuilder(8, 4);
		builder.addSingle(appConfig.firstActionEntry);
		builder.addGroup(appConfig.firstActionGroup);
		builder.addSingle(appConfig.secondActionEntry);
		builder.addSingle(appConfig.thirdActionEntry);
		builder.addGroup(appConfig.secondActionGroup);
		builder.addGroup(appConfig.thirdActionGroup);
		builder.addGroup(appConfig.fourthActionGroup);
		builder.addSingle(appConfig.fourthActionEntry);
		builder.addSingle(optionsSink);
		builder.addSingle(optionsBridge);
		builder.addSingle(actionRegistry);
		builder.addSingle(actionHolder);
		this.actionList = builder.build();
		// actionProvider is read by both listener methods and by createAdComponent as the
		// ActionInfo for the core.
		this.actionProvider = ProviderFactory.create(new OptionsCacheFactory(actionList, 1));

		// actionSource wraps rendererSetSource. actionCache pairs it with the shared listener
		// registry, and createAdComponent reads it as its ActionSourceInfo.
		this.actionSource = ProviderFactory.create(new ContextProviderFactory(rendererSetSource, 1));
		this.actionCache = new ActionCache(listenerRegistry, actionSource, 2);
		this.actionRef = ProviderFactory.create(new OptionsBridge(accountProvider, appModule.configProvider, 2));
		this.actionBinder = ProviderFactory.create(new ActionBinderFactory(loginStateProvider, SharedBindings.TIME_SOURCE, factoryProvider, 0));
		this.actionFactory = new ActionFactory(scopeHolder, rendererFactory, 1);

		// Action reference list, with 3 and 2 entries. actionRefProvider, built from it, backs
		// getActionRefInfo, the listener methods, actionSinkRouterBinder and the final aggregate.
		List availableList9 = new ArrayList<>(3);
		List unavailableList9 = new ArrayList<>(2);
		unavailableList9.add(appConfig.actionRefGroup);
		availableList9.add(actionCache);
		availableList9.add(actionRef);
		unavailableList9.add(actionBinder);
		availableList9.add(actionFactory);
		this.actionListRef = new ProviderList(availableList9, unavailableList9);
		this.actionRefProvider = ProviderFactory.create(new ViewFactoryProvider(actionListRef, 1));

		// The first list is empty, so appConfig.actionOptionsGroup is the only entry given to
		// actionOptions.
		List availableList10 = Collections.emptyList();
		List unavailableList10 = new ArrayList<>(1);
		unavailableList10.add(appConfig.actionOptionsGroup);
		this.actionOptions = new ProviderList(availableList10, unavailableList10);
		this.actionOptionsProvider = ProviderFactory.create(new ActionOptionsFactory(actionOptions));

		this.actionSinkRef = ProviderFactory.create(new ActionSinkRefFactory(viewProvider, SharedBindings.TIME_SOURCE, scopeProvider, 1));
		this.actionSink = new ActionSink(scopeHolder, rendererBinder, 1);

		// actionSinkRef goes in the first list and actionSink in the second. actionSinkProvider,
		// built from them, is read by both listener methods.
		List availableList11 = new ArrayList<>(1);
		List unavailableList11 = new ArrayList<>(1);
		availableList11.add(actionSinkRef);
		unavailableList11.add(actionSink);
		this.actionSinkList = new ProviderList(availableList11, unavailableList11);
		this.actionSinkProvider = ProviderFactory.create(new ActionSinkFactory(actionSinkList, 2));

		this.actionSinkSource = ProviderFactory.create(new RendererProviderFactory(accountProvider, appModule.configProvider, 1));
		this.actionSinkHolder = new PreferencesFactory(environmentProvider, SharedBindings.TIME_SOURCE, 1);
		this.actionSinkConfig = new ActionSinkConfig(scopeHolder, rendererBinder, 2);

		// actionSinkOptionsProvider is shared by actionSinkOptions, actionSinkRouterConfig and
		// createAdComponent, which turns its SinkOptions into a scope entry.
		this.actionSinkOptionsProvider = ProviderFactory.create(new RendererProviderFactory(appModule.contextSource, appConfig.renderOptions, 6));
		this.actionSinkOptions = new ActionSinkOptions(scopeHolder, actionSinkOptionsProvider, 3);

		List availableList12 = new ArrayList<>(3);
		List unavailableList12 = new ArrayList<>(2);
		unavailableList12.add(appConfig.actionSinkGroup);
		availableList12.add(actionSinkSource);
		availableList12.add(actionSinkHolder);
		unavailableList12.add(actionSinkConfig);
		availableList12.add(actionSinkOptions);
		this.actionSinkOptionsList = new ProviderList(availableList12, unavailableList12);
		// actionSinkRouter is built from the 3-and-2 list above. It feeds actionSinkRouterRef,
		// which backs both listener methods and the router value in createAdComponent.
		this.actionSinkRouter = new ActionSinkRouter(actionSinkOptionsList);

		this.actionSinkRouterProvider = ProviderFactory.create(new RouterProviderFactory(viewProvider, SharedBindings.TIME_SOURCE, scopeProvider, 0));
		// Here the second list is empty, so actionSinkRouterProvider is the only entry.
		List availableList13 = new ArrayList<>(1);
		List unavailableList13 = Collections.emptyList();
		availableList13.add(actionSinkRouterProvider);
		this.actionSinkRouterList = new ProviderList(availableList13, unavailableList13);
		this.actionSinkRouterRef = ProviderFactory.create(new RouterRefFactory(
			actionSinkRouter,
			actionSinkRouterList,
			SharedBindings.TIME_SOURCE,
			appModule.sharedOptions,
			1
		));

		// actionSinkRouterSource wraps contextProvider. Its holder goes into the second list
		// below, and actionSinkRouterConfig into the first.
		this.actionSinkRouterSource = ProviderFactory.create(new RouterSourceFactory(contextProvider, 4));
		this.actionSinkRouterHolder = new ViewFactoryProvider(actionSinkRouterSource, 2);
		this.actionSinkRouterConfig = new RouterConfig(scopeHolder, actionSinkOptionsProvider, 3);

		List availableList14 = new ArrayList<>(1);
		List unavailableList14 = new ArrayList<>(1);
		unavailableList14.add(actionSinkRouterHolder);
		availableList14.add(actionSinkRouterConfig);
		this.actionSinkRouterOptions = new ProviderList(availableList14, unavailableList14);
		this.actionSinkRouterSink = ProviderFactory.create(new RouterSinkFactory(actionSinkRouterOptions, 1));
		// actionSinkRouterBinder combines actionRefProvider with actionSinkRouterSink and backs
		// getRouterBinding.
		this.actionSinkRouterBinder = ProviderFactory.create(new LayoutFactory(
			actionRefProvider,
			actionSinkRouterSink,
			4
		));
		this.actionSinkRouterStore = ProviderFactory.create(new DataSourceFactory(loginStateProvider, SharedBindings.TIME_SOURCE, factoryProvider, 0));
		this.actionSinkRouterCache = new OptionsBinderFactory(scopeHolder, rendererBinder);

		// The first list is empty. The router sink group, actionSinkRouterStore and
		// actionSinkRouterCache make up the three entries of the second.
		List availableList15 = Collections.emptyList();
		List unavailableList15 = new ArrayList<>(3);
		unavailableList15.add(appConfig.routerSinkGroup);
		unavailableList15.add(actionSinkRouterStore);
		unavailableList15.add(actionSinkRouterCache);
		this.actionSinkRouterSinks = new ProviderList(availableList15, unavailableList15);
		this.actionSinkRouterSinkRef = ProviderFactory.create(new TokenHolderFactory(
			appConfig.appContext,
			actionSinkRouterSinks,
			viewFactory,
			2
		));
		// Uses the same ActionHolder class as actionHolder, but with the per-instance
		// lifecycleOwner in place of scopeHolder and appModule.binderInput in place of
		// appConfig.cacheHolder. actionSinkRouterSinkStore and the final aggregate both read it.
		this.actionSinkRouterSinkBinder = ProviderFactory.create(new ActionHolder(
			lifecycleOwner,
			appConfig.appContext,
			appModule.executorSource,
			viewFactory,
			appModule.binderInput,
			0
		));
		this.actionSinkRouterSinkStore = ProviderFactory.create(new RouterSinkStoreFactory(
			eventBus,
			appConfig.appContext,
			actionSinkRouterSinkBinder,
			0
		));
		// actionSinkRouterSinkCache is the single first-list entry of actionSinkRouterSinkList,
		// which is read through actionSinkRouterSinkProvider.
		this.actionSinkRouterSinkCache = new RouterSinkCache(scopeHolder, appModule.configProvider, 2);

		List availableList16 = new ArrayList<>(1);
		List unavailableList16 = new ArrayList<>(1);
		unavailableList16.add(appConfig.routerSinkListGroup);
		availableList16.add(actionSinkRouterSinkCache);
		this.actionSinkRouterSinkList = new ProviderList(availableList16, unavailableList16);
		this.actionSinkRouterSinkProvider = ProviderFactory.create(new ContextProviderFactory(
			actionSinkRouterSinkList,
			3
		));

		// Built last because its nineteen inputs span nearly every group above. It backs
		// getRouterSinkInfo.
		this.actionSinkRouterSinkRefProvider = ProviderFactory.create(new RouterSinkRefFactory(
			rendererSetOptionsRef,
			rendererSetSource,
			appConfig.routerState,
			actionRefProvider,
			appConfig.layoutState,
			appModule.configProvider,
			actionSinkRouterSinkRef,
			loginStateProvider,
			actionSinkRouterSinkStore,
			actionSinkRouterSinkBinder,
			appModule.environmentState,
			actionSinkRouterSinkProvider,
			appModule.viewState,
			appModule.viewOptions,
			appModule.viewSettings,
			appModule.scopeSettings,
			optionsCache,
			repositoryProvider,
			clockProvider
		));
	}

	/**
	 * Each getter calls get on one provider and casts the result to its return type, so a provider
	 * that produces another type fails at the call with a ClassCastException.
	 */
	@Override
	public final ContextInfo getContextInfo() {
		return (ContextInfo) contextProvider.get();
	}

	@Override
	public final RendererSetOptionsInfo getRendererSetOptions() {
		return (RendererSetOptionsInfo) rendererSetOptionsRef.get();
	}

	@Override
	public final RendererInfo getRendererInfo() {
		return (RendererInfo) rendererSource.get();
	}

	@Override
	public final OptionsInfo getOptionsInfo() {
		return (OptionsInfo) optionsRef.get();
	}

	/**
	 * Calls get on ten providers, nine built in the constructor plus appConfig.layoutState, in the
	 * order the ListenerGroup constructor takes them. createListenerBundle passes the identical
	 * sequence, so a change to one needs the same change in the other.
	 */
	@Override
	public final ListenerGroup createListenerGroup() {
		return new ListenerGroup(
			(RendererSetOptionsInfo) rendererSetOptionsRef.get(),
			(CachedOptions) optionsCache.get(),
			(RendererInfo) rendererSource.get(),
			(RendererSetInfo) rendererSetSource.get(),
			(ActionInfo) actionProvider.get(),
			(LayoutState) appConfig.layoutState.get(),
			(ActionRefInfo) actionRefProvider.get(),
			(ActionOptionsInfo) actionOptionsProvider.get(),
			(ActionSinkInfo) actionSinkProvider.get(),
			(RouterInfo) actionSinkRouterRef.get()
		);
	}

	/**
	 * Same ten values in the same order as createListenerGroup, wrapped in a ListenerBundle
	 * instead.
	 */
	@Override
	public final ListenerBundle createListenerBundle() {
		return new ListenerBundle(
			(RendererSetOptionsInfo) rendererSetOptionsRef.get(),
			(CachedOptions) optionsCache.get(),
			(RendererInfo) rendererSource.get(),
			(RendererSetInfo) rendererSetSource.get(),
			(ActionInfo) actionProvider.get(),
			(LayoutState) appConfig.layoutState.get(),
			(ActionRefInfo) actionRefProvider.get(),
			(ActionOptionsInfo) actionOptionsProvider.get(),
			(ActionSinkInfo) actionSinkProvider.get(),
			(RouterInfo) actionSinkRouterRef.get()
		);
	}

	/**
	 * Works in two stages. First it builds a CoreComponent from request values in contextHolder
	 * plus provider results; then it builds the outer AdComponent, which adds the app context,
	 * scope data, routing and cleanup. The client and resource pass util.Checks.checkNotNull
	 * before any provider is queried.
	 */
	@Override
	public final AdComponent createAdComponent() {
		ClientContext context = (ClientContext) contextHolder.client;
		util.Checks.checkNotNull(context);
		ResourceInfo extractedResource = (ResourceInfo) contextHolder.resource;
		util.Checks.checkNotNull(extractedResource);
		ContextInfo baseProvider = (ContextInfo) contextProvider.get();
		ActionInfo actionInfo = (ActionInfo) actionProvider.get();
		Extractor extractor = appConfig.renderConfig.extractor;
		ResourceInfo resource = (ResourceInfo) contextHolder.resource;
		util.Checks.checkNotNull(resource);

		// The adapter filter joins the checked resource with the filter key and request info from
		// contextHolder, and with the filter state and filter name read from appConfig's
		// providers.
		String filterKey = (String) contextHolder.filterKey;
		FilterState filterState = (FilterState) appConfig.filterState.get();
		RequestInfo requestInfo = contextHolder.requestInfo();
		String filterName = (String) appConfig.filterName.get();

		AdapterFilter adapterFilter = new AdapterFilter(resource, filterKey, filterState, requestInfo, filterName);
		AccountInfo id = (AccountInfo) accountProvider.get();

		int sizeHint = EntrySet.SIZE_HINT;
		// The loader set starts from appConfig.renderConfig.loaderEntries and appends one
		// ImageLoaderEntry that pairs the current image source with TaskQueues.DEFAULT, which is
		// null-checked first.
		EntrySetBuilder loaderBuilder = new EntrySetBuilder(2);
		loaderBuilder.addAll(appConfig.renderConfig.loaderEntries);
		ImageSource imageSource = (ImageSource) appConfig.imageSource.get();
		TaskQueue queue = TaskQueues.DEFAULT;
		util.Checks.checkNotNull(queue);
		loaderBuilder.add(new ImageLoaderEntry(imageSource, queue));
		EntrySet loaderDeps = loaderBuilder.build();

		ImageLoaderOptions imageLoaderOpt = new ImageLoaderOptions(loaderDeps);
		OptionsData optProvider = (OptionsData) optionsProvider.get();

		CoreComponent core = new CoreComponent(
			context,
			extractedResource,
			baseProvider,
			actionInfo,
			extractor,
			adapterFilter,
			id,
			imageLoaderOpt,
			optProvider
		);

		// The scope set has three sources: the entries scopeHolder maps to the current renderer
		// binding, one entry derived from the renderer set binding, and one from the sink options,
		// each converted by a ScopeHolder static helper.
		Context appContext = (Context) appConfig.appContext.get();
		Scope scope = scopeHolder.scope;
		EntrySetBuilder scopeBuilder = new EntrySetBuilder(3);
		RendererBinding rendererBinding = (RendererBinding) rendererBinder.get();
		Set entries = scopeHolder.entriesFor(rendererBinding);
		util.Checks.checkNotNull(entries);
		scopeBuilder.addAll(entries);
		scopeBuilder.add(ScopeHolder.fromRendererSet((RendererSetBinding) rendererSetProvider.get()));
		scopeBuilder.add(ScopeHolder.fromSinkOptions((SinkOptions) actionSinkOptionsProvider.get()));
		EntrySet scopeDeps = scopeBuilder.build();

		ContentRegistry registryConfig = new ContentRegistry(scopeDeps);

		// The remaining AdComponent inputs come straight from scopeHolder, actionSource, the
		// appModule router and cleanup sources, and actionSinkRouterRef. Only the task field of
		// the cleanup holder is passed on.
		Registry registryInst = scopeHolder.registry;
		ActionSourceInfo filterCache = (ActionSourceInfo) actionSource.get();
		Router scopedRouter = (Router) appModule.routerSource.get();
		RouterInfo actionRouterRefVal = (RouterInfo) actionSinkRouterRef.get();
		CleanupTask cleanupTask = ((CleanupHolder) appModule.cleanupSource.get()).task;

		return new AdComponent(
			core,
			appContext,
			scope,
			registryConfig,
			registryInst,
			filterCache,
			scopedRouter,
			actionRouterRefVal,
			cleanupTask
		);
	}

	@Override
	public final RouterBinding getRouterBinding() {
		return (RouterBinding) actionSinkRouterBinder.get();
	}

	@Override
	public final ActionRefInfo getActionRefInfo() {
		return (ActionRefInfo) actionRefProvider.get();
	}

	@Override
	public final RouterSinkInfo getRouterSinkInfo() {
		return (RouterSinkInfo) actionSinkRouterSinkRefProvider.get();
	}
}
