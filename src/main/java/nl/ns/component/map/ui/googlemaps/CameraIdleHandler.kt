package nl.ns.component.map.ui.googlemaps

/**
 * A custom handler for when the camera moves to an idle state.
 *
 * This class forwards the camera idle event to the [GoogleMapController].
 *
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
private class CameraIdleHandler(private val controller: GoogleMapController) : (Int) -> Unit {

    /**
     * Invoked when the camera has finished moving and is in an idle state.
     *
     * It calls the [GoogleMapController.onCameraMoveFinished] method of the controller.
     *
     * @param value The value passed on to the controller.
     */
    override fun invoke(value: Int) {
        // The value is passed through unchanged; any meaning it carries is decided by the
        // controller.
        controller.onCameraMoveFinished(value)
    }
}
