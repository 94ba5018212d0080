/*
 * Declares two Retrofit GET calls returning Singles: one gives an Int for a materieelNummer, the
 * other fetches TrainInfo for a ritNummer at a stationCode and dateTime.
 */
package nl.ns.android.virtueletrein.api

import io.reactivex.Single
import nl.ns.lib.traindetails.data.model.TrainInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VirtueleTreinApiService {

    @GET("v1/ritnummer/{materieelNummer}")
    fun getRitNummer(@Path("materieelNummer") materieelNummer: String): Single<Int>

    /**
     * The fixed features query is kept, and Retrofit appends dateTime to it.
     */
    @GET("v1/trein/{ritNummer}/{stationCode}?features=zitplaats,druktev2")
    fun getTreinInfo(
        @Path("ritNummer") ritNummer: String,
        @Path("stationCode") stationCode: String,
        @Query("dateTime") dateTime: String,
    ): Single<TrainInfo>
}
