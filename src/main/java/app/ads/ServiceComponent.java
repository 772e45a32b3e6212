/*
 * Wires a large graph of collaborators in the constructor and exposes it through overridden
 * factory and getter methods. The constructor creates a few objects itself and derives deviceInfo
 * and two registries from storage. It then builds each provider from fields assigned earlier, plus
 * fields of appComponent and adComponent, so a field can only be passed on once it has been set.
 * Groups of providers are bundled into ProviderList values that feed later wrappers. The methods
 * then call d() on the stored providers, cast the results and assemble host, descriptor, snapshot
 * and header-state objects, with createRegistry rebuilding its entry list on each call.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Extends mg0 and overrides its create and get methods; all state is in final fields set once by
 * the constructor.
 */
public final class ServiceComponent extends mg0 {

    /**
     * requestManager, eventBus, lifecycle and activityHolder are created by the constructor
     * itself, storage and hostContext come from the caller, and deviceInfo is derived from
     * storage.
     */
    public final AppComponent appComponent;
    public final AdServiceComponent adComponent;
    public final com.bumptech.glide.manager.i_2 requestManager;
    public final t3.r eventBus;
    public final rg0 hostContext;
    public final z2.c_2 storage;
    public final b0.f_2 lifecycle;
    public final androidx.activity.w activityHolder;
    public final fi0 deviceInfo;

    /**
     * Each Provider2 field is read through d() by the methods below or passed into later
     * factories; most are the result of bg2.b applied to a factory object built from earlier
     * fields.
     */
    public final Provider2 connectionHolder;
    public final Provider2 clientProvider;
    public final Provider2 tokenSource;
    public final Provider2 contextProvider;
    public final Provider2 settingsSource;
    public final Provider2 authProvider;
    public final Provider2 tokenProvider;
    public final Provider2 cacheProvider;
    public final Provider2 snapshotSource;
    public final dh0 hostFactory;
    public final yu0 retryPolicy;
    public final vi0 dataSourceFactory;
    /**
     * A ProviderList field, not a method, built from the two lists filled just before its
     * assignment.
     */
    public final ProviderList getUiState;
    public final Provider2 headerStateProvider;
    public final Provider2 configProvider;
    public final Provider2 analyticsProvider;
    public final ji0 sessionRegistry;
    public final ii0 stateRegistry;
    public final Provider2 schedulerProvider;
    public final Provider2 repositoryProvider;
    public final Provider2 syncProvider;
    public final Provider2 pipelineProvider;
    public final tg0 flagHolder;
    public final Provider2 taskProvider;
    public final bj0 queueProvider;
    public final Provider2 filterProvider;
    public final t40 jobProvider;
    public final ProviderList plugins;
    public final Provider2 routerProvider;
    public final Provider2 viewProvider;
    public final Provider2 viewModelProvider;
    public final Provider2 uiProvider;
    public final Provider2 imageProvider;
    public final Provider2 pathProvider;
    public final Provider2 fileProvider;
    public final aj0 bundleProvider;
    public final ProviderList extraPlugins;
    public final Provider2 snapshotProvider;
    public final Provider2 pathHolder;
    public final ub0 pathFactory;
    public final Provider2 drawProvider;
    public final Provider2 measureProvider;
    public final Provider2 layoutProvider;
    public final ProviderList layoutPlugins;
    public final Provider2 renderProvider;
    public final df0 textProvider;
    public final t40 iconProvider;
    public final Provider2 theme;
    public final ProviderList baseInterceptors;
    public final Provider2 tokenStoreProvider;
    public final df0 cursorProvider;
    public final ProviderList cursorPlugins;
    public final Provider2 cursorHolder;
    public final Provider2 stringProvider;
    public final sb0 stringFactory;
    public final ProviderList formatPlugins;
    public final Provider2 formatProvider;
    public final Provider2 settingsHolder;
    public final ProviderList settingsPlugins;
    public final Provider2 settingsProvider;
    public final Provider2 hostProvider;
    public final li0 sinkHolder;
    public final ProviderList sinkPlugins;
    public final Provider2 sinkProvider;
    public final Provider2 notifyProvider;
    public final Provider2 storeProvider;
    public final Provider2 loaderProvider;
    public final ch0 bridgeFactory;
    public final Provider2 bridgeProvider;
    public final ProviderList bridgePlugins;
    public final Provider2 bridgeHolder;
    public final ProviderList statusProvider;
    public final Provider2 progressProvider;
    public final Provider2 progressHolder;
    public final ProviderList progressPlugins;
    public final Provider2 eventProvider;
    public final Provider2 eventSourceProvider;
    public final nf0 eventFactory;
    public final ProviderList eventPlugins;
    public final rk0 eventHolder;
    public final Provider2 errorProvider;
    public final ProviderList errorPlugins;
    public final Provider2 errorHolder;
    public final tb0 trackerFactory;
    public final yg0 recorderFactory;
    public final xg0 reporterFactory;
    public final yb0 jobRunner;
    public final ProviderList runnerPlugins;
    public final sg0 runnerFactory;
    public final gi0 queueFactory;
    public final gk0 queueManager;
    public final ProviderList queuePlugins;
    public final fl0 queueHolder;
    public final gj0 dispatcher;
    public final ug0 scheduler;
    public final vg0 timerProvider;
    public final ag2 readyCallbacks;
    public final og0 controller;
    public final wg0 controllerHolder;
    public final zg0 observerFactory;
    public final ah0 watcherHolder;
    public final Provider2 watcherProvider;
    public final bh0 watcherFactory;
    public final Provider2 monitorProvider;
    public final ProviderList monitorPlugins;
    public final Provider2 cursorSource;
    public final Provider2 channelProvider;
    public final Provider2 channelFactory;
    public final ch0 panelFactory;
    public final ProviderList panelPlugins;
    public final Provider2 panelProvider;
    public final Provider2 uiState;

