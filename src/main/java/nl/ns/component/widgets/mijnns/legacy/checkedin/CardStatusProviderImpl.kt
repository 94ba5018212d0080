/*
 * Gets a card's check-in status and balance by choosing a source from the card type. Business
 * cards use the business API, consumer cards use the consumer API, and OV-pas consumer cards use
 * only the balance use case; OVPAY and OV_PAS_BUSINESS throw. Each source is put into the same
 * Representation of CardStatusResponse and mapped through CardStatusMapper. Thrown exceptions are
 * sorted into NetworkResult failures, and JSON failures are logged. Every failure becomes
 * Result.failure carrying the original exception, except cancellation, which is rethrown.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import com.google.gson.JsonParseException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException

import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.authentication.network.response.auth.CardStatusResponse
import nl.ns.framework.network.model.Representation
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.data_common.NetworkResult.Failure
import nl.ns.lib.data_common.NetworkResult.Failure.GenericError
import nl.ns.lib.data_common.NetworkResult.Failure.HttpError
import nl.ns.lib.data_common.NetworkResult.Failure.JsonError
import nl.ns.lib.data_common.NetworkResult.Failure.NetworkError
import nl.ns.lib.mijnns.balance.Balance
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.data.balance.GetBalanceOvPas
import nl.ns.lib.mijnns.legacy.CardStatusProvider
import nl.ns.lib.mijnns.legacy.MyOvChipcard

import retrofit2.HttpException

import timber.log.Timber

internal class CardStatusProviderImpl(
    private val customerBusinessApi: CustomerBusinessAuthApiService,
    private val customerConsumerApi: CustomerConsumerAuthApiService,
    private val cardStatusMapper: CardStatusMapper,
    private val getBalanceOvPas: GetBalanceOvPas
) : CardStatusProvider {
    override suspend fun getCardStatus(card: MyOvChipcard): Result<CardStatus> {

        // The try wraps the whole when, so anything thrown there, including the unsupported-type
        // exceptions and a rethrown balance error, reaches the catch blocks below.
        val response = try {
            NetworkResult.Success(
                when (card.type) {
                    MyOvChipcard.OvChipcardType.BUSINESS -> customerBusinessApi.getBusinesCardStatus(
                        cardNumber = card.cardNumber
                    )

                    // The card number is passed as engravedId, and no encrypted chip id is sent.
                    MyOvChipcard.OvChipcardType.CONSUMER -> customerConsumerApi.getCardStatus(
                        engravedId = card.cardNumber,
                        encryptedChipId = null,
                    ).payload.let {
                        // The consumer payload is copied field by field into CardStatusResponse,
                        // so that every branch hands the mapper the same type.
                        Representation(
                            payload = CardStatusResponse(
                                status = it.status,
                                date = it.date,
                                operator = it.operator,
                                type = it.type,
                                balance = it.balance,
                                lastLocation = it.lastLocation,
                            )
                        )
                    }

                    // OV-pas consumer cards only supply a balance, and the other fields stay null,
                    // so the mapper gives UNKNOWN status and an empty readable location.
                    // Balance.Error rethrows its own exception so the catches classify it.
                    MyOvChipcard.OvChipcardType.OV_PAS_CONSUMER -> when (val balance =
                        getBalanceOvPas(card)) {
                        is Balance.Error -> throw balance.exception
                        // NotSupported still counts as success, but balanceInCents and
                        // balanceFormatted end up null.
                        Balance.NotSupported -> null
                        is Balance.Success -> balance.cents.toLong()
                    }.let { balanceOrNull ->
                        Representation(
                            payload = CardStatusResponse(
                                lastLocation = null,
                                type = null,
                                status = null,
                                date = null,
                                balance = balanceOrNull,
                                operator = null
                            )
                        )
                    }

                    // Because these throws happen inside the try, they become GenericError and
                    // then Result.failure rather than escaping the function.
                    MyOvChipcard.OvChipcardType.OVPAY ->
                        throw IllegalArgumentException("OVPay not supported")

                    MyOvChipcard.OvChipcardType.OV_PAS_BUSINESS ->
                        throw IllegalArgumentException("OV-pas business not (yet) supported")
                }
            )
        } catch (exception: IOException) {
            NetworkError(error = exception)
        } catch (exception: HttpException) {
            HttpError(error = exception)
        } catch (exception: SerializationException) {
            JsonError(error = exception)
        } catch (exception: JsonParseException) {
            JsonError(error = exception)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown before the catch-all Exception, so coroutine cancellation
            // is not turned into a failure result; moving this below the generic catch would
            // swallow it.
            throw exception
        } catch (exception: Exception) {
            GenericError(error = exception)
        }

        // Only JSON failures are logged; network, HTTP and generic failures are returned without
        // logging.
        when (response) {
            is Failure.JsonError -> Timber.e(response.error)
            else -> Unit

        }

        return when (response) {
            is Failure -> Result.failure(response.error)
            is NetworkResult.Success -> {
                // Success carries the Representation, whose payload is the CardStatusResponse that
                // the mapper expects.
                Result.success(cardStatusMapper.transform(response.data.payload))
            }
        }
    }
}
