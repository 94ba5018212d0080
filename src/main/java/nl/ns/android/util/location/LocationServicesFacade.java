/*
 * Builds and connects a GoogleApiClient for the location API and reports the outcome to a single
 * listener. create first checks Play Services availability. If it is unavailable, failure is
 * reported before create returns; otherwise the connection callbacks report later. Every outcome
 * calls onReady or onError and then onReadyOrError, with the client or an empty Optional.
 * SimpleOnLocationServiceFacadeListener lets callers override only the callbacks they need.
 */
package nl.ns.android.util.location;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.Optional;

import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker;

public class LocationServicesFacade implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private OnLocationServicesFacadeListener listener;

	private GoogleApiClient googleApiClient;

	
	private LocationServicesFacade()
	{
		// Construct via ::create
	}

	public static LocationServicesFacade create(Context context, OnLocationServicesFacadeListener listener)
	{
		LocationServicesFacade locationServicesFacade = new LocationServicesFacade();
		// Assigned before the client is built and connected, because every callback reads it.
		locationServicesFacade.listener = listener;

		if(PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(context))
		{
			locationServicesFacade.googleApiClient = new GoogleApiClient.Builder(context) //
					.addConnectionCallbacks(locationServicesFacade) //
					.addOnConnectionFailedListener(locationServicesFacade) //
					.addApi(LocationServices.API) //
					.build();

			locationServicesFacade.googleApiClient.connect();

		}
		else
		{
			// In this path googleApiClient stays null, and the listener fires before the caller
			// receives the facade.
			listener.onError();
			listener.onReadyOrError(Optional.empty());
		}

		return locationServicesFacade;
	}

	@Override
	public void onConnected(@Nullable Bundle bundle)
	{
		listener.onReady(googleApiClient);
		listener.onReadyOrError(Optional.of(googleApiClient));
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
	{
		listener.onError();
		listener.onReadyOrError(Optional.empty());
	}

	@Override
	public void onConnectionSuspended(int i)
	{
		// A suspended connection is reported the same way as a failed one.
		listener.onError();
		listener.onReadyOrError(Optional.empty());
	}

	public interface OnLocationServicesFacadeListener
	{
		void onReadyOrError(Optional<GoogleApiClient> apiClientOptional);
		void onReady(GoogleApiClient googleApiClient);
		void onError();
	}

	public static class SimpleOnLocationServiceFacadeListener implements OnLocationServicesFacadeListener
	{
		@Override
		public void onReadyOrError(Optional<GoogleApiClient> apiClientOptional)
		{
		}

		@Override
		public void onReady(GoogleApiClient googleApiClient)
		{
		}

		@Override
		public void onError()
		{
		}
	}
}
