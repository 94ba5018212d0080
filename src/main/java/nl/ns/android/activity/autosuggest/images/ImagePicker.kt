/*
 * Lets the user pick or photograph images, crops each one to a square and hands a bitmap to the
 * listener. selectImage first creates a temporary JPEG as the camera target, then opens a chooser
 * with the gallery picker and, when a camera app exists, image capture. The host must forward its
 * results to handleOnActivityForResult. That method finds the image URI, starts a square crop for
 * it, and on the crop result passes the output and MAX_WIDTH to BitmapUtils.scaleImage before
 * delivering the bitmap. Requests go through the fragment when one is given, otherwise through the
 * activity.
 */
package nl.ns.android.activity.autosuggest.images

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import androidx.fragment.app.Fragment

import com.soundcloud.android.crop.Crop

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import nl.ns.android.activity.R
import nl.ns.android.commonandroid.utils.BitmapUtils

class ImagePicker(
    private val context: Activity,
    private val fragment: Fragment?,
    private val onHandleImageListener: OnHandleImageListener,
) {

    /**
     * Kept between selectImage and the result callback because a camera result is resolved to this
     * URI rather than to the returned data.
     */
    private var outputFileUri: Uri? = null

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return try {
            // createTempFile adds a random part between prefix and suffix, so two files created
            // within the same second still get distinct names.
            File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir, /* directory */
            )
        } catch (ex: IOException) {
            Log.e(TAG, "Error creating file", ex)
            null
        }.apply {
            // Runs on success and on failure, so the listener is always told. The host can store
            // this path and pass it back as imageOutputFile.
            onHandleImageListener.onFileCreated(this?.absolutePath ?: "")
        }
    }

    private fun cropImage(requestCount: Int, sourceUri: Uri) {
        // Each crop writes to its own cache file named by requestCount (cropped_0, cropped_1 and
        // so on), so images picked together do not overwrite each other.
        val croppedUri = Uri.fromFile(File(context.cacheDir, "cropped_$requestCount"))
        if (fragment != null) {
            // Starting through the fragment sends the crop result to that fragment, which must
            // forward it here with Crop.REQUEST_CROP.
            Crop.of(sourceUri, croppedUri).asSquare().start(context, fragment)
        } else {
            Crop.of(sourceUri, croppedUri).asSquare().start(context)
        }
    }

    private fun handleImageCropResult(data: Intent?) {
        try {
            // File and IO failures while reading or scaling the cropped image are only logged, and
            // the listener then gets no onHandleImage call.
            val croppedUri = Crop.getOutput(data)
            Log.i(TAG, "Save $croppedUri")

            val bitmap = BitmapUtils.scaleImage(context, croppedUri, MAX_WIDTH)

            val fileName = "${System.currentTimeMillis()}.png"

            Log.i(TAG, "Filemame = $fileName")

            onHandleImageListener.onHandleImage(bitmap)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "Error cropping image.", e)
        } catch (e: IOException) {
            Log.e(TAG, "Error cropping image.", e)
        }
    }

    private fun startChooser(chooserIntent: Intent) {
        if (fragment != null) {
            fragment.startActivityForResult(chooserIntent, REQUEST_CODE)
        } else {
            context.startActivityForResult(chooserIntent, REQUEST_CODE)
        }
    }

    fun handleOnActivityForResult(
        resultCode: Int,
        requestCode: Int,
        data: Intent?,
        imageOutputFile: String?,
    ) {
        // Restoring the camera target from the host's saved path has to happen before the image
        // URI is chosen below.
        if (imageOutputFile != null) {
            outputFileUri = Uri.fromFile(File(imageOutputFile))
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            var requestCount = 0
            // A null result or a capture action means the camera was used, so the pre-created file
            // holds the photo; otherwise the picker's single URI is used.
            val imageUri = if (data == null || data.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                outputFileUri
            } else {
                data.data
            }

            if (imageUri != null) {
                Log.i(TAG, "Uri van de foto: $imageUri")
                cropImage(requestCount, imageUri)
            } else if (data != null) {
                val clip = data.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) {
                        val itemUri = clip.getItemAt(i).uri
                        Log.i(TAG, "Uri van de foto: $itemUri")
                        cropImage(requestCount, itemUri)
                        requestCount++
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == Crop.REQUEST_CROP) {
            Log.i(TAG, "Start handling crop results")
            handleImageCropResult(data)
        }
    }

    fun selectImage() {
        // The temp file is created before the chooser opens so the camera has a target. If
        // creation failed, outputFileUri stays null.
        outputFileUri = createImageFile()?.let { Uri.fromFile(it) }
        val pickIntent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_PICK
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.ACTION_SEND_MULTIPLE, true)
        }
        val chooserIntent = Intent.createChooser(
            pickIntent,
            context.getString(R.string.auto_suggest_selecteer_foto),
        )
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The capture option is added only when some app can handle it; EXTRA_INITIAL_INTENTS
        // shows it next to the picker in the chooser.
        if (takePhotoIntent.resolveActivity(context.packageManager) != null) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePhotoIntent))
        }
        startChooser(chooserIntent)
    }

    /**
     * onFileCreated receives the camera target path when selectImage runs, and onHandleImage
     * receives the final bitmap after cropping.
     */
    interface OnHandleImageListener {
        fun onFileCreated(path: String?)

        @Throws(FileNotFoundException::class)
        fun onHandleImage(image: Bitmap?)
    }

    companion object {
        /**
         * Hosts compare incoming request codes against this value, while crop results arrive under
         * Crop.REQUEST_CROP instead.
         */
        const val REQUEST_CODE = 6242
        private const val MAX_WIDTH = 320
        private val TAG = ImagePicker::class.java.simpleName
    }
}
