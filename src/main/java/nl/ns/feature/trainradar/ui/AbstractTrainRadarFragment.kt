/*
 * Base map fragment that shows one live vehicle and glides its marker between successive reported
 * positions. Each position passed to updateVehicleLiveLocation moves the current position, speed
 * and time into the previous fields. It then starts a timer that posts a step to the main thread
 * every 100 ms, and each step interpolates between the two positions and redraws the marker.
 * Camera target and zoom are held in a serializable object that is saved and restored under the
 * key camera_settings. Subclasses also get trajectory drawing and zoom-on-marker-click.
 */
package nl.ns.feature.trainradar.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.LayoutRes
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import nl.ns.component.common.util.Constants
import nl.ns.android.util.location.SphericalUtil
import nl.ns.feature.trainradar.util.TrainRadarMarkerUtils
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle

@Suppress("TooManyFunctions", "UNUSED_PARAMETER")
internal abstract class AbstractTrainRadarFragment :
    AbstractSpoorkaartFragment,
    GoogleMap.OnMarkerClickListener {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Task of the running animation, kept so that resetTimer can cancel it.
     */
    protected var timerTask: TimerTask? = null
    protected var mapCameraSettings: MapCameraSettings? = null
    protected var trainRadarMarkerUtils: TrainRadarMarkerUtils? = null
    /**
     * The previous and current samples below bound the segment being animated.
     */
    protected var previousTime: Long = 0
    protected var currentTime: Long = 0
    protected var currentLatLng: LatLng? = null
    protected var previousLatLng: LatLng? = null
    protected var currentSpeed: Float = 0f
    protected var previousSpeed: Float = 0f
    /**
     * Replaced with a new instance in resetTimer, because a cancelled Timer cannot schedule again.
     */
    protected var timer: Timer = Timer()

    /**
     * Serializable copy of the camera target and zoom, so it can be stored in the saved-state
     * bundle.
     */
    protected class MapCameraSettings(
        private val latitude: Double,
        private val longitude: Double,
        private val zoom: Float,
    ) : Serializable {
        fun getCoordinates(): CameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom)

        companion object
    }

    private fun addTrajectory(
        coordinates: List<LatLng>,
        @ColorInt color: Int,
        @Dimension width: Float,
        googleMap: GoogleMap?,
    ) {
        val polyline =
            PolylineOptions().apply {
                addAll(coordinates)
                color(color)
                width(width)
                // Evaluates to 9, which sets the line's drawing order relative to other map
                // shapes.
                zIndex(12 - 3f)
            }
        googleMap?.addPolyline(polyline)
    }

    private fun animateToMarker(
        marker: Marker,
        googleMap: GoogleMap?,
    ) {
        googleMap?.apply {
            val zoom = ZOOM_MARKER_FOCUS
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.position, zoom)
            animateCamera(cameraUpdate)
        }
    }

    private fun setupMap(
        view: View,
        googleMap: GoogleMap?,
    ) {
        googleMap?.let {
            trainRadarMarkerUtils = TrainRadarMarkerUtils(it, view.context)
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isRotateGesturesEnabled = false
            // The map starts centred on Utrecht at zoom 8 until a vehicle position arrives.
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, 8f))
            it.setOnMarkerClickListener(this)
        }
    }

    private fun applyLiveLocation(
        vehicle: Vehicle,
        googleMap: GoogleMap?,
    ) {
        previousLatLng = currentLatLng
        previousSpeed = currentSpeed
        previousTime = currentTime
        currentLatLng = LatLng(vehicle.lat.toDouble(), vehicle.lng.toDouble())
        currentSpeed = vehicle.speed
        currentTime = System.currentTimeMillis()

        // A previous sample exists only from the second report on. In that case the marker is
        // animated and the camera pans over 10 seconds. On the first report the camera jumps
        // straight to the vehicle at focus zoom.
        if (previousLatLng != null) {
            resetTimer()

            val task = buildMarkerUpdateTask(vehicle)
            timerTask = task
            // The first step runs at once, then one runs every 100 ms, which matches the 100 ms
            // step size assumed in updateVehicleLiveMarker.
            timer.schedule(task, 0, 100)

            currentLatLng?.let {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLng(it),
                    10000,
                    null,
                )
            }
        } else {
            currentLatLng?.let {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_MARKER_FOCUS))
            }
        }
    }

    /**
     * Each new task counts its own steps from zero, so a fresh segment restarts the interpolation
     * at the previous position.
     */
    private fun buildMarkerUpdateTask(vehicle: Vehicle) =
        object : TimerTask() {
            private var updateIndex: Int = 0
            private val handler: Handler = Handler(Looper.getMainLooper())

            private fun runMarkerUpdate(vehicle: Vehicle) {
                updateVehicleLiveMarker(vehicle, updateIndex++)
            }

            override fun run() {
                // Timer threads must not touch the map, so each step is posted to the main looper.
                handler.post { runMarkerUpdate(vehicle) }
            }
        }

    private fun drawVehicleMarker(
        vehicle: Vehicle,
        googleMap: GoogleMap?,
    ) {
        trainRadarMarkerUtils?.drawTrainPositions(mutableListOf(vehicle), getLatLngBounds(googleMap))
    }

    protected fun getLatLngBounds(googleMap: GoogleMap?): LatLngBounds =
        if (googleMap != null) {
            // The visible region of the current camera is passed to the marker helper as the
            // drawing area.
            googleMap.projection.visibleRegion.latLngBounds!!
        } else {
            // Without a map, a zero-size bounds at Utrecht is used instead.
            LatLngBounds(Constants.UTRECHT, Constants.UTRECHT)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey("camera_settings")) {
            mapCameraSettings =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val mapCameraSettings =
                        MapCameraSettings::class.java

                    savedInstanceState.getSerializable("camera_settings", mapCameraSettings)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable("camera_settings") as MapCameraSettings?
                }
        }
    }

    protected fun drawTrajectory(
        coordinates: List<LatLng>,
        @ColorInt color: Int,
        @Dimension width: Float,
    ) {
        mapWrapperView?.doWithGoogleMap { addTrajectory(coordinates, color, width, googleMap = it) }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        mapWrapperView?.doWithGoogleMap { animateToMarker(marker, googleMap = it) }
        // Returning true marks the click as handled, so the map's default marker behaviour does
        // not run alongside this zoom.
        return true
    }

    override fun onPause() {
        // Stops the animation while the fragment is paused. It starts again only with the next
        // reported position.
        resetTimer()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapCameraSettings?.let { outState.putSerializable("camera_settings", it) }
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mapWrapperView?.doWithGoogleMap { googleMap -> setupMap(view, googleMap) }
    }

    protected fun resetTimer() {
        timer.cancel()
        timerTask?.cancel()
        timer = Timer()
    }

    /**
     * Records the given camera target and zoom so that onSaveInstanceState can store them.
     */
    protected fun updateCameraSettings(position: CameraPosition) {
        mapCameraSettings =
            MapCameraSettings(
                latitude = position.target.latitude,
                longitude = position.target.longitude,
                zoom = position.zoom,
            )
    }

    protected fun updateVehicleLiveLocation(vehicle: Vehicle) {
        mapWrapperView?.doWithGoogleMap { googleMap -> applyLiveLocation(vehicle, googleMap) }
    }

    protected fun updateVehicleLiveMarker(
        vehicle: Vehicle,
        updateIndex: Int,
    ) {
        // Fraction of the segment covered: the step index divided by the number of 100 ms steps
        // between the two reports. For example, reports 5000 ms apart give 50 steps, so step 10
        // yields 0.2. From step 50 on, the value stays capped at 1.0, which holds the marker at
        // the latest position.
        val fraction = (updateIndex.toDouble() / ((currentTime - previousTime) / 100.0)).coerceAtMost(1.0)
        val previousLatLng = previousLatLng
        val currentLatLng = currentLatLng
        if (previousLatLng != null && currentLatLng != null) {
            currentLatLng.let {
                val position = SphericalUtil.interpolate(previousLatLng, currentLatLng, fraction)
                // The passed vehicle is overwritten with the interpolated position and a linearly
                // blended speed before drawing, so the same instance carries each step's values.
                vehicle.lat = position.latitude.toFloat()
                vehicle.lng = position.longitude.toFloat()
                vehicle.speed = (previousSpeed + (currentSpeed - previousSpeed) * fraction).toFloat()
                mapWrapperView?.doWithGoogleMap { googleMap -> drawVehicleMarker(vehicle, googleMap) }
            }
        }
    }

    companion object {
        /**
         * Zoom used when focusing on a clicked marker or on the first vehicle position.
         */
        protected const val ZOOM_MARKER_FOCUS: Float = 13f
    }
}
