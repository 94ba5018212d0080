/*
 * Holds two composable lambdas for the maintenance detail screen. The first shows the localized
 * maintenance title in large text. The second shows a back-arrow icon.
 */
package nl.ns.android.activity.storingen.maintenance.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.typography.NesTypography

object ComposableSingletonsMaintenanceDetailActivityKt {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.disruption_detail_maintainance_title),
            style = NesTypography.textLg,
        )
    }

    /**
     * The localized back string is the icon's content description, so screen readers announce it.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            stringResource(R.string.global_back),
        )
    }
}
