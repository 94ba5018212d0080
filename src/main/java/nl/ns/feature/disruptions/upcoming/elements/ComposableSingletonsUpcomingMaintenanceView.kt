/*
 * Supplies two lazy-list item lambdas for the upcoming maintenance list: a loading row with a
 * centred loader that accessibility services announce using the localized loading text, and an
 * error row that shows the shared disruptions error view under a maintenance-specific title.
 */
package nl.ns.feature.disruptions.upcoming.elements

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
import nl.ns.feature.disruptions.overview.elements.DisruptionsErrorView
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.loader.NesLoader

internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        NesLoader(
            modifier = Modifier
                .align(Alignment.Center)
                .semantics(mergeDescendants = false, properties = {
                    // Announce the loader to accessibility services
                    val string = context.getString(R.string.global_loading)
                    contentDescription = string
                })
        )
    }
}

internal val errorItem: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(all = 16.dp)
    val title = stringResource(id = R.string.disruptions_error_title_maintenance)
    DisruptionsErrorView(
        modifier,
        title
    )
}
