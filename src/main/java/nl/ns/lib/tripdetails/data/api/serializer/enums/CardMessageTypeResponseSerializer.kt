/*
 * Serializes CardMessageResponse.Message.Type with SafeEnumSerializer, built from every entry of
 * that enum, with UNSUPPORTED passed as the fallback for unlisted values.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse

internal object CardMessageTypeResponseSerializer :
    SafeEnumSerializer<CardMessageResponse.Message.Type>(
        "data.model.modality.card.CardMessageResponse.Message.Type",
        CardMessageResponse.Message.Type.entries,
        CardMessageResponse.Message.Type.UNSUPPORTED
    )
