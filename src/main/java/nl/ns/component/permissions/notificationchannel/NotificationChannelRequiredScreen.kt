package nl.ns.component.permissions.notificationchannel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty content; adds nothing to the row it is placed in.
 */
val requiredScreenLambda: @Composable RowScope.() -> Unit = {

}
