package com.lorrovia.sdk.ubform.screenshot.camera

import android.content.Context
import android.view.View

/**
 * Interface for camera devices.
 *
 * Call [start] to open the camera and [stop] once you finish using the camera to release it.
 */
internal abstract class UbCamera(protected val callback: Callback, protected var preview: UbPreview?) {

    /**
     * After dispose, reading view throws because preview is forced non-null.
     */
    fun dispose() {
        preview = null
    }

    /**
     * Valid only while a preview is attached; it must not be read after dispose.
     */
    val view: View
        get() = preview!!.getView()

    /**
     * Open a camera device and start showing camera preview.
     */
    internal abstract fun start(context: Context): Boolean

    /**
     * Stop showing camera preview and release the camera device.
     */
    internal abstract fun stop()

    /**
     * @return `true` if the camera is opened.
     */
    internal abstract fun isCameraOpened(): Boolean

    /**
     * Set the rotation of the display.
     *
     * @param displayOrientation The angle that the picture will be rotated.
     */
    internal abstract fun setDisplayOrientation(displayOrientation: Int)

    /**
     * Take a picture.
     */
    internal abstract fun takePicture()

    /**
     * Receives camera lifecycle events and the captured image bytes from takePicture.
     */
    interface Callback {

        fun onCameraOpened()

        fun onCameraClosed()

        fun onPictureTaken(data: ByteArray)
    }

    companion object {
        /**
         * All cameras share this single 4:3 instance from the ratio cache.
         */
        private val defaultAspectRatio: UbAspectRatio = UbAspectRatio.of(4, 3)
        internal val DEFAULT_ASPECT_RATIO: UbAspectRatio
            get() = UbCamera.defaultAspectRatio
    }
}
