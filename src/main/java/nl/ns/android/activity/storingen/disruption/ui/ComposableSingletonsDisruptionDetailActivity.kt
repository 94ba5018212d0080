/*
 * Holds two composable lambdas, a title text and a back-arrow icon, each created once in this
 * object, so screens can pass the same instance as slot content on every composition.
 */
package nl.ns.android.activity.storingen.disruption.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.component.common.legacy.ui.R
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.nessie.typography.NesTypography

internal object ComposableSingletonsDisruptionDetailActivity {
    /**
     * stringResource runs when the lambda is composed, not when the object is created, so the text
     * follows the current locale and configuration.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.storingen_storing_kop),
            style = NesTypography.textLg
        )
    }
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(ContentR.string.global_back)
        )
    }
}
