/*
 * Sends shared-vehicle booking requests to one of two API services, chosen by card type, and polls
 * the server until the outcome is no longer pending. Starting a booking and requesting a booking
 * operation both follow the same path. The request call runs through callWithErrorMapping, and
 * each status fetch runs through fetchWithRetry inside pollingApiCall. A settled REJECTED result
 * is then turned into a domain exception. executeOperation reports failures through a Result,
 * while startBooking and getActiveBooking throw them to the caller.
 */
package nl.ns.lib.sharedmodality.data.use.network

import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.sharedmodality.data.use.network.request.LocationRequest
import nl.ns.lib.sharedmodality.data.use.network.request.RideOperationRequest
import nl.ns.lib.sharedmodality.data.use.network.request.StartBookingRequest
import nl.ns.lib.sharedmodality.data.use.network.response.BookingOperationStatusResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Code
import nl.ns.lib.sharedmodality.data.use.network.response.GetBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.OperationStatus
import nl.ns.lib.sharedmodality.data.use.network.response.ReasonForRejectionResponse
import nl.ns.lib.sharedmodality.data.use.network.response.StartBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Status
import nl.ns.lib.sharedmodality.data.use.network.response.toUserActions
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.exception.BikeUnlockedUponStoppingException
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityErrorException
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.userlocation.domain.UserLocation
import retrofit2.HttpException

/**
 * The polling helper defaults to a fresh PerformPollingAsyncApiCall but can be injected; every
 * other dependency is supplied by the caller.
 */
