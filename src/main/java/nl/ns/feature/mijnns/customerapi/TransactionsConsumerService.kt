/*
 * Declares the Retrofit endpoints for consumer card travel transactions, which return responses
 * wrapped with links. The second overload fetches from a URL that the caller supplies.
 */
package nl.ns.feature.mijnns.customerapi

import io.reactivex.Single
import nl.ns.feature.mijnns.legacy.customerapi.RepresentationWithLinks
import nl.ns.feature.mijnns.legacy.customerapi.response.transaction.OVPasTransactionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TransactionsConsumerService {

    /**
     * lastJourney is non-nullable, so it is always sent, while the nullable query values are
     * dropped when null.
     */
    @GET("api/v2/traveltransaction/consumer/{couplingId}")
    fun getTransactionsConsumer(
        @Path("couplingId") couplingId: String,
        @Query("limit") limit: Int?,
        @Query("lastJourney") lastJourney: Boolean,
        @Query("filter") filter: String?,
        @Query("startDateTime") startDate: String?,
        @Query("endDateTime") endDate: String?
    ): Single<RepresentationWithLinks<OVPasTransactionsResponse>>

    @GET
    fun getTransactionsConsumer(@Url link: String): Single<RepresentationWithLinks<OVPasTransactionsResponse>>
}
