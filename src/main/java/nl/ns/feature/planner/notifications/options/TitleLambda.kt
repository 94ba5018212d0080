/*
 * Holds one composable lambda for a row-scoped slot that shows the localized extra notification
 * options screen title.
 */
package nl.ns.feature.planner.notifications.options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.typography.NesText

/**
 * Title of the top app bar.
 */
internal object TitleLambda {

    /**
     * Created once, so every caller gets the same lambda instance.
     */
    val instance: @Composable RowScope.() -> Unit = {
        NesText(stringResource(R.string.extra_notification_options_screen_title))
    }
}
