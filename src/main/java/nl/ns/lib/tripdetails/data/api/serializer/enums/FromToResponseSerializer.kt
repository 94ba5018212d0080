/*
 * Serializes the DepartureBtm FromToResponse enum with SafeEnumSerializer, using all of its
 * entries and UNSUPPORTED as the fallback; unlike its neighbours, its descriptor name carries the
 * full package prefix.
 */
package nl.ns.lib.tripdetails.data.api.serializer.enums

import nl.ns.framework.network.serializer.SafeEnumSerializer
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

internal object FromToResponseSerializer :
    SafeEnumSerializer<ActionResponse.DepartureBtm.FromToResponse>(
        "nl.ns.lib.tripdetails.data.model.modality.navigation.DepartureBtm.FromToResponse",
        ActionResponse.DepartureBtm.FromToResponse.entries,
        ActionResponse.DepartureBtm.FromToResponse.UNSUPPORTED
    )
