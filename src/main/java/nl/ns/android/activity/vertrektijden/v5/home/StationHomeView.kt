package nl.ns.android.activity.vertrektijden.v5.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Optional
import nl.ns.android.activity.stations.services.detail.availability.OvFietsFeedbackDialogFragment
import nl.ns.android.activity.vertrektijden.v5.UserLocationEvent
import nl.ns.android.activity.vertrektijden.v5.station.formule.locatie.StationFacilityDetailView
import nl.ns.android.request.RxOvFietsFeedbackRequest
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.modals.ModalViewAndTransparancyLayerAnimation
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.Places
import nl.ns.spaghetti.databinding.StationsHomeViewBinding
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class StationHomeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : RelativeLayout(context, attrs), DefaultLifecycleObserver, OnLocationSelectedListener, KoinComponent {

    private val binding = StationsHomeViewBinding.inflate(LayoutInflater.from(context), this)
    private val httpClient: OkHttpClient by inject(named("okhttp-client"))

    private val compositeDisposable: CompositeDisposable
    private var facilityDetails: StationFacilityDetailView? = null
    private var placeLocationsView: LocationsForPlaceListView? = null

    private var selectedPlace: PlaceDetails? = null
    private var userLocation: LatLng? = null

    init {
        binding.apply {
            loader.setColors(intArrayOf(
                    Color.TRANSPARENT,
                    ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBrandPrimary)
            ))
        }
        compositeDisposable = CompositeDisposable()
        binding.stationsMapView.setCompositeDisposable(compositeDisposable)
        binding.stationsMapView.setOnLocationSelectedListener(this)
    }


    companion object {
        private const val TRANSPARENCY_LAYER_VAL = 1.0
        private const val ANIMATION_LENGTH = 250
    }

    private fun hideFacilityDetails(): Boolean {
        if (facilityDetails != null) {
            facilityDetails = null
            ModalViewAndTransparancyLayerAnimation.hideModalView(binding.modalLocationHolder, binding.modalLocationLayer, TRANSPARENCY_LAYER_VAL, R.anim.slide_out_bottom)
            if (placeLocationsView == null) {
                binding.stationsMapView.makSelectedMarkersInactive(false)
                binding.stationsMapView.makeAllMarkersVisible()
            }
            return true
        }
        return false
    }

    private fun hidePlaceLocations(): Boolean {
        if (placeLocationsView != null) {
            placeLocationsView = null
            binding.stationsMapView.makeAllMarkersVisible()
            binding.stationsMapView.makSelectedMarkersInactive(true)
            ModalViewAndTransparancyLayerAnimation.hideModalView(binding.modalPlaceHolder, binding.modalPlaceLayer, TRANSPARENCY_LAYER_VAL, R.anim.slide_out_bottom)
            return true
        }
        return false
    }

    fun getGoogleMap(): Optional<MapView> {
        return Optional.ofNullable(binding.stationsMapView.mapView)
    }

    fun hideModalViews(): Boolean {
        if (!hideFacilityDetails()) {
            return hidePlaceLocations()
        }
        return true
    }

    @Suppress("unused") // Called by event bus
    fun onEvent(event: OvFietsFeedbackDialogFragment.OvFietsFeedbackEvent) {
        compositeDisposable.add(RxOvFietsFeedbackRequest(httpClient).postFeedback(event.feedback)
                .compose(Rx2Transformers.applyIoSchedulersCompletable())
                .subscribe({ Toast.makeText(context, nl.ns.framework.localization.content.legacy.R.string.ovfiets_feedback_thank, Toast.LENGTH_SHORT).show() }
                ) { throwable -> onOvFietsFeedbackFailure(throwable) })
    }

    override fun onLocationSelected(place: PlaceDetails, location: Location) {
        if (selectedPlace?.name != place.name) {
            hidePlaceLocations()
        }
        selectedPlace = place
        binding.modalLocationHolder.removeAllViews()
        ModalViewAndTransparancyLayerAnimation.fadeInTransparencyLayer(
                binding.modalLocationHolder,
                binding.modalLocationLayer,
                TRANSPARENCY_LAYER_VAL,
                {
                    facilityDetails = StationFacilityDetailView(context)
                    facilityDetails?.update(place, location, userLocation)
                    binding.modalLocationHolder.addView(facilityDetails)
                },
                R.anim.slide_in_bottom,
                AccelerateInterpolator(),
                ANIMATION_LENGTH)
    }

    fun onOvFietsFeedbackFailure(throwable: Throwable) {
        Timber.e(throwable, "Error sending OV Fiets feedback")
        Toast.makeText(context, nl.ns.framework.localization.content.legacy.R.string.ovfiets_feedback_fault, Toast.LENGTH_SHORT).show()
    }

    override fun onPause(owner: LifecycleOwner) {
        binding.stationsMapView.setIndoorMapsEnabled(false)
        EventBus.getDefault().unregister(this)
        compositeDisposable.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        binding.stationsMapView.setIndoorMapsEnabled(true)
        EventBus.getDefault().register(this)
    }

    fun placeSelected(place: PlaceDetails) {
        if (place.hasOnlyOneLocation()) {
            if (selectedPlace?.name != place.name) {
                hidePlaceLocations()
            }
            onLocationSelected(place, place.locations.first())
        } else if (place.hasMoreThanOneLocation()) {
            hideFacilityDetails()
            showPlaceLocations(place)
        }

        binding.stationsMapView.selectPlace(place, { p1, p2 ->
            return@selectPlace p1.name.equals(p2.name, ignoreCase = true)
        }, true)


        selectedPlace = place
    }

    private fun showPlaceLocations(place: PlaceDetails) {
        binding.modalPlaceHolder.removeAllViews()
        ModalViewAndTransparancyLayerAnimation.fadeInTransparencyLayer(
                binding.modalPlaceHolder,
                binding.modalPlaceLayer,
                TRANSPARENCY_LAYER_VAL, {
            placeLocationsView = LocationsForPlaceListView(context)
            placeLocationsView?.apply {
                setOnLocationSelectedListener(this@StationHomeView)
                update(place, userLocation)
            }
            binding.modalPlaceHolder.addView(placeLocationsView)
        }, R.anim.slide_in_bottom,
                AccelerateInterpolator(),
                ANIMATION_LENGTH)
    }

    fun setPlaces(places: Observable<Places>): Disposable {
        hideFacilityDetails()
        hidePlaceLocations()
        binding.loader.startLoading()
        return places.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ places ->
                    binding.apply {
                        stationsMapView.drawPlaces(places)
                        EventBus.getDefault().post(PlacesEvent(places))
                        loader.stopLoading()

                    }
                }) { binding.loader.onError() }
    }

    fun setStation(station: Observable<Station>): Disposable {
        return station.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { binding.stationsMapView.setStation(it) }
                ) { }
    }

    fun zoomToLocation(lat: Double, lng: Double, zoomLevel: Int) {
        binding.stationsMapView.zoomToLocation(lat, lng, zoomLevel)
    }

    fun onEvent(event: UserLocationEvent) {
        userLocation = event.location
    }
}
