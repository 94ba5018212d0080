/*
 * Retrofit calls on one push registration, keyed by a UUID in the path: read its status, PUT a new
 * token or new settings, or delete it.
 */
package nl.ns.android.service.backendapis.rps;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface ReistransactiesPushApiService {

    @DELETE("/api/v1/registration/uuid/{uuid}")
    Observable<Void> remove(@Path("uuid") String uuid);

    /**
     * Shares update's PUT path but returns a Call, which is executed or enqueued rather than
     * subscribed to.
     */
    @PUT("/api/v1/registration/uuid/{uuid}")
    Call<Void> updateToken(@Path("uuid") String uuid, @Body UpdateTokenServiceBody updateTokenServiceBody);

    @PUT("/api/v1/registration/uuid/{uuid}")
    Observable<Void> update(@Path("uuid") String uuid, @Body UpdateSettingsPushServiceBody updateSettingsPushServiceBody);

    @GET("/api/v1/registration/uuid/{uuid}")
    Observable<RegistrationResponse> status(@Path("uuid") String uuid);
}
