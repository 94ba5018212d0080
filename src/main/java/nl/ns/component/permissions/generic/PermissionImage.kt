/*
 * Draws a drawable resource as a decorative Compose image; contentDescription is null, so
 * accessibility services skip it.
 */
package nl.ns.component.permissions.generic

import android.annotation.SuppressLint

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@SuppressLint("DesignSystem")
@Composable
fun PermissionImage(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is passed through unchanged, so the caller sets size and placement.
    Image(
        painter = painterResource(id = image),
        contentDescription = null,
        modifier = modifier
    )
}
