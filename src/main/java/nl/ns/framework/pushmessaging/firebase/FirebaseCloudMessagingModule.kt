/*
 * Registers the Firebase push-messaging objects in a Koin module. One FirebaseMessaging and one
 * SubscribedTopicsDataSource are shared, while the repositories and the data source are built anew
 * for each injection and all reuse that single FirebaseMessaging. Resolution needs a
 * TopicNameGenerator, a PropertyService and a KeyValueStore named FIREBASE_CLOUD_KEYVALUESTORE in
 * the same graph, or get throws.
 */
package nl.ns.framework.pushmessaging.firebase

import com.google.firebase.messaging.FirebaseMessaging
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.SubscribedTopicsRepository
import nl.ns.framework.pushmessaging.firebase.topics.SubscribedTopicsDataSource
import nl.ns.framework.pushmessaging.firebase.topics.SubscribedTopicsRepositoryImpl
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import nl.ns.framework.storage.KeyValueStore
import nl.ns.framework.storage.PropertyService
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val firebaseModule = module {

    // Each injection builds a new repository, with a fresh data source from the factory below.
    factory<CloudMessagingRepository> { createRepository(it) }

    // The same instance goes to the data source and to the subscribed-topics repository.
    single<FirebaseMessaging> { provideFirebaseMessaging(it) }

    factory<CloudMessagingDataSource> { provideDataSource(it) }

    single<SubscribedTopicsDataSource> { provideSubscribedTopicsDataSource(it) }

    factory<SubscribedTopicsRepository> { provideSubscribedTopicsRepository(it) }
}

val firebaseCloudMessagingModule: Module get() = firebaseModule

/**
 * The Koin parameters passed as it are ignored; every dependency comes from the scope.
 */
private fun Scope.createRepository(
    @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
): CloudMessagingRepository = FirebaseCloudMessagingRepository(
    get<CloudMessagingDataSource>(),
    get<KeyValueStore>(named("FIREBASE_CLOUD_KEYVALUESTORE"))
)

private fun Scope.provideFirebaseMessaging(
    @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
): FirebaseMessaging {
    // getInstance needs the default FirebaseApp to be initialised before the first resolution.
    return FirebaseMessaging.getInstance()
}

private fun Scope.provideDataSource(
    @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder
): CloudMessagingDataSource = FirebaseCloudMessagingDataSource(
    get<FirebaseMessaging>(),
    get<TopicNameGenerator>()
)

private fun Scope.provideSubscribedTopicsDataSource(
    @Suppress("UNUSED_PARAMETER") parameter: ParametersHolder
): SubscribedTopicsDataSource = SubscribedTopicsDataSource(
    get<PropertyService>()
)

private fun Scope.provideSubscribedTopicsRepository(
    @Suppress("UNUSED_PARAMETER") parameter: ParametersHolder
): SubscribedTopicsRepository = SubscribedTopicsRepositoryImpl(
    get<SubscribedTopicsDataSource>(),
    get<FirebaseMessaging>()
)
