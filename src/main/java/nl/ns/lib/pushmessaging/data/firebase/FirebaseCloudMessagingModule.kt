/*
 * Koin module wiring push messaging: the repository receives a data source, and the data source
 * receives the shared FirebaseMessaging instance and a TopicNameGenerator. The subscribed-topics
 * repository gets its data source and the same FirebaseMessaging.
 */
package nl.ns.lib.pushmessaging.data.firebase

import com.google.firebase.messaging.FirebaseMessaging
import nl.ns.lib.pushmessaging.data.firebase.topics.SubscribedTopicsDataSource
import nl.ns.lib.pushmessaging.data.firebase.topics.SubscribedTopicsRepositoryImpl
import nl.ns.lib.pushmessaging.domain.CloudMessagingRepository
import nl.ns.lib.pushmessaging.domain.SubscribedTopicsRepository
import org.koin.dsl.module

val firebaseCloudMessagingModule = module {
    // A factory builds a new instance on each injection, while single entries are created once and
    // shared.
    factory<CloudMessagingRepository> {
        FirebaseCloudMessagingRepository(
            cloudMessagingDataSource = get()
        )
    }

    single { FirebaseMessaging.getInstance() }

    // Data sources
    factory<CloudMessagingDataSource> {
        FirebaseCloudMessagingDataSource(
            firebase = get(),
            topicNameGenerator = get()
        )
    }

    single<SubscribedTopicsDataSource> {
        SubscribedTopicsDataSource(
            propertyService = get()
        )
    }

    // Repositories
    factory<SubscribedTopicsRepository> {
        SubscribedTopicsRepositoryImpl(
            dataSource = get(),
            firebaseMessaging = get()
        )
    }
}
