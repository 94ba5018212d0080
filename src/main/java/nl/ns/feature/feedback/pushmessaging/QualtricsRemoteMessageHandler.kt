/*
 * Turns a FEEDBACK push message into a notification that opens a Qualtrics survey. The survey
 * entry in the data map is decoded into SurveyProperties and wrapped in a pending intent; if none
 * results, the handler returns null and no notification is built. The title and body come from the
 * data map first, falling back to the extractor's own title and body.
 */
package nl.ns.feature.feedback.pushmessaging

import android.app.PendingIntent
import android.content.Context
import kotlinx.serialization.json.Json
import nl.ns.feature.feedback.qualtrics.domain.SurveyProperties
import nl.ns.feature.feedback.qualtrics.ui.QualtricsFeedbackActivity
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import timber.log.Timber

class QualtricsRemoteMessageHandler(private val context: Context) : RemoteMessageHandler(NotificationType.FEEDBACK) {
    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? {
        val pendingIntent = remoteMessageExtractor.data.toSurveyPendingIntentOrNull(context)
        return if (pendingIntent != null) {
            val title = remoteMessageExtractor.data[MESSAGE_TITLE_KEY] ?: remoteMessageExtractor.title
            val body = remoteMessageExtractor.data[MESSAGE_BODY_KEY] ?: remoteMessageExtractor.body
            PushNotification(
                channel = "feedback",
                title = title,
                body = body,
                pendingIntent = pendingIntent,
            )
        } else {
            null
        }
    }

    companion object {
        const val MESSAGE_TITLE_KEY = "title"
        const val MESSAGE_BODY_KEY = "body"
        const val MESSAGE_SURVEY_KEY = "survey"
    }
}

/**
 * Returns null in three cases: the survey key is absent, the JSON fails to decode (for example,
 * the id is missing), or the id is empty. Input such as {"id":"abc"} yields an intent with
 * embeddedProperties set to null.
 */
fun Map<String, String>.toSurveyPendingIntentOrNull(context: Context): PendingIntent? {
    this[QualtricsRemoteMessageHandler.MESSAGE_SURVEY_KEY]?.let { surveyString ->
        try {
            val surveyProperties = Json.decodeFromString<SurveyProperties>(surveyString)
            if (surveyProperties.surveyId.isEmpty()) {
                return null
            }

            return QualtricsFeedbackActivity.getPendingIntent(context, surveyProperties)
        } catch (ex: Exception) {
            // Decode failures are logged and swallowed, so a bad payload only drops the
            // notification instead of throwing to the caller.
            Timber.w(ex, "Failed to parse Qualtrics survey data")
            return null
        }
    }

    return null
}
