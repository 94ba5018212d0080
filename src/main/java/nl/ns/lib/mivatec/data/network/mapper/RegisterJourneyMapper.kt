/*
 * Maps the register-journey container between its network response model and its domain model, in
 * both directions. The two public container mappers hand the nested status enum and availability
 * object to private helpers. Those helpers accept null receivers and return null rather than
 * throwing. The two directions treat status differently: reading a response replaces a null status
 * with UNKNOWN, while writing back keeps null.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.core.travelplanner.data.network.model.response.RegisterJourneyAvailabilityResponse
import nl.ns.core.travelplanner.data.network.model.response.RegisterJourneyContainerResponse
import nl.ns.core.travelplanner.data.network.model.response.RegisterJourneyStatusResponse
import nl.ns.core.travelplanner.domain.model.RegisterJourneyAvailability
import nl.ns.core.travelplanner.domain.model.RegisterJourneyContainer
import nl.ns.core.travelplanner.domain.model.RegisterJourneyStatus

/**
 * A null availability stays null; otherwise seats, bicycle and available bicycle places are copied
 * unchanged.
 */
private fun RegisterJourneyAvailabilityResponse?.toRegisterJourneyAvailability(): RegisterJourneyAvailability? = this?.let {
    RegisterJourneyAvailability(seats, bicycle, availableBicyclePlaces)
}

private fun RegisterJourneyAvailability?.toRegisterJourneyAvailabilityResponse(): RegisterJourneyAvailabilityResponse? = this?.let {
    RegisterJourneyAvailabilityResponse(seats, bicycle, availableBicyclePlaces)
}

/**
 * Each response constant maps to the domain constant of the same name; any status not listed,
 * including null, yields null, so a new constant on either side needs a branch here.
 */
private fun RegisterJourneyStatusResponse?.toRegisterJourneyStatus(): RegisterJourneyStatus? = when (this) {
    RegisterJourneyStatusResponse.REGISTRATION_POSSIBLE -> RegisterJourneyStatus.REGISTRATION_POSSIBLE
    RegisterJourneyStatusResponse.DATE_IN_PAST -> RegisterJourneyStatus.DATE_IN_PAST
    RegisterJourneyStatusResponse.DATE_TOO_FAR_FUTURE -> RegisterJourneyStatus.DATE_TOO_FAR_FUTURE
    RegisterJourneyStatusResponse.NOT_NECESSARY_OTHER_OPERATOR -> RegisterJourneyStatus.NOT_NECESSARY_OTHER_OPERATOR
    RegisterJourneyStatusResponse.UNKNOWN -> RegisterJourneyStatus.UNKNOWN
    else -> null
}

/**
 * Mirror of the response-to-domain status mapping; a null or unlisted status passes through to the
 * response as null.
 */
private fun RegisterJourneyStatus?.toRegisterJourneyStatusResponse(): RegisterJourneyStatusResponse? = when (this) {
    RegisterJourneyStatus.REGISTRATION_POSSIBLE -> RegisterJourneyStatusResponse.REGISTRATION_POSSIBLE
    RegisterJourneyStatus.DATE_IN_PAST -> RegisterJourneyStatusResponse.DATE_IN_PAST
    RegisterJourneyStatus.DATE_TOO_FAR_FUTURE -> RegisterJourneyStatusResponse.DATE_TOO_FAR_FUTURE
    RegisterJourneyStatus.NOT_NECESSARY_OTHER_OPERATOR -> RegisterJourneyStatusResponse.NOT_NECESSARY_OTHER_OPERATOR
    RegisterJourneyStatus.UNKNOWN -> RegisterJourneyStatusResponse.UNKNOWN
    else -> null
}

fun RegisterJourneyContainerResponse.toRegisterJourneyContainer(): RegisterJourneyContainer = RegisterJourneyContainer(
    registerJourneyUrl = registerJourneyUrl,
    registerAnotherJourneyUrl = registerAnotherJourneyUrl,
    status = status.toRegisterJourneyStatus() ?: RegisterJourneyStatus.UNKNOWN,
    availability = availability.toRegisterJourneyAvailability(),
    bicycleReservationRequired = bicycleReservationRequired
)

fun RegisterJourneyContainer.toRegisterJourneyContainerResponse(): RegisterJourneyContainerResponse =
    RegisterJourneyContainerResponse(
        registerJourneyUrl = registerJourneyUrl,
        registerAnotherJourneyUrl = registerAnotherJourneyUrl,
        status = status.toRegisterJourneyStatusResponse(),
        availability = availability.toRegisterJourneyAvailabilityResponse(),
        bicycleReservationRequired = bicycleReservationRequired
    )
