package nl.ns.lib.traindetails.data.api.virtueletrein

import io.reactivex.Single
import nl.ns.lib.traindetails.model.TrainInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Virtual train API.
 */
internal interface VirtueleTreinApiService {

    /**
     * Returns train information.
     *
     * @param ritNummer the trip number.
     * @return TrainInfo
     */
    @GET("v1/trein/{ritNummer}/{stationCode}?features=zitplaats,druktev2")
    suspend fun getTreinInfo(@Path("ritNummer") ritNummer: String, @Path("stationCode") stationCode: String, @Query("dateTime") dateTime: String): TrainInfo?

    /**
     * Returns the trip number for a rolling stock number.
     *
     * @param materieelNummer the rolling stock number.
     * @return the trip number
     */
    @GET("v1/ritnummer/{materieelNummer}")
    fun getRitNummer(@Path("materieelNummer") materieelNummer: String): Single<Int>
}
