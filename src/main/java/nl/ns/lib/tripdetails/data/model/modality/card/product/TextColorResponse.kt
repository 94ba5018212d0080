/*
 * Lists the text colour values a response can carry. They are converted to and from JSON through
 * TextColorResponseSerializer rather than the default enum handling.
 */
package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.TextColorResponseSerializer

@JsonClass
@Serializable(with = TextColorResponseSerializer::class)
enum class TextColorResponse {
    STRONG,
    SUBDUED,
    INFO,
    SUCCESS,
    ALERT,
    WARNING,
    UNSUPPORTED,
}
