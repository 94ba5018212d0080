package nl.ns.nessie.components.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.components.R

/**
 * Contains the [Composable] content of a back button.
 *
 * @param onBackClick called when the user clicks the back button.
 * @param painterId the id of the back button icon [Painter].
 */
internal class BackButtonContent(
    private val onBackClick: () -> Unit,
    @param:DrawableRes private val painterId: Int
) {

    /**
     * Emits a spacer, the back icon button and a spacer without its own container, so these land
     * in whatever row calls it.
     */
    @Suppress("ComposableNaming")
    @Composable
    fun Content() {
        // As in the app bar row, the leading gap is SpacingMedium - SpacingSmall and the trailing
        // gap is SpacingMedium.
        Spacer(Modifier.width(SpacingMedium - SpacingSmall))
        IconButton(onClick = onBackClick) {
            // The icon keeps an accessible label from the string resource, so screen readers
            // announce the back action.
            Icon(
                painter = painterResource(painterId),
                contentDescription = stringResource(R.string.nes_accessibility_back_button),
                modifier = Modifier.size(SpacingExtraLarge)
            )
        }
        Spacer(Modifier.width(SpacingMedium))
    }
}
