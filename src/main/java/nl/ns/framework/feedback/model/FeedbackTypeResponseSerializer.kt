/*
 * Picks which serializer decodes a FeedbackTypeResponse by reading the object's "template" string
 * first, then hands the whole element to the chosen type's serializer.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A [FeedbackTypeResponseSerializer] is used to deserialize the [FeedbackTypeResponse]
 */
@OptIn(ExperimentalSerializationApi::class)
internal object FeedbackTypeResponseSerializer : JsonContentPolymorphicSerializer<FeedbackTypeResponse>(FeedbackTypeResponse::class) {
    /**
     * A template of "qualtricsFeedback" decodes as QualtricsFeedBackTypeResponse, while any other
     * unknown string, such as "survey", becomes UnsupportedFeedbackTypeResponse instead of
     * failing. The element must be a JSON object, or jsonObject throws.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FeedbackTypeResponse> = when (element.jsonObject["template"]?.jsonPrimitive?.content) {
        "qualtricsFeedback" -> QualtricsFeedBackTypeResponse.serializer()
        "noFeedback" -> NoFeedbackTypeResponse.serializer()
        // A missing template key throws IllegalStateException, so decoding fails instead of
        // yielding the unsupported type.
        null -> error("The template is missing in the JSON response")
        else -> UnsupportedFeedbackTypeResponse.serializer()
    }
}
