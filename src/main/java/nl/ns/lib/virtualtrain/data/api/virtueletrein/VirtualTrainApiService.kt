/*
 * Retrofit suspend endpoints: one returns an Int trip number for a material number, the other
 * returns TrainInfo for a trip, station code and dateTime.
 */
package nl.ns.lib.virtualtrain.data.api.virtueletrein

import nl.ns.lib.virtualtrain.model.TrainInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface VirtualTrainApiService {

    @GET("v1/ritnummer/{materieelNummer}")
    suspend fun getTripNumber(
        @Path("materieelNummer") materialNumber: String,
    ): Int

    /**
     * Retrofit appends dateTime after the fixed features query already in the path.
     */
    @GET("v1/trein/{ritNummer}/{stationCode}?features=zitplaats,druktev2")
    suspend fun getTrainInfo(
        @Path("ritNummer") tripNumber: String,
        @Path("stationCode") stationCode: String,
        @Query("dateTime") dateTime: String,
    ): TrainInfo
}
