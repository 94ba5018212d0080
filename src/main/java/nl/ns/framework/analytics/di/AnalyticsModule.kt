/*
 * Registers analytics in Koin. The DEV or PROD answer from the environment module fixes both the
 * Avo environment and the NS environment flag. Avo sends through one Snowplow destination and one
 * ElriFen destination; the Snowplow one writes global and session contexts into singleton
 * repositories that other code reads back. ObserveGlobalContext joins consent, personalization,
 * experiments and login status, and AnalyticsTracker is given it. Singles are used wherever state
 * must be shared; factories build a new instance on every lookup.
 */
package nl.ns.framework.analytics.di

import app.avo.androidanalyticsdebugger.DebuggerManager
import com.elrifen.ElriFenClient
import com.elrifen.ElriFenClientFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.AnalyticsTrackerImpl
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.analytics.avo.AvoEnv
import nl.ns.framework.analytics.avo.AvoImpl
import nl.ns.framework.analytics.avo.AvoSnowplowDestination
import nl.ns.framework.analytics.avo.ElriFenDestination
import nl.ns.framework.analytics.avo.ICustomDestination
import nl.ns.framework.analytics.avo.SnowplowDestination
import nl.ns.framework.analytics.avo.repository.AvoContextsRepository
import nl.ns.framework.analytics.avo.repository.AvoContextsRepositoryImpl
import nl.ns.framework.analytics.avo.repository.SnowPlowSessionContextRepository
import nl.ns.framework.analytics.avo.repository.SnowplowSessionContextRepositoryImpl
import nl.ns.framework.analytics.avo.usecase.GetCurrentElriFenClient
import nl.ns.framework.analytics.avo.usecase.GetElriFenEventManager
import nl.ns.framework.analytics.avo.usecase.GetElriFenProfileId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowSessionId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowSessionIdImpl
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserId
import nl.ns.framework.analytics.avo.usecase.GetSnowplowUserIdImpl
import nl.ns.framework.analytics.avo.usecase.ObserveConsentContext
import nl.ns.framework.analytics.avo.usecase.ObserveConsentContextImpl
import nl.ns.framework.analytics.avo.usecase.ObserveCurrentActivityFlow
import nl.ns.framework.analytics.avo.usecase.ObserveExperimentsSession
import nl.ns.framework.analytics.avo.usecase.ObserveExperimentsSessionImpl
import nl.ns.framework.analytics.avo.usecase.ObserveGlobalContext
import nl.ns.framework.analytics.avo.usecase.ObserveGlobalContextImpl
import nl.ns.framework.analytics.avo.usecase.ObservePersonalizationContext
import nl.ns.framework.analytics.avo.usecase.ObservePersonalizationContextImpl
import nl.ns.framework.analytics.crashlytics.GetCrashlyticsUserId
import nl.ns.framework.analytics.crashlytics.GetCrashlyticsUserIdImpl
import nl.ns.framework.analytics.crashlytics.SetupCrashlytics
import nl.ns.framework.analytics.datadog.usecase.UpdateDatadogConsent
import nl.ns.framework.analytics.datadog.usecase.UpdateDatadogConsentImpl
import nl.ns.framework.analytics.elrifen.usecase.GetElriFenProfileIdImpl
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.analytics.environment.GetAnalyticsEnvironment
import nl.ns.framework.analytics.environment.analyticsEnvironmentModule
import nl.ns.framework.threading.IO_THREAD
import nl.ns.framework.threading.coroutines.APPLICATION_SCOPE
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Avo tracking: the Avo functions with their Snowplow and ElriFen destinations, the global
 * contexts they carry, and the [AnalyticsTracker] that checks consent before anything is tracked.
 */
