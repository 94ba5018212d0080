/*
 * Runs the travel assistance API calls on the injected dispatcher (IO unless another is passed in)
 * and converts their outcomes for callers. Each method first catches CancellationException and
 * rethrows it. The methods differ in how they handle other failures: the list call returns an
 * empty list, the detail call logs and rethrows, and booking and cancelling return a failed
 * Result. A booking payload goes through the mapper, and error bodies from 4xx booking responses
 * are decoded by parseErrorBody.
 */
package nl.ns.lib.travelassistance.booking

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceMapper
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequest
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingDetailResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingOverviewResponse

import timber.log.Timber

internal class TravelAssistanceRemoteDataSourceImpl(
	private val travelAssistanceApiService: TravelAssistanceApiService,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
	private val travelAssistanceMapper: TravelAssistanceMapper
) : TravelAssistanceRemoteDataSource {

	/**
	 * Any failure other than cancellation is logged and gives an empty list, so callers cannot
	 * tell an error from having no bookings.
	 */
	override suspend fun getTravelAssistanceBookings(): List<TravelAssistanceBookingOverviewResponse> =
		withContext(dispatcher) {
			try {
				travelAssistanceApiService.getBookings().payload
			} catch (exception: CancellationException) {
				// This is caught before the general Exception branch so that coroutine
				// cancellation is not swallowed.
				throw exception
			} catch (exception: Exception) {
				Timber.w(exception)
				listOf()
			}
		}

	/**
	 * Unlike the list call, a failure here is logged and then rethrown to the caller.
	 */
	override suspend fun getTravelAssistanceBooking(
		bookingNumber: Int
	): TravelAssistanceBookingDetailResponse =
		withContext(dispatcher) {
			try {
				travelAssistanceApiService.getBooking(bookingNumber).payload
			} catch (exception: CancellationException) {
				throw exception
			} catch (exception: Exception) {
				Timber.w(exception)
				throw exception
			}
		}

	override suspend fun makeTravelAssistanceBooking(
		bookTravelAssistanceRequest: BookTravelAssistanceRequest
	): Result<TravelAssistanceBookingDetails> =
		withContext(dispatcher) {
			try {
				val response =
					travelAssistanceApiService.makeBooking(bookTravelAssistanceRequest)
				val representation = response.body()
				val errorBody = response.errorBody()
				when {
					// Success needs both a 2xx status and a payload. A 2xx response with no body
					// or a null payload falls through to the bare Throwable.
					response.isSuccessful && representation?.payload != null -> Result.success(
						travelAssistanceMapper.map(representation.payload)
					)
					// Only 4xx responses with an error body are decoded. A 500, or a 404 without a
					// body, gives a bare Throwable. If decoding throws, the outer catch turns that
					// into a failure.
					!response.isSuccessful && response.code() in 400..499 && errorBody != null -> Result.failure(
						errorBody.parseErrorBody()
					)
					else -> Result.failure(Throwable())
				}
			} catch (exception: CancellationException) {
				throw exception
			} catch (exception: Exception) {
				// Network or decoding exceptions become a failed Result instead of propagating.
				Result.failure(exception)
			}
		}

	override suspend fun cancelTravelAssistanceBooking(bookingNumber: Int): Result<Unit> =
		withContext(dispatcher) {
			try {
				val response = travelAssistanceApiService.cancelBooking(bookingNumber)
				val errorBody = response.errorBody()
				when {
					// Any successful status counts as cancelled, and the body is not read.
					response.isSuccessful -> Result.success(Unit)
					else -> {
						// With no error body this is null, so the message ends in "null".
						// Otherwise the decoded Throwable's string form is embedded in the
						// message.
						val errorMessage = errorBody?.parseErrorBody()
						Result.failure(Throwable("PAS api error, deleting travel assistance booking: $errorMessage"))
					}
				}
			} catch (exception: CancellationException) {
				throw exception
			} catch (exception: Exception) {
				Result.failure(exception)
			}
		}
}
