/*
 * Koin module that wires the push messaging library: use cases, the repository, its data sources,
 * the push API service and the topic name generator. Use cases receive PushMessagingRepository,
 * and some also receive a cloud messaging repository. The repository combines the remote, local
 * and notification manager data sources with a test message mapper, and the remote source calls
 * PushApiService. Every definition except the local data source is a factory, so each injection
 * builds a new object graph that shares only that single local source. androidContext() must be
 * registered at Koin startup, or resolving the context-based definitions throws.
 */
package nl.ns.lib.pushmessaging.data.di

import nl.ns.framework.pushmessaging.pushapi.pushApiBaseUrl
import nl.ns.lib.pushmessaging.data.firebase.firebaseCloudMessagingModule
import nl.ns.lib.pushmessaging.data.pushapi.NotificationManagerDataSource
import nl.ns.lib.pushmessaging.data.pushapi.PushApiConfig
import nl.ns.lib.pushmessaging.data.pushapi.PushApiService
import nl.ns.lib.pushmessaging.data.pushapi.NotificationManagerDataSourceImpl
import nl.ns.lib.pushmessaging.data.pushapi.PushMessagingLocalDataSource
import nl.ns.lib.pushmessaging.data.pushapi.PushMessagingLocalDataSourceImpl
import nl.ns.lib.pushmessaging.data.pushapi.PushMessagingRemoteDataSource
import nl.ns.lib.pushmessaging.data.pushapi.PushMessagingRemoteDataSourceImpl
import nl.ns.lib.pushmessaging.data.pushapi.PushMessagingRepositoryImpl
import nl.ns.lib.pushmessaging.data.pushapi.network.mapper.SendTestMessageMapper
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.topics.TopicNameGenerator
import nl.ns.lib.pushmessaging.domain.usecase.AddConsumerLoginToPush
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.pushmessaging.domain.usecase.GetPushMessages
import nl.ns.lib.pushmessaging.domain.usecase.GetPushTargetId
import nl.ns.lib.pushmessaging.domain.usecase.HasSetupLandelijkePush
import nl.ns.lib.pushmessaging.domain.usecase.OnEnvironmentSwitched
import nl.ns.lib.pushmessaging.domain.usecase.RemoveLoginFromPush
import nl.ns.lib.pushmessaging.domain.usecase.RemovePushTarget
import nl.ns.lib.pushmessaging.domain.usecase.SendTestMessage
import nl.ns.lib.pushmessaging.domain.usecase.SetupLandelijkePush
import nl.ns.lib.pushmessaging.domain.usecase.StorePushTarget
import nl.ns.lib.pushmessaging.domain.usecase.SubscribeToDisruption
import nl.ns.lib.pushmessaging.domain.usecase.SyncNotificationChannels
import nl.ns.lib.pushmessaging.domain.usecase.SyncPushTarget
import nl.ns.lib.pushmessaging.domain.usecase.UpdateLanguage
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

public val pushMessagingLibModule: Module = module {
    // Loading this module also loads every Firebase Cloud Messaging definition, so the host app
    // does not need to list that module separately.
    includes(firebaseCloudMessagingModule)

    // Factory definitions build a new instance on every get(), so use cases are never shared
    // between callers.
    factory {
        OnEnvironmentSwitched(
            cloudMessagingRepository = get(),
            pushMessagingRepository = get()
        )
    }

    factory {
        SyncPushTarget(
            cloudMessagingRepository = get(),
            pushMessagingRepository = get(),
            getConfiguredLanguage = get()
        )
    }

    factory {
        UpdateLanguage(
            cloudMessagingRepository = get(),
            pushMessagingRepository = get()
        )
    }

    factory {
        GetPushId(
            pushMessagingRepository = get()
        )
    }

    factory {
        GetPushTargetId(
            pushMessagingRepository = get()
        )
    }

    factory {
        AddConsumerLoginToPush(
            pushMessagingRepository = get()
        )
    }

    factory {
        RemoveLoginFromPush(
            pushMessagingRepository = get()
        )
    }

    factory {
        StorePushTarget(
            pushMessagingRepository = get()
        )
    }

    factory {
        RemovePushTarget(
            pushMessagingRepository = get()
        )
    }

    factory {
        HasSetupLandelijkePush(
            pushMessagingRepository = get()
        )
    }

    factory {
        SyncNotificationChannels(
            pushMessagingRepository = get()
        )
    }

    factory {
        SetupLandelijkePush(
            cloudMessagingRepository = get(),
            pushMessagingRepository = get()
        )
    }

    factory { SendTestMessage(pushMessagingRepository = get()) }

    factory {
        SubscribeToDisruption(
            cloudMessagingRepository = get()
        )
    }

    factory {
        GetPushMessages(
            pushMessagingRepository = get()
        )
    }

    // Bound to the interface type, so anything injecting PushMessagingRepository gets this
    // implementation. Because this is a factory, each use case receives its own repository, but
    // they all read and write through the same single local data source.
    factory<PushMessagingRepository> {
        PushMessagingRepositoryImpl(
            remoteDataSource = get(),
            localDataSource = get(),
            notificationManagerDataSource = get(),
            sendTestMessageMapper = get()
        )
    }

    factory {
        SendTestMessageMapper()
    }

    // Needs the Android context and the configured language, so resolving it fails if
    // androidContext() was not registered at startup.
    factory<NotificationManagerDataSource> {
        NotificationManagerDataSourceImpl(
            context = androidContext(),
            getConfiguredLanguage = get()
        )
    }

    factory<PushMessagingRemoteDataSource> {
        PushMessagingRemoteDataSourceImpl(
            service = get()
        )
    }

    // The base URL comes from pushApiBaseUrl applied to an injected value. The HTTP client is
    // looked up by its qualifier name, so the name must match a registered definition exactly or
    // resolution fails when the service is first requested.
    factory<PushApiService> {
        PushApiConfig.create(pushApiBaseUrl(get()), get(named("okhttp-client-with-consumer-auth")))
    }

    // A single instance keeps one SharedPreferences-backed store for the whole app. Every
    // repository instance created by the factory above therefore sees the same stored push state.
    single<PushMessagingLocalDataSource> {
        PushMessagingLocalDataSourceImpl(
            sharedPreferences = PushMessagingLocalDataSourceImpl.getPrefs(
                androidContext()
            )
        )
    }

    // Topic names depend on both the configured language and the injected environment, so both
    // must be resolvable when this generator is requested.
    factory {
        TopicNameGenerator(
            getConfiguredLanguage = get(),
            environment = get()
        )
    }
}