    /**
     * Statement order matters: each construction takes fields assigned above it, so moving a line
     * ahead of its inputs would pass an unassigned field. storage and hostContext are stored first
     * because deviceInfo, the registries, hostFactory and several factories read them.
     */
    public ServiceComponent(
            AppComponent appComponent,
            AdServiceComponent adComponent,
            z2.c_2 storage,
            rg0 hostContext
    ) {
        this.appComponent = appComponent;
        this.adComponent = adComponent;
        this.requestManager = new com.bumptech.glide.manager.i_2();
        this.eventBus = new t3.r();
        this.hostContext = hostContext;
        this.storage = storage;
        this.lifecycle = new b0.f_2();
        this.activityHolder = new androidx.activity.w();
        // deviceInfo wraps storage and is then handed to many factories below, so all of them
        // share this one fi0 instance.
        this.deviceInfo = new fi0(storage);

        // adComponent.T is the same provider that createHost and createRegistry cast to a Context.
        Provider2 adapterProvider = this.adComponent.T;
        lb0 appSource = appComponent.F0;
        this.connectionHolder = bg2.b(new uf0(adapterProvider, deviceInfo, appSource, 2));

        this.clientProvider = bg2.b(new sg0(requestManager, connectionHolder, 1));

        Provider2 appLoader = appComponent.G0;
        this.tokenSource = bg2.b(new he0(appLoader, 2));

        this.contextProvider = bg2.b(new xf0(deviceInfo, 0));

        xb0 appInfo = appComponent.i;
        ProviderFactory factory = androidx.lifecycle.f0_2.M;
        this.settingsSource = bg2.b(new f40(appInfo, this.contextProvider, factory, 1));

        mb0 appHandler = appComponent.h;
        this.authProvider = bg2.b(new nf0(appHandler, settingsSource, 0));

        ii bindingSource = x0_2.v;
        this.tokenProvider = bg2.b(new rf0(settingsSource, tokenSource, bindingSource, 0));
        Provider2 appPlugins = appComponent.p;
        Provider2 appRegistry = appComponent.r;
        this.cacheProvider = bg2.b(new qf0(tokenSource, authProvider, appPlugins, tokenProvider, appRegistry, 0));
        // pipelineKind (ig1.p) is passed as the shared middle argument to many later factories,
        // such as bj0, t40, aj0, df0, kj0 and li0.
        qn pipelineKind = ig1.p;
        this.snapshotSource = bg2.b(new tf0(cacheProvider, pipelineKind, contextProvider, 0));

        this.hostFactory = new dh0(this.hostContext);
        this.retryPolicy = new yu0(hostFactory);
        this.dataSourceFactory = new vi0(eventBus, retryPolicy, 2);
        int defaultCapacity = ProviderList.c;
        // Each ArrayList here is sized to the exact number of adds that follow: providers2
        // receives clientProvider and dataSourceFactory (2), and sources3 receives M2, N2 and
        // snapshotSource (3). The adds are interleaved, but each list only keeps its own order.
        List providers2 = new ArrayList<>(2);
        List sources3 = new ArrayList<>(3);
        sources3.add(adComponent.M2);
        sources3.add(adComponent.N2);
        providers2.add(clientProvider);
        sources3.add(snapshotSource);
        providers2.add(dataSourceFactory);
        this.getUiState = new ProviderList(providers2, sources3);
        // headerStateProvider is also read by createHost and getHeaderState and is passed into
        // dispatcher.
        this.headerStateProvider = bg2.b(new ee0(getUiState, 2));

        // configProvider is paired with appComponent.p in many later factories (analytics, image,
        // measure, layout, settingsHolder, hostProvider, bridgeProvider, eventSourceProvider) and
        // is passed into dispatcher; createHost reads it as dm0.
        this.configProvider = bg2.b(ig1.m);
        Provider2 appPlugins3 = appComponent.p;
        this.analyticsProvider = bg2.b(new sb0(configProvider, appPlugins3, 2));

        // sessionRegistry and stateRegistry both wrap storage. stateRegistry goes to
        // pipelineProvider and queueManager, while sessionRegistry goes to taskProvider,
        // viewProvider, viewModelProvider and dispatcher.
        this.sessionRegistry = new ji0(storage);

        this.stateRegistry = new ii0(storage);

        mb0 appHandler2 = appComponent.h;
        this.schedulerProvider = bg2.b(new pe0(appHandler2, 4));
        this.repositoryProvider = bg2.b(b0.f_2.U);
        mb0 appHandler3 = appComponent.h;
        kb0 appCacheHolder = appComponent.n0;
        Provider2 appStatus = appComponent.o0;
        Provider2 appLifecycle = appComponent.n;
        // syncProvider needs schedulerProvider and repositoryProvider, so both are built first;
        // syncProvider is also an input of uiState at the end.
        this.syncProvider = bg2.b(new bf0(appHandler3, appCacheHolder, schedulerProvider, repositoryProvider, pipelineKind, appStatus, appLifecycle, 0));

        Provider2 appRunner = appComponent.Y;
        Provider2 appQueue = appComponent.Z;
        AdServiceComponent adComponent1 = this.adComponent;
        Provider2 adViewProvider = adComponent1.V0;
        // hostSource, configSource and analyticsSource are local aliases of fields, used further
        // down by taskProvider, imageProvider and plugins.
        dh0 hostSource = hostFactory;
        Provider2 configSource = configProvider;
        Provider2 analyticsSource = analyticsProvider;
        // pipelineProvider needs stateRegistry and syncProvider and is itself an input of
        // taskProvider on the next statement.
        this.pipelineProvider = bg2.b(new nj0(appRunner, appQueue, deviceInfo, this.stateRegistry, syncProvider, adViewProvider, 1));

        this.flagHolder = new tg0(this.hostContext);
        mb0 appHandler4 = appComponent.h;
        Provider2 appPlugins4 = appComponent.p;
        Provider2 appLifecycle2 = appComponent.n;
        Provider2 adBridgeProvider = adComponent1.B1;
        Provider2 appSettings = appComponent.W;
        Provider2 adRouter = adComponent1.G1;
        md0 appSettingsPlugins = appComponent.y0;
        Provider2 adViewProvider2 = adComponent1.V0;
        ak0 adVisibility = adComponent1.R2;
        // taskProvider takes fourteen inputs and is then reused by queueProvider, bundleProvider,
        // iconProvider, cursorProvider, eventFactory and jobRunner; createRegistry reads it as
        // hf0.
        this.taskProvider = bg2.b(new if0(appHandler4, appPlugins4, appLifecycle2, this.sessionRegistry, deviceInfo, adBridgeProvider, this.pipelineProvider, this.flagHolder, hostSource, appSettings, adRouter, appSettingsPlugins, adViewProvider2, adVisibility));

        this.queueProvider = new bj0(taskProvider, pipelineKind, 0);
        zb0 appLoader2 = appComponent.l0;
        this.filterProvider = bg2.b(new df0(deviceInfo, appLoader2, 0));
        this.jobProvider = new t40(filterProvider, pipelineKind, 3);
        // providers4 receives O2, analyticsSource, queueProvider and jobProvider (4), and sources5
        // receives P2 and Q2 (2). routerProvider wraps the result and later feeds loaderProvider,
        // uiState and the descriptor and snapshot methods.
        List providers4 = new ArrayList<>(4);
        List sources5 = new ArrayList<>(2);
        providers4.add(this.adComponent.O2);
        sources5.add(this.adComponent.P2);
        sources5.add(this.adComponent.Q2);
        providers4.add(analyticsSource);
        providers4.add(queueProvider);
        providers4.add(jobProvider);
        this.plugins = new ProviderList(providers4, sources5);

        this.routerProvider = bg2.b(new sd0(plugins, 5));

        AppComponent appComponent5 = this.appComponent;
        mb0 appHandler5 = appComponent5.h;
        Provider2 appSettings5 = appComponent5.x0;
        Provider2 appSettings6 = appComponent5.a0;
        Provider2 appRunner5 = appComponent5.Y;
        // viewProvider and viewModelProvider are passed as a pair, with pipelineKind between them,
        // to uiProvider, drawProvider, progressHolder and errorProvider.
        this.viewProvider = bg2.b(new ov0(appHandler5, appSettings5, appSettings6, sessionRegistry, deviceInfo, appRunner5));
        mb0 appHandler6 = appComponent5.h;
        Provider2 appSettings7 = appComponent5.x0;
        Provider2 appRunner6 = appComponent5.Y;
        Provider2 appObject = appComponent5.o;
        AdServiceComponent adComponent2 = this.adComponent;
        Provider2 networkStatus = adComponent2.i;
        this.viewModelProvider = bg2.b(new h11(appHandler6, appSettings7, sessionRegistry, deviceInfo, appRunner6, appObject, networkStatus));

        this.uiProvider = bg2.b(new tf0(viewProvider, pipelineKind, viewModelProvider, 2));

        Provider2 appPlugins6 = appComponent5.p;
        this.imageProvider = bg2.b(new rb0(configSource, appPlugins6, 2));

        Provider2 appPlugins0 = appComponent5.p0;
        dk0 cacheHolder2 = adComponent2.n;
        this.pathProvider = bg2.b(new li0(appPlugins0, cacheHolder2, 1));
        this.fileProvider = bg2.b(new kj0(pathProvider, pipelineKind, 0));
        this.bundleProvider = new aj0(taskProvider, pipelineKind, 0);
        // providers6 receives S2, T2, uiProvider, imageProvider and bundleProvider (5), and
        // sources7 receives U2, V2 and fileProvider (3); snapshotProvider wraps the resulting
        // list.
        List providers6 = new ArrayList<>(5);
        List sources7 = new ArrayList<>(3);
        providers6.add(this.adComponent.S2);
        providers6.add(this.adComponent.T2);
        sources7.add(this.adComponent.U2);
        sources7.add(this.adComponent.V2);
        providers6.add(uiProvider);
        providers6.add(imageProvider);
        sources7.add(this.fileProvider);
        providers6.add(bundleProvider);
        this.extraPlugins = new ProviderList(providers6, sources7);

        this.snapshotProvider = bg2.b(new sd0(extraPlugins, 4));

        AppComponent appComponent7 = this.appComponent;
        mb0 appHandler7 = appComponent7.h;
        xb0 appInfo7 = appComponent7.i;
        // pathHolder is shared by pathFactory and recorderFactory, and createRegistry reads it as
        // mh0.
        this.pathHolder = bg2.b(new nh0(appHandler7, hostFactory, deviceInfo, appInfo7, 0));
        this.pathFactory = new ub0(this.hostContext, pathHolder, 1);
        this.drawProvider = bg2.b(new uf0(viewProvider, pipelineKind, viewModelProvider, 1));
        Provider2 configRef = configProvider;
        Provider2 appPlugins7 = appComponent7.p;
        this.measureProvider = bg2.b(new nf0(configRef, appPlugins7, 2));

        Provider2 appPlugins8 = appComponent7.p;
        this.layoutProvider = bg2.b(new li0(configRef, appPlugins8, 2));
        // Single-element lists: layoutProvider as the provider and a3 as the source.
        // renderProvider built from them then feeds both textProvider and sinkHolder.
        List providers0 = new ArrayList<>(1);
        List sources0 = new ArrayList<>(1);
        sources0.add(this.adComponent.a3);
        providers0.add(layoutProvider);
        this.layoutPlugins = new ProviderList(providers0, sources0);
        this.renderProvider = bg2.b(new bj0(layoutPlugins, deviceInfo, 2));
        this.textProvider = new df0(renderProvider, pipelineKind, 1);

        this.iconProvider = new t40(taskProvider, pipelineKind, 1);

        // theme takes the same three inputs as snapshotSource and monitorProvider (cacheProvider,
        // pipelineKind, contextProvider) but through a different class, sf0 rather than tf0 or
        // uf0.
        this.theme = bg2.b(new sf0(cacheProvider, pipelineKind, contextProvider, 0));
        // providers1 receives W2, X2, pathFactory, drawProvider, measureProvider, textProvider and
        // iconProvider (7), and sources1 receives Y2, Z2 and theme (3). tokenStoreProvider built
        // from it feeds notifyProvider and is read by several methods.
        List providers1 = new ArrayList<>(7);
        List sources1 = new ArrayList<>(3);
        providers1.add(this.adComponent.W2);
        providers1.add(this.adComponent.X2);
        sources1.add(this.adComponent.Y2);
        sources1.add(this.adComponent.Z2);
        providers1.add(pathFactory);
        providers1.add(drawProvider);
        providers1.add(measureProvider);
        providers1.add(textProvider);
        providers1.add(iconProvider);
        sources1.add(this.theme);
        this.baseInterceptors = new ProviderList(providers1, sources1);
        this.tokenStoreProvider = bg2.b(new uk0(baseInterceptors, 0));

        this.cursorProvider = new df0(taskProvider, pipelineKind, 2);
        List providers3 = new ArrayList<>(1);
        List sources4 = new ArrayList<>(1);
        sources4.add(this.adComponent.b3);
        providers3.add(cursorProvider);
        this.cursorPlugins = new ProviderList(providers3, sources4);
        // cursorHolder is passed into dispatcher and read by createHost as ao0.
        this.cursorHolder = bg2.b(new ee0(cursorPlugins, 4));

        Provider2 appLoader6 = this.appComponent.Z;
        this.stringProvider = bg2.b(new ko0(deviceInfo, appLoader6, 0));

        this.stringFactory = new sb0(stringProvider, pipelineKind, 1);
        List providers9 = new ArrayList<>(1);
        List sources9 = new ArrayList<>(1);
        sources9.add(this.adComponent.c3);
        providers9.add(stringFactory);
        this.formatPlugins = new ProviderList(providers9, sources9);
        // formatProvider is passed into controller and read by createHost and createHeaderState as
        // io0.
        this.formatProvider = bg2.b(new he0(formatPlugins, 3));

        Provider2 appPlugins9 = this.appComponent.p;
        this.settingsHolder = bg2.b(new lj0(configProvider, appPlugins9, 0));
        List providers2_5 = new ArrayList<>(1);
        List sources2_5 = new ArrayList<>(1);
        sources2_5.add(this.adComponent.d3);
        providers2_5.add(settingsHolder);
        this.settingsPlugins = new ProviderList(providers2_5, sources2_5);
        // settingsProvider is an input of uiState and is read by createDescriptor and
        // createSnapshot as go0.
        this.settingsProvider = bg2.b(new td0(settingsPlugins, 3));

        Provider2 appPlugins10 = this.appComponent.p;
        this.hostProvider = bg2.b(new t40(configProvider, appPlugins10, 2));
        this.sinkHolder = new li0(renderProvider, pipelineKind, 0);
        List providers6_0 = new ArrayList<>(2);
        List sources6_0 = new ArrayList<>(1);
        sources6_0.add(this.adComponent.j3);
        providers6_0.add(hostProvider);
        providers6_0.add(sinkHolder);
        this.sinkPlugins = new ProviderList(providers6_0, sources6_0);
        this.sinkProvider = bg2.b(new yi0(sinkPlugins, 1));

        // notifyProvider needs tokenStoreProvider and sinkProvider, so it comes after both chains;
        // trackerFactory, observerFactory and createRegistry use it.
        this.notifyProvider = bg2.b(new ph0(deviceInfo, tokenStoreProvider, sinkProvider, 0));
        com.bumptech.glide.manager.i_2 requestManagerLocal = this.requestManager;
        // storeProvider pairs requestManager with connectionHolder, as clientProvider does; it is
        // added to the runner builder and also read in createRegistry as a co0 entry.
        this.storeProvider = bg2.b(new sb0(requestManagerLocal, connectionHolder));
        this.loaderProvider = bg2.b(new ee0(routerProvider, 1));
        this.bridgeFactory = new ch0(requestManagerLocal, loaderProvider, 2);
        Provider2 appPlugins11 = this.appComponent.p;
        this.bridgeProvider = bg2.b(new yb0(configProvider, appPlugins11, 2));

        List providers5 = new ArrayList<>(2);
        List sources6 = new ArrayList<>(1);
        sources6.add(this.adComponent.o3);
        providers5.add(bridgeFactory);
        providers5.add(bridgeProvider);
        this.bridgePlugins = new ProviderList(providers5, sources6);
        this.bridgeHolder = bg2.b(new xf0(bridgePlugins, 1));

        List providers10 = Collections.emptyList();
        List sources8 = new ArrayList<>(1);
        sources8.add(this.adComponent.p3);
        // statusProvider has an empty provider list and one source, while progressPlugins and
        // errorPlugins below have one provider and an empty source list.
        this.statusProvider = new ProviderList(providers10, sources8);
        this.progressProvider = bg2.b(new vo0(statusProvider));
        this.progressHolder = bg2.b(new h40(viewProvider, pipelineKind, viewModelProvider, 1));

        List providers12 = new ArrayList<>(1);
        List sources11 = Collections.emptyList();
        providers12.add(progressHolder);
        this.progressPlugins = new ProviderList(providers12, sources11);
        this.eventProvider = bg2.b(new qd0(progressPlugins, 2));

        Provider2 appPlugins12 = this.appComponent.p;
        this.eventSourceProvider = bg2.b(new bj0(configProvider, appPlugins12, 1));
        this.eventFactory = new nf0(taskProvider, pipelineKind, 1);
        List providers0_5 = new ArrayList<>(2);
        List sources0_5 = new ArrayList<>(1);
        sources0_5.add(this.adComponent.q3);
        providers0_5.add(eventSourceProvider);
        providers0_5.add(eventFactory);
        this.eventPlugins = new ProviderList(providers0_5, sources0_5);
        // eventHolder wraps eventPlugins directly rather than going through bg2.b, and is then an
        // input of errorHolder.
        this.eventHolder = new rk0(eventPlugins);
        this.errorProvider = bg2.b(new ij0(viewProvider, pipelineKind, viewModelProvider, 0));
        List providers2_0 = new ArrayList<>(1);
        List sources2_0 = Collections.emptyList();
        providers2_0.add(errorProvider);
        this.errorPlugins = new ProviderList(providers2_0, sources2_0);

        AppComponent appComponent14 = this.appComponent;
        Provider2 appStatus14 = appComponent14.n;
        this.errorHolder = bg2.b(new kh0(eventHolder, errorPlugins, pipelineKind, appStatus14, 1));

        // trackerFactory, recorderFactory and reporterFactory must exist before the builder below,
        // because all three are added to it.
        this.trackerFactory = new tb0(this.hostContext, notifyProvider, 1);
        this.recorderFactory = new yg0(this.hostContext, pathHolder, 0);
        AdServiceComponent adComponent14 = this.adComponent;
        Provider2 adTracker = adComponent14.T;
        xb0 appInfo14 = appComponent14.i;
        dk0 adCache14 = adComponent14.n;
        this.reporterFactory = new xg0(adTracker, appInfo14, deviceInfo, adCache14);

        this.jobRunner = new yb0(taskProvider, pipelineKind, 1);

        // The builder's arguments match the calls that follow: f is called 8 times (e3, g3, h3,
        // i3, recorderFactory, reporterFactory, storeProvider, jobRunner) and d 5 times (f3, s3,
        // t3, u3, trackerFactory).
        ProvidersBuilder builder = new ProvidersBuilder(8, 5);
        builder.f(this.adComponent.e3);
        builder.d(this.adComponent.f3);
        builder.f(this.adComponent.g3);
        builder.f(this.adComponent.h3);
        builder.d(this.adComponent.s3);
        builder.d(this.adComponent.t3);
        builder.d(this.adComponent.u3);
        builder.f(this.adComponent.i3);
        builder.d(this.trackerFactory);
        builder.f(this.recorderFactory);
        builder.f(this.reporterFactory);
        builder.f(this.storeProvider);
        builder.f(this.jobRunner);
        this.runnerPlugins = builder.i();
        this.runnerFactory = new sg0(this.hostContext, runnerPlugins, 0);

        this.queueFactory = new gi0(this.storage);
        AdServiceComponent adComponent15 = this.adComponent;
        Provider2 adX1 = adComponent15.x1;
        Provider2 adO = adComponent15.o;
        // adComponent.x1 and adComponent.o also appear in createHost, read there as n31 and as the
        // String key name for fk0.
        this.queueManager = new gk0(deviceInfo, this.queueFactory, adX1, this.stateRegistry, adO);
        List providers2_1 = new ArrayList<>(1);
        List sources2_1 = new ArrayList<>(1);
        sources2_1.add(this.adComponent.w3);
        providers2_1.add(this.adComponent.x3);
        this.queuePlugins = new ProviderList(providers2_1, sources2_1);
        this.queueHolder = new fl0(queuePlugins);

        AdServiceComponent adComponent16 = this.adComponent;
        in0 adV3 = adComponent16.v3;
        // dispatcher gathers nine earlier values and becomes the first input of controller.
        this.dispatcher = new gj0(sessionRegistry, deviceInfo, headerStateProvider, runnerFactory, adV3, queueManager, configProvider, queueHolder, cursorHolder);
        this.scheduler = new ug0(this.hostContext);
        this.timerProvider = new vg0(this.hostContext);
        // qj0 needs controllerHolder, which wraps controller, and controller already takes
        // readyCallbacks. readyCallbacks must therefore be built before controller and handed to
        // ag2.a together with qj0 only after controllerHolder exists.
        this.readyCallbacks = new ag2();
        Provider2 adT16 = adComponent16.T;
        vp0 adY3 = adComponent16.y3;
        AppComponent appComponent16 = this.appComponent;
        Provider2 appPlugins16 = appComponent16.p;
        this.controller = new og0(dispatcher, adT16, scheduler, flagHolder, hostFactory, timerProvider, adY3, formatProvider, readyCallbacks, appPlugins16);
        this.controllerHolder = new wg0(controller);
        Provider2 adT17 = adComponent16.T;
        tp0 adR3 = adComponent16.r3;
        dk0 adCache17 = adComponent16.n;
        Provider2 appSettings17 = appComponent16.a0;
        ag2.a(readyCallbacks, new qj0(adT17, adR3, adCache17, controllerHolder, appSettings17, 3));

        this.observerFactory = new zg0(this.hostContext, notifyProvider, 0);
        mb0 appHandler18 = this.appComponent.h;
        dk0 adCache18 = this.adComponent.n;
        this.watcherHolder = new ah0(appHandler18, adCache18);
        this.watcherProvider = bg2.b(new sd0(watcherHolder, 3));
        this.watcherFactory = new bh0(this.hostContext, watcherProvider, 0);
        this.monitorProvider = bg2.b(new uf0(cacheProvider, pipelineKind, contextProvider, 0));

        // Here the provider list holds only watcherFactory (1), while the source list holds C3,
        // observerFactory and monitorProvider (3).
        List providers7 = new ArrayList<>(1);
        List sources8_0 = new ArrayList<>(3);
        sources8_0.add(this.adComponent.C3);
        sources8_0.add(this.observerFactory);
        providers7.add(this.watcherFactory);
        sources8_0.add(this.monitorProvider);
        this.monitorPlugins = new ProviderList(providers7, sources8_0);

        AdServiceComponent adComponent17 = this.adComponent;
        Provider2 adT18 = adComponent17.T;
        // cursorSource is what getDataSource returns and what createHeaderState reads as do0; it
        // is also an input of uiState.
        this.cursorSource = bg2.b(new sf0(adT18, monitorPlugins, deviceInfo, 2));

        Provider2 adT19 = adComponent17.T;
        AppComponent appComponent19 = this.appComponent;
        xb0 appInfo19 = appComponent19.i;
        pb0 appHandler19 = appComponent19.H0;
        this.channelProvider = bg2.b(new hk0(activityHolder, adT19, appInfo19, deviceInfo, appHandler19, 0));
        Provider2 adT20 = adComponent17.T;
        // channelFactory wraps lifecycle together with channelProvider, which in turn uses
        // activityHolder; both are inputs of uiState.
        this.channelFactory = bg2.b(new hj0(lifecycle, adT20, channelProvider, 0));

        th0 adWebView = adComponent17.H1;
        this.panelFactory = new ch0(this.hostContext, adWebView, 0);
        List providers5_0 = new ArrayList<>(1);
        List sources6_0_0 = new ArrayList<>(1);
        sources6_0_0.add(this.adComponent.D3);
        providers5_0.add(panelFactory);
        this.panelPlugins = new ProviderList(providers5_0, sources6_0_0);
        Provider2 panelProvider;
        // The field and a local are set in one statement, and the local is what su0 receives
        // below.
        this.panelProvider = panelProvider = bg2.b(new ee0(panelPlugins, 3));

        AdServiceComponent adComponent20 = this.adComponent;
        Provider2 adB3 = adComponent20.B3;
        Provider2 adN3 = adComponent20.n3;
        AppComponent appComponent20 = this.appComponent;
        Provider2 appPlugins20 = appComponent20.p;
        Provider2 appW = appComponent20.W;
        Provider2 appY = appComponent20.Y;
        Provider2 appZ = appComponent20.Z;
        Provider2 appA0 = appComponent20.a0;
        Provider2 appO = appComponent20.o;
        // uiState is built last because su0 takes nineteen earlier values from this component,
        // appComponent and adComponent; getSettings returns it cast to qu0.
        this.uiState = bg2.b(new su0(snapshotProvider, routerProvider, adB3, bridgeHolder, adN3, appPlugins20, cursorSource, cacheProvider, channelFactory, channelProvider, appW, panelProvider, appY, appZ, appA0, appO, settingsProvider, syncProvider, repositoryProvider));
    }

