/*
 * Implements the taxi repository on top of the remote data source and returns each call's outcome
 * as a Result instead of throwing. Responses are mapped to domain messages or screens. When
 * confirming or starting a booking, an HTTP error is first turned into a TaxiException parsed from
 * the error body, where possible.
 */
package nl.ns.feature.taxi.data.repo

import nl.ns.feature.taxi.data.api.mapper.toMessage
import nl.ns.feature.taxi.data.api.mapper.toScreen
import nl.ns.feature.taxi.data.api.mapper.toTaxiException
import nl.ns.feature.taxi.data.source.TaxiRemoteDataSource
import nl.ns.feature.taxi.domain.TaxiRepository
import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.Message
import nl.ns.feature.taxi.domain.model.Screen
import nl.ns.feature.taxi.domain.model.TaxiBookingUserInput
import nl.ns.feature.taxi.domain.model.TaxiException
import retrofit2.HttpException

internal class TaxiRepositoryImpl(
    private val remoteDataSource: TaxiRemoteDataSource
) : TaxiRepository {

    override suspend fun confirmBooking(ovChipCardNumber: String, confirmBookingContext: String): Result<Message> {
        return try {
            val response = remoteDataSource.confirmBooking(ovChipCardNumber, confirmBookingContext)
            Result.success(response.toMessage())
        } catch (e: HttpException) {
            // The error parsed from the body is preferred; if none can be read, the original
            // HttpException is kept.
            Result.failure(mapHttpException(e) ?: e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun initBookingFlow(ovChipCardNumber: String): Result<Screen> {
        return try {
            val response = remoteDataSource.initBookingFlow(ovChipCardNumber)
            Result.success(response.toScreen())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun startBooking(ovChipCardNumber: String, userInput: TaxiBookingUserInput): Result<BookingOverviewScreen> {
        return try {
            val response = remoteDataSource.startBooking(ovChipCardNumber, userInput)
            // If the mapped screen is not a booking overview, the cast throws and the generic
            // catch turns it into a failure.
            Result.success(response.toScreen() as BookingOverviewScreen)
        } catch (e: HttpException) {
            Result.failure(mapHttpException(e) ?: e)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun mapHttpException(httpException: HttpException): TaxiException? {
        return try {
            // Returns null when there is no response or error body, or when parsing the body
            // throws.
            httpException.response()?.errorBody()?.toTaxiException()
        } catch (ignored: Exception) { null }
    }

}
