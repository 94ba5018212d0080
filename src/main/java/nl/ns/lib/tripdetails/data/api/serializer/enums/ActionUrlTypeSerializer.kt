/*
 * Serializes ActionResponse.Url.Type through SafeEnumSerializer over all its entries, naming
 * UNSUPPORTED as the fallback for values outside that list.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

internal object ActionUrlTypeSerializer : SafeEnumSerializer<ActionResponse.Url.Type>(
    "data.model.modality.navigation.ActionResponse.Url.Type",
    ActionResponse.Url.Type.entries,
    ActionResponse.Url.Type.UNSUPPORTED
)
