/*
 * Wires a graph of providers from the parent AppComponent, the AppComponent3 config and the
 * request, session and settings holders passed in. The constructor builds everything in dependency
 * order. Most providers are wrapped with CachingProviders.of. Each event channel is a ProviderList
 * that merges single providers created here with listener sets from appComponentConfig, and each
 * channel then feeds one emitter provider. The override methods only call provide() on fields the
 * constructor has already assigned. buildRuntimeHelper combines request fields with the account,
 * ads-config, request, metadata and source providers, while buildStateHolder and buildSnapshot
 * gather the same ten emitters.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import checks.NullChecks;
import ids.IdModule;
import request.RequestFields;
import settings.SettingsHolder;

/**
 * Every field is final and assigned exactly once in the constructor; the override methods read
 * these fields and never replace them.
 */
public final class AppComponent2 extends ComponentBase {
   /**
    * Source of app-wide inputs such as applicationModule, the background and UI executors,
    * adapterRegistryProvider, networkMonitorProvider and timeSourceProvider, which many factories
    * below take.
    */
   public final AppComponent parentComponent;
   /**
    * Supplies the listener sets merged into each ProviderList. It also holds
    * applicationContextProvider, deviceInfo, consentProvider, sessionIdProvider, requestScope and
    * loadEmitterProvider, which are read directly at build time.
    */
   public final AppComponent3 appComponentConfig;
   public final com.bumptech.glide.manager.i_2 glideLifecycle;
   /**
    * buildRuntimeHelper reads client, clientInfo and adUnitId from it and calls buildParams on it;
    * the constructor hands it to ContextCache, SessionFactory, RequestFactory and AdFactory.
    */
   public final RequestFields fieldsHolder;
   /**
    * Passed to most session-bound factories; buildRuntimeHelper also reads its options and loader,
    * and asks it for the listeners of the current ad source.
    */
   public final SessionModule sessionHolder;
   /**
    * Only its int flags field is read, in buildRuntimeHelper.
    */
   public final SettingsHolder settingsHolder;
   public final IdModule idModule;
   public final androidx.activity.w activityModule;
   /**
    * One instance built from fieldsHolder and passed to many factories below, so they all reach
    * the request fields through the same object.
    */
   public final ContextCache contextCache;
   public final ig2 contextProvider;
   public final ig2 lifecycleProvider;
   public final ig2 sdkProvider;
   public final ig2 settingsProvider;
   public final ig2 preferencesProvider;
   public final ig2 keyProvider;
   public final ig2 validatorProvider;
   public final ig2 listProvider;
   public final ig2 interstitialProvider;
   /**
    * Account channel: one single provider (lifecycleProvider) and three collection providers.
    * accountProvider builds AccountInfo from it, and accountRelayProvider carries that into the
    * client channel.
    */
   public final ProviderList accountListeners;
   public final ig2 accountProvider;
   public final ig2 clockProvider;
   public final ig2 timerProvider;
   public final SessionFactory sessionFactory;
   public final RequestFactory requestFactory;
   public final ig2 networkProvider;
   public final ig2 uniqueIdProvider;
   public final ig2 requestBuilderProvider;
   public final ig2 sessionProvider;
   public final SwitchFactory switchProvider;
   public final GatewayFactory gatewayProvider;
   public final ig2 adLoaderProvider;
   public final BidderFactory bidderProvider;
   public final ig2 cacheKeyProvider;
   public final DispatcherFactory dispatcherProvider;
   public final ig2 loggerProvider;
   public final ig2 reportProvider;
   public final ig2 reportRelayProvider;
   public final ig2 clockRelayProvider;
   public final ig2 timeProvider;
   public final ProviderList timeListeners;
   public final ig2 timeEmitterProvider;
   public final CacheKeyFactory interstitialProvider2;
   public final DispatcherFactory rewardedProvider;
   public final ig2 listRelayProvider;
   public final ig2 mediationSourceProvider;
   public final MediationFactory mediationProvider;
   /**
    * Settings channel with seven single and three collection providers; repositoryFactoryProvider
    * turns it into the SettingsEmitter returned by getSettings and passed to both holder builders.
    */
   public final ProviderList settingsListeners;
   public final ig2 repositoryFactoryProvider;
   public final AdFactory adFactory;
   /**
    * Provides the AdSource used as a lookup key in buildRuntimeHelper. eventHandler,
    * networkInfoHelper, eventStorage2 and userHolder also take it, tying the init, network-info,
    * metadata and user channels to one source.
    */
   public final ig2 adProviderHolder;
   public final EventHandlerFactory eventHandler;
   public final LifecycleHelper lifecycleHelper;
   public final TimerHelper timerHelper;
   /**
    * buildRuntimeHelper wraps this ConfigSource with SessionModule.wrapConfig, and
    * sessionInitializer takes it into the init channel.
    */
   public final ig2 configProvider;
   public final SessionInitializer sessionInitializer;
   public final ProviderList initListeners;
   public final ig2 initProvider;
   public final ig2 logRelayProvider;
   public final ig2 clockEventProvider;
   public final ig2 stateSourceProvider;
   public final ig2 stateRelayProvider;
   public final ReportEventFactory reportProvider2;
   public final ProviderList stateListeners;
   public final ig2 stateProvider;
   public final CacheKeyFactory adEventRelay;
   public final ProviderList requestListeners;
   public final ig2 requestProvider;
   public final ig2 privacySourceProvider;
   public final TimerFactory gdprHelper;
   public final ProviderList privacyListeners;
   public final ig2 privacyProvider;
   public final ig2 trackerSourceProvider;
   public final ProviderList trackerListeners;
   public final ig2 trackerHolder;
   public final ig2 lifecycleEventProvider;
   public final StateFactory stateProvider2;
   public final BannerHelper bannerHelper;
   public final ViewFactory viewProvider;
   /**
    * Ads-config channel built with ProviderListBuilder; its emitter reaches both AdContext and the
    * two holder builders through adsConfigProvider.
    */
   public final ProviderList adsConfigListeners;
   public final ig2 adsConfigProvider;
   public final ig2 initRelayProvider;
   public final AdFormatFactory adFormatProvider;
   public final ig2 clockErrorProvider;
   public final ViewHelper viewProvider2;
   public final ProviderList errorListeners;
   public final ig2 errorProvider;
   public final ProviderList keyListeners;
   public final ig2 keyHolder;
   public final ig2 networkRelayProvider;
   public final NetworkInfoHelper networkInfoHelper;
   public final ProviderList networkInfoListeners;
   public final ig2 networkInfoProvider;
   public final ig2 metadataSourceProvider;
   public final KeyFactory eventHelper2;
   public final EventStorage eventStorage2;
   public final ig2 debugProvider;
   public final EventRelayFactory eventRelay2;
   public final ProviderList metadataListeners;
   public final EventFactory eventFactory;
   public final ig2 metadataRelayProvider;
   public final ProviderList metadataRelayListeners;
   public final ig2 metadataProvider;
   public final ig2 listEventProvider;
   public final TrackerSourceFactory userHolder;
   public final ProviderList userListeners;
   public final ig2 userProvider;
   public final ig2 activityProvider;
   public final ig2 auxiliaryProvider;
   public final LoggerHelper loggerHelper2;
   public final ProviderList loggerListeners;
   public final ig2 loggerEventProvider;
   /**
    * SessionStore provider returned by getSessionStore; it takes nineteen inputs, and each of them
    * must be assigned before it is constructed.
    */
   public final ig2 applicationProvider;
   public final ig2 accountRelayProvider;
   public final SettingsFactory clientHelper;
   public final ClientAdapter clientAdapter;
   public final ProviderList clientAdapterList;
   public final ig2 clientProvider;
   /**
    * AdRepository provider returned by getRepository, combining the error channel's emitter with
    * the client channel's provider.
    */
   public final ig2 statsProvider;