    /**
     * Each call builds a new cd0 and ng0 from current provider values, and also calls
     * createRegistry.
     */
    @Override
    public final lg0 createHost() {
        // storage.j is read twice: once as requestInfo for cd0 and once as keyRequestInfo for fk0.
        // Each read is passed through f6.e_2.y before use.
        ci1 instanceInfo = (ci1) this.storage.i;
        f6.e_2.y(instanceInfo);
        wh1 requestInfo = (wh1) this.storage.j;
        f6.e_2.y(requestInfo);
        yk0 headerState = (yk0) this.headerStateProvider.d();
        cl0 registry = this.createRegistry();
        tg1 options = this.adComponent.a_4.o;
        wh1 keyRequestInfo = (wh1) this.storage.j;
        f6.e_2.y(keyRequestInfo);
        String key = (String) this.storage.k;
        n31 keyData = (n31) this.adComponent.x1.d();
        yh1 keySource = this.storage.a();
        String keyName = (String) this.adComponent.o.d();
        // fk0 bundles the second requestInfo read with storage.k, storage.a(), adComponent.x1 and
        // adComponent.o.
        fk0 keyBundle = new fk0(keyRequestInfo, key, keyData, keySource, keyName);
        dm0 config = (dm0) this.configProvider.d();
        // bu1 is sized 2 for the two calls that follow. F takes adComponent.a_4.g, and E takes one
        // co0 pairing extraListener with m60.a, the same split of group and single entries as in
        // createRegistry.
        bu1 listenerBuilder = new bu1(2);
        listenerBuilder.F(this.adComponent.a_4.g);
        cx0 extraListener = (cx0) this.adComponent.x.d();
        l60 callbackTarget = m60.a;
        f6.e_2.y(callbackTarget);
        listenerBuilder.E(new co0(extraListener, callbackTarget));
        cu1 listeners = listenerBuilder.G();
        el0 listenerSet = new el0(listeners);
        ao0 cursor = (ao0) this.cursorHolder.d();
        // cd0 gathers nine values in this order; the cd0 object goes to ng0 as its first argument.
        cd0 hostState = new cd0(instanceInfo, requestInfo, headerState, registry, options, keyBundle, config, listenerSet, cursor);
        Context context = (Context) this.adComponent.T.d();
        xh1 hostInfo = this.hostContext.c;
        f6.e_2.y(hostInfo);
        View view = this.hostContext.b;
        f6.e_2.y(view);

        // Unlike hostContext.c and hostContext.b above, hostContext.d and hostContext.a are not
        // passed through f6.e_2.y.
        u90 hostDetails = this.hostContext.d;
        vh0 hostAdapter = this.hostContext.a;
        ar0 sharedState = (ar0) this.adComponent.c.j;
        f6.e_2.y(sharedState);
        io0 format = (io0) this.formatProvider.d();
        // ng0 receives bg2.a applied to readyCallbacks rather than readyCallbacks itself.
        xf2 lazyCallbacks = bg2.a(this.readyCallbacks);
        // appComponent.p, handed to many factories in the constructor, is cast here to the
        // Executor passed to ng0.
        Executor executor = (Executor) this.appComponent.p.d();
        return new ng0(hostState, context, hostInfo, view, hostDetails, hostAdapter, sharedState, format, lazyCallbacks, executor);
    }

