/*
 * Coordinates the shared modality booking lifecycle between the remote data source and the locally
 * held active booking. Starting a booking calls the remote side, maps the response and stores the
 * result locally. Executing an operation needs that stored booking for its id. Checking for an
 * active booking refreshes the stored value in the background. Observers see each change through
 * the local flow, and clearing sets it to null. Remote work runs in the repository scope, which by
 * default uses the IO dispatcher with a SupervisorJob so one failed child does not cancel the
 * others.
 */
package nl.ns.lib.sharedmodality.data.use

import kotlin.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.data.use.network.UseSharedModalityRemoteDataSource
import nl.ns.lib.sharedmodality.data.use.network.mapper.BookingDetailsMapper
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.userlocation.domain.UserLocation

import timber.log.Timber

class UseSharedModalityRepositoryImpl(
    private val remoteDataSource: UseSharedModalityRemoteDataSource,
    private val localDataSource: UseSharedModalityLocalDataSource,
    private val bookingDetailsMapper: BookingDetailsMapper,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : UseSharedModalityRepository {
    override suspend fun startBooking(
        modalityId: String,
        cardType: CardType,
        provider: String,
        modalityType: String,
        location: UserLocation?,
        bookingContext: String,
        ticketId: String?,
        vehicleLocation: LatLng,
        comment: String?,
        returnTicket: Boolean?
    ): Result<Unit> =
        withContext(scope.coroutineContext) {
            // Exceptions from the remote call or the mapper become a failed Result instead of
            // propagating to the caller.
            runCatching {
                val response =
                    remoteDataSource.startBooking(
                        modalityId,
                        cardType,
                        provider,
                        modalityType,
                        location,
                        bookingContext,
                        ticketId,
                        vehicleLocation,
                        comment,
                        returnTicket
                    )
                val details =
                    bookingDetailsMapper.map(response)

                // The vehicle location passed in by the caller replaces whatever modalityLocation
                // the mapper produced.
                localDataSource.activeBooking = details.copy(modalityLocation = vehicleLocation)
                Unit
            }
        }

    override suspend fun executeOperation(
        operation: BookingOperation,
        reference: String?,
        cardType: CardType,
        location: UserLocation?
    ): Result<Unit> =
        withContext(scope.coroutineContext) {
            kotlin.runCatching {
                val bookingDetails = localDataSource.activeBooking
                // With no stored booking, check throws IllegalStateException, which runCatching
                // turns into a failure before any remote call is made.
                check(bookingDetails != null)

                // getOrThrow turns a failed remote Result into an exception, so local state is
                // updated only after the operation succeeded.
                remoteDataSource.executeOperation(
                    operation,
                    reference,
                    cardType,
                    bookingDetails.bookingId,
                    location
                ).getOrThrow()

                // Only END_USAGE changes local state, marking the stored booking USAGE_ENDED;
                // RESUME_USAGE leaves it unchanged.
                when (operation) {
                    BookingOperation.RESUME_USAGE -> Unit
                    BookingOperation.END_USAGE -> localDataSource.activeBooking = bookingDetails.copy(bookingState = BookingState.USAGE_ENDED)
                }
                Unit
            }
        }

    override fun checkForActiveBooking(
        reference: String?,
        cardType: CardType
    ) {
        // Fire-and-forget: the caller returns at once, and failures are only logged as a warning.
        scope.launch {
            kotlin.runCatching {
                // A null remote result leaves the current active booking in place rather than
                // clearing it.
                remoteDataSource.getActiveBooking(reference, cardType)?.let {
                    val details = bookingDetailsMapper.map(it)

                    localDataSource.activeBooking = details
                }
            }.onFailure { Timber.w(it, "checkForActiveBooking failed") }
        }
    }

    override fun observeBooking(): Flow<BookingDetails?> = localDataSource.activeBookingFlow
    /**
     * Emits null to collectors of observeBooking.
     */
    override fun clearActiveBooking() {
        localDataSource.activeBooking = null
    }
}