   /**
    * Order matters throughout: each statement reads fields assigned earlier. A final field read
    * before its assignment is still null, so moving a line above its dependencies would pass null
    * into a factory without any error at this point.
    */
   public AppComponent2(AppComponent parentComponent, AppComponent3 appComponentConfig, RequestFields fieldsHolder, SessionModule sessionHolder, SettingsHolder settingsHolder) {
      this.parentComponent = parentComponent;
      this.appComponentConfig = appComponentConfig;
      // glideLifecycle and activityModule are created here rather than passed in. glideLifecycle
      // feeds lifecycleProvider, lifecycleEventProvider and adFormatProvider, and activityModule
      // feeds activityProvider.
      this.glideLifecycle = new com.bumptech.glide.manager.i_2();
      this.fieldsHolder = fieldsHolder;
      this.sessionHolder = sessionHolder;
      this.settingsHolder = settingsHolder;
      // idModule is used only by auxiliaryProvider; uniqueIdProvider comes from the static
      // IdModule.uniqueIdFactory instead.
      this.idModule = new IdModule();
      this.activityModule = new androidx.activity.w();
      this.contextCache = new ContextCache(fieldsHolder);
      // Factory classes are reused with unrelated argument lists; for example, ContextFactory also
      // builds reportRelayProvider and listEventProvider. Read each call's arguments rather than
      // the class name to learn a provider's inputs.
      this.contextProvider = CachingProviders.of(new ContextFactory(appComponentConfig.applicationContextProvider, this.contextCache, parentComponent.executorModule, 2));
      this.lifecycleProvider = CachingProviders.of(new LifecycleFactory(this.glideLifecycle, this.contextProvider, 1));
      this.sdkProvider = CachingProviders.of(new SdkFactory(parentComponent.sdkInfoProvider, 2));
      this.settingsProvider = CachingProviders.of(new SettingsFactory(this.contextCache, 0));
      // preferencesProvider needs settingsProvider, and keyProvider and validatorProvider both
      // need preferencesProvider, which fixes the order of these lines.
      this.preferencesProvider = CachingProviders.of(new PreferencesFactory(parentComponent.clockModule, this.settingsProvider, StorageFlags.factory, 1));
      this.keyProvider = CachingProviders.of(new KeyFactory(parentComponent.applicationModule, this.preferencesProvider, 0));
      this.validatorProvider = CachingProviders.of(new ValidatorFactory(this.preferencesProvider, this.sdkProvider, Validators.factory, 0));
      // listProvider is an input to interstitialProvider, listRelayProvider, listEventProvider and
      // applicationProvider.
      this.listProvider = CachingProviders.of(new ListFactory(this.sdkProvider, this.keyProvider, parentComponent.backgroundExecutorProvider, this.validatorProvider, parentComponent.requestQueueProvider, 0));
      // One ClockSource is captured in a local and passed to every relay and helper factory below
      // that takes a clock, so they all share the same source.
      ClockSource clockSource = ClockSources.defaultSource;
      this.interstitialProvider = CachingProviders.of(new InterstitialFactory(this.listProvider, clockSource, this.settingsProvider, 0));
      int sizeHint = ProviderList.sizeHint;
      // Each ProviderList takes single providers first, then providers of whole collections.
      List accountProviders = new ArrayList<>(1);
      // The capacities match the add calls that follow: one single provider and three collection
      // providers. Within each list, entries keep the order of their add calls.
      List accountCollections = new ArrayList<>(3);
      accountCollections.add(appComponentConfig.sharedAccountListeners);
      accountCollections.add(appComponentConfig.configAccountListeners);
      accountProviders.add(this.lifecycleProvider);
      accountCollections.add(this.interstitialProvider);
      this.accountListeners = new ProviderList(accountProviders, accountCollections);
      this.accountProvider = CachingProviders.of(new AccountFactory(this.accountListeners, 2));
      // clockProvider also feeds timerProvider, clockRelayProvider, timeProvider,
      // clockEventProvider, trackerSourceProvider, clockErrorProvider and metadataSourceProvider;
      // buildRuntimeHelper reads its Clock as well.
      this.clockProvider = CachingProviders.of(ClockSources.clockFactory);
      this.timerProvider = CachingProviders.of(new TimerFactory(this.clockProvider, parentComponent.backgroundExecutorProvider, 2));
      this.sessionFactory = new SessionFactory(fieldsHolder);
      this.requestFactory = new RequestFactory(fieldsHolder);
      this.networkProvider = CachingProviders.of(new NetworkFactory(parentComponent.applicationModule, 4));
      this.uniqueIdProvider = CachingProviders.of(IdModule.uniqueIdFactory);
      this.requestBuilderProvider = CachingProviders.of(new RequestBuilderFactory(parentComponent.applicationModule, parentComponent.versionModule, this.networkProvider, this.uniqueIdProvider, clockSource, parentComponent.versionInfoProvider, parentComponent.uiExecutorProvider, 0));
      this.sessionProvider = CachingProviders.of(new SessionProviderFactory(parentComponent.adapterRegistryProvider, parentComponent.privacySettingsProvider, this.contextCache, this.requestFactory, this.requestBuilderProvider, appComponentConfig.adConfigProvider, 1));
      // switchProvider and gatewayProvider are stored without CachingProviders.of. gatewayProvider
      // is read by both adLoaderProvider and mediationSourceProvider.
      this.switchProvider = new SwitchFactory(sessionHolder, 2);
      this.gatewayProvider = new GatewayFactory(sessionHolder);
      // adLoaderProvider feeds six channels: bidderProvider (init), rewardedProvider (settings),
      // reportProvider2 (state), adEventRelay (request), stateProvider2 (ads-config) and
      // eventHelper2 (metadata).
      this.adLoaderProvider = CachingProviders.of(new AdLoaderFactory(parentComponent.applicationModule, parentComponent.backgroundExecutorProvider, parentComponent.uiExecutorProvider, this.sessionFactory, this.contextCache, appComponentConfig.signalProvider, this.sessionProvider, this.switchProvider, this.gatewayProvider, parentComponent.signalsProvider, appComponentConfig.eventBusProvider, parentComponent.scheduleModule, appComponentConfig.adConfigProvider, appComponentConfig.adapterFactory));
      this.bidderProvider = new BidderFactory(this.adLoaderProvider, clockSource, 0);
      this.cacheKeyProvider = CachingProviders.of(new CacheKeyFactory(this.contextCache, parentComponent.storageModule, 0));
      this.dispatcherProvider = new DispatcherFactory(this.cacheKeyProvider, clockSource, 3);
      // loggerProvider and reportProvider are paired again in reportRelayProvider,
      // logRelayProvider, networkRelayProvider and metadataRelayProvider, one relay per channel.
      this.loggerProvider = CachingProviders.of(new LoggerFactory(parentComponent.applicationModule, parentComponent.loggingProvider, parentComponent.networkMonitorProvider, this.sessionFactory, this.contextCache, parentComponent.adapterRegistryProvider));
      this.reportProvider = CachingProviders.of(new ReportFactory(parentComponent.applicationModule, parentComponent.loggingProvider, this.sessionFactory, this.contextCache, parentComponent.adapterRegistryProvider, parentComponent.timeSourceProvider, appComponentConfig.adapterProvider));
      this.reportRelayProvider = CachingProviders.of(new ContextFactory(this.loggerProvider, clockSource, this.reportProvider, 1));
      this.clockRelayProvider = CachingProviders.of(new KeyFactory(this.clockProvider, parentComponent.backgroundExecutorProvider, 2));
      this.timeProvider = CachingProviders.of(new TimeFactory(this.clockProvider, parentComponent.backgroundExecutorProvider, 2));
      // Time channel: timeProvider plus timeListenerSet. timeEmitterProvider wraps it and feeds
      // interstitialProvider2, which then joins the settings channel, so time events reach
      // settings listeners.
      List timeProviders = new ArrayList<>(1);
      List timeCollections = new ArrayList<>(1);
      timeCollections.add(this.appComponentConfig.timeListenerSet);
      timeProviders.add(this.timeProvider);
      this.timeListeners = new ProviderList(timeProviders, timeCollections);
      this.timeEmitterProvider = CachingProviders.of(new BidderFactory(this.timeListeners, this.contextCache, 2));
      this.interstitialProvider2 = new CacheKeyFactory(this.timeEmitterProvider, clockSource, 1);
      this.rewardedProvider = new DispatcherFactory(this.adLoaderProvider, clockSource, 1);
      this.listRelayProvider = CachingProviders.of(new ListRelayFactory(this.listProvider, clockSource, this.settingsProvider, 0));
      // The same default MediationConfig goes to both mediationSourceProvider and configProvider.
      MediationConfig mediationConfig = NullChecks.defaultMediationConfig;
      this.mediationSourceProvider = CachingProviders.of(new MediationSourceFactory(this.parentComponent.applicationModule, this.gatewayProvider, this.contextCache, this.parentComponent.clockModule, mediationConfig, 1));
      this.mediationProvider = new MediationFactory(sessionHolder, this.mediationSourceProvider, 1);
      // Capacities 7 and 3 equal the counts of single and collection providers added below.
      List settingsProviders = new ArrayList<>(7);
      List settingsCollections = new ArrayList<>(3);
      settingsProviders.add(this.appComponentConfig.settingsListener);
      settingsProviders.add(this.appComponentConfig.settingsObserver);
      settingsCollections.add(this.appComponentConfig.sharedSettingsListeners);
      settingsCollections.add(this.appComponentConfig.configSettingsListeners);
      settingsProviders.add(this.reportRelayProvider);
      settingsProviders.add(this.clockRelayProvider);
      settingsProviders.add(this.interstitialProvider2);
      settingsProviders.add(this.rewardedProvider);
      settingsCollections.add(this.listRelayProvider);
      settingsProviders.add(this.mediationProvider);
      this.settingsListeners = new ProviderList(settingsProviders, settingsCollections);
      // adProviderHolder depends on this emitter, so the settings channel must be complete before
      // the ad source is built.
      this.repositoryFactoryProvider = CachingProviders.of(new SettingsEmitterFactory(this.settingsListeners, 0));
      this.adFactory = new AdFactory(fieldsHolder);
      this.adProviderHolder = CachingProviders.of(new MediationSourceFactory(this.repositoryFactoryProvider, this.contextCache, this.parentComponent.uiExecutorProvider, clockSource, this.adFactory, 0));
      this.eventHandler = new EventHandlerFactory(sessionHolder, this.adProviderHolder);
      this.lifecycleHelper = new LifecycleHelper(this.parentComponent.applicationModule, this.appComponentConfig.deviceInfo);
      this.timerHelper = new TimerHelper(sessionHolder);
      // configProvider needs lifecycleHelper and timerHelper, which is why both helpers are
      // created just above it.
      this.configProvider = CachingProviders.of(new ConfigFactory(this.lifecycleHelper, this.parentComponent.applicationModule, this.parentComponent.threadPoolProvider, this.timerHelper, mediationConfig));
      this.sessionInitializer = new SessionInitializer(sessionHolder, this.configProvider);
      // Init channel: five singles (initListener, timer, bidder, dispatcher, sessionInitializer)
      // and three collections (two config sets plus eventHandler).
      List initProviders = new ArrayList<>(5);
      List initCollections = new ArrayList<>(3);
      initProviders.add(this.appComponentConfig.initListener);
      initCollections.add(this.appComponentConfig.sharedInitListeners);
      initCollections.add(this.appComponentConfig.configInitListeners);
      initProviders.add(this.timerProvider);
      initProviders.add(this.bidderProvider);
      initProviders.add(this.dispatcherProvider);
      initCollections.add(this.eventHandler);
      initProviders.add(this.sessionInitializer);
      this.initListeners = new ProviderList(initProviders, initCollections);
      // initProvider is read by initRelayProvider, applicationProvider and both holder builders.
      this.initProvider = CachingProviders.of(new InitFactory(this.initListeners, 5));
      this.logRelayProvider = CachingProviders.of(new InterstitialFactory(this.loggerProvider, clockSource, this.reportProvider, 2));
      this.clockEventProvider = CachingProviders.of(new ClockEventFactory(this.clockProvider, this.parentComponent.backgroundExecutorProvider, 2));
      this.stateSourceProvider = CachingProviders.of(new TimeFactory(this.parentComponent.stateStoreProvider, this.appComponentConfig.deviceInfo, 1));
      this.stateRelayProvider = CachingProviders.of(new StateRelayFactory(this.stateSourceProvider, clockSource, 0));
      this.reportProvider2 = new ReportEventFactory(this.adLoaderProvider, clockSource, 0);
      // State channel: five singles and three collections, matching the capacities.
      List stateProviders = new ArrayList<>(5);
      List stateCollections = new ArrayList<>(3);
      stateProviders.add(this.appComponentConfig.stateListener);
      stateProviders.add(this.appComponentConfig.stateObserver);
      stateCollections.add(this.appComponentConfig.sharedStateListeners);
      stateCollections.add(this.appComponentConfig.configStateListeners);
      stateProviders.add(this.logRelayProvider);
      stateProviders.add(this.clockEventProvider);
      stateCollections.add(this.stateRelayProvider);
      stateProviders.add(this.reportProvider2);
      this.stateListeners = new ProviderList(stateProviders, stateCollections);
      // This StateEmitter provider goes to both holder builders and is the first input of
      // applicationProvider.
      this.stateProvider = CachingProviders.of(new InitFactory(this.stateListeners, 4));
      this.adEventRelay = new CacheKeyFactory(this.adLoaderProvider, clockSource, 2);
      // Request channel: adEventRelay plus requestListenerSet; requestProvider's emitter goes into
      // AdContext.
      List requestProviders = new ArrayList<>(1);
      List requestCollections = new ArrayList<>(1);
      requestCollections.add(this.appComponentConfig.requestListenerSet);
      requestProviders.add(this.adEventRelay);
      this.requestListeners = new ProviderList(requestProviders, requestCollections);
      this.requestProvider = CachingProviders.of(new AccountFactory(this.requestListeners, 4));
      this.privacySourceProvider = CachingProviders.of(new PrivacySourceFactory(this.contextCache, this.parentComponent.privacySettingsProvider, 0));
      this.gdprHelper = new TimerFactory(this.privacySourceProvider, clockSource, 1);
      // Privacy channel: gdprHelper, built on privacySourceProvider, plus privacyListenerSet.
      List privacyProviders = new ArrayList<>(1);
      List privacyCollections = new ArrayList<>(1);
      privacyCollections.add(this.appComponentConfig.privacyListenerSet);
      privacyProviders.add(this.gdprHelper);
      this.privacyListeners = new ProviderList(privacyProviders, privacyCollections);
      this.privacyProvider = CachingProviders.of(new SdkFactory(this.privacyListeners, 3));
      this.trackerSourceProvider = CachingProviders.of(new TrackerSourceFactory(this.clockProvider, this.parentComponent.backgroundExecutorProvider, 0));
      // Tracker channel; trackerHolder's emitter goes to both holder builders and to
      // applicationProvider.
      List trackerProviders = new ArrayList<>(1);
      List trackerCollections = new ArrayList<>(1);
      trackerCollections.add(this.appComponentConfig.trackerListenerSet);
      trackerProviders.add(this.trackerSourceProvider);
      this.trackerListeners = new ProviderList(trackerProviders, trackerCollections);
      this.trackerHolder = CachingProviders.of(new TrackerFactory(this.trackerListeners, 3));
      this.lifecycleEventProvider = CachingProviders.of(new TimerFactory(this.glideLifecycle, this.contextProvider));
      this.stateProvider2 = new StateFactory(this.adLoaderProvider, clockSource, 1);
      this.bannerHelper = new BannerHelper(sessionHolder, this.mediationSourceProvider, 1);
      this.viewProvider = new ViewFactory(sessionHolder, this.appComponentConfig.applicationContextProvider, this.parentComponent.clockModule, this.contextCache, this.appComponentConfig.deviceInfo, 1);
      // Capacities 8 and 4 match the eight addProvider and four addCollectionProvider calls below.
      ProviderListBuilder adsConfigBuilder = new ProviderListBuilder(8, 4);
      adsConfigBuilder.addProvider(this.appComponentConfig.adsConfigListener);
      adsConfigBuilder.addCollectionProvider(this.appComponentConfig.sharedAdsConfigListeners);
      adsConfigBuilder.addProvider(this.appComponentConfig.adsConfigObserver);
      adsConfigBuilder.addProvider(this.appComponentConfig.adsConfigCallback);
      adsConfigBuilder.addCollectionProvider(this.appComponentConfig.configAdsConfigListeners);
      adsConfigBuilder.addCollectionProvider(this.appComponentConfig.viewAdsConfigListeners);
      adsConfigBuilder.addCollectionProvider(this.appComponentConfig.extraAdsConfigListeners);
      adsConfigBuilder.addProvider(this.appComponentConfig.adsConfigHandler);
      adsConfigBuilder.addProvider(this.lifecycleEventProvider);
      adsConfigBuilder.addProvider(this.stateProvider2);
      adsConfigBuilder.addProvider(this.bannerHelper);
      adsConfigBuilder.addProvider(this.viewProvider);
      this.adsConfigListeners = adsConfigBuilder.build();
      this.adsConfigProvider = CachingProviders.of(new TrackerFactory(this.adsConfigListeners, 1));
      // initRelayProvider reads initProvider, which is assigned earlier in the init channel;
      // adFormatProvider then carries it into the error channel.
      this.initRelayProvider = CachingProviders.of(new AccountFactory(this.initProvider, 1));
      this.adFormatProvider = new AdFormatFactory(this.glideLifecycle, this.initRelayProvider, 2);
      this.clockErrorProvider = CachingProviders.of(new StateFactory(this.clockProvider, this.parentComponent.backgroundExecutorProvider, 2));
      this.viewProvider2 = new ViewHelper(sessionHolder, this.mediationSourceProvider, 1);
      // Error channel: three singles (adFormatProvider, clockErrorProvider, viewProvider2) and
      // errorListenerSet. errorProvider feeds the holders, applicationProvider and statsProvider.
      List errorProviders = new ArrayList<>(3);
      List errorCollections = new ArrayList<>(1);
      errorCollections.add(this.appComponentConfig.errorListenerSet);
      errorProviders.add(this.adFormatProvider);
      errorProviders.add(this.clockErrorProvider);
      errorProviders.add(this.viewProvider2);
      this.errorListeners = new ProviderList(errorProviders, errorCollections);
      this.errorProvider = CachingProviders.of(new SettingsFactory(this.errorListeners, 1));
      // The key channel has no single providers, so all its content comes from keyListenerSet.
      List keyProviders = Collections.emptyList();
      List keyCollections = new ArrayList<>(1);
      keyCollections.add(this.appComponentConfig.keyListenerSet);
      this.keyListeners = new ProviderList(keyProviders, keyCollections);
      this.keyHolder = CachingProviders.of(new KeyEmitterFactory(this.keyListeners));
      this.networkRelayProvider = CachingProviders.of(new NetworkRelayFactory(this.loggerProvider, clockSource, this.reportProvider, 1));
      this.networkInfoHelper = new NetworkInfoHelper(sessionHolder, this.adProviderHolder, 1);
      // Network-info channel: networkRelayProvider as a single provider, and networkInfoHelper as
      // a collection provider.
      List networkInfoProviders = new ArrayList<>(1);
      List networkInfoCollections = new ArrayList<>(1);
      networkInfoProviders.add(this.networkRelayProvider);
      networkInfoCollections.add(this.networkInfoHelper);
      this.networkInfoListeners = new ProviderList(networkInfoProviders, networkInfoCollections);
      this.networkInfoProvider = CachingProviders.of(new NetworkInfoFactory(this.networkInfoListeners, 2));
      this.metadataSourceProvider = CachingProviders.of(new BidderFactory(this.clockProvider, this.parentComponent.backgroundExecutorProvider, 1));
      this.eventHelper2 = new KeyFactory(this.adLoaderProvider, clockSource, 1);
      this.eventStorage2 = new EventStorage(sessionHolder, this.adProviderHolder, 2);
      this.debugProvider = CachingProviders.of(new BidderFactory(this.parentComponent.applicationModule, this.appComponentConfig.adConfigProvider, 6));
      this.eventRelay2 = new EventRelayFactory(sessionHolder, this.debugProvider, 3);
      // Metadata channel: three singles and two collections. eventFactory consumes it, and
      // metadataProvider later combines eventFactory with the separate relay list.
      List metadataProviders = new ArrayList<>(3);
      List metadataCollections = new ArrayList<>(2);
      metadataCollections.add(this.appComponentConfig.metadataListenerSet);
      metadataProviders.add(this.metadataSourceProvider);
      metadataProviders.add(this.eventHelper2);
      metadataCollections.add(this.eventStorage2);
      metadataProviders.add(this.eventRelay2);
      this.metadataListeners = new ProviderList(metadataProviders, metadataCollections);
      this.eventFactory = new EventFactory(this.metadataListeners);
      this.metadataRelayProvider = CachingProviders.of(new MetadataRelayFactory(this.loggerProvider, clockSource, this.reportProvider, 0));
      List metadataRelayProviders = new ArrayList<>(1);
      // The relay list holds only metadataRelayProvider; it has no collection providers.
      List metadataRelayCollections = Collections.emptyList();
      metadataRelayProviders.add(this.metadataRelayProvider);
      this.metadataRelayListeners = new ProviderList(metadataRelayProviders, metadataRelayCollections);
      this.metadataProvider = CachingProviders.of(new MetadataFactory(this.eventFactory, this.metadataRelayListeners, clockSource, this.parentComponent.uiExecutorProvider, 1));
      this.listEventProvider = CachingProviders.of(new ContextFactory(this.listProvider, clockSource, this.settingsProvider, 0));
      this.userHolder = new TrackerSourceFactory(sessionHolder, this.adProviderHolder);
      // The user channel has only collection providers: userListenerSet, listEventProvider and
      // userHolder.
      List userProviders = Collections.emptyList();
      List userCollections = new ArrayList<>(3);
      userCollections.add(this.appComponentConfig.userListenerSet);
      userCollections.add(this.listEventProvider);
      userCollections.add(this.userHolder);
      this.userListeners = new ProviderList(userProviders, userCollections);
      this.userProvider = CachingProviders.of(new ListRelayFactory(this.appComponentConfig.applicationContextProvider, this.userListeners, this.contextCache, 2));
      // activityProvider feeds auxiliaryProvider on the next line and applicationProvider later,
      // so it must come before both.
      this.activityProvider = CachingProviders.of(new ViewFactory(this.activityModule, this.appComponentConfig.applicationContextProvider, this.parentComponent.clockModule, this.contextCache, this.parentComponent.windowModule, 0));
      this.auxiliaryProvider = CachingProviders.of(new AuxiliaryFactory(this.idModule, this.appComponentConfig.applicationContextProvider, this.activityProvider, 0));
      this.loggerHelper2 = new LoggerHelper(sessionHolder, this.parentComponent.backgroundExecutorProvider, 2);
      List loggerProviders = new ArrayList<>(1);
      List loggerCollections = new ArrayList<>(1);
      loggerCollections.add(this.appComponentConfig.loggerListenerSet);
      loggerProviders.add(this.loggerHelper2);
      this.loggerListeners = new ProviderList(loggerProviders, loggerCollections);
      this.loggerEventProvider = CachingProviders.of(new AccountFactory(this.loggerListeners, 3));
      // Placed after all of its channel-based inputs: stateProvider, initProvider, errorProvider,
      // userProvider, auxiliaryProvider, activityProvider, loggerEventProvider and trackerHolder
      // are all assigned above.
      this.applicationProvider = CachingProviders.of(new SessionStoreFactory(this.stateProvider, this.initProvider, this.appComponentConfig.sessionConfigProvider, this.errorProvider, this.appComponentConfig.loadEmitterProvider, this.parentComponent.backgroundExecutorProvider, this.userProvider, this.listProvider, this.auxiliaryProvider, this.activityProvider, this.parentComponent.signalsProvider, this.loggerEventProvider, this.parentComponent.adapterRegistryProvider, this.parentComponent.privacySettingsProvider, this.parentComponent.networkMonitorProvider, this.parentComponent.timeSourceProvider,
              this.trackerHolder, this.requestBuilderProvider, this.uniqueIdProvider));
      // Wraps the accountProvider built near the start of the constructor. Through clientHelper,
      // it enters the client channel as a collection provider.
      this.accountRelayProvider = CachingProviders.of(new AccountRelayFactory(this.accountProvider, 4));
      this.clientHelper = new SettingsFactory(this.accountRelayProvider, 2);
      this.clientAdapter = new ClientAdapter(sessionHolder, this.debugProvider, 3);
      List clientProviders = new ArrayList<>(1);
      List clientCollections = new ArrayList<>(1);
      clientCollections.add(this.clientHelper);
      clientProviders.add(this.clientAdapter);
      this.clientAdapterList = new ProviderList(clientProviders, clientCollections);
      this.clientProvider = CachingProviders.of(new ClientFactory(this.clientAdapterList, 1));
      // statsProvider needs both errorProvider and clientProvider, so it is the final assignment.
      this.statsProvider = CachingProviders.of(new DispatcherFactory(this.errorProvider, this.clientProvider, 4));
   }

