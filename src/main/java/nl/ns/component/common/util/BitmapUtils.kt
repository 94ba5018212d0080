/*
 * Bitmap helpers: one fits a bitmap inside a transparent square canvas without cropping, the other
 * renders a view even before it has been laid out.
 */
@file:JvmName("BitmapUtils")

package nl.ns.component.common.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.drawToBitmap

@JvmName("createSquareBitmap")
fun Bitmap.toSquareBitmap(size: Int): Bitmap {
    val outputBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(outputBitmap)

    // The longer side is scaled to size and the shorter side is centred. For example, 200x100 into
    // size 100 gives scale 0.5, a scaled size of 100x50, top 25 and destination (0,25,100,75).
    if (height > width) {
        val scaleFactor = size.toFloat() / height.toFloat()
        val scaledBitmap = Bitmap.createScaledBitmap(
            this,
            (width * scaleFactor).toInt(),
            size,
            true
        )
        val src = Rect(0, 0, scaledBitmap.width, scaledBitmap.height)
        val left = (size - scaledBitmap.width) / 2
        // The destination width is size - 2*left, so when the padding is odd it can differ from
        // the scaled width by one pixel, and drawBitmap stretches the source to fit.
        val dst = Rect(left, 0, size - left, size)
        canvas.drawBitmap(scaledBitmap, src, dst, null)
    } else {
        val scaleFactor = size.toFloat() / width.toFloat()
        val scaledBitmap = Bitmap.createScaledBitmap(
            this,
            size,
            (height * scaleFactor).toInt(),
            true
        )
        val src = Rect(0, 0, scaledBitmap.width, scaledBitmap.height)
        val top = (size - scaledBitmap.height) / 2
        val dst = Rect(0, top, size, size - top)
        canvas.drawBitmap(scaledBitmap, src, dst, null)
    }

    return outputBitmap
}

@JvmName("viewToBitmap")
fun View.drawToBitmapWithLayout(): Bitmap {
    // drawToBitmap needs a laid-out view, so an unattached view is measured unconstrained at its
    // desired size and placed at the origin first.
    if (!isLaidOut) {
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
    return drawToBitmap()
}
