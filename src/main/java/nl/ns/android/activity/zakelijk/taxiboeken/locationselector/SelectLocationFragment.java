/*
 * Lets the user pick a location either by panning a map, where the address at the camera centre is
 * looked up, or by typing into a search field with delayed autocomplete of addresses and taxi
 * stations. onCreateView inflates and wires the views. onActivityCreated then sets up the map when
 * Play Services is available and either requests location permission or fetches the user's last
 * location. That location moves the camera and fills the result list with nearby taxi stations.
 * Each path ends in toTaxiBoekenFragment, which returns the chosen location to the host activity
 * and finishes it. Rx subscriptions are cleared or disposed in onPause.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.locationselector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Optional;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import kotlin.Lazy;

import nl.ns.android.activity.autosuggest.rx.RxAutoSuggest;
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.autocomplete.AddressExtension;
import nl.ns.android.request.autocomplete.RxLocationDetailsRequest;
import nl.ns.android.ui.components.EditTextBackEvent;
import nl.ns.android.util.Constants;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.android.util.map.AddressFactory;
import nl.ns.android.util.map.marker.MarkerFactory;
import nl.ns.android.util.text.EmptyTextWatcher;
import nl.ns.component.common.legacy.rxjava.Rx2Transformers;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker;
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.component.permissions.PermissionHelper;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.localization.content.R;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;
import nl.ns.lib.userlocation.domain.GetLastUserLocationRx;
import nl.ns.lib.userlocation.domain.UserLocation;

import okhttp3.OkHttpClient;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class SelectLocationFragment extends Fragment {

	/**
	 * Used for the initial camera move to Constants.UTRECHT. The street level below is used once
	 * the user's own location is known.
	 */
	private static final int DEFAULT_ZOOM_NL_LEVEL = 7;
	private static final int DEFAULT_ZOOM_STREET_LEVEL = 15;
	/**
	 * Key of the result intent extra that holds the chosen AutoCompleteLocation.
	 */
	public static final String SELECTED_LOCATION = "selectedLocation";
	/**
	 * Milliseconds of typing silence before a search starts. Each keystroke restarts this wait.
	 */
	private static final int AUTO_COMPLETE_DELAY = 750;

	public static final int FROM = 1;
	public static final int TO = 2;

	private MapView mapView;
	private GoogleMap map;
	private ViewGroup mapHolder; //Fade animation
	private ViewGroup searchHolder; //Shrink animation

	private EditTextBackEvent searchView;
	private ListView searchResults;

	private TaxiAutoCompleteAdapter autoCompleteAdapter;
	/**
	 * Callout marker for the street at the camera centre. It is removed on every camera change and
	 * re-created only when a street name is found.
	 */
	private Marker currentMarker;
	/**
	 * Last address geocoded at the camera centre. It stays empty until onCameraChange assigns one.
	 * selectLocationFromMap reads it and does nothing while it is empty.
	 */
	private Optional<Address> currentAddress = Optional.empty();
	private LoaderView loaderView;
	private final EmptyTextWatcher autoCompleteDelayWatcher;
	/**
	 * Created in onCreateView and replaced on each non-empty edit. afterTextChanged cancels it
	 * unconditionally, so it must exist before the watcher is attached.
	 */
	private Timer autoCompleteTimer;
	/**
	 * Holds only the latest text search. onPause disposes it.
	 */
	private Disposable autoCompleteDisposable;
	/**
	 * Generated once per fragment instance and sent with every text search.
	 */
	private String sessionToken = UUID.randomUUID().toString();
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
	private final Lazy<OkHttpClient> httpClient = KoinJavaComponent.inject(OkHttpClient.class, QualifierKt.named("okhttp-client"));

	private final Lazy<GetLastUserLocationRx> getLastUserLocation = KoinJavaComponent.inject(GetLastUserLocationRx.class);
	/**
	 * Assigned in the constructor because AndroidX requires registerForActivityResult to be called
	 * during fragment initialisation, before the fragment is created.
	 */
	private final ActivityResultLauncher<String[]> requestPermissionLauncher;

	private SuperAndroidQuery saq;

	public SelectLocationFragment() {

		// If either fine or coarse location is granted, the user location is fetched. If both are
		// denied, the map stays at the default camera.
		requestPermissionLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestMultiplePermissions(),
				permissions -> {
					// getOrDefault with false treats a permission missing from the result map as
					// denied.
					Boolean fineLocationGranted = permissions
							.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
					Boolean coarseLocationGranted = permissions
							.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);

					if (fineLocationGranted || coarseLocationGranted) {
						requestUserLocation();
					}
				});

		autoCompleteDelayWatcher = new EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Cancelling drops the pending search, so only the last edit within the delay
				// triggers one. A cancelled Timer cannot schedule again, which is why a new one is
				// created below.
				autoCompleteTimer.cancel();
				autoCompleteTimer.purge();

				final String textToSearchFor = s.toString();
				// Clearing the field cancels any pending search without starting a new one.
				// Results already shown are left as they are.
				if (StringUtil.isNullOrEmpty(textToSearchFor)) {
					return;
				}

				autoCompleteTimer = new Timer();
				autoCompleteTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// This runs on the Timer's background thread. The fragment may have been
						// detached by then, and retrieveLocations touches views, so the work is
						// posted to the UI thread.
						Activity activity = getActivity();
						if (activity == null) {
							return;
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								retrieveLocations(textToSearchFor);
							}
						});
					}
				}, AUTO_COMPLETE_DELAY);
			}
		};
	}

	/**
	 * OK stores the typed text as the house number, even when it is empty, and finishes with the
	 * result. Cancel just closes the dialog and leaves the user on the map.
	 */
	private void askForHouseNumber(AutoCompleteLocation location) {
		EditText editText = new EditText(getActivity());
		MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
		materialAlertDialogBuilder.setMessage(nl.ns.component.common.legacy.ui.R.string.zakelijk_taxi_ask_housenumber)
			.setView(editText)
			.setPositiveButton(R.string.global_ok, (dialog, which) -> {
				location.setHouseNumber(editText.getText().toString());
				toTaxiBoekenFragment(location);
			})
			.setNegativeButton(R.string.global_cancel, (dialog, which) -> {
			})
			.show();
	}

	/**
	 * Always hides the keyboard. The result list, cancel button and map select button are only
	 * switched once an adapter exists, so before any results only the keyboard is affected.
	 */
	private void cancelAutoComplete() {
		removeFocusAndHideKeyboard(getActivity());
		if (autoCompleteAdapter != null) {
			saq.id(nl.ns.spaghetti.R.id.cancelAutoComplete).gone();
			searchResults.setVisibility(View.GONE);
			saq.id(nl.ns.spaghetti.R.id.selectLocation).visible();
		}
	}

	/**
	 * Animates searchHolder's height and left, top and right margins together. With height 45 and
	 * margin 8, expanding runs from margin 8 and height 45 at t=0 to margin 0 and height 53 at
	 * t=1. Collapsing runs the other way, from margin 0 and height 53 to margin 8 and height 45.
	 */
	private void focusAnimation(final int originalHeight, final int preferredMargin, long animationTime, final boolean expanding) {
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				float margin = preferredMargin * interpolatedTime;
				if (expanding) {
					margin = preferredMargin - margin;
				}

				int newHeight = (int) (originalHeight + preferredMargin - margin);
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchHolder.getLayoutParams();
				params.height = newHeight;
				params.leftMargin = (int) margin;
				params.topMargin = (int) margin;
				params.rightMargin = (int) margin;
				searchHolder.setLayoutParams(params);
			}
		};
		animation.setDuration(animationTime);
		searchHolder.startAnimation(animation);
	}

	/**
	 * Reverse-geocodes the camera target. currentAddress is updated even when no street is found,
	 * so a map selection can use an address that has no marker shown.
	 */
	private void onCameraChange(CameraPosition position) {
		LatLng latLng = position.target;
		if (currentMarker != null) {
			currentMarker.remove();
		}
		currentAddress = AddressFactory.fromLatLng(getActivity(), latLng.latitude, latLng.longitude);
		//Check if we found an address
		if (currentAddress.isPresent() && currentAddress.get().getThoroughfare() != null && map != null) {
			// Label example: thoroughfare "Main" with subThoroughfare "12" gives "Main 12". A null
			// or empty subThoroughfare leaves just the street name.
			StringBuilder streetName = new StringBuilder(currentAddress.get().getThoroughfare());
			if (!StringUtil.isNullOrEmpty(currentAddress.get().getSubThoroughfare())) {
				streetName.append(" ").append(currentAddress.get().getSubThoroughfare());
			}
			currentMarker = MarkerFactory.newCalloutMarker(getActivity(), latLng, streetName.toString(), map, new MarkerFactory.Anchor(0.49f, 1.6f));
		}
	}

	/**
	 * The details arrive asynchronously, so the fragment may already be detached.
	 * toTaxiBoekenFragment dereferences getActivity.
	 */
	private void onLocationDetailsSuccess(AutoCompleteLocation location) {
		if (getActivity() != null) {
			toTaxiBoekenFragment(location);
		}
	}

	/**
	 * Replaces the adapter every time. With addMapItem true (text search) the list is shown and
	 * the map select button hidden. With false (nearby stations) only the adapter is filled, and
	 * the list appears when the search field gains focus.
	 */
	private void populateAutoCompleteAdapter(List<AutoCompleteLocation> autoCompleteLocations, boolean addMapItem) {
		autoCompleteAdapter = new TaxiAutoCompleteAdapter(getActivity(), autoCompleteLocations);
		searchResults.setAdapter(autoCompleteAdapter);
		if (addMapItem) {
			searchResults.setVisibility(View.VISIBLE);
			saq.id(nl.ns.spaghetti.R.id.selectLocation).gone();
		}
	}

	/**
	 * Does nothing when no view has focus. The activity argument must not be null.
	 */
	public static void removeFocusAndHideKeyboard(final Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View currentFocus = activity.getCurrentFocus();
			if (currentFocus != null) {
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
				currentFocus.clearFocus();
			}
		}
	}

	/**
	 * The adapter is kept, so the earlier results are still there if the list is shown again.
	 */
	private void renderError(Throwable throwable) {
		Timber.i(throwable);
		loaderView.hide();
		searchResults.setVisibility(View.GONE);
		saq.id(nl.ns.spaghetti.R.id.selectLocation).visible();
	}

	private void renderSuccess(List<AutoCompleteLocation> autoCompleteLocations) {
		loaderView.hide();
		populateAutoCompleteAdapter(autoCompleteLocations, true);
	}

	/**
	 * Added to compositeDisposable so onPause stops it. Station search errors become an empty
	 * list, so the error handler below only sees failures from the location lookup itself.
	 */
	private void requestUserLocation() {
		compositeDisposable.add(
				getLastUserLocation.getValue().invoke()
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSuccess(location -> {
							LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
							// The camera moves once getMapAsync delivers a map. When Play Services
							// is unavailable the map is never set up and the camera is left alone.
							if (mapView != null) {
								mapView.getMapAsync(readyMap -> readyMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, DEFAULT_ZOOM_STREET_LEVEL)));
							}
						})
						.flatMapSingle(location -> retrieveTaxiLocations(location).onErrorReturnItem(Collections.emptyList()))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								autoCompleteLocations -> populateAutoCompleteAdapter(autoCompleteLocations, false),
								e -> Timber.w(e, "Failed to get last user location"))
		);
	}

	/**
	 * Text shorter than three characters, for example "ab", starts no search and leaves the loader
	 * hidden. "abc" searches addresses and taxi stations using this fragment's session token.
	 */
	private void retrieveLocations(final String textToSearchFor) {
		if (textToSearchFor.length() > 2) {
			loaderView.show();
			autoCompleteDisposable = RxAutoSuggest.searchLocations(Configuration.INSTANCE.getPlacesApiService(), textToSearchFor,
				sessionToken, Arrays.asList(Type.ADDRESS, Type.STATIONS_TAXI), null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					this::renderSuccess,
					this::renderError);
		}
	}

	/**
	 * Only builds the request for taxi stations around the user's coordinates. It runs when
	 * requestUserLocation's chain subscribes to it.
	 */
	@NonNull
	private Single<List<AutoCompleteLocation>> retrieveTaxiLocations(@NonNull final UserLocation userLocation) {
		return RxAutoSuggest.searchLocations(
				Configuration.INSTANCE.getPlacesApiService(),
				userLocation.getLatitude(),
				userLocation.getLongitude(),
				5000,
				250,
				Collections.singletonList(Type.STATIONS_TAXI)
		);
	}

	/**
	 * On focus, the cancel button is shown, the bar expands and the map fades out. The list is
	 * shown after the fade only if the adapter has items. On focus loss the steps run in reverse,
	 * and cancelAutoComplete hides the list once the map has faded back in.
	 */
	private void searchFocusChanged(boolean hasFocus) {
		int preferredHeight = DensityExtensionsKt.getDp(45);
		int preferredMargin = DensityExtensionsKt.getDp(8);

		if (hasFocus) {
			saq.id(nl.ns.spaghetti.R.id.cancelAutoComplete).visible();
			focusAnimation(preferredHeight, preferredMargin, 200, true);
			Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), nl.ns.component.common.legacy.ui.R.anim.fade_out_moderate);
			fadeOutAnimation.setDuration(200);
			// Keeps the map faded after the animation ends instead of snapping back to full
			// opacity.
			fadeOutAnimation.setFillAfter(true);
			fadeOutAnimation.setAnimationListener(new DefaultAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					if (autoCompleteAdapter != null && autoCompleteAdapter.getCount() > 0) {
						searchResults.setVisibility(View.VISIBLE);
					}
				}
			});
			mapHolder.startAnimation(fadeOutAnimation);
		} else {
			saq.id(nl.ns.spaghetti.R.id.cancelAutoComplete).gone();
			focusAnimation(preferredHeight, preferredMargin, 200, false);
			Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), nl.ns.component.common.legacy.ui.R.anim.fade_in_moderate);
			fadeInAnimation.setDuration(200);
			fadeInAnimation.setFillAfter(true);
			fadeInAnimation.setAnimationListener(new DefaultAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					cancelAutoComplete();
				}
			});
			mapHolder.startAnimation(fadeInAnimation);
		}
	}

	/**
	 * An autocomplete entry needs a details request before it can be returned. On failure the
	 * error is only logged and the user stays on this screen.
	 */
	private void selectLocationAutoComplete(AutoCompleteLocation selectedLocation) {
		analyticsTracker.getValue().trackLegacyEvent("Zakelijk", "taxiboeken", "select_autocomplete_locatie", 1L);
		compositeDisposable.add(RxLocationDetailsRequest.INSTANCE.retrieveLocationDetails(selectedLocation, httpClient.getValue())
				.compose(Rx2Transformers.applyIoSchedulersSingle())
				.subscribe(this::onLocationDetailsSuccess, e -> Timber.e(e, "Failed to retrieve location")));
	}

	/**
	 * Nothing happens until a camera change has produced an address. An address without a house
	 * number goes through the house number dialog first.
	 */
	private void selectLocationFromMap() {
		analyticsTracker.getValue().trackLegacyEvent("Zakelijk", "taxiboeken", "select_map_locatie", 1L);
		if (currentAddress.isPresent()) {
			BasicAutoCompleteLocation addressFromMap = AddressExtension.Companion.fromGoogleAddress(currentAddress.get());
			if (!addressFromMap.isHouseNumberPresent()) {
				askForHouseNumber(addressFromMap);
			} else {
				toTaxiBoekenFragment(addressFromMap);
			}
		}
	}

	/**
	 * mapView is only assigned here, so the lifecycle forwarding in onResume, onPause, onLowMemory
	 * and onDestroy is skipped when Play Services is unavailable. mapView.onCreate must receive
	 * the saved state before the map is used.
	 */
	private void setupGoogleMap(Bundle savedInstanceState) {
		mapView = (MapView) saq.id(nl.ns.spaghetti.R.id.mapView).getView();
		mapView.onCreate(savedInstanceState);

		saq.id(nl.ns.spaghetti.R.id.selectLocation).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectLocationFromMap();
			}
		});
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(final GoogleMap mapReturned) {
				map = mapReturned;
				map.getUiSettings().setMyLocationButtonEnabled(false);
				map.getUiSettings().setZoomControlsEnabled(false);

				// The my-location layer is enabled only if permission is already held when the map
				// becomes ready.
				if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(getActivity())) {
					map.setMyLocationEnabled(true);
				}
				map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						selectLocationFromMap();
						// Returning true consumes the tap, so the marker's default behaviour does
						// not run and the tap only triggers the map selection.
						return true;
					}
				});
				map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng latLng) {
						removeFocusAndHideKeyboard(getActivity());
					}
				});
				// Every pan hides the keyboard and re-geocodes the new centre.
				map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
					@Override
					public void onCameraChange(CameraPosition cameraPosition) {
						removeFocusAndHideKeyboard(getActivity());
						SelectLocationFragment.this.onCameraChange(cameraPosition);
					}
				});

				// The listeners are registered before this initial move.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, DEFAULT_ZOOM_NL_LEVEL));

				if (PlayServicesAvailabilityChecker.isPlayServicesAvailableDialog(getActivity())) {
					MapsInitializer.initialize(getActivity());
				}
			}
		});
	}

	/**
	 * Requires an attached activity. The chosen location is returned with RESULT_OK and the host
	 * activity is closed.
	 */
	private void toTaxiBoekenFragment(AutoCompleteLocation autoCompleteLocation) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra(SELECTED_LOCATION, autoCompleteLocation);
		getActivity().setResult(Activity.RESULT_OK, returnIntent);
		getActivity().finish();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (PlayServicesAvailabilityChecker.isPlayServicesAvailableDialog(getActivity())) {
			setupGoogleMap(savedInstanceState);
		}

		searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				searchFocusChanged(hasFocus);
			}
		});

		// Without permission, both fine and coarse location are requested and the launcher
		// callback fetches the location. Otherwise the location is fetched directly.
		if (!PermissionHelper.hasLocationPermission(requireContext())) {
            requestPermissionLauncher.launch(new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
        } else {
			requestUserLocation();
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(nl.ns.spaghetti.R.layout.fragment_zakelijk_taxi_location, container, false);
		saq = new SuperAndroidQuery(rootView);
		// Must be created before the text watcher is attached below, because its first callback
		// cancels this timer.
		autoCompleteTimer = new Timer();

		saq.id(nl.ns.spaghetti.R.id.cancelAutoComplete).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAutoComplete();
			}
		});

		mapHolder = (ViewGroup) saq.id(nl.ns.spaghetti.R.id.holder).getView();
		searchHolder = (ViewGroup) saq.id(nl.ns.spaghetti.R.id.locationAutoCompleteHolder).getView();
		searchView = (EditTextBackEvent) saq.id(nl.ns.spaghetti.R.id.locationAutocomplete).getView();
		searchView.setOnEditTextImeBackListener(new EditTextBackEvent.EditTextImeBackListener() {
			@Override
			public void onImeBack(EditTextBackEvent ctrl, String text) {
				cancelAutoComplete();
			}
		});
		searchView.addTextChangedListener(autoCompleteDelayWatcher);

		searchResults = saq.id(nl.ns.spaghetti.R.id.searchResults).getListView();
		// A zero divider height together with a null divider removes the separators between result
		// rows.
		searchResults.setDividerHeight(0);
		searchResults.setDivider(null);
		searchResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the current adapter, which populateAutoCompleteAdapter replaces
				// on each result set.
				selectLocationAutoComplete((AutoCompleteLocation) autoCompleteAdapter.getItem(position));
			}
		});

		loaderView = (LoaderView) saq.id(nl.ns.spaghetti.R.id.loader).getView();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onPause() {
		// clear, unlike dispose, leaves the CompositeDisposable usable for subscriptions added
		// after resume. Disposing the search also stops any in-flight autocomplete request.
		compositeDisposable.clear();
		if (autoCompleteDisposable != null) {
			autoCompleteDisposable.dispose();
		}
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A screen view is recorded on every resume, not only the first one.
		analyticsTracker.getValue().trackLegacyScreenView("TaxiSelectLocatie");
		if (mapView != null) {
			mapView.onResume();
		}
	}
}
