/*
 * Converts between the network eco response and the domain Eco, copying only the CO2 kilogram
 * value each way.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.data.network.model.response.EcoResponse
import nl.ns.core.travelplanner.domain.model.Eco

fun EcoResponse.toEco(): Eco = Eco(co2Kg)

fun Eco.toEcoResponse(): EcoResponse = EcoResponse(tripCo2EmissionsInKg)
