/*
 * Serializes the type of a card highlight with SafeEnumSerializer, listing every
 * CardMessageResponse.Highlight.Type entry and giving UNSUPPORTED as the fallback.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse

internal object CardHighlightTypeResponseSerializer :
    SafeEnumSerializer<CardMessageResponse.Highlight.Type>(
        "data.model.modality.card.CardMessageResponse.Highlight.Type",
        CardMessageResponse.Highlight.Type.entries,
        CardMessageResponse.Highlight.Type.UNSUPPORTED
    )
