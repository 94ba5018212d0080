/*
 * Applies one edit action to the travel request currently held by the repository, then overlays
 * the user's planner options and saves the result back. invoke reads the current request and
 * builds a changed copy for the action. It passes that copy through applyTravelOptions and stores
 * the returned request with updateTravelRequest before returning it. Every action goes through the
 * same option pass, including RefreshOptions, which changes nothing on its own, so a change in
 * options takes effect on the next call of any action.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.component.common.util.Constants
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetTravelRequestOptions
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType
import nl.ns.lib.travelassistance.settings.TransferTime

class ModifyTravelRequestImpl(
    private val travelRequestRepository: TravelRequestRepository,
    private val getTravelRequestOptions: GetTravelRequestOptions,
) : ModifyTravelRequest {
    /**
     * A null location or one that is not a Station counts as having no travel assistance, so it
     * returns false.
     */
    private fun isStationWithTravelAssistance(location: Location?): Boolean =
        (location as? Station)?.hasTravelAssistance ?: false

    /**
     * Option values overwrite whatever the incoming request carried, and the options are read
     * again on each call.
     */
    private fun applyTravelOptions(travelRequest: TravelRequest): TravelRequest {
        // Extra transfer time is kept only when it is strictly above
        // TransferTime.STANDARD.timeInMinutes, so a value equal to the standard minutes becomes a
        // null addChangeTransferTime.
        val travelRequestOptions = getTravelRequestOptions()
        // With travel assistance enabled, stations that don't offer it are cleared
        val requestWithOptions =
            travelRequest.copy(
                origin =
                    if (travelRequestOptions.isTravelAssistance &&
                        travelRequest.origin is Station &&
                        !isStationWithTravelAssistance(
                            travelRequest.origin,
                        )
                    ) {
                        // Only a Station without assistance is dropped; an origin that is another
                        // kind of Location is kept even when assistance is on.
                        null
                    } else {
                        travelRequest.origin
                    },
                destination =
                    if (travelRequestOptions.isTravelAssistance &&
                        travelRequest.destination is Station &&
                        !isStationWithTravelAssistance(
                            travelRequest.destination,
                        )
                    ) {
                        null
                    } else {
                        travelRequest.destination
                    },
                viaStation =
                    if (travelRequestOptions.isTravelAssistance &&
                        travelRequest.viaStation != null &&
                        !isStationWithTravelAssistance(
                            travelRequest.viaStation,
                        )
                    ) {
                        null
                    } else {
                        travelRequest.viaStation
                    },
                addChangeTransferTime =
                    travelRequestOptions.addChangeTransferTime.takeIf { transferTime ->
                        transferTime > TransferTime.STANDARD.timeInMinutes
                    },
                travelAssistance = travelRequestOptions.isTravelAssistance,
                localTrainsOnly = travelRequestOptions.isRegionalTrainsOnly,
                searchForAccessibleTrip =
                    if (travelRequestOptions.isTravelAssistance) {
                        // With travel assistance on, the accessible-trip search is forced off;
                        // otherwise it follows the isAccessibleTripsOnly option.
                        false
                    } else {
                        travelRequestOptions.isAccessibleTripsOnly
                    },
                excludeHighSpeedTrains = travelRequestOptions.excludeHighSpeedTrains,
                accessibilityEquipment1 = travelRequestOptions.accessibilityEquipment1,
                accessibilityEquipment2 = travelRequestOptions.accessibilityEquipment2,
            )
        return requestWithOptions
    }

    /**
     * Each branch only sets the local travelRequest; nothing is stored until the option pass at
     * the end.
     */
    override fun invoke(action: ModifyAction): TravelRequest {
        var travelRequest = travelRequestRepository.currentTravelRequest
        when (action) {
            ModifyAction.RemoveVia -> {
                travelRequest =
                    travelRequest.copy(
                        viaStation = null,
                    )
            }
            is ModifyAction.ChangeModality -> {
                travelRequest =
                    when (action.terminus) {
                        Terminus.ORIGIN ->
                            travelRequest.copy(
                                firstMileModalityId = action.modality.id,
                            )
                        // Any Terminus other than ORIGIN and DESTINATION sets the whole-journey
                        // modality instead.
                        Terminus.DESTINATION ->
                            travelRequest.copy(
                                lastMileModalityId = action.modality.id,
                            )
                        else ->
                            travelRequest.copy(
                                entireJourneyModalityId = action.modality.id,
                            )
                    }
            }
            is ModifyAction.Replace -> {
                // The replacement request still goes through the option pass, so its option fields
                // are overwritten and its stations may be cleared.
                travelRequest = action.travelRequest
            }
            is ModifyAction.ChangeDate -> {
                // The selected local date-time is given the default zone from Constants.
                travelRequest =
                    travelRequest.copy(
                        dateTime = action.selectedDateTime.atZone(Constants.DEFAULT_ZONE_ID),
                        isDeparture = action.isDeparture,
                    )
            }
            // Nothing is changed here; the request is stored again with freshly read options.
            ModifyAction.RefreshOptions -> {
            }
            // Only origin and destination trade places; the via station stays as it was.
            ModifyAction.SwitchFromTo -> {
                travelRequest =
                    travelRequest.copy(
                        origin = travelRequest.destination,
                        destination = travelRequest.origin,
                    )
            }
            is ModifyAction.ChangeLocation -> {
                when (action.position) {
                    LocationType.FROM -> {
                        travelRequest =
                            travelRequest.copy(
                                origin = action.location,
                            )
                    }
                    // A location that is null or not a Station keeps the previous via station
                    // rather than clearing it.
                    LocationType.VIA -> {
                        travelRequest =
                            travelRequest.copy(
                                viaStation = action.location as? Station ?: travelRequest.viaStation,
                            )
                    }
                    LocationType.TO -> {
                        travelRequest =
                            travelRequest.copy(
                                destination = action.location,
                            )
                    }
                }
            }
        }
        // The saved request and the returned one are the same object, with options already
        // applied.
        return applyTravelOptions(travelRequest).also { updatedTravelRequest ->
            travelRequestRepository.updateTravelRequest(updatedTravelRequest)
        }
    }
}
