/*
 * Maps a list of chosen modalities to one selectable entry per known modality.
 */
package nl.ns.lib.mivatec.domain.model

import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality

internal fun List<PublicTransportationModality>.toSelectable(): List<SelectablePublicTransportModality> {
    val publicOptions: List<PublicTransportationModality> = PublicTransportationModality.entries
    // An empty receiver yields every modality unselected.
    if (isEmpty()) {
        return publicOptions.map { SelectablePublicTransportModality(it, false) }
    }

    // Order follows the enum entries, not the receiver, so duplicates add nothing.
    return publicOptions.map { SelectablePublicTransportModality(it, contains(it)) }
}
