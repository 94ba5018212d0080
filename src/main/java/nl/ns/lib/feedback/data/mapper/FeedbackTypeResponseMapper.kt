/*
 * Converts feedback type responses from the API into domain feedback types. toFeedbackType
 * branches on the response subtype, and only the Qualtrics case carries data. Each of its embedded
 * properties passes through toEmbeddedProperty, which reads a JSON primitive's content to build a
 * string, boolean or number property. A property that fits none of these throws, which aborts the
 * whole conversion.
 */
package nl.ns.lib.feedback.data.mapper

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import nl.ns.framework.feedback.BooleanProperty
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.NumberProperty
import nl.ns.framework.feedback.StringProperty
import nl.ns.lib.feedback.data.model.EmbeddedPropertiesResponse
import nl.ns.lib.feedback.data.model.FeedbackTypeResponse
import nl.ns.lib.feedback.data.model.NoFeedbackTypeResponse
import nl.ns.lib.feedback.data.model.QualtricsFeedBackTypeResponse
import nl.ns.lib.feedback.data.model.UnsupportedFeedbackTypeResponse
import nl.ns.lib.feedback.domain.model.FeedbackType
import nl.ns.lib.feedback.domain.model.NoFeedBackType
import nl.ns.lib.feedback.domain.model.QualtricsFeedbackType
import nl.ns.lib.feedback.domain.model.UnsupportedFeedbackType

fun FeedbackTypeResponse.toFeedbackType(): FeedbackType {
    // The when has no else branch, so these three subtypes must be all of them. A null
    // embeddedProperties list gives null embeddedData, not an empty list.
    return when (this@toFeedbackType) {
        is QualtricsFeedBackTypeResponse -> QualtricsFeedbackType(
            interceptId = this@toFeedbackType.interceptId,
            delayInMilliSeconds = this@toFeedbackType.delayInMilliSeconds,
            embeddedData = this@toFeedbackType.embeddedProperties?.map { it.toEmbeddedProperty() },
        )

        is NoFeedbackTypeResponse -> NoFeedBackType
        is UnsupportedFeedbackTypeResponse -> UnsupportedFeedbackType
    }
}

private fun EmbeddedPropertiesResponse.toEmbeddedProperty(): EmbeddedProperty {
    // A value that is not a JsonPrimitive throws here.
    val value = (value as? JsonPrimitive) ?: throw Exception("Invalid JSON element type")
    // The order of the checks matters. isString comes first, so a quoted "true" or "5" stays a
    // StringProperty. An unquoted true becomes a BooleanProperty. An unquoted 5 matches
    // doubleOrNull and becomes NumberProperty(5.0).
    return when {
        value.isString -> StringProperty(name = key, value = value.content)
        value.booleanOrNull != null -> BooleanProperty(
            name = key,
            value = value.booleanOrNull!!,
        )

        value.doubleOrNull != null -> NumberProperty(
            name = key,
            value = value.doubleOrNull!!,
        )

        value.intOrNull != null -> NumberProperty(
            name = key,
            value = value.intOrNull!!.toDouble(),
        )

        else -> throw Exception("Not supported Json Primitive type: ${value::class.simpleName}")
    }
}
