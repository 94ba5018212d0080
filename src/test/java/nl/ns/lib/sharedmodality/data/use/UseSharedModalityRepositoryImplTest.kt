/*
 * Checks that the shared-modality repository turns the backend's active booking into the
 * observable domain booking, and that ending the ride updates or keeps that booking's state
 * depending on how the operation settles. A fake API service answers every call with fixed data.
 * The repository is built over the real remote data source, local data source and mapper, so the
 * whole path from response to observed state is exercised. Each test must call
 * checkForActiveBooking before observing or operating, because that call is what loads the booking
 * the later steps act on.
 */
package nl.ns.lib.sharedmodality.data.use

import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityApiService
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.use.network.mapper.BookingDetailsMapper
import nl.ns.lib.sharedmodality.data.use.network.request.RideOperationRequest
import nl.ns.lib.sharedmodality.data.use.network.request.StartBookingRequest
import nl.ns.lib.sharedmodality.data.use.network.response.BookingOperationResponse
import nl.ns.lib.sharedmodality.data.use.network.response.BookingOperationStatusResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Code
import nl.ns.lib.sharedmodality.data.use.network.response.GetActiveBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.GetBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.KeyValue
import nl.ns.lib.sharedmodality.data.use.network.response.ModalityDetails
import nl.ns.lib.sharedmodality.data.use.network.response.OperationStatus
import nl.ns.lib.sharedmodality.data.use.network.response.OperationType
import nl.ns.lib.sharedmodality.data.use.network.response.ReasonForRejectionResponse
import nl.ns.lib.sharedmodality.data.use.network.response.SharedModalityInfoLink
import nl.ns.lib.sharedmodality.data.use.network.response.StartBookingResponse
import nl.ns.lib.sharedmodality.data.use.network.response.Status
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.exception.BikeUnlockedUponStoppingException
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UseSharedModalityRepositoryImplTest {

    /** Answers like the backend: one active Dott booking; operations settle with [operationStatus]. */
    private class FakeApiService(
        private val operationStatus: OperationStatus,
        private val rejectionCode: Code? = null,
    ) : UseSharedModalityApiService {
        /**
         * Every operation type the repository requests is appended here, so a test can check both
         * which operation was sent and that it was sent only once.
         */
        val requestedOperations = mutableListOf<RideOperationRequest.RideOperationType>()

        /**
         * Ignores the card number and flag and always returns the same booking. The test expects
         * the KeyValue pair on the info link to end up as the link's analyticsValue.
         */
        override suspend fun getActiveBooking(cardNumber: String?, ovFietsEnabled: Boolean) =
            GetActiveBookingResponse(
                GetBookingResponse(
                    bookingId = "booking-1",
                    provider = "Dott",
                    status = Status.USAGE_ACTIVE,
                    usageStartTime = "2024-01-01T10:00:00+01:00",
                    lat = 52.09,
                    lng = 5.11,
                    type = "SHARED_ELECTRICAL_BIKE",
                    modalityDetails = ModalityDetails(title = "Dott e-bike"),
                    infoLinks = listOf(
                        SharedModalityInfoLink("info", "FAQ", "https://faq.example", "DEEPLINK", listOf(KeyValue("avo_unique_name", "dott_faq"))),
                    ),
                ),
            )

        /**
         * getBooking and startBooking throw if called, so a test fails if the repository reaches
         * for either endpoint while loading or ending a ride.
         */
        override suspend fun getBooking(cardNumber: String, bookingId: String): GetBookingResponse =
            error("not called")

        /**
         * Every request gets the same operation id, so the status lookup that follows always finds
         * the one configured outcome.
         */
        override suspend fun requestBookingOperation(cardNumber: String?, bookingId: String, request: RideOperationRequest): BookingOperationResponse {
            requestedOperations += request.operation
            return BookingOperationResponse(operationId = "op-1")
        }

        /**
         * The reported operation is always END_USAGE, whatever was requested. A rejection reason
         * is attached only when a rejectionCode was given, so an APPROVED fake reports no reason.
         */
        override suspend fun getBookingOperationStatus(cardNumber: String?, bookingId: String, operationId: String) =
            BookingOperationStatusResponse(
                operation = OperationType.END_USAGE,
                status = operationStatus,
                reasonForRejection = rejectionCode?.let { ReasonForRejectionResponse(message = "rejected", code = it) },
            )

        override suspend fun startBooking(cardNumber: String, request: StartBookingRequest, ovFietsEnabled: Boolean): StartBookingResponse =
            error("not called")
    }

    /**
     * The same fake serves as both service arguments of the remote data source, and a relaxed mock
     * fills the third. The Unconfined scope runs launched coroutines on the calling thread until
     * they first suspend, so state the repository updates in its scope is normally in place before
     * observeBooking().first() reads it.
     */
    private fun repository(api: FakeApiService) = UseSharedModalityRepositoryImpl(
        remoteDataSource = UseSharedModalityRemoteDataSource(api, api, mockk(relaxed = true)),
        localDataSource = UseSharedModalityLocalDataSource(),
        bookingDetailsMapper = BookingDetailsMapper(),
        scope = CoroutineScope(Dispatchers.Unconfined),
    )

    @Test
    fun `the active booking is mapped and stopping it marks it ended`() = runBlocking {
        val api = FakeApiService(OperationStatus.APPROVED)
        val repository = repository(api)

        // This call must come first: the test expects observeBooking to emit a non-null booking
        // only after it.
        repository.checkForActiveBooking(null, CardType.FLEX)
        val booking = repository.observeBooking().first()!!

        assertEquals("booking-1", booking.bookingId)
        assertEquals(BookingState.USAGE_ACTIVE, booking.bookingState)
        // Provider "Dott" together with type "SHARED_ELECTRICAL_BIKE" is expected to map to the
        // Dott bike provider and its electric-bike service type.
        assertEquals(SharedModalityType(SharedModalityProvider.DOTT_BIKE, SharedModalityServiceType.DOTT_ELECTRIC_BIKE), booking.sharedModalityType)
        assertEquals(LatLng(52.09, 5.11), booking.modalityLocation)
        assertEquals("dott_faq", booking.infoLinks.single().analyticsValue)

        // The fake approves the operation, so the result should succeed and the observed state
        // should move from USAGE_ACTIVE to USAGE_ENDED.
        val result = repository.executeOperation(BookingOperation.END_USAGE, null, CardType.FLEX, null)

        assertTrue(result.isSuccess)
        assertEquals(listOf(RideOperationRequest.RideOperationType.END_USAGE), api.requestedOperations)
        assertEquals(BookingState.USAGE_ENDED, repository.observeBooking().first()!!.bookingState)
    }

    @Test
    fun `a stop rejected because the bike is not locked fails and keeps the booking active`() = runBlocking {
        // A REJECTED status with code VEHICLE_NOT_LOCKED must surface as
        // BikeUnlockedUponStoppingException. The booking must not be marked ended.
        val repository = repository(FakeApiService(OperationStatus.REJECTED, Code.VEHICLE_NOT_LOCKED))
        repository.checkForActiveBooking(null, CardType.FLEX)

        val result = repository.executeOperation(BookingOperation.END_USAGE, null, CardType.FLEX, null)

        assertTrue(result.exceptionOrNull() is BikeUnlockedUponStoppingException)
        assertEquals(BookingState.USAGE_ACTIVE, repository.observeBooking().first()!!.bookingState)
    }
}
