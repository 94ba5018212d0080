/*
 * Loads an image from a content Uri and scales it to the requested width, keeping the aspect
 * ratio. It then rotates the image according to the EXIF orientation read from the file at the
 * Uri's path. Finally it crops the centre square of the scaled image, so the result is a square
 * whose side is the smaller scaled dimension. Any IOException from opening the stream propagates
 * to the caller.
 */
package nl.ns.android.commonandroid.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.IOException

object BitmapUtils {

    @Throws(IOException::class)
    fun scaleImage(context: Context, photoUri: Uri, width: Int): Bitmap {
        var resource: Bitmap
        var actualBitmap: Bitmap
        val inputStream = context.contentResolver.openInputStream(photoUri)

        val decodeStream = BitmapFactory.decodeStream(inputStream)

        // Example: width 400 with a decoded 1600x1200 image gives ratio 0.25 and height 300.
        val imageRatio = width.toFloat() / decodeStream.width
        val height = (imageRatio * decodeStream.height).toInt()

        resource = Bitmap.createScaledBitmap(decodeStream, width, height, true)

        val matrix = Matrix()
        val path = photoUri.path
        // If the EXIF data cannot be read, the IOException is caught and the orientation falls
        // back to normal, giving no rotation.
        if (path != null) {
            val exif = try {
                ExifInterface(File(path).path)
            } catch (e: IOException) {
                null
            }
            val orientation = exif?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            ) ?: ExifInterface.ORIENTATION_NORMAL

            // Only the three plain rotations are handled; any other orientation value maps to 0.
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            matrix.postRotate(rotationAngle)
        }

        // Crop the centre square of the scaled image
        actualBitmap = if (resource.height > resource.width) {
            // Example: a 400x600 scaled image gives offset 100, so a 400x400 square is taken from
            // y=100. The rotation matrix is applied to that square, so its size is unchanged.
            val diffSize = (resource.height - resource.width) / 2
            Bitmap.createBitmap(resource, 0, diffSize, resource.width, resource.width, matrix, true)
        } else {
            val diffSize = (resource.width - resource.height) / 2
            Bitmap.createBitmap(resource, diffSize, 0, resource.height, resource.height, matrix, true)
        }
        inputStream?.close()
        return actualBitmap
    }
}
