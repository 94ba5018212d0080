/*
 * Declares the Retrofit HTTP calls for a user's itineraries: save, snooze and delete one, create
 * and fetch a user, and update a notifier. Each method only builds a Call, so nothing is sent
 * until the caller executes or enqueues it. Paths are relative and resolve against the base URL of
 * the Retrofit instance that creates the service.
 */
package nl.ns.android.trajectbewaking.service;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notifier;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrajectBewakingApiService {

	/**
	 * Unlike the user, snooze and notifier paths, this path and the delete path have no api/
	 * prefix. The Itinerary body is sent as the PUT payload.
	 */
	@PUT("v1/user/{user}/itinerary/{itinerary}")
	Call<Itinerary> saveItinerary(@Path("user") String user, @Path("itinerary") String itinerary,
			@Body Itinerary itineraryTicket);

	/**
	 * The flag is sent as a query parameter, snooze=true or snooze=false, and the request has no
	 * body.
	 */
	@PUT("api/v1/user/{user}/itinerary/{itineraryId}/snooze")
	Call<Void> snooze(@Path("user") String user, @Path("itineraryId") String itineraryId,
			@Query("snooze") boolean snooze);

	@DELETE("v1/user/{user}/itinerary/{itinerary}")
	Call<Void> deleteItinerary(@Path("user") String user, @Path("itinerary") String itinerary);

	@POST("api/v1/user")
	Call<User> saveUser(@Body User user);

	@GET("api/v1/user/{user}")
	Call<User> retrieveUser(@Header("If-None-Match") String etag, @Path("user") String user);

	@PUT("api/v1/user/{user}/notifier/{notifierId}")
	Call<Void> updateNotifier(@Path("user") String user, @Path("notifierId") String notifierId,
			@Body Notifier notifier);
}
