/*
 * Shows disruptions on a Google map. Each update clears the map, centres it on a fixed point at
 * zoom 8, then waits for the shared rail-map feature collection before drawing every track and
 * highlighting one disruption or a list of them. That drawing step stores the resulting
 * LatLngBounds. collapse and expand later animate the camera to those bounds, with no map padding
 * or with an 800px bottom padding. All map work is routed through doWithGoogleMap from the parent
 * wrapper. onPause clears the list subscriptions and pauses the map view, and onResume resumes it.
 */
package nl.ns.android.activity.storingen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.storingen.gepland.VerstoringMapUtil;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.android.commonandroid.spoorkaart.SpoorkaartProvider;
import nl.ns.android.domein.geojson.FeatureCollection;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.DisruptionConverter;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.util.Constants;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.lib.disruption.domain.model.Disruption;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class StoringenDetailMapView extends GoogleMapWrapperView {
	/**
	 * Log tag for rail-map loading errors.
	 */
	private static String TAG = StoringenDetailMapView.class.getSimpleName();

	/**
	 * Created lazily by getSpoorkaartObservable, so the provider is asked for the rail map only on
	 * first use and later updates subscribe to the same observable.
	 */
	private Observable<FeatureCollection> spoorkaartObservable = null;

	/**
	 * Holds the subscriptions made by showVerstoringen so that onPause can cancel them.
	 */
	private CompositeSubscription compositeSubscription = new CompositeSubscription();

	/**
	 * Set only after a drawing step finishes; while it is null, collapse and expand change the
	 * padding but leave the camera where it is.
	 */
	private LatLngBounds bounds;

	public StoringenDetailMapView(Context context) {
		this(context, null);
	}

	public StoringenDetailMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Converts the newer Disruption model to the legacy Verstoring so the single-disruption
	 * drawing path can be reused.
	 */
	public void update(Disruption disruption) {
		Verstoring verstoring =
				DisruptionConverter.INSTANCE.convertToLegacy(disruption).getVerstoring();
		update(verstoring);
	}

	public void update(Verstoring verstoring) {
		doWithGoogleMap(googleMap -> showVerstoring(verstoring, googleMap));
	}

	public void update(List<Verstoring> verstoringen) {
		doWithGoogleMap(googleMap -> showVerstoringen(verstoringen, googleMap));
	}

	public void collapse() {
		doWithGoogleMap(this::fitBoundsWithDefaultPadding);
	}

	public void expand() {
		doWithGoogleMap(this::fitBoundsWithBottomPadding);
	}

	/** Fit bounds with a 50 dp/dip padding on all sides. */
	private void fitBoundsWithDefaultPadding(GoogleMap googleMap) {
		// Resets the padding so that the 800px bottom padding set by expand does not linger after
		// collapsing.
		googleMap.setPadding(0, 0, 0, 0);
		if (bounds != null) {
			// Fits the camera to the stored bounds with 50 dp, converted to pixels, of margin,
			// animated over 500 ms.
			googleMap.animateCamera(CameraUpdateFactory
							.newLatLngBounds(bounds, ScreenDensityUtil.convertToPixels(50f, ReisplannerApplication.getAppContext())), 500,
					null);
		}
		// Requests a redraw of this view after the camera change.
		invalidate();
	}

	/** Fit bounds with a bottom padding of 800px */
	private void fitBoundsWithBottomPadding(GoogleMap googleMap) {
		// fixme. How to calculate this padding
		googleMap.setPadding(0, 0, 0, 800);
		// Uses the same 50 dp margin as collapse; the difference is the bottom map padding, which
		// keeps the fitted area above the lower 800px.
		if (bounds != null) {
			googleMap.animateCamera(CameraUpdateFactory.
							newLatLngBounds(bounds, ScreenDensityUtil.convertToPixels(50f, ReisplannerApplication.getAppContext()))
					, 500, null);
		}
	}

	public void onPause() {
		// clear unsubscribes every held subscription but leaves the CompositeSubscription usable
		// for later adds, unlike unsubscribe.
		compositeSubscription.clear();
		getMapView().onPause();
	}

	public void onResume() {
		getMapView().onResume();
	}

	/** Load the static geoJSON file for the tracks and add them as polylines to the map */
	private void showVerstoring(Verstoring verstoring, GoogleMap googleMap) {
		// Removes overlays from any earlier update before drawing anew.
		googleMap.clear();
		// Sets an initial camera position that is shown until the rail map arrives and the bounds
		// are fitted.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, 8));
		// This subscription is not added to compositeSubscription, so onPause does not cancel it;
		// errors are logged and reported to Crashlytics.
		getSpoorkaartObservable().subscribe(
				featureCollection -> drawVerstoringTraject(googleMap, verstoring, featureCollection),
				e -> {
					Log.e(TAG, "Error while loading spoorkaart", e);
					FirebaseCrashlytics.getInstance().recordException(e);
				});
	};

	/**
	 * Lazily fetches and caches the rail-map observable; the field is never reset, so the first
	 * instance is reused for the view's lifetime.
	 */
	private Observable<FeatureCollection> getSpoorkaartObservable() {
		if (spoorkaartObservable == null) {
			spoorkaartObservable = SpoorkaartProvider.INSTANCE.spoorkaart();
		}
		return spoorkaartObservable;
	}

	private void drawVerstoringTraject(
			GoogleMap googleMap,
			Verstoring verstoring,
			FeatureCollection featureCollection) {
		// Draws all tracks first, then toonTraject highlights this disruption's section and
		// returns the bounds that collapse and expand use.
		VerstoringMapUtil.tekenTrajecten(featureCollection, getContext(), googleMap);
		bounds = VerstoringMapUtil.toonTraject(featureCollection, googleMap, verstoring);
	}

	private void showVerstoringen(List<Verstoring> verstoringen, GoogleMap googleMap) {
		googleMap.clear();
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, 8));
		compositeSubscription.add(getSpoorkaartObservable().subscribe(
				featureCollection -> drawVerstoringen(googleMap, verstoringen, featureCollection),
				e -> {
					Log.e(TAG, "Error while loading spoorkaart", e);
				}));
	};

	/**
	 * Same as drawVerstoringTraject, but marks a whole list of disruptions and stores their
	 * combined bounds.
	 */
	private void drawVerstoringen(
			GoogleMap googleMap,
			List<Verstoring> verstoringen,
			FeatureCollection featureCollection) {
		VerstoringMapUtil.tekenTrajecten(featureCollection, getContext(), googleMap);
		bounds = VerstoringMapUtil.tekenVerstoringen(featureCollection, googleMap, verstoringen);
	}
}
