/*
 * Implements the data source on Firebase Messaging. Each subscribe method asks TopicNameGenerator
 * for a topic name built from its arguments and hands that name to subscribeToTopic. Getting the
 * token awaits the Firebase task on the IO dispatcher. Unsubscribing ignores language and
 * environment: for the given bucket it removes the topic of each NL/EN and Production/Acceptance
 * pair.
 */
package nl.ns.lib.pushmessaging.data.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.pushmessaging.domain.topics.TopicNameGenerator
import timber.log.Timber

internal class FirebaseCloudMessagingDataSource(
    firebase: FirebaseMessaging,
    private val topicNameGenerator: TopicNameGenerator
) : CloudMessagingDataSource {
    private val firebaseMessaging = firebase

    override suspend fun getToken(): String {
        // Suspends until the token task finishes; if the task fails, await throws, so the error
        // reaches the caller.
        return withContext(Dispatchers.IO) {
            firebaseMessaging.token.await()
        }
    }

    override suspend fun subscribeToDisruption(disruptionId: String, language: Language, environment: Environment) {
        val disruptionIdTopicName = topicNameGenerator.generateDisruptionTopicName(disruptionId, language, environment)
        Timber.d("PushMessaging: Subscribing to $disruptionIdTopicName")

        // The returned task is not awaited, so this returns before the subscription completes and
        // its outcome is not observed here.
        firebaseMessaging.subscribeToTopic(disruptionIdTopicName)
    }

    override fun subscribeToLandelijkePush(bucket: Int, language: Language, environment: Environment) {
        val landelijkePushTopicName = topicNameGenerator.generateLandelijkePushTopicName(bucket, language, environment)
        Timber.d("PushMessaging: Subscribing to $landelijkePushTopicName")

        firebaseMessaging.subscribeToTopic(landelijkePushTopicName)
    }

    /**
     * Only the bucket is known here, so all four language/environment pairs are requested,
     * including pairs that were never subscribed; Dynamic environments get no unsubscribe call.
     */
    override fun unsubscribeFromLandelijkePush(bucket: Int) {
        Timber.d("PushMessaging: unsubscribing from bucket $bucket")

        firebaseMessaging.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket = bucket,
                language = Language.NL,
                environment = Environment.Production
            )
        )
        firebaseMessaging.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket = bucket,
                language = Language.NL,
                environment = Environment.Acceptance
            )
        )

        firebaseMessaging.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket = bucket,
                language = Language.EN,
                environment = Environment.Production
            )
        )
        firebaseMessaging.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket = bucket,
                language = Language.EN,
                environment = Environment.Acceptance
            )
        )
    }
}
