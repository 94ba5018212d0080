/*
 * Renders the trip-row chevron with a hidden tap counter, and on every tenth tap shows an alert
 * dialog whose body is an image decoded from a Base64 string. Two remembered states drive this:
 * the click handler counts taps and raises the visibility flag, and the dialog's dismiss paths
 * lower it.
 */
package nl.ns.feature.planner.trip.ehijr

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import nl.ns.feature.planner.trip.rows.composables.TripRowChevron
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType

@SuppressLint("DesignSystem")
@Composable
fun TripDetailsEnHoeIsJeReisCardChevron() {
    val isDialogVisible = remember { mutableStateOf(false) }
    // Reset to 0 whenever the dialog opens, so each opening needs ten fresh taps.
    val tapCount = remember { mutableStateOf(0) }

    // Every tenth tap on the chevron opens a dialog showing the embedded image.
    TripRowChevron(modifier = Modifier.clickable {
        // Incrementing before the check makes tap ten open the dialog, and taps eleven to nineteen
        // count toward the next one.
        tapCount.value++
        if (tapCount.value == 10) {
            isDialogVisible.value = true
            tapCount.value = 0
        }
    })

    if (isDialogVisible.value) {
        // Not remembered, so the string is decoded again on each recomposition while the dialog
        // shows.
        val imageBitmap = decodeBase64Bitmap(imageBase64)?.asImageBitmap()!!
        AlertDialog(
            onDismissRequest = { isDialogVisible.value = false },
            confirmButton = {
                NesButton(text = stringResource(R.string.global_yes),
                    type = NesButtonType.Tertiary,
                    onClick = { isDialogVisible.value = false })
            },
            text = {
                Image(bitmap = imageBitmap, contentDescription = "", contentScale = ContentScale.Crop)
            }
        )
    }
}

/**
 * Base64.DEFAULT tolerates line breaks, and decodeByteArray returns null for bytes that are not a
 * decodable image.
 */
private fun decodeBase64Bitmap(base64String: String): Bitmap? {
    val imageBytes =
        Base64.decode(base64String, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}
