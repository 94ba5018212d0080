/*
 * Decodes a base64 string into a bitmap once per content value and draws it as an image without a
 * content description.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Shows the QR code image that the backend sends as a base64 encoded bitmap. Content that does not
 * decode to an image shows nothing.
 */
@Composable
internal fun DisplayQrCode(
    content: String,
    modifier: Modifier = Modifier,
) {
    // Base64.decode throws on malformed input, which runCatching turns into null. BitmapFactory
    // returns null for bytes that are not an image. Both failures leave bitmap null.
    val bitmap = remember(content) {
        runCatching { Base64.decode(content, Base64.DEFAULT) }
            .getOrNull()
            ?.let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
    }
    if (bitmap != null) {
        Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier)
    }
}
