/*
 * Adds an OV-pas card through the customer API data source and turns the network outcome into an
 * AddOvPasCardResult. A successful call yields the card coupling id from the response payload. A
 * failed call is split by cause, and any exception thrown along the way becomes UnknownError.
 */
package nl.ns.lib.mijnns.data

import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mijnns.AddOvPasCardRepository
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalException
import nl.ns.lib.mijnns.data.customerapi.mapper.toAddOvPasResult
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult

class AddOvPasCardRepositoryImpl(
    private val dataSource: CustomerConsumerApiApiPortalDataSource,
) : AddOvPasCardRepository {

    override suspend fun addOvPasCard(
        cardNumber: String,
        verificationCode: String,
        alias: String,
    ): AddOvPasCardResult =
        try {
            when (val result = dataSource.addOvPasCard(cardNumber, verificationCode, alias)) {
                is NetworkResult.Failure -> {
                    // Portal exceptions carry API-specific detail, so they get their own mapping
                    // through toAddOvPasResult, while every other cause is reported as a
                    // NetworkError.
                    when (val cause = result.error) {
                        is CustomerApiApiPortalException -> cause.toAddOvPasResult()
                        else -> AddOvPasCardResult.Error.NetworkError(cause as Exception)
                    }
                }

                is NetworkResult.Success -> {
                    val couplingId = result.data.payload.cardCouplingId
                    AddOvPasCardResult.Success(couplingId)
                }
            }
        } catch (e: Exception) {
            AddOvPasCardResult.Error.UnknownError(e)
        }
}
