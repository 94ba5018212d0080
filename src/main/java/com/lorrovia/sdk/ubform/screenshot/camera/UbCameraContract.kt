/*
 * Pairs the camera screen view with its presenter. The presenter takes permission results,
 * rationale flags and captured image bytes. It then has the view show the camera or the
 * denied-permission view, open settings or the gallery, and return the image uri with its source.
 */
package com.lorrovia.sdk.ubform.screenshot.camera

import android.net.Uri
import com.lorrovia.sdk.ubform.screenshot.UbImageSource
import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import java.io.File

internal interface UbCameraContract {

    interface View {

        fun startCameraFlow()

        fun showCameraScreen(show: Boolean)

        fun sendImageResult(uri: Uri, source: UbImageSource)

        fun showGalleryButton(show: Boolean)

        fun setupDeniedCameraView(theme: UbInternalTheme)

        fun openSettings()

        fun openGallery()
    }

    interface Presenter : com.lorrovia.sdk.ubform.sdk.Presenter<View> {
        fun checkCameraPermission(permission: Int)

        fun checkStoragePermission(permission: Int)

        fun checkForDeniedRationale(permission: Int, rationale: Boolean)

        fun savePhoto(file: File, data: ByteArray)

        fun onResume()

        fun goToGallery()

        var uriFromGallery: Uri?
    }
}
