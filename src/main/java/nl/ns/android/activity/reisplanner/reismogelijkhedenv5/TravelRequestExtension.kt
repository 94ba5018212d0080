/*
 * Converts travel requests both ways between the mivatec library model and the legacy backend
 * model; each call looks its mapper up in the global Koin container, so both mappers must be
 * registered before use.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.mivatec.mapper.LegacyTravelRequestMapper
import nl.ns.android.mivatec.mapper.TravelRequestMapper

import org.koin.java.KoinJavaComponent.get

fun nl.ns.lib.mivatec.domain.model.TravelRequest.asLegacy(): TravelRequest {
    val mapper = get<LegacyTravelRequestMapper>(LegacyTravelRequestMapper::class.java)
    return mapper.map(this)
}

fun TravelRequest.asNewModel(): nl.ns.lib.mivatec.domain.model.TravelRequest {
    val mapper = get<TravelRequestMapper>(TravelRequestMapper::class.java)
    return mapper.map(this)
}
