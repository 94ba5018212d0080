/*
 * Turns a push tap into a survey shown straight away. getPendingIntent packs the survey id and its
 * embedded properties, as a raw JSON string, into an intent for this activity. onCreate reads them
 * back, converts the JSON to typed properties and asks the injected QualtricsFeedbackManager to
 * show the intercept. It finishes once that call returns and never sets a layout of its own.
 */
package nl.ns.feature.feedback.qualtrics.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import nl.ns.feature.feedback.qualtrics.domain.SurveyProperties
import nl.ns.framework.feedback.BooleanProperty
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.NumberProperty
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.StringProperty
import org.koin.android.ext.android.inject

/**
 * Opened from a feedback push: shows the survey of the push right away, without its prompt, and
 * closes itself.
 */
class QualtricsFeedbackActivity : ComponentActivity() {

    private val qualtricsFeedbackManager: QualtricsFeedbackManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val surveyId = intent.getStringExtra(EXTRA_SURVEY_ID)
        // A missing or empty id leaves nothing to show. A saved state means the activity is being
        // recreated after the survey was already triggered, so it closes instead of showing it
        // twice.
        if (surveyId.isNullOrEmpty() || savedInstanceState != null) {
            finish()
            return
        }
        val embeddedProperties = intent.getStringExtra(EXTRA_EMBEDDED_PROPERTIES).toEmbeddedProperties()
        // finish runs only after triggerIntercept returns; lifecycleScope cancels the call if the
        // activity is destroyed first.
        lifecycleScope.launch {
            qualtricsFeedbackManager.triggerIntercept(surveyId, embeddedProperties, skipPrompt = true)
            finish()
        }
    }

    companion object {
        private const val EXTRA_SURVEY_ID = "SURVEY_ID"
        private const val EXTRA_EMBEDDED_PROPERTIES = "EMBEDDED_PROPERTIES"

        /**
         * FLAG_UPDATE_CURRENT makes a later push for the same survey overwrite the extras of the
         * existing pending intent; FLAG_IMMUTABLE keeps receivers from filling in the intent.
         */
        fun getPendingIntent(context: Context, surveyProperties: SurveyProperties): PendingIntent {
            val intent = Intent(context, QualtricsFeedbackActivity::class.java)
                .putExtra(EXTRA_SURVEY_ID, surveyProperties.surveyId)
                .putExtra(EXTRA_EMBEDDED_PROPERTIES, surveyProperties.embeddedProperties)
            // One request code per survey, so pushes for different surveys keep their own intent.
            return PendingIntent.getActivity(
                context,
                surveyProperties.surveyId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        /**
         * The embedded properties are a JSON object of plain values; anything else gives none.
         */
        private fun String?.toEmbeddedProperties(): Array<EmbeddedProperty<*>> {
            val json = this ?: return emptyArray()
            // Malformed JSON, or a top-level value that is not an object, throws inside
            // runCatching and so yields an empty map and an empty array.
            val properties = runCatching { Json.parseToJsonElement(json).jsonObject }.getOrElse { JsonObject(emptyMap()) }
            // Example: {"a":"x","b":true,"c":3,"d":null,"e":[1]} gives StringProperty a,
            // BooleanProperty b and NumberProperty c with 3.0. The null matches no branch and the
            // array is no primitive, so both are dropped. A quoted "true" stays a string, because
            // isString is checked first.
            return properties.mapNotNull { (key, element) ->
                val primitive = element as? JsonPrimitive ?: return@mapNotNull null
                when {
                    primitive.isString -> StringProperty(key, primitive.content)
                    primitive.booleanOrNull != null -> BooleanProperty(key, primitive.booleanOrNull!!)
                    primitive.doubleOrNull != null -> NumberProperty(key, primitive.doubleOrNull!!)
                    else -> null
                }
            }.toTypedArray()
        }
    }
}
