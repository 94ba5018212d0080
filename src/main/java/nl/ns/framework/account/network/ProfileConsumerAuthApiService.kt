/*
 * Retrofit interface for the consumer profile and its cards, with relative paths resolved against
 * the client's base URL. Each array element is sent as its own cardTypes query parameter, so one
 * call can ask for several card types.
 */
package nl.ns.framework.account.network

import nl.ns.framework.account.network.request.CardTypeParameter
import nl.ns.framework.account.network.response.cards.ConsumerCardsResponse
import nl.ns.framework.account.network.response.feature.ProfileRepresentation
import nl.ns.framework.network.model.Representation
import retrofit2.http.GET
import retrofit2.http.Query

interface ProfileConsumerAuthApiService {

    @GET("api/v1/profile/consumer")
    suspend fun getCustomerProfile(
        @Query("cardTypes") cardTypes: Array<CardTypeParameter>,
    ): ProfileRepresentation

    @GET("api/v1/profile/consumer/cards")
    suspend fun getConsumerCards(
        @Query("cardTypes") cardTypes: Array<CardTypeParameter>,
    ): Representation<ConsumerCardsResponse>
}