    /**
     * Builds a new entry list on every call and passes it to hostContext.a. createHost,
     * createDescriptor and createSnapshot all call this method, so each of them triggers a
     * rebuild.
     */
    public final cl0 createRegistry() {
        int defaultCapacity = cu1.k;
        // Sized 13 for the thirteen calls below: E takes a single co0, and F takes an Iterable or
        // Set.
        bu1 builder = new bu1(13);
        builder.E((co0) this.adComponent.e3.d());
        builder.F((Iterable) this.adComponent.f3.d());
        builder.E((co0) this.adComponent.g3.d());
        builder.E((co0) this.adComponent.h3.d());
        ew0 source = (ew0) this.adComponent.u.d();
        l60 callbackTarget = m60.a;
        f6.e_2.y(callbackTarget);
        // The adComponent.u value and m60.a are combined by v.d_2.d into a Set.
        Set sourceSet = v.d_2.d(source, callbackTarget);
        f6.e_2.y(sourceSet);
        builder.F(sourceSet);
        builder.F(this.adComponent.a_4.f);
        Set emptySet = Collections.emptySet();
        f6.e_2.y(emptySet);
        builder.F(emptySet);
        builder.E((co0) this.adComponent.i3.d());
        oh0 notifier = (oh0) this.notifyProvider.d();
        l60 backgroundTarget;
        // backgroundTarget is set to m60.f inline here and reused for the pg0 entry below, while
        // pathHandler is paired with m60.e.
        Set notifierSet = Collections.singleton(new co0(notifier, backgroundTarget = m60.f));
        f6.e_2.y(notifierSet);
        builder.F(notifierSet);
        mh0 pathHandler = (mh0) this.pathHolder.d();
        builder.E(new co0(pathHandler, m60.e));

        Context context = (Context) this.adComponent.T.d();
        g60 appInfo = (g60) this.appComponent.b.b;
        f6.e_2.y(appInfo);
        wh1 requestInfo = (wh1) this.storage.j;
        f6.e_2.y(requestInfo);
        gi1 adInfo = dk0.b(this.adComponent.b);
        // The pg0 entry is built from the Context from adComponent.T, appComponent.b.b, storage.j
        // and dk0.b(adComponent.b).
        builder.E(new co0(new pg0(context, appInfo, requestInfo, adInfo), backgroundTarget));
        builder.E((co0) this.storeProvider.d());
        hf0 task = (hf0) this.taskProvider.d();
        // The task is paired with m60.a, the same target used for the extraListener entry in
        // createHost and for the source set above.
        builder.E(new co0(task, callbackTarget));
        cu1 entries = builder.G();
        return this.hostContext.a(entries);
    }

