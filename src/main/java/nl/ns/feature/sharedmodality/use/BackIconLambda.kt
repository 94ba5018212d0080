/*
 * Draws a filled down-pointing arrow icon whose content description is the localized global_back
 * string, so accessibility services describe it as back rather than as an arrow.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R

@Suppress("FunctionName")
internal object BackIconLambda {
    @Composable
    fun invoke() {
        Icon(
            Icons.Filled.KeyboardArrowDown,
            contentDescription = stringResource(R.string.global_back),
        )
    }
}
