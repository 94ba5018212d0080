/*
 * Loads the consumer OV-pas balance for a coupling id and folds the data source's Result into a
 * Balance. Success gives the amount in cents, a 404 or 503 status means the balance is not
 * supported, and every other failure becomes Balance.Error.
 */
package nl.ns.lib.mijnns.data.balance

import nl.ns.lib.mijnns.balance.Balance
import nl.ns.lib.mijnns.balance.BalanceRepository
import nl.ns.lib.mijnns.data.customerapi.CustomerConsumerApiApiPortalDataSource
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiApiPortalException
import retrofit2.HttpException

class BalanceRepositoryImpl(
    private val dataSource: CustomerConsumerApiApiPortalDataSource,
) : BalanceRepository {

    override suspend fun getBalanceForOVPasConsumer(couplingId: String): Balance {
        val result = dataSource.getBalance(couplingId)
        return result.fold(
            onSuccess = {
                Balance.Success(it.amountCents)
            },
            onFailure = { throwable ->
                when (throwable) {
                    is HttpException -> when (throwable.code()) {
                        // The status code can arrive as a Retrofit HttpException or as a portal
                        // exception, so both types are checked the same way, and a 503 from either
                        // gives NotSupported rather than Error.
                        HTTP_404,
                        HTTP_503,
                        -> Balance.NotSupported
                        else -> Balance.Error(throwable)
                    }
                    is CustomerApiApiPortalException -> when (throwable.httpCode) {
                        HTTP_404,
                        HTTP_503,
                        -> Balance.NotSupported
                        else -> Balance.Error(throwable)
                    }
                    else -> Balance.Error(throwable)
                }
            },
        )
    }

    private companion object {
        private const val HTTP_404 = 404
        private const val HTTP_503 = 503
    }
}