val analyticsModule: Module = module {
    // Including the environment module means that loading this one registers both.
    includes(analyticsEnvironmentModule)

    // The application scope and the IO dispatcher are looked up by qualifier, so both names must
    // be registered in a loaded module, or the first lookup of the tracker fails.
    single<AnalyticsTracker> {
        AnalyticsTrackerImpl(
            crashlytics = get(),
            avo = get(),
            cookieConsentManager = get(),
            observeGlobalContext = get(),
            applicationScope = get(named(APPLICATION_SCOPE)),
            ioDispatcher = get(named(IO_THREAD)),
        )
    }

    single<Avo> {
        // The when is an exhaustive expression, so a new AnalyticsEnvironment value will not
        // compile until it is mapped here.
        val env = when (get<GetAnalyticsEnvironment>().invoke()) {
            AnalyticsEnvironment.DEV -> AvoEnv.DEV
            AnalyticsEnvironment.PROD -> AvoEnv.PROD
        }
        AvoImpl(
            env = env,
            platform = Avo.Platform.ANDROID,
            language = if (Locale.getDefault().language == "nl") Avo.Language.NL else Avo.Language.EN,
            nsEnvironment = if (env == AvoEnv.PROD) Avo.NsEnvironment.PRODUCTION else Avo.NsEnvironment.DEVELOPMENT,
            snowplowDestination = get(),
            elrifenDestination = get(),
            debugger = get<DebuggerManager>(),
        )
    }
    // A single, so Avo and every other lookup share one debugger.
    single { DebuggerManager() }
    // A single, so the tracker created by make and the stored first-event time live on one
    // instance for every caller.
    single<AvoSnowplowDestination> {
        SnowplowDestination(
            context = androidContext(),
            avoContextsRepository = get(),
            snowPlowSessionContextRepository = get(),
        )
    }
    // Bound only to ICustomDestination, so a lookup of ElriFenDestination by its own type does not
    // resolve.
    single<ICustomDestination> {
        ElriFenDestination(
            getCurrentElriFenClient = get(),
            getElriFenEventManager = get(),
            cookieConsentManager = get(),
        )
    }

    // Singles, so what SnowplowDestination writes is what every other reader of these repositories
    // sees.
    single<AvoContextsRepository> { AvoContextsRepositoryImpl() }
    single<SnowPlowSessionContextRepository> { SnowplowSessionContextRepositoryImpl() }

    // A single that keeps the observers below as they were resolved at its first lookup.
    single<ObserveGlobalContext> {
        ObserveGlobalContextImpl(
            observeConsentContext = get(),
            observePersonalizationContext = get(),
            observeExperimentsSession = get(),
            observeLoginStatusContext = get(),
        )
    }
    // Each lookup builds a new observer; the ObserveGlobalContext single keeps the one it received
    // first.
    factory<ObserveConsentContext> {
        ObserveConsentContextImpl(
            cookieConsentManager = get(),
            consentStatusStringBuilder = get(),
        )
    }
    factory<ObservePersonalizationContext> {
        ObservePersonalizationContextImpl(
            getElriFenProfileId = get(),
            observeHashedCustomerInfo = get(),
        )
    }
    // This must stay a single: the experiment map lives in the instance, so a factory would give
    // writers and readers separate sessions.
    single<ObserveExperimentsSession> { ObserveExperimentsSessionImpl() }

    single { ElriFenClientFactory() }
    // Fetched from the factory once and then kept; GetElriFenProfileIdImpl receives this same
    // client through its factory.
    single<ElriFenClient> { get<ElriFenClientFactory>().getInstance(androidContext()) }
    // Built around the Application, so Koin must be started with an Android context for this to
    // resolve.
    single { ObserveCurrentActivityFlow(androidApplication()) }
    // Takes the application scope rather than an activity's, and one instance serves every lookup.
    single {
        GetCurrentElriFenClient(
            observeCurrentActivityFlow = get(),
            clientFactory = get(),
            applicationScope = get(named(APPLICATION_SCOPE)),
        )
    }
    // It keeps no state and only forwards to getInstance, so a new instance per lookup is enough.
    factory { GetElriFenEventManager() }
    factory<GetElriFenProfileId> {
        GetElriFenProfileIdImpl(
            elriFenClient = get(),
            cookieConsentManager = get(),
        )
    }
    factory<GetSnowplowUserId> { GetSnowplowUserIdImpl() }
    // Its invoke reads the default tracker on every call, so a new instance per lookup holds
    // nothing stale.
    factory<GetSnowplowSessionId> { GetSnowplowSessionIdImpl() }

    // The key-value store must be registered as "ANALYTICS_PREFS_STORAGE", or the first lookup of
    // this single fails.
    single<GetCrashlyticsUserId> { GetCrashlyticsUserIdImpl(get(named("ANALYTICS_PREFS_STORAGE"))) }
    // SetupCrashlytics runs once, at the first lookup, and its result is shared afterwards.
    single<FirebaseCrashlytics> { SetupCrashlytics(get()).invoke() }
    factory<UpdateDatadogConsent> { UpdateDatadogConsentImpl(get()) }
}
