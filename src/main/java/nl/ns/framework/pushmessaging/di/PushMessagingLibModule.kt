/*
 * Koin module that wires the push-messaging framework: it pulls in the Firebase cloud messaging
 * bindings, then registers use cases, the push repository with its data sources, the push API
 * service and the remote-message handling types. Most entries are factories, so each injection
 * builds a fresh object. Only the local data source, the handler factory and the unknown-message
 * handler are singletons shared across the app. Dependencies are looked up lazily when a type is
 * requested. Types not declared here, such as CheckUserLoggedIn, GetConfiguredLanguage and the
 * named OkHttpClient, must be provided by other loaded modules by then, or resolution fails.
 */
package nl.ns.framework.pushmessaging.di

import com.google.firebase.messaging.RemoteMessage
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageExtractorImpl
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.RemoteMessageHandlerFactory
import nl.ns.framework.pushmessaging.RemoteMessageHandlerFactoryImpl
import nl.ns.framework.pushmessaging.UnknownRemoteMessageHandler
import nl.ns.framework.pushmessaging.firebase.firebaseCloudMessagingModule
import nl.ns.framework.pushmessaging.pushapi.NotificationManagerDataSource
import nl.ns.framework.pushmessaging.pushapi.NotificationManagerDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushApiService
import nl.ns.framework.pushmessaging.pushapi.getPushApiService
import nl.ns.framework.pushmessaging.pushapi.PushMessagingLocalDataSource
import nl.ns.framework.pushmessaging.pushapi.PushMessagingLocalDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRemoteDataSource
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRemoteDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRepositoryImpl
import nl.ns.framework.pushmessaging.pushapi.network.mapper.SendTestMessageMapper
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import nl.ns.framework.pushmessaging.usecase.AddConsumerLoginToPush
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.framework.pushmessaging.usecase.GetPushIdImpl
import nl.ns.framework.pushmessaging.usecase.GetPushTargetId
import nl.ns.framework.pushmessaging.usecase.HasSetupLandelijkePush
import nl.ns.framework.pushmessaging.usecase.OnEnvironmentSwitched
import nl.ns.framework.pushmessaging.usecase.RemoveLoginFromPush
import nl.ns.framework.pushmessaging.usecase.RemovePushTarget
import nl.ns.framework.pushmessaging.usecase.SendTestMessage
import nl.ns.framework.pushmessaging.usecase.SetupLandelijkePush
import nl.ns.framework.pushmessaging.usecase.StorePushTarget
import nl.ns.framework.pushmessaging.usecase.SubscribeToDisruption
import nl.ns.framework.pushmessaging.usecase.SyncNotificationChannels
import nl.ns.framework.pushmessaging.usecase.SyncPushTarget
import nl.ns.framework.pushmessaging.usecase.UnsubscribeAllLandelijkePush
import nl.ns.framework.pushmessaging.usecase.UpdateLanguage
import nl.ns.framework.pushmessaging.usecase.UpdateLanguageImpl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val pushMessagingFrameworkModule =
    module {
        // Including the Firebase module means loading this one module also loads its bindings, so
        // the app only has to list this module.
        includes(
            firebaseCloudMessagingModule
        )
        // Explicit type arguments pick the bindings here; the entries below use named arguments
        // and let Koin infer each type from the constructor parameter.
        factory<OnEnvironmentSwitched> {
            OnEnvironmentSwitched(
                get<CloudMessagingRepository>(),
                get<PushMessagingRepository>()
            )
        }
        factory<SyncPushTarget> {
            SyncPushTarget(
                cloudMessagingRepository = get(),
                pushMessagingRepository = get(),
                getConfiguredLanguage = get(),
                checkUserLoggedIn = get()
            )
        }
        factory<SyncNotificationChannels> {
            SyncNotificationChannels(
                pushMessagingRepository = get()
            )
        }
        factory<SetupLandelijkePush> {
            SetupLandelijkePush(
                cloudMessagingRepository = get(),
                pushMessagingRepository = get(),
                getEnvironment = get()
            )
        }
        // SetupLandelijkePush is resolved through its factory above, so this use case gets its own
        // new instance rather than a shared one.
        factory<UnsubscribeAllLandelijkePush> {
            UnsubscribeAllLandelijkePush(
                cloudMessagingRepository = get(),
                setupLandelijkePush = get()
            )
        }
        factory<SendTestMessage> {
            SendTestMessage(
                pushMessagingRepository = get()
            )
        }
        factory<SubscribeToDisruption> {
            SubscribeToDisruption(
                cloudMessagingRepository = get()
            )
        }

        // Each resolution creates a new repository, so state that must survive between use cases
        // can only come through its dependencies, such as the single local data source.
        factory<PushMessagingRepository> {
            PushMessagingRepositoryImpl(
                remoteDataSource = get<PushMessagingRemoteDataSource>(),
                localDataSource = get<PushMessagingLocalDataSource>(),
                notificationManagerDataSource = get<NotificationManagerDataSource>(),
                sendTestMessageMapper = get<SendTestMessageMapper>(),
                checkUserLoggedIn = get<CheckUserLoggedIn>()
            )
        }

        factory<SendTestMessageMapper> {
            SendTestMessageMapper()
        }

        factory<NotificationManagerDataSource> {
            NotificationManagerDataSourceImpl(
                context = androidContext(),
                getConfiguredLanguage = get<GetConfiguredLanguage>()
            )
        }

        factory<PushMessagingRemoteDataSource> {
            PushMessagingRemoteDataSourceImpl(
                pushApiService = get<PushApiService>()
            )
        }

        // A single instance, created on first request from the preferences returned by getPrefs.
        // It needs androidContext to have been set when Koin was started, otherwise resolution
        // throws.
        single<PushMessagingLocalDataSource> {
            PushMessagingLocalDataSourceImpl(
                sharedPrefs = PushMessagingLocalDataSourceImpl.getPrefs(androidContext())
            )
        }

        // UpdateLanguage is bound to its interface, so callers depend on the abstraction while
        // this factory supplies UpdateLanguageImpl with fresh repositories and a fresh
        // SetupLandelijkePush.
        factory<UpdateLanguage> {
            UpdateLanguageImpl(
                cloudMessagingRepository = get(),
                pushMessagingRepository = get(),
                setupLandelijkePush = get()
            )
        }

        factory<TopicNameGenerator> {
            TopicNameGenerator(
                getConfiguredLanguage = get(),
                environment = get()
            )
        }

        // The named qualifier selects only the OkHttpClient registered under exactly that string,
        // and a mismatch fails at runtime. The first get() is resolved by the parameter type of
        // getPushApiService.
        factory<PushApiService> {
            getPushApiService(
                get(),
                get<OkHttpClient>(named("okhttp-client-with-consumer-auth"))
            )
        }

        // Because this is a single, getAll runs once at first resolution and collects every
        // definition bound to RemoteMessageHandler at that moment. That includes
        // UnknownRemoteMessageHandler through its bind below.
        single<RemoteMessageHandlerFactory> {
            RemoteMessageHandlerFactoryImpl(
                getAll<RemoteMessageHandler>()
            )
        }

        // A parameterised factory, so callers must supply the message, for example get {
        // parametersOf(message) }. Resolving without that parameter fails.
        factory<RemoteMessageExtractor> { (remoteMessage: RemoteMessage) ->
            RemoteMessageExtractorImpl(remoteMessage = remoteMessage)
        }

        // The bind adds RemoteMessageHandler as a secondary type, so the handler list above
        // receives this same single instance.
        single<UnknownRemoteMessageHandler> {
            UnknownRemoteMessageHandler()
        } bind RemoteMessageHandler::class

        factory<GetPushId> {
            GetPushIdImpl(
                pushMessagingRepository = get()
            )
        }

        factory<GetPushTargetId> {
            GetPushTargetId(
                pushMessagingRepository = get()
            )
        }

        factory<AddConsumerLoginToPush> {
            AddConsumerLoginToPush(
                pushMessagingRepository = get()
            )
        }

        factory<RemoveLoginFromPush> {
            RemoveLoginFromPush(
                pushMessagingRepository = get()
            )
        }

        factory<StorePushTarget> {
            StorePushTarget(
                pushMessagingRepository = get()
            )
        }

        factory<RemovePushTarget> {
            RemovePushTarget(
                pushMessagingRepository = get()
            )
        }

        // Like the other use cases at the end of the module, this is a factory that gets a fresh
        // repository instance on every request.
        factory<HasSetupLandelijkePush> {
            HasSetupLandelijkePush(
                pushMessagingRepository = get()
            )
        }
    }
