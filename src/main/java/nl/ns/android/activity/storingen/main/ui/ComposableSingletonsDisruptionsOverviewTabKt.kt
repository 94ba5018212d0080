/*
 * Renders the disruptions overview screen with fixed arguments for previews. The amount text is
 * hidden and no advice is passed, so what appears depends only on these literal values.
 */
package nl.ns.android.activity.storingen.main.ui

import androidx.compose.runtime.Composable
import nl.ns.android.activity.storingen.overview.ui.DisruptionsOverviewViewModel
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.elements.DisruptionsOverviewInteraction
import nl.ns.lib.disruption.domain.model.Disruption

// Preview content: the overview screen in its error state with a no-op interaction
internal val disruptionsOverviewPreview: @Composable () -> Unit = {
    DisruptionsOverviewScreen(
        canDisplayAmountText = false,
        state = DisruptionsOverviewViewModel.State.Error,
        showAdvice = null,
        interaction = object : DisruptionsOverviewInteraction {
            // Marker clicks, tab-shown events and item clicks are all ignored, so interacting with
            // the preview does nothing.
            override fun onDisruptionMarkerClick(disruption: Disruption) {}
            override fun onDisruptionsOverviewTabShown() {}
            override fun onDisruptionClicked(disruptionItem: DisruptionItem) {}
        }
    )
}
