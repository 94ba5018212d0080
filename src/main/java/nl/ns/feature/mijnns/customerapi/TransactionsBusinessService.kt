/*
 * Declares the Retrofit endpoints for business card travel transactions: listing them by engraved
 * id or by coupling id, posting a cico claim on one transaction, and updating a transaction's
 * notes. The three Rx methods each return a Single, while the notes update is a suspend call.
 * Instances come from createTransactionsBusinessService, which supplies the base URL, JSON
 * conversion and call adapter.
 */
package nl.ns.feature.mijnns.customerapi

import io.reactivex.Single
import nl.ns.feature.mijnns.transactions.data.business.CardForBusinessTransaction
import nl.ns.feature.mijnns.transactions.data.business.UpdateTransactionNotesRequest
import nl.ns.framework.authentication.network.request.ClaimBusinessCicoRequest
import nl.ns.framework.authentication.network.response.auth.ClaimBusinessCicoResponse
import nl.ns.framework.network.model.Representation
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionsBusinessService {

    @GET("api/v2/traveltransactions/business/{engravedId}")
    fun getBusinessTransactions(
        @Path("engravedId") engravedId: String,
        @Query("limit") limit: Int?,
        @Query("startDateTime") startDate: String?,
        @Query("transactionFilter") filter: String?
    ): Single<Representation<CardForBusinessTransaction>>

    @GET("api/v3/traveltransactions/business/{couplingId}")
    fun getBusinessTransactionsByCouplingId(
        @Path("couplingId") couplingId: String,
        @Query("limit") limit: Int?,
        @Query("transactionFilter") filter: String?,
        @Query("startDateTime") startDate: String?,
        @Query("endDateTime") endDate: String?
    ): Single<Representation<CardForBusinessTransaction>>

    @POST("api/v2/traveltransactions/business/{engravedId}/{transactionId}/claim/cico")
    fun claimBusinessCico(
        @Path("engravedId") engravedId: String,
        @Path("transactionId") transactionId: String?,
        @Body request: ClaimBusinessCicoRequest
    ): Single<Representation<ClaimBusinessCicoResponse>>

    /**
     * Because this returns Response<Unit>, HTTP error statuses arrive as a response rather than an
     * exception, so callers must check isSuccessful themselves.
     */
    @PUT("api/v2/traveltransactions/business/{engravedId}/{transactionId}")
    suspend fun updateBusinessTransactionNotes(
        @Path("engravedId") engravedId: String,
        @Path("transactionId") transactionId: String?,
        @Body request: UpdateTransactionNotesRequest
    ): Response<Unit>
}