   /**
    * Builds three parts and passes them to RuntimeHelper. AdContext comes from request fields plus
    * the account, ads-config, clock, listener and request providers. ConnectionInfo comes from the
    * network monitor, client and time source. SourceGroup holds the current ad source's listeners
    * plus the config and debug sources.
    */
   @Override
   public final RuntimeHelper buildRuntimeHelper() {
      AdClient client = (AdClient)this.fieldsHolder.client;
      NullChecks.require(client);
      ClientInfo clientInfo = (ClientInfo)this.fieldsHolder.clientInfo;
      NullChecks.require(clientInfo);
      AccountInfo accountInfo = (AccountInfo)this.accountProvider.provide();
      AdsConfigEmitter adsConfigEmitter = (AdsConfigEmitter)this.adsConfigProvider.provide();
      RequestOptions requestOptions = this.appComponentConfig.requestScope.requestOptions;
      // clientInfo is read from fieldsHolder again for RequestInfo, and this read gets its own
      // NullChecks.require instead of reusing the earlier local.
      ClientInfo requestClientInfo = (ClientInfo)this.fieldsHolder.clientInfo;
      NullChecks.require(requestClientInfo);
      String adUnitId = (String)this.fieldsHolder.adUnitId;
      ConsentState consentState = (ConsentState)this.appComponentConfig.consentProvider.provide();
      RequestParams requestParams = this.fieldsHolder.buildParams();
      String sessionId = (String)this.appComponentConfig.sessionIdProvider.provide();
      // RequestInfo combines clientInfo, adUnitId and params from fieldsHolder with the consent
      // state and session id from appComponentConfig.
      RequestInfo requestInfo = new RequestInfo(requestClientInfo, adUnitId, consentState, requestParams, sessionId);
      Clock clock = (Clock)this.clockProvider.provide();
      int sizeHint = FixedSet.sizeHint;
      // Listener set: every listener in requestScope.listeners, plus one TaskListener that pairs
      // the config's TaskRunner with the shared WorkerPool.
      FixedSetBuilder listenerBuilder = new FixedSetBuilder(2);
      listenerBuilder.addAll(this.appComponentConfig.requestScope.listeners);
      TaskRunner taskRunner = (TaskRunner)this.appComponentConfig.taskRunnerProvider.provide();
      WorkerPool workerPool = WorkerPools.shared;
      NullChecks.require(workerPool);
      listenerBuilder.add(new TaskListener(taskRunner, workerPool));
      FixedSet listeners = listenerBuilder.build();
      ListenerGroup listenerGroup = new ListenerGroup(listeners);
      RequestEmitter requestEmitter = (RequestEmitter)this.requestProvider.provide();
      AdContext adContext = new AdContext(client, clientInfo, accountInfo, adsConfigEmitter, requestOptions, requestInfo, clock, listenerGroup, requestEmitter);
      Context context = (Context)this.appComponentConfig.applicationContextProvider.provide();
      SessionOptions options = this.sessionHolder.options;
      int flags = this.settingsHolder.flags;
      NetworkMonitor networkMonitor = (NetworkMonitor)this.parentComponent.networkMonitorProvider.provide();
      AdClient connectionClient = (AdClient)this.fieldsHolder.client;
      NullChecks.require(connectionClient);
      TimeSource timeSource = (TimeSource)this.parentComponent.timeSourceProvider.provide();
      ConnectionInfo connectionInfo = new ConnectionInfo(networkMonitor, connectionClient, timeSource);
      SessionLoader loader = this.sessionHolder.loader;
      // Source set: the listeners sessionHolder registers for the current AdSource, followed by
      // the config and debug sources, each wrapped by SessionModule. The AdSource itself is used
      // here only as the lookup key.
      FixedSetBuilder sourceBuilder = new FixedSetBuilder(3);
      AdSource adSource = (AdSource)this.adProviderHolder.provide();
      Set sourceListeners = this.sessionHolder.listenersFor(adSource);
      NullChecks.require(sourceListeners);
      sourceBuilder.addAll(sourceListeners);
      sourceBuilder.add(SessionModule.wrapConfig((ConfigSource)this.configProvider.provide()));
      sourceBuilder.add(SessionModule.wrapDebug((DebugSource)this.debugProvider.provide()));
      FixedSet sources = sourceBuilder.build();
      SourceGroup sourceGroup = new SourceGroup(sources);
      MetadataEmitter metadataEmitter = (MetadataEmitter)this.metadataProvider.provide();
      // These flag values come from the parent component's FlagStore, separately from the int
      // flags taken from settingsHolder.
      FlagValues flagValues = ((FlagStore)this.parentComponent.flagStoreProvider.provide()).values;
      return new RuntimeHelper(adContext, context, options, flags, connectionInfo, loader, sourceGroup, metadataEmitter, flagValues);
   }