class UseSharedModalityRemoteDataSource internal constructor(
    private val businessApiService: UseSharedModalityApiService,
    private val consumerApiService: UseSharedModalityApiService,
    private val featureFlagRepository: FeatureFlagRepository,
    private val pollingApiCall: PerformPollingAsyncApiCall = PerformPollingAsyncApiCall(),
) {

    /**
     * Converts a server rejection into SharedModalityApiException, keeping the rejection message;
     * when userAction is null, the exception carries no user action.
     */
    private fun ReasonForRejectionResponse.toApiException() =
        SharedModalityApiException(
            message,
            userAction?.let { nl.ns.lib.sharedmodality.domain.use.exception.UserAction(it.text, it.url) },
        )

    /**
     * Any status other than PENDING counts as settled, so polling stops on success and on REJECTED
     * alike.
     */
    private fun BookingOperationStatusResponse.isOperationSettled() = status != OperationStatus.PENDING

    private fun GetBookingResponse.isBookingSettled() = status != Status.PENDING

    /**
     * Only HttpException is intercepted: it is replaced by the mapped domain exception when
     * getSharedModalityApiException returns one, otherwise rethrown as is. Other exceptions pass
     * through untouched.
     */
    private suspend fun <T> callWithErrorMapping(call: suspend () -> T): T = try {
        call()
    } catch (e: HttpException) {
        throw getSharedModalityApiException(e) ?: e
    }

    /**
     * The when covers both BookingOperation values, and a null userLocation leaves the request's
     * location null.
     */
    private fun rideOperationRequest(operation: BookingOperation, userLocation: UserLocation?) =
        RideOperationRequest(
            when (operation) {
                BookingOperation.END_USAGE -> RideOperationRequest.RideOperationType.END_USAGE
                BookingOperation.RESUME_USAGE -> RideOperationRequest.RideOperationType.RESUME_USAGE
            },
            userLocation?.let(::LocationRequest),
        )

    /**
     * Returns a Result<Unit>, so card-type errors, HTTP errors, mapped exceptions and rejections
     * are captured rather than thrown.
     */
    suspend fun executeOperation(
        operation: BookingOperation,
        cardNumber: String?,
        cardType: CardType,
        bookingId: String,
        userLocation: UserLocation?,
    ) = runCatching {
        val operationResponse = callWithErrorMapping {
            serviceFor(cardType).requestBookingOperation(
                cardNumber = cardNumber,
                bookingId = bookingId,
                request = rideOperationRequest(
                    operation = operation,
                    userLocation = userLocation,
                ),
            )
        }
        // The lambda passed as isComplete decides when polling stops. It returns true once the
        // status is no longer PENDING, so an operation still PENDING keeps being fetched.
        val response = pollingApiCall(
            isComplete = { it.isOperationSettled() },
        ) {
            fetchWithRetry({
                serviceFor(cardType).getBookingOperationStatus(
                    cardNumber = cardNumber,
                    bookingId = bookingId,
                    operationId = operationResponse.operationId,
                )
            })
        }
        // Only REJECTED is acted on after polling; any other settled status counts as success. The
        // code assumes a rejected response carries reasonForRejection.
        when (response.status) {
            OperationStatus.REJECTED -> when (response.reasonForRejection?.code) {
                // A VEHICLE_NOT_LOCKED rejection gets its own exception; any other or missing code
                // falls back to the rejection's message and user action.
                Code.VEHICLE_NOT_LOCKED -> throw BikeUnlockedUponStoppingException()
                else -> throw response.reasonForRejection!!.toApiException()
            }

            else -> Unit
        }
    }

    /**
     * Not wrapped in callWithErrorMapping, so an HttpException reaches the caller unmapped. The
     * feature flag is read on every call.
     */
    suspend fun getActiveBooking(cardNumber: String?, cardType: CardType) =
        serviceFor(cardType).getActiveBooking(
            cardNumber = cardNumber,
            ovFietsEnabled = featureFlagRepository.get(FeatureFlag.SingleValue.OvFietsActiveBooking),
        )
            .booking

    @Throws(EligibilityErrorException::class, SharedModalityApiException::class)
    suspend fun startBooking(
        cardNumber: String,
        cardType: CardType,
        bookingContext: String,
        provider: String,
        userLocation: UserLocation?,
        modalityType: String,
        pushId: String?,
        modalityLocation: LatLng,
        licensePlate: String?,
        termsAcceptedFirstTime: Boolean?,
    ): GetBookingResponse {
        // The OvFietsActiveBooking flag is read here, at request time, and sent with the start
        // request.
        val startResponse = callWithErrorMapping {
            serviceFor(cardType).startBooking(
                cardNumber = cardNumber,
                request = StartBookingRequest(
                    bookingContext = bookingContext,
                    provider = provider,
                    userLocation = userLocation?.let(::LocationRequest),
                    modalityType = modalityType,
                    sharedModalityLocation = LocationRequest(modalityLocation),
                    pushId = pushId,
                    licensePlate = licensePlate,
                    termsAcceptedFirstTime = termsAcceptedFirstTime,
                ),
                ovFietsEnabled = featureFlagRepository.get(FeatureFlag.SingleValue.OvFietsActiveBooking),
            )
        }

        // A rejection at start is reported as an eligibility problem, built from the rejection's
        // user actions, before any polling happens.
        if (startResponse.status == StartBookingResponse.Status.REJECTED) {
            throw EligibilityErrorException(
                eligibilityUserAction = startResponse.reasonForRejection!!
                    .toUserActions(),
            )
        }

        // Polls getBooking with the bookingId from the start response, which the code expects to
        // be present whenever the start was not rejected. A booking that settles as REJECTED then
        // throws SharedModalityApiException; any other settled response is returned.
        return pollingApiCall(
            isComplete = { it.isBookingSettled() },
        ) {
            fetchWithRetry({
                serviceFor(cardType).getBooking(
                    cardNumber = cardNumber,
                    bookingId = startResponse.bookingId!!,
                )
            })
        }.also { response ->
            if (response.status == Status.REJECTED) {
                throw response.reasonForRejection!!
                    .toApiException()
            }
        }
    }

    /**
     * NSBC uses the business service and FLEX the consumer service. UNKNOWN throws
     * IllegalArgumentException, which executeOperation captures in its Result and the other public
     * methods propagate.
     */
    private fun serviceFor(cardType: CardType): UseSharedModalityApiService = when (cardType) {
        CardType.NSBC -> businessApiService
        CardType.FLEX -> consumerApiService
        CardType.UNKNOWN -> throw IllegalArgumentException("Unsupported card type provided")
    }
}
