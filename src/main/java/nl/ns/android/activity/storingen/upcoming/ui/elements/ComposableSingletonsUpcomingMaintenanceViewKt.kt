/*
 * Holds two composable lambdas that run inside a lazy list item: a loading state and a maintenance
 * error state. Each is stored once in an object, so list callers can pass the same instance every
 * time. The loader gets a spoken label from string resources. The error view gets a localized
 * message and 16 dp padding.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$UpcomingMaintenanceViewKt` {
    /**
     * The Box fills the item, leaving 24 dp at the top. The loader's own align(Center) overrides
     * the Box's TopStart default.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            val context = LocalContext.current
            Box(Modifier.fillMaxSize().padding(top = 24.dp), contentAlignment = Alignment.TopStart) {
                NesLoader(
                    Modifier
                        .align(Alignment.Center)
                        .semantics(mergeDescendants = false) {
                            contentDescription = context.getString(R.string.global_loading)
                        },
                )
            }
        }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            DisruptionsErrorView(
                modifier = Modifier.padding(16.dp),
                errorMessage = stringResource(R.string.disruptions_error_title_maintenance),
            )
        }
}
