/*
 * Implements CloudMessagingDataSource on top of FirebaseMessaging. Every subscribe or unsubscribe
 * call first turns its arguments into a topic name with TopicNameGenerator, then hands that name
 * to the shared Firebase instance. Token lookup is the only call that waits for Firebase; topic
 * changes return as soon as the request is issued. Unsubscribing from a national bucket takes only
 * the bucket, so it removes the four topics for NL and EN in Production and Acceptance.
 */
package nl.ns.framework.pushmessaging.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.topics.TopicNameGenerator
import timber.log.Timber

/**
 * Firebase cloud messaging data source implementation
 */
internal class FirebaseCloudMessagingDataSource(
    private val firebase: FirebaseMessaging,
    private val topicNameGenerator: TopicNameGenerator
) : CloudMessagingDataSource {

    /**
     * Gets the active firebase token, if sth goes wrong it may produce an exception!
     */
    override suspend fun getToken(): String {
        // Runs on the IO dispatcher and suspends until the token task finishes; await rethrows the
        // task's failure to the caller.
        return withContext(Dispatchers.IO) {
            firebase.token.await()
        }
    }

    /**
     * Subscribe for disruption pushes
     */
    override suspend fun subscribeToDisruption(
        disruptionId: String,
        language: Language,
        environment: Environment
    ) = topicNameGenerator
        .generateDisruptionTopicName(disruptionId, language, environment)
        .subscribe()

    /**
     * Subscribe for landelijke pushes
     */
    override fun subscribeToLandelijkePush(
        bucket: Int,
        language: Language,
        environment: Environment
    ) = topicNameGenerator
        .generateLandelijkePushTopicName(bucket, language, environment)
        .subscribe()

    /**
     * Unsubscribe from landelijke pushes
     */
    override fun unsubscribeFromLandelijkePush(bucket: Int) = unsubscribeAllLanguagesAndEnvironmentsFrom(bucket)

    /**
     * The Task from subscribeToTopic is not awaited, so this returns before Firebase confirms and
     * its result is not reported.
     */
    private fun String.subscribe() {
        Timber.d("PushMessaging: Subscribing to $this")
        firebase.subscribeToTopic(this)
    }

    /**
     * The caller's language and environment are not known here, so every combination is
     * unsubscribed: four requests per bucket, none of them awaited.
     */
    private fun unsubscribeAllLanguagesAndEnvironmentsFrom(bucket: Int) {
        Timber.d("PushMessaging: unsubscribing from bucket $bucket")

        firebase.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket,
                Language.NL,
                Environment.Production
            )
        )
        firebase.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket,
                Language.NL,
                Environment.Acceptance
            )
        )
        firebase.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket,
                Language.EN,
                Environment.Production
            )
        )
        firebase.unsubscribeFromTopic(
            topicNameGenerator.generateLandelijkePushTopicName(
                bucket,
                Language.EN,
                Environment.Acceptance
            )
        )
    }
}