   /**
    * Collects ten emitters in the order of StateHolder's constructor parameters; buildSnapshot
    * passes the same ten providers in the same order to Snapshot.
    */
   @Override
   public final StateHolder buildStateHolder() {
      BaseProvider stateProvider = this.stateProvider;
      return new StateHolder(
         (StateEmitter)stateProvider.provide(),
         (TrackerEmitter)this.trackerHolder.provide(),
         (SettingsEmitter)this.repositoryFactoryProvider.provide(),
         (InitEmitter)this.initProvider.provide(),
         (AdsConfigEmitter)this.adsConfigProvider.provide(),
         (LoadEmitter)this.appComponentConfig.loadEmitterProvider.provide(),
         (ErrorEmitter)this.errorProvider.provide(),
         (KeyEmitter)this.keyHolder.provide(),
         (NetworkInfoEmitter)this.networkInfoProvider.provide(),
         (MetadataEmitter)this.metadataProvider.provide()
      );
   }

   /**
    * Uses the same providers in the same order as buildStateHolder, but produces a Snapshot.
    */
   @Override
   public final Snapshot buildSnapshot() {
      BaseProvider stateProvider = this.stateProvider;
      return new Snapshot(
         (StateEmitter)stateProvider.provide(),
         (TrackerEmitter)this.trackerHolder.provide(),
         (SettingsEmitter)this.repositoryFactoryProvider.provide(),
         (InitEmitter)this.initProvider.provide(),
         (AdsConfigEmitter)this.adsConfigProvider.provide(),
         (LoadEmitter)this.appComponentConfig.loadEmitterProvider.provide(),
         (ErrorEmitter)this.errorProvider.provide(),
         (KeyEmitter)this.keyHolder.provide(),
         (NetworkInfoEmitter)this.networkInfoProvider.provide(),
         (MetadataEmitter)this.metadataProvider.provide()
      );
   }

   /**
    * Returns the AdRepository built from the error and client channels.
    */
   @Override
   public final AdRepository getRepository() {
      return (AdRepository)this.statsProvider.provide();
   }

   /**
    * Returns the SessionStore that applicationProvider builds from nineteen inputs.
    */
   @Override
   public final SessionStore getSessionStore() {
      return (SessionStore)this.applicationProvider.provide();
   }

   /**
    * The same settings emitter provider that both holder builders use.
    */
   @Override
   public final SettingsEmitter getSettings() {
      return (SettingsEmitter)this.repositoryFactoryProvider.provide();
   }

   /**
    * The same provider whose AccountInfo goes into AdContext in buildRuntimeHelper.
    */
   @Override
   public final AccountInfo getAccountInfo() {
      return (AccountInfo)this.accountProvider.provide();
   }
}
