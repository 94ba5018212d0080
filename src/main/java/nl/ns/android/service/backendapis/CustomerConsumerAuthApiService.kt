/*
 * Declares the Retrofit endpoints for consumer cards, travel transactions and the More menu, with
 * each relative path resolved against the client's base URL. The older calls return RxJava Single
 * or Completable, which signal an error when the reply is not 2xx. The newer calls are suspend
 * functions. Those returning Response<Unit> hand back the raw response, so the caller must check
 * the status itself. Those returning a Representation directly throw when the reply is not 2xx.
 * Status, class, contract and transaction calls address a card by engravedId, while deleting and
 * renaming a card use couplingId.
 */
package nl.ns.android.service.backendapis

import io.reactivex.Completable
import io.reactivex.Single
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.feature.mijnns.legacy.customerapi.ConsumerTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.ContractInfoResponse
import nl.ns.feature.mijnns.legacy.customerapi.EmvTransactionsResponse
import nl.ns.feature.mijnns.legacy.customerapi.FlexCardClassResult
import nl.ns.feature.mijnns.legacy.customerapi.FlexCostsResponse
import nl.ns.feature.mijnns.legacy.customerapi.LinkOVPayCardRequest
import nl.ns.feature.mijnns.legacy.customerapi.UpdateCardAliasRequest
import nl.ns.lib.authentication.data.network.request.ClassSwitchRequest
import nl.ns.lib.authentication.data.network.request.UpdateTransactionNotesRequest
import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.moremenu.data.network.response.MoreMenuResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface CustomerConsumerAuthApiService {
    /**
     * Returns the contract information of the consumer's card.
     *
     * @return [Representation] of [ContractInfoResponse]
     */
    @GET("api/v1/cards/consumer/{engravedId}/contract-info")
    @Deprecated("Use nl.ns.lib.cotraveldiscount.data.api.CoTravelDiscountStatusApiService.getContractInfo instead.")
    fun getContractInfo(
        @Path("engravedId") engravedId: String
    ): Single<Representation<ContractInfoResponse>>

    /**
     * Switches the card's travel class. The body is discarded, so success shows only in the status
     * code of the returned Response.
     */
    @POST("api/v1/cards/consumer/{engravedId}/class")
    suspend fun executeCustomerClassSwitch(
        @Path("engravedId") engravedId: String,
        @Body request: ClassSwitchRequest
    ): Response<Unit>

    /**
     * When encryptedChipId is null, Retrofit leaves that query parameter out, so the status is
     * then requested by engravedId alone.
     */
    @GET("api/v1/cards/consumer/{engravedId}/status")
    suspend fun getCardStatus(
        @Path("engravedId") engravedId: String,
        @Query("encryptedChipId") encryptedChipId: String?
    ): Representation<CardStatusResponse>

    /**
     * Reads the card's current class with a GET on the same path that executeCustomerClassSwitch
     * posts to.
     */
    @GET("api/v1/cards/consumer/{engravedId}/class")
    suspend fun getFlexCardClassResult(
        @Path("engravedId") engravedId: String
    ): Representation<FlexCardClassResult>

    /**
     * The Completable completes with no value on a 2xx reply and errors otherwise, so callers
     * learn only whether the call succeeded.
     */
    @POST("api/v1/cards/consumer")
    fun addCardToMyNS(
        @Body request: AddCardToMyNsRequest
    ): Completable

    /**
     * Unlike the v1 card calls, deletion uses the v2 path and takes a couplingId. Returning
     * Response<Unit> lets a failed delete be detected without catching an exception.
     */
    @DELETE("api/v2/cards/consumer/{couplingId}")
    suspend fun deleteCardFromMyNSByCouplingId(
        @Path("couplingId") couplingId: String
    ): Response<Unit>

    /**
     * Changes a card's alias with PATCH, addressed by the same couplingId that deletion uses.
     */
    @PATCH("api/v1/cards/consumer/{couplingId}")
    suspend fun updateCardAlias(
        @Path("couplingId") couplingId: String,
        @Body request: UpdateCardAliasRequest
    ): Response<Unit>

    /**
     * Posts to the emv sub-path of the consumer card collection instead of the plain path used by
     * addCardToMyNS. Like the other suspend writes, it reports the outcome only through the
     * Response status.
     */
    @POST("api/v1/cards/consumer/emv")
    suspend fun linkOVPayCard(
        @Body request: LinkOVPayCardRequest
    ): Response<Unit>

    /**
     * Has no parameters, so the flex costs returned belong to the consumer account rather than to
     * one card.
     */
    @GET("api/v1/account/consumer/flexcosts")
    fun getFlexCosts(): Single<Representation<FlexCostsResponse>>

    /**
     * Returns the EMV travel transactions of the consumer for the given xTat.
     *
     * @return [Representation] of [EmvTransactionsResponse]
     */
    @GET("api/v1/traveltransactions/consumer/emv/{xTat}")
    fun getEmvTransactions(
        @Path("xTat") xTat: String,
        @Query("limit") limit: Int?,
        @Query("encryptedChipId") encryptedChipId: String?,
        @Query("lastJourney") lastJourney: Boolean,
        @Query("filter") filter: String?,
        @Query("startDateTime") startDate: String?,
        @Query("endDateTime") endDate: String?
    ): Single<Representation<EmvTransactionsResponse>>

    /**
     * Returns the EMV travel transactions found at the given link.
     *
     * @param link to the transaction page
     * @return [Representation] of [EmvTransactionsResponse]
     */
    @GET
    fun getEmvTransactions(
        @Url link: String
    ): Single<Representation<EmvTransactionsResponse>>

    /**
     * Returns the travel transactions of the consumer for the given engravedId.
     *
     * @return [Representation] of [ConsumerTransactionsResponse]
     */
    @GET("api/v2/traveltransactions/consumer/{engravedId}")
    fun getTransactions(
        @Path("engravedId") engravedId: String,
        @Query("limit") limit: Int?,
        @Query("encryptedChipId") encryptedChipId: String?,
        @Query("lastJourney") lastJourney: Boolean,
        @Query("filter") filter: String?,
        @Query("startDateTime") startDate: String?,
        @Query("endDateTime") endDate: String?
    ): Single<Representation<ConsumerTransactionsResponse>>

    /**
     * Returns the travel transactions found at the given link.
     *
     * @param link to the transaction page
     * @return [Representation] of [ConsumerTransactionsResponse]
     */
    @GET
    fun getTransactions(
        @Url link: String
    ): Single<Representation<ConsumerTransactionsResponse>>

    /**
     * Replaces the notes of one transaction with PUT, addressing it by engravedId and
     * transactionId together.
     */
    @PUT("api/v1/traveltransactions/consumer/{engravedId}/{transactionId}")
    suspend fun updateTransactionNotes(
        @Path("engravedId") engravedId: String,
        @Path("transactionId") transactionId: String?,
        @Body request: UpdateTransactionNotesRequest
    ): Response<Unit>

    /**
     * Because it is suspend and returns a Representation directly, it throws rather than returning
     * when the reply is not 2xx.
     */
    @GET("api/v1/menu/more/")
    suspend fun getMoreMenu(): Representation<MoreMenuResponse>
}
