/*
 * Implements ClassChangeRepository by choosing one of two API services from the card type, calling
 * it, and mapping the response to a domain model. Both methods route the same way: consumer cards
 * and EMV use the consumer service, and business cards use the business service. Any failure other
 * than coroutine cancellation is logged as a warning and returned as Result.failure instead of
 * being thrown, so callers must inspect the Result.
 */
package nl.ns.lib.classchange.data.repo

import java.util.concurrent.CancellationException
import nl.ns.lib.classchange.data.api.ClassChangeApiService
import nl.ns.lib.classchange.data.api.toDomain
import nl.ns.lib.classchange.data.api.request.ExecuteClassChangeBodyRequest
import nl.ns.lib.classchange.domain.ClassChangeRepository
import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.cico.toXNSCardType
import timber.log.Timber

/**
 * Holds two services that differ only in the client they were built with, as wired by the module.
 */
internal class ClassChangeRepositoryImpl(
    private val serviceConsumer: ClassChangeApiService,
    private val serviceBusiness: ClassChangeApiService
) : ClassChangeRepository {

    /**
     * Requests a class change for the card. requestedClass, duration and endDate go into the
     * request body unchanged, and a null endDate is forwarded as null.
     */
    override suspend fun changeClassStatus(
        cardNumber: String,
        cardType: CardType,
        requestedClass: Int,
        duration: String,
        endDate: String?
    ): Result<ExecuteClassChangeResult> {
        return try {
            // This when is an expression with no else branch, so a new CardType value stops
            // compilation here until it is routed. The same mapping appears in
            // getClassChangeStatus, and the two must stay in step.
            val service = when (cardType) {
                CardType.OV_CHIPCARD_CONSUMER,
                CardType.EMV,
                CardType.OV_PAS_CONSUMER -> serviceConsumer

                CardType.OV_CHIPCARD_BUSINESS,
                CardType.OV_PAS_BUSINESS -> serviceBusiness
            }
            val request = ExecuteClassChangeBodyRequest(
                requestedClass = requestedClass,
                duration = duration,
                endDate = endDate
            )
            // The card type is sent as the name of its XNS counterpart, not as the CardType name
            // itself.
            val response = service.executeClassChange(
                cardNumber = cardNumber,
                cardType = cardType.toXNSCardType().name,
                body = request
            )
            Result.success(response.toDomain())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            Result.failure(e)
        }
    }

    /**
     * Reads the current class status with the same routing and error handling as
     * changeClassStatus, but without a request body.
     */
    override suspend fun getClassChangeStatus(
        cardNumber: String,
        cardType: CardType
    ): Result<ClassChangeStatus> {
        return try {
            val service = when (cardType) {
                CardType.OV_CHIPCARD_CONSUMER,
                CardType.EMV,
                CardType.OV_PAS_CONSUMER -> serviceConsumer

                CardType.OV_CHIPCARD_BUSINESS,
                CardType.OV_PAS_BUSINESS -> serviceBusiness
            }
            val response = service.getClassStatus(
                cardNumber = cardNumber,
                cardType = cardType.toXNSCardType().name
            )
            Result.success(response.toDomain())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            Result.failure(e)
        }
    }
}
