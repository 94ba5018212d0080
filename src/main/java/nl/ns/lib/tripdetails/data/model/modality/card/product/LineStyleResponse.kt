package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.LineStyleResponseSerializer

/**
 * The style in which a line of text is shown.
 */

@Serializable(with = LineStyleResponseSerializer::class)
@JsonClass
public enum class LineStyleResponse {

    REGULAR,

    DEMI,

    LINK,

    /**
     * Fallback value; the custom serializer presumably maps unknown style strings here instead of
     * failing.
     */
    UNSUPPORTED;
}
