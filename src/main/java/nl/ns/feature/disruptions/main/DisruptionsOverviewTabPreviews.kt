/*
 * Renders the disruptions overview screen with fixed sample data in two states, each wrapped in an
 * internal composable lambda around a private function. The success path builds one maintenance
 * item from hard-coded Dutch strings and passes it in a Success state. The error path passes the
 * data-less Error state. Both give no extra padding and an interaction object whose three
 * callbacks do nothing, so clicks, marker taps and tab-shown events have no effect.
 */
package nl.ns.feature.disruptions.main

import androidx.compose.runtime.Composable
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.Disruption

/**
 * Held as an internal value so other code in the module can invoke this content as a composable
 * lambda while the function itself stays private.
 */
internal val disruptionsOverviewSuccessLambda: @Composable () -> Unit = {
    successPreviewContent()
}

internal val disruptionsOverviewErrorLambda: @Composable () -> Unit = {
    errorPreviewContent()
}

@Composable
private fun successPreviewContent() {
    val label = ResString.String("Label")
    val labelMessage = ResString.String("Dit duurt t/m donderdag 8 augustus 2025")
    val updatedAtMessage = ResString.String("")
    val timeLossMessage = ResString.String("Tot 15 minuten extra reistijd")
    // Here alternativeAvailable is true, so this item reports an alternative route, unlike the
    // upcoming maintenance sample.
    val disruptionItemData = DisruptionItemData(
        title = "Station A; Station B - Station C",
        disruptionLabel = label,
        updatedAt = updatedAtMessage,
        message = labelMessage,
        extraTravelTime = timeLossMessage,
        alternativeAvailable = true,
    )

    // A single-element list, so the Success state shows exactly one maintenance item, with id "1".
    val itemList = listOf(
        DisruptionItem.MaintenanceDisruptionItem(
            id = "1",
            data = disruptionItemData,
        ),
    )

    DisruptionsOverviewScreen(
        state = DisruptionsOverviewViewModel.State.Success(itemList),
        extraPadding = null,
        interaction = object : DisruptionsOverviewInteraction {
            override fun onDisruptionClicked(disruptionItem: DisruptionItem) = Unit
            override fun onDisruptionsOverviewTabShown() = Unit
            override fun onDisruptionMarkerClick(disruption: Disruption) = Unit
        },
    )
}

@Composable
private fun errorPreviewContent() {
    // Error holds no item list, so no sample data needs to be built for this state.
    DisruptionsOverviewScreen(
        state = DisruptionsOverviewViewModel.State.Error,
        extraPadding = null,
        interaction = object : DisruptionsOverviewInteraction {
            override fun onDisruptionClicked(disruptionItem: DisruptionItem) = Unit
            override fun onDisruptionsOverviewTabShown() = Unit
            override fun onDisruptionMarkerClick(disruption: Disruption) = Unit
        },
    )
}
