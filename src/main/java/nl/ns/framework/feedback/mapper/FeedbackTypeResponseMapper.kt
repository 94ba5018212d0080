/*
 * Converts feedback type responses into domain feedback types, turning each embedded property's
 * JSON primitive into a typed string, boolean or number property. The top-level mapper picks its
 * result by response subtype, and only the Qualtrics case carries data. Embedded properties are
 * converted one by one, and any entry that cannot be typed throws, aborting the whole conversion.
 */
package nl.ns.framework.feedback.mapper

import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

import nl.ns.framework.feedback.BooleanProperty
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.NumberProperty
import nl.ns.framework.feedback.StringProperty
import nl.ns.framework.feedback.model.EmbeddedPropertiesResponse
import nl.ns.framework.feedback.model.FeedbackType
import nl.ns.framework.feedback.model.FeedbackTypeResponse
import nl.ns.framework.feedback.model.NoFeedBackType
import nl.ns.framework.feedback.model.NoFeedbackTypeResponse
import nl.ns.framework.feedback.model.QualtricsFeedBackTypeResponse
import nl.ns.framework.feedback.model.QualtricsFeedbackType
import nl.ns.framework.feedback.model.UnsupportedFeedbackType
import nl.ns.framework.feedback.model.UnsupportedFeedbackTypeResponse

fun FeedbackTypeResponse.toFeedbackType(): FeedbackType =
    when (this) {
        is QualtricsFeedBackTypeResponse -> {
            // A null embedded property list stays null rather than becoming empty.
            QualtricsFeedbackType(
                interceptId = interceptId,
                delayInMilliSeconds = delayInMilliSeconds,
                embeddedProperties = embeddedProperties?.map { it.toEmbeddedProperty() },
            )
        }

        is NoFeedbackTypeResponse -> NoFeedBackType

        is UnsupportedFeedbackTypeResponse -> UnsupportedFeedbackType
    }

private fun EmbeddedPropertiesResponse.toEmbeddedProperty(): EmbeddedProperty<*> {
    // A missing value throws before any type check runs.
    val jsonPrimitive = value ?: throw Exception("Invalid JSON element type")
    return when {
        // The string check must come first so that a quoted "true" or "5" stays a StringProperty;
        // only unquoted literals reach the later checks, so true gives a BooleanProperty and 5
        // gives a NumberProperty holding 5.0.
        jsonPrimitive.isString -> StringProperty(key = key, value = jsonPrimitive.content)
        jsonPrimitive.booleanOrNull != null -> BooleanProperty(key = key, boolean = jsonPrimitive.booleanOrNull!!)
        jsonPrimitive.doubleOrNull != null -> NumberProperty(key = key, value = jsonPrimitive.doubleOrNull!!)
        // A JSON null matches none of these checks and ends in the exception, which names its
        // class.
        jsonPrimitive.intOrNull != null -> NumberProperty(key = key, value = jsonPrimitive.intOrNull!!.toDouble())
        else -> throw Exception("Not supported Json Primitive type: ${jsonPrimitive::class.simpleName}")
    }
}