    /**
     * Reads the same ten values, in the same order, as createSnapshot and differs only in
     * returning d71; the registry is rebuilt on each call.
     */
    @Override
    public final d71 createDescriptor() {
        ik0 snapshot = (ik0) this.snapshotProvider.d();
        go0 settings = (go0) this.settingsProvider.d();
        tk0 tokenStore = (tk0) this.tokenStoreProvider.d();
        zk0 router = (zk0) this.routerProvider.d();
        cl0 registry = this.createRegistry();
        lm0 adState = (lm0) this.adComponent.n3.d();
        pl0 bridge = (pl0) this.bridgeHolder.d();
        uo0 progress = (uo0) this.progressProvider.d();
        im0 event = (im0) this.eventProvider.d();
        qk0 error = (qk0) this.errorHolder.d();
        return new d71(snapshot, settings, tokenStore, router, registry, adState, bridge, progress, event, error);
    }

    /**
     * Matches createDescriptor argument for argument but returns i71.
     */
    @Override
    public final i71 createSnapshot() {
        ik0 snapshot = (ik0) this.snapshotProvider.d();
        go0 settings = (go0) this.settingsProvider.d();
        tk0 tokenStore = (tk0) this.tokenStoreProvider.d();
        zk0 router = (zk0) this.routerProvider.d();
        cl0 registry = this.createRegistry();
        lm0 adState = (lm0) this.adComponent.n3.d();
        pl0 bridge = (pl0) this.bridgeHolder.d();
        uo0 progress = (uo0) this.progressProvider.d();
        im0 event = (im0) this.eventProvider.d();
        qk0 error = (qk0) this.errorHolder.d();
        return new i71(snapshot, settings, tokenStore, router, registry, adState, bridge, progress, event, error);
    }

    @Override
    public final do0 getDataSource() {
        return (do0) this.cursorSource.d();
    }

    @Override
    public final qu0 getSettings() {
        return (qu0) this.uiState.d();
    }

    @Override
    public final tk0 getTokenStore() {
        return (tk0) this.tokenStoreProvider.d();
    }

    /**
     * Reads formatProvider, cursorSource and cacheProvider besides the snapshot and token store,
     * and builds a new k71 each call.
     */
    @Override
    public final k71 createHeaderState() {
        ik0 snapshot = (ik0) this.snapshotProvider.d();
        tk0 tokenStore = (tk0) this.tokenStoreProvider.d();
        io0 format = (io0) this.formatProvider.d();
        do0 dataSource = (do0) this.cursorSource.d();
        pf0 cache = (pf0) this.cacheProvider.d();
        return new k71(snapshot, tokenStore, format, dataSource, cache);
    }

    @Override
    public final yk0 getHeaderState() {
        return (yk0) this.headerStateProvider.d();
    }
}
