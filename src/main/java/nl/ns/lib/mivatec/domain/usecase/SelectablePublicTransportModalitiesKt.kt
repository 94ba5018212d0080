package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality

/**
 * The modalities the user has switched off, which the travel request leaves out.
 */
fun List<SelectablePublicTransportModality>.getDisabledModalities(): List<PublicTransportationModality> =
    filterNot { it.selected }.map { it.publicTransportationModality }
